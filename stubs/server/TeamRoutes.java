// The replacement server's team routes: fans, invite posters, tutor, upgrade, groups, the group assistant, the selection library.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.Server.Fail;
import server.Server.Req;

class TeamRoutes {
    static final Gson GSON = new Gson();
    final JsonObject seed = Store.load("team").getAsJsonObject();
    final Store st;
    final EarningsRoutes earnings;
    final List<JsonObject> groups = new ArrayList<>(), selections = new ArrayList<>();
    /** Each user's pending "create a group" task (xsgl/xskt/jqsj), kept until its proof is submitted. */
    final Map<String, JsonObject> tasks = new HashMap<>();

    TeamRoutes(Store st, EarningsRoutes earnings) {
        this.st = st;
        this.earnings = earnings;
        seed.getAsJsonArray("groups").forEach(e -> groups.add(e.getAsJsonObject()));
        seed.getAsJsonArray("selections").forEach(e -> selections.add(e.getAsJsonObject()));
        int[] colors = {0xE73937, 0xF4A261};
        for (int i = 0; i < colors.length; i++) st.files.put("poster_" + (i + 1) + ".png", poster(colors[i]));
    }

    static void add(Server s) {
        TeamRoutes t = new TeamRoutes(s.store, s.earnings);
        s.json("wd/fs/fs", t::fans);
        s.list("wd/fs/fssy", r -> {
            String me = id(r.user());
            if (!t.team(me).contains(r.p("userId"))) throw new Fail(400, "该用户不是您的粉丝");
            return t.contributions(r.p("userId"));
        });
        s.json("wd/yqhy/yqhy", r -> {
            JsonObject out = new JsonObject();
            out.add("urls", t.seed.get("posters"));
            out.addProperty("qrCodeUrl", "http://app.invite-share.example/#/zhuce?referralCode=" + r.user().get("referralCode").getAsString());
            return out;
        });
        s.json("wd/zsds/zsds", t::tutor);
        s.list("xsgl/xskt/qsj", r -> t.seed.get("upgrade"));
        s.list("xsgl/xskt/jqsj", r -> t.task(id(r.user())));
        s.json("xsgl/xskt/submit", t::groupProof);
        s.json("wd/znzl/getInfo", r -> {
            JsonObject out = new JsonObject();
            out.add("groupList", GSON.toJsonTree(t.groupsOf(id(r.user()))));
            return out;
        });
        s.json("wd/znzl/qkt", r -> {
            JsonObject g = t.group(id(r.user()), r.p("id")), out = t.seed.getAsJsonObject("assistant").deepCopy();
            out.addProperty("groupsName", g.get("group_name").getAsString() + g.get("group_no").getAsString());
            return out;
        });
        s.json("wd/znzl/submit", t::assistantProof);
        s.json("wd/znzl/getQInfo", t::opened);
        s.json("wd/znzl/updateQInfo", r -> {
            JsonObject g = t.opened(r);
            if (r.p("robotNickname").isEmpty() || r.p("robotWelcome").isEmpty()) throw new Fail(400, "请填写群助理昵称和入群欢迎语");
            g.addProperty("robot_nickname", r.p("robotNickname"));
            g.addProperty("robot_welcome", r.p("robotWelcome"));
            g.addProperty("sku_open", r.p("skuOpen").equals("1") ? "1" : "0");
            return null;
        });
        s.list("wd/xpwh/list", t::library);
        s.json("wd/xpwh/del", r -> {
            List<String> mine = t.groupsOf(id(r.user())).stream().map(TeamRoutes::id).toList();
            if (!t.selections.removeIf(x -> x.get("_id").getAsString().equals(r.p("_id")) && mine.contains(x.get("groupId").getAsString())))
                throw new Fail(400, "选品不存在");
            return null;
        });
    }

    static String id(JsonObject o) { return o.get("id").getAsString(); }

    /** The users below me: level 1 (my invitees, 专属) first, then deeper levels (非专属). */
    List<String> team(String me) {
        List<String> out = new ArrayList<>();
        for (int i = -1; i < out.size(); i++) {
            String up = i < 0 ? me : out.get(i);
            for (JsonObject u : st.users) if (u.get("parentId").getAsString().equals(up)) out.add(id(u));
        }
        return out;
    }

    long directFans(String id) { return st.users.stream().filter(u -> u.get("parentId").getAsString().equals(id)).count(); }

    /** The fan's paid orders by day (date, count, earnings), newest first. */
    JsonArray contributions(String fan) {
        List<JsonObject> days = EarningsRoutes.byDay(earnings.own(fan).stream().filter(EarningsRoutes::paid).collect(Collectors.toList()));
        days.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return EarningsRoutes.array(days);
    }

    /** qzfType 0 all / 1 direct / 2 indirect; zfzType 0 newest first / 1 most fans / 2 latest earnings; sousuo in nickname or mobile. */
    Object fans(Req r) {
        String me = id(r.user()), tab = r.p("qzfType"), sort = r.p("zfzType"), word = r.p("sousuo");
        if (!tab.matches("[012]") || !sort.matches("[012]")) throw new Fail(400, "参数错误");
        List<String> team = team(me);
        List<JsonObject> rows = new ArrayList<>();
        for (String fid : team) {
            JsonObject u = st.user("id", fid), row = new JsonObject();
            boolean direct = u.get("parentId").getAsString().equals(me);
            if (tab.equals("1") && !direct || tab.equals("2") && direct) continue;
            if (!u.get("nickname").getAsString().contains(word) && !u.get("mobile").getAsString().contains(word)) continue;
            for (String k : new String[]{"id", "nickname", "mobile", "imageUri"}) row.add(k, u.get(k));
            row.add("create_time", u.get("createTime"));
            row.addProperty("fss", "" + directFans(fid));
            row.addProperty("role_id", u.get("roleId").getAsInt());
            JsonArray c = contributions(fid);
            row.addProperty("latest", c.isEmpty() ? "" : c.get(0).getAsJsonObject().get("date").getAsString());
            rows.add(row);
        }
        String key = new String[]{"create_time", "fss", "latest"}[Integer.parseInt(sort)];
        rows.sort(Comparator.comparing((JsonObject x) -> sort.equals("1") ? String.format("%09d", x.get(key).getAsLong()) : x.get(key).getAsString()).reversed());
        long direct = directFans(me);
        JsonObject out = new JsonObject();
        out.addProperty("countQB", "" + team.size());
        out.addProperty("countZS", "" + direct);
        out.addProperty("countDS", "" + (team.size() - direct));
        out.add("list", GSON.toJsonTree(rows));
        return out;
    }

    /** My tutor: the nearest user above me who is a tutor (role 3 or higher), with their contact. */
    Object tutor(Req r) {
        JsonObject u = r.user();
        do u = st.user("id", u.get("parentId").getAsString());
        while (u != null && u.get("roleId").getAsInt() < 3);
        if (u == null || !seed.getAsJsonObject("tutors").has(id(u))) throw new Fail(400, "暂无导师");
        JsonObject out = seed.getAsJsonObject("tutors").getAsJsonObject(id(u)).deepCopy();
        out.add("ftitle", u.get("nickname"));
        return out;
    }

    JsonObject task(String me) {
        return tasks.computeIfAbsent(me, k -> {
            JsonObject t = seed.getAsJsonObject("groupTask").deepCopy();
            t.addProperty("groupsNo", String.format("SX%s%02d", me, groupsOf(me).size() + 1));
            t.addProperty("id", "jq" + t.get("groupsNo").getAsString());
            return t;
        });
    }

    /** Upload paths carry no token: the user is the mbId field. */
    JsonObject uploader(Req r) {
        JsonObject u = st.user("id", r.p("mbId"));
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        if (r.p("uWeixin").isEmpty()) throw new Fail(400, "请填写您的微信号");
        if (r.files.size() != 2) throw new Fail(400, "请上传群聊天截图和群成员截图");
        return u;
    }

    /** Proof of a created group: the group joins my groups, ready to apply for the assistant. */
    Object groupProof(Req r) {
        String me = id(uploader(r));
        JsonObject t = tasks.get(me), g = new JsonObject();
        if (t == null || !id(t).equals(r.p("id"))) throw new Fail(400, "建群任务已失效，请重新进入");
        tasks.remove(me);
        g.addProperty("id", "g" + (groups.size() + 1));
        g.addProperty("owner", me);
        g.add("group_no", t.get("groupsNo"));
        g.add("group_name", t.get("groupsName"));
        g.addProperty("group_num", t.get("groupsNum").getAsInt());
        g.addProperty("oper_status", 30);
        g.addProperty("oper_status_desc", "申请开通");
        for (String k : new String[]{"rebut_reason", "robot_weixin", "robot_nickname", "robot_welcome"}) g.addProperty(k, "");
        g.addProperty("sku_open", "0");
        proof(g, r);
        groups.add(g);
        return null;
    }

    /** Application to open the assistant for one of my groups that is waiting for it (status 30). */
    Object assistantProof(Req r) {
        JsonObject g = group(id(uploader(r)), r.p("id"));
        if (g.get("oper_status").getAsInt() != 30) throw new Fail(400, "该群无需申请");
        g.addProperty("oper_status_desc", "审核中");
        proof(g, r);
        return null;
    }

    static void proof(JsonObject g, Req r) {
        JsonObject p = new JsonObject();
        p.addProperty("uWeixin", r.p("uWeixin"));
        p.add("files", GSON.toJsonTree(r.files));
        g.add("proof", p);
    }

    List<JsonObject> groupsOf(String me) {
        return groups.stream().filter(g -> g.get("owner").getAsString().equals(me)).toList();
    }

    JsonObject group(String me, String id) {
        for (JsonObject g : groupsOf(me)) if (id(g).equals(id)) return g;
        throw new Fail(400, "群不存在");
    }

    /** One of my groups whose assistant is open (status 50). */
    JsonObject opened(Req r) {
        JsonObject g = group(id(r.user()), r.p("id"));
        if (g.get("oper_status").getAsInt() != 50) throw new Fail(400, "该群尚未开通群助理");
        return g;
    }

    /** My groups with an open assistant and the selection library switched on, each with its selected goods. */
    Object library(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : groupsOf(id(r.user()))) {
            if (g.get("oper_status").getAsInt() != 50 || !g.get("sku_open").getAsString().equals("1")) continue;
            JsonArray skus = new JsonArray();
            for (JsonObject x : selections) {
                JsonObject good = GoodsRoutes.good(x.get("skuId").getAsString());
                if (!x.get("groupId").getAsString().equals(id(g)) || good == null) continue;
                JsonObject item = good.deepCopy();
                for (String k : new String[]{"_id", "_sendStatus", "_sendTime"}) item.add(k, x.get(k));
                item.add("id", x.get("_id"));
                skus.add(item);
            }
            JsonObject row = new JsonObject();
            row.addProperty("groupId", id(g));
            row.add("groupName", g.get("group_name"));
            row.add("groupNo", g.get("group_no"));
            row.addProperty("skuNum", "" + skus.size());
            row.add("skuList", skus);
            out.add(row);
        }
        return out;
    }

    /** An invite-poster background as big as the app lays it out (QR at 700,1420), with a white band for the QR and name. */
    static byte[] poster(int rgb) {
        BufferedImage img = new BufferedImage(1080, 1700, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 1080, 1700);
        g.setColor(Color.WHITE);
        g.fillRect(20, 1380, 1040, 280);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
