/*
 * Shows the fee settlement for one rental order and takes it to confirmation. init loads the fees
 * from app/appCarReturn with operate "1" and fills the car, trip, energy and total views. It also
 * records the drive coupon ids the server returns in couponIds. Tapping the coupon row opens
 * CarCouponActivity for a result, which stores the chosen coupon string in backCoupons; onRestart
 * then switches operate to "2" and fetches again. The pay button joins couponIds into a
 * comma-separated string and posts it to app/orderConfirm, then routes on the returned retCode.
 * The shared intent field, operate and the coupon strings carry state between these steps.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo.CarInfoBean;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo.CouponBean;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo.EnergyInfoBean;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo.TravelInfoBean;
import com.elbenex.chargingtrolley.bean.OrderConfirmInfo;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import library.PullToRefreshBase;
import library.PullToRefreshScrollView;
import library.PullToRefreshBase.OnRefreshListener2;

import org.xutils.common.Callback;

/**
 * 租车费用结算
 */
public class CarRentalSettlementActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener2<ScrollView> {

    /**
     * Besides init and onRestart, the retry branch of onClick reads this value to decide which
     * coupon string to resend.
     */
    String operate;//操作项  1 首次获取   2 返回后重新获取
    TextView car_name, car_chepai, car_type, use_time, use_dis, dianliang, use_time_up, use_car_money,
            text_car_juan, electricity_money, money,
            perKmFee, distanceFee;
    /**
     * Holds the launch intent until the coupon row replaces it. Whichever instance it holds at
     * confirm time is reused for the next screen. Extras put on it earlier stay on it, and a
     * repeated key such as "type" is overwritten.
     */
    Intent intent;
    /**
     * Reused for every confirm, so sendMessageToServieGotoNext clears it first.
     */
    StringBuffer buf = new StringBuffer();//优惠券拼接小字符串
    private TextView juan_type_num, text_house_juan, use_electricity, electricity_use_price, electricity_juan;
    private Button pay;
    PullToRefreshScrollView rfScrollView;
    /**
     * Created with the activity on the main thread, so both the refresh-complete runnable and the
     * refetch posted from onRestart run there and may touch views.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            rfScrollView.onRefreshComplete();
        }
    };
    private String isNoPay;
    String orderId;//订单号
    /**
     * Replaced on each successful fee fetch by the server's driveCouponId list. It is then passed
     * to the coupon screen and joined into the confirm request.
     */
    ArrayList<String> couponIds;//优惠券的id，存放的驾驶券的id
    /**
     * Still null when init sends it on the first fetch. After a confirm it holds the joined id
     * string, or "" when there were no ids.
     */
    private String coupons;  //优惠券的id传给服务器的拼接字符串
    /**
     * Set only in onActivityResult: the "driveCoupons" extra on request 10 with result 20, or ""
     * when the result carries no data.
     */
    String backCoupons;//返回时候传过来的id
    private LinearLayout car_youhui, dian_youhui;
    String custName;
    private ImageView car_pic, iv_back_operate, car_juan_more;//车图片
    private ArrayList<String> energyCouponId;//存放的电量id
    /**
     * ll_defaut is the retry panel and show is the fee content. Each handled fetch result makes
     * one of them visible and hides the other.
     */
    LinearLayout ll_defaut, show;

    @Override
    public int inflateContentView() {
        return R.layout.activity_car_rental_settlement;
    }

    @Override
    public void findViews() {

        car_pic = (ImageView) findViewById(R.id.car_pic);
        car_name = (TextView) findViewById(R.id.car_name);
        car_chepai = (TextView) findViewById(R.id.car_chepai);
        car_type = (TextView) findViewById(R.id.car_type);
        use_time = (TextView) findViewById(R.id.use_time);
        use_dis = (TextView) findViewById(R.id.use_dis);
        dianliang = (TextView) findViewById(R.id.dianliang);
        use_time_up = (TextView) findViewById(R.id.use_time_up);
        use_car_money = (TextView) findViewById(R.id.use_car_money);
        text_car_juan = (TextView) findViewById(R.id.text_car_juan);
        use_electricity = (TextView) findViewById(R.id.use_electricity);
        electricity_use_price = (TextView) findViewById(R.id.electricity_use_price);
        electricity_money = (TextView) findViewById(R.id.electricity_money);
        electricity_juan = (TextView) findViewById(R.id.electricity_juan);
        perKmFee = (TextView) findViewById(R.id.perKmFee);
        distanceFee = (TextView) findViewById(R.id.distanceFee);
        money = (TextView) findViewById(R.id.money);
        pay = (Button) findViewById(R.id.btn_pay);
        car_youhui = (LinearLayout) findViewById(R.id.car_youhui);
        dian_youhui = (LinearLayout) findViewById(R.id.dian_youhui);
        iv_back_operate = (ImageView) findViewById(R.id.iv_back_operate);
        car_juan_more = (ImageView) findViewById(R.id.car_juan_more);
        ll_defaut = (LinearLayout) findViewById(R.id.ll_defaut);
        show = (LinearLayout) findViewById(R.id.show);
    }

    @Override
    public void init() {
        setTitleText("租车费用结算");

        // custName and orderId must be read before getMessage, because both go into its request
        // parameters.
        intent = getIntent();
        custName = SpUtil.getString(this, "UserPhone");//本地保存的手机号码
        orderId = intent.getStringExtra("orderId");
        isNoPay = intent.getStringExtra("isNoPay");

        operate = "1";

        getMessage(operate, coupons);

    }

    @Override
    public void addListeners() {

        pay.setOnClickListener(this);
        car_youhui.setOnClickListener(this);
        dian_youhui.setOnClickListener(this);
        iv_back_operate.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down only ends the refresh animation; it does not fetch again.
        handler.post(runnable);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay://向服务器发送请求
                sendMessageToServieGotoNext();
                break;
            case R.id.car_youhui: //跳转到用车优惠卷
                // Request code 10 pairs with result code 20 in onActivityResult; any other pair
                // leaves backCoupons unchanged.
                intent = new Intent(CarRentalSettlementActivity.this, CarCouponActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", "rent");
                intent.putStringArrayListExtra("driveCouponId", couponIds);
                startActivityForResult(intent, 10);
                break;
            case R.id.iv_back_operate:
                onBackPressed();
                break;
            // Retry reuses the current operate and the coupons that the matching fetch sent: the
            // coupon screen's selection once returned, otherwise coupons.
            case R.id.ll_defaut:
                showProgress();
                getMessage(operate, "2".equals(operate) ? backCoupons : coupons);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("finish");
        intent.putExtra("msg", "rent");
        sendBroadcast(intent);

        Intent intent3 = new Intent(this, MainActivity.class);
        startActivity(intent3);
    }

    /**
     * 向服务器发送请求
     */
    private void sendMessageToServieGotoNext() {
        // Without clearing, a second tap would append the ids again after the previous ones.
        buf.delete(0, buf.length());
        if (couponIds != null && couponIds.size() > 0) {
            for (String couponId : couponIds) {
                buf.append(couponId + ",");
            }

            String coupons_temp = buf.toString();
            // Drops the trailing comma: ids ["a", "b"] build "a,b," and become "a,b".
            coupons = coupons_temp.substring(0, coupons_temp.length() - 1);
        } else {
            // A null or empty list sends an empty coupons value rather than leaving the previous
            // string.
            coupons = "";
        }
        String base = URLs.BASE;
        String url = base + "app/orderConfirm";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("custName", custName);
        params.put("coupons", coupons);
        showProgress();
        Log.i("test", "订单确认=" + coupons);
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                // Stops a late response from starting screens or toasting after this activity has
                // begun finishing.
                if (isFinishing()) {
                    return;
                }
                Log.i("test", "订单确认服务器成功返回的消息=" + s.toString());
                // A non-JSON body keeps the user here with a toast; Gson is never reached.
                if (!JsonUtil.isJson(s)) {
                    showToast("连接服务器失败，请重试");
                    return;
                }
                Gson gson = new Gson();
                OrderConfirmInfo info = gson.fromJson(s, OrderConfirmInfo.class);

                String status = info.getStatus();
                String msg = info.getMsg();
                String retCode = info.getRetCode();
                if ("success".equals(status)) {
                    // "100000" goes straight to PaySuccessActivity, "100001" goes to
                    // ChoosePayMethodActivity with type "10005", and any other code only shows the
                    // server message. Both navigating branches finish this screen.
                    if ("100000".equals(retCode)) {
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("custName", custName);
                        intent.putExtra("type", "rent");
                        // setClass retargets the reused intent, so it may still carry the launch
                        // extras or the coupon-screen extras.
                        intent.setClass(CarRentalSettlementActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else if ("100001".equals(retCode)) {
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("custName", custName);
                        intent.putExtra("type", "10005");
                        intent.setClass(CarRentalSettlementActivity.this, ChoosePayMethodActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(msg);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissProgress();
                showToast("网络请求失败，请检查网络");
                Log.i("teet", "计费页面请求数据失败=" + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 10 && resultCode == 20) {
                backCoupons = bundle.getString("driveCoupons");
            }
        } else {
            backCoupons = "";
        }
        Log.i("test", "选择优惠卷返回计费页面的卷coupons=====" + backCoupons);
    }

    /**
     * 获取预计费用数据
     */
    private void getMessage(String operate, final String coupon) {
        String base = URLs.BASE;
        String url = base + "app/appCarReturn";
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("orderId", orderId);
        params.put("coupons", coupon);
        params.put("operate", operate);
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                if (isFinishing()) {
                    return;
                }

                Log.i("test", "计费页面数据=" + s);

                // Shows the retry panel so ll_defaut can resend the same fetch.
                if (!JsonUtil.isJson(s)) {
                    ll_defaut.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    showToast("连接服务器失败，请重试");
                    return;
                }

                Gson gson = new Gson();
                CarRetalementInfo info = gson.fromJson(s, CarRetalementInfo.class);
                String status = info.getStatus();
                String msg = info.getMsg();
                if ("success".equals(status)) {
                    ll_defaut.setVisibility(View.GONE);
                    show.setVisibility(View.VISIBLE);
                    CarInfoBean car = info.getCarInfo();//车辆信息
                    TravelInfoBean travel = info.getTravelInfo();//行程信息
                    EnergyInfoBean energy = info.getEnergyInfo();//电能信息
                    car_name.setText(car.getName());//车辆名称
                    // Concatenates without a separator before the seat count: for example box type
                    // "SUV", seats "5" and transmission "Auto" show as "SUV5 / Auto".
                    car_type.setText(car.getBoxType() + car.getSeatNum() + " / " + car.getTransmissionType());//车辆类型
                    car_chepai.setText(car.getPlateNo());//车牌号
                    use_time.setText(travel.getDriveTime());//用车时间
                    use_dis.setText(travel.getDriveDistance());//用车里程
                    dianliang.setText(car.getInitEnergy());//电量
                    use_time_up.setText(travel.getHourFee());//时长单价
                    use_car_money.setText(travel.getDriveFee());//用车费用
                    perKmFee.setText(travel.getPerKmFee());
                    distanceFee.setText(travel.getDistanceFee());
                    electricity_money.setText(energy.getUsedEnergyFee());//电能费用小计
                    money.setText(info.getActualFee());//合计费用

                    CouponBean couponBean = info.getCoupon();
                    String availableCoupon = couponBean.getAvailableCoupon();
                    String discountMoney = couponBean.getDiscountMoney();//抵免金额
                    String discountTime = couponBean.getDiscountTime();//抵免时间
                    // Gson builds List fields as ArrayList, so this cast holds for a deserialized
                    // bean. An ArrayList is needed for putStringArrayListExtra.
                    couponIds = (ArrayList<String>) couponBean.getDriveCouponId();

                    // The four branches cover every empty/non-empty combination of amount and
                    // time. Non-empty parts follow the available-coupon text, each on its own
                    // line. For example, amount "5" with an empty time gives the available text, a
                    // newline, then "5".
                    if (discountMoney.equals("") && discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon);
                    } else if (!discountMoney.equals("") && discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon + "\n" + discountMoney);
                    } else if (discountMoney.equals("") && !discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon + "\n" + discountTime);
                    } else if (!discountMoney.equals("") && !discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon + "\n" + discountMoney + "\n" + discountTime);
                    }


                } else {
                    // Any status other than "success" hides the content and shows the server
                    // message beside the retry panel.
                    ll_defaut.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    showToast(msg);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Unlike the other failure paths, a network error does not switch to the retry
                // panel.
                dismissProgress();
                showToast("网络请求失败，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException e) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set before posting, so the refetch and any later retry both use operate "2" with
        // backCoupons.
        operate = "2";
        // Runs on every return to this screen from any stopped state, sending the coupon screen's
        // string as it came back, possibly null. Posted, because a coupon result reaches
        // onActivityResult after onRestart.
        handler.post(() -> getMessage(operate, backCoupons));
    }
}
