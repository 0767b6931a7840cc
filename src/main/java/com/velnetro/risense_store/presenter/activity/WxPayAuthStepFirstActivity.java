/*
 * Runs the first page of a multi-step applyment form, collecting licence, ID-card and, for subject
 * type 2 with licence type 1, organisation data. loadData either restores the user's saved draft
 * (isFromSubject true) or shows the rejected layout and waits for onWxApplyment to fill the form
 * from the server. Every click first copies the views into mainInfoDto inside mWxStoreApplyInfo
 * through buildApplyInfo, so back and next always work on current values. Image slots pass through
 * a permission check, the image menu and onActivityResult to executor.onFile, and onTextResult
 * receives the URL for the slot held in selectImageType; the four date fields share one picker
 * routed by mPickerType. Next validates, checks that each end date follows its begin, saves the
 * draft and starts step two with request code 1000; back saves without checks and finishes.
 */
package com.velnetro.risense_store.presenter.activity;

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
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.store.GetWxRulesV3Res;
import com.cytaza.server.packet.store.response.store.GetWxStoreApplymentRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.WxRulesCallback;
import com.velnetro.risense_store.contract.BusinessInfoSubmitCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.DateFormatUtils;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.MAppUtils;
import com.velnetro.risense_store.common.utils.SelectImageHelper;
import com.velnetro.risense_store.common.view.CustomDatePicker;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.PayAuthDialog;
import com.velnetro.risense_store.presenter.WxApplymentPresenter;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.PrefsUtils;
import app.util.UriUtils;
import app.util.ViewUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Step one of the merchant pay-authorisation form. It collects licence, identity and optional
 * organisation data into a GetWxStoreApplymentRes, keeps a per-user draft in preferences and hands
 * the JSON to WxPayAuthStepSecondActivity.
 */
public class WxPayAuthStepFirstActivity extends BaseActivity<BusinessInfoSubmitCallback> implements View.OnClickListener, CustomDatePicker.DatePickerTimeListener, WxRulesCallback {
    /**
     * Request code for the camera capture; onActivityResult sends it to the compress helper rather
     * than to the gallery or step-two branches.
     */
    private static final int REQ_CODE_TAKE_PHOTO = 703;
    /**
     * 2 checks ivLicenseTypeCompany and 1 checks ivLicenseTypeOther. The organisation block and
     * its checks apply only when subjectType is 2 and this is 1. A null stored value falls back to
     * 2.
     */
    private int businessLicenseType = 2;
    private LinearLayout llCardPeriodSection;
    private TextView tvCardPeriodBegin;
    private TextView tvCardPeriodEnd;
    private TextView tvOrgPeriodBegin;
    private TextView tvOrgPeriodEnd;
    /**
     * Chosen ID-card begin date as a yyyy-MM-dd string. validateInput tests the string, while the
     * millis in cardPeriodBeginTime feed the end-after-begin check on the next-step click.
     * fillFormFromInfo and onDateOrTimeSelected set the two together.
     */
    private String cardPeriodBeginStr;
    private String cardPeriodEndStr;
    private long cardPeriodBeginTime;
    private long cardPeriodEndTime;
    /**
     * 0 shows the ID-card end date and requires it. 1 hides it and leaves it out of validation and
     * out of buildApplyInfo. A null stored value falls back to 0.
     */
    private int cardPeriodType;
    /**
     * setupDatePicker replaces this on every open. onDateOrTimeSelected releases it after a pick,
     * and onDestroy releases it when the screen goes.
     */
    private CustomDatePicker datePicker;
    /**
     * Parses every stored or picked date into millis in the device's default time zone. Begin and
     * end comparisons therefore share one zone, even though setupDatePicker computes today in
     * GMT+08:00.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private EditText etIdCardNumber;
    private EditText etLegalPerson;
    private EditText etLicenseNumber;
    private EditText etMerchantName;
    private EditText etOrganizationCode;
    private FrameLayout flIdCardCopy;
    private FrameLayout flIdCardNational;
    private FrameLayout flLicenseCopy;
    private FrameLayout flOrgCopy;
    private ImageView ivBack;
    private ImageView ivBackAlt;
    private ImageView ivCardBeginPicker;
    private ImageView ivCardEndPicker;
    private ImageView ivCardPeriodLong;
    private ImageView ivCardPeriodNotLong;
    private ImageView ivIdCardCopy;
    private ImageView ivIdCardNational;
    private ImageView ivLicenseCopy;
    private ImageView ivLicenseTypeCompany;
    private ImageView ivLicenseTypeOther;
    private ImageView ivOrgCopy;
    private ImageView ivOrgPeriodBeginPicker;
    private ImageView ivOrgPeriodEndPicker;
    private ImageView ivOrgPeriodLong;
    private ImageView ivOrgPeriodNotLong;
    private LinearLayout llCardPeriodEnd;
    private LinearLayout llCardPeriodLong;
    private LinearLayout llLicenseTypeCompany;
    private LinearLayout llLicenseTypeOther;
    private LinearLayout llOrgInfo;
    private LinearLayout llOrgPeriodEnd;
    private LinearLayout llOrgPeriodLong;
    private LinearLayout llOrgPeriodLongRow;
    private LinearLayout llOrgType;
    private LinearLayout llRejectDetail;
    private LinearLayout llRejected;
    private LinearLayout llSubjectExtra;
    private LinearLayout llSubjectOnly;
    /**
     * The one DTO that buildApplyInfo copies view values into and fillFormFromInfo reads back. A
     * restored draft or a server reply can replace it, so a reference held elsewhere can go stale.
     */
    private BusinessMainInfoDto mainInfoDto;
    private UserAccountBean mCurrentUser;
    /**
     * Read from the isFromSubject extra. When true, the form starts editable from the local draft.
     * When false, the rejected layout shows until onWxApplyment supplies server data.
     */
    private boolean mIsFromSubject = false;
    private String mLicenceUrl;
    private String mOrgCertUrl;
    /**
     * The organisation period works like the ID-card period: the string is used for display and
     * validation, the millis for ordering. mOrgPeriodType 0 requires an end date and 1 drops it.
     */
    private String mOrgPeriodBegin;
    private long mOrgPeriodBeginTime;
    private String mOrgPeriodEnd;
    private long mOrgPeriodEndTime;
    private int mOrgPeriodType;
    /**
     * Which date field the shared picker edits: 1 card begin, 2 card end, 3 org begin, 4 org end.
     * It is set just before show, so onDateOrTimeSelected can route the result.
     */
    private int mPickerType = 1;
    /**
     * Views are added without duplicates and removed as sections hide. validateInput uses this
     * list only to refuse when it is empty; its real checks are written field by field.
     */
    private List<EditText> mRequiredEditTextList = new ArrayList<>();
    private List<TextView> mRequiredTextViewList = new ArrayList<>();
    /**
     * Last draft JSON read from or written to preferences.
     */
    private String mSaveData;
    private String mUserIdCardBackUrl;
    private String mUserIdCardFrontUrl;
    /**
     * Raw JSON that step two returns under wxAuthData; onActivityResult parses it into
     * mWxStoreApplyInfo.
     */
    private String mWxAuthData;
    /**
     * Taken from the wxAuthStatus extra, default 1. onWxApplyment replaces the local objects with
     * the server's only when this is not 1.
     */
    private int mWxAuthStatus = 1;
    /**
     * The object passed to step two as JSON and saved as the draft. buildApplyInfo creates it on
     * demand and attaches mainInfoDto to it.
     */
    private GetWxStoreApplymentRes mWxStoreApplyInfo;
    /**
     * Set only by refreshRejectState and shown in the reject-detail dialog; it stays null until
     * server data has been applied on the non-subject path.
     */
    private String rejectReason;
    private RelativeLayout rlIdCardCopyHint;
    private RelativeLayout rlIdCardCopyImage;
    private RelativeLayout rlIdNationalHint;
    private RelativeLayout rlIdNationalImage;
    private RelativeLayout rlLicenseAddHint;
    private RelativeLayout rlLicenseImage;
    private RelativeLayout rlOrgCopyHint;
    private RelativeLayout rlOrgCopyImage;
    // 0: ID card front, 1: ID card back, 2: organization certificate, 3: business licence
    private int selectImageType = 0;
    /**
     * 1 selects the personal labels and hides the organisation sections. Any other value shows
     * them, and 2 also turns on the licence-type rule in fillFormFromInfo, validateInput and
     * buildApplyInfo.
     */
    private int subjectType;
    private TextView tvEditHint;
    private TextView tvLegalPersonLabel;
    private TextView tvNextStep;
    private TextView tvRejectReason;
    private TextView tvRejectTip;
    private TextView tvShowRules;
    private TextView tvSubjectTitle;
    private View vwEditable;
    private View vwSubjectOnly;

    /**
     * Switches between the rejected view and the editable view based on the reject reason in
     * mWxStoreApplyInfo, which must already be set. A null or empty reason means editable. A
     * non-empty one is formatted into pay_using_pro_state_msg.
     */
    private void refreshRejectState() {
        this.rejectReason = this.mWxStoreApplyInfo.getRejectReason();
        if (TextUtils.isEmpty(this.rejectReason)) {
            this.llRejected.setVisibility(View.GONE);
            this.vwEditable.setVisibility(View.VISIBLE);
            this.llRejectDetail.setVisibility(View.GONE);
            this.tvRejectTip.setVisibility(View.GONE);
            this.tvEditHint.setVisibility(View.VISIBLE);
            return;
        }
        this.tvRejectReason.setText(String.format(getResources().getString(R.string.pay_using_pro_state_msg), this.rejectReason));
        this.llRejected.setVisibility(View.VISIBLE);
        this.vwEditable.setVisibility(View.GONE);
        this.llRejectDetail.setVisibility(View.VISIBLE);
        this.tvRejectTip.setVisibility(View.VISIBLE);
        this.tvEditHint.setVisibility(View.GONE);
    }

    /**
     * Chooses the anchor view and the current URL for the slot in selectImageType, then opens the
     * image menu. Types 2 and 3 share the organisation-copy anchor and URL. Any other value leaves
     * the anchor null and the URL empty.
     */
    private void showImagePickMenu() {
        String imageUrl = "";
        View anchor = null;
        if (this.selectImageType == 0) {
            anchor = this.ivIdCardCopy;
            imageUrl = this.mUserIdCardFrontUrl;
        } else if (this.selectImageType == 1) {
            anchor = this.ivIdCardNational;
            imageUrl = this.mUserIdCardBackUrl;
        } else if (this.selectImageType == 2 || this.selectImageType == 3) {
            anchor = this.ivOrgCopy;
            imageUrl = this.mOrgCertUrl;
        }
        // All three callbacks return false and do nothing else here. Results from the gallery and
        // the camera are handled in onActivityResult under SelectImageHelper.REQUEST_GALLERY and
        // REQ_CODE_TAKE_PHOTO.
        SelectImageHelper.showMenuPopupWindow(anchor, true, MAppUtils.getHeadTemp(true), imageUrl, new SelectImageHelper.OnSelectImageActionCallback() {
            @Override
            public boolean onSelectImageByTakePhoto(File file) {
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

    /**
     * Copies mainInfoDto into the views and the matching string and millis fields, and trims the
     * required lists to the sections left visible. Null type values default to licence 2, org
     * period 0 and card period 0. Empty strings leave the view as it was. For subject 2 the org
     * block follows the licence type; for other subjects it stays as updateSubjectLabels left it.
     */
    private void fillFormFromInfo() {
        Integer licenseTypeOrDefault;
        Integer orgPeriodTypeOrDefault;
        Integer cardPeriodTypeOrDefault;
        Integer storedLicenseType = this.mainInfoDto.getBusinessLicenseType();
        if (storedLicenseType == null) {
            licenseTypeOrDefault = 2;
        } else {
            licenseTypeOrDefault = storedLicenseType;
        }
        this.businessLicenseType = licenseTypeOrDefault.intValue();
        this.ivLicenseTypeCompany.setImageDrawable(this.businessLicenseType == 2 ? getResources().getDrawable(R.mipmap.check_right_red) : getResources().getDrawable(R.mipmap.nocheck_right_red));
        this.ivLicenseTypeOther.setImageDrawable(this.businessLicenseType == 1 ? getResources().getDrawable(R.mipmap.check_right_red) : getResources().getDrawable(R.mipmap.nocheck_right_red));
        // Only subject type 2 ties the org block to the licence type. Example: subjectType 2 with
        // a null stored type gives licence type 2, so llOrgInfo and llSubjectExtra both hide.
        if (this.subjectType == 2) {
            int subjectExtraVisibility = View.GONE;
            this.llOrgInfo.setVisibility(this.businessLicenseType == 1 ? View.VISIBLE : View.GONE);
            if (this.businessLicenseType == 1) {
                subjectExtraVisibility = View.VISIBLE;
            }
            this.llSubjectExtra.setVisibility(subjectExtraVisibility);
        }
        // This visibility decides whether org values load or org views leave the required lists.
        // It must therefore run after updateSubjectLabels and after the subject-type branch above.
        if (this.llOrgInfo.getVisibility() == View.VISIBLE) {
            Integer storedOrgPeriodType = this.mainInfoDto.getOrgPeriodType();
            if (storedOrgPeriodType == null) {
                orgPeriodTypeOrDefault = 0;
            } else {
                orgPeriodTypeOrDefault = storedOrgPeriodType;
            }
            this.mOrgPeriodType = orgPeriodTypeOrDefault.intValue();
            this.ivOrgPeriodLong.setImageDrawable(this.mOrgPeriodType == 0 ? getResources().getDrawable(R.mipmap.check_right_red) : getResources().getDrawable(R.mipmap.nocheck_right_red));
            this.ivOrgPeriodNotLong.setImageDrawable(this.mOrgPeriodType == 1 ? getResources().getDrawable(R.mipmap.check_right_red) : getResources().getDrawable(R.mipmap.nocheck_right_red));
            this.llOrgPeriodEnd.setVisibility(this.mOrgPeriodType == 1 ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(this.mainInfoDto.getOrganizationCode())) {
                this.etOrganizationCode.setText(this.mainInfoDto.getOrganizationCode());
            }
            // Begin and end share one try block, so an unparsable begin date also skips loading
            // the end date.
            try {
                if (!TextUtils.isEmpty(this.mainInfoDto.getOrgPeriodBegin())) {
                    this.mOrgPeriodBegin = this.mainInfoDto.getOrgPeriodBegin();
                    this.mOrgPeriodBeginTime = this.dateFormat.parse(this.mOrgPeriodBegin).getTime();
                    this.tvOrgPeriodBegin.setText(this.mOrgPeriodBegin);
                }
                if (!TextUtils.isEmpty(this.mainInfoDto.getOrgPeriodEnd())) {
                    // An end value equal to the wxpay_auth_data_name_text string is not parsed, so
                    // mOrgPeriodEnd and its millis keep their previous values.
                    if (!getResources().getString(R.string.wxpay_auth_data_name_text).equals(this.mainInfoDto.getOrgPeriodEnd())) {
                        this.mOrgPeriodEnd = this.mainInfoDto.getOrgPeriodEnd();
                        this.mOrgPeriodEndTime = this.dateFormat.parse(this.mOrgPeriodEnd).getTime();
                    }
                    this.tvOrgPeriodEnd.setText(this.mOrgPeriodEnd);
                }
            } catch (ParseException pae) {
                pae.printStackTrace();
            }
        } else {
            // A hidden org block must not block validation, so its views leave the required lists
            // here, as they do in the licence-type toggle.
            this.mRequiredEditTextList.remove(this.etOrganizationCode);
            this.mRequiredTextViewList.remove(this.tvOrgPeriodBegin);
            this.mRequiredTextViewList.remove(this.tvOrgPeriodEnd);
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getLicenseNumber())) {
            this.etLicenseNumber.setText(this.mainInfoDto.getLicenseNumber());
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getIdCardNumber())) {
            this.etIdCardNumber.setText(this.mainInfoDto.getIdCardNumber());
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getMerchantName())) {
            this.etMerchantName.setText(this.mainInfoDto.getMerchantName());
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getLegalPerson())) {
            this.etLegalPerson.setText(this.mainInfoDto.getLegalPerson());
        }
        // A bad begin date is logged and leaves cardPeriodBeginTime unchanged, yet the text and
        // cardPeriodBeginStr still hold it, so validateInput passes while the date-order check
        // uses the old millis.
        if (!TextUtils.isEmpty(this.mainInfoDto.getCardPeriodBegin())) {
            this.cardPeriodBeginStr = this.mainInfoDto.getCardPeriodBegin();
            try {
                this.cardPeriodBeginTime = this.dateFormat.parse(this.cardPeriodBeginStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.tvCardPeriodBegin.setText(this.cardPeriodBeginStr);
        }
        Integer storedCardPeriodType = this.mainInfoDto.getCardPeriodType();
        if (storedCardPeriodType == null) {
            cardPeriodTypeOrDefault = 0;
        } else {
            cardPeriodTypeOrDefault = storedCardPeriodType;
        }
        this.cardPeriodType = cardPeriodTypeOrDefault.intValue();
        this.ivCardPeriodLong.setImageDrawable(this.cardPeriodType == 0 ? getResources().getDrawable(R.mipmap.check_right_red) : getResources().getDrawable(R.mipmap.nocheck_right_red));
        // Type 1 hides the end row and drops it from the required list. Any other value shows the
        // row and loads the stored end.
        if (this.cardPeriodType == 1) {
            this.mRequiredTextViewList.remove(this.tvCardPeriodEnd);
            this.llCardPeriodEnd.setVisibility(View.GONE);
        } else {
            this.llCardPeriodEnd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.mainInfoDto.getCardPeriodEnd())) {
                // The marker string is shown as text but not parsed, so cardPeriodEndStr and
                // cardPeriodEndTime keep their previous values.
                if (!getResources().getString(R.string.wxpay_auth_data_name_text).equals(this.mainInfoDto.getCardPeriodEnd())) {
                    this.cardPeriodEndStr = this.mainInfoDto.getCardPeriodEnd();
                    try {
                        this.cardPeriodEndTime = this.dateFormat.parse(this.cardPeriodEndStr).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                this.tvCardPeriodEnd.setText(this.mainInfoDto.getCardPeriodEnd());
            }
        }
        this.ivCardPeriodNotLong.setImageDrawable(this.cardPeriodType == 1 ? getResources().getDrawable(R.mipmap.check_right_red) : getResources().getDrawable(R.mipmap.nocheck_right_red));
        StringBuilder sb = new StringBuilder();
        sb.append("mLicenceUrl = ");
        sb.append(this.mLicenceUrl);
        sb.append("\n mainInfoDto.getLicenseCopyOss() = ");
        sb.append(this.mainInfoDto.getLicenseCopyOss());
        Logger.debug(sb.toString());
        // Each image slot shows the picture when a stored URL exists and the add hint otherwise.
        // The URL also goes into the field that validateInput and buildApplyInfo read. Each slot
        // has its own error placeholder.
        if (!TextUtils.isEmpty(this.mainInfoDto.getLicenseCopyOss())) {
            this.mLicenceUrl = this.mainInfoDto.getLicenseCopyOss();
            ImageLoaderUtil.loadImageSU(this.mLicenceUrl, this.ivLicenseCopy, R.drawable.ic_tips_error);
            this.rlLicenseImage.setVisibility(View.VISIBLE);
            this.rlLicenseAddHint.setVisibility(View.GONE);
        } else {
            this.rlLicenseImage.setVisibility(View.GONE);
            this.rlLicenseAddHint.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getIdCardCopyOss())) {
            this.mUserIdCardFrontUrl = this.mainInfoDto.getIdCardCopyOss();
            ImageLoaderUtil.loadImageSU(this.mUserIdCardFrontUrl, this.ivIdCardCopy, R.drawable.icon_idcard_front);
            this.rlIdCardCopyHint.setVisibility(View.GONE);
            this.rlIdCardCopyImage.setVisibility(View.VISIBLE);
        } else {
            this.rlIdCardCopyHint.setVisibility(View.VISIBLE);
            this.rlIdCardCopyImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getIdCardNationalOss())) {
            this.mUserIdCardBackUrl = this.mainInfoDto.getIdCardNationalOss();
            ImageLoaderUtil.loadImageSU(this.mUserIdCardBackUrl, this.ivIdCardNational, R.drawable.icon_idcard_back);
            this.rlIdNationalHint.setVisibility(View.GONE);
            this.rlIdNationalImage.setVisibility(View.VISIBLE);
        } else {
            this.rlIdNationalHint.setVisibility(View.VISIBLE);
            this.rlIdNationalImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.mainInfoDto.getOrganizationCopyOss())) {
            this.mOrgCertUrl = this.mainInfoDto.getOrganizationCopyOss();
            ImageLoaderUtil.loadImageSU(this.mOrgCertUrl, this.ivOrgCopy, R.drawable.icon_organizationcopy);
            this.rlOrgCopyHint.setVisibility(View.GONE);
            this.rlOrgCopyImage.setVisibility(View.VISIBLE);
        } else {
            this.rlOrgCopyHint.setVisibility(View.VISIBLE);
            this.rlOrgCopyImage.setVisibility(View.GONE);
        }
    }

    /**
     * Applies server main info. The argument only gates the work and is logged; fillFormFromInfo
     * reads this.mainInfoDto, so callers set that field first when they want the server values
     * shown. Without isFromSubject, the subject type comes from mainInfoDto and the reject state
     * is refreshed; with it, the editable view is forced.
     */
    private void applyMainInfo(BusinessMainInfoDto wxMainInfoDto) {
        if (this.mainInfoDto == null) {
            this.mainInfoDto = new BusinessMainInfoDto();
        }
        if (wxMainInfoDto != null) {
            if (!this.mIsFromSubject) {
                // On this path the subjectType extra was never read, so the stored subject type
                // decides labels and rules.
                this.subjectType = this.mainInfoDto.getSubjectType();
                updateSubjectLabels();
                refreshRejectState();
            } else {
                Logger.debug("wxMainInfoDto.getLicenseCopyOss() = " + wxMainInfoDto.getLicenseCopyOss() + "\n mainInfoDto.getLicenseCopyOss() = " + this.mainInfoDto.getLicenseCopyOss());
                this.llRejected.setVisibility(View.GONE);
                this.vwEditable.setVisibility(View.VISIBLE);
                this.tvRejectTip.setVisibility(View.GONE);
                this.tvEditHint.setVisibility(View.VISIBLE);
            }
            fillFormFromInfo();
        }
    }

    /**
     * Starts this screen for a result under the caller's request code. loadData reads the three
     * extras back, and subjectType is used there only when isFromSubject is true.
     */
    public static void launch(Activity activity, boolean isFromSubject, int subjectType, int wxAuthStatus, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, WxPayAuthStepFirstActivity.class);
        intent.putExtra("isFromSubject", isFromSubject);
        intent.putExtra("subjectType", subjectType);
        intent.putExtra("wxAuthStatus", wxAuthStatus);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Ignores null and duplicates, so repeated toggles of a section never add a view twice.
     */
    private void addRequiredEditText(EditText editText) {
        if (editText != null) {
            if (!this.mRequiredEditTextList.contains(editText)) {
                this.mRequiredEditTextList.add(editText);
            }
        }
    }

    /**
     * Same rules as addRequiredEditText: ignores null views and duplicates, so toggling a period
     * type back and forth keeps at most one entry.
     */
    private void addRequiredTextView(TextView textView) {
        if (textView != null && this.mRequiredTextViewList != null && !this.mRequiredTextViewList.contains(textView)) {
            this.mRequiredTextViewList.add(textView);
        }
    }

    /**
     * Checks fields in screen order and stops at the first gap, showing its tip and returning
     * false. Org checks apply only for subject type 2 with licence type 1. The card and org end
     * dates are required only when their period type is 0. It does not compare dates; onClick does
     * that after this returns true.
     */
    private boolean validateInput() {
        String hintText;
        if (this.mRequiredEditTextList.isEmpty()) {
            return false;
        }
        // Example: subjectType 2, licence type 1, all text and dates filled, and the three main
        // images uploaded but mOrgCertUrl empty. Every check passes down to the last else, which
        // shows the upload tip for the org certificate.
        if (TextUtils.isEmpty(this.etLicenseNumber.getText().toString().trim())) {
            hintText = getResources().getString(R.string.wxpay_auth_tip_entry_license_number);
        } else if (TextUtils.isEmpty(this.etMerchantName.getText().toString().trim())) {
            hintText = getResources().getString(R.string.wxpay_auth_tip_entry_merchant_name);
        } else if (TextUtils.isEmpty(this.etLegalPerson.getText().toString().trim())) {
            // The tip depends on the subject type, so this branch shows its own tip and returns
            // instead of setting hintText.
            showTip(2 == this.subjectType ? getResources().getString(R.string.wxpay_auth_tip_entry_shop_person) : getResources().getString(R.string.wxpay_auth_tip_entry_legal_person));
            return false;
        } else if (TextUtils.isEmpty(this.etIdCardNumber.getText().toString().trim())) {
            hintText = getResources().getString(R.string.wxpay_auth_tip_entry_card_number);
        } else if (TextUtils.isEmpty(this.cardPeriodBeginStr)) {
            hintText = String.format(getResources().getString(R.string.wxpay_auth_hint_sp_period_date), getResources().getString(R.string.wxpay_auth_start_time_text));
        } else if (this.cardPeriodType == 0 && TextUtils.isEmpty(this.cardPeriodEndStr)) {
            hintText = String.format(getResources().getString(R.string.wxpay_auth_hint_sp_period_date), getResources().getString(R.string.wxpay_auth_end_time_text));
        } else {
            boolean needOrgCert = false;
            if (2 == this.subjectType && 1 == this.businessLicenseType) {
                needOrgCert = true;
            }
            if (needOrgCert && TextUtils.isEmpty(this.etOrganizationCode.getText().toString().trim())) {
                hintText = getResources().getString(R.string.wxpay_auth_tip_entry_orgpeiod_code);
            } else if (needOrgCert && TextUtils.isEmpty(this.mOrgPeriodBegin)) {
                hintText = String.format(getResources().getString(R.string.wxpay_auth_hint_sp_period_date), getResources().getString(R.string.wxpay_auth_org_start_time_text));
            } else if (needOrgCert && this.mOrgPeriodType == 0 && TextUtils.isEmpty(this.mOrgPeriodEnd)) {
                hintText = String.format(getResources().getString(R.string.wxpay_auth_hint_sp_period_date), getResources().getString(R.string.wxpay_auth_org_end_time_text));
            } else if (TextUtils.isEmpty(this.mLicenceUrl)) {
                hintText = String.format(getResources().getString(R.string.wxpay_auth_tip_upload_img), getResources().getString(R.string.wxpay_auth_business_license_text));
            } else if (TextUtils.isEmpty(this.mUserIdCardFrontUrl)) {
                hintText = String.format(getResources().getString(R.string.wxpay_auth_tip_upload_img), getResources().getString(R.string.wxpay_auth_id_card_front_text));
            } else if (TextUtils.isEmpty(this.mUserIdCardBackUrl)) {
                hintText = String.format(getResources().getString(R.string.wxpay_auth_tip_upload_img), getResources().getString(R.string.wxpay_auth_id_card_back_text));
            } else if (!needOrgCert || !TextUtils.isEmpty(this.mOrgCertUrl)) {
                return true;
            } else {
                hintText = String.format(getResources().getString(R.string.wxpay_auth_tip_upload_img), getResources().getString(R.string.wxpay_auth_org_cert));
            }
        }
        showTip(hintText);
        return false;
    }

    /**
     * Copies the current view values into mainInfoDto and attaches it to mWxStoreApplyInfo,
     * creating either if needed, then returns that same object. Values are copied only when
     * non-empty, so clearing a field keeps its old value in the DTO. Org values are copied only
     * for subject 2 with licence type 1, and end dates only when their period type is 0.
     */
    private GetWxStoreApplymentRes buildApplyInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("before getWxPayAuthData: mWxStoreApplyInfo = ");
        sb.append(this.mWxStoreApplyInfo);
        Logger.debug(sb.toString());
        // A new apply info also sets mSaveData to the new object's JSON. Preferences are not
        // written until saveApplyData runs.
        if (this.mWxStoreApplyInfo == null) {
            this.mWxStoreApplyInfo = new GetWxStoreApplymentRes();
            if (this.mainInfoDto == null) {
                this.mainInfoDto = new BusinessMainInfoDto();
            }
            this.mSaveData = this.mWxStoreApplyInfo.toJsonString();
        }
        // Subject type is always written, so a draft saved from here records which labels and
        // rules were in force.
        this.mainInfoDto.setSubjectType(this.subjectType);
        if (2 == this.subjectType) {
            this.mainInfoDto.setBusinessLicenseType(this.businessLicenseType);
            if (1 == this.businessLicenseType) {
                this.mainInfoDto.setOrgPeriodType(this.mOrgPeriodType);
                if (!TextUtils.isEmpty(this.mOrgCertUrl)) {
                    this.mainInfoDto.setOrganizationCopyOss(this.mOrgCertUrl);
                }
                if (!TextUtils.isEmpty(this.etOrganizationCode.getText().toString().trim())) {
                    this.mainInfoDto.setOrganizationCode(this.etOrganizationCode.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(this.tvOrgPeriodBegin.getText().toString().trim())) {
                    this.mainInfoDto.setOrgPeriodBegin(this.tvOrgPeriodBegin.getText().toString().trim());
                }
                if (this.mOrgPeriodType == 0 && !TextUtils.isEmpty(this.tvOrgPeriodEnd.getText().toString().trim())) {
                    this.mainInfoDto.setOrgPeriodEnd(this.tvOrgPeriodEnd.getText().toString().trim());
                }
            }
        }
        if (!TextUtils.isEmpty(this.mLicenceUrl)) {
            this.mainInfoDto.setLicenseCopyOss(this.mLicenceUrl);
        }
        if (!TextUtils.isEmpty(this.etLicenseNumber.getText().toString().trim())) {
            this.mainInfoDto.setLicenseNumber(this.etLicenseNumber.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(this.etMerchantName.getText().toString().trim())) {
            this.mainInfoDto.setMerchantName(this.etMerchantName.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(this.etLegalPerson.getText().toString().trim())) {
            this.mainInfoDto.setLegalPerson(this.etLegalPerson.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(this.etIdCardNumber.getText().toString().trim())) {
            this.mainInfoDto.setIdCardNumber(this.etIdCardNumber.getText().toString().trim());
        }
        // The card period type is written even when the dates are empty, so a restored draft
        // reopens with the same end-date row shown or hidden.
        this.mainInfoDto.setCardPeriodType(this.cardPeriodType);
        if (!TextUtils.isEmpty(this.tvCardPeriodBegin.getText().toString().trim())) {
            this.mainInfoDto.setCardPeriodBegin(this.tvCardPeriodBegin.getText().toString().trim());
        }
        if (this.cardPeriodType == 0 && !TextUtils.isEmpty(this.tvCardPeriodEnd.getText().toString().trim())) {
            this.mainInfoDto.setCardPeriodEnd(this.tvCardPeriodEnd.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(this.mUserIdCardFrontUrl)) {
            this.mainInfoDto.setIdCardCopyOss(this.mUserIdCardFrontUrl);
        }
        if (!TextUtils.isEmpty(this.mUserIdCardBackUrl)) {
            this.mainInfoDto.setIdCardNationalOss(this.mUserIdCardBackUrl);
        }
        // Attaching here also re-links mainInfoDto after onActivityResult has replaced
        // mWxStoreApplyInfo with step two's parsed copy.
        this.mWxStoreApplyInfo.setMainInfoDto(this.mainInfoDto);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("getWxPayAuthData: mWxStoreApplyInfo = ");
        sb2.append(this.mWxStoreApplyInfo);
        Logger.debug(sb2.toString());
        return this.mWxStoreApplyInfo;
    }

    /**
     * Both storage and camera must be granted before the menu opens; otherwise both are requested
     * under code 701, and onRequestPermissionsResult opens the menu.
     */
    private void checkPermissionsThenPickImage() {
        if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this.mContext, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this.mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, ClientConstant.REQUEST_ANDROID_PERMISSION);
            return;
        }
        showImagePickMenu();
    }

    /**
     * Writes the apply info as JSON under a key formatted from wx_apply_info_save_name and the
     * user ID, so each logged-in user keeps one draft and a later save overwrites it. Returns
     * false and writes nothing when the user, user ID or data is missing.
     */
    private boolean saveApplyData(GetWxStoreApplymentRes wxStoreApplyInfo) {
        if (this.mCurrentUser == null || this.mCurrentUser.getUserId() == null || wxStoreApplyInfo == null) {
            return false;
        }
        this.mSaveData = wxStoreApplyInfo.toJsonString();
        Logger.debug("mSaveData = " + this.mSaveData);
        PrefsUtils.putString(String.format(getString(R.string.wx_apply_info_save_name), this.mCurrentUser.getUserId()), this.mSaveData);
        return true;
    }

    /**
     * Shows a one-button notice. Either callback only dismisses it, guarded by isShowing, so a
     * second tap does nothing.
     */
    private void showMessageDialog(String message) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(message);
        dialog.setPositive(getResources().getString(R.string.i_know));
        dialog.setSingle(true);
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * With single false, the positive button also finishes this activity after dismissing. The
     * only call here passes true, so the reject-detail dialog just closes itself.
     */
    private void showPayAuthDialog(String title, String message, final boolean single) {
        final PayAuthDialog dialog = new PayAuthDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMessageColor(getResources().getColor(R.color.edittextHint));
        dialog.setSingle(single);
        dialog.setOnClickBottomListener(new PayAuthDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPositiveClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (!single) {
                        WxPayAuthStepFirstActivity.this.finish();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a new picker for each open and returns the date to preselect. With isFuture true
     * (begin fields) the range runs from 20 years back up to now; otherwise (end fields) it runs
     * from now to 20 years ahead. Calendar.MONTH is zero-based, hence the +1.
     */
    private String setupDatePicker(String dateStr, boolean isFuture) {
        // Today is read in GMT+08:00 regardless of the device zone. Month and day are not
        // zero-padded, so a default string reads like year-3-7 rather than year-03-07.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (TextUtils.isEmpty(dateStr)) {
            dateStr = year + "-" + month + "-" + day;
        }
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (isFuture) {
            int beginYear = year - 20;
            Logger.debug("begin Date = " + beginYear + "-" + month + "-" + day);
            start = DateFormatUtils.str2Long(beginYear + "-" + month + "-" + day, false);
        } else {
            int endYear = year + 20;
            Logger.debug("end Date = " + endYear + "-" + month + "-" + day);
            end = DateFormatUtils.str2Long(endYear + "-" + month + "-" + day, false);
        }
        // A new picker is built on each open with this activity as its listener, replacing the
        // previous one. onClick calls show with the returned string.
        this.datePicker = new CustomDatePicker(this, this, start, end);
        this.datePicker.setCancelable(false);
        this.datePicker.setCanShowPreciseTime(false);
        this.datePicker.setScrollLoop(false);
        this.datePicker.setCanShowAnim(false);
        return dateStr;
    }

    /**
     * Sets the title, hint and label for subject type 1 or any other value, and shows the
     * subject-only and org sections for any value but 1. For type 2, fillFormFromInfo later
     * narrows the org block to licence type 1.
     */
    private void updateSubjectLabels() {
        this.tvSubjectTitle.setText(getResources().getString(1 == this.subjectType ? R.string.wxpay_auth_screen_text_subject_personal : R.string.wxpay_auth_screen_text_subject_organization));
        this.etLegalPerson.setHint(getResources().getString(1 == this.subjectType ? R.string.wxpay_auth_tip_entry_legal_person : R.string.wxpay_auth_tip_entry_shop_person));
        this.tvLegalPersonLabel.setText(getResources().getString(1 == this.subjectType ? R.string.wxpay_auth_merchant_name_text : R.string.wxpay_auth_shopkeeper_name_text));
        this.vwSubjectOnly.setVisibility(1 == this.subjectType ? View.GONE : View.VISIBLE);
        this.llSubjectOnly.setVisibility(1 == this.subjectType ? View.GONE : View.VISIBLE);
        this.llOrgInfo.setVisibility(1 == this.subjectType ? View.GONE : View.VISIBLE);
        this.llSubjectExtra.setVisibility(1 != this.subjectType ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRulesResponse(boolean success, String message, Response response) {
    }

    /**
     * Binds views, routes clicks to onClick and seeds the required lists. The org block and
     * subject extra start hidden until loadData or a server reply decides.
     */
    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.include_pay_step_second));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.include_root_first));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.include_pay_step_third));
        StatusBarCompat.setDarkIconMode(this);
        // The current user is read once here; its ID keys the draft in loadData and saveApplyData.
        this.mCurrentUser = AppContext.self().CURRENT_LOGIN_USER;
        this.ivBack = (ImageView) findViewById(R.id.iv_back);
        this.ivBackAlt = (ImageView) findViewById(R.id.include_pay_step_second_iv_back);
        this.ivBack.setOnClickListener(this);
        this.ivBackAlt.setOnClickListener(this);
        this.vwEditable = findViewById(R.id.vw_editable);
        this.llRejected = (LinearLayout) findViewById(R.id.ll_rejected);
        this.tvRejectReason = (TextView) findViewById(R.id.tv_reject_reason);
        this.llRejectDetail = (LinearLayout) findViewById(R.id.ll_reject_checkdetail);
        this.llRejectDetail.setOnClickListener(this);
        this.tvEditHint = (TextView) findViewById(R.id.tv_edit);
        this.tvRejectTip = (TextView) findViewById(R.id.tv_reject_tip);
        this.etLicenseNumber = (EditText) findViewById(R.id.et_license_num);
        addRequiredEditText(this.etLicenseNumber);
        this.etMerchantName = (EditText) findViewById(R.id.et_merchant_name);
        addRequiredEditText(this.etMerchantName);
        this.tvSubjectTitle = (TextView) findViewById(R.id.tv_subject_title);
        this.tvLegalPersonLabel = (TextView) findViewById(R.id.tv_label6);
        this.etLegalPerson = (EditText) findViewById(R.id.et_legal_person);
        addRequiredEditText(this.etLegalPerson);
        this.vwSubjectOnly = findViewById(R.id.vw_subject_only);
        this.llSubjectOnly = (LinearLayout) findViewById(R.id.ll_subject_only);
        this.tvShowRules = (TextView) findViewById(R.id.tv_show_rules_name);
        this.tvShowRules.setOnClickListener(this);
        this.llLicenseTypeCompany = (LinearLayout) findViewById(R.id.ll_wxpay_auth_license_type_company);
        this.llLicenseTypeCompany.setOnClickListener(this);
        this.ivLicenseTypeCompany = (ImageView) findViewById(R.id.iv_wxpay_auth_license_type_company);
        this.ivLicenseTypeCompany.setOnClickListener(this);
        this.llLicenseTypeOther = (LinearLayout) findViewById(R.id.ll_wxpay_auth_license_type_other);
        this.llLicenseTypeOther.setOnClickListener(this);
        this.ivLicenseTypeOther = (ImageView) findViewById(R.id.iv_wxpay_auth_license_type_other);
        this.ivLicenseTypeOther.setOnClickListener(this);
        this.etIdCardNumber = (EditText) findViewById(R.id.et_wxpay_auth_id_card_number);
        addRequiredEditText(this.etIdCardNumber);
        this.llOrgType = (LinearLayout) findViewById(R.id.ll_wxpay_auth_type_org);
        this.llOrgType.setOnClickListener(this);
        this.ivCardPeriodLong = (ImageView) findViewById(R.id.iv_wxpay_auth_period_long);
        this.ivCardPeriodLong.setOnClickListener(this);
        this.llCardPeriodLong = (LinearLayout) findViewById(R.id.ll_wxpay_auth_card_period_long);
        this.llCardPeriodLong.setOnClickListener(this);
        this.ivCardPeriodNotLong = (ImageView) findViewById(R.id.iv_wxpay_auth_period_not_long);
        this.ivCardPeriodNotLong.setOnClickListener(this);
        this.llCardPeriodSection = (LinearLayout) findViewById(R.id.ll_wxpay_auth_period_section);
        this.tvCardPeriodBegin = (TextView) findViewById(R.id.tv_wxpay_auth_period_begin);
        addRequiredTextView(this.tvCardPeriodBegin);
        this.tvCardPeriodBegin.setOnClickListener(this);
        this.ivCardBeginPicker = (ImageView) findViewById(R.id.iv_wxpay_auth_period_begin_picker);
        this.ivCardBeginPicker.setOnClickListener(this);
        this.llCardPeriodEnd = (LinearLayout) findViewById(R.id.ll_wxpay_auth_period_end);
        this.tvCardPeriodEnd = (TextView) findViewById(R.id.tv_wxpay_auth_period_end);
        this.ivCardEndPicker = (ImageView) findViewById(R.id.iv_wxpay_auth_period_end_picker);
        addRequiredTextView(this.tvCardPeriodEnd);
        this.tvCardPeriodEnd.setOnClickListener(this);
        this.ivCardEndPicker.setOnClickListener(this);
        this.llOrgInfo = (LinearLayout) findViewById(R.id.ll_wxpay_auth_org_info);
        this.etOrganizationCode = (EditText) findViewById(R.id.et_wxpay_auth_organization_code);
        addRequiredEditText(this.etOrganizationCode);
        this.llOrgPeriodLong = (LinearLayout) findViewById(R.id.ll_wxpay_auth_org_period_long);
        this.llOrgPeriodLong.setOnClickListener(this);
        this.ivOrgPeriodLong = (ImageView) findViewById(R.id.iv_wxpay_auth_org_period_long);
        this.ivOrgPeriodLong.setOnClickListener(this);
        this.llOrgPeriodLongRow = (LinearLayout) findViewById(R.id.ll_wxpay_auth_org_period_not_long);
        this.llOrgPeriodLongRow.setOnClickListener(this);
        this.ivOrgPeriodNotLong = (ImageView) findViewById(R.id.iv_wxpay_auth_org_period_not_long);
        this.ivOrgPeriodNotLong.setOnClickListener(this);
        this.tvOrgPeriodBegin = (TextView) findViewById(R.id.tv_wxpay_auth_org_period_begin);
        this.ivOrgPeriodBeginPicker = (ImageView) findViewById(R.id.iv_wxpay_auth_org_period_begin_picker);
        addRequiredTextView(this.tvOrgPeriodBegin);
        addRequiredTextView(this.tvOrgPeriodEnd);
        this.tvOrgPeriodBegin.setOnClickListener(this);
        this.ivOrgPeriodBeginPicker.setOnClickListener(this);
        this.llOrgPeriodEnd = (LinearLayout) findViewById(R.id.ll_wxpay_auth_org_period_end);
        this.tvOrgPeriodEnd = (TextView) findViewById(R.id.tv_wxpay_auth_org_period_end);
        this.ivOrgPeriodEndPicker = (ImageView) findViewById(R.id.iv_wxpay_auth_org_period_end_picker);
        this.tvOrgPeriodEnd.setOnClickListener(this);
        this.ivOrgPeriodEndPicker.setOnClickListener(this);
        this.flLicenseCopy = (FrameLayout) findViewById(R.id.fl_wxpay_auth_license_copy);
        this.flLicenseCopy.setOnClickListener(this);
        this.ivLicenseCopy = (ImageView) findViewById(R.id.iv_wxpay_auth_license_copy);
        this.rlLicenseImage = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_license_image);
        this.rlLicenseAddHint = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_license_add_hint);
        this.flIdCardCopy = (FrameLayout) findViewById(R.id.fl_wxpay_auth_id_card_copy);
        this.flIdCardCopy.setOnClickListener(this);
        this.ivIdCardCopy = (ImageView) findViewById(R.id.iv_wxpay_auth_id_card_copy);
        this.rlIdCardCopyHint = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_id_card_copy_hint);
        this.rlIdCardCopyImage = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_id_card_copy_image);
        this.flIdCardNational = (FrameLayout) findViewById(R.id.fl_wxpay_auth_id_card_national);
        this.flIdCardNational.setOnClickListener(this);
        this.ivIdCardNational = (ImageView) findViewById(R.id.iv_wxpay_auth_id_card_national);
        this.rlIdNationalHint = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_id_card_national_hint);
        this.rlIdNationalImage = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_id_card_national_image);
        this.flOrgCopy = (FrameLayout) findViewById(R.id.fl_wxpay_auth_org_copy);
        this.flOrgCopy.setOnClickListener(this);
        this.llSubjectExtra = (LinearLayout) findViewById(R.id.ll_wxpay_auth_subject_extra);
        this.ivOrgCopy = (ImageView) findViewById(R.id.iv_wxpay_auth_org_copy);
        this.rlOrgCopyHint = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_org_copy_hint);
        this.rlOrgCopyImage = (RelativeLayout) findViewById(R.id.rl_wxpay_auth_org_copy_image);
        // Hidden by default; fillFormFromInfo and the licence-type toggle show them when the
        // subject and licence type call for them.
        this.llOrgInfo.setVisibility(View.GONE);
        this.llSubjectExtra.setVisibility(View.GONE);
        this.tvNextStep = (TextView) findViewById(R.id.tv_wxpay_auth_next);
        this.tvNextStep.setOnClickListener(this);
    }

    /**
     * Without isFromSubject, shows the rejected layout and waits for onWxApplyment. With it,
     * restores the user's draft from preferences, lets the subjectType extra (default 1) override
     * the draft's value, and fills the form. executor.onBusinessSaved is called on both paths
     * after local state is set.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        this.mIsFromSubject = intent.getBooleanExtra("isFromSubject", false);
        this.mWxAuthStatus = intent.getIntExtra("wxAuthStatus", 1);
        if (!this.mIsFromSubject) {
            this.llRejected.setVisibility(View.VISIBLE);
            this.vwEditable.setVisibility(View.GONE);
            this.tvRejectTip.setVisibility(View.VISIBLE);
        } else {
            // Without a logged-in user, no draft is read and mWxStoreApplyInfo stays null;
            // buildApplyInfo creates it on the first click.
            if (this.mCurrentUser != null) {
                this.mSaveData = PrefsUtils.getString(String.format(getString(R.string.wx_apply_info_save_name), this.mCurrentUser.getUserId()));
                StringBuilder sb = new StringBuilder();
                sb.append(" first initView mSaveData = ");
                sb.append(this.mSaveData);
                Logger.debug(sb.toString());
                if (!TextUtils.isEmpty(this.mSaveData)) {
                    this.mWxStoreApplyInfo = GetWxStoreApplymentRes.parseJsonString(this.mSaveData);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(" first initView mWxStoreApplyInfo = ");
                    sb2.append(this.mWxStoreApplyInfo);
                    Logger.debug(sb2.toString());
                    // A non-empty draft that fails to parse leaves both objects unset; the null
                    // check below still supplies an empty mainInfoDto.
                    if (this.mWxStoreApplyInfo != null) {
                        this.mainInfoDto = this.mWxStoreApplyInfo.getMainInfoDto();
                    }
                } else {
                    this.mWxStoreApplyInfo = new GetWxStoreApplymentRes();
                    this.mainInfoDto = new BusinessMainInfoDto();
                }
            }
            // The extra overrides any subject type stored in the draft, because it is written into
            // mainInfoDto just below.
            this.subjectType = intent.getIntExtra("subjectType", 1);
            if (this.mainInfoDto == null) {
                this.mainInfoDto = new BusinessMainInfoDto();
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("loadData: subjectType = ");
            sb3.append(this.subjectType);
            Logger.debug(sb3.toString());
            this.mainInfoDto.setSubjectType(this.subjectType);
            updateSubjectLabels();
            this.llRejected.setVisibility(View.GONE);
            this.vwEditable.setVisibility(View.VISIBLE);
            this.tvRejectTip.setVisibility(View.GONE);
            this.tvEditHint.setVisibility(View.VISIBLE);
            fillFormFromInfo();
        }
        this.executor.onBusinessSaved();
    }

    /**
     * Handles the upload reply for the slot in selectImageType. On success the returned text
     * becomes that slot's image URL and is shown; on failure only the message is shown. The view
     * changes only for non-empty text, and selectImageType must not change between the tap and
     * this reply.
     */
    @Override
    public void onTextResult(boolean success, String message, String text) {
        // Closes the progress loader that onProgress opened, whatever the outcome.
        hideLoading();
        if (success) {
            showTip(getResources().getString(R.string.wxpay_auth_image_ocr_success));
            if (this.selectImageType == 0) {
                this.mUserIdCardFrontUrl = text;
                if (!TextUtils.isEmpty(this.mUserIdCardFrontUrl)) {
                    ImageLoaderUtil.loadImageSU(this.mUserIdCardFrontUrl, this.ivIdCardCopy, R.drawable.icon_idcard_front);
                    this.rlIdCardCopyImage.setVisibility(View.VISIBLE);
                    this.rlIdCardCopyHint.setVisibility(View.GONE);
                }
            } else if (this.selectImageType == 1) {
                this.mUserIdCardBackUrl = text;
                if (!TextUtils.isEmpty(this.mUserIdCardBackUrl)) {
                    ImageLoaderUtil.loadImageSU(this.mUserIdCardBackUrl, this.ivIdCardNational, R.drawable.icon_idcard_back);
                    this.rlIdNationalImage.setVisibility(View.VISIBLE);
                    this.rlIdNationalHint.setVisibility(View.GONE);
                }
            } else if (this.selectImageType != 2) {
                if (this.selectImageType == 3) {
                    this.mLicenceUrl = text;
                    if (!TextUtils.isEmpty(this.mLicenceUrl)) {
                        ImageLoaderUtil.loadImageSU(this.mLicenceUrl, this.ivLicenseCopy, R.drawable.ic_tips_error);
                        this.rlLicenseImage.setVisibility(View.VISIBLE);
                        this.rlLicenseAddHint.setVisibility(View.GONE);
                    }
                }
            } else if (this.selectImageType == 2) {
                this.mOrgCertUrl = text;
                if (!TextUtils.isEmpty(this.mOrgCertUrl)) {
                    ImageLoaderUtil.loadImageSU(this.mOrgCertUrl, this.ivOrgCopy, R.drawable.icon_organizationcopy);
                    this.rlOrgCopyHint.setVisibility(View.GONE);
                    this.rlOrgCopyImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showTip(message);
        }
    }

    @Override
    public void onWxRules(boolean success, String message, GetWxRulesV3Res res) {
    }

    /**
     * 702 is the gallery pick, 703 the camera and 1000 the return from step two.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery image is copied off the UI thread into a temp file named after the current
        // millis, with its rotation fixed. A cancelled pick or missing data does nothing.
        if (requestCode == SelectImageHelper.REQUEST_GALLERY) {
            if (data != null && resultCode == RESULT_OK) {
                final Uri srcUri = data.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File tempFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
                            String tempPath = tempFile.getPath();
                            // A null path from UriUtils makes the File constructor throw
                            // NullPointerException, which the catch below turns into the
                            // image-failed tip.
                            boolean ret = SelectImageHelper.fixPhotoRotate(mContext, new File(UriUtils.getPath(mContext, srcUri)).getPath(), tempPath);
                            Logger.debug("tempFile = " + tempFile.length());
                            // Back on the UI thread, because the upload call and tips touch views.
                            WxPayAuthStepFirstActivity.this.runOnUiThread(() -> {
                                if (ret) {
                                    WxPayAuthStepFirstActivity.this.executor.onFile(tempFile, tempFile.getName());
                                } else {
                                    WxPayAuthStepFirstActivity.this.showTip(WxPayAuthStepFirstActivity.this.getResources().getString(R.string.text_image_process_failed2));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            WxPayAuthStepFirstActivity.this.runOnUiThread(() -> WxPayAuthStepFirstActivity.this.showTip(WxPayAuthStepFirstActivity.this.getResources().getString(R.string.text_image_process_failed2)));
                        }
                    }
                }).start();
            }
        } else if (requestCode != REQ_CODE_TAKE_PHOTO) {
            if (requestCode == 1000 && data != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("first return and finish() data = ");
                sb.append(data.getSerializableExtra("close_activity"));
                Logger.debug(sb.toString());
                // finish() does not return, so wxAuthData below is still parsed when step two asks
                // this screen to close.
                if (data.getSerializableExtra("close_activity") != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                if (data.getStringExtra("wxAuthData") != null) {
                    // Step two's JSON replaces mWxStoreApplyInfo. mainInfoDto is kept and
                    // re-attached on the next buildApplyInfo.
                    this.mWxAuthData = data.getStringExtra("wxAuthData");
                    this.mWxStoreApplyInfo = GetWxStoreApplymentRes.parseJsonString(this.mWxAuthData);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("onActivityResult mWxStoreApplyInfo = ");
                    sb2.append(this.mWxStoreApplyInfo);
                    Logger.debug(sb2.toString());
                }
            }
        } else {
            // A cancelled capture is passed as false. A compressed file is uploaded through
            // executor.onFile, and onFailed takes no action.
            SelectImageHelper.onPhotoTakenByUriCompressResultImage(this.mContext, resultCode == RESULT_OK, data, MAppUtils.getHeadTemp(false), new SelectImageHelper.OnPhotoCompressResultCallback() {
                @Override
                public void onError() {
                    WxPayAuthStepFirstActivity.this.showTip(WxPayAuthStepFirstActivity.this.getResources().getString(R.string.text_image_process_failed2));
                }

                @Override
                public void onSuccess(File resultFile) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("PHOTOGRAPH fileName = ");
                    sb.append(resultFile.getName());
                    Logger.debug(sb.toString());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("PHOTOGRAPH fileName = ");
                    sb2.append(resultFile.length());
                    Logger.debug(sb2.toString());
                    WxPayAuthStepFirstActivity.this.executor.onFile(resultFile, resultFile.getName());
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * Routes back through the ivBack click, so system back saves the draft and finishes exactly as
     * the header button does.
     */
    @Override
    public void onBackPressed() {
        this.ivBack.performClick();
    }

    /**
     * Every click first runs buildApplyInfo, so mainInfoDto and mWxStoreApplyInfo hold the latest
     * view values whichever control was tapped. Image slots hide the keyboard, record
     * selectImageType and start the permission check. Date fields record mPickerType and open a
     * new picker.
     */
    @Override
    public void onClick(View v) {
        GetWxStoreApplymentRes wxPayAuthData = buildApplyInfo();
        switch (v.getId()) {
            case R.id.fl_wxpay_auth_id_card_copy:
                View view = getCurrentFocus();
                if (view != null) {
                    ViewUtils.hideSoftInput(view);
                    view.clearFocus();
                }
                // selectImageType must be set before the permission check, because
                // showImagePickMenu and onTextResult read it later.
                this.selectImageType = 0;
                checkPermissionsThenPickImage();
                return;
            case R.id.fl_wxpay_auth_id_card_national:
                View view2 = getCurrentFocus();
                if (view2 != null) {
                    ViewUtils.hideSoftInput(view2);
                    view2.clearFocus();
                }
                this.selectImageType = 1;
                checkPermissionsThenPickImage();
                return;
            case R.id.fl_wxpay_auth_license_copy:
                View view3 = getCurrentFocus();
                if (view3 != null) {
                    ViewUtils.hideSoftInput(view3);
                    view3.clearFocus();
                }
                this.selectImageType = 3;
                checkPermissionsThenPickImage();
                return;
            case R.id.fl_wxpay_auth_org_copy:
                View view4 = getCurrentFocus();
                if (view4 != null) {
                    ViewUtils.hideSoftInput(view4);
                    view4.clearFocus();
                }
                this.selectImageType = 2;
                checkPermissionsThenPickImage();
                return;
            // Back saves the draft without validation and finishes without setting a result.
            case R.id.iv_back:
            case R.id.include_pay_step_second_iv_back:
                StringBuilder sb = new StringBuilder();
                sb.append("iv_back wxPayAuthData = ");
                sb.append(wxPayAuthData);
                Logger.debug(sb.toString());
                saveApplyData(wxPayAuthData);
                finish();
                return;
            // Acts only on a real switch. Leaving type 1 hides the org views and removes them from
            // the required lists; tapping the type already selected does nothing.
            case R.id.iv_wxpay_auth_license_type_company:
            case R.id.ll_wxpay_auth_license_type_company:
                if (1 == this.businessLicenseType) {
                    this.businessLicenseType = 2;
                    this.llOrgInfo.setVisibility(View.GONE);
                    this.llSubjectExtra.setVisibility(View.GONE);
                    this.ivLicenseTypeCompany.setImageDrawable(getResources().getDrawable(R.mipmap.check_right_red));
                    this.ivLicenseTypeOther.setImageDrawable(getResources().getDrawable(R.mipmap.nocheck_right_red));
                    this.mRequiredEditTextList.remove(this.etOrganizationCode);
                    this.mRequiredTextViewList.remove(this.tvOrgPeriodBegin);
                    this.mRequiredTextViewList.remove(this.tvOrgPeriodEnd);
                    return;
                }
                return;
            case R.id.iv_wxpay_auth_license_type_other:
            case R.id.ll_wxpay_auth_license_type_other:
                // Switching to type 1 shows the org block and adds the code and begin date back to
                // the required lists.
                if (2 == this.businessLicenseType) {
                    this.businessLicenseType = 1;
                    this.llOrgInfo.setVisibility(View.VISIBLE);
                    this.llSubjectExtra.setVisibility(View.VISIBLE);
                    this.ivLicenseTypeOther.setImageDrawable(getResources().getDrawable(R.mipmap.check_right_red));
                    this.ivLicenseTypeCompany.setImageDrawable(getResources().getDrawable(R.mipmap.nocheck_right_red));
                    addRequiredEditText(this.etOrganizationCode);
                    addRequiredTextView(this.tvOrgPeriodBegin);
                    return;
                }
                return;
            case R.id.iv_wxpay_auth_org_period_begin_picker:
            case R.id.tv_wxpay_auth_org_period_begin:
                View view5 = getCurrentFocus();
                if (view5 != null) {
                    ViewUtils.hideSoftInput(view5);
                    view5.clearFocus();
                }
                // Org begin uses the past range (isFuture true) and preselects the current value
                // or today.
                this.mPickerType = 3;
                String initDate3 = setupDatePicker(this.mOrgPeriodBegin, true);
                this.datePicker.show(initDate3);
                return;
            case R.id.iv_wxpay_auth_org_period_end_picker:
            case R.id.tv_wxpay_auth_org_period_end:
                View view6 = getCurrentFocus();
                if (view6 != null) {
                    ViewUtils.hideSoftInput(view6);
                    view6.clearFocus();
                }
                // Org end uses the forward range from now, so an end date earlier than today
                // cannot be picked here.
                this.mPickerType = 4;
                String initDate4 = setupDatePicker(this.mOrgPeriodEnd, false);
                this.datePicker.show(initDate4);
                return;
            case R.id.iv_wxpay_auth_org_period_not_long:
            case R.id.ll_wxpay_auth_org_period_not_long:
                // Type 1 hides the org end row and drops it from the required list, which also
                // turns off the org date-order check on next.
                if (this.mOrgPeriodType == 0) {
                    this.mOrgPeriodType = 1;
                    this.ivOrgPeriodNotLong.setImageDrawable(getResources().getDrawable(R.mipmap.check_right_red));
                    this.ivOrgPeriodLong.setImageDrawable(getResources().getDrawable(R.mipmap.nocheck_right_red));
                    this.llOrgPeriodEnd.setVisibility(View.GONE);
                    this.mRequiredTextViewList.remove(this.tvOrgPeriodEnd);
                    return;
                }
                return;
            case R.id.iv_wxpay_auth_org_period_long:
            case R.id.ll_wxpay_auth_org_period_long:
                // Back to type 0: the org end row reappears and is required again by
                // validateInput.
                if (this.mOrgPeriodType == 1) {
                    this.mOrgPeriodType = 0;
                    this.ivOrgPeriodLong.setImageDrawable(getResources().getDrawable(R.mipmap.check_right_red));
                    this.ivOrgPeriodNotLong.setImageDrawable(getResources().getDrawable(R.mipmap.nocheck_right_red));
                    this.llOrgPeriodEnd.setVisibility(View.VISIBLE);
                    addRequiredTextView(this.tvOrgPeriodEnd);
                    return;
                }
                return;
            case R.id.iv_wxpay_auth_period_begin_picker:
            case R.id.tv_wxpay_auth_period_begin:
                View view7 = getCurrentFocus();
                if (view7 != null) {
                    ViewUtils.hideSoftInput(view7);
                    view7.clearFocus();
                }
                this.mPickerType = 1;
                String initDate = setupDatePicker(this.cardPeriodBeginStr, true);
                this.datePicker.show(initDate);
                return;
            case R.id.iv_wxpay_auth_period_end_picker:
            case R.id.tv_wxpay_auth_period_end:
                View view8 = getCurrentFocus();
                if (view8 != null) {
                    ViewUtils.hideSoftInput(view8);
                    view8.clearFocus();
                }
                this.mPickerType = 2;
                String initDate2 = setupDatePicker(this.cardPeriodEndStr, false);
                this.datePicker.show(initDate2);
                return;
            // These two views both set card period type 1; the iv_wxpay_auth_period_long and
            // ll_wxpay_auth_type_org pair below sets it back to 0.
            case R.id.iv_wxpay_auth_period_not_long:
            case R.id.ll_wxpay_auth_card_period_long:
                if (this.cardPeriodType == 0) {
                    this.cardPeriodType = 1;
                    this.ivCardPeriodNotLong.setImageDrawable(getResources().getDrawable(R.mipmap.check_right_red));
                    this.ivCardPeriodLong.setImageDrawable(getResources().getDrawable(R.mipmap.nocheck_right_red));
                    this.llCardPeriodEnd.setVisibility(View.GONE);
                    this.mRequiredTextViewList.remove(this.tvCardPeriodEnd);
                    return;
                }
                return;
            case R.id.iv_wxpay_auth_period_long:
            case R.id.ll_wxpay_auth_type_org:
                if (1 == this.cardPeriodType) {
                    this.cardPeriodType = 0;
                    this.ivCardPeriodLong.setImageDrawable(getResources().getDrawable(R.mipmap.check_right_red));
                    this.ivCardPeriodNotLong.setImageDrawable(getResources().getDrawable(R.mipmap.nocheck_right_red));
                    this.llCardPeriodEnd.setVisibility(View.VISIBLE);
                    addRequiredTextView(this.tvCardPeriodEnd);
                    return;
                }
                return;
            // rejectReason is set only by refreshRejectState, which runs on the server-data path.
            case R.id.ll_reject_checkdetail:
                showPayAuthDialog(getResources().getString(R.string.wx_apply_reject_detail_title), this.rejectReason, true);
                return;
            case R.id.tv_show_rules_name:
                showMessageDialog(getResources().getString(R.string.wxpay_auth_msg_shop_person_license));
                return;
            case R.id.tv_wxpay_auth_next:
                // After validation, each period that has an end must end strictly after it begins.
                // Example: begin and end picked on the same day parse to equal millis, so end >
                // begin fails and wx_apply_time_tip shows. The org check applies only for subject
                // 2, licence type 1 and org type 0.
                if (validateInput()) {
                    if (this.cardPeriodType != 0 || this.cardPeriodEndTime > this.cardPeriodBeginTime) {
                        if (this.subjectType != 2 || 1 != this.businessLicenseType || this.mOrgPeriodType != 0 || this.mOrgPeriodEndTime > this.mOrgPeriodBeginTime) {
                            // Saves the draft, then passes the same object's JSON to step two
                            // under request code 1000, whose result returns through
                            // onActivityResult.
                            saveApplyData(wxPayAuthData);
                            WxPayAuthStepSecondActivity.start(this, this.mWxStoreApplyInfo.toJsonString(), 1000);
                            return;
                        }
                        Logger.debug(" mOrgLoseEfficacyTime = " + this.mOrgPeriodEndTime);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(" mOrgTakeEffectTime = ");
                        sb2.append(this.mOrgPeriodBeginTime);
                        Logger.debug(sb2.toString());
                        showTip(getResources().getString(R.string.wx_apply_time_tip));
                        return;
                    }
                    Logger.debug(" mCardLoseEfficacyTime = " + this.cardPeriodEndTime);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(" mCardTakeEffectTime = ");
                    sb3.append(this.cardPeriodBeginTime);
                    Logger.debug(sb3.toString());
                    showTip(getResources().getString(R.string.wx_apply_time_tip));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Writes the picked date to the string, label and millis chosen by mPickerType, then releases
     * the picker. The date must parse as yyyy-MM-dd. On a parse error the string and label are
     * already set but the millis are not, and the picker is not released.
     */
    @Override
    public void onDateOrTimeSelected(String date, long timestamp) {
        try {
            Logger.debug(" date = " + date + ", timestamp = " + timestamp);
            switch (this.mPickerType) {
                case 1:
                    this.cardPeriodBeginStr = date;
                    this.tvCardPeriodBegin.setText(this.cardPeriodBeginStr);
                    this.cardPeriodBeginTime = this.dateFormat.parse(this.cardPeriodBeginStr).getTime();
                    if (this.datePicker == null) {
                        return;
                    }
                    break;
                case 2:
                    this.cardPeriodEndStr = date;
                    this.tvCardPeriodEnd.setText(this.cardPeriodEndStr);
                    this.cardPeriodEndTime = this.dateFormat.parse(this.cardPeriodEndStr).getTime();
                    if (this.datePicker == null) {
                        return;
                    }
                    break;
                case 3:
                    this.mOrgPeriodBegin = date;
                    this.tvOrgPeriodBegin.setText(this.mOrgPeriodBegin);
                    this.mOrgPeriodBeginTime = this.dateFormat.parse(this.mOrgPeriodBegin).getTime();
                    if (this.datePicker == null) {
                        return;
                    }
                    break;
                case 4:
                    this.mOrgPeriodEnd = date;
                    this.tvOrgPeriodEnd.setText(this.mOrgPeriodEnd);
                    this.mOrgPeriodEndTime = this.dateFormat.parse(this.mOrgPeriodEnd).getTime();
                    if (this.datePicker == null) {
                        return;
                    }
                    break;
                // An unknown picker type changes nothing and leaves the picker alive.
                default:
                    return;
            }
            // Reached only after a known type is stored and the picker exists; the next open
            // builds a new one.
            this.datePicker.onDestroy();
        } catch (ParseException pae) {
            pae.printStackTrace();
        }
    }

    /**
     * Releases a picker that is still open when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.datePicker != null) {
            this.datePicker.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ClientConstant.REQUEST_ANDROID_PERMISSION) {
            // This fails unless exactly two results come back and the first one, storage, is
            // granted. The camera result is not checked here.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A refusal only shows a toast; the next tap on an image slot runs the permission
                // check again.
                ViewUtils.showToast(getResources().getString(R.string.popup_weixin_upload_only_wifi_tips), this);
            } else {
                showImagePickMenu();
            }
        }
    }

    @Override
    public BusinessInfoSubmitCallback initExecutor() {
        // Builds the presenter with this activity as its callback target.
        return new WxApplymentPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_wxpay_auth_first;
    }

    /**
     * progress is a fraction: 0.375 becomes (int) 37.5 = 37 in the loading text. The loader stays
     * up until onTextResult calls hideLoading.
     */
    @Override
    public void onProgress(float progress) {
        showLoading(String.format(getResources().getString(R.string.wxpay_auth_image_ocr_doing), Integer.valueOf((int) (progress * 100.0f))), null);
    }

    /**
     * Acts only on success with code 0. For any status other than 1, the server reply replaces
     * both local objects and fills the form from them. For status 1, the local objects are kept
     * and applyMainInfo runs against the current mainInfoDto.
     */
    @Override
    public void onWxApplyment(boolean success, String message, GetWxStoreApplymentRes res) {
        if (success && res.getCode().intValue() == 0) {
            if (this.mWxAuthStatus != 1) {
                StringBuilder sb = new StringBuilder();
                sb.append("mWxAuthStatus =  ");
                sb.append(this.mWxAuthStatus);
                Logger.debug(sb.toString());
                this.mWxStoreApplyInfo = res;
                if (res.getMainInfoDto() != null) {
                    // The field is replaced before applyMainInfo, which fills the form from
                    // this.mainInfoDto rather than from its argument.
                    this.mainInfoDto = res.getMainInfoDto();
                    applyMainInfo(res.getMainInfoDto());
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("mainInfoDto =  ");
                sb2.append(this.mainInfoDto);
                Logger.debug(sb2.toString());
            } else if (res.getMainInfoDto() != null) {
                applyMainInfo(res.getMainInfoDto());
            }
        }
    }
}
