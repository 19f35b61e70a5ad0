/*
 * Screen for editing one shared parking space: on start it asks EditParkPrsenter for the space's
 * data to fill the form, and the save button sends the form through ReviceParkDataPrsenter. Both
 * presenters report back to onSuccess and onFailure with the tag that was passed to loadingData,
 * and that tag is how onSuccess tells a load ("0") from a save ("1"). Seven WeekBtInfo entries
 * pair each weekday button with its day number and a checked flag, and the code keeps each flag in
 * step with its button. Both presenters are detached in onDestroy.
 */
package com.elbenex.chargingtrolley.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.SharedParkSpaceInfo;
import com.elbenex.chargingtrolley.bean.WeekBtInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.EditParkPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.ReviceParkDataPrsenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑车位: a shared space (the "parkNo" extra, from SharedParkingSpaceActivity). Tag "0" loads it
 * (app/appShareStationEdit), tag "1" saves its address, space name, open days ("1".."7", comma
 * separated) and hours (app/appShareStationSave) and closes the screen.
 */
public class EditParkActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private TextView mParkingName;
    private EditText mEtFloor;
    private EditText mCarParkingNum;
    private EditText mStartTime;
    private EditText mEndTime;
    private Button mSave;
    /**
     * Holds one entry per weekday button, in bt_01..bt_07 order. The save step reads the entry's
     * flag, not the button's state.
     */
    private List<WeekBtInfo> mWeekBtInfos = new ArrayList<>();
    private String parkNo;
    private EditParkPrsenter mEditParkPrsenter;
    private ReviceParkDataPrsenter mReviceParkDataPrsenter;

    @Override
    public int inflateContentView() {
        return R.layout.activity_edit_park;
    }

    @Override
    public void findViews() {
        mParkingName = (TextView) findViewById(R.id.parking_name);
        mEtFloor = (EditText) findViewById(R.id.et_floor);
        mCarParkingNum = (EditText) findViewById(R.id.car_parking_num);
        mStartTime = (EditText) findViewById(R.id.start_time);
        mEndTime = (EditText) findViewById(R.id.end_time);
        mSave = (Button) findViewById(R.id.save);
        int[] ids = {R.id.bt_01, R.id.bt_02, R.id.bt_03, R.id.bt_04, R.id.bt_05, R.id.bt_06, R.id.bt_07};
        for (int i = 0; i < ids.length; i++) {
            // Day numbers are 1-based strings: button index 0 gets "1" and index 6 gets "7".
            mWeekBtInfos.add(new WeekBtInfo(String.valueOf(i + 1), (RadioButton) findViewById(ids[i]), false));
        }
    }

    @Override
    public void init() {
        setTitleText("编辑车位");
        parkNo = getIntent().getStringExtra("parkNo");
        mEditParkPrsenter = new EditParkPrsenter(this);
        mReviceParkDataPrsenter = new ReviceParkDataPrsenter(this);
        // The progress dialog is closed again in onSuccess or onFailure, whichever the presenter
        // calls.
        showProgress();
        mEditParkPrsenter.loadingData(URLs.BASE + URLs.APPSHARESTATIONEDIT, parkNo, "0");
    }

    @Override
    public void addListeners() {
        mSave.setOnClickListener(this);
        for (WeekBtInfo info : mWeekBtInfos) {
            info.getRb().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            // The open days are the checked weekdays, in order.
            StringBuilder openDays = new StringBuilder();
            for (WeekBtInfo info : mWeekBtInfos) {
                if (info.isChecked()) {
                    // Example: with days 1, 3 and 7 checked this builds "1,3,7"; with nothing
                    // checked it sends an empty string.
                    openDays.append(openDays.length() > 0 ? "," : "").append(info.getS());
                }
            }
            showProgress();
            // Field values are trimmed and sent as they are; this method does not check for empty
            // fields.
            mReviceParkDataPrsenter.loadingData(URLs.BASE + URLs.APPSHARESTATIONSAVE, parkNo,
                    mEtFloor.getText().toString().trim(), mCarParkingNum.getText().toString().trim(),
                    openDays.toString(), mStartTime.getText().toString().trim(), mEndTime.getText().toString().trim(), "1");
            return;
        }
        // A weekday button toggles: a RadioButton alone can't be unchecked by a tap.
        for (WeekBtInfo info : mWeekBtInfos) {
            if (v == info.getRb()) {
                // The flag is flipped first and then copied to the button, which overrides the
                // checked state the RadioButton gave itself on the click.
                info.setChecked(!info.isChecked());
                info.getRb().setChecked(info.isChecked());
            }
        }
    }

    @Override
    public void onSuccess(String data, String code) {
        Log.i("test", "编辑车位--" + code + "--" + data);
        dismissProgress();
        if (!JsonUtil.isJson(data)) {
            showToast("连接服务器失败，请重试");
            return;
        }
        SharedParkSpaceInfo info = new Gson().fromJson(data, SharedParkSpaceInfo.class);
        // For both tags, a non-success status only shows the server's message.
        if (!"success".equals(info.getStatus())) {
            showToast(info.getMsg());
        } else if ("0".equals(code)) {
            SharedParkSpaceInfo.ParkInfoBean parkInfo = info.getParkInfo();
            SharedParkSpaceInfo.OpenTimeBean openTime = info.getOpenTime();
            mParkingName.setText(parkInfo.getEsName());
            mEtFloor.setText(parkInfo.getAddress());
            mCarParkingNum.setText(parkInfo.getParkName());
            mStartTime.setText(openTime.getStartTime());
            mEndTime.setText(openTime.getEndTime());
            // Example: openDays "2,4" splits into ["2","4"], so only the buttons for days 2 and 4
            // end up checked. A null value becomes "null", which matches no day.
            List<String> days = Arrays.asList(String.valueOf(openTime.getOpenDays()).split(","));
            for (WeekBtInfo info1 : mWeekBtInfos) {
                info1.setChecked(days.contains(info1.getS()));
                info1.getRb().setChecked(info1.isChecked());
            }
        } else if ("1".equals(code)) {
            showToast(info.getMsg());
            // After a successful save the screen closes without setting any result for its caller.
            finish();
        }
    }

    @Override
    public void onFailure(String data, String code) {
        dismissProgress();
        showToast("网络请求失败,请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEditParkPrsenter.detach();
        mReviceParkDataPrsenter.detach();
    }
}
