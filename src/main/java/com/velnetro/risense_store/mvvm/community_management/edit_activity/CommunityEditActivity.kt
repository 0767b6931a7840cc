/*
 * Lets the user edit a community's logo, name, address, household count and people count, then
 * saves it through CommunityManagementViewModel. The item arrives as a serializable extra and
 * fills the form in onCreate. It is then changed in place: an uploaded logo URL becomes its
 * portrait, and the save button copies form fields into it before calling modifyCommunity. Image
 * picking goes through SelectImageHelper once camera and storage permissions are held, and results
 * on 702 (a Uri) and 703 (a compressed photo) are uploaded as STORE_LOGO. View-model LiveData
 * drive the progress dialog, the tips, the avatar and closing with RESULT_OK.
 */
package com.velnetro.risense_store.mvvm.community_management.edit_activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cytaza.server.packet.store.constant.AppFileType
import com.cytaza.server.packet.store.dto.CommunityItemDto
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.community.api.CommunityManagementViewModel
import com.velnetro.risense_store.databinding.ActivityCommunityEditBinding
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.utils.ImageLoaderUtil
import com.velnetro.risense_store.common.utils.MAppUtils
import com.velnetro.risense_store.common.utils.SelectImageHelper
import com.velnetro.risense_store.presenter.activity.SelectPlaceActivity
import app.util.UriUtils
import java.io.File

class CommunityEditActivity : BaseActivity2() {

    companion object {
        /**
         * Opens the editor for a result under requestCode. A null item is allowed, because
         * onCreate replaces it with an empty CommunityItemDto.
         */
        fun start(activity: Activity, item: CommunityItemDto?, requestCode: Int) {
            val intent = Intent()
            intent.putExtra("communityItem", item)
            intent.setClass(activity, CommunityEditActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds the item being edited and collects every change. After onCreate it is never null, so
     * the let blocks on it always run.
     */
    private var communityItem: CommunityItemDto? = null

    private var longitude: Double? = null
    private var latitude: Double? = null
    /**
     * Stays null until a place is picked on request 112. While it is null, saving leaves the
     * item's longitude, latitude and region code as they were.
     */
    private var regionCode: Int? = null

    private val binding: ActivityCommunityEditBinding by lazy {
        ActivityCommunityEditBinding.inflate(layoutInflater)
    }

    private val viewModel: CommunityManagementViewModel by lazy {
        ViewModelProvider(this).get(CommunityManagementViewModel::class.java)
    }

    fun showImagePicker() {
        // Both permissions are requested together under code 701. onRequestPermissionsResult
        // reopens the picker once they are granted, so the user does not have to tap again.
        if (!hasStoragePermissions()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                701
            )
            return
        } else {
            val field = binding.avatarImage
            val temp: File = MAppUtils.getHeadTemp(true)
            // With no portrait yet, an empty path is passed to the helper.
            val path: String = communityItem?.communityPortrait ?: ""
            SelectImageHelper.showMenuPopupWindow(field, true, temp, path, ImageActionCallback())
        }
    }

    fun hasStoragePermissions(): Boolean {
        // -1 is PERMISSION_DENIED, so this is true only when both WRITE_EXTERNAL_STORAGE and
        // CAMERA are granted.
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != -1 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != -1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            112 -> {
                // A cancelled or empty place pick keeps the previous address and coordinates.
                if (resultCode != Activity.RESULT_OK || intent == null) return
                var address: String? = null
                address = intent?.getStringExtra("region") ?: address
                // the street address is appended to the region
                intent?.getStringExtra("address")?.let { address += it }
                binding.editAddressTv.text = address
                // Missing coordinate extras become 0.0 rather than staying null.
                intent?.let { longitude = it.getDoubleExtra("longitude", 0.0) }
                intent?.let { latitude = it.getDoubleExtra("latitude", 0.0) }
                // A picked place leaves regionCode non-null (0 when adCode is absent), and
                // adCode must be numeric or toInt throws.
                regionCode = intent?.getStringExtra("adCode")?.toInt() ?: 0 // 地址id
            }

            701 -> {
                // Shows the image picker only if both permissions are held at this point.
                if (hasStoragePermissions()) {
                    showImagePicker()
                }
                return
            }

            702 -> {
                // -1 is RESULT_OK. On any other result, nothing is uploaded.
                if (resultCode == -1) {
                    // The file path is resolved from the returned content Uri by UriUtils before
                    // the upload.
                    val uri: Uri = intent?.data as Uri
                    viewModel.uploadImage(
                        AppFileType.STORE_LOGO,
                        File(UriUtils.getPath(this, uri))
                    )
                    return
                } else {
                    return
                }
            }

            703 -> {
                // Passes the temp file from getHeadTemp(false) along with whether the result was
                // OK. SelectImageHelper compresses the photo and reports through the callback
                // below.
                SelectImageHelper.onPhotoTakenByUriCompressResultImage(
                    getActivityInstance(),
                    resultCode == -1,
                    intent,
                    MAppUtils.getHeadTemp(false),
                    object : SelectImageHelper.OnPhotoCompressResultCallback {
                        override fun onError() {
                            showTip(resources.getString(R.string.firm_compress_image_failed))
                        }

                        // A failed compression gets no tip, unlike onError.
                        override fun onFailed() {
                        }

                        override fun onSuccess(outputFile: File) {
                            viewModel.uploadImage(
                                AppFileType.STORE_LOGO,
                                outputFile
                            )
                        }
                    })
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 701 && hasStoragePermissions()) {
            showImagePicker()
        }
    }

    /**
     * Each of the three actions returns false and does nothing else.
     */
    private class ImageActionCallback : SelectImageHelper.OnSelectImageActionCallback {

        override fun onSelectImageByTakePhoto(file: File?): Boolean {
            return false
        }

        override fun onSelectImageFromGallery(): Boolean {
            return false
        }

        override fun onReviewImage(): Boolean {
            return false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the extra is missing or is not a CommunityItemDto, the as? cast gives null and a new
        // empty DTO is used instead.
        communityItem = intent?.getSerializableExtra("communityItem") as? CommunityItemDto ?: CommunityItemDto()
        StatusBarCompat.translucentStatusBar(this, true, binding.divider)
        StatusBarCompat.setDarkIconMode(this)
        binding.arrowIcon.setOnClickListener {
            finish()
        }

        viewModel.loadState.observe(this) { state ->
            when (state) {
                is LoadState.Loading -> showProgress(null, null)
                is LoadState.Success -> {
                    hideLoading()
                    // A success with an empty message only hides the loading dialog.
                    if(state.msg.isNotEmpty())
                        showTip(state.msg)
                }
                is LoadState.Failed -> {
                    hideLoading()
                    showTip(state.msg)
                }
                else -> {}
            }
        }

        binding.nicknameRow.setOnClickListener {
            showImagePicker()
        }
        binding.headerLayout.setOnClickListener {
            SelectPlaceActivity.start(getActivityInstance(), 112)
        }
        binding.saveLabel.setOnClickListener {
            communityItem?.let { item ->
                if (item.communityPortrait.isNullOrEmpty()) {
                    showTip("请选择社区Logo")
                    return@setOnClickListener
                }
                if (binding.editNameEt.text.isNullOrEmpty()) {
                    showTip("请输入社区名称")
                    return@setOnClickListener
                }
                item.communityName = binding.editNameEt.text.toString()
                if (binding.editAddressTv.text.isNullOrEmpty()) {
                    showTip("选择社区地址")
                    return@setOnClickListener
                }
                item.address = binding.editAddressTv.text.toString()
                // Non-numeric text becomes null. For example, "12" gives 12, while "" or "--"
                // gives null.
                item.householdsNum = binding.editHouseholdsNumEt.text.toString().toIntOrNull()
                item.peopleNum = binding.editPeopleNumEt.text.toString().toIntOrNull()
                // Longitude, latitude and region code are copied together, and only after a place
                // was picked in this screen.
                if (regionCode != null) {
                    item.longitude = longitude
                    item.latitude = latitude
                    item.communityRegionCode = regionCode
                }
                // The whole mutated item is sent. The screen closes only when modifyResultLiveData
                // emits true.
                viewModel.modifyCommunity(item)
            }
        }
        viewModel.urlLiveData.observe(this){
            if(!it.isNullOrEmpty()) {
                // Storing the uploaded URL here is what lets the logo check on save pass.
                communityItem?.communityPortrait = it
                ImageLoaderUtil.loadImageSU(it, binding.avatarImage, R.drawable.icon_avatar_default)
            }
        }
        viewModel.progressLiveData.observe(this){
            // The progress value is converted with toInt before it is formatted into the
            // upload_progress string.
            val str = String.format(resources.getString(R.string.upload_progress), it.toInt())
            showProgress(str, null)
        }
        viewModel.modifyResultLiveData.observe(this){
            if(it){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        viewModel.communityDetailLiveData.observe(this){
            it?.let {
                // Fills the same fields as the initial fill below. The difference is that a
                // missing household or people count shows "--" here, and on save "--" parses to
                // null.
                ImageLoaderUtil.loadImageSU(it.communityPortrait?:"", binding.avatarImage, R.drawable.icon_avatar_default)
                binding.editNameEt.setText(it.communityName?:"")
                binding.editAddressTv.setText(it.address?:"")
                binding.editHouseholdsNumEt.setText(it.householdsNum?.toString()?: "--")
                binding.editPeopleNumEt.setText(it.peopleNum?.toString()?: "--")
            }
        }


        // Fills the form from the item passed in. A missing number shows as an empty field.
        communityItem?.let {
            ImageLoaderUtil.loadImageSU(it.communityPortrait?:"", binding.avatarImage, R.drawable.icon_avatar_default)
            binding.editNameEt.setText(it.communityName?:"")
            binding.editAddressTv.setText(it.address?:"")
            binding.editHouseholdsNumEt.setText(it.householdsNum?.toString()?: "")
            binding.editPeopleNumEt.setText(it.peopleNum?.toString()?: "")
        }
    }

}
