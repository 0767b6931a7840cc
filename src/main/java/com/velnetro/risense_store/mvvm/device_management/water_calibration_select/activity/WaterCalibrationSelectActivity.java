/*
 * Lets the user choose a water outlet and a volume for one device, whose id arrives as an intent
 * extra, and then either opens the operating-instructions screen or asks the view model to update
 * a device setting. Two tabs switch the volume grid between the server-supplied volumes and a
 * fixed one-entry list, and the selected state of labelFour is the mode flag that the tab
 * handlers, the confirm handler and the calibration-data observer all read. onCreate wires the
 * views, registers three LiveData observers and then requests device status from the view model.
 * The observers fill the adapters, toggle visibility and the confirm button, launch
 * RemoteParamChangeActivity on a successful response and show progress or tips. waterQuantities is
 * shared between the calibration observer, which stores the latest list, and the first tab's click
 * handler, which shows it again.
 */
package com.velnetro.risense_store.mvvm.device_management.water_calibration_select.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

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

public final class WaterCalibrationSelectActivity extends BaseActivity2 {
    /**
     * Static entry point: other screens call launcher.launch(context, iotId) rather than building
     * the intent themselves.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Resolved on first getBinding call, which is setContentView in onCreate, so the layout
     * inflater is used only once the activity is attached.
     */
    private final Lazy binding;
    /**
     * Stays -1 when the extra is absent; that value is still forwarded to every view model call
     * and launch below.
     */
    private long iotId;
    private final Lazy outletAdapter;
    private final Lazy viewModel;
    private final Lazy waterVolumeAdapter;
    /**
     * Latest volume list from calibration data; empty until the first emission, so tapping the
     * first tab before then clears the grid.
     */
    private List<Integer> waterQuantities = new ArrayList<>();
    // Remote calibration always offers a single fixed volume
    private final List<Integer> defaultQuantities = new ArrayList<>(Collections.nCopies(1, 1000));

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The boxed Long is stored as a Serializable extra; a null id therefore reaches onCreate
         * as the -1 default of getLongExtra.
         */
        public final void launch(Context context, Long iotId) {
            Intent intent = new Intent();
            intent.setClass(context, WaterCalibrationSelectActivity.class);
            intent.putExtra("iotId", iotId);
            context.startActivity(intent);
        }
    }

    /**
     * All four members are lazy, so no view, adapter or view model is created in the constructor,
     * before the activity has a window or lifecycle owner.
     */
    public WaterCalibrationSelectActivity() {
        final class InflateBinding extends Lambda<ListPageBinding2> implements Function0<ListPageBinding2> {
            InflateBinding() {
                super(0);
            }

            public final ListPageBinding2 invoke() {
                return ListPageBinding2.inflate(getLayoutInflater());
            }
        }
        binding = LazyKt.lazy(new InflateBinding());
        final class ObtainViewModel extends Lambda<DeviceManagementViewModel> implements Function0<DeviceManagementViewModel> {
            ObtainViewModel() {
                super(0);
            }

            public final DeviceManagementViewModel invoke() {
                // Scoped to this activity, so the same view model instance and its LiveData
                // survive configuration changes.
                return new ViewModelProvider(WaterCalibrationSelectActivity.this).get(DeviceManagementViewModel.class);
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
        // Must run before the click handlers and observers fire, since they all read iotId.
        iotId = getIntent().getLongExtra("iotId", -1L);
        getBinding().iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // Initial mode is the first tab, showing server volumes; confirm in this mode opens the
        // instructions screen.
        getBinding().labelFour.setSelected(true);
        getBinding().divider3.setVisibility(View.VISIBLE);
        getBinding().thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getBinding().labelFour.setSelected(true);
                getBinding().divider3.setVisibility(View.VISIBLE);
                getBinding().labelThree.setSelected(false);
                getBinding().divider2.setVisibility(View.GONE);
                // Reuses the cached server list rather than refetching.
                getWaterVolumeAdapter().setData(waterQuantities);
            }
        });
        getBinding().secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getBinding().labelFour.setSelected(false);
                getBinding().divider3.setVisibility(View.GONE);
                getBinding().labelThree.setSelected(true);
                getBinding().divider2.setVisibility(View.VISIBLE);
                getBinding().labelFive.setText(getResources().getString(R.string.water_calibration_volume_title));
                // Second tab always shows the fixed list, independent of server data.
                getWaterVolumeAdapter().setData(defaultQuantities);
            }
        });
        getBinding().listOne.setLayoutManager(new GridLayoutManager(this, 3));
        // Both grids have three columns and do not take part in nested scrolling.
        getBinding().listOne.setNestedScrollingEnabled(false);
        getBinding().listOne.setAdapter(getOutletAdapter());
        getBinding().listTwo.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().listTwo.setNestedScrollingEnabled(false);
        getBinding().listTwo.setAdapter(getWaterVolumeAdapter());
        // labelFive acts as the confirm button; its action depends on which tab is selected at the
        // time of the tap.
        getBinding().labelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getBinding().labelFour.isSelected()) {
                    // The outlet is passed only while the outlet label is visible; otherwise null
                    // is passed.
                    if (getBinding().labelTwo.getVisibility() == View.VISIBLE) {
                        // Outlet and volume come from the adapters' current selections; this
                        // screen finishes so back does not return to it.
                        WaterCalibrationOperatingInstructionsActivity.starter.launch(WaterCalibrationSelectActivity.this, iotId, getWaterVolumeAdapter().getSelectedVolume(), Integer.valueOf(getOutletAdapter().getSelectedOutlet()));
                    } else {
                        WaterCalibrationOperatingInstructionsActivity.starter.launch(WaterCalibrationSelectActivity.this, iotId, getWaterVolumeAdapter().getSelectedVolume(), null);
                    }
                    finish();
                    return;
                }
                if (getBinding().labelTwo.getVisibility() == View.VISIBLE) {
                    // Same rule as above: the outlet is sent only while its picker is shown.
                    getViewModel().updateIotSetting(iotId, Integer.valueOf(getOutletAdapter().getSelectedOutlet()));
                } else {
                    getViewModel().updateIotSetting(iotId, null);
                }
            }
        });
        // Runs on every emission and assumes a non-null response object.
        getViewModel().getWpCalibrationData().observe(this, new Observer<IotWpCalibrationDataV3Res>() {
            @Override
            public final void onChanged(IotWpCalibrationDataV3Res iotWpCalibrationDataV3Res) {
                // A null outlet list leaves the adapter's previous outlets in place rather than
                // clearing them.
                List<Integer> waterOutLetList = iotWpCalibrationDataV3Res.getWaterOutLetList();
                if (waterOutLetList != null) {
                    getOutletAdapter().setData(waterOutLetList);
                }
                List<Integer> waterQuantityList = iotWpCalibrationDataV3Res.getWaterQuantityList();
                if (waterQuantityList != null) {
                    // Cached even while the second tab is active, so switching to the first tab
                    // later shows it.
                    waterQuantities = waterQuantityList;
                    if (getBinding().labelFour.isSelected()) {
                        getWaterVolumeAdapter().setData(waterQuantityList);
                    }
                }
                List<Integer> outletList = iotWpCalibrationDataV3Res.getWaterOutLetList();
                boolean confirmEnabled = false;
                // Only a non-null empty list hides the outlet picker. A null list leaves it
                // visible, along with whatever outlets it already held.
                boolean noOutlets = outletList != null && outletList.isEmpty();
                // The label and the grid are always toggled together, so labelTwo's visibility is
                // what the confirm and remote-param handlers use to decide whether to send an
                // outlet.
                getBinding().labelTwo.setVisibility(noOutlets ? View.GONE : View.VISIBLE);
                getBinding().listOne.setVisibility(!noOutlets ? View.VISIBLE : View.GONE);
                TextView confirmView = getBinding().labelFive;
                // Example: first tab with an empty or null quantity list disables confirm; first
                // tab with a non-empty list enables it; second tab always enables it because the
                // fixed list is never empty.
                if (getBinding().labelFour.isSelected()) {
                    Collection<?> quantityList = iotWpCalibrationDataV3Res.getWaterQuantityList();
                    if (!(quantityList == null || quantityList.isEmpty())) {
                        confirmEnabled = true;
                    }
                } else {
                    confirmEnabled = true;
                }
                confirmView.setEnabled(confirmEnabled);
            }
        });
        getViewModel().getRemoteParams().observe(this, new Observer<GetRemoteParamResponse>() {
            @Override
            public final void onChanged(GetRemoteParamResponse getRemoteParamResponse) {
                // A code of 0 is treated as success; a null or any other code only shows the
                // response message as a tip.
                Integer code = getRemoteParamResponse.getCode();
                if (code == null || code.intValue() != 0) {
                    showTip(getRemoteParamResponse.getMsg());
                } else {
                    // The whole response is serialized and handed to the next screen; if
                    // serialization yields null, nothing happens and this screen stays open.
                    String jsonString = getRemoteParamResponse.toJsonString();
                    if (jsonString != null) {
                        int visibility = getBinding().labelTwo.getVisibility();
                        // The outlet is attached only when the outlet picker is visible, matching
                        // the confirm handler.
                        RemoteParamChangeActivity.starter.launch(WaterCalibrationSelectActivity.this, jsonString, iotId, visibility == View.VISIBLE ? Integer.valueOf(getOutletAdapter().getSelectedOutlet()) : null);
                        finish();
                    }
                }
            }
        });
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                // Loading shows progress and stops; Failed hides loading and always shows its
                // message; Success hides loading and shows a tip only for a non-empty message; any
                // other state is ignored.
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
                    // Example: a Success with message "" hides the spinner and shows no tip; a
                    // Failed with "" still calls showTip with the empty string.
                    if (loadState.getMsg().length() <= 0) {
                        return;
                    }
                }
                showTip(loadState.getMsg());
            }
        });
        // Issued on every onCreate, including after recreation, once all observers are registered,
        // so emissions from this request reach the handlers above.
        getViewModel().fetchDeviceStatus(iotId);
    }
}
