/*
 * Lists the user's bank cards, lets the user unbind one after a confirmation dialog, and opens
 * YyAddBankActivity to add one. CashOutViewModel fetches the list and performs the unbind, and its
 * LiveData callbacks update the screen and reload the list. The screen tracks which cards were
 * added or deleted while it is open. The overridden finish hands those changes back to the
 * activity that started it for a result.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.response.yyunion.YyBankInfo
import com.google.gson.Gson
import com.velnetro.risense_store.R
import com.velnetro.risense_store.binding.ActivityYyBankManagementBinding
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.weight.CustomDialog
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.adapter.BankCardAdapter
import com.velnetro.risense_store.certification.viewmodel.CashOutViewModel

class YyBankManagementActivity : BaseActivity2() {
    private val binding by lazy { ActivityYyBankManagementBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this).get(CashOutViewModel::class.java) }
    private lateinit var bankCardAdapter: BankCardAdapter
    /**
     * This is set only when the user confirms an unbind, and it is read back when the unbind
     * succeeds so the right id can be recorded.
     */
    private var selectedBankId: Long? = null
    private var selectedBankInfo: YyBankInfo? = null

    /**
     * These flags and the id list build up during the screen's lifetime, and they are read only in
     * finish to build the result Intent.
     */
    private var hasDeletedBank = false
    private var fromCashOut = false
    private var hasAddedBank = false
    private val deletedCardIds = mutableListOf<Long>()

    companion object {
        // Callers must handle the result in onActivityResult using their own requestCode; the
        // fromCashOut flag decides whether adding a card closes this screen immediately.
        fun launch(activity: Activity, requestCode: Int, fromCashOut: Boolean) {
            val intent = Intent()
            intent.setClass(activity, YyBankManagementActivity::class.java)
            intent.putExtra("fromCashOut", fromCashOut)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StatusBarCompat.translucentStatusBar(this, true, binding.titleBar)
        StatusBarCompat.setDarkIconMode(this)

        binding.ivBack.setOnClickListener {
            finish()
        }

        // 4097 is the request code for adding a bank card
        binding.linAdd.setOnClickListener {
            YyAddBankActivity.launcher.launch(this, 4097)
        }

        bankCardAdapter = BankCardAdapter()
        binding.rvBankCard.layoutManager = LinearLayoutManager(this)
        binding.rvBankCard.adapter = bankCardAdapter

        bankCardAdapter.setUnbindCallback(object : BankCardAdapter.UnbindCallback {
            override fun onUnbind(bankCardId: Long?) {
                showDeleteConfirmDialog(bankCardId)
            }
        })
        // The flag is read before the list is requested, so it is set before any add result can
        // come back.
        fromCashOut = intent.getBooleanExtra("fromCashOut", false)
        viewModel.getYyBankList()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.bankCardListLiveData.observe(this) {
            when (it.code) {
                0 -> {
                    // When canAddBank equals 1, the add button is shown; any other value hides it
                    // and shows linTs instead.
                    if (1 == it.canAddBank) {
                        binding.linAdd.visibility = View.VISIBLE
                        binding.linTs.visibility = View.GONE
                    } else {
                        binding.linAdd.visibility = View.GONE
                        binding.linTs.visibility = View.VISIBLE
                    }
                    // The list is replaced only on code 0; on any other code the old list stays
                    // and only a tip is shown.
                    bankCardAdapter.setData(it.resList)
                }

                else -> it.msg?.also {
                    Logger.log("bandBank list is fail msg is $it")
                    showTip(it)
                }
            }

        }
        viewModel.unbindLiveData.observe(this) {
            when (it.code) {
                0 -> {
                    showTip(resources.getString(R.string.certification_remove_card_success))
                    hasDeletedBank = true
                    // A successful unbind records the confirmed card id once per success; a null
                    // id marks the deletion but adds nothing to the list.
                    selectedBankId?.also {
                        deletedCardIds.add(it)
                    }
                    // The list is reloaded so the removed card disappears from the adapter.
                    viewModel.getYyBankList()
                }

                else -> it.msg?.also {
                    Logger.log("unBandBank is fail msg is $it")
                    showTip(it)
                }
            }
        }
    }

    /**
     * The card is unbound only on the positive click; cancelling just closes the dialog and leaves
     * the state unchanged.
     */
    private fun showDeleteConfirmDialog(id: Long?) {
        val dialog = CustomDialog(this)
        dialog.setMessage(resources.getString(R.string.certification_remove_card_hint))
        dialog.setMessageColor(resources.getColor(R.color.c_111111))
        dialog.setNegtive(resources.getString(R.string.cancel))
        dialog.setPositive(resources.getString(R.string.certification_remove))
        dialog.setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {

            override fun onPositiveClick() {
                // The id is stored before the request so the unbind observer can match the success
                // to this card.
                selectedBankId = id
                viewModel.unBindBank(selectedBankId)
                dialog.dismiss()
            }

            override fun onNegativeClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * An added card takes precedence, so if both an add and a delete happened, only bankInfo and
     * hasAddBank are returned. If neither happened, no result is set and the caller gets the
     * default result.
     */
    override fun finish() {
        val resultIntent = Intent()
        if (hasAddedBank == true) {
            resultIntent.putExtra("bankInfo", selectedBankInfo)
            resultIntent.putExtra("hasAddBank", true)
            setResult(RESULT_OK, resultIntent)
        } else if (hasDeletedBank) {
            resultIntent.putExtra("hasDeleteBank", true)
            val deleteCardArray = deletedCardIds.toTypedArray()
            val gson = Gson()
            // The deleted ids are sent as a JSON array string, for example cards 12 and 15 become
            // [12,15].
            resultIntent.putExtra("deleteCardList", gson.toJson(deleteCardArray))
            setResult(RESULT_OK, resultIntent)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // The add screen returns the new card in the bankInfo extra.
                4097 -> {
                    hasAddedBank = true
                    selectedBankInfo = data.getSerializableExtra("bankInfo") as YyBankInfo
                    // When opened from cash-out, the screen closes at once so the new card goes
                    // straight back to the caller; otherwise it stays open and refreshes the list.
                    if (fromCashOut) {
                        finish()
                    } else {
                        viewModel.getYyBankList()
                    }
                }
            }
        }
    }
}
