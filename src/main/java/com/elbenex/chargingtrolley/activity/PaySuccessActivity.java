/*
 * Loads the amount of one paid order and shows it, then sends the user back to MainActivity. init
 * posts the stored phone and the "orderId" extra to the pay-success endpoint behind a progress
 * dialog that onFinished closes; the reply fills money_num or shows a toast. The back key and the
 * back_home view both go through onBackPressed, which broadcasts "finish" and starts MainActivity
 * with the same extras.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.PaySuccessInfo;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 租车订单支付成功: shows the paid order's amount (app/orderPaySuccess) and leads back to the main
 * screen. Extras: orderId, type ("rent").
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView money_num;
    private TextView back_home;
    /**
     * Copied from the "type" extra in init and only forwarded as the "msg" extra in onBackPressed;
     * it is null if the caller sent none.
     */
    private String type;

    @Override
    public int inflateContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void findViews() {
        money_num = (TextView) findViewById(R.id.money_num);
        back_home = (TextView) findViewById(R.id.back_home);
    }

    @Override
    public void init() {
        setTitleText("支付成功");
        type = getIntent().getStringExtra("type");
        Map<String, String> params = new HashMap<>();
        params.put("custName", SpUtil.getString(this, "UserPhone"));
        params.put("orderId", getIntent().getStringExtra("orderId"));
        showProgress();
        // xUtils calls onFinished after success, error or cancel, so the progress dialog is closed
        // there once for every outcome.
        HttpUtiles.Post(URLs.BASE + URLs.ORDERPAYSUCCESS, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!JsonUtil.isJson(s)) {
                    showToast("连接服务器失败，请重试");
                    return;
                }
                PaySuccessInfo info = new Gson().fromJson(s, PaySuccessInfo.class);
                // The constant comes first in equals, so a reply without a status goes to the else
                // branch and shows msg.
                if ("success".equals(info.getStatus())) {
                    money_num.setText(info.getPayAmt());
                } else {
                    showToast(info.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showToast("网络请求失败，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    public void addListeners() {
        back_home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /** The order is paid: back to the main screen, which the "finish" broadcast resets. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("finish");
        intent.putExtra("msg", type);
        sendBroadcast(intent);
        // The intent becomes explicit only after sendBroadcast, so the broadcast still goes out by
        // action alone; MainActivity then receives the same "finish" action and "msg" extra.
        startActivity(intent.setClass(this, MainActivity.class));
        finish();
    }
}
