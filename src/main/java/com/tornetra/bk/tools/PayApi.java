package com.tornetra.bk.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay app payment. The SDK call blocks, so it runs on its own thread; the result comes back on
 * the main thread.
 */
public class PayApi {

    public interface CallBack {
        void onSuccess();

        void onCancel();

        void onFail();
    }

    public static void payAliApi(Activity activity, String orderInfo, CallBack callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 9000 paid, 6001 closed by the user; anything else failed.
                        if ("9000".equals(status)) {
                            callBack.onSuccess();
                        } else if ("6001".equals(status)) {
                            callBack.onCancel();
                        } else {
                            callBack.onFail();
                        }
                    }
                });
            }
        }).start();
    }
}
