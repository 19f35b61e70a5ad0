/*
 * Final step of resetting a password: it takes the phone number and code passed in the Intent,
 * asks for the new password twice, and posts it with HttpUtiles to the appResetPassword endpoint.
 * Two TextWatchers enable the finish button by length, and two image buttons switch each field
 * between hidden and visible. sendPassworkToService compares the two entries before setingPassword
 * sends the request. On a success status the phone, an MD5 hash of the password and a login flag
 * are saved in SpUtil, other screens are told by broadcast to close, and MainActivity is started.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int inflateContentView() {
        return R.layout.activity_setting_password_activity;
    }

    Button buttonFinish;
    EditText editTextPassword;
    private EditText editTextPassworkAgain;
    /**
     * UserPhone and code come from the starting Intent in init and are sent unchanged with the
     * request; either is null when its extra is absent.
     */
    String UserPhone;
    private String code;
    private ImageButton showpasswork1;
    private ImageButton showpasswork2;

    @Override
    public void findViews() {
        buttonFinish = (Button) findViewById(R.id.button_finish);
        editTextPassword = (EditText) findViewById(R.id.editText3);
        editTextPassworkAgain = (EditText) findViewById(R.id.editText4);
        showpasswork1 = (ImageButton) findViewById(R.id.showpassword1);
        showpasswork2 = (ImageButton) findViewById(R.id.showpassword2);
    }

    @Override
    public void init() {
        setTitleText("");
        setVisibli(View.GONE);

        //获取手机号码
        Intent intent = getIntent();
        UserPhone = intent.getStringExtra("UserPhone");
        code = intent.getStringExtra("code");
        // 给输入框注册文本监听器
        addTextListener();
    }

    /**
     * 点击完成是判断两次输入密码是否一致
     */
    final void sendPassworkToService() {
        String pw1 = editTextPassword.getText().toString().trim();
        String pw2 = editTextPassworkAgain.getText().toString().trim();
        // Both entries are trimmed first, so "abc123 " and "abc123" count as equal, and the
        // trimmed value is the one sent.
        if (!pw1.equals(pw2)) {
            showToast("两次输入密码不一致");
        } else {
            // 两次密码输入一致才发送网络请求
            setingPassword(pw1);
        }

    }

    @Override
    public void addListeners() {

        showpasswork1.setOnClickListener(this);
        showpasswork2.setOnClickListener(this);
        // The finish button gets its own listener rather than this class's onClick, whose switch
        // covers only the two toggles.
        buttonFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPassworkToService();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.showpassword1: // 显示或者隐藏第一个密码输入框的密码
                showPassword1();
                break;

            case R.id.showpassword2: // 显示或者隐藏第二个密码输入框的密码
                showPassword2();
                break;
        }

    }

    /**
     * 0 means the field is hidden and 1 means visible. Each click flips the state and swaps the
     * icon to match.
     */
    private int showPasswordType1 = 0;
    private int showPasswordType2 = 0;

    private void showPassword1() {
        if (showPasswordType1 == 0) {
            // 0 是隐藏
            showPasswordType1 = 1;
            editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showpasswork1.setImageResource(R.drawable.btn_login_password_visible);
        } else if (showPasswordType1 == 1) {
            // 1 是显示
            showPasswordType1 = 0;
            // This input type is set when the field returns to the hidden state, together with the
            // hidden icon.
            editTextPassword.setInputType(129);
            showpasswork1.setImageResource(R.drawable.btn_login_password_hidden);
        }
        // Puts the cursor at the end of the trimmed text once the input type has changed.
        editTextPassword.setSelection(editTextPassword.getText().toString().trim().length());
    }

    private void showPassword2() {
        if (showPasswordType2 == 0) {
            // 0 是隐藏
            showPasswordType2 = 1;
            editTextPassworkAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showpasswork2.setImageResource(R.drawable.btn_login_password_visible);
        } else if (showPasswordType2 == 1) {
            // 1 是显示
            showPasswordType2 = 0;
            editTextPassworkAgain.setInputType(129);
            showpasswork2.setImageResource(R.drawable.btn_login_password_hidden);
        }
        // Same cursor placement as showPassword1, applied to the second field.
        editTextPassworkAgain.setSelection(editTextPassworkAgain.getText().toString().trim().length());
    }

    /**
     * 重新设置密码
     */
    private void setingPassword(final String pw) {

        String url = URLs.BASE + "app/appResetPassword";
        Map<String, String> params = new HashMap<String, String>();
        params.put("custName", UserPhone);
        // The password is sent as typed, after trimming; only the copy saved locally below is
        // hashed.
        params.put("password", pw);
        params.put("code", code);
        Log.i("test", "重置密码参数 custName = " + UserPhone + "--" + "code = " + code);

        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                dismissProgress();
                Log.i("test", "wancheng重置密码参数 -->" + result);
                // A body that is not JSON is treated as a server failure, and nothing is saved.
                if (JsonUtil.isJson(result)) {

                    Gson gson = new Gson();
                    BalancePaymentInfo resetPasswordInfo = gson.fromJson(result, BalancePaymentInfo.class);
                    String status = resetPasswordInfo.getStatus();
                    String msg = resetPasswordInfo.getMsg();
                    if ("success".equals(status)) {
                        SpUtil.put(SettingPasswordActivity.this, "UserPhone", UserPhone);
                        // Hashes the field's current text again rather than pw. The two match
                        // unless the field changed while the request was running.
                        String md5PassWord = MD5.encrypt(editTextPassword.getText().toString().trim());
                        SpUtil.put(SettingPasswordActivity.this, "UserPassword", md5PassWord);
                        // These are the same three keys that the SettingActivity logout blanks, so
                        // the user counts as logged in again.
                        SpUtil.put(SettingPasswordActivity.this, "isLogin", "true");
                        // 通知其他页面关闭，回到MainActivity
                        Intent FinishIntent = new Intent();
                        FinishIntent.setAction("finish");
                        FinishIntent.putExtra("msg", "backhome");
                        sendBroadcast(FinishIntent);
                        startActivity(new Intent(SettingPasswordActivity.this, MainActivity.class));
                    } else {
                        showToast(msg);
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                showToast("当前无网络连接，请检查网络");
                Log.i("test", "失败 -->" + ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

                dismissProgress();
            }

            @Override
            public void onFinished() {

                // onFinished also dismisses the progress, so the dialog closes after success,
                // error or cancel.
                dismissProgress();
            }
        });
    }

    /**
     * 两次输入密码监听
     */
    private void addTextListener() {

        editTextPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each watcher judges only its own field. With 8 characters in the first field and
                // 5 typed in the second, the button is disabled until the second reaches 6.
                // Exactly 6 enables it.
                if (temp.length() < 6) {
                    buttonFinish.setEnabled(false);
                }
                if (temp.length() >= 6) {
                    buttonFinish.setEnabled(true);
                }
            }
        });

        //两次输入密码监听
        editTextPassworkAgain.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                temp = s;


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works like the first watcher, so whichever field was edited last decides whether
                // the finish button is enabled.
                if (temp.length() < 6) {
                    buttonFinish.setEnabled(false);
                }
                if (temp.length() >= 6) {
                    buttonFinish.setEnabled(true);
                }

            }
        });
    }

}
