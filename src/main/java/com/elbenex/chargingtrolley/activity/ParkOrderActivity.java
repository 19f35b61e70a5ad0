/*
 * Handles a parking order's fee page and its payment. Three requests are told apart by a code
 * string that the presenters pass back to onSuccess: "1" loads the order details, "2" confirms a
 * parking-only payment, and "3" settles parking together with a car rental. initData sets the pay
 * button's label according to whether the reply has rental info. That label then decides which
 * payment request onClick sends and which message onBackPressed broadcasts. Coupons are chosen in
 * DianOrParingCouponActivity under request code 10. The returned coupon string is stored in
 * backCoupons and sent with the payment requests and with the reload in onRestart.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.OrderConfirmInfo;
import com.elbenex.chargingtrolley.bean.ParkOrderInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.CarAndDianOrParOrderkPersenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChargeOrderConfirmPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ParkOrderPresenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;

/**
 * 停车缴费页面
 */
public class ParkOrderActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {


    private TextView money;//停车费用
    private TextView text_park_juan;//优惠券信息
    private String custName;//用户的手机号
    private String orderId;//订单号
    private LinearLayout park_youhui;
    private TextView plateId;//停车点名称
    private TextView orgName;//所属机构
    private TextView price_house;//小时单价
    private TextView price_day;//天单价
    /**
     * Null until the coupon screen returns, and "" when it returns no data. It is passed unchanged
     * to the payment presenters and the onRestart reload.
     */
    String backCoupons;//传过去所选择的优惠券
    private TextView address;//地址
    private TextView pay_money;//实付款
    private TextView time;//停车时长
    private Button pay;
    private String parkNo;
    private ParkOrderPresenter parkOrderPresenter;
    private ImageView iv_back;
    private TextView tv_pay_car;
    private ChargeOrderConfirmPresenter chargeOrderConfirmPresenter;
    private CarAndDianOrParOrderkPersenter carAndDianOrParOrderkPersenter;
    private LinearLayout ll_defaut;
    private LinearLayout show;
    private TextView teshu_money;//特殊天
    /**
     * Holds the launching Intent and is reused to start the coupon, pay-method and success
     * screens. Those screens therefore also receive the original extras, plus every extra added by
     * earlier navigation.
     */
    private Intent intent;
    private String actualFee;
    ArrayList<String> couponIds;
    /**
     * Taken from each details reply and sent as the order id in the combined rental payment.
     */
    private String orderChildId;

    @Override
    public int inflateContentView() {
        return R.layout.activity_park_order;
    }

    @Override
    public void findViews() {
        plateId = (TextView) findViewById(R.id.car_plate_id);
        orgName = (TextView) findViewById(R.id.car_org_name);
        price_house = (TextView) findViewById(R.id.price_hour);
        price_day = (TextView) findViewById(R.id.price_day);
        address = (TextView) findViewById(R.id.car_address);
        time = (TextView) findViewById(R.id.car_park_time);
        money = (TextView) findViewById(R.id.text_money);
        text_park_juan = (TextView) findViewById(R.id.text_park_juan);
        pay_money = (TextView) findViewById(R.id.pay_money);
        pay = (Button) findViewById(R.id.pay);
        park_youhui = (LinearLayout) findViewById(R.id.park_youhui);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_pay_car = (TextView) findViewById(R.id.tv_pay_car);
        ll_defaut = (LinearLayout) findViewById(R.id.ll_defaut);
        show = (LinearLayout) findViewById(R.id.show);
        teshu_money = (TextView) findViewById(R.id.pay_teshu);

    }

    @Override
    public void init() {
        setTitleText("停车费用");
        custName = SpUtil.getString(this, "UserPhone");//去本地拿手机号
        //从首页传过来的停车点
        intent = getIntent();
        parkNo = intent.getStringExtra("parkNo");
        orderId = intent.getStringExtra("orderId");
        parkOrderPresenter = new ParkOrderPresenter(this);
        chargeOrderConfirmPresenter = new ChargeOrderConfirmPresenter(this);
        carAndDianOrParOrderkPersenter = new CarAndDianOrParOrderkPersenter(this);
        showProgress();
        String url = URLs.BASE + "app/parkOrderInfo";
        Log.i("test", "计费参数=orderId=" + orderId + "----parkNo=" + parkNo);
        // The first load sends an empty coupon string and request code "1".
        parkOrderPresenter.loadingData(url, custName, orderId, parkNo, "", "1");

    }

    @Override
    public void addListeners() {
        park_youhui.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        pay.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
    }

    @Override
    public void onSuccess(String s, String code) {
        // The progress dialog is dismissed before dispatching on the code, so it closes for all
        // three requests.
        dismissProgress();
        Log.i("test", "停车计费页详情请求成功返回code=" + code + "--s=" + s);
        if (JsonUtil.isJson(s)) {
            if ("1".equals(code)) {
                Gson gson = new Gson();
                ParkOrderInfo info = gson.fromJson(s, ParkOrderInfo.class);
                String status = info.getStatus();
                String msg = info.getMsg();
                // Updated from every code "1" reply, including replies whose status is "fail".
                orderChildId = info.getOrderChildId();
                if ("success".equals(status)) {
                    ll_defaut.setVisibility(View.GONE);
                    show.setVisibility(View.VISIBLE);
                    initData(info);
                } else if ("fail".equals(status)) {
                    //获取失败
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }
            } else if ("2".equals(code)) {//停车缴费页的支付
                Log.i("test", "停车计费页确定支付请求成功返回code=" + code + "--s=" + s);
                // Re-enables the button that the pay click disabled before sending this request.
                pay.setEnabled(true);
                Gson gson = new Gson();
                OrderConfirmInfo info = gson.fromJson(s, OrderConfirmInfo.class);
                String status = info.getStatus();
                String msg = info.getMsg();
                if ("success".equals(status)) {
                    //成功
                    String orderId = info.getOrderId();//需要传到选择支付方式
                    String retCode = info.getRetCode();
                    // A retCode of "100001" opens the pay-method screen and "100000" opens the
                    // success screen. Any other retCode does nothing.
                    if ("100001".equals(retCode)) {
                        //需要选择支付方式
                        intent.setClass(this, ChoosePayMethodActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("type", "10007");//支付停车费的时候这个类型固定值
                        // actualFee comes from the last successful details load and is null if
                        // none has happened.
                        intent.putExtra("money", actualFee);
                        startActivity(intent);
                    } else if ("100000".equals(retCode)) {
                        intent.setClass(this, RechargeSuccessActivity.class);
                        intent.putExtra("types", "4");//待支付停车费进入支付成功页面用的
                        intent.putExtra("money", actualFee);//给页面传过去的
                        startActivity(intent);
                    }
                } else if ("fail".equals(status)) {
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }
            } else if ("3".equals(code)) {//租车费用结算 停车计费跟租车费用一起支付
                Log.i("test", "租车的时候 停车计费跟租车一起结算请求成功返回code=" + code + "--s=" + s);
                Gson gson = new Gson();
                OrderConfirmInfo info = gson.fromJson(s, OrderConfirmInfo.class);
                String status = info.getStatus();
                String msg = info.getMsg();
                if ("success".equals(status)) {
                    // A successful combined payment leaves through onBackPressed, which broadcasts
                    // "car_park" and opens MainActivity.
                    onBackPressed();
                } else if ("fail".equals(status)) {
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }
        } else {
            // When a details load fails to return JSON, the retry layout replaces the content, and
            // tapping it reloads the details.
            if ("1".equals(code)) {
                ll_defaut.setVisibility(View.VISIBLE);
                show.setVisibility(View.GONE);
            }
            // Re-enabled for any request code, so a failed payment can be retried.
            pay.setEnabled(true);
            showToast("连接服务器失败，请重试");
        }
    }

    @Override
    public void onFailure(String s, String code) {
        Log.i("test", "停车计费页详情请求失败返回code=" + code + "--s=" + s);
        dismissProgress();
        pay.setEnabled(true);
        showToast("网络请求失败，请检查网络");
    }

    /**
     * Fills the page from a successful details reply and stores actualFee for the payment screens.
     * It also sets the pay button's label, which later picks the payment request.
     */
    private void initData(ParkOrderInfo info) {
        //停车站点信息
        ParkOrderInfo.ParkInfoBean parkInfo = info.getParkInfo();
        plateId.setText(parkInfo.getParkName());//停车地点
        orgName.setText(parkInfo.getOrgName());//机构名称
        price_house.setText(parkInfo.getParkingPriceHour());//小时
        price_day.setText(parkInfo.getParkingPriceDay());//天
        address.setText(parkInfo.getAddress());//地址
        time.setText(info.getParkTime());//停车时长
        money.setText(info.getParkFee());//停车费用总费用
        actualFee = info.getActualFee();
        pay_money.setText(actualFee);//实付款
        teshu_money.setText(info.getSpFee());//特殊天额外收费
        //获取优惠券信息
        ParkOrderInfo.CouponInfoBean couponInfo = info.getCouponInfo();
        // The coupon row appears only when the reply has coupon info. couponIds is kept so the
        // coupon screen can be opened with those ids.
        if (couponInfo != null) {
            couponIds = couponInfo.getCouponId();//优惠券id
            String discountMoney = couponInfo.getDiscountMoney();//减免费用
            String availableCoupon = couponInfo.getAvailableCoupon();//可用优惠券个数
            park_youhui.setVisibility(View.VISIBLE);
            // The text is the available count alone, or the count followed by the discount on a
            // second line. For example, "3" and "5.00" give "3\n5.00".
            if (discountMoney.equals("")) {
                text_park_juan.setText(availableCoupon);
            } else {
                if (!discountMoney.equals("")) {
                    text_park_juan.setText(availableCoupon + "\n" + discountMoney);
                }
            }
        } else {
            park_youhui.setVisibility(View.GONE);
        }
        //判断是否有租车信息
        if (info.getCarInfo() == null) {
            //直接支付
            tv_pay_car.setVisibility(View.GONE);
            pay.setText("立即支付");
        } else {
            //租车的时候一起支付
            tv_pay_car.setVisibility(View.VISIBLE);
            pay.setText("与租车一起支付");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.park_youhui:
                // The coupon screen opens only when both extras arrived. Its result is matched in
                // onActivityResult by request code 10.
                if (parkNo != null && orderId != null) {
                    intent.putExtra("type", "park");
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("parkNo", parkNo);
                    intent.putStringArrayListExtra("driveCouponId", couponIds);//给停车优惠券传入id值
                    intent.setClass(this, DianOrParingCouponActivity.class);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.pay:
                // The payment request is chosen by comparing the button's current label.
                String pay = this.pay.getText().toString();
                if ("立即支付".equals(pay)) {
                    String url = URLs.BASE + "app/appParkOrderConfirm";
                    showProgress();
                    chargeOrderConfirmPresenter.loadingData(url, custName, backCoupons, orderId, "2");
                    this.pay.setEnabled(false);//点击后按钮不可点击防止多次点击重复请求后台
                } else if ("与租车一起支付".equals(pay)) {
                    String url = URLs.BASE + "app/rentOrderConfirm";
                    showProgress();
                    // Unlike the standalone payment, this path leaves the button enabled while the
                    // request runs.
                    carAndDianOrParOrderkPersenter.loadingData(url, custName, orderChildId, backCoupons, "3");
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_defaut:
                //刷新当前页面
                showProgress();
                // The retry reload sends an empty coupon string, whereas onRestart sends
                // backCoupons.
                String url = URLs.BASE + "app/parkOrderInfo";
                Log.i("test", "计费参数=orderId=" + orderId + "----parkNo=" + parkNo);
                parkOrderPresenter.loadingData(url, custName, orderId, parkNo, "", "1");
                break;
        }
    }

    //传回点单优惠券界面所需要的优惠券coupons
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning with no data clears any earlier coupon choice. With data, backCoupons changes
        // only for request code 10 and result code 20; otherwise it keeps its previous value.
        if (data == null) {
            backCoupons = "";
        } else {
            Bundle bundle = data.getExtras();
            if (requestCode == 10 && resultCode == 20) {
                //从优惠券界面传回来的数据
                backCoupons = bundle.getString("driveCoupons");
            }
        }
        Log.i("test", "选择优惠券返回计费页面的卷coupons=====" + backCoupons);
    }

    //重写返回键
    @Override
    public void onBackPressed() {
        // A new Intent with action "finish" carries "park" or "car_park" according to the button
        // label. If the label matches neither, no "msg" extra is added. super.onBackPressed is not
        // called, so leaving happens only by starting MainActivity.
        Intent intent = new Intent();
        intent.setAction("finish");
        String pay = this.pay.getText().toString();
        if ("立即支付".equals(pay)) {
            intent.putExtra("msg", "park");
        } else if ("与租车一起支付".equals(pay)) {
            //给首页发广播
            intent.putExtra("msg", "car_park");
        }
        sendBroadcast(intent);
        startActivity(new Intent(this, MainActivity.class));
    }

    //当页面重启的时候 重新刷新计费信息
    @Override
    protected void onRestart() {
        super.onRestart();
        String url = URLs.BASE + "app/parkOrderInfo";
        // The progress dialog is dismissed by onSuccess or onFailure when the posted reload
        // answers.
        showProgress();
        // Whenever the activity returns to the foreground, the details are reloaded with the
        // current backCoupons. Posted, because a coupon result reaches onActivityResult after
        // onRestart.
        show.post(() -> parkOrderPresenter.loadingData(url, custName, orderId, parkNo, backCoupons, "1"));
    }
}
