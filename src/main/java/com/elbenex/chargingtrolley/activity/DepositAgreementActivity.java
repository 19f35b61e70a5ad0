/*
 * Shows the static deposit agreement screen from the activity_deposit_agreement layout under the
 * title 押金协议; it binds no views and registers no listeners.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;

public class DepositAgreementActivity extends BaseActivity{
    @Override
    public int inflateContentView() {
        return R.layout.activity_deposit_agreement;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void init() {
        setTitleText("押金协议");
    }

    @Override
    public void addListeners() {

    }
}
