/*
 * Lists the user's saved plate numbers and hands the chosen one back to the screen that started
 * this page. The list is requested through DetectCustStatusPresenter with request type "1", and
 * deletions go through DeletePlatePresenter with type "2". Both presenters report to this activity
 * as OnCodelistener, and onSuccess tells the answers apart by that type. plateInfoList and the
 * adapter hold the rows between requests, and dele carries the index of a confirmed deletion until
 * its answer arrives. The list is fetched in init and again in onRestart.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.PlateAdapter;
import com.elbenex.chargingtrolley.bean.AppPlateListInfo;
import com.elbenex.chargingtrolley.bean.AppPlateListInfo.PlateInfoListBean;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.DeletePlatePresenter;
import com.elbenex.chargingtrolley.mvp.presenter.DetectCustStatusPresenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.List;

/**
 * 待停车辆选择
 *
 */

public class PlateNumChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnCodelistener {

    private ListView listView;
    private Button config;
    private String url;
    String custName;
    /**
     * Rows currently shown. They are replaced only by a successful type "1" response and shortened
     * by a successful delete.
     */
    List<PlateInfoListBean> plateInfoList;

    /**
     * Result intent reused for each selection; the plateId and plateNo extras are put into it just
     * before finish.
     */
    Intent intent;
    private PlateAdapter plateNumAdapte;
    private DetectCustStatusPresenter detectCustStatusPresenter;
    DeletePlatePresenter deletePlatePresenter;
    /**
     * Index of the plate whose deletion was confirmed; it stays -1 until a long-press dialog is
     * confirmed.
     */
    int dele = -1;
    private LinearLayout llayout_buy_empty;


    @Override
    public int inflateContentView() {
        return R.layout.activity_plate_num_choose;
    }

    @Override
    public void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        config = (Button) findViewById(R.id.config);
        llayout_buy_empty = (LinearLayout) findViewById(R.id.llayout_buy_empty);
    }

    @Override
    public void init() {
        setTitleText("待停车辆选择");
        // The stored phone number identifies the user for both the list and the delete requests.
        custName = SpUtil.getString(this, "UserPhone");
        intent = new Intent();
        detectCustStatusPresenter = new DetectCustStatusPresenter(this);
        deletePlatePresenter = new DeletePlatePresenter(this);
        url = URLs.BASE + "app/appPlateInfo";
        showProgress();
        // Type "1" marks this as a list request, so onSuccess parses it as AppPlateListInfo.
        detectCustStatusPresenter.loadingData(url, custName, "1");
    }

    @Override
    public void addListeners() {
        config.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onSuccess(String result, String requestType) {

        dismissProgress();

        if ("1".equals(requestType)) {
            Log.i("test", "待停车辆选择进来请求数据成功code=---s" + result);
            Gson gson = new Gson();
            AppPlateListInfo appPlateListInfo = gson.fromJson(result, AppPlateListInfo.class);

            String status = appPlateListInfo.getStatus();
            String msg = appPlateListInfo.getMsg();

            // The list is taken only when the status is success, so a failed reload keeps the
            // rows that are shown.
            if ("success".equals(status)) {
                plateInfoList = appPlateListInfo.getPlateInfoList();
                if (plateInfoList != null && plateInfoList.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    llayout_buy_empty.setVisibility(View.GONE);
                    // The adapter is built on the first non-empty list and only handed new data
                    // after that, so the ListView keeps one adapter.
                    if (plateNumAdapte == null) {
                        plateNumAdapte = new PlateAdapter(this, plateInfoList);
                        listView.setAdapter(plateNumAdapte);
                    } else {
                        plateNumAdapte.setPlates(plateInfoList);
                    }
                } else {
                    // A successful but empty or missing list swaps the ListView for the
                    // empty-state layout.
                    listView.setVisibility(View.GONE);
                    llayout_buy_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (result != null) {
                    showToast(msg);
                }
            }

        } else if ("2".equals(requestType)) {

            Log.i("test", "删除车牌号请求数据成功=" + result);
            Gson gson = new Gson();
            BalancePaymentInfo deletePlateInfo = gson.fromJson(result, BalancePaymentInfo.class);
            String status = deletePlateInfo.getStatus();
            String msg = deletePlateInfo.getMsg();

            if ("success".equals(status)) {
                // dele is an int, so List.remove(int) drops the row at that position rather than
                // searching for an object. The position must still match the row confirmed in
                // onItemLongClick.
                plateInfoList.remove(dele);
                plateNumAdapte.setPlates(plateInfoList);
                plateNumAdapte.notifyDataSetInvalidated();
                // Once the last plate is gone, the empty-state layout replaces the list.
                if (plateInfoList.isEmpty()) {
                    listView.setVisibility(View.GONE);
                    llayout_buy_empty.setVisibility(View.VISIBLE);
                }
                showToast(msg);
            } else {
                showToast(msg);
            }

        }
    }

    @Override
    public void onFailure(String s, String requestType) {
        // Both request types share this handler and its generic network toast.
        dismissProgress();
        showToast("网络请求失败，请检查网络设置");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.config:
                startActivity(new Intent(PlateNumChooseActivity.this, AddCarPlateActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("test", "生命周期onRestart=onRestart");
        // Rebuilt from URLs.BASE so a base changed while the page was stopped is used. The list is
        // refetched so that a plate added in AddCarPlateActivity appears.
        url = URLs.BASE + "app/appPlateInfo";
        showProgress();
        detectCustStatusPresenter.loadingData(url, custName, "1");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("test", "点击了第" + position + "个条目");
        PlateInfoListBean plateInfoListBean = plateInfoList.get(position);
        final String plateId = plateInfoListBean.getPlateId();
        final String plateNo = plateInfoListBean.getPlateNo();

        // With a single plate the choice is returned at once; with several, the user first
        // confirms the plate in a dialog. Both paths set result code 500 with the plateId and
        // plateNo extras and close the page.
        if (plateInfoList != null && plateInfoList.size() == 1) {
            intent.putExtra("plateId", plateId);
            intent.putExtra("plateNo", plateNo);
            setResult(500, intent);
            finish();
        } else if (plateInfoList != null && plateInfoList.size() > 1) {
            FastDialogUtils.getInstance().createCustomDialog(this, "您已选定车牌号为\n" + plateNo + "\n即将进入停车场", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("plateId", plateId);
                    intent.putExtra("plateNo", plateNo);
                    setResult(500, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        Log.i("test", "长按");
        FastDialogUtils.getInstance().createCustomDialog(this, "您要删除该车牌号吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dele = position;
                String deleteUrl = URLs.BASE + "app/deletePlateInfo";
                showProgress();
                // The plate id is read at confirm time from the long-pressed position, and type
                // "2" routes the answer to the delete branch of onSuccess.
                deletePlatePresenter.loadingData(deleteUrl, custName, plateInfoList.get(position).getPlateId(), "2");
            }
        });

        // Returning true consumes the long press, so the normal item click, which would return a
        // plate, does not also fire.
        return true;
    }
}
