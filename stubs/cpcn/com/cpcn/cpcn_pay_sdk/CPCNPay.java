// Stand-in for the CPCN pay SDK (not served): billing stand-in; no payment is ever completed.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;

public class CPCNPay {
    /** Never set by the app; a test may set it to have Alipay payments answer paid. */
    public static boolean paid;

    /** WeChat cannot be reached here, so the payment is never launched. */
    public static boolean weixinPay(Activity activity, String wxAppId, String payInfo) {
        return false;
    }

    /** Launches and answers through the callback: cancelled ("6001") unless a test set paid ("9000"). */
    public static boolean zhifubaoPay(Activity activity, String orderInfo, final ZhifubaoCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new PayResult(paid ? "9000" : "6001"));
            }
        });
        return true;
    }
}
