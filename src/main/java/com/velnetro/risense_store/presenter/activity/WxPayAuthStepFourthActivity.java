/*
 * Edits the payment-scene step of a multi-step applyment record that arrives as JSON in the launch
 * intent, or is restored from per-user preferences when the extra does not parse. loadData fills
 * the scene toggles, app-id inputs, reject banner and any stored qualification image, then passes
 * the subject type to the executor. Settlement rule and qualification text arrive through
 * onWxRules and the rules dialog callback. Submit validates, merges the UI state into the
 * BusinessPaymentSceneDto, saves it and opens the next step; back and save merge and save without
 * validating, then return the JSON. The qualification image is picked, compressed or
 * rotation-fixed, and uploaded through the executor, which reports back through onProgress and
 * onTextResult.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto;
import com.cytaza.server.packet.store.dto.QualificationGroup;
import com.cytaza.server.packet.store.dto.QualificationInfo;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetWxRulesV3Res;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.BusinessInfoSubmitCallback;
import com.velnetro.risense_store.contract.WxRulesCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.MAppUtils;
import com.velnetro.risense_store.common.utils.SelectImageHelper;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.common.weight.SettlementRulesDialog;
import com.velnetro.risense_store.presenter.WxApplymentPresenter;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.PrefsUtils;
import app.util.UriUtils;
import app.util.ViewUtils;

import java.io.File;

/**
 * The activity is the click listener for every tappable view, the rules callback for the executor
 * built in initExecutor, and the selection callback for SettlementRulesDialog.
 */
public class WxPayAuthStepFourthActivity extends BaseActivity<BusinessInfoSubmitCallback> implements View.OnClickListener ,WxRulesCallback, SettlementRulesDialog.SendSettlementRulesClick {

    private ImageView backButton;
    private ImageView saveButton;

    private View noRejectView;
    private LinearLayout rejectLayout;
    private TextView rejectReasonView;
    private LinearLayout rejectExpandLayout;
    private TextView rejectHintView;
    private TextView rejectDetailView;

    private LinearLayout mpToggleLayout;
    private ImageView mpToggleIcon;
    private LinearLayout mpAppidLayout;
    private EditText mpAppidInput;

    private LinearLayout miniAppidLayout;
    private EditText miniAppidInput;

    private LinearLayout settlementRulesLayout;
    private TextView settlementRuleView;

    private LinearLayout ruleDetailLayout;
    private TextView qualificationView;
    private LinearLayout qualificationUploadLayout;
    private ImageView qualificationImage;
    private RelativeLayout qualificationImageLayout;
    private RelativeLayout qualificationPlaceholder;
    private TextView submitButton;

    private LinearLayout miniToggleLayout;

    private ImageView qualificationUploadIcon;
    private ImageView qualificationIcon;
    private UserAccountBean loginUser;
    /**
     * The record being edited. loadData finishes the activity when it stays null, and the click
     * and result paths dereference it without a check.
     */
    private GetWxStoreApplymentRes applymentData;
    /**
     * Raw JSON from the launch extra, replaced when the next step returns new data under the same
     * key.
     */
    private String authDataJson;
    // 当前步骤缓存
    private String cachedJson;
    // 经营场景类型，逗号分隔
    private StringBuilder salesScenes = new StringBuilder("1");

    private FrameLayout qualificationFrame;
    // 小程序对应appid开关
    private ImageView miniToggleIcon;
    private View divider;
    // 是否开启公众号场景
    private boolean mpEnabled;
    // 是否开启小程序场景
    private boolean miniProgramEnabled;
    private String qualificationsText;
    private String settlementRuleInfo;
    private GetWxRulesV3Res rulesResponse;
    private QualificationGroup qualificationGroup;
    private QualificationInfo qualificationInfo;
    /**
     * True when the chosen qualification needs an upload (ifUpload == 1) or the stored record
     * already has an image URL. validateInput then requires qualificationsImageUrl.
     */
    private boolean specialQualification;
    /**
     * Comes from the stored record in refreshPaymentScene or from the upload result string in
     * onTextResult.
     */
    private String qualificationsImageUrl;
    private BusinessPaymentSceneDto paymentSceneDto;
    private String rejectReasonText;
    /**
     * -1 means no rule chosen yet. buildPaymentScene writes it to the DTO only when it differs
     * from -1.
     */
    private Integer settlementId = -1;
    private String qualificationTypeText;
    /**
     * Position inside the current group's qualification info list, passed to the rules dialog as
     * the preselected row. It is -1 when the group has no infos.
     */
    private int selectedRuleIndex = -1;

    /**
     * The "wxAuthData" extra key is the one loadData reads, back/save write into the result, and
     * the next step's result is read from.
     */
    public static void start(Activity activity, String wxAuthData, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, WxPayAuthStepFourthActivity.class);
        intent.putExtra("wxAuthData", wxAuthData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wxpay_auth_fourth;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.parent_layout));
        StatusBarCompat.translucentStatusBar(WxPayAuthStepFourthActivity.this, true, findViewById(R.id.toolbar_view));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_layout));
        StatusBarCompat.setDarkIconMode(this);
        // May be null. Both the preference lookup in loadData and saveApplyment skip their work
        // then.
        loginUser = AppContext.self().CURRENT_LOGIN_USER;
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        noRejectView = findViewById(R.id.no_reject_view);
        rejectLayout = findViewById(R.id.command_reject_layout);
        rejectReasonView = findViewById(R.id.reject_reason_view);
        rejectHintView = findViewById(R.id.reject_hint_view);
        rejectDetailView = findViewById(R.id.reject_detail_view);
        rejectExpandLayout = findViewById(R.id.command_reject_expand_layout);
        rejectExpandLayout.setOnClickListener(this);

        mpToggleLayout = findViewById(R.id.MpToggleLayout);
        mpToggleIcon = findViewById(R.id.MpToggleIcon);
        mpToggleLayout.setOnClickListener(this);
        mpToggleIcon.setOnClickListener(this);
        mpAppidLayout = findViewById(R.id.MpAppidLayout);
        mpAppidInput = findViewById(R.id.MpAppidInput);

        divider = findViewById(R.id.divider);

        miniToggleLayout = findViewById(R.id.MiniToggleLayout);
        miniToggleIcon = findViewById(R.id.MiniToggleIcon);
        miniToggleLayout.setOnClickListener(this);
        miniToggleIcon.setOnClickListener(this);
        miniAppidLayout = findViewById(R.id.MiniAppidLayout);
        miniAppidInput = findViewById(R.id.MiniAppidInput);
        settlementRulesLayout = findViewById(R.id.SettlementRulesLayout);
        settlementRulesLayout.setOnClickListener(this);
        settlementRuleView = findViewById(R.id.SettlementRuleDetail);
        qualificationIcon = findViewById(R.id.QualificationIcon);
        ruleDetailLayout = findViewById(R.id.RuleDetailLayout);
        ruleDetailLayout.setOnClickListener(this);
        qualificationView = findViewById(R.id.QualificationDetail);
        qualificationUploadIcon = findViewById(R.id.QualificationUploadIcon);
        qualificationUploadLayout = findViewById(R.id.QualificationUploadLayout);
        qualificationFrame = findViewById(R.id.QualificationFrame);
        qualificationFrame.setOnClickListener(this);
        qualificationImage = findViewById(R.id.QualificationImage);
        qualificationPlaceholder = findViewById(R.id.QualificationImagePlaceholder);
        qualificationImageLayout = findViewById(R.id.QualificationImageLayout);
        submitButton = findViewById(R.id.SubmitInfoButton);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The intent extra wins. The per-user cache is read only when the extra fails to parse and
        // a user is logged in.
        authDataJson = getIntent().getStringExtra("wxAuthData");
        applymentData = GetWxStoreApplymentRes.parseJsonString(authDataJson);
        if (applymentData == null && loginUser != null) {
            // The preference key is the wx_applyment_save_key format string filled with the user
            // id, so each account keeps its own draft.
            cachedJson = PrefsUtils.getString(String.format(getString(R.string.wx_applyment_save_key), loginUser.getUserId()));
            Logger.log("initView mSaveData = " + cachedJson);
            if (!TextUtils.isEmpty(cachedJson)) {
                applymentData = GetWxStoreApplymentRes.parseJsonString(cachedJson);
            }
        }
        if (applymentData != null) {
            // An empty DTO stands in when the record has none, so refreshPaymentScene and later
            // steps can read it without null checks.
            paymentSceneDto = applymentData.getPaymentSceneDto() == null ? new BusinessPaymentSceneDto() : applymentData.getPaymentSceneDto();
            showRejectReason();
            refreshPaymentScene();
        } else {
            // finish() does not return, so execution still reaches the subject-type lookup below
            // with the default of 1.
            finish();
        }
        // Defaults to 1 unless the record's main info carries a subject type. Either way the value
        // is handed to the executor.
        int subjectType = 1;
        if (applymentData != null && applymentData.getMainInfoDto() != null && applymentData.getMainInfoDto().getSubjectType() != null) {
            subjectType = applymentData.getMainInfoDto().getSubjectType();
            Logger.log("loadData subjectType = " + subjectType);
        }
        executor.onBusinessStatus(subjectType);
    }

    @Override
    public BusinessInfoSubmitCallback initExecutor() {
        return new WxApplymentPresenter(this);
    }

    /**
     * Serializes the record into cachedJson and stores it under the per-user key. It returns false
     * without writing when the user, the user id or the data is missing. Callers ignore the
     * result.
     */
    private boolean saveApplyment(GetWxStoreApplymentRes data) {
        if (loginUser == null || loginUser.getUserId() == null || data == null) {
            return false;
        }
        cachedJson = data.toJsonString();
        PrefsUtils.putString(String.format(getString(R.string.wx_applyment_save_key), loginUser.getUserId()), cachedJson);
        return true;
    }

    /**
     * 更新经营场景
     */
    private void refreshPaymentScene() {
        Logger.log("paymentSceneDto = " + paymentSceneDto);
        Logger.log("paymentSceneDto.getSalesScenesType() = " + paymentSceneDto.getSalesScenesType());
        if (!TextUtils.isEmpty(paymentSceneDto.getSalesScenesType())) {
            String temp = paymentSceneDto.getSalesScenesType();
            mpEnabled = temp.contains("2");
            miniProgramEnabled = temp.contains("3");
            mpToggleIcon.setImageDrawable(mpEnabled ? getResources().getDrawable(R.drawable.icon_pay_auth_enable) :
                    getResources().getDrawable(R.drawable.icon_pay_auth_disable));
            miniToggleIcon.setImageDrawable(miniProgramEnabled ? getResources().getDrawable(R.drawable.icon_pay_auth_enable) :
                    getResources().getDrawable(R.drawable.icon_pay_auth_disable));
            mpAppidLayout.setVisibility(mpEnabled ? View.VISIBLE : View.GONE);
            miniAppidLayout.setVisibility(miniProgramEnabled ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(paymentSceneDto.getMpSubAppid())) {
                mpAppidInput.setText(paymentSceneDto.getMpSubAppid());
            }

            if (!TextUtils.isEmpty(paymentSceneDto.getMiniProgramSubAppid())) {
                miniAppidInput.setText(paymentSceneDto.getMiniProgramSubAppid());
            }
        }
        // 特殊资质相关
        if (!TextUtils.isEmpty(paymentSceneDto.getQualificationsOss())) {
            // A stored image URL alone marks the special qualification as active, so the upload
            // area and image stay shown and validation keeps requiring an image.
            specialQualification = true;
            qualificationsImageUrl = paymentSceneDto.getQualificationsOss();
            ImageLoaderUtil.loadImageSU(qualificationsImageUrl, qualificationImage, R.drawable.icon_authend_failed);
            qualificationUploadLayout.setVisibility(View.VISIBLE);
            qualificationImageLayout.setVisibility(View.VISIBLE);
            qualificationPlaceholder.setVisibility(View.GONE);
        } else {
            // Without a stored image the upload area stays hidden until a chosen qualification
            // asks for one.
            qualificationUploadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Merges current UI state into paymentSceneDto and returns the same instance. Each field is
     * overwritten only when the new value is non-empty or, for settlementId, not -1, so earlier
     * values survive blank inputs. Example: mp on with input "abc", mini off gives sales type
     * "1,2" and mpSubAppid "abc". A stored mini app id is left untouched.
     */
    private BusinessPaymentSceneDto buildPaymentScene() {
        // Creates and attaches a DTO when none exists. applymentData must already be non-null
        // here.
        if (paymentSceneDto == null) {
            paymentSceneDto = new BusinessPaymentSceneDto();
            applymentData.setPaymentSceneDto(paymentSceneDto);
            cachedJson = applymentData.toJsonString();
        }
        salesScenes = new StringBuilder("1");
        if (mpEnabled && !salesScenes.toString().contains(",2")) {
            salesScenes.append(",2");
            if (!TextUtils.isEmpty(mpAppidInput.getText().toString().trim())) {
                paymentSceneDto.setMpSubAppid(mpAppidInput.getText().toString().trim());
            }
        }
        if (miniProgramEnabled && !salesScenes.toString().contains(",3")) {
            salesScenes.append(",3");
            if (!TextUtils.isEmpty(miniAppidInput.getText().toString().trim())) {
                paymentSceneDto.setMiniProgramSubAppid(miniAppidInput.getText().toString().trim());
            }
        }
        paymentSceneDto.setSalesScenesType(salesScenes.toString());
        // Values from the views are written first. The fields checked further down are applied
        // after them and take precedence when set.
        if (!TextUtils.isEmpty(settlementRuleView.getText().toString().trim())) {
            paymentSceneDto.setSettlementRuleInfo(settlementRuleView.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(qualificationView.getText().toString().trim())) {
            paymentSceneDto.setQualifications(qualificationView.getText().toString().trim());
        }
        if (settlementId != -1) {
            paymentSceneDto.setSettlementId(settlementId);
        }
        if (!TextUtils.isEmpty(qualificationsText)) {
            paymentSceneDto.setQualifications(qualificationsText);
        }
        if (!TextUtils.isEmpty(settlementRuleInfo)) {
            paymentSceneDto.setSettlementRuleInfo(settlementRuleInfo);
        }
        // specialCheck is only ever set to true here, and only when an image URL exists.
        if (specialQualification && !TextUtils.isEmpty(qualificationsImageUrl)) {
            paymentSceneDto.setSpecialCheck(specialQualification);
            paymentSceneDto.setQualificationsOss(qualificationsImageUrl);
        }
        // The qualification type comes only from the chosen QualificationInfo, never from a view.
        if (!TextUtils.isEmpty(qualificationTypeText)) {
            paymentSceneDto.setQualificationType(qualificationTypeText);
        }
        Logger.log("paymentSceneDto = " + paymentSceneDto);
        return paymentSceneDto;
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. Example: mp on with a blank
     * app id and no settlement rule reports only the mp app-id message. Returns true when every
     * check passes.
     */
    private boolean validateInput() {
        String msg = "";
        if (mpEnabled && (TextUtils.isEmpty(mpAppidInput.getText().toString().trim()))) {
            msg = getResources().getString(R.string.mp_appid_error);
        } else if (miniProgramEnabled && (TextUtils.isEmpty(miniAppidInput.getText().toString().trim()))) {
            msg = getResources().getString(R.string.mini_appid_error);
        } else if (TextUtils.isEmpty(settlementRuleInfo)) {
            msg = String.format(getResources().getString(R.string.pls_select_rules), getResources().getString(R.string.settlement_rule));
        } else if (TextUtils.isEmpty(qualificationsText)) {
            msg = String.format(getResources().getString(R.string.pls_select_rules), getResources().getString(R.string.qualification_material));
        } else if (specialQualification && TextUtils.isEmpty(qualificationsImageUrl)) {
            msg = String.format(getString(R.string.select_img_file_tip), getResources().getString(R.string.upload_qualifition_pic));
        }
        if (!TextUtils.isEmpty(msg)) {
            showTip(msg);
            return false;
        }
        return true;
    }

    @Override
    public void onRulesResponse(boolean success, String msg, Response data) {
    }

    @Override
    public void onWxRules(boolean success, String msg, GetWxRulesV3Res data) {
        // Acts only on a successful response with at least one qualification group, and always
        // uses the first group. rulesResponse and qualificationGroup are assigned together here,
        // which the rules dialog paths in onClick rely on.
        if (success && data != null && data.getQualificationGroupList() != null && data.getQualificationGroupList().size() > 0) {
            this.rulesResponse = data;
            qualificationGroup = data.getQualificationGroupList().get(0);
            // The settlement rule view is filled from the first group only when no rule text is
            // held yet.
            if (TextUtils.isEmpty(settlementRuleInfo)) {
                settlementRuleInfo = qualificationGroup.getSettlementRuleInfo();
                settlementRuleView.setText(settlementRuleInfo);
            }
            settlementId = qualificationGroup.getSettlementId();
            // With at least one qualification info, the first one becomes the default choice, and
            // selectedRuleIndex 0 matches it.
            if (data.getQualificationGroupList().get(0).getQualificationInfoList() != null
                    && data.getQualificationGroupList().get(0).getQualificationInfoList().size() > 0) {
                qualificationInfo = data.getQualificationGroupList().get(0).getQualificationInfoList().get(0);
                if (qualificationInfo != null) {
                    qualificationsText = qualificationInfo.getQualifications();
                    qualificationTypeText = qualificationInfo.getQualificationType();
                    qualificationView.setText(qualificationsText);
                    // ifUpload equal to 1 shows the upload area and makes an image mandatory in
                    // validateInput. Any other value, or null, hides the area and clears the
                    // requirement.
                    if (qualificationInfo.getIfUpload() != null && 1 == qualificationInfo.getIfUpload()) {
                        qualificationUploadLayout.setVisibility(View.VISIBLE);
                        specialQualification = true;
                    } else {
                        qualificationUploadLayout.setVisibility(View.GONE);
                        specialQualification = false;
                    }
                }
                selectedRuleIndex = 0;
                settlementRuleInfo = qualificationGroup.getSettlementRuleInfo();
            } else {
                // A group without infos leaves no row to preselect in the dialog.
                selectedRuleIndex = -1;
            }
        }
    }

    @Override
    public void onWxApplyment(boolean success, String msg, GetWxStoreApplymentRes data) {
    }

    @Override
    public void onTextResult(boolean success, String msg, String result) {
        hideLoading();
        if (success) {
            showTip(getResources().getString(R.string.oss_upload_success));
            qualificationsImageUrl = result;
            if (!TextUtils.isEmpty(qualificationsImageUrl)) {
                ImageLoaderUtil.loadImageSU(qualificationsImageUrl, qualificationImage, R.drawable.icon_authend_failed);
                qualificationImageLayout.setVisibility(View.VISIBLE);
                qualificationPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isSingle true makes the positive button only dismiss. With false the positive button also
     * finishes the activity. The negative button only dismisses.
     */
    private void showAuthDialog(String title, String message, boolean isSingle) {
        PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessageColor(getResources().getColor(R.color.common_g2));
        dialog.setSingle(isSingle);
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (!isSingle) {
                        finish();
                    }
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
     * The back-button click saves the draft and sets RESULT_OK with the JSON before the default
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        backButton.performClick();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        SettlementRulesDialog rulesDialog;
        switch (v.getId()) {
            // The next step is started with request code 1001, whose result is handled in
            // onActivityResult.
            case R.id.SubmitInfoButton:
                if (!validateInput()) {
                    return;
                }
                BusinessPaymentSceneDto paymentSceneDto = buildPaymentScene();
                applymentData.setPaymentSceneDto(paymentSceneDto);
                saveApplyment(applymentData);
                WxPayAuthStepFifthActivity.launch(this, applymentData.toJsonString(), 1001);
                break;
            // Back and save skip validation, so a partly filled record is still merged, saved and
            // returned to the caller.
            case R.id.back_button:
            case R.id.save_button:
                BusinessPaymentSceneDto paymentScene = buildPaymentScene();
                applymentData.setPaymentSceneDto(paymentScene);
                saveApplyment(applymentData);
                Intent data = new Intent();
                data.putExtra("wxAuthData", applymentData.toJsonString());
                setResult(RESULT_OK, data);
                finish();
                break;
            // Opens the rules dialog with flag false and the current group and row. Without a
            // rules response it only shows a tip asking for a settlement rule.
            case R.id.RuleDetailLayout:
                if (rulesResponse != null) {
                    rulesDialog = SettlementRulesDialog.getInstance(rulesResponse.toJsonString(), false, qualificationGroup.toJsonString(), selectedRuleIndex);
                    rulesDialog.setSettlementRulesClick(this);
                    rulesDialog.show(getFragmentManager(), "wxpay");
                } else {
                    showTip("请选择结算规则");
                }
                break;
            // A toggle flips its flag, icon and app-id row. The DTO only picks up the change at
            // the next buildPaymentScene.
            case R.id.MpToggleLayout:
            case R.id.MpToggleIcon:
                if (!mpEnabled) {
                    mpEnabled = true;
                    mpToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_auth_enable));
                    mpAppidLayout.setVisibility(View.VISIBLE);
                } else {
                    mpEnabled = false;
                    mpToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_auth_disable));
                    mpAppidLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.MiniToggleLayout:
            case R.id.MiniToggleIcon:
                if (!miniProgramEnabled) {
                    miniToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_auth_enable));
                    miniAppidLayout.setVisibility(View.VISIBLE);
                    miniProgramEnabled = true;
                } else {
                    miniToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pay_auth_disable));
                    miniAppidLayout.setVisibility(View.GONE);
                    miniProgramEnabled = false;
                }
                break;

            // The stored reject reason is shown in a single-button dialog, so confirming never
            // closes the activity.
            case R.id.command_reject_expand_layout:
                showAuthDialog(getResources().getString(R.string.check_fail_reason), rejectReasonText, true);
                break;
            case R.id.QualificationFrame:
                // The soft keyboard is hidden and focus cleared before the image menu opens over
                // the form.
                View view = getCurrentFocus();
                if (view != null) {
                    ViewUtils.hideSoftInput(view);
                    view.clearFocus();
                }
                checkPermissionAndPickImage();
                break;
            // Same dialog as the rule detail row but with flag true. It also needs a rules
            // response first.
            case R.id.SettlementRulesLayout:
                if (rulesResponse != null) {
                    rulesDialog = SettlementRulesDialog.getInstance(rulesResponse.toJsonString(), true, qualificationGroup.toJsonString(), selectedRuleIndex);
                    rulesDialog.setSettlementRulesClick(this);
                    rulesDialog.show(getFragmentManager(), "wxpay");
                } else {
                    showTip("请选择结算规则");
                }
                break;
        }
    }

    /**
     * When either storage or camera permission is denied, both are requested together and the
     * answer comes back in onRequestPermissionsResult. When both are held, the menu opens at once.
     */
    private void checkPermissionAndPickImage() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, ClientConstant.REQUEST_ANDROID_PERMISSION);
        } else {
            showImageMenu();
        }
    }

    /**
     * A non-empty reject reason switches to the reject banner with its expand row and detail view.
     * The text is kept in rejectReasonText for the dialog. An empty reason shows the plain hint
     * instead.
     */
    private void showRejectReason() {
        rejectReasonText = applymentData.getRejectReason();
        if (!TextUtils.isEmpty(rejectReasonText)) {
            rejectReasonView.setText(String.format(getResources().getString(R.string.business_footer_failed), rejectReasonText));
            rejectLayout.setVisibility(View.VISIBLE);
            noRejectView.setVisibility(View.GONE);
            rejectExpandLayout.setVisibility(View.VISIBLE);
            rejectDetailView.setVisibility(View.VISIBLE);
            rejectHintView.setVisibility(View.GONE);
        } else {
            rejectLayout.setVisibility(View.GONE);
            noRejectView.setVisibility(View.VISIBLE);
            rejectExpandLayout.setVisibility(View.GONE);
            rejectDetailView.setVisibility(View.GONE);
            rejectHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Anchors the picker popup to the qualification image and passes the current image URL and a
     * temp file. Captured or chosen pictures return through onActivityResult under
     * SelectImageHelper's request codes.
     */
    private void showImageMenu() {
        SelectImageHelper.showMenuPopupWindow(qualificationImage, true, MAppUtils.getHeadTemp(true), qualificationsImageUrl, new SelectImageHelper.OnSelectImageActionCallback() {
            @Override
            public boolean onSelectImageFromGallery() {
                // do nothing
                return false;
            }

            @Override
            public boolean onSelectImageByTakePhoto(File tempTakePhotoFile) {
                return false;
            }

            @Override
            public boolean onReviewImage() {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The captured photo is compressed into a temp file. On success it is uploaded through
            // the executor, which reports progress and the final URL back.
            case SelectImageHelper.REQUEST_TAKE_PHOTO:
                SelectImageHelper.onPhotoTakenByUriCompressResultImage(mContext, resultCode == RESULT_OK, data, MAppUtils.getHeadTemp(false), new SelectImageHelper.OnPhotoCompressResultCallback() {
                    @Override
                    public void onSuccess(File resultFile) {
                        executor.onFile(resultFile, resultFile.getName());
                    }

                    @Override
                    public void onError() {
                        showTip(getResources().getString(R.string.toast_msg_error_photograph));
                    }

                    @Override
                    public void onFailed() {
                        // do nothing
                    }
                });
                break;
            case SelectImageHelper.REQUEST_GALLERY:
                // A cancelled or empty gallery pick is ignored.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return;
                }
                final Uri sourceImgUri = data.getData();
                // The rotation fix runs off the main thread and writes to a temp file named by the
                // current milliseconds, such as 1700000000000.jpg. The upload is posted back to
                // the UI thread and starts only when the fix reported success and the file exists.
                // Any exception in the worker ends it and shows an error tip on the UI thread.
                Thread thread = new Thread(() -> {
                    try {
                        final File tempFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
                        String destPath = tempFile.getPath();
                        File sourceFile = new File(UriUtils.getPath(mContext, sourceImgUri));
                        boolean success = SelectImageHelper.fixPhotoRotate(mContext, sourceFile.getPath(), destPath);
                        Logger.log("tempFile = " + tempFile.length());
                        runOnUiThread(() -> {
                            try {
                                if (success && tempFile.exists()) {
                                    executor.onFile(tempFile, tempFile.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showTip(getResources().getString(R.string.toast_msg_error_photograph)));
                    }
                });
                thread.start();
                break;
            // Result from the next step. A non-null "close_activity" extra forwards that result
            // and finishes, so the whole flow closes. A returned "wxAuthData" replaces the local
            // record and its raw JSON.
            case 1001:
                if (data == null) {
                    return;
                }
                Logger.log("fourth data = " + data.getSerializableExtra("close_activity"));
                if (data.getSerializableExtra("close_activity") != null) {
                    this.setResult(RESULT_OK, data);
                    finish();
                }
                if (data.getStringExtra("wxAuthData") != null) {
                    applymentData = GetWxStoreApplymentRes.parseJsonString(data.getStringExtra("wxAuthData"));
                    this.authDataJson = data.getStringExtra("wxAuthData");
                }
                break;
        }
    }

    @Override
    public void snedSpecialQualifications(QualificationGroup data, int position) {
        qualificationGroup = data;
        selectedRuleIndex = position;
        qualificationInfo = data.getQualificationInfoList().get(position);
        if (qualificationInfo != null) {
            qualificationsText = qualificationInfo.getQualifications();
            // Same rule as in onWxRules: only ifUpload equal to 1 makes the qualification image
            // mandatory.
            if (qualificationInfo.getIfUpload() != null && 1 == qualificationInfo.getIfUpload()) {
                qualificationUploadLayout.setVisibility(View.VISIBLE);
                specialQualification = true;
            } else {
                qualificationUploadLayout.setVisibility(View.GONE);
                specialQualification = false;
            }
        }
        settlementId = qualificationGroup.getSettlementId();
        if (!TextUtils.isEmpty(data.getSettlementRuleInfo())) {
            settlementRuleInfo = data.getSettlementRuleInfo();
            settlementRuleView.setText(settlementRuleInfo);
        }
        if (!TextUtils.isEmpty(qualificationInfo.getQualifications())) {
            qualificationsText = qualificationInfo.getQualifications();
            qualificationTypeText = qualificationInfo.getQualificationType();
            qualificationView.setText(qualificationsText);
        }
    }

    @Override
    public void onProgress(float progress) {
        // Progress is a fraction turned into a whole percentage by truncation. For example 0.456
        // becomes 45. The loader is refreshed on each call and hidden again in onTextResult.
        String msg = String.format(getResources().getString(R.string.oss_upload_filepic), (int) (progress * 100));
        showLoading(msg, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ClientConstant.REQUEST_ANDROID_PERMISSION:
                // The menu opens only when both results came back and both storage and camera
                // were granted. Otherwise a camera permission tip is shown.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showImageMenu();
                } else {
                    // The settings dialog with the camera permission tip is shown on any other
                    // outcome, including a cancelled request with an empty result array.
                    ViewUtils.showSettingsDialog(getResources().getString(R.string.tips_no_camera_permission), this);
                }
                break;
        }
    }
}
