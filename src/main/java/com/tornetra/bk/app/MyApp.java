/*
 * Application entry that stores itself in a static field for global access, and initialises the
 * database file with the HuntKey table during startup.
 */
package com.tornetra.bk.app;

import android.app.Application;

import com.lornelio.xbase.db.DbManger;
import com.tornetra.bk.base.dao.dbtab.HuntKey;
import com.tornetra.bk.manage.UserTool;

public class MyApp extends Application {
    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        DbManger.getInstance().init(this, "bk.db", HuntKey.class);
    }

    public boolean isLogin() {
        return UserTool.isLogin();
    }
}
