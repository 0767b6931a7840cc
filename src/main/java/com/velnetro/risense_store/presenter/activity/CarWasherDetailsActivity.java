/*
 * Shows one car washer's details and lets the user open its QR code or its fault list, or send it
 * one of two device commands. start puts the caller's record into the launching intent. initView
 * binds the views and asks the IotPresenter executor for the device info under the "iotid" extra.
 * onIotInfo fills the text fields, colours the status labels and attaches the click handlers. Each
 * handler reads the iotInfo field when tapped, so it acts on the most recent successful load.
 * onIotAck hides the loading indicator and shows the returned messages.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.qrcode.QrBaseBean;
import com.cytaza.server.packet.qrcode.QrCarWasher;
import com.cytaza.server.packet.qrcode.QrCodeCommand;
import com.cytaza.server.packet.store.dto.CarWasherListDto;
import com.cytaza.server.packet.store.constant.IotErrorStatusEnum;
import com.cytaza.server.packet.store.constant.IotOnlineStatus;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.v2.iot.IotInfoResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.IotInfoCallback;
import com.velnetro.risense_store.contract.LongIdListener;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.utils.QrCodeUtils;
import com.velnetro.risense_store.presenter.IotPresenter;
import app.core.AppInitializer;

public class CarWasherDetailsActivity extends BaseActivity<LongIdListener> implements IotInfoCallback {
    private TextView machineIdText, nameText, storeNameText, machineTypeText, addressText, onlineStatusText,
            errorStatusText, remarkText, priceText, tipText, balanceText, dateText, countText, durationText;
    private FrameLayout qrCodeLayout;
    private LinearLayout statusPanel;
    /**
     * Tapping restartLayout calls enterTunnel and tapping rebootLayout calls emergencyStop, as
     * wired in onIotInfo; go by those handlers, not by the field names.
     */
    private FrameLayout restartLayout, rebootLayout;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_car_washer_details;
    }

    /**
     * Holds the latest successful device info and is null until onIotInfo succeeds. The click
     * handlers read it when tapped rather than capturing it when they are attached.
     */
    private IotInfoResponse iotInfo;

    /**
     * Builds the QR payload in two JSON layers. The washer id is serialized on its own, and that
     * JSON string becomes the json field of a QrBaseBean tagged with the CAR_WASHER command. The
     * QrBaseBean is then serialized again and encoded as a 440 by 440 pixel image. A reader must
     * therefore parse the outer object, check the command, then parse json as a second document.
     */
    private void showQrCode(final long carWasherId) {
        QrCarWasher qrCarWasher = new QrCarWasher();
        qrCarWasher.setCarWasherId(carWasherId);
        String json = AppInitializer.getGson().toJson(qrCarWasher);
        QrBaseBean qrBaseBean = new QrBaseBean();
        qrBaseBean.setCommand(QrCodeCommand.CAR_WASHER);
        qrBaseBean.setJson(json);
        String s = AppInitializer.getGson().toJson(qrBaseBean);
        final Bitmap bitmap = QrCodeUtils.createImage(s, 440, 440, null);
        View imageView = LayoutInflater.from(this).inflate(R.layout.image_view, null, false);
        ((ImageView) imageView.findViewById(R.id.img)).setImageBitmap(bitmap);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(imageView);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The bitmap is recycled when the dialog closes, so it belongs to this dialog
                // alone and must not be shown anywhere after dismissal.
                bitmap.recycle();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        // The params are copied from the window's current attributes, so writing them back changes
        // only width and height. These are 300 and 320 dp, passed through WindowUtils.dp2px.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowUtils.dp2px(this, 300);
        params.height = WindowUtils.dp2px(this, 320);
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * The caller's record travels as a JSON string under the "json" extra; its washer id goes
     * under "iotid", which this screen reads (the washer id is the device id, as in the fault list).
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, CarWasherDetailsActivity.class);
        intent.putExtra("json", json);
        // The record is parsed back only to read its washer id. The ternary unboxes to long, so
        // the extra is always a primitive long, which getLongExtra in initView can read. A record
        // with a null id therefore launches a load for device 0.
        Long carWasherId = AppInitializer.getGson().fromJson(json, CarWasherListDto.class).getCarWasherId();
        intent.putExtra("iotid", carWasherId == null ? 0 : carWasherId);
        context.startActivity(intent);
    }

    @Override
    public void onIotAck(boolean actRes, String msg, Response response) {
        hideLoading();
        if (actRes && response != null) {
            showTip(response.getMsg());
        }
        showTip(msg);
    }

    @Override
    public void onIotInfo(boolean isSuc, String tip, IotInfoResponse response) {
        Logger.debug("iotInfoResult: " + response);
        if (isSuc) {
            iotInfo = response;
            if (iotInfo != null) {
                machineIdText.setText(iotInfo.getMachineId() != null ? iotInfo.getMachineId().toString() : "");
                nameText.setText(iotInfo.getName() != null ? iotInfo.getName() : "");
                // The store name gets one of two suffixes: the first when getIsBranches() returns
                // 1, the second for any other value. A null name leaves the field empty.
                storeNameText.setText(iotInfo.getStoreName() != null ? (iotInfo.getIsBranches() == 1 ? iotInfo.getStoreName() + "(分店)" : iotInfo.getStoreName() + "(总店)") : "");
                machineTypeText.setText(iotInfo.getMachineTypeName() != null ? iotInfo.getMachineTypeName() : "");
                addressText.setText(iotInfo.getAddress() != null ? iotInfo.getAddress() : "");
                // Both labels are chosen by equality. A null online status therefore shows the
                // same label as OFFLINE, and the else branch below gives it colorAsh too.
                onlineStatusText.setText(iotInfo.getOnlineStatus() == IotOnlineStatus.ONLINE ? "在线" : "离线");
                errorStatusText.setText(iotInfo.getErrorStatus() == IotErrorStatusEnum.ERROR ? "故障" : "正常");
                // statusPanel is hidden here and again in the OFFLINE and null branches, so it
                // ends up hidden whatever the status is.
                statusPanel.setVisibility(View.GONE);
                if (iotInfo.getOnlineStatus() != null) {
                    switch (iotInfo.getOnlineStatus()) {
                        case ONLINE:
                            onlineStatusText.setTextColor(getResources().getColor(R.color.colorMain));
                            break;
                        case OFFLINE:
                            onlineStatusText.setTextColor(getResources().getColor(R.color.colorAsh));
                            statusPanel.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    onlineStatusText.setTextColor(getResources().getColor(R.color.colorAsh));
                    statusPanel.setVisibility(View.GONE);
                }
                // Only ERROR makes the label open the fault list, passing getIotId() as the
                // carWasherId that CarWasherErrActivity reads. OK only changes the colour. A null
                // status skips the switch entirely.
                if (iotInfo.getErrorStatus() != null) switch (iotInfo.getErrorStatus()) {
                    case ERROR:
                        errorStatusText.setTextColor(getResources().getColor(R.color.textRed));
                        errorStatusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CarWasherErrActivity.start(CarWasherDetailsActivity.this, iotInfo.getIotId());
                            }
                        });
                        break;
                    case OK:
                        errorStatusText.setTextColor(getResources().getColor(R.color.textGreen));
                        break;
                }
                qrCodeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQrCode(iotInfo.getIotId());
                    }
                });
                // Both command buttons show the same loading message before calling the executor.
                // In this class, hideLoading is called only from onIotAck.
                restartLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("正在加载...", null);
                        executor.enterTunnel(iotInfo.getIotId());
                    }
                });
                rebootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("正在加载...", null);
                        executor.emergencyStop(iotInfo.getIotId());
                    }
                });
            }
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.v_top));
        //设置状态栏字体为黑色
        StatusBarCompat.setDarkIconMode(this);
        machineIdText = findViewById(R.id.tv_machineId);
        nameText = findViewById(R.id.tv_name);
        storeNameText = findViewById(R.id.tv_storeName);
        machineTypeText = findViewById(R.id.tv_machineType);
        addressText = findViewById(R.id.tv_address);
        onlineStatusText = findViewById(R.id.tv_onlineStatus);
        errorStatusText = findViewById(R.id.tv_errorStatus);
        remarkText = findViewById(R.id.tv_remark);
        priceText = findViewById(R.id.tv_price);
        tipText = findViewById(R.id.tv_tip);
        dateText = findViewById(R.id.tv_date);
        countText = findViewById(R.id.tv_count);
        balanceText = findViewById(R.id.tv_balance);
        durationText = findViewById(R.id.tv_duration);
        qrCodeLayout = findViewById(R.id.fl_qrcode);
        ImageButton back_imgBtn = findViewById(R.id.back_btn);
        statusPanel = findViewById(R.id.ll_panel);
        restartLayout = findViewById(R.id.fl_restart);
        rebootLayout = findViewById(R.id.fl_reboot);
        back_imgBtn.setOnClickListener(v -> onBackPressed());
        // The id defaults to 0 when the extra is absent, so a launch that bypasses start still
        // issues a load, for device 0.
        long iotid = getIntent().getLongExtra("iotid", 0);
        executor.loadIotInfo(iotid);
    }

    @Override
    public LongIdListener initExecutor() {
        return new IotPresenter(this);
    }
}
