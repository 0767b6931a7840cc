/*
 * A fragment for recharging a member's cash balance. It shows the current balance and owning
 * community from the view model's balance response. The user either types a custom amount or picks
 * a concession package from a two-column grid, and the request goes to viewModel.cashRecharge. On
 * success the host activity finishes with the new balance and the chosen community. The amountMode
 * flag decides which source is used: focusing the amount field clears the package selection, and
 * tapping a package clears the field. observeViewModel must run before the submit button is
 * tapped, and uid comes from the arguments set by newInstance.
 */
package com.velnetro.risense_store.balance.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytaza.server.packet.store.dto.CommunityDto
import com.cytaza.server.packet.store.response.balance.BalanceModifyReponse
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseFragment2
import com.velnetro.risense_store.recharge.freetype.adapter.RechargeConcessionAdapter
import com.velnetro.risense_store.recharge.viewmodel.RechargeBalanceViewModel
import com.velnetro.risense_store.binding.ScrollListFormBinding
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter
import com.velnetro.risense_store.common.utils.Arith
import com.velnetro.risense_store.common.weight.GridDividerItemDecoration
import com.velnetro.risense_store.mvvm.balance.community.activity.BelongCommunityActivity
import com.yanzhenjie.loading.Utils
import app.util.ViewUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 充现金
 */
class CashRechargeFragment : BaseFragment2<ScrollListFormBinding>() {
    /**
     * Set only in observeViewModel, so tapping label4 before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RechargeBalanceViewModel
    /**
     * Holds the last response whose code was 0. Non-null means balance info has loaded, which both
     * the community picker and submit require.
     */
    private var balanceResponse: BalanceModifyReponse? = null
    private var uid: Long = 0
    /**
     * Null means no community is chosen, and submission is refused while it stays null.
     */
    private var communityId: Long? = null
    private var communityName: String? = null
    /**
     * Built lazily, so activity!! is evaluated on first use rather than at construction, when the
     * fragment may not be attached yet.
     */
    private val adapterLazy: RechargeConcessionAdapter by lazy {
        RechargeConcessionAdapter(
            activity!!,
            object : RechargeConcessionAdapter.OnRechargeItemClickListener {
                override fun onItemClick(position: Int) {
                    val itemData = requireAdapter().getItem(position)
                    // Keeps a single selection. A previously selected item (selectedPosition -1
                    // means none) is cleared before this one is marked. Tapping an already
                    // selected item changes nothing here but still switches to package mode below.
                    if (!itemData.selected) {
                        val selectedPosition = requireAdapter().selectedPosition
                        if (selectedPosition != -1 && position != selectedPosition) {
                            requireAdapter().getItem(selectedPosition).selected = false
                            requireAdapter().notifyDataSetChanged()
                        }
                        requireAdapter().getItem(position).selected = true
                        requireAdapter().notifyDataSetChanged()
                    }

                    ViewUtils.hideSoftInput(binding.nameInput)
                    amountMode = false
                    binding.nameInput.setText("")
                    binding.nameInput.clearFocus()
                    binding.section2.requestFocus()
                    // Submit is enabled only for a package with a positive saleAmount; a null or 0
                    // saleAmount keeps it disabled.
                    binding.label4.isEnabled = itemData.saleAmount != null && itemData.saleAmount!! > 0
                }
            })
    }
    /**
     * True means the amount comes from nameInput; false means it comes from the selected package.
     */
    private var amountMode = true

    companion object {
        /**
         * The uid is stored under "uid" and read back in onActivityCreated.
         */
        fun newInstance(uid: Long): CashRechargeFragment {
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            val fragment = CashRechargeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigns the shared binding field that every other method of this fragment reads.
     */
    override fun inflateView(inflater: LayoutInflater, group: ViewGroup?): View {
        val _binding = ScrollListFormBinding.inflate(inflater, group, false)
        binding = _binding
        return binding.root
    }

    private fun requireAdapter(): RechargeConcessionAdapter {
        return adapterLazy
    }

    /**
     * Both observers use the fragment itself as lifecycle owner and write into the same fields
     * read by the click handlers.
     */
    fun observeViewModel(viewModel: RechargeBalanceViewModel) {
        this.viewModel = viewModel
        //余额信息
        viewModel.balanceInfoLiveData.observe(this,
            Observer { reponse ->
                if (reponse.code == null)
                    return@Observer
                // Responses with a null or nonzero code are ignored, leaving the previous
                // balanceResponse and UI unchanged.
                if (!(reponse.code == 0))
                    return@Observer
                this.balanceResponse = reponse
                //充值余额
                if (reponse.userBalance != null) {
                    // userBalance is converted by Arith and formatted to two decimals inside the
                    // unit_yuan string.
                    binding.label2.text = String.format(
                        resources.getString(R.string.unit_yuan),
                        Arith.getFormattedMoneyForYuan(Arith.getMoney(reponse.userBalance), 2)
                    )
                } else {
                    binding.label2.text = resources.getString(R.string.un_cash_amount)
                }
                //归属社区
                this.communityId = reponse.communityId
                if (reponse.belongCommunity != null) {
                    binding.label1.text = reponse.belongCommunity
                    this.communityName = reponse.belongCommunity
                } else {
                    binding.label1.text = resources.getString(R.string.recharge_belongs_to)
                }

                // A hideInput of 0 shows the custom amount section1; null or any other value hides
                // it.
                var isNewMemberValue = false

                if (reponse.hideInput != null) {
                    isNewMemberValue = reponse.hideInput == 0
                }

                val finalIsNewMemberValue = isNewMemberValue

                //隐藏自定义金额
                if (isNewMemberValue) {
                    binding.section1.visibility = View.VISIBLE
                } else {
                    binding.section1.visibility = View.GONE
                }

                val hasConcessions =
                    !reponse.concessionList.isNullOrEmpty()

                // Without custom input, scrollContainer and section3 show only when packages
                // exist, and section4 shows otherwise. With custom input, both are visible and
                // section4 is hidden.
                binding.scrollContainer.visibility = when {
                    !finalIsNewMemberValue && hasConcessions -> View.VISIBLE
                    !finalIsNewMemberValue && !hasConcessions -> View.GONE
                    else -> View.VISIBLE
                }
                binding.section3.visibility = when {
                    !finalIsNewMemberValue && hasConcessions -> View.VISIBLE
                    !finalIsNewMemberValue && !hasConcessions -> View.GONE
                    else -> View.VISIBLE
                }

                binding.section4.visibility = when {
                    !finalIsNewMemberValue && hasConcessions -> View.GONE
                    !finalIsNewMemberValue && !hasConcessions -> View.VISIBLE
                    else -> View.GONE
                }
                //套餐列表
                if (reponse.concessionList != null) {
                    binding.list.visibility = View.VISIBLE
                    requireAdapter().setData(reponse.concessionList)
                } else {
                    binding.list.visibility = View.GONE
                }
            })

        //充值成功
        viewModel.modifyBalanceLiveData.observe(this, Observer { response ->
            if (response.code == null)
                // The same code filter applies as for balance info: only code 0 counts as success.
                return@Observer
            if (!(response.code == 0))
                return@Observer
            val intent = Intent()
            baseActivity?.showTip(resources.getString(R.string.recharge_success))
            // The result carries the new balance and a CommunityDto built from the current
            // community fields, with false (0 == 1) as its third value.
            intent.putExtra("balance", response.balance)
            intent.putExtra(
                "selectCommunity",
                CommunityDto(
                    this.communityId,
                    this.communityName, 0 == 1
                )
            )
            // setResult comes before finish so the caller receives RESULT_OK with this intent.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {
            // The uid falls back to 0 when no value was stored.
            this.uid = arguments!!.getLong("uid", 0)
        }

        //归属社区
        binding.label1.setOnClickListener {
            if (this.balanceResponse != null) {
                // The picker receives the current community, 0 and the uid; its choice comes back
                // through onActivityResult.
                BelongCommunityActivity.launcher.startFromFragment(
                    this,
                    communityId,
                    communityName,
                    0,
                    this.uid
                )
            } else {
                baseActivity?.showTip(resources.getString(R.string.recharge_uin_system))
            }
        }

        //用户输入控制
        val filters = arrayOfNulls<InputFilter>(1)
        // The money filter is built with 100000.0, and the new array replaces any filters the
        // field already had.
        filters[0] = MoneyInputFilter(100000.0)
        binding.nameInput.filters = filters
        binding.nameInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focusing the field switches to amount mode and deselects any package. Submit
                    // stays disabled until a positive amount is typed.
                    amountMode = true
                    val selectedPosition = requireAdapter().selectedPosition
                    if (selectedPosition != -1) {
                        requireAdapter().getItem(selectedPosition).selected = false
                        requireAdapter().notifyDataSetChanged()
                        binding.label4.isEnabled = false
                    }
                }
            }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the parsed text is above zero, so an empty field
                // or "0" disables it.
                if (s.toString().length > 0) {
                    binding.label4.isEnabled = s.toString().toDouble() > 0
                } else {
                    binding.label4.isEnabled = false
                }
            }
        })

        binding.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length: Int = s?.length ?: 0
                // Shows the characters left out of 100; for example, 30 typed gives "70".
                binding.label3.text = (100 - length).toString()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        //套餐列表
        binding.list.layoutManager = GridLayoutManager(
            baseActivity, 2
        ).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Nested scrolling is turned off for the grid, so it does not handle nested scroll
        // gestures itself.
        binding.list.isNestedScrollingEnabled = false
        binding.list.adapter = requireAdapter()
        // Two spans with 12dp spacing, converted to pixels for the current density.
        binding.list.addItemDecoration(
            GridDividerItemDecoration(
                2, Utils.dip2px(
                    this.baseActivity, 12f
                ).toInt(), 0, 0, 0
            )
        )

        //提交充值
        binding.label4.setOnClickListener {
            if (this.balanceResponse == null) {
                baseActivity?.showTip(resources.getString(R.string.recharge_uin_system))
                return@setOnClickListener
            }
            // An empty remark is sent as null rather than as an empty string.
            val message =
                if (binding.contentInput.text.toString().isEmpty()) null else binding.contentInput.text
                    .toString()
            var amount: Long? = 0
            var concessionId: Long? = null
            if (amountMode) {
                if (binding.nameInput.text.toString().isEmpty()) {
                    baseActivity?.showTip(resources.getString(R.string.recharge_enter_an_amount))
                    return@setOnClickListener
                }
                val s = binding.nameInput.text.toString().toDouble()
                // BigDecimal(s) takes the exact binary value of the double and rounds it half up
                // to two decimals; for example, 7.125 becomes 7.13.
                var b = BigDecimal(s).setScale(2, RoundingMode.HALF_UP).toDouble()
                Log.e("TAG", "onActivityCreated: 提交金额 + $b" )
                // A community is required in both modes. Here it is checked after the amount has
                // already been parsed.
                if (this.communityId == null) {
                    baseActivity?.showTip(resources.getString(R.string.tip_belongs_to))
                    return@setOnClickListener
                }
                // Arith.getLongMoney converts the rounded amount to a Long, and a null or
                // non-positive result is rejected.
                amount = Arith.getLongMoney(b)
                if (amount == null || amount <= 0) {
                    baseActivity?.showTip(resources.getString(R.string.recharge_hint3))
                    return@setOnClickListener
                }
            } else {
                val selectedPosition = requireAdapter().selectedPosition
                // Package mode needs a selection; -1 means none is selected.
                if (selectedPosition == -1) {
                    baseActivity?.showTip(resources.getString(R.string.recharge_enter_an_amount))
                    return@setOnClickListener
                }
                val itemData = requireAdapter().getItem(selectedPosition)
                if (this.communityId == null) {
                    baseActivity?.showTip(resources.getString(R.string.tip_belongs_to))
                    return@setOnClickListener
                }
                // The package's rechargeAmount is sent, not its saleAmount, along with its
                // concessionId. Amount mode leaves concessionId null.
                amount = itemData.rechargeAmount
                concessionId = itemData.concessionId
            }
            // The outcome arrives through modifyBalanceLiveData, which is observed in
            // observeViewModel.
            viewModel.cashRecharge(
                this.uid,
                amount,
                concessionId,
                message,
                communityId
            )
        }
    }

    /**
     * 归属社区
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK replies with request code 100 are treated as a community choice.
        if (Activity.RESULT_OK != resultCode)
            return
        if (100 != requestCode)
            return

        // The chosen community is read from the "selectCommunity" extra.
        val communityDto = data?.getSerializableExtra("selectCommunity") as CommunityDto
        // A null communityId clears both fields and shows the default label. An id without a name
        // keeps the id, clears the name and also shows the default label.
        val text = if (communityDto.communityId == null) {
            //系统会员
            this.communityId = null
            this.communityName = null
            resources.getString(R.string.recharge_belongs_to)
        } else {
            //社区会员
            this.communityId = communityDto.communityId
            if (communityDto.communityName != null) {
                this.communityName = communityDto.communityName
                communityDto.communityName
            } else {
                this.communityName = null
                resources.getString(R.string.recharge_belongs_to)
            }
        }
        binding.label1.text = text
    }
}
