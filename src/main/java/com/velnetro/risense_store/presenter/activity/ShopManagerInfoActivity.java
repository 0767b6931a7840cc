/*
 * Shows the store's account screen: total and available balances, store details, the identity of
 * the legal person or store manager, bank details, and ID and license images. It also links to
 * cash-out, bank cards, and a popup with cash-out records and store flow. loadData calls the
 * presenter's reset and shows a loading indicator; onShopInfo hides it and, on success, passes the
 * response to showShopInfo to fill the views. Whether the store type is SELF_EMPLOYED decides
 * which labels are used and whether the legal, business and license sections appear. Both balances
 * share one visibility flag that either eye button toggles.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cytaza.server.packet.store.dto.BusinessPayAuthDto;
import com.cytaza.server.packet.store.response.payauth.ShopInfoResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.ResetCallback;
import com.velnetro.risense_store.contract.ShopInfoCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BasePopupWindow;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.weight.photo.ReviewImageDialog;
import com.velnetro.risense_store.presenter.ShopInfoPresenter;
import com.yanzhenjie.loading.Utils;

/**
 * 商家管理页面
 */
public class ShopManagerInfoActivity extends BaseActivity<ResetCallback> implements View.OnClickListener, ShopInfoCallback {
    private ImageView backButton, moreButton;

    private TextView totalAmountView, availableBalanceView;
    private ImageView eyeButton1, eyeButton2;
    private ImageView hiddenIcon1, hiddenIcon2;

    private LinearLayout cashOutLayout, bankCardLayout;

    private TextView shopAccountView, shopNameView,createTimeView,roleView;
    private LinearLayout businessInfoLayout;
    private TextView businessAccountView, branchBankNameView, bankNameView, bankCodeView, bankRegionView, branchBankCodeView;

    private LinearLayout legalLayout;
    private TextView companyNameView, legalNameLabel, legalNameView, idTypeLabel, idCardNumberView;

    private RelativeLayout certificateFrontLayout, certificateBackLayout;
    private ImageView certificateFrontImage, certificateBackImage;
    private FrameLayout uploadReverseButton, uploadFrontButton;

    private LinearLayout licenseUploadLayout, licenseLayout;
    private TextView licenseTipTextView, licenseTipImageView;
    private RelativeLayout licenseFrontLayout;
    private TextView licenseNumberView;
    private ImageView licensePictureView;
    private FrameLayout uploadLicenseButton;
    /**
     * False by default, so both balances start masked. Either eye button flips it, and
     * updateBalanceVisibility applies it to the views.
     */
    private boolean balanceVisible;

    /**
     * Used by the layout listener in initView to pull dataScrollView up so it overlaps the header.
     */
    private View headerLayout, saveLayout, contentLayout;
    private NestedScrollView dataScrollView;

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_shop_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statusBarView));
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.titleBarView));
        StatusBarCompat.setLightIconMode(this);
        backButton = findViewById(R.id.backButton);
        moreButton = findViewById(R.id.moreButton);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // The second pair of title buttons forwards to backButton and moreButton, so both pairs
        // run the same onClick branches.
        findViewById(R.id.btnMore).setOnClickListener(v-> moreButton.performClick());
        findViewById(R.id.btnBack).setOnClickListener(v-> backButton.performClick());
        totalAmountView= findViewById(R.id.totalAmount);
        eyeButton1 = findViewById(R.id.eyeButton1);
        hiddenIcon1 = findViewById(R.id.hiddenIcon1);
        // Initial masked state: open-eye icon, amount hidden, mask icon shown. This matches
        // balanceVisible starting as false, and the same is done for the second balance below.
        eyeButton1.setImageResource(R.mipmap.open_eye_icon);
        totalAmountView.setVisibility(View.GONE);
        hiddenIcon1.setVisibility(View.VISIBLE);
        eyeButton1.setOnClickListener(this);

        availableBalanceView = findViewById(R.id.availableBalance);
        eyeButton2 = findViewById(R.id.eyeButton2);
        hiddenIcon2 = findViewById(R.id.hiddenIcon2);
        eyeButton2.setImageResource(R.mipmap.open_eye_icon);
        availableBalanceView.setVisibility(View.GONE);
        hiddenIcon2.setVisibility(View.VISIBLE);
        eyeButton2.setOnClickListener(this);
        cashOutLayout = findViewById(R.id.cashOutLayout);
        bankCardLayout = findViewById(R.id.bankCardLayout);
        cashOutLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);

        shopAccountView = findViewById(R.id.shopAccount);
        shopNameView = findViewById(R.id.shopName);
        createTimeView = findViewById(R.id.createTime);
        roleView = findViewById(R.id.role);
        businessInfoLayout = findViewById(R.id.businessInfoLayout);
        businessAccountView = findViewById(R.id.businessAccount);
        branchBankNameView = findViewById(R.id.branchBankName);
        bankNameView = findViewById(R.id.bankName);
        bankCodeView = findViewById(R.id.bankCode);
        branchBankCodeView = findViewById(R.id.branchBankCode);
        bankRegionView = findViewById(R.id.bankRegion);
        legalLayout = findViewById(R.id.legalLayout);
        companyNameView = findViewById(R.id.companyName);
        legalNameLabel = findViewById(R.id.legalNameLabel);
        legalNameView = findViewById(R.id.legalName);
        idTypeLabel = findViewById(R.id.idTypeLabel);
        idCardNumberView = findViewById(R.id.idCardNumber);
        certificateFrontLayout = findViewById(R.id.certificateFlayout);
        certificateBackLayout = findViewById(R.id.certificateBlayout);
        certificateFrontImage = findViewById(R.id.certificateF);
        certificateBackImage = findViewById(R.id.certificateB);
        uploadReverseButton = findViewById(R.id.btnToUploadInReverse);
        uploadFrontButton = findViewById(R.id.btnToUploadInFront);
        uploadFrontButton.setOnClickListener(this);
        uploadReverseButton.setOnClickListener(this);
        licenseUploadLayout = findViewById(R.id.licenseUploadLayout);
        licenseLayout = findViewById(R.id.licenseLayout);
        licenseTipTextView = findViewById(R.id.licenseTipTextView);
        licenseTipImageView = findViewById(R.id.licenseTipImageView);
        licenseFrontLayout = findViewById(R.id.licenseFlayout);
        licenseNumberView = findViewById(R.id.licenseNumber);
        licensePictureView = findViewById(R.id.licensePicture);
        uploadLicenseButton = findViewById(R.id.btnToUploadInLicense);
        uploadLicenseButton.setOnClickListener(this);

        headerLayout = findViewById(R.id.headerLayout);
        saveLayout = findViewById(R.id.saveLayout);
        contentLayout = findViewById(R.id.contentView);
        dataScrollView = findViewById(R.id.dataScrollView);

        // pull the scroll view up over the part of the header that exceeds the save layout
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, with a header of 300 px and a save layout of 200 px, the offset is
                // 100. The scroll view's top margin then becomes -100 plus Utils.dip2px(mContext, 20f).
                // With an offset of 0 or less the margin is left as laid out.
                int offset = headerLayout.getHeight() - saveLayout.getHeight();
                if (offset > 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dataScrollView.getLayoutParams();
                    int topMargin = (int) (-offset + Utils.dip2px(mContext, 20f));
                    // The listener fires after every layout pass. Skipping setLayoutParams when
                    // the margin already matches matters because that call requests another
                    // layout, which would fire this listener again.
                    if (params.topMargin != topMargin) {
                        params.topMargin = topMargin;
                        dataScrollView.setLayoutParams(params);
                    }
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        executor.reset();
        // The indicator shown here stays until onShopInfo runs, which hides it on both success and
        // failure.
        this.showLoading("", null);
    }

    @Override
    public void onShopInfo(boolean success, String msg, ShopInfoResponse responses) {
        this.hideLoading();
        // On failure or a null response only the message is shown, and the views keep whatever
        // text they had before.
        if (success && responses != null) {
            showShopInfo(responses);
        } else {
            showTip(msg);
        }
    }

    @Override
    public ResetCallback initExecutor() {
        return new ShopInfoPresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShopManagerInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a popup anchored on the given view with two entries. Each entry opens its screen and
     * then dismisses the popup.
     */
    private void showMorePopup(View view) {
        BasePopupWindow popupWindow = new BasePopupWindow(this);
        popupWindow.setWiteListBack();
        popupWindow.setTextColor("#333333");
        popupWindow.addItem(getResources().getString(R.string.cash_out_record), v -> {
            CashOutRecordListActivity.openList(this);
            popupWindow.dismiss();
        });
        popupWindow.addItem(getResources().getString(R.string.shop_flow), v -> {
            ShopFlowActivity.start(this);
            popupWindow.dismiss();
        });
        popupWindow.show(view);
    }

    /**
     * Each amount and its mask icon always take opposite states: when balanceVisible is true the
     * amounts show and the masks hide, and the reverse happens when it is false.
     */
    private void updateBalanceVisibility() {
        availableBalanceView.setVisibility(balanceVisible? View.VISIBLE:View.GONE);
        hiddenIcon2.setVisibility(balanceVisible? View.GONE:View.VISIBLE);
        totalAmountView.setVisibility(balanceVisible? View.VISIBLE:View.GONE);
        hiddenIcon1.setVisibility(balanceVisible? View.GONE:View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backButton:
                finish();
                break;
            case R.id.moreButton:
                showMorePopup(moreButton);
                break;
            // Either eye button toggles both balances together. The closed-eye icon is shown while
            // the amounts are visible, and the open-eye icon while they are masked.
            case R.id.eyeButton1:
            case R.id.eyeButton2:
                if(balanceVisible){
                    eyeButton1.setImageResource(R.mipmap.open_eye_icon);
                    eyeButton2.setImageResource(R.mipmap.open_eye_icon);
                    balanceVisible = false;
                }else{
                    eyeButton1.setImageResource(R.mipmap.closed_eye_icon);
                    eyeButton2.setImageResource(R.mipmap.closed_eye_icon);
                    balanceVisible = true;
                }
                updateBalanceVisibility();
                break;
            case R.id.cashOutLayout:
                CashOutActivity.start3(this);
                break;
            case R.id.bankCardLayout:
                BankCardManagmentActivity.start(this);
                break;
        }
    }

    /**
     * Fills the views from the response. A text field is written only when its value is non-empty,
     * so an empty value leaves the text already in the view. A SELF_EMPLOYED store gets the
     * manager and ID card number labels, and its legal, business and license upload sections are
     * hidden. Any other store shows those sections with legal-person labels.
     */
    private void showShopInfo(ShopInfoResponse responses) {
        if (responses == null) return;
        // Both amounts pass through Arith.getMoney and are then formatted as yuan with 2 decimal
        // places.
        this.availableBalanceView.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(responses.getAvailableBalance()).doubleValue(),2));
        this.totalAmountView.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(responses.getAccountTotalAmount()).doubleValue(),2));
        boolean isSelfOperated = "SELF_EMPLOYED".equals(responses.getStoreType());
        if (!TextUtils.isEmpty(responses.getShopAccount()))
            this.shopAccountView.setText(responses.getShopAccount());
        if (!TextUtils.isEmpty(responses.getShopName()))
            this.shopNameView.setText(responses.getShopName());
        if (!TextUtils.isEmpty(responses.getCreateTime()))
            this.createTimeView.setText(responses.getCreateTime());
        if (!TextUtils.isEmpty(responses.getRole()))
            this.roleView.setText(responses.getRole());
        if (!TextUtils.isEmpty(responses.getLegalName()))
            this.legalNameView.setText(responses.getLegalName());
        if (!TextUtils.isEmpty(responses.getIdCardNumber()))
            this.idCardNumberView.setText(responses.getIdCardNumber());
        this.legalNameLabel.setText(getResources().getString(isSelfOperated ? R.string.store_manager : R.string.legal_person_name));
        this.idTypeLabel.setText(getResources().getString(isSelfOperated ? R.string.id_card_number : R.string.legal_person_identity_type));
        this.legalLayout.setVisibility(isSelfOperated ? View.GONE : View.VISIBLE);
        this.businessInfoLayout.setVisibility(isSelfOperated ? View.GONE : View.VISIBLE);
        this.licenseUploadLayout.setVisibility(isSelfOperated ? View.GONE : View.VISIBLE);
        // The getIdCardBack URL is loaded into the back certificate image, with an example icon as
        // placeholder. The layout over it is then hidden, and tapping the image opens the URL in a
        // preview dialog.
        final String frontPicUrl = responses.getIdCardBack();
        if (!TextUtils.isEmpty(frontPicUrl)) {
            ImageLoaderUtil.loadImageSU(frontPicUrl, certificateBackImage, R.mipmap.reverse_photo_example_icon);

            certificateBackLayout.setVisibility(View.GONE);
            certificateBackImage.setOnClickListener(v -> ReviewImageDialog.reviewImage(this, frontPicUrl));
        }
        // The getIdCardFront URL goes into the front certificate image and is handled the same way
        // as the back image.
        String backPicUrl = responses.getIdCardFront();
        if (!TextUtils.isEmpty(backPicUrl)) {
            ImageLoaderUtil.loadImageSU(backPicUrl, certificateFrontImage, R.mipmap.front_photo_example_icon);
            certificateFrontLayout.setVisibility(View.GONE);
            certificateFrontImage.setOnClickListener(v -> ReviewImageDialog.reviewImage(this, backPicUrl));
        }
        BusinessPayAuthDto businessAuthdto = responses.getBusinessAuthdto();
        // Without business auth data the method stops here, so the business fields, license tip
        // and license image all keep their layout state.
        if (businessAuthdto == null) return;
        // Each business field is also written only for stores that are not self-operated, the same
        // stores whose business section is shown.
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getBusinessAccounts()))
            this.businessAccountView.setText(businessAuthdto.getBusinessAccounts());
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getCompanyName()))
            this.companyNameView.setText(businessAuthdto.getCompanyName());
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getBankName()))
            this.bankNameView.setText(businessAuthdto.getBankName());
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getBranchBankName()))
            this.branchBankNameView.setText(businessAuthdto.getBranchBankName());
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getBusinessBankCode()))
            this.bankCodeView.setText(businessAuthdto.getBusinessBankCode());
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getBusinessBankRegion()))
            this.bankRegionView.setText(businessAuthdto.getBusinessBankRegion());
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getBranchBankCode()))
            this.branchBankCodeView.setText(businessAuthdto.getBranchBankCode());
        // These three lines run for every store type once business auth data is present.
        this.licenseTipTextView.setText(getResources().getString(R.string.front_license_png));
        this.licenseLayout.setVisibility(View.VISIBLE);
        this.licenseTipImageView.setVisibility(View.GONE);
        if (!isSelfOperated && !TextUtils.isEmpty(businessAuthdto.getCreditNumber()))
            this.licenseNumberView.setText(businessAuthdto.getCreditNumber());

        final String licenseUrl = businessAuthdto.getLicenseUrl();
        // Handled like the ID images: the image loads with an example placeholder,
        // licenseFrontLayout is hidden, and a tap opens a preview.
        if (!TextUtils.isEmpty(licenseUrl)) {
            ImageLoaderUtil.loadImageSU(licenseUrl, licensePictureView, R.mipmap.license_photo_example_icon);
            licenseFrontLayout.setVisibility(View.GONE);
            licensePictureView.setOnClickListener(v -> ReviewImageDialog.reviewImage(this, licenseUrl));
        }
    }
}
