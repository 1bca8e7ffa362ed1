// Stand-in for the Fuiou pay SDK (not served): the payment environment.
package com.fuiou.pay.sdk;

public enum EnvType {
    PRO
}
