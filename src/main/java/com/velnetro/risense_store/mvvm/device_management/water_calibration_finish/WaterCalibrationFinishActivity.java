/*
 * Confirms the end of a water calibration for one device, using the device id, litre count and
 * port read from the launching Intent. Two image controls each open a confirm dialog. avatarImage
 * cancels by closing the screen; iconImage sends the stored values through updateFilterElement.
 * When the view model's deviceInfo emits, a NoticeEvent is posted and the screen closes. The
 * NoticeEvent lets a subscribed list screen such as WaterCalibrationActivity reload. Load state
 * drives the progress dialog and tips in the same way as the list screen.
 */
package com.velnetro.risense_store.mvvm.device_management.water_calibration_finish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.binding.ImageTextItemBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.presenter.event.NoticeEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class WaterCalibrationFinishActivity extends BaseActivity2 {

    /**
     * Read from the "iotId" extra in onCreate; 0 when the extra is absent.
     */
    private long iotId;

    /**
     * Read from the "waterLiters" extra; 0 when the extra is absent or stored as null. Passed
     * unchanged to updateFilterElement.
     */
    private Integer waterLiters;

    /**
     * Either a port number or null; null when no port was given.
     */
    private Integer wpPort;

    /**
     * Scoped to this activity. Its deviceInfo and loadState drive the two observers in onCreate.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<DeviceManagementViewModel>() {
        @Override
        public final DeviceManagementViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(WaterCalibrationFinishActivity.this).get(DeviceManagementViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…entViewModel::class.java)");
            return (DeviceManagementViewModel) viewModel;
        }
    });

    private final Lazy binding$delegate = LazyKt.lazy(new Function0<ImageTextItemBinding>() {
        @Override
        public final ImageTextItemBinding invoke() {
            ImageTextItemBinding inflate = ImageTextItemBinding.inflate(WaterCalibrationFinishActivity.this.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "AcWaterCalibrationFinish…g.inflate(layoutInflater)");
            return inflate;
        }
    });

    private final DeviceManagementViewModel getViewModel() {
        return (DeviceManagementViewModel) this.viewModel$delegate.getValue();
    }

    private final ImageTextItemBinding getBinding() {
        return (ImageTextItemBinding) this.binding$delegate.getValue();
    }

    /**
     * Static accessors through which the anonymous dialog listeners reach private state; each
     * returns the field or lazy value unchanged.
     */
    public static final long iotIdOf(WaterCalibrationFinishActivity arg0) {
        return arg0.iotId;
    }

    public static final DeviceManagementViewModel viewModelOf(WaterCalibrationFinishActivity arg0) {
        return arg0.getViewModel();
    }

    public static final Integer waterLitersOf(WaterCalibrationFinishActivity arg0) {
        return arg0.waterLiters;
    }

    public static final Integer wpPortOf(WaterCalibrationFinishActivity arg0) {
        return arg0.wpPort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);
        this.iotId = getIntent().getLongExtra("iotId", 0L);
        this.waterLiters = Integer.valueOf(getIntent().getIntExtra("waterLiters", 0));
        // Example: start(context, 5L, 20, null) stores a null "wpPort", so getIntExtra returns the
        // -1 default and wpPort becomes null; a port of 3 stays 3. An explicit port of -1 also
        // ends up as null.
        Integer valueOf = Integer.valueOf(getIntent().getIntExtra("wpPort", -1));
        this.wpPort = valueOf;
        // -1 means no port was passed
        if (valueOf != null && valueOf.intValue() == -1) {
            this.wpPort = null;
        }
        // avatarImage asks "Are you sure you want to cancel this calibration?" Confirming closes
        // the screen without calling the view model.
        getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final CustomDialog customDialog = new CustomDialog(WaterCalibrationFinishActivity.this);
                customDialog.setMessage("确定要取消本次校准？");
                customDialog.setPositive("确定");
                customDialog.setNegtive("取消");
                customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        // The dialog is dismissed before finish so it is not left attached to a
                        // closing activity.
                        customDialog.dismiss();
                        WaterCalibrationFinishActivity.this.finish();
                    }
                });
                customDialog.show();
            }
        });
        // iconImage asks whether to end the water calibration. Only the positive button sends the
        // update.
        getBinding().iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final CustomDialog customDialog = new CustomDialog(WaterCalibrationFinishActivity.this);
                customDialog.setMessage("确定结束水量校准吗");
                customDialog.setPositive("确定");
                customDialog.setNegtive("取消");
                customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        // The screen stays open after the call. It closes only when deviceInfo
                        // emits.
                        customDialog.dismiss();
                        DeviceManagementViewModel viewModelOf = WaterCalibrationFinishActivity.viewModelOf(WaterCalibrationFinishActivity.this);
                        long iotIdOf = WaterCalibrationFinishActivity.iotIdOf(WaterCalibrationFinishActivity.this);
                        Integer waterLitersOf = WaterCalibrationFinishActivity.waterLitersOf(WaterCalibrationFinishActivity.this);
                        viewModelOf.updateFilterElement(iotIdOf, waterLitersOf, WaterCalibrationFinishActivity.wpPortOf(WaterCalibrationFinishActivity.this));
                    }
                });
                customDialog.show();
            }
        });
        // Reacts to any emitted response without reading its content. The event is posted before
        // finish so subscribers reload while this screen closes.
        getViewModel().getDeviceInfo().observe(this, new Observer<Response>() {
            @Override
            public final void onChanged(Response response) {
                EventBus.getDefault().post(new NoticeEvent());
                WaterCalibrationFinishActivity.this.finish();
            }
        });
        // Same rules as the list screen. A Failed update only hides progress and shows its
        // message, so the screen stays open and the user can try the end action again.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    WaterCalibrationFinishActivity.this.showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    WaterCalibrationFinishActivity.this.hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        WaterCalibrationFinishActivity.this.showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    WaterCalibrationFinishActivity.this.hideLoading();
                    WaterCalibrationFinishActivity.this.showTip(loadState.getMsg());
                }
            }
        });
    }

    /**
     * Holds the launch helper. The marker constructor is the one used by the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, Long l, Integer num, Integer num2) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, WaterCalibrationFinishActivity.class);
            // All three values are stored as boxed objects, so a null argument is stored as a null
            // extra and read back with the defaults shown in onCreate.
            intent.putExtra("iotId", l);
            intent.putExtra("waterLiters", num);
            intent.putExtra("wpPort", num2);
            context.startActivity(intent);
        }
    }

    /**
     * Single instance used by the static start bridge below.
     */
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which can't reach the Companion class past the field of that name. */
    public static void start(Context context, Long iotId, Integer waterLiters, Integer wpPort) {
        Companion.start(context, iotId, waterLiters, wpPort);
    }
}
