package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (AMap location SDK, not served). There is no positioning:
 * the device's position is what a test puts in {@link #deviceLocation}, else what a run gives in
 * the system property {@value #LOCATION_PROPERTY} ("latitude,longitude[,city[,district[,street[,number]]]]").
 * Each startLocation() reports it once on the main thread, or error 12 when none is set.
 */
public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    public static volatile AMapLocation deviceLocation;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocationListener target = listener;
        if (target == null) {
            return;
        }
        final AMapLocation fix = currentLocation();
        new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(fix));
    }

    /** The device's position, or an error fix (code 12) when none is set. */
    public static AMapLocation currentLocation() {
        AMapLocation set = deviceLocation;
        if (set != null) {
            return set;
        }
        AMapLocation fix = new AMapLocation("lbs");
        String property = System.getProperty(LOCATION_PROPERTY, "");
        String[] parts = property.split(",");
        try {
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
            fix.setCity(parts.length > 2 ? parts[2] : "");
            fix.setDistrict(parts.length > 3 ? parts[3] : "");
            fix.setStreet(parts.length > 4 ? parts[4] : "");
            fix.setStreetNum(parts.length > 5 ? parts[5] : "");
            fix.setAddress(fix.getCity() + fix.getDistrict() + fix.getStreet() + fix.getStreetNum());
        } catch (RuntimeException e) {
            fix.setErrorCode(12);
            fix.setErrorInfo("no location: set " + LOCATION_PROPERTY);
        }
        return fix;
    }
}
