/*
 * Receives WeChat SDK callbacks: an IWXAPI built from Constants.WXAPPID unpacks the launching or
 * new intent and calls onReq or onResp on this activity. onResp turns a successful login into a
 * JavaScript call carrying the auth code, shows a toast for a completed share or a cancelled
 * login, only logs the other outcomes, and finishes the activity afterwards.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements  IWXAPIEventHandler{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent relies on api being set here, which holds because onCreate runs before any
        // onNewIntent on the same instance. An exception while handling the first intent is only
        // printed, and the activity stays open.
        api = WXAPIFactory.createWXAPI(this, Constants.WXAPPID, false);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("====onResp=","1111");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.d("====onResp=","000");
                // Payment responses pass through both success and cancel cases with no action.
                if(baseResp.getType()!= ConstantsAPI.COMMAND_PAY_BY_WX){
                    if(baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                        if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                            final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            String code = resp.code;
                            // For example, code abc becomes the script
                            // WXManager.onWxLoginBack('abc'), evaluated later on the GL thread.
                            Utility.callJavaScript(String.format("WXManager.onWxLoginBack('%s')",code));
                        }
                    } else {
                        Toast.makeText(WXEntryActivity.this, "分享完成",Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("====onResp=","111");
                if(baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX){
                    if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                        Toast.makeText(WXEntryActivity.this, "取消授权",Toast.LENGTH_LONG).show();
                    }

                }
                break;

            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.d("====onResp=","ERR_UNSUPPORT");
                break;
            //验证错误
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("====onResp=","ERR_AUTH_DENIED");
                break;
        }
        // Reached for every errCode, including ones no case matches, so the activity closes after
        // each response.
        finish();
    }

    private IWXAPI api;
}
