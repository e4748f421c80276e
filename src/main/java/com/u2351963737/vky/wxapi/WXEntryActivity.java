/*
 * Receives WeChat SDK callbacks delivered in its launch intent. It turns a successful SendAuth
 * response into a WxEvent carrying the auth code and open id, posts it on the default EventBus,
 * and finishes in every case.
 */
package com.u2351963737.vky.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.shengxinhui.event.WxEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat's callback screen: the code of a granted auth request (a login, a bind, mb's share) is posted as a WxEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent returns false, no callback will come, so the screen closes at once.
        if (!WXAPIFactory.createWXAPI(this, "WX_APP_ID", false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-auth responses post nothing, so subscribers only ever see
        // granted auth codes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxEvent event = new WxEvent(((SendAuth.Resp) resp).code);
            event.openId = resp.openId;
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
