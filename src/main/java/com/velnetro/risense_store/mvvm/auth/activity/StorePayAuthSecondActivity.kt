/*
 * Runs the second step of a store payment-authentication form. The screen takes its auth response
 * from the launching intent or, when from_activity is 1 or 3, from AuthViewModel, then routes on
 * authStatus either to another screen or into bindAuthData, which fills the form. The user picks
 * storeCertType 1 or 2, which applyRealPersonMode uses to show or hide the name and ID inputs, and
 * fills three picture slots; picType records the slot so the uploaded URL from urlLiveData lands
 * in the right field. On submit, buildAuthResponse writes inputs and URLs into payAuthBean and the
 * shared storePayAuthResponse, which is cached in MMKV unless isDataDenied is set. The draft is
 * then submitted through the view model or handed to StorePayAuthThirdActivity, whose result comes
 * back in onActivityResult.
 */
package com.velnetro.risense_store.mvvm.auth.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.constant.AppFileType
import com.cytaza.server.packet.store.dto.PayAuthBean
import com.cytaza.server.packet.store.dto.StorePayAuthResponse
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.binding.LayoutAuthPicBinding
import com.velnetro.risense_store.binding.ScrollFormBinding
import com.velnetro.risense_store.common.AppContext
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.utils.ImageLoaderUtil
import com.velnetro.risense_store.common.utils.MAppUtils
import com.velnetro.risense_store.common.utils.SelectImageHelper
import com.velnetro.risense_store.mvvm.auth.AuthViewModel
import com.velnetro.risense_store.presenter.activity.PayOcrAuthFailActivity
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean
import app.util.MmkvStore
import app.util.UriUtils
import app.util.ViewUtils
import java.io.File

class StorePayAuthSecondActivity : BaseActivity2() {

    /**
     * Bound onto binding.sectionTwo in onCreate, so no code may use it before that point.
     */
    private lateinit var authPicBinding: LayoutAuthPicBinding

    private val binding: ScrollFormBinding by lazy { ScrollFormBinding.inflate(layoutInflater) }

    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this)[AuthViewModel::class.java]
    }

    /**
     * Shared draft that is replaced by the intent extra, the server result or the third step's
     * result; buildAuthResponse writes into this same object.
     */
    private var storePayAuthResponse: StorePayAuthResponse? = null

    /**
     * Holds 1 only until onCreate or the server observer overwrites it, and it can become null.
     */
    private var authStatus: Int? = 1

    /**
     * Uploaded URLs for the three picture slots; an empty string means that slot has no upload,
     * and submit stops on it.
     */
    private var idCardFaceOss: String = ""

    private var idCardNationalOss: String = ""

    private var licenseUrl: String = ""

    /**
     * Used only when isRealPersonMode is false: bindAuthData copies these from payAuthBean, and
     * buildAuthResponse writes them back unchanged.
     */
    private var legalName: String = ""

    private var legalCardNumber: String = ""

    private var userAccount: UserAccountBean? = null

    /**
     * With 1 or 3, onCreate fetches from the server and a successful submit opens
     * StorePayAuthOtherActivity; 1 also makes back log out. Other values return via setResult.
     */
    private var fromActivity: Int = 2

    private var payAuthBean: PayAuthBean? = null

    private var refuseReason: String? = null

    /**
     * Set for statuses 3 and 6; while true, cacheAuthResponse stores nothing and a successful
     * submit leaves the cached key alone.
     */
    private var isDataDenied: Boolean = false

    /**
     * Set only for status 6; bindAuthData then hides both type rows and shows labelFive instead.
     */
    private var isStoreTypeFixed: Boolean = false

    private var isRealPersonMode: Boolean = false

    /**
     * 1 is the national side, 2 the face side, any other value the license; it must stay unchanged
     * until the upload URL arrives, or the URL goes to the wrong slot.
     */
    private var picType: Int = 1

    private var savedJson: String? = null

    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        authPicBinding = LayoutAuthPicBinding.bind(binding.sectionTwo)
        StatusBarCompat.translucentStatusBar(this, true, binding.separator)
        StatusBarCompat.setDarkIconMode(this)
        userAccount = AppContext.self().CURRENT_LOGIN_USER
        storePayAuthResponse = intent.getSerializableExtra("current_auth_info") as StorePayAuthResponse?
        fromActivity = intent.getIntExtra("from_activity", 2)
        Logger.debug("mStorePayAuthResponse = $storePayAuthResponse")
        Logger.debug("fromActivity = $fromActivity")
        savedJson = storePayAuthResponse?.toJsonString()
        Logger.debug("mSaveString = $savedJson")
        // Modes 1 and 3 wait for storePayAuthResult; any other mode trusts the intent extra.
        if (1 == fromActivity || 3 == fromActivity) {
            viewModel.getStorePayAuthInfo(true)
        } else {
            // Falls back to an empty response, so a missing extra yields a null payAuthBean and a
            // null authStatus.
            if (storePayAuthResponse == null) {
                storePayAuthResponse = StorePayAuthResponse()
            }
            payAuthBean = storePayAuthResponse?.payAuthBean
            authStatus = storePayAuthResponse?.authStatus
            // A status not listed here, such as null, 4 or 5, leaves the form unbound, though
            // listeners and observers are still registered below.
            when (authStatus) {
                1 -> {
                    isDataDenied = false
                    bindAuthData()
                }

                3 -> {
                    isDataDenied = true
                    bindAuthData()
                }

                6 -> {
                    isDataDenied = true
                    isStoreTypeFixed = true
                    bindAuthData()
                }

                2, 8, 9, 10 -> {
                    StorePayAuthOtherActivity.start(this@StorePayAuthSecondActivity)
                    finish()
                }

                7 -> {
                    PayOcrAuthFailActivity.start(this)
                    finish()
                }
            }

        }
        // Registered on both branches; the server branch depends on the storePayAuthResult
        // observer to fill the form.
        observeViewModel()
        bindClickListeners()
    }

    private fun bindAuthData() {
        // With no response there is nothing to show, so the refuse row and type rows keep their
        // layout defaults.
        val mAuthResponse = storePayAuthResponse ?: return
        if (!TextUtils.isEmpty(mAuthResponse.refuseReason)) {
            refuseReason = mAuthResponse.refuseReason
            binding.labelTwo.text =
                String.format(resources.getString(R.string.pay_auth_refuse_reason), mAuthResponse.refuseReason)
            binding.rowOne.visibility = View.VISIBLE
        } else {
            refuseReason = null
            binding.rowOne.visibility = View.GONE
        }
        binding.divider.visibility = View.GONE
        // The listeners read the payAuthBean field at click time, so they change the bean assigned
        // a few lines below, not the one present now.
        binding.rowSeven.setOnClickListener {
            // 真人
            payAuthBean?.storeCertType = 1
            applyRealPersonMode(true)
        }
        binding.rowFour.setOnClickListener {
            // 法人
            payAuthBean?.storeCertType = 2
            applyRealPersonMode(false)
        }
        this.payAuthBean = mAuthResponse.payAuthBean ?: PayAuthBean()
        // A null storeCertType counts as 2, giving legal-person mode; 1 gives real-person mode,
        // and so does any other value besides 2.
        applyRealPersonMode((payAuthBean?.storeCertType ?: 2) != 2)
        idCardFaceOss = payAuthBean?.idCardFaceOss ?: ""
        idCardNationalOss = payAuthBean?.idCardNationalOss ?: ""
        licenseUrl = payAuthBean?.licenseUrl ?: ""
        Logger.debug("mIsDataDeny is $isDataDenied")
        if (isStoreTypeFixed) {
            binding.rowFour.visibility = View.GONE
            binding.rowSeven.visibility = View.GONE
            binding.labelFive.visibility = View.VISIBLE
        } else {
            binding.rowFour.visibility = View.VISIBLE
            binding.rowSeven.visibility = View.VISIBLE
            binding.labelFive.visibility = View.GONE
        }
        // Must run after payAuthBean is replaced above, because the picture views read the bean
        // and not the URL fields.
        refreshAllPictures()
        // In real-person mode the stored name and number go into the inputs with the cursor at the
        // end; otherwise they are kept in fields for buildAuthResponse.
        if (isRealPersonMode) {
            binding.inputTwo.setText(payAuthBean?.legalName ?: "")
            binding.inputTwo.setSelection(payAuthBean?.legalName?.length ?: 0)
            binding.inputOne.setText(payAuthBean?.legalCardNumber ?: "")
            binding.inputOne.setSelection(payAuthBean?.legalCardNumber?.length ?: 0)
        } else {
            legalName = payAuthBean?.legalName ?: ""
            legalCardNumber = payAuthBean?.legalCardNumber ?: ""
        }
    }

    private fun bindClickListeners() {
        // Checks run in order and stop at the first failure with a tip; name and ID are required
        // only in real-person mode, while all three pictures are always required.
        binding.labelOne.setOnClickListener {
            // 如果是真人类型
            if (isRealPersonMode) {
                val name = binding.inputTwo.text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(name)) {
                    showTip(resources.getString(R.string.error_input_name))
                    binding.inputTwo.requestFocus()
                    return@setOnClickListener
                }
                val identity = binding.inputOne.text?.toString()?.trim() ?: ""
                if (TextUtils.isEmpty(identity)) {
                    showTip(resources.getString(R.string.error_input_identity))
                    binding.inputOne.requestFocus()
                    return@setOnClickListener
                }
                // The empty case is caught above, so this rejects 1 to 15 characters: a
                // 15-character ID is refused and an 18-character ID passes.
                if (identity.length in 1..15) {
                    showTip(resources.getString(R.string.hint_fill_in_correct_id_type))
                    binding.inputOne.requestFocus()
                    return@setOnClickListener
                }
            }
            if (TextUtils.isEmpty(idCardFaceOss)) {
                showTip(resources.getString(R.string.hint_upload_id_card_frontal))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(idCardNationalOss)) {
                showTip(resources.getString(R.string.hint_upload_id_card_national))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(licenseUrl)) {
                showTip(resources.getString(R.string.hint_upload_license))
                return@setOnClickListener
            }
            // The draft is built and cached before either path, so it survives a failed submit or
            // an abandoned third step.
            storePayAuthResponse = buildAuthResponse()
            cacheAuthResponse(storePayAuthResponse)
            if (isRealPersonMode) {
                // In real-person mode the draft is submitted directly, and isNotRapidClick drops
                // repeated taps.
                storePayAuthResponse?.takeIf { isNotRapidClick() }?.also { viewModel.submitStorePayInfo(it) }
            } else {
                // The answer returns under request code 4098 in onActivityResult.
                StorePayAuthThirdActivity.start(
                    this@StorePayAuthSecondActivity,
                    storePayAuthResponse,
                    4098
                )
            }
        }
        binding.rowTwo.setOnClickListener {
            // Does nothing while refuseReason is null, that is, when the response carried no
            // refuse reason.
            refuseReason?.also { reason ->
                val title = resources.getString(R.string.pay_auth_refuse_title)
                showPayAuthDialog(title, reason, true)
            }
        }
        binding.rowThree.setOnClickListener {
            // Mode 1 logs out without saving; any other mode saves the draft and returns it to the
            // caller.
            if (1 == fromActivity) {
                AppContext.self().logout("")
            } else {
                cacheAuthResponse(buildAuthResponse())
                val intent = Intent()
                // This is the object that buildAuthResponse just filled, because it writes into
                // the storePayAuthResponse field.
                intent.putExtra("store_pay_auth", storePayAuthResponse)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        authPicBinding.faceLayout.setOnClickListener {
            // Set before the permission check so openImagePicker and the later upload observer
            // both use the chosen slot.
            picType = 2
            currentFocus?.also {
                ViewUtils.hideSoftInput(it)
                it.clearFocus()
            }
            requestPickerPermissions()
        }
        authPicBinding.nationalLayout.setOnClickListener {
            currentFocus?.also {
                ViewUtils.hideSoftInput(it)
                it.clearFocus()
            }
            picType = 1
            requestPickerPermissions()
        }
        authPicBinding.licenseLayout.setOnClickListener {
            picType = 3
            currentFocus?.also {
                ViewUtils.hideSoftInput(it)
                it.clearFocus()
            }
            requestPickerPermissions()
        }
    }

    private fun requestPickerPermissions() {
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        // -1 is PackageManager.PERMISSION_DENIED; if either permission is missing, both are
        // requested under code 701 and the picker does not open here.
        if (writePermission == -1 || cameraPermission == -1) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                701
            )
        } else {
            openImagePicker()
        }
    }

    private fun openImagePicker() {
        // The popup anchors to the slot's layout and receives that slot's current URL, so the menu
        // can show an existing image.
        val container = if (picType == 1) authPicBinding.nationalLayout
        else if (picType == 2) authPicBinding.faceLayout
        else authPicBinding.licenseLayout
        val existingUrl = if (picType == 1) idCardNationalOss
        else if (picType == 2) idCardFaceOss
        else licenseUrl
        SelectImageHelper.showMenuPopupWindow(
            container, true, MAppUtils.getHeadTemp(true), existingUrl, ImagePickCallback()
        )
    }


    /**
     * Guarantees that both payAuthBean and storePayAuthResponse are non-null, then returns the
     * field itself, so the caller and the activity share one object.
     */
    private fun buildAuthResponse(): StorePayAuthResponse {
        Logger.debug("mSaveString = $payAuthBean")
        if (payAuthBean == null) {
            payAuthBean = PayAuthBean()
        }
        if (isRealPersonMode) {
            payAuthBean!!.legalName = binding.inputTwo.text?.toString()?.trim() ?: ""
            payAuthBean!!.legalCardNumber = binding.inputOne.text?.toString()?.trim() ?: ""
        } else {
            payAuthBean!!.legalName = legalName
            payAuthBean!!.legalCardNumber = legalCardNumber
        }
        payAuthBean!!.idCardFaceOss = idCardFaceOss
        payAuthBean!!.idCardNationalOss = idCardNationalOss
        payAuthBean!!.licenseUrl = licenseUrl
        if (storePayAuthResponse == null) {
            storePayAuthResponse = StorePayAuthResponse()
        }
        storePayAuthResponse!!.payAuthBean = payAuthBean
        return storePayAuthResponse!!
    }

    private fun cacheAuthResponse(authResponse: StorePayAuthResponse?) {
        // Drafts for statuses 3 and 6 are never cached; the key ends with the user id, which
        // becomes the text null when no user is logged in.
        if (!isDataDenied) {
            savedJson = authResponse?.toJsonString() ?: ""
            MmkvStore.putValue("store_pay_auth${userAccount?.userId}", savedJson ?: "")
        }
    }

    private fun applyRealPersonMode(isRealMode: Boolean) {
        // A showing popup is dismissed and dropped before the layout switches.
        popupWindow?.takeIf { it.isShowing }?.also {
            it.dismiss()
            popupWindow = null
        }
        isRealPersonMode = isRealMode
        // iconTwo marks real-person mode and iconOne legal-person mode; the two rows under rowFive
        // and rowSix, with their dividers, appear only in real-person mode.
        binding.iconTwo.setImageDrawable(if (isRealMode) resources.getDrawable(R.drawable.ic_selected) else resources.getDrawable(R.drawable.ic_unselected))
        binding.iconOne.setImageDrawable(if (isRealMode) resources.getDrawable(R.drawable.ic_unselected) else resources.getDrawable(R.drawable.ic_selected))
        binding.rowSix.visibility = if (isRealMode) View.VISIBLE else View.GONE
        binding.dividerTwo.visibility = if (isRealMode) View.VISIBLE else View.GONE
        binding.rowFive.visibility = if (isRealMode) View.VISIBLE else View.GONE
        binding.dividerThree.visibility = if (isRealMode) View.VISIBLE else View.GONE
        authPicBinding.cardTip.text = resources.getString(if (isRealMode) R.string.prompt_company_name_required else R.string.prompt_id_card_not_illegible)
        binding.labelFive.text = resources.getString(if (isRealMode) R.string.prompt_input_legal_person_info else R.string.prompt_input_certificate_holder_info)
        binding.labelOne.text = resources.getString(if (isRealMode) R.string.hint_connect_person_realy else R.string.hint_connect_person)
    }

    /**
     * Each hook returns false; this class handles picked images only through request codes 702 and
     * 703 in onActivityResult.
     */
    private class ImagePickCallback : SelectImageHelper.OnSelectImageActionCallback {
        override fun onReviewImage(): Boolean = false

        override fun onSelectImageFromGallery(): Boolean = false

        override fun onSelectImageByTakePhoto(outputFile: File?): Boolean = false
    }

    private fun observeViewModel() {
        // The slot is chosen by picType at the time the URL arrives, and both the field and
        // payAuthBean are updated so submit and the image views agree.
        viewModel.urlLiveData.observe(this) { url ->
            when (picType) {
                1 -> {
                    idCardNationalOss = url
                    payAuthBean?.idCardNationalOss = idCardNationalOss
                    updateNationalView()
                }

                2 -> {
                    idCardFaceOss = url
                    payAuthBean?.idCardFaceOss = idCardFaceOss
                    updateIdCardFaceView()
                }

                else -> {
                    licenseUrl = url
                    payAuthBean?.licenseUrl = licenseUrl
                    updateLicenseView()
                }
            }
        }
        viewModel.progressLiveData.observe(this) { progress ->
            showProgress(String.format(resources.getString(R.string.upload_progress), progress.toInt()), null)
        }
        viewModel.submitResult.observe(this) { response ->
            if (response.code != null && response.code == 0) {
                showTip(resources.getString(R.string.msg_config_success))
                if (!isDataDenied) {
                    MmkvStore.removeKey("store_pay_auth${userAccount?.userId}")
                }
                if (1 == fromActivity || 3 == fromActivity) {
                    StorePayAuthOtherActivity.start(this)
                } else {
                    val intent = Intent()
                    intent.putExtra("close_activity", "go_to_submit")
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            } else if (response.msg != null) {
                Logger.debug("msg is " + response.msg)
                showTip(response.msg)
            }
        }
        viewModel.loadState.observe(this) { state ->
            if (state is LoadState.Loading) showProgress("", null) else hideLoading()
        }
        viewModel.storePayAuthResult.observe(this) { response ->
            storePayAuthResponse = response
            authStatus = storePayAuthResponse!!.authStatus
            if (storePayAuthResponse == null) {
                storePayAuthResponse = StorePayAuthResponse()
            }
            payAuthBean = storePayAuthResponse!!.payAuthBean
            authStatus = storePayAuthResponse!!.authStatus
            // Only code 0 acts on the status. Statuses 1 and 3 bind the form as in onCreate.
            if (response.code != null && response.code == 0) {
                when (authStatus) {
                    1 -> { isDataDenied = false; bindAuthData() }
                    3 -> { isDataDenied = true; bindAuthData() }
                    // Here status 2 opens StorePayAuthOtherActivity without finishing this screen,
                    // unlike statuses 8, 9 and 10.
                    2 -> StorePayAuthOtherActivity.start(this)
                    6 -> {
                        Logger.debug("mStorePayAuthResponse = $storePayAuthResponse")
                        Logger.debug("mAuthStatus = $authStatus")
                        isDataDenied = true
                        isStoreTypeFixed = true
                        bindAuthData()
                    }

                    8, 9, 10 -> {
                        StorePayAuthOtherActivity.start(this)
                        finish()
                    }

                    7 -> {
                        PayOcrAuthFailActivity.start(this)
                        finish()
                    }
                }
            } else if (response.msg != null) {
                Logger.debug("msg is " + response.msg)
                showTip(response.msg)
            }
        }
    }

    override fun onBackPressed() {
        // Back goes through the rowThree handler, so it logs out in mode 1 and otherwise saves the
        // draft and returns it.
        binding.rowThree.performClick()
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResult data is" + data + ". requestCode is " + requestCode + " ")
        // Returns only when the result is not OK and data is also null; a non-OK result that
        // carries data still goes on.
        if (Activity.RESULT_OK != resultCode && data == null) return
        when (requestCode) {
            702 -> {
                // Gallery result: the Uri is resolved to a file path and uploaded, and the URL
                // then arrives through urlLiveData.
                val imageUri = data!!.data
                val file = File(UriUtils.getPath(this, imageUri!!))
                viewModel.uploadImage(AppFileType.STORE_AUTH, file)
            }

            // Camera result: the photo is compressed into the temp file and uploaded on success;
            // an error shows a tip and onFailed does nothing.
            703 -> SelectImageHelper.onPhotoTakenByUriCompressResultImage(
                getActivityInstance(), Activity.RESULT_OK == resultCode, data, MAppUtils.getHeadTemp(false),
                object : SelectImageHelper.OnPhotoCompressResultCallback {
                    override fun onError() {
                        showTip(resources.getString(R.string.now_image_failed_current_environment))
                    }

                    override fun onSuccess(outputFile: File) {
                        viewModel.uploadImage(AppFileType.STORE_AUTH, outputFile)
                    }

                    override fun onFailed() {}
                })

            4098 -> {
                // close_activity mirrors the submit-success routing and forwards the third step's
                // intent unchanged.
                if (data?.getSerializableExtra("close_activity") != null) {
                    if (1 == fromActivity || 3 == fromActivity) {
                        StorePayAuthOtherActivity.start(this)
                    } else {
                        setResult(Activity.RESULT_OK, data)
                    }
                    finish()
                }
                // A returned draft replaces the current one and rebinds the form, keeping edits
                // made in the third step.
                if (data?.getSerializableExtra("store_pay_auth") != null) {
                    val response = data.getSerializableExtra("store_pay_auth") as StorePayAuthResponse
                    storePayAuthResponse = response
                    payAuthBean = storePayAuthResponse?.payAuthBean
                    Logger.debug("onActivityResult mStorePayAuthResponse is $storePayAuthResponse")
                    bindAuthData()
                }
            }
        }
    }

    private fun refreshAllPictures() {
        // Each update reads payAuthBean, so all three slots show what the bean holds.
        updateIdCardFaceView()
        updateNationalView()
        updateLicenseView()
    }

    private fun updateIdCardFaceView() {
        // A non-empty URL loads the image with its placeholder and shows the reload overlay;
        // otherwise only the empty background shows.
        if (!TextUtils.isEmpty(payAuthBean?.idCardFaceOss)) {
            ImageLoaderUtil.loadImageSU(payAuthBean?.idCardFaceOss, authPicBinding.faceImage, R.drawable.ic_idcard_face)
            authPicBinding.reloadFace.visibility = View.VISIBLE
            authPicBinding.faceBg.visibility = View.GONE
        } else {
            authPicBinding.reloadFace.visibility = View.GONE
            authPicBinding.faceBg.visibility = View.VISIBLE
        }
    }

    private fun updateNationalView() {
        if (!TextUtils.isEmpty(payAuthBean?.idCardNationalOss)) {
            ImageLoaderUtil.loadImageSU(payAuthBean?.idCardNationalOss, authPicBinding.nationalImage, R.drawable.ic_idcard_national)
            authPicBinding.reloadNational.visibility = View.VISIBLE
            authPicBinding.nationalBg.visibility = View.GONE
        } else {
            authPicBinding.reloadNational.visibility = View.GONE
            authPicBinding.nationalBg.visibility = View.VISIBLE
        }
    }

    private fun updateLicenseView() {
        if (!TextUtils.isEmpty(payAuthBean?.licenseUrl)) {
            ImageLoaderUtil.loadImageSU(payAuthBean?.licenseUrl, authPicBinding.licenseImage, R.drawable.ic_business_license)
            authPicBinding.reloadLicense.visibility = View.VISIBLE
            authPicBinding.licenseBg.visibility = View.GONE
        } else {
            authPicBinding.reloadLicense.visibility = View.GONE
            authPicBinding.licenseBg.visibility = View.VISIBLE
        }
    }

    companion object {

        @JvmStatic
        fun startFromActivity(activity: Activity, _fromActivity: Int) {
            val intent = Intent(activity, StorePayAuthSecondActivity::class.java)
            intent.putExtra("from_activity", _fromActivity)
            activity.startActivity(intent)
        }

        /**
         * Passes the draft and mode; the screen answers with store_pay_auth on back, or with
         * close_activity after a successful submit.
         */
        fun startForResult(activity: Activity, response: StorePayAuthResponse?, requestCode: Int, _fromActivity: Int) {
            val intent = Intent(activity, StorePayAuthSecondActivity::class.java).apply {
                putExtra("current_auth_info", response)
                putExtra("from_activity", _fromActivity)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
