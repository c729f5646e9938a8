/*
 * Tests the ad manager with a configurable AdConfig subclass and a recorder that logs every
 * callback as a string. It checks each ad kind on each platform it supports, how a platform is
 * chosen from server rates and local weights, the fallback after a failed reward load and the
 * error codes when nothing can load. The manager is one shared instance, so every test calls init
 * with its own config, and setUp puts a fresh Random into it by reflection. draws pins the random
 * values, idle runs pending main-thread work, and toasts reads the text of each toast shown.
 */
package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.ads.manager.ad.banner.BannerCallback;
import com.ads.manager.ad.feed.FeedCallback;
import com.ads.manager.ad.interstitial.InterstitialCallback;
import com.ads.manager.ad.reward.GdtRewardAd;
import com.ads.manager.ad.reward.RewardAdCallback;
import com.ads.manager.ad.reward.RewardAd;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.splash.ExpressView;
import com.ads.manager.ad.splash.SplashAdCallback;
import com.ads.manager.provider.GdtAdLoader;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The same instance in every test; each test calls init again to install its own config.
     */
    private final AdManager manager = AdManager.getInstance();
    private Activity activity;
    private FrameLayout container;
    private final Recorder recorder = new Recorder();

    /** An app's config: the given platforms for every ad type; server rates and ad ids may be set per platform. */
    static class Config extends AdConfig {
        /**
         * A platform without an entry gives -1 from getRate.
         */
        final Map<AdSettings, Integer> rates = new HashMap<>();
        /**
         * A platform without an entry gets the id built from its platform id, "00" and the ad
         * type.
         */
        final Map<AdSettings, String> ids = new HashMap<>();
        /**
         * Returned as the base reward video platform; the fallback test depends on this being TT.
         */
        AdSettings base = AdSettings.TT;

        Config(AdSettings... platforms) {
            List<AdSettings> list = Arrays.asList(platforms);
            configSupportAdPlatforms4RewardVideo(list);
            configSupportAdPlatforms4OpenScreen(list);
            configSupportAdPlatforms4Banner(list);
            configSupportAdPlatforms4InteractionExpressAd(list);
            configSupportAdPlatforms4NativeExpress(list);
        }

        /**
         * Maps an id back to its constant by scanning the enum. An unknown id throws, so a bad id
         * fails the test at once.
         */
        private static AdSettings platform(int id) {
            for (AdSettings settings : AdSettings.values()) {
                if (settings.getId() == id) {
                    return settings;
                }
            }
            throw new IllegalArgumentException("platform " + id);
        }

        public android.content.Context getAppContext() {
            return RuntimeEnvironment.getApplication();
        }

        public TTAdConfig getTTAdConfig() {
            return new TTAdConfig.Builder().appId("5000001").appName("test").build();
        }

        public String getAppId4KS() {
            return "600001";
        }

        public String getAppId4GDT() {
            return "1100000001";
        }

        public String getAppName() {
            return "test";
        }

        public int getRate(int platformId, int adIndex) {
            return rates.getOrDefault(platform(platformId), -1);
        }

        public String getAdIdFromType(int platformId, int adType) {
            // For example, KS (id 2) with ad type 1 gives "2001" unless an id was put for KS.
            return ids.getOrDefault(platform(platformId), platformId + "00" + adType);
        }

        protected AdSettings getBaseRewardVideoPlatform() {
            return base;
        }
    }

    /**
     * Implements every callback interface so that one object can be passed to any ad call. Errors
     * keep only their code, so assertions compare plain string lists.
     */
    static class Recorder implements RewardAdCallback, SplashAdCallback, BannerCallback, InterstitialCallback, FeedCallback {
        final List<String> events = new ArrayList<>();

        public void onClosed() { events.add("closed"); }
        public void onShown() { events.add("shown"); }
        public void onClicked() { events.add("clicked"); }
        public void onRewarded() { events.add("rewarded"); }
        public void onInstalled(String name) { events.add("installed"); }
        public void onError(int code, String message) { events.add("error " + code); }
        public void onAdReady(AdSettings settings, Object view) { events.add("ready " + settings.getName()); }
        public void onDismissed() { events.add("dismissed"); }
        public void onExposed() { events.add("exposed"); }
        public void onSkipped() { events.add("skipped"); }
        public void onRendered(View view) { events.add("rendered"); }
        public void onRenderFailed(View view, int code, String msg) { events.add("render failed " + code); }
    }

    @Before
    public void setUp() throws Exception {
        // Replaces any pinned sequence a previous test left in the shared manager.
        setRandom(new Random());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private void idle() {
        // Runs only the tasks that are due now; tests that need delayed tasks use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setRandom(Random random) throws Exception {
        // The field is found by name, so renaming AdManager's random field breaks these tests.
        Field field = AdManager.class.getDeclaredField("random");
        field.setAccessible(true);
        field.set(manager, random);
    }

    /** What Random.nextInt gives AdManager next, in order: a pinned k is the draw k + 1. */
    private void draws(Integer... values) throws Exception {
        // Values are used in call order; asking for more than were given makes remove throw.
        LinkedList<Integer> queue = new LinkedList<>(Arrays.asList(values));
        setRandom(new Random() {
            @Override
            public int nextInt(int bound) {
                // Each pinned value must be below the bound the manager asks for, or the test
                // fails here.
                assertTrue(queue.peek() < bound);
                return queue.remove();
            }
        });
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Assumes each toast uses makeText's default view, whose view is a TextView.
            texts.add(((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    @Test
    public void rewardVideoShowsOnEachNetworkWithTheLoadingToast() {
        // Each platform is configured alone, so it is the only one that can be picked.
        for (AdSettings platform : AdSettings.values()) {
            recorder.events.clear();
            manager.init(activity, new Config(platform));
            // loadRewardVideo returns the platform it chose.
            assertEquals(platform, manager.loadRewardVideo(activity, recorder));
            idle();
            assertEquals(platform.getName(), Arrays.asList("shown", "rewarded", "closed"), recorder.events);
        }
        // Checked once after the loop, because the list of shown toasts keeps growing across the
        // platforms.
        assertTrue(toasts().contains("正在加载视频..."));
    }

    @Test
    public void openScreenHandsTtAndKsViewsToTheHostAndShowsGdtInTheContainer() {
        // TT and KS report ready with their platform name and leave placing the view to the host.
        for (AdSettings platform : new AdSettings[]{AdSettings.TT, AdSettings.KS}) {
            recorder.events.clear();
            manager.init(activity, new Config(platform));
            manager.showOpenScreen(activity, container, openScreenListener(null));
            idle();
            assertEquals(Arrays.asList("ready " + platform.getName()), recorder.events);
        }
        recorder.events.clear();
        // GDT takes this view as its skip view, so clicking it ends the splash.
        ExpressView skip = new ExpressView(activity);
        manager.init(activity, new Config(AdSettings.GDT));
        manager.showOpenScreen(activity, container, openScreenListener(skip));
        idle();
        // GDT places the splash in the container itself.
        assertEquals(1, container.getChildCount());
        skip.performClick();
        assertEquals(Arrays.asList("exposed", "dismissed"), recorder.events);
        // The dismissal takes the splash out of the container again.
        assertEquals(0, container.getChildCount());
    }

    private AdManager.OpenScreenListener openScreenListener(ExpressView adView) {
        return new AdManager.OpenScreenListener() {
            public ExpressView getAdView() { return adView; }
            public void onSuccess(ExpressListener listener) { listener.show(activity, recorder); }
            public void onError(int code, String msg) { recorder.onError(code, msg); }
        };
    }

    @Test
    public void bannerShowsInTheContainerOnTtAndGdt() {
        for (AdSettings platform : new AdSettings[]{AdSettings.TT, AdSettings.GDT}) {
            recorder.events.clear();
            // Cleared each round, so the child count reflects only this platform's banner.
            container.removeAllViews();
            manager.init(activity, new Config(platform));
            manager.showBanner(activity, container, recorder);
            idle();
            assertEquals(platform.getName(), 1, container.getChildCount());
            assertEquals(platform.getName(), Arrays.asList("shown"), recorder.events);
        }
    }

    @Test
    public void interstitialShowsAndClosesOnTtAndKs() {
        for (AdSettings platform : new AdSettings[]{AdSettings.TT, AdSettings.KS}) {
            recorder.events.clear();
            manager.init(activity, new Config(platform));
            manager.showInteractionAd(activity, recorder);
            idle();
            assertEquals(platform.getName(), Arrays.asList("shown", "closed"), recorder.events);
        }
    }

    @Test
    public void nativeExpressRendersOnEachNetwork() {
        // One request of 300 by 200 serves every platform.
        AdRequest request = new AdRequest(AdType.INFO_DRAW_AD);
        request.setWidth(300);
        request.setHeight(200);
        for (AdSettings platform : AdSettings.values()) {
            recorder.events.clear();
            manager.init(activity, new Config(platform));
            manager.loadNativeExpress(request, activity, recorder);
            idle();
            assertEquals(platform.getName(), Arrays.asList("rendered"), recorder.events);
        }
    }

    @Test
    public void eachPlatformIsPickedForTheDrawsOfItsRangeFromServerRatesLocalWeightsAndZero() throws Exception {
        Config config = new Config(AdSettings.TT, AdSettings.KS, AdSettings.GDT);
        // With rates 3, 0 and 1, the pinned values 0 to 3 act as draws 1 to 4. Draws 1 to 3 land
        // in TT's range and draw 4 in GDT's.
        config.rates.put(AdSettings.TT, 3);
        config.rates.put(AdSettings.KS, 0);
        config.rates.put(AdSettings.GDT, 1);
        manager.init(activity, config);
        // TT holds [1, 3] and GDT [4, 4]; KS's 0 drops it.
        draws(0, 1, 2, 3);
        assertEquals(Arrays.asList(AdSettings.TT, AdSettings.TT, AdSettings.TT, AdSettings.GDT), rewardPicks(4));

        // No server rates: KS [1, 10], TT [11, 20] and GDT [21, 30] from their local weights.
        manager.init(activity, new Config(AdSettings.KS, AdSettings.TT, AdSettings.GDT));
        // Each pair hits both ends of one 10-wide range: 0 and 9 are draws 1 and 10 (KS), 10 and
        // 19 are 11 and 20 (TT), and 20 and 29 are 21 and 30 (GDT). The ranges follow the config's
        // order, not the enum's.
        draws(0, 9, 10, 19, 20, 29);
        assertEquals(Arrays.asList(AdSettings.KS, AdSettings.KS, AdSettings.TT, AdSettings.TT,
                AdSettings.GDT, AdSettings.GDT), rewardPicks(6));
    }

    private List<AdSettings> rewardPicks(int count) {
        List<AdSettings> picks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A null callback is enough, since only the returned platform is checked.
            picks.add(manager.loadRewardVideo(activity, null));
        }
        return picks;
    }

    @Test
    public void aFailedRewardLoadFallsBackOnceToTheBasePlatformThenReportsTheError() {
        Config config = new Config(AdSettings.KS);
        // The id "0" is expected to make the KS load fail, so the ad comes from the base platform
        // TT with its default id.
        config.ids.put(AdSettings.KS, "0");
        manager.init(activity, config);
        manager.loadRewardVideo(activity, recorder);
        idle();
        assertEquals(Arrays.asList("shown", "rewarded", "closed"), recorder.events);
        // The toasts show the sequence: loading, the failure, then loading again for the retry on
        // TT.
        assertEquals(Arrays.asList("正在加载视频...", "视频加载失败，请稍后再试", "正在加载视频..."), toasts());

        recorder.events.clear();
        // An empty TT id makes the fallback load fail as well.
        config.ids.put(AdSettings.TT, "");
        manager.reloadPlatforms(false);
        manager.loadRewardVideo(activity, recorder);
        // Advances the clock by one second instead of calling idle, so tasks posted with a delay
        // inside that second also run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Only one error reaches the callback after the base platform fails too.
        assertEquals(Arrays.asList("error 404"), recorder.events);
    }

    @Test
    public void aGdtErrorAfterTheShowReachesTheShowCallbackAndNotTheLoad() {
        Config config = new Config(AdSettings.GDT);
        manager.init(activity, config);
        List<Object> loads = new ArrayList<>();
        // Loads through GdtAdLoader directly, without the manager's pick, to get the GdtRewardAd
        // object itself.
        new GdtAdLoader(config).loadRewardVideo(new AdCallback<RewardAd>() {
            public void onSuccess(RewardAd ad) { loads.add(ad); }
            public void onError(int code, String message) { loads.add("error " + code); }
        });
        idle();
        GdtRewardAd ad = (GdtRewardAd) loads.get(0);
        ad.show(activity, recorder);
        // An error after show must go to the show callback only, so loads stays at one entry.
        ad.onError(new AdError(5013, "the video failed to play"));
        assertEquals(1, loads.size());
        // The error comes after the full shown, rewarded, closed run.
        assertEquals(Arrays.asList("shown", "rewarded", "closed", "error 5013"), recorder.events);
    }

    @Test
    public void noPlatformReportsMinusOneAndAFailedNativeLoadReportsMinus102() {
        // No platform is set for any ad type; only native express then gets TT, with an empty id.
        Config config = new Config();
        config.ids.put(AdSettings.TT, "");
        config.configSupportAdPlatforms4NativeExpress(Arrays.asList(AdSettings.TT));
        manager.init(activity, config);
        manager.showBanner(activity, container, recorder);
        manager.showInteractionAd(activity, recorder);
        manager.showOpenScreen(activity, container, openScreenListener(null));
        // A null request is passed for native express.
        manager.loadNativeExpress(null, activity, recorder);
        idle();
        // Banner, interstitial and open screen each report -1 to onError, while the failed native
        // load comes as render failed -102.
        assertEquals(Arrays.asList("error -1", "error -1", "error -1", "render failed -102"), recorder.events);
    }
}
