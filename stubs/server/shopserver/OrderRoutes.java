// Stand-in for the shop backend: orders, payment (always unpaid here), transfer vouchers and after-sale.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

class OrderRoutes {
    static final int UNPAID = 1, PAID = 2, DONE = 3, CANCELED = 4;

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/user/transaction/getGoodsOrderList", req -> {
            JSONObject user = req.user();
            int type = req.num("type", 0);
            String keywords = req.str("keywords");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.arr(user, "orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("category") >= 3 || type != 0 && order.getIntValue("status") != type) continue;
                if (!keywords.isEmpty() && !order.getString("orderNumber").contains(keywords) && !order.getJSONArray("goods").toJSONString().contains(keywords)) continue;
                list.add(order);
            }
            list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return obj("data", ShopServer.page(list, req.num("pageNumber", 1), req.num("pageSize", 40)));
        });
        server.route("/api/user/transaction/goods", req -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : order(store, req.user(), req.str("orderNumber")).getJSONArray("goods")) {
                JSONObject item = (JSONObject) o;
                JSONObject goods = item.getIntValue("type") == CartRoutes.PACK ? null : store.goods(item.getIntValue("goodsId"));
                long expiry = goods == null ? 0 : java.sql.Date.valueOf(goods.getString("expirationDate")).getTime() / 1000;
                rows.add(obj("id", item.get("goodsId"), "picture", item.get("thumbnail"), "name", item.get("name"),
                        "manufacturerName", item.get("manufacturerName"), "specification", item.get("specification"),
                        "reportUrl", goods == null ? "" : goods.getString("reportUrl"), "expirationTime", String.valueOf(expiry),
                        "sellingPrice", item.get("price"), "quantity", item.get("number"), "showAfterCouponPrice", 0,
                        "afterCouponPrice", item.get("price"), "giveaways", new JSONArray()));
            }
            return rows;
        });
        server.route("/api/user/transaction/getOrderItem", req -> order(store, req.user(), req.str("orderNumber")));
        server.route("/api/user/logistics", req -> {
            JSONObject order = order(store, req.user(), req.str("orderNo"));
            int status = order.getIntValue("status");
            JSONArray steps = new JSONArray();
            if (status != PAID && status != DONE) return obj("expressName", "", "expressNumber", "", "list", steps);
            JSONObject address = order.getJSONObject("address");
            String carrier = address.getString("expressDeliveryName"), number = "YD" + order.getString("orderNumber").substring(2);
            if (status == DONE) steps.add(obj("time", order.getString("createTime"), "context", "已签收，签收人：" + address.getString("consignee")));
            steps.add(obj("time", order.getString("createTime"), "context", carrier + "已揽收，运单号：" + number));
            steps.add(obj("time", order.getString("createTime"), "context", "订单已出库，发往" + address.getString("district")));
            return obj("expressName", carrier, "expressNumber", number, "list", steps);
        });
        server.route("/api/user/transaction/frequentPurchase", req -> {
            JSONObject user = req.user();
            java.util.Map<Integer, Double> bought = new java.util.LinkedHashMap<>();
            for (Object o : store.arr(user, "orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("status") == CANCELED) continue;
                for (Object i : order.getJSONArray("goods")) {
                    JSONObject item = (JSONObject) i;
                    if (item.getIntValue("type") != CartRoutes.PACK) bought.merge(item.getIntValue("goodsId"), item.getDoubleValue("number"), Double::sum);
                }
            }
            List<JSONObject> goods = new ArrayList<>();
            bought.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> goods.add(store.goods(e.getKey())));
            return UserRoutes.pageList(store.goodsViews(goods, user), req);
        });
        server.route("/api/user/account/getCreditOrders", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.arr(req.user(), "orders")) if (((JSONObject) o).getIntValue("paymentMethod") == 4) list.add((JSONObject) o);
            return UserRoutes.pageList(list, req);
        });
        server.route("/api/goods/cart/addGoods", req -> {
            JSONObject user = req.user();
            JSONObject order = order(store, user, req.str("orderNumber"));
            int added = 0;
            for (Object o : order.getJSONArray("goods")) {
                JSONObject item = (JSONObject) o;
                // A flash or live-room price came with that sale: bought again, the goods are a regular line; a discount line takes today's discount.
                int type = item.getIntValue("type") == CartRoutes.FLASH || item.getIntValue("type") == CartRoutes.LIVE ? 1 : item.getIntValue("type");
                JSONObject line = store.cartLine(user, item.getIntValue("goodsId"), type);
                double number = item.getDoubleValue("number") + (line == null ? 0 : line.getDoubleValue("number"));
                try {
                    CartRoutes.check(store, item.getIntValue("goodsId"), type, number);
                } catch (ShopServer.Fail unavailable) {
                    continue;
                }
                if (line == null) store.arr(user, "cart").add(line = obj("goodsId", item.get("goodsId"), "type", type, "selection", 1));
                if (type == CartRoutes.DISCOUNT) line.put("price", SaleRoutes.discountPrice(store, item.getIntValue("goodsId")));
                line.put("number", number);
                added++;
            }
            if (added == 0) throw new ShopServer.Fail(400, "订单中的商品暂时无法购买");
            return "已将" + added + "种商品加入购物车";
        });
        server.route("/api/CancelOrder/cancel", req -> {
            JSONObject order = order(store, req.user(), req.str("orderNumber"));
            if (order.getIntValue("status") != UNPAID) throw new ShopServer.Fail(400, "订单已支付，不能取消");
            order.put("status", CANCELED);
            order.put("statusName", "已取消");
            for (Object o : order.getJSONArray("goods")) {
                JSONObject item = (JSONObject) o;
                if (item.getIntValue("type") != CartRoutes.PACK) {
                    JSONObject goods = store.goods(item.getIntValue("goodsId"));
                    goods.put("quantity", goods.getDoubleValue("quantity") + item.getDoubleValue("number"));
                }
            }
            return "订单已取消";
        });
        server.route("/api/user/transaction/transferAccount", req -> {
            JSONObject order = orderById(store, req.user(), req.str("orderId"));
            JSONArray pictures = req.list("picture");
            String picture = pictures.isEmpty() ? "" : pictures.getString(0);
            order.put("transferAccountPicture", picture);
            List<String> list = new ArrayList<>();
            if (!picture.isEmpty()) list.add(picture);
            return list;
        });
        server.route("/api/pay/list", req -> store.arr("payList"));
        server.route("/api/pay/payCouponList", req -> store.arr("payList"));
        ShopServer.Route pay = req -> {
            JSONObject order = payable(store, req);
            String channel = req.str("channel");
            return obj("partnerid", "1900000109", "prepayid", "wx" + order.getString("orderNumber"), "payPackage", "Sign=WXPay",
                    "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString(order.hashCode()), "body", "out_trade_no=" + order.getString("orderNumber")
                            + "&total_amount=" + Store.money(order.getDoubleValue("payableAmount")) + "&channel=" + channel);
        };
        server.route("/api/pay/wechatPay", pay);
        server.route("/api/pay/aliPay", pay);
        server.route("/api/pay/unionpay", req -> {
            JSONObject order = payable(store, req);
            return obj("qrCode", "https://qr.payment.example/union/" + order.getString("orderNumber"));
        });
        server.route("/api/pay/AppWxInvestmentPromotionPayment", req -> {
            JSONObject order = payable(store, req);
            return obj("cmbMiniAppId", "wx0000cmb", "cmbOrderId", "CMB" + order.getString("orderNumber"), "orderId", order.getString("id"),
                    "encryptedTradeInfo", Integer.toHexString(order.hashCode()), "merId", "308999", "encryptedCmbOrderId", "E" + order.getString("orderNumber"));
        });
        server.route("/api/pay/AppZfbInvestmentPromotionPayment", req -> obj("code_url", "https://qr.payment.example/cmb/" + payable(store, req).getString("orderNumber")));
        server.route("/api/pay/payOrder", req -> "https://pay.payment.example/cashier?order=" + payable(store, req).getString("orderNumber"));
        server.route("/api/pay/agriculturalJspay", req -> "https://qr.payment.example/abc/" + payable(store, req).getString("orderNumber"));
        server.route("/api/pay/fuYouAppPay", req -> {
            JSONObject order = payable(store, req);
            String amount = String.valueOf(Math.round(order.getDoubleValue("payableAmount") * 100));
            String date = Store.now().replaceAll("[^0-9]", "");
            return obj("mchntCd", "0002900F0096235", "orderId", order.getString("orderNumber"), "orderAmt", amount, "orderDate", date.substring(0, 8),
                    "backNotifyUrl", "https://www.shop.example/api/pay/fuYouNotify", "goodsName", "订单" + order.getString("orderNumber"),
                    "goodsDetail", order.getJSONArray("goods").size() + "种商品", "orderTmStart", date, "orderTmEnd", date, "order_token", Long.toHexString(order.hashCode()));
        });
        ShopServer.Route status = req -> {
            JSONObject user = req.user();
            JSONObject order = req.str("orderNumber").isEmpty() ? orderById(store, user, req.str("orderId")) : order(store, user, req.str("orderNumber"));
            if (order.getIntValue("status") == PAID) SaleRoutes.paid(store, user, order);
            return order.getIntValue("status") == PAID || order.getIntValue("status") == DONE;
        };
        server.route("/api/pay/paymentStatus", status);
        server.route("/api/pay/paymentHongbaoStatus", status);
        server.route("/api/draw/toDraw", req -> {
            JSONObject user = req.user();
            JSONObject order = orderById(store, user, req.str("order_id"));
            JSONObject draw = PromoRoutes.draw(store, 3);
            boolean can = order.getIntValue("status") != CANCELED && PromoRoutes.residue(store, user, draw) > 0;
            return obj("can_route", can ? 1 : 0, "app_img", can ? draw.getJSONObject("backdrop").getString("title_img") : "", "app_url", "/turntable");
        });
        server.route("/api/afterSale/easyBack", req -> {
            JSONObject user = req.user();
            JSONObject order = afterSaleOrder(store, user, req.str("order_id"));
            if (req.str("phone").isEmpty() || req.str("mark").isEmpty()) throw new ShopServer.Fail(400, "请填写联系电话和问题描述");
            store.arr(order, "afterSales").add(obj("order_id", order.get("id"), "phone", req.str("phone"), "mark", req.str("mark"),
                    "image", req.list("image"), "create_time", Store.now()));
            return null;
        });
        server.route("/api/afterSale/showBack", req -> store.arr(afterSaleOrder(store, req.user(), req.str("order_id")), "afterSales"));
    }

    /** Places an order from the chosen cart lines: prices them, takes the stock, empties those lines. */
    static JSONObject place(Store store, ShopServer.Req req) {
        JSONObject user = req.user();
        int paymentMethod = req.num("paymentMethod", 1);
        JSONObject sure = CartRoutes.settle(store, user, req.list("cartParams"), paymentMethod);
        JSONObject money = sure.getJSONObject("moneyDetail");
        int invoice = req.num("invoice", -1);
        if (invoice > 0 && money.getJSONArray("invoiceList").stream().noneMatch(i -> ((JSONObject) i).getIntValue("id") == invoice)) {
            throw new ShopServer.Fail(400, "发票类型不存在");
        }
        for (Object o : sure.getJSONArray("choiceGoods")) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("type") != CartRoutes.PACK) {
                JSONObject goods = store.goods(item.getIntValue("goodsId"));
                goods.put("quantity", goods.getDoubleValue("quantity") - item.getDoubleValue("number"));
                goods.put("sales", goods.getIntValue("sales") + item.getIntValue("number"));
            }
            store.arr(user, "cart").remove(store.cartLine(user, item.getIntValue("goodsId"), item.getIntValue("type")));
        }
        JSONArray coupons = money.getJSONArray("couponList");
        for (Object o : store.arr(user, "coupons")) {
            JSONObject mine = (JSONObject) o;
            if (!coupons.isEmpty() && mine.getIntValue("id") == coupons.getJSONObject(0).getIntValue("id") && !mine.getBooleanValue("used")) {
                mine.put("used", true);
                break;
            }
        }
        int id = store.nextId();
        String number = "BK" + Store.now().replaceAll("[^0-9]", "") + id;
        double payable = money.getDoubleValue("payAmount");
        boolean cashOnDelivery = paymentMethod == 3;
        JSONObject order = obj("id", String.valueOf(id), "orderNumber", number, "category", 1, "status", cashOnDelivery ? PAID : UNPAID,
                "statusName", cashOnDelivery ? "待完成" : "待付款", "paymentMethod", paymentMethod, "payableAmount", payable,
                "totalAmount", money.get("totalAmount"), "couponAmount", money.get("couponAmount"), "freightAmount", money.get("freightAmount"),
                "goods", sure.getJSONArray("list"), "gifts", sure.getJSONArray("full_combination_gift"), "invoice", invoice,
                "remark", req.str("remark"), "referralCode", req.str("referralCode"), "transferAccountPicture", "",
                "electronicInvoice", new JSONArray(), "address", user.get("address"), "createTime", Store.now());
        store.arr(user, "orders").add(order);
        PromoRoutes.grantDraw(store, user, 3);
        return obj("id", order.get("id"), "orderNumber", number, "payableAmount", payable, "paymentMethod", paymentMethod);
    }

    static JSONObject order(Store store, JSONObject user, String orderNumber) {
        for (Object o : store.arr(user, "orders")) if (((JSONObject) o).getString("orderNumber").equals(orderNumber)) return (JSONObject) o;
        throw new ShopServer.Fail(400, "订单不存在");
    }

    static JSONObject orderById(Store store, JSONObject user, String id) {
        for (Object o : store.arr(user, "orders")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw new ShopServer.Fail(400, "订单不存在");
    }

    /** The order an after-sale request names: the order detail screen sends its number as order_id. */
    static JSONObject afterSaleOrder(Store store, JSONObject user, String idOrNumber) {
        for (Object o : store.arr(user, "orders")) if (((JSONObject) o).getString("orderNumber").equals(idOrNumber)) return (JSONObject) o;
        return orderById(store, user, idOrNumber);
    }

    /** The signed-in user's unpaid order named by orderId/orderNumber (red-packet orders included). */
    static JSONObject payable(Store store, ShopServer.Req req) {
        JSONObject user = req.user();
        JSONObject order = req.str("orderNumber").isEmpty() ? orderById(store, user, req.str("orderId")) : order(store, user, req.str("orderNumber"));
        if (order.getIntValue("status") != UNPAID) throw new ShopServer.Fail(400, "订单无需支付");
        return order;
    }
}
