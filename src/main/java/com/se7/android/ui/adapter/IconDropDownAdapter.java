/*
 * Spinner adapter over source keys. The closed spinner uses ArrayAdapter's default row, while each
 * drop-down row shows the source's name and icon from MyApplication and highlights the selected
 * key.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.SourceItem;
import com.se7.android.common.ViewHolder;
import com.se7.android.util.AppHelper;

import java.util.Collection;
import java.util.List;

public final class IconDropDownAdapter extends ArrayAdapter<String> {

  private String selectedValue;

  public IconDropDownAdapter(Context context, List<String> objects, String v) {
    super(context, R.layout.spinner_item_main_tab, objects);
    this.selectedValue = v;
  }

  public final void setSelected(final String v) {
    this.selectedValue = v;
    this.notifyDataSetChanged();
  }

  /**
   * The selection is set before adding, so the new rows already know which key to highlight;
   * addAll refreshes the list when notify-on-change is on, as it is by default.
   */
  public final void addItems(Collection<? extends String> collection, final String v) {
    this.selectedValue = v;
    super.addAll(collection);
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cdiv, null);
    }
    TextView tv = (TextView) ViewHolder.findCachedView(convertView, R.id.cdiv_name_view);
    ImageView iv = (ImageView) ViewHolder.findCachedView(convertView, R.id.cdiv_icon_view);
    String v = getItem(position);
    SourceItem record = MyApplication.getInstance().getSourceItem(v);
    tv.setTag(v);
    // An unknown key shows empty text together with the default source icon set below.
    tv.setText(record != null ? record.name : "");

    // An empty selection highlights nothing. The key equal to the selection turns light blue, and
    // all others turn deep gray.
    if (!AppHelper.isEmpty(selectedValue) && v.equals(selectedValue)) {
      tv.setTextColor(getContext().getResources().getColor(R.color.lightblue));
    } else {
      tv.setTextColor(getContext().getResources().getColor(R.color.txtDeepGray));
    }

    iv.setImageResource(record != null ? record.iconRes : R.drawable.ic_def_dl_source);
    return convertView;
  }
}
