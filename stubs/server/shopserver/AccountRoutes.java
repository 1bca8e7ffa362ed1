// Stand-in for the shop backend: the asset accounts and their records, recharge packages, brand area and clinic menu.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

class AccountRoutes {
    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/user/account/getDebit", req -> obj("amount", req.user().getJSONObject("assets").getString("balance")));
        server.route("/api/user/account/getMemberPoints", req -> obj("amount", req.user().getJSONObject("assets").getString("point")));
        server.route("/api/user/account/getVogueCoin", req -> obj("amount", account(store, req.user()).getString("vogue")));
        server.route("/api/user/account/getGoldCoin", req -> obj("amount", account(store, req.user()).getString("gold")));
        server.route("/api/user/account/getDebitUse", req -> records(store, req, "debit"));
        server.route("/api/user/account/getMemberPointsUse", req -> records(store, req, "point"));
        server.route("/api/user/account/getVogueCoinItem", req -> records(store, req, "vogue"));
        server.route("/api/user/account/getGoldCoinUse", req -> records(store, req, "gold"));
        server.route("/api/user/assets/getHongbao", req ->
                PromoRoutes.xpage(mine(store, req.user(), "hongbao"), req.num("page", 1), req.num("per_page", 40)));
        server.route("/api/user/assets/getCoupon", req -> {
            boolean used = req.num("status", 0) == 1;
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.arr(req.user(), "coupons")) {
                JSONObject mine = (JSONObject) o;
                if (mine.getBooleanValue("used") != used) continue;
                JSONObject coupon = CartRoutes.coupon(store, mine.getIntValue("id"));
                list.add(obj("title", coupon.get("name"), "amount", "¥" + coupon.get("discount"), "time", "有效期至 " + coupon.get("endTime")));
            }
            return pageList(list, req.num("pageNumber", 1), req.num("pageSize", 40));
        });
        server.route("/api/user/transaction/getRechargePackage", req -> area(store).getJSONArray("packages"));
        server.route("/api/placeOrder/submitPrepaid", req -> {
            JSONObject user = req.user();
            JSONObject pack = null;
            for (Object p : area(store).getJSONArray("packages")) if (((JSONObject) p).getIntValue("id") == req.num("id", 0)) pack = (JSONObject) p;
            if (pack == null) throw new ShopServer.Fail(400, "充值套餐不存在");
            JSONArray orders = store.arr(user, "depositOrders");
            JSONObject order = obj("order_id", String.valueOf(orders.size() + 1), "order_number", "CZ" + System.currentTimeMillis() + orders.size(),
                    "order_amount", pack.getDoubleValue("price"), "packageId", pack.get("id"), "channel", req.str("channel"), "status", 0, "createTime", Store.now());
            orders.add(order);
            return obj("order_id", order.get("order_id"), "order_number", order.get("order_number"), "order_amount", order.get("order_amount"));
        });
        server.route("/api/goods/brandArea/brandByCondition", req -> {
            List<JSONObject> brands = new ArrayList<>();
            for (Object b : store.arr("brands")) {
                JSONObject brand = (JSONObject) b;
                if (!brand.getString("name").contains(req.str("keyWords"))) continue;
                brands.add(obj("id", brand.get("id"), "name", brand.get("name"), "img", brand.get("logo"), "targetType", 3,
                        "url", obj("brandId", brand.getString("id"), "title", brand.get("name")).toJSONString(), "params", ""));
            }
            return obj("banner", req.num("pageNumber", 1) <= 1 ? area(store).getJSONArray("brandBanner") : new JSONArray(),
                    "list", java.util.Collections.singletonList(obj("items", ShopServer.page(brands, req.num("pageNumber", 1), req.num("pageSize", 1000)))));
        });
        server.route("/api/GoodsCate/clinicMenu", req -> area(store).getJSONArray("clinicMenu"));
    }

    private static JSONObject area(Store store) {
        return store.data.getJSONObject("accounts");
    }

    private static JSONObject account(Store store, JSONObject user) {
        for (Object a : area(store).getJSONArray("accounts")) {
            if (((JSONObject) a).getIntValue("userId") == user.getIntValue("id")) return (JSONObject) a;
        }
        return obj("vogue", "0.00", "gold", "0");
    }

    /** The user's records of one kind, newest first. */
    private static List<JSONObject> mine(Store store, JSONObject user, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (Object r : area(store).getJSONArray("records")) {
            JSONObject record = (JSONObject) r;
            if (record.getIntValue("userId") == user.getIntValue("id") && kind.equals(record.getString("kind"))) {
                list.add(obj("title", record.get("title"), "amount", record.get("amount"), "time", record.get("time")));
            }
        }
        list.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return list;
    }

    private static JSONObject records(Store store, ShopServer.Req req, String kind) {
        return pageList(mine(store, req.user(), kind), req.num("pageNumber", 1), req.num("pageSize", 40));
    }

    static JSONObject pageList(List<JSONObject> all, int number, int size) {
        return obj("list", ShopServer.page(all, number, size), "pageNumber", Math.max(number, 1), "totalPage", ShopServer.lastPage(all.size(), size));
    }
}
