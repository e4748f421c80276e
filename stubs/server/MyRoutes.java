// The replacement server's My-tab and settings routes (wdxx, wd/grsz/*, wd and the entry toggles).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.Server.Fail;

class MyRoutes {
    final JsonObject seed = Store.load("my").getAsJsonObject();
    /** Each user's feedback texts, oldest first. */
    final Map<String, List<String>> feedback = new HashMap<>();

    static void add(Server s) {
        MyRoutes m = new MyRoutes();
        Store st = s.store;
        st.files.put("app-release.apk", apk()); // the package that launch.json's qzsj names

        s.json("wdxx", r -> {
            JsonObject u = r.user(), figures = s.earnings.figures(u.get("id").getAsString()), out = new JsonObject();
            for (String k : new String[]{"byyg", "jrsy", "wjs"}) out.add(k, figures.get(k));
            out.add("hyjbxx", Store.shown(u));
            out.add("wdye", u.get("balance"));
            return out;
        });
        s.json("wd", r -> {
            String role = r.p("role_id").isEmpty() ? "1" : r.p("role_id");
            JsonObject out = new JsonObject();
            JsonArray ads = new JsonArray();
            for (JsonElement a : m.seed.getAsJsonArray("ads"))
                if (Arrays.asList(a.getAsJsonObject().get("roleIds").getAsString().split(",")).contains(role)) ads.add(a);
            out.add("wdggt", ads);
            return out;
        });
        for (String flag : m.seed.getAsJsonObject("show").keySet())
            s.json(flag, r -> {
                JsonObject out = new JsonObject();
                out.add("show", m.seed.getAsJsonObject("show").get(flag));
                return out;
            });

        s.json("wd/grsz/xgnc", r -> {
            String name = r.p("nickname").trim();
            if (name.isEmpty() || name.length() > 20) throw new Fail(400, "昵称需为1到20个字");
            r.user().addProperty("nickname", name);
            return null;
        });
        // The upload sends no token: the user is its userId field.
        s.json("wd/grsz/bjtx", r -> {
            JsonObject u = st.user("id", r.p("userId")), out = new JsonObject();
            if (u == null) throw new Fail(400, "用户不存在");
            if (r.files.isEmpty()) throw new Fail(400, "请选择头像图片");
            u.addProperty("imageUri", r.files.get(0));
            out.addProperty("imageUri", r.files.get(0));
            return out;
        });
        s.json("wd/grsz/xgsjh", r -> {
            JsonObject u = r.user();
            if (!u.get("password").getAsString().equals(r.p("password"))) throw new Fail(400, "登录密码错误");
            String mobile = AccountRoutes.phone(r.p("mobile"));
            if (st.user("mobile", mobile) != null) throw new Fail(400, "该手机号已注册");
            st.useCode(mobile, r.p("yzm"));
            u.addProperty("mobile", mobile);
            u.addProperty("username", mobile);
            return null;
        });
        s.json("wd/grsz/zfbBd", r -> {
            JsonObject u = r.user();
            if (r.p("zfbName").length() < 2 || r.p("zfbNumber").isEmpty()) throw new Fail(400, "请填写支付宝姓名和账号");
            st.useCode(AccountRoutes.phone(r.p("mobile")), r.p("yzm"));
            u.addProperty("zfbName", r.p("zfbName"));
            u.addProperty("zfbNumber", r.p("zfbNumber"));
            return null;
        });
        s.json("wd/grsz/grszWxBd", r -> {
            JsonObject u = r.user();
            JsonElement openid = st.wechat.get(r.p("code"));
            if (openid == null) throw new Fail(400, "微信授权失败，请重试");
            JsonObject other = st.user("wechatId", openid.getAsString());
            if (other != null && other != u) throw new Fail(400, "该微信已绑定其他账号");
            u.add("wechatId", openid);
            return null;
        });
        s.json("wd/grsz/grszWxJb", r -> {
            r.user().addProperty("wechatId", "");
            return null;
        });
        s.json("wd/grsz/ddys", r -> {
            if (!r.p("isOrderHide").matches("[01]")) throw new Fail(400, "参数错误");
            r.user().addProperty("isOrderHide", r.p("isOrderHide"));
            return null;
        });
        s.json("wd/grsz/yjfktj", r -> {
            String content = r.p("content");
            if (content.trim().isEmpty()) throw new Fail(400, "请输入反馈内容");
            if (content.length() > 200) throw new Fail(400, "反馈内容不能超过200字");
            m.feedback.computeIfAbsent(r.user().get("id").getAsString(), k -> new ArrayList<>()).add(content);
            return null;
        });
    }

    /** A placeholder install package: a zip with one incompressible entry, big enough to show progress. */
    static byte[] apk() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            byte[] dex = new byte[64 * 1024];
            new Random(1).nextBytes(dex);
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(dex);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }
}
