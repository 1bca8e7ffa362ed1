// Stand-in for the CPCN pay SDK (not served): the Alipay payment result.
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult result);
}
