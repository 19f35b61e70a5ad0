/*
 * Shows the customer's account page: a header with the masked phone number, avatar, balance,
 * unread-message badge and a panel for an ongoing reservation, use, charging or parking session,
 * plus rows that open other screens. getMessage reads the stored phone number and login flag
 * through SpUtil, posts the number to the app/appCustCenter endpoint and fills the header from the
 * parsed CustCenterInfo. It runs from init and again from onRestart. onClick rereads the same
 * stored values on each tap and sends users without them to LoginActivity for account-bound rows.
 * The service-call row goes through PermissionHelper, whose answer for request code 100 arrives in
 * openCall or openCallfailed.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.util.Log;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.TextListAdapter;
import com.elbenex.chargingtrolley.bean.CustCenterInfo;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心界面
 *
 */

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows of the page; each one that addListeners registers sends its clicks to onClick, which
     * switches on the view id.
     */
    private RelativeLayout mWalletDatails;
    private RelativeLayout mCardDetails;
    private RelativeLayout mHistoryRecord;
    private RelativeLayout mMessagedetails;
    private RelativeLayout mSendOther;
    private RelativeLayout mCallService;
    private RelativeLayout mUserGuide;
    private RelativeLayout mSetting;
    /**
     * Holds the service number shown on the page; openCall dials whatever text it contains at that
     * moment.
     */
    private TextView mCallPhone;
    TextView mMoney;
    ImageView mPhoneIv;
    TextView mPhoneTv;
    private TextView mNameTv;
    private ImageView back;
    private RelativeLayout myCoupon;
    private RelativeLayout mMyviolation;
    TextView login_or_register;
    private RelativeLayout rl_login_or_message;
    /**
     * dring_view is the ongoing-session panel: use shows its state label and use_car_num the plate
     * number, both set from retCode and plateNo in getMessage.
     */
    RelativeLayout dring_view;
    TextView use;
    TextView use_car_num;
    private LinearLayout show;
    private RelativeLayout parking_space_sharing;

    /**
     * 是否已登录
     */
    private String isLogin;
    /**
     * Phone number read from the "UserPhone" key. onClick treats an empty value as not logged in,
     * and a successful getMessage overwrites it with the number the server returns.
     */
    String custName;
    ImageView message_notice;
    /**
     * Index picked in the server-list dialog of showDialogTo; -1 means no row has been tapped yet.
     */
    int select = -1;


    @Override
    public int inflateContentView() {
        return R.layout.activity_person_center;
    }

    @Override
    public void findViews() {
        // addListeners and getMessage use these fields, so findViews must have filled them before
        // either runs.
        rl_login_or_message = (RelativeLayout) findViewById(R.id.rl_login_or_message);
        login_or_register = (TextView) findViewById(R.id.login_or_register);//前往登录注册
        mMoney = (TextView) findViewById(R.id.tx_balance);
        mPhoneIv = (ImageView) findViewById(R.id.iv_persionCenter);//头像
        mPhoneTv = (TextView) findViewById(R.id.tv_phoneNum);//在已经登录的情况下，显示用户的手机号码
        mNameTv = (TextView) findViewById(R.id.tx_name);
        mWalletDatails = (RelativeLayout) findViewById(R.id.rl_layoutWallet);//钱包明细
        myCoupon = (RelativeLayout) findViewById(R.id.rl_mycoupon);//我的优惠券
        mCardDetails = (RelativeLayout) findViewById(R.id.rl_cardDetails);//卡明细
        mHistoryRecord = (RelativeLayout) findViewById(R.id.rl_historicalRecord);//历史记录
        mMyviolation = (RelativeLayout) findViewById(R.id.rl_myviolation);//我的违章
        mMessagedetails = (RelativeLayout) findViewById(R.id.rl_messagedetails);//消息明细
        mSendOther = (RelativeLayout) findViewById(R.id.rl_send);
        mCallService = (RelativeLayout) findViewById(R.id.rl_call);//客服电话
        mUserGuide = (RelativeLayout) findViewById(R.id.rl_userGuidance);//帮助中心
        mSetting = (RelativeLayout) findViewById(R.id.rl_setting);//设置中心
        mCallPhone = (TextView) findViewById(R.id.tx_callPhone);//客服电话
        back = (ImageView) findViewById(R.id.iv_back);//返回按钮
        message_notice = (ImageView) findViewById(R.id.message_notice);
        dring_view = (RelativeLayout) findViewById(R.id.dring_view);
        use = (TextView) findViewById(R.id.use);
        use_car_num = (TextView) findViewById(R.id.use_car_num);
        show = (LinearLayout) findViewById(R.id.show);
        parking_space_sharing = (RelativeLayout) findViewById(R.id.rl_layoutShare);

    }

    //获取个人中心信息
    @Override
    public void init() {
        // First load of the header; onRestart repeats the same request when the page comes back
        // into view.
        getMessage();
    }

    @Override
    public void addListeners() {
        login_or_register.setOnClickListener(this);
        mWalletDatails.setOnClickListener(this);
        myCoupon.setOnClickListener(this);
        mCardDetails.setOnClickListener(this);
        mHistoryRecord.setOnClickListener(this);
        mMyviolation.setOnClickListener(this);
        mMessagedetails.setOnClickListener(this);
        mSendOther.setOnClickListener(this);
        mCallService.setOnClickListener(this);
        mUserGuide.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        rl_login_or_message.setOnClickListener(this);
        mPhoneIv.setOnClickListener(this);
        back.setOnClickListener(this);
        parking_space_sharing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both values are read again on each tap rather than taken from fields, so logging in or
        // out on another screen is reflected here.
        isLogin = SpUtil.getString(this, "isLogin");
        custName = SpUtil.getString(this, "UserPhone");
        switch (v.getId()) {

            // The header login text and the avatar share one branch. With no stored phone number
            // the user goes to LoginActivity with the extra "personal" set to "true". With a
            // number and isLogin equal to "true" the profile screen opens. With a number but any
            // other isLogin value, nothing happens.
            case R.id.login_or_register:
            case R.id.iv_persionCenter:

                //在未登陆的情况下
                if (custName.equals("")) {
                    Intent i_to_login = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                    i_to_login.putExtra("personal", "true");
                    startActivity(i_to_login);
                } else {
                    //已登录的不同状态
                    if ("true".equals(isLogin)) {
                        startActivity(new Intent(PersonalCenterActivity.this, PersonalMessageActivity.class));//个人信息界面
                    }
                }


                break;
            //我的钱包模块
            case R.id.rl_layoutWallet:
                //跳转到我的钱包界面
                if ("".equals(isLogin) | "".equals(custName)) {
                    // Reached when either the login flag or the phone number is empty. The same
                    // test guards the parking-share, coupon and message rows below, which, unlike
                    // the header, open LoginActivity without the "personal" extra.
                    startActivity(new Intent(PersonalCenterActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(PersonalCenterActivity.this, MyWalletDetailsActivity.class));
                }

                break;
            case R.id.rl_layoutShare:
                //跳转到共享车位界面
                if ("".equals(isLogin) | "".equals(custName)) {
                    startActivity(new Intent(PersonalCenterActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(PersonalCenterActivity.this, SharedParkingSpaceActivity.class));
                }
                break;

            case R.id.rl_mycoupon:
                //跳转到我的优惠券界面
                if ("".equals(isLogin) | "".equals(custName)) {
                    startActivity(new Intent(PersonalCenterActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(PersonalCenterActivity.this, MyCouponActivity.class));
                }
                break;
            case R.id.rl_messagedetails:
                //跳转到消息明细界面
                if ("".equals(isLogin) | "".equals(custName)) {
                    startActivity(new Intent(PersonalCenterActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(PersonalCenterActivity.this, MyNewsActivity.class));
                }
                break;
            // Help and settings open without any login check.
            case R.id.rl_userGuidance:
                //跳转到帮助中心
                startActivity(new Intent(PersonalCenterActivity.this, UserGuideActivity.class));
                break;
            case R.id.rl_setting:
                //跳转到设置中心
                startActivity(new Intent(PersonalCenterActivity.this, SettingActivity.class));
                break;
            // Request code 100 ties this request to openCall and openCallfailed through their
            // annotations.
            case R.id.rl_call:
                //拨打客服电话
                PermissionHelper.requestPermission(this, 100, new String[]{Manifest.permission.CALL_PHONE});
                break;
            case R.id.iv_back:
                //结束此界面
                finish();
                break;
        }
    }

    /**
     * Called for request code 100 when CALL_PHONE is granted. ACTION_DIAL opens the dialer with
     * the number filled in, so the user still confirms the call there.
     */
    @PermissionSucceed(requestCode = 100)
    public void openCall() {
        // The number is whatever mCallPhone currently displays, prefixed with tel: to form the
        // dial URI.
        String number3 = mCallPhone.getText().toString();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number3)));
    }

    /**
     * Called for request code 100 when CALL_PHONE is refused; only a toast pointing to the system
     * permission settings is shown.
     */
    @PermissionFail(requestCode = 100)
    public void openCallfailed() {
        showToast("没有授权不能拨打电话,请去设置-权限管理-打开权限");
    }

    /**
     * 把用户的手机号码中间部分用*号隐藏
     */
    public static String getHidePhone(String number) {
        // Keeps the first three and last four characters and puts one * for each character between
        // them, so the output is as long as the input. For example, "12345678901" has 11
        // characters, which gives 11 - 7 = 4 stars, so it becomes "123****8901". Null or empty
        // input is returned unchanged.
        if (!TextUtils.isEmpty(number)) {
            int phoneLen = number.length();
            StringBuilder replaceString = new StringBuilder();
            replaceString.append(number.substring(0, 3));
            for (int i = 0; i < phoneLen - 7; i++) {
                replaceString.append("*");
            }

            replaceString.append(number.substring(phoneLen - 4, phoneLen));
            number = replaceString.toString();
        }


        return number;
    }

    /**
     * 获取个人中心的参数
     */

    private <T> void getMessage() {
        // The stored values are refreshed before the request because this also runs from
        // onRestart, after the user may have logged in or out elsewhere.
        isLogin = SpUtil.getString(this, "isLogin");
        custName = SpUtil.getString(this, "UserPhone");

        // URLs.BASE is read at call time, so a base changed through showDialogTo applies to the
        // next refresh.
        String url = URLs.BASE + "app/appCustCenter";
        Map<String, String> map = new HashMap<String, String>();
        map.put("custName", custName);

        // Each callback below calls dismissProgress, so the indicator is hidden whichever way the
        // request ends.
        showProgress();
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                dismissProgress();
                // The response can arrive after the page has started closing; returning here keeps
                // it from updating the views and preferences of a finishing activity.
                if (PersonalCenterActivity.this.isFinishing()) {
                    return;
                }
                Log.i("test", "个人中心进来数据请求成功=" + result);
                Gson gson = new Gson();
                // Parses the whole body into CustCenterInfo. Its status and msg decide between the
                // success, unknown-user and generic-error branches below.
                CustCenterInfo customerInfo = gson.fromJson(result, CustCenterInfo.class);
                String status = customerInfo.getStatus();
                String msg = customerInfo.getMsg();
                if ("success".equals(status)) {
                    // custName is replaced with the server's value, so the header shows the
                    // account the server answered for.
                    custName = customerInfo.getCustName();
                    String balance = customerInfo.getBalance();
                    String custImg = customerInfo.getCustImg();
                    String unread = customerInfo.getUnread();

                    CustCenterInfo.StateInfoBean stateInfo = customerInfo.getStateInfo();
                    String retCode = stateInfo.getRetCode();
                    String carNo = stateInfo.getCarNo();
                    String egCode = stateInfo.getEgCode();
                    String parkNo = stateInfo.getParkNo();
                    String plateNo = stateInfo.getPlateNo();
                    //设置手机号码为*号的形式

                    if (!"".equals(custName)) {
                        // Logged-in layout: the login prompt is hidden and the masked number is
                        // shown. The else branch restores the prompt when the server returns an
                        // empty name.
                        login_or_register.setVisibility(View.GONE);
                        mPhoneTv.setVisibility(View.VISIBLE);

                        String hidePhone = getHidePhone(custName);
                        mPhoneTv.setText(hidePhone);
                    } else {
                        login_or_register.setVisibility(View.VISIBLE);
                        mPhoneTv.setVisibility(View.GONE);
                    }

                    // Only "1" and "0" change the badge; any other unread value leaves it as it
                    // was. INVISIBLE rather than GONE keeps the badge's space in the layout.
                    if ("1".equals(unread)) {
                        message_notice.setVisibility(View.VISIBLE);
                    } else if ("0".equals(unread)) {
                        message_notice.setVisibility(View.INVISIBLE);
                    }

                    // The bundled login icon is shown while the avatar loads and when loading
                    // fails, and the image is clipped to a circle.
                    ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)//圆形imagview
                            .setLoadingDrawableId(R.drawable.login_and_register_icon)
                            .setFailureDrawableId(R.drawable.login_and_register_icon).build();
                    x.image().bind(mPhoneIv, custImg, imageOptions);//设置图像
                    mMoney.setText(balance);
                    //判断状态码100000  100001  100002  100003  100005
                    if ("100000".equals(retCode)) {//预约中
                        dring_view.setVisibility(View.VISIBLE);
                        if (!"".equals(plateNo)) {//不为空
                            use_car_num.setVisibility(View.VISIBLE);
                            use_car_num.setText(plateNo);
                        } else {
                            use_car_num.setVisibility(View.GONE);
                            use.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        use.setText("预约中...");
                    } else if ("100001".equals(retCode)) {//使用中
                        dring_view.setVisibility(View.VISIBLE);
                        use.setText("使用中...");
                        if (!"".equals(plateNo)) {//不为空
                            use_car_num.setVisibility(View.VISIBLE);
                            use_car_num.setText(plateNo);
                        } else {
                            use_car_num.setVisibility(View.GONE);
                            use.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                    } else if ("100002".equals(retCode)) {//充电中
                        dring_view.setVisibility(View.VISIBLE);
                        use.setText("充电中...");
                        if (!"".equals(plateNo)) {//不为空
                            use_car_num.setVisibility(View.VISIBLE);
                            use_car_num.setText(plateNo);
                        } else {
                            use_car_num.setVisibility(View.GONE);
                            use.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                    } else if ("100003".equals(retCode)) {//停车中
                        dring_view.setVisibility(View.VISIBLE);
                        use.setText("停车中...");
                        if (!"".equals(plateNo)) {//不为空
                            use_car_num.setVisibility(View.VISIBLE);
                            use_car_num.setText(plateNo);
                        } else {
                            use_car_num.setVisibility(View.GONE);
                            use.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                    } else if ("100005".equals(retCode)) {//无状态
                        dring_view.setVisibility(View.GONE);
                    }


                } else if ("用户不存在".equals(msg)) {
                    // The server does not know the stored number, so the phone, password and login
                    // flag are cleared. onClick then treats the user as logged out, and the login
                    // prompt is shown again.
                    SpUtil.put(PersonalCenterActivity.this, "UserPhone", "");
                    SpUtil.put(PersonalCenterActivity.this, "UserPassword", "");
                    SpUtil.put(PersonalCenterActivity.this, "isLogin", "");
                    login_or_register.setVisibility(View.VISIBLE);
                    showToast(msg + ",请在设置里面去退出登录");
                } else {
                    // Any other failed status only shows the server's message; the header keeps
                    // its previous content.
                    showToast(msg);
                }


            }


            // Any request failure, not only a missing connection, ends here with the same
            // no-network toast.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                Log.i("test", "个人中心进来数据请求失败=" + ex.toString());
                showToast("当前无网络连接，请检查网络");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });


    }

    /**
     * 这是重写界面重新显示的时候重新更新个人中心的网络请求
     */
    @Override
    protected void onRestart() {
        // Reloads the header each time the page returns from the stopped state, for example after
        // the user logs in on LoginActivity.
        super.onRestart();
        getMessage();
    }

    /**
     * Shows a list of base addresses in a dialog. Tapping a row records its index in select, and
     * the button copies that entry into URLs.BASE, which later requests built from URLs.BASE then
     * use.
     */
    private void showDialogTo(final List<String> strings) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_list2, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        // A touch outside the dialog closes it; the button closes it only once a row has been
        // chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        ListView listView = (ListView) view.findViewById(R.id.lv_addr_terminal);
        Button btn_config = (Button) view.findViewById(R.id.btn_dialog_cancel);

        TextListAdapter adapter = new TextListAdapter(this, strings);
        listView.setAdapter(adapter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //内容高度为屏幕高度的3/5，宽度为屏幕宽度的4/5
        int height = getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        int width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        params.height = height;
        params.width = width;
        dialog.addContentView(view, params);
        //获得当前窗体  
        Window window = dialog.getWindow();
        //设置当前窗体为居中显示  
        window.setGravity(Gravity.CENTER);
        //设置窗体大小自动 
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the index; nothing changes until the button is pressed.
                select = position;

            }
        });

        btn_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select stays -1 until a row is tapped, so pressing the button first only shows a
                // prompt.
                if (select == -1) {
                    showToast("请选择一个条目");
                } else {
                    URLs.BASE = strings.get(select);
                    showToast(strings.get(select));
                    dialog.dismiss();
                }
            }
        });
    }

}
