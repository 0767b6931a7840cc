/*
 * Wraps an AMap location client in a process-wide singleton that asks for one-shot, high-accuracy
 * fixes that include an address, and passes each result on to registered listeners. Callers get
 * the instance through self() and must call init with a Context before requestLocation, because
 * requestLocation uses the client that init creates. A successful fix updates the companion's
 * cached coordinates and address strings and stores "lat,lon" in preferences, so the static
 * getters can still read coordinates after the in-memory cache is empty. A failed or null result
 * calls onLocationError on each non-null listener instead. Listeners stay registered until they
 * are removed explicitly.
 */
package com.velnetro.risense_store.common.utils

import android.content.Context
import android.text.TextUtils
import app.util.PrefsUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.cytaza.base_common.log.Logger

class LocationManager private constructor() : AMapLocationListener {
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Created lazily by addLocationListener or the listener getter; the contains check keeps any
     * entry, including a single null, from being added twice.
     */
    private var locationListeners: MutableList<LocationListener?>? = null

    fun addLocationListener(locationListener: LocationListener?) {
        if (locationListeners == null) {
            locationListeners = ArrayList()
        }
        try {
            if (!locationListeners!!.contains(locationListener)) {
                locationListeners!!.add(locationListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.debug("添加LocationListener: 长度  " + locationListeners!!.size)
    }

    /**
     * Returns the live backing list as a read-only view, creating it empty first if it is absent,
     * so callers never get null.
     */
    val listener: List<LocationListener?>
        get() {
            if (locationListeners == null) {
                locationListeners = ArrayList()
            }
            return locationListeners!!
        }


    interface LocationListener {
        fun onLocationChanged(aMapLocation: AMapLocation?)

        fun onLocationError()
    }

    fun init(context: Context?) {
        mLocationClient = AMapLocationClient(context)
        mLocationClient!!.setLocationListener(this)

        mLocationOption = AMapLocationClientOption()
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//高精度定位
        // In one-shot mode each startLocation gives a single callback, so requestLocation must be
        // called again to get a fresh fix.
        mLocationOption!!.isOnceLocation = true
        mLocationOption!!.isNeedAddress = true
        mLocationClient!!.setLocationOption(mLocationOption)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                Logger.debug("onLocationChanged: 定位成功")
                Logger.debug("onLocationChanged: 监听接口的长度  " + locationListeners!!.size)
                cachedLocationLongitude = aMapLocation.longitude
                cachedLocationLatitude = aMapLocation.latitude
                currentAddress = aMapLocation.address
                // Stored with latitude first and longitude second, e.g. "31.2,121.5";
                // currentLatLng and getCurrentLocation both split the string in this order.
                PrefsUtils.putString("SPREFERENCES_LOCATION", aMapLocation.latitude.toString() + "," + aMapLocation.longitude)
                // A null part becomes an empty string and the parts are joined with no separator,
                // so a fix with city and street but no district or number gives just city followed
                // by street.
                nowAddress = (aMapLocation.city ?: "") +
                        (aMapLocation.district ?: "") +
                        (aMapLocation.street ?: "") +
                        (aMapLocation.streetNum ?: "")
                if (null != locationListeners) {
                    if (locationListeners!!.size > 0) {
                        // Iterates over a copy, so a listener can remove itself or others during
                        // its callback without breaking the loop.
                        for (listener in locationListeners!!.toList()) {
                            if (null != listener) {
                                Logger.debug("onLocationChanged: " + listener.javaClass.simpleName)
                                listener.onLocationChanged(aMapLocation)
                            }
                        }
                    }
                }
            } else {
                Logger.debug("onLocationChanged: 定位失败  " + aMapLocation.errorCode)
                Logger.debug("onLocationChanged: 定位失败  " + aMapLocation.errorInfo)
                if (null != locationListeners) {
                    if (locationListeners!!.size > 0) {
                        for (listener in locationListeners!!.toList()) {
                            if (null != listener) {
                                listener.onLocationError()
                            }
                        }
                    }
                }
            }
        } else {
            if (null != locationListeners) {
                if (locationListeners!!.size > 0) {
                    for (i in locationListeners!!.indices) {
                        if (null != locationListeners!![i]) {
                            locationListeners!![i]!!.onLocationError()
                        }
                    }
                }
            }
        }
    }


    fun removeListener() {
        if (null != locationListeners) {
            locationListeners!!.clear()
        }
    }

    /**
     * Removes every entry equal to the given listener; the explicit iterator allows removal while
     * traversing.
     */
    fun removeListener(locationListener: LocationManager.LocationListener) {
        if (null != locationListeners) {
            try {
                val iterator = locationListeners!!.iterator()
                while (iterator.hasNext()) {
                    if (locationListener == iterator.next()) {
                        iterator.remove()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Logger.debug("removelastListener: 长度  " + locationListeners!!.size)
        }
    }

    /**
     * Registers the listener before starting, so it is in the list when the callback fires.
     */
    fun requestLocation(locationListener: LocationManager.LocationListener?) {
        addLocationListener(locationListener)
        mLocationClient!!.startLocation()
    }

    companion object {
        private var self: LocationManager? = null
        /**
         * A value of 0.0 means "not yet known": getCurrentLocation reloads from preferences while
         * the longitude is still 0.0.
         */
        private var cachedLocationLongitude: Double = 0.toDouble()
        private var cachedLocationLatitude: Double = 0.toDouble()

        var currentAddress: String = ""
            private set

        var nowAddress: String = ""
            private set

        @JvmStatic
        val currentLatLng: LatLng?
            get() {
                try {
                    val locaione = PrefsUtils.getString("SPREFERENCES_LOCATION")
                    if (!TextUtils.isEmpty(locaione)) {
                        if (locaione.contains(",")) {
                            val temp = locaione.split(",").toTypedArray()
                            if (temp.size >= 2) {
                                val lat = temp[0].toDouble()
                                val lon = temp[1].toDouble()
                                // A stored zero in either coordinate gives null, e.g. "0.0,121.5"
                                // returns null; a parse failure is caught and also ends in null.
                                if (lat != 0.0 && lon != 0.0) return LatLng(lat, lon)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return null
            }

        @JvmStatic
        val currentLngLat: DoubleArray
            get() = getCurrentLocation()

        @JvmStatic
        fun getCurrentLocation(): DoubleArray {
            if (cachedLocationLongitude == 0.0) {
                val locaione = PrefsUtils.getString("SPREFERENCES_LOCATION")
                if (!TextUtils.isEmpty(locaione)) {
                    if (locaione.contains(",")) {
                        val temp = locaione.split(",").toTypedArray()
                        if (temp.size >= 2) {
                            cachedLocationLongitude = temp[1].toDouble()
                            cachedLocationLatitude = temp[0].toDouble()
                        }
                    }
                }
            }
            return doubleArrayOf(cachedLocationLongitude, cachedLocationLatitude)
        }

        @JvmStatic
        @Synchronized
        fun self(): LocationManager {
            if (self == null) {
                self = LocationManager()
            }
            return self as LocationManager
        }
    }
}
