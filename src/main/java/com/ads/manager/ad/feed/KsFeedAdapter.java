/*
 * Wraps a KsFeedAd. The constructor applies a shared video config; show links click, show and
 * dislike events to the FeedCallback, then builds the view and hands it over at once.
 */
package com.ads.manager.ad.feed;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;

public class KsFeedAdapter extends FeedAdapter {
    /**
     * One static config shared by every instance, with video sound disabled and dataFlowAutoStart
     * off.
     */
    private final static KsAdVideoPlayConfig videoConfig =
            new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();

    private KsFeedAd feedAd;

    public KsFeedAdapter(KsFeedAd feedAd) {
        this.feedAd = feedAd;
        this.feedAd.setVideoPlayConfig(videoConfig);
    }

    @Override
    public void show(final Activity activity, final FeedCallback callback) {

        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onShown();
                }
            }

            @Override
            public void onDislikeClicked() {
                if (callback != null) {
                    // A dislike is reported as an error with code 0 and the text onADClosed, since
                    // FeedCallback has no close event.
                    callback.onError(0, "onADClosed");
                }
            }
        });

        // 获取广告View
        View feedView = feedAd.getFeedView(activity);
        // The view is delivered synchronously through onRendered; this adapter never calls
        // onRenderFailed.
        if (callback != null) {
            callback.onRendered(feedView);
        }
    }
}
