package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

/**
 * Stand-in for AMap search's geocoder (AMap search SDK, not served). A reverse geocode answers
 * (code 1000, on the main thread) with the places of {@link PoiSearch#PLACES} within the radius,
 * nearest first, and the province, city, district and area code of the nearest; all empty when
 * none is near.
 */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<PoiItem> near = PoiSearch.nearby(query.point, query.radius, null);
        PoiItem first = near.isEmpty() ? null : near.get(0);
        RegeocodeAddress address = first == null
                ? new RegeocodeAddress("", "", "", "", near)
                : new RegeocodeAddress(first.getProvinceName(), first.getCityName(), first.getAdName(), first.getAdCode(), near);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
            }
        });
    }
}
