/*
 * Shows the user's wallet balance, deposit state and deposit action, loaded through
 * MyWalletDetailPresenter with the stored user phone. Results come back through onSuccess or
 * onFailure. A code "1" response is parsed as WalletInfo; on success it replaces the ll_defaut
 * retry layout with the detail layout, and showData fills that layout and records the deposit
 * status code. That stored code decides what a tap on the deposit text does and which extra rows
 * are visible. A successful code "2" response triggers a wallet reload, and the wallet also
 * reloads on restart or on a tap of the retry layout.
 */
package com.elbenex.chargingtrolley.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.bean.WalletInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.MyWalletDetailPresenter;
import com.elbenex.chargingtrolley.mvp.presenter.RefundPresenter;
import com.elbenex.chargingtrolley.permissions.PermissionFail;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.permissions.PermissionSucceed;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;

public class MyWalletDetailsActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {
    private LinearLayout ll_defaut, show, mShowPhone;
    private TextView money_balance;
    private TextView find_detail;
    private Button recharge;
    private String custName;
    private TextView content;
    private TextView back_balance, mTellPhone;
    private ImageView iv_heip;
    private MyWalletDetailPresenter myWalletDetailPresenter;
    private RefundPresenter refundPresenter;
    /**
     * Deposit status code from the last successful wallet load, and null until then. The
     * literal-first equals checks treat null as no match, so a tap before loading does nothing.
     */
    private String mDepositStatus;

    @Override
    public int inflateContentView() {
        return R.layout.activity_mywalletdetails;
    }

    @Override
    public void findViews() {
        money_balance = (TextView) findViewById(R.id.tv_money_balance);
        find_detail = (TextView) findViewById(R.id.tv_find_detail);
        content = (TextView) findViewById(R.id.tv_content);
        back_balance = (TextView) findViewById(R.id.tv_back_balance);
        recharge = (Button) findViewById(R.id.bt_walletByBalance);
        iv_heip = (ImageView) findViewById(R.id.iv_heip);
        ll_defaut = (LinearLayout) findViewById(R.id.ll_defaut);
        show = (LinearLayout) findViewById(R.id.ll_show);
        mShowPhone = (LinearLayout) findViewById(R.id.ll_tell_phone);
        mTellPhone = (TextView) findViewById(R.id.tv_tell);
    }

    @Override
    public void init() {
        setTitleText("我的钱包");
        custName = SpUtil.getString(this, "UserPhone");
        myWalletDetailPresenter = new MyWalletDetailPresenter(this);
        refundPresenter = new RefundPresenter(this);
        showProgress();
        // Initial load. The code "1" branch of onSuccess handles its response.
        myWalletDetailPresenter.loadingData(custName, "1");
    }

    @Override
    public void addListeners() {
        recharge.setOnClickListener(this);
        content.setOnClickListener(this);
        find_detail.setOnClickListener(this);
        back_balance.setOnClickListener(this);
        iv_heip.setOnClickListener(this);
        ll_defaut.setOnClickListener(this);
        mTellPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tell:
                // Request code 100 links this request to openCall and openCallfailed, whose
                // annotations carry the same code.
                PermissionHelper.requestPermission(this, 100, new String[]{Manifest
                        .permission
                        .CALL_PHONE});
                break;
            case R.id.tv_find_detail:
                startActivity(new Intent(this, ConsumptionDetailsActivity.class));
                break;
            case R.id.tv_back_balance:
                // 退押金
                String back = (String) back_balance.getText();
                // Status "1" or "6" asks for confirmation before opening the deposit return
                // screen, and "0" or "5" opens deposit payment. Any other status, including "2",
                // "3", "4" and "7", does nothing. The | operator evaluates both equals calls,
                // which gives the same result as || here.
                if ("1".equals(mDepositStatus) | "6".equals(mDepositStatus)) {
                    FastDialogUtils.getInstance().createBackMoneyDialog(this, "您确定要退回押金吗?", new View.OnClickListener
                            () {

                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyWalletDetailsActivity.this, ReturnDeposit.class));
                        }
                    });
                } else if ("0".equals(mDepositStatus) | "5".equals(mDepositStatus)) {
                    // 提交押金
                    startActivity(new Intent(this, DepositPaymentActivity.class));
                }
                break;
            case R.id.bt_walletByBalance:
                // 余额充值
                startActivity(new Intent(this, WalletRechargeActivity.class));
                break;
            // ll_defaut stays visible until a wallet load succeeds, so tapping it retries the
            // load.
            case R.id.ll_defaut:
                showProgress();
                myWalletDetailPresenter.loadingData(custName, "1");
                break;
            default:
                break;
        }
    }

    @PermissionSucceed(requestCode = 100)
    public void openCall() {
        CharSequence numCall = mTellPhone.getText();
        String tell = numCall.toString();
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. The number is whatever text tv_tell currently shows.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tell)));
    }

    @PermissionFail(requestCode = 100)
    public void openCallfailed() {
        // 申请失败，提示去设置中打开权限
        showToast("没有授权不能拨打电话,请去设置-权限管理-打开权限");
    }

    @Override
    public void onSuccess(String result, String code) {
        // Dismissed before branching, so the progress dialog closes for every code, including
        // codes neither branch handles.
        this.dismissProgress();
        if ("1".equals(code)) {
            Log.i("test", "我的钱包数据请求成功返回=" + result);
            Gson gson = new Gson();
            WalletInfo wallet = gson.fromJson(result, WalletInfo.class);
            String status = wallet.getStatus();
            String msg = wallet.getMsg();
            if ("success".equals(status)) {
                // On success the retry layout hides and the details appear. Otherwise both layouts
                // keep their visibility and only a toast appears.
                ll_defaut.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                showData(wallet);
            } else {
                showToast(msg);
            }
        } else if ("2".equals(code)) {
            Log.i("test", "我的钱包退款请求成功返回=" + result);
            Gson gson = new Gson();
            BalancePaymentInfo wallet = gson.fromJson(result, BalancePaymentInfo.class);
            String status = wallet.getStatus();
            String msg = wallet.getMsg();
            if ("success".equals(status)) {
                // A successful code "2" response reloads the wallet so the balance and deposit
                // state are fetched again. No progress dialog is shown for this reload.
                myWalletDetailPresenter.loadingData(custName, "1");
            } else {
                showToast(msg);
            }
        }
    }

    private void showData(WalletInfo wallet) {
        String status = wallet.getStatus();
        String msg = wallet.getMsg();
        if ("success".equals(status)) {
            String balance = wallet.getBalance();
            String depositDesc = wallet.getDepositDesc();
            // Stored for onClick, which picks the deposit action from this same code.
            mDepositStatus = wallet.isDepositStatus();
            money_balance.setText(balance);
            // The deposit text view takes the msg of this response, so its label comes from the
            // server rather than a fixed string.
            back_balance.setText(msg);
            // Only status "7" shows the service phone row, and "7" also shows the deposit
            // description below.
            if ("7".equals(mDepositStatus)) {
                mShowPhone.setVisibility(View.VISIBLE);
            } else {
                mShowPhone.setVisibility(View.GONE);
            }
            // Example: status "5" hides the description, while status "3" shows depositDesc. A
            // code outside "0" to "7" leaves the description's visibility as it was.
            if ("0".equals(mDepositStatus) | "5".equals(mDepositStatus)) {
                content.setVisibility(View.GONE);
            } else if ("1".equals(mDepositStatus) | "2".equals(mDepositStatus) | "3".equals(mDepositStatus)
                    | "4".equals(mDepositStatus) | "6".equals(mDepositStatus) | "7".equals(mDepositStatus)) {
                content.setVisibility(View.VISIBLE);
                content.setText(depositDesc);
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onFailure(String msg, String code) {
        Log.i("test", "我的钱包数据请求错误返回=" + msg);
        showToast("网络请求失败,请重试");
        this.dismissProgress();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showProgress();
        myWalletDetailPresenter.loadingData(custName, "1");
    }
}
