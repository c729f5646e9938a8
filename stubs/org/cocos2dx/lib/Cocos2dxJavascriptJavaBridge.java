/* Stand-in for the game engine's script bridge (the engine is not rebuilt here): with no script
 * engine, each script is logged under one tag, so a run shows what the game would evaluate. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.i(TAG, script);
        // Always 0 here; the engine's bridge evaluates the script natively.
        return 0;
    }
}
