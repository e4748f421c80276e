// The replacement server's search, favourites and browsing-history list routes, over GoodsRoutes' catalogue and history.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import server.Server.Fail;
import server.Server.Req;

class SearchRoutes {
    /** How often each word was searched, by everyone. */
    final Map<String, Integer> hot = new HashMap<>();
    /** Each user's search words {id, contents} and favourites {id, skuId}, newest first. */
    final Map<String, List<JsonObject>> words = new HashMap<>(), favourites = new HashMap<>();
    int lastId;

    SearchRoutes() {
        JsonObject seed = Store.load("search").getAsJsonObject();
        seed.getAsJsonObject("hot").entrySet().forEach(e -> hot.put(e.getKey(), e.getValue().getAsInt()));
        for (Map.Entry<String, JsonElement> u : seed.getAsJsonObject("words").entrySet())
            for (JsonElement w : u.getValue().getAsJsonArray()) add(words, u.getKey(), "contents", w.getAsString());
        for (Map.Entry<String, JsonElement> u : seed.getAsJsonObject("favourites").entrySet())
            for (JsonElement w : u.getValue().getAsJsonArray()) add(favourites, u.getKey(), "skuId", w.getAsString());
        for (Map.Entry<String, JsonElement> u : seed.getAsJsonObject("history").entrySet()) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : u.getValue().getAsJsonArray()) {
                JsonObject h = new JsonObject();
                h.addProperty("id", "" + GoodsRoutes.RECORD_ID.incrementAndGet());
                h.add("skuId", e.getAsJsonObject().get("skuId"));
                h.addProperty("date", LocalDate.now().minusDays(e.getAsJsonObject().get("daysAgo").getAsInt()).toString());
                l.add(h);
            }
            GoodsRoutes.HISTORY.putIfAbsent(u.getKey(), l);
        }
    }

    static void add(Server s) {
        SearchRoutes m = new SearchRoutes();
        s.list("sy/rmss", r -> {
            JsonArray out = new JsonArray();
            m.hot.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(8).forEach(e -> {
                JsonObject w = new JsonObject();
                w.addProperty("tname", e.getKey());
                out.add(w);
            });
            return out;
        });
        s.json("sy/spss", r -> {
            String[] terms = r.p("keyword").trim().toLowerCase(Locale.ROOT).split("\\s+");
            ToDoubleFunction<JsonObject> key = switch (r.p("sortName")) {
                case "discount" -> GoodsRoutes::discount;
                case "commission" -> g -> g.getAsJsonObject("commissionInfo").get("commission").getAsDouble();
                default -> g -> g.get("inOrderCount30Days").getAsDouble();
            };
            List<JsonObject> found = GoodsRoutes.goods(g -> Arrays.stream(terms).allMatch(t -> g.get("skuName").getAsString().toLowerCase(Locale.ROOT).contains(t)));
            found.sort(r.p("sort").equals("asc") ? Comparator.comparingDouble(key) : Comparator.comparingDouble(key).reversed());
            return GoodsRoutes.listOf(GoodsRoutes.page(r, found), found.size());
        });
        s.list("wd/ssls", r -> mine(m.words, r));
        s.json("wd/sslsAdd", r -> {
            String word = r.p("contents").replaceAll("^\\[|]$", "").trim();
            if (word.isEmpty()) return null;
            m.add(m.words, uid(r), "contents", word);
            m.hot.merge(word, 1, Integer::sum);
            return null;
        });
        s.json("wd/sslsDelete", r -> remove(m.words, r));
        s.json("wd/sslsDeleteAll", r -> clear(m.words, r));

        s.list("wd/wdsc", r -> mine(m.favourites, r).stream().map(f -> item(f)).toList());
        s.list("wd/wdscAdd", r -> {
            if (GoodsRoutes.good(r.p("goodsId")) == null) throw new Fail(400, "商品不存在");
            m.add(m.favourites, uid(r), "skuId", r.p("goodsId"));
            return null;
        });
        s.list("wd/wdscDelete", r -> remove(m.favourites, r));
        s.list("wd/wdscDeleteAll", r -> clear(m.favourites, r));

        s.list("wd/lljl", r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject h : mine(GoodsRoutes.HISTORY, r)) days.computeIfAbsent(h.get("date").getAsString(), k -> new JsonArray()).add(item(h));
            JsonArray out = new JsonArray();
            days.forEach((date, list) -> {
                JsonObject d = new JsonObject();
                d.addProperty("date", date);
                d.add("goodsList", list);
                out.add(d);
            });
            return out;
        });
        s.list("wd/lljlDelete", r -> remove(GoodsRoutes.HISTORY, r));
        s.list("wd/lljlDeleteAll", r -> clear(GoodsRoutes.HISTORY, r));
    }

    /** Puts the value first in the user's list, dropping an older record of it. */
    void add(Map<String, List<JsonObject>> lists, String userId, String field, String value) {
        List<JsonObject> l = lists.computeIfAbsent(userId, k -> new ArrayList<>());
        l.removeIf(x -> x.get(field).getAsString().equals(value));
        JsonObject x = new JsonObject();
        x.addProperty("id", ++lastId);
        x.addProperty(field, value);
        l.add(0, x);
    }

    /** The record's goods as a list row carrying the record's id. */
    static JsonObject item(JsonObject record) {
        JsonObject g = GoodsRoutes.good(record.get("skuId").getAsString()).deepCopy();
        g.add("id", record.get("id"));
        return g;
    }

    static String uid(Req r) { return r.user().get("id").getAsString(); }

    static List<JsonObject> mine(Map<String, List<JsonObject>> lists, Req r) { return lists.computeIfAbsent(uid(r), k -> new ArrayList<>()); }

    /** idList is [{"id":"5"}] (Gson) or [{"id":5}] (search words). */
    static Object remove(Map<String, List<JsonObject>> lists, Req r) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : JsonParser.parseString(r.p("idList")).getAsJsonArray()) ids.add(e.getAsJsonObject().get("id").getAsString());
        mine(lists, r).removeIf(x -> ids.contains(x.get("id").getAsString()));
        return null;
    }

    static Object clear(Map<String, List<JsonObject>> lists, Req r) {
        mine(lists, r).clear();
        return null;
    }
}
