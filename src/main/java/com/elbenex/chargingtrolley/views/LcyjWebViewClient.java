/*
 * Handles WebView callbacks for an LcyjWebView: load errors go to its listener when one is set,
 * and shouldOverrideUrlLoading decides for each URL whether the WebView loads the link itself.
 */
package com.elbenex.chargingtrolley.views;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LcyjWebViewClient extends WebViewClient {
    final LcyjWebView webView;

    LcyjWebViewClient(LcyjWebView webview) {

        super();
        webView = webview;
    }

    @Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        if (webView.listener != null)
            webView.listener.onReceivedError(webview, errorCode, description, failingUrl);
    }

    @Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        Log.i("test", "shouldOverrideUrlLoading:" + url);
        // Returning true keeps the WebView from loading the URL: null gives false, tel:, sms: and
        // qq: links give true, and http, Http and every other scheme fall back to the default
        // result.
        boolean result = false;
        if (url == null) {
            result = false;
        } else if (url.startsWith("http") || url.startsWith("Http")) {
            // 内部跳转
            result = super.shouldOverrideUrlLoading(webview, url);
        } else if (url.startsWith("tel:") || url.startsWith("sms:")
                || url.startsWith("qq:")) {
            if (url.startsWith("tel:") || url.startsWith("sms:")
                    || url.startsWith("qq:")) {
                // 拦截电话、短信、QQ链接，不在WebView内加载
                result = true;

            } else {
                result = super.shouldOverrideUrlLoading(webview, url);

            }

        } else {
            result = super.shouldOverrideUrlLoading(webview, url);
        }

        return result;
    }

    /**
     * Passes every request unchanged to the default handling.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview,
                                                      WebResourceRequest webresourcerequest) {
        return super.shouldInterceptRequest(webview, webresourcerequest);
    }
}
