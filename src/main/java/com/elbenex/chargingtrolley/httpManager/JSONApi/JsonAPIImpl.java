/*
 * Parses JSON with a new, default-configured Gson instance on each call.
 */
package com.elbenex.chargingtrolley.httpManager.JSONApi;

import com.google.gson.Gson;

/**
 * 类功能
 * 解析json
 */

public class JsonAPIImpl implements IJsonAPI {

	@Override
	public <T> T pareObject(String json, Class<T> cls) {
		return new Gson().fromJson(json, cls);

	}

}
