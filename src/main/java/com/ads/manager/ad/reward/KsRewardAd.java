/*
 * Adapts an already loaded KsRewardVideoAd to RewardAd. show attaches a listener that turns the
 * SDK's playback events into RewardAdCallback calls, then starts playback in the given activity.
 */
package com.ads.manager.ad.reward;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;

public class KsRewardAd extends RewardAd {

    private KsRewardVideoAd ksAd;

    public KsRewardAd(KsRewardVideoAd ksAd) {
        this.ksAd = ksAd;
    }

    @Override
    public void show(Activity activity, final RewardAdCallback callback) {
        // Playback starts only when the SDK reports the ad as enabled; otherwise a present
        // callback gets code -1 with a fixed message. With a null callback, an enabled ad still
        // plays and its events are dropped.
        if (null != ksAd && ksAd.isAdEnable()) {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (null != callback) {
                        callback.onClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (null != callback) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (null != callback) {
                        // The SDK's extra code goes into the message text, because the callback
                        // takes only one numeric code.
                        callback.onError(code, "msg extra code:" + extra);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    // The reward is reported when the video finishes playing, not from
                    // onRewardVerify, which does nothing.
                    if (null != callback) {
                        callback.onRewarded();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (null != callback) {
                        callback.onShown();
                    }
                }

                @Override
                public void onRewardVerify() {
                    //no use
                }
            });
            ksAd.showRewardVideoAd(activity, null);
        } else {
            if (null != callback) {
                callback.onError(-1, "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
            }
        }
    }
}
