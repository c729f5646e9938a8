/*
 * Checks WXManager and WXEntryActivity against the WeChat SDK's own messaging under Robolectric.
 * Requests leave as intents recorded by the shadow application, and the tests read the SDK's
 * extras from them. WeChat's answers are played back through MMessageActV2, the way WeChat's
 * channel sends them, and the entry activity they reach is built from the recorded intent. Tests
 * that send to WeChat first install a package with WeChat's name, and TestApp.settle runs the work
 * that answers queue before script calls are read.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WXManagerTest {
    /**
     * Shadow of the application, which records the activities started and the broadcasts sent
     * during a test.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        // A package with WeChat's name, so that calls which need WeChat installed find it.
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat's answer, sent as WeChat's channel sends it, and starts the activity it reaches. */
    private WXEntryActivity answer(AppActivity activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        // The target is this package's name plus the SDK's default entry class name, which is
        // where WXEntryActivity has to be found.
        args.targetClassName = activity.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(activity, args);
        // Under Robolectric the send only records the intent, so the entry activity is built and
        // set up from it here, and setting it up delivers the answer.
        return Robolectric.buildActivity(WXEntryActivity.class, app.getNextStartedActivity()).setup().get();
    }

    @Test
    public void theStartRegistersTheAppId() throws Exception {
        TestApp.start();
        // The registration is expected as the first broadcast sent since the start, with the app
        // id in the SDK's content extra.
        Intent register = app.getBroadcastIntents().get(0);
        assertEquals("weixin://registerapp?appid=" + Constants.WXAPPID, register.getStringExtra("_mmessage_content"));
    }

    @Test
    public void wxLoginSendsTheAuthRequest() throws Exception {
        TestApp.start();
        installWeChat();
        WXManager.wxLogin();
        Intent request = app.getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The auth request is expected to go to WeChat's package and to ask for the user-info
        // scope.
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void weChatAnswersReachTheScriptOrAToastAndTheActivityFinishes() throws Exception {
        AppActivity activity = TestApp.start();
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "081xYz";
        WXEntryActivity entry = answer(activity, login);
        // The login code reaches the script only after the queued work has run.
        TestApp.settle();
        assertEquals(Collections.singletonList("WXManager.onWxLoginBack('081xYz')"), TestApp.scripts());
        assertTrue(entry.isFinishing());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        // A cancelled login is expected to end in a toast instead, and the activity still
        // finishes.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(activity, cancelled).isFinishing());
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());

        // A share answer left at the default error code counts as completed.
        assertTrue(answer(activity, new SendMessageToWX.Resp()).isFinishing());
        assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a blank PNG of the given size, replacing any earlier file at that path.
     */
    private static void writeImage(File image, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Native graphics make Bitmap encode real PNG data, which the sharing code can then read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareImgSendsTheGivenImageToTheChatOrTheTimeline() throws Exception {
        TestApp.start();
        installWeChat();
        File image = new File(Environment.getExternalStorageDirectory(), "share.png");
        WXManager.shareImg(1, image.getPath());
        // A path with no file behind it stops the share and shows a toast that names the path.
        assertEquals("文件不存在 path = " + image.getPath(), ShadowToast.getTextOfLatestToast());

        image.getParentFile().mkdirs();
        writeImage(image, 300, 200);
        WXManager.shareImg(1, image.getPath());
        Intent chat = app.getNextStartedActivity();
        // Scene 1 is expected to go to the chat and scene 2 to the timeline; the image travels by
        // its path, with non-empty thumbnail bytes alongside it.
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals(image.getPath(), chat.getStringExtra("_wximageobject_imagePath"));
        assertTrue(chat.getByteArrayExtra("_wxobject_thumbdata").length > 0);
        // An image already of the thumbnail's size is its own thumbnail.
        writeImage(image, 150, 150);
        WXManager.shareImg(2, image.getPath());
        Intent timeline = app.getNextStartedActivity();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(timeline.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    @Test
    public void versionChecksAnswerFromWeChatAndTheSystem() throws Exception {
        TestApp.start();
        // A null argument is expected to fail the version check.
        assertFalse(WXManager.checkVersionValid(null));
        // The Android level this test runs at is expected to be N or newer.
        assertTrue(WXManager.checkAndroidNotBelowN());
    }
}
