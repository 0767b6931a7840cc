/*
 * Runs a withdrawal screen in the order the code needs: it loads the balance and limits, lets the
 * user pick a bank card, previews the amount, then confirms it with an SMS code. ViewModel
 * LiveData results drive every step. Tapping text7 sends calcCashOutInfo, and its result opens the
 * SMS dialog. The dialog's code button calls requestVeriCode, whose reply stores withdrawId and
 * starts a countdown. Submitting calls confirmWithdraw with that id, and success opens the detail
 * screen and closes this one. Card choice goes through a popup list and two child activities that
 * report back via onActivityResult.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.response.store.CalcCashOutV3Res
import com.cytaza.server.packet.store.response.yyunion.YyBankInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velnetro.risense_store.R
import com.velnetro.risense_store.adapter.CashOutBankAdapter
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.binding.PopCashOutSelectBankBinding
import com.velnetro.risense_store.binding.ProfileEditBinding2
import com.velnetro.risense_store.certification.viewmodel.CashOutViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.utils.Arith
import com.velnetro.risense_store.common.weight.CashOutInfoDialog
import com.velnetro.risense_store.common.weight.CashOutSmsCodeDialog
import app.util.DensityUtils

class YyCashOutActivity : BaseActivity2(){
    
    /**
     * View binding, inflated in onCreate before any listener or observer reads it.
     */
    private lateinit var binding: ProfileEditBinding2
    
    
    /**
     * Created lazily from this activity's ViewModelProvider, so it outlives configuration changes.
     */
    private val viewModel: CashOutViewModel by lazy {
        ViewModelProvider(this).get(CashOutViewModel::class.java)
    }
    
    
    /**
     * Currently selected card; its cardId is sent with requestVeriCode and its bindPhone is shown
     * in the SMS dialog. Null means no card is chosen.
     */
    private var bankInfo: YyBankInfo? = null
    
    //提现ID
    private var withdrawId: Long? = null
    
    /**
     * Stays null until the first bank list arrives; later list results refresh it in place while
     * it is showing.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Only assigned in showBankPopup, right after popupWindow, so every use guarded by popupWindow
     * being shown finds it set.
     */
    private lateinit var cashOutAdapter: CashOutBankAdapter
    
    
    /**
     * Rebuilt by each successful calcCashOutInfo result, so it always reflects the latest
     * previewed amount.
     */
    private var smsCodeDialog: CashOutSmsCodeDialog?=null
    
    /**
     * Drives the resend label in the SMS dialog; it is cancelled on dialog dismiss and in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    
    /**
     * HTML notes from the common info call, shown in the info dialog opened by imageView3.
     */
    private var aipWithdrawNotes: String? = null
    /**
     * Minimum amount used by the submit-button checks; it stays null until storeCommonLiveData
     * succeeds.
     */
    private var minCashOut: Long? = null
    
    //可提现金额
    private var maxCashOutMoney: Long? = null
    
    //提现金额
    private var cashOutMoney: Long? = null
    
    //实际到账金额
    private var actualMoney: Long? = null
    
    
    //是否申请过验证码
    private var smsSentFlag: Boolean? = false
    
    /**
     * Sets up the view, wires listeners and observers before firing the two initial requests, so
     * their replies are never missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true,binding.divider)
        StatusBarCompat.setDarkIconMode(this)
        val filters = arrayOf<InputFilter>(
            MoneyInputFilter(java.lang.Double.MAX_VALUE)
        )
        binding.editText.filters = filters
        bindClickListeners()
        
        observeViewModel()
        
        // Two independent requests: withdrawable balance and current card, and the notes and
        // minimum amount.
        viewModel.getCashOutInfo()
        viewModel.getYyCommonInfo()
        
        // Re-evaluates the submit button on every edit.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {            }
            
            // Enables text7 only for a non-empty trimmed amount strictly greater than the minimum;
            // an amount equal to the minimum leaves it disabled.
            override fun afterTextChanged(editable: Editable?) {
                val text = binding.editText.text.toString()
                var amount = text.trim()
                binding.text7.isEnabled = !TextUtils.isEmpty(amount) && amount
                    .toDouble() > Arith.getMoney(minCashOut)
            }
        })
        
    }
    
    
    /**
     * Wires the back, card-picker, help link, submit, withdraw-all and info buttons.
     */
    private fun bindClickListeners() {
        binding.imageView1.setOnClickListener { finish() }
        // Tapping the card row loads the list; the bankCardListLiveData observer then opens or
        // refreshes the popup.
        binding.linearLayout1.setOnClickListener { viewModel.getYyBankList() }
        // Opens a URL from resources; any exception from building or starting the intent is caught
        // and printed.
        binding.text4.setOnClickListener {
            try {
                val intent = Intent()
                intent.data = Uri.parse(resources.getString(R.string.cash_out_url))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Starts the preview step: parses the typed amount, converts it with Arith.getLongMoney
        // and asks the server to calculate the withdrawal.
        binding.text7.setOnClickListener {
            val moneyStr = binding.editText.text.toString()
            var money = 0.0
            // Empty input is treated as 0.0 instead of being parsed.
            if (TextUtils.isEmpty(moneyStr)) {
                money = 0.0
            } else {
                money = moneyStr.toDouble()
            }
            // Kept in a field because showSmsDialog and requestVeriCode reuse this exact amount
            // later.
            cashOutMoney = Arith.getLongMoney(money)
    
            viewModel.calcCashOutInfo(cashOutMoney)
        }
        // Withdraw-all: fills the field with the full withdrawable balance, formatted to 2
        // decimals.
        binding.text3.setOnClickListener {
            cashOutMoney = maxCashOutMoney
            // Input filters also run on setText, so they are cleared first to let the formatted
            // balance in unchanged, then restored.
            binding.editText.filters = arrayOf()
            binding.editText.setText(
                Arith.getFormattedMoneyForYuan(
                    Arith.getMoney(cashOutMoney), 2
                )
            )
            binding.editText
                .setSelection(
                    Arith.getFormattedMoneyForYuan(
                        Arith.getMoney(cashOutMoney), 2
                    ).length
                )
            binding.editText.filters = arrayOf(MoneyInputFilter(java.lang.Double.MAX_VALUE))
        }
        
        // The dialog is shown before its text is set, and the text is replaced only when notes
        // have arrived.
        binding.imageView3.setOnClickListener {
            val dialog = CashOutInfoDialog(this, R.style.DialogStyle)
            dialog.show()
            
            if (!TextUtils.isEmpty(aipWithdrawNotes)) {
                dialog.setTextView(Html.fromHtml(aipWithdrawNotes))
            }
        }
        
    }
    
    
    /**
     * Handles results from the bank management screen and the add-card screen, but only when they
     * return RESULT_OK with data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                BANK_MANAGEMENT_REQUEST_CODE -> {
                    // Management can report an added card, deleted cards, or both; each flag is
                    // handled separately.
                    val hasAddBank = data.getBooleanExtra("hasAddBank", false)
                    val hasDeleteBank = data.getBooleanExtra("hasDeleteBank", false)
                    
                    if (hasAddBank) {
                        if (popupWindow != null && popupWindow!!.isShowing) {
                            popupWindow!!.dismiss()
                        }
                        // A newly added card becomes the selection, and the open popup is closed
                        // first.
                        updateBankInfo(data.getSerializableExtra("bankInfo") as YyBankInfo)
                    }
                    
                    if (hasDeleteBank) {
                        // deleteCardList is a JSON array of card ids; if it contains the selected
                        // cardId, the selection is cleared and the row falls back to the add-card
                        // prompt.
                        val deleteCardList = data.getStringExtra("deleteCardList")
                        if (bankInfo != null) {
                            try {
                                val gson = Gson()
                                // Parse failures are caught below, leaving the selection
                                // unchanged.
                                val types: Array<Long> =
                                    gson.fromJson(deleteCardList, object : TypeToken<Array<Long>>() {}.type)
                                for (cardId in types) {
                                    if (bankInfo!!.cardId != null && bankInfo!!.cardId == cardId) {
                                        bankInfo = null
                                        binding.text2.text = resources.getString(R.string.add_bank_card_to_cash_out)
                                        binding.imageView2.visibility = View.GONE
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    
                    // Re-checks the submit button against the minimum after the selection may have
                    // changed.
                    val text = binding.editText.text.toString()
                    var amount = text.trim()
                    binding.text7.isEnabled = !TextUtils.isEmpty(amount) && amount
                        .toDouble() > Arith.getMoney(minCashOut)
                    // If the popup is still open, the list is reloaded so deleted or added cards
                    // show up in it.
                    if (popupWindow != null && popupWindow!!.isShowing) {
                        viewModel.getYyBankList()
                    }
                }
                
                // Result from the add row inside the popup: it closes the popup and selects the
                // new card.
                BANK_CARD_ADD_REQUEST_CODE -> {
                    if (popupWindow != null && popupWindow!!.isShowing) {
                        popupWindow!!.dismiss()
                    }
                    updateBankInfo(data.getSerializableExtra("bankInfo") as YyBankInfo)
                }
            }
        }
    }
    
    
    /**
     * Every response observer below returns early when code is null or non-zero, showing msg as a
     * tip if present.
     */
    private fun observeViewModel() {
        // Maps the shared load state to the progress indicator: Loading shows it, and any other
        // state hides it.
        viewModel.loadState.observe(this, Observer<LoadState?> {
            if (it is LoadState.Loading) {
                showProgress("", null)
            } else {
                hideLoading()
            }
        })
        
        // Balance response. On failure it hides the balance, withdraw-all and charge views, so
        // withdraw-all cannot be used.
        viewModel.cashOutInfoLiveData.observe(this, Observer {
            if (it.code == null || it.code != 0) {
                binding.text1.visibility = View.GONE
                binding.text3.visibility = View.GONE
                binding.text6.visibility = View.GONE
                if (it.msg != null) {
                    Logger.info("_msg is ${it.msg}")
                    showTip(it.msg)
                }
                return@Observer
            }
            // The service charge text is replaced only when the server sends a non-empty value.
            if (!TextUtils.isEmpty(it.serviceCharge)) {
                binding.text6.text = it.serviceCharge
            }
            if (it.canCashOutMoney != null) {
                val cashOutStr = Arith.getFormattedMoneyForYuan(
                    Arith.getMoney(
                        it.canCashOutMoney
                    ), 2
                )
                binding.text1.text =
                    String.format(resources.getString(R.string.can_cash_out_money), cashOutStr)
                // Stores the raw balance for the withdraw-all button; a null balance leaves the
                // previous value.
                maxCashOutMoney = it.canCashOutMoney
            }
            
            // Preselects the card the server returns, with its label and logo.
            if (it.bankInfo != null) {
                val info = it.bankInfo as YyBankInfo?
                bankInfo = info
                binding.text2.text = bankInfo?.showBankInfo
                binding.imageView2.visibility = View.VISIBLE
                Glide.with(this).load(bankInfo?.bankLogo).into(binding.imageView2)
            }
        })
        
        // Preview response: shows the charge, stores actualMoney, then opens the SMS dialog with
        // these figures.
        viewModel.calcCashOutLiveData.observe(this, Observer { it ->
            Logger.info(
                "it is ${it}, ${it.code}, ${it.dialogShowCharge}, ${it.serviceCharge}, ${it.actualMoney} "
            )
            
            if (it.code == null || it.code != 0) {
                if (it.msg != null) {
                    Logger.info("calcCashOut _msg is ${it.msg}")
                    showTip(it.msg)
                }
                return@Observer
            }
            
            binding.text6.text = it.serviceCharge
            actualMoney = it.actualMoney
            
            showSmsDialog(it)
        })
        
        // Final confirmation. On success it dismisses the SMS dialog and opens the detail screen
        // for withdrawId, then closes this screen.
        viewModel.confirmLiveData.observe(this, Observer { it ->
            if (it.code == null || it.code != 0) {
                if (it.msg != null) {
                    Logger.info(" confirmWithdraw _msg is ${it.msg}")
                    showTip(it.msg)
                }
                return@Observer
            }
            if (smsCodeDialog !=null && smsCodeDialog!!.isShowing) {
                    smsCodeDialog?.dismiss()
            }
            YyCashOutDetailActivity.start(this, withdrawId)
            finish()
        })
        
        // Bank list response. The same result either refreshes the open popup or creates a new
        // one.
        viewModel.bankCardListLiveData.observe(this, Observer {
            if (it.code == null || it.code != 0) {
                if (it.msg != null) {
                    Logger.info("getBandBankList _msg is ${it.msg}")
                    showTip(it.msg)
                }
                return@Observer
            }
            //添加数据连接addBankBtn底部判断
            if (it.canAddBank == 1) {
                // When canAddBank is 1, a placeholder entry with isAdd set is appended as the last
                // row; selecting it launches the add-card screen.
                val bankInfo = YyBankInfo()
                bankInfo.isAdd = true
                val bankCardList = it.resList?.toMutableList() ?: ArrayList()
                bankCardList.add(bankInfo)
                
                // An open popup only gets new data, so repeated loads never stack popups.
                if (popupWindow != null && popupWindow!!.isShowing) {
                    cashOutAdapter.setData(bankCardList)
                    return@Observer
                }
                showBankPopup(binding.linearLayout2, bankCardList)
            } else {
                val bankCardList = it.resList?.toMutableList() ?: ArrayList()
                if (popupWindow != null && popupWindow!!.isShowing) {
                    cashOutAdapter.setData(bankCardList)
                    return@Observer
                }
                showBankPopup(binding.linearLayout2, bankCardList)
            }
        })
        
        // Reply to the SMS code request, which also creates the withdrawal and returns its id.
        viewModel.applyWithdrawLiveData.observe(this,Observer{
            if (it.code == null || it.code != 0) {
                // On failure the flag stays false, so submit cannot be enabled, and the code
                // button is made tappable again for a retry.
                smsSentFlag = false
                if (it.msg != null) {
                    Logger.info("requestVeriCode _msg is ${it.msg}")
                    showTip(it.msg)
                }
                smsCodeDialog?.setDialogSmsCodeEnable(true)
                return@Observer
            }
            // Success records the withdrawId that confirmWithdraw will need, then locks the code
            // button for 60 seconds.
            smsSentFlag = true
            withdrawId = it.withdrawId
            
            showTip(resources.getString(R.string.cash_out_sms_send))
            startCountDown(60)
            
            smsCodeDialog?.setDialogSmsCodeEnable(false)
        })
        
        // Common info: withdrawal notes and the minimum amount, shown as a hint in text5.
        viewModel.storeCommonLiveData.observe(this,Observer {
            Logger.info("it is ${it.yyInfo}")
            
            // On failure the fields keep their previous values, which are null on the first load.
            if (it.code == null || it.code != 0) {
                return@Observer
            }
            
            val yyInfo = it.yyInfo
            
            aipWithdrawNotes = yyInfo?.aipWithdrawNotes ?: ""
            
            // Falls back to 10000L when the server omits a minimum.
            minCashOut = yyInfo?.minCashOut ?: 10000L
            
            binding.text5.text =
                "(单次最小提现金额¥${Arith.getFormattedMoneyForYuan(
                    Arith.getMoney(
                        minCashOut
                    ), 2
                )}起)"
            
            
        })
    }
    
    /**
     * Builds a fresh SMS dialog for the current preview. Its code button requests a code, and its
     * submit button confirms with that code and withdrawId.
     */
    private fun showSmsDialog(calcCashOutV3Res: CalcCashOutV3Res) {

        // dialogShowCharge holds the requested cashOutMoney formatted to 2 decimals, not the
        // charge; the charge comes from the response.
        val  dialogShowCharge = Arith.getFormattedMoneyForYuan(
            Arith.getMoney(
                cashOutMoney
            ), 2
        )

        val serviceCharge = calcCashOutV3Res.serviceCharge
        
        val formattedMoneyForYuan =
            "￥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(actualMoney), 2)
        
        // May be null if no card is selected; it is passed to the dialog as is.
        val dialogBindPhone = bankInfo?.bindPhone
        smsCodeDialog = CashOutSmsCodeDialog(
            this,
            R.style.DialogStyle,dialogShowCharge,
            serviceCharge,
            formattedMoneyForYuan,
            dialogBindPhone
        )
        // Closing the dialog stops the countdown so it no longer updates a dismissed dialog.
        smsCodeDialog?.setOnDismissListener {
            try {
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        
        smsCodeDialog?.show()
        smsCodeDialog?.setDialogClick(View.OnClickListener { it ->
            when (it.id) {
                // Submit sends the typed code with the withdrawId from the last successful code
                // request.
                R.id.tv_dialog_sub -> {
                    viewModel.confirmWithdraw(
                        smsCodeDialog?.getSmsCode(),withdrawId)
    
                }
                // The button is disabled before the request to block double taps;
                // applyWithdrawLiveData re-enables it on failure.
                R.id.tv_get_sms_code -> {
                    smsCodeDialog?.setDialogSmsCodeEnable(false)
                    viewModel.requestVeriCode(cashOutMoney, bankInfo?.cardId)

                }
            }
        })
    
        // Submit is enabled only for a code of at least 4 characters after a code was sent: "123"
        // stays disabled, while "1234" is enabled only once smsSentFlag is true.
        smsCodeDialog?.setSmsClick { s ->
            smsCodeDialog?.setDialogSubEnable(s != null && s.length >= 4 && smsSentFlag == true)
        }
        // Reset for each new dialog, so a code sent for an earlier preview cannot enable this
        // dialog's submit.
        smsSentFlag = false
        smsCodeDialog?.setDialogSmsCodeEnable(true)
    }

    /**
     * Creates the card-selection popup with the adapter and list, then shows it at the bottom of
     * the screen with the background dimmed.
     */
    private fun showBankPopup(view: View, bankCardList: MutableList<YyBankInfo>) {
        val inflate: PopCashOutSelectBankBinding = PopCashOutSelectBankBinding.inflate(layoutInflater)
        // A new popup replaces the field each time; callers reach this only when no popup is
        // showing.
        popupWindow = PopupWindow(
            inflate.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.isFocusable = true
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.setAnimationStyle(R.style.DialogCashOutAnim)
        // The anchor's on-screen y position is used as a negative offset when the popup is placed.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        cashOutAdapter = CashOutBankAdapter(this, bankCardList)
        inflate.bankList.setLayoutManager(LinearLayoutManager(this))
        inflate.bankList.setAdapter(cashOutAdapter)
        inflate.closeView.setOnClickListener(View.OnClickListener { popupWindow!!.dismiss() })
        // The footer button opens bank management in selection mode; its result arrives with
        // BANK_MANAGEMENT_REQUEST_CODE.
        inflate.addBankView.setOnClickListener {
            YyBankManagementActivity.launch(this, BANK_MANAGEMENT_REQUEST_CODE, true)
        }
        popupWindow!!.showAtLocation(view, Gravity.BOTTOM or Gravity.LEFT, 0, -location[1])
        // Dims the window to 0.7 alpha; the dismiss listener restores 1f however the popup is
        // closed.
        DensityUtils.setBackgroundAlpha(this,0.7f)
        popupWindow!!.setOnDismissListener {
            DensityUtils.setBackgroundAlpha(this,1f)
        }
        // Rows are ignored unless the popup is still showing. The add placeholder launches the
        // add-card screen, while a real card is selected and closes the popup.
        cashOutAdapter.setOnBankSelectListener(object : CashOutBankAdapter.OnBankSelectListener {
            override fun onSelect(bankInfo: YyBankInfo) {
                if (bankInfo == null || popupWindow == null || !popupWindow!!.isShowing) {
                } else {
                    if (bankInfo.isAdd) {
                        YyAddBankActivity.launcher.launch(this@YyCashOutActivity, BANK_CARD_ADD_REQUEST_CODE)
                    } else {
                        updateBankInfo(bankInfo)
                        popupWindow!!.dismiss()
                    }
                }
            }
        })
    }
    
    
    /**
     * Selects a card and shows its label and logo; null input returns and leaves everything
     * unchanged.
     */
    private fun updateBankInfo(bankInfoTemp: YyBankInfo?) {
        if (bankInfoTemp == null) {
            return
        }
        bankInfo = bankInfoTemp
        binding.text2.text = bankInfo?.showBankInfo
        binding.imageView2.visibility = View.VISIBLE
        Glide.with(this).load(bankInfo?.bankLogo).into(binding.imageView2)
        // Re-checks the submit button against the minimum, as in the text watcher.
        val text = binding.editText.text.toString()
        var amount = text.trim()
        binding.text7.isEnabled = !TextUtils.isEmpty(amount) && amount
            .toDouble() > Arith.getMoney(minCashOut)
    }
    
    
    /**
     * Counts down the resend label; a count of zero or less does nothing.
     */
    private fun startCountDown(seconds: Int) {
        if (seconds <= 0) {
            return
        }
        // Any previous timer is cancelled, so only one countdown ever updates the dialog.
        countDownTimer?.cancel()
        // The extra 100 ms makes the first tick read 60100 ms, which shows "60S" rather than "59S"
        // for 60 seconds.
        countDownTimer = object : CountDownTimer(
            (seconds * 1000 + 100).toLong(), 1000
        ) {
            // The label is updated only while the dialog is showing.
            override fun onTick(millisUntilFinished: Long) {
                if (smsCodeDialog != null && smsCodeDialog!!.isShowing) {
                    smsCodeDialog?.setSmsCodeText((millisUntilFinished / 1000).toInt().toString() + "S")
                }
            }
            
            // Restores the get-code text and re-enables the button so a new code can be requested.
            override fun onFinish() {
                countDownTimer = null
                smsCodeDialog?.setSmsCodeText(resources.getString(R.string.cash_out_sms_get))
                smsCodeDialog?.setDialogSmsCodeEnable(true)
            }
        }
        countDownTimer!!.start()
    }
    
    /**
     * Stops the timer so no tick touches views after the activity is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
    
    /**
     * Distinct request codes let onActivityResult tell the management and add-card results apart.
     */
    companion object {
        private const val BANK_MANAGEMENT_REQUEST_CODE = 0x1002
        private const val BANK_CARD_ADD_REQUEST_CODE = 0x1001
    }
}
