/*
 * Lists the spaces of one car park and books the chosen space for the selected vehicle. init
 * passes the parkNo extra to getMessage, which loads the space list with request code "6". Tapping
 * a row opens a confirmation dialog, and confirming sends an enter-park request with code "8". The
 * plate is picked in PlateNumChooseActivity and returned through onActivityResult, and a
 * successful booking opens ParkingActivity with the space number and plate id.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.ParkPositionCallback;
import com.elbenex.chargingtrolley.adapter.ParkSpaceAdapter;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.bean.SigleParkInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.EnterParkPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.SigleParkDetailPresenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.List;

public class ParkingListActivity extends BaseActivity implements View.OnClickListener,OnCodelistener{

    private SigleParkDetailPresenter mSigleParkDetailPresenter;
    private String custName;
    private TextView mPlateNumber;
    private ImageView mRogo;
    private EnterParkPresenter enterParkPresenter;
    private String plateId;
    @Override
    public int inflateContentView() {
        return R.layout.activity_parking_list;
    }

    @Override
    public void findViews() {

        mPlateNumber = (TextView) findViewById(R.id.et_plate_number);
        mRogo = (ImageView) findViewById(R.id.rogo);

        listview = (ListView) findViewById(R.id.listview);
    }

    public void getMessage(String sigleParkNo){

        // Both presenters are created here, so getMessage must run before confirmAppointment can
        // use enterParkPresenter.
        mSigleParkDetailPresenter = new SigleParkDetailPresenter(this);
        enterParkPresenter = new EnterParkPresenter(this);
        final String url=URLs.BASE + "app/appParkDetail";
        showProgress();
        // "1" is passed through to the presenter; "6" is the request code that selects the list
        // branch in onSuccess.
        mSigleParkDetailPresenter.loadingData(url,sigleParkNo,"1","6");
    }


    @Override
    public void onSuccess(String s, String code) {
        dismissProgress();
        Log.i("test","停车位列表数据chengg--"+s);
        if(JsonUtil.isJson(s)) {
            if ("6".equals(code)) {
                final SigleParkInfo info = new Gson().fromJson(s, SigleParkInfo.class);
                String status = info.getStatus();
                String msg = info.getMsg();
                if ("success".equals(status)) {
                    final List<SigleParkInfo.BusiParkSpaceDOListBean> list = info.getBusiParkSpaceDOList();
                    if(list!=null&&list.size()>0) {
                        // The adapter is created from the first non-empty list and only refilled
                        // after that.
                        if(mAdapter==null) {
                            mAdapter=new ParkSpaceAdapter(ParkingListActivity.this,list);
                            listview.setAdapter(mAdapter);
                        }else{
                            mAdapter.setParkSpaces(list);
                        }

                        // The callback is set again on every reply, so positions index the list
                        // from the latest reply. A row tap reads space details from that row and
                        // fee fields from the car park info in the same reply.
                        mAdapter.setCallback(new ParkPositionCallback() {
                            @Override
                            public void returnPositin(int position) {
                                SigleParkInfo.BusiParkSpaceDOListBean bean = list.get(position);
                                SigleParkInfo.ParkInfoBean infoBean = info.getParkInfo();
                                String specialTime = infoBean.getOtherDate();
                                String specialMoney = infoBean.getOtherFee();
                                String price = infoBean.getNormalFee();
                                String address = bean.getAddress();
                                // Stored in the field so the dialog's confirm button and the later
                                // code "8" reply both use the last tapped space.
                                parkNo = bean.getParkNo();
                                String stall_number = bean.getParkName();
                                String plate_number = bean.getParkVin();
                                String picture = info.getParkInfo().getParkingPriceHour();
                                Log.i("test","otherDate--->"+specialTime+"-----otherFee+"+specialMoney);
                                FastDialogUtils.getInstance().createDialogFour(ParkingListActivity.this, address,stall_number,price,specialTime,specialMoney
                                        , new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                confirmAppointment(parkNo);
                                            }
                                        });
                            }
                        });

                    }else{
                        showToastLong("该停车场没有获取到可以使用的停车位数据");
                    }
                } else if ("fail".equals(status)) {
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }
            else if ("8".equals(code)){
                Log.i("test","确定预约请求回来的数据=code="+code+"==="+s.toString());
                BalancePaymentInfo info1 = new Gson().fromJson(s, BalancePaymentInfo.class);
                String status = info1.getStatus();
                String msg = info1.getMsg();
                if ("success".equals(status)) {
                    Intent intent = new Intent(this, ParkingActivity.class);
                    intent.putExtra("parkNo",parkNo);
                    intent.putExtra("plateId",plateId);
                    intent.setClass(ParkingListActivity.this,ParkingActivity.class);
                    startActivity(intent);
                }else if ("fail".equals(status)) {
                    showToast(msg);
                } else {
                    showToast("连接服务器失败，请重试");
                }
            }
        }else{
            // A non-JSON reply to either request only shows a toast and leaves the list unchanged.
            showToast("没有获取到数据，请退出换个试试");
        }
    }


    /**
     * Sends the booking only when a plate is displayed. The check reads the displayed text, while
     * the request sends plateId from the chooser result.
     */
    final void confirmAppointment(String parkNo){
        if("".equals(mPlateNumber.getText().toString().trim())){
            showToast("请选择输入车牌号");
        }else {
            showProgress();
            final String url=URLs.BASE + "app/appEnterPark";
            enterParkPresenter.loadingData(url,custName, parkNo,plateId, "8");
        }
    }

    @Override
    public void onFailure(String s, String code) {
        // A failure only clears the progress dialog; no message is shown and the list stays as it
        // was.
        dismissProgress();
        Log.i("test","停车位列表数据失败 --"+s);
    }

     /**
      * Null until a row is tapped.
      */
     String parkNo=null;
    private ListView listview;
    private ParkSpaceAdapter mAdapter;

    @Override
    public void init() {
        setTitleText("车位列表");
        custName = SpUtil.getString(ParkingListActivity.this, "UserPhone");
        Intent intent=getIntent();
        String sigleParkNo = intent.getStringExtra("parkNo");
        getMessage(sigleParkNo);
    }

    @Override
    public void addListeners() {
        mRogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rogo:
                Intent intent=new Intent();
                intent.setClass(ParkingListActivity.this,PlateNumChooseActivity.class);
                startActivityForResult(intent,100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 500 is read; any other result, including a
        // cancel, leaves the plate unchanged.
        if(requestCode==100&&resultCode==500){
            String license_plate=data.getStringExtra("plateNo");
            plateId = data.getStringExtra("plateId");
            mPlateNumber.setText(license_plate);
        }
    }
}
