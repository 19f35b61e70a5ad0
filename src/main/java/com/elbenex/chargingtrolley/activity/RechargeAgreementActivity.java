/*
 * Shows the recharge agreement screen: it inflates a fixed layout, sets the title, and binds no
 * views or listeners.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;

public class RechargeAgreementActivity extends BaseActivity {

    @Override
    public int inflateContentView() {
        return R.layout.activity_recharge_agreement;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void init() {
        setTitleText("充值协议");
    }

    @Override
    public void addListeners() {

    }
}
