/*
 * Shows the fee settlement for a charging order and lets the user confirm payment, either for the
 * charge alone or together with a car rental. init loads the order details with request code "1".
 * onSuccess routes each reply by its code: "1" fills the screen through showViewDetail, "2"
 * handles the charge-only confirm, and "3" handles the combined confirm. The pay button text,
 * which showViewDetail sets, decides which confirm request onClick sends and which message
 * onBackPressed broadcasts. A coupon chosen on the coupon screen comes back through
 * onActivityResult into backCoupons, which the confirm requests and the onRestart reload then
 * send.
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
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.bean.ChonDianFeiYongJieSuanInfo;
import com.elbenex.chargingtrolley.bean.OrderConfirmInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.CarAndDianOrParOrderkPersenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChargeOrderConfirmPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChargeOrderInfoPresenter;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;

public class ChonDianFeiYongActivity extends BaseActivity implements View.OnClickListener,OnCodelistener{

    private ImageView iv_back_operate;
    private LinearLayout show;
    private LinearLayout ll_defaut;
    private CarAndDianOrParOrderkPersenter carAndDianOrParOrderkPersenter;

    @Override
    public int inflateContentView() {
        return R.layout.activity_chargingfee;
    }
    TextView fuwu_money,fastornor,money_dian,money_fuwu,address,type,name,num;
    TextView time,dianliang,chondian_money,money,text_dian_juan;
    private LinearLayout dian_youhui;
    private Button pay;
    private ImageView icon,image;
    private ChargeOrderInfoPresenter chargeOrderInfoPresenter;
    private ChargeOrderConfirmPresenter chargeOrderConfirmPresenter;
    TextView tv_pay_car ;
    @Override
    public void findViews() {
        icon= (ImageView) findViewById(R.id.chondianfeiyong_imageview2);
        image= (ImageView) findViewById(R.id.iv_image);
        type= (TextView) findViewById(R.id.chondianfeiyong_name);
        num= (TextView) findViewById(R.id.chondianfeiyong_number);
        name= (TextView) findViewById(R.id.chondianfeiyong_chargename);
        time= (TextView) findViewById(R.id.chondian_time);
        fastornor= (TextView) findViewById(R.id.chondian_fastornor);
        money_dian= (TextView) findViewById(R.id.chondian_xiadn);
        money_fuwu= (TextView) findViewById(R.id.chondian_fuwufei);
        address= (TextView) findViewById(R.id.chargingfee_address);
        dianliang= (TextView) findViewById(R.id.chargingfee_dianliang);
        chondian_money= (TextView) findViewById(R.id.chondian_money);
        fuwu_money= (TextView) findViewById(R.id.fuwu_money);
        text_dian_juan= (TextView) findViewById(R.id.text_dian_juan);
        tv_pay_car= (TextView) findViewById(R.id.tv_pay_car);
        money= (TextView) findViewById(R.id.money);
        dian_youhui= (LinearLayout) findViewById(R.id.dian_youhui);
        pay= (Button) findViewById(R.id.pay);
        iv_back_operate= (ImageView) findViewById(R.id.iv_back_operate);
        ll_defaut= (LinearLayout) findViewById(R.id.ll_default_shuaxin);
        show= (LinearLayout) findViewById(R.id.show);
    }

    @Override
    public void init() {
        setTitleText("充电费用");
        // The launching intent is kept in a field and later reused with setClass to start the
        // coupon, payment and success screens, so its original extras travel with each of them.
        intent = getIntent();
        App.getInstance();
        // orderId comes from App.userToken when that static is set, and otherwise from the
        // "orderId" extra; egCode follows the same pattern with App.appKey and the "egCode" extra.
        if (App.userToken==null){
            orderId = intent.getStringExtra("orderId");
        }else{
            App.getInstance();
            orderId=App.userToken;
        }
        App.getInstance();
        if (App.appKey==null){
            egCode = intent.getStringExtra("egCode");
        }else{
            App.getInstance();
            egCode=App.appKey;
        }
        custName = SpUtil.getString(this,"UserPhone");
        chargeOrderInfoPresenter = new ChargeOrderInfoPresenter(this);
        chargeOrderConfirmPresenter = new ChargeOrderConfirmPresenter(this);
        String CHARGEORDERINFO = URLs.BASE + "app/chargeOrderInfo";
        showProgress();
        // Request code "1" tags this as the order-info load, and onSuccess routes that reply to
        // showViewDetail; the progress shown just before is dismissed in both onSuccess and
        // onFailure.
        chargeOrderInfoPresenter.loadingData(CHARGEORDERINFO,custName,egCode,coupons,orderId,"1");
        // Only used from onClick once the pay button shows the rent-together text.
        carAndDianOrParOrderkPersenter = new CarAndDianOrParOrderkPersenter(this);
    }

    @Override
    public void addListeners() {
        dian_youhui.setOnClickListener(this);
        pay.setOnClickListener(this);
        iv_back_operate.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
    }

    /**
     * Coupon selection returned by the coupon screen; it stays null until onActivityResult runs,
     * and both confirm requests and the onRestart reload send it.
     */
    String backCoupons;
    private String egCode;
    private String coupons;
    private String orderId;
    private Intent intent;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dian_youhui:
                // couponIds is set only when an order-info reply carried coupon info, so it can be
                // null here.
                intent.putExtra("type", "electric");
                intent.putExtra("orderId", orderId);
                intent.putExtra("egCode", egCode);
                intent.putStringArrayListExtra("driveCouponId", couponIds);
                intent.setClass(this, DianOrParingCouponActivity.class);
                // Request code 10 is matched in onActivityResult together with result code 20.
                startActivityForResult(intent, 10);
                break;
            case R.id.pay:
                String pay_text = pay.getText().toString();
                // The button text picks the request: the charge-only confirm with code "2", or the
                // combined rent-and-charge confirm with code "3", which sends orderChildId instead
                // of orderId.
                if ("立即支付".equals(pay_text)){
                    String CHARGEORDERCONFIRM = URLs.BASE + "app/chargeOrderConfirm";
                    showProgress();
                    chargeOrderConfirmPresenter.loadingData(CHARGEORDERCONFIRM,custName,backCoupons,orderId,"2");
                    // Disabled so a second confirm can't be sent while this one is pending;
                    // onSuccess and onFailure for code "2" enable it again, and the code "3" path
                    // never disables it.
                    pay.setEnabled(false);
                }else if ("与租车一起支付".equals(pay_text)){
                    String CHARGEORDERCONFIRM = URLs.BASE + "app/rentOrderConfirm";
                    showProgress();
                    carAndDianOrParOrderkPersenter.loadingData(CHARGEORDERCONFIRM,custName,orderChildId,backCoupons,"3");
                }
                break;
            case R.id.iv_back_operate:
                onBackPressed();
                break;

            // Tapping the default placeholder repeats the same order-info load that init sends.
            case R.id.ll_default_shuaxin:
                String url = URLs.BASE + "app/chargeOrderInfo";
                showProgress();
                chargeOrderInfoPresenter.loadingData(url,custName,egCode,coupons,orderId,"1");
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling: it broadcasts a "finish" action whose msg extra
        // names the payment mode on screen, then opens MainActivity. If the button shows neither
        // text yet, for example before the first reply, the intent carries no msg extra.
        Intent intent1 = new Intent();
        intent1.setAction("finish");
        String pay_text = pay.getText().toString();
        if ("立即支付".equals(pay_text)){
            intent1.putExtra("msg","electric");
        }else if ("与租车一起支付".equals(pay_text)){
            intent1.putExtra("msg","carAndelectric");
        }
        sendBroadcast(intent1);//发送了广播
        startActivity(new Intent(this,MainActivity.class));
    }


    @Override
    public void onSuccess(String s, String code) {
        dismissProgress();
        if ("1".equals(code)){
            Log.i("test", "充电费用结算请求成功返回=code="+code+"--s="+s);
            Gson gson = new Gson();
            ChonDianFeiYongJieSuanInfo chonDianFeiYongInfo = gson.fromJson(s, ChonDianFeiYongJieSuanInfo.class);
            String status = chonDianFeiYongInfo.getStatus();
            String msg = chonDianFeiYongInfo.getMsg();
            if ("success".equals(status)) {
                ll_defaut.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                // The combined rent-and-charge confirm sends this orderChildId.
                orderChildId = chonDianFeiYongInfo.getOrderChildId();
                showViewDetail(chonDianFeiYongInfo);
            }else {
                showToast(msg);
            }
        }else if ("2".equals(code)){
            pay.setEnabled(true);
            Gson gson = new Gson();
            OrderConfirmInfo orderConfirmInfo = gson.fromJson(s, OrderConfirmInfo.class);
            String status = orderConfirmInfo.getStatus();
            // This local orderId, taken from the confirm reply, shadows the field and is what the
            // payment screen receives.
            String orderId = orderConfirmInfo.getOrderId();
            String retCode = orderConfirmInfo.getRetCode();
            String msg = orderConfirmInfo.getMsg();
            if ("success".equals(status)){
                // retCode 100001 opens the payment-method choice with type "10006", and 100000
                // goes straight to the success screen; on any other retCode the only effect is the
                // re-enabled button.
                if ("100001".equals(retCode)){
                    intent.setClass(this,ChoosePayMethodActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("type","10006");
                    intent.putExtra("money",actualFee);
                    startActivity(intent);
                }else if ("100000".equals(retCode)){
                    intent.setClass(this,RechargeSuccessActivity.class);
                    intent.putExtra("types","3");//充电费用结算界面过去的结算跳转
                    intent.putExtra("money",actualFee);
                    startActivity(intent);
                }
            }else {
                showToast(msg);
            }
        }else if ("3".equals(code)){
            Log.i("test", "跟租车一起结算请求成功返回=code="+code+"--s="+s);
            OrderConfirmInfo orderConfirmInfo = new Gson().fromJson(s, OrderConfirmInfo.class);
            String status = orderConfirmInfo.getStatus();
            String msg = orderConfirmInfo.getMsg();
            if ("success".equals(status)) {
                // A successful combined confirm reuses onBackPressed, so the broadcast carries
                // "carAndelectric" and MainActivity opens.
                onBackPressed();
            }else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onFailure(String s, String code) {
        dismissProgress();
        showToast("网络连接错误，请检查网络");
        // Only the charge-only confirm disabled the button, so only code "2" enables it again.
        if ("2".equals(code)){
            pay.setEnabled(true);
        }
        Log.i("test", "充电费用结算请求失败返回=code="+code+"--s="+s);
    }

    private String actualFee;
    private String custName;
    private String orderChildId;
    ArrayList<String> couponIds;
    //回调 优惠卷界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result data, backCoupons becomes an empty string. With data but a request code
        // other than 10 or a result code other than 20, backCoupons keeps its previous value.
        Bundle extras;
        if (data != null){
            extras = data.getExtras();
            if (requestCode == 10 && resultCode == 20) {
                //得到从选择优惠卷界面返回的数据
                backCoupons = extras.getString("driveCoupons");
            }
        }else {
            backCoupons = "";
        }

        Log.i("test", "选择优惠卷返回计费页面的卷coupons====="+backCoupons);
    }

    private void showViewDetail(ChonDianFeiYongJieSuanInfo chonDianFeiYongInfo) {
        ChonDianFeiYongJieSuanInfo.CouponInfoBean couponInfo = chonDianFeiYongInfo.getCouponInfo();
        ChonDianFeiYongJieSuanInfo.ElectricInfoBean electricInfo = chonDianFeiYongInfo.getElectricInfo();
        ChonDianFeiYongJieSuanInfo.OrderInfoBean orderInfo = chonDianFeiYongInfo.getOrderInfo();
        ChonDianFeiYongJieSuanInfo.CarInfoBean carInfo = chonDianFeiYongInfo.getCarInfo();
        String chargeType = electricInfo.getChargeType();
        String gunName = electricInfo.getGunName();
        // Only "quick" and "normal" change the icon and label; any other chargeType leaves the
        // layout's defaults.
        if ("quick".equals(chargeType)){
            icon.setImageResource(R.drawable.quickmachine);//快充电桩
            fastornor.setText("快速充电桩");
        }else if ("normal".equals(chargeType)){
            icon.setImageResource(R.drawable.normal);
            fastornor.setText("匀速充电桩");
        }
        // An empty gunName hides the gun image and name with INVISIBLE, which still keeps their
        // space in the layout.
        if ("".equals(gunName)){
            image.setVisibility(View.INVISIBLE);
            type.setVisibility(View.INVISIBLE);
        }else {
            image.setVisibility(View.VISIBLE);
            type.setVisibility(View.VISIBLE);
            type.setText(gunName);
        }
        num.setText(electricInfo.getEpCode());
        name.setText(electricInfo.getOrgName());
        money_dian.setText(electricInfo.getChargePrice());
        money_fuwu.setText(electricInfo.getServicePrice());
        address.setText(electricInfo.getAddress());
        time.setText(orderInfo.getChargeTime());
        dianliang.setText(orderInfo.getCumulativeEnergy());
        chondian_money.setText(orderInfo.getChargeFee());
        fuwu_money.setText(orderInfo.getServiceFee());
        //充电优惠卷可用张数
        if (couponInfo != null) {
            dian_youhui.setVisibility(View.VISIBLE);
            String availableCoupon = couponInfo.getAvailableCoupon();
            couponIds = couponInfo.getChargeCouponId();
            String discountMoney = couponInfo.getDiscountMoney();
            // The available-coupon count shows alone when discountMoney is empty; otherwise the
            // count and the discount appear on two lines, so "2" and "5.00" become "2\n5.00".
            if (discountMoney.equals("")){
                text_dian_juan.setText(availableCoupon);
            }else if (!discountMoney.equals("")){
                text_dian_juan.setText(availableCoupon+"\n"+discountMoney);
            }
        }else{
            dian_youhui.setVisibility(View.GONE);
        }
        // actualFee is also the amount that onSuccess code "2" passes to the payment and success
        // screens.
        actualFee = chonDianFeiYongInfo.getActualFee();
        money.setText(actualFee);
        // Car info in the reply switches the pay button to combined rent-and-charge mode; onClick
        // and onBackPressed both read this text back.
        if (carInfo == null){
            tv_pay_car.setVisibility(View.GONE);
            pay.setText("立即支付");
        }else {
            tv_pay_car.setVisibility(View.VISIBLE);
            pay.setText("与租车一起支付");
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String url = URLs.BASE + "app/chargeOrderInfo";
        showProgress();
        // Reloads every time the screen comes back to the foreground, sending backCoupons as the
        // coupon argument. Posted, because a coupon result reaches onActivityResult after onRestart.
        show.post(() -> chargeOrderInfoPresenter.loadingData(url,custName,egCode,backCoupons,orderId,"1"));
    }
}
