/*
 * Generic RecyclerView adapter that inflates either one fixed layout or, when a MulitiTypeSupport
 * is supplied, a layout chosen per item, then hands each item to the subclass's convert for
 * binding. getItemViewType returns the layout id from the type support, and onCreateViewHolder
 * inflates that view type directly as the layout, so the two methods only work as a pair.
 * onBindViewHolder runs convert first and then attaches click and long-click handlers, but only if
 * those listeners were set before the row was bound. upData replaces the list and redraws every
 * row.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<DATA> extends RecyclerView.Adapter<ViewHodle> {
    protected List<DATA> mDatas;
    private Context mContext;
    private int mLayoutId;
    private LayoutInflater mLayoutInfater;

    private MulitiTypeSupport typeSupport;
    ItemClickListener itemClickListeren;
    OnItemLongClickLiateren onItemLongClickListeren;

    public CommonAdapter(Context context, int layoutId, List<DATA> data) {
        mLayoutInfater = LayoutInflater.from(context);

        mContext = context;
        mLayoutId = layoutId;
        mDatas = data;
    }

    public CommonAdapter(Context context, List<DATA> data, MulitiTypeSupport<DATA> support) {
        // The -1 layout id is never inflated here, because with typeSupport set onCreateViewHolder
        // overwrites mLayoutId from viewType on every call.
        this(context, -1, data);
        typeSupport = support;
    }

    @Override
    public ViewHodle onCreateViewHolder(ViewGroup parent, int viewType) {
        // With multi-type support the view type is the layout id itself
        if (typeSupport != null) {
            mLayoutId = viewType;
        }
        View view = mLayoutInfater.inflate(mLayoutId, parent, false);
        ViewHodle vh = new ViewHodle(view);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        if (typeSupport != null) {
            // Without type support, super returns 0 for every position, so all rows share
            // mLayoutId.
            return typeSupport.getLayoutId(mDatas.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHodle holder, final int position) {
        convert(holder, mDatas.get(position), position);
        if (itemClickListeren != null) {
            // The handler reports the position given to this bind call, and a new handler replaces
            // the old one whenever the holder is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListeren.itemClick(position);
                }
            });
        }
        if (onItemLongClickListeren != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListeren.onItemLongClick(position);
                    // Returning true consumes the long press, so a click handler on the same row
                    // is not fired as well.
                    return true;
                }
            });
        }
    }

    protected abstract void convert(ViewHodle holder, DATA data, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListeren(ItemClickListener itemClickListener) {
        this.itemClickListeren = itemClickListener;
    }

    public void setOnItemLongClickListeren(OnItemLongClickLiateren onItemLongClickListeren) {
        this.onItemLongClickListeren = onItemLongClickListeren;
    }

    public void upData(List<DATA> datas) {
        // notifyDataSetChanged rebinds every visible row and makes no attempt to compare the old
        // list with the new one.
        mDatas = datas;
        notifyDataSetChanged();
    }
}
