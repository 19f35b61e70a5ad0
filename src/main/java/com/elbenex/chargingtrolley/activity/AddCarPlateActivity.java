/*
 * Collects a vehicle's home region, plate number and colour, then submits them through
 * AddPlatePrsenter and closes the screen when the server answers success. The region comes from a
 * two-column ChePaiPickerDialog filled from Constant.VALUE1 and VALUE2, which stores the province
 * and city fields. The colour comes from a panel of four options that set car_coloue_text. Tapping
 * the finish button runs isInputNull, which validates, shows progress and calls loadingData with
 * tag "1"; the presenter answers through onSuccess or onFailure, and both dismiss the progress.
 * The presenter is created in init and detached in onDestroy.
 */
package com.elbenex.chargingtrolley.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.BalancePaymentInfo;
import com.elbenex.chargingtrolley.inter.OnCodelistener;
import com.elbenex.chargingtrolley.mvp.presenter.AddPlatePrsenter;
import com.elbenex.chargingtrolley.utils.ChePaiPickerDialog;
import com.elbenex.chargingtrolley.utils.EditChangedListener;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.Constant;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.List;

public class AddCarPlateActivity extends BaseActivity implements View.OnClickListener, OnCodelistener {
    private LinearLayout ll;
    /**
     * Built on the first region click and reused afterwards, so its lists and listener stay fixed
     * from then on.
     */
    private Dialog timeDialog;
    private RelativeLayout ll_01;
    private LinearLayout ll_03;
    TextView car_address;
    private EditText car_plate;
    private TextView car_coloue_text;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout ll_show_car_colour;
    private TextView tv_right_operate;
    /**
     * Set only by the picker callback; both stay null until a region is chosen, which isInputNull
     * checks before sending.
     */
    String city,province;
    private ImageView icon_colour;
    /**
     * Read from shared preferences under the key "UserPhone" in init and sent with the request.
     */
    private String custName;
    private AddPlatePrsenter addPlatePrsenter;

    @Override
    public int inflateContentView() {
        return R.layout.activity_add_car_plate;
    }

    @Override
    public void findViews() {
        ll= (LinearLayout) findViewById(R.id.ll);
        ll_01 = (RelativeLayout) findViewById(R.id.ll_01);
        ll_03 = (LinearLayout) findViewById(R.id.ll_03);
        car_address = (TextView) findViewById(R.id.car_address);
        car_plate = (EditText) findViewById(R.id.car_plate);
        car_coloue_text = (TextView) findViewById(R.id.car_coloue_text);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        ll_show_car_colour = (LinearLayout) findViewById(R.id.ll_show_car_colour);
        tv_right_operate = (TextView) findViewById(R.id.tv_right_operate);
        icon_colour = (ImageView) findViewById(R.id.colour);
    }

    @Override
    public void init() {
        setTitleText("车辆添加");
        setRightOperateText("完成");
        custName = SpUtil.getString(this, "UserPhone");
        addPlatePrsenter = new AddPlatePrsenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that init created.
        addPlatePrsenter.detach();
    }

    @Override
    public void addListeners() {
        ll_01.setOnClickListener(this);
        ll_03.setOnClickListener(this);
        ll_show_car_colour.setOnClickListener(this);
        tv_right_operate.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        car_plate.setOnClickListener(this);
        ll.setOnClickListener(this);
        car_plate.addTextChangedListener(new EditChangedListener(car_plate));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background container closes the colour panel if it is open.
            case R.id.ll:
                if (ll_show_car_colour.getVisibility()==View.VISIBLE){
                    ll_show_car_colour.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_01:
                final List<String> list1 = new ArrayList<String>();
                final List<String> list2 = new ArrayList<String>();
                String[] value1 = Constant.VALUE1;
                String[] value2 = Constant.VALUE2;
                for (int i = 0; i < value1.length; i++) {
                    list1.add(value1[i]);
                }
                for (int i = 0; i < value2.length; i++) {
                    list2.add(value2[i]);
                }
                // Created once; later clicks reuse the cached dialog, so the lists copied above
                // only reach the dialog on the first click.
                if (timeDialog == null) {
                      timeDialog= new ChePaiPickerDialog.Builder(AddCarPlateActivity.this,list1,list2)
                              .setOnTimeSelectedListener(new ChePaiPickerDialog.OnTimeSelectedListener() {
                                    @Override
                                    public void onTimeSelected(String[] chooseString) {
                                        // Index 0 is the province and index 1 the city; picking X
                                        // then Y shows "XY" in car_address.
                                        car_address.setText(chooseString[0]+chooseString[1]);
                                        city = chooseString[1];
                                        province = chooseString[0];
                                        showToast(chooseString[0]+chooseString[1]);
                                    }
                                }).create();
                }
                timeDialog.show();
                break;
            case R.id.ll_03:
                // The panel stays open until a colour is picked or the background is tapped.
                ll_show_car_colour.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right_operate:
                isInputNull();
                break;
            case R.id.tv1:
                // Each colour option updates both the swatch and the label, whose text is later
                // sent as the colour parameter, then closes the panel.
                icon_colour.setImageResource(R.drawable.circle_blue);
                car_coloue_text.setText("蓝色");
                ll_show_car_colour.setVisibility(View.GONE);
                break;
            case R.id.tv2:
                icon_colour.setImageResource(R.drawable.circle_yellow);
                car_coloue_text.setText("黄色");
                ll_show_car_colour.setVisibility(View.GONE);
                break;
            case R.id.tv3:
                icon_colour.setImageResource(R.drawable.circle_black);
                car_coloue_text.setText("黑色");
                ll_show_car_colour.setVisibility(View.GONE);
                break;
            case R.id.tv4:
                icon_colour.setImageResource(R.drawable.circle_white);
                car_coloue_text.setText("白色");
                ll_show_car_colour.setVisibility(View.GONE);
                break;
        }
    }

    //判断车辆属地和车牌号是否已经输入
    private void isInputNull() {
        // The region is checked before the plate, so each tap shows at most one dialog; the colour
        // label is sent as it stands, without a check.
        final String url = URLs.BASE + "app/addPlateInfo";
        final String colour = car_coloue_text.getText().toString().trim();
        final String code = car_plate.getText().toString().trim();
        // The non-short-circuit | evaluates both checks; TextUtils.isEmpty treats null as empty,
        // so leaving the picker unused fails here.
        if (TextUtils.isEmpty(city)|TextUtils.isEmpty(province)){
            FastDialogUtils.getInstance().createSingleButtonDialog(AddCarPlateActivity.this,"请选择车辆属地");
        }else if ("".equals(code)){
            FastDialogUtils.getInstance().createSingleButtonDialog(AddCarPlateActivity.this,"请输入车牌号");
        }else {
            showProgress();
            Log.i("test", "参数=" + "city=" + city + "code=" + code + "colour="+colour+"province="+province);
            // The tag "1" must match the check in onSuccess; the progress shown above is dismissed
            // in either callback.
            addPlatePrsenter.loadingData(url,custName,city,code,colour,province,"1");
        }
    }

    @Override
    public void onSuccess(String JSONString, String tag) {
        dismissProgress();
        // A response with any other tag only dismisses the progress.
        if ("1".equals(tag)){
            Log.i("test","添加车辆请求成功返回="+JSONString);
            Gson gson = new Gson();
            // The response is parsed as BalancePaymentInfo only to read status and msg; status
            // "success" closes the screen, and any other status shows msg as a toast.
            BalancePaymentInfo balancePaymentInfo = gson.fromJson(JSONString, BalancePaymentInfo.class);
            String status = balancePaymentInfo.getStatus();
            String msg = balancePaymentInfo.getMsg();
            if ("success".equals(status)){
                finish();
            }else {
                showToast(msg);
            }
        }
    }

    @Override
    public void onFailure(String JSONString, String tag) {
        // Every failure shows the same network error toast; the returned body is only logged.
        dismissProgress();
        Log.i("test","添加车辆请求失败返回="+JSONString);
        showToast("网络请求错误，请检查网络设置");
    }
}
