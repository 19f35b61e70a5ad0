package com.elbenex.chargingtrolley.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.permissions.PermissionHelper;
import com.elbenex.chargingtrolley.utils.DialogHelper;

/**
 * Base of the app's screens: its own title bar (back, left icon, title or logo, right icon or
 * text) above the screen's content layout, and the toast and progress helpers. onCreate inflates
 * inflateContentView() below the title bar and then calls findViews(), init() and addListeners(),
 * in that order.
 */
public abstract class BaseActivity extends Activity {

    protected DialogHelper mDialogHelper = new DialogHelper(this);

    private View mTitleBar;
    private ImageView mIvBackOperate;
    private ImageView mIvLeftOperate;
    private TextView mTvTitle;
    private ImageView mLogo;
    private ImageView mIvRightOperate;
    private TextView mTvRightOperate;

    public abstract int inflateContentView();

    public abstract void findViews();

    public abstract void init();

    public abstract void addListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ViewGroup content = (ViewGroup) LayoutInflater.from(this).inflate(inflateContentView(), (ViewGroup) findViewById(R.id.base_content), true);
        mTitleBar = findViewById(R.id.title_bar);
        // A content layout that holds its own header is tagged own_header: no bar above it.
        if ("own_header".equals(content.getChildAt(0).getTag())) {
            mTitleBar.setVisibility(View.GONE);
        }
        mIvBackOperate = (ImageView) findViewById(R.id.iv_back_operate);
        mIvLeftOperate = (ImageView) findViewById(R.id.iv_left_operate);
        mTvTitle = (TextView) findViewById(R.id.tv_top_title);
        mLogo = (ImageView) findViewById(R.id.logo);
        mIvRightOperate = (ImageView) findViewById(R.id.iv_right_operate);
        mTvRightOperate = (TextView) findViewById(R.id.tv_right_operate);
        // Default back; screens that want more set their own listener on iv_back_operate.
        mIvBackOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViews();
        init();
        addListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.requestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** Sets and shows the title text, and the bar. */
    public void setTitleText(String title) {
        mTitleBar.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /** Hides the whole title bar (setTitleText shows it again). */
    public void setTitleGone() {
        mTitleBar.setVisibility(View.GONE);
    }

    /** Background colour (a colour value) behind the title text. */
    public void setTitleTextBg(int color) {
        mTvTitle.setBackgroundColor(color);
    }

    /** Shows or hides the logo in the middle of the title bar. */
    public void setVisibleLogo(int visibility) {
        mLogo.setVisibility(visibility);
    }

    /** Shows or hides the default back button. */
    public void setVisibli(int visibility) {
        mIvBackOperate.setVisibility(visibility);
    }

    /** Shows the left icon (iv_left_operate), whose clicks the screen handles. */
    public void setLeftOperateIcon(int resId) {
        mIvLeftOperate.setImageResource(resId);
        mIvLeftOperate.setVisibility(View.VISIBLE);
    }

    /** Shows the right icon (iv_right_operate), whose clicks the screen handles. */
    public void setRightOperateIcon(int resId) {
        mIvRightOperate.setImageResource(resId);
        mIvRightOperate.setVisibility(View.VISIBLE);
    }

    /** Shows the right text (tv_right_operate), whose clicks the screen handles. */
    public void setRightOperateText(String text) {
        mTvRightOperate.setText(text);
        mTvRightOperate.setVisibility(View.VISIBLE);
    }

    /** Colour value of the right text, as its caller passes it. */
    public void setRightOperateText(int color) {
        mTvRightOperate.setTextColor(color);
    }

    /** Colour of the right text, from a colour resource. */
    public void setRightOperateTextColor(int colorRes) {
        mTvRightOperate.setTextColor(getResources().getColor(colorRes));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showProgress() {
        mDialogHelper.startProgressDialog();
    }

    /** Safe to call again, or with nothing shown. */
    public void dismissProgress() {
        mDialogHelper.stopProgressDialog();
    }

    /** Message of the progress dialog; call after showProgress(). */
    public void setCustomMessage(String msg) {
        mDialogHelper.setDialogMessage(msg);
    }

    public void showFinishProgress() {
        mDialogHelper.startFinishProgressDialog();
    }

    /** Message of the finish dialog; call after showFinishProgress(). */
    public void setFinishMessage(String msg) {
        mDialogHelper.setDialogFinishMessage(msg);
    }

    public void dismissFinishProgress() {
        mDialogHelper.stopFinishProgressDialog();
    }
}
