/*
 * Shows the result screen after a wallet recharge or a third-party payment and reports that
 * success to the server. The "types" intent extra picks one of four modes. init reads the extras
 * and the stored "UserPhone", creates two presenters that are given this activity, and calls
 * getMessage, which styles the views and starts one request. onSuccess or onFailure then fills the
 * amount field, either from the server's reply or from the "money" extra. The same mode decides
 * whether back finishes this screen or returns to MainActivity.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.PaySuccessInfo;
import com.elbenex.chargingtrolley.bean.RechargeSuccessInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.PaySuccessPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.RechargeSuccessPresenter;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private ImageView iv_back_operate;
    private TextView back_home;
    /**
     * Mode code from the "types" extra: "1" is recharge and "2" to "4" are payment variants. Any
     * other value, including null, makes getMessage and onBackPressed do nothing.
     */
    String types;
    private String orderId;
    private String transNo;
    /**
     * Amount passed by the caller. It is shown only when the server reply is not "success" or the
     * request fails, either whole or with its last character removed, depending on the mode.
     */
    private String money;
    private PaySuccessPresenter paySuccessPresenter;
    private String custName;
    private String url;
    private TextView money_num;
    private TextView tv;
    private TextView yuan;
    private ImageView rl;
    private LinearLayout ll_dafaut;
    private RelativeLayout show;
    private RechargeSuccessPresenter rechargeSuccessPresenter;
    @Override
    public int inflateContentView() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void findViews() {
        iv_back_operate = (ImageView) findViewById(R.id.iv_back_operate);
        money_num = (TextView) findViewById(R.id.money_num);
        back_home = (TextView) findViewById(R.id.recharge_successful_back);
        tv = (TextView) findViewById(R.id.you_have_success);
        yuan = (TextView) findViewById(R.id.yuan);
        rl = (ImageView) findViewById(R.id.chargefailbill);
    }

    @Override
    public void init() {
        // Stored phone number, which is sent to both presenters as the customer name.
        custName=SpUtil.getString(this, "UserPhone");
        //接收参数
        Intent intent = getIntent();
        types = intent.getStringExtra("types");

        intent.getStringExtra("type");
        orderId = intent.getStringExtra("orderId");
        transNo = intent.getStringExtra("transNo");
        intent.getStringExtra("chargeType");
        money=getIntent().getStringExtra("money");


        // Both presenters are given this activity, which implements OnCodelistener. onSuccess and
        // onFailure branch on the same codes "1" to "4" that getMessage passes as the last
        // argument to loadingData.
        paySuccessPresenter=new PaySuccessPresenter(this);

        rechargeSuccessPresenter=new RechargeSuccessPresenter(this);
        //请求数据
        getMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in init whatever the mode, so both are detached here, even
        // though only one of them sent a request.
        paySuccessPresenter.detach();
        rechargeSuccessPresenter.detach();
    }

    /**
     * Runs once from init. Each branch sets the title, message text, colours and icon, then shows
     * the progress indicator, which the callbacks dismiss. Mode "1" calls topupWalletSuccess with
     * transNo and the fixed arguments "10" and "1". Modes "2" to "4" all call thirdPaySuccess with
     * orderId and differ only in the code passed and, for "4", the icon.
     */
    private void getMessage() {
        //不同的逻辑，使用不同的接口
        if ("1".equals(types)) {
            //充值成功
            url = URLs.BASE+"app/topupWalletSuccess";
            //初始化数据
            setTitleText("充值成功");
            tv.setText("您已成功充值");
            // In recharge mode the message, amount and unit all use the orange colour. The payment
            // modes below use alipay_money for the amount and the unit instead.
            int color1 = getResources().getColor(R.color.orange_icon);
            tv.setTextColor(color1);
            money_num.setTextColor(color1);
            yuan.setTextColor(color1);
            rl.setImageResource(R.mipmap.ic_recharge_icon);
            showProgress();
            rechargeSuccessPresenter.loadingData(url,custName,transNo,"10","1");

        } else if ("2".equals(types)) {
            setTitleText("支付成功");
            tv.setText("您已成功付款");
            int color2 = getResources().getColor(R.color.orange_icon);
            tv.setTextColor(color2);
            int color3 = getResources().getColor(R.color.alipay_money);
            money_num.setTextColor(color3);
            yuan.setTextColor(color3);
            rl.setImageResource(R.mipmap.rechargesuccess);
            //请求数据，第三方支付成功后请求后台告知支付成功
            url = URLs.BASE+"app/thirdPaySuccess";
            showProgress();
            paySuccessPresenter.loadingData(url, custName, orderId,"2");
        } else if ("3".equals(types)) {
            //初始化数据
            setTitleText("支付成功");
            tv.setText("您已成功付款");
            int color1 = getResources().getColor(R.color.orange_icon);
            tv.setTextColor(color1);
            int color = getResources().getColor(R.color.alipay_money);
            money_num.setTextColor(color);
            yuan.setTextColor(color);
            rl.setImageResource(R.mipmap.rechargesuccess);
            url = URLs.BASE+"app/thirdPaySuccess";
            showProgress();
            paySuccessPresenter.loadingData(url,custName,orderId,"3");

        } else if ("4".equals(types)) {

            //初始化数据
            setTitleText("支付成功");
            tv.setText("您已成功付款");
            int color1 = getResources().getColor(R.color.orange_icon);
            tv.setTextColor(color1);
            int color = getResources().getColor(R.color.alipay_money);
            money_num.setTextColor(color);
            yuan.setTextColor(color);
            // Mode "4" is the only payment mode with the rechargesuccess_wx icon; "2" and "3" use
            // rechargesuccess.
            rl.setImageResource(R.mipmap.rechargesuccess_wx);
            url = URLs.BASE+"app/thirdPaySuccess";
            showProgress();
            paySuccessPresenter.loadingData(url,custName,orderId,"4");

        }
    }

    @Override
    public void addListeners() {
        back_home.setOnClickListener(this);
        iv_back_operate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_successful_back:
                //回到首页
                backHome();
                break;
            case R.id.iv_back_operate:
                //后退
                onBackPressed();
                break;
        }
    }

    /**
     * Does not call super, so the system back action never closes the screen on its own. Mode "1"
     * finishes this activity, modes "2" to "4" go through backHome, and any other mode ignores the
     * press.
     */
    @Override
    public void onBackPressed() {
        //不同的逻辑，使用不同的后退方式
        if ("1".equals(types)) {
            //充值成功
            finish();
        } else if ("2".equals(types)) {
            backHome();
        } else if ("3".equals(types)) {
            backHome();
        } else if ("4".equals(types)) {
            backHome();
        }
    }

    /**
     * Sends a broadcast with action "finish" and extra msg="backhome", then reuses that same
     * Intent object for MainActivity via setClass. MainActivity is therefore started carrying the
     * same action and extra. This activity is not finished here.
     */
    public void backHome() {
        Intent intent = new Intent();
        intent.setAction("finish");
        intent.putExtra("msg", "backhome");
        sendBroadcast(intent);
        startActivity(intent.setClass(RechargeSuccessActivity.this, MainActivity.class));
    }

    /**
     *成功接口回调
     */
    @Override
    public void onSuccess(String s, String requesttype) {
            // Dismisses the progress shown in getMessage before any parsing.
            dismissProgress();
            Log.i("test","支付成功通知服务器成功返回code="+requesttype+"--s="+s);
            // Recharge reply: shows totalAmt when status is "success", and otherwise shows the
            // caller's money unchanged.
            if ("1".equals(requesttype)){
                //获取的充值金额
                Gson gson = new Gson();
                RechargeSuccessInfo rechargeSuccessInfo = gson.fromJson(s, RechargeSuccessInfo.class);
                String status = rechargeSuccessInfo.getStatus();
                rechargeSuccessInfo.getMsg();
                String totalAmt = rechargeSuccessInfo.getTotalAmt();
                if ("success".equals(status)){
                    money_num.setText(totalAmt);
                }else {
                    money_num.setText(money);
                }
            }else if ("2".equals(requesttype)){
                Gson gson = new Gson();
                PaySuccessInfo aliPaySuccessInfo = gson.fromJson(s, PaySuccessInfo.class);
                aliPaySuccessInfo.getMsg();
                String status = aliPaySuccessInfo.getStatus();
                aliPaySuccessInfo.getOrderType();
                String payAmt = aliPaySuccessInfo.getPayAmt();

                if ("success".equals(status)){
                    money_num.setText(payAmt);
                }else {
                    // On a non-success status the fallback drops the last character of money, so a
                    // five-character string keeps its first four. money must be non-null and
                    // non-empty, or substring throws. Modes "3" and "4" below use the same
                    // fallback.
                    money_num.setText(money.substring(0,money.length()-1));
                }
            }else if ("3".equals(requesttype)){
                Gson gson = new Gson();
                PaySuccessInfo aliPaySuccessInfo = gson.fromJson(s, PaySuccessInfo.class);
                String status = aliPaySuccessInfo.getStatus();
                aliPaySuccessInfo.getOrderType();
                String payAmt = aliPaySuccessInfo.getPayAmt();

                if ("success".equals(status)){
                    money_num.setText(payAmt);
                }else {
                    money_num.setText(money.substring(0,money.length()-1));
                }
            }else  if ("4".equals(requesttype)){
                Gson gson = new Gson();
                PaySuccessInfo aliPaySuccessInfo = gson.fromJson(s, PaySuccessInfo.class);
                String status = aliPaySuccessInfo.getStatus();
                aliPaySuccessInfo.getOrderType();
                String payAmt = aliPaySuccessInfo.getPayAmt();

                if ("success".equals(status)){
                    money_num.setText(payAmt);
                }else {
                    money_num.setText(money.substring(0,money.length()-1));
                }
            }
    }

    /**
     * 失败接口回调
     */
    @Override
    public void onFailure(String s, String requesttype) {
        // Failure fallbacks differ by mode: "1" and "4" show money whole, while "2" and "3" show
        // it without its last character.
        dismissProgress();
        Log.i("test","支付成功通知服务器失败返回code="+requesttype+"--s="+s);
        if ("1".equals(requesttype)){
            money_num.setText(money);
        }else if ("2".equals(requesttype)){
            money_num.setText(money.substring(0,money.length()-1));
        }else if ("3".equals(requesttype)){
            money_num.setText(money.substring(0,money.length()-1));
        }else if ("4".equals(requesttype)){
            money_num.setText(money);
        }
    }
}
