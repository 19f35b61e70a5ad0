/*
 * Registers a new account with a phone number, an SMS code and a password. A text watcher on the
 * phone field enables the finish button only at eleven characters. The code button checks the
 * phone format, posts to smsSend through HttpUtiles and, on success, starts a one-minute TimeCount
 * that keeps the button disabled while it runs. The finish button runs isNullEndLogin, whose
 * checks must all pass before register posts to appRegister through HttpManager. On a successful
 * reply the phone, an MD5 hash of the password and a login flag go into SpUtil, a "finish"
 * broadcast is sent and MainActivity is started.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.RegisterInfo;
import com.elbenex.chargingtrolley.httpManager.HttpApi.HttpApiBiz;
import com.elbenex.chargingtrolley.httpManager.HttpApi.HttpManager;
import com.elbenex.chargingtrolley.httpManager.JSONApi.IJsonAPI;
import com.elbenex.chargingtrolley.httpManager.JSONApi.JsonManager;
import com.elbenex.chargingtrolley.inter.OnResponseListenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.MD5;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    Button mRegisterGetYzm, mRegisterFinish;
    /**
     * Single countdown, created in init and restarted on each successful code request; it is
     * cancelled and cleared in onDestroy.
     */
    TimeCount mTimeCount;
    private EditText mRegisterPhone;
    private EditText mRegisterYzm;
    private EditText mRegisterPasswork;
    private EditText mRegisterPassworkAgain;
    private CheckBox mCheckBox;
    private TextView mAgreement;
    private ImageButton loding_in_password_show1;
    private ImageButton loding_in_password_show2;
    /**
     * Visibility toggles for the two password fields: 0 means masked and 1 means shown.
     * showPassword1 and showPassword2 flip them.
     */
    private int showPasswordType1 = 0;
    private int showPasswordType2 = 0;
    private EditText mInvitationCode;
    private ImageButton phone_del;

    @Override
    public int inflateContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void findViews() {
        mRegisterPhone = (EditText) findViewById(R.id.register_phone);
        mRegisterYzm = (EditText) findViewById(R.id.register_yzm);
        mRegisterPasswork = (EditText) findViewById(R.id.register_passwork);
        mRegisterPassworkAgain = (EditText) findViewById(R.id.register_passwork_again);
        mRegisterGetYzm = (Button) findViewById(R.id.register_get_yzm);
        mRegisterFinish = (Button) findViewById(R.id.register_finish);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mAgreement = (TextView) findViewById(R.id.agreement);
        loding_in_password_show1 = (ImageButton) findViewById(R.id.loding_in_password_show1);
        loding_in_password_show2 = (ImageButton) findViewById(R.id.loding_in_password_show2);
        mInvitationCode = (EditText) findViewById(R.id.et_invitation_code);
        phone_del = (ImageButton) findViewById(R.id.phone_del);
    }

    @Override
    public void init() {
        setTitleText("");
        setVisibli(View.GONE);
        // 60000 ms in total with a 1000 ms tick, so the code button counts down in whole seconds
        // for one minute.
        mTimeCount = new TimeCount(60000, 1000);
        addTextListener();
    }

    @Override
    public void addListeners() {
        mRegisterGetYzm.setOnClickListener(this);
        mRegisterFinish.setOnClickListener(this);
        loding_in_password_show1.setOnClickListener(this);
        loding_in_password_show2.setOnClickListener(this);
        mAgreement.setOnClickListener(this);
        phone_del.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_finish:
                isNullEndLogin();
                break;
            case R.id.register_get_yzm:
                // The button is disabled before the request is sent, so a second tap cannot start
                // another one. Both request callbacks re-enable it, and on success the timer's
                // ticks disable it again.
                if (Tools.validatePhone(mRegisterPhone.getText().toString().trim())) {
                    mRegisterGetYzm.setEnabled(false);
                    getCode(mRegisterPhone.getText().toString().trim());
                } else {
                    //显示错误信息
                    FastDialogUtils.getInstance().createSingleButtonDialog(RegisterActivity.this, "手机号格式不正确");
                }
                break;
            case R.id.loding_in_password_show1:
                showPassword1();
                break;
            case R.id.loding_in_password_show2:
                showPassword2();
                break;
            case R.id.agreement:
                // The agreement link opens DepositMessageActivity.
                Intent intent = new Intent(RegisterActivity.this, DepositMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.phone_del:
                cleanPhoneText();
                break;
            default:
                break;

        }
    }

    private void cleanPhoneText() {
        // trim() never returns null, so each tap on the delete button empties the phone field.
        if (mRegisterPhone.getText().toString().trim() != null) {
            mRegisterPhone.setText("");
        }
    }


    /**
     * 判断有没空着没填的地方
     */
    private void isNullEndLogin() {
        String phone_text = mRegisterPhone.getText().toString().trim();
        String pass_text = mRegisterPasswork.getText().toString().trim();
        String pass_again_text = mRegisterPassworkAgain.getText().toString().trim();
        String yzm_text = mRegisterYzm.getText().toString().trim();

        if (!mCheckBox.isChecked()) {
            FastDialogUtils.getInstance().createSingleButtonDialog(RegisterActivity.this, "请勾选用户协议");
        } else {
            if (Tools.isNull(phone_text)) {
                showToast("手机号为空");
            } else {
                if (!Tools.isNull(pass_text) && !Tools.isNull(pass_again_text)) {
                    if (Tools.isNull(yzm_text)) {
                        showToast("没有输入验证码");
                    } else {
                        if (Tools.validatePhone(phone_text)) {
                            if (mRegisterYzm == null) {
                                FastDialogUtils.getInstance().createSingleButtonDialog(RegisterActivity.this, "验证码为空");
                            } else {
                                // Length is read from the field itself, untrimmed, while the
                                // comparison and the request use trimmed text. For example, "12345
                                // " passes this check with length 6, but "12345" is what gets
                                // compared and sent.
                                if (mRegisterPasswork.length() < 6) {
                                    FastDialogUtils.getInstance().createSingleButtonDialog(RegisterActivity.this, "密码长度过短");
                                } else {
                                    if (pass_text.equals(pass_again_text)) {
                                        //注册数据post请求
                                        register(phone_text, pass_text, yzm_text);
                                    } else {
                                        showToast("两次输入密码不一样，请重新在输入");
                                    }
                                }
                            }
                        } else {
                            FastDialogUtils.getInstance().createSingleButtonDialog(RegisterActivity.this, "手机号格式不正确");
                        }
                    }
                } else {
                    showToast("没有输入密码");
                }
            }
        }
    }

    /**
     * post请求提交到服务器
     */
    private <T> void register(final String phone_text,final String pass_text, String yzm_text) {
        // The progress started here is stopped in both onSucess and onErrorStr.
        mDialogHelper.startProgressDialog();//开始提交，调用loading动画
        String s = URLs.BASE + "app/appRegister";
        Map<String, String> params = new HashMap<>();
        params.put("custName", phone_text);
        params.put("smsCode", yzm_text);
        // The request carries the trimmed password; only the copy saved in SpUtil after success is
        // MD5-hashed.
        params.put("password", pass_text);
        HttpApiBiz httpManager = HttpManager.getInstance();
        httpManager.request(s, params, new OnResponseListenter() {
            @Override
            public void onSucess(String t) {
                mDialogHelper.stopProgressDialog();//请求结束，由loading动画变为文本
                String s1 = t.toString();

                Log.i("test", s1.toString());
                // A reply that is not JSON is reported as a server connection failure. A JSON
                // reply is parsed to RegisterInfo, and its status decides the outcome, with msg
                // shown when it is not "success".
                if (JsonUtil.isJson(s1)) {
                    IJsonAPI jsonAPI = JsonManager.getJsonAPI();
                    RegisterInfo registerInfo = jsonAPI.pareObject(s1, RegisterInfo.class);
                    String status = registerInfo.getStatus();
                    String msg = registerInfo.getMsg();

                    if ("success".equals(status)) {
                        // Stores the phone under "UserPhone", which RechargeSuccessActivity later
                        // reads as the customer name. The password hash and isLogin set to "true"
                        // are stored next.
                        SpUtil.put(RegisterActivity.this, "UserPhone", phone_text);
                        String userPassword = MD5.encrypt(pass_text);//登录密码用md5加密
                        SpUtil.put(RegisterActivity.this, "UserPassword", userPassword);
                        SpUtil.put(RegisterActivity.this, "isLogin", "true");
                        // The same finish/backhome broadcast as RechargeSuccessActivity.backHome
                        // is sent before MainActivity starts; this activity does not finish itself
                        // here.
                        Intent intent = new Intent();
                        intent.setAction("finish");
                        intent.putExtra("msg", "backhome");
                        sendBroadcast(intent);
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    } else {
                        showToast(msg);
                    }
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }

            @Override
            public void onErrorStr(String s) {
                mDialogHelper.stopProgressDialog();
                // Every transport error is reported to the user as no network, whatever s
                // contains.
                showToast("当前无网络连接，请检查网络");
                Log.i("test", s);
            }

            @Override
            public void finished() {

            }

            @Override
            public void canclled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * 向服务器获取验证
     */
    private void getCode(final String phone) {
        // Posts the phone to smsSend and parses the reply with Gson. Status "success" restyles the
        // button and starts the countdown; anything else shows msg and leaves the button enabled
        // for another try.
        String s = URLs.BASE + "basewap/smsSend";
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        Log.i("test", "注册手机号=" + phone);
        HttpUtiles.Post(s, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Log.i("test", "验证码请求成功返回=" + s);
                mRegisterGetYzm.setEnabled(true);
                Gson gson = new Gson();
                RegisterInfo registerInfo = gson.fromJson(s, RegisterInfo.class);
                String status = registerInfo.getStatus();
                String msg = registerInfo.getMsg();
                if ("success".equals(status)) {
                    //其他方式给btn赋动态颜色
                    mRegisterGetYzm.setBackgroundResource(R.drawable.time_shape_1);
                    mRegisterGetYzm.setTextColor(getResources().getColor(R.color.statusbar_blue));//设置文本颜色
                    //开始倒计时
                    mTimeCount.start();
                } else {
                    //其他问题通过Toast显示
                    showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("test", "验证码请求成功返回=" + throwable.toString());
                // Re-enables the button after the failure so the user can retry; no countdown
                // starts.
                mRegisterGetYzm.setEnabled(true);
                mRegisterGetYzm.setClickable(true);
                showToast("当前无网络连接，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick and onFinish calls, which would otherwise keep updating
        // the button after the screen is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    /**
     * 监听输入手机号是否正确
     */

    private void addTextListener() {
        // temp holds the text as seen before each change. Below 11 characters the finish button is
        // disabled, at exactly 11 it is enabled, and above 11 it keeps its previous state.
        mRegisterPhone.addTextChangedListener(new TextWatcher() {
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
                if (temp.length() < 11) {
                    mRegisterFinish.setEnabled(false);
                }
                if (temp.length() == 11) {
                    mRegisterFinish.setEnabled(true);
                }
            }
        });
    }

    /**
     * Countdown that drives the code button: onTick locks the button and shows the remaining
     * seconds, and onFinish restores its style and enables it again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            mRegisterGetYzm.setBackgroundResource(R.drawable.yzm_shap);
            mRegisterGetYzm.setTextColor(getResources().getColor(R.color.alipay_money));
            mRegisterGetYzm.setText("重新验证");
            mRegisterGetYzm.setEnabled(true);
            mRegisterGetYzm.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            mRegisterGetYzm.setEnabled(false);
            mRegisterGetYzm.setClickable(false);
            // Integer division truncates, so 42500 ms left shows "42s后重新获取".
            mRegisterGetYzm.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
        }

    }

    /**
     * Flips the first password field between visible and masked and updates the eye icon.
     * setSelection then moves the cursor to the trimmed text length, which is the end of the text
     * unless it has trailing spaces.
     */
    private void showPassword1() {
        if (showPasswordType1 == 0) {
            showPasswordType1 = 1;
            // The visible branch sets TYPE_TEXT_VARIATION_VISIBLE_PASSWORD without
            // TYPE_CLASS_TEXT, while the masked branch combines both flags.
            mRegisterPasswork.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            loding_in_password_show1.setImageResource(R.mipmap.password_show_on);
        } else if (showPasswordType1 == 1) {
            showPasswordType1 = 0;
            mRegisterPasswork.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loding_in_password_show1.setImageResource(R.mipmap.password_show_off);
        }
        mRegisterPasswork.setSelection(mRegisterPasswork.getText().toString().trim().length());
    }

    /**
     * Same toggle as showPassword1, applied to the confirmation field and tracked in
     * showPasswordType2.
     */
    private void showPassword2() {
        if (showPasswordType2 == 0) {
            showPasswordType2 = 1;
            mRegisterPassworkAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            loding_in_password_show2.setImageResource(R.mipmap.password_show_on);
        } else if (showPasswordType2 == 1) {
            showPasswordType2 = 0;
            mRegisterPassworkAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loding_in_password_show2.setImageResource(R.mipmap.password_show_off);
        }
        mRegisterPassworkAgain.setSelection(mRegisterPassworkAgain.getText().toString().trim().length());
    }
}
