// Stand-in for the shop backend: purchase requests, feedback, linked member accounts, qualification upload and the credit contract.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

class MemberRoutes {
    static void register(ShopServer server) {
        Store store = server.store;
        server.route("/api/user/info/myProposal", req -> {
            List<Object> newestFirst = new ArrayList<>(store.arr(req.user(), "proposals"));
            java.util.Collections.reverse(newestFirst);
            return UserRoutes.pageList(newestFirst, req);
        });
        server.route("/api/user/info/addProposal", req -> {
            JSONObject user = req.user();
            if (req.str("name").isEmpty()) throw new ShopServer.Fail(400, "请输入商品名称");
            store.arr(user, "proposals").add(obj("id", store.nextId(), "name", req.str("name"), "specification", req.str("specification"),
                    "manufacturer", req.str("manufacturer"), "price", req.str("price"), "quantity", req.str("quantity"),
                    "leaveMessage", req.str("leaveMessage"), "expirationTime", req.str("expirationTime"), "picture", req.list("picture"),
                    "createTime", Store.now()));
            return null;
        });
        server.route("/api/user/info/addFeedback", req -> {
            JSONObject user = req.user();
            if (req.str("content").isEmpty()) throw new ShopServer.Fail(400, "请输入反馈内容");
            store.arr(user, "feedbacks").add(obj("id", store.nextId(), "type", req.num("type", 0), "content", req.str("content"),
                    "mobile", req.str("mobile"), "picture", req.list("picture"), "createTime", Store.now()));
            return null;
        });
        server.route("/api/user/multiple/members", req -> {
            JSONObject user = req.user();
            List<Object> members = new ArrayList<>();
            for (Object name : group(store, user)) {
                JSONObject member = account(store, (String) name);
                members.add(obj("username", name, "name", member.get("name"), "current", name.equals(user.getString("username")) ? 1 : 0));
            }
            return members;
        });
        server.route("/api/user/multiple/changeMember", req -> {
            String name = req.str("username");
            if (!group(store, req.user()).contains(name)) throw new ShopServer.Fail(400, "该账号不是您的关联会员");
            JSONObject member = account(store, name);
            JSONObject view = store.userView(member);
            view.put("token", store.signIn(member));
            return view;
        });
        server.route("/api/user/qualification/getNeedQualification", req -> {
            JSONObject user = req.user();
            JSONObject seed = data(store).getJSONObject("qualification");
            JSONObject uploaded = qualify(user);
            JSONArray items = new JSONArray();
            for (Object i : seed.getJSONArray("items")) {
                JSONObject item = (JSONObject) ((JSONObject) i).clone();
                JSONArray pictures = uploaded.getJSONArray(item.getString("qualifyTypeId"));
                item.put("qualifyPicture", pictures == null ? new JSONArray() : pictures);
                item.put("number", item.getJSONArray("qualifyPicture").size());
                items.add(item);
            }
            int state = user.getIntValue("authState");
            return obj("type", seed.get("type"), "submitButton", state != 1, seed.getString("type"), items,
                    "authentication", obj("userType", user.get("type"), "authType", 1, "authState", state, "authRefuseReason", null));
        });
        server.route("/api/Qualification/upLoadQualify", req -> {
            JSONObject user = req.user();
            List<String> urls = req.saveFiles("file");
            if (urls.isEmpty()) throw new ShopServer.Fail(400, "请选择图片");
            int typeId = req.num("process", 0);
            JSONObject item = null;
            for (Object i : data(store).getJSONObject("qualification").getJSONArray("items")) {
                if (((JSONObject) i).getIntValue("qualifyTypeId") == typeId) item = (JSONObject) i;
            }
            if (item == null) throw new ShopServer.Fail(400, "资质类型不存在");
            JSONArray pictures = store.arr(qualify(user), String.valueOf(typeId));
            if (pictures.size() >= item.getIntValue("atMost")) throw new ShopServer.Fail(400, item.getString("qualifyTypeName") + "最多上传" + item.get("atMost") + "张");
            JSONObject picture = obj("url", urls.get(0), "watermark", urls.get(0));
            pictures.add(picture);
            user.put("authState", 0);
            return picture;
        });
        server.route("/api/user/qualification/confirm", req -> {
            JSONObject user = req.user();
            JSONObject uploaded = qualify(user);
            for (Object i : data(store).getJSONObject("qualification").getJSONArray("items")) {
                JSONObject item = (JSONObject) i;
                JSONArray pictures = uploaded.getJSONArray(item.getString("qualifyTypeId"));
                if ((pictures == null ? 0 : pictures.size()) < item.getIntValue("atLeast")) {
                    throw new ShopServer.Fail(400, "请上传" + item.getString("qualifyTypeName"));
                }
            }
            user.put("authState", 2);
            return "资质已提交，等待审核";
        });
        server.route("/api/Contract/getContract", req -> contract(store, req.user()));
        server.route("/api/Contract/sign", req -> {
            JSONObject contract = contract(store, req.user());
            if (contract.getIntValue("status") == 1) throw new ShopServer.Fail(400, "合同已签约");
            contract.put("status", 1);
            contract.put("sign_time", Store.now());
            return contract;
        });
    }

    private static JSONObject data(Store store) {
        return store.data.getJSONObject("members");
    }

    /** The linked accounts user belongs to (just user alone when unlinked). */
    private static List<Object> group(Store store, JSONObject user) {
        for (Object g : data(store).getJSONArray("memberGroups")) {
            if (((JSONArray) g).contains(user.getString("username"))) return (JSONArray) g;
        }
        return new ArrayList<>(java.util.Collections.singletonList(user.getString("username")));
    }

    private static JSONObject account(Store store, String username) {
        JSONObject user = store.findUser(username);
        if (user != null) return user;
        for (Object a : data(store).getJSONArray("accounts")) {
            if (((JSONObject) a).getString("username").equals(username)) return (JSONObject) a;
        }
        throw new ShopServer.Fail(400, "账号不存在");
    }

    /** Uploaded qualification pictures of user by qualifyTypeId. */
    private static JSONObject qualify(JSONObject user) {
        if (!(user.get("qualify") instanceof JSONObject)) user.put("qualify", new JSONObject(true));
        return user.getJSONObject("qualify");
    }

    /** The user's own copy of the contract template, made on first view. */
    private static JSONObject contract(Store store, JSONObject user) {
        if (!(user.get("contract") instanceof JSONObject)) {
            JSONObject contract = (JSONObject) data(store).getJSONObject("contract").clone();
            contract.put("contract_no", "HT" + (100000 + user.getIntValue("id")));
            contract.put("contract_sponsor_name", user.get("name"));
            contract.put("status", 0);
            user.put("contract", contract);
        }
        return user.getJSONObject("contract");
    }
}
