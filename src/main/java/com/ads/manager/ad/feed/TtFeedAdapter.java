/*
 * Adapts a TTNativeExpressAd feed ad by acting as its own dislike and interaction listener. Show
 * stores the callback, registers this object and starts rendering; later SDK events go out through
 * the stored callback.
 */
package com.ads.manager.ad.feed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtFeedAdapter extends FeedAdapter implements TTAdDislike.DislikeInteractionCallback, TTNativeExpressAd.ExpressAdInteractionListener {
    private TTNativeExpressAd expressAd;
    /**
     * Set by show; before that, or when null, every listener method returns without effect.
     */
    private FeedCallback callback;

    public TtFeedAdapter(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void show(Activity activity, FeedCallback callback) {
        this.callback = callback;
        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(activity, this);
        expressAd.render();
    }

    @Override
    public void onSelected(int position, String msg) {
        if (callback == null) {
            return;
        }
        // A dislike is reported through onError, with the chosen position as the code and the
        // reason text as the message.
        this.callback.onError(position, msg);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }

    @Override
    public void onShow() {

    }

    /**
     * Clicks and display events are not forwarded to the callback here, unlike the banner and
     * interstitial adapters.
     */
    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (callback == null) {
            return;
        }
        this.callback.onRenderFailed(view, code, msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (callback == null) {
            return;
        }
        this.callback.onRendered(view);
    }

}
