/*
 * Loads the signed-in user's shared parking space from the server and renders its review state,
 * space details, open weekdays and lock controls. It also sends listing changes and raise, lower
 * and horn commands for the ground lock. Three presenters report back to one onSuccess/onFailure
 * pair. Those handlers branch on the code string, which matches the last argument of each
 * loadingData call: "0" for the status load, "1" to "3" for lock commands, and "7"/"8" for listing
 * changes. The status load fills mSubmitStatus, parkNo, lockNo, mStatus and mState, which the
 * click handlers read later, so most actions only behave as intended after a successful load with
 * review status "3". A successful listing change triggers a new "0" load, so the screen re-renders
 * from server data.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.ControlLockInfo;
import com.elbenex.chargingtrolley.bean.SharedParkSpaceInfo;
import com.elbenex.chargingtrolley.bean.WeeksInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ControlLockPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.LockOnlineOrDownlinePrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.SharedParkSpacePrsenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.PhotoUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.List;

public class SharedParkingSpaceActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {

    private TextView mTvRightOperate;
    private String custName;
    private TextView mTvUploadData;
    private TextView mTvParkingAddress;
    private TextView mTvFloor;
    private TextView mTvParingNum;
    private TextView mTvState;
    private TextView mTv_01;
    private TextView mTv_02;
    private TextView mTv_03;
    private TextView mTv_04;
    private TextView mTv_05;
    private TextView mTv_06;
    private TextView mTv_07;
    private TextView mTvOpenTime;
    private TextView mTvEndTime;
    private ImageView mIvUnder;
    private ImageView mIvControl;
    private ImageView mIvEditPark;
    private ImageView mIv_parking_pic;
    private Button mLockUp;
    private Button mLockDown;
    private Button mLoudSpeaker;
    /**
     * Holds the open-day codes from the last openDays string, split on commas; it is rebuilt on
     * each render that has a non-empty openDays.
     */
    private String[] temp = null;
    /**
     * Seven entries pairing the day codes "1" to "7" with the weekday text views, added in init.
     * initParkDetail matches openDays against these codes to choose each view's background.
     */
    private List<WeeksInfo> mWeeksInfos = new ArrayList<>();
    /**
     * Filled only by initParkDetail, so it stays null until a load returns review status "3". It
     * is sent with lock commands and listing changes, and passed to the order management and edit
     * screens.
     */
    String parkNo;
    /**
     * The lock identifier sent with the raise, lower and horn commands; it is set in the same
     * place as parkNo.
     */
    private String lockNo;
    private SharedParkSpacePrsenter mSharedParkSpacePrsenter;
    private ControlLockPrsenter mControlLockPrsenter;
    /**
     * Space occupancy from the server: "1" is shown as in use and blocks lock control, "2" means
     * no car is parked.
     */
    private String mStatus;
    private LinearLayout mLockShow;
    private ImageView mIvSubmission;
    /**
     * Review status of the uploaded documents, "0" to "3"; only "3" unlocks order management and
     * the space details.
     */
    private String mSubmitStatus;
    private LinearLayout mExaminFail;
    private LinearLayout mExaminSuccess;
    /**
     * Listing state: "1" is shown as free (listed) and "2" as taken down. Lock control and editing
     * are only enabled for "2".
     */
    private String mState;
    /**
     * Sends the take-down or relist request; its replies arrive with codes "7" and "8".
     */
    LockOnlineOrDownlinePrsenter mLockOnlineOrDownlinePrsenter;
    private LinearLayout show;
    private LinearLayout ll_default;

    public SharedParkingSpaceActivity() {
    }

    @Override
    public int inflateContentView() {
        return R.layout.activity_shared_parking_space;
    }

    @Override
    public void findViews() {
        mTvRightOperate = (TextView) findViewById(R.id.tv_right_operate);
        mTvUploadData = (TextView) findViewById(R.id.tv_upload_data);
        mTvParkingAddress = (TextView) findViewById(R.id.tv_parking_address);
        mTvFloor = (TextView) findViewById(R.id.tv_floor);
        mTvParingNum = (TextView) findViewById(R.id.tv_paring_num);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mTv_01 = (TextView) findViewById(R.id.btn_01);
        mTv_02 = (TextView) findViewById(R.id.btn_02);
        mTv_03 = (TextView) findViewById(R.id.btn_03);
        mTv_04 = (TextView) findViewById(R.id.btn_04);
        mTv_05 = (TextView) findViewById(R.id.btn_05);
        mTv_06 = (TextView) findViewById(R.id.btn_06);
        mTv_07 = (TextView) findViewById(R.id.btn_07);
        mTvOpenTime = (TextView) findViewById(R.id.tv_open_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mIvUnder = (ImageView) findViewById(R.id.iv_control_lock);
        mIvControl = (ImageView) findViewById(R.id.iv_control);
        mIvEditPark = (ImageView) findViewById(R.id.iv_editPark);
        mIv_parking_pic = (ImageView) findViewById(R.id.iv_parking_pic);
        mLockUp = (Button) findViewById(R.id.btn_lock_up);
        mLockDown = (Button) findViewById(R.id.btn_lock_down);
        mLoudSpeaker = (Button) findViewById(R.id.btn_loudspeaker);
        mIvSubmission = (ImageView) findViewById(R.id.iv_submission);
        mLockShow = (LinearLayout) findViewById(R.id.ll_lock_show);
        mExaminFail = (LinearLayout) findViewById(R.id.iv_submission_background);
        mExaminSuccess = (LinearLayout) findViewById(R.id.iv_submission_background_show);
        show = (LinearLayout) findViewById(R.id.ll_show);
        ll_default = (LinearLayout) findViewById(R.id.ll_default);
    }

    @Override
    public void init() {
        // The title means "Shared parking space" and the right-hand action means "Order
        // management".
        setTitleText("共享车位");
        setRightOperateText("订单管理");
        setRightOperateTextColor(R.color.blue_003F8F);
        // The phone number stored under "UserPhone" is the customer identifier sent with every
        // status load.
        custName = SpUtil.getString(SharedParkingSpaceActivity.this, "UserPhone");
        mSharedParkSpacePrsenter = new SharedParkSpacePrsenter(this);
        mControlLockPrsenter = new ControlLockPrsenter(this);
        mLockOnlineOrDownlinePrsenter = new LockOnlineOrDownlinePrsenter(this);
        showProgress();
        // Starts the status load with code "0". The progress shown on the line before is dismissed
        // in the "0" branch of onSuccess or in onFailure.
        mSharedParkSpacePrsenter.loadingData(URLs.BASE + "app/appShareStationStatusDetected", custName, "0");
        // Day codes are kept as strings because they are compared by equals against the
        // comma-separated parts of openDays.
        mWeeksInfos.add(new WeeksInfo("1", mTv_01));
        mWeeksInfos.add(new WeeksInfo("2", mTv_02));
        mWeeksInfos.add(new WeeksInfo("3", mTv_03));
        mWeeksInfos.add(new WeeksInfo("4", mTv_04));
        mWeeksInfos.add(new WeeksInfo("5", mTv_05));
        mWeeksInfos.add(new WeeksInfo("6", mTv_06));
        mWeeksInfos.add(new WeeksInfo("7", mTv_07));
    }

    @Override
    protected void onRestart() {
        // Reloads on return to this screen, so changes made in the submission or edit screens
        // started from here are shown.
        super.onRestart();
        showProgress();
        mSharedParkSpacePrsenter.loadingData(URLs.BASE + "app/appShareStationStatusDetected", custName, "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches every presenter created in init when the activity is destroyed.
        mSharedParkSpacePrsenter.detach();
        mControlLockPrsenter.detach();
        mLockOnlineOrDownlinePrsenter.detach();
    }


    @Override
    public void addListeners() {
        mIvUnder.setOnClickListener(this);
        mTvRightOperate.setOnClickListener(this);
        mIvControl.setOnClickListener(this);
        mLockUp.setOnClickListener(this);
        mLockDown.setOnClickListener(this);
        mLoudSpeaker.setOnClickListener(this);
        mIvSubmission.setOnClickListener(this);
        mIvEditPark.setOnClickListener(this);
        show.setOnClickListener(this);
        ll_default.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ll_default is the fallback view shown after a failed status load; tapping it retries
            // the same request.
            case R.id.ll_default:
                showProgress();
                mSharedParkSpacePrsenter.loadingData(URLs.BASE + "app/appShareStationStatusDetected", custName, "0");
                break;
            case R.id.tv_right_operate:
                // Order management opens only when review has passed. Otherwise a toast tells the
                // user to get documents reviewed first.
                if ("3".equals(mSubmitStatus)){
                    Intent intent = new Intent(SharedParkingSpaceActivity.this, OrderManagementActivity.class);
                    intent.putExtra("parkNo", parkNo);
                    startActivity(intent);
                }else {
                    showToast("请先审核资料才能进订单管理");
                }
                break;
                //操作地锁
            case R.id.iv_control_lock:
                // With no car parked, the listing state picks the dialog. For listed ("1"),
                // confirming sends state "2" with code "7" to take the space down. For taken down
                // ("2"), it sends state "1" with code "8" to relist. If mStatus is null or any
                // other value, the tap does nothing.
                if ("1".equals(mStatus)) {
                    showToast("使用中不能操控地锁");
                } else if ("2".equals(mStatus)) {
                    // Declared final so the anonymous dialog listeners below can capture it.
                    final String url = URLs.BASE + "app/appShareStationState";
                    if ("1".equals(mState)) {
                        FastDialogUtils.getInstance().createDialogParkLowerFrameNoShowNum(SharedParkingSpaceActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress();
                                mLockOnlineOrDownlinePrsenter.loadingData(url, parkNo, "2", "7");
                            }
                        });
                    } else if ("2".equals(mState)) {
                        FastDialogUtils.getInstance().createDialogParkLowerFrameShelf(SharedParkingSpaceActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress();
                                mLockOnlineOrDownlinePrsenter.loadingData(url, parkNo, "1", "8");
                            }
                        });
                    }
                }
                break;
            case R.id.iv_control:
                // The raise, lower and horn panel can only be toggled while the space is taken
                // down, and the toggle icon changes with it.
                if ("2".equals(mState)) {
                    if (mLockShow.getVisibility() == View.VISIBLE) {
                        mLockShow.setVisibility(View.GONE);
                        mIvControl.setImageResource(R.mipmap.com_btn_more_n);
                    } else {
                        mLockShow.setVisibility(View.VISIBLE);
                        mIvControl.setImageResource(R.mipmap.btn_return);
                    }
                } else {
                    showToast("地锁下架才能控制地锁");
                }
                break;
            //锁升起
            case R.id.btn_lock_up:
                // Disabled until the reply comes back, so repeated taps cannot queue duplicate
                // commands. It is re-enabled in the code "1" branch, the non-JSON branch or
                // onFailure.
                mLockUp.setEnabled(false);
                showProgress();
                // Lock command "01" pairs with reply code "1"; lower uses "02"/"2" and horn uses
                // "03"/"3".
                mControlLockPrsenter.loadingData(lockNo, "01", parkNo, "1");
                break;
            //锁降下
            case R.id.btn_lock_down:
                mLockDown.setEnabled(false);
                showProgress();
                mControlLockPrsenter.loadingData(lockNo, "02", parkNo, "2");
                break;
            //鸣笛
            case R.id.btn_loudspeaker:
                mLoudSpeaker.setEnabled(false);
                showProgress();
                mControlLockPrsenter.loadingData(lockNo, "03", parkNo, "3");
                break;
            case R.id.iv_submission:
                // Opens document submission. The review state is refreshed by the onRestart reload
                // when the user comes back.
                startActivity(new Intent(SharedParkingSpaceActivity.this, SubmissionDataActivity.class));
                break;
            case R.id.iv_editPark:
                Intent intent = new Intent(SharedParkingSpaceActivity.this, EditParkActivity.class);
                intent.putExtra("parkNo", parkNo);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onSuccess(String data, String code) {
        Log.i("test", "共享车位界面数据请求返回--" + code + "--" + data);
        // A non-JSON reply to any request falls to the final else branch, which re-enables all
        // three lock buttons.
        if (JsonUtil.isJson(data)) {
            if ("0".equals(code)) {
                // Branches "0" to "3" dismiss the progress at once. The "7"/"8" success paths keep
                // it open because they start a new "0" load that dismisses it.
                dismissProgress();
                SharedParkSpaceInfo mUploadDateInfo = new Gson().fromJson(data, SharedParkSpaceInfo.class);
                String status = mUploadDateInfo.getStatus();
                String msg = mUploadDateInfo.getMsg();
                // On "success" the details view replaces the retry view. On any other status, the
                // retry view is shown with the server message.
                if ("success".equals(status)) {
                    show.setVisibility(View.VISIBLE);
                    ll_default.setVisibility(View.GONE);
                    mSubmitStatus = mUploadDateInfo.getSubmitStatus();
                    // Status "0" means nothing has been uploaded yet, so the submit button is
                    // visible with a red prompt to upload documents.
                    if ("0".equals(mSubmitStatus)) {
                        mIvSubmission.setVisibility(View.VISIBLE);
                        mExaminFail.setVisibility(View.VISIBLE);
                        mExaminSuccess.setVisibility(View.GONE);
                        mTvUploadData.setText("请上传资料审核后，添加车位");
                        mTvUploadData.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.red_FF2C15));
                    } else if ("1".equals(mSubmitStatus)) {
                        mIvSubmission.setVisibility(View.INVISIBLE);
                        mExaminFail.setVisibility(View.VISIBLE);
                        mExaminSuccess.setVisibility(View.GONE);
                        mTvUploadData.setText("上传成功，审核中...");
                        mTvUploadData.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.blue_63A1F6));
                    } else if ("2".equals(mSubmitStatus)) {
                        mIvSubmission.setVisibility(View.VISIBLE);
                        mExaminFail.setVisibility(View.VISIBLE);
                        mExaminSuccess.setVisibility(View.GONE);
                        mTvUploadData.setText("审核失败，请重新提交材料");
                        mTvUploadData.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.blue_63A1F6));
                    } else if ("3".equals(mSubmitStatus)) {
                        mIvSubmission.setVisibility(View.INVISIBLE);
                        mExaminFail.setVisibility(View.GONE);
                        mExaminSuccess.setVisibility(View.VISIBLE);
                        mTvUploadData.setText("审核已成功，请编辑车位");
                        mTvUploadData.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.green_0AD797));
                        // Only this branch renders the space. For other statuses, parkNo, lockNo,
                        // mStatus and mState keep their earlier values, which are null on the
                        // first load.
                        initParkDetail(mUploadDateInfo);
                    }
                } else {
                    show.setVisibility(View.GONE);
                    ll_default.setVisibility(View.VISIBLE);
                    showToast(msg);
                }
            } else if ("1".equals(code)) {
                dismissProgress();
                // Reply to the raise command. Only its own button is re-enabled.
                mLockUp.setEnabled(true);
                ControlLockInfo mControlLockInfo = new Gson().fromJson(data, ControlLockInfo.class);
                String status = mControlLockInfo.getCode();
                String msg = mControlLockInfo.getMsg();
                // Server code "1" or "2" shows the server message and "0" shows nothing; anything
                // else, null included, shows a generic retry message.
                if ("1".equals(status)) {
                    showToastLong(msg);
                } else if ("0".equals(status)) {

                } else if ("2".equals(status)) {
                    showToastLong(msg);
                } else {
                    showToastLong("操作失败，请重试");
                }
            } else if ("2".equals(code)) {
                dismissProgress();
                mLockDown.setEnabled(true);
                ControlLockInfo mControlLockInfo = new Gson().fromJson(data, ControlLockInfo.class);
                String status = mControlLockInfo.getCode();
                String msg = mControlLockInfo.getMsg();
                if ("1".equals(status)) {
                    showToastLong(msg);
                } else if ("0".equals(status)) {

                } else if ("2".equals(status)) {
                    showToastLong(msg);
                } else {
                    showToastLong("操作失败，请重试");
                }
            } else if ("3".equals(code)) {
                dismissProgress();
                mLoudSpeaker.setEnabled(true);
                ControlLockInfo mControlLockInfo = new Gson().fromJson(data, ControlLockInfo.class);
                String status = mControlLockInfo.getCode();
                String msg = mControlLockInfo.getMsg();
                // Unlike raise and lower, the horn reply shows the server message only for code
                // "1"; code "2" falls through to the generic failure toast.
                if ("1".equals(status)) {
                    showToastLong(msg);
                } else if ("0".equals(status)) {

                } else {
                    showToastLong("操作失败，请重试");
                }
            } else if ("7".equals(code)) {
                SharedParkSpaceInfo mSharedParkSpaceInfo = new Gson().fromJson(data, SharedParkSpaceInfo.class);
                String status = mSharedParkSpaceInfo.getStatus();
                String msg = mSharedParkSpaceInfo.getMsg();
                // The take-down succeeded. Reloading status re-renders the state text and icons,
                // and the reload's reply closes the progress.
                if ("success".equals(status)) {
                    showToast(msg);
                    mSharedParkSpacePrsenter.loadingData(URLs.BASE + "app/appShareStationStatusDetected", custName, "0");
                } else {
                    dismissProgress();
                    showToast(msg);
                }
            } else if ("8".equals(code)) {
                SharedParkSpaceInfo mSharedParkSpaceInfo = new Gson().fromJson(data, SharedParkSpaceInfo.class);
                String status = mSharedParkSpaceInfo.getStatus();
                String msg = mSharedParkSpaceInfo.getMsg();
                if ("success".equals(status)) {
                    showToast(msg);
                    // Relisting makes lock control unavailable, so the open lock panel is hidden
                    // before the reload.
                    mLockShow.setVisibility(View.GONE);
                    mSharedParkSpacePrsenter.loadingData(URLs.BASE + "app/appShareStationStatusDetected", custName, "0");
                } else {
                    dismissProgress();
                    showToast(msg);
                }
            }
        } else {
            // The reply could come from any request, so every lock button is re-enabled. The retry
            // view is shown only when the status load failed.
            mLockUp.setEnabled(true);
            mLockDown.setEnabled(true);
            mLoudSpeaker.setEnabled(true);
            dismissProgress();
            if ("0".equals(code)) {
                show.setVisibility(View.GONE);
                ll_default.setVisibility(View.VISIBLE);
            }
            showToast("连接服务器失败，请重试");
        }
    }

    private void initParkDetail(SharedParkSpaceInfo mUploadDateInfo) {
        // Resets every weekday first, so days dropped since the last render lose their highlight.
        for (int i = 0; i < mWeeksInfos.size(); i++) {
            //开放日期全改为默认状态
            mWeeksInfos.get(i).getTv().setBackgroundResource(R.mipmap.resrvation_btn_n);
        }
        SharedParkSpaceInfo.ParkInfoBean parkInfo = mUploadDateInfo.getParkInfo();
        SharedParkSpaceInfo.OpenTimeBean openTime = mUploadDateInfo.getOpenTime();
        // initParkDetail reads fields from parkInfo and openTime without null checks, so the reply
        // passed in must carry both objects.
        String openDays = openTime.getOpenDays();
        String endTime = openTime.getEndTime();
        String startTime = openTime.getStartTime();
        mState = parkInfo.getState();
        mStatus = parkInfo.getStatus();
        String esName = parkInfo.getEsName();
        String address = parkInfo.getAddress();
        String parkName = parkInfo.getParkName();
        String img = parkInfo.getImg();
        parkNo = parkInfo.getParkNo();
        lockNo = parkInfo.getLockNo();
        mTvParkingAddress.setText(esName);
        mTvParingNum.setText(parkName);
        mTvFloor.setText(address);
        mTvOpenTime.setText(startTime);
        mTvEndTime.setText(endTime);
        // The image is loaded only when the server sent a non-empty string; otherwise the view
        // keeps its current picture.
        if (!"".equals(img)) {
            PhotoUtils.setImgIntoView(mIv_parking_pic, img);
        }
        //地锁状态控制
        if ("1".equals(mStatus)) {
            //有车停车
            mIvUnder.setImageResource(R.mipmap.btn_auto_no_n);
            // While occupied, lock control, the more button and editing are all disabled with
            // greyed icons.
            mIvUnder.setClickable(false);
            mIvControl.setClickable(false);
            mIvControl.setImageResource(R.mipmap.btn_more_no_n);
            mTvState.setText("使用中");
            mTvState.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.systembar));
            mIvEditPark.setImageResource(R.mipmap.space_btn_changenot);
            mIvEditPark.setClickable(false);
        } else if ("2".equals(mStatus)) {
            //无车停车
            if ("1".equals(mState)) {
                // Listed and empty: the lock button stays clickable so the take-down dialog can
                // open, while the panel toggle and editing stay disabled.
                mTvState.setText("空闲");
                mTvState.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.green_0AD797));
                mIvUnder.setClickable(true);
                mIvControl.setClickable(false);
                mIvUnder.setImageResource(R.mipmap.btn_auto_n);
                mIvControl.setImageResource(R.mipmap.btn_more_no_n);
                mIvEditPark.setImageResource(R.mipmap.space_btn_changenot);
                mIvEditPark.setClickable(false);
            } else if ("2".equals(mState)) {
                // Taken down: lock control, the panel toggle and editing are all enabled. This
                // matches the checks in onClick that require state "2".
                mTvState.setText("已下架");
                mTvState.setTextColor(ContextCompat.getColor(SharedParkingSpaceActivity.this, R.color.red_FF445A));
                mIvControl.setClickable(true);
                mIvUnder.setClickable(true);
                mIvUnder.setImageResource(R.mipmap.btn_auto_on);
                mIvControl.setImageResource(R.mipmap.com_btn_more_n);
                mIvEditPark.setImageResource(R.mipmap.space_btn_change);
                mIvEditPark.setClickable(true);
            }
        }
        //判断开放日期 切换按钮状态
        if (!"".equals(openDays)) {
            // Example: openDays "1,3,5" gives {"1","3","5"}, so the entries for mTv_01, mTv_03 and
            // mTv_05 get the selected background. Matching is exact, so a part like " 3" with a
            // space matches nothing.
            temp = openDays.split(",");
            for (int i = 0; i < mWeeksInfos.size(); i++) {
                for (int j = 0; j < temp.length; j++) {
                    if (temp[j].equals(mWeeksInfos.get(i).getI())) {
                        mWeeksInfos.get(i).getTv().setBackgroundResource(R.mipmap.resrvation_btn);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String data, String code) {
        // The failing request is not known until the code is checked, so all three lock buttons
        // are re-enabled and the progress is closed.
        dismissProgress();
        mLockUp.setEnabled(true);
        mLockDown.setEnabled(true);
        mLoudSpeaker.setEnabled(true);
        showToast("网络请求失败,请重试");
        // Only a failed status load swaps in the retry view; failed lock or listing requests leave
        // the current details on screen.
        if ("0".equals(code)) {
            show.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
        }
        Log.i("test", "请求回来失败的数据=code=" + code + "===" + data.toString());

    }


}
