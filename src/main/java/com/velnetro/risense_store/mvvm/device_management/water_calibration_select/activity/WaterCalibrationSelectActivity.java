package com.velnetro.risense_store.mvvm.device_management.water_calibration_select.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.GetRemoteParamResponse;
import com.cytaza.server.packet.store.dto.IotWpCalibrationDataV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.device.api.DeviceManagementViewModel;
import com.velnetro.risense_store.selection.adapter.OutletSelectAdapter;
import com.velnetro.risense_store.selection.adapter.WaterVolumeAdapter;
import com.velnetro.risense_store.binding.ListPageBinding2;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.mvvm.device_management.water_calibration_operating_instructions.WaterCalibrationOperatingInstructionsActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick an outlet and a water volume, then either opens the operating instructions or
 * requests remote parameters for the device given by the "iotId" extra.
 */
public final class WaterCalibrationSelectActivity extends BaseActivity2 {
    public static final Launcher launcher = new Launcher(null);
    private final Lazy binding;
    private long iotId;
    private final Lazy outletAdapter;
    private final Lazy viewModel;
    private final Lazy waterVolumeAdapter;
    private List<Integer> waterQuantities = new ArrayList<>();
    // Remote calibration always offers a single fixed volume
    private final List<Integer> defaultQuantities = new ArrayList<>(Collections.nCopies(1, 1000));

    /**
     * Static entry point; the marker constructor only forwards to the private one.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * If the caller leaves out the extra, onCreate falls back to -1.
         */
        public final void launch(Context context, Long iotId) {
            Intent intent = new Intent();
            intent.setClass(context, WaterCalibrationSelectActivity.class);
            intent.putExtra("iotId", iotId);
            context.startActivity(intent);
        }
    }

    /**
     * The binding, ViewModel and adapters are built on first access, because the layout inflater
     * and the ViewModel store cannot be used before the activity is attached.
     */
    public WaterCalibrationSelectActivity() {
        final class InflateBinding extends Lambda<ListPageBinding2> implements Function0<ListPageBinding2> {
            InflateBinding() {
                super(0);
            }

            public final ListPageBinding2 invoke() {
                ListPageBinding2 inflatedBinding = ListPageBinding2.inflate(getLayoutInflater());
                return inflatedBinding;
            }
        }
        binding = LazyKt.lazy(new InflateBinding());
        final class ObtainViewModel extends Lambda<DeviceManagementViewModel> implements Function0<DeviceManagementViewModel> {
            ObtainViewModel() {
                super(0);
            }

            public final DeviceManagementViewModel invoke() {
                ViewModel model = new ViewModelProvider(WaterCalibrationSelectActivity.this).get(DeviceManagementViewModel.class);
                return (DeviceManagementViewModel) model;
            }
        }
        viewModel = LazyKt.lazy(new ObtainViewModel());
        final class CreateOutletAdapter extends Lambda<OutletSelectAdapter> implements Function0<OutletSelectAdapter> {
            CreateOutletAdapter() {
                super(0);
            }

            public final OutletSelectAdapter invoke() {
                return new OutletSelectAdapter(WaterCalibrationSelectActivity.this);
            }
        }
        outletAdapter = LazyKt.lazy(new CreateOutletAdapter());
        final class CreateWaterVolumeAdapter extends Lambda<WaterVolumeAdapter> implements Function0<WaterVolumeAdapter> {
            CreateWaterVolumeAdapter() {
                super(0);
            }

            public final WaterVolumeAdapter invoke() {
                return new WaterVolumeAdapter(WaterCalibrationSelectActivity.this);
            }
        }
        waterVolumeAdapter = LazyKt.lazy(new CreateWaterVolumeAdapter());
        iotId = -1L;
    }

    private final ListPageBinding2 getBinding() {
        return (ListPageBinding2) binding.getValue();
    }

    private final OutletSelectAdapter getOutletAdapter() {
        return (OutletSelectAdapter) outletAdapter.getValue();
    }

    private final DeviceManagementViewModel getViewModel() {
        return (DeviceManagementViewModel) viewModel.getValue();
    }

    private final WaterVolumeAdapter getWaterVolumeAdapter() {
        return (WaterVolumeAdapter) waterVolumeAdapter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().divider1);
        StatusBarCompat.setDarkIconMode(this);
        // This is -1 when no "iotId" extra was supplied; the value is forwarded as is to every
        // request below.
        iotId = getIntent().getLongExtra("iotId", -1L);
        getBinding().iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // Starts in the labelFour mode. The other handlers treat labelFour's selected state as the
        // mode flag.
        TextView textView = getBinding().labelFour;
        textView.setSelected(true);
        View view = getBinding().divider3;
        view.setVisibility(0);
        // Restores the cached server volumes, which stay empty until calibration data arrives.
        getBinding().thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView textView = getBinding().labelFour;
                textView.setSelected(true);
                View view2 = getBinding().divider3;
                view2.setVisibility(0);
                TextView textView2 = getBinding().labelThree;
                textView2.setSelected(false);
                View view3 = getBinding().divider2;
                view3.setVisibility(8);
                getWaterVolumeAdapter().setData(waterQuantities);
            }
        });
        // The labelThree mode always shows defaultQuantities, whatever the server sent.
        getBinding().secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView textView = getBinding().labelFour;
                textView.setSelected(false);
                View view2 = getBinding().divider3;
                view2.setVisibility(8);
                TextView textView2 = getBinding().labelThree;
                textView2.setSelected(true);
                View view3 = getBinding().divider2;
                view3.setVisibility(0);
                TextView textView3 = getBinding().labelFive;
                textView3.setText(getResources().getString(R.string.water_calibration_volume_title));
                getWaterVolumeAdapter().setData(defaultQuantities);
            }
        });
        RecyclerView recyclerView = getBinding().listOne;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView recyclerView2 = getBinding().listOne;
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView recyclerView3 = getBinding().listOne;
        recyclerView3.setAdapter(getOutletAdapter());
        RecyclerView recyclerView4 = getBinding().listTwo;
        recyclerView4.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView recyclerView5 = getBinding().listTwo;
        recyclerView5.setNestedScrollingEnabled(false);
        RecyclerView recyclerView6 = getBinding().listTwo;
        recyclerView6.setAdapter(getWaterVolumeAdapter());
        // This is the confirm action. Which branch runs depends only on labelFour being selected.
        getBinding().labelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView textView = getBinding().labelFour;
                if (textView.isSelected()) {
                    TextView textView2 = getBinding().labelTwo;
                    // The outlet is passed only while the outlet label is visible (0 is
                    // View.VISIBLE); otherwise null is passed.
                    if (textView2.getVisibility() == 0) {
                        WaterCalibrationOperatingInstructionsActivity.Starter starter = WaterCalibrationOperatingInstructionsActivity.starter;
                        WaterCalibrationSelectActivity waterCalibrationSelectActivity = WaterCalibrationSelectActivity.this;
                        starter.launch(waterCalibrationSelectActivity, waterCalibrationSelectActivity.iotId, getWaterVolumeAdapter().getSelectedVolume(), Integer.valueOf(getOutletAdapter().getSelectedOutlet()));
                    } else {
                        WaterCalibrationOperatingInstructionsActivity.Starter starter2 = WaterCalibrationOperatingInstructionsActivity.starter;
                        WaterCalibrationSelectActivity waterCalibrationSelectActivity2 = WaterCalibrationSelectActivity.this;
                        starter2.launch(waterCalibrationSelectActivity2, waterCalibrationSelectActivity2.iotId, getWaterVolumeAdapter().getSelectedVolume(), (Integer) null);
                    }
                    // Closes this screen after handing over. The other mode keeps it open until
                    // getRemoteParams answers.
                    finish();
                    return;
                }
                // The outcome of this request comes back through the getRemoteParams observer,
                // which opens the next screen.
                TextView textView3 = getBinding().labelTwo;
                if (textView3.getVisibility() == 0) {
                    getViewModel().updateIotSetting(WaterCalibrationSelectActivity.this.iotId, Integer.valueOf(getOutletAdapter().getSelectedOutlet()));
                } else {
                    getViewModel().updateIotSetting(WaterCalibrationSelectActivity.this.iotId, (Integer) null);
                }
            }
        });
        // Each list is applied independently. A null list keeps whatever the adapter already
        // shows.
        getViewModel().getWpCalibrationData().observe(this, new Observer<IotWpCalibrationDataV3Res>() {
            @Override
            public final void onChanged(IotWpCalibrationDataV3Res iotWpCalibrationDataV3Res) {
                List<Integer> waterOutLetList = iotWpCalibrationDataV3Res.getWaterOutLetList();
                if (waterOutLetList != null) {
                    getOutletAdapter().setData(waterOutLetList);
                }
                List<Integer> waterQuantityList = iotWpCalibrationDataV3Res.getWaterQuantityList();
                if (waterQuantityList != null) {
                    // Cached so that switching back to the labelFour mode restores these volumes.
                    waterQuantities = waterQuantityList;
                    TextView textView = getBinding().labelFour;
                    // Skipped in the labelThree mode so the fixed default volume is not
                    // overwritten.
                    if (textView.isSelected()) {
                        getWaterVolumeAdapter().setData(waterQuantityList);
                    }
                }
                List<Integer> waterOutLetList2 = iotWpCalibrationDataV3Res.getWaterOutLetList();
                boolean z = false;
                // Only a non-null empty list hides the outlet picker (8 is View.GONE). A null list
                // leaves it visible, along with whatever outlets it already held.
                boolean z2 = waterOutLetList2 != null && waterOutLetList2.isEmpty();
                TextView textView2 = getBinding().labelTwo;
                textView2.setVisibility(z2 ? 8 : 0);
                RecyclerView recyclerView = getBinding().listOne;
                recyclerView.setVisibility(z2 ^ true ? 0 : 8);
                TextView textView3 = getBinding().labelFive;
                TextView textView4 = getBinding().labelFour;
                // In the labelFour mode, confirm is enabled only when the server listed at least
                // one volume. In the other mode it is always enabled.
                if (textView4.isSelected()) {
                    Collection<?> waterQuantityList2 = iotWpCalibrationDataV3Res.getWaterQuantityList();
                    if (!(waterQuantityList2 == null || waterQuantityList2.isEmpty())) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                textView3.setEnabled(z);
            }
        });
        getViewModel().getRemoteParams().observe(this, new Observer<GetRemoteParamResponse>() {
            @Override
            public final void onChanged(GetRemoteParamResponse getRemoteParamResponse) {
                // A null code counts as failure, and so does any value other than 0.
                Integer code = getRemoteParamResponse.getCode();
                if (code == null || code.intValue() != 0) {
                    showTip(getRemoteParamResponse.getMsg());
                } else {
                    String jsonString = getRemoteParamResponse.toJsonString();
                    // With a null JSON string nothing happens: no tip is shown and the screen
                    // stays open.
                    if (jsonString != null) {
                        TextView textView = getBinding().labelTwo;
                        int visibility = textView.getVisibility();
                        RemoteParamChangeActivity.Starter starter = RemoteParamChangeActivity.starter;
                        WaterCalibrationSelectActivity waterCalibrationSelectActivity = WaterCalibrationSelectActivity.this;
                        // The outlet is attached under the same visibility rule as the confirm
                        // action.
                        starter.launch(waterCalibrationSelectActivity, jsonString, waterCalibrationSelectActivity.iotId, visibility == 0 ? Integer.valueOf(getOutletAdapter().getSelectedOutlet()) : null);
                        finish();
                    }
                }
            }
        });
        // Failed always shows its message, Success shows it only if it is non-empty, and any other
        // state is ignored.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    showProgress(null, null);
                    return;
                } else if (!(loadState instanceof LoadState.Success)) {
                    if (loadState instanceof LoadState.Failed) {
                        hideLoading();
                    } else {
                        return;
                    }
                } else {
                    hideLoading();
                    if (loadState.getMsg().length() <= 0) {
                        return;
                    }
                }
                showTip(loadState.getMsg());
            }
        });
        // Starts the load whose results feed the observers above.
        getViewModel().fetchDeviceStatus(iotId);
    }
}
