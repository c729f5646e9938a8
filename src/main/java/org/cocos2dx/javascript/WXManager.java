/*
 * Wraps a shared IWXAPI used to log in to WeChat and to share an image file to a chat or the
 * timeline. regToWx must run before wxLogin, checkVersionValid or any share, because they call
 * methods on the static api field it fills in and would throw NullPointerException while it is
 * null. shareImg posts the share to the UI thread, where wxShareImg checks the file, builds a
 * 150-pixel thumbnail and sends the request. A login's answer arrives through WXEntryActivity.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WXManager {
    public static IWXAPI api;
    public static WXManager wxManager;
    static Context context = AppActivity.getContext();
    private final static int THUMB_SIZE = 150;

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type, so "img" at millisecond 1234 gives
        // "img1234"; a null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean checkAndroidNotBelowN()
    {
        // True when the device runs API level 24 (Android N) or later.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return false;
        else
        {
            return true;
        }
    }

    /**
     * The Context argument is not read; the result depends only on the API level that the
     * installed WeChat reports.
     */
    public static boolean checkVersionValid(Context wxCallbackActivity) {
        // minimum WeChat SDK API level required
        return api.getWXAppSupportAPI() >= 654314752;
    }

    public static WXManager getInstance() {
        // Created on the first call and reused afterwards.
        if (wxManager == null) {
            wxManager = new WXManager();
        }

        return wxManager;
    }

    /**
     * Runs the share of the image at imagePath on the UI thread.
     */
    public static void shareImg(int shareType, String imagePath) {
        ((AppActivity) AppActivity.getContext()).runOnUiThread(new Runnable() {
            public void run() {
                WXManager.getInstance().wxShareImg(shareType, imagePath);
            }
        });
    }

    public static void wxLogin(){
        //微信登录
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Scope and state are fixed strings sent with every login request.
        req.state = "wechat_kxddx_20210313";
        api.sendReq(req);
    }

    public void regToWx() {
        api = WXAPIFactory.createWXAPI(context, Constants.WXAPPID, false);
        api.registerApp(Constants.WXAPPID);
    }

    public void wxShareImg(int shareType, String filePath) {
        // The chat is the default; only shareType 2 selects the timeline.
        int mTargetScene = SendMessageToWX.Req.WXSceneSession;
        if(shareType == 2){
            mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
        }

        Log.d("=====shareImg=1=",filePath);
        //check file
        File file = new File(filePath);
        // A missing file ends the share after a toast showing the path, and no request is sent.
        if (!file.exists()) {
            Log.d("=====shareImg==","5");
            String tip = "文件不存在" + " path = " + filePath;
            Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
            return ;
        }
        Log.d("=====shareImg=2=","2");

        Log.d("=====shareImg=4=","4");
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(filePath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp1 = BitmapFactory.decodeFile(filePath);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp1, THUMB_SIZE, THUMB_SIZE, true);
        // The full bitmap is recycled once the scaled copy exists. An image already of the
        // thumbnail's size comes back as the copy itself, and the conversion recycles it.
        if (thumbBmp != bmp1) {
            bmp1.recycle();
        }
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }
}
