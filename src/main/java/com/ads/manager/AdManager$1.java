package com.ads.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callback for loading draw videos into the cache. pending counts outstanding loads shared with
 * other callbacks.
 */
class AdManager$1 implements AdCallback<List<Object>> {
    AdProvider provider;
    AtomicInteger pending;
    AdManager.LoadFinishedListener listener;
    AdManager manager;

    @Override
    public void onError(int code, String message) {
        AdLog.logError("ADManager", "prepareLoadDrawVideo onFail, platform=%s,code=%d,message=%s", provider.getAdSettings().getName(), code, message);
        // Each failure counts down. The finished listener fires only when the last outstanding
        // load fails.
        if (pending.decrementAndGet() == 0 && listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onSuccess(List<Object> objectList) {
        // Videos are cached per platform. They are appended to any earlier list rather than
        // replacing it.
        List<Object> cache = manager.cachedVideos.get(provider.getAdSettings());
        if (cache == null) {
            cache = new ArrayList<>();
            manager.cachedVideos.put(provider.getAdSettings(), cache);
        }
        cache.addAll(objectList);
        AdLog.logDebug("ADManager", "prepareLoadDrawVideo onSuccess, platform=%s, videoSize=%d", provider.getAdSettings(), objectList.size());
        // The first success ends the wait by setting pending to 0. Later successes find it at 0
        // and later failures take it below 0, so neither fires onFinished again.
        if(pending.getAndSet(0) > 0 && listener != null) {
            listener.onFinished();
        }
    }
}
