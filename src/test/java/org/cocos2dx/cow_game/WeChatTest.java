/*
 * Robolectric tests of the WeChat paths: the login request and reply, the text and webpage shares,
 * and the login-expired dialog. Here WeChat is absent, so a request that reaches the SDK's sendReq
 * ends in SEND_REFUSED logged under SDK_TAG. Counting that line shows whether a send was made.
 * Replies come in through answer, by the same route a real WeChat reply takes to WXEntryActivity.
 */
package org.cocos2dx.cow_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.cow_game.wxapi.WXEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    private static final String SDK_TAG = "MicroMsg.SDK.WXApiImplV10";
    private static final String SEND_REFUSED = "sendReq failed for wechat app signature check failed";

    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** WeChat's answer as WeChat sends it, through the SDK's own channel. */
    private static WXEntryActivity answer(BaseResp resp) {
        // Builds the reply in the SDK's own message format and sends it to this app's package. The
        // activity intent this starts is caught from the shadow application and used to launch
        // WXEntryActivity, whose onCreate handles it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void loginRequestWithoutWeChatSaysSo() {
        AppActivity.getWechatCode("getWechatCode");
        Game.scripts();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // With WeChat absent, the request stops at the toast and never reaches sendReq.
        assertTrue(Game.logged(SDK_TAG, "sendReq").isEmpty());
    }

    @Test
    public void loginReplyHandsTheCodeToTheScript() {
        // help_id becomes the last field of the script line, after the code and 10.
        AppActivity.help_id = "77";
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(cancelled).isFinishing());
        // A cancelled reply still finishes the entry activity but passes nothing to the script.
        assertEquals(Collections.emptyList(), Game.scripts());

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "081code";
        assertTrue(answer(granted).isFinishing());
        assertEquals(Arrays.asList("platform.wxCodeBack('081code|10|77');"), Game.scripts());
    }

    @Test
    public void textShareReachesWeChat() {
        AppActivity.shareForFrends();
        assertEquals(1, Game.logged(SDK_TAG, SEND_REFUSED).size());
    }

    @Test
    public void webpageShareFetchesTheThumbnailThenReachesWeChat() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        AtomicInteger fetched = new AtomicInteger();
        // Port 0 takes any free local port, and the chosen port is read back when the JSON is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/invite.png", exchange -> {
            fetched.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            // The thumbnail fetch runs on an OkHttp thread and the send follows from its callback,
            // so the test must wait for the log line.
            AppActivity.shareWebpageToWx("{\"url\":\"https://example.org/invite\",\"invite_title\":\"title\","
                    + "\"invite_desc\":\"desc\",\"invite_img\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/invite.png\"}");
            assertTrue(Game.awaitLogged(SDK_TAG, SEND_REFUSED));
            // The image is requested exactly once for the share.
            assertEquals(1, fetched.get());
        } finally {
            server.stop(0);
        }

        // Empty text and the JSON literal null send nothing, since the count stays at one.
        AppActivity.shareWebpageToWx("");
        AppActivity.shareWebpageToWx("null");
        assertEquals(1, Game.logged(SDK_TAG, SEND_REFUSED).size());
    }

    @Test
    public void loginExpiredDialogShowsOnceAndAsksTheScriptToLogIn() {
        AppActivity.againWXCode("againWXCode");
        // A second expiry while the dialog is up shows no second dialog.
        AppActivity.againWXCode("againWXCode");
        Game.scripts();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle());
        assertEquals("登录信息过期，请重新登录", shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("platform.aginLoginForJava();"), Game.scripts());
        // Confirming also clears isShouquan.
        assertFalse(AppActivity.isShouquan);

        // Dismissed with back instead: a later expiry shows the dialog again.
        AppActivity.againWXCode("againWXCode");
        Game.scripts();
        ShadowDialog.getLatestDialog().onBackPressed();
        Game.scripts();
        AppActivity.againWXCode("againWXCode");
        Game.scripts();
        // Three are shown in all: the first, the one after confirming, and the one after back.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }
}
