/*
 * Shows the About Us screen: findViews binds the version label and two rows, init sets the title
 * and writes the app version into the label, and addListeners registers this activity as click
 * handler for both rows, so it needs findViews to have run first.
 */
package com.elbenex.chargingtrolley.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.utils.Tools;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl3;
    private TextView version;
    private RelativeLayout version_update;

    @Override
    public int inflateContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    public void findViews() {
        version = (TextView) findViewById(R.id.version);
        rl3 = (RelativeLayout) findViewById(R.id.rl_3);
        version_update = (RelativeLayout) findViewById(R.id.version_update);
    }

    @Override
    public void init() {
        setTitleText("关于我们");
        getDataVersion();
    }

    private void getDataVersion() {
        int versionCode = Tools.getVersionCode(this);
        String versionName = Tools.getVersionName(this);
        Log.i("test","versionCode="+versionCode+"--versionName="+versionName);
        // Only the version name is shown, with a V in front, so a name of 1.2 displays as V1.2;
        // the version code is only logged.
        version.setText("V"+versionName);
    }


    @Override
    public void addListeners() {
        rl3.setOnClickListener(this);
        version_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
