/*
 * Collects the details for a union-store application and submits them. onCreate calls
 * getYYStoreDetail, and the getStoreInfo observer refills the form and shows the reject reason
 * when the approval status is 2. Tapping either ID card image records the side in pickingFace and
 * opens the image menu. onActivityResult uploads the chosen or taken photo, and the returned URL
 * goes to that side. submit checks the fields before calling applyYyStore; a result then posts
 * YyStatusChangedEvent, opens YyStateActivity with 1 and closes this screen.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cytaza.server.packet.store.constant.AppFileType
import com.cytaza.server.packet.store.request.yyunion.YyAddStoreReq
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.certification.viewmodel.UploadImageViewModel
import com.velnetro.risense_store.certification.viewmodel.YyPaymentViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.utils.ImageLoaderUtil
import com.velnetro.risense_store.common.utils.MAppUtils
import com.velnetro.risense_store.common.utils.SelectImageHelper
import com.velnetro.risense_store.presenter.event.YyStatusChangedEvent
import app.util.UriUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The union-store application (approval status 0, or 2 after a rejection): name, ID card number,
 * both ID card photos and an optional inviter phone, sent through applyYyStore. A rejected
 * application is shown again with the reason.
 */
class YyPaymentAuthenticationActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, YyPaymentAuthenticationActivity::class.java))
        }
    }

    /**
     * Two view models share this activity: this one handles the store detail and the application,
     * the other only the uploads.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(YyPaymentViewModel::class.java) }
    private val uploadViewModel by lazy { ViewModelProvider(this).get(UploadImageViewModel::class.java) }

    private lateinit var nameEt: EditText
    private lateinit var idCardEt: EditText
    private lateinit var inviterEt: EditText
    private lateinit var rejectTv: TextView
    private lateinit var faceIv: ImageView
    private lateinit var nationalIv: ImageView
    /**
     * These hold the uploaded or prefilled URLs of the two ID card sides; submit refuses while
     * either is null or empty.
     */
    private var faceUrl: String? = null
    private var nationalUrl: String? = null
    /** The photo being picked: the face side, else the national side. */
    private var pickingFace = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_yy_payment_authentication)
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar_view))
        StatusBarCompat.setDarkIconMode(this)
        nameEt = findViewById<EditText>(R.id.et_name)!!
        idCardEt = findViewById<EditText>(R.id.et_id_card_number)!!
        inviterEt = findViewById<EditText>(R.id.et_inviter_phone)!!
        rejectTv = findViewById<TextView>(R.id.tv_reject_reason)!!
        faceIv = findViewById<ImageView>(R.id.iv_id_card_face)!!
        nationalIv = findViewById<ImageView>(R.id.iv_id_card_national)!!
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        faceIv.setOnClickListener { pickPhoto(it, true) }
        nationalIv.setOnClickListener { pickPhoto(it, false) }
        findViewById<View>(R.id.tv_submit)!!.setOnClickListener { submit() }

        // One observer serves both view models, so loading or failure in either the upload or the
        // store calls drives the same progress and tip.
        val loadObserver = Observer<LoadState> {
            when (it) {
                is LoadState.Loading -> showProgress(it.msg, null)
                is LoadState.Failed -> {
                    hideLoading()
                    showTip(it.msg)
                }
                else -> hideLoading()
            }
        }
        viewModel.loadState.observe(this, loadObserver)
        uploadViewModel.loadState.observe(this, loadObserver)
        // The URL goes to the side last chosen in pickPhoto, read from pickingFace when the upload
        // result arrives.
        uploadViewModel.urlLiveData.observe(this) { url ->
            if (pickingFace) faceUrl = url else nationalUrl = url
            ImageLoaderUtil.loadImageSU(url, if (pickingFace) faceIv else nationalIv, R.drawable.ic_idcard_face)
        }
        // Status 2 is the only case that refills the form. Any other status leaves the fields as
        // the layout has them.
        viewModel.getStoreInfo().observe(this) { info ->
            if (info.approvalStatus == 2) {
                rejectTv.visibility = View.VISIBLE
                rejectTv.text = info.rejectReason
                nameEt.setText(info.name)
                idCardEt.setText(info.idCardNumber)
                inviterEt.setText(info.inviterPhone)
                faceUrl = info.idCardFace
                nationalUrl = info.idCardNational
                ImageLoaderUtil.loadImageSU(faceUrl, faceIv, R.drawable.ic_idcard_face)
                ImageLoaderUtil.loadImageSU(nationalUrl, nationalIv, R.drawable.ic_idcard_national)
            }
        }
        // Any value emitted here is handled as a successful application, without checking its
        // content.
        viewModel.getApplyResult().observe(this) {
            EventBus.getDefault().post(YyStatusChangedEvent())
            YyStateActivity.start(this, 1)
            finish()
        }
        viewModel.getYYStoreDetail()
    }

    /**
     * Sets pickingFace before the menu opens and passes that side's current URL, null if none, to
     * the menu. Each callback returns false.
     */
    private fun pickPhoto(anchor: View, face: Boolean) {
        pickingFace = face
        SelectImageHelper.showMenuPopupWindow(anchor, true, MAppUtils.getHeadTemp(true),
            if (face) faceUrl else nationalUrl, object : SelectImageHelper.OnSelectImageActionCallback {
                override fun onReviewImage(): Boolean = false
                override fun onSelectImageFromGallery(): Boolean = false
                override fun onSelectImageByTakePhoto(tempFile: File?): Boolean = false
            })
    }

    /**
     * Checks run in order and only the first failure shows. With a name but no ID number,
     * "请输入身份证号" appears even if both photos are missing. A blank inviter is sent as null, and the
     * two !! rely on the isEmpty checks above.
     */
    private fun submit() {
        val name = nameEt.text.toString().trim()
        val idCardNumber = idCardEt.text.toString().trim()
        when {
            name.isEmpty() -> showTip("请输入姓名")
            idCardNumber.isEmpty() -> showTip("请输入身份证号")
            TextUtils.isEmpty(faceUrl) -> showTip("请上传身份证人像面")
            TextUtils.isEmpty(nationalUrl) -> showTip("请上传身份证国徽面")
            else -> {
                val inviter = inviterEt.text.toString().trim()
                viewModel.applyYyStore(YyAddStoreReq(faceUrl!!, nationalUrl!!, idCardNumber, inviter.ifEmpty { null }, name))
            }
        }
    }

    /**
     * Gallery picks are uploaded from the file path UriUtils resolves. Camera shots go through
     * SelectImageHelper's compression callback, which uploads the returned file; onError shows a
     * tip and onFailed does nothing. Both paths use AppFileType.STORE_AUTH.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SelectImageHelper.REQUEST_GALLERY -> {
                val uri = data?.data
                // A cancelled pick, or one without a URI, uploads nothing.
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    uploadViewModel.uploadImage(AppFileType.STORE_AUTH, File(UriUtils.getPath(this, uri)))
                }
            }
            SelectImageHelper.REQUEST_TAKE_PHOTO -> SelectImageHelper.onPhotoTakenByUriCompressResultImage(
                this, resultCode == Activity.RESULT_OK, data, MAppUtils.getHeadTemp(false),
                object : SelectImageHelper.OnPhotoCompressResultCallback {
                    override fun onSuccess(file: File) = uploadViewModel.uploadImage(AppFileType.STORE_AUTH, file)
                    override fun onError() = showTip("图片处理失败")
                    override fun onFailed() {}
                })
        }
    }
}
