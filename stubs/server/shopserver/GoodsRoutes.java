// Stand-in for the shop backend: home page, categories, goods search and detail, favourites, arrival notices.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static shopserver.ShopServer.obj;

class GoodsRoutes {
    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/promotion/ad/index", req -> {
            if (req.num("page_name", 0) != 0) {
                return obj("specialPoster", store.data.getJSONObject("columnPosters").getJSONObject(req.str("page_name")));
            }
            JSONObject user = req.userOrNull();
            JSONArray broadcast = new JSONArray();
            List<JSONObject> orders = new ArrayList<>();
            for (Object u : store.arr("users")) {
                for (Object o : store.arr((JSONObject) u, "orders")) {
                    JSONObject order = (JSONObject) ((JSONObject) o).clone();
                    order.put("buyer", ((JSONObject) u).get("name"));
                    if (!order.getJSONArray("goods").isEmpty() && order.getIntValue("status") != OrderRoutes.CANCELED) orders.add(order);
                }
            }
            // The newest orders first, then the seeded ones of earlier days.
            for (JSONObject order : sorted(orders, "createTime", true).subList(0, Math.min(10, orders.size()))) {
                broadcast.add(obj("business_name", order.get("buyer") + " 刚刚下单了 " + order.getJSONArray("goods").getJSONObject(0).get("name")));
            }
            for (Object text : store.arr("broadcasts")) broadcast.add(obj("business_name", text));
            JSONObject flash = SaleRoutes.homeSession(store);
            JSONArray sale = new JSONArray();
            for (Object f : flash.getJSONArray("goods")) {
                JSONObject item = (JSONObject) f;
                JSONObject goods = store.goods(item.getIntValue("goodsId"));
                sale.add(obj("id", goods.get("id"), "name", goods.get("name"), "img", goods.getJSONArray("list").getJSONObject(0).get("thumbnail"),
                        "price", item.getDoubleValue("price"), "sellingPrice", goods.get("sellingPrice")));
            }
            JSONArray groupPurchase = new JSONArray(), brandItems = new JSONArray();
            for (Object p : store.arr("packs")) {
                JSONObject pack = (JSONObject) p;
                JSONObject first = store.goods(pack.getJSONArray("items").getJSONObject(0).getIntValue("goodsId"));
                groupPurchase.add(obj("id", pack.get("id"), "name", pack.get("name"), "img", first.getJSONArray("list").getJSONObject(0).get("thumbnail"),
                        "price", pack.getDoubleValue("price")));
            }
            for (Object b : store.arr("brands")) {
                JSONObject brand = (JSONObject) b;
                brandItems.add(obj("id", brand.get("id"), "name", brand.get("name"), "img", brand.get("logo"), "targetType", 3,
                        "url", obj("brandId", brand.getString("id"), "title", brand.get("name")).toJSONString(), "params", ""));
            }
            List<JSONObject> bySales = sorted(store.goods(), "sales", true);
            return obj("nav", store.arr("nav"), "banner", store.arr("banners"), "Broadcast", broadcast, "app_entry", store.arr("entries"),
                    "app_entry_num", 4, "index_under_item", store.arr("windowAds"), "middle_diy", store.arr("floorAds"),
                    "indexBrandPicture", store.data.get("brandPicture"),
                    "index_flash_sale", obj("now", Store.now(), "startTime", flash.get("startTime"), "endTime", flash.get("endTime"), "list", sale),
                    "groupPurchase", groupPurchase, "brand", obj("banner", new JSONArray(), "list", Arrays.asList(obj("items", brandItems))),
                    "listTj", store.goodsViews(bySales.subList(0, Math.min(6, bySales.size())), user));
        });
        server.route("/api/promotion/ad/adIndexByPosition", req -> {
            int page = req.num("pageNumber", 1), size = req.num("pageSize", 30);
            List<?> all = "indexPopup".equals(req.str("position")) ? store.arr("popups")
                    : store.goodsViews(sorted(store.goods(), "sales", true), req.userOrNull());
            int last = ShopServer.lastPage(all.size(), size);
            return obj("list", ShopServer.page(all, page, size), "pageNumber", page, "totalPage", last, "current_page", page, "last_page", last);
        });
        server.route("/api/goodsCate/appIndexMenu", req -> {
            List<Integer> ids = store.categoryIds(req.num("id", 0));
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : store.goods()) if (ids.contains(g.getIntValue("categoryId")) && g.getIntValue("goodsStatus") == 1) goods.add(g);
            int page = req.num("pageNumber", 1), size = req.num("pageSize", 40);
            return obj("data", obj("list", store.goodsViews(ShopServer.page(goods, page, size), req.userOrNull())),
                    "pageNumber", page, "totalPage", ShopServer.lastPage(goods.size(), size));
        });
        server.route("/api/GoodsCate/staticMenu/app", req -> store.arr("categories"));
        server.route("/api/GoodsCate/cateLabel", req -> children(store, req.num("parentId", 0)));
        server.route("/api/goodsCate/cateLabelChild", req -> children(store, req.num("id", 0)));
        server.route("/api/goods/search/onCondition", req -> {
            List<JSONObject> found = search(store, req);
            int page = req.num("pageNumber", 1), size = req.num("pageSize", 40);
            JSONArray ids = new JSONArray();
            for (JSONObject goods : ShopServer.page(found, page, size)) ids.add(obj("goodsId", goods.get("id")));
            return obj("list", ids, "pageNumber", Math.max(page, 1), "totalPage", ShopServer.lastPage(found.size(), size), "total", found.size());
        });
        server.route("/api/goods/goodsInfo/list", req -> {
            List<JSONObject> goods = new ArrayList<>();
            for (Object id : req.list("goodsIdList")) goods.add(store.goods(Integer.parseInt(id.toString())));
            return store.goodsViews(goods, req.userOrNull());
        });
        // A facet lists its values under the other filters, so the values already picked stay beside the rest.
        server.route("/api/goods/search/manufacturers", req -> distinct(search(store, req, "manufacturer"), "manufacturerName"));
        server.route("/api/goods/search/dosageForm", req -> distinct(search(store, req, "dosageForm"), "dosageForm"));
        server.route("/api/goods/search/specification", req -> distinct(search(store, req), "specification"));
        server.route("/api/goods/search/hotWords", req -> store.arr("hotWords"));
        server.route("/api/goods/search/suggest", req -> {
            String key = req.str("keyWords");
            boolean byMaker = req.num("searchType", 0) == 1;
            Set<String> names = new LinkedHashSet<>();
            List<Object> list = new ArrayList<>();
            if (key.isEmpty()) return list;
            for (JSONObject goods : store.goods()) {
                String maker = goods.getString("manufacturerName"), name = byMaker ? maker : goods.getString("name");
                if (name.contains(key) && names.add(name) && names.size() <= 10) list.add(obj("name", name, "firstManufacturer", maker));
            }
            return list;
        });
        server.route("/api/goods/activityGoodsList", req -> {
            JSONObject user = req.userOrNull();
            int type = req.num("type", 1);
            if (type == 3) {
                List<JSONObject> flash = new ArrayList<>(), packs = new ArrayList<>();
                for (int id : SaleRoutes.flashGoodsIds(store)) flash.add(store.goods(id));
                for (Object p : store.arr("packs")) {
                    for (Object i : ((JSONObject) p).getJSONArray("items")) packs.add(store.goods(((JSONObject) i).getIntValue("goodsId")));
                }
                return obj("group_purchase", store.goodsViews(packs, user), "flash", store.goodsViews(flash, user));
            }
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : sorted(store.goods(), "sales", true)) {
                if (g.getIntValue("goodsStatus") == 1 && (type == 1 || !g.getJSONArray("tiers").isEmpty() || g.getJSONArray("label").contains("4"))) goods.add(g);
            }
            return store.goodsViews(goods.subList(0, Math.min(5, goods.size())), user);
        });
        server.route("/api/goods/goodsInfo/detail", req -> {
            JSONObject user = req.userOrNull();
            JSONObject goods = store.goods(req.num("goodsId", 0));
            if (user != null) {
                JSONArray history = store.arr(user, "history");
                history.removeIf(h -> ((JSONObject) h).getIntValue("goodsId") == goods.getIntValue("id"));
                history.add(obj("goodsId", goods.get("id"), "time", Store.now()));
            }
            JSONObject detail = store.goodsView(goods, user);
            JSONArray desc = new JSONArray();
            String[][] rows = {{"批准文号", "licenseNumber"}, {"生产企业", "manufacturerName"}, {"剂型", "dosageForm"}, {"规格", "specification"},
                    {"有效期至", "expirationDate"}, {"产地", "origin"}};
            for (String[] row : rows) desc.add(obj("name", row[0], "value", goods.get(row[1])));
            detail.putAll(obj("pictures", goods.get("list"), "desc_r", desc, "desc", new JSONArray(), "marketPrice", goods.get("marketPrice"),
                    "video", goods.getIntValue("hasVideo") == 1 ? "https://img.shop.example/video/" + goods.get("id") + ".mp4" : "",
                    "cover", goods.getJSONArray("list").isEmpty() ? "" : goods.getJSONArray("list").getJSONObject(0).get("thumbnail"), "description", ""));
            for (Object p : store.arr("packs")) {
                JSONObject pack = (JSONObject) p;
                if (pack.getJSONArray("items").toJSONString().contains("\"goodsId\":" + goods.get("id"))) {
                    detail.put("combinationSaleId", pack.get("id"));
                    detail.put("combinationSaleName", pack.get("name"));
                    detail.put("description", pack.get("name") + "：" + pack.get("mark"));
                }
            }
            return detail;
        });
        server.route("/api/goods/ad/byPage", req -> {
            List<JSONObject> top = sorted(store.goods(), "sales", true);
            if ("instrument".equals(req.str("pageName"))) {
                List<JSONObject> instruments = new ArrayList<>();
                for (JSONObject g : top) if (store.categoryIds(2).contains(g.getIntValue("categoryId"))) instruments.add(g);
                return obj("instrumentActive", obj("items", homeItems(instruments.subList(0, Math.min(3, instruments.size())))),
                        "instrumentBanner", obj("items", store.arr("banners").toJavaList(JSONObject.class).subList(1, 2)),
                        "instrumentHotSale", obj("items", homeItems(instruments)));
            }
            return obj("detailRecommendFor", obj("items", homeItems(top.subList(0, Math.min(6, top.size())))));
        });
        server.route("/api/goods/goodsInfo/instruction", req -> {
            JSONObject goods = store.goods(req.num("id", 0));
            String url = goods.getString("instruction"), html = goods.getString("description");
            // Without an instruction page, the goods description is the page (the detail loads it as a URL).
            if ((url == null || url.isEmpty()) && html != null && !html.isEmpty()) {
                url = "data:text/html;charset=utf-8;base64," + java.util.Base64.getEncoder().encodeToString(html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return url == null || url.isEmpty() ? " " : url;
        });
        server.route("/api/goods/favorite/addGoods", req -> favorite(store, req, true));
        server.route("/api/goods/favorite/delGoods", req -> favorite(store, req, false));
        server.route("/api/goods/goodsInfo/viewDetailLog", req -> {
            JSONObject user = req.user();
            List<Object> rows = new ArrayList<>();
            List<Object> history = new ArrayList<>(store.arr(user, "history"));
            java.util.Collections.reverse(history);
            String day = null;
            JSONObject title = null;
            for (Object h : history) {
                JSONObject entry = (JSONObject) h;
                JSONObject goods = store.goodsView(store.goods(entry.getIntValue("goodsId")), user);
                if (!entry.getString("time").substring(0, 10).equals(day)) {
                    day = entry.getString("time").substring(0, 10);
                    rows.add(title = obj("itemType", 1, "title", day, "data", new JSONArray()));
                }
                title.getJSONArray("data").add(goods);
                rows.add(obj("itemType", 2, "title", day, "dataItem", goods));
            }
            return rows;
        });
        server.route("/api/goods/arrive/add", req -> {
            JSONObject user = req.user();
            JSONObject goods = store.goods(req.num("goods_id", 0));
            if (goods.getDoubleValue("quantity") > 0) throw new ShopServer.Fail(400, "商品有货，可直接购买");
            JSONArray arrive = store.arr(user, "arrive");
            arrive.removeIf(a -> ((JSONObject) a).getIntValue("goodsId") == goods.getIntValue("id"));
            arrive.add(obj("goodsId", goods.get("id"), "confirmed", false));
            return "到货后将第一时间通知您";
        });
        server.route("/api/goods/arrive/list", req -> {
            for (Object a : store.arr(req.user(), "arrive")) {
                JSONObject entry = (JSONObject) a;
                JSONObject goods = store.goods(entry.getIntValue("goodsId"));
                if (!entry.getBooleanValue("confirmed") && goods.getDoubleValue("quantity") > 0) {
                    return obj("goods_id", goods.getString("id"), "name", goods.get("name"), "img", goods.getJSONArray("list").getJSONObject(0).get("thumbnail"),
                            "target_type", 2, "url", "", "params", "");
                }
            }
            return null;
        });
        server.route("/api/goods/arrive/confirm", req -> {
            for (Object a : store.arr(req.user(), "arrive")) {
                if (((JSONObject) a).getString("goodsId").equals(req.str("goodsId"))) ((JSONObject) a).put("confirmed", true);
            }
            return null;
        });
        server.route("/api/goods/goodsInfo/newPersonList", req -> {
            List<JSONObject> goods = new ArrayList<>();
            for (Object id : store.arr("newPerson")) goods.add(store.goods((Integer) id));
            return store.goodsViews(goods, req.userOrNull());
        });
    }

    static String favorite(Store store, ShopServer.Req req, boolean add) {
        JSONArray favorites = store.arr(req.user(), "favorites");
        for (Object id : req.list("ids")) {
            int goodsId = Integer.parseInt(id.toString());
            store.goods(goodsId);
            favorites.remove((Object) goodsId);
            if (add) favorites.add(goodsId);
        }
        return add ? "收藏成功" : "已取消收藏";
    }

    static List<JSONObject> sorted(List<JSONObject> goods, String key, boolean descending) {
        Comparator<JSONObject> order = Comparator.comparingDouble(g -> g.getDoubleValue(key));
        if ("createTime".equals(key)) order = Comparator.comparing(g -> g.getString(key));
        goods.sort(descending ? order.reversed() : order);
        return goods;
    }

    static List<JSONObject> homeItems(List<JSONObject> goods) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : goods) {
            items.add(obj("id", g.get("id"), "name", g.get("name"), "img", g.getJSONArray("list").getJSONObject(0).get("thumbnail"), "targetType", 2,
                    "url", "", "params", "", "specification", g.get("specification"), "priceEnable", true,
                    "sellingPrice", g.getDoubleValue("sellingPrice"), "retailPrice", g.getDoubleValue("retailPrice")));
        }
        return items;
    }

    static Object children(Store store, int parentId) {
        if (parentId == 0) return store.arr("categories");
        List<Object> found = new ArrayList<>();
        find(store.arr("categories"), parentId, found);
        return found.isEmpty() ? new JSONArray() : ((JSONObject) found.get(0)).getJSONArray("children");
    }

    private static void find(JSONArray categories, int id, List<Object> found) {
        for (Object c : categories) {
            if (((JSONObject) c).getIntValue("id") == id) found.add(c);
            find(((JSONObject) c).getJSONArray("children"), id, found);
        }
    }

    /** Whether goods carry the customized label: their customizedLabel is that label or a list holding it. */
    static boolean hasLabel(JSONObject goods, int label) {
        Object labels = goods.get("customizedLabel");
        return labels instanceof JSONArray ? ((JSONArray) labels).contains(label) : goods.getIntValue("customizedLabel") == label;
    }

    static List<String> distinct(List<JSONObject> goods, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (JSONObject g : goods) values.add(g.getString(key));
        return new ArrayList<>(values);
    }

    private static boolean oneOf(String wanted, String value) {
        return wanted.isEmpty() || Arrays.asList(wanted.split("\\|")).contains(value);
    }

    /** The listed goods that pass every filter of the goods search (GoodsWords), in the asked order. */
    static List<JSONObject> search(Store store, ShopServer.Req req) {
        return search(store, req, "");
    }

    /** As search, without the filter named ignored. */
    static List<JSONObject> search(Store store, ShopServer.Req req, String ignored) {
        String key = req.str("keyWords");
        String manufacturer = ignored.equals("manufacturer") ? "" : req.str("manufacturer");
        String dosageForm = ignored.equals("dosageForm") ? "" : req.str("dosageForm");
        int searchType = req.num("searchType", 0);
        List<Integer> category = req.num("pharmaCategoryId", -1) > 0 ? store.categoryIds(req.num("pharmaCategoryId", -1))
                : req.num("newCategoryLabelId", -1) > 0 ? store.categoryIds(req.num("newCategoryLabelId", -1))
                : req.num("medicDevCatalogId", -1) > 0 ? store.categoryIds(req.num("medicDevCatalogId", -1)) : null;
        List<Object> flash = new ArrayList<>(), gifts = new ArrayList<>();
        flash.addAll(SaleRoutes.flashGoodsIds(store));
        for (Object a : store.arr("fullCombinations")) gifts.addAll(((JSONObject) a).getJSONArray("goods"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : store.goods()) {
            String text = searchType == 1 ? g.getString("manufacturerName") : g.getString("name") + g.getString("specification") + g.getString("manufacturerName");
            int label = req.num("label", -1), herb = req.num("chineseHerb", -1), custom = req.num("customizedLabel", -1), preferential = req.num("preferential", 0);
            if (g.getIntValue("goodsStatus") != 1 || !text.contains(key)) continue;
            if (!oneOf(req.str("brandId"), g.getString("brandId")) || !oneOf(manufacturer, g.getString("manufacturerName"))) continue;
            if (!oneOf(req.str("specification"), g.getString("specification")) || !oneOf(dosageForm, g.getString("dosageForm"))) continue;
            if (category != null && !category.contains(g.getIntValue("categoryId"))) continue;
            if (req.num("clinicCategoryId", -1) > 0 && g.getIntValue("clinicCategoryId") != req.num("clinicCategoryId", -1)) continue;
            if (req.num("containEphedra", 0) == 1 && g.getIntValue("containEphedra") != 1) continue;
            if (label >= 0 && !g.getJSONArray("label").contains(String.valueOf(label))) continue;
            if (herb >= 0 && g.getIntValue("chineseHerb") != herb) continue;
            if (custom > 0 && !hasLabel(g, custom)) continue;
            if (req.num("specialSale", 0) == 1 && !flash.contains(g.getIntValue("id"))) continue;
            if (preferential == 1 && g.getJSONArray("tiers").isEmpty() || preferential == 2 && !gifts.contains(g.getIntValue("id"))) continue;
            found.add(g);
        }
        boolean descending = req.num("sortOrder", 1) == 1;
        switch (req.num("sortType", 2)) {
            case 1:
                return sorted(found, "sellingPrice", descending);
            case 3:
                return sorted(found, "sales", descending);
            case 6:
                return sorted(found, "createTime", descending);
            default:
                return found;
        }
    }
}
