package com.ads.manager.ad.splash;

import android.app.Activity;

/**
 * Base for splash ads that are already loaded. show delivers the view or the events through the
 * callback.
 */
public abstract class ExpressListener {

    /**
     * show a cached splash ad
     */
    public abstract void show(Activity activity, SplashAdCallback callback);
}
