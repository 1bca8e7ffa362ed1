/*
 * Abstract request callback that turns a raw response string into T and hands it to subclasses.
 * setRequestResult must run before the no-arg onSuccess, because onSuccess only forwards the
 * stored data. T is read from the subclass's first generic type argument, so a subclass must
 * declare a concrete one.
 */
package com.lornelio.xbase.qk.impi;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.bean.ResponseStringData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求响应抽象類
 */
@SuppressWarnings("unused")
public abstract class RequestBack<T> {

	private T data;

	/**
	 * Returns the first type argument of clz's generic superclass, for example User for new
	 * RequestBack<User>(){}; otherwise it returns the superclass itself.
	 */
	private Type getClassType(Class<?> clz) {
		Type superclass = clz.getGenericSuperclass();
		if (superclass instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) superclass;
			Type[] typeArguments = parameterizedType.getActualTypeArguments();
			return typeArguments[0];
		}
		return superclass;
	}

	public final void onSuccess() {
		onSuccess(this.data);
	}

	/**
	 * 开始请求
	 */
	public abstract void onStart();

	/**
	 * 请求成功
	 * @param data 结果
	 */
	public abstract void onSuccess(T data);

	/**
	 * 请求失败
	 * @param err 失败信息
	 */
	public abstract void onFailed(ERR err);

	/**
	 * 取消请求
	 */
	public void onCancel() {

	}

	public final void setRequestResult(String responseResult) {
		changeTo(responseResult);
	}

	@SuppressWarnings("unchecked")
	private void changeTo(String responseResult) {
		Log.e("请求结果", "--"+responseResult);
		Type type = getClassType(this.getClass());
		try {
			if (type == String.class) {
				this.data = (T) responseResult;
			}else if ( type.getClass().getName().contains("String")) {
				this.data = (T) responseResult;
			} else {
				// 封装的结果返回
				ResponseStringData<String> envelope = JSON.parseObject(responseResult, ResponseStringData.class);
				// The success code "000000" is rewritten to "200" and re-serialized before the
				// final parse into type.
				if (envelope.code.equals("000000")) {
					envelope.code = "200";
					responseResult = JSON.toJSONString(envelope);
				}
				this.data = JSON.parseObject(responseResult, type);
				if (this.data == null) {
					throw new RuntimeException("json解析异常");
				}
			}
		} catch (Exception e) {
			// Catches every failure in the try, including the null-data exception, and rethrows
			// one RuntimeException.
			Log.e("", "json解析出错");
			e.printStackTrace();
			throw new RuntimeException("json解析异常");
		}
	}

	public T getData() {
		return data;
	}
}
