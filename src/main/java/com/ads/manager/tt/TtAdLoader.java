/*
 * Loads ads through TTAdSdk for the AdProvider interface. The constructor initializes the SDK with
 * AdConfig's context and TT config; init() then creates the TTAdNative and builds one AdSlot per
 * ad kind from the ids AdConfig holds for AdSettings.TT. Each load method passes a stored slot to
 * adNative with a listener that wraps the first returned ad in the matching adapter for the
 * AdCallback, or forwards the SDK's error code and message. Calling a load method before init()
 * throws NullPointerException, since adNative is still null.
 */
package com.ads.manager.tt;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.manager.AdCallback;
import com.ads.manager.AdConfig;
import com.ads.manager.AdLog;
import com.ads.manager.AdProvider;
import com.ads.manager.AdRequest;
import com.ads.manager.ScreenUtil;
import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.ads.manager.ad.banner.BannerAdapter;
import com.ads.manager.ad.banner.TtBannerAdapter;
import com.ads.manager.ad.feed.FeedAdapter;
import com.ads.manager.ad.feed.TtFeedAdapter;
import com.ads.manager.ad.interstitial.InterstitialAdapter;
import com.ads.manager.ad.interstitial.TtInterstitialAdapter;
import com.ads.manager.ad.reward.RewardAd;
import com.ads.manager.ad.reward.TtRewardAd;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.splash.TtSplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.List;

public class TtAdLoader implements AdProvider {

    /**
     * All null until init(), which fills each one that is still unset.
     */
    private AdSlot splashSlot, drawSlot, rewardVideoSlot, feedSlot, bannerSlot, interactionSlot;
    private AdConfig config;
    /**
     * Created once in init() from the SDK's ad manager and then shared by every load method.
     */
    private TTAdNative adNative;

    public TtAdLoader(AdConfig config) {
        this.config = config;

        // The SDK is set up once per loader here, before init() asks TTAdSdk for its ad manager.
        TTAdSdk.init(this.config.getAppContext(), this.config.getTTAdConfig());

    }

    /**
     * One ad of the INFO_DRAW_AD id. The express size is passed as given, with no dp conversion,
     * so a height of 0 reaches the SDK unchanged.
     */
    private AdSlot buildExpressSlot(int w, int h) {
        return new AdSlot.Builder()
                .setCodeId(getAdId(AdType.INFO_DRAW_AD.getIndex()))
                .setSupportDeepLink(true)//是否支持DeepLink
                .setAdCount(1)//请求广告数量
                .setExpressViewAcceptedSize(w, h)//设置信息流的尺寸
                .build();
    }

    /**
     * Reads the id for an AdType index under the TT provider id; unlike the KS loader, the id goes
     * to setCodeId as a string without being parsed into a number.
     */
    private String getAdId(int type) {
        return config.getAdIdFromType(AdSettings.TT.getId(), type);
    }

    /**
     * The OPEN_SCREEN id with a fixed 1080 x 1920 image size, independent of the device screen.
     */
    private AdSlot buildSplashSlot() {
        String splashAdId = getAdId(AdType.OPEN_SCREEN.getIndex());
        AdSlot splashSlot = new AdSlot.Builder()
                .setCodeId(splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Logged once per built slot, which in practice means once per loader, since init() keeps
        // a slot that already exists.
        AdLog.logDebug("TTAdLoader", "build openScreen adId = " + splashAdId);

        return splashSlot;
    }

    /**
     * Asks for two ads of the DRAW_VIDEO_AD id, sized to the full screen width and height.
     */
    private AdSlot buildFeedSlot() {
        float expressViewWidth = ScreenUtil.getScreenWidth(config.getAppContext());
        float expressViewHeight = ScreenUtil.getScreenHeight(config.getAppContext());
        return new AdSlot.Builder()
                .setCodeId(getAdId(AdType.DRAW_VIDEO_AD.getIndex()))
                .setSupportDeepLink(true)//是否支持DeepLink
                .setAdCount(2)//请求广告数量
                .setUserID("user123")//用户id
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望模板广告view的size
                .build();
    }

    /**
     * The REWARD_VIDEO_AD id with a fixed 500 x 500 express size and vertical orientation.
     */
    private AdSlot buildRewardVideoSlot() {
        String rewardAdId = getAdId(AdType.REWARD_VIDEO_AD.getIndex());
        AdSlot rewardVideoSlot = new AdSlot.Builder()
                .setCodeId(rewardAdId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setMediaExtra("media_extra") //用于透传的附加参数
                .setOrientation(TTAdConstant.VERTICAL) //设置期望的视频播放方向
                .build();
        AdLog.logDebug("TTAdLoader", "build tt reward video adId = " + rewardAdId);
        return rewardVideoSlot;
    }

    /**
     * Full screen width by a fixed height of 100 for one BANNER_AD ad, so a screen 1080 wide asks
     * for 1080 x 100.
     */
    private AdSlot buildBannerSlot() {
        float w = ScreenUtil.getScreenWidth(config.getAppContext());
        float h = 100;
        String bannerAdId = getAdId(AdType.BANNER_AD.getIndex());
        return new AdSlot.Builder()
                .setCodeId(bannerAdId)//广告代码位 id
                .setSupportDeepLink(true)//是否支持 DeepLink
                .setAdCount(1)//广告个数
                .setExpressViewAcceptedSize(w, h)//期望模板广告 view 的 size
                .build();
    }

    /**
     * Width is 80% of the screen width and height is 1.5 times that width: a screen 1080 wide
     * gives 864 x 1296 for one INSERT_SCREEN_AD ad.
     */
    private AdSlot buildInteractionSlot() {
        float w = (float) (ScreenUtil.getScreenWidth(config.getAppContext()) * 0.8);
        float h = 3 * w / 2;
        String interactionAdId = getAdId(AdType.INSERT_SCREEN_AD.getIndex());

        return new AdSlot.Builder()
                .setCodeId(interactionAdId) // 广告代码位 id
                .setExpressViewAcceptedSize(w, h)//期望模板广告view的size
                .setSupportDeepLink(true)// 是否支持 DeepLink
                .setAdCount(1)// 请求广告数量
                .build();
    }

    @Override
    public void init() {
        // Each member is built only while still null, so calling init() again keeps the existing
        // native instance and slots instead of rebuilding them.
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(config.getAppContext());
        }
        if (feedSlot == null) {
            feedSlot = buildFeedSlot();
        }
        if (this.rewardVideoSlot == null) {
            this.rewardVideoSlot = buildRewardVideoSlot();
        }
        if (drawSlot == null) {
            // drawSlot is the fallback loadFeed uses when a request gives no positive size.
            drawSlot = buildExpressSlot(305, 0);
        }
        if (splashSlot == null) {
            splashSlot = buildSplashSlot();
        }
        if (bannerSlot == null) {
            bannerSlot = buildBannerSlot();
        }
        if (interactionSlot == null) {
            interactionSlot = buildInteractionSlot();
        }
    }

    @Override
    public void loadBanner(final Activity activity, final ViewGroup viewGroup, final AdCallback<BannerAdapter> callback) {
        // Only the first banner is wrapped in a TtBannerAdapter; the rest of the list is ignored.
        this.adNative.loadBannerExpressAd(bannerSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Banner errors are logged as well as forwarded, while the splash and interstitial
                // listeners only forward them.
                AdLog.logError("TTAdLoader", "loadBannerAd onError code =%d, msg=%s", code, msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is logged and then reported as code -1.
                if (ads == null || ads.isEmpty()) {
                    AdLog.logError("TTAdLoader", "loadBannerAd success,but ads is empty!!");
                    if (callback != null) {
                        callback.onError(-1, "loadBanner success,but ad list is empty");
                    }
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);

                TtBannerAdapter bannerAdapter = new TtBannerAdapter(ad);

                if (callback != null) {
                    callback.onSuccess(bannerAdapter);
                }
            }
        });
    }

    @Override
    public void loadOpenScreen(final Activity activity, final ViewGroup viewGroup, final AdCallback<ExpressListener> callback) {
        // Three outcomes can reach the callback: the SDK's error, a loaded ad, or a timeout
        // reported as -1; a null ad is also reported as -1.
        this.adNative.loadSplashAd(splashSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    if (callback != null) {
                        callback.onError(-1, "request open screen ad is null");
                    }
                    return;
                }
                // The TtSplashAd wrapper is created only if a callback will receive it.
                if (callback != null) {
                    TtSplashAd ttSplashAd = new TtSplashAd(ad);
                    callback.onSuccess(ttSplashAd);
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    callback.onError(-1, "request tt open screen ad timeout");
                }
            }

        });
    }

    @Override
    public void loadInterstitial(final Activity activity, final AdCallback<InterstitialAdapter> callback) {
        this.adNative.loadInteractionExpressAd(interactionSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null or empty list gives code -1; otherwise only the first ad is wrapped in a
                // TtInterstitialAdapter.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onError(-1, "loadInteractionExpressAd onSuccess,but ad list is empty!");
                    }
                    return;
                }

                TTNativeExpressAd ad = list.get(0);

                if (callback != null) {
                    TtInterstitialAdapter interstitialAdapter = new TtInterstitialAdapter(ad);
                    callback.onSuccess(interstitialAdapter);
                }

            }
        });
    }

    @Override
    public void loadRewardVideo(final AdCallback<RewardAd> callback) {
        // A null callback stops the request before it is sent, which is why the listener below can
        // call the callback without null checks.
        if (callback == null) {
            AdLog.logError("TTAdLoader", "loadRewardVideo ,but callback is null");
            return;
        }
        this.adNative.loadRewardVideoAd(rewardVideoSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Success is reported as soon as the ad loads; onRewardVideoCached arrives
                // separately and only writes a debug log.
                TtRewardAd rewardAd = new TtRewardAd(ttRewardVideoAd);
                callback.onSuccess(rewardAd);
            }

            @Override
            public void onRewardVideoCached() {
                AdLog.logDebug("TTAdLoader", "loadRewardVideo onRewardVideoCached");
            }
        });

    }

    @Override
    public void loadFeed(AdRequest request, final AdCallback<FeedAdapter> callback) {
        AdSlot feedSlot = null;
        // A per-request slot is built only when width times height is positive, e.g. 300 x 250
        // gives 75000; a null request or a zero side falls back to drawSlot. Only the sign of the
        // product is tested, so two negative sides also pass.
        if (request != null && request.getHeight() * request.getWidth() > 0) {
            feedSlot = buildExpressSlot(request.getWidth(), request.getHeight());
        }
        this.adNative.loadNativeExpressAd(feedSlot == null ? drawSlot : feedSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback == null) {
                    return;
                }
                callback.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Here a null callback is checked only after the SDK answers, so the request is
                // still sent; an empty or null list is then reported with code -101.
                if (callback == null) {
                    AdLog.logError("TTAdLoader", "loadDrawVideo: onNativeExpressAdLoad,but callback is null");
                    return;
                }

                if (list == null || list.isEmpty()) {
                    callback.onError(-101, "list is empty");
                    return;
                }

                TTNativeExpressAd ad = list.get(0);
                TtFeedAdapter feedAdapter = new TtFeedAdapter(ad);
                callback.onSuccess(feedAdapter);
            }
        });


    }

    @Override
    public AdSettings getAdSettings() {
        return AdSettings.TT;
    }

}
