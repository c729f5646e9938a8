/*
 * Shows a loaded TTNativeExpressAd banner: show wires the SDK's interaction events to the caller's
 * BannerCallback, clears the container on a dislike choice, then starts rendering. The banner's
 * view reaches the container only in onRenderSuccess, which replaces whatever the container held.
 * Download-type ads also get a download listener whose methods do nothing.
 */
package com.ads.manager.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtBannerAdapter extends BannerAdapter {
    private TTNativeExpressAd expressAd;

    public TtBannerAdapter(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void show(final Activity activity, final ViewGroup container, final BannerCallback callback) {
        // Each event is forwarded only when a callback was given, so show may be called with a
        // null callback.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (callback != null) {
                    callback.onShown();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container is emptied first so an earlier banner or a repeat render never
                // stacks; success itself is not reported to the callback, only onAdShow signals
                // display.
                container.removeAllViews();
                container.addView(view);
            }

        });

        //设置不喜欢的回调接口
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            // Choosing any dislike reason removes the banner but sends no event to the callback.
            @Override
            public void onSelected(int position, String value) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });

        // Rendering starts once both listeners are in place; the outcome arrives later in
        // onRenderSuccess or onRenderFail.
        expressAd.render();

        // Only download-type ads get a download listener, attached after render(); its callbacks
        // are empty, and every other interaction type is left alone.
        switch (expressAd.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD: //下载类广告使用监听
                //设置下载相关的回调接口
                expressAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                 String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                break;
            default:
                break;
        }
    }
}
