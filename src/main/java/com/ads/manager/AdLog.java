/*
 * Wraps Android's Log, adding a prefix to each tag and formatting the message; the static enabled
 * flag silences both levels.
 */
package com.ads.manager;

import android.util.Log;

public class AdLog {

    public static boolean enabled = true;

    private static String formatMessage(String format, Object... args) {
        // With no arguments the text skips String.format, so a stray percent sign in a plain
        // message cannot throw.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }

    public static void logDebug(String tag, String message, Object... args) {
        if (enabled) {
            Log.d("qu-shua:" + tag, formatMessage(message, args));
        }
    }

    public static void logError(String tag, String message, Object... args) {
        if (enabled) {
            Log.e("qu-shua:" + tag, formatMessage(message, args));
        }
    }
}
