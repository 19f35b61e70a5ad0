/*
 * Shows the live state of one charging session and lets the user refresh it or stop it. init picks
 * the session key, from App.appKey or else the launch extra, and requests the
 * "app/appChargeConnectStatus" endpoint with request code "0". The refresh icon repeats that
 * request with code "1" and spins until a reply arrives. The stop button posts to "appChargeOver"
 * with code "2". onSuccess and onFailure branch on these codes: a code "2" success forwards the
 * order to ChonDianFeiYongActivity, and any other success fills the screen through
 * showChonDianDetail.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.bean.ChonDianLianJieInfo;
import com.elbenex.chargingtrolley.bean.ChonDianLianJieInfo.ChargeStatusInfoBean;
import com.elbenex.chargingtrolley.bean.StopChargeInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ChonDianZhongPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.StopChargePresenter;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChonDianZhongActivity extends BaseActivity implements View.OnClickListener,OnCodelistener{
    private TextView start_time,price_dian,price_fuwu,dianliang,money;
    /**
     * custName is the phone number stored under "UserPhone"; it and egCode are sent with every
     * request this screen makes.
     */
    private String custName,egCode;
    private Button stop;
    private Animation operatingAnim;
    private ChonDianZhongPresenter presenter;
    private StopChargePresenter stopChargePresenter;
    /**
     * The launching intent is kept so a successful stop can retarget it, with its original extras
     * still attached, to the next screen.
     */
    private Intent intent;
    private ImageView iv_back,iv_right,rl_bg;
    /**
     * The status endpoint is built once in init and reused by the refresh button.
     */
    private String url;
    /**
     * ll_defaut is a placeholder shown until the first successful status reply, and tapping it
     * retries the load; show holds the real data.
     */
    private LinearLayout ll_defaut,show;


    @Override
    public int inflateContentView() {
        return R.layout.activity_chon_dian_zhong;
    }

    @Override
    public void findViews() {
        iv_back= (ImageView) findViewById(R.id.back);
        iv_right=findViewById(R.id.iv_right);
        start_time=findViewById(R.id.start_time);
        price_dian=findViewById(R.id.price_dian);
        price_fuwu=findViewById(R.id.price_fuwu);
        dianliang=findViewById(R.id.dianliang);
        money=findViewById(R.id.money);
        stop=findViewById(R.id.stop);
        rl_bg=findViewById(R.id.rl_bg);
        ll_defaut=findViewById(R.id.ll_default);
        show=findViewById(R.id.show);
    }

    @Override
    public void init() {

        custName = SpUtil.getString(this, "UserPhone");
        intent = getIntent();
        String egCodeFi = intent.getStringExtra("egCode");

        // A non-null App.appKey wins over the intent extra. ChonDianZuangDetailMsg sets it to the
        // gun's egCode just before opening this screen.
        App.getInstance();
        if (App.appKey == null) {
            egCode = egCodeFi;
        } else {
            egCode = App.appKey;
        }


        presenter = new ChonDianZhongPresenter(this);
        stopChargePresenter = new StopChargePresenter(this);

        // The progress dialog is dismissed in onSuccess for codes "0" and "1", or in onFailure.
        showProgress();
        url = URLs.BASE + "app/appChargeConnectStatus";
        // Code "0" marks the initial load, so onSuccess only dismisses progress and does not touch
        // the refresh animation.
        presenter.loadingData(url, custName, egCode, "0");

    }

    @Override
    public void addListeners() {
        iv_back.setOnClickListener(this);
        stop.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
    }

    /**
     * 停止动画
     */
    private void stopIvRightAnima() {
        // Only code "1" replies reach this, because only the refresh button starts the rotation.
        iv_right.clearAnimation();
    }

    /**
     * 开始动画
     */
    private void startIvRightAnima() {
        // The animation is reloaded on each refresh and stored in operatingAnim so onDestroy can
        // cancel it. The linear interpolator keeps the rotation speed constant.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_charging);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_right.startAnimation(operatingAnim);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.iv_right:
                //刷新当前订单的充电状态接口
                startIvRightAnima();
                showProgress();
                presenter.loadingData(url, custName, egCode, "1");
                iv_right.setClickable(false);
                break;

            case R.id.stop:
                //停止充电的接口
                String  stopUrl = URLs.BASE + "/app/appChargeOver";
                // No progress dialog is shown for a stop request, and the code "2" branch of
                // onSuccess dismisses none.
                stopChargePresenter.loadingData(stopUrl, custName, egCode, "2");
                break;
            case R.id.ll_default:
                showProgress();
                // Tapping the placeholder repeats the initial load exactly, code "0" included.
                url = URLs.BASE + "app/appChargeConnectStatus";
                presenter.loadingData(url, custName, egCode, "0");
                break;


        }
    }

    @Override
    public void onSuccess(String s, String code) {

        // The icon is re-enabled for every reply code, not only for refreshes.
        iv_right.setClickable(true);
        Log.i("test", "充电中接口请求成功返回=" + "code="+code + "---s=" + s);
        if ("2".equals(code)){
            StopChargeInfo stopChargeInfo = new Gson().fromJson(s, StopChargeInfo.class);
            String statusStop = stopChargeInfo.getStatus();
            String msgStop = stopChargeInfo.getMsg();
            String orderId = stopChargeInfo.getOrderId();
            // This local egCode shadows the field, so the next screen gets the value from the stop
            // reply.
            String egCode =stopChargeInfo.getEgCode();
            if ("success".equals(statusStop)) {
                // The same intent object is retargeted, and App.userToken is set to the order id
                // before the fee screen starts.
                intent.setClass(this, ChonDianFeiYongActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("egCode",egCode);
                App.getInstance();
                App.userToken=orderId;
                startActivity(intent);
            }else {
                showToast(msgStop);
            }
        }else {
            // A code other than "0" or "1" falls through without dismissing progress but is still
            // parsed as a status reply.
            if("0".equals(code)) {
                dismissProgress();
            }else if ("1".equals(code)){
                stopIvRightAnima();
                dismissProgress();
            }
            ChonDianLianJieInfo chonDianLianJieInfo = new Gson().fromJson(s, ChonDianLianJieInfo.class);
            String status = chonDianLianJieInfo.getStatus();
            String msg = chonDianLianJieInfo.getMsg();
            ChargeStatusInfoBean chargeStatusInfo = chonDianLianJieInfo.getChargeStatusInfo();

            // On failure the placeholder stays visible, unless an earlier reply already hid it, so
            // the user can tap it to retry.
            if ("success".equals(status)) {
                ll_defaut.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                showChonDianDetail(chargeStatusInfo);
            } else {
                showToast(msg);
            }
        }

    }

    @Override
    public void onFailure(String s, String code) {
        dismissProgress();
        iv_right.setClickable(true);
        Log.i("test", "充电中接口请求失败返回=" + "code="+code + "---s=" + s);
        // Only a refresh request left the icon rotating.
        if ("1".equals(code)){
            stopIvRightAnima();
        }
        showToast("网络请求失败，请检查网络");

    }


    /**
     * 给界面的文本赋值
     *
     * @param chargeStatusInfo 数据类
     */
    private void showChonDianDetail(ChargeStatusInfoBean chargeStatusInfo) {
        String startTime = chargeStatusInfo.getStartTime();
        // When the reply has no start time, the device's current time is shown instead, as
        // four-digit year, month and day joined by dots, then 24-hour time.
        if (startTime!=null){
            startTime=Tools.getChonDianStartTime(startTime);
            start_time.setText(startTime);
        }else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            start_time.setText(format);
        }
        String chargeFee = chargeStatusInfo.getChargeFee();//充电费用
        chargeStatusInfo.getChargeStatus();
        String currentEnergy = chargeStatusInfo.getCurrentEnergy();//当前电量
        String initEnergy = chargeStatusInfo.getInitEnergy();
        String chargePrice = chargeStatusInfo.getChargePrice();//电费单价
        String servicePrice = chargeStatusInfo.getServicePrice();//服务费单价
        price_fuwu.setText(servicePrice);
        price_dian.setText(chargePrice);
        dianliang.setText(initEnergy);
        money.setText(chargeFee);
        // currentEnergy may carry decimals, as in "55.5". The bands are below 60, 60–79, 80–99
        // and exactly 100. A missing value or one above 100 leaves the image unchanged.
        if (currentEnergy == null) {
            return;
        }
        // Example: "85" parses to 85.0, fails the first two tests, and passes 85 > 79 && 85 < 100,
        // so battery_high is shown.
        double electric = Double.parseDouble(currentEnergy);
        if (electric < 60) {
            rl_bg.setImageResource(R.mipmap.battery_low);
        } else if (electric > 59 && electric < 80) {
            rl_bg.setImageResource(R.mipmap.battery_mid);
        } else if (electric > 79 && electric < 100) {
            rl_bg.setImageResource(R.mipmap.battery_high);
        } else if (electric == 100) {
            rl_bg.setImageResource(R.mipmap.battery_full);
        }
    }




    @Override
    public void onBackPressed() {
        //发送关闭广播并回到主界面
        Intent intent=new Intent();
        intent.setAction("finish");
        intent.putExtra("msg","egCode");
        sendBroadcast(intent);

        Intent intent1 = new Intent(ChonDianZhongActivity.this, MainActivity.class);
        startActivity(intent1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // operatingAnim stays null unless the refresh icon was tapped at least once.
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
    }
}
