/*
 * Lets the user pay one order or a deposit by Alipay or wallet balance, depending on the "type"
 * extra it was opened with, then routes to a result screen. init reads the extras, onClick sends
 * the matching server request, and the reply comes back through onSuccess/onFailure or an inline
 * HTTP callback. A successful Alipay order reply starts the SDK on a worker thread, and the raw
 * result is posted to mHandler, which branches on type again. The launching Intent, type and types
 * are shared by every step, and init must run before any click or reply.
 */
package com.elbenex.chargingtrolley.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OrderPayInfo;
import com.elbenex.chargingtrolley.bean.WalletRechargeInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.PayOrderIdPersenter;
import com.elbenex.chargingtrolley.mvp.presenter.PayYaJinPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.WalletRechargePresenter;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PayResult;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/*
 * 选择支付方式
 * */
public class ChoosePayMethodActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {
    /**
     * Order id from the launching extras; it is sent with every orderPay request and forwarded to
     * the success screens.
     */
    String orderId;
    private RelativeLayout pay_zhifubao;
    private RelativeLayout pay_weixin;
    private RelativeLayout pay_yinlian;
    private RelativeLayout pay_yu_e;
    /**
     * Holds the Intent this activity was started with. Success branches call setClass on it and
     * add extras, so the next screen also receives the original extras, such as orderId, carNo,
     * chargeAmt, money and type.
     */
    Intent intent;
    private PayYaJinPresenter payYaJinPresenter;
    private PayOrderIdPersenter payOrderIdPersenter;
    private String url;
    private ImageView iv_back_operate;
    /**
     * The what value that tags the Alipay result message posted from a payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String carNo;
    String chargeAmt;//充值金额
    /**
     * Amount from the extras, passed on to RechargeSuccessActivity only for types 10006 and 10007.
     */
    String money;
    /**
     * User phone read from SpUtil "UserPhone"; it is sent as custName in every request.
     */
    String custName;
    /**
     * Business code from the extras; it decides which requests, success screens and back-broadcast
     * message are used. Only 10002, 10005, 10006 and 10007 get any handling.
     */
    String type;
    /**
     * Label derived from type in init: 10005 gives "rent", 10006 "electric", 10007 "park". It
     * stays null for any other type, including 10002.
     */
    String types;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the raw string returned by PayTask.pay on the worker thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    Log.i("test", payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ChoosePayMethodActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Type 10005 resets the "start" and "isOpenDoor" flags, then opens
                        // PaySuccessActivity with the "rent" label. It finishes here so Back does
                        // not return to payment.
                        if (type != null && "10005".equals(type)) {
                            SpUtil.put(ChoosePayMethodActivity.this,"start",false);
                            SpUtil.put(ChoosePayMethodActivity.this,"isOpenDoor",false);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("custName", custName);
                            intent.putExtra("type", types);
                            intent.setClass(ChoosePayMethodActivity.this, PaySuccessActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (type != null && "10002".equals(type)) {//如果是押金支付
                            // For a deposit, Alipay success still has to be confirmed with
                            // topupWalletSuccess. The last argument "2" equals the code branch in
                            // onSuccess and onFailure that leaves by onBackPressed.
                            String url = URLs.BASE + "app/topupWalletSuccess";
                            showProgress();
                            walletRechargePresenter.loadingData(url, "1000", custName, "20", chargeAmt, "2");
                        } else if (type != null && "10006".equals(type)) {
                            // Types 10006 and 10007 differ only in the "types" extra, "2" versus
                            // "4". This activity is not finished afterwards.
                            intent.setClass(ChoosePayMethodActivity.this, RechargeSuccessActivity.class);
                            intent.putExtra("types", "2");
                            intent.putExtra("money", money);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        } else if (type != null && "10007".equals(type)) {
                            intent.setClass(ChoosePayMethodActivity.this, RechargeSuccessActivity.class);
                            intent.putExtra("types", "4");
                            intent.putExtra("money", money);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 only shows a toast, and the user stays on this screen.
                        Toast.makeText(ChoosePayMethodActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // Every other status, including a null one, counts as a failure because
                        // TextUtils.equals does not match it.
                        Toast.makeText(ChoosePayMethodActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                default:
                    break;
            }
        }
    };

    WalletRechargePresenter walletRechargePresenter;

    @Override
    public int inflateContentView() {
        return R.layout.activity_pay_choose;
    }

    @Override
    public void findViews() {
        pay_zhifubao = (RelativeLayout) findViewById(R.id.pay_zhifubao);
        pay_weixin = (RelativeLayout) findViewById(R.id.pay_weixin);
        pay_yinlian = (RelativeLayout) findViewById(R.id.pay_yinlian);
        pay_yu_e = (RelativeLayout) findViewById(R.id.pay_yu_e);
        iv_back_operate = (ImageView) findViewById(R.id.iv_back_operate);
    }

    @Override
    public void init() {
        setTitleText("选择支付方式");
        intent = getIntent();
        custName = SpUtil.getString(this, "UserPhone");
        orderId = intent.getStringExtra("orderId");
        carNo = intent.getStringExtra("carNo");
        chargeAmt = intent.getStringExtra("chargeAmt");//充值金额
        money = intent.getStringExtra("money");
        type = intent.getStringExtra("type");
        walletRechargePresenter = new WalletRechargePresenter(this);
        // Type 10002 hides the balance option, so a deposit can only be started through the Alipay
        // row.
        if ("10002".equals(type)) {
            pay_yu_e.setVisibility(View.GONE);
        } else {
            pay_yu_e.setVisibility(View.VISIBLE);
        }
        if ("10005".equals(type)) {
            types = "rent";
        } else if ("10006".equals(type)) {
            types = "electric";
        } else if ("10007".equals(type)) {
            types = "park";
        }
        payYaJinPresenter = new PayYaJinPresenter(ChoosePayMethodActivity.this);
        payOrderIdPersenter = new PayOrderIdPersenter(ChoosePayMethodActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payYaJinPresenter.detach();
        payOrderIdPersenter.detach();
    }

    @Override
    public void addListeners() {
        pay_yu_e.setOnClickListener(this);
        pay_zhifubao.setOnClickListener(this);
        pay_weixin.setOnClickListener(this);
        pay_yinlian.setOnClickListener(this);
        iv_back_operate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_zhifubao:
                if ("10002".equals(type)) {
                    payDepositToService("1000");
                } else if ("10005".equals(type)) {
                    url = URLs.BASE + "app/orderPay";
                    payOrderIdPersenter.loadingData(url, custName, orderId, "1000", "0");
                } else if ("10006".equals(type)) {
                    url = URLs.BASE + "app/orderPay";
                    payOrderIdPersenter.loadingData(url, custName, orderId, "1000", "0");
                } else if ("10007".equals(type)) {
                    url = URLs.BASE + "app/orderPay";
                    payOrderIdPersenter.loadingData(url, custName, orderId, "1000", "0");
                }
                break;
            case R.id.pay_yu_e:
                url = URLs.BASE + "app/orderPay";
                payOrderIdPersenter.loadingData(url, custName, orderId, "2000", "1");
                break;
            case R.id.iv_back_operate:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(String s, String code) {
        dismissProgress();
        if (!isFinishing()) {
            Log.i("test", "支付请求成功=" + "code=" + code + "---s=" + s);
            if (JsonUtil.isJson(s)) {
                // The code strings "0", "1" and "2" are the same values passed as the last
                // argument of the loadingData calls in onClick and mHandler.
                if ("0".equals(code)) {
                    Gson gson = new Gson();
                    final OrderPayInfo orderPayInfo = gson.fromJson(s, OrderPayInfo.class);
                    String status = orderPayInfo.getStatus();
                    String msg = orderPayInfo.getMsg();
                    final String busiData = orderPayInfo.getBusiData();
                    orderPayInfo.getWalletData();
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread.
                    // Its result string reaches mHandler as an SDK_PAY_FLAG message.
                    if (("success").equals(status) && orderPayInfo != null) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ChoosePayMethodActivity.this);
                                String result = alipay.pay(busiData, true);
                                Log.i("test", "支付返回result=" + result);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        showToast(orderPayInfo.getMsg());
                    }
                } else if ("1".equals(code)) {
                    // A balance reply sends the whole OrderPayInfo as the Serializable "balance"
                    // extra, plus type, to BalancePaymentActivity. This activity is kept open.
                    Gson gson = new Gson();
                    OrderPayInfo orderPayInfo = gson.fromJson(s, OrderPayInfo.class);

                    String status = orderPayInfo.getStatus();
                    String msg = orderPayInfo.getMsg();
                    if ("success".equals(status)) {
                        orderPayInfo.getBusiData();
                        orderPayInfo.getWalletData();
                        intent.setClass(ChoosePayMethodActivity.this, BalancePaymentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("balance", orderPayInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        showToast(msg);
                    }
                } else if ("2".equals(code)) {
                    // The deposit confirmation reply goes back through onBackPressed whether its
                    // status is success or not.
                    Gson gson = new Gson();
                    WalletRechargeInfo rechargeInfo = gson.fromJson(s, WalletRechargeInfo.class);
                    String msg = rechargeInfo.getMsg();
                    String status = rechargeInfo.getStatus();
                    if ("success".equals(status)) {
                        ChoosePayMethodActivity.this.onBackPressed();
                    } else {
                        ChoosePayMethodActivity.this.onBackPressed();
                    }
                }
            } else {
                showToast("连接服务器失败，请重试");
            }
        }
    }

    @Override
    public void onFailure(String s, String code) {
        dismissProgress();
        Log.i("test", "支付请求失败=" + "code=" + code + "---s=" + s);
        if ("2".equals(code)) {
            ChoosePayMethodActivity.this.onBackPressed();
        } else {
            showToast("网络请求失败，请检查网络");
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("finish");
        if ("10005".equals(type)) {
            intent.putExtra("msg", types);
        } else if ("10006".equals(type)) {
            intent.putExtra("msg", types);
        } else if ("10002".equals(type)) {
            intent.putExtra("msg", "backhome");
        } else if ("10007".equals(type)) {
            intent.putExtra("msg", types);
        }
        sendBroadcast(intent);
        Intent intent1 = new Intent(ChoosePayMethodActivity.this, MainActivity.class);
        startActivity(intent1);
    }

    /**
     * Posts a wallet top-up with chargeType "20" and the chargeAmt extra. With payType "1000" a
     * success reply starts Alipay, and mHandler's 10002 branch later confirms the payment.
     */
    private void payDepositToService(final String payType) {
        String url = URLs.BASE + "app/topupWallet";
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("payType", payType);
        params.put("chargeType", "20");
        params.put("chargeAmt", chargeAmt);
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                if (!isFinishing()) {
                    Log.i("test", "押金支付=" + s);
                    if (JsonUtil.isJson(s)) {
                        Gson gson = new Gson();
                        OrderPayInfo orderPayInfo = gson.fromJson(s, OrderPayInfo.class);
                        String status1 = orderPayInfo.getStatus();
                        // A successful reply for any payType other than "1000" does nothing
                        // further.
                        if (("success").equals(status1) && orderPayInfo != null) {
                            status1 = orderPayInfo.getStatus();
                            String msg = orderPayInfo.getMsg();
                            final String busiData = orderPayInfo.getBusiData();
                            if ("1000".equals(payType)) {
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ChoosePayMethodActivity.this);
                                        String result = alipay.pay(busiData, true);
                                        Log.i("test", "支付返回result=" + result);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } else {
                            showToast(orderPayInfo.getMsg());
                        }
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors dismiss progress and show a toast; no navigation happens.
                dismissProgress();
                showToast("网络请求失败，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so dismissProgress may run twice
                // for one request.
                dismissProgress();
            }
        });
    }

    /**
     * Sends the same orderPay request as the presenter calls, but directly over HttpUtiles, and
     * handles the reply inline according to payType.
     */
    private void sendMessageToService(final String payType) {
        String url = URLs.BASE + "app/orderPay";
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("orderId", orderId);
        params.put("payType", payType);
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                if (!isFinishing()) {
                    Log.i("test", "支付选择请求服务器成功返回=" + s);
                    if (JsonUtil.isJson(s)) {
                        Gson gson = new Gson();
                        OrderPayInfo orderPayInfo = gson.fromJson(s, OrderPayInfo.class);
                        String status1 = orderPayInfo.getStatus();
                        if (("success").equals(status1) && orderPayInfo != null) {
                            status1 = orderPayInfo.getStatus();
                            String msg = orderPayInfo.getMsg();
                            final String busiData = orderPayInfo.getBusiData();
                            orderPayInfo.getWalletData();
                            if ("1000".equals(payType)) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ChoosePayMethodActivity.this);
                                        String result = alipay.pay(busiData, true);
                                        Log.i("test", "支付返回result=" + result);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if ("2000".equals(payType)) {
                                // Unlike the code "1" branch of onSuccess, this one finishes the
                                // activity after opening BalancePaymentActivity.
                                intent.setClass(ChoosePayMethodActivity.this, BalancePaymentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("balance", orderPayInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showToast(orderPayInfo.getMsg());
                        }
                    } else {
                        showToast("连接服务器失败，请重试");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissProgress();
                showToast("网络请求失败，请检查网络");
                Log.i("test", "支付选择请求错误=" + throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }
}
