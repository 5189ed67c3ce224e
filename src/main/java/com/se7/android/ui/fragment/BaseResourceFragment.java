package com.se7.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.se7.android.MyApplication;
import com.se7.android.common.Constants.LoadDataType;
import com.se7.android.common.PageSelectListener;
import com.se7.android.common.video.PlayControl;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.domain.Episode;
import com.se7.android.data.domain.PlayProgress;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.activity.ResourceBaseActivity;
import com.se7.android.ui.adapter.BaseEpisodeAdapter;
import com.se7.android.ui.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源基类，提供了一些常用（翻页，数据更新）方法和属性
 */
public abstract class BaseResourceFragment extends BaseFragment implements PageSelectListener {
  /**
   * {@link ResourceBaseActivity}
   */
  public ResourceBaseActivity host;

  public PlayControl videoHost;

  protected ResourceInfo resourceInfo;
  protected String groupName;
  protected int page = 1;
  protected XListView listView;

  public BaseEpisodeAdapter episodeAdapter;

  protected Handler handler = new ListUpdateHandler(this);
  List<Episode> episodes = new ArrayList<Episode>();
  /**
   * 剧集的播放进度
   */
  List<PlayProgress> progresses = new ArrayList<PlayProgress>();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity must implement PlayControl, or attaching throws ClassCastException. It
    // is also the host, so a fragment the system recreates without the factory has one too.
    videoHost = (PlayControl) activity;
    host = (ResourceBaseActivity) activity;
  }

  /**
   * Called when the fragment is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and removed in onDestroy, so page-selection events reach this fragment for
    // its whole lifetime.
    MyApplication.getInstance().addListener(PageSelectListener.class, this);
    // host is assigned in onAttach, before onCreate reads it here.
    resourceInfo = host.getResourceInfo();
  }

  /**
   * Called to have the fragment instantiate its user interface view.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the root's XML layout params are not applied.
    View _view = inflater.inflate(getLayoutId(), null);
    initViews(_view);
    return _view;
  }

  protected abstract int getLayoutId();

  protected abstract void initViews(View _view);

  @Override
  public void onDestroy() {
    super.onDestroy();
    MyApplication.getInstance().removeListener(PageSelectListener.class, this);
  }

  @Override
  public final void onPageSelected(int _index, String title) {
    // episodeAdapter stays null until a subclass sets it; selections before that are dropped.
    if (episodeAdapter != null) {
      episodeAdapter.setSelection(_index, title);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * 加载视频数据
   *
   * @param _type
   *         加载类型，更新，追加。
   */
  protected final void loadEpisodes(LoadDataType _type) {
    // REFRESH restarts at page 1; other types keep the current page value.
    if (_type == LoadDataType.REFRESH) {
      page = 1;
    }
    EpisodeManager.getInstance().loadEpisodes(host, groupName, page, new ListLoadCallback(this, _type));
  }

  /**
   * 更新数据
   */
  public final void refreshData() {
    loadEpisodes(LoadDataType.REFRESH);
    // Episodes and play progress are requested separately, each with its own callback.
    EpisodeManager.getInstance().loadPlayProgress(host, groupName, new ListRefreshCallback(this));
  }

  /**
   * 获取加载完视频列表
   *
   * @return the episodes
   */
  public final List<Episode> getEpisodes() {
    // Returns the live list, not a copy, so callers see later updates.
    return episodes;
  }
}
