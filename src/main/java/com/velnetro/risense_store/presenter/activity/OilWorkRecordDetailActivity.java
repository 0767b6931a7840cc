/*
 * Shows one fuelling order in detail. start() puts the order id into the Intent under "record_id",
 * and loadData reads it back, with -1 meaning none, then asks StaffRecordPresenter for the detail.
 * The answer arrives in onStaffRecordDetail, which shows either the content layout filled by
 * bindRecordDetail or the error layout. The error layout's retry text requests the same id again.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.oilservice.OilWorkRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.SingleStaffRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffRecordDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.contract.OilWorkRecordCallback;
import com.velnetro.risense_store.presenter.StaffRecordPresenter;

/**
 * 加油记录工单详情页面
 */

public class OilWorkRecordDetailActivity extends BaseActivity<StaffRecordPresenter> implements OilWorkRecordCallback {

    private TextView staffNameText;
    private TextView gunNameText;
    private TextView oilTypeText;
    private TextView oilPriceText;
    private TextView fuelQuantityText;
    private TextView orderAmountText;
    private TextView fuelAmountText;
    private TextView discountAmountText;
    private TextView paymentText;
    private TextView storeProfitText;
    private TextView memberNameText;
    private TextView createTimeText;

    private LinearLayout errorLayout;
    private LinearLayout contentLayout;

    /**
     * Order id from the launching Intent. It stays 0 until loadData reads it, and -1 there means
     * no id was supplied.
     */
    private long recordId;

    /**
     * Money fields are always rewritten, with a placeholder when a value is absent. Text fields
     * change only when the response carries a non-empty value; otherwise they keep what the layout
     * defines. The only caller passes a non-null response.
     */
    private  void bindRecordDetail(StaffRecordDetailResponse data){
        setMoneyText(oilPriceText, data.getOilPrice());
        setMoneyText(orderAmountText, data.getOrderAmount());
        setMoneyText(fuelAmountText, data.getFuelAmount());
        setMoneyText(discountAmountText, data.getDiscountAmount());
        setMoneyText(storeProfitText, data.getStoreProfit());
        if (!TextUtils.isEmpty(data.getStaffName())){
            staffNameText.setText(data.getStaffName());
        }
        if (!TextUtils.isEmpty(data.getGunName())){
            gunNameText.setText(data.getGunName());
        }
        if (!TextUtils.isEmpty(data.getOilType())){
            oilTypeText.setText(data.getOilType());
        }
        if (!TextUtils.isEmpty(data.getPayment())){
            paymentText.setText(data.getPayment());
        }
        if (!TextUtils.isEmpty(data.getMemNickName())){
            memberNameText.setText(data.getMemNickName());
        }
        if (!TextUtils.isEmpty(data.getCreateTime())){
            createTimeText.setText(data.getCreateTime());
        }
        // Null, negative and NaN quantities leave the field untouched. Other values go into the
        // order_oil_quantity template as their Double string, so 20.5 becomes "20.5".
        Double oilAmount = data.getFuelQuantity();
        if (oilAmount != null && oilAmount >= 0){
            fuelQuantityText.setText(String.format(mContext.getResources().getString(R.string.order_oil_quantity), String.valueOf(data.getFuelQuantity())));
        }
    }


    /**
     * Same rule as on the list screen, but here the formatted figure is wrapped in the unit_money
     * template; null or negative gives no_data.
     */
    private void setMoneyText(TextView textView, Long moneyL){
        if (moneyL == null || moneyL < 0){
            textView.setText(mContext.getResources().getString(R.string.no_data));
        }else {
            double moneyD = Arith.getMoney(moneyL).doubleValue();
            textView.setText(String.format(mContext.getResources().getString(R.string.unit_money), Arith.getFormattedMoneyForYuan(moneyD, 2)));
        }
    }

    /**
     * Entry point for other screens; the extra key must match the one read in loadData.
     */
    public static void start(Context context, long recordId){
        Intent intent = new Intent();
        intent.setClass(context, OilWorkRecordDetailActivity.class);
        intent.putExtra("record_id", recordId);
        context.startActivity(intent);
    }
    /**
     * Only the detail request is made here, so the list callbacks stay empty.
     */
    @Override
    public void onOilWorkRecord(boolean succ, String msg, OilWorkRecordResponse resultData) {

    }

    @Override
    public void onSingleStaffRecord(boolean succ, String msg, SingleStaffRecordResponse resultData) {

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.top_view));
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);
        View topLayout = findViewById(R.id.mTopLayout);
        topLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        findViewById(R.id.mLeftButton).setOnClickListener(v -> {
            finish();
        });
        // The title view id comes from the imkit library's R class, not from this app's.
        TextView titleText = findViewById(io.rong.imkit.R.id.tv_title);
        titleText.setText(mContext.getResources().getString(R.string.order_detail_title));

        staffNameText = findViewById(R.id.tv_staff_name);
        gunNameText = findViewById(R.id.tv_gun_name);
        oilTypeText = findViewById(R.id.tv_oil_type);
        oilPriceText = findViewById(R.id.tv_oil_price);
        fuelQuantityText = findViewById(R.id.tv_oil_quantity);
        orderAmountText = findViewById(R.id.tv_order_amount);
        fuelAmountText = findViewById(R.id.tv_fuel_amount);
        discountAmountText = findViewById(R.id.tv_detail_discount_amount);
        paymentText = findViewById(R.id.tv_payment);
        storeProfitText = findViewById(R.id.tv_store_profit);
        memberNameText = findViewById(R.id.tv_member_name);
        createTimeText = findViewById(R.id.tv_create_time);
        errorLayout = findViewById(R.id.layout_detail_load_error);
        contentLayout = findViewById(R.id.layout_detail_content);

        // Retry reuses the stored recordId, so it repeats the request that loadData made.
        View retryText = findViewById(R.id.tv_detail_retry);
        retryText.setOnClickListener(view -> {
            showLoading("", null);
            executor.loadStaffRecordDetail(recordId);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        recordId = getIntent().getLongExtra("record_id", -1);
        // Without an id nothing is requested and no loading indicator appears, so the screen keeps
        // the layout's initial visibility.
        if (recordId != -1){
            executor.loadStaffRecordDetail(recordId);
            showLoading("", null);
        }
    }

    @Override
    public StaffRecordPresenter initExecutor() {
        return new StaffRecordPresenter(this);
    }

    @Override
    public void onStaffRecordDetail(boolean succ, String msg, StaffRecordDetailResponse resultData) {
        hideLoading();
        // Success needs the call to succeed, a body to arrive and its code to be 0; otherwise the
        // message is shown and the error layout replaces the content.
        if (succ && resultData != null && resultData.getCode() == 0){
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            bindRecordDetail(resultData);
        }else {
            showTip(msg);
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
