/*
 * Singleton that sends each ad request to one of several ad SDK loaders, chosen by weighted random
 * pick. init stores an AdConfig, starts the KS SDK when a KS app id is set, and calls
 * reloadPlatforms. That registers one AdProvider per available platform, then loadRateConfigs
 * turns each ad type's supported platforms and rates into inclusive number ranges plus a total.
 * Each show or load call picks a platform with pickRandomPlatform and asks that provider to load.
 * It then shows the loaded ad or hands it to the caller's listener. A failed reward video is
 * retried once on the config's base platform, even when that is the platform that just failed.
 */
package com.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.ads.manager.ad.banner.BannerAdapter;
import com.ads.manager.ad.banner.BannerCallback;
import com.ads.manager.ad.feed.FeedAdapter;
import com.ads.manager.ad.feed.FeedCallback;
import com.ads.manager.ad.interstitial.InterstitialAdapter;
import com.ads.manager.ad.interstitial.InterstitialCallback;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.splash.ExpressView;
import com.ads.manager.ad.reward.RewardAdCallback;
import com.ads.manager.ad.reward.RewardAd;
import com.ads.manager.ks.KsAdLoader;
import com.ads.manager.ks.KsSdkInit;
import com.ads.manager.provider.GdtAdLoader;
import com.ads.manager.tt.TtAdLoader;
import com.zhongshi.ad.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class AdManager {
    //每个平台提供的对应的广告对象
    private Map<AdSettings, AdProvider> platformLoaders;

    /**
     * These per-type lists drive the picks. Each is a copy of the config's list with zero-rate
     * platforms removed, and pickRandomPlatform may rotate it in place.
     */
    private List<AdSettings> drawVideoPlatforms;
    private List<AdSettings> rewardVideoPlatforms;
    private List<AdSettings> nativeExpressPlatforms;
    private List<AdSettings> openScreenPlatforms;
    private List<AdSettings> bannerPlatforms;
    private List<AdSettings> interactionPlatforms;
    /**
     * Each slot holds the sum of rates for one ad type and is the upper bound of the random draw.
     * The array is indexed by the local type constants below (0 to 5), not by AdType indices.
     */
    private int[] totalRates;

    /**
     * Local type indices used by totalRates, adTypeName and pickRandomPlatform. getRate and the
     * AdSettings rate getters are keyed by AdType indices instead.
     */
    private final int drawVideoType = 0;
    private final int rewardVideoType = 1;
    private final int nativeExpressType = 2;
    private final int openScreenType = 3;
    private final int bannerType = 4;
    private final int interactionType = 5;

    /**
     * Used to post toasts and result delivery onto the main looper.
     */
    private Handler mainHandler;

    private Random random;

    /**
     * The config is null until init, and reloadPlatforms and loadRateConfigs read it without
     * checks, so both must run after init.
     */
    private AdConfig config;

    /**
     * Each map gives a platform its inclusive [low, high] slice of 1..total for one type. A reload
     * overwrites entries but never removes them; picks only look up platforms still present in the
     * matching list.
     */
    private Map<AdSettings, int[]> drawVideoRates;
    private Map<AdSettings, int[]> rewardVideoRates;
    private Map<AdSettings, int[]> nativeExpressRates;
    private Map<AdSettings, int[]> openScreenRates;
    private Map<AdSettings, int[]> bannerRates;
    private Map<AdSettings, int[]> interactionRates;

    //缓存的视频对象列表
    Map<AdSettings, List<Object>> cachedVideos;

    private AdManager() {
        this.platformLoaders = new HashMap<>();
        this.drawVideoPlatforms = new ArrayList<>();
        this.rewardVideoPlatforms = new ArrayList<>();
        this.nativeExpressPlatforms = new ArrayList<>();
        this.openScreenPlatforms = new ArrayList<>();
        this.bannerPlatforms = new ArrayList<>();
        this.interactionPlatforms = new ArrayList<>();
        this.totalRates = new int[6];
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.drawVideoRates = new HashMap<>();
        this.rewardVideoRates = new HashMap<>();
        this.nativeExpressRates = new HashMap<>();
        this.openScreenRates = new HashMap<>();
        this.bannerRates = new HashMap<>();
        this.interactionRates = new HashMap<>();
        this.cachedVideos = new HashMap<>();
        this.random = new Random();
    }

    //给不同平台按照概率分配对应的区间
    private int assignRateRanges(List<AdSettings> supportAdPlatformList, int adIdx, Map<AdSettings, int[]> rateList, String typeName) {
        // Walks the list in order and asks config for each platform's rate. A negative rate falls
        // back to the platform's local rate for that AdType index, and an unmatched index gives 0.
        // Non-zero rates get consecutive ranges in rateList, and zero-rate platforms are removed
        // from the list passed in, which is why callers hand over a copy. Example: rates 60, 0 and
        // 40 for A, B and C give A [1,60] and C [61,100], remove B, and return 100.
        List<AdSettings> unavailablePlatformList = new ArrayList<>();
        int rangeIndex = 0;
        for (AdSettings adSetting : supportAdPlatformList) {
            int rate = this.config.getRate(adSetting.getId(), adIdx);
            AdLog.logDebug("ADManager", "广告平台：%s, 广告类型：%s, 服务下发的rate=%d", adSetting.getName(), typeName, rate);
            if (rate < 0) {
                if (adIdx == AdType.DRAW_VIDEO_AD.getIndex()) {
                    rate = adSetting.getDrawVideoRate();
                } else if (adIdx == AdType.REWARD_VIDEO_AD.getIndex()) {
                    rate = adSetting.getRewardVideoRate();
                } else if (adIdx == AdType.OPEN_SCREEN.getIndex()) {
                    rate = adSetting.getOpenScreenRate();
                } else if (adIdx == AdType.INFO_DRAW_AD.getIndex()) {
                    rate = adSetting.getInfoDrawRate();
                } else if (adIdx == AdType.BANNER_AD.getIndex()) {
                    rate = adSetting.getBannerRate();
                } else if (adIdx == AdType.INSERT_SCREEN_AD.getIndex()) {
                    rate = adSetting.getInsertScreenRate();
                } else {
                    rate = 0;
                }
            }
            AdLog.logDebug("ADManager", "广告平台：%s, 广告类型：%s, 本地比较后rate=%d", adSetting.getName(), typeName, rate);
            // Zero means the platform is excluded. Removal is deferred until after the loop
            // because removing from the list during this for-each would throw
            // ConcurrentModificationException.
            if (rate == 0) {
                unavailablePlatformList.add(adSetting);
            } else {
                /*
                * 区间值为双闭区间，如：parts=60,区间为(1-60),(61-120),(121-180),(181-240)
                * */
                rangeIndex += rate;
                int[] range = new int[2];
                range[0] = rangeIndex - rate + 1;
                range[1] = rangeIndex;
                //根据index分配区间值
                AdLog.logDebug("ADManager", "广告平台：%s, 广告类型：%s, 本地比较后rate range【%d,%d】", adSetting.getName(), typeName, range[0], range[1]);
                rateList.put(adSetting, range);
            }
        }
        if (unavailablePlatformList.size() > 0) {
            for (AdSettings adSetting : unavailablePlatformList) {
                supportAdPlatformList.remove(adSetting);
            }
        }
        unavailablePlatformList.clear();
        return rangeIndex;
    }

    /**
     * Draws a number in [1, parts], where the ranges lie, and returns the first platform whose
     * range contains it. If none matches, it takes the head of the list and moves it to the tail,
     * so repeated misses cycle through the platforms. Returns null only when the list is empty.
     */
    private AdSettings pickRandomPlatform(int adIdx, List<AdSettings> supportAdPlatformList, Map<AdSettings, int[]> rateList) {
        AdSettings destPlatform = null;
        String adTypeName = adTypeName(adIdx);
        AdLog.logDebug("ADManager", "【start】 calculateRandomPlatform for ad :%s", adTypeName);
        // totalRates is indexed by the local type constant that callers pass as adIdx.
        int parts = totalRates[adIdx];
        int random = 0;
        // nextInt needs a positive bound and draws in [0, parts), so one is added to reach the
        // ranges' [1, parts]. With no rates the draw stays 0 and goes to the fallback below.
        if(parts >= 1) {
            random = this.random.nextInt(parts) + 1;
        }
        // Example: with parts 100, A at [1,60] and C at [61,100], a draw of 73 skips A and returns
        // C.
        for (AdSettings adSetting : supportAdPlatformList) {
            int[] rate = rateList.get(adSetting);
            if (rate == null) continue;
            AdLog.logDebug("ADManager", "calculateRandomPlatform random =%d, rate{%d,%d}", random, rate[0], rate[1]);
            if (rate[0] <= random && random <= rate[1]) {
                destPlatform = adSetting;
                break;
            }
        }
        if (destPlatform != null) {
            AdLog.logDebug("ADManager", "【end】 calculateRandomPlatform for ad :%s, dest platform :%s", adTypeName, destPlatform.getName());
        } else {
            if (supportAdPlatformList.size() > 0) {
                //如果destPlatform 为null,则从队列头部取出一个广告平台，然后插入到尾部（保持支持平台轮询）
                destPlatform = supportAdPlatformList.remove(0);
                AdLog.logError("ADManager", "【end】 calculateRandomPlatform for ad :%s, dest platform is null, then use support platform list top:%s", adTypeName, destPlatform.getName());
                supportAdPlatformList.add(destPlatform);

            } else {
                AdLog.logError("ADManager", "【end】 calculateRandomPlatform for ad :%s, dest platform is null", adTypeName);
            }
        }
        return destPlatform;
    }

    /**
     * 异步请求base reward video
     *
     * @param activity 上下文
     */
    private AdSettings requestBaseRewardVideo(Activity activity, RewardAdCallback callback) {
        // Passing true makes a failure on the base platform report the error instead of requesting
        // the base platform again, so the chain stops here.
        AdLog.logDebug("ADManager", "异步请求base reward video");
        return loadRewardVideoOn(this.config.getBaseRewardVideoPlatform(), activity, callback, true);
    }

    /**
     * Starts the load and returns destPlatform at once, before any result arrives; after a
     * fallback the returned value still names the first platform. It expects reloadPlatforms to
     * have registered a provider for destPlatform. The loading toast, the ad's show call and the
     * error report are all posted through mainHandler.
     */
    private AdSettings loadRewardVideoOn(AdSettings destPlatform, Activity activity, RewardAdCallback callback, boolean specialBasePlatform) {
        AdProvider provider = platformLoaders.get(destPlatform);
        mainHandler.post(() -> {
            showLoadingVideo(activity);
        });
        provider.loadRewardVideo(new AdCallback<RewardAd>() {
            private void showRetryToast(Activity activity) {
                showToast(activity, "视频加载失败，请稍后再试");
            }

            private static void showRewardAd(RewardAd rewardAd, Activity activity, RewardAdCallback callback) {
                rewardAd.show(activity, callback);
            }

            private static void reportError(RewardAdCallback callback, int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(RewardAd rewardAd) {
                mainHandler.post(() -> {
                    showRewardAd(rewardAd, activity, callback);
                });
            }

            @Override
            public void onError(int code, String message) {
                // The retry toast appears on every failure, including just before the
                // base-platform request, which then posts its own loading toast.
                mainHandler.post(() -> {
                    showRetryToast(activity);
                });
                AdSettings baseRewardVideoPlatform = config.getBaseRewardVideoPlatform();
                // specialBasePlatform marks the base attempt, and a null base sends the error
                // straight to the caller. Example: KS fails, so TT (the default base) is requested
                // with true; if TT also fails, callback.onError receives TT's code and message.
                if(specialBasePlatform || baseRewardVideoPlatform == null) {
                    mainHandler.post(() -> {
                        reportError(callback, code, message);
                    });
                } else {
                    // This is called directly from the loader's callback rather than through
                    // mainHandler; the toast it shows is still posted.
                    requestBaseRewardVideo(activity, callback);
                }
            }
        });
        return destPlatform;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, and class
     * initialisation runs only once.
     */
    static class SingletonHolder {
        static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Maps the local type constants to log labels; any other value becomes NONE[n].
     */
    private String adTypeName(int type) {
        String typeName = null;
        if (type == drawVideoType) {
            typeName = "DRAW_VIDEO（Draw视频）";
        } else if (type == rewardVideoType) {
            typeName = "REWARD_VIDEO(激励视频）";
        } else if (type == nativeExpressType) {
            typeName = "NATIVE_EXPRESS(原生广告）";
        } else if (type == openScreenType) {
            typeName = "OPEN_SCREEN（开屏）";
        } else if (type == bannerType) {
            typeName = "BANNER";
        } else if (type == interactionType) {
            typeName = "INTERACTION_EXPRESS(插屏广告）";
        } else {
            typeName = "NONE[" + type + "]";
        }
        return typeName;
    }

    /**
     * Builds a log string, e.g. names A and B give 【A】，【B】，【size=2】. A null or empty list gives
     * 【empty】.
     */
    private String describePlatforms(List<AdSettings> platforms) {
        String desc = "【empty】";
        if (platforms != null && !platforms.isEmpty()) {
            StringBuilder builder = new StringBuilder(32);
            builder.append("【");
            for (AdSettings adSettings : platforms) {
                builder.append(adSettings.getName())
                        .append("】，")
                        .append("【");
            }
            builder.append("size=")
                    .append(platforms.size())
                    .append("】");
            desc = builder.toString();
        }
        return desc;
    }

    private void showLoadingVideo(Activity activity) {
        showToast(activity, "正在加载视频...");
    }

    /**
     * This builds the toast from a View, so the callers here reach it through mainHandler. It
     * shows a white TextView with 40-pixel padding on the half_black_round_bg drawable, centred,
     * for the short duration.
     */
    private void showToast(Context context, String message) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.half_black_round_bg);
        textView.setPadding(40, 40, 40, 40);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * These return the config's live lists; loadRateConfigs copies them before pruning.
     */
    private List<AdSettings> getSupportedDrawVideo() {
        return this.config.getSupportAdPlatform4DrawVideo();
    }

    private List<AdSettings> getSupportedRewardVideo() {
        return this.config.getSupportAdPlatform4RewardVideo();
    }

    private List<AdSettings> getSupportedNativeExpress() {
        return this.config.getSupportAdPlatform4NativeExpress();
    }

    private List<AdSettings> getSupportedOpenScreen() {
        return this.config.getSupportAdPlatform4OpenScreen();
    }

    private List<AdSettings> getSupportedBanner() {
        return this.config.getSupportAdPlatform4Banner();
    }

    private List<AdSettings> getSupportedInteraction() {
        return this.config.getSupportAdPlatform4InteractionExpressAd();
    }

    /**
     * Each picker pairs a local type constant with its own list and range map.
     */
    private AdSettings pickOpenScreenPlatform() {
        return pickRandomPlatform(openScreenType, openScreenPlatforms, openScreenRates);
    }

    private AdSettings pickBannerPlatform() {
        return pickRandomPlatform(bannerType, bannerPlatforms, bannerRates);
    }

    private AdSettings pickInteractionPlatform() {
        return pickRandomPlatform(interactionType, interactionPlatforms, interactionRates);
    }

    private AdSettings pickRewardVideoPlatform() {
        return pickRandomPlatform(rewardVideoType, rewardVideoPlatforms, rewardVideoRates);
    }

    private AdSettings pickNativeExpressPlatform() {
        return pickRandomPlatform(nativeExpressType, nativeExpressPlatforms, nativeExpressRates);
    }

    /**
     * Returns null without calling callback when the reward list is empty, which is also the case
     * before init. Otherwise it returns the picked platform as soon as the load starts.
     */
    public AdSettings loadRewardVideo(Activity activity, RewardAdCallback callback) {
        AdSettings destPlatform = pickRewardVideoPlatform();
        if (destPlatform == null) return null;
        return loadRewardVideoOn(destPlatform, activity, callback, false);
    }

    /**
     * Like the other show methods, this reports an empty open screen list to the listener as
     * error -1. The listener may be null, but only after a GDT provider has been picked, because
     * getAdView is called unconditionally for GDT.
     */
    public void showOpenScreen(Activity activity, ViewGroup adContainer, OpenScreenListener listener) {
        AdSettings destPlatform = pickOpenScreenPlatform();
        if (destPlatform == null) {
            AdLog.logError("ADManager", "当前未给开屏广告配置支持的广告平台");
            if (listener != null) {
                listener.onError(-1, "请确认后台或者本地配置了开屏广告支持的广告平台！");
            }
            return;
        }
        AdProvider provider = platformLoaders.get(destPlatform);
        // Only the GDT loader receives the listener's view, and it gets it before loadOpenScreen
        // is called.
        if (provider instanceof GdtAdLoader) {
            ((GdtAdLoader) provider).setAdView(listener.getAdView());
        }
        // Results are forwarded on whatever thread the provider delivers them, without
        // mainHandler, unlike the reward path.
        provider.loadOpenScreen(activity, adContainer, new AdCallback<ExpressListener>() {
            @Override
            public void onError(int code, String message) {
                AdLog.logError("ADManager", "%s load openScreen fail,code =%d,detail =%s", provider.getAdSettings().getName(), code, message);
                if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onSuccess(ExpressListener expressListener) {
                AdLog.logDebug("ADManager", "%s load openScreen onSuccess", provider.getAdSettings().getName());
                if (listener != null) {
                    listener.onSuccess(expressListener);
                }
            }
        });
    }

    /**
     * Handles an empty list the same way as showOpenScreen. On success the loaded banner is shown
     * in the same container, and the caller's callback, possibly null, is passed on to
     * BannerAdapter.show.
     */
    public void showBanner(Activity activity, ViewGroup adContainer, BannerCallback callback) {
        AdSettings destPlatform = pickBannerPlatform();
        if (destPlatform == null) {
            AdLog.logError("ADManager", "当前未banner配置支持的广告平台");
            if (callback != null) {
                callback.onError(-1, "请确认后台或者本地配置了banner支持的广告平台！");
            }
            return;
        }
        AdProvider provider = platformLoaders.get(destPlatform);
        provider.loadBanner(activity, adContainer, new AdCallback<BannerAdapter>() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(BannerAdapter bannerAd) {
                bannerAd.show(activity, adContainer, callback);
            }
        });
    }

    /**
     * Follows the same pattern as showBanner. Load errors go to callback, and a loaded
     * interstitial is shown with the caller's callback.
     */
    public void showInteractionAd(Activity activity, InterstitialCallback callback) {
        AdSettings destPlatform = pickInteractionPlatform();
        if (destPlatform == null) {
            AdLog.logError("ADManager", "当前未给插屏广告配置支持的广告平台");
            if (callback != null) {
                callback.onError(-1, "请确认后台或者本地配置了插屏广告支持的广告平台！");
            }
            return;
        }
        AdProvider provider = platformLoaders.get(destPlatform);
        provider.loadInterstitial(activity, new AdCallback<InterstitialAdapter>() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(InterstitialAdapter interstitialAd) {
                interstitialAd.show(activity, callback);
            }
        });
    }

    /**
     * Until this runs the platform lists are empty, so the show methods report -1 and
     * loadRewardVideo returns null.
     */
    public void init(Context context, AdConfig config) {
        AdLog.logError("ADManager", "init start");
        this.config = config;
        // The KS SDK is started before reloadPlatforms builds the KS loader; a null KS app id
        // skips both steps.
        if (this.config.getAppId4KS() != null) {//接入了快手
            KsSdkInit.init(context, this.config);
        }
        reloadPlatforms(true);
        AdLog.logError("ADManager", "init end");
    }

    /**
     * Unlike the other entry points, an empty list returns silently without telling expressView. A
     * failure reaches expressView on the main thread as onRenderFailed with code -102 and no view;
     * the provider's code and message are dropped.
     */
    public void loadNativeExpress(AdRequest adRequest, Activity context, FeedCallback expressView) {
        AdSettings destPlatform = pickNativeExpressPlatform();
        if (destPlatform == null) {
            AdLog.logDebug("ADManager", "loadNativeExpress dest platform is null,then return!");
            return;
        }
        AdProvider provider = platformLoaders.get(destPlatform);
        provider.loadFeed(adRequest, new AdCallback<FeedAdapter>() {
            private static void showFeed(FeedAdapter feed, Activity context, FeedCallback expressView) {
                feed.show(context, expressView);
            }

            private static void reportFailure(FeedCallback expressView) {
                if (expressView != null) {
                    expressView.onRenderFailed(null, -102, "load native express failed");
                }
            }

            @Override
            public void onSuccess(FeedAdapter feed) {
                mainHandler.post(() -> {
                    showFeed(feed, context, expressView);
                });
            }

            @Override
            public void onError(int code, String message) {
                mainHandler.post(() -> {
                    reportFailure(expressView);
                });
            }
        });

    }

    /**
     * Replaces every provider, then recomputes the ranges, since getRate may now return different
     * values.
     */
    public void reloadPlatforms(boolean preloadDrawAd) {
        this.platformLoaders.clear();
        if (this.config.getAppId4KS() != null) {//接入了快手
            AdProvider adProvider = new KsAdLoader(this.config);
            adProvider.init();
            this.platformLoaders.put(AdSettings.KS, adProvider);
        }
        AdProvider provider = new TtAdLoader(this.config);
        provider.init();
        this.platformLoaders.put(AdSettings.TT, provider);
        if (this.config.getAppId4GDT() != null) {
            provider = new GdtAdLoader(config);
            provider.init();
            this.platformLoaders.put(AdSettings.GDT, provider);
        }
        loadRateConfigs();
    }

    public AdConfig getConfig() {
        return this.config;
    }

    /**
     * Repeats one pattern per ad type. It clears the manager's list, copies the config's list, and
     * lets assignRateRanges prune zero-rate platforms and fill the range map. It then keeps the
     * pruned copy and stores the total under the local type constant. Native express reads rates
     * under AdType.INFO_DRAW_AD, and interaction reads them under AdType.INSERT_SCREEN_AD.
     */
    public void loadRateConfigs() {
        this.drawVideoPlatforms.clear();
        List<AdSettings> supportAdPlatformList = this.getSupportedDrawVideo();
        // The copy keeps pruning away from the config's own list.
        List<AdSettings> cloneAdPlatformList = new ArrayList<>();
        cloneAdPlatformList.addAll(supportAdPlatformList);
        int parts = this.assignRateRanges(cloneAdPlatformList, AdType.DRAW_VIDEO_AD.getIndex(), drawVideoRates, "Draw Video");
        drawVideoPlatforms.addAll(cloneAdPlatformList);
        AdLog.logDebug("ADManager", "init draw video config:%s,draw video total rate =%d", describePlatforms(drawVideoPlatforms), parts);
        // If every platform has rate 0, all of them are pruned and the total is 0, so picks for
        // this type return null.
        totalRates[drawVideoType] = parts;

        this.rewardVideoPlatforms.clear();
        supportAdPlatformList = this.getSupportedRewardVideo();
        cloneAdPlatformList = new ArrayList<>();
        cloneAdPlatformList.addAll(supportAdPlatformList);
        parts = this.assignRateRanges(cloneAdPlatformList, AdType.REWARD_VIDEO_AD.getIndex(), rewardVideoRates, "Reward Video");
        rewardVideoPlatforms.addAll(cloneAdPlatformList);
        AdLog.logDebug("ADManager", "init reward video config:%s,reward video total rate =%d", describePlatforms(rewardVideoPlatforms), parts);
        totalRates[rewardVideoType] = parts;

        this.nativeExpressPlatforms.clear();
        supportAdPlatformList = this.getSupportedNativeExpress();
        cloneAdPlatformList = new ArrayList<>();
        cloneAdPlatformList.addAll(supportAdPlatformList);
        parts = this.assignRateRanges(cloneAdPlatformList, AdType.INFO_DRAW_AD.getIndex(), nativeExpressRates, "Native Ad");
        totalRates[nativeExpressType] = parts;
        nativeExpressPlatforms.addAll(cloneAdPlatformList);
        AdLog.logDebug("ADManager", "init native express config:%s,native express  total rate =%s", describePlatforms(nativeExpressPlatforms), parts);

        this.openScreenPlatforms.clear();
        supportAdPlatformList = this.getSupportedOpenScreen();
        cloneAdPlatformList = new ArrayList<>();
        cloneAdPlatformList.addAll(supportAdPlatformList);
        parts = this.assignRateRanges(cloneAdPlatformList, AdType.OPEN_SCREEN.getIndex(), openScreenRates, "OpenScreen");
        totalRates[openScreenType] = parts;
        openScreenPlatforms.addAll(cloneAdPlatformList);
        AdLog.logDebug("ADManager", "init open screen config:%s, openScreen total rate =%d", describePlatforms(openScreenPlatforms), parts);

        this.bannerPlatforms.clear();
        supportAdPlatformList = this.getSupportedBanner();
        cloneAdPlatformList = new ArrayList<>();
        cloneAdPlatformList.addAll(supportAdPlatformList);
        parts = this.assignRateRanges(cloneAdPlatformList, AdType.BANNER_AD.getIndex(), bannerRates, "Banner");
        totalRates[bannerType] = parts;
        bannerPlatforms.addAll(cloneAdPlatformList);
        AdLog.logDebug("ADManager", "init banner config:%s, banner total rate =%d", describePlatforms(bannerPlatforms), parts);

        this.interactionPlatforms.clear();
        supportAdPlatformList = this.getSupportedInteraction();
        cloneAdPlatformList = new ArrayList<>();
        cloneAdPlatformList.addAll(supportAdPlatformList);
        parts = this.assignRateRanges(cloneAdPlatformList, AdType.INSERT_SCREEN_AD.getIndex(), interactionRates, "INSERT_SCREEN");
        totalRates[interactionType] = parts;
        interactionPlatforms.addAll(cloneAdPlatformList);
        AdLog.logDebug("ADManager", "init interactionExpress(插屏） config:%s, interactionExpress total rate =%d", describePlatforms(interactionPlatforms), parts);
    }

    /**
     * DrawVideoLoadCallback calls this once a draw-video batch is done.
     */
    public interface LoadFinishedListener {
        void onFinished();
    }

    /**
     * getAdView is read only when the picked provider is GDT; success and error are passed on from
     * the provider as they arrive.
     */
    public interface OpenScreenListener {
        ExpressView getAdView();
        void onSuccess(ExpressListener listener);
        void onError(int code, String msg);
    }

    /**
     * Each instance wraps one provider. pending is an AtomicInteger so several callbacks can share
     * one count. provider, pending and manager must be set before use, while listener may be null.
     */
    static class DrawVideoLoadCallback implements AdCallback<List<Object>> {
        AdProvider provider;
        AtomicInteger pending;
        AdManager.LoadFinishedListener listener;
        AdManager manager;

        @Override
        public void onError(int code, String message) {
            AdLog.logError("ADManager", "prepareLoadDrawVideo onFail, platform=%s,code=%d,message=%s", provider.getAdSettings().getName(), code, message);
            // Failures only count down. With pending 2 and both loads failing, the second failure
            // reaches 0 and fires onFinished.
            if (pending.decrementAndGet() == 0 && listener != null) {
                listener.onFinished();
            }
        }

        @Override
        public void onSuccess(List<Object> objectList) {
            // The platform's list is created on its first success; later successes append to it.
            List<Object> cache = manager.cachedVideos.get(provider.getAdSettings());
            if (cache == null) {
                cache = new ArrayList<>();
                manager.cachedVideos.put(provider.getAdSettings(), cache);
            }
            cache.addAll(objectList);
            AdLog.logDebug("ADManager", "prepareLoadDrawVideo onSuccess, platform=%s, videoSize=%d", provider.getAdSettings(), objectList.size());
            // The first success ends the wait by setting pending to 0. Later successes find it at 0
            // and later failures take it below 0, so neither fires onFinished again.
            if(pending.getAndSet(0) > 0 && listener != null) {
                listener.onFinished();
            }
        }
    }
}
