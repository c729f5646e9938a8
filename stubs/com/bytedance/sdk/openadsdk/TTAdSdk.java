/* Stand-in for the TT ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        // Only logs here; the real init sets up the SDK before any ad is loaded.
        Log.i("TTAdSdk", "init appId=" + config.appId + ", appName=" + config.appName);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
