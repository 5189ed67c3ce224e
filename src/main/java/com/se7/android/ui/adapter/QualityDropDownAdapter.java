/*
 * Spinner adapter over quality keys: drop-down rows come from getDropDownView, while the collapsed
 * view uses ArrayAdapter's default binding of spinner_item_main_tab, which shows the key string
 * itself.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down rows show the display name that qualityNames maps each key to, and the selected key is
 * highlighted.
 */
public final class QualityDropDownAdapter extends ArrayAdapter<String> {

  private String selectedValue;

  public QualityDropDownAdapter(
      Context context, List<String> objects, String v) {
    super(context, R.layout.spinner_item_main_tab, objects);
    this.selectedValue = v;
  }

  /**
   * A null list clears all items.
   */
  public final void updateItems(List<String> items, String v) {
    if (items == null) {
      items = new ArrayList<String>();
    }
    // clear and addAll each notify observers by default; the selection is set between them so the
    // final redraw uses the new value. updateItems(null, "hd") leaves an empty list with hd
    // selected.
    this.clear();
    this.selectedValue = v;
    super.addAll(items);
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // Inflated without a parent, so the layout params on item_cdiv2's root are not applied.
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_cdiv2, null);
    }
    TextView tv = (TextView) ViewHolder.findCachedView(convertView, R.id.cdiv_name_view);
    String v = getItem(position);
    // A key missing from qualityNames gives null, which TextView shows as empty.
    String qualityName = MyApplication.getInstance().qualityNames.get(v);
    tv.setText(qualityName);

    // An empty selected value highlights no row.
    if (!AppHelper.isEmpty(selectedValue) && v.equals(selectedValue)) {
      tv.setTextColor(getContext().getResources().getColor(R.color.lightblue));
    } else {
      tv.setTextColor(getContext().getResources().getColor(R.color.txtDeepGray));
    }
    return convertView;
  }
}
