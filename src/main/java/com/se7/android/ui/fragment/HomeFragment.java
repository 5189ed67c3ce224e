/*
 * Shows the home screen: hot and live entry buttons that open their activities, and a category
 * list whose items come from the structures parsed by the application. A click on a category opens
 * ResourceActivity with the clicked position as the category index.
 */
package com.se7.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.cache.MenuTreeCache;
import com.se7.android.domain.UIDataStructure;
import com.se7.android.ui.activity.HotResourceActivity;
import com.se7.android.ui.activity.LiveResourceActivity;
import com.se7.android.ui.activity.ResourceActivity;
import com.se7.android.ui.adapter.CategoryAdapter;
import com.se7.android.util.TimeUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 影视分类列表片段
 *
 */
@SuppressWarnings("deprecation")
public final class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
  /**
   * 列表容器
   */
  private ListView listView;
  private FragmentActivity activity;

  /**
   * 电影，电视剧等对象集合
   */
  private List<UIDataStructure> items;
  /**
   * 适配器
   */
  private CategoryAdapter adapter;

  /**
   * 用于跳转的热播入口
   */
  private LinearLayout hotEntry;

  /**
   * 用于跳转的电视台直播入口
   */
  private LinearLayout liveEntry;
  private ImageView liveBadge;

  /**
   * 设置列表的点击事件
   */
  private void setupList() {
    // Builds the adapter from items as they are now; items may still be null if the cache could
    // not be read or parsed.
    adapter = new CategoryAdapter(getActivity(), items);

    listView.setAdapter(adapter);
    listView.setOnItemClickListener(HomeFragment.this);
  }

  /**
   * 点击事件
   */
  @Override
  public void onClick(View _view) {
    Intent intent = null;
    // Each entry button opens its own activity; clicks on other views are ignored.
    switch (_view.getId()) {
    // 点击之后跳转到HotResourceActivity
    case R.id.hotView:
      intent = new Intent(activity, HotResourceActivity.class);
      startActivity(intent);
      break;

    // 点击之后跳转到LiveResourceActivity
    case R.id.liveView:
      intent = new Intent(activity, LiveResourceActivity.class);
      startActivity(intent);
      break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    listView = (ListView) view.findViewById(R.id.categoryListView);
    hotEntry = (LinearLayout) view.findViewById(R.id.hotView);
    hotEntry.setOnClickListener(this);

    liveBadge = (ImageView) view.findViewById(R.id.liveImg);
    liveEntry = (LinearLayout) view.findViewById(R.id.liveView);
    liveEntry.setOnClickListener(this);

    // The live entry and its badge are hidden once the current time plus the application's play
    // time is later than a fixed cutoff date; if the cutoff cannot be parsed, both stay visible.
    long currentTime = System.currentTimeMillis();
    try {
      if ((currentTime + MyApplication.getInstance().getPlayTime()) > (TimeUtil.getTime("2014-07-15", "yyyy-MM-dd"))) {
        liveEntry.setVisibility(View.GONE);
        liveBadge.setVisibility(View.GONE);
      }
    } catch (ParseException _e) {
      _e.printStackTrace();
    }

    // activity is stored before the list is set up, so the adapter's click listener and the
    // buttons can use it.
    activity = getActivity();
    // Structures already parsed by the application are reused; otherwise they are read from the
    // menu-tree cache.
    if (MyApplication.getInstance().structures != null) {
      items = MyApplication.getInstance().structures;
      setupList();
    } else {
      // Fallback: reads the menu-tree cache and parses it into the application's structures; any
      // failure is printed and the list is still set up with whatever items holds.
      MenuTreeCache cache = new MenuTreeCache(activity);

      try {
        String content = cache.read();
        MyApplication.getInstance().parseStructures(content);
        items = MyApplication.getInstance().structures;
      } catch (Exception _e) {
        _e.printStackTrace();
      }
      setupList();
    }

    return view;
  }

  @Override
  public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
    Intent intent = new Intent(activity, ResourceActivity.class);
    // The category is passed as its position in the list, so it has to match the order of items.
    intent.putExtra("CURRENT_CATEGORY", _position);
    startActivity(intent);
  }
}
