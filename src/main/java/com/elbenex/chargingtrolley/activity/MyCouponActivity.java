/*
 * Shows the signed-in user's coupons in a pull-to-refresh list with three status tabs, loading
 * them through a CouponPresenter that answers through onSuccess or onFailure. Every load passes
 * the user phone stored under "UserPhone", a fixed coupon URL, the state string for the selected
 * tab and a final argument of "1". A tab switch or a pull-down clears the shared couponList before
 * requesting. onSuccess then appends the parsed coupons to that list, so each response replaces
 * what was on screen. Each tab container carries a TabHolder tag, which lets one listener class
 * find the index that was tapped.
 */
package com.elbenex.chargingtrolley.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.CouponAdapter;
import com.elbenex.chargingtrolley.bean.CouponInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.CouponPresenter;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

public class MyCouponActivity extends BaseActivity implements OnCodelistener, OnRefreshListener2<ListView> {

    /**
     * Set to Mode.BOTH in init, so pulls in both directions reach this activity's refresh
     * callbacks once addListeners registers it.
     */
    PullToRefreshListView listView;
    private CouponAdapter adapterSchool;

    /**
     * Shared list that every successful load appends to. It is cleared before each tab switch or
     * pull-down reload, so results from different states do not stack.
     */
    List<CouponInfo.CouponListBean> couponList;
    /**
     * While this equals 1, a pull-up only shows the last-page toast and requests nothing.
     */
    private int endPage = 1;
    private int currentPage = 1;
    /**
     * state is the value sent for the selected tab: "1" for tab index 0, "2" for index 1 and "0"
     * for index 2, as set in onTabSelected.
     */
    private String url, custName, state, type;
    private CouponPresenter presenter;
    static final int NOF_TABS = 3;
    // Length 必须和 NOF_TABS 相同
    static final String[] TAB_NAMES = new String[]{"未使用", "已使用", "已过期"};
    /**
     * One container per tab, filled in initData from three fixed view ids. The array length drives
     * that loop, so the id array must hold at least NOF_TABS entries.
     */
    private RelativeLayout mTabs[] = new RelativeLayout[NOF_TABS];
    /**
     * Defaults to 0, so the first tab starts highlighted, matching the initial state "1" set in
     * init.
     */
    private int mSelectedTab;
    private LinearLayout layoutNull;

    @Override
    public int inflateContentView() {
        return R.layout.activity_coupon;
    }

    @Override
    public void findViews() {
        layoutNull = (LinearLayout) findViewById(R.id.layout_wu);
        listView = (PullToRefreshListView) findViewById(R.id.lv_coupon);
    }

    @Override
    public void init() {
        setTitleText("我的优惠卷");
        custName = SpUtil.getString(this, "UserPhone");
        // initData only looks up views and styles the tabs, so it can run before the presenter and
        // the list are created.
        initData();
        presenter = new CouponPresenter(this);
        couponList = new ArrayList<>();
        couponList.clear();
        state = "1";
        // 设置可以上拉、下拉刷新
        listView.setMode(Mode.BOTH);
        url = URLs.BASE + "app/couponInfo";
        showProgress();
        // First load for the default tab. Its result arrives in onSuccess or onFailure.
        presenter.loadingData(url, custName, state, type, "1");
    }

    @Override
    public void onSuccess(String result, String code) {
        // The progress dialog closes for every response code, but only code "1" is parsed. Other
        // codes leave the list unchanged.
        dismissProgress();
        if ("1".equals(code)) {
            Log.i("test", "我的优惠卷成功返回数据code=" + code + "---s" + result);
            Gson gson = new Gson();
            CouponInfo couponInfo = gson.fromJson(result, CouponInfo.class);
            String msg = couponInfo.getMsg();
            String status = couponInfo.getStatus();
            List<CouponInfo.CouponListBean> couponLists = couponInfo.getCouponList();
            if ("success".equals(status)) {
                // This appends rather than replaces. Callers clear couponList before requesting,
                // so this fills a fresh list. The parsed coupon list must be non-null for addAll.
                couponList.addAll(couponLists);
                // The empty-state layout appears when the list is still empty after appending, for
                // example after a success response with zero coupons.
                if (couponList.size() <= 0) {
                    layoutNull.setVisibility(View.VISIBLE);
                } else {
                    layoutNull.setVisibility(View.GONE);
                }
                // The adapter is created once around couponList. Later responses pass the same
                // list back through setCoupons.
                if (adapterSchool == null) {
                    adapterSchool = new CouponAdapter(this, couponList);
                    listView.setAdapter(adapterSchool);
                } else {
                    adapterSchool.setCoupons(couponList);
                }
            } else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onFailure(String msg, String code) {
        Log.i("test", "我的优惠卷失败返回数据code=" + code + "---s" + msg);
        dismissProgress();
        showToast("网络请求错误，请检查网络设置");
    }

    private void initData() {
        // The ids are in tab order, so index i becomes TabHolder.mIndex and picks TAB_NAMES[i].
        int content[] = new int[]{R.id.tab_1, R.id.tab_2, R.id.tab_3,};
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i] = (RelativeLayout) findViewById(content[i]);
            final TextView tab = (android.widget.TextView) mTabs[i].findViewById(R.id.tab_content);
            TabHolder holder = new TabHolder();
            holder.mIndex = i;
            holder.mTabTxt = tab;
            holder.mTabTxt.setText(TAB_NAMES[i]);
            // The selected tab uses the filled, white-text style and the others use the outlined,
            // dark-blue style. onTabSelected swaps between these same two styles.
            if (i == mSelectedTab) {
                holder.mTabTxt.setBackgroundResource(R.drawable.rectangle_right_shape);
                holder.mTabTxt.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.mTabTxt.setBackgroundResource(R.drawable.rectangle_shape);
                holder.mTabTxt.setTextColor(getResources().getColor(R.color.dblue));
            }
            mTabs[i].setTag(holder);
            mTabs[i].setOnClickListener(new TabOnClickListener());
        }
    }

    final void onTabSelected(int i) {
        TabHolder tabHolder = ((TabHolder) mTabs[i].getTag());
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        if (tabHolder.mIndex != mSelectedTab) {
            tabHolder.mTabTxt.setBackgroundResource(R.drawable.rectangle_right_shape);
            tabHolder.mTabTxt.setTextColor(getResources().getColor(R.color.white));
            ((TabHolder) mTabs[mSelectedTab].getTag()).mTabTxt.setTextColor(getResources()
                    .getColor
                            (R.color.dblue));
            ((TabHolder) mTabs[mSelectedTab].getTag()).mTabTxt.setBackgroundResource(R.drawable.rectangle_shape);

            // mSelectedTab is only overwritten after the previous tab was restyled above, because
            // that restyle finds the old tab through this index.
            mSelectedTab = tabHolder.mIndex;
            // Example: tapping the third tab gives index 2, so state becomes "0".
            if (mSelectedTab == 0) {
                state = "1";
            } else if (mSelectedTab == 1) {
                state = "2";
            } else if (mSelectedTab == 2) {
                state = "0";
            }
            // Clearing first means onSuccess appends to an empty list. Without it, the new tab
            // would also show the previous tab's coupons.
            couponList.clear();
            showProgress();
            presenter.loadingData(url, custName, state, type, "1");
        }
    }

    @Override
    public void addListeners() {
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        couponList.clear();
        showProgress();
        presenter.loadingData(url, custName, state, type, "1");
        // Posted right after the request starts, so the pull indicator closes on the next
        // message-loop pass rather than when data arrives. The progress dialog covers the wait.
        handler.post(runnable);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (endPage == 1) {
            showToast("已到最后一页");
            // Both branches post the runnable, so the pull-up indicator is released even though
            // nothing is loaded here.
            handler.post(runnable);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so posted
     * runnables run on that thread's looper and can touch the list view.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            listView.onRefreshComplete();
        }
    };

    /**
     * Stored as each tab container's tag. mIndex maps a click back to its position, and mTabTxt is
     * the label that gets restyled.
     */
    class TabHolder {
        int mIndex;
        TextView mTabTxt;
    }

    class TabOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int index = ((TabHolder) v.getTag()).mIndex;
            onTabSelected(index);
        }
    }
}
