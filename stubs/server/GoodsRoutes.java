// The replacement server's home, goods and link-conversion routes, from the catalogue in data/goods.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Server.Fail;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GoodsRoutes {
    static final JsonObject DATA = Store.load("goods").getAsJsonObject();
    /** Browsing history by user id, newest first: records {id, skuId, date "yyyy-MM-dd"}; wd/lljl lists them. */
    public static final Map<String, List<JsonObject>> HISTORY = new ConcurrentHashMap<>();
    static final AtomicInteger RECORD_ID = new AtomicInteger();

    static void add(Server s) {
        JsonObject promos = DATA.getAsJsonObject("promos");
        s.json("sy", r -> DATA.get("home"));
        s.list("wd/client", r -> {
            r.user();
            return DATA.get("flags");
        });
        s.json("sygdpm", r -> DATA.get("roll"));
        s.list("sysp", r -> {
            String type = r.p("linkType");
            Predicate<JsonObject> f = type.equals("1") || type.equals("8") ? g -> g.get("eliteId").getAsString().equals(r.p("eliteId"))
                    : type.equals("4") || type.equals("5") ? inPromo(promo(promos, r.p("id"))) : g -> true;
            return page(r, goods(f));
        });
        s.json("sxyx", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : page(r, sorted(goods(filter(r.p("owner"), r.p("coupon"))), r.p("sort"), "discount", "commission"))) {
                JsonObject row = new JsonObject();
                row.addProperty("imgUrl", "uploadfile/goods/" + g.get("skuId").getAsString() + ".jpg");
                row.add("json", g);
                list.add(row);
            }
            return listOf(list, -1);
        });
        s.json("sy/fl/fl", r -> {
            List<JsonObject> found = goods(filter(r.p("owner"), r.p("isCoupon")).and(g -> g.get("cid").getAsString().equals(r.p("id"))));
            return listOf(page(r, sorted(found, r.p("sort"), "discount", "commission")), found.size());
        });
        s.json("ejcd/ejym/ejym", r -> {
            JsonObject promo = promo(promos, r.p("id").isEmpty() ? r.p("skuIds") : r.p("id"));
            if (!r.p("linkType").equals("7")) {
                List<JsonObject> found = goods(inPromo(promo));
                return listOf(page(r, sorted(found, r.p("sort"), "commission", "sales")), found.size());
            }
            JsonArray items = promo.getAsJsonArray("items"), rows = new JsonArray();
            int limit = Integer.parseInt(r.p("limit")), from = (Integer.parseInt(r.p("page")) - 1) * limit;
            for (int i = from; i < Math.min(from + limit, items.size()); i++) {
                JsonObject it = items.get(i).getAsJsonObject(), g = good(it.get("skuId").getAsString()), row = new JsonObject();
                JsonArray fj = new JsonArray();
                for (JsonElement uri : it.getAsJsonArray("fj")) {
                    JsonObject a = new JsonObject();
                    a.add("attach_uri", uri);
                    fj.add(a);
                }
                row.add("sku_id", g.get("skuId"));
                row.add("goods_name", g.get("skuName"));
                row.add("copy", it.get("copy"));
                row.add("begin_time", it.get("begin_time"));
                row.addProperty("price", price(g, "price"));
                row.addProperty("lowestPrice", price(g, "lowestCouponPrice"));
                row.addProperty("commission", g.getAsJsonObject("commissionInfo").get("commission").getAsString());
                row.addProperty("gq", g.get("stock").getAsInt() == 0 ? "1" : "0");
                row.add("fj", fj);
                rows.add(row);
            }
            JsonObject out = listOf(rows, items.size());
            out.addProperty("hasNextPage", from + limit < items.size());
            return out;
        });
        s.json("syhd", r -> {
            JsonElement a = DATA.getAsJsonObject("activities").get(r.p("url"));
            if (a == null) throw new Fail(400, "活动已结束");
            return a;
        });
        s.json("urlzl", r -> {
            if (!r.p("link_url").startsWith("http")) throw new Fail(400, "链接无效");
            JsonObject out = new JsonObject();
            out.addProperty("link_url", unionLink(r.p("link_url"), r.p("subUnionId")));
            return out;
        });
        s.json("syzl", r -> {
            Matcher m = Pattern.compile("(\\d{9,})").matcher(r.p("url"));
            JsonObject g = m.find() ? good(m.group(1)) : null;
            if (g == null) throw new Fail(400, "未识别到京东商品，请检查链接");
            String shortUrl = unionLink("https://item.jd.example/" + g.get("skuId").getAsString() + ".html", r.p("subUnionId"));
            JsonObject out = new JsonObject();
            out.addProperty("showText", g.get("skuName").getAsString() + "\n京东价：¥" + price(g, "price") + "\n券后价：¥"
                    + price(g, "lowestCouponPrice") + "\n领券抢购：" + shortUrl);
            out.addProperty("commission", g.getAsJsonObject("commissionInfo").get("commission").getAsString());
            out.addProperty("shortURL", shortUrl);
            return out;
        });
        s.list("ptsz/xtsz/zljc", r -> DATA.get("teach"));
        s.json("web/web/spxx", r -> {
            JsonObject g = good(r.p("skuIds"));
            if (g == null) throw new Fail(400, "商品已下架");
            JsonObject out = new JsonObject();
            out.add("imageInfo", g.getAsJsonObject("imageInfo").getAsJsonArray("imageList").get(0).getAsJsonObject().get("url"));
            out.addProperty("price", price(g, "price"));
            out.addProperty("lowestPrice", price(g, "lowestCouponPrice"));
            out.addProperty("comments", g.get("comments").getAsString());
            out.addProperty("shortURL", unionLink("https://item.jd.example/" + r.p("skuIds") + ".html", r.p("subUnionId")));
            return out;
        });
        s.list("wd/lljlAdd", r -> {
            if (good(r.p("goodsId")) == null) throw new Fail(400, "商品不存在");
            List<JsonObject> mine = HISTORY.computeIfAbsent(r.user().get("id").getAsString(), k -> new ArrayList<>());
            String today = LocalDate.now().toString();
            synchronized (mine) {
                mine.removeIf(h -> h.get("skuId").getAsString().equals(r.p("goodsId")) && h.get("date").getAsString().equals(today));
                JsonObject h = new JsonObject();
                h.addProperty("id", "" + RECORD_ID.incrementAndGet());
                h.addProperty("skuId", r.p("goodsId"));
                h.addProperty("date", today);
                mine.add(0, h);
            }
            return null;
        });
    }

    /** A catalogue good by sku id, or null. */
    public static JsonObject good(String skuId) {
        for (JsonElement e : DATA.getAsJsonArray("goods"))
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return e.getAsJsonObject();
        return null;
    }

    static List<JsonObject> goods(Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("goods")) if (f.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject promo(JsonObject promos, String id) {
        if (!promos.has(id)) throw new Fail(400, "活动已结束");
        return promos.getAsJsonObject(id);
    }

    static Predicate<JsonObject> inPromo(JsonObject promo) {
        return g -> promo.getAsJsonArray("skus").contains(g.get("skuId"));
    }

    /** owner "1": JD self-operated only; coupon "1": only goods with a coupon. */
    static Predicate<JsonObject> filter(String owner, String coupon) {
        return g -> (!owner.equals("1") || g.get("owner").getAsString().equals("g")) && (!coupon.equals("1") || discount(g) > 0);
    }

    /** sort 1/2 by the first key high-to-low/low-to-high, 3/4 by the second; anything else keeps the catalogue order. */
    static List<JsonObject> sorted(List<JsonObject> list, String sort, String... keys) {
        if (!sort.matches("[1-4]")) return list;
        int n = Integer.parseInt(sort);
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> switch (keys[(n - 1) / 2]) {
            case "discount" -> discount(g);
            case "commission" -> g.getAsJsonObject("commissionInfo").get("commission").getAsDouble();
            default -> g.get("inOrderCount30Days").getAsDouble();
        });
        list.sort(n % 2 == 1 ? c.reversed() : c);
        return list;
    }

    static double discount(JsonObject g) {
        JsonArray c = g.getAsJsonObject("couponInfo").getAsJsonArray("couponList");
        return c.isEmpty() ? 0 : c.get(0).getAsJsonObject().get("discount").getAsDouble();
    }

    static List<JsonObject> page(Server.Req r, List<JsonObject> list) {
        int limit = Integer.parseInt(r.p("limit")), from = (Integer.parseInt(r.p("page")) - 1) * limit;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(from + limit, list.size()));
    }

    static JsonObject listOf(Object rows, int total) {
        JsonObject out = new JsonObject();
        out.add("list", new com.google.gson.Gson().toJsonTree(rows));
        if (total >= 0) out.addProperty("total", total);
        return out;
    }

    static String price(JsonObject g, String key) {
        return String.format("%.2f", g.getAsJsonObject("priceInfo").get(key).getAsDouble());
    }

    static String unionLink(String url, String subUnionId) {
        return "https://u.jd.example/jdc?e=" + subUnionId + "&to=" + URLEncoder.encode(url, UTF_8);
    }
}
