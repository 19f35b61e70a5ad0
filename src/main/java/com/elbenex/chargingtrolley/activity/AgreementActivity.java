/*
 * Shows the travel agreement screen from its layout, with the title set in init and no views or
 * listeners to bind.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;

//协议
public class AgreementActivity extends BaseActivity {

    @Override
    public int inflateContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void init() {
        setTitleText("出行协议");
    }

    @Override
    public void addListeners() {
    }
}
