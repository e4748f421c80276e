// The replacement server's customer-service and FAQ routes (wd/zxkf/zxkf, wd/cjwt/cjwt).
package server;

import com.google.gson.JsonObject;

class ServiceRoutes {
    static void add(Server s) {
        JsonObject seed = Store.load("service").getAsJsonObject();
        s.json("wd/zxkf/zxkf", r -> {
            r.user();
            return seed.get("service");
        });
        s.list("wd/cjwt/cjwt", r -> {
            r.user();
            return seed.get("faq");
        });
    }
}
