/*
 * Hands the splash show callback to the GdtAdLoader, whose SplashAD listener passes dismiss, click
 * and exposure events to it; show draws nothing itself.
 */
package com.ads.manager.ad.splash;

import android.app.Activity;

import com.ads.manager.provider.GdtAdLoader;
import com.qq.e.ads.splash.SplashAD;

public class GdtSplashAd extends ExpressListener {

    private SplashAD splashAd;

    private GdtAdLoader loader;

    public GdtSplashAd(SplashAD splashAd, GdtAdLoader loader) {
        this.splashAd = splashAd;
        this.loader = loader;
    }

    @Override
    public void show(Activity activity, final SplashAdCallback listener) {
        loader.setSplashCallback(listener);
    }
}
