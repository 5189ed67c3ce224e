/*
 * Lists resource names as search suggestions. Each row is tagged with its name, and tapping the
 * row passes that name to the SearchActivity's fillSearchBox.
 */
package com.se7.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.activity.SearchActivity;

import java.util.List;

public final class SearchResultAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given, so changes to it appear once the adapter is refreshed.
     */
    private List<ResourceInfo> resources;
    private SearchActivity activity;


    public SearchResultAdapter(SearchActivity activity, List<ResourceInfo> resources) {
        this.resources = resources;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    private ResourceInfo getResource(int position) {
        return resources.get(position);
    }

    @Override
    public final int getCount() {
        return resources.size();
    }

    @Override
    public final Object getItem(int i) {
        return getResource(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; clicks rely on the row tag
        // instead.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_tip, null);
        }

        TextView nameView = (TextView) ViewHolder.findCachedView(convertView, R.id.title_view);
        ResourceInfo resource = getResource(position);

        nameView.setText(resource.getName());
        // onItemClick reads this tag, and a row without it is ignored there.
        convertView.setTag(R.id.search_tip_content, resource.getName());
        return convertView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String seachTip = (String) view.getTag(R.id.search_tip_content);
        if (seachTip != null) {
            activity.fillSearchBox(seachTip);
        }
    }
}
