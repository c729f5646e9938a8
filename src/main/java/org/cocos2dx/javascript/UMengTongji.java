package org.cocos2dx.javascript;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports the script's events to UMeng analytics.
 */
public class UMengTongji {
    private static UMengTongji instance;

    /**
     * Lazy and unsynchronized, so the first call should come from one thread.
     */
    public static UMengTongji getInstance() {
        if (instance == null) {
            instance = new UMengTongji();
        }
        return instance;
    }

    /**
     * eventObject is the JSON object string that the script passes; its fields become the event's map.
     */
    public void sendEventObject(String eventId, String eventObject) {
        Map<String, Object> map = new HashMap<>();
        // If parsing fails, the error is logged and the event is still sent, with an empty map.
        try {
            JSONObject json = new JSONObject(eventObject);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Log.e("==UMengTongji", "event " + eventId + " has no JSON object: " + eventObject);
        }
        // A failed parse still reaches this line and sends the event.
        MobclickAgent.onEventObject(AppActivity.getContext(), eventId, map);
    }
}
