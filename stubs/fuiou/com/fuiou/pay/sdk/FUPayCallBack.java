// Stand-in for the Fuiou pay SDK (not served): the payment result.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuccess, String code, String msg);
}
