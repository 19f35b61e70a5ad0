/*
 * Logs a user in by phone number and password, pre-filling both from values saved by an earlier
 * successful login. init restores the stored phone and passes the stored password through
 * MD5.decrypt into the password field. Text watchers keep the login button enabled only while the
 * phone is non-empty and the password has at least six characters. Tapping login validates the
 * input, shows progress and posts the credentials. On a success status the phone, the MD5.encrypt
 * form of the password and an isLogin flag go into SpUtil, and the activity closes.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.LoginInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText mUsername;
    EditText mPasswork;
    private TextView mForgetPasswork;
    Button mLogin;
    private ImageView mIvLeftOperate;
    private ImageButton mLodingPasswordClean;
    /**
     * The values 0 and 1 select which of two input types and eye icons the password field uses;
     * showPassword1 flips between them.
     */
    private int showPasswordType1 = 0;
    private TextView tv_right_operate;
    /**
     * Holds the personal extra from the launching intent; only the string "true" makes the back
     * icon simply finish.
     */
    private String type;

    private String userPassword;

    @Override
    public int inflateContentView() {
        return R.layout.layout_login_activity_01;
    }

    @Override
    public void findViews() {
        mUsername = (EditText) findViewById(R.id.et_longin_username);
        mPasswork = (EditText) findViewById(R.id.et_longin_password);
        mForgetPasswork = (TextView) findViewById(R.id.tv_forget_passwork);
        mForgetPasswork.setText(Html.fromHtml("<u>忘记密码</u>"));
        mLogin = (Button) findViewById(R.id.btn_login);
        mIvLeftOperate = (ImageView) findViewById(R.id.iv_left_operate);
        mLodingPasswordClean = (ImageButton) findViewById(R.id.btn_loding_passwork_clean);
        tv_right_operate = (TextView) findViewById(R.id.tv_right_operate);
    }

    @Override
    public void init() {
        setTitleText("");
        addTextListener();
        setLeftOperateIcon(R.drawable.icon_back);
        setRightOperateText("注册");
        setVisibli(View.GONE);
        mUsername.setText(SpUtil.getString(LoginActivity.this, "UserPhone"));
        userPassword = SpUtil.getString(LoginActivity.this, "UserPassword");
        type = getIntent().getStringExtra("personal");
        // The stored value is run through MD5.decrypt so that the field shows what a past login
        // handed to MD5.encrypt.
        String s = MD5.decrypt(userPassword);
        mPasswork.setText(s);
        // Enables login when the restored password has six or more characters; this check never
        // disables the button.
        ifEdittextHaveData();
        // The signing certificate fingerprint is only written to the log.
        String sha1 = sHA1(this);
        Log.i("test", "sha1值="+sha1);
    }
    private void textMd5() {
        try {
            String s = MD5.encrypt("12345,上山打老虎");
            String s1 = MD5.decrypt(s);
            Log.i("md5", "加密="+s);

            Log.i("md5", "解密密="+s1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //判断输入框是否有数据
    private void ifEdittextHaveData(){
        String s = mPasswork.getText().toString();
        if (s.length()>=6){
            mLogin.setEnabled(true);
        }
    }

    @Override
    public void addListeners() {
        mForgetPasswork.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mIvLeftOperate.setOnClickListener(this);
        mLodingPasswordClean.setOnClickListener(this);
        tv_right_operate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_longin_username:
                showToast("输入用户名");
                break;
            case R.id.et_longin_password:
                showToast("输入密码");
                break;
            case R.id.btn_loding_passwork_clean:
                showPassword1();
                break;
            case R.id.btn_login:
                isNullEndLogin();
                break;
            case R.id.tv_right_operate:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_forget_passwork:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.iv_left_operate:
                // With personal set to "true" the screen just closes; otherwise it opens
                // PersonalCenterActivity and this activity stays in the back stack.
                if ("true".equals(type)) {
                    finish();
                } else {
                    startActivity(new Intent(LoginActivity.this, PersonalCenterActivity.class));
                }

                break;
        }
    }

    private void showPassword1() {
        // Each tap flips the state, the input type and the icon. The cursor is then placed at the
        // length of the trimmed text.
        if (showPasswordType1 == 0) {
            showPasswordType1 = 1;
            mPasswork.setInputType(0x00000090);
            mLodingPasswordClean.setImageResource(R.drawable.openeye_register);
        } else if (showPasswordType1 == 1) {
            showPasswordType1 = 0;
            mPasswork.setInputType(0x00000081);
            mLodingPasswordClean.setImageResource(R.drawable.closeeye);
        }
        mPasswork.setSelection(mPasswork.getText().toString().trim().length());
    }


    private void isNullEndLogin() {
        final String phone = mUsername.getText().toString().trim();
        final String password = mPasswork.getText().toString().trim();
        // The checks run in order: empty phone, empty password, then phone format via
        // Tools.validatePhone. A bad format is shown in a dialog rather than a toast, and the
        // request is sent only when all three checks pass.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
        } else if (!Tools.validatePhone(phone)) {
            FastDialogUtils.getInstance().createSingleButtonDialog(LoginActivity.this, "手机号格式不正确");
        } else {
            showProgress();
            setCustomMessage("正在登录");
            login(phone, password);

        }
    }

    private void login(final String phone, final String password) {
        final String url = URLs.BASE + "app/appLogin";

        // The trimmed phone is sent as custName and the trimmed password as entered, both as form
        // fields.
        Map<String, String> map = new HashMap<>();
        map.put("custName", phone);
        map.put("password", password);
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                Log.i("test", "===" + result.toString());
                if (JsonUtil.isJson(result)) {
                    Gson gson = new Gson();
                    LoginInfo loginInfo = gson.fromJson(result, LoginInfo.class);

                    String status = loginInfo.getStatus();
                    String msg = loginInfo.getMsg();

                    // Only a success status saves the session. The password is stored in its
                    // MD5.encrypt form, which init reverses with MD5.decrypt on the next start.
                    if ("success".equals(status)) {
                        SpUtil.put(LoginActivity.this, "UserPhone", phone);
                        //对密码进行加密；

                        String s = MD5.encrypt(password);
                        SpUtil.put(LoginActivity.this, "UserPassword", s);
                        SpUtil.put(LoginActivity.this, "isLogin", "true");
                        finish();
                    } else {
                        showToast(msg);
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }

            // Any request error is reported as no network. Progress is dismissed here and in
            // onSuccess, since onFinished is empty.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("test", "--" + throwable.toString());
                showToast("当前无网络连接，请检查网络");
                dismissProgress();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void addTextListener() {
        //为手机号输入框添加 textChangeListener 监听器
        mUsername.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp is the sequence captured in beforeTextChanged. The button stays enabled
                // only while the phone is non-empty and the trimmed password has at least six
                // characters. The password watcher below applies the same rule from the other
                // side, using its own untrimmed length.
                if (temp.length() < 1) {
                    mLogin.setEnabled(false);
                }
                if (temp.length() >= 1) {
                    if (mPasswork.getText().toString().trim().length() >= 6) {
                        mLogin.setEnabled(true);
                    } else {
                        mLogin.setEnabled(false);
                    }

                }
            }
        });
        mPasswork.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() < 6) {
                    mLogin.setEnabled(false);
                }
                if (temp.length() >= 6) {
                    if (mUsername.getText().toString().trim().length() >= 1) {
                        mLogin.setEnabled(true);
                    } else {
                        mLogin.setEnabled(false);
                    }
                }
            }
        });
    }
    /**
     * Returns the SHA-1 fingerprint of the first signing certificate as uppercase hex pairs
     * separated by colons. It returns null if the package or the algorithm cannot be found.
     */
    public String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit values: byte 0x0A gives "A", which becomes "0A". So bytes 0x0A
                // and 0xFF build "0A:FF:", and the trailing colon is cut when the result is
                // returned.
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
