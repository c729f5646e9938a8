package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Starts the app as Android does. Each test is a new process, so the classes that keep the context
 * from their loading get the new activity.
 */
final class TestApp {
    static AppActivity start() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup() so that code run during the activity's creation already sees this
        // activity.
        Field context = Utility.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, controller.get());
        WXManager.context = controller.get();
        return controller.setup().get();
    }

    /** Runs what is left on the main looper and on the engine's thread. */
    static void settle() throws InterruptedException {
        // Two rounds, so that work one thread posts to the other during the first round still
        // runs.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch done = new CountDownLatch(1);
            AppActivity.appActivity.runOnGLThread(done::countDown);
            // The wait result is ignored. If the engine thread stays blocked past 5 seconds,
            // settle returns anyway.
            done.await(5, TimeUnit.SECONDS);
        }
    }

    /** The scripts sent to the engine. */
    static List<String> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }
}
