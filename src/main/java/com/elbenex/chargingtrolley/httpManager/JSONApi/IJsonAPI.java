/*
 * Declares conversion of a JSON string into an object of a given class.
 */
package com.elbenex.chargingtrolley.httpManager.JSONApi;

/**
 * 类功能
 * 解析json
 */

public interface IJsonAPI {
	public abstract <T>T pareObject(String json, Class<T> cls);
}
