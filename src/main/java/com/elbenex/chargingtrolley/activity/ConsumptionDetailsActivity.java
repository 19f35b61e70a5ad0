/*
 * Shows the user's wallet transaction list page by page with pull-to-refresh in both directions.
 * The page counter and listBean are shared by the request callback and the refresh handlers, and
 * the adapter displays listBean directly. Pulling down clears the list and reloads page 1, pulling
 * up asks for the next page, and each reply is appended before the empty-state view is updated.
 */
package com.elbenex.chargingtrolley.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.WalletTransAdapter;
import com.elbenex.chargingtrolley.bean.WalletTransInfo;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

import library.PullToRefreshBase;
import library.PullToRefreshListView;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

/*
* 消费明细
* */
public class ConsumptionDetailsActivity extends BaseActivity implements OnRefreshListener2<ListView> {
    PullToRefreshListView listView;
    /**
     * Page number starting at 1 that is sent as currentPage; pageSize stays fixed at 10.
     */
    private int page = 1;
    private int pageSize = 10;
    private Handler handler = new Handler();
    List<WalletTransInfo.ListBean> listBean;
    WalletTransAdapter adapter;
    /**
     * Ends the pull indicator. It is posted as soon as a pull starts, so the indicator closes
     * without waiting for the reply.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    };
    private String custName;
    LinearLayout layoutNull;

    @Override
    public int inflateContentView() {
        return R.layout.activity_cousumption_details;
    }

    @Override
    public void findViews() {
        listView = (PullToRefreshListView) this.findViewById(R.id.listview);
        layoutNull = (LinearLayout) findViewById(R.id.layout_null);
    }

    @Override
    public void init() {
        setTitleText("明细");
        custName = SpUtil.getString(this, "UserPhone");
        listView.setMode(Mode.BOTH);
        // The request is sent before listBean and the adapter exist. This relies on the callback
        // arriving only after init has created them.
        getCousumptionDetailsMessage();
        listBean = new ArrayList<>();
        listBean.clear();
        adapter = new WalletTransAdapter(ConsumptionDetailsActivity.this, listBean);
        listView.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
        listView.setOnRefreshListener(this);
    }

    private void getCousumptionDetailsMessage() {
        String url = URLs.BASE + "app/walletTransInfo";
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + page + "");
        map.put("custName", custName);
        map.put("pageSize", "" + pageSize + "");
        showProgress();
        HttpUtiles.Post(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                Log.i("test", "明细请求成功返回=" + s.toString());
                Gson gson = new Gson();
                WalletTransInfo info = gson.fromJson(s, WalletTransInfo.class);
                String status = info.getStatus();
                String msg = info.getMsg();
                List<WalletTransInfo.ListBean> list = info.getList();
                if (("success").equals(status)) {
                    // An empty page shows the last-page toast only when more than one item is
                    // already loaded; with exactly one item there is no toast. page is not rolled
                    // back, so the next pull-up asks for page + 1 again.
                    if (list != null && list.size() > 0) {
                        listBean.addAll(list);
                    }else{
                        if(listBean.size()>1){
                            showToast("已经是最后一页");
                        }
                    }
                    // The empty view shows only when nothing has been loaded across all pages.
                    if(listBean.size()<1){
                        layoutNull.setVisibility(View.VISIBLE);
                    }else{
                        layoutNull.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success status shows the server message and leaves the list, empty
                    // view and page unchanged.
                    showToast(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissProgress();
                Log.i("test", "明细请求错误返回=" + throwable.toString());
                // Undoes the pull-up increment so the next pull retries the same page; for
                // example, a failed page 3 leaves page at 2. The value never drops below 1.
                if (page > 1) {
                    page -= 1;
                }
                showToast("请求失败");
                layoutNull.setVisibility(listBean.size() < 1 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        handler.post(runnable);
        // The list is cleared and shown empty before page is reset, so the fresh page-1 reply does
        // not add to old rows.
        listBean.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getCousumptionDetailsMessage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        handler.post(runnable);
        // page is incremented before the request, and onError takes it back on failure.
        page += 1;
        getCousumptionDetailsMessage();
    }
}
