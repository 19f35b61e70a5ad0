/*
 * Edits the user's nickname. The current name arrives in the nickName extra, the clear icon
 * empties the field, and the right-hand 完成 action sends the new name with the stored UserPhone
 * through ModifyNickPersenter. The presenter calls back into onSuccess or onFailure, and both
 * dismiss the progress shown before the request. A success status closes the screen; anything else
 * shows the server's message.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CustMessageInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ModifyNickPersenter;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

public class ModifNickNameActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private ModifyNickPersenter persenter;

    private EditText add;
    private ImageView clean;

    private String custName;
    private TextView tv_right_operate;

    @Override
    public int inflateContentView() {
        return R.layout.layout_caidan_modify_nick_name;
    }

    @Override
    public void findViews() {
        add = (EditText) findViewById(R.id.ed_add);
        clean = (ImageView) findViewById(R.id.iv_clean);
        tv_right_operate = (TextView) findViewById(R.id.tv_right_operate);
    }

    @Override
    public void init() {
        setTitleText("修改昵称");
        setRightOperateText("完成");

        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");
        add.setText(nickName);
        custName = SpUtil.getString(ModifNickNameActivity.this, "UserPhone");
        //创建 persenter；
        persenter = new ModifyNickPersenter(this);
    }

    @Override
    public void addListeners() {
        add.setOnClickListener(this);
        clean.setOnClickListener(this);
        tv_right_operate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // Clears the field; sending is then refused by the empty check below until a new
                // name is typed.
                if (add.getText().toString() != null) {
                    add.setText("");
                }
                break;
            case R.id.tv_right_operate:
                String s = add.getText().toString();
                // Only an exactly empty string is rejected, so a name made only of spaces is sent
                // as it is.
                if ("".equals(s)) {
                    showToast("您的昵称没有输入，请输入昵称");
                } else {
                    final String url = URLs.BASE + "app/appCustUpdate";
                    showProgress();
                    // onSuccess only handles responses whose request type is "1", the value passed
                    // here.
                    persenter.loadingData(url, custName, s, "1");
                }

                break;
        }
    }

    @Override
    public void onSuccess(String response, String requestType) {
        dismissProgress();
        if ("1".equals(requestType)) {

            // The body is parsed without a JSON check. On success the screen closes without
            // handing the new name back as a result.
            CustMessageInfo custMessage = new Gson().fromJson(response, CustMessageInfo.class);
            String status = custMessage.getStatus();
            String msg = custMessage.getMsg();
            if ("success".equals(status)) {
                finish();
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onFailure(String response, String requestType) {
        dismissProgress();
        showToast("网络请求错误，请检查网络设置");
    }
}
