/*
 * Lets the user pick a wallet top-up amount from four fixed choices and a payment method, then
 * asks the server to create the top-up order. The four amount buttons and the two method
 * checkboxes are kept exclusive by hand in onClick, and getText turns the checked amount into its
 * string. The server reply arrives in onSuccess. When that reply has status "success" and code
 * "1", it passes busiData to the Alipay SDK on a new thread. The pay result returns to the main
 * thread through mHandler, which opens RechargeSuccessActivity when the status is "9000".
 */
package com.elbenex.chargingtrolley.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.WalletRechargeInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.WalletRechargePresenter;
import com.elbenex.chargingtrolley.utils.PayResult;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private RadioButton money_100;
    private RadioButton money_50;
    private RadioButton money_20;
    private RadioButton money_10;
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private CheckBox cb_zhifubao;
    private CheckBox cb_weixin;
    private String custName;
    private Button pay;
    /**
     * The what value that marks a pay result, so handleMessage knows to parse msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private WalletRechargePresenter presenter;
    /**
     * payType and chargeType are set when pay is tapped. transNo is set from the server reply and
     * is read later by the handler when it builds the success intent.
     */
    String payType;
    String chargeType;
    String transNo;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw string returned by PayTask.pay; PayResult splits it
                    // into status and result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.i("test", payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(WalletRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The amount is read from the radio buttons when the result arrives; it is
                        // not a value saved when pay was tapped.
                        intent.putExtra("money", getText());
                        intent.putExtra("types", "1"); // 成功
                        intent.putExtra("transNo", transNo);
                        intent.putExtra("chargeType", chargeType);
                        intent.setClass(WalletRechargeActivity.this, RechargeSuccessActivity.class);
                        startActivity(intent);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(WalletRechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(WalletRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public int inflateContentView() {
        return R.layout.wallet_recharge_layout;
    }

    @Override
    public void findViews() {
        money_100 = (RadioButton) findViewById(R.id.money_100);
        // The 100 button gets its pressed colour as soon as it is found; init later redoes this
        // through setTextColor.
        money_100.setTextColor(getResources().getColor(R.color.money_text_pressed));
        money_50 = (RadioButton) findViewById(R.id.money_50);
        money_20 = (RadioButton) findViewById(R.id.money_20);
        money_10 = (RadioButton) findViewById(R.id.money_10);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        cb_zhifubao = (CheckBox) findViewById(R.id.cb_zhifubao);
        cb_weixin = (CheckBox) findViewById(R.id.cb_weixin);
        pay = (Button) findViewById(R.id.pay);
    }

    @Override
    public void init() {
        setTitleText("钱包充值");
        custName = SpUtil.getString(this, "UserPhone");
        // Defaults to the 100 amount with the first payment method checked.
        money_100.setChecked(true);
        money_50.setChecked(false);
        money_20.setChecked(false);
        money_10.setChecked(false);
        setTextColor(money_100);
        cb_zhifubao.setChecked(true);
        presenter = new WalletRechargePresenter(this);
    }

    @Override
    public void addListeners() {
        money_100.setOnClickListener(this);
        money_50.setOnClickListener(this);
        money_20.setOnClickListener(this);
        money_10.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    /**
     * Resets all four buttons to the normal colour and background, then highlights the given one.
     * Passing null leaves all four normal. Every amount click calls it, so only the selected
     * button looks pressed.
     */
    private void setTextColor(RadioButton button) {
        money_100.setTextColor(getResources().getColor(R.color.money_text_normal));
        money_100.setBackgroundResource(R.drawable.money_rb_normal);

        money_50.setTextColor(getResources().getColor(R.color.money_text_normal));
        money_50.setBackgroundResource(R.drawable.money_rb_normal);

        money_20.setTextColor(getResources().getColor(R.color.money_text_normal));
        money_20.setBackgroundResource(R.drawable.money_rb_normal);

        money_10.setTextColor(getResources().getColor(R.color.money_text_normal));
        money_10.setBackgroundResource(R.drawable.money_rb_normal);

        if (button != null) {
            button.setTextColor(getResources().getColor(R.color.money_text_pressed));
            button.setBackgroundResource(R.drawable.money_rb_pressed);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_100:
                setTextColor(money_100);
                // Each amount case sets all four checked states explicitly, so exactly one amount
                // is checked after any click.
                money_100.setChecked(true);
                money_50.setChecked(false);
                money_20.setChecked(false);
                money_10.setChecked(false);
                break;
            case R.id.money_50:
                setTextColor(money_50);
                money_100.setChecked(false);
                money_50.setChecked(true);
                money_20.setChecked(false);
                money_10.setChecked(false);
                break;
            case R.id.money_20:
                setTextColor(money_20);
                money_100.setChecked(false);
                money_50.setChecked(false);
                money_20.setChecked(true);
                money_10.setChecked(false);
                break;
            case R.id.money_10:
                setTextColor(money_10);
                money_100.setChecked(false);
                money_50.setChecked(false);
                money_20.setChecked(false);
                money_10.setChecked(true);
                break;

            case R.id.rl1:
                // Tapping either method row, not only its checkbox, selects that method and clears
                // the other.
                cb_zhifubao.setChecked(true);
                cb_weixin.setChecked(false);
                break;
            case R.id.rl2:
                cb_zhifubao.setChecked(false);
                cb_weixin.setChecked(true);
                break;
            case R.id.pay:

                String monay;
                chargeType = "10";
                monay = getText();
                showProgress();
                // If neither box is checked, payType keeps its previous value, which is null
                // before the first payment.
                if (cb_zhifubao.isChecked()) {  //支付宝
                    payType = "1000";
                } else if (cb_weixin.isChecked()) {   //微信
                    payType = "2000";
                }
                Log.i("test", "充值接口参数=" + "payType" + payType + "--" + "chargeType" + chargeType + "--monay" + monay);
                String url = URLs.BASE + "app/topupWallet";
                showProgress();
                Log.i("test", "充值金额==" + monay);
                // The request always passes "1" as its last argument. onSuccess only starts a
                // payment for a reply carrying code "1".
                presenter.loadingData(url, payType, custName, chargeType, monay, "1");
                break;
        }
    }

    /**
     * Checks in the order 100, 50, 20, 10 and returns the first checked amount. For example, with
     * money_20 checked it returns "20"; with none checked it returns "".
     */
    public String getText() {
        String monay = "";
        if (money_100.isChecked()) {
            monay = "100";
        } else if (money_50.isChecked()) {
            monay = "50";
        } else if (money_20.isChecked()) {
            monay = "20";
        } else if (money_10.isChecked()) {
            monay = "10";
        }
        return monay;
    }


    @Override
    public void onSuccess(String response, String code) {
        dismissProgress();
        Log.i("test", "充值支付请求后台成功返回=" + response + "------" + "code=" + code);
        WalletRechargeInfo walletRechargeInfo = new Gson().fromJson(response, WalletRechargeInfo.class);
        String msg = walletRechargeInfo.getMsg();
        String status = walletRechargeInfo.getStatus();
        String busiData = walletRechargeInfo.getBusiData();
        String chargeType1 = walletRechargeInfo.getChargeType();
        // transNo is stored in the field before the pay thread starts, so the handler can put it
        // into the success intent.
        transNo = walletRechargeInfo.getTransNo(); //订单号
        if ("success".equals(status)) {
            if ("1".equals(code)) { //支付宝
                // PayTask.pay blocks until the Alipay flow finishes, so it runs off the main
                // thread. The true argument asks the SDK to show its loading indicator.
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WalletRechargeActivity.this);
                        String result = alipay.pay(busiData, true);
                        Log.i("test", "支付返回result=" + result);

                        // The raw result is wrapped in a message tagged SDK_PAY_FLAG and sent to
                        // mHandler.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            showToast(msg);
        }

    }

    @Override
    public void onFailure(String response, String code) {
        // Only logs and dismisses progress; the user sees no message on failure.
        Log.i("test", "充值支付请求后台失败返回=" + response + "------" + "code=" + code);
        dismissProgress();

    }
}
