/*
 * Adapts a loaded TTSplashAd. show registers a listener that passes click, show, skip and
 * time-over on to SplashAdCallback, then passes the splash view to onAdReady tagged TT.
 */
package com.ads.manager.ad.splash;

import android.app.Activity;
import android.view.View;

import com.ads.manager.ad.AdSettings;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashAd extends ExpressListener {

    private TTSplashAd ttAd;

    public TtSplashAd(TTSplashAd ttAd) {
        this.ttAd = ttAd;
    }

    @Override
    public void show(Activity activity, final SplashAdCallback callback) {
        if (callback == null) {
            return;
        }
        ttAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View adView, int type) {
                callback.onClicked();
            }

            @Override
            public void onAdShow(View adView, int type) {
                callback.onExposed();
            }

            @Override
            public void onAdSkip() {
                callback.onSkipped();
            }

            @Override
            public void onAdTimeOver() {
                // Time-over is reported as a dismissal.
                callback.onDismissed();
            }
        });
        View view = ttAd.getSplashView();
        // A null view leaves nothing to place, so the callback gets code -1 instead of onAdReady.
        if (view != null) {
            callback.onAdReady(AdSettings.TT, view);
        } else {
            callback.onError(-1, "ad view is null");
        }
    }
}
