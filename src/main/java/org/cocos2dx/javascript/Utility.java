/*
 * Exposes static helpers that the JavaScript side of a Cocos2d-x game can call, plus one path back
 * into it: callJavaScript queues a script for evaluation on the GL thread. Most getters return
 * device, build, channel or location values, either directly or by delegating to Util, ChannelSDK,
 * GaodeManager or DuoyouManager, using the single Context cached in a static field. Methods that
 * open a screen, send an event or show a dialog post that work to AppActivity.appActivity's UI
 * thread, so they return before the work runs.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Utility {
    /**
     * Read once when the class is initialised, so every method that uses it works with whatever
     * AppActivity.getContext() returned at that moment; callJavaScript instead reads the context
     * again on each call.
     */
    private static Context context = AppActivity.getContext();

    public Utility() {
    }

    public static void callJavaScript(final String script) {
        ((AppActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
    }

    public static String getAndroidId() {
        return Util.getAndroidID(context);
    }

    public static String getChannel() {
        Log.i("==getChannel=", ChannelSDK.channel);
        return ChannelSDK.channel;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static String getIMEI() {
        return Util.getIMEI(context);
    }

    public static String getLocationInfo() {
        // Key order in the resulting JSON follows HashMap iteration and is not fixed, so the
        // caller should read province, city and district by name.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("province", GaodeManager.province);
        maps.put("city", GaodeManager.city);
        maps.put("district", GaodeManager.district);

        JSONObject jo = new JSONObject(maps);
        Log.d("==getLocationInfo",jo.toString());
        return jo.toString();
    }

    public static String getMac() {
        return Util.getWLANMACAddress(context);
    }

    public static String getOAID() {
        return DuoyouManager.oaidStr;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    public static String getPlatform() {
        Log.i("==getPlatform=", "platXW");
        return "platXW";
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getVersionName() {
        return Util.getVersionName(context);
    }

    public static void openKefu(final String title, final String url, final String openParams) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The three static fields are assigned before startActivity so the feedback screen
                // already has them when it starts.
                TuXiaoChaoFeedbackActivity.url = url;
                TuXiaoChaoFeedbackActivity.title = title;
                TuXiaoChaoFeedbackActivity.openParams = openParams;
                context.startActivity(new Intent(context, TuXiaoChaoFeedbackActivity.class));
            }
        });

    }

    public static void sendEventInfo(final String eventId, final String eventObject) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so the event is sent after sendEventInfo returns.
                UMengTongji.getInstance().sendEventObject(eventId, eventObject);
            }
        });
    }

    public static void setOpenAdState(boolean b) {
        Util.saveLocalDataB(context, "OPENSCREENAD", b);
    }

    public static void showHaoPingDialog() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showAppStoreEvaluateDialog(context);
            }
        });
    }
}
