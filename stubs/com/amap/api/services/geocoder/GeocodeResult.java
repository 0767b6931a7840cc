package com.amap.api.services.geocoder;

/** Stand-in for AMap search's forward-geocode answer (AMap search SDK, not served); the app makes no such search. */
public class GeocodeResult {
}
