/*
 * Holds the single text view of a text_list_item row for TextListAdapter, found once when the row
 * is inflated.
 */
package com.elbenex.chargingtrolley.adapter;

import android.view.View;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;

public class TextListViewHolder {
    final TextListAdapter adapter;
    TextView itemText;
    public TextListViewHolder(TextListAdapter adapter, View view) {
        this.adapter = adapter;
        itemText = (TextView) view.findViewById(R.id.text_list_item);
    }
}
