/*
 * Shows one order's consignee, order number, creation time and items, lets the user pick a
 * logistics company and type a tracking number, then submits both for shipping. The presenter
 * built in initExecutor receives this activity as its callback, so its results come back through
 * onOrderDetailLoaded and onOrderNotFound. loadData reads the order id from the intent and hands
 * it to the presenter, and the submit step reuses that same id. The company name is filled only by
 * onActivityResult after the picker screen returns, and onClick refuses to submit until both the
 * name and the tracking number are non-empty.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.cytaza.server.packet.store.dto.Consignee;
import com.cytaza.server.packet.store.dto.OrderDetail;
import com.cytaza.server.packet.store.dto.OrderItem;
import com.cytaza.server.packet.store.response.order.OrderDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.adapter2.ProductItemAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.CustomListView;
import com.velnetro.risense_store.contract.IdStringListener;
import com.velnetro.risense_store.contract.OrderDetailCallback2;
import com.velnetro.risense_store.presenter.OrderRemarkPresenter;
import com.velnetro.risense_store.presenter.event.OrderEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderFaHuoActivity extends BaseActivity<IdStringListener> implements OrderDetailCallback2, View.OnClickListener {
    //订单id
    private Long orderId;
    //订单商品列表
    private CustomListView itemListView;
    //收货人姓名
    private TextView consigneeNameView;
    //收货人手机号
    private TextView consigneePhoneView;
    //收货地址
    private TextView addressView;
    //订单编号
    private TextView orderNumView;
    //创建时间
    private TextView createTimeView;
    //物流公司名称
    private TextView companyNameView;
    //提交发货
    private TextView submitButton;
    //物流单号
    private EditText trackingNumberInput;
    /**
     * Tapping this row opens TranslateCompanyActivity for a result, and the chosen name lands in
     * companyNameView.
     */
    private LinearLayout companyLayout;

    /**
     * Result of the shipping submit: on failure only the server message is shown and the screen
     * stays open for another try; on success an OrderEvent with SHIPPED is posted on the default
     * EventBus so subscribers can react, a success tip is shown and the screen closes.
     */
    @Override
    public void onOrderNotFound(boolean status, String msg) {
        if (!status) {
            showTip(msg);
        } else {
            EventBus.getDefault().post(new OrderEvent(AppOrderStatus.SHIPPED));
            showTip("操作成功");
            finish();
        }
    }

    @Override
    public void onOrderDetailLoaded(boolean b, String message, OrderDetailResponse orderDetailResponse) {
        if (b) {
            OrderDetail orderDetail = orderDetailResponse.getOrderDetail();
            Consignee consignee = orderDetailResponse.getConsignee();
            consigneeNameView.setText("收货人:" + (consignee.getName() == null ? "未知" : consignee.getName()));
            consigneePhoneView.setText(consignee.getPhone() ==null?"手机号:未知":consignee.getPhone());
            addressView.setText("收货地址:" + (consignee.getAddress() == null ? "未知" : consignee.getAddress()));
            orderNumView.setText("订单编号:" + (orderDetail.getOrderShowNum() == null ? "未知" : orderDetail.getOrderShowNum() + ""));
            createTimeView.setText("创建时间:" + (orderDetail.getCreateTime() != null ? orderDetail.getCreateTime() : "未知"));


            BaseAdapterEx<OrderItem> adapterEx = new ProductItemAdapter(mContext);
            itemListView.setFocusable(false);
            itemListView.setAdapter(adapterEx);
            adapterEx.addItems(orderDetail.getItems());

        } else {
            showTip(message);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.root_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ll_back).setOnClickListener(view -> finish());
        itemListView = findViewById(R.id.item_list_view);
        consigneeNameView = findViewById(R.id.consigneeName);
        consigneePhoneView = findViewById(R.id.consigneePhone);
        addressView = findViewById(R.id.address);
        orderNumView = findViewById(R.id.orderNum);
        createTimeView = findViewById(R.id.createTime);
        companyNameView = findViewById(R.id.companyName);
        submitButton = findViewById(R.id.submitButton);
        trackingNumberInput = findViewById(R.id.trackingNumberInput);
        companyLayout = findViewById(R.id.company_layout);
        companyLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // A missing extra yields -1, and that value is still passed on to the presenter as the
        // order id.
        orderId = getIntent().getLongExtra("MARK_ORDER_ID", -1l);
        executor.onIdRemoved(orderId);
    }

    @Override
    public IdStringListener initExecutor() {
        return new OrderRemarkPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_fa_huo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled picker or another request code leaves the
        // previous company name untouched.
        if (requestCode == ClientConstant.REQUEST_TRANSLATE && resultCode == RESULT_OK && data != null) {
            String translateCompanyName = data.getStringExtra("MARK_TRANSLATE_COM_NAME");
            companyNameView.setText(translateCompanyName);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Checks run in order with the company first, so with both fields empty only the company
        // tip appears; nothing is sent until both checks pass.
        if (id == R.id.submitButton) {
            String companyName = companyNameView.getText().toString();
            if (TextUtils.isEmpty(companyName)) {
                showTip("请选择物流公司");
                return;
            }
            String number = trackingNumberInput.getText().toString();
            if (TextUtils.isEmpty(number)) {
                showTip("请填写物流单号");
                return;
            }
            executor.onIdStringPair(orderId, companyName, number);
        } else if (id == R.id.company_layout) {
            // The picker's answer comes back in onActivityResult under REQUEST_TRANSLATE.
            transitionToForResult(new Intent(mContext, TranslateCompanyActivity.class), ClientConstant.REQUEST_TRANSLATE);
        }
    }
}
