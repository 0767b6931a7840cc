/*
 * A phone-binding screen: the user enters a mobile number, requests a verification code, then
 * submits the code. The text watcher formats the number and refreshes the request button. The
 * request click records the digits in requestedPhone and calls sendPhoneCode; the sent result then
 * either starts a 60-second countdown or clears that record. Submit binds only if the current
 * digits still equal requestedPhone. Both requestedPhone and countDownTimer are read by
 * updateRequestButton. On creation the screen also loads store details and may leave at once,
 * depending on the approval status.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.certification.viewmodel.YyBindPhoneViewModel
import com.velnetro.risense_store.binding.AcYyBindPhoneBinding
import com.velnetro.risense_store.common.AppContext
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.presenter.event.YyStatusChangedEvent
import org.greenrobot.eventbus.EventBus

class YyBindPhoneActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, YyBindPhoneActivity::class.java)
            context.startActivity(intent)
        }

    }


    /**
     * Digits of the number a code was last requested for; empty means no request is pending. It is
     * set at click time and cleared again if sending fails.
     */
    private var requestedPhone: String = ""
    /**
     * Non-null while the resend cooldown runs; updateRequestButton keeps the request button
     * disabled whenever it is set.
     */
    private var countDownTimer: CountDownTimer? = null
    private val viewModel by lazy { ViewModelProvider(this).get(YyBindPhoneViewModel::class.java) }
    private val binding: AcYyBindPhoneBinding by lazy { AcYyBindPhoneBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        StatusBarCompat.translucentStatusBar(this, true, binding.statusBarView)
        StatusBarCompat.setDarkIconMode(this)

        binding.ivBack.setOnClickListener { finish() }

        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Formats the input as "xxx xxxx xxxx" and keeps the cursor in place
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank input skips both the formatting and the button refresh.
                if(text==null||text.isBlank()) {
                    return
                }
                // Keeps every non-space character, plus whatever sits at indexes 3 and 8. When the
                // 4th or 9th kept character is not a space, a space is inserted before it. For
                // example, "13812345678" becomes "138 1234 5678".
                val sb = StringBuffer()
                for (i in 0 until text.length) {
                    if (i == 3 || i == 8 || text[i] != ' ') {
                        sb.append(text[i])
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                // Only rewrites when formatting changed the text. setText runs this watcher again,
                // and that second pass matches, so the recursion stops.
                if (sb.toString() != text.toString()) {
                    // start + 1 is the position just after the edited character. If a space now
                    // sits at start, typing skips past it and deleting steps back. Otherwise a
                    // one-character delete moves back one. Example: typing at the end of "138"
                    // gives start 3 and "138 1", so index becomes 5.
                    var index = start + 1
                    if (start < sb.length && sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    binding.etPhoneNumber.setText(sb.toString())
                    // Clamped so the cursor never passes the end of the rewritten text.
                    binding.etPhoneNumber.setSelection(minOf(index, sb.length))
                }
                updateRequestButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.requestVerifyTv.setOnClickListener {
            val yourValue = binding.etPhoneNumber.text.toString().replace(" ", "").trim()
            if (!AppContext.isPhoneNumber(yourValue)) {
                showTip("手机号格式不正确")
                return@setOnClickListener
            }
            // Disabled until phoneCodeSentLiveData answers. That answer re-enables the button
            // through updateRequestButton only after any countdown ends.
            binding.requestVerifyTv.isEnabled = false
            viewModel.sendPhoneCode(yourValue)
            requestedPhone = yourValue
        }

        // Checks run in order: empty number, no code requested, empty code, number changed since
        // the request. Only the code is passed to bindPhone.
        binding.btnSubmit.setOnClickListener {
            val phoneNumber = binding.etPhoneNumber.text.toString().replace(" ", "").trim()
            if (phoneNumber.isEmpty()) {
                showTip("请输入手机号")
                return@setOnClickListener
            }
            if (requestedPhone.isEmpty()) {
                showTip("请获取验证码")
                return@setOnClickListener
            }
            val verifyCode = binding.etCode.text.toString().trim()
            if (verifyCode.isEmpty()) {
                showTip("请输入验证码")
                return@setOnClickListener
            }
            if(requestedPhone != phoneNumber) {
                showTip("请重新获取验证码")
                return@setOnClickListener
            }
            viewModel.bindPhone(verifyCode)
        }

        // On failure, requestedPhone is cleared so submit asks for a new code. In both cases the
        // button state is recomputed.
        viewModel.phoneCodeSentLiveData.observe(this) {
            if (it) {
                startCountdown()
            } else {
                requestedPhone = ""
            }
            updateRequestButton()
        }

        // Any emission counts as success; the value itself is ignored.
        viewModel.bindPhoneLiveData.observe(this) {
            EventBus.getDefault().post(YyStatusChangedEvent())
            YyCloudSignActivity.start(this)
            finish()
        }

        viewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgress("", null)
                }
                is LoadState.Success -> {
                    hideLoading()
                    // Success shows a tip only when it carries a message; Failed always shows one.
                    if (it.msg.isNotEmpty()) {
                        showTip(it.msg)
                    }
                }
                is LoadState.Failed -> {
                    hideLoading()
                    showTip(it.msg)
                }
            }
        }

        // Moves on to the screen matching the store's approval status
        viewModel.getStoreInfo().observe(this) { res ->
            when (res.approvalStatus) {
                // Statuses 1 and 8 pass the status to YyStateActivity, and 0 and 2 open payment
                // authentication. Any other value returns before finish(), so this screen stays
                // open.
                1 -> {
                    EventBus.getDefault().post(YyStatusChangedEvent())
                    YyStateActivity.start(this, 1)
                }
                7 -> {
                    EventBus.getDefault().post(YyStatusChangedEvent())
                    YyCloudSignActivity.start(this)
                }
                8 -> {
                    EventBus.getDefault().post(YyStatusChangedEvent())
                    YyStateActivity.start(this, 8)
                }
                2, 0 -> {
                    EventBus.getDefault().post(YyStatusChangedEvent())
                    YyPaymentAuthenticationActivity.start(this)
                }
                else -> return@observe
            }
            finish()
        }

        viewModel.getYYStoreDetail()

    }

    override fun onDestroy() {
        // Cancels the timer so onTick no longer writes to the views after destroy.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun startCountdown() {
        countDownTimer?.cancel()
        // The extra 100 ms makes the first tick read 60s, since 60100 / 1000 truncates to 60.
        countDownTimer = object : CountDownTimer(60100, 1000) {
            override fun onTick(l: Long) {
                val second = (l / 1000).toInt()
                binding.requestVerifyTv.text = second.toString()+"s"
            }

            override fun onFinish() {
                // Nulling the timer before updateRequestButton is what lets that method re-enable
                // the button.
                countDownTimer = null
                updateRequestButton()
            }
        }
        countDownTimer?.start()
    }

    fun updateRequestButton() {
        val yourValue = binding.etPhoneNumber.text.toString().replace(" ", "").trim()
        // Enabled only with no countdown and a valid number. The label switches to the re-request
        // text when the digits equal requestedPhone.
        if (countDownTimer == null && AppContext.isPhoneNumber(yourValue)) {
            binding.requestVerifyTv.isEnabled = true
            if (requestedPhone.isNotEmpty() && (requestedPhone == yourValue)) {
                binding.requestVerifyTv.text = "重新获取"
            } else {
                binding.requestVerifyTv.text = "获取验证码"
            }
        } else {
            binding.requestVerifyTv.isEnabled = false
        }
    }

}
