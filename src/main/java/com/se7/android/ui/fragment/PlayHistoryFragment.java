/*
 * Shows the user's play history in a pull-to-refresh list inside MainActivity. Loading goes
 * through loadHistory, which shows a loading empty view and requests page 1 with up to 200
 * entries; PlayHistoryCallback then fills histories or sets the empty or error view. The fragment
 * registers with the application for login and load-more events when its view is created, and
 * unregisters in onDestroy, so a login or a load-more request reloads the list.
 */
package com.se7.android.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.LoadMoreListener;
import com.se7.android.data.domain.PlayHistory;
import com.se7.android.login.OnLoginedListener;
import com.se7.android.ui.activity.MainActivity;
import com.se7.android.ui.adapter.PlayHistoryAdapter;
import com.se7.android.ui.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史记录
 *
 */
public final class PlayHistoryFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, LoadMoreListener,
  OnLoginedListener {
  /**
   * 历史记录列表
   */
  XListView listView;

  /**
   * {@link #listView}的适配器
   */
  PlayHistoryAdapter adapter;

  /**
   * 播放历史记录的列表
   */
  List<PlayHistory> histories = new ArrayList<PlayHistory>();
  /**
   * Holds the list; PlayHistoryCallback shows it on success and hides it on failure.
   */
  View listContainer;

  /**
   * 父界面
   */
  MainActivity activity;

  /**
   * 整个内容的容器
   */
  View contentView;
  /**
   * The order of these two items must match the which indexes in HistoryDeleteListener: 0 deletes
   * one entry, 1 clears all.
   */
  private String[] menuItems = { "\u5220\u9664\u8be5\u6761\u64ad\u653e\u8bb0\u5f55", "\u6e05\u7a7a\u6240\u6709\u64ad\u653e\u8bb0\u5f55" };

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.fragment_history, container, false);
    // The host must be a MainActivity, or the cast throws.
    activity = (MainActivity) getActivity();
    listContainer = contentView.findViewById(R.id.listContainer);
    listView = (XListView) contentView.findViewById(R.id.listView);
    listView.setRefreshListener(new PlayHistoryRefreshListener(this));
    adapter = new PlayHistoryAdapter(activity, listView, this.contentView);
    listView.setAdapter(adapter);
    // The first load starts before the listeners are registered.
    this.loadHistory();
    MyApplication.getInstance().addListener(OnLoginedListener.class, this);
    MyApplication.getInstance().addListener(LoadMoreListener.class, this);
    return this.contentView;
  }

  @Override
  public void onDestroy() {
    MyApplication.getInstance().removeListener(OnLoginedListener.class, PlayHistoryFragment.this);
    MyApplication.getInstance().removeListener(LoadMoreListener.class, PlayHistoryFragment.this);
    super.onDestroy();
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // The dialog keeps the pressed position so the delete listener knows which entry to remove.
    AlertDialog.Builder deleteDia = new AlertDialog.Builder(activity);
    deleteDia.setTitle("\u9009\u62e9\u8981\u6267\u884c\u7684\u64cd\u4f5c");
    deleteDia.setItems(menuItems, new HistoryDeleteListener(PlayHistoryFragment.this, position));
    deleteDia.create().show();

    // Returning false leaves the long press unconsumed.
    return false;
  }

  @Override
  public void onLoadMore() {
    this.loadHistory();

  }

  public void loadHistory() {
    // The loading empty view is set first; the callback later replaces it with the empty or error
    // view if the request fails.
    listView.setEmptyView(MyApplication.showEmpty(contentView));
    NewApiConnClient.getPlayHistory(activity, 1, 200, new PlayHistoryCallback(PlayHistoryFragment.this));
  }

  @Override
  public void onLogined() {
    this.loadHistory();
  }
}
