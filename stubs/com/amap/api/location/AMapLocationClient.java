/* Replacement for the AMap location SDK, which no registry serves: it does the work with Android's own
 * LocationManager and Geocoder, with only the members this project calls. */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * startLocation takes the newest last known location, resolves its address with Geocoder when the
 * option asks for one, and calls the listener; a failure reaches it as an error code and info.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * The listener is called once, before startLocation returns; the real client answers later,
     * after locating.
     */
    public void startLocation() {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    public void onDestroy() {
        listener = null;
    }

    private AMapLocation locate() {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (option.mockEnable || !last.isFromMockProvider())
                        && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location permission");
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
        }
        AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress) {
            return location;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_PARSER, "no address for the location");
            }
            Address address = addresses.get(0);
            location.province = address.getAdminArea();
            location.city = address.getLocality();
            location.district = address.getSubLocality();
            return location;
        } catch (IOException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_PARSER, "address lookup failed: " + e.getMessage());
        }
    }
}
