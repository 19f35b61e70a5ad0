/*
 * Shows the rental fees for a car identified by the launch extras "custName" and "carNo", fetching
 * them from app/appCarReturn. The request carries two separate coupon strings, one for driving and
 * one for energy. Both coupon rows open CarCouponActivity1 for a result. Either result stores both
 * coupon strings, and onRestart refetches with operate "2" and those strings. The pay button opens
 * ChoosePayMethodActivity directly, with no confirm request and no extras.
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
import com.elbenex.chargingtrolley.bean.CarRetalementInfo.EnergyInfoBean;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo.TravelInfoBean;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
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
public class CarRentalSettlementActivity1 extends BaseActivity implements View.OnClickListener, OnRefreshListener2<ScrollView> {

    /**
     * "1" is the fetch from init. onRestart sets "2" before refetching with the stored coupon
     * strings.
     */
    String operate;//操作项  1 首次获取   2 返回后重新获取
    TextView car_name, car_chepai, car_type, use_time, use_dis, dianliang, use_time_up, use_car_money,
            use_electricity, electricity_use_price, electricity_money, money;
    /**
     * Holds the launch intent until a coupon row replaces it with the intent for the coupon
     * screen.
     */
    private Intent intent;
    private TextView juan_type_num, text_house_juan, text_car_juan, electricity_juan;
    private Button pay;
    PullToRefreshScrollView rfScrollView;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            rfScrollView.onRefreshComplete();
        }
    };
    private ArrayList<String> driveCouponId;//存放的驾驶券的id
    /**
     * Both stay null until a coupon result arrives, so the first fetch sends null for each.
     */
    String driveCoupons;//选择返回的用车优惠券
    String energyCoupons;//选择返回的电量优惠券
    private String custName;
    private ImageView car_pic;//车图片
    private LinearLayout car_youhui, dian_youhui;
    private String carNo;//车辆编号
    private String coupons;
    private ArrayList<String> energyCouponId;//存放的电量id

    @Override
    public int inflateContentView() {
        return R.layout.activity_car_rental_settlement1;
    }

    @Override
    public void findViews() {

        car_pic = (ImageView)findViewById(R.id.car_pic);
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
        money = (TextView) findViewById(R.id.money);
        pay = (Button) findViewById(R.id.btn_pay);
        car_youhui = (LinearLayout) findViewById(R.id.car_youhui);
        dian_youhui = (LinearLayout) findViewById(R.id.dian_youhui);
    }

    @Override
    public void init() {
        setTitleText("租车费用结算");
        intent = getIntent();
        // Both values go into every fetch, so they must be set before getMessage runs.
        custName = intent.getStringExtra("custName");
        carNo = intent.getStringExtra("carNo");
        operate = "1";
        // driveCoupons and energyCoupons are still null here.
        getMessage(operate, driveCoupons, energyCoupons);

    }

    @Override
    public void addListeners() {

        pay.setOnClickListener(this);
        car_youhui.setOnClickListener(this);
        dian_youhui.setOnClickListener(this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Only ends the refresh animation; no new fetch is made.
        handler.post(runnable);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Moves on without sending the order to the server and without passing custName,
                // carNo or coupons.
                startActivity(new Intent(this, ChoosePayMethodActivity.class));
                break;
            case R.id.car_youhui:
                // CarCouponActivity1 receives both id lists; request code 10 is for "rent" and 30
                // for "electric", matching result codes 20 and 40 below.
                intent = new Intent(CarRentalSettlementActivity1.this, CarCouponActivity1.class);
                intent.putExtra("carNo", carNo);
                intent.putExtra("type", "rent");
                intent.putStringArrayListExtra("driveCouponId",driveCouponId);
                intent.putStringArrayListExtra("energyCouponId", energyCouponId);
                startActivityForResult(intent, 10);
                break;
            // Sends the same two id lists as the car row, differing only in type "electric" and
            // request code 30.
            case R.id.dian_youhui:
                intent = new Intent(CarRentalSettlementActivity1.this, CarCouponActivity1.class);
                intent.putExtra("carNo", carNo);
                intent.putExtra("type", "electric");
                intent.putStringArrayListExtra("energyCouponId", energyCouponId);//传到电量优惠券
                intent.putStringArrayListExtra("driveCouponId", driveCouponId);
                startActivityForResult(intent, 30);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches read both extras, so a result from either coupon row replaces both
        // strings, possibly with null when a key is absent. Null data leaves both unchanged.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 10 && resultCode == 20) {//用车优惠券
                driveCoupons = bundle.getString("driveCoupons");
                energyCoupons = bundle.getString("energyCoupons");
            }
            if (requestCode == 30 && resultCode == 40) {//电量优惠券
                energyCoupons = bundle.getString("energyCoupons");
                driveCoupons = bundle.getString("driveCoupons");
            }

            // Shown for any non-null result, even when the codes match neither branch.
            showToast(driveCoupons + "--" + energyCoupons);
        }
    }

    /**
     * 获取预计费用数据
     */
    private void getMessage(String operate, String driveCoupons, String energyCoupons) {
        String base = URLs.BASE;
        String url = base + "app/appCarReturn";
        Map<String, String> params = new HashMap<>();
        params.put("custName", custName);
        params.put("carNo", carNo);
        params.put("driveCoupons", driveCoupons);
        params.put("energyCoupons", energyCoupons);
        params.put("operate", operate);
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("test", "计费页面数据=" + s);
                dismissProgress();
                // The body goes to Gson without a JSON check or an isFinishing check.
                Gson gson = new Gson();
                CarRetalementInfo info = gson.fromJson(s, CarRetalementInfo.class);
                String status = info.getStatus();
                if ("success".equals(status)) {
                    CarInfoBean car = info.getCarInfo();//车辆信息
                    TravelInfoBean travel = info.getTravelInfo();//行程信息
                    EnergyInfoBean energy = info.getEnergyInfo();//电能信息
                    car_name.setText(car.getName());//车辆名称
                    car_type.setText(car.getBoxType() + car.getSeatNum() + " / " + car.getTransmissionType());//车辆类型
                    car_chepai.setText(car.getPlateNo());//车牌号
                    use_time.setText(travel.getDriveTime());//用车时间
                    use_dis.setText(travel.getDriveDistance());//用车里程
                    dianliang.setText(car.getInitEnergy());//电量
                    use_time_up.setText(travel.getDriveTime());
                    use_car_money.setText(travel.getDriveFee());//用车费用
                    // The energy section here fills used energy, unit price and subtotal.
                    use_electricity.setText(energy.getUsedEnergy());//电能度数
                    electricity_use_price.setText(energy.getEnergyFee());//电能单价
                    electricity_money.setText(energy.getUsedEnergyFee());//电能费用小计
                    money.setText(info.getActualFee());//合计费用

                }


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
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
        // The posted fetch reads driveCoupons and energyCoupons when it runs, so it picks up
        // values that onActivityResult sets after onRestart.
        operate = "2";
        // Refetches on each return to this screen with the latest coupon picks. Posted, because a
        // coupon result reaches onActivityResult after onRestart.
        handler.post(() -> getMessage(operate, driveCoupons, energyCoupons));
    }
}
