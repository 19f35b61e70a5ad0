/*
 * Thin wrapper around a web view: it loads the message page with the stored user phone appended as
 * the custName query parameter. The page itself does everything else.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.elbenex.chargingtrolley.views.LcyjWebView;

/**
 * 我的消息：服务器的消息页 URLs.MESSAGE（当前用户的消息），显示在 LcyjWebView 里。
 */
public class MyNewsActivity extends BaseActivity {

    private LcyjWebView mWebView;

    @Override
    public int inflateContentView() {
        return R.layout.activity_my_news;
    }

    @Override
    public void findViews() {
        mWebView = (LcyjWebView) findViewById(R.id.web_view);
    }

    @Override
    public void init() {
        setTitleText("我的消息");
        // The phone comes from the "UserPhone" preference and is appended to the URL without
        // encoding.
        mWebView.loadUrl(URLs.BASE + URLs.MESSAGE + "?custName=" + SpUtil.getString(this, "UserPhone"));
    }

    @Override
    public void addListeners() {
    }
}
