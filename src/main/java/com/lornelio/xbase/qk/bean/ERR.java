package com.lornelio.xbase.qk.bean;

/**
 * Failure handed to RequestBack.onFailed.
 */
public class ERR {
	public String msg;
}
