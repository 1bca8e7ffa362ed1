// Stand-in for the CPCN pay SDK (not served): the result of an Alipay payment.
package com.cpcn.cpcn_pay_sdk;

public class PayResult {
    private final String resultStatus;

    PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /** "9000" means paid. */
    public String getResultStatus() {
        return resultStatus;
    }
}
