/*
 * Static confirmation screen: it sets the title and puts the "name" extra into the message about
 * submitted documents awaiting review. It has no listeners and makes no requests.
 */
package com.elbenex.chargingtrolley.activity;

import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

/**
 * 实名认证提交之后：告诉用户（extra "name"）资料已提交、等待审核。extra "noAuthen" 是主界面
 * 打开认证页时带的未认证标记。
 */
public class InviteActivity extends BaseActivity {

    private TextView mName;

    @Override
    public int inflateContentView() {
        return R.layout.activity_invite;
    }

    @Override
    public void findViews() {
        mName = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public void init() {
        setTitleText("认证审核");
        String name = getIntent().getStringExtra("name");
        mName.setText(name + "，您的认证资料已提交，请等待审核");
    }

    @Override
    public void addListeners() {
    }
}
