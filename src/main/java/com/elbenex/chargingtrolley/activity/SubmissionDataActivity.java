/*
 * Collects the details of a parking lot to share (name, floor, space number, contact phone) and
 * submits them. init fetches four instruction texts with tag "0", and the submit button sends the
 * form with tag "1". Both replies come back through onSuccess and onFailure, and the tag tells
 * them apart. The upload row opens another screen with request code 100, and that screen's result
 * sets the uploaded-status label. Both presenters are created in init and detached in onDestroy.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.ReminderInfo;
import com.elbenex.chargingtrolley.bean.UploadParkDataInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ReminderPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.SubmissionDataSubitPrsenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

/**
 * 资料审核
 * 分享停车场
 */
public class SubmissionDataActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private EditText mParkingName;
    private EditText mEtFloor;
    private EditText mCarParkingNum;
    private EditText mPhone;
    private TextView mTv01;
    private TextView mTv02;
    private TextView mTv03;
    private TextView mTv04;
    private RelativeLayout mUploadData;
    private Button mSubmit;


    private String parkImg1 = "";
    private String parkImg2 = "";
    private String parkImg3 = "";
    private String idCardImg1 = "";
    private String idCardImg2 = "";
    private String belongImg1 = "";
    private String belongImg2 = "";
    private String belongImg3 = "";
    private ReminderPrsenter mReminderPrsenter;//说明
    private SubmissionDataSubitPrsenter mSubmissionDataSubitPrsenter;//提交资料
    private String custName;
    private TextView mTv;

    @Override
    public int inflateContentView() {
        return R.layout.activity_submite_data;
    }

    @Override
    public void findViews() {
        //停车场名称
        mParkingName = (EditText) findViewById(R.id.et_parking_name);
        //楼层
        mEtFloor = (EditText) findViewById(R.id.et_floor);
        //车位号
        mCarParkingNum = (EditText) findViewById(R.id.et_car_parking_num);
        //联系电话
        mPhone = (EditText) findViewById(R.id.et_phone);
        //已上传或未上传
        mTv = (TextView) findViewById(R.id.tv);

        //说明
        mTv01 = (TextView) findViewById(R.id.tv01);
        mTv02 = (TextView) findViewById(R.id.tv02);
        mTv03 = (TextView) findViewById(R.id.tv03);
        mTv04 = (TextView) findViewById(R.id.tv04);

        //上传资料
        mUploadData = (RelativeLayout) findViewById(R.id.upload_data);
        //提交
        mSubmit = (Button) findViewById(R.id.btn_submit);


    }

    @Override
    public void init() {
        setTitleText("资料审核");
        // The phone number stored under "UserPhone" is the customer identifier sent with the
        // submission.
        custName = SpUtil.getString(this, "UserPhone");
        mReminderPrsenter = new ReminderPrsenter(this);
        mSubmissionDataSubitPrsenter = new SubmissionDataSubitPrsenter(this);

        //说明
        String reminderUrl = URLs.BASE + "app/appShareStationTips";
        showProgress();
        // The "0" tag sends the reply to the instruction branch of onSuccess.
        mReminderPrsenter.loadingData(reminderUrl, "0");
    }

    @Override
    public void onSuccess(String response, String tag) {
        // Any reply that is not JSON is reported as a connection failure. The progress dialog is
        // dismissed on both paths before the tag is examined.
        if (JsonUtil.isJson(response)) {
            dismissProgress();
            // These tag values match those passed to loadingData: "0" from init and "1" from the
            // submit click.
            if ("0".equals(tag)) {
                Gson gson = new Gson();
                ReminderInfo reminderInfo = gson.fromJson(response, ReminderInfo.class);
                String status = reminderInfo.getStatus();
                String msg = reminderInfo.getMsg();
                // Only a "success" status fills the four labels. Otherwise the server's msg is
                // toasted and the labels keep their layout text.
                if ("success".equals(status)) {
                    String msg1 = reminderInfo.getMsg1();
                    String msg2 = reminderInfo.getMsg2();
                    String msg3 = reminderInfo.getMsg3();
                    String msg4 = reminderInfo.getMsg4();

                    mTv01.setText(msg1);
                    mTv02.setText(msg2);
                    mTv03.setText(msg3);
                    mTv04.setText(msg4);

                } else {
                    showToast(msg);
                }

            } else if ("1".equals(tag)) {
                Gson gson = new Gson();
                UploadParkDataInfo uploadParkDataInfo = gson.fromJson(response, UploadParkDataInfo.class);
                String status = uploadParkDataInfo.getStatus();
                String msg = uploadParkDataInfo.getMsg();
                if ("success".equals(status)) {
                    // A successful submission closes the screen without a confirmation toast.
                    finish();
                } else {
                    showToast(msg);
                }
            }

        } else {
            dismissProgress();
            showToast("连接服务器失败，请重试");
        }


    }

    @Override
    public void onFailure(String response, String tag) {
        dismissProgress();
        showToast("连接服务器失败，请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in init, so both are detached together when the activity is
        // destroyed.
        mReminderPrsenter.detach();
        mSubmissionDataSubitPrsenter.detach();
    }

    @Override
    public void addListeners() {
        //上传资料
        mUploadData.setOnClickListener(this);
        //提交
        mSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String parkingName = mParkingName.getText().toString().trim();
                String floor = mEtFloor.getText().toString().trim();
                String carParkingNum = mCarParkingNum.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();
                // Fields are checked in the order name, floor, phone, space number, and only the
                // first empty one is reported. Because the input is trimmed, text made only of
                // spaces counts as empty.
                if ("".equals(parkingName)) {
                    showToastLong("停车场名称没有填写");
                } else if ("".equals(floor)) {
                    showToastLong("选择楼层没有填写");
                } else if ("".equals(phone)) {
                    showToastLong("联系电话没有填写");
                } else if ("".equals(carParkingNum)) {
                    showToastLong("车位号没有填写");
                } else {
                    //记录车位号首字符
                    String substring = carParkingNum.substring(0, 1);
                    Log.i("test", "--" + substring);
                    //提交数据
                    String submitUrl = URLs.BASE + "app/appShareStationSubmit";
                    showProgress();
                    // The request carries the text fields only, and the "1" tag routes its reply
                    // to the submit branch of onSuccess.
                    mSubmissionDataSubitPrsenter.loadingData(submitUrl, custName, parkingName, floor, carParkingNum, phone, "1");

                }

                break;
            case R.id.upload_data://上传资料
                Intent intent = new Intent(SubmissionDataActivity.this, InputDataActivity.class);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Only result code 500 for request 100 is handled. If the returned Intent is null, or
            // "type" is neither "uploaded" nor "unUploaded", the label is left unchanged.
            if (requestCode == 100 && resultCode == 500) {
                String type = data.getStringExtra("type");
                if ("uploaded".equals(type)) {
                    mTv.setText("已上传");
                } else if ("unUploaded".equals(type)) {
                    mTv.setText("未上传");
                }
            }
        }
    }
}
