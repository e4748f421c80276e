// The replacement server's message-centre routes: announcements, and each user's notices with read and deleted state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server.Fail;
import server.Server.Req;

class MessageRoutes {
    final List<JsonObject> announcements = new ArrayList<>();
    /** Each user's notices (type "1" system, "3" reward); a deleted one is removed. */
    final Map<String, List<JsonObject>> byUser = new HashMap<>();

    MessageRoutes() {
        JsonObject seed = Store.load("messages").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("announcements")) announcements.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("notices"))
            mine(e.getAsJsonObject().remove("userId").getAsString()).add(e.getAsJsonObject());
    }

    static void add(Server s) {
        MessageRoutes m = new MessageRoutes();
        s.json("wd/xx/ptgg", r -> page(r, m.announcements));
        s.json("wd/xx/xttz", r -> page(r, m.of(r, "1")));
        s.json("wd/xx/jltz", r -> page(r, m.of(r, "3")));
        s.json("wd/xx/tzsl", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("count", m.of(r, type(r)).stream().filter(x -> x.get("read_num").getAsInt() == 0).count());
            return out;
        });
        s.json("wd/xx/qbyd", r -> {
            m.mine(r).forEach(x -> x.addProperty("read_num", 1));
            return null;
        });
        s.json("wd/xx/qbsc", r -> {
            String type = type(r);
            m.mine(r).removeIf(x -> x.get("type").getAsString().equals(type));
            return page(r, m.of(r, type));
        });
        // Announcements are read by everyone and keep no read state.
        s.json("wd/xx/dtyd", r -> {
            JsonObject x = m.mine(r).stream().filter(y -> y.get("id").getAsString().equals(r.p("id"))).findFirst().orElse(null);
            if (x != null) x.addProperty("read_num", 1);
            else if (m.announcements.stream().noneMatch(y -> y.get("id").getAsString().equals(r.p("id")))) throw new Fail(400, "消息不存在");
            return null;
        });
    }

    List<JsonObject> mine(String userId) { return byUser.computeIfAbsent(userId, k -> new ArrayList<>()); }

    List<JsonObject> mine(Req r) { return mine(r.user().get("id").getAsString()); }

    List<JsonObject> of(Req r, String type) { return mine(r).stream().filter(x -> x.get("type").getAsString().equals(type)).toList(); }

    static String type(Req r) {
        if (!r.p("type").matches("[13]")) throw new Fail(400, "消息类型错误");
        return r.p("type");
    }

    /** Newest first, one page of limit rows, as MessageModel reads it. */
    static JsonObject page(Req r, List<JsonObject> all) {
        int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page")), limit = r.p("limit").isEmpty() ? 10 : Integer.parseInt(r.p("limit"));
        List<JsonObject> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((JsonObject x) -> x.get("create_time").getAsString()).reversed());
        JsonArray list = new JsonArray();
        sorted.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("hasNextPage", sorted.size() > page * limit);
        return out;
    }
}
