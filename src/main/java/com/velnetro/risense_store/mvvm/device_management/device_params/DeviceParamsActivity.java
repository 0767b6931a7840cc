/*
 * Shows the parameter list of one device, lets the user pick a time for a row, and submits the
 * edited list. start puts a long "deviceId" extra into the intent, and onCreate reads it back.
 * onCreate then wires the view model's load-state, parameter-list and save-result LiveData to the
 * screen and triggers the first load. Tapping any row opens a time picker bounded to the current
 * day. The picked time is written into that item as HH:mm and the row is redrawn. The save button
 * builds a modify request from the adapter's items. A true save result sets RESULT_OK and closes
 * the screen.
 */
package com.velnetro.risense_store.mvvm.device_management.device_params;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.request.device_management.DeviceParamsModifyRequest;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.binding.RecyclerListBinding2;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.CustomTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备参数设置页面
 */

public final class DeviceParamsActivity extends BaseActivity2 {

 
    /**
     * Has the same name as its class, so Java callers reach start through this instance.
     */
    public static final  Companion Companion = new Companion(null);

    /** For Kotlin callers, which can't reach the Companion class past the field of that name. */
    public static void startForResult(Activity activity, long deviceId, int requestCode) {
        Companion.start(activity, deviceId, requestCode);
    }
    /**
     * Read from the intent in onCreate, or 0 when the intent or extra is absent. Used both for
     * loading and for building the modify request.
     */
    private long deviceId;
    /**
     * Replaced each time a picker is shown, so onDestroy releases only the latest one.
     */
    private CustomTimePicker timePicker;
    /**
     * Inflated on first access; onCreate touches it first through setContentView.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<RecyclerListBinding2>() {
        @Override
        public final RecyclerListBinding2 invoke() {
            return RecyclerListBinding2.inflate(DeviceParamsActivity.this.getLayoutInflater());
        }
    });
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is returned for this
     * owner while it lives.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<DeviceManagementViewModel>() {
        @Override
        public final DeviceManagementViewModel invoke() {
            ViewModel model = (new ViewModelProvider(DeviceParamsActivity.this)).get(DeviceManagementViewModel.class);
            return (DeviceManagementViewModel)model;
        }
    });
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<DeviceParamsAdapter>() {
        @Override
        public final DeviceParamsAdapter invoke() {
            return new DeviceParamsAdapter(DeviceParamsActivity.this, new DeviceParamsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DeviceParams item, final int position) {
                    // A null current value becomes "", so the picker's initial text ends in a
                    // trailing space after the date.
                    String value = item.getValueCurrentString();
                    DeviceParamsActivity.showTimePickerFor(DeviceParamsActivity.this, value == null ? "" : value, new CustomTimePicker.DatePickerTimeListener() {
                        @Override
                        public final void onTimeSelected(String timeText, long time) {
                            // The picked millis are formatted in the default time zone and locale;
                            // a choice of 9:05 becomes "09:05".
                            String format = (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(time);
                            item.setValueCurrentString(format);
                            // Redraws only the clicked row, using the position captured when it
                            // was tapped.
                            DeviceParamsActivity.adapterOf(DeviceParamsActivity.this).notifyItemChanged(position);
                        }
                    });
                }
            });
        }
    });

    private final String showTimePicker(String initValue, CustomTimePicker.DatePickerTimeListener callback) {
        try {
            // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so one is
            // added to the month. For the 7th day of month index 2 this builds "Y-3-7 00:00". The
            // parse pattern accepts the unpadded numbers.
            final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            final int year = calendar.get(1);
            int month = calendar.get(2) + 1;
            int day = calendar.get(5);
            String ct = year + "-" + month + "-" + day + " 00:00";
            // The parse uses the default time zone, while the date parts came from a GMT+08:00
            // calendar.
            Date start = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).parse(ct);
            long startTime = start.getTime();
            Date end = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())).parse(year + "-" + month + "-" + day + " 23:59");
            long endTime = end.getTime();
            // Limits the selectable range to 00:00 through 23:59 of that day.
            this.timePicker = new CustomTimePicker(this, callback, startTime, endTime);
            CustomTimePicker picker = this.timePicker;
            Intrinsics.checkNotNull(picker);
            picker.setCancelable(false);
            picker = this.timePicker;
            Intrinsics.checkNotNull(picker);
            picker.setScrollLoop(false);
            picker = this.timePicker;
            Intrinsics.checkNotNull(picker);
            picker.setCanShowAnim(false);
            picker = this.timePicker;
            Intrinsics.checkNotNull(picker);
            // The initial text is today's date joined with the row's current value, for example
            // "Y-3-7 09:05".
            picker.show(year + "-" + month + "-" + day + " " + initValue);
     
            // Returns the start-of-day text rather than the picked time, which arrives later
            // through the callback.
            return ct;
        } catch (ParseException e) {
            // A ParseException leaves unwrapped, even though this method declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * Static forwarders let the anonymous listener classes reach private state through the
     * activity instance.
     */
    public static final DeviceParamsAdapter adapterOf(DeviceParamsActivity activity) {
        return activity.getAdapter();
    }

    public static final long deviceIdOf(DeviceParamsActivity activity) {
        return activity.deviceId;
    }

    public static final DeviceManagementViewModel viewModelOf(DeviceParamsActivity activity) {
        return activity.getViewModel();
    }

    public static final String showTimePickerFor(DeviceParamsActivity activity, String value,
            CustomTimePicker.DatePickerTimeListener listener) {
        return activity.showTimePicker(value, listener);
    }

    private final DeviceParamsAdapter getAdapter() {
        return (DeviceParamsAdapter)this.adapter$delegate.getValue();
    }

    private final RecyclerListBinding2 getBinding() {
        return (RecyclerListBinding2)this.binding$delegate.getValue();
    }

    private final DeviceManagementViewModel getViewModel() {
        return (DeviceManagementViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Only triggers the fetch; the results arrive through the getDeviceParams observer.
     */
    public final void loadDeviceParams() {
        this.getViewModel().loadDeviceParams(this.deviceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        Intent intent = this.getIntent();
        long extraDeviceId;
        if (intent != null) {
            extraDeviceId = intent.getLongExtra("deviceId", 0L);
        } else {
            extraDeviceId = 0L;
        }

        this.deviceId = extraDeviceId;
        StatusBarCompat.translucentStatusBar(this, true, this.getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);
        this.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeviceParamsActivity.this.finish();
            }
        });
        this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
         
            @Override
            public final void onChanged(LoadState state) {
                // Success shows a tip only when its message is non-empty, while Failed always
                // shows one. getMsg is dereferenced without a null check.
                if (state instanceof LoadState.Loading) {
                    DeviceParamsActivity.this.showProgress(null,null);
                } else if (state instanceof LoadState.Success) {
                    DeviceParamsActivity.this.hideLoading();
                    if (state.getMsg().length() > 0) {
                        DeviceParamsActivity.this.showTip(state.getMsg());
                    }
                } else if (state instanceof LoadState.Failed) {
                    DeviceParamsActivity.this.hideLoading();
                    DeviceParamsActivity.this.showTip(state.getMsg());
                }

            }
        });
        RecyclerView paramsRv = this.getBinding().recyclerView;
        paramsRv.setLayoutManager(new LinearLayoutManager(this));
        paramsRv = this.getBinding().recyclerView;
        paramsRv.setAdapter(this.getAdapter());
        this.getViewModel().getDeviceParams().observe(this, new Observer<List<DeviceParams>>() {
         
            @Override
            public final void onChanged(List<DeviceParams> list) {
                // Each emission replaces the adapter's whole list, including any edits not yet
                // saved.
                DeviceParamsActivity.this.getAdapter().setData(list);
            }
        });
        this.getViewModel().getSetParamsResult().observe(this, new Observer<Boolean>() {
          
            @Override
            public final void onChanged(Boolean it) {
                // A null or false result is ignored and the screen stays open; true returns
                // RESULT_OK (-1) to the caller.
                if (it != null && it.booleanValue()) {
                    DeviceParamsActivity.this.showTip("参数已保存");
                    DeviceParamsActivity.this.setResult(-1);
                    DeviceParamsActivity.this.finish();
                }

            }
        });
        this.getBinding().text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Delegates to the adapter's refreshValues; this handler does nothing else.
                DeviceParamsActivity.this.getAdapter().refreshValues();
            }
        });
        this.getBinding().text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                List<DeviceParams> items = DeviceParamsActivity.this.getAdapter().getItems();
                DeviceParamSpecs.ParamsFactory factory = DeviceParamSpecs.factory;
                DeviceParamsActivity activity = DeviceParamsActivity.this;
                // buildModifyRequest may return null, and in that case no request reaches the view
                // model.
                DeviceParamsModifyRequest request = factory.buildModifyRequest(activity, DeviceParamsActivity.deviceIdOf(activity), items);
                if (request != null) {
                    DeviceParamsActivity.viewModelOf(DeviceParamsActivity.this).setDeviceParams(request);
                }

            }
        });
        // Runs after the observers are attached, so the load state and data from this call are
        // observed.
        this.loadDeviceParams();
    }

    @Override
    protected void onDestroy() {
        // Releases the most recent picker, if any was shown, before the activity is torn down.
        CustomTimePicker picker = this.timePicker;
        if (picker != null) {
            picker.onDestroy();
        }

        super.onDestroy();
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op, so the checked exception is thrown as is. The
        // RuntimeException return type is never produced; it only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }

    public static final class Companion {
        /**
         * Uses the same "deviceId" key that onCreate reads. The result comes back to the caller's
         * onActivityResult under requestCode.
         */
        public final void start(Activity activity, long deviceId, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(activity, DeviceParamsActivity.class);
            intent.putExtra("deviceId", deviceId);
            activity.startActivityForResult(intent, requestCode);
        }

        private Companion() {
        }
        /**
         * The marker is not read; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
