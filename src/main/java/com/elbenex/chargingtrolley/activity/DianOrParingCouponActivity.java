/*
 * Lets the user pick coupons for an electric-charging or parking order and returns the selection
 * as a comma-joined string. Every network response arrives in onSuccess/onFailure together with a
 * code that names the request. Code "0" loads the coupon list. Code "1" checks the current
 * selection after each tap and undoes the last tap if it is rejected. Code "2" (electric) and code
 * "3" (park) validate the final choice when confirm is pressed. The working selection lives in
 * checkedCouponIds, and position links a tap to its check response. When a final check succeeds,
 * the launch intent is returned with result code 20 and a driveCoupons extra.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.SelectableCouponListAdapter;
import com.elbenex.chargingtrolley.adapter.SelectableCouponListViewHolder;
import com.elbenex.chargingtrolley.bean.CheckCouponMoney;
import com.elbenex.chargingtrolley.bean.ChonDianFeiYongJieSuanInfo;
import com.elbenex.chargingtrolley.bean.CouponInfo;
import com.elbenex.chargingtrolley.bean.ParkOrderInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ChargeOrderInfoPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.CheckCouponPersenter;
import com.elbenex.chargingtrolley.mvp.presenter.CouponPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ParkOrderPresenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择优惠卷
 */
public class DianOrParingCouponActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, OnCodelistener {
    private ListView list_coupon;
    private LinearLayout llayout_buy_empty;       //空卡券页面
    private String custName;
    private Button config;
    /**
     * Kept as a field because a new check request is sent after every item tap.
     */
    private CheckCouponPersenter checkCouponPersenter;
    private TextView tv_right_operate;
    /**
     * The launch intent, which later doubles as the result intent, so the extras it came in with
     * are returned too.
     */
    private Intent intent;

    /**
     * Used only by the electric confirm request.
     */
    private String egCode;
    /**
     * The working selection: seeded from the caller's driveCouponId list, then changed by taps and
     * by rejected checks.
     */
    ArrayList<String> checkedCouponIds = new ArrayList<>();     //计费页面直接传递过来的couponId
    /**
     * 把优惠券拼接成格式   "0,1,2"传到后台
     */
    StringBuffer couponBuf = new StringBuffer();

    private String type;
    private String orderId;
    private String parkNo;
    /**
     * The caller's original list, which may be null; the adapter gets it for its first check
     * states, and taps never change it.
     */
    private ArrayList<String> couponIds;
    private List<CouponInfo.CouponListBean> couponList ;
    private LinearLayout ll_list;
    /**
     * Comma-joined form of checkedCouponIds, for example ["7","9"] becomes "7,9"; an empty
     * selection gives "".
     */
    String coupons;
    private SelectableCouponListAdapter couponAdapter;

    @Override
    public int inflateContentView() {
        // This screen reuses the activity_wallet layout.
        return R.layout.activity_wallet;
    }

    @Override
    public void findViews() {
        list_coupon = (ListView) findViewById(R.id.list_coupon);
        llayout_buy_empty = (LinearLayout) findViewById(R.id.llayout_buy_empty);
        list_coupon.setOnScrollListener(this);
        config = (Button) findViewById(R.id.config);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
    }

    @Override
    public void init() {
        setTitleText("选择优惠卷");
        custName = SpUtil.getString(this, "UserPhone");
        intent = getIntent();
        type = intent.getStringExtra("type");
        orderId = intent.getStringExtra("orderId");
        egCode = intent.getStringExtra("egCode");
        parkNo = intent.getStringExtra("parkNo");
        // This extra may be absent, and initCheckCoupons handles null.
        couponIds = intent.getStringArrayListExtra("driveCouponId");
        initCheckCoupons();
        /**
         * 请求页面显示的数据
         */
        CouponPresenter couponPresenter = new CouponPresenter(this);
        checkCouponPersenter = new CheckCouponPersenter(this);
        showProgress();
        String url = URLs.BASE + "app/couponInfo";
        // The trailing "0" is the code that onSuccess checks to recognise the list response.
        couponPresenter.loadingData(url, custName, "1",type,"0");
    }

    /**
     * 初始化选中的优惠券
     */
    private void initCheckCoupons() {
        if (couponIds != null&&couponIds.size()>0) {

            // Copies the ids one by one, so duplicate ids from the caller are kept.
            for (String s : couponIds) {
                checkedCouponIds.add(s);
            }
        }
        couponBuf.delete(0,couponBuf.length());      //对同一对象StringBuffer来说，首先使用delete，将之前的缓冲内容清除
        if (checkedCouponIds.size() > 0 && checkedCouponIds != null) {
            for (String s : checkedCouponIds) {
                couponBuf.append(s + ",");
            }
            // Each id is appended with a trailing comma, giving "7,9,", and substring cuts the
            // last comma to leave "7,9".
            String str_coupon = couponBuf.toString();
            coupons = str_coupon.substring(0, str_coupon.length() - 1);
        } else {
            coupons = "";
        }
        Log.i("test", "计费页面带过来的数据=" + checkedCouponIds.toString());
    }

    @Override
    public void onSuccess(String s, String code) {
        dismissProgress();
        // Stops a late response from touching views after the screen has begun finishing.
        if(isFinishing()){
            return;
        }
        if ("0".equals(code)) {
            Log.i("test", "界面请求数据返回成功code=" + code + "--s=" + s);
            CouponInfo couponInfo = new Gson().fromJson(s, CouponInfo.class);
            couponList = couponInfo.getCouponList();
            String status = couponInfo.getStatus();
            String msg = couponInfo.getMsg();
            if ("success".equals(status)&&couponInfo != null) {
                if (couponList.size() > 0) {
                    llayout_buy_empty.setVisibility(View.GONE);
                    ll_list.setVisibility(View.VISIBLE);
                        // The adapter is built once, with the caller's ids for its first check
                        // marks; later loads only swap the data.
                        if (couponAdapter == null) {
                            couponAdapter = new SelectableCouponListAdapter(this, couponList, couponIds,type);
                            list_coupon.setAdapter(couponAdapter);
                        }else{
                            couponAdapter.updateData(couponList,type);
                        }
                } else {
                    llayout_buy_empty.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.GONE);
                }
            } else {
                if (s != null) {
                    if (couponInfo.getMsg() != null) {
                        showToast(couponInfo.getMsg());
                    }
                }
            }

        } else if ("1".equals(code)) {
            Log.i("test", "优惠卷校验请求数据返回成功code=" + code + "--s=" + s);
            CheckCouponMoney couponMonry = new Gson().fromJson(s, CheckCouponMoney.class);
            String status = couponMonry.getStatus();
            String msg = couponMonry.getMsg();
            if (!"success".equals(status)) {
                // Undoes the most recent tap using the shared position field: the row is
                // unchecked, an explanation dialog is shown, and its id is removed.
                couponAdapter.checkedStates.put(position,false);
                couponAdapter.notifyDataSetChanged();
                FastDialogUtils.getInstance().createTextDialog(this, "提示", msg, "知道了");
                String couponId = couponList.get(position).getCouponId();
                // Removes every copy of the rejected id. coupons still contains it at this point,
                // but confirm rebuilds coupons before sending.
                if (checkedCouponIds != null && checkedCouponIds.size() > 0) {
                    Iterator<String> iterator = checkedCouponIds.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals(couponId)) {
                            iterator.remove();
                        }
                    }
                }
            }
            Log.i("test", "请求数据后返回的集合=" + coupons);
        } else if ("2".equals(code)) {
            Log.i("test", "点击确定校验请求数据返回成功code=" + code + "--s=" + s);
            ChonDianFeiYongJieSuanInfo chonDianFeiYongJieSuanInfo = new Gson().fromJson(s, ChonDianFeiYongJieSuanInfo.class);
            String status = chonDianFeiYongJieSuanInfo.getStatus();
            String msg = chonDianFeiYongJieSuanInfo.getMsg();
            if ("success".equals(status)) {
                intent.putExtra("driveCoupons", coupons);
                /**
                 * 根据指定的结果码回调
                 */
                setResult(20, intent);
                finish();
            } else {
                showToast(msg);
            }
        }else if("3".equals(code)){
            Log.i("test", "点击优惠卷确定调用停车计费页详情请求成功返回code=" + code + "--s=" + s);
            ParkOrderInfo parkOrderInfo = new Gson().fromJson(s, ParkOrderInfo.class);
            String status = parkOrderInfo.getStatus();
            String msg = parkOrderInfo.getMsg();
            if ("success".equals(status)) {
                intent.putExtra("driveCoupons", coupons);
                /**
                 * 根据指定的结果码回调
                 */
                setResult(20, intent);
                finish();
            } else {
                showToast(msg);
            }
        }
    }

    /**
     * Failures only end the progress indicator and log. No tap is undone here, because the revert
     * happens only for a non-success status under code "1".
     */
    @Override
    public void onFailure(String s, String code) {
        dismissProgress();
        if ("0".equals(code)) {
            Log.i("test", "界面请求数据返回失败code=" + code + "--s=" + s);
        } else if ("1".equals(code)) {
            Log.i("test", "优惠卷校验请求数据返回失败code=" + code + "--s=" + s);
        } else if ("2".equals(code)) {
            Log.i("test", "点击确定校验请求数据返回失败code=" + code + "--s=" + s);
        }
    }

    /**
     * Holds the row of the latest tap, which the code "1" response reads. With two quick taps, the
     * revert applies to the second row.
     */
    int position;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectableCouponListViewHolder holder = (SelectableCouponListViewHolder) view.getTag();
        String couponId = couponList.get(position).getCouponId();
        // The state is read before the toggle: a box that was checked means the tap removes the
        // coupon, and one that was unchecked means it adds it.
        boolean checked = holder.checkBox.isChecked();
        holder.checkBox.toggle();
        this.position = position;
        // Records the new state in the adapter's checkedStates, keyed by list position.
        couponAdapter.checkedStates.put(position,holder.checkBox.isChecked());
        /**
         * 判断checkBox选中状态，根据选中状态添加和移除对应的couponId
         */
        Log.i("test", "boolean==" + checked);
        if (checked) {
            if (checkedCouponIds != null && checkedCouponIds.size() > 0) {
                Iterator<String> iterator = checkedCouponIds.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals(couponId)) {
                        iterator.remove();
                    }
                }
            }
        } else if (!checked) {
            checkedCouponIds.add(couponId);
        }
        // Every tap, whether it adds or removes a coupon, sends the whole selection to the server
        // for checking.
        checkMoneyOverUserMoney(holder,position);
    }

    private void checkMoneyOverUserMoney(SelectableCouponListViewHolder holder, int position) {
        /**
         * 把优惠券按照规定整合成 "1,2,3"格式传到后台
         */
        couponBuf.delete(0,couponBuf.length());      //对同一对象StringBuffer来说，首先使用delete，将之前的缓冲内容清除
        coupons=null;
        // The size check runs before the null check, which works because checkedCouponIds is set
        // when the field is declared.
        if (checkedCouponIds.size() > 0 && checkedCouponIds != null) {
            for (String s : checkedCouponIds) {
                couponBuf.append(s + ",");
            }
            String str_coupon = couponBuf.toString();
            coupons = str_coupon.substring(0, str_coupon.length() - 1);
        } else {
            coupons = "";
        }
        Log.i("test", "coupons=" + coupons);
        showProgress();
        String url = URLs.BASE + "app/couponCheck";
        // The trailing "1" routes the reply to the check branch of onSuccess.
        checkCouponPersenter.loadingData(url, custName, coupons, orderId, type, "1");
    }

    @Override
    public void addListeners() {
        list_coupon.setOnItemClickListener(this);
        config.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.config:
                // The string is rebuilt from checkedCouponIds so that any ids removed by a
                // rejected check are left out.
                couponBuf.delete(0,couponBuf.length());      //对同一对象StringBuffer来说，首先使用delete，将之前的缓冲内容清除
                if (checkedCouponIds.size() > 0 && checkedCouponIds != null) {
                    for (String s : checkedCouponIds) {
                        couponBuf.append(s + ",");
                    }
                    String str_coupon = couponBuf.toString();
                    coupons = str_coupon.substring(0, str_coupon.length() - 1);
                } else {
                    coupons = "";
                }
                // Only "electric" and "park" send a request, so any other type makes confirm do
                // nothing.
                if ("electric".equals(type)) {
                    ChargeOrderInfoPresenter presenter = new ChargeOrderInfoPresenter(this);
                    String url = URLs.BASE + "app/chargeOrderInfo";
                    showProgress();
                    presenter.loadingData(url, custName, egCode, coupons, orderId, "2");
                }else if("park".equals(type)){
                    ParkOrderPresenter presenter = new ParkOrderPresenter(this);
                    String url = URLs.BASE + "app/parkOrderInfo";
                    showProgress();
                    presenter.loadingData(url,custName,orderId,parkNo,coupons,"3");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            // The confirm button is hidden only during a finger drag. A fling keeps the current
            // visibility, so after a drag the button stays hidden until scrolling stops.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:      // 手指拖动列表时隐藏确定按钮
                config.setVisibility(View.INVISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:      // 静止时显示确定按钮
                config.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
