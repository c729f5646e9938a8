/* Replacement for the AMap location SDK, which no registry serves: it does the work with Android's own
 * LocationManager and Geocoder, with only the members this project calls. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
