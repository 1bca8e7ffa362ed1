/*
 * Requests used by several screens, reached through one instance created when the class loads.
 * getUpUser sends CommonApi's my-info request. On a 200 envelope with content, it stores the user
 * through UserTool.setUser and passes the current token back unchanged.
 */
package com.tornetra.bk.base.xxbase.http;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.user.XUserBean;
import com.tornetra.bk.manage.UserTool;

/**
 * Requests shared by several screens.
 */
public class PublicHttp {
    private static final PublicHttp INSTANCE = new PublicHttp();

    public static PublicHttp getInstance() {
        return INSTANCE;
    }

    /** Reloads the signed-in user's data into UserTool; nothing happens when no one is signed in. */
    public void getUpUser() {
        if (!UserTool.isLogin()) return;
        CommonApi.buildMyInfoApi().submit(new RequestBack<ResponseData<XUserBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XUserBean> data) {
                // Failures and non-200 codes are dropped silently, and the stored user stays as it
                // was.
                if (data.getCode() == 200 && data.getContent() != null) UserTool.setUser(data.getContent(), UserTool.getToken());
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }
}
