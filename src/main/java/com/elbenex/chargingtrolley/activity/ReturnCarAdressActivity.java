/*
 * Loads the return stations into a plain list and, on a tap, confirms that station for the stored
 * user before handing it back to the caller. Both requests go through presenters that report to
 * this activity as OnCodelistener, and onSuccess tells the replies apart by tag: "1" for the list
 * and "2" for the confirmation. chosen carries the tapped station from onItemClick to the "2"
 * reply, and onDestroy detaches both presenters.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.ReturnAddressInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.SetReturnAddressPrsenter;
import com.elbenex.chargingtrolley.mvp.presenter.ShowReturnAddressPrsenter;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择还车点. Lists the return stations (app/appReturnStation); a tap confirms the station for this
 * user (app/appReturnStationConfirm) and returns result 600 with its esName and esCode to the
 * caller (request 200).
 */
public class ReturnCarAdressActivity extends BaseActivity implements OnCodelistener, AdapterView.OnItemClickListener {

    private ListView list_view;
    private String custName;
    /**
     * Null until the "1" reply arrives. Rows exist only after that, so onItemClick always finds it
     * set, and list positions match its indexes because the rows are built in its order.
     */
    private List<ReturnAddressInfo.ReturnStationBean> stations;
    /**
     * Overwritten on every tap; if a second tap comes before the first confirmation returns, the
     * result carries the later station.
     */
    private ReturnAddressInfo.ReturnStationBean chosen;
    private ShowReturnAddressPrsenter mShowReturnAddressPrsenter;
    private SetReturnAddressPrsenter mSetReturnAddressPrsenter;

    @Override
    public int inflateContentView() {
        return R.layout.activity_return_car_adress;
    }

    @Override
    public void findViews() {
        list_view = (ListView) findViewById(R.id.list_view);
    }

    @Override
    public void init() {
        setTitleText("选择还车点");
        custName = SpUtil.getString(this, "UserPhone");
        mShowReturnAddressPrsenter = new ShowReturnAddressPrsenter(this);
        mSetReturnAddressPrsenter = new SetReturnAddressPrsenter(this);
        showProgress();
        mShowReturnAddressPrsenter.loadingData(URLs.BASE + "app/appReturnStation", "1");
    }

    @Override
    public void addListeners() {
        list_view.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chosen = stations.get(position);
        showProgress();
        // Tag "2" routes this reply to the result branch in onSuccess.
        mSetReturnAddressPrsenter.loadingData(URLs.BASE + "app/appReturnStationConfirm", custName, chosen.getEsCode(), "2");
    }

    @Override
    public void onSuccess(String result, String tag) {
        dismissProgress();
        if (isFinishing()) {
            return;
        }
        Log.i("test", "还车点=" + result);
        if (!JsonUtil.isJson(result)) {
            showToast("连接服务器失败，请重试");
            return;
        }
        ReturnAddressInfo info = new Gson().fromJson(result, ReturnAddressInfo.class);
        // A non-success status only shows msg, whatever the tag, so a refused confirmation keeps
        // the screen open for another choice.
        if (!"success".equals(info.getStatus())) {
            showToast(info.getMsg());
        } else if ("1".equals(tag)) {
            stations = info.getReturnStationList();
            List<String> rows = new ArrayList<String>();
            for (ReturnAddressInfo.ReturnStationBean station : stations) {
                // Each row shows the station name on its first line and the address on its second.
                rows.add(station.getEsName() + "\n" + station.getAddress());
            }
            list_view.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        } else if ("2".equals(tag)) {
            Intent data = new Intent();
            data.putExtra("esName", chosen.getEsName());
            data.putExtra("esCode", chosen.getEsCode());
            // Result code 600 carries the chosen station; the caller reads esName and esCode from
            // the data intent.
            setResult(600, data);
            finish();
        }
    }

    @Override
    public void onFailure(String error, String tag) {
        dismissProgress();
        showToast("连接服务器失败，请检查网络，重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        mShowReturnAddressPrsenter.detach();
        mSetReturnAddressPrsenter.detach();
    }
}
