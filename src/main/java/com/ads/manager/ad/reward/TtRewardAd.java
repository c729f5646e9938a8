/*
 * Adapts an already loaded TTRewardVideoAd to RewardAd. show registers two SDK listeners, one for
 * playback and one for app downloads, and each passes the events it uses on to the
 * RewardAdCallback. Both listeners are set before showRewardVideoAd is called.
 */
package com.ads.manager.ad.reward;

import android.app.Activity;

import com.ads.manager.AdLog;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardAd extends RewardAd {

    private TTRewardVideoAd ttAd;

    public TtRewardAd(TTRewardVideoAd ttAd) {
        this.ttAd = ttAd;
    }

    @Override
    public void show(Activity activity, final RewardAdCallback callback) {
        // Without a callback nothing is shown: the method returns before it registers listeners or
        // starts playback.
        if (callback == null) {
            return;
        }
        ttAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClose() {
                callback.onClosed();
            }

            @Override
            public void onAdShow() {
                callback.onShown();
            }

            @Override
            public void onAdVideoBarClick() {
                callback.onClicked();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int error, String errorMsg) {
                // Every onRewardVerify call becomes onRewarded. The verify flag, amount, name and
                // error arguments are not passed on.
                callback.onRewarded();
            }

            @Override
            public void onSkippedVideo() {
                //no use
            }

            @Override
            public void onVideoComplete() {
                //no use
            }

            @Override
            public void onVideoError() {
                // The SDK gives no error detail here, so a fixed code of -1 and a fixed message
                // are used.
                callback.onError(-1, "tt reward video [onVideoError]");
            }
        });
        ttAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                //no use
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                //no use
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                //no use
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                //no use
            }

            @Override
            public void onIdle() {
                //no use
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdLog.logDebug("TTRewardVideo", "showRewardVideo, onInstalled %s, %s", fileName, appName);
                // Only the app name reaches the callback; the file name is written to the debug
                // log next to it.
                callback.onInstalled(appName);
            }
        });
        ttAd.showRewardVideoAd(activity);
    }
}
