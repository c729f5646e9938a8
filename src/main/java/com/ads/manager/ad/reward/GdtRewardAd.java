/*
 * Wraps one GDT rewarded video. The constructor looks up the reward position ID from the shared
 * AdManager config, creates the SDK ad with this object as its listener, and starts loading. The
 * SDK then calls back into this object. Load results reach the AdCallback, and once show has
 * stored a RewardAdCallback, playback events reach that instead. The loaded flag joins the two
 * phases: onADLoad sets it and show uses it up.
 */
package com.ads.manager.ad.reward;

import android.app.Activity;

import com.ads.manager.AdCallback;
import com.ads.manager.AdConfig;
import com.ads.manager.AdManager;
import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GdtRewardAd extends RewardAd implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAd;

    /**
     * Set by onADLoad and cleared by each successful show, so one load allows one showAD. A second
     * show without a new load reports error 100.
     */
    private boolean loaded = false;

    private RewardAdCallback callback;

    private AdCallback<RewardAd> adCallback;

    public GdtRewardAd(AdCallback<RewardAd> callback) {
        this.adCallback = callback;
        AdConfig config = AdManager.getInstance().getConfig();
        // The position ID comes from the config, keyed by the GDT network id and the reward-video
        // type index.
        String posId = config.getAdIdFromType(AdSettings.GDT.getId(), AdType.REWARD_VIDEO_AD.getIndex());
        rewardVideoAd = new RewardVideoAD(config.getAppContext(), posId, this);
        // Loading starts in the constructor. onADLoad then passes this object to
        // adCallback.onSuccess, and onError before a show passes the error to adCallback.
        rewardVideoAd.loadAD();
    }

    @Override
    public void show(Activity activity, final RewardAdCallback callback) {
        if (callback == null) {
            return;
        }
        // Stored for the later SDK events (click, close, reward, error). Each show replaces it.
        this.callback = callback;
        // Both a created SDK ad and a finished load are needed; otherwise the show callback gets
        // code 100 straight away.
        if (null != rewardVideoAd && loaded) {
            rewardVideoAd.showAD();
            loaded = false;
        } else {
            callback.onError(100, "guangdiantong load ad error");
        }
    }

    @Override
    public void onADClick() {
        if (this.callback == null) {
            return;
        }
        callback.onClicked();
    }

    @Override
    public void onADClose() {
        if (this.callback == null) {
            return;
        }
        callback.onClosed();
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADLoad() {
        loaded = true;
        // Passes this object itself to the loader's callback, so the caller later calls show on
        // the same instance that receives the SDK events.
        adCallback.onSuccess(this);
    }

    @Override
    public void onADShow() {
        if (this.callback == null) {
            return;
        }
        callback.onShown();
    }

    /**
     * Errors go to the load callback until show is called, and to the show callback after that.
     */
    @Override
    public void onError(AdError adError) {
        if (this.callback != null) {
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
            return;
        }
        if (this.adCallback == null) {
            return;
        }
        adCallback.onError(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onReward() {
        if (this.callback == null) {
            return;
        }
        callback.onRewarded();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoComplete() {
    }
}
