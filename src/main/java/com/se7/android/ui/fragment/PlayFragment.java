/*
 * Plays the URL resolved for the host PlayActivity's current episode in a VideoView and offers
 * quality and site pickers. refreshPlayInfo is the entry point: it reads the activity's current
 * video info and either hands the URL to eventHandler, whose looper runs on a private
 * HandlerThread, or requests it first through SiteRequestCallback. play runs on that thread and
 * posts its VideoView calls to the main thread. playerState, pendingUrl and playLock are shared
 * between the threads; stopPlayback resets the state and wakes any thread waiting on playLock.
 * prepare saves the position before the activity switches away, and onPrepared restores it.
 */
package com.se7.android.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.SavePlayErrorHandler;
import com.se7.android.common.video.VideoInfo;
import com.se7.android.common.video.VideoPlayer;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.PlayProgressCache;
import com.se7.android.data.domain.PlayProgress;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.activity.PlayActivity;
import com.se7.android.ui.adapter.QualityDropDownAdapter;
import com.se7.android.ui.adapter.IconDropDownAdapter;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地播放器:播放解析出的视频地址
 */
public final class PlayFragment extends BaseFragment implements VideoPlayer, View.OnClickListener,
    View.OnTouchListener, AdapterView.OnItemSelectedListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

  /**
   * The hosting activity, cast in onCreate; every play decision reads the current episode, formats
   * and sites from it.
   */
  PlayActivity activity;
  VideoView videoView;
  MediaController mediaController;
  ProgressBar progressBar;
  TextView bufferText;
  private Spinner qualitySpinner;
  private QualityDropDownAdapter qualityAdapter;

  /**
   * 播放的动作放在自己的线程里,等待上一个播放停止
   */
  Handler eventHandler;
  /**
   * Monitor that stopPlayback notifies once playerState is idle again.
   */
  final Object playLock = new Object();
  /**
   * volatile because play writes it on the play thread while prepare and onPrepared read it on the
   * main thread.
   */
  volatile PlayerState playerState = PlayerState.PLAYER_IDLE;
  /**
   * The URL refreshPlayInfo last queued for eventHandler; only the latest one counts, because
   * earlier queued messages are removed.
   */
  volatile String pendingUrl;
  /** 切换站点时接着播放的位置 */
  int seekPosition;
  /**
   * Becomes true on the first touch of the site spinner; this class never sets it back to false.
   */
  boolean sourceSpinnerOpened = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (PlayActivity) getActivity();
    // The thread is started first, because getLooper waits for a running thread's looper but
    // returns null for a thread that was never started.
    HandlerThread thread = new HandlerThread("PlayFragment");
    thread.start();
    eventHandler = new PlayHandler(this, thread.getLooper());
    // Registered as the app-wide VideoPlayer listener; onDestroy removes it again.
    MyApplication.getInstance().addListener(VideoPlayer.class, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registers this fragment with the activity every time the view is created.
    activity.setCurrentFragment(this);
    View root = inflater.inflate(R.layout.fragment_play, null);
    videoView = (VideoView) root.findViewById(R.id.video_view);
    progressBar = (ProgressBar) root.findViewById(R.id.pb_loading);
    bufferText = (TextView) root.findViewById(R.id.tv_player_overlay_buffer);
    mediaController = new MediaController(activity);
    videoView.setMediaController(mediaController);
    videoView.setOnPreparedListener(this);
    videoView.setOnCompletionListener(this);
    videoView.setOnErrorListener(this);
    videoView.setOnInfoListener(this);

    qualitySpinner = (Spinner) root.findViewById(R.id.spinner_picture);
    // Starts empty; refreshPlayInfo fills it with the activity's formats.
    qualityAdapter = new QualityDropDownAdapter(activity, new ArrayList<String>(), null);
    qualitySpinner.setAdapter(qualityAdapter);
    qualitySpinner.setOnItemSelectedListener(this);

    // 直播的站点是直播源的名字
    List<String> sites = activity.isLive() ? activity.getUrlNames() : activity.getResourceInfo().getSite();
    Spinner siteSpinner = (Spinner) root.findViewById(R.id.sp_site);
    siteSpinner.setAdapter(new IconDropDownAdapter(activity, sites, activity.getPlayData().getSite()));
    // indexOf gives -1 for a site that is not in the list, so Math.max falls back to the first
    // entry: sites [a, b] with current site c selects a.
    siteSpinner.setSelection(Math.max(0, sites.indexOf(activity.getPlayData().getSite())));
    siteSpinner.setOnTouchListener(this);
    siteSpinner.setOnItemSelectedListener(new SiteSpinnerListener(this, sites));

    View episodeButton = root.findViewById(R.id.tv_episode);
    episodeButton.setOnClickListener(this);
    // Live streams have no episodes, so the episode button is hidden.
    episodeButton.setVisibility(activity.isLive() ? View.GONE : View.VISIBLE);
    // Runs last, after every view it touches has been created.
    refreshPlayInfo();
    return root;
  }

  /**
   * 用当前的解析结果开始播放
   */
  public void refreshPlayInfo() {
    VideoInfo videoInfo = activity.getCurrentVideoInfo();
    qualityAdapter.updateItems(activity.getAvailableFormats(), activity.getSelectedFormat());
    // If this selection fires onItemSelected, the format there equals the selected one, so
    // playback does not restart.
    qualitySpinner.setSelection(Math.max(0, activity.getAvailableFormats().indexOf(activity.getSelectedFormat())));
    // With no resolved video the quality list is still updated, then an error toast is posted and
    // nothing plays.
    if (videoInfo == null) {
      MyApplication.getInstance().post(new PlayErrorToast(this));
      return;
    }
    MyApplication.getInstance().post(new ShowViewsRunnable(this));
    // A video with no position plays straight from its URL; for one with a position, the URL is
    // requested first and the reply goes to SiteRequestCallback.
    if (AppHelper.isEmpty(videoInfo.getPosition())) {
      pendingUrl = videoInfo.getUrl();
      // Dropping any queued message 0 first means that several quick calls play only the latest
      // pendingUrl, and only once.
      eventHandler.removeMessages(0);
      eventHandler.sendEmptyMessage(0);
    } else {
      NewApiConnClient.get(videoInfo.getUrl(), new SiteRequestCallback(this, videoInfo));
    }
  }

  /**
   * 在播放线程中调用,播放器的操作投递到主线程
   */
  void play(final String url) {
    // Marked as preparing right away on the play thread, before the posted calls run on the main
    // thread.
    playerState = PlayerState.PLAYER_PREPARING;
    MyApplication.getInstance().post(new SetTextRunnable(this, "正在加载..."));
    MyApplication.getInstance().post(new Runnable() {
      @Override
      public void run() {
        // A User-Agent header is sent only when the activity has a non-empty one.
        Map<String, String> headers = new HashMap<String, String>();
        if (!AppHelper.isEmpty(activity.getUserAgent())) {
          headers.put("User-Agent", activity.getUserAgent());
        }
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
      }
    });
  }

  /**
   * 播放下一集
   */
  void next() {
    // Live streams have no next episode.
    if (activity.isLive()) {
      return;
    }
    PlayDTO dto = EpisodeManager.getInstance().playNext(activity.getPlayData());
    // A null result means there is no next episode, and the player stays idle.
    if (dto != null) {
      activity.play(dto);
    }
  }

  void stopPlayback() {
    videoView.stopPlayback();
    // The state is set before the notify, so a thread woken on playLock already sees PLAYER_IDLE.
    playerState = PlayerState.PLAYER_IDLE;
    synchronized (playLock) {
      playLock.notifyAll();
    }
  }

  /**
   * 换集、换源或退出前:记下播放位置,停止播放
   */
  @Override
  public void prepare() {
    // Only a prepared, non-live video saves its position: nothing is saved while it is still
    // preparing, and after onCompletion the state is idle, so a finished episode saves nothing.
    if (playerState == PlayerState.PLAYER_PREPARED && !activity.isLive()) {
      PlayProgress progress = new PlayProgress();
      progress.setSort(activity.getPlayData().getSort());
      progress.setPlayUUID(activity.getPlayData().getPlayUUID());
      progress.setLastPos(videoView.getCurrentPosition());
      PlayProgressCache.getInstance(activity).recordProgress(progress);
    }
    stopPlayback();
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    playerState = PlayerState.PLAYER_PREPARED;
    // Run directly instead of posted, like the other player callbacks here.
    new HideViewsRunnable(this).run();
    // A position from a quality switch wins over saved progress: a seekPosition of 90000 seeks to
    // 90000; with 0, the cached last position for this playUUID is used, and 0 there too starts
    // from the beginning.
    int position = seekPosition > 0 ? seekPosition
        : PlayProgressCache.getInstance(activity).getLastPosition(activity.getPlayData().getPlayUUID());
    // Cleared so that the switch position is used only once.
    seekPosition = 0;
    if (position > 0) {
      videoView.seekTo(position);
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // 播完的一集不再记录进度
    playerState = PlayerState.PLAYER_IDLE;
    MyApplication.getInstance().post(new PlayNextRunnable(this));
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Reports the failure with the current play data before telling the user.
    NewApiConnClient.uploadPlayError(activity.getPlayData(), SavePlayErrorHandler.PLAY_ERROR, activity);
    new HideViewsRunnable(this).run();
    MyApplication.getInstance().post(new PlayErrorToast(this));
    // Returning true marks the error as handled, so MediaPlayer does not go on to call
    // onCompletion.
    return true;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
      new ShowViewsRunnable(this).run();
      new SetTextRunnable(this, "正在缓冲...").run();
    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
      new HideViewsRunnable(this).run();
    }
    // Returning false leaves other info events to their default handling.
    return false;
  }

  /**
   * 画质选择
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    String format = qualityAdapter.getItem(position);
    // An equal format returns early, which also ignores the selection that refreshPlayInfo sets.
    if (!format.equals(activity.getSelectedFormat())) {
      activity.setSelectedFormat(format);
      // The position is saved before stopping so that onPrepared resumes there: switching at
      // 125000 ms seeks the new format to 125000.
      seekPosition = videoView.getCurrentPosition();
      stopPlayback();
      refreshPlayInfo();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  /**
   * 用户打开了站点选择器
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    sourceSpinnerOpened = true;
    // Returning false lets the spinner still handle the touch and open.
    return false;
  }

  /**
   * 选集:显示剧集面板
   */
  @Override
  public void onClick(View v) {
    activity.release();
  }

  @Override
  public void onDestroy() {
    // The order is: stop being a listener, stop playback (which wakes waiters on playLock), then
    // quit the play thread's looper.
    MyApplication.getInstance().removeListener(VideoPlayer.class, this);
    stopPlayback();
    eventHandler.getLooper().quit();
    super.onDestroy();
  }
}
