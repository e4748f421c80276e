// The replacement server's launch and account routes.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import server.Server.Fail;

class AccountRoutes {
    static void add(Server s) {
        Store st = s.store;
        JsonObject launch = Store.load("launch").getAsJsonObject();

        s.list("qdgg", r -> {
            if (launch.getAsJsonArray("splash").isEmpty()) throw new Fail(201, "暂无启动广告");
            return launch.getAsJsonArray("splash");
        });
        s.list("mbLogin", r -> {
            JsonObject u = st.byToken(r.token);
            if (u != null) u.addProperty("lastLoginTime", Store.now());
            return null;
        });
        s.json("qzsj", r -> {
            for (JsonElement v : launch.getAsJsonArray("versions"))
                if (v.getAsJsonObject().get("type").getAsString().equals(r.p("type"))) return v;
            throw new Fail(201, "暂无版本信息");
        });
        s.json("sy/tcgg/tcgg", r -> {
            String role = r.p("roleId").isEmpty() ? "1" : r.p("roleId");
            for (JsonElement a : launch.getAsJsonArray("popups"))
                if (Arrays.asList(a.getAsJsonObject().get("roleIds").getAsString().split(",")).contains(role)) return a;
            throw new Fail(201, "暂无弹窗广告");
        });

        s.json("appGetYzm", r -> {
            st.sendCode(phone(r.p("mobile")));
            return null;
        });
        s.json("appLoginOfDx", r -> {
            JsonObject u = registered(st, r.p("mobile"));
            st.useCode(r.p("mobile"), r.p("yzm"));
            return st.session(u);
        });
        s.json("appLogin", r -> {
            JsonObject u = st.user("mobile", r.p("username"));
            if (u == null || !u.get("password").getAsString().equals(r.p("password"))) throw new Fail(400, "账号或密码错误");
            return st.session(u);
        });
        s.json("wechatLogin", r -> {
            // The code is looked up in the store's wechat table rather than exchanged with
            // WeChat's OAuth service for an openid, so only codes held there sign in.
            JsonElement openid = st.wechat.get(r.p("code"));
            if (openid == null) throw new Fail(400, "微信授权失败，请重试");
            JsonObject u = st.user("wechatId", openid.getAsString());
            if (u == null) throw new Fail(400, "该微信未绑定账号，请先用手机号登录");
            return st.session(u);
        });
        s.json("appSaoMaZhuce", r -> {
            JsonObject u = inviter(st, r.p("referral_code")), out = new JsonObject();
            out.addProperty("image_uri", "http://" + r.host + "/admin/" + u.get("imageUri").getAsString());
            out.add("nickname", u.get("nickname"));
            return out;
        });
        s.json("appZhuce", r -> {
            String mobile = phone(r.p("mobile"));
            if (st.user("mobile", mobile) != null) throw new Fail(400, "该手机号已注册");
            JsonObject parent = inviter(st, r.p("referral_code"));
            st.useCode(mobile, r.p("yzm"));
            st.addUser(mobile, r.p("password"), parent);
            return null;
        });
        s.json("appWjmm", r -> {
            JsonObject u = registered(st, r.p("mobile"));
            st.useCode(r.p("mobile"), r.p("yzm"));
            u.addProperty("password", r.p("password"));
            return null;
        });
        // Open: the app's logout may call it after a 401, and a 401 here would loop.
        s.json("appLogout", r -> {
            st.tokens.remove(r.token);
            return null;
        });
        s.json("ptsz/tzgl/getRegistrationId", r -> {
            r.user().addProperty("registrationId", r.p("registrationId"));
            return null;
        });
    }

    static String phone(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return mobile;
    }

    static JsonObject registered(Store st, String mobile) {
        JsonObject u = st.user("mobile", phone(mobile));
        if (u == null) throw new Fail(400, "该手机号未注册");
        return u;
    }

    static JsonObject inviter(Store st, String code) {
        JsonObject u = st.user("referralCode", code);
        if (u == null) throw new Fail(400, "推荐码不存在");
        return u;
    }
}
