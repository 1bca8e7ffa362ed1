// Stand-in for the Fuiou pay SDK (not served): the payment channel.
package com.fuiou.pay.sdk;

public enum FUPayType {
    WX_MINI_PROGRAM,
    ALIPAYJL
}
