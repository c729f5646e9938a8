/*
 * Starts the engine's activity, then keeps it in a static field and reads the channel from the
 * manifest meta-data. After that it registers with WeChat through WXManager and initializes
 * GaodeManager and DuoyouManager, in that order. On destroy, GaodeManager is released before the
 * engine's own teardown.
 */
package org.cocos2dx.javascript;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The program's start: the engine's activity, which sets up the channel, WeChat, location, the task
 * wall and the OAID.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the managers below run, so code that reaches the activity through this
        // field finds it set.
        appActivity = this;
        try {
            // If the package is not found, only the stack trace is printed, and the channel keeps
            // its earlier value.
            ChannelSDK.channel = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        WXManager.getInstance().regToWx();
        GaodeManager.getInstance().init(this);
        DuoyouManager.getInstance().init(getApplication());
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the activity is still whole.
        GaodeManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
