/*
 * Edits the sales-info part of a store application record on the second screen of a multi-screen
 * form that passes the record between screens as JSON. loadData parses the JSON from the launching
 * intent, falls back to a per-user draft in preferences, and then fills the form; if neither
 * exists, the screen closes. Both photo slots share one picker path: isIndoorSelected marks the
 * slot, the picked file goes to the executor, and onTextResult stores the returned url in that
 * slot. Back and confirm save the draft and return the JSON; next validates, saves and opens the
 * third screen, whose result can close this one or replace the record.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.BusinessSalesInfoDto;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.FileCallback;
import com.velnetro.risense_store.contract.ProgressTextCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.MAppUtils;
import com.velnetro.risense_store.common.utils.SelectImageHelper;
import com.velnetro.risense_store.common.weight.AddressDialog;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.presenter.AuthFileUploadPresenter;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.PrefsUtils;
import app.util.UriUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WxPayAuthStepSecondActivity extends BaseActivity<FileCallback>
        implements ProgressTextCallback, View.OnClickListener, AddressDialog.AdressDismiss {
    // 微信平台的授权信息数据 JSONString
    private String wxAuthData;
    // 当前选择的是否为门店内景照
    private boolean isIndoorSelected;
    // 销售信息
    private BusinessSalesInfoDto salesInfo;
    // 地址变量
    private String[] addressParts = new String[3];
    private AddressDialog addressDialog;
    // 当前操作的用户
    private UserAccountBean currentUser;
    /**
     * Last record JSON written to or read from preferences under the per-user draft key.
     */
    private String savedData;
    /**
     * Text form of the id passed to getAddressId. collectSalesInfo copies it into the sales info
     * only when it is non-empty.
     */
    private String addressId;// 地址信息ID
    // 界面控件
    private ImageView backIcon;
    private ImageView confirmIcon;// 确定
    // 页面变量
    private View noRejectPanel;// 没有驳回时面板布局
    private LinearLayout rejectPanel;// 驳回时面板布局
    private TextView rejectReasonText;// 驳回原因
    private LinearLayout rejectReasonLayout;// 驳回原因layout
    private EditText merchantShortName;// 商户简称
    private TextView noRejectHint;// 没有驳回时的提示信息
    private TextView rejectHint;// 有驳回时的提示信息
    private EditText servicePhone;// 客服电话
    private EditText bizStoreName;// 门店名称
    private TextView bizAddressCodeName;// 经营场所
    private TextView helpLink;// 经营场所帮助链接
    private EditText bizStoreAddress;// 门店地址
    private TextView hintText;// 照片说明提示
    private FrameLayout indoorPicLayout;// 门店内景照 layout
    private ImageView indoorPicView;// 门店内景照图片
    private RelativeLayout indoorPicPlaceholder;// 门店内景照 占位符
    private RelativeLayout indoorPicContainer;// 门店内景照 layout
    private TextView submitHint;// 照片说明提示
    private FrameLayout entrancePicLayout;// 门头照 layout
    private ImageView entrancePicView;// 门头照图片
    private RelativeLayout entrancePicPlaceholder;// 门头照 占位符
    private RelativeLayout entrancePicContainer;// 门头照 layout
    private TextView nextButton;// 下一步
    // 二级页面数据
    private GetWxStoreApplymentRes storeApplyInfo;
    private String rejectReason;
    /**
     * Holds the four typed input fields registered in initView, each at most once.
     */
    private List<EditText> editTexts = new ArrayList<>();
    // 本地保存图片地址
    private String indoorPicUrl = "";// 门店内景照 OSS 地址
    private String entrancePicUrl = "";// 门头照 OSS 地址

    /**
     * Launches the screen for a result, with the record JSON under "wxAuthData". When the user
     * leaves by back or confirm, the caller gets the updated JSON back under the same key.
     */
    public static void start(Activity from, String wxAuthData, int code) {
        Intent intent = new Intent();
        intent.setClass(from, WxPayAuthStepSecondActivity.class);
        intent.putExtra("wxAuthData", wxAuthData);
        from.startActivityForResult(intent, code);
    }

    /**
     * 添加 EditText 到集合中
     */
    private void addEditText(EditText editText) {
        // A null field is ignored, and the contains check keeps a field from being registered
        // twice.
        if (editText == null) return;
        if (!editTexts.contains(editText)) {
            editTexts.add(editText);
        }
    }

    /**
     * 输入验证(不为空)
     */
    private boolean validateInput() {
        // 商户简称
        if (TextUtils.isEmpty(merchantShortName.getText().toString().trim())) {
            // 请输入商户简称
            showTip(getResources().getString(R.string.auth_merchant_short_name_hint));
            // Checks run in on-screen order and return at the first blank field, so one press
            // shows at most one tip. Text is trimmed first, so a field holding only spaces counts
            // as blank.
            return false;
        }
        // 服务电话
        if (TextUtils.isEmpty(servicePhone.getText().toString().trim())) {
            // 请输入客服电话
            showTip(getResources().getString(R.string.auth_service_phone_hint));
            return false;
        }
        // 门店名称
        if (TextUtils.isEmpty(bizStoreName.getText().toString().trim())) {
            // 请输入门店名称
            showTip(getResources().getString(R.string.auth_biz_store_name_hint));
            return false;
        }
        // 经营场所
        if (TextUtils.isEmpty(bizAddressCodeName.getText().toString().trim())) {
            // 请选择经营场所
            showTip(getResources().getString(R.string.auth_biz_address_code_name_hint));
            return false;
        }
        // 门店地址
        if (TextUtils.isEmpty(bizStoreAddress.getText().toString().trim())) {
            // 请输入门店地址
            showTip(getResources().getString(R.string.auth_biz_store_address_hint));
            return false;
        }
        // Photos are checked after all text fields. The tip fills the shared auth_img_notify
        // template with the name of the missing photo.
        if (TextUtils.isEmpty(indoorPicUrl)) {
            // 请添加门店照片
            String tip = String.format(getResources().getString(R.string.auth_img_notify),
                    getResources().getString(R.string.auth_indoorPic));
            showTip(tip);
            return false;
        }
        if (TextUtils.isEmpty(entrancePicUrl)) {
            // 请添加门店照片
            String tip = String.format(getResources().getString(R.string.auth_img_notify),
                    getResources().getString(R.string.auth_entrance));
            showTip(tip);
            return false;
        }
        return true;
    }

    /**
     * 填充表单
     */
    private void fillForm() {
        // Without a sales section there is nothing to show. Below, only non-empty stored values
        // overwrite the views, so blank values leave the layout defaults in place.
        if (salesInfo == null) {
            return;
        }
        // 商户简称
        if (!TextUtils.isEmpty(salesInfo.getMerchantShortName()))
            merchantShortName.setText(salesInfo.getMerchantShortName());
        // 客服电话
        if (!TextUtils.isEmpty(salesInfo.getServicePhone()))
            servicePhone.setText(salesInfo.getServicePhone());
        // 门店名称
        if (!TextUtils.isEmpty(salesInfo.getBizStoreName()))
            bizStoreName.setText(salesInfo.getBizStoreName());
        // 经营场所
        if (!TextUtils.isEmpty(salesInfo.getBizAddressCodeName()))
            bizAddressCodeName.setText(salesInfo.getBizAddressCodeName());
        // 门店地址
        if (!TextUtils.isEmpty(salesInfo.getBizStoreAddress()))
            bizStoreAddress.setText(salesInfo.getBizStoreAddress());
        // 门店内景照
        if (!TextUtils.isEmpty(salesInfo.getIndoorPicOss())) {
            // Adopting the stored url makes validateInput and collectSalesInfo treat the photo as
            // present without a new upload. The placeholder is then swapped for the image
            // container.
            indoorPicUrl = salesInfo.getIndoorPicOss();
            ImageLoaderUtil.loadImageSU(indoorPicUrl, indoorPicView, R.drawable.icon_default);
            indoorPicContainer.setVisibility(View.VISIBLE);
            indoorPicPlaceholder.setVisibility(View.GONE);
        }
        // 门头照
        if (!TextUtils.isEmpty(salesInfo.getStoreEntrancePicOss())) {
            entrancePicUrl = salesInfo.getStoreEntrancePicOss();
            ImageLoaderUtil.loadImageSU(entrancePicUrl, entrancePicView, R.drawable.icon_default);
            entrancePicContainer.setVisibility(View.VISIBLE);
            entrancePicPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * 将输入内容设置到 salesInfo 对象中
     */
    private BusinessSalesInfoDto collectSalesInfo() {
        // If no sales section exists yet, a new one is created and attached to storeApplyInfo, so
        // storeApplyInfo must be non-null here. savedData is snapshotted before any field is
        // copied, so it holds the empty section.
        if (salesInfo == null) {
            salesInfo = new BusinessSalesInfoDto();
            storeApplyInfo.setSalesInfoDto(salesInfo);
            savedData = storeApplyInfo.toJsonString();
        }
        // 商户简称
        if (!TextUtils.isEmpty(merchantShortName.getText().toString().trim()))
            salesInfo.setMerchantShortName(merchantShortName.getText().toString().trim());
        // 客服电话
        if (!TextUtils.isEmpty(servicePhone.getText().toString().trim()))
            salesInfo.setServicePhone(servicePhone.getText().toString().trim());
        // 门店名称
        if (!TextUtils.isEmpty(bizStoreName.getText().toString().trim()))
            salesInfo.setBizStoreName(bizStoreName.getText().toString().trim());
        // 经营场所
        if (!TextUtils.isEmpty(bizAddressCodeName.getText().toString().trim()))
            salesInfo.setBizAddressCodeName(bizAddressCodeName.getText().toString().trim());
        // 门店地址
        if (!TextUtils.isEmpty(bizStoreAddress.getText().toString().trim()))
            salesInfo.setBizStoreAddress(bizStoreAddress.getText().toString().trim());
        // 门店内景照
        if (!TextUtils.isEmpty(indoorPicUrl)) {
            // Like the text fields above, the photo urls and the address id only overwrite when
            // non-empty. Clearing a field on screen therefore leaves its earlier value in
            // salesInfo.
            salesInfo.setIndoorPicOss(indoorPicUrl);
        }
        // 门头照
        if (!TextUtils.isEmpty(entrancePicUrl)) {
            salesInfo.setStoreEntrancePicOss(entrancePicUrl);
        }
        // 经营场所
        if (!TextUtils.isEmpty(addressId))
            salesInfo.setBizAddressCode(addressId);
        // Returns the same instance held in salesInfo, so callers that set it on storeApplyInfo
        // attach this shared object rather than a copy.
        return salesInfo;
    }

    /**
     * 权限检查
     */
    private void checkPermissionsAndPick() {
        // Storage is checked first, then camera. If either is denied, both are requested together
        // and the picker opens later from onRequestPermissionsResult; only when both are already
        // granted does it open at once.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions();
        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions();
        } else {
            showPhotoPicker();
        }
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The request code and this fixed order (storage, camera) are what
        // onRequestPermissionsResult matches and indexes as positions 0 and 1.
        ActivityCompat.requestPermissions(mContext, permissions, ClientConstant.REQUEST_ANDROID_PERMISSION);
    }

    /**
     * 保存第二页数据
     */
    private boolean saveData(GetWxStoreApplymentRes storeApplyInfo) {
        // Nothing is written and false is returned when there is no logged-in user, no user id, or
        // no record.
        if (currentUser == null || currentUser.getUserId() == null || storeApplyInfo == null)
            return false;
        savedData = storeApplyInfo.toJsonString();
        Logger.log("second mSaveData = " + savedData);
        // The key is the auth_save_data template formatted with the user id, which is the same key
        // loadData reads. Each user therefore keeps one draft, and every save overwrites it.
        PrefsUtils.putString(String.format(getString(R.string.auth_save_data),
                currentUser.getUserId()), savedData);

        return true;
    }

    /**
     * 显示弹框
     */
    private void showMessageDialog(String message) {
        // Single-button notice. Both callbacks only dismiss, and the isShowing check keeps a
        // repeated tap from dismissing twice.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(message);
        dialog.setPositive(getResources().getString(R.string.confirmation_text));
        dialog.setSingle(true);
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示驳回原因弹框
     */
    private void showPayAuthDialog(String title, String message, boolean isSingle) {
        // Used for the reject reason with isSingle true. The message is tinted with
        // his_black_font_color, and both buttons just close the dialog.
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        int lightColor = getResources().getColor(R.color.his_black_font_color);
        dialog.setMessageColor(lightColor);
        dialog.setSingle(isSingle);
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 刷新驳回原因面板
     */
    private void refreshRejectState() {
        // The reason is re-read from storeApplyInfo on each call and cached for the
        // reject_reason_area click. Each branch sets all five views, so exactly one of the two
        // states is visible; a null or empty reason counts as "not rejected".
        rejectReason = storeApplyInfo.getRejectReason();
        if (TextUtils.isEmpty(rejectReason)) {
            rejectPanel.setVisibility(View.GONE);
            noRejectPanel.setVisibility(View.VISIBLE);
            rejectReasonLayout.setVisibility(View.GONE);
            rejectHint.setVisibility(View.GONE);
            noRejectHint.setVisibility(View.VISIBLE);
        } else {
            // The reason is inserted into the auth_reject_reason template before display.
            String showReason = String.format(getResources().getString(R.string.auth_reject_reason), rejectReason);
            rejectReasonText.setText(showReason);
            rejectPanel.setVisibility(View.VISIBLE);
            noRejectPanel.setVisibility(View.GONE);
            rejectReasonLayout.setVisibility(View.VISIBLE);
            rejectHint.setVisibility(View.VISIBLE);
            noRejectHint.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出照片选择框
     */
    private void showPhotoPicker() {
        String picPath;
        ImageView photoView;
        // The slot chosen by isIndoorSelected supplies both the current url and the image view the
        // popup is anchored to. Picked images come back through onActivityResult under
        // SelectImageHelper's gallery and camera request codes.
        if (isIndoorSelected) {
            picPath = indoorPicUrl;
            photoView = indoorPicView;
        } else {
            picPath = entrancePicUrl;
            photoView = entrancePicView;
        }
        SelectImageHelper.showMenuPopupWindow(photoView, true,
                MAppUtils.getHeadTemp(true), picPath, new SelectImageHelper.OnSelectImageActionCallback() {
                    @Override
                    public boolean onSelectImageByTakePhoto(File outFile) {
                        return false;
                    }

                    @Override
                    public boolean onSelectImageFromGallery() {
                        return false;
                    }

                    @Override
                    public boolean onReviewImage() {
                        return false;
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        // Status-bar translucency is applied to the root and both title views, and dark status
        // icons are set.
        StatusBarCompat.translucentStatusBar(this, true,
                findViewById(R.id.activity_wx_pay_auth_second));
        StatusBarCompat.translucentStatusBar(this, true,
                findViewById(R.id.title_area));
        StatusBarCompat.translucentStatusBar(this, true,
                findViewById(R.id.title_display));
        StatusBarCompat.setDarkIconMode(this);
        // loadData reads currentUser when choosing the draft key, so it relies on this assignment
        // having already run.
        currentUser = AppContext.self().CURRENT_LOGIN_USER;
        backIcon = findViewById(R.id.title_back);
        confirmIcon = findViewById(R.id.confirm);
        // Whether registered as this or as this::onClick, every listener here ends in onClick,
        // which dispatches on the view id.
        backIcon.setOnClickListener(this);
        confirmIcon.setOnClickListener(this::onClick);
        noRejectPanel = findViewById(R.id.no_reject_panel);
        rejectPanel = findViewById(R.id.reject_panel);
        rejectReasonText = findViewById(R.id.reject_reason);
        rejectReasonLayout = findViewById(R.id.reject_reason_area);
        rejectReasonLayout.setOnClickListener(this::onClick);
        merchantShortName = findViewById(R.id.merchant_short_name);
        addEditText(merchantShortName);
        noRejectHint = findViewById(R.id.no_reject_hint);
        rejectHint = findViewById(R.id.reject_hint);
        servicePhone = findViewById(R.id.service_phone);
        addEditText(servicePhone);
        bizStoreName = findViewById(R.id.biz_store_name);
        addEditText(bizStoreName);
        // The business-address field is a clickable TextView rather than an input; tapping it
        // opens AddressDialog, and dismiss fills in its text.
        bizAddressCodeName = findViewById(R.id.biz_address_code);
        bizAddressCodeName.setOnClickListener(this::onClick);
        helpLink = findViewById(R.id.help_link);
        helpLink.setOnClickListener(this::onClick);
        bizStoreAddress = findViewById(R.id.biz_store_address);
        addEditText(bizStoreAddress);
        indoorPicLayout = findViewById(R.id.indoor_pic_layout);
        indoorPicLayout.setOnClickListener(this::onClick);
        hintText = findViewById(R.id.hint_text);
        hintText.setOnClickListener(this::onClick);
        indoorPicView = findViewById(R.id.indoor_pic);
        indoorPicPlaceholder = findViewById(R.id.indoor_pic_placeholder);
        indoorPicContainer = findViewById(R.id.indoor_pic_container);
        entrancePicLayout = findViewById(R.id.entrance_pic_layout);
        entrancePicLayout.setOnClickListener(this::onClick);
        submitHint = findViewById(R.id.submit_hint);
        submitHint.setOnClickListener(this::onClick);
        entrancePicView = findViewById(R.id.entrance_pic);
        entrancePicPlaceholder = findViewById(R.id.entrance_pic_placeholder);
        entrancePicContainer = findViewById(R.id.entrance_pic_container);
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this::onClick);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The intent JSON is parsed first. A missing or unparsable extra yields a null record,
        // which triggers the draft fallback below.
        wxAuthData = getIntent().getStringExtra("wxAuthData");
        storeApplyInfo = GetWxStoreApplymentRes.parseJsonString(wxAuthData);
        Logger.log(" second initView mWxStoreApplyInfo = " + storeApplyInfo);
        // 如果数据为空,从本地读取
        if (storeApplyInfo == null && currentUser != null) {
            // The draft is read under the same user-keyed preference that saveData writes.
            savedData = PrefsUtils.
                    getString(String.format(getString(R.string.auth_save_data), currentUser.getUserId()));
            Logger.log(" second initView mSaveData = " + savedData);
            if (!TextUtils.isEmpty(savedData)) {
                storeApplyInfo = GetWxStoreApplymentRes.parseJsonString(savedData);
            }
        }
        // With a record, the reject panel is refreshed and the form filled. A missing sales
        // section gets a fresh empty object, so collectSalesInfo skips its creation branch later.
        if (storeApplyInfo != null) {
            salesInfo = storeApplyInfo.getSalesInfoDto();
            Logger.log(" second initView mSalesInfoDto = " + salesInfo);
            refreshRejectState();
            if (salesInfo != null) {
                fillForm();
            } else {
                salesInfo = new BusinessSalesInfoDto();
            }
        } else {
            // With neither intent JSON nor a draft, the screen closes without setting a result.
            finish();
        }
    }

    @Override
    public void onTextResult(boolean result, String msg, String url) {
        // Called after an upload and closes the progress shown by onProgress. On success the url
        // goes to the slot marked by isIndoorSelected and replaces that slot's placeholder; on
        // failure the presenter's message is shown.
        hideLoading();
        if (result) {
            showTip(getResources().getString(R.string.auth_image_upload_success));
            if (isIndoorSelected) {
                indoorPicUrl = url;
                ImageLoaderUtil.loadImageSU(indoorPicUrl, indoorPicView, R.drawable.icon_default);
                indoorPicContainer.setVisibility(View.VISIBLE);
                indoorPicPlaceholder.setVisibility(View.GONE);
            } else {
                entrancePicUrl = url;
                ImageLoaderUtil.loadImageSU(entrancePicUrl, entrancePicView, R.drawable.icon_default);
                entrancePicContainer.setVisibility(View.VISIBLE);
                entrancePicPlaceholder.setVisibility(View.GONE);
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_wx_pay_auth_second;
    }

    @Override
    public FileCallback initExecutor() {
        return new AuthFileUploadPresenter(this);
    }

    @Override
    public void onProgress(float progress) {
        // progress is a fraction. For example, 0.375 × 100 = 37.5, which is cast to 37 and
        // inserted into the auth_upload_progress template.
        showLoading(String.format(getResources().getString(R.string.auth_upload_progress),
                (int) (progress * 100)), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SelectImageHelper.REQUEST_GALLERY: {
                // A cancelled pick or a result without data leaves the form unchanged.
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                final Uri uri = data.getData();
                // Resolving the path and rewriting the image run off the UI thread. The output
                // goes to a new file in PATH_IMAGE_TEMP named by the current time in milliseconds.
                new Thread(() -> {
                    try {
                        File tempFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
                        final String tempFilePath = tempFile.getPath();
                        String srcPath = UriUtils.getPath(mContext, uri);
                        File sourceFile = new File(srcPath);
                        // fixPhotoRotate writes the corrected copy to the temp path and reports
                        // success as a boolean.
                        final boolean result = SelectImageHelper.fixPhotoRotate(mContext, sourceFile.getPath(), tempFilePath);
                        Logger.log("tempFile = " + tempFile.length());
                        runOnUiThread(() -> {
                            try {
                                // Back on the UI thread, the file goes to the executor only if
                                // rotation succeeded and the file exists; otherwise nothing
                                // further happens.
                                if (result && tempFile.exists()) {
                                    executor.onFile(tempFile, tempFile.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception on the worker thread, including new File throwing for a
                        // null resolved path, shows the retry tip on the UI thread.
                        runOnUiThread(() -> showTip(getResources().getString(R.string.request_error_and_try_again_later)));
                    }
                }).start();

                break;
            }
            case SelectImageHelper.REQUEST_TAKE_PHOTO: {
                // The camera result code is passed to the helper as a flag. A successful
                // compression hands the output file to the executor, and an error shows the retry
                // tip.
                final boolean rotateAvailable = resultCode == RESULT_OK;
                SelectImageHelper.onPhotoTakenByUriCompressResultImage(mContext, rotateAvailable, data,
                        MAppUtils.getHeadTemp(false), new SelectImageHelper.OnPhotoCompressResultCallback() {
                            @Override
                            public void onSuccess(File dstFile) {
                                executor.onFile(dstFile, dstFile.getName());
                            }

                            @Override
                            public void onError() {
                                showTip(getResources().getString(R.string.request_error_and_try_again_later));
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                break;
            }
            // 1001 is the request code used to open the third screen from the next button.
            case 1001: {
                if (data == null) return;
                Logger.log("second return and finish() data = " + data.getSerializableExtra("close_activity"));
                // 结束 Activity
                if (data.getSerializableExtra("close_activity") != null) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                // Newer JSON from the third screen replaces storeApplyInfo. This screen's
                // salesInfo object is kept and is set onto the new record on the next back,
                // confirm or next press.
                if (data.getStringExtra("wxAuthData") != null) {
                    wxAuthData = data.getStringExtra("wxAuthData");
                    storeApplyInfo = GetWxStoreApplymentRes.parseJsonString(wxAuthData);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back runs the same save-and-return path as the title back button, so leaving
        // never discards edits.
        backIcon.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:// 返回
            case R.id.confirm:// 确定
                // Back and confirm share one path: copy the form into the record, save the draft,
                // and return the full JSON with RESULT_OK before finishing.
                BusinessSalesInfoDto result = collectSalesInfo();
                storeApplyInfo.setSalesInfoDto(result);
                saveData(storeApplyInfo);
                Intent intent = new Intent();
                intent.putExtra("wxAuthData", storeApplyInfo.toJsonString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.reject_reason_area:// 驳回原因点击
                // Shows the reason cached by refreshRejectState.
                showPayAuthDialog(getResources().getString(R.string.auth_dialog_reject_reason_title), rejectReason, true);
                break;
            case R.id.biz_address_code:// 经营场所
                // A new dialog is built on each tap. This activity is registered as its listener,
                // so dismiss and getAddressId receive the choice, and the current parts are passed
                // in.
                addressDialog = new AddressDialog(WxPayAuthStepSecondActivity.this);
                addressDialog.setAdressDismiss(WxPayAuthStepSecondActivity.this);
                addressDialog.showdilaog(addressParts);
                break;
            case R.id.help_link:// 经营场所帮助链接
                showMessageDialog(getResources().getString(R.string.auth_dialog_messages_help_link));
                break;
            case R.id.indoor_pic_layout:// 门店内景照 layout
                // The keyboard is hidden and input focus cleared before the photo popup opens.
                View view = getCurrentFocus();
                // 选择门店内景照时需要取消输入框焦点
                if (view != null) {
                    ViewUtils.hideSoftInput(view);
                    view.clearFocus();
                }
                // The slot is marked before the permission check because the picker may open later
                // from the permission callback, which reads this flag.
                isIndoorSelected = true;
                checkPermissionsAndPick();
                break;
            case R.id.hint_text:// 照片说明提示
                showMessageDialog(getResources().getString(R.string.auth_dialog_messages_hint_text));
                break;
            case R.id.entrance_pic_layout:// 门头照 layout
                View view2 = getCurrentFocus();
                // 选择门头照时需要取消输入框焦点
                if (view2 != null) {
                    ViewUtils.hideSoftInput(view2);
                    view2.clearFocus();
                }
                isIndoorSelected = false;
                checkPermissionsAndPick();
                break;
            case R.id.submit_hint:// 照片说明提示
                showMessageDialog(getResources().getString(R.string.auth_dialog_messages_submit_hint));
                break;
            case R.id.next_button:// 下一页
                // Stops on the first blank field. Otherwise the draft is saved before launching,
                // so the preferences and the third screen hold the same JSON.
                if (!validateInput()) return;
                storeApplyInfo.setSalesInfoDto(collectSalesInfo());
                saveData(storeApplyInfo);
                WxPayAuthStepThirdActivity.start(WxPayAuthStepSecondActivity.this,
                        storeApplyInfo.toJsonString(), 1001);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ClientConstant.REQUEST_ANDROID_PERMISSION: {
                // Exactly two results, both granted, are required, in the order sent by
                // requestPermissions. A cancelled request delivers an empty array and falls
                // through to the settings dialog.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoPicker();
                } else {
                    ViewUtils.showSettingsDialog(getResources().getString(R.string.takePhotoPermissionCheck), this);
                }
            }
            break;
        }
    }

    @Override
    public void dismiss(String[] addressParts) {
        // A null array closes the dialog. Otherwise the parts are kept for the next opening and
        // shown joined without separators; for example, "A", "B" and "C" become "ABC".
        if (addressParts == null) addressDialog.dismiss();
        else {
            this.addressParts = addressParts;
            bizAddressCodeName.setText(addressParts[0] + addressParts[1] + addressParts[2]);
        }
    }

    /**
     * 获取经营场所对应的 Id
     */
    @Override
    public void getAddressId(Long addressId) {
        // The Long passes through String.valueOf(Object), so a null id is stored as the text
        // "null", which counts as non-empty in collectSalesInfo.
        this.addressId = String.valueOf(addressId);
    }
}
