/* Stand-in for the task-wall SDK, an ad service that no registry serves and that is not rebuilt here:
 * only the members this project calls. */
package com.duoyou.task.openapi;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getTaskList answers on the main looper from the offers that the task server would send; a run or
 * test plays the server's part by putting them in offers, each with its "type".
 */
public class DyAdApi {
    private static final String TAG = "DyAdApi";
    private static final DyAdApi instance = new DyAdApi();

    public JSONArray offers = new JSONArray();
    private String appId;

    public static DyAdApi getDyAdApi() {
        return instance;
    }

    public void init(Application application, String appId, String appSecret, String channel) {
        this.appId = appId;
        Log.i(TAG, "init appId=" + appId + ", channel=" + channel);
    }

    public void setTitle(String title) {
        Log.i(TAG, "title=" + title);
    }

    public void jumpAdList(Activity activity, String type, int page) {
        Log.i(TAG, "jumpAdList type=" + type + ", page=" + page);
    }

    public void jumpAdDetail(Activity activity, String advertId, String taskId) {
        Log.i(TAG, "jumpAdDetail advertId=" + advertId + ", taskId=" + taskId);
    }

    /** Pages count from 1. */
    public void getTaskList(String appKey, TaskListParams params, OnHttpCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null) {
                callback.onFailure("401", "the task wall is not initialised");
                return;
            }
            JSONArray page = new JSONArray();
            int skip = (params.page - 1) * params.size;
            for (int i = 0; i < offers.length() && page.length() < params.size; i++) {
                JSONObject offer = offers.optJSONObject(i);
                if (offer != null && offer.optString("type").equals(params.type) && skip-- <= 0) {
                    page.put(offer);
                }
            }
            if (page.length() == 0) {
                callback.onFailure("404", "no task on page " + params.page);
            } else {
                callback.onSuccess(page);
            }
        });
    }
}
