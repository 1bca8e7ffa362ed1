package com.tornetra.bk.base.dao.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.plug.CacheData;
import com.lornelio.xbase.tools.SPUtils;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.bean.common.ShortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page data kept in SharedPreferences between runs.
 */
public class HomeCahe {

    /** The cached home shortcuts, or null when none are cached. */
    public static CacheData<List<ShortBean>> getShortCut() {
        String json = (String) SPUtils.get(MyApp.getInstance(), "home_short_cut", "");
        return TextUtils.isEmpty(json) ? null : new CacheData<>(JSON.parseArray(json, ShortBean.class));
    }

    /** Shortcuts shown before any were cached: none. */
    public static List<ShortBean> getDefaultShortCut() {
        return new ArrayList<>();
    }
}
