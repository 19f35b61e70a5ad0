/*
 * Shows a balance-payment screen for an order and submits the payment against the user's wallet.
 * init reads the serialized OrderPayInfo passed as the "balance" extra, fills the views, and
 * creates the presenter, so it relies on findViews having already bound the views. Tapping pay
 * sends the stored phone number, the order id and "1" through BalancePaymentPresenter, whose
 * result comes back through onSuccess or onFailure. On success the screen picks its next activity
 * from the "type" extra; onDestroy detaches the presenter, so init must have run first.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.bean.OrderPayInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.BalancePaymentPresenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;

/**
 * 余额支付接口
 *
 */

public class BalancePaymentActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {


    private ImageView iv_back_operate;
    private TextView money_balance;
    private TextView pay_money;
    private TextView find_detail;

    private TextView pay_type;
    private Button pay;
    /**
     * transAmt is captured in showDataToView and reused as the "money" extra in the
     * recharge-success branches.
     */
    private String orderId, type,custName,transAmt;
    private BalancePaymentPresenter presenter;
    /**
     * Kept from getIntent so the 10006 and 10007 branches can reuse it; the intent they start
     * still carries the incoming extras, such as "balance", along with the ones added there.
     */
    private  Intent intent;

    @Override
    public int inflateContentView() {
        return R.layout.balance_payment;
    }

    @Override
    public void findViews() {
        iv_back_operate = (ImageView) findViewById(R.id.iv_back_operate);
        money_balance = (TextView) findViewById(R.id.money_balance);
        pay_money = (TextView) findViewById(R.id.pay_money);
        find_detail = (TextView) findViewById(R.id.find_detail);
        pay_type = (TextView) findViewById(R.id.pay_type);
        pay = (Button) findViewById(R.id.pay);

    }

    @Override
    public void init() {
        custName= SpUtil.getString(this,"UserPhone");
        intent = getIntent();
        // The caller must supply a "balance" extra; without it the getOrderId call below throws a
        // NullPointerException.
        OrderPayInfo orderPayInfo = (OrderPayInfo) intent.getSerializableExtra("balance");
        type = intent. getStringExtra("type");
        orderId = orderPayInfo.getOrderId();
        showDataToView(orderPayInfo);
        presenter = new BalancePaymentPresenter( this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    private void showDataToView(OrderPayInfo orderPayInfo) {
        OrderPayInfo.WalletData walletData = orderPayInfo.getWalletData();
        money_balance.setText(walletData.getBalance());
        pay_type.setText(walletData.getSubject());
        transAmt = walletData.getTransAmt();
        pay_money.setText(transAmt);

    }

    @Override
    public void addListeners() {
        pay.setOnClickListener(this);
        iv_back_operate.setOnClickListener(this);
        find_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_operate:
                finish();
                break;
            case R.id.find_detail:
                startActivity(new Intent(BalancePaymentActivity.this, ConsumptionDetailsActivity.class));
                break;
            case R.id.pay:
                // The progress indicator stays up until onSuccess or onFailure dismisses it.
                showProgress();
                presenter.loadingData(custName, orderId, "1");
                Log.i("test","余额支付请求参数="+custName+"--"+orderId);
                break;
        }

    }

    @Override
    public void onSuccess(String data, String code) {
        dismissProgress();
        Log.i("test","余额支付请求后台返回成功="+data+"----code="+code);
        // A non-JSON reply shows a retry toast; a JSON reply whose code is not "1" only dismisses
        // the progress indicator.
        if (JsonUtil.isJson(data)) {
               if ("1".equals(code)) {
                   BalancePaymentInfo info = new Gson().fromJson(data, BalancePaymentInfo.class);
                   String status = info.getStatus();
                   String msg = info.getMsg();
                   if ("success".equals(status)) {
                       // Type "10005" clears the "start" and "isOpenDoor" flags, opens
                       // PaySuccessActivity with type "rent" and closes this screen. A type other
                       // than the three listed does nothing after a successful payment.
                       if ("10005".equals(type)) {
                           SpUtil.put(this, "start", false);
                           SpUtil.put(this, "isOpenDoor", false);
                           Intent intent = new Intent(this, PaySuccessActivity.class);
                           intent.putExtra("orderId", orderId);
                           intent.putExtra("type", "rent");
                           startActivity(intent);
                           finish();
                       } else if("10006".equals(type)){
                           intent.setClass(BalancePaymentActivity.this, RechargeSuccessActivity.class);
                           intent.putExtra("types","2");
                           intent.putExtra("money", transAmt);
                           intent.putExtra("type", type);
                           startActivity(intent);
                       }else if("10007".equals(type)){
                           intent.setClass(BalancePaymentActivity.this, RechargeSuccessActivity.class);
                           intent.putExtra("types","4");
                           intent.putExtra("money", transAmt);
                           intent.putExtra("type", type);
                           startActivity(intent);
                       }
                   }else showToast(msg);
            }
        }else{
            showToast("连接服务器失败，请重试");
        }


    }

    @Override
    public void onFailure(String data, String code) {
        // Any transport failure gets the same network-error toast, whatever data and code hold.
        dismissProgress();
        showToast("网络连接错误，请检查网络");
        Log.i("test","余额支付请求后台返回失败="+data+"----code="+code);
    }
}
