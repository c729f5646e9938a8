/*
 * Provides static helpers that read the Android id, IMEI, WLAN MAC address and version name, and
 * save a flag to the localData preferences. They also open the app's store page, compress a bitmap
 * to JPEG bytes and convert dp to pixels. Each helper takes the caller's context or bitmap and
 * keeps no state of its own.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Device and app information, local storage and small conversions for the bridge and the dialogs.
 */
public class Util {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * "" where the system refuses the IMEI.
     */
    public static String getIMEI(Context context) {
        // Without the phone permission, getDeviceId raises SecurityException, which is mapped to
        // "" just like a null id.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getWLANMACAddress(Context context) {
        // The Wi-Fi service is fetched from the application context rather than the caller's
        // context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getMacAddress();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void saveLocalDataB(Context context, String key, boolean value) {
        // apply writes to disk in the background, while the new value can be read from the
        // preferences at once.
        context.getSharedPreferences("localData", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Opens this app's page in the installed app store; with none installed, a toast says so.
     */
    public static void showAppStoreEvaluateDialog(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The new-task flag lets a context that is not an activity start the store.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first means startActivity is never called when no store app can
        // take the intent, and the toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "未安装应用商店", Toast.LENGTH_SHORT).show();
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Uses quality 85 of 100. The stream holds the bytes once compress returns, so reading
        // them after recycle still works.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (needRecycle) {
            // Frees the bitmap's pixels, so the caller must not use bmp again when needRecycle is
            // true.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, plus 0.5 is 11.0, which gives 11.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
