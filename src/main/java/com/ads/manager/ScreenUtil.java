/*
 * Converts dp to whole pixels and reads the screen's width and height in pixels, all from the
 * context's display metrics.
 */
package com.ads.manager;

import android.content.Context;

/**
 * Screen sizes in pixels, from the display metrics.
 */
public class ScreenUtil {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, so 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
