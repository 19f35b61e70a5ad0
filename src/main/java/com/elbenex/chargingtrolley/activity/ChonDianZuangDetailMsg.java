/*
 * Shows details for one charging gun and lets the user start charging on it. init requests
 * "app/appStickGunInfo" for the egCode extra with request code "1", and a successful reply
 * replaces the placeholder with fields filled by showChonDianData. The confirm button posts to
 * "app/appChargeStart" with code "2". onSuccess branches on these two codes: on a code "2" success
 * it stores egCode in App.appKey and forwards the launch intent to ChonDianZhongActivity. Tapping
 * the placeholder retries the detail load.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.api.App;
import com.elbenex.chargingtrolley.bean.ChonDianQiangDetailInfo;
import com.elbenex.chargingtrolley.bean.ChonDianQiangDetailInfo.EgInfoBean;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.ChonDianQiangDetailPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.ChonDianZhongPresenter;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

public class ChonDianZuangDetailMsg extends BaseActivity implements View.OnClickListener, OnCodelistener {
    TextView dianliang, type, num, name, fastornor, money_dian, money_fuwu, address;
    /**
     * esCode is read from the intent but only written to the log.
     */
    private String custName, egCode,esCode;
    /**
     * The launch intent is kept so a successful start can retarget it, egCode extra included, to
     * the session screen.
     */
    private Intent intent;
    private Button ok;
    private ChonDianQiangDetailPresenter chonDianQiangDetailPresenter;
    /**
     * The presenter is used only for the start request made from the confirm button.
     */
    private ChonDianZhongPresenter presenter;
    ImageView icon, image;
    private LinearLayout ll_defaut,show;


    @Override
    public int inflateContentView() {
        return R.layout.activity_chon_dian_zuang_detail;
    }

    @Override
    public void findViews() {
        ok = (Button) findViewById(R.id.ok);
        icon = (ImageView) findViewById(R.id.icon);
        image = (ImageView) findViewById(R.id.image);
        type = (TextView) findViewById(R.id.type);
        num = (TextView) findViewById(R.id.num);
        name = (TextView) findViewById(R.id.name);
        fastornor = (TextView) findViewById(R.id.fastornor);
        money_dian = (TextView) findViewById(R.id.money_dian);
        money_fuwu = (TextView) findViewById(R.id.money_fuwu);
        address = (TextView) findViewById(R.id.address);
        dianliang = (TextView) findViewById(R.id.dianliang);
        ll_defaut=findViewById(R.id.ll_default);
        show=findViewById(R.id.show);
    }

    @Override
    public void init() {

        setTitleText("充电桩详情");

        custName = SpUtil.getString(this, "UserPhone");
        intent = getIntent();
        egCode = intent.getStringExtra("egCode");
        esCode = intent.getStringExtra("esCode");
        chonDianQiangDetailPresenter = new ChonDianQiangDetailPresenter(this);
        showProgress();

        Log.i("test", "充电详情界面数据请求参数="+esCode+"--"+egCode);
        String url = URLs.BASE + "app/appStickGunInfo";
        // Code "1" routes the reply to the detail branch of onSuccess.
        chonDianQiangDetailPresenter.loadingData(url, custName, egCode, "1");

        // The presenter is created after the detail request is sent; this is enough because it is
        // only used from a click.
        presenter = new ChonDianZhongPresenter(this);

    }

    @Override
    public void addListeners() {
        ok.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
    }



    /**
     * 充电桩详情界面的数据显示
     *
     * @param chonDianQiangDetailInfo 数据类
     */
    private void showChonDianData(ChonDianQiangDetailInfo chonDianQiangDetailInfo) {
        EgInfoBean egInfo = chonDianQiangDetailInfo.getEgInfo();
        String epCode = egInfo.getEpCode();
        num.setText(epCode);
        String gunName = egInfo.getGunName();
        type.setText(gunName);
        String chargeType = egInfo.getChargeType();
        // Only "quick" and "normal" set the label and icon; any other chargeType leaves both as
        // the layout defines them.
        if ("quick".equals(chargeType)) {
            fastornor.setText("快速充电桩");
            icon.setImageResource(R.mipmap.icon_quick_pile);
        } else if ("normal".equals(chargeType)) {
            fastornor.setText("匀速充电桩");
            icon.setImageResource(R.mipmap.icon_normal_pile);
        }
        String address2 = egInfo.getAddress();
        address.setText(address2);
        String chargePrice = egInfo.getChargePrice();
        money_dian.setText(chargePrice);
        String servicePrice = egInfo.getServicePrice();
        money_fuwu.setText(servicePrice);
        String startEnergy = egInfo.getStartEnergy();
        dianliang.setText(startEnergy);
        String orgName = egInfo.getOrgName();
        name.setText(orgName);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ok:
                //开始充电
                String url2 = URLs.BASE + "app/appChargeStart";
                showProgress();
                // Code "2" tells onSuccess to treat the reply as a start result rather than detail
                // data.
                presenter.loadingData(url2, custName, egCode, "2");
                break;
            case R.id.ll_default:
                showProgress();
                String url = URLs.BASE + "app/appStickGunInfo";
                // The retry repeats the init request with the same endpoint, egCode and code.
                chonDianQiangDetailPresenter.loadingData(url, custName, egCode, "1");
                break;


        }
    }

    @Override
    public void onSuccess(String s, String code) {
        Log.i("test", "充电详情界面数据成功返回=" + s + "--" + code);
        // Progress is dismissed first for every reply, since both request types show it.
        dismissProgress();
        if ("1".equals(code)) {
            ChonDianQiangDetailInfo chonDianQiangDetailInfo = new Gson().fromJson(s, ChonDianQiangDetailInfo.class);
            String status = chonDianQiangDetailInfo.getStatus();
            String msg = chonDianQiangDetailInfo.getMsg();

                if ("success".equals(status)) {
                    ll_defaut.setVisibility(View.GONE);
                    show.setVisibility(View.VISIBLE);
                    showChonDianData(chonDianQiangDetailInfo);
                } else {
                    showToast(msg);
                }

        } else if ("2".equals(code)) {
            // The start reply is parsed with the detail class, but only status and msg are read
            // from it.
            ChonDianQiangDetailInfo chonDianQiangDetailInfo = new Gson().fromJson(s, ChonDianQiangDetailInfo.class);
            String status = chonDianQiangDetailInfo.getStatus();
            String msg = chonDianQiangDetailInfo.getMsg();

            if ("success".equals(status)) {
                intent.setClass(this, ChonDianZhongActivity.class);
                App.getInstance();
                // App.appKey is set before the session screen starts, because
                // ChonDianZhongActivity.init prefers it over the egCode extra.
                App.appKey=egCode;
                startActivity(intent);
            } else {
                showToast(msg);
            }
        }


    }

    @Override
    public void onFailure(String s, String code) {
        Log.i("test", "充电详情界面数据失败返回=" + s + "--" + code);
        dismissProgress();
        // The same message is shown for both request codes; after a failed detail load the
        // placeholder stays up for a retry.
        showToast("网络请求失败，请检查网络");
    }


}
