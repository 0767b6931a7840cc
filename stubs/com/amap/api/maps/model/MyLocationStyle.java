package com.amap.api.maps.model;

/** Stand-in for AMap's my-location marker style (AMap 3D map SDK, not served); the plain map draws no marker. */
public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle interval(long millis) {
        return this;
    }
}
