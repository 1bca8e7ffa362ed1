// Stand-in for the shop backend: promotion areas, combination sales, red-packet pre-purchase, product documents and the live room.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static shopserver.ShopServer.obj;

class AreaRoutes {
    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/promotion/fullCombination/list", req -> {
            List<Object> list = new ArrayList<>();
            for (Object a : store.arr("fullCombinations")) {
                JSONObject activity = (JSONObject) ((JSONObject) a).clone();
                activity.put("item", store.goodsViews(goodsOf(store, activity.getJSONArray("goods")), req.userOrNull()));
                JSONArray gifts = new JSONArray();
                for (Object g : activity.getJSONArray("giftsData")) {
                    JSONObject gift = (JSONObject) ((JSONObject) g).clone();
                    gift.put("full_combination_id", activity.get("id"));
                    gifts.add(gift);
                }
                activity.put("giftsData", gifts);
                activity.remove("goods");
                list.add(activity);
            }
            return PromoRoutes.xpage(list, req.num("pageNumber", 1), req.num("pageSize", 5));
        });
        server.route("/api/promotion/fullCombination/info", req -> {
            for (Object a : store.arr("fullCombinations")) {
                JSONObject activity = (JSONObject) a;
                if (activity.getIntValue("id") == req.num("id", 0)) {
                    List<JSONObject> goods = store.goodsViews(goodsOf(store, activity.getJSONArray("goods")), req.userOrNull());
                    return PromoRoutes.xpage(goods, req.num("pageNumber", 1), req.num("pageSize", 200));
                }
            }
            throw new ShopServer.Fail(400, "活动不存在");
        });
        server.route("/api/goods/pack/list", req -> {
            List<Object> packs = new ArrayList<>();
            for (Object p : store.arr("packs")) {
                JSONObject pack = (JSONObject) ((JSONObject) p).clone();
                JSONArray items = new JSONArray();
                for (Object i : pack.getJSONArray("items")) {
                    JSONObject goods = store.goodsView(store.goods(((JSONObject) i).getIntValue("goodsId")), req.userOrNull());
                    goods.put("fixed_buy", ((JSONObject) i).getIntValue("number"));
                    items.add(goods);
                }
                pack.put("items", items);
                JSONObject line = req.userOrNull() == null ? null : store.cartLine(req.userOrNull(), pack.getIntValue("id"), CartRoutes.PACK);
                pack.put("num", line == null ? 0 : line.getIntValue("number"));
                packs.add(pack);
            }
            int page = req.num("pageNumber", 1), size = req.num("pageSize", 5);
            return obj("list", ShopServer.page(packs, page, size), "current_page", Math.max(page, 1), "last_page", ShopServer.lastPage(packs.size(), size));
        });
        server.route("/api/promotion/ad/instrument", req -> {
            List<Object> floors = new ArrayList<>();
            for (Object c : (JSONArray) GoodsRoutes.children(store, 2)) {
                JSONObject category = (JSONObject) c;
                List<JSONObject> goods = new ArrayList<>();
                for (JSONObject g : store.goods()) if (GoodsRoutes.hasLabel(g, category.getIntValue("customizedLabel"))) goods.add(g);
                floors.add(obj("title", category.get("name"), "type", floors.size() % 2 + 1, "customizedLabel", category.getIntValue("customizedLabel"),
                        "goodsList", store.goodsViews(goods, req.userOrNull())));
            }
            return floors;
        });
        server.route("/api/goods/category/instrumentMenu", req -> {
            List<Object> menu = new ArrayList<>();
            for (Object c : store.arr("categories")) if (((JSONObject) c).getIntValue("id") == 2) menu.add(menu((JSONObject) c));
            return menu;
        });
        server.route("/api/promotion/ad/adPromotion", req -> {
            JSONArray tabs = new JSONArray(), entries = new JSONArray();
            for (Object c : store.arr("categories")) {
                JSONObject category = (JSONObject) c;
                tabs.add(obj("name", category.get("name"), "newCategoryLabelId", category.get("id"), "label", -1));
            }
            for (Object e : store.arr("entries")) {
                JSONObject entry = (JSONObject) e;
                entries.add(obj("name", entry.get("name"), "img", entry.get("img"), "target_type", entry.get("targetType"), "url", entry.get("url"), "goods_id", "", "params", ""));
            }
            JSONObject user = req.userOrNull();
            return obj("promotionalBanner", store.arr("banners"), "promotionalCoupon", user == null ? store.arr("coupons") : CartRoutes.unclaimed(store, user),
                    "promotionalEntry", entries, "promotionalInfo", tabs);
        });
        server.route("/api/goods/goodsInfo/listGoods", req -> {
            String keywords = req.str("keywords");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : store.goods()) {
                if (g.getIntValue("goodsStatus") == 1 && !g.getJSONArray("tiers").isEmpty() && g.getString("name").contains(keywords)) found.add(g);
            }
            int page = req.num("pageNumber", 1), size = req.num("pageSize", 40);
            return obj("list", store.goodsViews(ShopServer.page(found, page, size), req.userOrNull()), "pageNumber", Math.max(page, 1),
                    "totalPage", ShopServer.lastPage(found.size(), size));
        });
        server.route("/api/api/goods/listCombinationGoods", req -> {
            JSONObject pack = CartRoutes.pack(store, req.num("combinationSaleId", 0));
            List<JSONObject> goods = new ArrayList<>();
            for (Object i : pack.getJSONArray("items")) {
                JSONObject g = store.goods(((JSONObject) i).getIntValue("goodsId"));
                if (g.getString("name").contains(req.str("keywords"))) goods.add(g);
            }
            String column = req.str("orderColumn");
            if (!column.isEmpty()) GoodsRoutes.sorted(goods, "SELLING_PRICE".equals(column) ? "sellingPrice" : "sales", "desc".equals(req.str("orderRule")));
            List<Object> rows = new ArrayList<>();
            JSONArray ids = new JSONArray();
            for (JSONObject g : ShopServer.page(goods, req.num("pageNumber", 1), req.num("pageSize", 40))) {
                JSONArray pictures = new JSONArray();
                for (Object p : g.getJSONArray("list")) pictures.add(obj("thumbnail", ((JSONObject) p).get("thumbnail")));
                rows.add(obj("goodsId", g.get("id"), "name", g.get("name"), "marketingAuthorizationHolder", g.get("marketingAuthorizationHolder"),
                        "manufacturerName", g.get("manufacturerName"), "specification", g.get("specification"), "expirationDate", g.get("expirationDate"),
                        "unit", g.get("unit"), "sellingPrice", g.get("sellingPrice"), "retailPrice", g.get("retailPrice"), "quantity", g.get("quantity"),
                        "stockNum", g.get("quantity"), "minimum", g.get("minimum"), "maximum", g.get("maximum"), "packages", g.get("packages"),
                        "cartBasketType", 1, "list", pictures, "thumbnail", ((JSONObject) pictures.get(0)).get("thumbnail")));
                ids.add(g.get("id"));
            }
            return obj("goodsList", rows, "combinationSaleInfo", obj("id", pack.get("id"), "name", pack.get("name"), "description", pack.get("mark"),
                    "status", "1", "type", "1", "now", String.valueOf(System.currentTimeMillis() / 1000),
                    "endDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pack.getString("time")).getTime() / 1000, "goodSum", String.valueOf(pack.getJSONArray("items").size()), "goodsIds", ids));
        });
        server.route("/api/promotion/coupon/buyHongbaoInfo", req -> {
            JSONObject offer = store.data.getJSONObject("hongbaoSale");
            boolean bought = false;
            for (Object o : store.arr(req.user(), "orders")) {
                JSONObject order = (JSONObject) o;
                bought |= order.getIntValue("category") == 3 && order.getIntValue("status") == OrderRoutes.PAID;
            }
            JSONObject info = (JSONObject) offer.clone();
            info.put("buy_status", bought ? 1 : 0);
            return info;
        });
        server.route("/api/promotion/coupon/hongbaoOrder", req -> {
            JSONObject user = req.user();
            JSONObject offer = store.data.getJSONObject("hongbaoSale");
            if (offer.getIntValue("id") != req.num("hongbao_id", 0)) throw new ShopServer.Fail(400, "红包活动不存在");
            JSONObject order = null;
            for (Object o : store.arr(user, "orders")) {
                JSONObject mine = (JSONObject) o;
                if (mine.getIntValue("category") == 3 && mine.getIntValue("status") != OrderRoutes.CANCELED) order = mine;
            }
            if (order != null && order.getIntValue("status") != OrderRoutes.UNPAID) throw new ShopServer.Fail(400, "您已购买过该红包");
            if (order == null) {
                int id = store.nextId();
                order = obj("id", String.valueOf(id), "orderNumber", "HB" + Store.now().replaceAll("[^0-9]", "") + id, "category", 3,
                        "status", OrderRoutes.UNPAID, "statusName", "待付款", "payableAmount", offer.getDoubleValue("buy_money"), "goods", new JSONArray(),
                        "createTime", Store.now(), "transferAccountPicture", "", "electronicInvoice", new JSONArray());
                store.arr(user, "orders").add(order);
            }
            return obj("order_id", order.get("id"), "order_number", order.get("orderNumber"), "order_amount", order.get("payableAmount"));
        });
        server.route("/api/goods/goodsQualification", req -> {
            String key = req.str("keyWords");
            List<Object> found = new ArrayList<>();
            for (Object q : store.arr("qualifications")) {
                JSONObject doc = (JSONObject) q;
                if ((doc.getString("name") + doc.getString("manufacturer_name") + doc.getString("serial_number")).contains(key)) {
                    JSONObject row = (JSONObject) doc.clone();
                    row.remove("files");
                    found.add(row);
                }
            }
            return PromoRoutes.xpage(found, req.num("pageNumber", 1), req.num("pageSize", 30));
        });
        server.route("/api/user/transaction/getBatch", req -> {
            for (Object q : store.arr("qualifications")) {
                if (((JSONObject) q).getString("serial_number").equals(req.str("serial_number"))) return ((JSONObject) q).getJSONArray("files");
            }
            return new JSONArray();
        });
        registerLive(server, store);
    }

    /** A category as a ShortCateInfo, its children as its subList. */
    static JSONObject menu(JSONObject category) {
        JSONArray subList = new JSONArray();
        for (Object c : category.getJSONArray("children")) subList.add(menu((JSONObject) c));
        return obj("id", category.get("id"), "categoryName", category.get("name"), "icon", category.get("icon"),
                "level", category.get("level"), "parentId", category.get("parent_id"), "subList", subList);
    }

    static List<JSONObject> goodsOf(Store store, JSONArray ids) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object id : ids) goods.add(store.goods((Integer) id));
        return goods;
    }

    static JSONObject room(Store store, int id) {
        for (Object r : store.arr("liveRooms")) if (((JSONObject) r).getIntValue("id") == id) return (JSONObject) r;
        throw new ShopServer.Fail(400, "直播间不存在");
    }

    static String online(Store store, JSONObject room) {
        return String.valueOf(room.getIntValue("robot") + store.tokens.size());
    }

    /** A VideoPShopBean row: the goods with the room's price, stock left and this user's purchase state. */
    static JSONObject liveGoods(Store store, JSONObject room, JSONObject item, JSONObject user) {
        JSONObject goods = store.goods(item.getIntValue("goodsId"));
        double mine = user == null || user.getJSONObject("liveBought") == null ? 0 : user.getJSONObject("liveBought").getDoubleValue(item.getString("id"));
        int status = item.getIntValue("stock") <= 0 ? 2 : mine > 0 ? 1 : 0;
        return obj("id", item.get("id"), "goodsId", goods.getString("id"), "liveRoomId", room.getString("id"), "name", goods.get("name"),
                "manufacturerName", goods.get("manufacturerName"), "specification", goods.get("specification"),
                "thumbnail", goods.getJSONArray("list").getJSONObject(0).get("thumbnail"), "price", item.get("price"), "selling_price", goods.get("sellingPrice"),
                "expirationDate", goods.get("expirationDate"), "quantity", item.getString("stock"), "label", goods.get("label"), "tags", new JSONArray(),
                "stepValue", goods.get("stepValue"), "minimum", goods.get("minimum"), "maximum", item.get("limit_num"), "limit_num", item.get("limit_num"),
                "piece", goods.get("piece"), "packages", goods.get("packages"), "restriction", 1, "type", "1", "sequence", item.get("sequence"),
                "cartBasketStatus", status, "num", (int) mine,
                "is_gift_purchase", item.getIntValue("is_gift_purchase"), "giftPrice", item.getDoubleValue("giftPrice"), "giftDesc", item.get("giftDesc"));
    }

    static long secondsLeft(Store store, int seconds) {
        return Math.max(0, seconds - (System.currentTimeMillis() - store.started) / 1000);
    }

    private static void registerLive(ShopServer server, Store store) {
        server.route("/api/addons/live/live/newList", req -> {
            List<Object> rooms = new ArrayList<>();
            for (Object r : store.arr("liveRooms")) {
                JSONObject room = (JSONObject) r;
                rooms.add(obj("id", room.getString("id"), "room_id", room.getString("id"), "title", room.get("title"), "anchor_name", room.get("anchor_name"),
                        "avatar", room.get("avatar"), "cover", room.get("room_cover"), "is_live", room.get("is_live"), "online", online(store, room),
                        "create_time", room.get("create_time"), "preset_start_time", room.get("preset_start_time"), "url", room.getJSONObject("url").get("play_flv")));
            }
            return PromoRoutes.xpage(rooms, req.num("page", 1), req.num("rows", 1000));
        });
        server.route("/api/addons/live/live/info", req -> {
            JSONObject user = req.user();
            JSONObject room = room(store, req.num("room_id", 0));
            JSONObject draw = room.getJSONObject("draw");
            return obj("id", room.getString("id"), "title", room.get("title"), "im_group", room.get("im_group"), "robot", room.get("robot"),
                    "uid", user.get("id"), "user_nickname", user.getString("liveNickname") == null ? user.get("name") : user.get("liveNickname"),
                    "real_name", user.get("name"), "is_set_nickname", user.getString("liveNickname") != null, "anchor_id", room.get("anchor_id"),
                    "anchor_name", room.get("anchor_name"), "avatar", room.get("avatar"), "online", online(store, room), "give_like_num", room.get("give_like_num"),
                    "room_cover", room.get("room_cover"), "cover", room.get("room_cover"), "bg_img", room.get("bg_img"), "is_live", room.get("is_live"), "status", 1,
                    "goods_title", room.getJSONArray("goods").size() + "件商品", "url", room.get("url"),
                    "fudai_status", store.arr(user, "liveDraws").contains(draw.getIntValue("id")) ? 2 : 1, "fudai_sytime", secondsLeft(store, draw.getIntValue("times")),
                    "time", secondsLeft(store, room.getIntValue("redRainDelay")), "delay_time", room.getString("redRainDelay"),
                    "preset_start_time", room.get("preset_start_time"), "integral", user.getJSONObject("assets").get("point"));
        });
        server.route("/api/addons/live/goods/list", req -> {
            JSONObject room = room(store, req.num("liveRoomId", 0));
            List<Object> rows = new ArrayList<>();
            for (Object o : room.getJSONArray("goods")) rows.add(liveGoods(store, room, (JSONObject) o, req.userOrNull()));
            return rows;
        });
        server.route("/api/addons/live/goods/quantity", req -> {
            JSONObject room = room(store, req.num("liveRoomId", 0));
            JSONArray wanted = req.list("goodsId");
            List<Object> rows = new ArrayList<>();
            for (Object o : room.getJSONArray("goods")) {
                JSONObject item = (JSONObject) o;
                if (!wanted.isEmpty() && !wanted.contains(item.getString("goodsId"))) continue;
                JSONObject row = liveGoods(store, room, item, req.userOrNull());
                rows.add(obj("goodsId", row.get("goodsId"), "liveRoomId", room.getString("id"), "quantity", row.get("quantity"), "buy", row.getIntValue("cartBasketStatus") == 1 ? 1 : 0));
            }
            return rows;
        });
        server.route("/api/addons/live/goods/addCart", req -> {
            JSONObject user = req.user();
            JSONObject room = room(store, req.num("id", 0));
            for (Object o : room.getJSONArray("goods")) {
                JSONObject item = (JSONObject) o;
                if (!item.getString("goodsId").equals(req.str("goodsId"))) continue;
                double number = req.dbl("number", req.dbl("quantity", 0));
                if (number <= 0) throw new ShopServer.Fail(400, "请输入购买数量");
                if (item.getIntValue("stock") < number) throw new ShopServer.Fail(400, "商品已抢光");
                double mine = user.getJSONObject("liveBought") == null ? 0 : user.getJSONObject("liveBought").getDoubleValue(item.getString("id"));
                if (mine + number > item.getDoubleValue("limit_num")) throw new ShopServer.Fail(400, "每人限购" + item.getIntValue("limit_num") + "件");
                JSONObject line = store.cartLine(user, item.getIntValue("goodsId"), CartRoutes.LIVE);
                CartRoutes.check(store, item.getIntValue("goodsId"), CartRoutes.LIVE, number + (line == null ? 0 : line.getDoubleValue("number")));
                if (line == null) store.arr(user, "cart").add(line = obj("goodsId", item.get("goodsId"), "type", CartRoutes.LIVE, "number", 0, "selection", 1));
                line.put("price", item.getDoubleValue("price"));
                line.put("number", line.getDoubleValue("number") + number);
                item.put("stock", item.getIntValue("stock") - (int) number);
                if (user.getJSONObject("liveBought") == null) user.put("liveBought", new JSONObject());
                user.getJSONObject("liveBought").put(item.getString("id"), mine + number);
                return "抢购成功，已加入购物车";
            }
            throw new ShopServer.Fail(400, "直播间没有该商品");
        });
        server.route("/api/addons/live/live/create", req -> {
            if (req.str("remark").isEmpty()) throw new ShopServer.Fail(400, "请填写投诉内容");
            store.arr("complaints").add(obj("user", req.user().get("id"), "type", req.num("type", 0), "remark", req.str("remark"), "create_time", Store.now()));
            return null;
        });
        server.route("/api/addons/live/live/history", req -> {
            List<Object> messages = new ArrayList<>(room(store, req.num("room_id", 0)).getJSONArray("messages"));
            java.util.Collections.reverse(messages);
            return PromoRoutes.xpage(messages, req.num("page", 1), req.num("pageSize", 100));
        });
        server.route("/api/addons/live/live/giftList", req -> PromoRoutes.xpage(store.arr("gifts"), req.num("page", 1), req.num("pageSize", 1000)).get("data"));
        server.route("/api/addons/live/live/setNickname", req -> {
            String nickname = req.str("nickname");
            if (nickname.isEmpty() || nickname.length() > 12) throw new ShopServer.Fail(400, "昵称需为1-12个字符");
            req.user().put("liveNickname", nickname);
            return nickname;
        });
        server.route("/api/addons/live/redRain/getDelayTime", req -> obj("time", secondsLeft(store, room(store, req.num("live_room_id", 0)).getIntValue("redRainDelay"))));
        server.route("/api/live_draw", req -> {
            JSONObject user = req.user();
            JSONObject draw = room(store, req.num("id", 0)).getJSONObject("draw");
            JSONArray awards = new JSONArray();
            for (Object a : draw.getJSONArray("award")) awards.add(obj("id", ((JSONObject) a).get("id"), "name", ((JSONObject) a).get("name"),
                    "type", ((JSONObject) a).get("type"), "img", ((JSONObject) a).get("img"), "draw_id", draw.get("id")));
            return obj("info", obj("id", draw.get("id"), "status", store.arr(user, "liveDraws").contains(draw.getIntValue("id")) ? 0 : 1,
                    "times", secondsLeft(store, draw.getIntValue("times")), "nowTime", Store.now()), "award", awards);
        });
        server.route("/api/live_draw/prize_draw", req -> {
            JSONObject user = req.user();
            for (Object r : store.arr("liveRooms")) {
                JSONObject draw = ((JSONObject) r).getJSONObject("draw");
                if (draw.getIntValue("id") != req.num("draw_id", 0)) continue;
                if (secondsLeft(store, draw.getIntValue("times")) > 0) throw new ShopServer.Fail(400, "福袋还未开奖");
                if (store.arr(user, "liveDraws").contains(draw.getIntValue("id"))) throw new ShopServer.Fail(400, "您已参与过该福袋");
                store.arr(user, "liveDraws").add(draw.getIntValue("id"));
                int index = PromoRoutes.pick(draw.getJSONArray("award"));
                JSONObject award = draw.getJSONArray("award").getJSONObject(index);
                if (award.getIntValue("type") != 4) store.arr(user, "awards").add(obj("img", award.get("img"), "name", award.get("name"),
                        "sys_des", "直播间福袋", "type", award.get("type"), "get_time", Store.now()));
                PromoRoutes.credit(store, user, award, "直播间福袋");
                return obj("position", index + 1, "get", obj("id", award.get("id"), "type", award.get("type"), "name", award.get("name"),
                        "img", award.get("img"), "sys_des", "直播间福袋", "winning", award.getIntValue("type") == 4 ? "" : "恭喜您抽中" + award.getString("name")),
                        "residue", obj("residue_times", 0, "residue_times_desc", "您已参与"));
            }
            throw new ShopServer.Fail(400, "福袋不存在");
        });
        server.route("/api/addons/live/redRain/grab", req -> {
            JSONObject user = req.user();
            for (Object p : store.arr("redPackets")) {
                JSONObject packet = (JSONObject) p;
                if (!packet.getString("id").equals(req.str("live_packet_id")) || packet.getIntValue("live_id") != req.num("live_id", 0)) continue;
                if (packet.getIntValue("category") == 2 && !packet.getString("keywords").equals(req.str("keywords"))) {
                    return obj("fail_code", 4, "msg", "口令错误，请重新输入");
                }
                JSONArray grabbed = store.arr(packet, "grabbed");
                if (grabbed.contains(user.getIntValue("id"))) return obj("fail_code", 2, "msg", "您已抢过该红包");
                if (grabbed.size() >= packet.getIntValue("count")) return obj("fail_code", 1, "msg", "手慢了，红包已抢完");
                grabbed.add(user.getIntValue("id"));
                int left = packet.getIntValue("count") - grabbed.size() + 1;
                double remaining = packet.getDoubleValue("remaining");
                double amount = left == 1 ? remaining : Store.round(Math.max(0.01, remaining * RANDOM.nextDouble() * 2 / left));
                packet.put("remaining", Store.round(remaining - amount));
                JSONObject assets = user.getJSONObject("assets");
                assets.put("hongbao", Store.money(assets.getDoubleValue("hongbao") + amount));
                PromoRoutes.record(store, user, "hongbao", "直播间红包", "+" + Store.money(amount));
                return obj("fail_code", 0, "msg", "恭喜抢到红包", "info", obj("amount", Store.money(amount)));
            }
            return obj("fail_code", 3, "msg", "红包已失效");
        });
        // For the chat stand-in (IMXClass): the red packet a room's group gets when the room's countdown runs out.
        server.route("/im/redRain", req -> {
            for (Object r : store.arr("liveRooms")) {
                JSONObject room = (JSONObject) r;
                if (!room.getString("im_group").equals(req.str("group"))) continue;
                for (Object p : store.arr("redPackets")) {
                    JSONObject packet = (JSONObject) p;
                    if (packet.getIntValue("live_id") != room.getIntValue("id") || store.arr(packet, "grabbed").size() >= packet.getIntValue("count")) continue;
                    return obj("time", secondsLeft(store, room.getIntValue("redRainDelay")),
                            "redRain", obj("live_packet_id", packet.get("id"), "category", packet.get("category"), "count", packet.get("count")));
                }
            }
            return null;
        });
    }
}
