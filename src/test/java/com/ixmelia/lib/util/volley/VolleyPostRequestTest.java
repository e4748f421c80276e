/*
 * Calls VolleyPostRequest.parseNetworkResponse directly on raw UTF-8 bodies, with no network or
 * queue, to check how each DataType maps the answer onto a model. JSON mode reads fields from the
 * data object when there is one and code and msg from the envelope. LIST mode maps the whole body,
 * data array included. Bodies either mode cannot map come back as a ParseError with no result.
 * Robolectric supplies the application the request constructor needs.
 */
package com.ixmelia.lib.util.volley;

import static com.ixmelia.lib.util.volley.VolleyPostRequest.DataType.JSON;
import static com.ixmelia.lib.util.volley.VolleyPostRequest.DataType.LIST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.ixmelia.lib.model.BaseModel;
import com.lannetia.shengxinhui.model.LoginSMSModel;
import com.lannetia.shengxinhui.model.ShareFriendModel;
import com.lannetia.shengxinhui.model.SplashModel;
import com.lannetia.shengxinhui.model.TurnUrlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The two parse modes of every POST answer (api.md §1.6), through parseNetworkResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyPostRequestTest {

    /**
     * The URL is never contacted and the listeners stay empty: parsing returns its Response
     * directly, without delivering it.
     */
    private static <T extends BaseModel> Response<T> parse(VolleyPostRequest.DataType type, Class<T> cls, String body) {
        VolleyPostRequest<T> request = new VolleyPostRequest<>(type, "http://api.shop-service.example/admin/syzl", cls,
                response -> { }, error -> { }, RuntimeEnvironment.getApplication());
        // A body-only NetworkResponse is enough for parsing.
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void jsonModeReadsTheModelFromDataWithCodeAndMsgOfTheEnvelope() {
        // Data carries its own code 0, yet getCode gives 200, which shows the envelope's code wins
        // over a field of the same name in data.
        TurnUrlModel model = parse(JSON, TurnUrlModel.class, "{\"code\":200,\"msg\":\"转链成功\","
                + "\"data\":{\"code\":0,\"showText\":\"好物推荐\",\"shortURL\":\"https://u.jd.com/abc\"}}").result;
        assertEquals(200, model.getCode());
        assertEquals("转链成功", model.getMsg());
        assertEquals("好物推荐", model.getShowText());
        assertEquals("https://u.jd.com/abc", model.getShortURL());

        // without a data key the whole body is the model
        ShareFriendModel share = parse(JSON, ShareFriendModel.class,
                "{\"code\":200,\"msg\":\"ok\",\"qrCodeUrl\":\"http://h/q.png\"}").result;
        assertEquals("http://h/q.png", share.getQrCodeUrl());

        // data null (an action route): only code and msg
        BaseModel action = parse(JSON, BaseModel.class, "{\"code\":500,\"msg\":\"验证码错误\",\"data\":null}").result;
        assertEquals(500, action.getCode());
        assertEquals("验证码错误", action.getMsg());
    }

    @Test
    public void listModeReadsTheModelFromTheWholeBody() {
        // The data array lands in the model's getData list, one entry per element.
        SplashModel model = parse(LIST, SplashModel.class, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"imgTime\":\"3\","
                + "\"imgId\":\"ad/1.png\",\"linkUrl\":\"http://h/a\",\"remark\":\"开屏\"}]}").result;
        assertEquals(200, model.getCode());
        assertEquals("ok", model.getMsg());
        assertEquals(1, model.getData().size());
        SplashModel.Data ad = model.getData().get(0);
        assertEquals("3", ad.getImgTime());
        assertEquals("ad/1.png", ad.getImgId());
        assertEquals("http://h/a", ad.getLinkUrl());
        assertEquals("开屏", ad.getRemark());
    }

    @Test
    public void anAnswerTheModeCannotParseIsAParseError() {
        // JSON mode wants data to be an object: a string is refused
        Response<LoginSMSModel> stringData = parse(JSON, LoginSMSModel.class, "{\"code\":200,\"msg\":\"ok\",\"data\":\"123456\"}");
        assertFalse(stringData.isSuccess());
        assertTrue(stringData.error instanceof ParseError);
        assertNull(stringData.result);

        // A non-JSON body, such as a gateway error page, fails the same way.
        Response<BaseModel> notJson = parse(JSON, BaseModel.class, "<html>502 Bad Gateway</html>");
        assertTrue(notJson.error instanceof ParseError);
    }
}
