package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap search's place search (AMap search SDK, not served). There is no map data:
 * searches answer from the places a run or test puts in {@link #PLACES} (none by default). A
 * keyword search matches title or snippet, nearest first when the
 * query has a location, and answers one page (code 1000) on the main thread.
 */
public class PoiSearch {
    public static final List<PoiItem> PLACES = Collections.synchronizedList(new ArrayList<>());

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;
        private LatLonPoint location;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = nearby(query.location, Float.MAX_VALUE, query);
        int pageCount = (found.size() + query.pageSize - 1) / query.pageSize;
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        List<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        PoiResult result = new PoiResult(query, page, pageCount);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    /** The places within radius metres of centre (any, without a centre) matching the query, nearest first. */
    public static List<PoiItem> nearby(LatLonPoint centre, float radius, Query query) {
        List<PoiItem> found = new ArrayList<>();
        synchronized (PLACES) {
            for (PoiItem place : PLACES) {
                if (query != null && !(contains(place.getTitle(), query.keyword) || contains(place.getSnippet(), query.keyword))) {
                    continue;
                }
                int distance = -1;
                if (centre != null) {
                    LatLonPoint p = place.getLatLonPoint();
                    distance = Math.round(AMapUtils.calculateLineDistance(new LatLng(centre.getLatitude(), centre.getLongitude()),
                            new LatLng(p.getLatitude(), p.getLongitude())));
                    if (distance > radius) {
                        continue;
                    }
                }
                found.add(place.at(distance));
            }
        }
        found.sort(Comparator.comparingInt(PoiItem::getDistance));
        return found;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.contains(keyword);
    }
}
