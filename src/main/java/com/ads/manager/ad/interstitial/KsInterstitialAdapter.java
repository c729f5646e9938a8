/*
 * Shows a KsInterstitialAd over an activity. Show links the SDK's click, show and close events to
 * the InterstitialCallback, then displays the ad with sound on. A null ad is only logged, and the
 * callback then receives nothing.
 */
package com.ads.manager.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsInterstitialAdapter extends InterstitialAdapter {
    private KsInterstitialAd interstitialAd;

    public KsInterstitialAdapter(KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(Activity activity, InterstitialCallback callback) {
        if (interstitialAd == null) {
            Log.i("===why=", "暂无可用插屏广告，请等待缓存加载或者重新刷新");
            return;
        }
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClicked();
                }
            }

            // Page dismissal, skips and video playback events are ignored; closing reaches the
            // callback only through onAdClosed, and onError is never called here.
            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int code, int extra) {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onSkippedAd() {

            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onShown();
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onClosed();
                }
            }
        });
        // A fresh config is built on each show and turns video sound on, unlike the muted feed
        // config.
        final KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true).build();
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
    }
}
