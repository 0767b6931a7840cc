/*
 * Shows the details of one business flow record whose id arrives as the "flowId" extra. loadData
 * calls the presenter's loadFlowDetail, and onBusinessFlowDetail either fills the screen through
 * bindDetail or shows an error layout whose refresh control repeats the request. bindDetail shows
 * or hides each optional row depending on whether its value is empty. It also keeps the order id,
 * refund order id and member uid in fields that the copy buttons and the member row read when
 * tapped.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.businessflow.BusinessFlowDetailResponse;
import com.cytaza.server.packet.store.response.businessflow.BusinessFlowSearchResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.contract.BusinessFlowCallback;
import com.velnetro.risense_store.contract.TimeCallback;
import com.velnetro.risense_store.presenter.BusinessFlowPresenter;

/**
 * The executor is typed as TimeCallback, while detail results arrive through the
 * BusinessFlowCallback methods below.
 */
public class BusinessFlowDetailActivity extends BaseActivity<TimeCallback> implements
        BusinessFlowCallback{

    private ImageView paymentImage;
    private TextView payAmountText;
    private TextView payTypeText;
    private TextView flowTypeText;

    private LinearLayout payTotalLayout;
    private TextView payTotalText;

    private LinearLayout wxCouponLayout;
    private TextView wxCouponText;

    private LinearLayout aliCouponLayout;
    private TextView aliCouponText;

    private LinearLayout settlementLayout;
    private TextView settlementText;

    private LinearLayout serviceLayout;
    private TextView serviceText;

    private LinearLayout refundLayout;
    private TextView refundText;

    private LinearLayout chargeLayout;
    private TextView chargeText;

    private LinearLayout wxOrderLayout;
    private TextView wxOrderText;

    private LinearLayout aliOrderLayout;
    private TextView aliOrderText;

    private LinearLayout orderIdLayout;
    private TextView orderIdText;
    private TextView copyOrderIdButton;
    private TextView refundStatusText;
    /**
     * Last non-empty order id shown; the copy button reads it, and a later response without an id
     * leaves it unchanged while hiding the button instead.
     */
    private String orderIdShow;
    /**
     * Same role for the refund order id, read by the refund copy button.
     */
    private String refundOrderIdValue;

    private LinearLayout refundIdLayout;
    private TextView refundIdText;
    private TextView copyRefundIdButton;

    private LinearLayout createTimeLayout;
    private TextView createTimeText;

    private LinearLayout vipLayout;
    private TextView vipInfoText;

    private LinearLayout operatorLayout;
    private TextView operatorNameText;

    private LinearLayout scenarioLayout;
    private TextView scenarioText;

    private TextView aboutText;

    private LinearLayout contentLayout;
    private LinearLayout errorLayout;

    /**
     * -1 means no member is linked yet; the member row only navigates once bindDetail has stored a
     * real id.
     */
    private Long uid = -1L;
    /**
     * Read from the intent in loadData; -1 when the extra is absent, which suppresses both the
     * first request and the refresh retry.
     */
    private Long flowId;

    /**
     * Puts the text on the system clipboard as plain text and confirms with a tip; both callers
     * pass only non-empty values.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        showTip(mContext.getResources().getString(R.string.copy_success));
    }

    private void bindDetail(BusinessFlowDetailResponse response) {
        // A null response leaves every view exactly as it was.
        if (response == null) {
            return;
        }
        // The image, amount, pay type and flow type are overwritten only when present, and their
        // views are never hidden, so after a refresh a missing value keeps the previous text.
        if (!TextUtils.isEmpty(response.getPaymentUrl())) {
            ImageLoaderUtil.loadImageSU(response.getPaymentUrl(), paymentImage, R.drawable.rectangle_bg);
        }
        if (!TextUtils.isEmpty(response.getPayAmount())) {
            payAmountText.setText(response.getPayAmount());
        }
        if (!TextUtils.isEmpty(response.getPayType())) {
            payTypeText.setText(response.getPayType());
        }
        if (!TextUtils.isEmpty(response.getFlowType())) {
            flowTypeText.setText(response.getFlowType());
        }

        // Each optional row from here on follows one rule: a non-empty value sets the text and
        // shows the row, while an empty or null value hides it. For example, wxCouponDiscount ""
        // with aliCouponDiscount "0.50" hides the wx coupon row and shows the ali coupon row
        // reading "0.50".
        if (!TextUtils.isEmpty(response.getPayTotalAmount())) {
            payTotalText.setText(response.getPayTotalAmount());
            payTotalLayout.setVisibility(View.VISIBLE);
        } else {
            payTotalLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getWxCouponDiscount())) {
            wxCouponText.setText(response.getWxCouponDiscount());
            wxCouponLayout.setVisibility(View.VISIBLE);
        } else {
            wxCouponLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getAliCouponDiscount())) {
            aliCouponText.setText(response.getAliCouponDiscount());
            aliCouponLayout.setVisibility(View.VISIBLE);
        } else {
            aliCouponLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getSettlementAmount())) {
            settlementText.setText(response.getSettlementAmount());
            settlementLayout.setVisibility(View.VISIBLE);
        } else {
            settlementLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getServiceAmount())) {
            serviceText.setText(response.getServiceAmount());
            serviceLayout.setVisibility(View.VISIBLE);
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getRefundAmount())) {
            refundText.setText(response.getRefundAmount());
            refundLayout.setVisibility(View.VISIBLE);
        } else {
            refundLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getChargeAmount())) {
            chargeText.setText(response.getChargeAmount());
            chargeLayout.setVisibility(View.VISIBLE);
        } else {
            chargeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getWxOrderId())) {
            wxOrderText.setText(response.getWxOrderId());
            wxOrderLayout.setVisibility(View.VISIBLE);
        } else {
            wxOrderLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getAliOrderId())) {
            aliOrderText.setText(response.getAliOrderId());
            aliOrderLayout.setVisibility(View.VISIBLE);
        } else {
            aliOrderLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getOrderIdShow())) {
            orderIdShow = response.getOrderIdShow();
            orderIdText.setText(response.getOrderIdShow());
            orderIdLayout.setVisibility(View.VISIBLE);
            // The copy button is toggled together with its row, so it can only be tapped while
            // orderIdShow holds a value from a shown response.
            copyOrderIdButton.setVisibility(View.VISIBLE);
        } else {
            orderIdLayout.setVisibility(View.GONE);
            copyOrderIdButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getRefundOrderId())) {
            refundOrderIdValue = response.getRefundOrderId();
            refundIdText.setText(response.getRefundOrderId());
            refundIdLayout.setVisibility(View.VISIBLE);
            copyRefundIdButton.setVisibility(View.VISIBLE);
            // The refunded status text is set only when a refund order id exists; otherwise the
            // view keeps whatever it already showed.
            refundStatusText.setText(mContext.getResources().getString(R.string.already_refunded));
        } else {
            refundIdLayout.setVisibility(View.GONE);
            copyRefundIdButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getCreateTime())) {
            createTimeText.setText(response.getCreateTime());
            createTimeLayout.setVisibility(View.VISIBLE);
        } else {
            createTimeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getVipInfo())) {
            vipInfoText.setText(response.getVipInfo());
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
        }
        // A null or -1 uid keeps the previously stored value, so a member link found earlier
        // survives a refresh that lacks it.
        if (response.getUid() != null && response.getUid() != -1) {
            uid = response.getUid();
        }
        if (!TextUtils.isEmpty(response.getOperatorName())) {
            operatorNameText.setText(response.getOperatorName());
            operatorLayout.setVisibility(View.VISIBLE);
        } else {
            operatorLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getBusinessScenario())) {
            scenarioText.setText(response.getBusinessScenario());
            scenarioLayout.setVisibility(View.VISIBLE);
        } else {
            scenarioLayout.setVisibility(View.GONE);
        }
        // Unlike the rows above, the about text is always written, with null turned into an empty
        // string, so an absent value clears it.
        String aboutString = response.getAbout() == null ? "" : response.getAbout();
        aboutText.setText(aboutString);
    }

    /**
     * Plain startActivity: this screen returns no result to its caller.
     */
    public static void start(Context context, Long flowId) {
        Intent intent = new Intent();
        intent.setClass(context, BusinessFlowDetailActivity.class);
        intent.putExtra("flowId", flowId);
        context.startActivity(intent);
    }

    /**
     * Required by BusinessFlowCallback; this screen only requests detail data, so search results
     * are ignored.
     */
    @Override
    public void onBusinessFlowSearch(boolean success, String msg, BusinessFlowSearchResponse resp) {

    }

    @Override
    public void onBusinessFlowDetail(boolean success, String msg, BusinessFlowDetailResponse response) {
        // Content is shown only when the call succeeded, a response exists and its code is 0;
        // every other combination shows the error layout and the message.
        if (success && response != null && response.getCode().intValue()==0) {
            bindDetail(response);
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            showTip(msg);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.acc_layout));
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);
        // The title view id comes from the imkit library's resources rather than this app's R
        // class.
        TextView tvtitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        tvtitle.setText(mContext.getResources().getString(R.string.stream_details));
        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });
        // The shared title bar's right button has no use on this screen.
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        paymentImage = (ImageView) findViewById(R.id.image_view);
        payAmountText = (TextView) findViewById(R.id.pay_amount_text);
        payTypeText = (TextView) findViewById(R.id.pay_type_text);
        flowTypeText = (TextView) findViewById(R.id.flow_type_text);
        payTotalLayout = (LinearLayout) findViewById(R.id.pay_total_layout);
        payTotalText = (TextView) findViewById(R.id.pay_total_text);
        wxCouponLayout = (LinearLayout) findViewById(R.id.wx_coupon_layout);
        wxCouponText = (TextView) findViewById(R.id.wx_coupon_text);
        aliCouponLayout = (LinearLayout) findViewById(R.id.ali_coupon_layout);
        aliCouponText = (TextView) findViewById(R.id.ali_coupon_text);
        settlementLayout = (LinearLayout) findViewById(R.id.settlement_layout);
        settlementText = (TextView) findViewById(R.id.settlement_text);
        serviceLayout = (LinearLayout) findViewById(R.id.service_layout);
        serviceText = (TextView) findViewById(R.id.service_text);
        refundLayout = (LinearLayout) findViewById(R.id.refund_layout);
        refundText = (TextView) findViewById(R.id.refund_text);
        chargeLayout = (LinearLayout) findViewById(R.id.charge_layout);
        chargeText = (TextView) findViewById(R.id.charge_text);
        wxOrderLayout = (LinearLayout) findViewById(R.id.wx_order_layout);
        wxOrderText = (TextView) findViewById(R.id.wx_order_text);
        aliOrderLayout = (LinearLayout) findViewById(R.id.ali_order_layout);
        aliOrderText = (TextView) findViewById(R.id.ali_order_text);
        orderIdLayout = (LinearLayout) findViewById(R.id.order_id_layout);
        refundStatusText = (TextView) findViewById(R.id.refund_status_text);
        orderIdText = (TextView) findViewById(R.id.order_id_text);
        copyOrderIdButton = (TextView) findViewById(R.id.copy_order_id_button);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        aboutText = (TextView) findViewById(R.id.about_text);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        findViewById(R.id.refresh_title).setOnClickListener(v -> {
            // Retrying is only possible once loadData has read a valid flow id; before that, or
            // without the extra, taps do nothing.
            if (flowId != -1L) {
                executor.loadFlowDetail(flowId);
            }
        });
        copyOrderIdButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(orderIdShow)) {
                copyToClipboard(orderIdShow);
            }
        });
        refundIdLayout = (LinearLayout) findViewById(R.id.refund_id_layout);
        refundIdText = (TextView) findViewById(R.id.refund_id_text);
        copyRefundIdButton = (TextView) findViewById(R.id.copy_refund_id_button);
        copyRefundIdButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(refundOrderIdValue)) {
                copyToClipboard(refundOrderIdValue);
            }
        });
        createTimeLayout = (LinearLayout) findViewById(R.id.create_time_layout);
        createTimeText = (TextView) findViewById(R.id.create_time_text);
        vipLayout = (LinearLayout) findViewById(R.id.vip_layout);
        vipLayout.setOnClickListener(v -> {
            // Opens member details only after bindDetail has stored a uid taken from a response.
            if (uid != -1L) {
                MemBerDetailsActivity.launch(this,uid);
            }
        });
        vipInfoText = (TextView) findViewById(R.id.vip_info_text);
        operatorLayout = (LinearLayout) findViewById(R.id.operator_layout);
        operatorNameText = (TextView) findViewById(R.id.operator_name_text);
        scenarioLayout = (LinearLayout) findViewById(R.id.scenario_layout);
        scenarioText = (TextView) findViewById(R.id.scenario_text);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // -1 stands for a missing extra; without an id no request is sent.
        flowId = getIntent().getLongExtra("flowId", -1L);
        if (flowId != -1L) {
            executor.loadFlowDetail(flowId);
        }
    }

    @Override
    public TimeCallback initExecutor() {
        // The presenter gets this activity as its callback, so loadFlowDetail results come back
        // through onBusinessFlowDetail.
        return new BusinessFlowPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        // Layout resource this screen returns from the base class's setContentView hook.
        return R.layout.panel_business_flow_detail;
    }
}
