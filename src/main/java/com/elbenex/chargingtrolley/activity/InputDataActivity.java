/*
 * Shows whether the current user's park, ID card and property photos have been uploaded, and
 * reports the combined state back to whatever launched it. On start it asks the server, through
 * the presenter and with the stored UserPhone, for the images already saved. The reply reaches
 * onSuccess, and showData then fills the eight image fields and marks each group 已上传 when any of
 * its images is non-empty. Tapping a group opens its editing activity with request code 100, 200
 * or 300, and onActivityResult overwrites that group's fields. Leaving by back or submit returns
 * result 500, with type uploaded only when all three groups hold at least one image.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.UploadParkDataInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.UploadParkPicDataPrsenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

public class InputDataActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private UploadParkPicDataPrsenter mUploadParkPicDataPrsenter;
    private String custName;
    private RelativeLayout mParkData;
    private RelativeLayout mIdData;
    private RelativeLayout mPropertyData;
    private Button mSubmit;
    private TextView mTv_01;
    private TextView mTv_02;
    private TextView mTv_03;
    private TextView mTv_04;
    /**
     * Every image field starts empty, so onBackPressed reports unUploaded for a group until the
     * server or a child activity supplies a value for it.
     */
    private String parkImg1="";
    private String parkImg2="";
    private String parkImg3="";
    private String idcardImg1="";
    private String idcardImg2="";
    private String belongImg1="";
    private String belongImg2="";
    private String belongImg3="";
    private TextView tv_id;
    private TextView tv_park;
    private TextView tv_property;

    @Override
    public int inflateContentView() {
        return R.layout.layout_inputdata_activity_01;
    }

    @Override
    public void findViews() {
        mParkData = (RelativeLayout) findViewById(R.id.rl_park_data);
        mIdData = (RelativeLayout) findViewById(R.id.rl_id_data);
        mPropertyData = (RelativeLayout) findViewById(R.id.rl_property_data);
        mTv_01 = (TextView) findViewById(R.id.rl_tv_01);
        mTv_02 = (TextView) findViewById(R.id.rl_tv_02);
        mTv_03 = (TextView) findViewById(R.id.rl_tv_03);
        mTv_04 = (TextView) findViewById(R.id.tv_iput_data_04);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        tv_park = (TextView) findViewById(R.id.tv_park);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_property = (TextView) findViewById(R.id.tv_property);

    }

    @Override
    public void init() {
        setTitleText("录入资料");
        //获取当前登陆用户；
        custName = SpUtil.getString(InputDataActivity.this, "UserPhone");
        mUploadParkPicDataPrsenter = new UploadParkPicDataPrsenter(this);
        getMessage();

    }

    private void getMessage() {
        String url = URLs.BASE + "app/appShareStationImg";
        // The progress shown here is dismissed in onSuccess or onFailure.
        showProgress();
        mUploadParkPicDataPrsenter.loadingData(url, "1", custName, null, "0", "0");
    }

    @Override
    public void onSuccess(String response, String code) {
        Log.i("test", "code-->" + code + "--s" + response);
        dismissProgress();
        if (JsonUtil.isJson(response)) {
            Gson gson = new Gson();
            UploadParkDataInfo uploadParkDataInfo = gson.fromJson(response, UploadParkDataInfo.class);
            String status = uploadParkDataInfo.getStatus();
            String msg = uploadParkDataInfo.getMsg();
            // Only a success status together with code "0" reaches showData. Any other code, or
            // any other status, only shows the server's msg.
            if ("success".equals(status)) {
                if ("0".equals(code)) {
                    UploadParkDataInfo.DataBean data = uploadParkDataInfo.getData();
                    showData(data);
                } else {
                    showToast(msg);
                }
            } else {
                showToast(msg);
            }
        } else {
            // A body that is not JSON is treated as a connection failure.
            dismissProgress();
            showToast("连接服务器失败，请重试");
        }
    }

    private void showData(UploadParkDataInfo.DataBean data) {
        belongImg1 = data.getBelongImg1();
        belongImg2 = data.getBelongImg2();
        belongImg3 = data.getBelongImg3();
        parkImg1 = data.getParkImg1();
        parkImg2 = data.getParkImg2();
        parkImg3 = data.getParkImg3();
        idcardImg1 = data.getIdcardImg1();
        idcardImg2 = data.getIdcardImg2();
        // A group counts as uploaded when any one of its images is non-empty, and
        // TextUtils.isEmpty treats null as empty too. The labels are only ever set here, never
        // cleared.
        if (!TextUtils.isEmpty(belongImg1) || !TextUtils.isEmpty(belongImg2) || !TextUtils.isEmpty(belongImg3)) {
            tv_property.setText("已上传");
        }
        if (!TextUtils.isEmpty(parkImg1) || !TextUtils.isEmpty(parkImg2) || !TextUtils.isEmpty(parkImg3)) {
            tv_park.setText("已上传");
        }
        if (!TextUtils.isEmpty(idcardImg1) || !TextUtils.isEmpty(idcardImg2)) {
            tv_id.setText("已上传");
        }

    }

    @Override
    public void onFailure(String response, String code) {
        Log.i("test", "code-->" + code + "--s" + response);
        dismissProgress();
        showToast("连接服务器失败，请重试");
    }

    @Override
    public void addListeners() {
        mParkData.setOnClickListener(this);
        mIdData.setOnClickListener(this);
        mPropertyData.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_park_data:
                Intent intent1 = new Intent(InputDataActivity.this, ParkDataActivity.class);
                startActivityForResult(intent1, 100);
                break;
            case R.id.rl_id_data:
                Intent intent2 = new Intent(InputDataActivity.this, IDDataActivity.class);
                startActivityForResult(intent2, 200);
                break;
            case R.id.rl_property_data:
                Intent intent3 = new Intent(InputDataActivity.this, PropertyDataActivity.class);
                startActivityForResult(intent3, 300);
                break;
            case R.id.btn_submit:
                // Submit goes through the same path as the back key, so the result is built in one
                // place.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent d = getIntent();
        // The result is unUploaded if any group has all of its images empty. For example, park and
        // ID images set but all three belong images empty gives unUploaded. Both branches use
        // result code 500 and return the launching intent itself with the type extra added.
        if ((TextUtils.isEmpty(parkImg1) && TextUtils.isEmpty(parkImg2) && TextUtils.isEmpty(parkImg3))||
                (TextUtils.isEmpty(idcardImg1) && TextUtils.isEmpty(idcardImg2)) ||
                (TextUtils.isEmpty(belongImg1) && TextUtils.isEmpty(belongImg2) && TextUtils.isEmpty(belongImg3))) {
            d.putExtra("type", "unUploaded");
            setResult(500, d);
            finish();
        } else {
            d.putExtra("type", "uploaded");
            setResult(500, d);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no intent leaves every field unchanged. The request and result
        // codes must match (100/100, 200/200 or 300/300); any other pair is ignored.
        if (data != null) {
            if (requestCode == 100 && resultCode == 100) {
                // The checks below compare only against "", so a missing extra, which reads as
                // null, counts as a value here, while TextUtils.isEmpty in onBackPressed counts it
                // as empty.
                parkImg1 = data.getStringExtra("parkImg1");
                parkImg2 = data.getStringExtra("parkImg2");
                parkImg3 = data.getStringExtra("parkImg3");
                if (!("".equals(parkImg1)) || !"".equals(parkImg2) || !"".equals(parkImg3)) {
                    tv_park.setText("已上传");
                }
                Log.i("test", "parkImg1--" + parkImg1 + "---parkImg2 =" + parkImg2 + "---parkImg3===" + parkImg3);
            } else if (requestCode == 200 && resultCode == 200) {
                idcardImg1 = data.getStringExtra("idcardImg1");
                idcardImg2 = data.getStringExtra("idcardImg2");
                if (!"".equals(idcardImg1) || !"".equals(idcardImg2)) {
                    tv_id.setText("已上传");
                }
                Log.i("test", "idcardImg1--" + idcardImg1 + "---idcardImg2 =" + idcardImg2);
            } else if (requestCode == 300 && resultCode == 300) {
                belongImg1 = data.getStringExtra("belongImg1");
                belongImg2 = data.getStringExtra("belongImg2");
                belongImg3 = data.getStringExtra("belongImg3");
                if (!"".equals(belongImg1) || !"".equals(belongImg2) || !"".equals(belongImg3)) {
                    tv_property.setText("已上传");
                }
                Log.i("test", "parkImg1--" + belongImg1 + "---belongImg2 =" + belongImg2 + "---belongImg3===" + belongImg3);
            }
        }


    }
}
