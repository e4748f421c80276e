// The replacement server's check-in, earnings, withdrawal and order routes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.Server.Fail;
import server.Server.Req;

class EarningsRoutes {
    static final List<String> DAYS = Arrays.asList("第一天", "第二天", "第三天", "第四天", "第五天", "第六天", "第七天");
    static final String[] KEYS = {"oneDay", "twoDay", "threeDay", "fourDay", "fiveDay", "sixDay", "sevenDay"};
    static final int COST = 20;
    final JsonObject texts;
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, Integer> beans = new HashMap<>();
    /** Each user's signed days and the beans each brought; the day a user's 7-day cycles start from. */
    final Map<String, TreeMap<LocalDate, Integer>> signs = new HashMap<>();
    final Map<String, LocalDate> cycles = new HashMap<>();
    final Map<String, List<JsonObject>> beanLog = new HashMap<>(), withdrawals = new HashMap<>();

    EarningsRoutes() {
        // Check-ins, beans, withdrawals and orders all come from bundled seed files, with their
        // days counted back from today, rather than from real activity.
        JsonObject seed = Store.load("earnings").getAsJsonObject();
        texts = seed.getAsJsonObject("texts");
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("signs").entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            cycles.put(e.getKey(), today.minusDays(s.get("cycleDaysAgo").getAsInt()));
            for (JsonElement d : s.getAsJsonArray("signedDaysAgo")) signIn(e.getKey(), today.minusDays(d.getAsInt()));
            beans.put(e.getKey(), s.get("beans").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("withdrawals"))
            list(withdrawals, e.getAsJsonObject().remove("userId").getAsString()).add(e.getAsJsonObject());
        for (JsonElement e : Store.load("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject(), img = new JsonObject();
            o.addProperty("orderTime", today.minusDays(o.remove("daysAgo").getAsInt()) + " " + o.remove("time").getAsString());
            // The image URL is built under a reserved .example host, which never resolves, so
            // these orders show no real product picture.
            img.addProperty("imageUrl", "http://img.shop-service.example/jfs/" + o.get("skuId").getAsString() + ".jpg");
            o.addProperty("goodsInfo", img.toString());
            orders.add(o);
        }
    }

    static void add(Server s) {
        EarningsRoutes e = s.earnings;
        s.list("wd/qdld/qdld", r -> {
            String id = id(r);
            e.cycleStart(id);
            if (e.signs(id).containsKey(LocalDate.now())) return "今日已签到";
            e.signIn(id, LocalDate.now());
            return "签到成功";
        });
        s.json("wd/qdld/getQdld", r -> {
            String id = id(r);
            LocalDate today = LocalDate.now(), start = e.cycleStart(id);
            int before = e.streak(id, today.minusDays(1));
            JsonObject out = new JsonObject();
            JsonArray qdlb = new JsonArray(), lsqd = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate d = start.plusDays(i);
                JsonObject day = new JsonObject();
                day.addProperty(KEYS[i], e.signs(id).containsKey(d) ? "已签到" : d.isBefore(today) ? "补签" : "+" + reward(before + 1 + ChronoUnit.DAYS.between(today, d)));
                qdlb.add(day);
            }
            e.signs(id).forEach((d, n) -> {
                if (YearMonth.from(d).equals(YearMonth.now())) {
                    JsonObject x = new JsonObject();
                    x.addProperty("sign_date", d.toString());
                    x.addProperty("qdds", "" + n);
                    lsqd.add(x);
                }
            });
            out.add("qdlb", qdlb);
            out.addProperty("nowDay", DAYS.get((int) ChronoUnit.DAYS.between(start, today)));
            out.addProperty("lxqd", "" + Math.max(e.streak(id, today), before));
            out.addProperty("mrkd", "" + reward(e.streak(id, today) + 1));
            out.addProperty("count", "" + e.beans(id));
            out.addProperty("kcjd", "" + COST);
            out.add("qdgz", e.texts.get("qdgz"));
            out.addProperty("dqrq", today.toString());
            out.add("lsqd", lsqd);
            return out;
        });
        s.json("wd/qdld/bq", r -> {
            String id = id(r);
            int i = DAYS.indexOf(r.p("day"));
            LocalDate d = e.cycleStart(id).plusDays(i);
            if (i < 0 || !d.isBefore(LocalDate.now())) throw new Fail(400, "只能补签本周期内已过去的日期");
            if (e.signs(id).containsKey(d)) throw new Fail(400, "该会员已签到！");
            if (e.beans(id) < COST) throw new Fail(400, "金豆不足，无法补签！");
            e.beans.put(id, e.beans(id) - COST);
            e.signs(id).put(d, 0);
            e.log(id, d, "补签扣豆", "-" + COST);
            return null;
        });
        s.json("wd/qdld/lsqd", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("count", "" + e.signs(id(r)).size());
            out.add("lslb", array(list(e.beanLog, id(r))));
            return out;
        });

        s.json("wd/shouyi/shouyi", r -> {
            JsonObject out = e.figures(id(r));
            out.addProperty("balance", r.user().get("balance").getAsDouble());
            e.texts.entrySet().forEach(t -> out.add(t.getKey(), t.getValue()));
            return out;
        });
        // status "0" the settled earnings, "1" the invalid orders' lost ones, by day; dateTime "yyyy-MM" or "" for all.
        s.json("wd/shouyi/symx", r -> {
            Predicate<JsonObject> of = r.p("status").equals("1") ? o -> o.get("validCode").getAsInt() < 15 : o -> o.get("isjs").getAsString().equals("1");
            List<JsonObject> days = byDay(e.own(id(r)).stream().filter(of.and(o -> o.get("orderTime").getAsString().startsWith(r.p("dateTime")))).collect(Collectors.toList()));
            days.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            return page(r, days);
        });
        // The paid orders' estimated earnings of each day from starTime to endTime, else of the last 7 days.
        s.json("wd/shouyi/ygsymx", r -> {
            boolean range = !r.p("starTime").isEmpty() && !r.p("endTime").isEmpty();
            LocalDate from = range ? LocalDate.parse(r.p("starTime")) : LocalDate.now().minusDays(6), to = range ? LocalDate.parse(r.p("endTime")) : LocalDate.now();
            List<JsonObject> sold = e.own(id(r)).stream().filter(o -> paid(o) && !day(o).isBefore(from) && !day(o).isAfter(to)).collect(Collectors.toList());
            List<JsonObject> days = byDay(sold);
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonObject x = new JsonObject();
                x.addProperty("date", d.toString());
                x.addProperty("dds", "0");
                x.addProperty("sy", "0.00");
                if (days.stream().noneMatch(y -> y.get("date").equals(x.get("date")))) days.add(x);
            }
            days.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
            JsonObject out = new JsonObject(), total = new JsonObject();
            total.addProperty("sy", money(sum(sold, o -> true)));
            total.addProperty("dds", "" + sold.size());
            out.add("list", array(days));
            out.add("ygsy", total);
            out.add("ygsyText", e.texts.get("ygsyText"));
            out.add("ygddsText", e.texts.get("ygddsText"));
            return out;
        });
        s.json("wd/shouyi/txjl", r -> page(r, list(e.withdrawals, id(r)).stream().filter(x -> x.get("money_type").getAsString().equals(r.p("moneyType"))).collect(Collectors.toList())));
        s.json("wd/tx/txwa", r -> {
            JsonObject out = new JsonObject();
            out.add("txwa", e.texts.get("txwa"));
            return out;
        });
        s.json("wd/tx/tx", r -> {
            JsonObject u = r.user();
            if (u.get("roleId").getAsString().equals("1")) throw new Fail(400, "升级为萌新打开提现权限！");
            if (!r.p("money").matches("[1-9]\\d{0,8}")) throw new Fail(400, "请输入正确的提现金额");
            BigDecimal money = new BigDecimal(r.p("money")), balance = u.get("balance").getAsBigDecimal();
            if (money.compareTo(balance) > 0) throw new Fail(400, "提现金额不能大于可提现余额");
            u.addProperty("balance", balance.subtract(money).setScale(2).toPlainString());
            JsonObject x = new JsonObject();
            x.addProperty("exam_time", Store.now());
            x.addProperty("amount", r.p("money"));
            x.addProperty("money_type", r.p("type"));
            x.addProperty("status", "0");
            x.addProperty("remark", "");
            list(e.withdrawals, id(r)).add(0, x);
            return null;
        });
        // type "0" my orders, "1" my fans'; validCode "15"/"16"/"17", "1" the invalid ones; payMonth "1" the settled ones.
        s.json("wd/dd/wddd", r -> {
            String id = id(r), code = r.p("validCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : e.orders) {
                JsonObject owner = s.store.user("id", o.get("userId").getAsString());
                String date = o.get("orderTime").getAsString().substring(0, 10);
                if ((r.p("type").equals("1") ? !owner.get("parentId").getAsString().equals(id) : !owner.get("id").getAsString().equals(id))
                        || !code.isEmpty() && !(code.equals("1") ? o.get("validCode").getAsInt() < 15 : o.get("validCode").getAsString().equals(code))
                        || r.p("payMonth").equals("1") && !o.get("isjs").getAsString().equals("1")
                        || !r.p("orderTimeStar").isEmpty() && date.compareTo(r.p("orderTimeStar")) < 0
                        || !r.p("orderTimeEnd").isEmpty() && date.compareTo(r.p("orderTimeEnd")) > 0) continue;
                JsonObject row = o.deepCopy();
                row.add("subUnionId", owner.get("subUnionId"));
                row.add("isyc", owner.get("isOrderHide"));
                rows.add(row);
            }
            rows.sort((a, b) -> b.get("orderTime").getAsString().compareTo(a.get("orderTime").getAsString()));
            return page(r, rows);
        });
    }

    static String id(Req r) { return r.user().get("id").getAsString(); }

    static <T> List<T> list(Map<String, List<T>> m, String id) { return m.computeIfAbsent(id, k -> new ArrayList<>()); }

    TreeMap<LocalDate, Integer> signs(String id) { return signs.computeIfAbsent(id, k -> new TreeMap<>()); }

    int beans(String id) { return beans.getOrDefault(id, 0); }

    /** The first day of the user's current 7-day cycle; the cycles start on the first check-in. */
    LocalDate cycleStart(String id) {
        LocalDate a = cycles.computeIfAbsent(id, k -> LocalDate.now());
        return a.plusDays(ChronoUnit.DAYS.between(a, LocalDate.now()) / 7 * 7);
    }

    /** The signed days in a row that end on the given day. */
    int streak(String id, LocalDate end) {
        int n = 0;
        while (signs(id).containsKey(end.minusDays(n))) n++;
        return n;
    }

    /** Day N of a streak brings N×5 beans, 35 from the 7th day on. */
    static int reward(long day) { return 5 * (int) Math.min(day, 7); }

    void signIn(String id, LocalDate d) {
        int n = reward(streak(id, d.minusDays(1)) + 1);
        signs(id).put(d, n);
        beans.put(id, beans(id) + n);
        log(id, d, "签到领豆", "" + n);
    }

    void log(String id, LocalDate d, String name, String n) {
        JsonObject x = new JsonObject();
        x.addProperty("reward_time", d + Store.now().substring(10));
        x.addProperty("reward_name", name);
        x.addProperty("reward_beans", n);
        list(beanLog, id).add(0, x);
    }

    List<JsonObject> own(String id) {
        return orders.stream().filter(o -> o.get("userId").getAsString().equals(id)).collect(Collectors.toList());
    }

    /** The user's figures from their orders, as 收益 and the My tab show them; wjs is what is paid and not yet settled. */
    JsonObject figures(String id) {
        List<JsonObject> mine = own(id);
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.now();
        Predicate<JsonObject> valid = EarningsRoutes::paid;
        JsonObject out = new JsonObject();
        out.addProperty("profit", sum(mine, o -> o.get("isjs").getAsString().equals("1")));
        out.addProperty("byyg", money(sum(mine, valid.and(o -> YearMonth.from(day(o)).equals(month)))));
        out.addProperty("syyg", money(sum(mine, valid.and(o -> YearMonth.from(day(o)).equals(month.minusMonths(1))))));
        out.addProperty("sywc", money(sum(mine, o -> o.get("validCode").getAsString().equals("17") && YearMonth.from(day(o)).equals(month.minusMonths(1)))));
        out.addProperty("jrdds", "" + mine.stream().filter(valid.and(o -> day(o).equals(today))).count());
        out.addProperty("jrsy", money(sum(mine, valid.and(o -> day(o).equals(today)))));
        out.addProperty("zrdds", "" + mine.stream().filter(valid.and(o -> day(o).equals(today.minusDays(1)))).count());
        out.addProperty("zrsr", money(sum(mine, valid.and(o -> day(o).equals(today.minusDays(1))))));
        out.addProperty("wjs", money(sum(mine, valid.and(o -> !o.get("isjs").getAsString().equals("1")))));
        return out;
    }

    /** Paid (16) or completed (17): the orders that bring estimated earnings. */
    static boolean paid(JsonObject o) { return o.get("validCode").getAsString().matches("1[67]"); }

    static LocalDate day(JsonObject o) { return LocalDate.parse(o.get("orderTime").getAsString().substring(0, 10)); }

    static double sum(List<JsonObject> l, Predicate<JsonObject> p) {
        return l.stream().filter(p).map(o -> o.get("estimateFee").getAsBigDecimal()).reduce(BigDecimal.ZERO, BigDecimal::add).doubleValue();
    }

    static String money(double d) { return String.format("%.2f", d); }

    /** Rows {date, dds, sy}: the orders' count and earnings of each day. */
    static List<JsonObject> byDay(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        l.stream().collect(Collectors.groupingBy(o -> day(o).toString())).forEach((d, os) -> {
            JsonObject x = new JsonObject();
            x.addProperty("date", d);
            x.addProperty("dds", "" + os.size());
            x.addProperty("sy", money(sum(os, o -> true)));
            out.add(x);
        });
        return out;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonObject page(Req r, List<JsonObject> all) {
        int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page")), limit = r.p("limit").isEmpty() ? 10 : Integer.parseInt(r.p("limit"));
        JsonObject out = new JsonObject();
        out.add("list", array(all.stream().skip((long) (page - 1) * limit).limit(limit).collect(Collectors.toList())));
        out.addProperty("hasNextPage", all.size() > page * limit);
        return out;
    }
}
