package com.amap.api.maps;

/** Stand-in for AMap's map controls settings (AMap 3D map SDK, not served); the plain map has no controls. */
public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
