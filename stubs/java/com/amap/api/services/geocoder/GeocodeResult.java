// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult: plain holder named by
// OnGeocodeSearchListener; forward geocoding is not offered, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
