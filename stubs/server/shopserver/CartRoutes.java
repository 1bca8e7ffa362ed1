// Stand-in for the shop backend: the cart, its coupons, settlement and order placing.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static shopserver.ShopServer.obj;

class CartRoutes {
    static final int PACK = 9;
    /** Lines bought at a flash-sale, 优惠专区 or live-room price: they keep that price (line "price"). */
    static final int FLASH = 2, DISCOUNT = 3, LIVE = 5;

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/goods/cart/getBasketCount", req -> {
            double count = 0;
            for (Object line : store.arr(req.user(), "cart")) count += ((JSONObject) line).getDoubleValue("number");
            return String.valueOf((int) count);
        });
        server.route("/api/goods/cart/addCart", req -> {
            JSONObject user = req.user();
            int goodsId = req.num("goodsId", 0), type = req.num("type", 1);
            double number = req.dbl("number", 0);
            if (number <= 0) throw new ShopServer.Fail(400, "请输入购买数量");
            JSONObject line = store.cartLine(user, goodsId, type);
            double total = number + (line == null ? 0 : line.getDoubleValue("number"));
            check(store, goodsId, type, total);
            double price = type == DISCOUNT ? SaleRoutes.discountPrice(store, goodsId) : 0;
            if (line == null) store.arr(user, "cart").add(line = obj("goodsId", goodsId, "type", type, "number", 0, "selection", 1));
            if (type == DISCOUNT) line.put("price", price);
            line.put("number", total);
            return "加入购物车成功";
        });
        server.route("/api/goods/cart/getAllBasketApp", req -> cart(store, req.user()));
        server.route("/api/goods/cart/updateGoodsCart", req -> {
            JSONObject user = req.user();
            int goodsId = req.num("goodsId", 0);
            JSONObject line = store.cartLine(user, goodsId, req.num("oldBasketType", req.num("type", 1)));
            if (line == null) throw new ShopServer.Fail(400, "购物车中没有该商品");
            double number = req.dbl("number", 0);
            if (number <= 0) {
                store.arr(user, "cart").remove(line);
                return "已移除";
            }
            check(store, goodsId, line.getIntValue("type"), number);
            line.put("number", number);
            return "修改成功";
        });
        server.route("/api/goods/cart/updateSelect", req -> {
            JSONObject user = req.user();
            for (Object o : req.list("list")) {
                JSONObject item = (JSONObject) o;
                JSONObject line = store.cartLine(user, item.getIntValue("goodsId"), item.getIntValue("type"));
                if (line != null) line.put("selection", item.getIntValue("selection") == 1 ? 1 : 0);
            }
            return "修改成功";
        });
        server.route("/api/goods/cart/delBasket", req -> {
            JSONObject user = req.user();
            int removed = 0;
            for (Object o : req.list("list")) {
                JSONObject item = (JSONObject) o;
                JSONObject line = store.cartLine(user, item.getIntValue("goodsId"), item.getIntValue("type"));
                if (line != null && store.arr(user, "cart").remove(line)) removed++;
            }
            if (removed == 0) throw new ShopServer.Fail(400, "请选择要删除的商品");
            return "删除成功";
        });
        server.route("/api/goods/cart/settleAccount", req -> settle(store, req.user(), req.list("list"), req.num("paymentMethod", 1)));
        server.route("/api/goods/cart/getCouponAmount", req -> Store.money(
                settle(store, req.user(), req.list("list"), 1).getJSONObject("moneyDetail").getDoubleValue("couponAmount")));
        server.route("/api/user/order/submitOrder", req -> OrderRoutes.place(store, req));
        server.route("/api/promotion/coupon/notReceivedTips", req -> couponTips(store, req.user(), false));
        server.route("/api/promotion/coupon/orderNotReceivedTips", req -> couponTips(store, req.user(), true));
        server.route("/api/coupon/notReceivedCoupon", req -> obj("data", unclaimed(store, req.user())));
        server.route("/api/promotion/coupon/getCoupon", req -> {
            JSONObject user = req.user();
            JSONArray ids = req.list("couponId");
            int claimed = 0;
            for (JSONObject coupon : unclaimed(store, user)) {
                if (ids.contains(coupon.getString("id")) || ids.contains(coupon.getIntValue("id"))) {
                    store.arr(user, "coupons").add(obj("id", coupon.getIntValue("id"), "used", false));
                    claimed++;
                }
            }
            if (claimed == 0) throw new ShopServer.Fail(400, "没有可领取的优惠券");
            return "领取成功";
        });
    }

    /** Refuses a cart quantity that breaks the goods' status, stock, minimum or limit. */
    static void check(Store store, int goodsId, int type, double number) {
        if (type == PACK) {
            JSONObject pack = pack(store, goodsId);
            if (number > pack.getDoubleValue("maximum")) throw new ShopServer.Fail(400, "超出套餐限购数量");
            return;
        }
        JSONObject goods = store.goods(goodsId);
        if (goods.getIntValue("goodsStatus") != 1) throw new ShopServer.Fail(400, "商品已下架");
        if (goods.getDoubleValue("quantity") <= 0) throw new ShopServer.Fail(400, "商品库存不足");
        if (number > goods.getDoubleValue("quantity")) throw new ShopServer.Fail(400, "库存仅剩" + goods.getIntValue("quantity") + goods.getString("unit"));
        if (number < goods.getDoubleValue("minimum")) throw new ShopServer.Fail(400, "最少购买" + goods.getIntValue("minimum") + goods.getString("unit"));
        if (goods.getDoubleValue("maximum") > 0 && number > goods.getDoubleValue("maximum")) {
            throw new ShopServer.Fail(400, "限购" + goods.getIntValue("maximum") + goods.getString("unit"));
        }
    }

    static JSONObject pack(Store store, int id) {
        for (Object pack : store.arr("packs")) if (((JSONObject) pack).getIntValue("id") == id) return (JSONObject) pack;
        throw new ShopServer.Fail(400, "套餐不存在");
    }

    static boolean valid(Store store, JSONObject line) {
        if (line.getIntValue("type") == PACK) return true;
        JSONObject goods = store.goods(line.getIntValue("goodsId"));
        return goods.getIntValue("goodsStatus") == 1 && goods.getDoubleValue("quantity") > 0;
    }

    /** A CartGoods row of a cart line. */
    static JSONObject cartGoods(Store store, JSONObject line) {
        int type = line.getIntValue("type");
        JSONObject row = obj("id", line.get("goodsId"), "cartGoodsId", line.get("goodsId"), "basketType", type,
                "selection", line.get("selection"), "cartNumber", line.get("number"), "isUpdateNumber", valid(store, line) ? 1 : 0,
                "goodsLabels", new JSONArray(), "multiPrice", new JSONArray(), "giftGoodsViews", new JSONArray());
        if (type == PACK) {
            JSONObject pack = pack(store, line.getIntValue("goodsId"));
            JSONObject first = store.goods(pack.getJSONArray("items").getJSONObject(0).getIntValue("goodsId"));
            row.putAll(obj("name", pack.get("name"), "thumbnail", first.getJSONArray("list").getJSONObject(0).get("thumbnail"),
                    "unit", "套", "packages", 1, "minimum", pack.get("minimum"), "stockNum", pack.get("maximum"),
                    "restrictBuyNumber", pack.get("maximum"), "price", pack.getDoubleValue("price"), "msg", pack.get("mark")));
            return row;
        }
        JSONObject goods = store.goodsView(store.goods(line.getIntValue("goodsId")), null);
        row.putAll(obj("name", goods.get("name"), "thumbnail", goods.getJSONArray("list").getJSONObject(0).get("thumbnail"),
                "manufacturerName", goods.get("manufacturerName"), "specification", goods.get("specification"),
                "expirationDate", goods.get("expirationDate"), "unit", goods.get("unit"), "packages", goods.get("packages"),
                "minimum", goods.get("minimum"), "stockNum", goods.get("quantity"),
                "restrictBuyNumber", Math.max(0, goods.getIntValue("maximum")), "price", goods.getDoubleValue("sellingPrice"),
                "promotionInfo", goods.get("promotionInfo"), "msg", valid(store, line) ? "" : "商品已售罄"));
        for (Object label : goods.getJSONArray("label")) row.getJSONArray("goodsLabels").add(obj("type", Integer.parseInt((String) label)));
        for (Object tier : goods.getJSONArray("tieredPricingList")) {
            JSONObject t = (JSONObject) tier;
            row.getJSONArray("multiPrice").add(obj("title", "满" + t.getIntValue("number") + goods.getString("unit"),
                    "price", t.getDoubleValue("price"), "number", t.getIntValue("number")));
        }
        if (line.containsKey("price")) {
            // No tiers; the flash-sale and live-room quantity was taken from their stock when bought, so it stays.
            row.putAll(obj("price", line.getDoubleValue("price"), "multiPrice", new JSONArray(), "isUpdateNumber", type == DISCOUNT ? row.get("isUpdateNumber") : 0));
            row.remove("promotionInfo");
        }
        return row;
    }

    /** The cart as CartItem groups: each running full-gift activity, the other goods, packs, and "失效". */
    static List<JSONObject> cart(Store store, JSONObject user) {
        List<JSONObject> groups = new ArrayList<>();
        List<JSONObject> plain = new ArrayList<>(), packs = new ArrayList<>(), invalid = new ArrayList<>();
        List<Object> grouped = new ArrayList<>();
        for (Object a : store.arr("fullCombinations")) {
            JSONObject activity = (JSONObject) a;
            List<JSONObject> rows = new ArrayList<>();
            double amount = 0;
            for (Object l : store.arr(user, "cart")) {
                JSONObject line = (JSONObject) l;
                if (line.getIntValue("type") == 1 && valid(store, line) && activity.getJSONArray("goods").contains(line.getIntValue("goodsId"))) {
                    rows.add(cartGoods(store, line));
                    grouped.add(line);
                    if (line.getIntValue("selection") == 1) amount += lineAmount(store, line);
                }
            }
            if (!rows.isEmpty()) groups.add(obj("tag", "满赠", "msg", giftMessage(activity, amount), "color", "#FF5A3C", "combinationId", activity.get("id"),
                    "giftPool", obj("openStatus", 1), "list", rows));
        }
        for (Object l : store.arr(user, "cart")) {
            JSONObject line = (JSONObject) l;
            if (grouped.contains(line)) continue;
            if (!valid(store, line)) invalid.add(cartGoods(store, line));
            else if (line.getIntValue("type") == PACK) packs.add(cartGoods(store, line));
            else plain.add(cartGoods(store, line));
        }
        if (!plain.isEmpty()) groups.add(obj("tag", "普通商品", "msg", "", "color", "#333333", "list", plain));
        if (!packs.isEmpty()) groups.add(obj("tag", "套餐", "msg", "组合套餐", "color", "#FF9800", "list", packs));
        if (!invalid.isEmpty()) groups.add(obj("tag", "失效", "msg", "以下商品无法购买", "color", "#999999", "list", invalid));
        couponPrices(store, user, groups);
        return groups;
    }

    /**
     * Coupon fields of the rows, by the rule settlement uses on the ticked lines: a row can take the user's
     * unused coupons unless it can't be bought; with the coupon settlement would take, ticked rows show
     * their unit price less their share of its discount.
     */
    static void couponPrices(Store store, JSONObject user, List<JSONObject> groups) {
        List<Object> ticked = new ArrayList<>();
        double total = 0;
        for (Object l : store.arr(user, "cart")) {
            JSONObject line = (JSONObject) l;
            if (line.getIntValue("selection") == 1 && valid(store, line)) {
                ticked.add(line);
                total += lineAmount(store, line);
            }
        }
        JSONObject coupon = bestCoupon(store, user, Store.round(total));
        boolean held = false;
        for (Object mine : store.arr(user, "coupons")) held |= !((JSONObject) mine).getBooleanValue("used");
        for (JSONObject group : groups) {
            for (Object r : group.getJSONArray("list")) {
                JSONObject row = (JSONObject) r, line = store.cartLine(user, row.getIntValue("id"), row.getIntValue("basketType"));
                row.put("couponEnabled", held && valid(store, line));
                if (coupon == null || !ticked.contains(line)) continue;
                double unit = lineAmount(store, line) / line.getDoubleValue("number");
                row.putAll(obj("show_after_coupon_price", 1, "after_coupon_price", Store.round(unit * (1 - coupon.getDoubleValue("discount") / total))));
            }
        }
    }

    static String giftMessage(JSONObject activity, double amount) {
        JSONObject gift = reachedGift(activity, amount);
        if (gift != null) {
            JSONObject detail = gift.getJSONArray("detail").getJSONObject(0);
            return "已满" + gift.getIntValue("threshold") + "元，赠" + detail.getString("name") + "x" + detail.getIntValue("num");
        }
        JSONObject first = activity.getJSONArray("giftsData").getJSONObject(0);
        return "再买" + Store.money(first.getDoubleValue("threshold") - amount) + "元可获赠品";
    }

    static JSONObject reachedGift(JSONObject activity, double amount) {
        JSONObject reached = null;
        for (Object g : activity.getJSONArray("giftsData")) {
            JSONObject gift = (JSONObject) g;
            if (amount >= gift.getDoubleValue("threshold")) reached = gift;
        }
        return reached;
    }

    static double lineAmount(Store store, JSONObject line) {
        double number = line.getDoubleValue("number");
        if (line.containsKey("price")) return Store.round(number * line.getDoubleValue("price"));
        if (line.getIntValue("type") == PACK) return Store.round(number * pack(store, line.getIntValue("goodsId")).getDoubleValue("price"));
        return Store.round(number * Store.price(store.goods(line.getIntValue("goodsId")), number));
    }

    /** Prices the chosen cart lines (PlaceSureData); refuses lines that are gone or can't be bought. */
    static JSONObject settle(Store store, JSONObject user, JSONArray chosen, int paymentMethod) {
        if (chosen.isEmpty()) throw new ShopServer.Fail(400, "请选择要结算的商品");
        JSONArray goods = new JSONArray(), gifts = new JSONArray(), choice = new JSONArray();
        double total = 0, count = 0;
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : chosen) {
            JSONObject item = (JSONObject) o;
            JSONObject line = store.cartLine(user, item.getIntValue("goodsId"), item.getIntValue("type"));
            if (line == null) throw new ShopServer.Fail(400, "购物车已变化，请刷新");
            check(store, line.getIntValue("goodsId"), line.getIntValue("type"), line.getDoubleValue("number"));
            lines.add(line);
            JSONObject row = cartGoods(store, line);
            double amount = lineAmount(store, line);
            goods.add(obj("goodsId", line.get("goodsId"), "type", line.get("type"), "name", row.get("name"), "thumbnail", row.get("thumbnail"),
                    "specification", row.get("specification"), "manufacturerName", row.get("manufacturerName"), "unit", row.get("unit"),
                    "number", line.get("number"), "price", Store.round(amount / line.getDoubleValue("number")), "amount", amount));
            choice.add(obj("goodsId", line.get("goodsId"), "type", line.get("type"), "number", line.get("number"), "group_purchase_sale_id", 0));
            total += amount;
            count += line.getDoubleValue("number");
        }
        double preferential = 0;
        for (Object a : store.arr("fullCombinations")) {
            JSONObject activity = (JSONObject) a;
            double amount = 0;
            for (JSONObject line : lines) {
                if (line.getIntValue("type") == 1 && activity.getJSONArray("goods").contains(line.getIntValue("goodsId"))) amount += lineAmount(store, line);
            }
            JSONObject gift = reachedGift(activity, amount);
            if (gift != null) gifts.add(obj("name", activity.get("name"), "threshold", gift.get("threshold"), "detail", gift.get("detail")));
        }
        total = Store.round(total);
        JSONObject coupon = bestCoupon(store, user, total);
        double couponAmount = coupon == null ? 0 : coupon.getDoubleValue("discount");
        double freight = total - couponAmount >= 99 ? 0 : 10;
        double pay = Store.round(total - couponAmount - preferential + freight);
        JSONArray methods = new JSONArray();
        methods.add(0);
        methods.add(1);
        methods.add(3);
        JSONObject money = obj("totalAmount", total, "couponAmount", couponAmount, "preferentialAmount", preferential,
                "combinationSaleAmount", 0, "discountAmount", 0, "goldCoinAmount", 0, "redPacketAmount", 0, "hongbaoAmount", 0,
                "debitAmount", 0, "accountAmount", 0, "creditAmount", 0, "freightAmount", freight, "payAmount", pay,
                "invoice", -1, "invoiceList", store.arr("invoices"), "paymentMethod", methods.contains(paymentMethod) ? paymentMethod : 1,
                "paymentMethodList", methods, "useCreditFlag", false, "msg", "", "couponList", coupon == null ? new JSONArray() : new JSONArray(Arrays.asList((Object) coupon)),
                "spendableGoldCoin", 0, "spendableRedPacket", 0, "spendableDebit", 0, "spendableAccount", 0, "spendableCredit", "0",
                "goodsCountNumber", count, "qualityGoodsAmount", total);
        return obj("list", goods, "full_combination_gift", gifts, "choiceGoods", choice, "moneyDetail", money);
    }

    /** The claimed, unused coupon with the biggest discount whose threshold total reaches. */
    static JSONObject bestCoupon(Store store, JSONObject user, double total) {
        JSONObject best = null;
        for (Object o : store.arr(user, "coupons")) {
            JSONObject mine = (JSONObject) o;
            if (mine.getBooleanValue("used")) continue;
            JSONObject coupon = coupon(store, mine.getIntValue("id"));
            if (total >= coupon.getDoubleValue("threshold") && (best == null || coupon.getDoubleValue("discount") > best.getDoubleValue("discount"))) best = coupon;
        }
        return best;
    }

    static JSONObject coupon(Store store, int id) {
        for (Object c : store.arr("coupons")) if (((JSONObject) c).getIntValue("id") == id) return (JSONObject) c;
        if (SaleRoutes.purchaseCoupon(store, id) != null) return SaleRoutes.purchaseCoupon(store, id);
        throw new ShopServer.Fail(400, "优惠券不存在");
    }

    static List<JSONObject> unclaimed(Store store, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        List<Integer> mine = new ArrayList<>();
        for (Object o : store.arr(user, "coupons")) mine.add(((JSONObject) o).getIntValue("id"));
        for (Object c : store.arr("coupons")) {
            JSONObject coupon = (JSONObject) c;
            if (!mine.contains(coupon.getIntValue("id")) && coupon.getString("endTime").compareTo(Store.now()) > 0) list.add(coupon);
        }
        return list;
    }

    /** 200: nothing to claim; 200926: claimable coupons with a message; 200986: only the coupon centre has some. */
    static Object couponTips(Store store, JSONObject user, boolean beforeOrder) {
        List<JSONObject> unclaimed = unclaimed(store, user);
        if (unclaimed.isEmpty()) return false;
        String names = "";
        for (JSONObject coupon : unclaimed) names += (names.isEmpty() ? "" : "、") + coupon.getString("name");
        String message = beforeOrder ? "您还有" + unclaimed.size() + "张优惠券未领取（" + names + "），是否先领取再结算？"
                : "有" + unclaimed.size() + "张优惠券可领取：" + names;
        return new ShopServer.Coded(200926, message, true);
    }
}
