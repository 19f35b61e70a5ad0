/*
 * Lets the user choose coupons of one kind, "rent" for drive coupons or "electric" for energy
 * coupons, for a car's return. init reads the car number, type and already chosen coupon ids from
 * the launching intent, then initData loads the coupon list into a CouponListAdapter. Each row tap
 * flips CouponListAdapter's static checkedStates map, keyed by list position, and
 * checkMoneyOverUserMoney asks the server to validate the whole selection. The confirm button
 * calls sendMessgaeToService, which posts the selection and, on success, returns both coupon
 * strings to the caller. Ids of the other kind come from the intent and are passed through
 * unchanged.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.CouponListAdapter;
import com.elbenex.chargingtrolley.adapter.CouponListViewHolder;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo;
import com.elbenex.chargingtrolley.bean.CheckCouponMoney;
import com.elbenex.chargingtrolley.bean.CouponInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠卷
 */

public class CarCouponActivity1 extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Scratch buffers used only by checkMoneyOverUserMoney; both are emptied at the start of every
     * call.
     */
    private ListView list_coupon;
    private TextView tv_right_operate;
    private StringBuffer checkd =new StringBuffer()  ;
    private StringBuffer checkenergys =new StringBuffer() ;
    List<CouponInfo.CouponListBean> couponList;
    private String carNo;
    private String custName;
    String type;
    /**
     * Coupon ids the caller already picked, one list per kind; either may be null, so every read
     * checks for null and size first.
     */
    private ArrayList<String> driveCouponId;
    private ArrayList<String> energyCouponId;
    /**
     * The launching intent, kept so the result extras can be added to it and handed back through
     * setResult.
     */
    Intent intent;
    /**
     * Comma-joined id strings produced by sendMessgaeToService and returned to the caller.
     */
    String driveCoupons;
    String energyCoupons;
    CouponListAdapter couponAdapter;
    LinearLayout llayout_buy_empty;
    /**
     * Scratch buffers used only by sendMessgaeToService, emptied before each confirm.
     */
    private StringBuffer buffer;
    private StringBuffer buf;

    @Override
    public int inflateContentView() {
        return R.layout.activity_carcouponselect;
    }

    @Override
    public void findViews() {
        list_coupon = (ListView) findViewById(R.id.list_car_alert);
        tv_right_operate = (TextView) findViewById(R.id.tv_right_operate);
        llayout_buy_empty = (LinearLayout) findViewById(R.id.llayout_buy_empty);
    }

    @Override
    public void init() {
        setTitleText("选择优惠卷");
        setRightOperateText("确定");
        setRightOperateText(getResources().getColor(R.color.orange));
        // The stored user phone is sent as custName in every request this screen makes.
        custName = SpUtil.getString(CarCouponActivity1.this, "UserPhone");
        intent = getIntent();
        carNo = intent.getStringExtra("carNo");
        type = intent.getStringExtra("type");
        driveCouponId = intent.getStringArrayListExtra("driveCouponId");
        energyCouponId = intent.getStringArrayListExtra("energyCouponId");
        buffer = new StringBuffer();
        buf = new StringBuffer();
        // The list request starts as soon as the extras are read, because the requests below need
        // carNo, type and custName.
        initData();
    }

    private void initData() {
        String url  = URLs.BASE + "app/couponInfo";
        Map<String ,String > params = new HashMap<>();
        params.put("carNo",carNo);
        params.put("type",type);
        params.put("custName",custName);
        params.put("state","1");
        showProgress();
        HttpUtiles.Post(url, params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                Gson gson = new Gson();
                CouponInfo couponInfo = gson.fromJson(result,CouponInfo.class);
                // couponList is kept in a field because both selection methods map positions in
                // checkedStates back to coupon ids through it, so its order must match the
                // adapter's rows.
                couponList = couponInfo.getCouponList();
                String status = couponInfo.getStatus();
                Log.i("test", "优惠卷：" + result.toString());
                // The coupons passed in for this screen's type start checked.
                if ("success".equals(status) && couponList.size() > 0) {
                    llayout_buy_empty.setVisibility(View.GONE);
                    // Only the id list for the current type is given to the adapter, so only
                    // coupons of this screen's kind can start checked.
                    couponAdapter = new CouponListAdapter(CarCouponActivity1.this, couponList,
                            "rent".equals(type) ? driveCouponId : energyCouponId);
                    list_coupon.setAdapter(couponAdapter);
                } else {
                    llayout_buy_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                // A failed request also shows the empty layout, so the user sees the same screen
                // as for an empty list.
                llayout_buy_empty.setVisibility(View.VISIBLE);
                showToast("网络请求失败，请检查网络");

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

    @Override
    public void addListeners() {
        tv_right_operate.setOnClickListener(this);
        list_coupon.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_operate:
                // Submitting is allowed only from the right-hand title button; a row tap only
                // validates.
                sendMessgaeToService();
                break;
        }

    }

    private void sendMessgaeToService() {
        // The buffers are fields, so they are cleared first; without this a second confirm would
        // send the ids from the first one again.
        buffer.delete(0, buffer.length());
        buf.delete(0, buf.length());
        HashMap<Integer, Boolean> checkedStates = CouponListAdapter.getCheckedStates();
        // The loop reads keys 0 to size minus one, so it relies on checkedStates holding one entry
        // for every row position.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                // Each id is followed by a comma. For example, checked ids 11 and 13 build
                // "11,13,", and the last character is cut below to give "11,13".
                buffer.append(couponList.get(i).getCouponId() + ",");
            }
        }
        String ss = buffer.toString();
        if ("rent".equals(type)) {
            if (ss!=null&&ss.length()>0){
                // With nothing checked the string is empty, and "" is sent instead of cutting a
                // character from an empty string.
                driveCoupons = ss.substring(0, ss.length() - 1);
                Log.i("test",driveCoupons);
            }else {
                driveCoupons = "";
            }

            // The other kind's ids from the intent are joined the same way, so the server always
            // gets both kinds of selection.
            if (energyCouponId!=null&&energyCouponId.size()>0){
                for (String id:energyCouponId
                        ) {
                    buf.append(id+",");
                }
                energyCoupons = buf.toString().substring(0,buf.toString().length()-1);
            }else {
                energyCoupons = "";
            }
        } else if ("electric".equals(type)) {
            if (ss!=null&&ss.length()>0){
                energyCoupons = ss.substring(0, ss.length() - 1);
                Log.i("test",energyCoupons);
            }else {
                energyCoupons = "";
            }
            if (driveCouponId!=null&&driveCouponId.size()>0){
                for (String id:driveCouponId
                        ) {
                    buf.append(id+",");
                }
                driveCoupons = buf.toString().substring(0,buf.toString().length()-1);
            }else {
                driveCoupons = "";
            }
        }
        String url = URLs.BASE + "app/appCarReturn";
        Map<String ,String > params = new HashMap<>();
        params.put("custName",custName);
        params.put("carNo",carNo);
        params.put("driveCoupons",driveCoupons);
        params.put("energyCoupons",energyCoupons);
        // operate is always sent as an empty string from this screen.
        params.put("operate","");
        showProgress();
        HttpUtiles.Post(url, params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                Gson gson = new Gson();
                CarRetalementInfo carRetalementInfo = gson.fromJson(result,CarRetalementInfo.class);
                String status = carRetalementInfo.getStatus();
                String msg = carRetalementInfo.getMsg();
                if ("success".equals(status)){
                    if ("rent".equals(type)){
                        // Both strings go back to the caller, so it can keep one kind and replace
                        // the other.
                        intent.putExtra("driveCoupons",driveCoupons);
                        intent.putExtra("energyCoupons",energyCoupons);
                        // Result code 20 marks a drive coupon return, and 40 below marks an energy
                        // coupon return.
                        setResult(20,intent);
                        finish();
                    }else if ("electric".equals(type)){
                        intent.putExtra("energyCoupons",energyCoupons);
                        intent.putExtra("driveCoupons",driveCoupons);
                        setResult(40,intent);
                        finish();
                    }
                }else {
                    // When the server rejects the return, its message is shown and the screen
                    // stays open so the user can change the choice.
                    FastDialogUtils.getInstance().createTextDialog(CarCouponActivity1.this,"提示",msg,"知道了");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                showToast("网络请求失败，请检查网络");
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag holds its CouponListViewHolder, which gives direct access to the checkbox
        // being toggled.
        CouponListViewHolder holder = (CouponListViewHolder) view.getTag();
        holder.checkBox.toggle();
            // The new state is stored before validation, so the check request already includes
            // this toggle.
            CouponListAdapter.checkedStates.put(position,holder.checkBox.isChecked());
        checkMoneyOverUserMoney(holder,position);
    }

    private void checkMoneyOverUserMoney(final CouponListViewHolder holder, final int position) {
        checkd.delete(0,checkd.length());
        checkenergys.delete(0,checkenergys.length());
        // These locals hide the fields of the same name, so validating never changes what a later
        // confirm sends.
        String energyCoupons = null;
        String driveCoupons = null;
        HashMap<Integer, Boolean> mChecked = CouponListAdapter.getCheckedStates();
        if ("rent".equals(type)){
            // Same joining as in sendMessgaeToService, but written into checkd. In the electric
            // branch below, checkd instead holds the passed-in drive ids.
            for (int i = 0 ;i<mChecked.size();i++){
                if (mChecked.get(i)){
                    checkd.append(couponList.get(i).getCouponId()+",");
                }
            }
            String ss= checkd.toString();
            if (ss!=null&&ss.length()>0){
                driveCoupons = ss.substring(0, ss.length() - 1);
                Log.i("test",driveCoupons);
            }else {
                driveCoupons = "";
            }
            if (energyCouponId!=null&&energyCouponId.size()>0){
                for (String id:energyCouponId
                     ) {
                    checkenergys.append(id+",");
             }
                // The trailing comma is cut here, after the loop has added every passed-in energy
                // id.
                energyCoupons = checkenergys.toString().substring(0,checkenergys.toString().length()-1);
            }else {
                energyCoupons = "";
            }
        Log.i("test","energys="+energyCoupons+"---------dris=="+driveCoupons);
        }else if ("electric".equals(type)){
            for (int i = 0 ;i<mChecked.size();i++){
                if (mChecked.get(i)){
                        checkenergys.append(couponList.get(i).getCouponId()+",");
                }
            }
            String ss= checkenergys.toString();
            if (ss!=null&&ss.length()>0){
                energyCoupons = ss.substring(0, ss.length() - 1);
            }else {
                energyCoupons = "";
            }
            if (driveCouponId!=null&&driveCouponId.size()>0){
                for (String id:driveCouponId
                        ) {
                    checkd.append(id+",");
                }
                driveCoupons = checkd.toString().substring(0,checkd.toString().length()-1);
            }else {
                driveCoupons = "";
            }
            Log.i("test","energys="+energyCoupons+"---------dris=="+driveCoupons);
        }

        // Every tap, checking or unchecking, sends the full current selection to be validated.
        String url  = URLs.BASE + "app/couponCheck";
        Map<String ,String > params = new HashMap<>();
        params.put("custName",custName);
        params.put("carNo",carNo);
        params.put("driveCoupons",driveCoupons);
        params.put("energyCoupons",energyCoupons);
        showProgress();
        HttpUtiles.Post(url, params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                Log.i("test",result);
                Gson gson = new Gson();
                CheckCouponMoney couponInfo = gson.fromJson(result,CheckCouponMoney.class);
                String status = couponInfo.getStatus();
                String msg = couponInfo.getMsg();
                // A rejected selection clears only the tapped position. The notify call redraws
                // the rows so the checkbox shows unchecked, and the server message explains why.
                if (!"success".equals(status)){
                    holder.checkBox.isChecked();
                    CouponListAdapter.checkedStates.put(position,false);
                    // couponAdapter is set only after a successful, non-empty list load, so it is
                    // checked before use.
                    if (couponAdapter != null) {
                        couponAdapter.notifyDataSetChanged();
                    }
                    FastDialogUtils.getInstance().createTextDialog(CarCouponActivity1.this,"提示",msg,"知道了");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                showToast("网络请求失败，请检查网络");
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




}
