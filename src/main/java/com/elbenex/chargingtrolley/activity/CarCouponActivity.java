/*
 * Lets the user pick rental coupons for an order and send the choice back to the screen that
 * opened it. The coupon IDs already chosen arrive in the launch intent and seed checkedCouponIds,
 * and a request then loads the customer's coupon list into the list view. Each tap toggles a row
 * and asks the server to check the whole current selection; if the server rejects it, the tapped
 * row is unchecked and its coupon is dropped. The confirm button posts the comma-joined selection
 * for the order and, on success, returns it with result code 20 and closes the screen.
 */
package com.elbenex.chargingtrolley.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.adapter.CouponListAdapter;
import com.elbenex.chargingtrolley.adapter.CouponListViewHolder;
import com.elbenex.chargingtrolley.bean.CarRetalementInfo;
import com.elbenex.chargingtrolley.bean.CheckCouponMoney;
import com.elbenex.chargingtrolley.bean.CouponInfo;
import com.elbenex.chargingtrolley.utils.FastDialogUtils;
import com.elbenex.chargingtrolley.utils.HttpUtiles;
import com.elbenex.chargingtrolley.utils.SpUtil;
import com.elbenex.chargingtrolley.utils.constant.URLs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 *  优惠卷选择界面
 */
public class CarCouponActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener{

	private TextView tv_right_operate;
	ListView list_coupon;
	LinearLayout llayout_buy_empty;
	CouponListAdapter couponAdapter;
	String type;
	/**
	 * Sent unchanged as the "state" filter of the coupon list request; no shown code changes it.
	 */
	String state="1";
	private String custName;
	List<CouponInfo.CouponListBean> couponList;
	Intent intent;
	ArrayList<String> couponIds;
	private Button config;//保存选中的优惠卷
	/**
	 * The working selection, seeded from the intent, then edited by taps and by server rejections.
	 * Its order sets the order of IDs in the joined string.
	 */
	ArrayList<String> checkedCouponIds=new ArrayList<String>();
	/**
	 * A single builder shared by every join; each join clears it first so IDs from an earlier join
	 * are not carried over.
	 */
	StringBuffer couponBuf=new StringBuffer();
	/**
	 * The most recent comma-joined selection, e.g. ["a","b"] becomes "a,b" and an empty selection
	 * becomes "".
	 */
	String coupons;
	private StringBuffer buffer;
	private StringBuffer buf;
	private String orderId;
	private ArrayList<String> driveCouponId;
	private ArrayList<String> energyCouponId;
	public int inflateContentView() {
		return R.layout.activity_wallet;
	}

	public void findViews() {
		list_coupon = (ListView) findViewById(R.id.list_coupon);
		llayout_buy_empty = (LinearLayout) findViewById(R.id.llayout_buy_empty);
		list_coupon.setOnScrollListener(this);
		config = (Button) findViewById(R.id.config);
	}

	public void init() {
		setTitleText("选择优惠卷");
		custName=SpUtil.getString(this, "UserPhone");
		intent = getIntent();
		type = intent.getStringExtra("type");
		orderId = intent.getStringExtra("orderId");
		// May be null when the caller sent no selection; initCheckCoupons checks for that before
		// copying.
		couponIds = intent.getStringArrayListExtra("driveCouponId");
		buffer = new StringBuffer();
		buf= new StringBuffer();
		Log.i("test", "计费页面带过来的参数="+"couponIds="+couponIds+"--"+"orderId="+orderId);
		// Seeds the selection before the list request starts, so taps on the loaded list edit a
		// selection that already holds the preselected IDs.
		initCheckCoupons();
		initData();
	}

	/**
	 *初始化选中的优惠卷数据
	 */
	private void initCheckCoupons() {
		if(couponIds != null && couponIds.size()>0){
			for (String couponId : couponIds) {
				checkedCouponIds.add(couponId);
			}
		}
		couponBuf.delete(0,couponBuf.length());
		// The last character is cut to drop the trailing comma: "a,b," (length 4) becomes
		// substring(0,3) = "a,b". The size check keeps substring(0,-1) from running on an empty
		// buffer.
		if (checkedCouponIds != null && checkedCouponIds.size()>0) {
			for (String couponId : checkedCouponIds) {
				couponBuf.append(couponId+",");
			}
			String str = couponBuf.toString();
			coupons = str.substring(0, str.length()-1);
		}else{
			coupons = "";
		}
		Log.i("test", "计费页面带过来的数据="+checkedCouponIds.toString());
	}

	/**
	 *初始化优惠卷数据
	 */
	private void initData() {
		String path = URLs.BASE+"app/couponInfo";
		Map<String, String> params = new HashMap<String, String>();
		// The list is always requested with type "rent", but rows are only shown below when the
		// intent's type is also "rent".
		params.put("type", "rent");
		params.put("custName", custName);
		params.put("state", state);
		showProgress();
		HttpUtiles.Post(path, params,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String json) {
				dismissProgress();
				// The reply can arrive after the screen has started closing; returning here keeps
				// it from touching the views then.
				if(isFinishing()){
					return;
				}
				Log.i("test", "优惠卷："+json.toString());
				CouponInfo couponInfo = new Gson().fromJson(json, CouponInfo.class);
				couponList = couponInfo.getCouponList();
				String status = couponInfo.getStatus();
				String msg = couponInfo.getMsg();
				if("success".equals(status)&&couponInfo != null){
					if(couponList.size()>0){
						llayout_buy_empty.setVisibility(View.GONE);
						if("rent".equals(type)){
							// The first load builds the adapter with the intent's couponIds so
							// those rows start checked. Any later load only passes the new list to
							// updateData.
							if(couponAdapter == null){
								couponAdapter = new CouponListAdapter(CarCouponActivity.this, couponList,couponIds);
								list_coupon.setAdapter(couponAdapter);
							}else{
								couponAdapter.updateData(couponList,type);
							}
						}
					}else{
						llayout_buy_empty.setVisibility(View.VISIBLE);
					 }
				}else{
					// When the server does not report success, its message, if present, is shown
					// as a toast.
					if(json != null && couponInfo.getMsg() != null){
						showToast(couponInfo.getMsg());
					}
				}
			}
			
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				dismissProgress();
				// On a network error the empty-state layout is shown, so the list area is never
				// left blank.
				llayout_buy_empty.setVisibility(View.VISIBLE);
				showToast("网络请求失败，请检查网络");
			}
			
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				dismissProgress();
			}
			
			@Override
			public void onFinished() {
				dismissProgress();
			}
		});
	}

	public void addListeners() {
		list_coupon.setOnItemClickListener(this);
		config.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.config:
			sendMessgaeToService();
			break;

		default:
			break;
		}
	}

	/**
	 * 将选中的优惠卷发送给服务器
	 */
	private void sendMessgaeToService() {
		// The join is rebuilt here so the request carries the selection after every toggle and
		// rejection, not the value from the last check.
		couponBuf.delete(0,couponBuf.length());
		if (checkedCouponIds != null && checkedCouponIds.size()>0) {
			for (String couponId : checkedCouponIds) {
				couponBuf.append(couponId+",");
			}
			String str = couponBuf.toString();
			coupons = str.substring(0, str.length()-1);
		}else{
			coupons = "";
		}
		String path = URLs.BASE+"app/appCarReturn";
		Map<String, String> params = new HashMap<String, String>();
		params.put("custName", custName);
		params.put("orderId", orderId);
		params.put("coupons",coupons);
		// "operate" is always sent as an empty string from this screen.
		params.put("operate","");
		Log.i("test", "将优惠卷发给服务器coupons="+coupons);
		showProgress();
		HttpUtiles.Post(path, params,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String json) {
				dismissProgress();
				if(isFinishing()){
					return;
				}
				CarRetalementInfo carRetalementInfo = new Gson().fromJson(json, CarRetalementInfo.class);
				String status = carRetalementInfo.getStatus();
				String msg = carRetalementInfo.getMsg();
				if ("success".equals(status)) {
					// The launch intent is reused as the result, so the caller gets back its own
					// extras plus "driveCoupons" with the joined IDs.
					intent.putExtra("driveCoupons", coupons);
					setResult(20, intent);
					finish();
				}else{
					// On failure the screen stays open with the selection as it was, so the user
					// can change it and confirm again.
					FastDialogUtils.getInstance().createTextDialog(CarCouponActivity.this, "提示", msg, "知道了");
				}
			}
			
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				dismissProgress();
				showToast("网络请求失败，请检查网络");
			}
			
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				dismissProgress();
			}
			
			@Override
			public void onFinished() {
				dismissProgress();
			}
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// The confirm button is hidden while a finger drags the list and shown again once
		// scrolling stops. A fling falls to the default branch and leaves it as it is.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			config.setVisibility(View.VISIBLE);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			config.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

    /**
     * 切换优惠卷的选中状态，并更新选中的优惠卷集合
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // b holds the checkbox state before the toggle: true means this tap removes the coupon
            // and false means it adds it.
            CouponListViewHolder holder = (CouponListViewHolder) view.getTag();
            String couponId = couponList.get(position).getCouponId();
            boolean b = holder.checkBox.isChecked();
            holder.checkBox.toggle();
            // The new state is stored by position in the adapter's checkedStates.
            couponAdapter.checkedStates.put(position, holder.checkBox.isChecked());
            Log.i("test", "boolean=="+b);
            if(b){
                if(checkedCouponIds != null && checkedCouponIds.size()>0){
                    // Every entry equal to couponId is removed through the iterator, so duplicates
                    // go too. Removing inside a for-each loop instead would throw
                    // ConcurrentModificationException.
                    for (Iterator<String> it = checkedCouponIds.iterator(); it.hasNext();) {
                        String id1 = it.next();
                        if(id1.equals(couponId)){
                            it.remove();
                        }
                    }
                }
            }else if(!b){
                    checkedCouponIds.add(couponId);

            }
            // The server check runs after every toggle, removals included, and gets the full
            // remaining selection each time.
            checkMoneyOverUserMoney(holder,position);
    }
    /**
     * 点击优惠卷，向服务器发送消息，请求结果后处理业务
     */
    private void checkMoneyOverUserMoney(final CouponListViewHolder holder, final int position) {
        // The field is cleared and then always set again below, to the joined IDs or to "", before
        // the request is built.
        couponBuf.delete(0,couponBuf.length());
        this.coupons = null;
        if (checkedCouponIds != null && checkedCouponIds.size()>0) {
            for (String couponId : checkedCouponIds) {
                couponBuf.append(couponId+",");
            }
            String str = couponBuf.toString();
            coupons = str.substring(0, str.length()-1);
        }else{
            coupons = "";
        }
        Log.i("test", "coupons="+coupons);
        String url = URLs.BASE+"app/couponCheck";
        Map<String,String> params = new HashMap<String, String>();
        params.put("custName", custName);
        params.put("orderId", orderId);
        params.put("coupons", coupons);
        // The request always uses type "rent", the same as the list request.
        params.put("type", "rent");
        showProgress();
        HttpUtiles.Post(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                dismissProgress();
                if(isFinishing()){
                    return;
                }
                Log.i("test", json);
                CheckCouponMoney checkCouponMoney = new Gson().fromJson(json, CheckCouponMoney.class);
                String status = checkCouponMoney.getStatus();
                String msg = checkCouponMoney.getMsg();
                // A rejection undoes the tap: the row is set unchecked in checkedStates and
                // redrawn, the server message is shown, and the coupon at that position is removed
                // from the selection. If the tap had already removed it, nothing more changes.
                if(!"success".equals(status)){
                    couponAdapter.checkedStates.put(position,false);
                    couponAdapter.notifyDataSetChanged();
                    FastDialogUtils.getInstance().createTextDialog(CarCouponActivity.this, "提示",
                            msg, "知道了");
                    // The coupon is looked up by position when the reply arrives, from the list
                    // that was loaded.
                    CouponInfo.CouponListBean couponInfo = couponList.get(position);
                    String couponId = couponInfo.getCouponId();
                    if(checkedCouponIds != null && checkedCouponIds.size()>0){
                        for (Iterator<String> it = checkedCouponIds.iterator(); it.hasNext();) {
                            String id1 = it.next();
                            if(id1.equals(couponId)){
                                it.remove();
                            }
                        }
                    }
                }
                Log.i("test", "请求数据后返回的集合="+CarCouponActivity.this.coupons);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissProgress();
                // A network error leaves the local toggle and the selection as the tap set them,
                // without a server check.
                showToast("网络请求失败，请检查网络");
                Log.i("test", "点击单个优惠卷请求服务器返回失败="+throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

}
