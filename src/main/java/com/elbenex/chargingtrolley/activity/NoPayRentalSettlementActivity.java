/*
 * Shows the cost breakdown of a rental order that has not been paid yet. On start it reads the
 * saved phone number and the "orderId" extra, then posts both to the car-return endpoint. The
 * success callback parses the JSON reply with Gson and fills the car, trip, energy, total and
 * coupon text views from it. A progress dialog is shown before the request and dismissed from each
 * callback.
 */
package com.elbenex.chargingtrolley.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 待付款租车计费页面
 */
public class NoPayRentalSettlementActivity extends BaseActivity implements View.OnClickListener {

    private String custName;
    private ImageView car_pic;
    private LinearLayout car_youhui;
    TextView car_chepai, car_name, car_type, use_time, use_time_up, dianliang, use_dis, use_car_money, use_electricity, electricity_use_price, electricity_money, money, text_car_juan;
    private TextView juan_type_num, electricity_juan;
    private Button pay;
    private String carNo;
    private TextView text_house_juan;
    private String orderId;

    @Override
    public int inflateContentView() {
        return R.layout.activity_no_pay_shi_car_settlement;
    }

    @Override
    public void findViews() {
        car_pic = (ImageView) findViewById(R.id.car_pic);
        car_name = (TextView) findViewById(R.id.text_car_name);
        car_chepai = (TextView) findViewById(R.id.text_car_chepai);
        car_type = (TextView) findViewById(R.id.text_car_type);
        use_time = (TextView) findViewById(R.id.text_car_use_time);
        use_dis = (TextView) findViewById(R.id.text_car_use_dis);
        dianliang = (TextView) findViewById(R.id.text_car_dianliang);
        use_time_up = (TextView) findViewById(R.id.text_car_use_time_up);
        use_car_money = (TextView) findViewById(R.id.text_use_car_money);
        text_car_juan = (TextView) findViewById(R.id.text_car_juan);
        use_electricity = (TextView) findViewById(R.id.text_car_dianliang_cost);
        electricity_use_price = (TextView) findViewById(R.id.text_car_dianliang_up);
        electricity_money = (TextView) findViewById(R.id.text_use_electricity_money);
        electricity_juan = (TextView) findViewById(R.id.text_electricity_juan);
        money = (TextView) findViewById(R.id.text_money);
        pay = (Button) findViewById(R.id.pay);
        car_youhui = (LinearLayout) findViewById(R.id.car_youhui);
    }

    @Override
    public void init() {
        setTitleText("租车费用结算");
        // The phone number saved under the "UserPhone" key is sent to the server as the "custName"
        // parameter.
        custName = SpUtil.getString(this, "UserPhone");
        orderId = getIntent().getStringExtra("orderId");
        // Must run after custName and orderId are assigned, because getMessage reads both fields
        // when it builds the request parameters.
        getMessage();
    }

    @Override
    public void addListeners() {
        pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getMessage() {
        String url = URLs.BASE + "app/appCarReturn";
        Map<String, String> params = new HashMap<String, String>();
        params.put("custName", custName);
        params.put("orderId", orderId);
        // The dialog is dismissed in onSuccess, onError and onCancelled, and again in onFinished,
        // so it closes on every outcome.
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("test", "计费页面数据=" + result);
                dismissProgress();
                Gson gson = new Gson();
                // Views are filled only when the status is exactly "success". Any other status
                // leaves the page empty and shows no message.
                CarRetalementInfo info = gson.fromJson(result, CarRetalementInfo.class);
                String status = info.getStatus();
                if ("success".equals(status)) {
                    // A success reply must carry the car, travel and energy objects and the coupon
                    // object, because each is dereferenced without a null check.
                    CarRetalementInfo.CarInfoBean carInfo = info.getCarInfo();
                    CarRetalementInfo.TravelInfoBean travelInfo = info.getTravelInfo();
                    CarRetalementInfo.EnergyInfoBean energyInfo = info.getEnergyInfo();
                    //车辆信息
                    car_name.setText(carInfo.getName());
                    // Box type and seat count are joined with no separator, then the transmission
                    // type follows a slash. For example, "A", "5" and "B" give "A5 / B".
                    car_type.setText(carInfo.getBoxType() + carInfo.getSeatNum() + " / " + carInfo.getTransmissionType());
                    car_chepai.setText(carInfo.getPlateNo());
                    //使用详情
                    use_time.setText(travelInfo.getDriveTime());
                    use_dis.setText(travelInfo.getDriveDistance());
                    dianliang.setText(carInfo.getInitEnergy());
                    use_time_up.setText(travelInfo.getDriveTime());
                    use_car_money.setText(travelInfo.getDriveFee());
                    use_electricity.setText(energyInfo.getUsedEnergy());
                    electricity_use_price.setText(energyInfo.getEnergyFee());
                    electricity_money.setText(energyInfo.getUsedEnergyFee());
                    money.setText(info.getActualFee());
                    //优惠券信息
                    CarRetalementInfo.CouponBean coupon = info.getCoupon();
                    String availableCoupon = coupon.getAvailableCoupon();//可用的优惠券个数
                    String discountMoney = coupon.getDiscountMoney();//减免费用
                    String discountTime = coupon.getDiscountTime();//减免时长
                    // The four branches cover every empty/non-empty pair. The coupon count is
                    // always the first line, followed by the discount money and then the discount
                    // time, each on its own line when non-empty. For example, count "2", money
                    // "10" and time "" give "2\n10". Both fields must be non-null, because equals
                    // is called on them.
                    if (discountMoney.equals("") && discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon);
                    } else if (!discountMoney.equals("") && discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon + "\n" + discountMoney);
                    } else if (discountMoney.equals("") && !discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon + "\n" + discountTime);
                    } else if (!discountMoney.equals("") && !discountTime.equals("")) {
                        text_car_juan.setText(availableCoupon + "\n" + discountMoney + "\n" + discountTime);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                showToast("网络请求失败，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }
}
