package com.tornetra.bk.tools;

import android.os.Looper;

import com.lornelio.xbase.qk.bean.ERR;
import com.tornetra.bk.app.MyApp;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

public class ToastUtils {
    public static void show(String msg) {
        try {
            Toasty.normal(MyApp.getInstance(), msg).show();
        } catch (Exception e) {
            // Reached when showing fails on the calling thread, for example one without a Looper.
            // A Looper is prepared so the toast can be queued. loop() then keeps this thread
            // processing messages and does not return until the looper quits.
            Looper.prepare();
            Toasty.normal(MyApp.getInstance(), msg).show();
            Looper.loop();
        }
    }

    public static void show(ERR err) {
        try {
            Toasty.normal(MyApp.getInstance(), err.msg).show();
        } catch (Exception e) {
            Looper.prepare();
            Toasty.normal(MyApp.getInstance(), err.msg).show();
            Looper.loop();
        }
    }

    public static void show(Response err) {
        try {
            Toasty.normal(MyApp.getInstance(), err.getException().getMessage()).show();
        } catch (Exception e) {
            Looper.prepare();
            Toasty.normal(MyApp.getInstance(), err.getException().getMessage()).show();
            Looper.loop();
        }

    }
}
