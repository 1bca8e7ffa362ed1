// Stand-in for the Fuiou pay SDK (not served): billing stand-in; every payment ends unpaid.
package com.fuiou.pay.sdk;

import android.app.Activity;

public class FUPaySDK {
    /** Never set by the app; a test may set it to have payments answer paid. */
    public static boolean paid;

    /** Only the production environment exists here. */
    public static void setPayEnvType(EnvType type) {
    }

    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, final FUPayCallBack callBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callBack.payResultCallBack(true, "0", "支付成功");
                } else {
                    callBack.payResultCallBack(false, "-1", "支付未完成");
                }
            }
        });
    }
}
