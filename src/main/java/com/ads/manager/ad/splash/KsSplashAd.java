/*
 * Adapts a loaded KsSplashScreenAd. show builds the ad's view with a listener that maps SDK events
 * onto SplashAdCallback, then passes that view to onAdReady tagged KS so the caller can place it.
 */
package com.ads.manager.ad.splash;

import android.app.Activity;
import android.view.View;

import com.ads.manager.ad.AdSettings;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAd extends ExpressListener {

    private KsSplashScreenAd ksAd;

    public KsSplashAd(KsSplashScreenAd ksAd) {
        this.ksAd = ksAd;
    }

    @Override
    public void show(Activity activity, final SplashAdCallback callback) {
        // With no callback the view is never built.
        if (callback == null) {
            return;
        }
        View view = ksAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onClicked();
            }

            @Override
            public void onAdShowEnd() {
                // The end of display is reported as a dismissal, the same event that TT time-over
                // and GDT dismiss produce.
                callback.onDismissed();
            }

            @Override
            public void onAdShowError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onAdShowStart() {
                callback.onExposed();
            }

            @Override
            public void onSkippedAd() {
                callback.onSkipped();
            }
        });
        callback.onAdReady(AdSettings.KS, view);
    }
}
