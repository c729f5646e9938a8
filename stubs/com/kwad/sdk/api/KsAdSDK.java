/* Stand-in for the KS ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        Log.i("KsAdSDK", "init appId=" + config.appId + ", appName=" + config.appName);
        loadManager = new KsLoadManager(context);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
