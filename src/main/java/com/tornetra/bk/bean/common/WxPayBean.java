package com.tornetra.bk.bean.common;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * WeChat app-pay parameters under WeChat's own keys (so the package value arrives as "package").
 * body carries the Alipay order string instead.
 */
public class WxPayBean {
    public String partnerid;
    public String prepayid;
    @JSONField(name = "package")
    public String payPackage;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String body;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getBody() {
        return body;
    }
}
