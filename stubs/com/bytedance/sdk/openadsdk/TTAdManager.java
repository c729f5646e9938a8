/* Stand-in for the TT ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
