/* Stand-in for the task-wall SDK, an ad service that no registry serves and that is not rebuilt here:
 * only the members this project calls. */
package com.duoyou.task.openapi;

import org.json.JSONArray;

public interface OnHttpCallback {
    void onSuccess(JSONArray list);

    void onFailure(String errorCode, String errorMsg);
}
