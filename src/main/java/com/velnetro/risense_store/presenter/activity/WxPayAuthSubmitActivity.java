/*
 * Final screen of the application flow: it loads the application JSON from the wxAuthData extra,
 * or from the per-user draft in preferences when that does not parse, and submits it on tap.
 * submitApplyment first clears or fills the fields that do not apply to the chosen subject,
 * licence, sales scene and admin types, editing the parsed objects in place, and then hands the
 * parts to the presenter. onRulesResponse handles the answer: on success it clears the draft,
 * posts an AuthStatusChangedEvent and returns close_activity so the caller can close too; on
 * failure it shows the message. Cancel finishes without setting a result.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto;
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetWxRulesV3Res;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.BusinessInfoSubmitCallback;
import com.velnetro.risense_store.contract.WxRulesCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.WxApplymentPresenter;
import com.velnetro.risense_store.presenter.event.AuthStatusChangedEvent;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the presenter callbacks, only onRulesResponse acts; the others have empty bodies.
 */
public class WxPayAuthSubmitActivity extends BaseActivity<BusinessInfoSubmitCallback> implements WxRulesCallback {

    private String authData;
    private GetWxStoreApplymentRes applymentInfo;
    private String savedData;
    private UserAccountBean currentUser;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wx_pay_auth_submit;
    }

    @Override
    public BusinessInfoSubmitCallback initExecutor() {
        return new WxApplymentPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.commonHeadLayout));
        StatusBarCompat.setDarkIconMode(this);
        currentUser = AppContext.self().CURRENT_LOGIN_USER;
        findViewById(R.id.submitButton).setOnClickListener(view -> submitApplyment());
        findViewById(R.id.cancelButton).setOnClickListener(view -> finish());
    }

    @Override
    protected void loadData() {
        super.loadData();
        authData = getIntent().getStringExtra("wxAuthData");
        applymentInfo = GetWxStoreApplymentRes.parseJsonString(authData);
        // Same fallback key as the earlier step, the wx_pay_auth_save_key format filled with the
        // user id; if both sources fail, applymentInfo stays null and a submit tap does nothing.
        if (applymentInfo == null && currentUser != null) {
            savedData = PrefsUtils.getString(String.format(getString(R.string.wx_pay_auth_save_key), currentUser.getUserId()));
            Logger.log("initView mSaveData = " + savedData);
            if (!TextUtils.isEmpty(savedData)) {
                applymentInfo = GetWxStoreApplymentRes.parseJsonString(savedData);
            }
        }
    }

    private void submitApplyment() {
        if (applymentInfo == null) {
            return;
        }

        BusinessMainInfoDto mainInfo = applymentInfo.getMainInfoDto();

        if (mainInfo != null) {
            // 身份证有效期
            if (mainInfo.getCardPeriodType() == 1) {   // 长期
                mainInfo.setCardPeriodEnd(getResources().getString(R.string.long_term));
            }
            //商家类型是个体户时
            if (1 == mainInfo.getSubjectType()) {
                // An individual merchant sends no organisation data, so every organisation field
                // and the licence type are nulled.
                mainInfo.setOrgPeriodBegin(null);
                mainInfo.setOrgPeriodEnd(null);
                mainInfo.setOrganizationCode(null);
                mainInfo.setOrganizationCopyOss(null);
                mainInfo.setOrgPeriodType(null);
                mainInfo.setBusinessLicenseType(null);
            } else {
                // 营业期限
                if (mainInfo.getOrgPeriodType() != null && mainInfo.getOrgPeriodType() == 1) {   // 长期
                    mainInfo.setOrgPeriodEnd(getResources().getString(R.string.long_term));
                }
                // 营业执照
                if (mainInfo.getBusinessLicenseType() != null && 1 != mainInfo.getBusinessLicenseType()) {
                    // Licence type 1 keeps the organisation fields; any other non-null type clears
                    // them but keeps the type itself. Order matters: with org period type 1 and
                    // licence type 2, the end date is first set to the long-term text and then
                    // nulled here.
                    mainInfo.setOrgPeriodBegin(null);
                    mainInfo.setOrgPeriodEnd(null);
                    mainInfo.setOrganizationCode(null);
                    mainInfo.setOrganizationCopyOss(null);
                    mainInfo.setOrgPeriodType(null);
                }
            }
        }

        BusinessPaymentSceneDto paymentSceneDto = applymentInfo.getPaymentSceneDto();
        if (paymentSceneDto != null) {
            // Qualification files are sent only when the special check flag is set.
            if (!paymentSceneDto.isSpecialCheck()) {
                paymentSceneDto.setQualificationsOss(null);
            }

            String type = paymentSceneDto.getSalesScenesType();
            // The sales scene type is a string searched for the digits 2 and 3; for example "1,3"
            // drops the Mp sub appid and keeps the mini program one.
            if (!type.contains("2")) {
                paymentSceneDto.setMpSubAppid(null);
            }
            if (!type.contains("3")) {
                paymentSceneDto.setMiniProgramSubAppid(null);
            }
        }

        BusinessWxAdminDto wxAdminDto=applymentInfo.getWxAdminDto();
        // Manage type 1 drops the contact id number and name before sending.
        if (wxAdminDto!=null&&Integer.valueOf(wxAdminDto.getManageType())==1){
            wxAdminDto.setContactIdNumber(null);
            wxAdminDto.setContactName(null);
        }
        // The cleanup stays in applymentInfo, so a retry after a failure sends the same edited
        // objects.
        executor.onBusinessSubmit(applymentInfo.getBankAccountInfoDto(), mainInfo, paymentSceneDto,
                applymentInfo.getSalesInfoDto(), wxAdminDto);
    }

    public static void start(Activity act, String authData, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, WxPayAuthSubmitActivity.class);
        intent.putExtra("wxAuthData", authData);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onTextResult(boolean success, String msg, String res) {

    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onWxApplyment(boolean success, String msg, GetWxStoreApplymentRes res) {

    }

    @Override
    public void onRulesResponse(boolean success, String msg, Response res) {
        // The response code is read only on success, and 0 is the only code treated as accepted.
        if (success && res.getCode() == 0) {
            if (currentUser != null) {
                // Writing an empty string clears the draft, because the loaders skip empty saved
                // data.
                PrefsUtils.putString(String.format(getString(R.string.wx_pay_auth_save_key), currentUser.getUserId()), "");
            }
            showTip(getResources().getString(R.string.pay_auth_submit_success));
            EventBus.getDefault().post(new AuthStatusChangedEvent());
            Intent intent = new Intent();
            // close_activity is the extra that the third step's onActivityResult checks before
            // passing the result on and finishing.
            intent.putExtra("close_activity", "go_to_submit");
            setResult(RESULT_OK, intent);
            Logger.log("submit return and finish() ");
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onWxRules(boolean success, String msg, GetWxRulesV3Res result) {

    }
}
