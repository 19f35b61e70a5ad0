/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and types
 * the code in, and the server checks phone and code before the next screen opens. The get-code
 * button is disabled while its request is pending. After a successful send it stays disabled
 * through a 60-second CountDownTimer that rewrites its label, while a failed send enables it again
 * at once. Both requests go through HttpUtiles.Post with anonymous callbacks that act on this
 * activity. The timer is built in init and cancelled in onDestroy.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.RegisterInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码第一步：手机号和短信验证码。验证码校验通过后打开 SettingPasswordActivity（extras
 * "UserPhone"、"code"）设置新密码。
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mYzm;
    private Button mGetYzm;
    private Button mNext;
    /**
     * Built in init and started only when the server accepts the send-code request.
     */
    private CountDownTimer mTimeCount;

    @Override
    public int inflateContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void findViews() {
        mPhone = (EditText) findViewById(R.id.forget_phone);
        mYzm = (EditText) findViewById(R.id.forget_yzm);
        mGetYzm = (Button) findViewById(R.id.forget_yzm_get);
        mNext = (Button) findViewById(R.id.forget_password_next);
    }

    @Override
    public void init() {
        setTitleText("忘记密码");
        // Runs 60000 ms in 1000 ms ticks, so the label counts down by seconds until onFinish
        // enables the button again.
        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59400 ms left shows "59s".
                mGetYzm.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
            }

            @Override
            public void onFinish() {
                mGetYzm.setText("重新验证");
                mGetYzm.setEnabled(true);
            }
        };
    }

    @Override
    public void addListeners() {
        mGetYzm.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read on every click and validated in both branches, so a number edited
        // after the code was sent is checked again before the next step.
        String phone = mPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.forget_yzm_get:
                if (Tools.validatePhone(phone)) {
                    // Disabling the button before the request stops a second send while the first
                    // is still pending.
                    mGetYzm.setEnabled(false);
                    getCode(phone);
                } else {
                    FastDialogUtils.getInstance().createSingleButtonDialog(this, "手机号格式不正确");
                }
                break;
            case R.id.forget_password_next:
                String code = mYzm.getText().toString().trim();
                if (!Tools.validatePhone(phone)) {
                    FastDialogUtils.getInstance().createSingleButtonDialog(this, "手机号格式不正确");
                } else if (Tools.isNull(code)) {
                    showToast("没有输入验证码");
                } else {
                    checkCode(phone, code);
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void getCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpUtiles.Post(URLs.BASE + URLs.REGISTER_CODE, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-JSON answer leaves info null, which leads to the generic failure toast
                // below.
                RegisterInfo info = JsonUtil.isJson(result) ? new Gson().fromJson(result, RegisterInfo.class) : null;
                if (info != null && "success".equals(info.getStatus())) {
                    // The button stays disabled here; the timer's onFinish enables it after 60 s.
                    mTimeCount.start();
                } else {
                    mGetYzm.setEnabled(true);
                    showToast(info != null ? info.getMsg() : "连接服务器失败，请重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mGetYzm.setEnabled(true);
                showToast("当前无网络连接，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 校验验证码，通过后去设置新密码
     */
    private void checkCode(final String phone, final String code) {
        Map<String, String> params = new HashMap<>();
        // The check sends the phone number under the key custName.
        params.put("custName", phone);
        params.put("code", code);
        showProgress();
        HttpUtiles.Post(URLs.BASE + URLs.APPCHECKVERIFICATIONCODE, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                if (JsonUtil.isJson(result)) {
                    RegisterInfo info = new Gson().fromJson(result, RegisterInfo.class);
                    if ("success".equals(info.getStatus())) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, SettingPasswordActivity.class);
                        intent.putExtra("UserPhone", phone);
                        intent.putExtra("code", code);
                        startActivity(intent);
                        // finish() removes this step from the back stack, so going back from
                        // SettingPasswordActivity does not return here.
                        finish();
                    } else {
                        showToast(info.getMsg());
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                showToast("当前无网络连接，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the button after the screen is
        // gone.
        mTimeCount.cancel();
    }
}
