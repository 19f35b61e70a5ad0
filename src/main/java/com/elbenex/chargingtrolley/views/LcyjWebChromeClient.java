/*
 * Forwards page titles received by the WebView to the owning LcyjWebView's listener, after the
 * default handling, and only when a listener is set.
 */
package com.elbenex.chargingtrolley.views;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LcyjWebChromeClient extends WebChromeClient {
    final LcyjWebView webView;

    LcyjWebChromeClient(LcyjWebView webview) {
        super();
        webView = webview;
    }

    @Override
	public void onProgressChanged(WebView webview, int progress) {

    }

    @Override
	public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        if (webView.listener != null)
            webView.listener.onReceivedTitle(view, title);
    }
}
