/*
 * Collects a bank card number for a deposit refund, shows the issuing bank looked up from the
 * card's first six digits, and submits the refund through RefundPresenter. init fills in the
 * stored name and installs a TextWatcher that keeps mTvChooseBank in step with the card field.
 * onClick reads the fields, and returnBankMoeny checks them before calling the presenter. The
 * presenter answers through onSuccess or onFailure, which close the progress shown before the
 * request. The screen finishes only when the JSON reply reports status success.
 */
package com.elbenex.chargingtrolley.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.RefundPresenter;
import com.elbenex.chargingtrolley.utils.AssetsBankInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.Tools;

public class ReturnDeposit extends BaseActivity implements View.OnClickListener, OnCodelistener {

    @Override
    public int inflateContentView() {
        return R.layout.activity_return_deposit;
    }

    TextView mTvChooseBank;
    private EditText mName;
    EditText mBankNum;
    private Button mReturnMoney;
    /**
     * The trimmed card number last read by the watcher; it is refreshed on every edit that leaves
     * six or more characters.
     */
    String cardnum;
    private RefundPresenter refundPresenter;
    private String custName, name;

    @Override
    public void findViews() {
        mTvChooseBank = (TextView) findViewById(R.id.tv_choose_bank);
        mName = (EditText) findViewById(R.id.et_name);
        mBankNum = (EditText) findViewById(R.id.et_bank_num);
        mReturnMoney = (Button) findViewById(R.id.bt_return_money);
    }

    @Override
    public void init() {

        setTitleText("退回押金");
        // The phone number saved in SpUtil under UserPhone; it is sent as the customer name of the
        // refund request.
        custName = SpUtil.getString(this, "UserPhone");

        name = SpUtil.getString(this, "name");
        // An empty stored name leaves the field blank; otherwise the cursor is placed after the
        // filled-in text.
        if (!"".equals(name)) {
            mName.setText(name);
            mName.setSelection(mName.getText().length());
        }

        refundPresenter = new RefundPresenter(this);

        mBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The first six digits last looked up.
            private String bin;

            @Override
            public void afterTextChanged(Editable s) {


                // Example: typing 1234567 after 123456 keeps bin at 123456, so no second lookup
                // runs. Deleting down to 12345 clears bin and the bank label, so retyping 123456
                // looks the bank up again.
                if (s.length() >= 6) {
                    cardnum = mBankNum.getText().toString().trim();
                    String substring = cardnum.substring(0, 6);
                    // Looked up again only when the first six digits change.
                    if (substring.equals(bin)) {
                        return;
                    }
                    bin = substring;
                    long binNum = Long.parseLong(substring);
                    String nameOfBank = AssetsBankInfo.getNameOfBank(ReturnDeposit.this, binNum);
                    // An empty result still overwrites the label, and returnBankMoeny then treats
                    // the empty label as no bank found.
                    if ("".equals(nameOfBank)) {
                        showToastLong("没有查到归属银行，请换张卡");
                    }
                    Log.i("test","substring -->"+substring+"----->"+"nameOfBank = "+nameOfBank+"-----"+"binNum --》"+binNum);
                    mTvChooseBank.setText(nameOfBank);
                }
                if (s.length() < 6) {
                    bin = null;
                    mTvChooseBank.setText("");
                }

            }

        });
    }

    CharSequence temp;

    @Override
    public void addListeners() {
        mReturnMoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_return_money:
                String name = mName.getText().toString().trim();
                String num = mBankNum.getText().toString().trim();
                String bankName = mTvChooseBank.getText().toString().trim();
                Log.i("test","bankName --》"+bankName);

                returnBankMoeny(name, num, bankName);
                break;
            default:
                break;

        }
    }

    /**
     * The checks run in order: a missing bank name stops first, then Tools.validateBankCard on the
     * trimmed number. Only when both pass is the progress shown and the request sent, so a failed
     * check opens no progress.
     */
    private void returnBankMoeny(String name, String num, String bankName) {
        // 1.没有获取到开户银行，提示
        if ("".equals(bankName)) {
            showToastLong("没有获取到开户银行,请重新输入用户卡号");
        }
        // 判断输入的银行卡号是否正确
        else if (!Tools.validateBankCard(num)) {
            FastDialogUtils.getInstance().createSingleButtonDialog(this, "银行卡号格式不正确,信用卡是16位，其他的是13-19位");
        } else {

            // 退押金
            showProgress();
            refundPresenter.loadingData(custName, "20", bankName, num, "1");

        }


    }

    @Override
    public void onSuccess(String successMsg, String code) {

        dismissProgress();
        Log.i("test", "退款接口成功-->" + successMsg + "----" + "code -->" + code);

        // A reply with any other code only closes the progress; no message is shown.
        if ("1".equals(code)) {
            Gson gson = new Gson();
            BalancePaymentInfo balancePaymentInfo = gson.fromJson(successMsg, BalancePaymentInfo.class);
            String status = balancePaymentInfo.getStatus();
            String msg = balancePaymentInfo.getMsg();
            if ("success".equals(status)) {
                Log.i("test","退款接口成功关闭页面");
                finish();
            } else {
               showToastLong(msg);
            }

        }

    }

    @Override
    public void onFailure(String errorMsg, String code) {
        dismissProgress();
        Log.i("test", "退款接口失败-->" + errorMsg);
        // The errorMsg from the presenter is only logged; the user always sees the same generic
        // text.
        showToastLong("退款失败，请稍后重试");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown, matching the presenter created in init.
        refundPresenter.detach();
    }
}
