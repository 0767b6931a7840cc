/*
 * Lets the user pick one community from a server-loaded list, ordered by straight-line distance
 * from the device when a location fix is available, and hands the pick back to the caller as an
 * activity result. onCreate reads the intent extras, starts a location request or asks for
 * permission, observes the view model's LiveData and then triggers the list load. The list
 * observer, the location listener and the permission callback can arrive in any order, so each may
 * push the list into the adapter, coordinating through the shared communities, location and
 * locationError fields. When the complete button is tapped, the from mode decides whether the
 * selection is returned at once or first submitted through the view model.
 */
package com.velnetro.risense_store.mvvm.balance.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.CommunityDto;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.recharge.community.adapter.CommunityAdapter;
import com.velnetro.risense_store.balance.community.viewmodel.BelongCommunityViewModel;
import com.velnetro.risense_store.binding.BelongCommunityBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.LocationManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择隶属小区
 */
public final class BelongCommunityActivity extends BaseActivity2 {

    /**
     * Inflated once, on first access; onCreate touches it first through setContentView, so every
     * later getBinding() call returns the same view tree.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<BelongCommunityBinding>() {
        @Override // kotlin.jvm.functions.Function0
        public final BelongCommunityBinding invoke() {
            BelongCommunityBinding inflate = BelongCommunityBinding.inflate(BelongCommunityActivity.this.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "AcBelongCommunityBinding.inflate(layoutInflater)");
            return inflate;
        }
    });
    /**
     * A placeholder with a null ID stands for "nothing selected"; the complete button can still
     * return it, so callers must accept a null communityId.
     */
    private CommunityDto selectedCommunity = new CommunityDto(null, null, false);
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the LiveData observed in
     * onCreate comes from one shared instance for the activity's lifetime.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<BelongCommunityViewModel>() {
        @Override // kotlin.jvm.functions.Function0
        public final BelongCommunityViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(BelongCommunityActivity.this).get(BelongCommunityViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ityViewModel::class.java)");
            return (BelongCommunityViewModel) viewModel;
        }
    });
    /**
     * User ID from the "uid" extra; it is only sent along with the chosen community when from is
     * 1.
     */
    private long userId;
    /**
     * Created lazily on first use by the click handler, the location listener or onCreate,
     * whichever comes first.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<CommunityAdapter>() {
        @Override // kotlin.jvm.functions.Function0
        public final CommunityAdapter invoke() {
            return new CommunityAdapter(BelongCommunityActivity.this, new CommunityAdapter.OnCommunityClickListener() {
                @Override // com.velnetro.risense_store.recharge.community.adapter.CommunityAdapter.OnCommunityClickListener
                public final void onCommunityClick(CommunityDto dto, int position) {
                    Intrinsics.checkNotNullParameter(dto, "dto");
                    // Keeps at most one item selected: the tapped item toggles, and every other
                    // item is cleared. For example, tapping an already selected community
                    // deselects it and resets selectedCommunity to the empty placeholder.
                    for (CommunityDto communityDto : BelongCommunityActivity.this.getAdapter().getItems()) {
                        if (Intrinsics.areEqual(communityDto.getCommunityId(), dto.getCommunityId())) {
                            if (communityDto.getSelected()) {
                                communityDto.setSelected(false);
                                BelongCommunityActivity.this.selectedCommunity = new CommunityDto(null, null, false);
                            } else {
                                communityDto.setSelected(true);
                                BelongCommunityActivity.this.selectedCommunity = communityDto;
                            }
                        } else {
                            communityDto.setSelected(false);
                        }
                        BelongCommunityActivity.this.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    });
    /**
     * Mode taken from the "from" extra: 0 returns the selection directly, and 1 submits it through
     * the view model first. Any other value makes the complete button do nothing.
     */
    private int from;
    /**
     * Last list received from the server. It stays empty until the list observer replaces it, and
     * the location callbacks check it so they do not render before data arrives.
     */
    private List<CommunityDto> communities = new ArrayList();
    /**
     * Last fix delivered to the listener. It is null until the first callback, and the list
     * observer uses it to decide whether it can render immediately.
     */
    private LatLng location;
    /**
     * Shared by the initial request in onCreate and the request made after permission is granted,
     * so both paths update the same fields.
     */
    private final Lazy locationListener$delegate = LazyKt.lazy(new Function0<LocationManager.LocationListener>() {
        @Override // kotlin.jvm.functions.Function0
        public final LocationManager.LocationListener invoke() {
            return new LocationManager.LocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null fix is recorded as (0, 0) rather than treated as an error, and
                    // locationError is still cleared.
                    double longitude = 0.0d;
                    double latitude = aMapLocation != null ? aMapLocation.getLatitude() : 0.0d;
                    if (aMapLocation != null) {
                        longitude = aMapLocation.getLongitude();
                    }
                    BelongCommunityActivity.this.locationError = false;
                    BelongCommunityActivity.this.location = new LatLng(latitude, longitude);
                    StringBuilder sb = new StringBuilder();
                    sb.append(" locationListener success latitude is ");
                    LatLng latLng = BelongCommunityActivity.this.location;
                    StringBuilder append = sb.append(latLng != null ? Double.valueOf(latLng.latitude) : null).append(",  longitude is ");
                    LatLng latLng2 = BelongCommunityActivity.this.location;
                    Logger.log(append.append(latLng2 != null ? Double.valueOf(latLng2.longitude) : null).toString());
                    // The list is re-sorted only if it has already loaded; otherwise the list
                    // observer will sort it once it arrives, because location is now non-null.
                    if (BelongCommunityActivity.this.communities != null) {
                        List list = BelongCommunityActivity.this.communities;
                        Intrinsics.checkNotNull(list);
                        if (!list.isEmpty()) {
                            CommunityAdapter adapter = BelongCommunityActivity.this.getAdapter();
                            List list2 = BelongCommunityActivity.this.communities;
                            Intrinsics.checkNotNull(list2);
                            adapter.setData(BelongCommunityActivity.this.sortByDistance(list2));
                        }
                    }
                }

                @Override
                public void onLocationError() {
                    // Falls back to server order without sorting, so the list still shows when no
                    // fix can be obtained.
                    BelongCommunityActivity.this.locationError = true;
                    Logger.log(" locationListener  onLocationError ");
                    if (BelongCommunityActivity.this.communities != null) {
                        List list = BelongCommunityActivity.this.communities;
                        Intrinsics.checkNotNull(list);
                        if (!list.isEmpty()) {
                            BelongCommunityActivity.this.getAdapter().setData(BelongCommunityActivity.this.communities);
                        }
                    }
                }
            };
        }
    });
    private LocationManager locationManager;
    /**
     * True after a location failure or permission denial. It lets the list observer render without
     * waiting for a fix that will never come.
     */
    private boolean locationError;

    private final BelongCommunityViewModel getViewModel() {
        return (BelongCommunityViewModel) this.viewModel$delegate.getValue();
    }

    private final CommunityAdapter getAdapter() {
        return (CommunityAdapter) this.adapter$delegate.getValue();
    }

    private final BelongCommunityBinding getBinding() {
        return (BelongCommunityBinding) this.binding$delegate.getValue();
    }

    private final LocationManager.LocationListener getLocationListener() {
        return (LocationManager.LocationListener) this.locationListener$delegate.getValue();
    }

    /**
     * Sorts the list in place and returns the same instance, ascending by distance from
     * LocationManager's current position. The position comes from that shared manager, not from
     * the location field. Every pair (i, j>i) is compared and swapped when needed, as in an
     * exchange sort. Entries without coordinates are moved behind those with them and get distance
     * 0.
     */
    public final List<CommunityDto> sortByDistance(List<CommunityDto> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // Without a current position the list is returned in its original order and no distances
        // are set.
        LatLng currentLatLng = LocationManager.Companion.getCurrentLatLng();
        if (currentLatLng == null) {
            return list;
        }
        int size = list.size();
        // A single-element list never enters the pair loop, so its distance is set here.
        if (size == 1 && list.get(0).getLatitude() != null && list.get(0).getLongitude() != null) {
            list.get(0).setDistance(AMapUtils.calculateLineDistance(currentLatLng, new LatLng(list.get(0).getLatitude().doubleValue(), list.get(0).getLongitude().doubleValue())));
        }
        int i = 0;
        while (i < size) {
            int i2 = i + 1;
            int size2 = list.size();
            for (int i3 = i2; i3 < size2; i3++) {
                // Pairs where neither entry has coordinates are skipped and keep their relative
                // order.
                if ((list.get(i).getLatitude() != null && list.get(i).getLongitude() != null) || (list.get(i3).getLatitude() != null && list.get(i3).getLongitude() != null)) {
                    if (list.get(i).getLatitude() != null && list.get(i).getLongitude() != null) {
                        // The located entry is already ahead of the unlocated one, so distances
                        // are recorded and no swap happens.
                        if (list.get(i3).getLatitude() == null || list.get(i3).getLongitude() == null) {
                            Double latitude = list.get(i).getLatitude();
                            Double longitude = list.get(i).getLongitude();
                            Intrinsics.checkNotNull(latitude);
                            double doubleValue = latitude.doubleValue();
                            Intrinsics.checkNotNull(longitude);
                            float calculateLineDistance = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(doubleValue, longitude.doubleValue()));
                            list.get(i).setDistance(calculateLineDistance);
                            list.get(i3).setDistance(0.0f);
                            continue;
                        } else {
                            Double latitude2 = list.get(i).getLatitude();
                            Double longitude2 = list.get(i).getLongitude();
                            Intrinsics.checkNotNull(latitude2);
                            double doubleValue2 = latitude2.doubleValue();
                            Intrinsics.checkNotNull(longitude2);
                            LatLng latLng = new LatLng(doubleValue2, longitude2.doubleValue());
                            Double latitude3 = list.get(i3).getLatitude();
                            Double longitude3 = list.get(i3).getLongitude();
                            Intrinsics.checkNotNull(latitude3);
                            double doubleValue3 = latitude3.doubleValue();
                            Intrinsics.checkNotNull(longitude3);
                            LatLng latLng2 = new LatLng(doubleValue3, longitude3.doubleValue());
                            float calculateLineDistance2 = AMapUtils.calculateLineDistance(currentLatLng, latLng);
                            list.get(i).setDistance(calculateLineDistance2);
                            float calculateLineDistance3 = AMapUtils.calculateLineDistance(currentLatLng, latLng2);
                            list.get(i3).setDistance(calculateLineDistance3);
                            // Swaps only when i is strictly farther. For example, with i at 500 m
                            // and j at 200 m, they are swapped so the 200 m entry comes first;
                            // equal distances keep their order.
                            if (!(calculateLineDistance2 > calculateLineDistance3)) {
                                continue;
                            }
                        }
                    } else {
                        // Here i has no coordinates but j does, so j is moved forward. For
                        // example, [X(no coords), Y(300 m)] becomes [Y, X].
                        list.get(i).setDistance(0.0f);
                        Double latitude4 = list.get(i3).getLatitude();
                        Double longitude4 = list.get(i3).getLongitude();
                        Intrinsics.checkNotNull(latitude4);
                        double doubleValue4 = latitude4.doubleValue();
                        Intrinsics.checkNotNull(longitude4);
                        list.get(i3).setDistance(AMapUtils.calculateLineDistance(currentLatLng, new LatLng(doubleValue4, longitude4.doubleValue())));
                    }
                    // Reached from two branches: i is farther than j, or i has no coordinates
                    // while j does.
                    CommunityDto communityDto = list.get(i);
                    list.set(i, list.get(i3));
                    list.set(i3, communityDto);
                }
            }
            i = i2;
        }
        return list;
    }

    /**
     * Builds the launch intent for the two caller types. Both use request code 100, so callers
     * should match results on that code.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Passing a null communityId stores a null extra, which onCreate reads back as 0, meaning
         * no preselection.
         */
        public final void start(Activity activity, Long communityId, String communityName, int from, long uid) {
            Intrinsics.checkNotNullParameter(activity, "context");
            Intent intent = new Intent();
            intent.setClass(activity, BelongCommunityActivity.class);
            intent.putExtra("communityId", communityId);
            intent.putExtra("uid", uid);
            intent.putExtra("from", from);
            intent.putExtra("communityName", communityName);
            activity.startActivityForResult(intent, 100);
        }

        /**
         * Uses the fragment's context for the intent, and the result is delivered to the
         * fragment's onActivityResult.
         */
        public final void startFromFragment(Fragment fragment, Long communityId, String communityName, int from, long uid) {
            Intrinsics.checkNotNullParameter(fragment, "context");
            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), BelongCommunityActivity.class);
            intent.putExtra("communityId", communityId);
            intent.putExtra("uid", uid);
            intent.putExtra("from", from);
            intent.putExtra("communityName", communityName);
            fragment.startActivityForResult(intent, 100);
        }
    }

    public static final Launcher launcher = new Launcher(null);

    /**
     * Static shortcut for callers that only hold an Activity.
     */
    public static final void launch(Activity activity, Long communityId, String communityName, int from, long uid) {
        launcher.start(activity, communityId, communityName, from, uid);
    }

    @Override // com.velnetro.risense_store.base.BaseActivity2
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().titleBar);
        StatusBarCompat.setDarkIconMode(this);
        String stringExtra = getIntent().getStringExtra("communityName");
        // 0 is the sentinel for "no community preselected". It is captured here and used again in
        // the list observer to mark the matching item.
        long longExtra = getIntent().getLongExtra("communityId", 0);
        // When an ID is given, this is a provisional selection built from the extras. The list
        // observer later replaces it with the server's object for that ID, if one is present.
        this.selectedCommunity = longExtra == 0 ? new CommunityDto(null, null, false) : new CommunityDto(Long.valueOf(longExtra), stringExtra, false);
        this.from = getIntent().getIntExtra("from", 0);
        this.userId = getIntent().getLongExtra("uid", 0);
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ve) {
                BelongCommunityActivity.this.finish();
            }
        });
        this.locationManager = LocationManager.Companion.self();
        // Without permission, the location request waits until onLocationPermissionGrantResult
        // reports a grant.
        if (isHaveLocationPermission()) {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                locationManager.requestLocation(getLocationListener());
            }
        } else {
            requestPermissionForLocation();
        }
        getBinding().tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View ve) {
                // In mode 0 the result carries selectedCommunity with RESULT_OK (-1). In mode 1
                // the activity stays open until getMemberCommunityResult reports success.
                if (BelongCommunityActivity.this.from == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectCommunity", BelongCommunityActivity.this.selectedCommunity);
                    BelongCommunityActivity.this.setResult(-1, intent);
                    BelongCommunityActivity.this.finish();
                } else if (BelongCommunityActivity.this.from == 1) {
                    BelongCommunityActivity.this.getViewModel().fetchMemberCommunity(BelongCommunityActivity.this.selectedCommunity.getCommunityId(), BelongCommunityActivity.this.userId);
                }
            }
        });
        RecyclerView recyclerView = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
        recyclerView2.setAdapter(getAdapter());
        // Loading shows progress. Success hides it and shows a tip only for a non-empty message.
        // Failed hides it and always shows the message.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    BelongCommunityActivity.this.hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        BelongCommunityActivity.this.showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    BelongCommunityActivity.this.hideLoading();
                    BelongCommunityActivity.this.showTip(loadState.getMsg());
                }
            }
        });
        // A null or empty response falls through to the empty view. Note that tvComplete is not
        // hidden on that path.
        getViewModel().getCommunityList().observe(this, new Observer<ListResponse<CommunityDto>>() {
            public final void onChanged(ListResponse<CommunityDto> listResponse) {
                if (listResponse.getResList() != null) {
                    List<CommunityDto> resList = listResponse.getResList();
                    Integer valueOf = resList != null ? Integer.valueOf(resList.size()) : null;
                    Intrinsics.checkNotNull(valueOf);
                    if (valueOf.intValue() > 0) {
                        RecyclerView recyclerView = BelongCommunityActivity.this.getBinding().recycler;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
                        recyclerView.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout = BelongCommunityActivity.this.getBinding().managementListEmpty;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                        linearLayout.setVisibility(View.GONE);
                        TextView textView = BelongCommunityActivity.this.getBinding().tvComplete;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvComplete");
                        textView.setVisibility(View.VISIBLE);
                        // Marks the preselected community in the fresh list, so the adapter shows
                        // it checked and the complete button returns the full server object.
                        if (longExtra != 0) {
                            List<CommunityDto> resList2 = listResponse.getResList();
                            Intrinsics.checkNotNull(resList2);
                            for (CommunityDto communityDto : resList2) {
                                Long communityId = communityDto.getCommunityId();
                                if (communityId != null && communityId.longValue() == longExtra) {
                                    BelongCommunityActivity.this.selectedCommunity = communityDto;
                                    communityDto.setSelected(true);
                                }
                            }
                        }
                        BelongCommunityActivity.this.communities = listResponse.getResList();
                        StringBuilder sb = new StringBuilder();
                        sb.append("mLocationMine latitude is ");
                        LatLng latLng = BelongCommunityActivity.this.location;
                        StringBuilder append = sb.append(latLng != null ? Double.valueOf(latLng.latitude) : null).append(",  longitude is ");
                        LatLng latLng2 = BelongCommunityActivity.this.location;
                        Logger.log(append.append(latLng2 != null ? Double.valueOf(latLng2.longitude) : null).toString());
                        // Renders now only if a fix has arrived or location has failed. Otherwise
                        // nothing is set on the adapter here, and the location callback supplies
                        // the sorted list later.
                        if (BelongCommunityActivity.this.location != null || BelongCommunityActivity.this.locationError) {
                            CommunityAdapter adapter = BelongCommunityActivity.this.getAdapter();
                            BelongCommunityActivity belongCommunityActivity = BelongCommunityActivity.this;
                            List list = belongCommunityActivity.communities;
                            Intrinsics.checkNotNull(list);
                            adapter.setData(belongCommunityActivity.sortByDistance(list));
                            return;
                        }
                        return;
                    }
                }
                RecyclerView recyclerView2 = BelongCommunityActivity.this.getBinding().recycler;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
                recyclerView2.setVisibility(View.GONE);
                LinearLayout linearLayout2 = BelongCommunityActivity.this.getBinding().managementListEmpty;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.managementListEmpty");
                linearLayout2.setVisibility(View.VISIBLE);
            }
        });
        // Finishes only when the code is exactly 0. Any other code or a null code leaves the
        // activity open, with feedback left to the load state observer.
        getViewModel().getMemberCommunityResult().observe(this, new Observer<Response>() {
            public final void onChanged(Response response) {
                Integer code;
                if (response.getCode() != null && (code = response.getCode()) != null && code.intValue() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectCommunity", BelongCommunityActivity.this.selectedCommunity);
                    BelongCommunityActivity.this.setResult(-1, intent);
                    BelongCommunityActivity.this.finish();
                }
            }
        });
        // Called last, so every observer above is registered before the first result is posted.
        getViewModel().loadCommunityList();
    }

    /**
     * Called after the permission prompt started from onCreate.
     */
    @Override // com.velnetro.risense_store.base.BaseActivity2
    protected void onLocationPermissionGrantResult(boolean granted, boolean neverAskOnceAgain) {
        super.onLocationPermissionGrantResult(granted, neverAskOnceAgain);
        Logger.log("onLocationPermissionGrantResult " + granted + " locationManger is " + this.locationManager);
        // Clears the error flag so a list that arrives before the fix waits for sorting instead of
        // rendering unsorted.
        if (granted) {
            Logger.log("onLocationPermissionGrantResult");
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                locationManager.requestLocation(getLocationListener());
            }
            this.locationError = false;
            return;
        }
        // On denial the list shows in server order. If the list has not loaded yet, the flag lets
        // the list observer render it immediately.
        this.locationError = true;
        if (this.communities != null) {
            List<CommunityDto> list = this.communities;
            Intrinsics.checkNotNull(list);
            if (!list.isEmpty()) {
                CommunityAdapter adapter = getAdapter();
                List<CommunityDto> list2 = this.communities;
                Intrinsics.checkNotNull(list2);
                adapter.setData(list2);
            }
        }
    }
}
