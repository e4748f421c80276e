// The replacement server's trial-task (试玩) routes: projects, the user's tasks and their proof, earnings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Server.Fail;

class TrialRoutes {
    final JsonObject seed = Store.load("trial").getAsJsonObject();
    final List<JsonObject> projects = new ArrayList<>(), tasks = new ArrayList<>();

    TrialRoutes() {
        seed.getAsJsonArray("projects").forEach(e -> projects.add(e.getAsJsonObject()));
        seed.getAsJsonArray("tasks").forEach(e -> tasks.add(e.getAsJsonObject()));
    }

    static void add(Server s) {
        TrialRoutes t = new TrialRoutes();
        s.json("wd/swzq/getMemberInfo", r -> Store.shown(r.user()));
        s.list("wd/swzq/getNoticeList", r -> t.seed.get("notices"));
        s.list("wd/swzq/getMoneyList", r -> {
            String me = id(r.user());
            JsonArray out = new JsonArray();
            t.projects.stream().filter(p -> p.get("area").getAsString().equals(r.p("area")) && (r.p("type").isEmpty() || p.get("type").getAsString().equals(r.p("type"))))
                    .sorted(Comparator.comparing(TrialRoutes::id).reversed()).forEach(p -> {
                        JsonObject row = t.shown(p);
                        JsonObject task = t.tasks.stream().filter(k -> k.get("mbId").getAsString().equals(me) && k.get("moneyId").getAsString().equals(id(p))).findFirst().orElse(null);
                        row.addProperty("taskStatus", task == null ? "" : task.get("status").getAsString());
                        out.add(row);
                    });
            return out;
        });
        s.json("wd/swzq/getMoneyInfo", r -> {
            r.user();
            return t.shown(t.project(r.p("moneyId")));
        });
        s.json("wd/swzq/acceptTask", r -> {
            String me = id(r.user());
            JsonObject p = t.project(r.p("moneyId")), task = new JsonObject(), out = new JsonObject();
            if (p.get("stock").getAsInt() <= 0) throw new Fail(400, "任务已抢光");
            if (t.tasks.stream().anyMatch(k -> k.get("mbId").getAsString().equals(me) && k.get("moneyId").getAsString().equals(id(p)))) throw new Fail(400, "您已领取过该任务");
            p.addProperty("stock", p.get("stock").getAsInt() - 1);
            task.addProperty("id", "" + (9001 + t.tasks.size()));
            task.addProperty("mbId", me);
            task.add("moneyId", p.get("id"));
            task.addProperty("status", 0);
            task.addProperty("createTime", Store.now());
            task.addProperty("remarks", "");
            t.tasks.add(task);
            out.add("taskId", task.get("id"));
            return out;
        });
        s.json("wd/swzq/getTaskInfo", r -> {
            JsonObject task = t.task(id(r.user()), r.p("taskId")), out = t.shown(t.project(task.get("moneyId").getAsString()));
            out.add("createTime", task.get("createTime"));
            out.add("taskId", task.get("id"));
            return out;
        });
        s.json("wd/swzq/startTask", r -> {
            JsonObject task = t.task(id(r.user()), r.p("taskId"));
            if (task.get("status").getAsInt() != 0) throw new Fail(400, "任务已开始");
            task.addProperty("status", 1);
            return null;
        });
        s.list("wd/swzq/myTaskList", r -> {
            String me = id(r.user());
            JsonArray out = new JsonArray();
            for (JsonObject k : t.tasks)
                if (k.get("mbId").getAsString().equals(me) && k.get("status").getAsString().equals(r.p("status"))) {
                    JsonObject row = t.shown(t.project(k.get("moneyId").getAsString()));
                    row.add("id", k.get("id"));
                    row.add("remarks", k.get("remarks"));
                    out.add(row);
                }
            return out;
        });
        s.json("wd/swzq/getCaptcha", r -> {
            r.user();
            s.store.sendCode(AccountRoutes.phone(r.p("mobile")));
            return null;
        });
        // A direct upload without the token header: the user is the one the form's mbId names.
        s.json("wd/swzq/submitTask", r -> {
            JsonObject u = s.store.user("id", r.p("mbId"));
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            JsonObject task = t.task(id(u), r.p("taskId"));
            if (task.get("status").getAsInt() > 1) throw new Fail(400, "资料已提交，请勿重复提交");
            if (r.p("name").isEmpty()) throw new Fail(400, "请填写姓名");
            if (r.files.isEmpty()) throw new Fail(400, "请上传任务截图");
            if (r.files.size() > 9) throw new Fail(400, "最多上传9张截图");
            s.store.useCode(AccountRoutes.phone(r.p("mobile")), r.p("captcha"));
            JsonObject proof = new JsonObject();
            proof.addProperty("name", r.p("name"));
            proof.addProperty("mobile", r.p("mobile"));
            proof.add("files", s.gson.toJsonTree(r.files));
            task.add("proof", proof);
            task.addProperty("status", 3);
            return null;
        });
        s.json("wd/shouyi/swzqsy", r -> {
            String me = id(r.user());
            List<JsonObject> rows = new ArrayList<>();
            t.tasks.stream().filter(k -> k.get("mbId").getAsString().equals(me) && k.get("status").getAsInt() == 4)
                    .sorted(Comparator.comparing((JsonObject k) -> k.get("examTime").getAsString()).reversed()).forEach(k -> {
                        JsonObject row = new JsonObject(), p = t.project(k.get("moneyId").getAsString());
                        row.add("title", p.get("title"));
                        row.add("date", k.get("examTime"));
                        row.addProperty("sy", "+" + p.get("amount").getAsString());
                        rows.add(row);
                    });
            int page = Integer.parseInt(r.p("page")), limit = Integer.parseInt(r.p("limit"));
            JsonObject out = new JsonObject();
            out.add("list", s.gson.toJsonTree(rows.stream().skip((long) (page - 1) * limit).limit(limit).toList()));
            out.addProperty("hasNextPage", rows.size() > page * limit);
            return out;
        });
    }

    static String id(JsonObject o) { return o.get("id").getAsString(); }

    JsonObject project(String id) {
        for (JsonObject p : projects) if (id(p).equals(id)) return p;
        throw new Fail(400, "任务不存在");
    }

    /** A project as the app reads it: status "0" once it is sold out. */
    JsonObject shown(JsonObject p) {
        JsonObject c = p.deepCopy();
        c.addProperty("status", p.get("stock").getAsInt() > 0 ? "1" : "0");
        c.remove("stock");
        return c;
    }

    JsonObject task(String me, String id) {
        for (JsonObject k : tasks) if (k.get("mbId").getAsString().equals(me) && id(k).equals(id)) return k;
        throw new Fail(400, "任务不存在");
    }
}
