/*
 * Hands out one HttpApiImpl, created on the first getInstance call and reused afterward.
 */
package com.elbenex.chargingtrolley.httpManager.HttpApi;

/**
 * 类功能
 * 发请求
 */

public class HttpManager {
	private static HttpApiBiz instance = null;
	
	public static HttpApiBiz getInstance() {
		if (instance==null) {
			instance = new HttpApiImpl();
		}
		return instance;
	}
}
