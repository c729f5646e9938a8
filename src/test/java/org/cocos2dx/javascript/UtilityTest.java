/*
 * Checks Utility's bridges from the game script to Android under Robolectric, each test with a
 * freshly started AppActivity. Device data are set through Robolectric's shadows and system
 * settings before the call, and work handed to the main looper or the engine's thread is run by
 * TestApp.settle before the checks. Two nested shadows fill in for services the test device lacks:
 * GeocodingService answers every location with one shared address, and Web records what a page
 * posts instead of loading it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    /**
     * The test application's context, used for system services that are not read through the
     * activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void callJavaScriptReachesTheEngine() throws Exception {
        AppActivity activity = TestApp.start();
        CountDownLatch engineBusy = new CountDownLatch(1);
        // Blocks the engine's thread until released, so any script queued behind this task cannot
        // run yet.
        activity.runOnGLThread(() -> {
            try {
                engineBusy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        Utility.callJavaScript("cc.log('hi')");
        // Nothing is logged while the engine is busy, which shows that callJavaScript queues the
        // script on the engine's thread instead of running it on the caller's.
        assertTrue(TestApp.scripts().isEmpty());
        engineBusy.countDown();
        TestApp.settle();
        assertEquals(Collections.singletonList("cc.log('hi')"), TestApp.scripts());
    }

    @Test
    public void copyToClipboard() throws Exception {
        AppActivity activity = TestApp.start();
        Utility.copyToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        AppActivity activity = TestApp.start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // Without this permission getIMEI is expected to give an empty string, as the last check
        // of this test shows.
        telephony.setReadPhoneStatePermission(true);
        telephony.setDeviceId("861234567890123");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        // getMac is expected to report the MAC of this connection info on the application's
        // WifiManager.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ShadowBuild.setBrand("brand");
        ShadowBuild.setModel("model");
        ShadowBuild.setVersionRelease("15");

        assertEquals("a1b2c3", Utility.getAndroidId());
        assertEquals("861234567890123", Utility.getIMEI());
        assertEquals("02:11:22:33:44:55", Utility.getMac());
        assertEquals("brand", Utility.getDeviceBrand());
        assertEquals("model", Utility.getPhoneModel());
        assertEquals("15", Utility.getSystemVersion());
        // The test sets none of these three values; they are expected to come from the app itself.
        assertEquals("org.cocos2dx.javascript", Utility.getPackageName());
        assertEquals("1.0.0", Utility.getVersionName());
        assertEquals("platXW", Utility.getPlatform());

        // Revoking the permission gives an empty IMEI rather than an error.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("", Utility.getIMEI());
    }

    @Test
    public void getChannelFromTheManifest() throws Exception {
        TestApp.start();
        // The channel comes from the manifest; it is the same "official" that the task wall is
        // initialised with.
        assertEquals("official", Utility.getChannel());
    }

    /** Plays the geocoding service: every location is at its address. */
    @Implements(Geocoder.class)
    public static class GeocodingService {
        /**
         * One address shared by every lookup; the location test fills in its areas before the
         * start reads them.
         */
        static final Address address = new Address(Locale.CHINA);

        @Implementation
        protected static boolean isPresent() {
            // Geocoder.isPresent is forced to true, so code that checks it goes on to the lookup.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; the list always holds the one shared
            // address.
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocodingService.class)
    public void getLocationInfoAfterAFixAndAfterAFailedFix() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // getProviders(true) lists only enabled providers, so GPS must be enabled before its last
        // known fix can be seen.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GeocodingService.address.setAdminArea("浙江省");
        GeocodingService.address.setLocality("杭州市");
        GeocodingService.address.setSubLocality("西湖区");
        // The fix and the address are both in place before the start, and getLocationInfo right
        // after the start is expected to carry their areas.
        TestApp.start();
        JSONObject location = new JSONObject(Utility.getLocationInfo());
        assertEquals("浙江省", location.getString("province"));
        assertEquals("杭州市", location.getString("city"));
        assertEquals("西湖区", location.getString("district"));

        // With no last known fix, the next lookup fails with error code 12, "no location fix".
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // startLocation calls the listener at once, so the failure has been handled before the
        // next line runs.
        GaodeManager.getInstance().mLocationClient.startLocation();
        // A failed fix is expected to leave the last good province, city and district in place.
        assertEquals(location.toString(), new JSONObject(Utility.getLocationInfo()).toString());
        // The failure is expected to be logged under "==AmapError", with its code.
        assertTrue(ShadowLog.getLogsForTag("==AmapError").get(0).msg.contains("ErrCode:12"));
    }

    @Test
    public void getOAIDFromTheDevice() throws Exception {
        // Cleared first, so a non-empty OAID afterwards must have been obtained during the start.
        DuoyouManager.oaidStr = "";
        TestApp.start();
        assertFalse(Utility.getOAID().isEmpty());
    }

    /** Plays the web: keeps what a page posts. */
    @Implements(WebView.class)
    public static class Web extends ShadowWebView {
        /**
         * Static, so the test can read what the page's WebView posted once the activity has been
         * built.
         */
        static String url;
        static String posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            Web.url = url;
            // The body is decoded as UTF-8 so that it compares directly with the parameter string
            // given to openKefu.
            posted = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = Web.class)
    public void openKefuShowsTheTitleAndPostsTheParametersToTheUrl() throws Exception {
        TestApp.start();
        Utility.openKefu("客服", "https://feedback.example/page", "uid=7&token=t");
        TestApp.settle();
        // Robolectric records started activities without creating them, so the page is built by
        // hand from the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TuXiaoChaoFeedbackActivity.class.getName(), started.getComponent().getClassName());
        TuXiaoChaoFeedbackActivity page = Robolectric.buildActivity(TuXiaoChaoFeedbackActivity.class, started).setup().get();
        assertEquals("客服", page.getTitle().toString());
        assertEquals("https://feedback.example/page", Web.url);
        // The page is expected to show the given title and to post the parameters, unchanged, as
        // the body sent to the given URL.
        assertEquals("uid=7&token=t", Web.posted);
    }

    @Test
    public void sendEventInfoReachesAnalytics() throws Exception {
        TestApp.start();
        Utility.sendEventInfo("level_up", "{\"level\":3}");
        TestApp.settle();
        // The JSON argument is expected to reach analytics as a map, which prints as {level=3}.
        assertEquals("onEventObject level_up {level=3}", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
    }

    @Test
    public void setOpenAdState() throws Exception {
        AppActivity activity = TestApp.start();
        Utility.setOpenAdState(true);
        // The flag is expected to be stored in the "localData" preferences under OPENSCREENAD.
        assertTrue(activity.getSharedPreferences("localData", Context.MODE_PRIVATE).getBoolean("OPENSCREENAD", false));
    }

    @Test
    public void showHaoPingDialogOpensTheStoreOrSaysThereIsNone() throws Exception {
        TestApp.start();
        Utility.showHaoPingDialog();
        TestApp.settle();
        // No activity answers the market intent yet, so the no-store toast is expected.
        assertEquals("未安装应用商店", ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.cocos2dx.javascript"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.store";
        store.activityInfo.name = "com.store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        Utility.showHaoPingDialog();
        TestApp.settle();
        assertEquals(market.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }
}
