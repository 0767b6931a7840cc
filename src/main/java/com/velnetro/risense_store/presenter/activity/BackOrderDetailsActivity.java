/*
 * Shows one return order to store staff and lets them agree to it, refuse it, or confirm that
 * returned goods have arrived. loadData reads the order id from the extra that start sets and asks
 * the presenter for the order. onBackOrderInfo fills the views and stores backStatus, and
 * backStatus decides which controls appear and which branch onClick takes. onClick parses and
 * checks the refund amount and points, and showConfirmDialog sends operateBackOrder or
 * operateBackOrderReceive. The presenter then reports back through onBackOrderIdUpdated or
 * onBackOrderStatus, and either one, on success, posts a BackOrderEvent and closes the screen. The
 * call button asks for CALL_PHONE first and then offers to dial the platform number.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytaza.server.packet.store.constant.BackStatus;
import com.cytaza.server.packet.store.dto.Express;
import com.cytaza.server.packet.store.request.v2.back.GetBackOrderInfoV2Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ImageGridAdapter;
import com.velnetro.risense_store.contract.BackOrderInfoCallback;
import com.velnetro.risense_store.contract.IdCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CommonUtils;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.presenter.BackOrderPresenter;
import com.velnetro.risense_store.presenter.event.BackOrderEvent;

import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class BackOrderDetailsActivity extends BaseActivity<IdCallback> implements BackOrderInfoCallback, View.OnClickListener {
    /**
     * Last successful response from onBackOrderInfo. onClick reads its status and its refund
     * maximums, so the agree and refuse checks need the info to have loaded first.
     */
    private GetBackOrderInfoV2Response backOrderInfo;
    private TextView agreeButton;
    private TextView refuseButton;
    private TextView stateText;
    private TextView timeText;
    private TextView payAmountText;
    private TextView payPointText;
    private EditText backAmountEdit;
    private EditText backPointEdit;
    private TextView maxAmountText;
    private TextView maxPointText;
    private TextView callButton;
    private TextView cancelButton;
    private LinearLayout processLayout;
    private LinearLayout shipLayout;
    private LinearLayout expressLayout;
    private LinearLayout secondActionLayout;
    private TextView trackButton;
    private TextView expressCompanyText;
    private TextView contactPhoneText;
    private TextView contactNameText;
    private TextView paymentMethodText;
    private GridView imageGrid;
    private ImageGridAdapter imageAdapter;
    /**
     * Set in loadData from the "productBackOrderId" extra, where -1 means the extra was absent. It
     * is the target id of every request this screen sends.
     */
    private Long backOrderId;
    private TextView productNumText;
    private TextView noteText;
    private TextView expressCodeText;

    /**
     * Copied from the response in onBackOrderInfo and null until then. It decides which controls
     * are revealed and which branch onClick takes.
     */
    private BackStatus backStatus;

    @Override
    public void onBackOrderInfo(boolean success, String error, GetBackOrderInfoV2Response info) {
        // Without the info the screen has nothing to show or act on, so a failed load shows the
        // error and closes.
        if (!success) {
            showTip(error);
            finish();
        } else {
            // A runtime exception while filling the views shows a generic tip but leaves the
            // screen open with whatever was already filled in.
            try {
                backOrderInfo = info;
                // Both inputs start locked and prefilled with any refund already stored on the
                // order. Only the USER_APPLY and USER_SHIPPED branches below unlock them.
                backAmountEdit.setEnabled(false);
                backPointEdit.setEnabled(false);
                if (info.getBackAmount() != null) {
                    backAmountEdit.setText(Arith.sclae2(Arith.getMoney(info.getBackAmount()).doubleValue()));
                }
                if (info.getBackPoint() != null) {
                    backPointEdit.setText(info.getBackPoint().toString());
                }
                payAmountText.setText("￥" + Arith.sclae2(Arith.getMoney(info.getOrderPayAmount()).doubleValue()));
                payPointText.setText(info.getOrderPayPoint().toString());
                maxAmountText.setText("最大金额 ￥" + Arith.sclae2(Arith.getMoney(info.getMaxBackAmount()).doubleValue()));
                maxPointText.setText("最大积分" + info.getMaxBackPoint().toString());
                // A missing product count is shown as one item.
                if (info.getProductNum() == null) {
                    productNumText.setText("1 件");
                } else {
                    productNumText.setText(info.getProductNum() + " 件");
                }
                noteText.setText(info.getNote());
                backStatus = info.getBackStatus();
                payAmountText.setText("￥" + Arith.sclae2(Arith.getMoney(info.getOrderPayAmount()).doubleValue()));
                payPointText.setText(info.getOrderPayPoint() + "");
                paymentMethodText.setText(info.getOrderPaymentMethodShow());
                stateText.setText(CommonUtils.backOrderState(backStatus));
                // Only the listed statuses change the layout. Any other status keeps the defaults
                // set in initView, with agree, refuse, express and ship sections hidden.
                switch (backStatus) {
                    // This is a fresh request, so staff choose the refund themselves. Any stored
                    // values are cleared, and both agree and refuse become visible.
                    case USER_APPLY:
                        agreeButton.setText("同意退货");
                        backAmountEdit.setEnabled(true);
                        backPointEdit.setEnabled(true);
                        maxPointText.setVisibility(View.VISIBLE);
                        maxAmountText.setVisibility(View.VISIBLE);
                        agreeButton.setVisibility(View.VISIBLE);
                        refuseButton.setVisibility(View.VISIBLE);
                        timeText.setText("申请时间：" + info.getModifyTime());
                        backAmountEdit.setText("");
                        backPointEdit.setText("");
                        break;
                    // These bank and balance statuses only show the processing time and hide both
                    // the process area and the second action area.
                    case BANK_PENDING:
                    case BANK_FAIL:
                    case BANK_SUCCESS:
                    case BACK_TO_BALANCE_SUCCESS:
                        timeText.setText("处理时间：" + info.getModifyTime());
                        processLayout.setVisibility(View.GONE);
                        secondActionLayout.setVisibility(View.GONE);
                        break;
                    // Staff have already decided these orders, so only the time label changes and
                    // the action buttons stay hidden.
                    case STAFF_AGREE:
                    case STAFF_RECEIVE_AGREE:
                    case STAFF_RECEIVE_REFUSE:
                    case STAFF_REFUSE:
                        timeText.setText("处理时间：" + info.getModifyTime());
                        break;
                    case USER_CANCEL:
                        agreeButton.setText("用户取消申请");
                        timeText.setText("处理时间：" + info.getModifyTime());
                        break;
                    // The goods have been shipped back. Agree becomes confirm receipt and refund,
                    // and the inputs unlock but keep their stored values because they are not
                    // cleared here. Refuse stays hidden, since refusing at this stage goes through
                    // the cancel button. The express section appears only when the response
                    // carries an Express.
                    case USER_SHIPPED:
                        agreeButton.setText("已收到货,同意退款");
                        backAmountEdit.setEnabled(true);
                        backPointEdit.setEnabled(true);
                        maxPointText.setVisibility(View.VISIBLE);
                        maxAmountText.setVisibility(View.VISIBLE);
                        timeText.setText("寄出时间：" + info.getUserShipTime());
                        agreeButton.setVisibility(View.VISIBLE);
                        shipLayout.setVisibility(View.VISIBLE);
                        if (info.getExpress() != null) {
                            expressLayout.setVisibility(View.VISIBLE);
                            showExpressInfo(info.getExpress(), info.getContactName(), info.getContactPhone());
                        }
                        break;
                }
                // The image field holds one URL or several joined by commas. For example, "u1,u2"
                // becomes two grid items. An empty or null field hides the grid. The adapter is
                // cleared first so that a repeated response does not add the same images twice.
                if (TextUtils.isEmpty(info.getImg())) {
                    imageGrid.setVisibility(View.GONE);
                } else {
                    imageAdapter.clear();
                    if (info.getImg().contains(",")) {
                        String[] urls = info.getImg().split(",");
                        for (int i = 0; i < urls.length; i++) {
                            imageAdapter.addItem(urls[i]);
                        }
                    } else {
                        imageAdapter.addItem(info.getImg());
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                showTip("出现错误");
            }
        }
    }

    /**
     * Request code 701 is matched in onRequestPermissionsResult, which calls this method again
     * after a grant so that the dial dialog then opens.
     */
    private void checkCallPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    701);
        } else {
            callPlatformPhone();
        }
    }

    /**
     * express must be non-null, which onBackOrderInfo checks before calling. The track button
     * opens TranslateActivity with the Express object passed as the "express" extra.
     */
    private void showExpressInfo(Express express, String contactName, String contactPhone) {
        expressCompanyText.setText(express.getCompany());
        expressCodeText.setText(express.getExpressCode());
        contactNameText.setText(contactName);
        contactPhoneText.setText(contactPhone);
        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TranslateActivity.class);
                intent.putExtra("express", express);
                transitionTo(intent);
            }
        });
    }

    /**
     * The dialog button id and nextBackStatus together choose the request. Decisions on a return
     * request go through operateBackOrder, and decisions on a shipped return go through
     * operateBackOrderReceive. Any other combination only dismisses the dialog.
     */
    private void showConfirmDialog(final View view, String msg, BackStatus nextBackStatus, long backAmount, long backPoint) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(msg);
        dialog.setPositive(getResources().getString(R.string.back_order_dialog_confirm));
        dialog.setNegtive(getResources().getString(R.string.back_order_dialog_cancel));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed first in every case, including the branches that end up
                // sending nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 1 agrees to the request, 0 refuses it
                int status = 0;
                // Example: agree pressed while nextBackStatus is USER_SHIPPED sends status 1
                // through operateBackOrderReceive. Cancel in the same state leaves status at 0.
                switch (view.getId()) {
                    case R.id.cancel_button:
                        if (nextBackStatus == BackStatus.USER_SHIPPED) {
                            showLoading("", null);
                            executor.operateBackOrderReceive(backOrderId, status, backAmount, backPoint);
                        }
                        break;
                    case R.id.agree_button:
                        if (nextBackStatus == BackStatus.USER_APPLY) {
                            showLoading("", null);
                            status = 1;
                            executor.operateBackOrder(backOrderId, status, backAmount, backPoint);
                        } else if (nextBackStatus == BackStatus.USER_SHIPPED) {
                            showLoading("", null);
                            status = 1;
                            executor.operateBackOrderReceive(backOrderId, status, backAmount, backPoint);
                        }
                        break;
                    case R.id.refuse_button:
                        if (nextBackStatus == BackStatus.USER_APPLY) {
                            showLoading("", null);
                            status = 0;
                            executor.operateBackOrder(backOrderId, status, backAmount, backPoint);
                        }
                        break;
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
     * The id travels as the "productBackOrderId" long extra that loadData reads. For example,
     * start(context, 42) loads order 42.
     */
    public static void start(Context context, long backOrderId) {
        Intent intent = new Intent(context, BackOrderDetailsActivity.class);
        intent.putExtra("productBackOrderId", backOrderId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_back_order_details;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.header_layout));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back_button).setOnClickListener(view -> finish());
        ProgressBar progressBar = new ProgressBar(this);
        processLayout = findViewById(R.id.process_layout);
        secondActionLayout = findViewById(R.id.second_action_layout);
        shipLayout = findViewById(R.id.ship_layout);
        expressLayout = findViewById(R.id.express_layout);
        agreeButton = findViewById(R.id.agree_button);
        refuseButton = findViewById(R.id.refuse_button);
        imageGrid = findViewById(R.id.image_gridview);
        expressCompanyText = findViewById(R.id.express_company_text);
        stateText = findViewById(R.id.state_text);
        timeText = findViewById(R.id.time_text);
        expressCodeText = findViewById(R.id.express_code_text);
        expressCodeText = findViewById(R.id.express_code_text);
        callButton = findViewById(R.id.call_button);
        cancelButton = findViewById(R.id.cancel_button);
        contactPhoneText = findViewById(R.id.contact_phone_text);
        contactNameText = findViewById(R.id.contact_name_text);
        trackButton = findViewById(R.id.track_button);
        maxAmountText = findViewById(R.id.max_amount_text);
        noteText = findViewById(R.id.note_text);
        maxPointText = findViewById(R.id.max_point_text);
        backAmountEdit = findViewById(R.id.back_amount_edit);
        backPointEdit = findViewById(R.id.back_point_edit);
        productNumText = findViewById(R.id.product_num_text);
        paymentMethodText = findViewById(R.id.payment_method_text);
        payAmountText = findViewById(R.id.pay_amount_text);
        payPointText = findViewById(R.id.pay_point_text);
        // Action controls start hidden, and onBackOrderInfo reveals only those that fit the loaded
        // status.
        agreeButton.setVisibility(View.GONE);
        refuseButton.setVisibility(View.GONE);
        expressLayout.setVisibility(View.GONE);
        shipLayout.setVisibility(View.GONE);
        imageAdapter = new ImageGridAdapter(mContext);
        imageGrid.setAdapter(imageAdapter);
        // All four buttons share onClick, which branches on the view id.
        callButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The -1 default marks a missing extra. In that case the screen closes without sending any
        // request.
        backOrderId = getIntent().getLongExtra("productBackOrderId", -1);
        if (backOrderId == -1) {
            showTip("出现错误");
            finish();
            return;
        }
        executor.loadBackOrderInfo(backOrderId);
    }

    @Override
    public IdCallback initExecutor() {
        return new BackOrderPresenter(this);
    }

    @Override
    public void onBackOrderIdUpdated(boolean success, String error, Integer agree) {
        hideLoading();
        if (!success) {
            showTip(error);
        } else {
            EventBus.getDefault().post(new BackOrderEvent());
            showTip("操作成功");
            finish();
        }
    }

    @Override
    public void onBackOrderStatus(boolean success, String error, Integer status) {
        // Same steps as onBackOrderIdUpdated: hide loading, then either show the error, or post
        // the event and close.
        hideLoading();
        if (!success) {
            showTip(error);
        } else {
            EventBus.getDefault().post(new BackOrderEvent());
            showTip("操作成功");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Empty fields count as zero. Parsing runs before the switch for every button, but a bad
        // number only blocks the buttons other than call.
        long amount = 0;
        long point = 0;
        try {
            if (!backAmountEdit.getText().toString().equals("")) {
                // The amount text is read as a decimal and converted with Arith.getLongMoney, so
                // the maximum check compares the converted value with getMaxBackAmount. Points
                // must be a whole number, so "1.5" in the points field throws and shows the
                // invalid value tip.
                amount = Arith.getLongMoney(Double.valueOf(backAmountEdit.getText().toString()));
            }
            if (!backPointEdit.getText().toString().equals("")) {
                point = Long.parseLong(backPointEdit.getText().toString());
            }
        } catch (NumberFormatException e) {
            if (view.getId() != R.id.call_button) {
                showTip("请输入正确的数值");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.agree_button:
                // For a new request at least one of amount or points must be non-zero, and each
                // must be within its maximum. The amount is checked before the points. For
                // example, amount 0 with points 0 gives the empty tip, and an amount within range
                // with points over the maximum gives the points tip.
                if (backStatus == BackStatus.USER_APPLY) {
                    String msg = "";
                    if (amount != 0 || point != 0) {
                        if (amount <= backOrderInfo.getMaxBackAmount()) {
                            if (point <= backOrderInfo.getMaxBackPoint()) {
                                msg = "是否同意用户的退货请求";
                                showConfirmDialog(view, msg, backOrderInfo.getBackStatus(), amount, point);
                            } else {
                                msg = "退款积分不得超过最大积分";
                                showTip(msg);
                            }
                        } else {
                            msg = "退款金额不得超过最大金额";
                            showTip(msg);
                        }
                    } else {
                        msg = "退款金额跟退款积分不能同时为空";
                        showTip(msg);
                    }
                } else if (backStatus == BackStatus.USER_SHIPPED) {
                    if (amount > backOrderInfo.getMaxBackAmount()) {
                        showTip("退款金额不得超过最大金额");
                    } else if (point > backOrderInfo.getMaxBackPoint()) {
                        showTip("退款积分不得超过最大积分");
                    } else {
                        String msg = "是否同意用户的退款请求";
                        showConfirmDialog(view, msg, backOrderInfo.getBackStatus(), amount, point);
                    }
                }
                break;
            case R.id.call_button:
                checkCallPermission();
                break;
            case R.id.cancel_button:
                // Refusing a shipped return asks for confirmation first. In other states the
                // cancel button sends status 0 through operateBackOrderReceive directly, with no
                // dialog and no loading indicator.
                if (backStatus == BackStatus.USER_SHIPPED) {
                    String msg = " 是否拒绝用户的退款请求";
                    showConfirmDialog(view, msg, backOrderInfo.getBackStatus(), amount, point);
                } else {
                    executor.operateBackOrderReceive(backOrderId, 0, amount, point);
                }
                break;
            case R.id.refuse_button:
                // The check reads the status from backOrderInfo rather than from backStatus, which
                // holds the same value once loaded. Outside USER_APPLY, refuse sends status 0
                // through operateBackOrder directly with no dialog.
                if (BackStatus.USER_APPLY == backOrderInfo.getBackStatus()) {
                    String msg = "是否拒绝用户的退货请求";
                    showConfirmDialog(view, msg, backOrderInfo.getBackStatus(), amount, point);
                } else {
                    executor.operateBackOrder(backOrderId, 0, amount, point);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 701 is handled. After a grant, checkCallPermission runs again, finds the
        // permission granted and opens the dial dialog. A denial or an empty result offers to open
        // the settings screen instead.
        switch (requestCode) {
            case 701: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCallPermission();
                } else {
                    ViewUtils.showSettingsDialog("是否前往设置界面打开电话相关权限", this);
                }
                return;
            }
        }
    }

    /**
     * The number comes from AppContext.self().ptphone. When it is empty the method shows a tip and
     * returns without opening the dialog.
     */
    public void callPlatformPhone() {
        if (TextUtils.isEmpty(AppContext.self().ptphone)) {
            AppContext.self().ptphone = "4000000000";
            showTip("无法获取平台电话，请重启应用");
            return;
        } else {
            BaseDialog dialog = new BaseDialog(this);
            dialog.setTitle("是否拨打电话:");
            dialog.setMessage("是否拨打平台电话" + AppContext.self().ptphone
                    + "?");
            dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {

                @Override
                public boolean onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {

                @Override
                public boolean onClick(BaseDialog dialog) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself. If no app handles the intent,
                        // ActivityNotFoundException shows a tip. Both paths dismiss the dialog and
                        // return false.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + AppContext.self().ptphone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BackOrderDetailsActivity.this.startActivity(intent);
                        dialog.dismiss();
                    } catch (android.content.ActivityNotFoundException ex) {
                        showTip("未检测到您的拨打应用,请检查后重试");
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            dialog.show();
        }
    }
}
