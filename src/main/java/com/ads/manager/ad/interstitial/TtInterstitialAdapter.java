/*
 * Shows a TTNativeExpressAd as an interstitial in two stages: show registers listeners and calls
 * render, and the ad is displayed over the activity only after rendering succeeds. Dismiss, click,
 * show and render-failure events go to the InterstitialCallback when one is given.
 */
package com.ads.manager.ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtInterstitialAdapter extends InterstitialAdapter {
    private TTNativeExpressAd expressAd;

    public TtInterstitialAdapter(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void show(Activity activity, InterstitialCallback callback) {
        // This listener type adds onAdDismiss to the express listener, and that event is mapped to
        // onClosed.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (callback != null) {
                    callback.onShown();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(final View view, float width, float height) {
                // Display waits for a successful render; if rendering fails the ad is never shown
                // and only onError fires.
                expressAd.showInteractionExpressAd(activity);
            }
        });

        //设置不喜欢的回调接口
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            // Dislike choices are ignored, and the callback hears nothing of them.
            @Override
            public void onSelected(int position, String value) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

        expressAd.render();
    }

}
