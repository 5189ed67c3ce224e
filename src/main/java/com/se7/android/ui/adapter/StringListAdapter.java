/*
 * Plain list of strings, each shown as one text row in the item_year_menu layout, with the
 * caller's list used directly.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;

import java.util.List;

public final class StringListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    private Context context;

    public StringListAdapter(Context context, List<String> data) {
        this.items = data;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0, so only the position identifies a row.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_year_menu, null);
        }
        // The text goes into the view with id category_view, found through ViewHolder's cache on
        // the recycled row.
        TextView tv = (TextView) ViewHolder.findCachedView(convertView, R.id.category_view);
        tv.setText(items.get(position));
        return convertView;
    }
}
