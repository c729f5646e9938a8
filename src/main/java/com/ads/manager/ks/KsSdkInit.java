/*
 * Initializes KsAdSDK from AdConfig's KS app id and app name, with the notification option on and
 * debug mode off.
 */
package com.ads.manager.ks;

import android.content.Context;

import com.ads.manager.AdConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KsSdkInit {

    public static void init(Context context, AdConfig config) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(config.getAppId4KS())
                .appName(config.getAppName())
                .showNotification(true)
                .debug(false)
                .build());
    }
}
