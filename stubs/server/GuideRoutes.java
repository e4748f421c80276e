// The replacement server's guide-tab routes: newbie lessons by role, academy courses and their read counts, parenting zone, sharing materials and likes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Server.Fail;

class GuideRoutes {
    final JsonObject seed = Store.load("guide").getAsJsonObject();
    /** The material ids each user has liked. */
    final Map<String, Set<String>> liked = new HashMap<>();

    static void add(Server s) throws IOException {
        GuideRoutes g = new GuideRoutes();
        // Materials are posters: the app lays the QR code, avatar and nickname out on a 1080x1920 picture.
        BufferedImage poster = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[1080 * 1920];
        Arrays.fill(px, 0xE76F51);
        poster.setRGB(0, 0, 1080, 1920, px, 0, 1080);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(poster, "png", png);
        for (JsonElement e : g.seed.getAsJsonArray("materials"))
            s.store.files.put(e.getAsJsonObject().get("image_url").getAsString().replaceAll(".*/", ""), png.toByteArray());
        s.list("xsgl/xskt", r -> {
            String role = r.p("roleId").isEmpty() ? "1" : r.p("roleId");
            JsonArray out = new JsonArray();
            for (JsonElement e : g.seed.getAsJsonArray("lessons"))
                if (Arrays.asList(e.getAsJsonObject().get("roles").getAsString().split(",")).contains(role)) out.add(e);
            return out;
        });
        s.list("xsgl/wdxy/query", r -> g.seed.get("courses"));
        s.list("xsgl/wdxy/upt", r -> {
            JsonObject c = find(g.seed.getAsJsonArray("courses"), r.p("id"), "课程不存在");
            if (c.get("role_id").getAsInt() > r.user().get("roleId").getAsInt()) throw new Fail(403, "升级后才能学习该课程");
            c.addProperty("read_num", c.get("read_num").getAsInt() + 1);
            return null;
        });
        // One path: GET lists the articles, POST (id, subUnionId) answers one article with its goods.
        s.list("yezqInfo", r -> {
            if (!r.params.containsKey("id")) return g.seed.get("articles");
            JsonObject a = find(g.seed.getAsJsonArray("articles"), r.p("id"), "文章不存在").deepCopy();
            List<String> skus = new ArrayList<>();
            a.remove("skuIds").getAsJsonArray().forEach(e -> skus.add(e.getAsString()));
            JsonArray list = new JsonArray();
            GoodsRoutes.goods(x -> skus.contains(x.get("skuId").getAsString())).forEach(list::add);
            a.add("skuList", list);
            return a;
        });
        s.json("xsgl/scfx", r -> {
            int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page")), limit = r.p("limit").isEmpty() ? 10 : Integer.parseInt(r.p("limit"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : g.seed.getAsJsonArray("materials"))
                if (r.p("type").isEmpty() || e.getAsJsonObject().get("type").getAsString().equals(r.p("type"))) all.add(g.shown(e.getAsJsonObject()));
            all.sort(Comparator.comparing((JsonObject x) -> x.get("create_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            all.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("hasNextPage", all.size() > page * limit);
            return out;
        });
        s.json("xsgl/scfx/like", r -> {
            JsonObject m = find(g.seed.getAsJsonArray("materials"), r.p("id"), "素材不存在");
            if (!g.liked.computeIfAbsent(r.user().get("id").getAsString(), k -> new HashSet<>()).add(r.p("id"))) throw new Fail(400, "您已经点过赞了");
            JsonObject out = new JsonObject();
            out.add("nums", g.shown(m).get("nums"));
            return out;
        });
    }

    /** A material with its like count: the seeded count plus the users who liked it. */
    JsonObject shown(JsonObject m) {
        JsonObject c = m.deepCopy();
        c.addProperty("nums", "" + (m.get("nums").getAsInt() + liked.values().stream().filter(x -> x.contains(m.get("id").getAsString())).count()));
        return c;
    }

    static JsonObject find(JsonArray all, String id, String missing) {
        for (JsonElement e : all) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail(400, missing);
    }
}
