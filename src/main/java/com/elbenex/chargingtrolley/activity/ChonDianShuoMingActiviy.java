/*
 * Shows the charging-pile instructions, and when the button is pressed asks the server through
 * JianChaYiChaQiangPresenter whether a gun is plugged in for the egCode from the launching intent.
 * init reads that egCode and the stored phone number and creates the presenter, so it must run
 * before any click. A success reply tagged with code "1" opens ChonDianZuangDetailMsg with the
 * first returned egCode. A non-success reply that has entries shows a dialog offering to retry the
 * check or to close the screen.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.YiChaQiangDataInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.JianChaYiChaQiangPresenter;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;

import java.util.List;

public class ChonDianShuoMingActiviy extends BaseActivity implements View.OnClickListener,OnCodelistener{

    JianChaYiChaQiangPresenter presenter;
    String custName;
    String egCode;

    @Override
    public int inflateContentView() {
        return R.layout.activity_chandianshurming;
    }
    private ImageView image;
    private Button ok;
    @Override
    public void findViews() {
        ok= (Button) findViewById(R.id.sy);
        image= (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    public void init() {
        setTitleText("充电桩使用说明");
        initImage();
        intent = getIntent();
        egCode = intent.getStringExtra("egCode");
        custName = SpUtil.getString(this,"UserPhone");
        presenter = new JianChaYiChaQiangPresenter(this);
    }

    private void initImage() {
    }

    private Intent intent;
    @Override
    public void addListeners() {
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sy:
                showProgress();
                // The arguments are the stored phone, the intent's egCode, an empty string and
                // request code "1", which onSuccess checks.
                presenter.loadingData(custName,egCode,"","1");
                break;
        }
    }

    @Override
    public void onSuccess(String s, String code) {
        dismissProgress();
        Log.i("test", "充电桩使用说明点击已插抢成功返回="+code+"--s="+s);
        // The reply is parsed before the code is checked, so every code goes through the same
        // parsing.
        YiChaQiangDataInfo jianChaYiChaQiangInfo = new Gson().fromJson(s, YiChaQiangDataInfo.class);
        String status = jianChaYiChaQiangInfo.getStatus();
        List<YiChaQiangDataInfo.EgInfoListBean> egInfoList = jianChaYiChaQiangInfo.getEgInfoList();
        String msg = jianChaYiChaQiangInfo.getMsg();
        if ("1".equals(code)){
            if ("success".equals(status)) {
                // Only the first list entry is used, so this branch relies on a success reply
                // having at least one entry.
                String egCode = egInfoList.get(0).getEgCode();
                // The launching intent is reused, so its other extras reach the detail screen
                // along with the replaced egCode.
                intent.putExtra("egCode",egCode);
                intent.setClass(this, ChonDianZuangDetailMsg.class);
                startActivity(intent);
            }else if (egInfoList == null){
                showToast(msg);
            }else if (egInfoList != null && egInfoList.size()>0){
                String epCode = egInfoList.get(0).getEpCode();
                String gunName = egInfoList.get(0).getGunName();
                //弹出提示
                FastDialogUtils.getInstance().createErrorMsgDialog(this,epCode,gunName,msg,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadingData(custName,egCode,"","1");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            }
        }


    }

    @Override
    public void onFailure(String s, String code) {
        Log.i("test", "充电桩使用说明点击已插抢失败返回="+code+"--s="+s);
        dismissProgress();
        showToast("网络请求失败，请检查网络");
    }
}
