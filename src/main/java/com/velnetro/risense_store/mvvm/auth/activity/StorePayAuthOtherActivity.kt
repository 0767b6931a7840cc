/*
 * Runs the store's electronic payment authorization screen, which moves between several panels
 * inside one layout according to the auth status the view model reports. Each view-model LiveData
 * is observed in observeViewModel, so results from network calls update the panels, start the
 * verification-code countdown or load a signing page into a web view. The phone-binding panel has
 * the user request a code for a formatted 11-character number, then submit it. Signing runs in a
 * web view whose page calls back through backToLocal, and those callbacks are routed through a
 * main-looper handler before they touch any views.
 */
package com.velnetro.risense_store.mvvm.auth.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.dto.StorePayAuthResponse
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.payauth.ElecAuthSignResponse
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.binding.WebPageBinding
import com.velnetro.risense_store.common.AppContext
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.view.webview.CydrWebViewBuilder
import com.velnetro.risense_store.common.view.webview.OnH5CallBack
import com.velnetro.risense_store.common.view.webview.OnH5JsToLocalListener
import com.velnetro.risense_store.common.view.webview.OnWebProcessListener
import com.velnetro.risense_store.common.view.webview.OnWebViewLoadProgressListener
import com.velnetro.risense_store.common.view.webview.WebConfiger
import com.velnetro.risense_store.mvvm.auth.AuthViewModel
import com.velnetro.risense_store.presenter.activity.MainActivity
import com.velnetro.risense_store.presenter.activity.PayOcrAuthFailActivity
import app.util.ViewUtils
import com.tencent.smtt.sdk.WebView

class StorePayAuthOtherActivity : BaseActivity2(), OnH5JsToLocalListener, OnWebViewLoadProgressListener, OnWebProcessListener {
    /**
     * Non-null only while a countdown is running; reset to null in onFinish and onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from the moment a code is requested until the request fails or the countdown finishes;
     * the submit button can only be enabled while it is true.
     */
    private var verCodeRequested: Boolean = false
    /**
     * Assigned in initElecSignView, which creates a new builder each time it runs, so
     * loadElecSignUrl must only run after that.
     */
    private lateinit var mWebViewBuilder: CydrWebViewBuilder
    private lateinit var mWebConfigure: WebConfiger

    private val binding: WebPageBinding by lazy { WebPageBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity through ViewModelProvider, so every observer below listens to the
     * same instance.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this).get(AuthViewModel::class.java)
    }

    /**
     * Posting to a handler on the main looper makes the JS callbacks update views on the main
     * thread, whatever thread backToLocal is called on.
     */
    @delegate:SuppressLint("HandlerLeak")
    private val messageHandler: Handler by lazy {
        object: Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Sent by backToLocal when the page reports pageLoadPayAuthSuccess.
                    1000 -> {
                        // 签约成功了，刷新页面
                        showAuthSuccessView()
                    }

                    // Sent for itemClickPayAuthSuccess; clicking textView1 opens MainActivity and
                    // finishes this screen.
                    1001 -> {
                        binding.textView1.performClick()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.view1)
        StatusBarCompat.setDarkIconMode(this)
        intent.getIntExtra("from_activity", 2)

        // Starts the flow; the panel to show is chosen only once storePayAuthResult arrives in the
        // observer below.
        viewModel.getStorePayAuthInfo(true)

        observeViewModel()
        bindClickListeners()
        addInputWatchers()
    }

    private fun observeViewModel() {
        // Only a code of 0 selects a panel; any status not listed in the when is ignored and
        // leaves the current panel as it is.
        viewModel.storePayAuthResult.observe(this) { storePayAuthBean: StorePayAuthResponse ->
            if (storePayAuthBean.code == 0) {
                when (storePayAuthBean.authStatus) {
                    // Statuses 1 and 3, like 6 and 7, hand over to another activity and finish
                    // this one, so that one Intent handles the whole step.
                    1, 3 -> {
                        startActivity(Intent(getActivityInstance(), StorePayAuthFirstActivity::class.java))
                        finish()
                    }

                    // Shows the pull-to-refresh area with linearLayout1; the store name line is
                    // hidden when storeAuthBean is null or its name is empty.
                    2 -> {
                        binding.textView6.text = resources.getString(R.string.title_store_electronic_pay_authentication)
                        binding.swipeRefreshLayout.visibility = View.VISIBLE
                        binding.linearLayout1.visibility = View.VISIBLE
                        binding.linearLayout3.visibility = View.GONE
                        binding.linearLayout5.visibility = View.GONE
                        binding.linearLayout4.visibility = View.GONE

                        val storeName = if (storePayAuthBean.storeAuthBean != null) storePayAuthBean.storeAuthBean!!.storeName else ""
                        if (!TextUtils.isEmpty(storeName)) {
                            binding.textView4.visibility = View.VISIBLE
                            binding.textView4.text = String.format(resources.getString(R.string.store_name_colon), storeName)
                        }
                        else {
                            binding.textView4.visibility = View.GONE
                        }
                    }

                    // from_activity 3 tells StorePayAuthSecondActivity where the user came from.
                    6 -> {
                        val intent = Intent().apply {
                            setClass(this@StorePayAuthOtherActivity, StorePayAuthSecondActivity::class.java)
                            putExtra("from_activity", 3)
                        }
                        startActivity(intent)
                        finish()
                    }

                    7 -> {
                        // OCR失败，跳转到失败页面
                        PayOcrAuthFailActivity.start(this)
                        finish()
                    }

                    // Shows only the phone-binding panel (linearLayout3) and hides the refresh
                    // area so a pull cannot start a reload.
                    8 -> {
                        binding.textView6.text = resources.getString(R.string.title_store_electronic_pay_auth_bind_phone)
                        binding.swipeRefreshLayout.visibility = View.GONE
                        binding.linearLayout1.visibility = View.GONE
                        binding.linearLayout3.visibility = View.VISIBLE
                        binding.linearLayout5.visibility = View.GONE
                        binding.linearLayout4.visibility = View.GONE
                    }

                    // Builds the web view and requests the signing URL; the keyboard is hidden
                    // because the signing panel has no input fields.
                    9 -> {
                        initElecSignView()
                        ViewUtils.hideSoftInput(binding.linearLayout4)
                    }

                    10 -> {
                        showAuthSuccessView()
                    }
                }
            }
            else {
                // On failure the server message is shown only if one was sent; otherwise the
                // screen stays silent.
                val msg = storePayAuthBean.msg
                if (msg != null) {
                    Logger.debug("msg is " + msg)
                    showTip(msg)
                }
            }
        }

        viewModel.authVerCodeResult.observe(this) { authVerCodeResult: Response ->
            Logger.debug("it is $authVerCodeResult it.code is ${authVerCodeResult.code}")
            // Re-enables the get-code button if the number is still 11 characters; on success the
            // countdown then disables it again on its first tick.
            updateRequestCodeButton()
            if (authVerCodeResult.code == 0) {
                showTip(resources.getString(R.string.str_sent_suc))
                // A 60-second wait before another code can be requested.
                runCountDown(60)
                binding.editText2.requestFocus()
            }
            else {
                val msg = authVerCodeResult.msg
                if (msg != null) {
                    Logger.debug("msg is " + msg)
                    showTip(msg)
                }
                // Clearing the flag and disabling submit forces the user to request a new code
                // before submitting.
                verCodeRequested = false
                binding.textView5.isEnabled = false
            }
        }

        viewModel.bindingPhoneResult.observe(this) { bindingPhoneResult: Response ->
            if (bindingPhoneResult.code == 0) {
                showTip(resources.getString(R.string.tips_store_electronic_pay_auth_bind_phone_num_success))
                // After the phone is bound, moves straight on to the signing panel.
                initElecSignView()
            } else {
                val msg = bindingPhoneResult.msg
                if (msg != null) {
                    Logger.debug("msg is " + msg)
                    showTip(msg)
                }
            }
        }

        viewModel.electronAuthSignResult.observe(this) { electronAuthSignResult: ElecAuthSignResponse ->
            if (electronAuthSignResult.code == 0) {
                // A null URL is skipped without any message to the user.
                if (electronAuthSignResult.elecAuthSignUrl != null) {
                    Logger.debug(electronAuthSignResult.elecAuthSignUrl)
                    loadElecSignUrl(electronAuthSignResult.elecAuthSignUrl!!)
                }
            }
        }

        // Any state other than Loading, including null, hides the progress indicator.
        viewModel.loadState.observe(this) { loadstate: LoadState? ->
            if (loadstate is LoadState.Loading) {
                showProgress("", null)
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Enables submit only when a code has been requested, the code field is non-empty after
     * trimming, and the number with spaces removed passes AppContext.isPhoneNumber.
     */
    private fun updateSubmitButtonState(): Boolean {
        var isEnabled = true
        val authCode = binding.editText2.getText().toString().trim()
        val phoneNum = binding.editText1.getText().toString().replace(" ", "")

        if (verCodeRequested && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(phoneNum) && AppContext.isPhoneNumber(phoneNum)) {
            // 可以点提交按钮了
            binding.textView5.isEnabled = true
            Logger.debug("checkSubmitButtonStatusWhenInput isEnabled is " + binding.textView5.isEnabled)
        } else {
            isEnabled = false
            binding.textView5.isEnabled = false
        }
        return isEnabled
    }

    /**
     * Checks only the length: after spaces are removed, 11 characters enable the get-code button
     * and any other length disables it.
     */
    private fun updateRequestCodeButton(): Boolean {
        var isEnabled = true
        val phoneNum = binding.editText1.getText().toString().replace(" ", "")
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length != 11) {
            binding.textView3.isEnabled = false
            isEnabled = false
        } else {
            binding.textView3.isEnabled = true
        }
        return isEnabled
    }

    private fun addInputWatchers() {
        // Reformats the phone field as the user types into groups of 3, 4 and 4 separated by
        // spaces, and keeps the cursor in a sensible place.
        binding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field is not reformatted, so the get-code button state is not refreshed
                // either.
                if (s == null || s.isEmpty()) return
                val sb = StringBuilder()
                for (i in s.indices) {
                    // Spaces are kept only at indexes 3 and 8, where the separators belong; a
                    // space typed anywhere else is dropped.
                    if (i == 3 || i == 8 || s[i] != ' ') {
                        sb.append(s[i])
                        // 插入分隔空格，格式为 xxx xxxx xxxx
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                // setText below fires onTextChanged again, but the rebuilt text then equals s, so
                // this branch is skipped and the recursion ends.
                if (sb.toString() != s.toString()) {
                    // Starts with the cursor just after the changed character, then moves it over
                    // a separator: forward when typing, back when deleting.
                    var index = start + 1
                    // Trace for typing "1381": start is 3 and before is 0, sb[3] is a space, so
                    // index becomes 5 and the cursor lands after "138 1".
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    }
                    else if (before == 1) {
                        index--
                    }
                    binding.editText1.setText(sb.toString())
                    // minOf keeps the cursor inside the new text when characters were dropped.
                    binding.editText1.setSelection(minOf(index, sb.length))
                }
                // Runs after every non-empty change, so the get-code button follows the current
                // number length.
                updateRequestCodeButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The submit state depends on the code, the number and verCodeRequested, so it is
                // checked again on every edit of the code field.
                updateSubmitButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun loadElecSignUrl(url: String) {
        // A null web view or an empty URL leaves the panel as it is, with nothing loaded.
        if (mWebViewBuilder.webView != null && !TextUtils.isEmpty(url)) {
            mWebViewBuilder.webView.visibility = View.VISIBLE
            mWebViewBuilder.loadUrl(url)
        }
    }

    /**
     * Shows only the signing panel (linearLayout4), sets up the web view, then requests the
     * signing URL.
     */
    private fun initElecSignView() {
        binding.textView6.text = resources.getString(R.string.title_store_electronic_pay_authentication_process)
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.linearLayout1.visibility = View.GONE
        binding.linearLayout3.visibility = View.GONE
        binding.linearLayout5.visibility = View.GONE
        binding.linearLayout4.visibility = View.VISIBLE

        mWebConfigure = WebConfiger.Builder().setProgressBar(binding.progressBar).Build()
        // The activity is passed as the JS listener, so page callbacks reach backToLocal.
        mWebViewBuilder = CydrWebViewBuilder(this, binding.webView, mWebConfigure, this, false)
        mWebViewBuilder.setOnWebViewLoadProgressListener(this)
        mWebViewBuilder.setSMZDMWebVIewListener(this)

        // Requested only after the builder is assigned, because the electronAuthSignResult
        // observer calls loadElecSignUrl, which reads mWebViewBuilder.
        viewModel.electronAuthSign()
    }

    /**
     * Zero or negative values start nothing; a running timer is cancelled first so two timers
     * never write to textView3 at once.
     */
    private fun runCountDown(delaySeconds: Int) {
        if (delaySeconds > 0) {
            countDownTimer?.cancel()

            // The extra second in the total makes the first tick show about the full requested
            // count, not one second less.
            countDownTimer = object: CountDownTimer(delaySeconds * 1000L + 1000L, 1000L) {
                // Restores the button label and clears verCodeRequested, so submit stays off until
                // a new code is requested; the button is re-enabled only if the number is still 11
                // characters.
                override fun onFinish() {
                    countDownTimer = null
                    verCodeRequested = false
                    binding.textView3.text = resources.getString(R.string.str_btn_get_auth_code)
                    if (updateRequestCodeButton()) {
                        binding.textView3.isEnabled = true
                    }
                }

                // Keeps the button disabled on every tick and shows the whole seconds left.
                override fun onTick(millisUntilFinished: Long) {
                    binding.textView3.isEnabled = false
                    binding.textView3.text = String.format(resources.getString(R.string.ver_code_count_down), (millisUntilFinished / 1000).toInt())
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * 显示签约成功
     */
    private fun showAuthSuccessView() {
        // The success panel is linearLayout5; it is reached through status 10 or through the
        // page's pageLoadPayAuthSuccess callback.
        binding.textView6.text = resources.getString(R.string.title_store_electronic_pay_authentication_success)
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.linearLayout1.visibility = View.GONE
        binding.linearLayout3.visibility = View.GONE
        binding.linearLayout5.visibility = View.VISIBLE
        binding.linearLayout4.visibility = View.GONE
    }

    private fun bindClickListeners() {
        // Checks the code again on click; isNotRapidClick stops repeated taps from sending more
        // than one bind request, while the keyboard is hidden either way.
        binding.textView5.setOnClickListener {
            val authCode = binding.editText2.text.toString().trim()
            // 再校验
            if (!TextUtils.isEmpty(authCode)) {
                if (isNotRapidClick()) {
                    viewModel.bindingAuthPhone(authCode)
                }
                ViewUtils.hideSoftInput(binding.linearLayout4)
            }
        }

        // The back key is routed here through onBackPressed, so leaving this screen logs the user
        // out.
        binding.linearLayout2.setOnClickListener(LogoutClickListener)

        binding.textView3.setOnClickListener {
            val phoneNum = binding.editText1.text.toString().replace(" ", "")
            if (!TextUtils.isEmpty(phoneNum) && AppContext.isPhoneNumber(phoneNum)) {
                // Disables the button at once so a second tap cannot send another request before
                // the result arrives.
                binding.textView3.isEnabled = false
                verCodeRequested = true
                viewModel.getAuthVerCode(phoneNum)
                updateSubmitButtonState()
            } else {
                showTip(resources.getString(R.string.str_phone_num_wrong))
            }
        }

        binding.textView1.setOnClickListener {
            // redirect to main view
            val intent = Intent(this@StorePayAuthOtherActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        // The refresh spinner is turned off at once; progress is shown instead through the
        // loadState observer.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.getStorePayAuthInfo(false)
        }
    }

    /**
     * Returning false lets the web view load every URL itself.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        return false
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {}

    override fun onPageFinished(webView: WebView?, url: String?) {}

    // JS回调的方法
    override fun backToLocal(page: String?, method: String?) {
        // Page names other than these two are ignored.
        when (page) {
            "pageLoadPayAuthSuccess" -> {
                messageHandler.sendEmptyMessage(1000)
            }

            "itemClickPayAuthSuccess" -> {
                messageHandler.sendEmptyMessage(1001)
            }
        }
    }

    override fun H5SetTitle(s: String?) {}
    override fun H5Share(s: String?, s1: String?, s2: String?, s3: String?) {}
    override fun H5Close() {}
    override fun H5Toast(s: String?) {}
    /**
     * Hides the progress bar passed to WebConfiger once a page load completes.
     */
    override fun onProgressFinish() {
        binding.progressBar.visibility = View.GONE
    }

    override fun HtmlSetTitle(s: String?) {}

    override fun H5CallBack(s: String?, s1: String?, onH5CallBack: OnH5CallBack?) {}

    override fun H5EventCallBack(s: String?, s1: String?, s2: String?) {}

    /**
     * Back does not just close the activity; it runs the same logout as linearLayout2.
     */
    override fun onBackPressed() {
        binding.linearLayout2.performClick()
    }

    /**
     * Cancelling the timer stops its callbacks from updating views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * A singleton object, so the listener holds no reference to this activity.
     */
    private object LogoutClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            AppContext.self().logout("")
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, StorePayAuthOtherActivity::class.java))
        }

        @JvmStatic
        fun startFrom(activity: Activity, fromSource: Int) {
            val i = Intent(activity, StorePayAuthOtherActivity::class.java)
            i.putExtra("from_activity", fromSource)
            activity.startActivity(i)
        }
    }
}
