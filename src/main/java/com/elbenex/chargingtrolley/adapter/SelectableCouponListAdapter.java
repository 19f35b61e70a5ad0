/*
 * Shows coupons in item_coupon_order rows, each with a checkbox, as CouponListAdapter does, but
 * with its own static check map and an updateData that extends that map. The map is keyed by list
 * position. The constructor seeds it from selectedIds, updateData adds positions it lacks, and
 * getView reads it for every row. Each row also shows a type background, a remaining-use line or a
 * date range, the amount and unit, the name and the description. Rows are reused through a
 * SelectableCouponListViewHolder in the view's tag.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CouponInfo;
import com.elbenex.chargingtrolley.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectableCouponListAdapter extends BaseAdapter {
    private Context context;
    private List<CouponInfo.CouponListBean> coupons;
    /**
     * Static and separate from CouponListAdapter's map. Constructing any
     * SelectableCouponListAdapter replaces it for every caller of getCheckedStates.
     */
    public static HashMap<Integer, Boolean> checkedStates;//保存选中状态
    /**
     * Ids of coupons chosen earlier. If null, every coupon is unchecked, both at construction and
     * in updateData.
     */
    private ArrayList<String> selectedIds;//保存已经选择过的id
    private String filterText;
    private String validDate;//生效时间 格式化后
    private String expireDate;//过期时间 格式化后

    /**
     * The assignment through this writes the static map. selectedIds must be set before
     * initCheckedStates runs, because seeding reads it.
     */
    public SelectableCouponListAdapter(Context context, List<CouponInfo.CouponListBean> coupons, ArrayList<String> selectedIds, String filterText) {
        this.context = context;
        this.coupons = coupons;
        this.checkedStates = new HashMap<Integer, Boolean>();
        this.filterText = filterText;
        this.selectedIds = selectedIds;
        initCheckedStates();
    }

    /**
     * 数据初始化
     */
    private void initCheckedStates() {
        // The coupons chosen before (selectedIds) start checked, the others unchecked. coupons
        // must not be null here, although getCount accepts null.
        for (int i = 0; i < coupons.size(); i++) {
            // For example, selectedIds ["x"] with coupon ids w, x gives {0=false, 1=true}.
            getCheckedStates().put(i, selectedIds != null && selectedIds.contains(coupons.get(i).getCouponId()));
        }
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SelectableCouponListViewHolder couponListViewHolder = null;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_coupon_order, null);
            couponListViewHolder = new SelectableCouponListViewHolder(this, view);
            view.setTag(couponListViewHolder);
        } else {
            couponListViewHolder = ((SelectableCouponListViewHolder) view.getTag());
        }

        String typeBackground = coupons.get(position).getType();//优惠券类型
        String couponValidDate = coupons.get(position).getValidTime();//生效时间
        String couponExpireDate = coupons.get(position).getExpireTime();//过期时间
        String couponRemainTime = coupons.get(position).getRemainTime();//不同券剩余时间（次数，时分秒）
        String couponFace = coupons.get(position).getAmount();//优惠券面额
        String couponUnitType = coupons.get(position).getUnitType();//优惠券单位类型（小时，元，等）
        String couponName = coupons.get(position).getName();//优惠券名称
        String couponTypeDescribe = coupons.get(position).getTypeDescribe();//优惠券描述
        String couponId = coupons.get(position).getCouponId();

        //格式化时间
        validDate = expireDate = "";
        // Both fields are reset for each row, so an empty time gives an empty string and not the
        // previous row's date.
        if (!"".equals(couponValidDate)) {
            validDate = Tools.getTimeYean(couponValidDate);
        }

        if (!"".equals(couponExpireDate)) {
            expireDate = Tools.getTimeYean(couponExpireDate);
        }

        //根据返回的类型显示不同背景
        if ("rent".equals(typeBackground)) {
            // Only rent, electric and park set a background. Any other type leaves the row as it
            // is.
            couponListViewHolder.backgroundLayout.setBackgroundResource(R.drawable.coupon_bg_blue);
        } else if ("electric".equals(typeBackground)) {
            couponListViewHolder.backgroundLayout.setBackgroundResource(R.drawable.coupon_bg_orange);
        } else if ("park".equals(typeBackground)) {
            couponListViewHolder.backgroundLayout.setBackgroundResource(R.drawable.coupon_bg_purple);
        }

        //如果有剩余几次，剩余使用时间，否则显示生效时间
        //如果有剩余时间，只显示到期时间
        if (!couponRemainTime.equals("")) {
            // couponRemainTime must not be null. When it is not empty, the row shows the remaining
            // text and "<expire>到期" in red. When it is empty, the row shows "<valid>--<expire>" in
            // the summary colour.
            couponListViewHolder.remainTimeView.setVisibility(View.VISIBLE);
            couponListViewHolder.remainTimeView.setText(couponRemainTime);
            couponListViewHolder.expireView.setText(expireDate + "到期");
            couponListViewHolder.expireView.setTextColor(context.getResources().getColor(R.color.main_red_color));
        } else {
            couponListViewHolder.remainTimeView.setVisibility(View.GONE);
            couponListViewHolder.expireView.setText(validDate + "--" + expireDate);
            couponListViewHolder.expireView.setTextColor(context.getResources().getColor(R.color.main_text_summary_color));
        }

        // Amount and unit are joined without a space, so "10" and "元" give "10元".
        couponListViewHolder.amountView.setText(couponFace + couponUnitType);
        couponListViewHolder.nameView.setText(couponName);
        couponListViewHolder.typeDescribeView.setText(couponTypeDescribe);


        // The checkbox takes its state from the map. Every position read here must have an entry,
        // and entries are added at construction and by updateData.
        couponListViewHolder.checkBox.setChecked(getCheckedStates().get(position));
        return view;
    }

    /**
     * Returns the shared map, which stays null until the first instance is constructed.
     */
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Replaces the shared map. A later updateData only adds positions the new map lacks.
     */
    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        SelectableCouponListAdapter.checkedStates = checkedStates;
    }

    /**
     * Swaps in the new list and redraws. The checked map keeps its entries for old positions and
     * gains entries for new ones.
     */
    public void updateData(List<CouponInfo.CouponListBean> coupons, String str) {
        this.coupons = coupons;
        if (coupons != null) {
            for (int i = 0; i < coupons.size(); i++) {
                // For example, a map holding positions 0 to 2 and a new list of 5 coupons keeps
                // those three entries and adds 3 and 4 from selectedIds. A different coupon now at
                // position 1 therefore keeps the old check.
                if (!getCheckedStates().containsKey(i)) {
                    getCheckedStates().put(i, selectedIds != null && selectedIds.contains(coupons.get(i).getCouponId()));
                }
            }
        }
        notifyDataSetChanged();
    }
}
