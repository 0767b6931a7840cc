/*
 * Shows the water-volume calibration records of one device, whose id comes from the launching
 * Intent. The binding, view model and adapter are each created on first use. onCreate wires three
 * controls (back, add, pull-to-refresh) and two observers. The list observer switches between the
 * empty-state layout and the list and stops both loading indicators. The load-state observer shows
 * or hides progress and tips. A NoticeEvent delivered on the main thread reloads the list for the
 * same id; WaterCalibrationFinishActivity posts one after a calibration is saved.
 */
package com.velnetro.risense_store.mvvm.device_management.water_calibration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.WaterCorrectDto;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.velnetro.risense_store.binding.RecyclerListBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.mvvm.device_management.water_calibration_select.activity.WaterCalibrationSelectActivity;
import com.velnetro.risense_store.presenter.event.NoticeEvent;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The device id is its only plain state; the three lazy values are built on first access and stay
 * fixed for the life of the activity.
 */
public final class WaterCalibrationActivity extends BaseActivity2 {

    /**
     * Set once in onCreate from the "iotId" extra, or 0 when the extra is absent. Every list load
     * and the add-calibration launch use this same value.
     */
    private long iotId;

    /**
     * onCreate reaches this first through setContentView, so every later getBinding() call returns
     * the same inflated views.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<RecyclerListBinding>() {
        @Override
        public final RecyclerListBinding invoke() {
            RecyclerListBinding inflate = RecyclerListBinding.inflate(WaterCalibrationActivity.this.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "RecyclerListBinding.inflate(layoutInflater)");
            return inflate;
        }
    });

    /**
     * Scoped to this activity through ViewModelProvider, so both observers and every load call
     * share one instance.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<DeviceManagementViewModel>() {
        @Override
        public final DeviceManagementViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(WaterCalibrationActivity.this).get(DeviceManagementViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…entViewModel::class.java)");
            return (DeviceManagementViewModel) viewModel;
        }
    });

    /**
     * The list's adapter, attached to the RecyclerView in onCreate and refilled by the list
     * observer.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<com.velnetro.risense_store.calibration.adapter.WaterCalibrationAdapter>() {
        @Override
        public final com.velnetro.risense_store.calibration.adapter.WaterCalibrationAdapter invoke() {
            return new com.velnetro.risense_store.calibration.adapter.WaterCalibrationAdapter(WaterCalibrationActivity.this);
        }
    });

    private final RecyclerListBinding getBinding() {
        return (RecyclerListBinding) this.binding$delegate.getValue();
    }

    private final DeviceManagementViewModel getViewModel() {
        return (DeviceManagementViewModel) this.viewModel$delegate.getValue();
    }

    private final com.velnetro.risense_store.calibration.adapter.WaterCalibrationAdapter getAdapter() {
        return (com.velnetro.risense_store.calibration.adapter.WaterCalibrationAdapter) this.adapter$delegate.getValue();
    }

    /**
     * These static accessors let the anonymous listeners and observers below read private members;
     * each returns the field or lazy value unchanged.
     */
    public static final com.velnetro.risense_store.calibration.adapter.WaterCalibrationAdapter adapterOf(WaterCalibrationActivity activity) {
        return activity.getAdapter();
    }

    public static final RecyclerListBinding bindingOf(WaterCalibrationActivity activity) {
        return activity.getBinding();
    }

    public static final long iotIdOf(WaterCalibrationActivity activity) {
        return activity.iotId;
    }

    public static final DeviceManagementViewModel viewModelOf(WaterCalibrationActivity activity) {
        return activity.getViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().view1);
        StatusBarCompat.setDarkIconMode(this);
        this.iotId = getIntent().getLongExtra("iotId", 0L);
        // imageView1 acts as the back button and closes the screen.
        getBinding().imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WaterCalibrationActivity.this.finish();
            }
        });
        // textView1 opens the calibration select screen for the device this list belongs to.
        getBinding().textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WaterCalibrationSelectActivity.launcher.launch(WaterCalibrationActivity.this, WaterCalibrationActivity.iotIdOf(WaterCalibrationActivity.this));
            }
        });
        // Pull-to-refresh reloads with false, while the first load and the event reload pass true.
        // The spinner is cleared in the list observer, not here.
        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                WaterCalibrationActivity.viewModelOf(WaterCalibrationActivity.this).loadWaterVolumeCorrectList(WaterCalibrationActivity.iotIdOf(WaterCalibrationActivity.this), false);
            }
        });
        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
        recyclerView2.setAdapter(getAdapter());
        // Each new list updates the empty-state switch and the adapter. A list of 3 entries hides
        // linearLayout1 and shows the list. A list of 0 entries shows linearLayout1, hides the
        // list, and still passes the empty list to setData.
        getViewModel().getWaterCorrectList().observe(this, new Observer<ListResponse<WaterCorrectDto>>() {
            @Override
            public final void onChanged(ListResponse<WaterCorrectDto> listResponse) {
                // When the response carries no list at all, the empty layout is shown and setData
                // is skipped, so the adapter keeps whatever rows it had before.
                if (listResponse.getResList() != null) {
                    List<WaterCorrectDto> resList = listResponse.getResList();
                    if (resList == null || resList.size() != 0) {
                        LinearLayout linearLayout = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).linearLayout1;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.linearLayout1");
                        linearLayout.setVisibility(View.GONE);
                        SuperRecyclerView superRecyclerView = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).recyclerView;
                        Intrinsics.checkNotNullExpressionValue(superRecyclerView, "binding.recyclerView");
                        superRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        LinearLayout linearLayout2 = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).linearLayout1;
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.linearLayout1");
                        linearLayout2.setVisibility(View.VISIBLE);
                        SuperRecyclerView superRecyclerView2 = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).recyclerView;
                        Intrinsics.checkNotNullExpressionValue(superRecyclerView2, "binding.recyclerView");
                        superRecyclerView2.setVisibility(View.GONE);
                    }
                    // Runs for both empty and non-empty lists, so an empty result clears the
                    // adapter's old rows.
                    WaterCalibrationActivity.adapterOf(WaterCalibrationActivity.this).setData(listResponse.getResList());
                } else {
                    LinearLayout linearLayout3 = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).linearLayout1;
                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.linearLayout1");
                    linearLayout3.setVisibility(View.VISIBLE);
                    SuperRecyclerView superRecyclerView3 = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).recyclerView;
                    Intrinsics.checkNotNullExpressionValue(superRecyclerView3, "binding.recyclerView");
                    superRecyclerView3.setVisibility(View.GONE);
                }
                // Every list result clears the pull-to-refresh spinner and the list's own loading
                // flag, whichever branch ran above.
                SwipeRefreshLayout swipeRefreshLayout = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).swipeRefreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
                swipeRefreshLayout.setRefreshing(false);
                SuperRecyclerView superRecyclerView4 = WaterCalibrationActivity.bindingOf(WaterCalibrationActivity.this).recyclerView;
                Intrinsics.checkNotNullExpressionValue(superRecyclerView4, "binding.recyclerView");
                superRecyclerView4.setLoadingState(false);
            }
        });
        // Loading shows the progress dialog. Success and Failed both hide it.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    WaterCalibrationActivity.this.showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    WaterCalibrationActivity.this.hideLoading();
                    // A Success with an empty message shows no tip. A Failed state shows its
                    // message in every case.
                    if (loadState.getMsg().length() > 0) {
                        WaterCalibrationActivity.this.showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    WaterCalibrationActivity.this.hideLoading();
                    WaterCalibrationActivity.this.showTip(loadState.getMsg());
                }
            }
        });
        // First load, run once the views and observers are set up.
        getViewModel().loadWaterVolumeCorrectList(this.iotId, true);
    }

    /**
     * Reloads the list whenever a NoticeEvent arrives, using the same id and flag as the first
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(NoticeEvent noticeEvent) {
        getViewModel().loadWaterVolumeCorrectList(this.iotId, true);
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

        /**
         * A null iotId is stored as a null extra and reads back as iotId 0 in onCreate.
         */
        public final void start(Context context, Long iotId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, WaterCalibrationActivity.class);
            // A boxed Long selects the Serializable overload of putExtra. getLongExtra in onCreate
            // still reads a non-null value back as a long.
            intent.putExtra("iotId", iotId);
            context.startActivity(intent);
        }
    }

    /**
     * Single instance used by the static start bridge below.
     */
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which can't reach the Companion class past the field of that name. */
    public static void start(Context context, Long iotId) {
        Companion.start(context, iotId);
    }
}
