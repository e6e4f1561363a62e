/*
 * Sends a WeChat webpage share. The constructor creates and registers an API object for one app
 * id; each getInstance call builds a fresh one, and none is cached. shareWebpageToWx builds the
 * message and, when the image address is an HTTP(S) URL, first fetches it with OkHttp. Every path
 * ends in send, which takes its transaction string from AppActivity.activity.
 */
package org.cocos2dx.cow_game.wxshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.cow_game.AppActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WxUtils {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;

    private final IWXAPI api;

    private WxUtils(String appId) {
        api = WXAPIFactory.createWXAPI(AppActivity.context, appId);
        api.registerApp(appId);
    }

    public static WxUtils getInstance() {
        return new WxUtils(APP_ID);
    }

    public static WxUtils getInstance(WXAppIdBean bean, int type) {
        // A bean whose appid is null or empty falls back to APP_ID.
        return new WxUtils(TextUtils.isEmpty(bean.getAppid()) ? APP_ID : bean.getAppid());
    }

    /** Sends the webpage with a thumbnail of the image at img, or with none when it can't be fetched. */
    public void shareWebpageToWx(final String url, final String title, final String desc, String img, final int scene) {
        final WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        // HttpUrl.parse gives null for anything that is not an http or https address, so such an
        // img sends the message at once with no thumbnail.
        HttpUrl imgUrl = img == null ? null : HttpUrl.parse(img);
        if (imgUrl == null) {
            send(msg, scene);
            return;
        }
        // The callback runs on an OkHttp worker thread after this method has returned, so the send
        // happens later and off the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(imgUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(msg, scene);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap image = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                if (image != null) {
                    // The image is scaled to exactly 150 by 150 whatever its shape, so a 300 by
                    // 200 picture comes out stretched.
                    msg.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
                }
                send(msg, scene);
            }
        });
    }

    private void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = AppActivity.activity.buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
