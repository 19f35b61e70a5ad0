/*
 * Callbacks that a WebView host uses to report scroll offsets, received page titles and load
 * errors.
 */
package com.elbenex.chargingtrolley.views;

import android.webkit.WebView;

public interface WebViewListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onReceivedTitle(WebView view, String s);

    void onReceivedError(WebView view, int errorCode, String description,
                         String failingUrl);
}
