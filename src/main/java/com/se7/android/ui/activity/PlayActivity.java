/*
 * Plays the PlayDTO passed in the intent. For the "live" type, it builds a parse-result JSON
 * around the stream URL and posts it to PlayHandler. Otherwise, it fetches the resource detail and
 * episodes, then startPlayer runs a VideoPageLoader whose JsBridge reports to the same handler,
 * under a 15 s timeout. The ParseResult stored by setParseResult drives format selection,
 * getCurrentVideoInfo and whether the local player may be shown. fullScreen and exitPending are
 * switched by pause, release and the back key.
 */
package com.se7.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.RefreshListener;
import com.se7.android.common.video.JsBridge;
import com.se7.android.common.video.ParseResult;
import com.se7.android.common.video.PlayControl;
import com.se7.android.common.video.VideoInfo;
import com.se7.android.common.video.VideoPageLoader;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.PlayProgressCache;
import com.se7.android.data.domain.Match;
import com.se7.android.data.domain.PlayProgress;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.fragment.BaseFragment;
import com.se7.android.ui.fragment.DetailTabsFragment;
import com.se7.android.ui.fragment.PlayFragment;
import com.se7.android.ui.fragment.WebViewFragment;
import com.se7.android.util.AppHelper;
import com.se7.android.widget.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * @description 视频播放器页面
 */
public class PlayActivity extends ResourceBaseActivity implements
		RefreshListener, PlayControl {
	// 是否为全屏模式
	private boolean fullScreen = false;
	/**
	 * Shared message target: JsBridge and playDirectUrl both post to it.
	 */
	Handler handler = new PlayHandler(this);
	/**
	 * Listens for connectivity changes only between onResume and onPause.
	 */
	public BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	/**
	 * Set by the first back press while a PlayFragment is current; a second press finishes the
	 * activity.
	 */
	boolean exitPending = false;
	WebViewFragment webFragment;
	PlayFragment localFragment;
	DetailTabsFragment detailFragment;
	FragmentManager fragmentManager;
	BaseFragment currentFragment;
	private ParseResult parseResult;
	String episodeLabel;
	private String selectedFormat;
	PlayDTO playData;
	VideoPageLoader playerController;
	JsBridge playerListener;
	EpisodeManager dataRepository;
	private FrameLayout fullscreenContainer;
	/**
	 * Holds the parse-timeout timer; it is replaced on each startPlayer and cancelled on destroy
	 * for non-live playback.
	 */
	Timer timer;

	/**
	 * @description 加载当前资源的剧集信息
	 */
	void loadEpisodes() {
		// The repository needs the resource before the label lookup; the label comes from the play
		// data's sort, and episode page 1 is requested with PlaySourceListener.
		this.dataRepository.setResource(this.resourceInfo);
		this.episodeLabel = this.resourceInfo.getEpisodeLabel(this.playData
				.getSort());
		this.dataRepository.loadEpisodes(this, this.episodeLabel, 1,
				new PlaySourceListener(this));
	}

	/**
	 * @description 创建各个Fragment并显示网页播放界面
	 */
	void initFragments() {
		// Only the web page fragment is shown at first; the local player and detail fragments are
		// created now for later transactions.
		this.webFragment = new WebViewFragment();
		this.localFragment = new PlayFragment();
		this.detailFragment = new DetailTabsFragment();
		FragmentTransaction transaction = this.fragmentManager
				.beginTransaction();
		transaction.replace(R.id.player_layout, this.webFragment);
		transaction.commit();
	}

	/**
	 * This returns null until setParseResult has supplied a parse result.
	 */
	private Map<String, VideoInfo> getVideoInfoMap() {

		if (this.parseResult != null)
			return this.parseResult.getVideos();
		else
			return null;
	}

	@Override
	public final void onRefresh() {
		// A refresh closes both the load and fetch dialogs.
		this.hideLoadDialog();
		this.hideFetchDialog();
	}

	/**
	 * @description 启动播放
	 */
	public final void startPlayer(WebView playerWebView, String url) {
		this.showFetchDialog();
		// The site button stays disabled while a parse is running.
		if (this.currentFragment instanceof WebViewFragment)
			((WebViewFragment) this.currentFragment)
					.setSiteButtonEnabled(false);
		// The previous parse's timeout and hidden WebView end before a new parse starts.
		if (timer != null)
			timer.cancel();
		if (playerController != null)
			playerController.releaseOwnedWebView();
		timer = new Timer();
		// playerWebView may be null, which is what play passes in.
		playerController = new VideoPageLoader(this, playerWebView, url);

		playerListener = new JsBridge(this, handler);
		playerController.start(playerListener);
		// PlayTimeoutTask runs once, 15000 ms after the parse starts.
		timer.schedule(new PlayTimeoutTask(this), 15000);
		// Live streams skip the progress save.
		if (!isLive()) {
			PlayProgress progress = new PlayProgress();
			progress.setSort(this.playData.getSort());
			progress.setPlayUUID(this.playData.getPlayUUID());
			NewApiConnClient.saveProgress(this, this.playData,
					new PlayProgressCallback(this, progress));
		}
	}

	public final void setParseResult(ParseResult parseResult) {
		this.parseResult = parseResult;
	}

	@Override
	public final void play(PlayDTO data) {
		// prepare is called on the local player only when it is the fragment on screen.
		if (this.currentFragment instanceof PlayFragment)
			this.localFragment.prepare();
		this.playData = data;
		// Status listeners learn the new sort and play UUID before parsing starts.
		this.notifyStatusListeners(this.playData.getSort(),
				this.playData.getPlayUUID());
		this.startPlayer(null, this.playData.getUrl());
	}

	/**
	 * @description 将当前的Fragment实例存储起来
	 * @param fragment
	 */
	public final void setCurrentFragment(BaseFragment fragment) {
		this.currentFragment = fragment;
	}

	/**
	 * @description 设置当前选择的播放format
	 * @param format
	 */
	public final void setSelectedFormat(String format) {
		this.selectedFormat = format;
	}

	private boolean followed;

	public final void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public final String getUrlByName(String name) {
		// Returns the URL of the first entry whose name matches, or an empty string when the list
		// is null or nothing matches; name must not be null.
		if (this.urlList != null) {
			for (Match.Url url : this.urlList) {
				if (name.equals(url.getName()))
					return url.getUrl();
			}
			return "";
		} else
			return "";
	}

	/**
	 * @description 播放直播源
	 * @param data
	 */
	public final void playDirectUrl(PlayDTO data) {
		// The JSON has the shape of a parse result with one m3u8 "normal" entry holding the live
		// URL; every other format list and the userAgent are empty.
		final String json = "{\"status\":1,\"results\":{\"m3u8\":{\"uhd\":[],\"hd\":[],\"normal\":[{\"url\":\""
				+ data.getUrl()
				+ "\"}],\"fast\":[]},\"mp4\":{\"uhd\":[],\"hd\":[],\"normal\":[],\"fast\":[]},\"download\":{\"uhd\":[],\"hd\":[],\"normal\":[],\"fast\":[]},\"userAgent\":\"\"}}";
		// Message code 2 carries the JSON to PlayHandler.
		MyApplication.sendObjectMessage(this.handler, json, 2);
	}

	private String playType;
	private List<Match.Url> urlList;

	@Override
	public final void pause() {
		FragmentTransaction transaction = this.fragmentManager
				.beginTransaction();
		transaction.setCustomAnimations(android.R.anim.fade_in,
				android.R.anim.slide_out_right);
		transaction.hide(this.detailFragment);
		transaction.commit();
		// pause() hides the detail panel and leaves full screen.
		this.fullscreenContainer.setVisibility(View.GONE);
		this.fullScreen = false;
	}

	@Override
	public final void release() {
		// release() shows the detail panel and enters full screen.
		this.fullscreenContainer.setVisibility(View.VISIBLE);
		FragmentTransaction transaction = this.fragmentManager
				.beginTransaction();
		// A fragment can be added only once, so it is added on the first call and merely shown
		// afterwards.
		if (!this.detailFragment.isAdded())
			transaction.add(R.id.detail_layout, this.detailFragment);
		transaction.setCustomAnimations(android.R.anim.fade_in,
				android.R.anim.slide_out_right);
		transaction.show(this.detailFragment);
		transaction.commit();
		this.fullScreen = true;
	}

	@Override
	public final int getCurrentSort() {
		// getCurrentSort, getCurrentPlayUUID and getCurrentSite all need playData to be non-null.
		return this.playData.getSort();
	}

	@Override
	public final String getCurrentPlayUUID() {
		return this.playData.getPlayUUID();
	}

	@Override
	public final String getCurrentSite() {
		return this.playData.getSite();
	}

	/**
	 * @description 显示本地播放器，如果播放源不支持本地播放则给出提示
	 */
	final void showLocalPlayer() {
		// Local playback needs a parse result with a non-empty videos map.
		boolean supportLocal = this.parseResult != null
				&& this.parseResult.getVideos() != null
				&& this.parseResult.getVideos().size() > 0;
		if (supportLocal) {
			// A new PlayFragment replaces whatever occupies player_layout.
			this.localFragment = new PlayFragment();
			FragmentTransaction transaction = this.fragmentManager
					.beginTransaction();
			transaction.replace(R.id.player_layout, this.localFragment);
			transaction.commit();
		} else
			ToastHelper.showToast("当前视频不支持本地播放", Toast.LENGTH_LONG);
	}

	@Override
	public final ResourceInfo getResourceInfo() {
		return this.resourceInfo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(MyApplication.appContext, "129");
		this.getSupportActionBar().hide();
		setContentView(R.layout.activity_play);
		this.fragmentManager = this.getSupportFragmentManager();
		this.playData = (PlayDTO) this.getIntent().getSerializableExtra(
				"PlayDTO");
		this.playType = this.getIntent().getStringExtra("type");
		// Without a PlayDTO, the activity ends before any other setup, so no later code runs with
		// null playData.
		if (this.playData == null) {
			ToastHelper.showToast("没有找到相关资源", Toast.LENGTH_SHORT);
			this.finish();
			return;
		}
		if (isLive()) {
			ArrayList<?> urls = this.getIntent().getParcelableArrayListExtra(
					"urls");
			// The first element of the "urls" extra is used as the URL list; it is null when the
			// extra is missing or empty.
			this.urlList = urls != null && urls.size() > 0 ? (List<Match.Url>) urls
					.get(0) : null;
			this.playDirectUrl(this.playData);
		} else {
			this.dataRepository = EpisodeManager.getInstance();
			// fullscreenContainer is assigned only on this non-live path.
			this.fullscreenContainer = (FrameLayout) this
					.findViewById(R.id.detail_layout);
			WatchResourceInfo watchInfo = new WatchResourceInfo(this);
			// followed starts from the follow state of this group key.
			this.followed = watchInfo.isFollow(this.playData.getGroupKey());
			this.showLoadDialog();
			// If no resource is loaded yet, it is fetched with ResourceInfoCallback; otherwise
			// message 9 goes straight to the handler.
			if (this.resourceInfo == null)
				NewApiConnClient.getResDetail(this,
						this.playData.getGroupKey(), 1,
						new ResourceInfoCallback(this));
			else
				handler.sendEmptyMessage(9);
		}
	}

	@Override
	protected void onDestroy() {

		// A live stream never creates the timer or page loader here, so only non-live playback
		// cancels them and saves the progress cache.
		if (!isLive()) {
			if (timer != null)
				timer.cancel();
			// 销毁播放器
			if (playerController != null)
				playerController.destroyWebView();
			PlayProgressCache.getInstance(this).save();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// Back first leaves full screen; only a later press can reach the exit logic.
			if (this.fullScreen) {
				this.fullScreen = false;
				this.pause();
				return true;
			} else if (this.currentFragment instanceof PlayFragment)
				if (this.exitPending) {
					this.exitPending = false;
					((PlayFragment) this.currentFragment).prepare();
					finish();
				} else {
					ToastHelper.showToast(
							this.getResources().getString(R.string.quit_play),
							Toast.LENGTH_SHORT);
					this.exitPending = true;
					Timer timer = new Timer();
					timer.schedule(new DelayedPlayTask(this), 2000);
					return true;
				}
			// Other cases reach here, clear exitPending and use the default back handling.
			break;
		}
		this.exitPending = false;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Listener and receiver registration is paired between onResume and onPause.
		this.getApp().removeListener(RefreshListener.class, this);
		this.unregisterReceiver(this.networkReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.getApp().addListener(RefreshListener.class, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(this.networkReceiver, filter);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public final boolean isFullScreen() {
		return this.fullScreen;
	}

	public final boolean isFollowed() {
		return this.followed;
	}

	public final String getSelectedFormat() {
		return this.selectedFormat;
	}

	public final PlayDTO getPlayData() {
		return this.playData;
	}

	public final List<String> getUrlNames() {
		List<String> names = new ArrayList<String>();
		if (this.urlList != null)
			for (Match.Url url : this.urlList) {
				names.add(url.getName());
			}
		return names;
	}

	/**
	 * Checks formats in the fixed order normal, hd, uhd, fast and keeps only those present; the
	 * list is empty when there is no parse result.
	 */
	public final List<String> getAvailableFormats() {
		Map<String, VideoInfo> map = getVideoInfoMap();
		List<String> availableFormats = new ArrayList<String>();
		if (map != null) {
			List<String> formats = new ArrayList<String>();
			formats.add("normal");
			formats.add("hd");
			formats.add("uhd");
			formats.add("fast");
			for (String format : formats) {
				if (map.containsKey(format))
					availableFormats.add(format);
			}
		}
		return availableFormats;
	}

	/**
	 * Uses the selected format if the map has it; otherwise it picks the first present format in
	 * the normal, hd, uhd, fast order and stores it. For example, with keys {hd, fast} and no
	 * selection, it returns hd and sets selectedFormat to "hd". It returns null when nothing
	 * matches.
	 */
	public final VideoInfo getCurrentVideoInfo() {
		Map<String, VideoInfo> map = getVideoInfoMap();
		if (map == null)
			return null;
		else if ((!AppHelper.isEmpty(this.selectedFormat))
				&& (map.containsKey(this.selectedFormat)))
			return map.get(this.selectedFormat);
		else {
			List<String> formats = new ArrayList<String>();
			formats.add("normal");
			formats.add("hd");
			formats.add("uhd");
			formats.add("fast");
			for (String format : formats) {
				if (map.containsKey(format)) {
					this.selectedFormat = format;
					return map.get(format);
				}
			}
			return null;
		}
	}

	public final String getUserAgent() {
		// An empty string is returned when no parse result has arrived yet.
		return this.parseResult != null ? this.parseResult.getUserAgent()
				: "";
	}

	public final boolean isLive() {
		// The comparison ignores case, and a null type gives false.
		return "live".equalsIgnoreCase(this.playType);
	}
}
