package com.tornetra.bk.manage;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;

/**
 * App version check against the server. Type 1 is the automatic check made when pages open: it
 * asks the server once per run, later type-1 calls answer nothing.
 */
public class VersionManager {
    private static final VersionManager instance = new VersionManager();
    private AppVersion appVersion;
    private boolean autoChecked;

    public static VersionManager getInstance() {
        return instance;
    }

    /** The version last read from the server, or null before a check succeeded. */
    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void checkVersion(int type, CallBack callBack) {
        if (type == 1) {
            if (autoChecked) return;
            autoChecked = true;
        }
        CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<AppVersion>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<AppVersion> data) {
                if (data.getCode() == 200 && data.getContent() != null) {
                    appVersion = data.getContent();
                    callBack.onBack(appVersion);
                } else {
                    callBack.onFail(String.valueOf(data.getCode()));
                }
            }

            @Override
            public void onFailed(ERR err) {
                callBack.onFail(err.msg);
            }
        });
    }

    public static class AppVersion {
        public boolean update;
    }

    public interface CallBack {
        void onBack(AppVersion appVersion);

        void onFail(String code);
    }
}
