/*
 * Shows the state of one parking session and lets the user drive its ground lock. init reads the
 * phone number saved under "UserPhone" and the parkNo and plateId extras, then asks
 * ParkingPresenter for the session status. Lock buttons go through ControlLockPrsenter with a
 * command code and a request code. Both presenters answer through onSuccess or onFailure, which
 * branch on that request code: "1" status, "2" leave, "3" to "5" lock commands, "6" end-parking
 * check. Ending parking takes two calls in order: the lock check, then the leave request.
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
import com.elbenex.chargingtrolley.bean.ControlLockInfo;
import com.elbenex.chargingtrolley.bean.OutParkInfo;
import com.elbenex.chargingtrolley.bean.ParkingInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ControlLockPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.ParkingPresenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParkingActivity extends BaseActivity implements View.OnClickListener,OnCodelistener{


    private ImageView iv_right,iv_back;
    private Button stop,find,start,end;
    private LinearLayout ll_defaut;
    private TextView money;
    /**
     * Loaded again each time a tap refresh starts and used only to spin iv_right while that
     * request runs.
     */
    private Animation operatingAnim;
    /**
     * Endpoint passed to ParkingPresenter and shared between calls: the stop click sets it to the
     * leave endpoint, which the code "6" reply later posts to, and the refresh clicks set it back
     * to the status endpoint.
     */
    private String url;
    private  String custName;
    private String parkNo;
    private ParkingPresenter parkingPresenter;
    private TextView start_time,price_house,price_day;
    private TextView time;
    /**
     * Launching intent, kept so a successful leave reply can reuse it, with its parkNo and plateId
     * extras, to open ParkOrderActivity.
     */
    private Intent intent;
    private ControlLockPrsenter mControlLockPrsenter;
    /**
     * Lock number from the last successful status reply; every lock command sends it, so it is
     * null until a code "1" reply has succeeded.
     */
    private  String mLockNo;
    private TextView teshu_price,teshu_time;
    private String mPlateId;

    @Override
    public int inflateContentView() {
        return R.layout.activity_parking;
    }

    @Override
    public void findViews() {
        iv_right=(ImageView) findViewById(R.id.iv_right);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        start_time=(TextView) findViewById(R.id.start_time);
        price_house=(TextView) findViewById(R.id.price_house);
        price_day=(TextView) findViewById(R.id.price_day);
        time=(TextView) findViewById(R.id.time);
        money=(TextView) findViewById(R.id.money);
        stop=(Button) findViewById(R.id.stop);
        find=(Button) findViewById(R.id.find);
        start=(Button) findViewById(R.id.start);
        end=(Button) findViewById(R.id.end);
        ll_defaut=(LinearLayout) findViewById(R.id.ll_defaut);
        show=(LinearLayout) findViewById(R.id.show);
        teshu_price=(TextView) findViewById(R.id.teshu_price);
        teshu_time=(TextView) findViewById(R.id.teshu_time);
    }

    @Override
    public void init() {
        custName = SpUtil.getString(ParkingActivity.this, "UserPhone");
        intent = getIntent();
        parkNo = intent.getStringExtra("parkNo");
        mPlateId = intent.getStringExtra("plateId");
        parkingPresenter = new ParkingPresenter(this);
        mControlLockPrsenter = new ControlLockPrsenter(this);
        url = URLs.BASE + "app/appParkingStatus";
        showProgress();
        // The trailing "1" is the request code that comes back in onSuccess and selects the status
        // branch.
        parkingPresenter.loadingData(url, custName, parkNo, "1");
    }

    private void stopIvRightAnima() {

        iv_right.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        parkingPresenter.detach();
        mControlLockPrsenter.detach();
    }

    private void startIvRightAnima() {
        operatingAnim= AnimationUtils.loadAnimation(ParkingActivity.this,
                R.anim.operating_anim);
        LinearInterpolator lir = new LinearInterpolator();
        // Linear interpolation keeps the spin at a constant speed instead of easing in and out on
        // each cycle.
        operatingAnim.setInterpolator(lir);
        iv_right.startAnimation(operatingAnim);
    }

    @Override
    public void addListeners() {
        iv_back.setOnClickListener(this);
        stop.setOnClickListener(this);
        find.setOnClickListener(this);
        start.setOnClickListener(this);
        end.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
    }
    /**
     * Content panel shown after a successful status load; ll_defaut is the fallback shown
     * otherwise, and tapping the fallback reloads the status.
     */
    LinearLayout show;
    @Override
    public void onSuccess(String s, String code) {
        Log.i("test", "==============" + code + "--s=" + s);
        // Only the icon's own refresh tap makes iv_right unclickable, so a non-clickable icon
        // means this reply ends that refresh and only the spin is cleared. Every other request
        // showed the progress dialog instead.
        if(!iv_right.isClickable()) {
            iv_right.setClickable(true);
            stopIvRightAnima();
        }else{
            dismissProgress();
        }
        if (JsonUtil.isJson(s)) {
            if ("1".equals(code)) {
                //********************************获取停车情况信息
                ParkingInfo parkinfo = new Gson().fromJson(s, ParkingInfo.class);
                String status = parkinfo.getStatus();
                String msg = parkinfo.getMsg();
                // On success the session panel replaces the fallback and the title bar is hidden;
                // any other status shows the fallback with a title and the server message.
                if ("success".equals(status)) {
                    ll_defaut.setVisibility(View.GONE);
                    show.setVisibility(View.VISIBLE);
                    setTitleGone();
                    ParkingInfo.ParkInfoBean data = parkinfo.getParkInfo();
                    mLockNo = data.getLockNo();
                    initData(data);
                } else {
                    ll_defaut.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    setTitleText("停车中");
                    showToast(msg);
                }
            } else if ("2".equals(code)) {
                dismissProgress();
                //**********************************启动地锁之后的结束停车
                stop.setEnabled(true);
                OutParkInfo outParkInfo = new Gson().fromJson(s, OutParkInfo.class);
                String status = outParkInfo.getStatus();
                String msg = outParkInfo.getMsg();
                if ("success".equals(status)) {
                    String orderId = outParkInfo.getOrderId();
                    String parkNo1 = outParkInfo.getParkNo();
                    App.getInstance().deviceId = orderId;
                    intent.setClass(ParkingActivity.this, ParkOrderActivity.class);
                    intent.putExtra("parkNo", parkNo1);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if ("fail".equals(status)) {
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }
            } else if ("3".equals(code)) {
                dismissProgress();
                //************************************开启地锁之后响铃
                find.setEnabled(true);
                ControlLockInfo controlLockInfo = new Gson().fromJson(s, ControlLockInfo.class);
                String msg = controlLockInfo.getMsg();
                String status = controlLockInfo.getCode();
                // Lock replies: code "1" shows the server message, "0" shows nothing and any other
                // code shows a generic retry message. For start and end, "2" also shows the server
                // message, so "2" on find gets the generic text.
                if ("1".equals(status)) {
                    showToastLong(msg);
                } else if (!"0".equals(status)) {
                    showToastLong("操作失败，请重试");
                }
            } else if ("4".equals(code)) {
                dismissProgress();
                //************************************开启地锁
                start.setEnabled(true);
                ControlLockInfo controlLockInfo = new Gson().fromJson(s, ControlLockInfo.class);
                String msg = controlLockInfo.getMsg();
                String status = controlLockInfo.getCode();
                if ("1".equals(status)) {
                    showToastLong(msg);
                } else if (!"0".equals(status)) {
                    if ("2".equals(status)) {
                        showToastLong(msg);
                    } else {
                        showToastLong("操作失败，请重试");
                    }
                }
            } else if ("5".equals(code)) {
                dismissProgress();
                //************************************关闭地锁
                end.setEnabled(true);
                ControlLockInfo controlLockInfo = new Gson().fromJson(s, ControlLockInfo.class);
                String msg = controlLockInfo.getMsg();
                String status = controlLockInfo.getCode();
                if ("1".equals(status)) {
                    showToastLong(msg);
                } else if (!"0".equals(status)) {
                    if ("2".equals(status)) {
                        showToastLong(msg);
                    } else {
                        showToastLong("操作失败，请重试");
                    }
                }
            } else if ("6".equals(code)) {
                //**********************************结束停车
                ControlLockInfo controlLockInfo = new Gson().fromJson(s, ControlLockInfo.class);
                String msg = controlLockInfo.getMsg();
                String status = controlLockInfo.getCode();
                String ts = controlLockInfo.getStatus();
                // End-parking check: "unlock" means the lock is still open, so stop is re-enabled
                // and the user is told to leave and close it first. "locked" keeps the progress
                // dialog up and sends the leave request, code "2", to the url set by the stop
                // click. Any other status shows the server message only for code "0".
                if ("unlock".equals(ts)) {
                    stop.setEnabled(true);
                    dismissProgress();
                    showToastLong("请先离开地锁并关闭地锁在去结束停车");
                } else if ("locked".equals(ts)) {
                    showProgress();
                    parkingPresenter.loadingData(url, custName, parkNo, "2");
                } else {
                    stop.setEnabled(true);
                    dismissProgress();
                    if ("0".equals(status)) {
                        showToastLong(msg);
                    } else {
                        showToastLong("操作失败，请重试");
                    }
                }
            }
        } else {
            // A reply that is not JSON: a failed status load shows the fallback panel, and every
            // control is made usable again before the error toast.
            if("1".equals(code)){
                stopIvRightAnima();
                ll_defaut.setVisibility(View.VISIBLE);
                show.setVisibility(View.GONE);
            }else if("2".equals(code)|"3".equals(code)|"4".equals(code)|"5".equals(code)|"5".equals(code)){
                dismissProgress();
            }
            iv_right.setClickable(true);
            end.setEnabled(true);
            find.setEnabled(true);
            start.setEnabled(true);
            stop.setEnabled(true);
            showToast("连接服务器失败，请重试");
        }
    }

    /**
     * Fills the session panel. An empty start time is replaced by the device's current time,
     * formatted as year.month.day hours:minutes:seconds.
     */
    private void initData(ParkingInfo.ParkInfoBean data) {
        String date = data.getStartTime();
        if(!"".equals(date)){
           String time=Tools.getChonDianStartTime(date);
           start_time.setText(time);
        }else{
            SimpleDateFormat sdf  = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            String str = sdf.format(new Date(System.currentTimeMillis()));
            start_time.setText(str);
        }
        // price_house gets the hourly price and price_day the park name, each as text sent by the
        // server.
        price_house.setText(data.getParkingPriceHour());
        price_day.setText(data.getParkName());
        time.setText(data.getParkTime());
        money.setText(data.getParkFee());
        teshu_price.setText(data.getOtherFee());//特殊费用
        teshu_time.setText(data.getOtherDate());//特殊时间
    }

    @Override
    public void onFailure(String s, String code) {
        Log.i("test","停车中请求失败返回码code="+code+"--s="+s);
        stop.setEnabled(true);
        end.setEnabled(true);
        find.setEnabled(true);
        start.setEnabled(true);
        iv_right.setClickable(true);
        dismissProgress();
        stopIvRightAnima();
        showToast("连接服务器失败，请重试");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_right:
                // The icon stays unclickable until a reply arrives. This blocks repeated refreshes
                // and tells onSuccess which indicator to clear.
                iv_right.setClickable(false);
                url=URLs.BASE + "app/appParkingStatus";
                startIvRightAnima();
                parkingPresenter.loadingData(url,custName,parkNo,"1");
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_defaut:
                url=URLs.BASE + "app/appParkingStatus";
                showProgress();
                parkingPresenter.loadingData(url,custName,parkNo,"1");
                break;
            case R.id.stop:
                // Each action button disables itself until its reply re-enables it. The lock
                // commands sent are "04" check before leaving, "03" find, "02" start and "01" end;
                // the last argument is the request code the reply carries back.
                stop.setEnabled(false);
                // This call does not use the url set here; the follow-up leave request in the code
                // "6" branch does.
                url=URLs.BASE + "app/appOutPark";
                showProgress();
                mControlLockPrsenter.loadingData(mLockNo, "04",parkNo, "6");
                break;
            case R.id.find:
                find.setEnabled(false);
                showProgress();
                mControlLockPrsenter.loadingData(mLockNo, "03",parkNo, "3");
                break;
            case R.id.start:
                start.setEnabled(false);
                showProgress();
                mControlLockPrsenter.loadingData(mLockNo,"02",parkNo,"4");
                break;
            case R.id.end:
                end.setEnabled(false);
                showProgress();
                mControlLockPrsenter.loadingData(mLockNo,"01",parkNo,"5");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends a "finish" broadcast tagged "parking" and opens MainActivity without calling
        // super, so this method does not finish the activity itself.
        Intent intent1=new Intent();
        intent1.setAction("finish");
        intent1.putExtra("msg", "parking");
        sendBroadcast(intent1);
        startActivity(new Intent(ParkingActivity.this,MainActivity.class));
    }
}
