/*
 * Declares one request call taking a URL, a raw parameter map and an OnResponseListenter.
 */
package com.elbenex.chargingtrolley.httpManager.HttpApi;

import com.elbenex.chargingtrolley.inter.OnResponseListenter;

import java.util.Map;

/**
 * 类功能
 * 网络
 */

public interface HttpApiBiz {
	public abstract void request(String url, Map params, OnResponseListenter listenter);
}
