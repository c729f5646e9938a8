/*
 * Base for a loaded interstitial; each network subclass displays it over the given activity.
 */
package com.ads.manager.ad.interstitial;

import android.app.Activity;

public abstract class InterstitialAdapter {
    public abstract void show(Activity activity, InterstitialCallback callback);
}
