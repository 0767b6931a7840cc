package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for AMap's camera move (AMap 3D map SDK, not served): a new target, and a zoom or NaN to keep it. */
public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
