/*
 * Shows and edits a store's payment-authorization details. On creation it requests the current
 * authorization from AuthViewModel, and the observed status decides whether to fill the form (from
 * a locally saved JSON copy or from the server response), jump to the second step, or hand off to
 * another screen and finish. Address and store type come back from picker activities through
 * onActivityResult under request codes 4096 and 4097 and are written into mStoreAuthBean.
 * Submitting checks the three fields, copies them into the bean, may save the whole response to
 * MmkvStore keyed by user id, and opens the second step under request code 4098.
 */
package com.velnetro.risense_store.mvvm.auth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.dto.StoreAuthBean
import com.cytaza.server.packet.store.dto.StorePayAuthResponse
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.mvvm.auth.AuthViewModel
import com.velnetro.risense_store.binding.FormScrollBinding
import com.velnetro.risense_store.common.AppContext
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.presenter.activity.PayOcrAuthFailActivity
import com.velnetro.risense_store.presenter.activity.SelectPlaceActivity
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean
import app.util.MmkvStore

class StorePayAuthFirstActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, fromActivity: Int) {
            Intent().apply {
                setClass(activity, StorePayAuthFirstActivity::class.java)
                putExtra("from_activity", fromActivity)
            }.also {
                activity.startActivityForResult(it, requestCode)
            }
        }
    }

    private var storeType: Int? = null

    private var longitude: Double? = null//经度
    private var latitude: Double? = null//纬度
    private var mStorePayAuthResponse: StorePayAuthResponse? = null
    private var mRefuseReason: String? = null//拒绝原因

    private var mAuthStatus: Int? = null//授权状态
    private var mStoreAuthBean: StoreAuthBean? = null
    private var mSaveString: String? = null
    /**
     * Set to true when the form was filled from server data (status 3), which stops the submit
     * handler from writing the response to MmkvStore.
     */
    private var mNotNeedUpdate: Boolean = false
    /**
     * Read once in onCreate and used only for its userId, which forms the storage key
     * "store_pay_auth<userId>". If the bean is null, the key ends in "null".
     */
    private var mAccountBean: UserAccountBean? = null

    private val binding: FormScrollBinding by lazy {
        FormScrollBinding.inflate(layoutInflater)
    }
    private fun observeViewModel() {
        // Shows the progress indicator while the state is Loading and hides it for any other
        // state.
        authViewModel.loadState.observe(this, Observer {
            if (it is LoadState.Loading)
                showProgress("", null)
            else
                hideLoading()
        })

        authViewModel.storePayAuthResult.observe(this, Observer {
            // Only code 0 is treated as success. Any other code shows its message as a tip, if one
            // is present.
            when (it.code) {
                0 -> {
                    mStorePayAuthResponse = it
                    mAuthStatus = it.authStatus
                    Logger.log("mStorePayAuthResponse = $mStorePayAuthResponse")
                    Logger.log("mAuthStatus = $mAuthStatus")
                    when (mAuthStatus) {
                        //使用本地保存的数据
                        1 -> {
                            Logger.log("accountBean = ${mAccountBean?.userId}")
                            mSaveString = MmkvStore.getString("store_pay_auth${mAccountBean?.userId}")
                            Logger.log("mSaveString = $mSaveString")
                            if (!TextUtils.isEmpty(mSaveString)) {
                                mStorePayAuthResponse = StorePayAuthResponse.parseJsonString(mSaveString)
                            }
                            mNotNeedUpdate = false
                            showStorePayInfo()
                        }
                        //使用服务器端来的数据
                        3 -> {
                            mNotNeedUpdate = true
                            showStorePayInfo()
                        }
                        6 -> {
                            // The form is skipped. The response goes straight to the second step
                            // under 4098, and its result is handled in onActivityResult.
                            StorePayAuthSecondActivity.startForResult(this, mStorePayAuthResponse, 4098, 2)
                        }
                        7 -> {
                            PayOcrAuthFailActivity.start(this)
                            finish()
                        }
                        2,8,9,10 -> {
                            StorePayAuthOtherActivity.start(this)
                            finish()
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    it.msg?.also {
                        Logger.log("msg is $it")
                        showTip(it)
                    }
                }
            }
        })
    }

    private fun setStoreTypeHint() {
        // Maps codes 1 to 6 to their display strings. Any other value, including null or the -1
        // left by a missing picker result, clears the field.
        binding.editText3.setText(
                when (storeType) {
                    1 -> resources.getString(R.string.store_type_code_1)
                    6 -> resources.getString(R.string.store_type_code_6)
                    2 -> resources.getString(R.string.store_type_code_2)
                    5 -> resources.getString(R.string.store_type_code_5)
                    4 -> resources.getString(R.string.store_type_code_4)
                    3 -> resources.getString(R.string.store_type_code_3)
                    else -> ""
                }
        )
    }

    /**
     * Does nothing while mStorePayAuthResponse is null, so mStoreAuthBean stays null and the later
     * safe-call writes from the pickers and from submit are dropped.
     */
    private fun showStorePayInfo() {
        mStorePayAuthResponse?.also {
            //是否被拒绝
            if (!TextUtils.isEmpty(it.refuseReason)) {
                mRefuseReason = it.refuseReason
                binding.textView3.text = String.format(resources.getString(R.string.pay_auth_refuse_reason), it.refuseReason)
                binding.linearLayout5.visibility = View.VISIBLE
                binding.view2.visibility = View.GONE
            } else {
                mRefuseReason = null
                binding.linearLayout5.visibility = View.GONE
                binding.view2.visibility = View.VISIBLE
            }
            mStoreAuthBean = it.storeAuthBean
            Logger.log("showStorePayInfo: mStoreAuthBean = $mStoreAuthBean")
            binding.editText2.setText(mStoreAuthBean?.storeName ?: "")
            // Places the cursor after the last character of the store name, or at 0 when there is
            // none.
            binding.editText2.setSelection(mStoreAuthBean?.storeName?.length ?: 0)
            binding.textView2.text = mStoreAuthBean?.address ?: ""
            binding.editText1.setText(mStoreAuthBean?.contactTel ?: "")

            storeType = it.storeAuthBean?.storeType

            setStoreTypeHint()

            // A response without a storeAuthBean still gets an empty bean, so picker results and
            // submitted fields have somewhere to go.
            if (mStoreAuthBean == null) {
                mStoreAuthBean = StoreAuthBean()
            }
        }
    }

    private val authViewModel: AuthViewModel by lazy {
        ViewModelProvider(this).get(AuthViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user backing out of a picker, leaves the
        // form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            4098 -> {//商家资料信息
                // The two extras are checked independently, so a result carrying both one-shot
                // extras starts StorePayAuthOtherActivity and also refreshes the form from the
                // returned response.
                if (data?.getSerializableExtra("close_activity") != null) {
                    setResult(Activity.RESULT_OK, data)
                    StorePayAuthOtherActivity.start(this)
                    finish()
                }
                if (data?.getSerializableExtra("store_pay_auth") != null) {
                    // The cast throws ClassCastException if the extra holds a different
                    // Serializable type.
                    mStorePayAuthResponse = data?.getSerializableExtra("store_pay_auth") as StorePayAuthResponse
                    Logger.log("onActivityResult mStorePayAuthResponse is $mStorePayAuthResponse")
                    showStorePayInfo()
                }
            }
            4096 -> {//选择地址
                var address: String? = data?.getStringExtra("region")
                val detailAddress: String? = data?.getStringExtra("address")
                if (address != null) {
                    Logger.log("address it is " + address)
                }
                if (detailAddress != null) {
                    Logger.log("detailAddress it is " + detailAddress)
                    // The region and the detailed address are joined with no separator. For
                    // example, region "A" and address "B" give "AB", and a null region with
                    // address "B" gives "B".
                    address = (address ?: "") + detailAddress
                }
                binding.textView2.text = address
                mStoreAuthBean?.address = address
                if (data != null) {
                    // A result without the coordinate extras stores 0.0 rather than leaving the
                    // earlier value.
                    longitude = data.getDoubleExtra("longitude", 0.0)
                    mStoreAuthBean?.longitude = longitude
                }
                if (data != null) {
                    latitude = data.getDoubleExtra("latitude", 0.0)
                    mStoreAuthBean?.latitude = latitude
                }
                // A missing adCode is stored as an empty string, so it still overwrites any
                // earlier region code.
                val regionCode = data?.getStringExtra("adCode") ?: ""
                Logger.log("regionCode is " + regionCode)
                mStoreAuthBean?.regionCode = regionCode
            }
            4097 -> {//门店类型
                if (data != null) {
                    // A missing extra yields -1. That value is not copied into the bean, but it
                    // still becomes storeType, so the type field is cleared.
                    storeType = data.getIntExtra("RESULT_KEY_STORE_TYPE", -1)
                    if (storeType != null && storeType != -1) {
                        mStoreAuthBean?.storeType = storeType
                    }
                    setStoreTypeHint()
                }
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // Back does not simply close the screen. It runs imageView4's click handler, which is
        // LogoutClickListener, so pressing back logs the user out.
        binding.imageView4.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.view1)
        StatusBarCompat.setDarkIconMode(this)

        // The user must be read before the status observer runs, because status 1 and the submit
        // handler build the storage key from its userId.
        mAccountBean = AppContext.self().CURRENT_LOGIN_USER
        Logger.log("mSaveString = $mSaveString")

        //请求商家认证信息
        authViewModel.getStorePayAuthInfo(true)

        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        binding.imageView4.setOnClickListener(LogoutClickListener)

        binding.linearLayout6.setOnClickListener {
            // The dialog opens only when showStorePayInfo has kept a non-empty refusal reason.
            mRefuseReason?.also {
                showPayAuthDialog(resources.getString(R.string.pay_auth_refuse_title), it, true)
            }
        }

        binding.linearLayout2.setOnClickListener {
            // The chosen place comes back to onActivityResult under 4096.
            SelectPlaceActivity.start(this, 4096)
        }
        // Tapping editText3 runs the same handler as linearLayout3, and imageView2 the same as linearLayout2.
        binding.editText3.setOnClickListener {
            binding.linearLayout3.performClick()
        }
        binding.imageView2.setOnClickListener {
            binding.linearLayout2.performClick()
        }
        binding.linearLayout3.setOnClickListener {
            // Passes the current type, or -1 when none is chosen. The picked type comes back under
            // 4097.
            StoreTypeActivity.Companion.launch(this, storeType ?: -1, 4097)
        }
        // The fields are checked in the order name, address, phone, and the handler stops at the
        // first blank one. Text is trimmed first, so spaces alone count as blank. Each valid value
        // goes into mStoreAuthBean before the next check.
        binding.textView1.setOnClickListener {
            val storeName = binding.editText2.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(storeName)) {
                showTip(resources.getString(R.string.auth_store_name_empty))
                binding.editText2.requestFocus()
                return@setOnClickListener
            } else {
                mStoreAuthBean?.storeName = storeName
            }
            val address = binding.textView2.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(address)) {
                showTip(resources.getString(R.string.auth_store_address_empty))
                binding.textView2.requestFocus()
                return@setOnClickListener
            } else {
                mStoreAuthBean?.address = address
            }

            val contactTel = binding.editText1.text?.toString()?.trim() ?: ""
            if (TextUtils.isEmpty(contactTel)) {
                showTip(resources.getString(R.string.auth_contact_phone_empty))
                binding.editText1.requestFocus()
                return@setOnClickListener
            } else {
                mStoreAuthBean?.contactTel = contactTel
            }
            mStorePayAuthResponse?.storeAuthBean = mStoreAuthBean
            // Only forms filled from server data (status 3) skip this. In every other case the
            // edited response is stored as JSON, so that status 1 can restore it on the next
            // visit.
            if (!mNotNeedUpdate) {
                mSaveString = mStorePayAuthResponse?.toJsonString()
                MmkvStore.putValue("store_pay_auth${mAccountBean?.userId}", mSaveString ?: "")
            }
            // The response is handed on even when it is null. The second step's result comes back
            // under 4098.
            StorePayAuthSecondActivity.startForResult(this, mStorePayAuthResponse, 4098, 2)
        }
    }
}
