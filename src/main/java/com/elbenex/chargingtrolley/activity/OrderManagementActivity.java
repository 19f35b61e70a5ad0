/*
 * Shows a station's total operating profit and a grouped list of its orders. init reads the
 * "parkNo" extra, creates the presenter with this activity as its listener, sets up the
 * RecyclerView and requests the station-profit endpoint with request code "0". The presenter
 * reports back through onSuccess or onFailure, passing that code along. onSuccess parses the reply
 * with Gson, shows the total and hands the whole grouped list to OrderManageAdapter. The presenter
 * is detached in onDestroy.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.OrderManageAdapter;
import com.elbenex.chargingtrolley.bean.OrderManageInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.OrderManagePrsenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.List;

/**
 * 订单管理页面
 */
public class OrderManagementActivity extends BaseActivity implements OnCodelistener {

    private OrderManagePrsenter mOrderManagePrsenter;
    private RecyclerView rl;
    private OrderManageAdapter mAdapter;
    private TextView mTotalProfit;

    @Override
    public int inflateContentView() {
        return R.layout.activity_order_management;
    }

    @Override
    public void findViews() {
        mTotalProfit = (TextView) findViewById(R.id.order_total_profit);
    }

    @Override
    public void init() {
        setTitleText("订单管理");
        Intent intent = getIntent();
        String parkNo = intent.getStringExtra("parkNo");
        mOrderManagePrsenter = new OrderManagePrsenter(this);
        rl = (RecyclerView) findViewById(R.id.rl);
        // The override makes each row created with default params fill the list width and wrap its
        // height.
        LinearLayoutManager mDeviceLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mDeviceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(mDeviceLayoutManager);
        getMessage(parkNo);
    }

    @Override
    public void addListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in init, so detach relies on init having run before the
        // activity is destroyed.
        mOrderManagePrsenter.detach();
    }

    @Override
    public void onSuccess(String s, String code) {
        Log.i("test", "code---"+code+"-----s"+s);
        // A reply that is not JSON is treated as a server failure. A JSON reply with a code other
        // than "0" only dismisses the progress dialog.
        if(JsonUtil.isJson(s)){
            dismissProgress();
            if("0".equals(code)){
                Gson gson = new Gson();
                OrderManageInfo orderManageInfo = gson.fromJson(s, OrderManageInfo.class);
                String status = orderManageInfo.getStatus();
                String msg = orderManageInfo.getMsg();
                if("success".equals(status)){
                    // The total string is shown exactly as the server sends it.
                    String total = orderManageInfo.getTotal();
                    //总运营利润
                    mTotalProfit.setText(total);
                    List<OrderManageInfo.ListBeanX> list = orderManageInfo.getList();
                    // The adapter is set only when the outer list is non-empty and at least one of
                    // its first two groups has an inner list. Otherwise only the total is shown.
                    if(list!=null && list.size()>0){
                        // Element 0 is always read; element 1 is read only when the reply holds a
                        // second group. The adapter receives the whole outer list.
                        List<OrderManageInfo.ListBeanX.ListBean> warrantyPeriodList = list.get(0).getList();
                        List<OrderManageInfo.ListBeanX.ListBean> outWarrantyPeriodList = list.size() > 1 ? list.get(1).getList() : null;
                        if(warrantyPeriodList != null || outWarrantyPeriodList != null){
                            if(warrantyPeriodList != null || outWarrantyPeriodList != null){
                                mAdapter = new OrderManageAdapter(this,list);
                                rl.setAdapter(mAdapter);
                            }
                        }
                    }
                }else {
                    showToast(msg);
                }
            }
        }else{
            dismissProgress();
            showToast("连接服务器失败，请重试");
        }
    }

    @Override
    public void onFailure(String s, String code) {
        Log.i("test", "code---"+code+"-----s"+s);
        dismissProgress();
        showToast("连接服务器失败，请重试");
    }

    /**
     * 获取数据
     */
    private void getMessage(String parkNo) {
        showProgress();
        String url = URLs.BASE + "app/appShareStationProfit";
        // "0" is the request code that comes back to onSuccess, where it selects the parsing
        // branch.
        mOrderManagePrsenter.loadingData(url,parkNo,"0");
    }
}
