/*
 * Shows a list of strings, one text_list_item row each, reusing rows through a TextListViewHolder
 * kept in the view's tag.
 */
package com.elbenex.chargingtrolley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbenex.chargingtrolley.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public TextListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null, since there is no null check here.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextListViewHolder textListViewHolder = null;
        if (view == null) {
            // Inflated against the parent without attaching, so the row gets layout parameters
            // from the parent.
            view = LayoutInflater.from(context).inflate(R.layout.text_list_item, viewGroup, false);
            textListViewHolder = new TextListViewHolder(this, view);

            view.setTag(textListViewHolder);
        } else {
            textListViewHolder = (TextListViewHolder) view.getTag();
        }

        textListViewHolder.itemText.setText(items.get(i));
        return view;
    }
}
