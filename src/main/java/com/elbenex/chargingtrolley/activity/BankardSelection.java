/*
 * Sets up a bank-card selection screen with a titled, pull-to-refresh list; no listeners or list
 * data are attached.
 */
package com.elbenex.chargingtrolley.activity;

import com.elbenex.chargingtrolley.R;

import library.PullToRefreshListView;
import library.PullToRefreshBase.Mode;

public class BankardSelection extends BaseActivity {


    private PullToRefreshListView listView;
    private int page=1;

    @Override
    public int inflateContentView() {
        return R.layout.bankcard_selection;
    }

    @Override
    public void findViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_bankcard);
        // Mode.BOTH enables both the pull-down and the pull-up gesture on the card list.
        listView.setMode(Mode.BOTH);
    }

    @Override
    public void init() {
        setTitleText("选择银行卡");


    }

    @Override
    public void addListeners() {

    }

}
