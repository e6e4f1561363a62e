/*
 * Receives WeChat's replies. onCreate hands the launching intent to the WeChat API, which calls
 * onReq or onResp on this activity before returning. The activity then finishes at once, because
 * it has no view of its own.
 */
package org.cocos2dx.cow_game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.cow_game.AppActivity;

/** WeChat answers the app here: a granted login hands its code on to the game. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful login reply is passed on to AppActivity; cancelled or failed logins
        // and any other reply type are dropped without a word.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppActivity.activity.wechatCodeCallback(((SendAuth.Resp) resp).code, AppActivity.help_id);
        }
    }
}
