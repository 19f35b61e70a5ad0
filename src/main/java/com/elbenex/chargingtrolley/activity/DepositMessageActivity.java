/*
 * Shows the activity_deposit_message layout under the title 用户协议; it binds no views and adds no
 * listeners, and DepositPaymentActivity opens it when the agreement text is tapped.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;

public class DepositMessageActivity extends BaseActivity{
    @Override
    public int inflateContentView() {
        return R.layout.activity_deposit_message;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void init() {
        setTitleText("用户协议");
    }

    @Override
    public void addListeners() {

    }
}
