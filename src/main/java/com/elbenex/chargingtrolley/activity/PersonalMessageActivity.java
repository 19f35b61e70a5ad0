/*
 * Shows the signed-in user's avatar, nickname and phone from the customer-center endpoint, and
 * lets the nickname row open the edit screen. getMessage does the request and runs in init and
 * again in onRestart, so a nickname changed in ModifNickNameActivity appears when this screen
 * comes back to the front. Each callback closes the progress dialog that getMessage opened.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CustCenterInfo;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.JsonUtil;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：头像、昵称、手机号（app/appCustCenter）。点昵称打开 ModifNickNameActivity（extra
 * "nickName"），回来时重新加载。
 */
public class PersonalMessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mHead;
    private RelativeLayout mNickRow;
    private TextView mNickName;
    private TextView mPhone;

    @Override
    public int inflateContentView() {
        return R.layout.activity_personal_message;
    }

    @Override
    public void findViews() {
        mHead = (ImageView) findViewById(R.id.phone_image);
        mNickRow = (RelativeLayout) findViewById(R.id.change_message_nick);
        mNickName = (TextView) findViewById(R.id.change_message_nickname);
        mPhone = (TextView) findViewById(R.id.change_phone);
    }

    @Override
    public void init() {
        setTitleText("个人信息");
        getMessage();
    }

    @Override
    public void addListeners() {
        mNickRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_message_nick) {
            Intent intent = new Intent(this, ModifNickNameActivity.class);
            // Sends whatever the nickname view shows at that moment; before the first successful
            // reply, that is not a server value.
            intent.putExtra("nickName", mNickName.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMessage();
    }

    private void getMessage() {
        Map<String, String> map = new HashMap<>();
        // custName is the phone number stored under "UserPhone".
        map.put("custName", SpUtil.getString(this, "UserPhone"));
        showProgress();
        HttpUtiles.Post(URLs.BASE + URLs.APPCUSTCENTER, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgress();
                // A reply that arrives while the activity is finishing is dropped, so no toast or
                // view update happens on a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (!JsonUtil.isJson(result)) {
                    showToast("连接服务器失败，请重试");
                    return;
                }
                CustCenterInfo info = new Gson().fromJson(result, CustCenterInfo.class);
                if ("success".equals(info.getStatus())) {
                    mNickName.setText(info.getNickName());
                    // The phone comes from custName and is shown through
                    // PersonalCenterActivity.getHidePhone, not as sent.
                    mPhone.setText(PersonalCenterActivity.getHidePhone(info.getCustName()));
                    // The image is cropped to a circle, and the same icon is shown while it loads
                    // and if it fails, so an empty or bad custImg still leaves a picture in place.
                    ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                            .setLoadingDrawableId(R.drawable.login_and_register_icon)
                            .setFailureDrawableId(R.drawable.login_and_register_icon).build();
                    x.image().bind(mHead, info.getCustImg(), imageOptions);
                } else {
                    showToast(info.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                showToast("当前无网络连接，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }
}
