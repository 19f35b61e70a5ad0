/*
 * Hands out one JsonAPIImpl, created on the first getJsonAPI call and then reused.
 */
package com.elbenex.chargingtrolley.httpManager.JSONApi;

/**
 * 类功能
 * json管理类
 */

public class JsonManager {

	private static IJsonAPI jsonAPI = null;

	public static IJsonAPI getJsonAPI() {
		if (jsonAPI == null) {
			jsonAPI = new JsonAPIImpl();
		}
		return jsonAPI;
	}
}
