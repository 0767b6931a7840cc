/*
 * A balance recharge form for one user, whose uid comes from the fragment arguments. It takes an
 * amount and an optional note, and the user picks a community and a free type in child activities.
 * The shared fields balanceInfo, communityId, communityName and freeType are filled from the view
 * model's balance response and from activity results, and the submit click reads them all.
 * bindViewModel must run before submit, because it is the only place viewModel is assigned. A
 * successful submission returns the new balance and the current community to the host activity,
 * then finishes it.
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
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.dto.CommunityDto
import com.cytaza.server.packet.store.response.balance.BalanceModifyReponse
import com.cytaza.server.packet.store.response.balance.FreeTypeBean
import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse
import com.google.gson.Gson
import com.velnetro.risense_store.R
import com.velnetro.risense_store.binding.ScrollEditFormBinding
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter
import com.velnetro.risense_store.common.utils.Arith
import com.velnetro.risense_store.mvvm.balance.community.activity.BelongCommunityActivity
import com.velnetro.risense_store.mvvm.balance.recharge_balance.activity.SelectFreeTypeActivity
import com.velnetro.risense_store.base.BaseFragment2
import com.velnetro.risense_store.recharge.viewmodel.RechargeBalanceViewModel
import java.math.BigDecimal

class BalanceRechargeFragment : BaseFragment2<ScrollEditFormBinding>() {
    companion object {
        /**
         * The uid is stored under "uid", which onViewCreated reads back; without arguments uid
         * stays 0.
         */
        fun newInstance(uid: Long): BalanceRechargeFragment {
            val arguments = Bundle()
            arguments.putLong("uid", uid)
            val fragment = BalanceRechargeFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Assigned only by bindViewModel; reading this lateinit field before then throws.
     */
    private lateinit var viewModel: RechargeBalanceViewModel
    private var uid: Long = 0

    /**
     * Set by a balance response with code 0, or replaced by the JSON returned from the free type
     * picker; while null, the community picker and submit only show a tip.
     */
    private var balanceInfo: BalanceModifyReponse? = null

    /**
     * A null communityId means no community is selected, and submit refuses it.
     */
    private var communityId: Long? = null
    private var communityName: String? = null

    /**
     * Set only from a request-1000 result; submit requires it.
     */
    private var freeType: FreeTypeBean? = null

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View = ScrollEditFormBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            uid = getLong("uid")
        }
        val filter: MutableList<InputFilter> = ArrayList()
        filter.add(MoneyInputFilter(100000.0))
        // Assigning filters replaces any filters already on the amount field with this single one.
        binding.nameInput.filters = filter.toTypedArray()

        binding.label1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null == balanceInfo) {
                    baseActivity?.showTip(resources.getString(R.string.train_recharge_func))
                } else {
                    // result comes back in onActivityResult with request code 100
                    BelongCommunityActivity.launcher.startFromFragment(this@BalanceRechargeFragment, communityId, communityName, 0, uid)
                }
            }
        })

        binding.section2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker opens only when the free type list is non-empty; the whole response
                // goes as JSON and comes back as "responseStr" under request code 1000.
                if (null != balanceInfo && null != balanceInfo?.freeTypeList && !balanceInfo?.freeTypeList.isNullOrEmpty()) {
                    balanceInfo?.let {
                        val toJson = Gson().toJson(balanceInfo)
                        Logger.d("freeTypeList string is  $toJson")
                        SelectFreeTypeActivity.Launcher.start(this@BalanceRechargeFragment, toJson, 1000)
                    }
                }
            }
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    // The text is scaled to a Long before Arith.getmoney, for example "12.5"
                    // becomes 1250; label5 is enabled only when the result is positive.
                    val money = Arith.getmoney((s.toString().toDouble() * 100).toLong())
                    binding.label5.isEnabled = money > 0
                } else {
                    binding.label5.isEnabled = false
                }
            }
        })

        binding.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The remaining count is 100 minus the current length, so 30 typed characters show
                // 70.
                val size = s?.length ?: 0
                val remainCount = 100 - size
                binding.label4.text = remainCount.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // The checks run in order: response loaded, amount entered, community chosen, free type
        // chosen, positive total; the first failure shows its tip and stops.
        binding.label5.setOnClickListener {
            if (balanceInfo == null) {
                baseActivity?.showTip(resources.getString(R.string.train_recharge_func))
                return@setOnClickListener
            }
            val length = binding.nameInput.text.toString().length
            if (length == 0) {
                baseActivity?.showTip(resources.getString(R.string.train_recharge_input))
                return@setOnClickListener
            }
            var money = binding.nameInput.text.toString().toDouble()
            // The amount is rounded half-up to two decimals, so 3.456 becomes 3.46.
            val b = BigDecimal(money)
            money = b.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            Log.e("TAG", "onActivityCreated: 提交金额 + $money")
            val totalPrice = Arith.getLongMoney(money)
            // An empty note is sent as null rather than an empty string.
            val content = if (binding.contentInput.text.toString().isEmpty()) null else binding.contentInput.text.toString()
            if (communityId == null) {
                baseActivity?.showTip(resources.getString(R.string.please_select_belong_to_xiaoqu))
                return@setOnClickListener
            }
            if (freeType == null) {
                baseActivity?.showTip(resources.getString(R.string.pls_select_tc_type))
                return@setOnClickListener
            }
            // Only a positive total is submitted, together with the chosen free type's typeId.
            if (null != totalPrice && totalPrice > 0) {
                viewModel.oldToNew(uid, totalPrice, content, communityId, freeType?.typeId)
            } else {
                baseActivity?.showTip(resources.getString(R.string.balance_input_tip))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with data is handled; other results leave the state unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                // Community picker result: a null id clears both id and name, and an id without a
                // name keeps the id but shows the none label.
                val communityDto = data.getSerializableExtra("selectCommunity") as CommunityDto
                if (communityDto.communityId == null) {
                    communityId = null
                    communityName = null
                    binding.label1.setText(resources.getString(R.string.none))
                } else {
                    communityId = communityDto.communityId
                    if (null != communityDto.communityName) {
                        communityName = communityDto.communityName
                        binding.label1.setText(communityDto.communityName)
                    } else {
                        communityName = null
                        binding.label1.setText(resources.getString(R.string.none))
                    }

                }

            }else if(1000 == requestCode){
                // Free type result: the returned response JSON replaces balanceInfo, so the next
                // picker launch sends that state.
                freeType =  data.getSerializableExtra("selected_type") as FreeTypeBean
                val responseStr = data.getStringExtra("responseStr")
                if (null!= responseStr){
                    balanceInfo =  Gson().fromJson<BalanceModifyReponse>(responseStr,BalanceModifyReponse::class.java)
                }
                if(null != freeType){
                    binding.label3.text = freeType?.freeTypeName
                    Logger.d("freeList is ${balanceInfo?.freeTypeList}")
                }
            }
        }

    }

    /**
     * Both observers use the fragment as lifecycle owner, and responses whose code is null or
     * non-zero are ignored.
     */
    fun bindViewModel(viewModel: RechargeBalanceViewModel) {
        this.viewModel = viewModel
        viewModel.balanceInfoLiveData.observe(this, Observer<BalanceModifyReponse> {
            if (it.code == null || it.code != 0) {
                return@Observer
            }
            balanceInfo = it
            if (it.userBalance != null) {
                // userBalance is converted by Arith.getMoney and then shown with two decimals in
                // the balance text.
                val money = Arith.getMoney(it.userBalance)
                binding.label2.setText(String.format(getString(R.string.balance_after_recharge, Arith.getFormattedMoneyForYuan(money, 2))))
            } else {
                binding.label2.setText("${resources.getString(R.string.no_balance_recharge)}")
            }
            // communityId always takes the server value, even null, and communityName follows
            // belongCommunity, cleared when it is absent.
            communityId = it.communityId
            if (it.belongCommunity != null) {
                binding.label1.text = it.belongCommunity
                communityName = it.belongCommunity
            } else {
                communityName = null
                binding.label1.text = resources.getString(R.string.none)
            }
            // A null or empty free type list hides scrollContainer and section4 and shows
            // section3; a non-empty list does the reverse.
            val freeList = it.freeTypeList.isNullOrEmpty()
            binding.scrollContainer.visibility = if (freeList) View.GONE else View.VISIBLE
            binding.section4.visibility = if (freeList) View.GONE else View.VISIBLE
            binding.section3.visibility = if (freeList) View.VISIBLE else View.GONE
        })
        // Success sends the new balance and a CommunityDto of the current selection under
        // "selectCommunity", the key read for request 100, then finishes the activity.
        viewModel.oldToNewLiveData.observe(this, Observer<ModifyBalanceResponse> {
            if (it.code == null || it.code != 0) {
                return@Observer
            }
            val intent = Intent()
            baseActivity?.showTip(resources.getString(R.string.recharge_success))
            intent.putExtra("balance", it.balance)
            intent.putExtra("selectCommunity", CommunityDto(communityId, communityName,false))
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        })
    }

}
