/*
 * Lets the user pick a charging pile at the station named by the esCode extra, then opens the
 * detail screen for a plugged-in gun. Three presenters send requests, and every reply comes back
 * to onSuccess or onFailure, told apart by the code string passed with the request: "0" loads the
 * pile list, "1" asks for guns already plugged in, "2" fetches one gun picked in a dialog, and a
 * "3" branch handles a plugged-gun lookup. Each request is preceded by showProgress, and both
 * callbacks begin with dismissProgress. The egCode field, the select index and one reused Intent
 * are shared by click handlers and callbacks, so the latest tap decides which gun the next screen
 * receives.
 */
package com.elbenex.chargingtrolley.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.ChargePileAdapter;
import com.elbenex.chargingtrolley.adapter.ElectricGunAdapter;
import com.elbenex.chargingtrolley.bean.ChonDianQiangDetailInfo;
import com.elbenex.chargingtrolley.bean.YiChaQiangDataInfo;
import com.elbenex.chargingtrolley.bean.SingleChondianDedailInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ChonDianQiangDetailPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChondianZhanDetailPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.JianChaYiChaQiangPresenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.List;

public class ChooseChonDianZhuangActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {
    /**
     * Position chosen in the gun dialog; -1 means nothing chosen yet, and showDialogTo resets it
     * so a choice from an earlier dialog cannot carry over.
     */
    int select = -1;
    private ListView listview;
    private Button already;
    private LinearLayout llayout_empty;
    private LinearLayout ll;
    /**
     * Gun-picker dialog built by showDialogTo; a successful "2" reply dismisses it, and that
     * request is only sent from this dialog's button.
     */
    private Dialog builder;
    private JianChaYiChaQiangPresenter presenter;
    private ChondianZhanDetailPresenter chondianZhanDetailPresenter;
    ChonDianQiangDetailPresenter chonDianQiangDetailPresenter;


    @Override
    public int inflateContentView() {
        return R.layout.activity_chon_dian_zhuang;
    }

    @Override
    public void findViews() {
        listview = (ListView) findViewById(R.id.listview);
        already = (Button) findViewById(R.id.already);
        ll = (LinearLayout) findViewById(R.id.ll);
        llayout_empty = (LinearLayout) findViewById(R.id.llayout_empty);
    }

    /**
     * Binds the pile list; a tap always stores the tapped pile's egCode, then status "1" shows an
     * in-use toast, "0" shows a dialog asking the user to plug in first, and any other status does
     * nothing more.
     */
    private void initList(final List<SingleChondianDedailInfo.ElectricPileListBean> electricPileList) {
        ChargePileAdapter adapter = new ChargePileAdapter(this, electricPileList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String egStatus = electricPileList.get(position).getEgStatus();
                egCode = electricPileList.get(position).getEgCode();
                if ("1".equals(egStatus)) {
                    showToast("充电桩已被用");
                } else if ("0".equals(egStatus)) {
                    FastDialogUtils.getInstance().createTextDialog(ChooseChonDianZhuangActivity.this, "提示", "请插抢后再重试", "知道了");
                }
            }
        });
    }

    /**
     * One Intent reused for every navigation, so extras put for one launch, such as esCode, remain
     * on later launches unless overwritten.
     */
    private Intent intent;

    @Override
    public void init() {
        setTitleText("选择充电桩");
        // Phone number saved under "UserPhone", sent as the customer with the plugged-gun and
        // gun-detail requests.
        custName = SpUtil.getString(this, "UserPhone");
        intent = new Intent();
        esCode = getIntent().getStringExtra("esCode");
        Log.i("test", "点击我要充电带过来的数据=" + esCode);
        chondianZhanDetailPresenter = new ChondianZhanDetailPresenter(this);
        presenter = new JianChaYiChaQiangPresenter(this);
        chonDianQiangDetailPresenter = new ChonDianQiangDetailPresenter(this);
        showProgress();
        // First load; the "0" tag routes the reply to the pile-list branch of onSuccess.
        chondianZhanDetailPresenter.chonDianDetailResqest(esCode, "0");

    }

    /**
     * esCode comes from the launching Intent and stays fixed; egCode is rewritten by list taps,
     * dialog taps and replies.
     */
    String custName;
    String esCode;
    String egCode;

    @Override
    public void onSuccess(String json, String code) {
        dismissProgress();
        if ("0".equals(code)) {
            Log.i("test", "选择充电桩点击进页面数据成功返回=code=" + code + "----" + json);
            Gson gson = new Gson();
            SingleChondianDedailInfo info = gson.fromJson(json, SingleChondianDedailInfo.class);
            String status = info.getStatus();
            String msg = info.getMsg();
            final List<SingleChondianDedailInfo.ElectricPileListBean> electricPileList = info.getElectricPileList();

            if ("success".equals(status)) {
                // A null or empty list swaps the list area for the empty view, which is clickable
                // and reloads the list through onClick.
                if (electricPileList != null && electricPileList.size() > 0) {
                    ll.setVisibility(View.VISIBLE);
                    llayout_empty.setVisibility(View.GONE);
                    initList(electricPileList);
                } else {
                    ll.setVisibility(View.GONE);
                    llayout_empty.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(msg);
            }
        } else if ("1".equals(code)) {
            Log.i("test", "选择充电桩点击已插抢数据成功返回=code=" + code + "----" + json);
            Gson gson = new Gson();
            YiChaQiangDataInfo info = gson.fromJson(json, YiChaQiangDataInfo.class);
            String status = info.getStatus();
            List<YiChaQiangDataInfo.EgInfoListBean> egInfoList = info.getEgInfoList();
            String msg = info.getMsg();
            if ("success".equals(status)) {
                // The plugged-gun count decides the path: null shows msg, exactly one opens the
                // detail screen with that gun directly, and more than one lets the user choose in
                // a dialog.
                if (egInfoList == null) {
                    showToast(msg);
                } else if (egInfoList != null && egInfoList.size() == 1) {
                    egCode = egInfoList.get(0).getEgCode();
                    intent.putExtra("egCode", egCode);
                    intent.setClass(this, ChonDianZuangDetailMsg.class);
                    startActivity(intent);
                } else if (egInfoList != null && egInfoList.size() > 1) {
                    showDialogTo(egInfoList);
                }

            } else {
                showToast(msg);
            }
        } else if ("2".equals(code)) {
            Log.i("test", "页面弹出列表弹框点击确定数据成功返回=code=" + code + "----" + json);
            Gson gson = new Gson();
            ChonDianQiangDetailInfo info = gson.fromJson(json, ChonDianQiangDetailInfo.class);
            String status = info.getStatus();
            String msg = info.getMsg();
            if ("success".equals(status)) {
                // The picker is closed before leaving; the reply's egCode goes into a local, while
                // the extra sent is the field that the dialog tap set.
                builder.dismiss();
                String egCode = info.getEgInfo().getEgCode();
                intent.putExtra("egCode", this.egCode);
                intent.putExtra("esCode", esCode);
                intent.setClass(this, ChonDianZuangDetailMsg.class);
                startActivity(intent);
            } else {
                showToast(msg);
            }
        } else if ("3".equals(code)) {
            Log.i("test", "页面弹出列表弹框点击已插抢条目数据成功返回=code=" + code + "----" + json);
            Gson gson = new Gson();
            YiChaQiangDataInfo info = gson.fromJson(json, YiChaQiangDataInfo.class);
            String status = info.getStatus();
            List<YiChaQiangDataInfo.EgInfoListBean> egInfoList = info.getEgInfoList();
            String msg = info.getMsg();
            if ("success".equals(status)) {
                // Uses the first entry of the list; on a non-success status the user goes to
                // ChonDianShuoMingActiviy with the current egCode instead.
                egCode = egInfoList.get(0).getEgCode();
                intent.putExtra("egCode", egCode);
                intent.putExtra("esCode", esCode);
                intent.setClass(this, ChonDianZuangDetailMsg.class);
                startActivity(intent);
            } else {
                intent.setClass(this, ChonDianShuoMingActiviy.class);
                intent.putExtra("egCode", egCode);
                intent.putExtra("esCode", esCode);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(String response, String code) {
        dismissProgress();
        Log.i("test", "选择充电桩点击已插抢数据失败返回=code=" + code + "----" + response);
    }

    @Override
    public void addListeners() {
        already.setOnClickListener(this);
        llayout_empty.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.already:
                showProgress();
                // Drops any pile code left by an earlier list tap, so the request carries an empty
                // egCode and the "1" reply sets egCode afresh.
                egCode = "";
                presenter.loadingData(custName, egCode, esCode, "1");
                break;
            case R.id.llayout_empty:
                showProgress();
                // Retry path: tapping the empty view repeats the "0" pile-list request from init.
                chondianZhanDetailPresenter.chonDianDetailResqest(esCode, "0");
                break;
        }
    }


    /**
     * Builds a picker over the plugged guns; a tap only records egCode and select, and the OK
     * button sends the "2" gun-detail request for that choice.
     */
    private void showDialogTo(final List<YiChaQiangDataInfo.EgInfoListBean> egInfoList) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chazhao, null);
        builder = new Dialog(this, R.style.MyDialog);
        select = -1;
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(true);
        ListView listview = (ListView) view.findViewById(R.id.lv_item);
        Button already = (Button) view.findViewById(R.id.ok);

        ElectricGunAdapter adapter = new ElectricGunAdapter(this, egInfoList);
        listview.setAdapter(adapter);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Content is sized to 3/5 of screen height and 4/5 of width; on a 1080 by 1920 display
        // that is 864 wide by 1152 high.
        params.height = getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        params.width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        builder.addContentView(view, params);
        Window window = builder.getWindow();
        window.setGravity(Gravity.CENTER);

        // The window wraps its content, so the params given to addContentView above decide the
        // dialog's size.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.show();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                egCode = egInfoList.get(position).getEgCode();
                select = position;
            }
        });
        already.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tap in the list, select stays -1, a toast asks the user to choose a
                // gun, and no request is sent.
                if (select == -1) {
                    showToast("请选择充电枪");
                } else {
                    // Gun-detail endpoint, built by appending its path to URLs.BASE and passed to
                    // the presenter with the "2" tag.
                    String url = URLs.BASE + "app/appStickGunInfo";
                    showProgress();
                    chonDianQiangDetailPresenter.loadingData(url, custName, egCode, "2");
                }
            }
        });
    }
}
