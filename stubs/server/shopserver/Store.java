// Stand-in for the shop backend: its in-memory state, seeded from shop-data.json.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final JSONObject data;
    public final Map<String, JSONObject> tokens = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final long started = System.currentTimeMillis();
    private int nextId = 1000;

    Store(JSONObject data) {
        this.data = data;
    }

    /** The classpath resource /shop-data.json, else the file stubs/server/shop-data.json. */
    public static Store load() throws IOException {
        byte[] bytes;
        try (InputStream in = Store.class.getResourceAsStream("/shop-data.json")) {
            bytes = in != null ? readAll(in) : Files.readAllBytes(Paths.get(System.getProperty("shop.data", "stubs/server/shop-data.json")));
        }
        return new Store(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    public JSONArray arr(JSONObject owner, String key) {
        if (!(owner.get(key) instanceof JSONArray)) owner.put(key, new JSONArray());
        return owner.getJSONArray(key);
    }

    public JSONArray arr(String key) {
        return arr(data, key);
    }

    public List<JSONObject> goods() {
        return arr("goods").toJavaList(JSONObject.class);
    }

    public JSONObject goods(int id) {
        for (JSONObject goods : goods()) if (goods.getIntValue("id") == id) return goods;
        throw new ShopServer.Fail("商品不存在");
    }

    public JSONObject findUser(String username) {
        for (Object user : arr("users")) if (((JSONObject) user).getString("username").equals(username)) return (JSONObject) user;
        return null;
    }

    public String signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The XUserBean shape. */
    public JSONObject userView(JSONObject user) {
        return ShopServer.obj("user_info", ShopServer.obj("id", user.get("id"), "username", user.get("username"), "name", user.get("name"),
                        "mobile", user.get("mobile"), "type", user.get("type")),
                "manager_user", user.get("manager_user"), "licence", user.get("licence"));
    }

    /** Unit price of goods when n are bought: the best tier reached, else the selling price. */
    public static double price(JSONObject goods, double n) {
        double price = goods.getDoubleValue("sellingPrice");
        for (Object tier : goods.getJSONArray("tiers")) {
            JSONObject t = (JSONObject) tier;
            if (n >= t.getDoubleValue("number")) price = Math.min(price, t.getDoubleValue("price"));
        }
        return price;
    }

    public static String money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double round(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public JSONObject cartLine(JSONObject user, int goodsId, int type) {
        for (Object line : arr(user, "cart")) {
            JSONObject l = (JSONObject) line;
            if (l.getIntValue("goodsId") == goodsId && l.getIntValue("type") == type) return l;
        }
        return null;
    }

    /** The Goods shape, with this user's cart quantity and favourite mark. */
    public JSONObject goodsView(JSONObject goods, JSONObject user) {
        JSONObject view = new JSONObject(true);
        view.putAll(goods);
        view.remove("tiers");
        JSONArray tiers = new JSONArray();
        for (Object tier : goods.getJSONArray("tiers")) {
            JSONObject t = (JSONObject) ((JSONObject) tier).clone();
            t.put("unit", goods.get("unit"));
            tiers.add(t);
        }
        view.put("tieredPricingList", tiers);
        // The range of GoodsPriceView reads from the last tier to the first: the selling price at the minimum comes first.
        JSONArray differential = new JSONArray();
        differential.add(ShopServer.obj("number", goods.getIntValue("minimum"), "price", goods.getString("sellingPrice"), "unit", goods.get("unit")));
        differential.addAll(tiers);
        view.put("promotionInfo", ShopServer.obj("price_type", tiers.isEmpty() ? 0 : 1, "differential_price", differential,
                "xg_number_total", goods.getDoubleValue("maximum")));
        view.put("after_discount_price", goods.getString("sellingPrice"));
        view.put("goodsLabel", goods.get("label"));
        String rule = goods.getString("giftRule");
        java.util.regex.Matcher exchange = java.util.regex.Pattern.compile("加([0-9.]+)元换购").matcher(rule == null ? "" : rule);
        view.put("giftDesc", rule);
        view.put("giftPrice", exchange.find() ? Double.parseDouble(exchange.group(1)) : 0);
        view.put("cartBasketType", 1);
        view.put("priceEnable", true);
        view.put("restriction", goods.getDoubleValue("maximum") > 0 ? 1 : 0);
        JSONObject brand = brand(goods.getIntValue("brandId"));
        view.put("brandName", brand == null ? "" : brand.getString("name"));
        view.put("logo", brand == null ? "" : brand.getString("logo"));
        JSONObject line = user == null ? null : cartLine(user, goods.getIntValue("id"), 1);
        view.put("cartBasketNum", line == null ? 0 : line.getDoubleValue("number"));
        view.put("favoriteStatus", user != null && arr(user, "favorites").contains(goods.getIntValue("id")) ? 1 : 0);
        return view;
    }

    public List<JSONObject> goodsViews(List<JSONObject> goods, JSONObject user) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject g : goods) views.add(goodsView(g, user));
        return views;
    }

    public JSONObject brand(int id) {
        for (Object brand : arr("brands")) if (((JSONObject) brand).getIntValue("id") == id) return (JSONObject) brand;
        return null;
    }

    /** The category ids under id (itself included). */
    public List<Integer> categoryIds(int id) {
        List<Integer> ids = new ArrayList<>();
        collect(arr("categories"), id, false, ids);
        return ids;
    }

    private void collect(JSONArray categories, int id, boolean inside, List<Integer> ids) {
        for (Object c : categories) {
            JSONObject category = (JSONObject) c;
            boolean in = inside || category.getIntValue("id") == id;
            if (in) ids.add(category.getIntValue("id"));
            collect(arr(category, "children"), id, in, ids);
        }
    }
}
