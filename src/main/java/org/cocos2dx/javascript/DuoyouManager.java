/*
 * Connects the app to the DyAdApi task SDK. init registers the app with its id, secret and
 * channel, then starts an OAID lookup whose result is stored in oaidStr. jumpAdList and
 * jumpAdDetail open SDK screens on the UI thread of AppActivity.appActivity. getTaskList fetches a
 * page of tasks, keeps four fields per item, and passes the array to JavaScript's
 * DuoyouManager.onTaskListBack. AppActivity.appActivity must be set before any of the static calls
 * run.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.duoyou.task.openapi.DyAdApi;
import com.duoyou.task.openapi.OnHttpCallback;
import com.duoyou.task.openapi.TaskListParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuoyouManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static DuoyouManager duoyouManager;
    public static String province ="";
    public static String city ="";
    public static String district ="";
    /**
     * Stays empty until the OAID callback arrives, which may happen after init has returned.
     */
    public static String oaidStr = "";

    public static DuoyouManager getInstance() {
        if (duoyouManager == null) {
            duoyouManager = new DuoyouManager();
        }
        return duoyouManager;
    }

    public void  init(Application application) {
        DyAdApi.getDyAdApi().init(application, Constants.DuoyouAppId, Constants.DuoyouAppSecret, ChannelSDK.channel);
        DyAdApi.getDyAdApi().setTitle("多游游戏");
        // Any exception from the OAID setup is printed and swallowed. The SDK stays initialized
        // and oaidStr stays empty.
        try {
            MiitHelper.AppIdsUpdater _listener = new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String s) {
                    Log.i("==why=", "oaid = " + s);
                    oaidStr = s;

                }
            };

            MiitHelper miitHelper = new MiitHelper(_listener);
            Log.i("==why=", "oaid = " + "获取OAID");
            miitHelper.getDeviceIds(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpAdList(final String gameType){
        // The SDK screen is opened on the activity's UI thread, whatever thread the caller is on.
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                DyAdApi.getDyAdApi().jumpAdList(AppActivity.appActivity, gameType, 0);
            }
        });
    }

    public static void jumpAdDetail(final String id, final String taskId){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            public void run() {
                DyAdApi.getDyAdApi().jumpAdDetail(AppActivity.appActivity, id, taskId);
            }
        });
    }

    /**
     * The name argument becomes the task type. appKey is logged and passed straight to the SDK.
     */
    public static void getTaskList(final String appKey, final int page, final int size, final String name) {
        Log.d("==getTaskList", appKey+"="+page+"="+size);
        TaskListParams taskListParams = new TaskListParams();
        taskListParams.type = name;
        taskListParams.page = page;
        taskListParams.size = size;
        DyAdApi.getDyAdApi().getTaskList(appKey, taskListParams, new OnHttpCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure, the code and message are shown joined together in a toast;
                // JavaScript gets no callback.
                Toast.makeText(AppActivity.appActivity, errorCode + errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONArray jsArr) {
                // A null or empty array produces no JavaScript callback at all.
                if (null != jsArr && jsArr.length() > 0) {
                    Log.d("==getTaskList=", jsArr.toString());
                    JSONArray jsArr_copy = new JSONArray();
                    for(int i=0; i<jsArr.length(); i++) {
                        // An item missing any of the four fields is skipped, and the other items
                        // are still sent.
                        try {
                            JSONObject jsObj = jsArr.getJSONObject(i);

                            JSONObject jsObj_copy = new JSONObject();
                            // package info
                            jsObj_copy.put("title", jsObj.getString("title"));
                            jsObj_copy.put("advert_id", jsObj.getInt("advert_id"));
                            jsObj_copy.put("product_icon", jsObj.getString("product_icon"));
                            jsObj_copy.put("price_desc", jsObj.getString("price_desc"));
                            jsArr_copy.put(jsObj_copy);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Backslashes are doubled before single quotes are escaped, so the added
                    // escapes are not escaped again. For example, it's becomes it\'s inside the
                    // single-quoted JavaScript string.
                    Utility.callJavaScript(String.format("DuoyouManager.onTaskListBack('%s')", jsArr_copy.toString().replace("\\", "\\\\").replace("'", "\\'")));
                }
            }
        });
    }
}
