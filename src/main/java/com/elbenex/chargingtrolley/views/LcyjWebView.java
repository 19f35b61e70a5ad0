/*
 * WebView that sets itself up on construction with its own page and chrome clients, hidden
 * scrollbars, no zoom, a wide viewport, file access, database and DOM storage, JavaScript and
 * geolocation. setCacheMode maps a string code to a WebSettings cache mode. The back key steps
 * back through page history, and scroll changes are passed on to an optional WebViewListener.
 */
package com.elbenex.chargingtrolley.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LcyjWebView extends WebView {
	/**
	 * Always this instance; the constructor sets it before initSettings reads it.
	 */
	private WebView webView;
	WebViewListener listener;
	private boolean nestedScrollEnabled = false;
	private boolean cacheEnabled = false;

	/**
	 * Empty, "null" and "NULL" are treated as "3". "0" turns the cache off and "2" uses the
	 * default mode; "1", "3" and any other code load from cache before the network. Only "1" sets
	 * cacheEnabled to true.
	 */
	public void setCacheMode(String cacheMode) {

		WebSettings webSettings = webView.getSettings();
		if (TextUtils.isEmpty(cacheMode) || cacheMode.equals("null")
				|| cacheMode.equals("NULL")) {
			cacheMode = "3";
		}
		switch (cacheMode) {
		case "0":
			this.cacheEnabled = false;
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			break;
		case "1":
			this.cacheEnabled = true;
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			break;

		case "2":
			this.cacheEnabled = false;
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			break;
		case "3":
			this.cacheEnabled = false;
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			break;
		default:
			this.cacheEnabled = false;
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			break;
		}

	}

	public LcyjWebView(Context context) {
		this(context, null);
	}

	public LcyjWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "style", -1);
		}
		// Must be assigned before initSettings, which does all its configuration through this
		// field.
		webView = this;
		initSettings();
	}

	private void initSettings() {
		WebViewClient webViewClient=new LcyjWebViewClient(this);
		WebChromeClient webChromeClient=new LcyjWebChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		// 设置横向滚动条
		webView.setHorizontalScrollbarOverlay(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setScrollbarFadingEnabled(false);

		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);

		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 允许JS
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);

	}

	public void setWebViewListener(WebViewListener listener) {
		this.listener = listener;
	}

	public WebViewListener getWebViewListener() {
		return listener;
	}

	public WebView getWbH5() {
		return webView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key only when the view is visible and has history to go back to; in
		// every other case the key goes to the normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null
				&& webView.getVisibility() == View.VISIBLE
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void loadUrl(String url) {
		// URLs that start with "javascript" or end in "html" or "htm" go straight to the
		// superclass; all others, null included, go through loadUrlDirect, which also calls the
		// superclass.
		if(url !=null && (url.startsWith("javascript")||url.endsWith("html")||url.endsWith("htm"))){
			super.loadUrl(url);
		}else{
			loadUrlDirect(url);
		}
	
	}
	public void loadUrlDirect(String url) {
		super.loadUrl(url);
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}


	/**
	 * The flag is stored on every version, but the view's nested scrolling only changes on API 21
	 * (Lollipop) and later.
	 */
	public void setNestedScroll(boolean enabled) {
		this.nestedScrollEnabled = enabled;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.setNestedScrollingEnabled(enabled);
		}
	}

	/**
	 * Chooses a hardware or software layer for the view; passing null paint keeps the default
	 * layer paint.
	 */
	public void setHardwareAccelerated(boolean enabled) {
		if (enabled) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

	}


}
