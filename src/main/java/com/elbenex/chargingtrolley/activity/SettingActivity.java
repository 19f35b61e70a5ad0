/*
 * Settings screen whose six rows open the about and agreement screens, clear the app cache or log
 * out. init shows the current cache size through getDataSise. Clearing runs through the Handler h
 * after a 1.5-second delay and then measures the size again. Logging out blanks the stored login
 * keys in SpUtil, sends a broadcast with action finish and msg backhome, and opens MainActivity.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int inflateContentView() {
        return R.layout.activity_setting;
    }

    private TextView tvDataSise;
    RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6;
    private String custName;

    @Override
    public void findViews() {
        tvDataSise = (TextView) findViewById(R.id.tv_data_sise);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl5 = (RelativeLayout) findViewById(R.id.rl5);
        rl6 = (RelativeLayout) findViewById(R.id.rl6);



    }

    @Override
    public void init() {
        setTitleText("设置");
        setVisibli(View.GONE);

        custName = SpUtil.getString(this, "UserPhone");
        getDataSise();
    }

    @Override
    public void addListeners() {

        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl1:

                //关于我们
                this.startActivity(new Intent(this, AboutUsActivity.class));

                break;
            case R.id.rl2: // 用户协议
                startActivity(new Intent(this, DepositMessageActivity.class));
                break;
            case R.id.rl3: //押金协议
                startActivity(new Intent(this, DepositAgreementActivity.class));

                break;
            case R.id.rl4: //充值协议
                startActivity(new Intent(this, RechargeAgreementActivity.class));
                break;
            case R.id.rl5: // 清除缓存
                clearApp();
                break;
            case R.id.rl6: //退出登录
                // The logout steps sit in the listener handed to the dialog, not in this branch,
                // so nothing is cleared until that listener runs.
                FastDialogUtils.getInstance().createCustomDialog(this, "您确定要退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 把SP里面的存储的用户密码和手机号清空--》退出登录
                        SpUtil.put(SettingActivity.this, "UserPhone", "");
                        SpUtil.put(SettingActivity.this, "UserPassword", "");
                        SpUtil.put(SettingActivity.this, "isLogin", "");
                        // 通知其他页面关闭，回到MainActivity
                        Intent FinishIntent = new Intent();
                        FinishIntent.setAction("finish");
                        FinishIntent.putExtra("msg", "backhome");
                        sendBroadcast(FinishIntent);

                        // This screen starts MainActivity itself after the broadcast rather than
                        // finishing.
                        startActivity(new Intent(SettingActivity.this, MainActivity.class));
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * The cache size last read by getDataSise. It starts empty and keeps its old value if a read
     * fails.
     */
    String dataS = "";
    private Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tools.clearAllCache(SettingActivity.this);
                    // dataS still holds the size measured before clearing, because getDataSise
                    // runs only after the toast, so the message reports the amount removed.
                    SettingActivity.this.showToast("已清除缓存" + dataS);
                    getDataSise();
                    dismissProgress();

                    break;

                default:
                    break;
            }
        }
    };

    private void clearApp() {
       // The progress stays up for the whole delay. Message what 1 is the only case the handler
       // acts on.
       mDialogHelper.startProgressDialog();
        Message msg = new Message();
        msg.what = 1;
        showProgress();
        h.sendMessageDelayed(msg, 1500);//延时1.5秒完成清除
    }

    /**
     * Any exception from Tools.getTotalCacheSize is ignored, so the label shows the previous
     * dataS, or empty text on the first call.
     */
    final void getDataSise() {
        try {
            dataS = Tools.getTotalCacheSize(SettingActivity.this);
        } catch (Exception e) {
        }
        tvDataSise.setText(dataS);
    }
}
