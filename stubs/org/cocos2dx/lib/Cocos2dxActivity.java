/* Stand-in for the game engine's activity (the engine is not rebuilt here): it keeps the running
 * activity for getContext and runs engine tasks on one thread of the engine's own. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor();

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable task) {
        // Cocos runs these on its GL thread instead.
        glThread.execute(task);
    }
}
