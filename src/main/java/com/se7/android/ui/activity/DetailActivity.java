/*
 * Detail screen for one resource, keyed by a group key from the GROUP_KEY extra, which may be a
 * PlayHistory, a ResourceInfo or a String. onCreate registers the activity for refresh, follow and
 * update events, sets up the poster, tab pager and site spinner, and requests the detail through
 * DetailInfoCallback. showResourceHeader and showDetailFragment take the activity as a parameter
 * and read its package-level fields. The follow state lives in isFollowed and the menu icon, while
 * the favorite menu item only sends follow or cancel requests. play stores the chosen episode in
 * playInfo and opens PlayActivity.
 */
package com.se7.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.BlurBitmapCallBack;
import com.se7.android.common.RefreshListener;
import com.se7.android.common.ResourceRemoveListener;
import com.se7.android.common.ResourceUpdateListener;
import com.se7.android.common.WatchResourceListener;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.domain.PlayHistory;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.adapter.IconDropDownAdapter;
import com.se7.android.ui.adapter.TabPagerAdapter;
import com.se7.android.ui.fragment.DetailTabsFragment;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends ResourceBaseActivity implements
		View.OnClickListener, WatchResourceListener, RefreshListener,
		ResourceUpdateListener {
	/**
	 * Set to true by the sort menu item just before it opens the site spinner; this class never
	 * resets it.
	 */
	boolean sortRequested;
	/**
	 * Built in the constructor, so it exists before onCreate runs.
	 */
	Handler handler;
	List<String> siteList;
	DetailTabsFragment detailFragment;
	FragmentManager fragmentManager;
	EpisodeManager resourceStore;
	PlayDTO playInfo;
	String groupKey;

	QSBitmapUtils imageLoader;

	BlurBitmapCallBack displayOptions;

	/**
	 * The raw GROUP_KEY extra. Its runtime type decides how onCreate fills groupKey and
	 * resourceInfo.
	 */
	private Object groupKeyExtra;
	LinearLayout headerLayout;

	RelativeLayout detailLayout;

	ImageView posterView;

	RadioGroup tabGroup;
	/**
	 * Radio button ids in array order: episode tab first, info tab second.
	 */
	static final int[] tabIds = { R.id.episode_radio_button,
			R.id.info_radio_button };

	private MenuItem watchMenuItem;
	private MenuItem sortMenuItem;

	Spinner siteSpinner;

	IconDropDownAdapter siteAdapter;

	ViewPager viewPager;

	TabPagerAdapter pagerAdapter;

	/**
	 * Read from local watch data in onCreate. After that it changes only in onWatchResource and
	 * onResourceUpdated.
	 */
	private boolean isFollowed = false;

	public DetailActivity() {
		this.handler = new DetailHandler(this);
	}

	/**
	 * The poster loads through the blur callback. setAdapter reinstalls pagerAdapter on each call.
	 * The adapter is cleared before being refilled with the resource's sites and playInfo's site,
	 * and an empty list is used when resourceInfo is null.
	 */
	static void showResourceHeader(DetailActivity activity) {
		activity.imageLoader.display(activity.posterView,
				activity.resourceInfo.getImageHDSmall(),
				activity.displayOptions);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.siteList = activity.resourceInfo != null ? activity.resourceInfo
				.getSite() : new ArrayList<String>();
		activity.siteAdapter.clear();
		activity.siteAdapter.addItems(activity.siteList,
				activity.playInfo.getSite());
	}

	static void showDetailFragment(DetailActivity activity) {
		// The resource is stored in the shared EpisodeManager first. A new DetailTabsFragment then
		// replaces whatever is in the container.
		activity.resourceStore.setResource(activity.resourceInfo);
		activity.detailFragment = new DetailTabsFragment();
		FragmentTransaction transaction = activity.fragmentManager
				.beginTransaction();
		transaction.replace(R.id.detail_fragment_container,
				activity.detailFragment);
		try {
			// commitAllowingStateLoss lets the replace go through after the activity state has
			// been saved, where commit would throw IllegalStateException. Such a change can be
			// lost when the activity is restored.
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			// a failed commit is ignored
		}
	}

	@Override
	public final void onRefresh() {
		this.refreshResource();
	}

	@Override
	public final void onWatchResource(WatchResourceInfo wri) {
		// Only an event for this resource changes the follow flag: this method sets it off with
		// the normal icon, and onResourceUpdated sets it on with the pressed one. Both need
		// watchMenuItem, which exists only after onCreateOptionsMenu.
		if (!this.groupKey.equals(wri.getGroupKey())) {
			return;
		}
		this.isFollowed = false;
		this.refreshResource();
		this.watchMenuItem.setIcon(R.drawable.ic_menu_fav_normal);

	}

	@Override
	public final void play(PlayDTO item) {
		if (item != null) {
			this.playInfo = item;
			this.notifyStatusListeners(item.getSort(), item.getPlayUUID());
			Bundle bundle = new Bundle();
			bundle.putSerializable("PlayDTO", item);
			bundle.putSerializable("ResourceInfo", this.resourceInfo);
			AppHelper.gotoActivity(this, PlayActivity.class, bundle);
		}
	}

	@Override
	public final void onResourceUpdated(WatchResourceInfo event) {
		if (!this.groupKey.equals(event.getGroupKey())) {
			return;
		}
		this.isFollowed = true;
		this.refreshResource();
		this.watchMenuItem.setIcon(R.drawable.ic_menu_fav_pressed);
	}

	/**
	 * Loads the resource again; DetailInfoCallback then redraws the header and the episodes.
	 */
	private void refreshResource() {
		// Uses the same request arguments as the first load in onCreate: this group key and 1.
		NewApiConnClient.getResDetail(this, this.groupKey, 1,
				new DetailInfoCallback(this));
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void release() {

	}

	@Override
	public final int getCurrentSort() {

		return this.playInfo.getSort();
	}

	@Override
	public final String getCurrentPlayUUID() {
		return this.playInfo.getPlayUUID();
	}

	@Override
	public final String getCurrentSite() {
		return this.playInfo.getSite();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs an analytics event id each time the screen is created.
		MobclickAgent.onEvent(MyApplication.appContext, "109");
		MyApplication.getInstance().addListener(ResourceUpdateListener.class,
				this);
		MyApplication.getInstance().addListener(WatchResourceListener.class,
				this);
		MyApplication.getInstance().addListener(RefreshListener.class, this);
		setContentView(R.layout.activity_detail);
		this.getSupportActionBar().setTitle(R.string.detail_menu_name);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		imageLoader = new QSBitmapUtils(this);
		displayOptions = new BlurBitmapCallBack();
		imageLoader.configDefaultLoadFailedImage(R.drawable.ic_default);
		// Bundle宿主Activity传递的参数
		this.groupKeyExtra = this.getIntent().getExtras().get("GROUP_KEY");
		if (this.groupKeyExtra == null) {
			throw new RuntimeException("DetailActivity rid null");
		}
		this.fragmentManager = this.getSupportFragmentManager();

		this.resourceStore = EpisodeManager.getInstance();
		// These defaults are set before the extra is read, so the spinner setup below always gets
		// non-null resourceInfo and playInfo.
		this.resourceInfo = new ResourceInfo();
		this.playInfo = new PlayDTO();
		// Only the ResourceInfo form also supplies the resource. A PlayHistory or String gives
		// just the key, and any other type leaves groupKey null, which throws below.
		if (this.groupKeyExtra instanceof PlayHistory) {
			this.groupKey = ((PlayHistory) this.groupKeyExtra).getGroupKey();
		} else if (this.groupKeyExtra instanceof ResourceInfo) {
			this.groupKey = ((ResourceInfo) this.groupKeyExtra).getGroupKey();
			this.resourceInfo = (ResourceInfo) this.groupKeyExtra;
		} else if (this.groupKeyExtra instanceof String) {
			this.groupKey = (String) this.groupKeyExtra;
		}
		if (this.groupKey == null) {
			throw new RuntimeException("DetailActivity rid null");
		}
		this.isFollowed = new WatchResourceInfo(this).isFollow(this.groupKey);

		this.headerLayout = (LinearLayout) this
				.findViewById(R.id.detail_header_wrapper);
		this.detailLayout = (RelativeLayout) this
				.findViewById(R.id.detail_wrapper);

		this.posterView = (ImageView) this.findViewById(R.id.poster_img);

		this.viewPager = (ViewPager) this.findViewById(R.id.detail_pages);

		// The same DetailPageChangeListener object is set on the pager and on the tab radio group.
		DetailPageChangeListener tabListener = new DetailPageChangeListener(this);
		this.viewPager.setOnPageChangeListener(tabListener);
		this.pagerAdapter = new TabPagerAdapter(
				this.getSupportFragmentManager());

		this.tabGroup = (RadioGroup) this.findViewById(R.id.detail_tab_group);
		this.tabGroup.setOnCheckedChangeListener(tabListener);

		this.siteSpinner = (Spinner) this
				.findViewById(R.id.episode_site_spinner);
		this.siteSpinner.setVerticalScrollBarEnabled(true);
		// Falls back to an empty list when the resource has no sites, which is the case for the
		// default empty ResourceInfo.
		this.siteList = this.resourceInfo != null
				&& this.resourceInfo.getSite() != null ? this.resourceInfo
				.getSite() : new ArrayList<String>();
		this.siteAdapter = new IconDropDownAdapter(this, this.siteList,
				this.playInfo.getSite());
		this.siteSpinner.setAdapter(this.siteAdapter);
		this.siteSpinner
				.setOnItemSelectedListener(new SiteSelectedListener(this));
		// The result of the detail load is handled by DetailInfoCallback.
		NewApiConnClient.getResDetail(this, this.groupKey, 1,
				new DetailInfoCallback(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.getMenuInflater().inflate(R.menu.menu_detail, menu);
		this.watchMenuItem = menu.findItem(R.id.detail_favorite);
		this.sortMenuItem = menu.findItem(R.id.detail_sort);
		// When the resource is followed, a stored watch record with read 0 is marked read: it is
		// deleted by group key and saved again with read 1. Every ResourceRemoveListener then gets
		// the updated record.
		if (this.isFollowed) {
			this.watchMenuItem.setIcon(R.drawable.ic_menu_fav_pressed);
			WatchResourceInfo watchResource = new WatchResourceInfo(this);
			watchResource.setGroupKey(this.groupKey);
			watchResource = watchResource.findByGroupKey();
			if (watchResource != null && watchResource.getRead() == 0) {
				watchResource.setRead(1);
				watchResource.deleteByGroupKey();
				watchResource.save();
				for (ResourceRemoveListener listener : MyApplication
						.getInstance().getListeners(
								ResourceRemoveListener.class)) {
					listener.onResourceRemoved(watchResource);
				}
			}
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Unregisters the three listeners added in onCreate, with the same class keys and object.
		MyApplication.getInstance().removeListener(
				ResourceUpdateListener.class, this);
		MyApplication.getInstance().removeListener(
				WatchResourceListener.class, this);
		MyApplication.getInstance().removeListener(RefreshListener.class, this);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		switch (item.getItemId()) {
		case R.id.detail_favorite:
			// isFollowed is not changed here; only the listener callbacks set it.
			if (this.resourceInfo != null) {
				WatchResourceInfo wr = this.resourceInfo
						.toWatchResourceInfo(this);
				// Cancels the follow when isFollowed is set and follows otherwise. The icon
				// changes only when the matching event comes back.
				if (this.isFollowed) {
					MyApplication.getInstance().cancelFollow(wr);
				} else {
					MyApplication.getInstance().follow(wr);
				}
			}
			break;
		case R.id.detail_sort:
			this.sortRequested = true;
			this.siteSpinner.performClick();
			break;
		default:
			// Any other item, such as home or up, goes to the superclass, and its result is
			// returned.
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onResume() {

		super.onResume();

	}
}
