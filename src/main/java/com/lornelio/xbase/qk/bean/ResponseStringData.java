/*
 * Generic response envelope: status code, message text and typed content.
 */
package com.lornelio.xbase.qk.bean;

public class ResponseStringData<T> {
	public String code;
	public String message;
	public T content;
}
