/*
 * Lets the user pick a place on a map. The map centre is reverse geocoded, and its nearby POIs
 * fill a list in a sliding-up panel. Typing in the search box switches the list to paged keyword
 * POI search around the same centre, with results arriving in onPoiSearched. Camera moves, the
 * first valid location fix and an emptied search box all rerun the reverse geocode. The paths
 * share pageIndex, poiQuery and currentCity: each new keyword resets pageIndex to 1, and the city
 * from the last reverse geocode limits keyword searches.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.NearbyStoreAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.slidinguppanel.SlidingUpPanelLayout;
import com.velnetro.risense_store.contract.MarkerCallback;
import com.velnetro.risense_store.presenter.PlaceholderPresenter;
import app.util.ViewUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Map screen for choosing a place. Picking a list entry returns its region, address, coordinates
 * and adCode with RESULT_OK; any other exit keeps the RESULT_CANCELED set in initView.
 */
public class SelectPlaceActivity extends BaseActivity<PlaceholderPresenter> implements MarkerCallback, PoiSearch.OnPoiSearchListener {

    private CoordinatorLayout coordinatorLayout;
    private SlidingUpPanelLayout panelLayout;
    private TextureMapView mapView;
    private View locateButton;
    private ImageView centerMarker;
    private View topBar;

    private View headerView;
    private Toolbar toolbar;
    private View titleBar;
    private View backButton;

    private View placeholderView;
    private ImageView panelToggleIcon;
    private EditText searchInput;
    private ImageView clearButton;
    private SwipeMenuRecyclerView poiList;
    private View emptyView;

    private View panelTouchBlocker;

    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Latest keyword query; results for any other query are ignored, and it is null while the
     * search box is empty.
     */
    private PoiSearch.Query poiQuery;

    /**
     * Most recent location fix, null until the first one arrives; the locate button and
     * onActivityResult read it.
     */
    private Location currentLocation = null;
    /**
     * Set once the map has been centred on a valid fix, so later fixes don't move the camera
     * again.
     */
    private boolean locatedOnce = false;

    private NearbyStoreAdapter adapter = null;
    /**
     * Next page to request for the current keyword; while it is 1 the next result replaces the
     * list instead of appending.
     */
    private int pageIndex = 1;
    /**
     * City from the last successful reverse geocode, used to limit keyword searches; empty until
     * then.
     */
    private String currentCity = "";

    /**
     * Looks up the address at the current map centre and shows its nearby POIs, replacing whatever
     * the list held. A centre with exactly 0 latitude or longitude is treated as unset and nothing
     * is requested. A successful result also stores currentCity.
     */
    private void reverseGeocode(int radius) {
        double latitude = this.aMap.getCameraPosition().target.latitude;
        double longitude = this.aMap.getCameraPosition().target.longitude;
        if (latitude != 0.0D && longitude != 0.0D) {
            LatLonPoint point = new LatLonPoint(latitude, longitude);
            GeocodeSearch geocodeSearch = new GeocodeSearch(this.mContext);
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, radius, "autonavi"));
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                public void onGeocodeSearched(GeocodeResult result, int code) {
                }

                public void onRegeocodeSearched(RegeocodeResult result, int code) {
                    // 1000 is the AMap success code
                    if (1000 == code) {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        List<PoiItem> pois = address.getPois();
                        currentCity = address.getCity();
                        SelectPlaceActivity.this.showPoiResults(pois, false, address.getProvince(), address.getCity(), address.getDistrict(), address.getAdCode());
                        // Ends load-more: the first argument tells whether the list is empty, and
                        // false says there is no further page, because the nearby list is not
                        // paged.
                        SelectPlaceActivity.this.poiList.loadMoreFinish(SelectPlaceActivity.this.adapter.getItemCount() <= 0, false);
                    }

                }
            });
        }
    }

    /**
     * Starts an async keyword search around the map centre, 20 results per page, limited to
     * currentCity. The new query replaces poiQuery, so onPoiSearched drops results of every
     * earlier search.
     */
    private void searchPois(int radius, String keyword, int page) {
        double latitude = this.aMap.getCameraPosition().target.latitude;
        double longitude = this.aMap.getCameraPosition().target.longitude;
        if (latitude != 0.0D && longitude != 0.0D) {
            LatLonPoint point = new LatLonPoint(latitude, longitude);
            this.poiQuery = new PoiSearch.Query(keyword, "", currentCity);
            this.poiQuery.setPageSize(20);
            this.poiQuery.setPageNum(page);
            this.poiQuery.setLocation(point);
            PoiSearch poiSearch = new PoiSearch(this.mContext, this.poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }

    }


    /**
     * Turns POIs into adapter rows, then replaces or extends the list and toggles the empty view.
     * Reverse-geocode results pass the address's region and append false; keyword results pass
     * empty region strings and append true.
     */
    private void showPoiResults(List<PoiItem> pois, boolean append, String province, String city, String district, String adCode) {
        ArrayList<NearbyStoreAdapter.StoreItem> items = new ArrayList<>();
        Iterator<PoiItem> iterator = pois.iterator();
        while (iterator.hasNext()) {
            PoiItem poi = iterator.next();
            // Missing region parts are taken from each POI itself
            String rowProvince = province;
            String rowCity = city;
            String rowDistrict = district;
            String rowAdCode = adCode;
            // For example, a reverse-geocode row keeps the address's province, while a keyword
            // row, given "", takes getProvinceName() from its own POI.
            if (TextUtils.isEmpty(rowProvince)) {
                rowProvince = poi.getProvinceName();
            }
            if (TextUtils.isEmpty(rowCity)) {
                rowCity = poi.getCityName();
            }
            if (TextUtils.isEmpty(rowDistrict)) {
                rowDistrict = poi.getAdName();
            }
            if (TextUtils.isEmpty(rowAdCode)) {
                rowAdCode = poi.getAdCode();
            }
            String snippet = poi.getSnippet();
            String title = poi.getTitle();
            items.add(new NearbyStoreAdapter.StoreItem(rowProvince, rowCity, rowDistrict, snippet, title, poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude(),
                    poi.getDistance(), rowAdCode));
        }
        // Appending happens only past the first page: with pageIndex 1 the first keyword page
        // replaces the nearby list, and pages 2, 3 and on are added to it.
        if (append && this.pageIndex != 1) {
            this.adapter.addItems(items);
        } else {
            this.adapter.setData(items);
        }
        // The empty view and the list are never shown together.
        if (this.adapter.getItemCount() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.poiList.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.poiList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the map setup once, guarded by aMap being null, so the listeners are registered a
     * single time; the zoom-control and logo settings at the end run on every call.
     */
    private void initMap() {
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
            this.aMap.setMinZoomLevel(1.0F);
            this.uiSettings = this.aMap.getUiSettings();
            this.uiSettings.setRotateGesturesEnabled(false);
            this.uiSettings.setTiltGesturesEnabled(false);
            MyLocationStyle style = new MyLocationStyle();
            style.myLocationType(5);
            // Transparent stroke and fill hide the accuracy circle around the location dot.
            style.strokeColor(Color.argb(0, 0, 0, 0));
            style.radiusFillColor(Color.argb(0, 0, 0, 0));
            // Location updates are requested every 2000 ms.
            style.interval(2000L);
            this.aMap.setMyLocationStyle(style);
            this.aMap.setMyLocationEnabled(true);
            this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                public void onCameraChange(CameraPosition position) {
                }

                // When a pan or zoom settles, the keyword is cleared so the list returns to nearby
                // places, and the new centre is reverse geocoded.
                public void onCameraChangeFinish(CameraPosition position) {
                    searchInput.setText("");
                    SelectPlaceActivity.this.reverseGeocode(2000);
                }
            });
            this.aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                public void onMyLocationChange(Location location) {
                    // Every fix is stored, even after the first, so the locate button can recentre
                    // on the latest one.
                    SelectPlaceActivity.this.currentLocation = location;
                    // Center the map only on the first valid fix
                    if (!SelectPlaceActivity.this.locatedOnce && SelectPlaceActivity.this.currentLocation != null && SelectPlaceActivity.this.currentLocation.getLongitude() != 0.0D && SelectPlaceActivity.this.currentLocation.getLatitude() != 0.0D) {
                        SelectPlaceActivity.this.locatedOnce = true;
                        SelectPlaceActivity.this.moveCamera(new LatLng(SelectPlaceActivity.this.currentLocation.getLatitude(), SelectPlaceActivity.this.currentLocation.getLongitude()), true, true);
                        // The adapter receives the first valid fix before the nearby list is
                        // loaded.
                        SelectPlaceActivity.this.adapter.setLocation(location);
                        SelectPlaceActivity.this.reverseGeocode(2000);
                    }

                }
            });
        }

        this.uiSettings.setZoomControlsEnabled(false);
        this.uiSettings.setLogoBottomMargin(-50);
    }


    /**
     * True when either fine or coarse location is granted; one of the two is enough here.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Moves the camera in one of three ways. zoom wins and animates to zoom level 14; otherwise
     * animate pans over 300 ms and keeps the current zoom; otherwise the camera jumps. A null
     * target does nothing.
     */
    private void moveCamera(LatLng target, boolean animate, boolean zoom) {
        if (target != null) {
            if (zoom) {
                this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 14.0F));
            } else if (animate) {
                this.aMap.animateCamera(CameraUpdateFactory.newLatLng(target), 300L, new AMap.CancelableCallback() {
                    public void onCancel() {
                    }

                    public void onFinish() {
                    }
                });
            } else {
                this.aMap.moveCamera(CameraUpdateFactory.newLatLng(target));
            }
        }
    }


    /**
     * Asks only on API 23 and up, where these permissions are granted at run time, and only when
     * neither fine nor coarse is held; 1333 is the request code.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23 && !hasLocationPermission(this.mContext)) {
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 1333);
        }

    }

    /**
     * Opens this screen for a result under requestCode; a context that is not an Activity starts
     * nothing.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, SelectPlaceActivity.class);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_place;
    }

    @Override
    public PlaceholderPresenter initExecutor() {
        return new PlaceholderPresenter(this);
    }


    /**
     * Hides the keyboard on every exit, since the back button, a picked row and system back all
     * end here.
     */
    @Override
    public void finish() {
        ViewUtils.hideSoftInput(this.searchInput);
        super.finish();
    }

    protected void initView() {
        // Set first so that any exit without picking a row reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.place_status_bar));
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.place_top_bar));
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.place_toolbar));
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.place_coordinator_layout);
        this.panelLayout = (SlidingUpPanelLayout) findViewById(R.id.place_panel_layout);
        this.mapView = (TextureMapView) findViewById(R.id.place_map_view);
        this.locateButton = findViewById(R.id.locate_button);
        this.centerMarker = (ImageView) findViewById(R.id.place_center_marker);
        this.topBar = findViewById(R.id.place_top_bar);
        this.headerView = findViewById(R.id.place_header_view);
        this.toolbar = (Toolbar) findViewById(R.id.place_toolbar);
        this.titleBar = findViewById(R.id.place_title_bar);
        this.backButton = findViewById(R.id.place_back_button);
        this.placeholderView = findViewById(R.id.place_placeholder_view);
        this.panelToggleIcon = (ImageView) findViewById(R.id.place_panel_toggle_icon);
        this.searchInput = (EditText) findViewById(R.id.place_search_input);
        this.clearButton = (ImageView) findViewById(R.id.place_clear_button);
        this.poiList = (SwipeMenuRecyclerView) findViewById(R.id.place_poi_list);
        this.emptyView = findViewById(R.id.place_empty_view);
        this.panelTouchBlocker = findViewById(R.id.place_panel_touch_blocker);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        this.panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            public void onPanelSlide(View panel, float slideOffset) {
            }

            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    SelectPlaceActivity.this.panelToggleIcon.setImageResource(R.mipmap.panel_arrow_down);
                    // Text input is enabled only while expanded; collapsing sets TYPE_NULL so the
                    // box can't bring up a keyboard.
                    SelectPlaceActivity.this.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Focus the search box only when the panel was opened by tapping it
                    if (SelectPlaceActivity.this.searchInput.getTag() != null && "clickedByUser".equals(SelectPlaceActivity.this.searchInput.getTag())) {
                        SelectPlaceActivity.this.searchInput.setTag("");
                        SelectPlaceActivity.this.searchInput.requestFocus();
                    }

                    // While the panel is open the back button hides and the touch blocker stops
                    // consuming touches.
                    SelectPlaceActivity.this.backButton.setVisibility(View.GONE);
                    SelectPlaceActivity.this.panelTouchBlocker.setOnTouchListener(null);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    SelectPlaceActivity.this.panelToggleIcon.setImageResource(R.mipmap.panel_arrow_up);
                    SelectPlaceActivity.this.searchInput.clearFocus();
                    SelectPlaceActivity.this.searchInput.setInputType(InputType.TYPE_NULL);
                    SelectPlaceActivity.this.searchInput.setTag("");
                    ViewUtils.hideSoftInput(SelectPlaceActivity.this.searchInput);
                    SelectPlaceActivity.this.backButton.setVisibility(View.VISIBLE);
                    // Collapsing resets the list to its top, so the next expansion starts at the
                    // first row.
                    SelectPlaceActivity.this.poiList.scrollToPosition(0);
                    SelectPlaceActivity.this.poiList.scrollTo(0, 0);
                    // Swallow touches while the panel is collapsed
                    SelectPlaceActivity.this.panelTouchBlocker.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    // Any other panel state changes nothing.
                    SlidingUpPanelLayout.PanelState anchoredState = SlidingUpPanelLayout.PanelState.ANCHORED;
                }

            }
        });
        // Without permission it asks again. With a known fix it clears the keyword and zooms to
        // the fix. Before the first fix it only shows a tip.
        this.locateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!SelectPlaceActivity.hasLocationPermission(SelectPlaceActivity.this.mContext)) {
                    SelectPlaceActivity.this.showTip("请授予权限后重试！");
                    SelectPlaceActivity.this.requestLocationPermission();
                } else if (SelectPlaceActivity.this.currentLocation != null) {
                    // Clearing the keyword first makes the list return to nearby places of the new
                    // centre.
                    SelectPlaceActivity.this.searchInput.setText("");
                    SelectPlaceActivity.this.moveCamera(new LatLng(SelectPlaceActivity.this.currentLocation.getLatitude(), SelectPlaceActivity.this.currentLocation.getLongitude()), true, true);

                } else {
                    SelectPlaceActivity.this.showTip("正在获取我的位置，请稍候");
                }

            }
        });
        this.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while there is text.
                SelectPlaceActivity.this.clearButton.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);

            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            // Each edit restarts the keyword search at page 1. An empty box drops the query, so
            // late keyword results are ignored, and reloads nearby places. For example, typing
            // "ab" searches "a" and then "ab", and only the "ab" results are shown.
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (!TextUtils.isEmpty(text)) {
                    SelectPlaceActivity.this.pageIndex = 1;
                    SelectPlaceActivity.this.searchPois(2000, text.toString(), SelectPlaceActivity.this.pageIndex);
                } else {
                    SelectPlaceActivity.this.poiQuery = null;
                    SelectPlaceActivity.this.reverseGeocode(2000);
                }

            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SelectPlaceActivity.this.searchInput.setText("");

            }
        });
        // Tapping the box while collapsed expands the panel and tags the box, so the expanded
        // handler moves focus to it only after this tap.
        this.searchInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SelectPlaceActivity.this.panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    SelectPlaceActivity.this.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    SelectPlaceActivity.this.searchInput.setTag("clickedByUser");
                }

            }
        });
        this.initMap();
        this.requestLocationPermission();
        this.adapter = new NearbyStoreAdapter(this.mContext);
        // A tapped row becomes the result and closes the screen; the adCode extra is filled from
        // the row's getId().
        this.adapter.setListener(new NearbyStoreAdapter.OnStoreClickListener() {
            public void onStoreClick(NearbyStoreAdapter.StoreItem item) {
                Intent intent = new Intent();
                intent.putExtra("region", item.getFullAddress());
                intent.putExtra("address", item.getAddress());
                intent.putExtra("longitude", item.getLongitude());
                intent.putExtra("latitude", item.getLatitude());
                intent.putExtra("adCode", item.getId());
                SelectPlaceActivity.this.setResult(RESULT_OK, intent);
                SelectPlaceActivity.this.finish();
            }
        });
        this.poiList.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.poiList.useDefaultLoadMore();
        // Only keyword results are paged; with an empty box nothing more is loaded.
        this.poiList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            public void onLoadMore() {
                String keyword = SelectPlaceActivity.this.searchInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    SelectPlaceActivity.this.searchPois(2000, keyword, SelectPlaceActivity.this.pageIndex);
                }

            }
        });
        this.poiList.setAutoLoadMore(true);
        this.poiList.setAdapter(this.adapter);
        // Hidden until the first result decides between it and the list.
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * On request code 1333, recentres at zoom 14 when a fix is already known.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1333 && this.currentLocation != null) {
            this.moveCamera(new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude()), true, true);
        }

    }

    /**
     * Back first collapses an open panel; only a collapsed panel lets the screen close.
     */
    public void onBackPressed() {
        if (this.panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each lifecycle callback from here on is forwarded to the map view; onCreate also passes it
     * the saved state.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mapView.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        this.mapView.onDestroy();
        super.onDestroy();
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    protected void onPause() {
        this.mapView.onPause();
        super.onPause();
    }

    public void onPoiItemSearched(PoiItem item, int code) {
    }

    /**
     * Shows one keyword page and advances pageIndex, then updates the empty view and the load-more
     * state. A failed or null result skips the display but still refreshes those.
     */
    public void onPoiSearched(PoiResult result, int code) {
        boolean hasMore = false;
        if (code == 1000 && result != null && result.getQuery() != null) {
            // Ignore results of an outdated query
            if (!result.getQuery().equals(this.poiQuery)) {
                return;
            }

            this.showPoiResults(result.getPois(), true, "", "", "", "");
            ++this.pageIndex;
            // More pages remain until the page just loaded equals the page count: page 2 of 3
            // gives true, and page 3 of 3 gives false.
            hasMore = result.getQuery().getPageNum() != result.getPageCount();
        }

        if (this.adapter.getItemCount() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.poiList.setVisibility(View.GONE);
            // An empty list finishes loading as empty, with no further page.
            this.poiList.loadMoreFinish(true, false);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.poiList.setVisibility(View.VISIBLE);
            this.poiList.loadMoreFinish(false, hasMore);
        }

    }

    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }
}
