/* Replacement for the AMap location SDK, which no registry serves: it does the work with Android's own
 * LocationManager and Geocoder, with only the members this project calls. */
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean needAddress = true;
    boolean mockEnable = true;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }
}
