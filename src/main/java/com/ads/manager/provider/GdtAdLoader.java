/*
 * Loads GDT ads of four kinds: rewarded video, splash, banner and feed. Each position ID is read
 * from AdConfig by the GDT network id and the ad type index. Each load reports its result through
 * the AdCallback passed in. Later events such as clicks, exposure or dismissal go to the banner,
 * feed or splash callback held in a field, installed through the setters (GdtSplashAd.show sets
 * the splash one). Those fields, like bannerView and splashAd, hold one value at a time, so a
 * newer load or setter call replaces the old one. setAdView must come before loadOpenScreen for
 * its view to reach the splash.
 */
package com.ads.manager.provider;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.manager.AdCallback;
import com.ads.manager.AdConfig;
import com.ads.manager.AdLog;
import com.ads.manager.AdProvider;
import com.ads.manager.AdRequest;
import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.ads.manager.ad.banner.BannerAdapter;
import com.ads.manager.ad.banner.BannerCallback;
import com.ads.manager.ad.banner.QqBannerAdapter;
import com.ads.manager.ad.feed.FeedAdapter;
import com.ads.manager.ad.feed.FeedCallback;
import com.ads.manager.ad.feed.QqFeedAdapter;
import com.ads.manager.ad.interstitial.InterstitialAdapter;
import com.ads.manager.ad.reward.GdtRewardAd;
import com.ads.manager.ad.reward.RewardAd;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.splash.ExpressView;
import com.ads.manager.ad.splash.GdtSplashAd;
import com.ads.manager.ad.splash.SplashAdCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtAdLoader implements AdProvider {

    /**
     * Config read for the app context and for every position ID.
     */
    AdConfig adConfig;

    private BannerCallback bannerCallback;

    private FeedCallback nativeCallback;

    /**
     * Set by GdtSplashAd.show; until then the splash listener drops dismiss, click and exposure
     * events.
     */
    private SplashAdCallback splashCallback;

    /**
     * Kept in a field so the listener's onADReceive can wrap the same view; each loadBanner
     * replaces it.
     */
    private UnifiedBannerView bannerView = null;

    private SplashAD splashAd = null;

    /**
     * The host's view, handed to the next splash as its skip view.
     */
    private ExpressView adView;

    public GdtAdLoader(AdConfig adConfig) {
        this.adConfig = adConfig;

        // The SDK is set up with the app context and GDT app id as soon as the loader is built,
        // before any load runs.
        GDTADManager.getInstance().initWith(adConfig.getAppContext(), adConfig.getAppId4GDT());
    }

    @Override
    public AdSettings getAdSettings() {
        return AdSettings.GDT;
    }

    @Override
    public void loadRewardVideo(AdCallback<RewardAd> callback) {
        // creating the ad starts loading; the result arrives through the callback
        AdLog.logDebug("GDTAdLoader", new GdtRewardAd(callback).toString());
    }

    @Override
    public void loadInterstitial(Activity activity, AdCallback<InterstitialAdapter> adCallback) {

    }

    /**
     * Builds the SDK splash with adView as its skip view, which is null if setAdView was never
     * called. Its listener sends load results to callback and later events to splashCallback.
     */
    @Override
    public void loadOpenScreen(Activity activity, ViewGroup viewGroup, final AdCallback<ExpressListener> callback) {
        // 开屏广告拉取超时时长，单位：ms
        int fetchDelay = 5000;

        // 创建开屏广告，并在viewGroup中拉取展示
        splashAd = new SplashAD(activity, adView, getAdId(AdType.OPEN_SCREEN.getIndex()), new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (null != splashCallback) {
                    splashCallback.onDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Load failures go to the load callback, not to splashCallback; a null error is
                // dropped.
                if (null != callback && null != adError) {
                    callback.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                if (null != splashCallback) {
                    splashCallback.onClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                if (null != splashCallback) {
                    splashCallback.onExposed();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (null != callback) {
                    // Success wraps the current splashAd together with this loader, so the
                    // wrapper's show can install splashCallback here.
                    callback.onSuccess(new GdtSplashAd(splashAd, GdtAdLoader.this));
                }
            }
        }, fetchDelay);
        // One call both fetches the ad and places it in viewGroup, limited by the fetchDelay
        // timeout.
        splashAd.fetchAndShowIn(viewGroup);
    }

    @Override
    public void loadBanner(Activity activity, ViewGroup viewGroup,
                           final AdCallback<BannerAdapter> callback) {
        bannerView = new UnifiedBannerView(activity, getAdId(AdType.BANNER_AD.getIndex()), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (null != callback && null != adError) {
                    callback.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                QqBannerAdapter ad = new QqBannerAdapter(bannerView, GdtAdLoader.this);
                if (null != callback) {
                    callback.onSuccess(ad);
                }
            }

            @Override
            public void onADExposure() {
                // Exposure and clicks go to bannerCallback; while it is null, they are dropped.
                if (null != bannerCallback) {
                    bannerCallback.onShown();
                }
            }

            @Override
            public void onADClosed() {
                //no use
            }

            @Override
            public void onADClicked() {
                if (null != bannerCallback) {
                    bannerCallback.onClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
                //no use
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
                //no use
            }
        });
        // The view is added to viewGroup with its fixed size before loadAD, so it is already in
        // the layout while the ad loads.
        viewGroup.addView(bannerView, createBannerLayoutParams(activity));
        bannerView.loadAD();
    }

    @Override
    public void loadFeed(AdRequest request, final AdCallback<FeedAdapter> callback) {
        // Width defaults to 305 and height to ADSize.AUTO_HEIGHT; a request value replaces a
        // default only when it is above zero. For example, a request with width 0 and height 250
        // gives a 305 by 250 ad size, and a null request keeps both defaults.
        int width = 305;
        int height = ADSize.AUTO_HEIGHT;
        if (request != null) {
            int widthTemp = request.getWidth();
            if (widthTemp > 0) {
                width = widthTemp;
            }
            int heightTemp = request.getHeight();
            if (heightTemp > 0) {
                height = heightTemp;
            }
        }
        NativeExpressAD nativeExpressAD = new NativeExpressAD(adConfig.getAppContext(),
                new ADSize(width, height),
                getAdId(AdType.INFO_DRAW_AD.getIndex()),
                //这里只要继承 NativeExpressADListener
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Only the first view in the list is used, matching loadAD(1) below; a
                        // null or empty list is reported as -101.
                        if (null != list && list.size() > 0) {
                            NativeExpressADView expressADView = list.get(0);
                            QqFeedAdapter ad = new QqFeedAdapter(expressADView, GdtAdLoader.this);
                            callback.onSuccess(ad);
                        } else {
                            callback.onError(-101, "list is empty");
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        if (null == nativeCallback) {
                            return;
                        }
                        nativeCallback.onRendered(nativeExpressADView);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        if (null == nativeCallback) {
                            return;
                        }
                        //missing error code
                        nativeCallback.onRenderFailed(nativeExpressADView, 0, "onRenderFail");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        //no use
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        //no use
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        //error code missed
                        if (null == nativeCallback) {
                            return;
                        }
                        // Closing reaches nativeCallback as onError with code 0 and the text
                        // onADClosed.
                        nativeCallback.onError(0, "onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        //no use
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        //no use
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        //no use
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        AdLog.logError("GDTAdLoader", "there is no AD，error code is ->" + adError.getErrorCode());
                        callback.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                });
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void init() {
        //当前没有回调
    }

    /**
     * Resolves a GDT position ID for an AdType index; the splash, banner and feed loads all go
     * through it.
     */
    private String getAdId(int index) {
        return adConfig.getAdIdFromType(AdSettings.GDT.getId(), index);
    }

    /**
     * The banner is the full display width wide and width / 6.4, rounded, high. A 1080 px wide
     * display gives 1080 / 6.4 = 168.75, rounded to 169 px.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * Each setter replaces the single stored callback for its kind. The SDK listeners read the
     * field when an event fires, so the latest setter call wins, even for ads loaded earlier.
     */
    public void setBannerCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    public void setNativeCallback(FeedCallback nativeCallback) {
        this.nativeCallback = nativeCallback;
    }

    public void setSplashCallback(SplashAdCallback callback) {
        splashCallback = callback;
    }

    /**
     * Read only when loadOpenScreen builds the SplashAD, so a later call affects only the next
     * splash.
     */
    public void setAdView(ExpressView adView) {
        this.adView = adView;
    }
}
