/*
 * Shows the wheel test layout with no views bound, no setup and no listeners attached.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;

public class TestActivityText extends BaseActivity{
    @Override
    public int inflateContentView() {
        return R.layout.activity_test_wheel;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void init() {


    }



    @Override
    public void addListeners() {

    }
}
