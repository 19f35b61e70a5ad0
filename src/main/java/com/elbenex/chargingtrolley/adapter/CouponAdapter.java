/*
 * Supplies coupon rows to an AdapterView such as a ListView. Each row is inflated from the coupon
 * item layout once, and its child views are cached in a CouponViewHolder stored as the view's tag.
 * On every bind the row is refilled from the coupon at that position. The coupon's type and status
 * pick the background drawable and whether a used or overdue stamp shows, and the start and end
 * times are formatted through Tools into a "from--until" range. setCoupons swaps the backing list
 * and asks the list to redraw.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CouponInfo;
import com.elbenex.chargingtrolley.utils.Tools;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, read by position in every adapter method; setCoupons replaces the reference
     * rather than copying the list.
     */
    private List<CouponInfo.CouponListBean> coupons;
    /**
     * Scratch values for the row being bound; both are reset to empty before each row's dates are
     * formatted, so a row without dates never shows another row's range.
     */
    private String validFrom;
    private String validUntil;

    public CouponAdapter(Context context, List<CouponInfo.CouponListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponViewHolder viewHolder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is attached as the tag; otherwise the holder from an earlier inflate is reused,
        // which relies on every row coming from the same layout.
        if (null == convertView) {

            convertView = View.inflate(parent.getContext(), R.layout.layout_coupon_item, null);

            viewHolder = new CouponViewHolder(this, convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        // Every field comes from the coupon at this position; type and status drive the artwork
        // below, and the rest goes straight into the labels.
        String couponType = coupons.get(position).getType();
        String start = coupons.get(position).getValidTime();
        String end = coupons.get(position).getExpireTime();
        coupons.get(position).getRemainTime();

        String amount = coupons.get(position).getAmount();
        String type = coupons.get(position).getUnitType();
        String name = coupons.get(position).getName();
        String couponTypeDes = coupons.get(position).getTypeDescribe();
        coupons.get(position).getCouponId();
        String status = coupons.get(position).getStatus();

        // Type picks the artwork family (rent, electric, park) and status picks its look: "1" uses
        // the solid background with the stamp hidden, "0" the transparent one with the used stamp,
        // and "2" the transparent one with the overdue stamp.
        if ("rent".equals(couponType)) {
            if ("1".equals(status)) {
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.pig_coupon_248_126);
                viewHolder.statusIcon.setVisibility(View.GONE);
            }else if("0".equals(status)){
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.pig_coupon_248_126_trans);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.used);
            }else if("2".equals(status)){
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.pig_coupon_248_126_trans);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.overdue);
            }
        }else if("electric".equals(couponType)){
            if ("1".equals(status)) {
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.horse_coupon);
                viewHolder.statusIcon.setVisibility(View.GONE);
            }else if("0".equals(status)){
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.horse_coupon_trans);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.used);
            }else if("2".equals(status)){
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.horse_coupon_trans);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.overdue);
            }
        }else if("park".equals(couponType)){
            if ("1".equals(status)) {
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.sheep_coupon);
                viewHolder.statusIcon.setVisibility(View.GONE);
            }else if("0".equals(status)){
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.sheep_coupon_trans);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.used);
            }else if("2".equals(status)){
                viewHolder.backgroundLayout.setBackgroundResource(R.drawable.sheep_coupon_trans);
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.statusIcon.setImageResource(R.drawable.overdue);
            }
        }

        viewHolder.typeText.setText(couponTypeDes);

        // Amount and unit are joined with no separator, so amount "5" with unit "%" shows "5%".
        viewHolder.amountText.setText(amount + type);

        viewHolder.nameText.setText(name);

        // An empty start or end skips formatting and leaves that side blank; for example, a coupon
        // with only an end time shows "--" followed by the formatted end.
        validFrom = validUntil = "";
        if(!"".equals(start)){
            validFrom = Tools.getTimeYean(start);
        }

        if(!"".equals(end)){
            validUntil = Tools.getTimeYean(end);
        }



        viewHolder.validityText.setText(validFrom + "--" + validUntil);

        return convertView;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so the list asks for the count and
     * the rows again.
     */
    public void setCoupons(List<CouponInfo.CouponListBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }
}
