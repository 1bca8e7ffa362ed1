// Stand-in for the shop backend: lotteries (wheel, live lucky bag), red packets, promotion areas and the live room.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static shopserver.ShopServer.obj;

class PromoRoutes {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/draw", req -> {
            JSONObject user = req.user();
            JSONObject draw = draw(store, req.num("type", 1));
            int residue = residue(store, user, draw);
            JSONArray awards = new JSONArray(), rules = new JSONArray();
            for (Object a : draw.getJSONArray("award")) {
                JSONObject award = (JSONObject) ((JSONObject) a).clone();
                award.put("draw_id", draw.get("draw_id"));
                award.remove("weight");
                awards.add(award);
            }
            for (Object rule : draw.getJSONArray("rules")) rules.add(obj("text", rule));
            JSONObject backdrop = (JSONObject) draw.getJSONObject("backdrop").clone();
            backdrop.put("draw_id", draw.get("draw_id"));
            return obj("id", draw.get("draw_id"), "type", draw.get("type"), "name", draw.get("title"), "status", 1, "times", draw.get("times"),
                    "award_num", awards.size(), "residue_times", residue, "residue_times_desc", "您还有" + residue + "次抽奖机会",
                    "ins", draw.get("ins"), "rule_ins", rules, "award", awards, "backdrop", backdrop);
        });
        server.route("/api/draw/award_publicity", req -> {
            List<Object> list = new ArrayList<>();
            for (Object w : store.arr("winners")) {
                JSONObject winner = (JSONObject) w;
                if (winner.getIntValue("draw_id") == req.num("draw_id", 0)) list.add(0, obj("user_name", winner.get("user_name"), "award_name", winner.get("award_name")));
            }
            return list;
        });
        server.route("/api/draw/prize_draw", req -> {
            JSONObject user = req.user();
            JSONObject draw = drawById(store, req.num("draw_id", 0));
            int residue = residue(store, user, draw);
            if (residue < 1) throw new ShopServer.Fail(400, "抽奖次数已用完");
            store.arr(user, "drawsUsed").add(draw.getIntValue("draw_id"));
            JSONArray awards = draw.getJSONArray("award");
            int index = pick(awards);
            JSONObject award = awards.getJSONObject(index);
            if (award.getIntValue("number") > 0) award.put("number", award.getIntValue("number") - 1);
            if (award.getIntValue("type") != 4) {
                store.arr(user, "awards").add(obj("img", award.get("img"), "name", award.get("name"), "sys_des", award.get("des"),
                        "type", award.get("type"), "get_time", Store.now()));
                String name = user.getString("name");
                store.arr("winners").add(obj("draw_id", draw.get("draw_id"), "user_name", name.charAt(0) + "**" + name.charAt(name.length() - 1), "award_name", award.get("name")));
                credit(store, user, award, draw.getString("title"));
            }
            return obj("position", index + 1, "get", obj("id", award.get("id"), "type", award.get("type"), "name", award.get("name"), "img", award.get("img"),
                    "sys_des", award.get("des"), "winning", award.getIntValue("type") == 4 ? "" : "恭喜您抽中" + award.getString("name")),
                    "residue", obj("residue_times", residue - 1, "residue_times_desc", "您还有" + (residue - 1) + "次抽奖机会"));
        });
        server.route("/api/draw/my_award", req -> {
            List<Object> awards = new ArrayList<>(store.arr(req.user(), "awards"));
            java.util.Collections.reverse(awards);
            return xpage(awards, req.num("page", 1), req.num("pageSize", 20));
        });
        server.route("/api/promotion/coupon/notReceivedHongbaoPop", req -> {
            JSONObject user = req.user();
            List<Object> open = new ArrayList<>();
            for (Object h : store.arr("hongbao")) if (!store.arr(user, "hongbaoClaimed").contains(((JSONObject) h).getIntValue("id"))) open.add(h);
            return obj("img", open.isEmpty() ? "" : store.data.getString("hongbaoImg"), "hongbao", open);
        });
        server.route("/api/promotion/coupon/receiveHongbao", req -> {
            JSONObject user = req.user();
            double total = 0;
            for (Object h : store.arr("hongbao")) {
                JSONObject hongbao = (JSONObject) h;
                if (store.arr(user, "hongbaoClaimed").contains(hongbao.getIntValue("id"))) continue;
                store.arr(user, "hongbaoClaimed").add(hongbao.getIntValue("id"));
                total += hongbao.getDoubleValue("amount");
            }
            if (total == 0) throw new ShopServer.Fail(400, "红包已领取");
            JSONObject assets = user.getJSONObject("assets");
            assets.put("hongbao", Store.money(assets.getDoubleValue("hongbao") + total));
            record(store, user, "hongbao", "领取红包", "+" + Store.money(total));
            return "成功领取" + Store.money(total) + "元红包";
        });
    }

    static JSONObject xpage(List<?> all, int page, int size) {
        return obj("data", ShopServer.page(all, page, size), "current_page", Math.max(page, 1), "last_page", ShopServer.lastPage(all.size(), size), "total", all.size());
    }

    /** Credits a won 红包 (type 1, award yuan) or 积分 (type 2, award points) to the user's assets and their ledger. */
    static void credit(Store store, JSONObject user, JSONObject award, String title) {
        int type = award.getIntValue("type");
        if (type != 1 && type != 2) return;
        String kind = type == 1 ? "hongbao" : "point";
        JSONObject assets = user.getJSONObject("assets");
        String amount = type == 1 ? Store.money(award.getDoubleValue("award")) : String.valueOf(award.getIntValue("award"));
        assets.put(kind, type == 1 ? Store.money(assets.getDoubleValue(kind) + award.getDoubleValue("award")) : String.valueOf(assets.getIntValue(kind) + award.getIntValue("award")));
        record(store, user, kind, title + "抽中" + award.getString("name"), "+" + amount);
    }

    /** A line of the user's 红包, 积分 or other ledger (kind), as MeansActivity lists it. */
    static void record(Store store, JSONObject user, String kind, String title, String amount) {
        store.arr(store.data.getJSONObject("accounts"), "records").add(obj("userId", user.get("id"), "kind", kind, "title", title, "amount", amount, "time", Store.now()));
    }

    /** A weighted pick among the awards still in stock (number -1 = unlimited). */
    static int pick(JSONArray awards) {
        int total = 0;
        for (Object a : awards) total += inStock((JSONObject) a) ? ((JSONObject) a).getIntValue("weight") : 0;
        int roll = RANDOM.nextInt(Math.max(total, 1));
        for (int i = 0; i < awards.size(); i++) {
            JSONObject award = awards.getJSONObject(i);
            if (!inStock(award)) continue;
            roll -= award.getIntValue("weight");
            if (roll < 0) return i;
        }
        for (int i = 0; i < awards.size(); i++) if (awards.getJSONObject(i).getIntValue("type") == 4) return i;
        throw new ShopServer.Fail(400, "奖品已抽完");
    }

    static boolean inStock(JSONObject award) {
        return award.getIntValue("number") != 0;
    }

    static JSONObject draw(Store store, int type) {
        for (Object d : store.arr("draws")) if (((JSONObject) d).getIntValue("type") == type) return (JSONObject) d;
        throw new ShopServer.Fail(400, "活动未开始");
    }

    static JSONObject drawById(Store store, int id) {
        for (Object d : store.arr("draws")) if (((JSONObject) d).getIntValue("draw_id") == id) return (JSONObject) d;
        throw new ShopServer.Fail(400, "活动不存在");
    }

    /** Draws left: the activity's free times plus those granted by orders, less those used. */
    static int residue(Store store, JSONObject user, JSONObject draw) {
        int id = draw.getIntValue("draw_id"), granted = 0, used = 0;
        for (Object g : store.arr(user, "drawsGranted")) if ((Integer) g == id) granted++;
        for (Object u : store.arr(user, "drawsUsed")) if ((Integer) u == id) used++;
        return draw.getIntValue("times") + granted - used;
    }

    static void grantDraw(Store store, JSONObject user, int type) {
        for (Object d : store.arr("draws")) {
            if (((JSONObject) d).getIntValue("type") == type) store.arr(user, "drawsGranted").add(((JSONObject) d).getIntValue("draw_id"));
        }
    }
}
