// Stand-in for the shop backend: flash sale, ladder/discount/gift activity areas and the coupon purchase centre.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

class SaleRoutes {
    /** The category of coupon-centre orders (red-packet orders are 3, goods orders 1). */
    static final int COUPON = 4;

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/promotion/flashSale/getGroupAndGoods", req -> {
            List<Object> groups = new ArrayList<>();
            for (Object g : area(store).getJSONArray("seckillGroups")) {
                JSONObject group = (JSONObject) g;
                JSONArray goods = new JSONArray();
                for (Object f : group.getJSONArray("goods")) goods.add(flashGoods(store, group, (JSONObject) f));
                groups.add(obj("id", group.get("id"), "name", group.get("name"), "start_time", group.get("startTime"),
                        "end_time", group.get("endTime"), "goods", goods));
            }
            return groups;
        });
        server.route("/api/promotion/flashSale/addFlashSaleBasket", req -> {
            JSONObject user = req.user();
            int quantity = req.num("quantity", 0);
            JSONObject flash = flash(store, req.num("flash_sale_info_id", 0), req.num("goods_id", 0));
            if (quantity <= 0) throw new ShopServer.Fail(400, "请输入购买数量");
            if (Store.now().compareTo(flash.getString("startTime")) < 0) throw new ShopServer.Fail(400, "秒杀未开始");
            if (Store.now().compareTo(flash.getString("endTime")) > 0) throw new ShopServer.Fail(400, "秒杀已结束");
            if (quantity > flash.getIntValue("stock")) throw new ShopServer.Fail(400, "秒杀库存不足");
            int goodsId = flash.getIntValue("goodsId");
            JSONObject line = store.cartLine(user, goodsId, CartRoutes.FLASH);
            if (line == null) store.arr(user, "cart").add(line = obj("goodsId", goodsId, "type", CartRoutes.FLASH, "number", 0, "selection", 1));
            line.put("price", flash.getDoubleValue("price"));
            line.put("number", line.getDoubleValue("number") + quantity);
            flash.put("stock", flash.getIntValue("stock") - quantity);
            return "抢购成功，已加入购物车";
        });
        server.route("/api/promotion/flashSale/getFlashSaleGoodQuantity", req -> {
            List<Object> stocks = new ArrayList<>();
            for (Object d : req.list("data")) {
                JSONObject asked = (JSONObject) d;
                JSONObject flash = flash(store, asked.getIntValue("flash_sale_info_id"), asked.getIntValue("goods_id"));
                stocks.add(obj("goods_id", flash.get("goodsId"), "flash_sale_info_id", asked.get("flash_sale_info_id"), "stock", flash.get("stock")));
            }
            return stocks;
        });
        server.route("/api/ladderPrice/searchList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : matching(store, req.str("keyWords"))) if (!goods.getJSONArray("tiers").isEmpty()) found.add(goods);
            return page(store, req, found);
        });
        server.route("/api/promotion/discountActivityList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object d : area(store).getJSONArray("discountGoods")) {
                JSONObject discount = (JSONObject) d;
                JSONObject goods = store.goods(discount.getIntValue("goodsId"));
                if (req.num("discount", 0) > 0 && discount.getIntValue("discount") > req.num("discount", 0)) continue;
                if (req.num("drugType", 0) == 1 && "器械".equals(goods.getString("dosageForm"))) continue;
                if (req.num("drugType", 0) == 2 && !"器械".equals(goods.getString("dosageForm"))) continue;
                JSONObject view = (JSONObject) goods.clone();
                view.put("sellingPrice", Store.money(discountPrice(store, goods.getIntValue("id"))));
                view.put("tiers", new JSONArray());
                found.add(view);
            }
            JSONObject result = page(store, req, found);
            for (Object view : result.getJSONArray("list")) ((JSONObject) view).put("cartBasketType", CartRoutes.DISCOUNT);
            return result;
        });
        server.route("/api/promotion/promotionActivity", req -> {
            JSONArray activity = area(store).getJSONArray("activityGoods");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : matching(store, req.str("keywords"))) {
                boolean inActivity = activity.contains(goods.getIntValue("id"));
                if (req.num("isActivityPromotion", 0) == 1 ? inActivity : goods.getString("giftRule") != null && !goods.getString("giftRule").isEmpty()) found.add(goods);
            }
            return page(store, req, found);
        });
        server.route("/api/CouponCollectionCenter/purchaseList", req -> {
            JSONObject user = req.userOrNull();
            List<Object> coupons = new ArrayList<>();
            for (Object c : area(store).getJSONArray("purchaseCoupons")) {
                JSONObject coupon = (JSONObject) ((JSONObject) c).clone();
                coupon.put("bought", user != null && bought(store, user, coupon.getIntValue("id")) ? 1 : 0);
                coupons.add(coupon);
            }
            return coupons;
        });
        server.route("/api/placeOrder/buyCoupons", req -> {
            JSONObject user = req.user();
            JSONObject coupon = purchaseCoupon(store, req.num("id", 0));
            if (coupon == null) throw new ShopServer.Fail(400, "优惠券不存在");
            if (coupon.getIntValue("stock") <= 0) throw new ShopServer.Fail(400, "优惠券已售罄");
            if (bought(store, user, coupon.getIntValue("id"))) throw new ShopServer.Fail(400, "您已购买过该优惠券");
            // An unpaid order of this coupon is paid again rather than doubled; stock and coupon wait for the payment.
            JSONObject order = null;
            for (Object o : store.arr(user, "orders")) {
                JSONObject mine = (JSONObject) o;
                if (mine.getIntValue("category") == COUPON && mine.getIntValue("couponId") == coupon.getIntValue("id")
                        && mine.getIntValue("status") == OrderRoutes.UNPAID) order = mine;
            }
            if (order == null) {
                int id = store.nextId();
                order = obj("id", String.valueOf(id), "orderNumber", "CP" + Store.now().replaceAll("[^0-9]", "") + id, "category", COUPON,
                        "couponId", coupon.get("id"), "status", OrderRoutes.UNPAID, "statusName", "待付款", "payableAmount", coupon.getDoubleValue("price"),
                        "channel", req.str("channel"), "goods", new JSONArray(), "createTime", Store.now(), "transferAccountPicture", "", "electronicInvoice", new JSONArray());
                store.arr(user, "orders").add(order);
            }
            return obj("order_id", order.get("id"), "order_number", order.get("orderNumber"), "order_amount", order.get("payableAmount"));
        });
    }

    private static JSONObject area(Store store) {
        return store.data.getJSONObject("sales");
    }

    /** The 优惠专区 price of the goods: its selling price at its discount (8 = 8折). */
    static double discountPrice(Store store, int goodsId) {
        for (Object d : area(store).getJSONArray("discountGoods")) {
            JSONObject discount = (JSONObject) d;
            if (discount.getIntValue("goodsId") == goodsId) return Store.round(store.goods(goodsId).getDoubleValue("sellingPrice") * discount.getIntValue("discount") / 10);
        }
        throw new ShopServer.Fail(400, "该商品不在优惠专区");
    }

    /** The flash-sale session the home page shows: the first one not yet ended, else the last. */
    static JSONObject homeSession(Store store) {
        JSONArray groups = area(store).getJSONArray("seckillGroups");
        for (Object g : groups) if (((JSONObject) g).getString("endTime").compareTo(Store.now()) > 0) return (JSONObject) g;
        return groups.getJSONObject(groups.size() - 1);
    }

    /** The goods of every flash-sale session, each once. */
    static List<Integer> flashGoodsIds(Store store) {
        List<Integer> ids = new ArrayList<>();
        for (Object g : area(store).getJSONArray("seckillGroups")) {
            for (Object f : ((JSONObject) g).getJSONArray("goods")) {
                if (!ids.contains(((JSONObject) f).getIntValue("goodsId"))) ids.add(((JSONObject) f).getIntValue("goodsId"));
            }
        }
        return ids;
    }

    private static boolean bought(Store store, JSONObject user, int couponId) {
        for (Object o : store.arr(user, "orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("category") == COUPON && order.getIntValue("couponId") == couponId && order.getIntValue("status") == OrderRoutes.PAID) return true;
        }
        return false;
    }

    static JSONObject purchaseCoupon(Store store, int id) {
        for (Object c : area(store).getJSONArray("purchaseCoupons")) if (((JSONObject) c).getIntValue("id") == id) return (JSONObject) c;
        return null;
    }

    /** Once a coupon or red-packet order is paid (once only): the coupon takes its stock and goes to the user, the red packet to the assets. */
    static void paid(Store store, JSONObject user, JSONObject order) {
        if (order.getBooleanValue("granted") || order.getIntValue("category") < 3) return;
        order.put("granted", true);
        if (order.getIntValue("category") == COUPON) {
            JSONObject coupon = purchaseCoupon(store, order.getIntValue("couponId"));
            coupon.put("stock", coupon.getIntValue("stock") - 1);
            store.arr(user, "coupons").add(obj("id", coupon.getIntValue("id"), "used", false));
        } else {
            JSONObject assets = user.getJSONObject("assets");
            assets.put("hongbao", Store.money(assets.getDoubleValue("hongbao") + store.data.getJSONObject("hongbaoSale").getDoubleValue("money")));
        }
    }

    private static JSONObject flash(Store store, int infoId, int goodsId) {
        for (Object g : area(store).getJSONArray("seckillGroups")) {
            JSONObject group = (JSONObject) g;
            if (group.getIntValue("id") != infoId) continue;
            for (Object f : group.getJSONArray("goods")) {
                JSONObject flash = (JSONObject) f;
                if (flash.getIntValue("goodsId") != goodsId) continue;
                JSONObject found = flash;
                found.put("startTime", group.get("startTime"));
                found.put("endTime", group.get("endTime"));
                return found;
            }
        }
        throw new ShopServer.Fail(400, "秒杀商品不存在");
    }

    private static JSONObject flashGoods(Store store, JSONObject group, JSONObject flash) {
        JSONObject goods = store.goods(flash.getIntValue("goodsId"));
        return obj("goods_id", goods.get("id"), "flash_sale_info_id", group.get("id"), "name", goods.get("name"),
                "specification", goods.get("specification"), "img", goods.getJSONArray("list").getJSONObject(0).get("thumbnail"),
                "price", goods.get("sellingPrice"), "flash_price", flash.get("price"), "stock", flash.get("stock"));
    }

    private static List<JSONObject> matching(Store store, String keyWords) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : store.goods()) {
            if (goods.getIntValue("goodsStatus") != 1) continue;
            if (keyWords == null || keyWords.isEmpty() || goods.getString("name").contains(keyWords)) found.add(goods);
        }
        return found;
    }

    private static JSONObject page(Store store, ShopServer.Req req, List<JSONObject> found) {
        int number = req.num("pageNumber", 1), size = req.num("pageSize", 40);
        JSONObject user = req.userOrNull();
        return obj("list", store.goodsViews(ShopServer.page(found, number, size), user), "pageNumber", Math.max(number, 1),
                "totalPage", ShopServer.lastPage(found.size(), size));
    }
}
