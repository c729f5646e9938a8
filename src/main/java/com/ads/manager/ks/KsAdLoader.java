/*
 * Loads ads through KsAdSDK's load manager for the AdProvider interface. init() turns the ad ids
 * that AdConfig holds for AdSettings.KS into one KsScene per ad kind, and each load method hands
 * its stored scene to the SDK together with a listener. That listener wraps the first ad the SDK
 * returns in the matching adapter and passes it to the AdCallback, or forwards the SDK's error
 * code and message; a null or empty result becomes an error with a local code. init() has to run
 * before any load, because the scenes stay null until it does.
 */
package com.ads.manager.ks;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ads.manager.AdCallback;
import com.ads.manager.AdConfig;
import com.ads.manager.AdLog;
import com.ads.manager.AdProvider;
import com.ads.manager.AdRequest;
import com.ads.manager.ScreenUtil;
import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.ads.manager.ad.banner.BannerAdapter;
import com.ads.manager.ad.feed.FeedAdapter;
import com.ads.manager.ad.feed.KsFeedAdapter;
import com.ads.manager.ad.interstitial.InterstitialAdapter;
import com.ads.manager.ad.interstitial.KsInterstitialAdapter;
import com.ads.manager.ad.reward.KsRewardAd;
import com.ads.manager.ad.reward.RewardAd;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.splash.KsSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.List;

public class KsAdLoader implements AdProvider {

    private AdConfig config;
    /**
     * Each scene is set only by init(); loadFeed may use a per-request scene for one call without
     * changing feedScene.
     */
    private KsScene rewardVideoScene, feedScene, splashScene, interstitialScene;

    public KsAdLoader(AdConfig config) {
        this.config = config;
    }

    /**
     * Always uses the INFO_DRAW_AD id and asks for one ad, whatever size is passed; width and
     * height arrive in dp and are turned into pixels with the application context from config, so
     * a 300 x 200 request becomes a 300 dp by 200 dp scene.
     */
    private KsScene buildScene(int width, int height) {
        return new KsScene.Builder(Long.parseLong(getAdId(AdType.INFO_DRAW_AD.getIndex())))
                .width(ScreenUtil.dpToPx(config.getAppContext(), width)) // 信息流视频的宽（单位dp）
                .height(ScreenUtil.dpToPx(config.getAppContext(), height)) // 信息流视频的高（单位dp）
                .adNum(1).build();
    }

    /**
     * Looks up the id for an AdType index under the KS provider id; callers pass it to
     * Long.parseLong, which throws NumberFormatException if the id is null or not a decimal
     * number.
     */
    private String getAdId(int type) {
        return config.getAdIdFromType(AdSettings.KS.getId(), type);
    }

    @Override
    public void init() {
        // The reward video and feed scenes ask for exactly one ad; the splash and interstitial
        // scenes leave the count to the builder's default.
        rewardVideoScene = new KsScene.Builder(Long.parseLong(getAdId(AdType.REWARD_VIDEO_AD.getIndex())))
                .adNum(1).build();

        // Default feed scene, 305 dp wide with a height of 0, which loadFeed falls back to
        // whenever a request gives no usable size.
        feedScene = buildScene(305, 0);

        splashScene = new KsScene.Builder(Long.parseLong(getAdId(AdType.OPEN_SCREEN.getIndex())))
                .build();

        interstitialScene = new KsScene.Builder(Long.parseLong(getAdId(AdType.INSERT_SCREEN_AD.getIndex())))
                .build();
    }

    @Override
    public void loadBanner(final Activity activity, final ViewGroup viewGroup, final AdCallback<BannerAdapter> callback) {

    }

    @Override
    public void loadOpenScreen(final Activity activity, final ViewGroup viewGroup, final AdCallback<ExpressListener> callback) {
        KsAdSDK.getLoadManager().loadSplashScreenAd(splashScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A null ad is turned into error code -1, so the load still ends in onError rather
                // than in neither callback.
                if (ksSplashScreenAd == null) {
                    if (callback != null) {
                        callback.onError(-1, "request open screen ad is null");
                    }
                    return;
                }
                KsSplashAd ad = new KsSplashAd(ksSplashScreenAd);
                if (callback != null) {
                    callback.onSuccess(ad);
                }
            }
        });
    }

    @Override
    public void loadInterstitial(final Activity activity, final AdCallback<InterstitialAdapter> callback) {

        KsAdSDK.getLoadManager().loadInterstitialAd(interstitialScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                // Only the first ad is used; a null or empty list maps to code -1, the same code
                // loadOpenScreen uses for a null ad.
                if (adList == null || adList.isEmpty()) {
                    if (callback != null) {
                        callback.onError(-1, "loadInteractionExpressAd onSuccess,but ad list is empty!");
                    }
                    return;
                }

                KsInterstitialAd ad = adList.get(0);
                // The adapter is built only when a callback exists to receive it.
                if (callback != null) {
                    KsInterstitialAdapter adapter = new KsInterstitialAdapter(ad);
                    callback.onSuccess(adapter);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void loadRewardVideo(final AdCallback<RewardAd> callback) {
        KsAdSDK.getLoadManager().loadRewardVideoAd(rewardVideoScene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the other KS listeners, this one logs the SDK error before forwarding it.
                AdLog.logError("KSAdLoader", "loadRewardVideo onError, code =%d,msg=%s", code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // A null or empty list is reported with code -111, distinct from the -1 and -101
                // used elsewhere in this class.
                if (adList == null || adList.isEmpty()) {
                    if (callback != null) {
                        callback.onError(-111, "empty list");
                    }
                    return;
                }

                KsRewardVideoAd ad = adList.get(0);

                KsRewardAd rewardAd = new KsRewardAd(ad);
                if (callback != null) {
                    callback.onSuccess(rewardAd);
                }
            }
        });
    }

    @Override
    public void loadFeed(AdRequest request, final AdCallback<FeedAdapter> callback) {
        // A request-specific scene is built only when width times height is positive, e.g. 300 x
        // 200 gives 60000. A null request or a zero side, e.g. 300 x 0, keeps the scene built in
        // init().
        KsScene feedScene = null;
        if (request != null && request.getHeight() * request.getWidth() > 0) {
            feedScene = buildScene(request.getWidth(), request.getHeight());
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(feedScene == null ? this.feedScene : feedScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                // When several ads arrive, all but the first are dropped; a null or empty list is
                // reported with code -101.
                if (adList != null && adList.size() > 0) {
                    KsFeedAd ksFeedAd = adList.get(0);

                    KsFeedAdapter feedAdapter = new KsFeedAdapter(ksFeedAd);

                    if (callback != null) {
                        callback.onSuccess(feedAdapter);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-101, "load native on success,but list size =0");
                    }
                }
            }
        });
    }

    @Override
    public AdSettings getAdSettings() {
        return AdSettings.KS;
    }

}
