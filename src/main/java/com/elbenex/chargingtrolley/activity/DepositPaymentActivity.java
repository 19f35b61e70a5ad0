/*
 * Shows the deposit payment screen and hands off to payment once the user has accepted the
 * agreement. On init it posts to app/appDepositDetail and waits for a "success" status. On success
 * it fills the title, the two explanation texts, the amount and a background image, and swaps the
 * fallback layout for the content layout. The deposit amount kept from that response goes to
 * ChoosePayMethodActivity when pay is tapped. Until a fetch succeeds, the fallback layout stays
 * visible and tapping it repeats the request.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.DepositMessageInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 押金页面
 */
public class DepositPaymentActivity extends BaseActivity implements View.OnClickListener {
    private Button pay;
    /**
     * This is the Intent that launched the screen, kept and reused for every outgoing start, so
     * the extras it was launched with travel along to the next screen.
     */
    private Intent intent;
    private String noDeposit;
    private CheckBox yajin_cb;
    private TextView yajin_message;
    TextView tv_01;
    TextView tv_02;
    private TextView tv_03;
    TextView tv_money;
    ImageView iv_yajin;
    TextView tv_title;
    /**
     * This fallback view is visible until a fetch succeeds and acts as a retry button.
     */
    LinearLayout mLl_default;
    LinearLayout mShow;

    @Override
    public int inflateContentView() {
        return R.layout.activity_deposit_payment;
    }

    @Override
    public void findViews() {
        pay = (Button) findViewById(R.id.pay);
        iv_yajin = (ImageView) findViewById(R.id.iv_yajin);
        tv_title = (TextView) findViewById(R.id.tv_title);
        yajin_message = (TextView) findViewById(R.id.yajin_message);
        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        yajin_cb = (CheckBox) findViewById(R.id.yajin_cb);
        tv_money = (TextView) findViewById(R.id.tv_money);
        mLl_default = (LinearLayout) findViewById(R.id.ll_default);
        mShow = (LinearLayout) findViewById(R.id.show);
    }

    @Override
    public void init() {
        setTitleText("押金支付");
        // Reading the launch intent here is what lets onClick retarget it later instead of
        // building a new one.
        intent = getIntent();
        noDeposit = intent.getStringExtra("NoDeposit");
        // The fetch starts as soon as the screen opens; deposit stays null until it succeeds.
        getMessage();
    }

    @Override
    public void addListeners() {
        pay.setOnClickListener(this);
        yajin_message.setOnClickListener(this);
        mLl_default.setOnClickListener(this);
    }

    /**
     * Set only by a successful response and sent as chargeAmt, so tapping pay before the data
     * loads sends null.
     */
    String deposit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                boolean checked = yajin_cb.isChecked();
                // Payment is blocked until the agreement checkbox is ticked; a single-button
                // dialog explains why.
                if (!checked) {
                    FastDialogUtils.getInstance().createSingleButtonDialog(this, "请勾选押金协议");
                    return;
                }
                // Retargets the shared Intent each time, so a previous agreement tap that set
                // DepositMessageActivity does not affect this.
                intent.setClass(this, ChoosePayMethodActivity.class);
                intent.putExtra("type", "10002");
                intent.putExtra("chargeAmt", deposit);
                startActivity(intent);
                break;
            // This branch reuses the same Intent, so if pay was tapped earlier, the type and
            // chargeAmt extras are still attached when the agreement screen opens.
            case R.id.yajin_message:
                startActivity(intent.setClass(this, DepositMessageActivity.class));
                break;
            // Retry path: the fallback layout only receives taps while the content has not loaded.
            case R.id.ll_default:
                getMessage();
                break;
        }
    }

    /**
     * 请求页面显示的界面数据
     */
    private void getMessage() {
        // Posts terminalType "2" and shows a progress indicator; each of the four callbacks below
        // dismisses it.
        String url = URLs.BASE + "app/appDepositDetail";
        Map<String, String> params = new HashMap<>();
        params.put("terminalType", "2");
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                Log.i("test", "押金支付展示页面=" + s.toString());
                // A body that is not JSON gets a toast and leaves the fallback layout in place for
                // a retry.
                if (!JsonUtil.isJson(s)) {
                    showToast("连接服务器失败，请重试");
                    return;
                }
                DepositMessageInfo depositMessageInfo = new Gson().fromJson(s, DepositMessageInfo.class);
                String status = depositMessageInfo.getStatus();
                String msg = depositMessageInfo.getMsg();
                // Only a "success" status reveals the content; any other status shows the server's
                // msg as a toast.
                if ("success".equals(status)) {
                    mLl_default.setVisibility(View.GONE);
                    mShow.setVisibility(View.VISIBLE);
                    String title = depositMessageInfo.getTitle();
                    String backgroundImg = depositMessageInfo.getBackgroundImg();
                    String explanation1 = depositMessageInfo.getExplanation1();
                    String explanation2 = depositMessageInfo.getExplanation2();
                    deposit = depositMessageInfo.getDeposit();
                    tv_title.setText(title);
                    tv_01.setText(explanation1);
                    tv_02.setText(explanation2);
                    tv_money.setText(deposit);
                    // The placeholder image is shown while loading and also replaces a failed
                    // load, and GIFs are loaded as still images.
                    ImageOptions options = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setIgnoreGif(true)
                            .setLoadingDrawableId(R.mipmap.about_img)
                            .setFailureDrawableId(R.mipmap.about_img)
                            .build();
                    x.image().bind(iv_yajin, backgroundImg, options);
                } else {
                    showToast(msg);
                }
            }

            // Errors only end the progress indicator, and the fallback layout stays tappable for
            // another attempt.
            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissProgress();
            }

            @Override
            public void onCancelled(CancelledException e) {
                dismissProgress();
            }

            // This callback follows success, error or cancel, so dismissProgress runs a second
            // time here.
            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }
}
