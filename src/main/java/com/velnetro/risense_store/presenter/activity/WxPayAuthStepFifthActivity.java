/*
 * Edits the administrator part of a WeChat Pay store application that is carried between screens
 * as JSON. loadData parses the JSON from the wxAuthData extra or falls back to a per-user draft in
 * preferences. If neither yields data the screen finishes; otherwise it shows the reject state and
 * fills the form from the admin DTO. The personal/enterprise toggle changes manageType and which
 * fields are visible. Back, confirm and submit all copy the form into the DTO through
 * buildAdminDto and save the whole application as a draft. Back and confirm return the JSON with
 * RESULT_OK; submit validates first and opens WxPayAuthSubmitActivity, whose close_activity result
 * is passed up the chain.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.frame.core.executor.ActivityExecutor;
import app.util.PrefsUtils;

/**
 * 微信支付授权管理员信息页面
 */
public class WxPayAuthStepFifthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two manageType values this screen toggles between. They are stored on the DTO as they
     * are.
     */
    private final int TYPE_PERSONAL = 1;
    private final int TYPE_ENTERPRISE = 2;

    private ImageView backButton;
    private ImageView confirmButton;
    private LinearLayout rejectLayout;
    private TextView rejectReasonText;
    private LinearLayout rejectDetailLayout;
    private TextView rejectHintText;
    private TextView passedHintText;
    private LinearLayout personalOption;
    private ImageView personalCheck;
    private LinearLayout enterpriseOption;
    private ImageView enterpriseCheck;
    private EditText contactNameEdit;
    private EditText mobilePhoneEdit;
    private EditText contactEmailEdit;
    private EditText contactIdNumberEdit;
    private TextView emailHelpText;
    private TextView idNumberHelpText;
    private TextView submitButton;
    private View enterpriseFieldsView;
    private LinearLayout contactLayout;
    private LinearLayout idNumberLayout;
    private View personalFieldsView;
    private View noRejectView;

    /**
     * The working choice on screen. It reaches the DTO only when buildAdminDto runs.
     */
    private int manageType;
    private String rejectReason;
    private UserAccountBean currentUser;
    private GetWxStoreApplymentRes applymentRes;
    private BusinessWxAdminDto adminDto;
    /**
     * authDataJson is the raw extra. cachedJson holds the last draft JSON read from or written to
     * preferences.
     */
    private String authDataJson;
    private String cachedJson;

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // Enterprise needs a contact name and an ID number; every type needs a phone and an email.
        // Input is trimmed, so whitespace-only counts as empty, and the first empty field shows
        // its tip and stops the check.
        if (manageType == TYPE_ENTERPRISE) {
            if (TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
                showTip(getResources().getString(R.string.contact_name_empty));
                return false;
            }
            if (TextUtils.isEmpty(contactIdNumberEdit.getText().toString().trim())) {
                showTip(getResources().getString(R.string.contact_id_number_empty));
                return false;
            }
        }
        if (TextUtils.isEmpty(mobilePhoneEdit.getText().toString().trim())) {
            showTip(getResources().getString(R.string.mobile_phone_empty));
            return false;
        }
        if (TextUtils.isEmpty(contactEmailEdit.getText().toString().trim())) {
            showTip(getResources().getString(R.string.contact_email_empty));
            return false;
        }
        return true;
    }

    /**
     * 封装联系人数据
     */
    private BusinessWxAdminDto buildAdminDto() {
        // loadData normally sets adminDto before this runs, so this branch is a fallback. It
        // attaches a fresh DTO to the application and refreshes cachedJson.
        if (adminDto == null) {
            adminDto = new BusinessWxAdminDto();
            applymentRes.setWxAdminDto(adminDto);
            cachedJson = applymentRes.toJsonString();
        }
        // Empty fields never overwrite stored values. For example, if a stored phone is cleared
        // and the user goes back, the old phone stays in the DTO and in the draft.
        if (!TextUtils.isEmpty(mobilePhoneEdit.getText().toString().trim())) {
            adminDto.setMobilePhone(mobilePhoneEdit.getText().toString().trim());//联系人手机号
        }
        if (!TextUtils.isEmpty(contactEmailEdit.getText().toString().trim())) {
            adminDto.setContactEmail(contactEmailEdit.getText().toString().trim());//联系人电子邮箱
        }
        // manageType is written every time, but name and ID are copied only for enterprise.
        // Switching to personal therefore keeps any earlier enterprise values in the DTO.
        adminDto.setManageType(manageType);
        if (manageType == TYPE_ENTERPRISE) {
            if (!TextUtils.isEmpty(contactIdNumberEdit.getText().toString().trim())) {
                adminDto.setContactIdNumber(contactIdNumberEdit.getText().toString().trim());//联系人身份证
            }
            if (!TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
                adminDto.setContactName(contactNameEdit.getText().toString().trim());//联系人姓名
            }
        }
        Logger.debug("paymentSceneDto = " + adminDto);
        return adminDto;
    }

    /**
     * 临时保存数据
     */
    private boolean saveDraft(GetWxStoreApplymentRes dataJson) {
        // Without a logged-in user id or data, nothing is saved and false is returned. The callers
        // in this class ignore the result.
        if (currentUser == null || currentUser.getUserId() == null || dataJson == null) {
            return false;
        }
        cachedJson = dataJson.toJsonString();
        Logger.debug("second mSaveData = " + cachedJson);
        // The key is the wx_pay_auth_save_key format filled with the user id, so each user has a
        // separate draft. loadData reads the same key.
        PrefsUtils.putString(String.format(getString(R.string.wx_pay_auth_save_key), currentUser.getUserId()), cachedJson);
        return true;
    }

    /**
     * 填充表单数据
     */
    private void fillForm() {
        // adminDto must be non-null here; loadData creates an empty DTO before calling this
        // method.
        if (!TextUtils.isEmpty(adminDto.getMobilePhone())) {
            mobilePhoneEdit.setText(adminDto.getMobilePhone());
        }
        if (!TextUtils.isEmpty(adminDto.getContactEmail())) {
            contactEmailEdit.setText(adminDto.getContactEmail());
        }
        // manageType is restored from the DTO, but name and ID are put back only for enterprise.
        manageType = adminDto.getManageType();
        if (manageType == TYPE_ENTERPRISE) {
            if (!TextUtils.isEmpty(adminDto.getContactName())) {
                contactNameEdit.setText(adminDto.getContactName());
            }
            if (!TextUtils.isEmpty(adminDto.getContactIdNumber())) {
                contactIdNumberEdit.setText(adminDto.getContactIdNumber());
            }
        }
        // Any value other than TYPE_PERSONAL shows the enterprise state: enterprise checked and
        // its extra fields visible.
        enterpriseCheck.setImageDrawable(manageType == TYPE_PERSONAL ? getResources().getDrawable(R.drawable.ic_uncheck) : getResources().getDrawable(R.drawable.ic_checked));
        personalCheck.setImageDrawable(manageType == TYPE_PERSONAL ? getResources().getDrawable(R.drawable.ic_checked) : getResources().getDrawable(R.drawable.ic_uncheck));
        enterpriseFieldsView.setVisibility(manageType == TYPE_PERSONAL ? View.GONE : View.VISIBLE);
        contactLayout.setVisibility(manageType == TYPE_PERSONAL ? View.GONE : View.VISIBLE);
        idNumberLayout.setVisibility(manageType == TYPE_PERSONAL ? View.GONE : View.VISIBLE);
        personalFieldsView.setVisibility(manageType == TYPE_PERSONAL ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog(String tip) {
        // A one-button help dialog. Both callbacks only dismiss it.
        CustomDialog dialog = new CustomDialog(WxPayAuthStepFifthActivity.this);
        dialog.setMessage(tip);
        dialog.setPositive(getResources().getString(R.string.got_it));
        dialog.setSingle(true);//设置是否是单项选择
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
     * 支付授权弹出框
     */
    private void showPayAuthDialog(String title, String message, boolean isSingle) {
        // When isSingle is false, the positive button also finishes the activity; when true it
        // only dismisses. The one caller in this class passes true.
        PayAuthDialog dialog = new PayAuthDialog((this));
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessageColor(getResources().getColor(R.color.pay_auth_dialog_message));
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
     * 更新驳回状态
     */
    private void updateRejectState() {
        // Kept in a field so the reject-detail dialog can show the same text later.
        rejectReason = applymentRes.getRejectReason();
        // An empty reason hides the reject widgets, including the clickable detail row, and shows
        // the passed hint instead.
        if (TextUtils.isEmpty(rejectReason)) {
            rejectLayout.setVisibility(View.GONE);
            noRejectView.setVisibility(View.VISIBLE);
            rejectDetailLayout.setVisibility(View.GONE);
            rejectHintText.setVisibility(View.GONE);
            passedHintText.setVisibility(View.VISIBLE);
        } else {
            rejectReasonText.setText(String.format(getResources().getString(R.string.reject_reason_format), rejectReason));
            rejectLayout.setVisibility(View.VISIBLE);
            noRejectView.setVisibility(View.GONE);
            rejectDetailLayout.setVisibility(View.VISIBLE);
            rejectHintText.setVisibility(View.VISIBLE);
            passedHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Started for a result. The JSON goes in under wxAuthData, and back and confirm return the
     * updated JSON under the same key.
     */
    public static void launch(Activity context, String json, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, WxPayAuthStepFifthActivity.class);
        intent.putExtra("wxAuthData", json);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivityExecutor initExecutor() {
        // No presenter is used. This screen only reads and writes the JSON and the draft in
        // preferences.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.line_1));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.line_2));
        StatusBarCompat.setDarkIconMode(this);
        // Read once here. If it is null, loadData skips the draft fallback and saveDraft saves
        // nothing.
        currentUser = AppContext.self().CURRENT_LOGIN_USER;

        backButton = findViewById(R.id.back);
        confirmButton = findViewById(R.id.confirm);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        noRejectView = findViewById(R.id.noRejectView);
        rejectLayout = findViewById(R.id.rejectLayout);
        rejectReasonText = findViewById(R.id.rejectReasonText);
        rejectDetailLayout = findViewById(R.id.rejectDetailLayout);
        rejectDetailLayout.setOnClickListener(this::onClick);
        rejectHintText = findViewById(R.id.rejectHintText);
        passedHintText = findViewById(R.id.passedHintText);
        personalOption = findViewById(R.id.personalOption);
        personalCheck = findViewById(R.id.personalCheck);

        personalOption.setOnClickListener(this::onClick);
        personalCheck.setOnClickListener(this::onClick);
        enterpriseOption = findViewById(R.id.enterpriseOption);
        enterpriseCheck = findViewById(R.id.enterpriseCheck);
        enterpriseOption.setOnClickListener(this::onClick);
        enterpriseCheck.setOnClickListener(this::onClick);

        contactLayout = findViewById(R.id.contactLayout);
        contactNameEdit = findViewById(R.id.contactNameEdit);

        enterpriseFieldsView = findViewById(R.id.enterpriseFieldsView);
        idNumberLayout = findViewById(R.id.idNumberLayout);
        contactIdNumberEdit = findViewById(R.id.contactIdNumberEdit);
        personalFieldsView = findViewById(R.id.personalFieldsView);

        idNumberHelpText = findViewById(R.id.idNumberHelpText);
        mobilePhoneEdit = findViewById(R.id.mobilePhoneEdit);
        idNumberHelpText.setOnClickListener(this::onClick);

        emailHelpText = findViewById(R.id.emailHelpText);
        contactEmailEdit = findViewById(R.id.contactEmailEdit);
        emailHelpText.setOnClickListener(this::onClick);

        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this::onClick);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The extra takes priority. The stored draft is read only when the extra is missing or
        // does not parse and a user is logged in.
        authDataJson = getIntent().getStringExtra("wxAuthData");
        applymentRes = GetWxStoreApplymentRes.parseJsonString(authDataJson);
        if (applymentRes == null && currentUser != null) {
            cachedJson = PrefsUtils.getString(String.format(getString(R.string.wx_pay_auth_save_key), currentUser.getUserId()));
            Logger.debug("initView mSaveData = " + cachedJson);
            if (!TextUtils.isEmpty(cachedJson)) {
                applymentRes = GetWxStoreApplymentRes.parseJsonString(cachedJson);
            }
        }
        if (applymentRes != null) {
            adminDto = applymentRes.getWxAdminDto();
            // updateRejectState reads only applymentRes, so it can run before the null DTO is
            // replaced.
            updateRejectState();
            if (adminDto == null) {
                adminDto = new BusinessWxAdminDto();
            }
            Logger.debug("paymentSceneDto = " + adminDto);
            fillForm();
        } else {
            // With nothing to edit, the screen closes without setting a result.
            finish();
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wx_pay_auth_step_fifth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A close_activity result from the next step is passed upward with RESULT_OK and the same
        // data, so each screen in the chain closes in turn.
        if (data != null) {
            if (data.getSerializableExtra("close_activity") != null) {
                setResult(RESULT_OK, data);
                Logger.debug("fifth data = " + data.getSerializableExtra("close_activity"));
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back button path runs first, so the draft is saved and RESULT_OK with the JSON is
        // set before the default back handling finishes the screen.
        backButton.performClick();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.confirm: //保存结果
                // Back and confirm share one path: save the form into the application, store the
                // draft and return the JSON to the caller.
                applymentRes.setWxAdminDto(buildAdminDto());
                saveDraft(applymentRes);
                Intent intent = new Intent();
                intent.putExtra("wxAuthData", applymentRes.toJsonString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.personalOption:
            case R.id.personalCheck: {
                // Tapping the option that is already selected does nothing, because the switch
                // happens only from the other type.
                if (manageType == TYPE_ENTERPRISE) {
                    manageType = TYPE_PERSONAL;
                    enterpriseCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
                    personalCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
                    enterpriseFieldsView.setVisibility(View.GONE);
                    contactLayout.setVisibility(View.GONE);
                    idNumberLayout.setVisibility(View.GONE);
                    personalFieldsView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.enterpriseOption:
            case R.id.enterpriseCheck: {
                if (manageType == TYPE_PERSONAL) {
                    manageType = TYPE_ENTERPRISE;
                    enterpriseCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
                    personalCheck.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
                    enterpriseFieldsView.setVisibility(View.VISIBLE);
                    contactLayout.setVisibility(View.VISIBLE);
                    idNumberLayout.setVisibility(View.VISIBLE);
                    personalFieldsView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.rejectDetailLayout:
                // Reachable only when a reason exists, because updateRejectState hides this row
                // when the reason is empty.
                showPayAuthDialog(getResources().getString(R.string.reject_dialog_title), rejectReason, true);
                break;
            case R.id.submitButton:
                // Validation runs only on submit. Back and confirm save incomplete input as a
                // draft without checking it.
                if (!validateInput()) {
                    return;
                }
                BusinessWxAdminDto dto = buildAdminDto();
                applymentRes.setWxAdminDto(dto);
                saveDraft(applymentRes);
                // Uses request code 1001. A close_activity reply is handled in onActivityResult.
                WxPayAuthSubmitActivity.start(WxPayAuthStepFifthActivity.this, applymentRes.toJsonString(), 1001);
                break;
            case R.id.idNumberHelpText:
                showConfirmDialog(getResources().getString(R.string.id_number_help));
                break;
            case R.id.emailHelpText:
                showConfirmDialog(getResources().getString(R.string.email_help));
                break;
            default:
                break;
        }
    }
}
