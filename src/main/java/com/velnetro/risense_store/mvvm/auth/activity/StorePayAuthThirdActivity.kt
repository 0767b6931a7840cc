/*
 * Shows an editable payment-authorization form for a store, covering company, legal person, bank
 * account, branch and region. It is prefilled from a StorePayAuthResponse passed in the intent,
 * and onCreate decides by authStatus whether to show the form or forward to another screen. A
 * branch picked in BankBranchSearchFragment, and an account number typed into the form, both go
 * through delayed messages on the main-thread handler; the first fills the bank fields and the
 * second asks the view model for a bank name. buildAuthResponse copies every field into
 * payAuthBean and authResponse, which are then either submitted through the view model or saved as
 * a per-user JSON draft in MmkvStore when leaving. bankProvince, bankCity and regionParts are
 * shared by the branch pick, the region dialog and that build step.
 */
package com.velnetro.risense_store.mvvm.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.dto.BranchBankDto
import com.cytaza.server.packet.store.dto.PayAuthBean
import com.cytaza.server.packet.store.dto.StorePayAuthResponse
import com.cytaza.server.packet.store.response.common.Response
import com.cytaza.server.packet.store.response.store.BankNameResponse
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.mvvm.auth.AuthViewModel
import com.velnetro.risense_store.binding.ActivityStorePayAuthThirdBinding
import com.velnetro.risense_store.common.AppContext
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.weight.PayAuthAddressDialog
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean
import com.velnetro.risense_store.ui.fragment.BankBranchSearchFragment
import com.velnetro.risense_store.presenter.activity.PayOcrAuthFailActivity
import app.util.MmkvStore
import app.util.ViewUtils

/**
 * Implements the branch-selection callback and the address dialog's dismiss callback, so both
 * results are written back into this form.
 */
class StorePayAuthThirdActivity : BaseActivity2(), BankBranchSearchFragment.OnBranchSelectListener,
    PayAuthAddressDialog.AdressDismiss {

    private lateinit var binding: ActivityStorePayAuthThirdBinding
    private lateinit var mSupportFragmentManager: FragmentManager
    private var currentUser: UserAccountBean? = null
    /**
     * The response being edited; created empty when the intent has none, and refilled by
     * buildAuthResponse before a submit or a save.
     */
    private var authResponse: StorePayAuthResponse? = null
    /**
     * JSON form of authResponse, set in onCreate and replaced by saveAuthData just before it is
     * written to MmkvStore.
     */
    private var saveString: String? = null
    private var payAuthBean: PayAuthBean? = null
    /**
     * Non-null only when the loaded response carries a non-empty refuse reason; the secondSection
     * click treats null as nothing to show.
     */
    private var refuseReason: String? = null
    /**
     * The default 1 is overwritten in onCreate with the response's status, which may be null; a
     * null or unlisted status matches no branch of the when there.
     */
    private var authStatus: Int? = 1
    /**
     * Province and city are kept apart from the displayed region text so that buildAuthResponse
     * can store them as separate fields; renderAuthState, applyBranchBank and dismiss write them.
     */
    private var bankProvince: String? = null
    private var bankCity: String? = null

    private val viewModel by lazy { ViewModelProvider(this).get(AuthViewModel::class.java) }
    private var addressDialog: PayAuthAddressDialog? = null
    /**
     * Set for statuses 3 and 6; after a successful submit it keeps the saved draft instead of
     * removing it.
     */
    private var authFailedFlag = false
    /**
     * Province at index 0 and city at index 1, handed to the address dialog as its preset; an
     * empty array marks that no region is known, and applyBranchBank and the region click
     * re-create two blank slots before writing to it.
     */
    private var regionParts: Array<String> = arrayOf("", "")

    companion object{
        // Starts for result, and the result carries either "store_pay_auth" from leaving or
        // "close_activity" from a submit; onCreate reads the response back with
        // getSerializableExtra, so it travels as a Serializable extra.
        fun start(activity: Activity, response: StorePayAuthResponse?, reqCode: Int){
            val intent = Intent(activity, StorePayAuthThirdActivity::class.java)
            intent.putExtra("current_auth_info", response)
            activity.startActivityForResult(intent, reqCode)
        }
    }

    // 4097: a branch bank was picked in the search page, 4098: a bank account number was typed
    private val handler: Handler by lazy {
        // Bound to the main looper so the delayed messages update views on the UI thread.
        object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when(msg.what){
                    4097 -> {
                        // The cast relies on onBranchSelected being the only sender of 4097, and
                        // it posts only non-null BranchBankDto objects.
                        val branchBankDto = msg.obj as BranchBankDto
                        applyBranchBank(branchBankDto)
                    }
                    4098 -> {
                        val accountNo = msg.obj as String
                        // Only numbers of ten or more characters trigger a lookup; the answer
                        // arrives later through bankNameResult.
                        if (accountNo.length >= 10) {
                            viewModel.getBankName(accountNo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies every form field, trimmed, into payAuthBean (created if missing) and attaches it to
     * authResponse (also created if missing), so the objects loaded in onCreate are changed in
     * place. Province and city come from the fields, while the region comes from the displayed
     * text.
     */
    private fun buildAuthResponse(): StorePayAuthResponse {
        Logger.d("before mPayAuthBean = $payAuthBean")
        if (payAuthBean == null) payAuthBean = PayAuthBean()
        Logger.d("after mPayAuthBean = $payAuthBean")
        payAuthBean?.companyName = binding.tvCompanyName.text.toString().trim()                      // 公司名
        payAuthBean?.creditNumber = binding.tvCreditNo.text.toString().trim()                        // 社会信用代码
        payAuthBean?.legalName = binding.tvRealPerson.text.toString().trim()                         // 法人姓名
        payAuthBean?.legalPhone = binding.tvRealPhone.text.toString().trim()                         // 法人手机号
        payAuthBean?.legalCardNumber = binding.tvIdCardNumber.text.toString().trim()                 // 法人身份证号
        payAuthBean?.businessAccountNo = binding.etBankAccount.text.toString().trim()                // 银行账号
        payAuthBean?.bankName = binding.etBankName.text.toString().trim()                            // 开户行
        payAuthBean?.branchBankName = binding.tvBranchBankName.text.toString().trim()                // 支付分行
        payAuthBean?.businessBankRegion = binding.tvOpenBankRegion.text.toString().trim()            // 开户区域
        // Taken from the fields because tvOpenBankRegion shows both parts joined: "Zhejiang" and
        // "Hangzhou" display as "ZhejiangHangzhou", which cannot be split back.
        payAuthBean?.businessBankProvince = bankProvince                    // 开户省
        payAuthBean?.businessBankCity = bankCity                           // 开户市
        payAuthBean?.businessBankCode = binding.etBankCode.text.toString().trim()                    // 支付银行code
        payAuthBean?.branchBankCode = binding.etBranchBankCode.text.toString().trim()                // 支付分行code

        if (authResponse == null) authResponse = StorePayAuthResponse()
        Logger.d("before mStorePayAuthResponse = $authResponse")
        // The !! cannot throw here because authResponse was assigned just above when null.
        authResponse!!.payAuthBean = payAuthBean
        Logger.d("after mStorePayAuthResponse = $authResponse")

        return authResponse!!
    }

    /**
     * Debounces typing in the bank account field: each change of ten or more trimmed characters
     * replaces any pending 4098 message with a new one 500 ms later, so only a pause in typing
     * triggers a lookup.
     */
    private fun bindBankCodeWatcher() {
        binding.etBankAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val string = s.toString().trim()
                if (string.length >= 10) {
                    val msg = Message.obtain()
                    msg.what = 4098
                    msg.obj = string
                    // Both onTextChanged and afterTextChanged post for the same edit, so removing
                    // pending 4098 messages first leaves one lookup per pause. For example, typing
                    // "1234567890" and then "1" within 500 ms cancels the first lookup, and only
                    // "12345678901" is queried.
                    handler.removeMessages(4098)
                    handler.sendMessageDelayed(msg, 500)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val string = s.toString().trim()
                if (string.length >= 10) {
                    val msg = Message.obtain()
                    msg.what = 4098
                    msg.obj = string
                    handler.removeMessages(4098)
                    handler.sendMessageDelayed(msg, 500)
                }
            }

        })
    }

    /**
     * Subscribes to three LiveData streams tied to this activity's lifecycle: bank-name lookups,
     * submit results and loading state.
     */
    private fun observeViewModel() {

        viewModel.bankNameResult.observe(this, Observer<BankNameResponse> { response ->
            val intCode = response.code
            // Only code 0 fills the bank name; a failure or a null code leaves whatever the user
            // typed.
            if (intCode != null && intCode == 0) {
                binding.etBankName.setText(response.bankName)
            }
        })

        viewModel.submitResult.observe(this, Observer<Response> { response ->
            val intCode = response.code
            // A null or non-zero code counts as failure: the message is shown if there is one, and
            // the screen stays open.
            if (intCode == null || intCode != 0) {
                val msg = response.msg
                msg?.let {
                    Logger.d("msg is " + it)
                    showTip(it)
                }
                return@Observer
            }
            showTip(resources.getString(R.string.submit_success))
            // The draft is cleared only when authFailedFlag is unset; otherwise the stored draft
            // stays under the user's key.
            if (!authFailedFlag) {
                MmkvStore.removeKey("store_pay_auth" + currentUser?.userId)
            }
            val backIntent = Intent()
            // This extra separates a submit result from the one set by thirdSection, which carries
            // "store_pay_auth" instead.
            backIntent.putExtra("close_activity", "go_to_submit")
            setResult(RESULT_OK, backIntent)
            finish()
        })

        viewModel.loadState.observe(this, Observer<LoadState> { state ->
            if (state is LoadState.Loading) {
                showProgress("", null)
            } else {
                hideLoading()
            }
        })

    }

    /**
     * Fills branch name, region text and the two codes from the picked branch, using "" for null
     * or empty values. Province and city update bankProvince, bankCity and regionParts only when
     * non-empty, so a branch without a city keeps the earlier city in those fields while the
     * region text shows only the province.
     */
    private fun applyBranchBank(branchBank: BranchBankDto?) {

        val bankBranchName = branchBank?.bankBranchName
        val strBankBranchName = if (bankBranchName.isNullOrEmpty()) "" else bankBranchName
        binding.tvBranchBankName.setText(strBankBranchName)

        val branchProvince = branchBank?.branchBankProvince
        val strBranchProvince = if (branchProvince.isNullOrEmpty()) "" else branchProvince
        val branchCity = branchBank?.branchBankCity
        val strBranchCity = if (branchCity.isNullOrEmpty()) "" else branchCity

        var strAddress = ""

        if (!TextUtils.isEmpty(strBranchProvince)) {
            bankProvince = strBranchProvince
            strAddress += strBranchProvince
            if (regionParts.isEmpty()) regionParts = arrayOf("", "")
            regionParts[0] = strBranchProvince
        }

        if (!TextUtils.isEmpty(strBranchCity)) {
            bankCity = strBranchCity
            strAddress += strBranchCity
            if (regionParts.isEmpty()) regionParts = arrayOf("", "")
            regionParts[1] = strBranchCity
        }

        // With neither province nor city, regionParts becomes empty, so the region dialog later
        // opens with a fresh blank preset. For example, province "Guangdong" with city "" shows
        // "Guangdong" and leaves regionParts as ["Guangdong", previous city].
        if (TextUtils.isEmpty(strAddress)) regionParts = arrayOf()

        binding.tvOpenBankRegion.setText(strAddress)

        val bankCode = branchBank?.bankRegionCode                    // 支付银行code
        val strBankCode = if (bankCode.isNullOrEmpty()) "" else bankCode
        binding.etBankCode.setText(strBankCode)

        val branchBankCode = branchBank?.branchBankCode           // 支付分行code
        val strBranchBankCode = if (branchBankCode.isNullOrEmpty()) "" else branchBankCode
        binding.etBranchBankCode.setText(strBranchBankCode)
    }

    /**
     * Pops the search fragment pushed by showFragment and swaps the search container back for the
     * form views. It needs showFragment to have run first, because that is where the lateinit
     * mSupportFragmentManager is assigned.
     */
    private fun showMainForm(){
        mSupportFragmentManager.popBackStack()
        binding.llAuthSpace.visibility = View.VISIBLE
        binding.payAuthScrollView.visibility = View.VISIBLE
        binding.authSubmitContainer.visibility = View.VISIBLE
        binding.flSearchBankLayout.visibility = View.GONE
    }

    /**
     * Adds the fragment over image_container and records it on the back stack, so the popBackStack
     * in showMainForm removes it.
     */
    private fun showFragment(fragment: Fragment, tag: String){
        mSupportFragmentManager = supportFragmentManager
        val transaction = mSupportFragmentManager.beginTransaction()
        transaction.add(R.id.image_container, fragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Shows the refusal banner when a reason exists, then fills every field from payAuthBean with
     * the cursor placed at the end of each text. The region is rebuilt from province and city,
     * overwriting the bean's stored region: "Zhejiang" with a null city gives bankCity "" and the
     * region "Zhejiang".
     */
    private fun renderAuthState(){
        val refuseReason = authResponse?.refuseReason
        if (refuseReason.isNullOrEmpty()){
            this.refuseReason = null
            binding.llAuthFailed.visibility = View.GONE
        } else {
            this.refuseReason = refuseReason
            binding.tvAuthFailed.text = String.format(resources.getString(R.string.pay_auth_refuse_reason), refuseReason)
            binding.llAuthFailed.visibility = View.VISIBLE
        }
        binding.llAuthSpace.visibility = View.GONE

        binding.tvCompanyName.setText(payAuthBean?.companyName ?: "")
        binding.tvCompanyName.setSelection(payAuthBean?.companyName?.length ?: 0)
        binding.tvCreditNo.setText(payAuthBean?.creditNumber ?: "")
        binding.tvCreditNo.setSelection(payAuthBean?.creditNumber?.length ?: 0)
        binding.tvRealPerson.setText(payAuthBean?.legalName ?: "")
        binding.tvRealPerson.setSelection(payAuthBean?.legalName?.length ?: 0)
        binding.tvRealPhone.setText(payAuthBean?.legalPhone ?: "")
        binding.tvRealPhone.setSelection(payAuthBean?.legalPhone?.length ?: 0)
        binding.tvIdCardNumber.setText(payAuthBean?.legalCardNumber ?: "")
        binding.tvIdCardNumber.setSelection(payAuthBean?.legalCardNumber?.length ?: 0)
        binding.etBankAccount.setText(payAuthBean?.businessAccountNo ?: "")
        binding.etBankAccount.setSelection(payAuthBean?.businessAccountNo?.length ?: 0)
        binding.etBankName.setText(payAuthBean?.bankName ?: "")
        binding.etBankName.setSelection(payAuthBean?.bankName?.length ?: 0)
        binding.tvBranchBankName.setText(payAuthBean?.branchBankName ?: "")
        bankProvince = payAuthBean?.businessBankProvince ?: ""
        bankCity = payAuthBean?.businessBankCity ?: ""
        payAuthBean?.businessBankRegion = bankProvince + bankCity
        binding.tvOpenBankRegion.setText(payAuthBean?.businessBankRegion ?: "")
        binding.etBankCode.setText(payAuthBean?.businessBankCode ?: "")
        binding.etBankCode.setSelection(payAuthBean?.businessBankCode?.length ?: 0)
        binding.etBranchBankCode.setText(payAuthBean?.branchBankCode ?: "")
        binding.etBranchBankCode.setSelection(payAuthBean?.branchBankCode?.length ?: 0)
    }

    private fun setupClickListeners(){
        // Leaving: when the branch search is open, this only closes it. Otherwise the form is
        // saved as a draft and returned to the caller under "store_pay_auth" with RESULT_OK. A
        // back press goes through here too.
        binding.thirdSection.setOnClickListener {
            if (binding.flSearchBankLayout.visibility == View.VISIBLE){
                showMainForm()
            } else {
                // saveAuthData runs buildAuthResponse, so the authResponse put in the intent below
                // already holds the current field values.
                saveAuthData()
                val intent = Intent()
                intent.putExtra("store_pay_auth", authResponse)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        binding.secondSection.setOnClickListener {
            // There is nothing to show unless renderAuthState found a refuse reason.
            if (refuseReason == null) return@setOnClickListener
            showPayAuthDialog(
                resources.getString(R.string.pay_auth_refuse_title),
                refuseReason!!,
                true
            )
        }

        // Hides the form and shows the branch search; the fragment reports back through
        // onBranchSelected.
        binding.tvBranchBankName.setOnClickListener {
            binding.flSearchBankLayout.visibility = View.VISIBLE
            binding.payAuthScrollView.visibility = View.GONE
            binding.authSubmitContainer.visibility = View.GONE
            binding.llAuthSpace.visibility = View.GONE
            val bankBranchSearchFragment = BankBranchSearchFragment()
            bankBranchSearchFragment.setOnBranchSelectListener(this)
            showFragment(bankBranchSearchFragment, "searchBranchBank")
        }

        // Submit: checks the required fields in display order and stops at the first blank one,
        // showing a hint and focusing it; the phone number must also pass
        // AppContext.isPhoneNumber.
        binding.titleText.setOnClickListener {
            if (binding.tvCompanyName.text.toString().trim() == "") {
                showTip(String.format(resources.getString(R.string.input_message_error), resources.getString(R.string.pay_auth_company_name_title)))
                binding.tvCompanyName.requestFocus()
                return@setOnClickListener
            }
            if (binding.tvCreditNo.text.toString().trim() == "") {
                showTip(resources.getString(R.string.pay_auth_company_social_number_hint))
                binding.tvCreditNo.requestFocus()
                return@setOnClickListener
            }
            if (binding.tvRealPerson.text.toString().trim() == "") {
                showTip(resources.getString(R.string.pay_auth_legal_name_hint))
                binding.tvRealPerson.requestFocus()
                return@setOnClickListener
            }
            if (binding.tvRealPhone.text.toString().trim() == "") {
                showTip(resources.getString(R.string.pay_auth_legal_phone_hint))
                binding.tvRealPhone.requestFocus()
                return@setOnClickListener
            }
            if (!AppContext.isPhoneNumber(binding.tvRealPhone.text.toString().trim())) {
                showTip(resources.getString(R.string.pay_auth_legal_phone_hint2))
                binding.tvRealPhone.requestFocus()
                return@setOnClickListener
            }
            if (binding.tvIdCardNumber.text.toString().trim() == "") {
                showTip(String.format(resources.getString(R.string.input_message_error), resources.getString(R.string.legal_id_hint)))
                binding.tvIdCardNumber.requestFocus()
                return@setOnClickListener
            }
            if (binding.etBankAccount.text.toString().trim() == "") {
                showTip(resources.getString(R.string.pay_auth_account_title))
                binding.etBankAccount.requestFocus()
                return@setOnClickListener
            }
            if (binding.etBankName.text.toString().trim() == "") {
                showTip(resources.getString(R.string.bank_name_hint))
                binding.etBankName.requestFocus()
                return@setOnClickListener
            }
            if (binding.tvBranchBankName.text.toString().trim() == "") {
                showTip(resources.getString(R.string.bank_branch_hint))
                binding.tvBranchBankName.requestFocus()
                return@setOnClickListener
            }
            if (binding.tvOpenBankRegion.text.toString().trim() == "") {
                showTip(resources.getString(R.string.bank_open_region_hint))
                binding.tvOpenBankRegion.requestFocus()
                return@setOnClickListener
            }
            if (binding.etBankCode.text.toString().trim() == "") {
                showTip(resources.getString(R.string.bank_branch_code_hint))
                binding.etBankCode.requestFocus()
                return@setOnClickListener
            }
            if (binding.etBranchBankCode.text.toString().trim() == "") {
                showTip(resources.getString(R.string.branch_bank_code_hint))
                binding.etBranchBankCode.requestFocus()
                return@setOnClickListener
            }
            // The response is rebuilt even when the rapid-click guard then skips the request; the
            // outcome arrives through submitResult.
            authResponse = buildAuthResponse()
            if (isNotRapidClick()){
                viewModel.submitStorePayInfo(authResponse!!)
            }
        }

        // The dialog gets regionParts as its preset, reset to two blanks when empty; its result
        // comes back through dismiss.
        binding.tvOpenBankRegion.setOnClickListener {
            addressDialog = PayAuthAddressDialog(this)
            addressDialog?.setAdressDismiss(this)
            if (regionParts.isEmpty()) regionParts = arrayOf("", "")
            addressDialog?.showDialog(regionParts)
        }

        // Delegates to the region field's click, so both controls open the same dialog.
        binding.imageView.setOnClickListener {
            binding.tvOpenBankRegion.performClick()
        }
    }

    /**
     * The form is restored at once, while the field update is posted 500 ms later as message 4097;
     * a null selection just closes the search.
     */
    override fun onBranchSelected(branchBankDto: BranchBankDto?) {
        if (branchBankDto != null){
            val msg = Message.obtain()
            msg.obj = branchBankDto
            msg.what = 4097
            handler.sendMessageDelayed(msg, 500)
        }
        showMainForm()
        ViewUtils.hideSoftInput(binding.tvBranchBankName)
    }

    /**
     * A null array means cancelled: the dialog is dismissed and regionParts is cleared. Otherwise
     * the array is read as province at index 0 and city at index 1, joined for display and copied
     * to bankProvince and bankCity, with empty parts stored as "".
     */
    override fun dismiss(adress: Array<String>?) {
        if (adress == null) {
            addressDialog?.dismiss()
            regionParts = arrayOf()
        } else {
            regionParts = adress
            // Indexing here requires the dialog to return at least two entries.
            binding.tvOpenBankRegion.setText(regionParts[0] + regionParts[1])
            bankProvince = if (!TextUtils.isEmpty(regionParts[0])) regionParts[0] else ""
            bankCity = if (!TextUtils.isEmpty(regionParts[1])) regionParts[1] else ""
        }
    }

    /**
     * Routes back through the thirdSection click, so a back press either closes the search or
     * saves the draft and finishes, exactly as that control does.
     */
    override fun onBackPressed() {
        binding.thirdSection.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorePayAuthThirdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.dividerBottom)
        StatusBarCompat.setDarkIconMode(this)

        // The user's id forms the MmkvStore draft key used by saveAuthData and by the submit
        // observer.
        currentUser = AppContext.self().CURRENT_LOGIN_USER
        authResponse = intent.getSerializableExtra("current_auth_info") as StorePayAuthResponse?
        if (authResponse == null) authResponse = StorePayAuthResponse()
        Logger.d("mStorePayAuthResponse = $authResponse")
        // Holds the incoming response as JSON until saveAuthData replaces it.
        saveString = authResponse?.toJsonString()
        payAuthBean = authResponse?.payAuthBean
        Logger.d("mSaveString = $saveString")
        Logger.d("mPayAuthBean = $payAuthBean")

        authStatus = authResponse?.authStatus

        // Only statuses 1, 3 and 6 fill the form, and 3 and 6 also set authFailedFlag. Statuses 7
        // and 2, 8, 9, 10 open other screens and finish. Any other value, including null, leaves
        // the views unfilled.
        when(authStatus){
            1 -> {
                authFailedFlag = false
                renderAuthState()
            }
            3, 6 -> {
                authFailedFlag = true
                renderAuthState()
            }
            7 -> {
                PayOcrAuthFailActivity.start(this)
                finish()
            }
            2, 8, 9, 10 -> {
                StorePayAuthOtherActivity.start(this)
                finish()
            }
        }

        // These run for every status, including the ones that have just called finish.
        setupClickListeners()
        bindBankCodeWatcher()
        observeViewModel()
    }

    /**
     * Serialises a freshly built response and stores it under the per-user key, writing "" if
     * toJsonString returns null. A userId of 42 gives the key "store_pay_auth42", and a null user
     * gives "store_pay_authnull".
     */
    private fun saveAuthData() {
        saveString = buildAuthResponse().toJsonString()
        MmkvStore.putValue(
            "store_pay_auth" + currentUser?.userId,
            saveString ?: ""
        )
    }
}
