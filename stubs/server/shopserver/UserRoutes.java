// Stand-in for the shop backend: sign-in, the user's own data, messages, uploads and common settings.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static shopserver.ShopServer.obj;

class UserRoutes {
    /** PageList: list, pageNumber, totalPage. */
    static JSONObject pageList(List<?> all, ShopServer.Req req) {
        int page = req.num("pageNumber", 1), size = req.num("pageSize", 40);
        return obj("list", ShopServer.page(all, page, size), "pageNumber", Math.max(page, 1), "totalPage", ShopServer.lastPage(all.size(), size));
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/user/login/userLogin", req -> {
            JSONObject user = store.findUser(req.str("username"));
            if (user == null || !user.getString("password").equals(req.str("password"))) {
                throw new ShopServer.Fail(400, "用户名或密码错误");
            }
            JSONObject view = store.userView(user);
            view.put("token", store.signIn(user));
            return view;
        });
        server.route("/api/user/login/logout/", req -> {
            String token = req.path.substring(req.path.lastIndexOf('/') + 1);
            if (store.tokens.remove(token) == null) throw new ShopServer.Fail(ShopServer.NOT_SIGNED_IN, "请先登录");
            return null;
        });
        server.route("/api/user/info/myHomePage", req -> {
            JSONObject view = store.userView(req.user());
            view.put("token", req.token);
            return view;
        });
        server.route("/api/user/message/getUnreadMessageNumber", req -> {
            JSONArray read = store.arr(req.user(), "readNotices");
            int unread = 0;
            for (Object n : store.arr("notices")) if (!read.contains(((JSONObject) n).getIntValue("id"))) unread++;
            return unread;
        });
        server.route("/api/user/info/myCollectionGoods", req -> {
            JSONObject user = req.user();
            List<JSONObject> goods = new ArrayList<>();
            for (Object id : store.arr(user, "favorites")) goods.add(store.goods((Integer) id));
            java.util.Collections.reverse(goods);
            return pageList(store.goodsViews(goods, user), req);
        });
        server.route("/api/common/getAndroidAppInfo", req -> obj("update", false, "version", store.data.getString("appVersion")));
        server.route("/api/user/info/deliveryAddress", req -> {
            JSONObject user = req.user();
            JSONObject address = (JSONObject) user.getJSONObject("address").clone();
            address.put("isNewCustomer", user.getJSONArray("orders") == null || user.getJSONArray("orders").isEmpty() ? 1 : 0);
            return address;
        });
        server.route("/api/user/assets/allAmount", req -> {
            JSONObject user = req.user();
            JSONObject assets = (JSONObject) user.getJSONObject("assets").clone();
            assets.put("coupon", store.arr(user, "coupons").size());
            return assets;
        });
        server.route("/api/user/message/systemMessage", req -> {
            JSONObject user = req.user();
            JSONArray read = store.arr(user, "readNotices");
            List<JSONObject> notices = new ArrayList<>();
            for (Object n : store.arr("notices")) {
                JSONObject notice = (JSONObject) ((JSONObject) n).clone();
                notice.put("read", read.contains(notice.getIntValue("id")) ? 1 : 0);
                notices.add(notice);
            }
            notices.sort((a, b) -> b.getString("creatTime").compareTo(a.getString("creatTime")));
            List<JSONObject> page = ShopServer.page(notices, req.num("pageNumber", 1), req.num("pageSize", 40));
            // An empty page is answered with its own code.
            return page.isEmpty() ? new ShopServer.Coded(200950, "暂无数据", null) : obj("data", page);
        });
        server.route("/api/user/message/readSystemMessage", req -> {
            JSONArray read = store.arr(req.user(), "readNotices");
            if (!read.contains(req.num("id", 0))) read.add(req.num("id", 0));
            return null;
        });
        server.route("/api/common/uploadPicture", req -> {
            List<String> urls = req.saveFiles("image[]");
            if (urls.isEmpty()) urls = req.saveFiles("file");
            if (urls.isEmpty()) throw new ShopServer.Fail(400, "请选择图片");
            return urls;
        });
        server.route("/api/user/common/sendSms", req -> {
            String mobile = req.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ShopServer.Fail(400, "手机号码格式错误");
            String code = String.format("%06d", new Random().nextInt(1000000));
            store.smsCodes.put(mobile, code);
            System.out.println("[shop server] 短信验证码 " + mobile + ": " + code);
            return null;
        });
        server.route("/api/user/accountSecurity/verifyResetPassword", req -> {
            JSONObject user = store.findUser(req.str("username"));
            if (user == null || !user.getString("mobile").equals(req.str("mobile"))) throw new ShopServer.Fail(400, "用户名与手机号不匹配");
            if (!req.str("code").equals(store.smsCodes.get(req.str("mobile")))) throw new ShopServer.Fail(400, "验证码错误");
            if (req.str("password").length() < 6) throw new ShopServer.Fail(400, "密码不能少于6位");
            store.smsCodes.remove(req.str("mobile"));
            user.put("password", req.str("password"));
            store.tokens.values().removeIf(u -> u == user);
            return null;
        });
        server.route("/api/common/getBankInfo", req -> {
            List<Object> list = new ArrayList<>();
            list.add(store.data.getJSONObject("bank"));
            return list;
        });
        server.route("/api/common/getBankInfoDetail", req -> store.data.getJSONObject("bank"));
        server.route("/api/common/getConfig", req -> obj("buy_after_imageurl", store.data.getString("afterSaleImage")));
        server.route("/api/common/otherIndex", req -> store.data.getString("otherIndex") == null ? "" : store.data.getString("otherIndex"));
        server.route("/api/promotion/celebration", req -> store.data.getString("celebration") == null ? "" : store.data.getString("celebration"));
    }
}
