package com.tornetra.bk.manage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.tools.SPUtils;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.bean.user.AssetsBean;
import com.tornetra.bk.bean.user.XUserBean;

/**
 * The signed-in user and the token sent with requests, kept in SharedPreferences. Signed in means
 * a token is stored.
 */
public class UserTool {
    private static XUserBean user;

    /** Stores the user and token at sign-in; setUser(user, getToken()) refreshes the user alone. */
    public static void setUser(XUserBean user, String token) {
        UserTool.user = user;
        SPUtils.put(MyApp.getInstance(), "user", JSON.toJSONString(user));
        SPUtils.put(MyApp.getInstance(), "token", token == null ? "" : token);
    }

    public static String getToken() {
        return (String) SPUtils.get(MyApp.getInstance(), "token", "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Never null: without a stored user an empty one is returned. */
    public static XUserBean getUser() {
        if (user == null) {
            user = JSON.parseObject((String) SPUtils.get(MyApp.getInstance(), "user", ""), XUserBean.class);
        }
        if (user == null) {
            user = new XUserBean();
        }
        return user;
    }

    /** Keeps the asset totals (balance, points, red packets, coupons) last read. */
    public static void upZc(AssetsBean assetsBean) {
        SPUtils.put(MyApp.getInstance(), "assets", JSON.toJSONString(assetsBean));
    }
}
