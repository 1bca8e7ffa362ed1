package com.tornetra.bk.tools;

import android.os.Handler;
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
            // The toast is handed to the main thread, and this thread goes on at once.
            new Handler(Looper.getMainLooper()).post(() -> Toasty.normal(MyApp.getInstance(), msg).show());
        }
    }

    public static void show(ERR err) {
        try {
            Toasty.normal(MyApp.getInstance(), err.msg).show();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> Toasty.normal(MyApp.getInstance(), err.msg).show());
        }
    }

    public static void show(Response err) {
        try {
            Toasty.normal(MyApp.getInstance(), err.getException().getMessage()).show();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> Toasty.normal(MyApp.getInstance(), err.getException().getMessage()).show());
        }

    }
}
