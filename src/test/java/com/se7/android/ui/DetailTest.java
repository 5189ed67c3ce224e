/*
 * Opens DetailActivity with a GROUP_KEY extra, as a list would, and treats the page as loaded once
 * the header shows and detail_wrapper is gone. episodes() waits until an episode view's adapter,
 * unwrapped from any header adapter, holds exactly n items. tap() clicks a position, checks that
 * the started PlayActivity carries the page's ResourceInfo, and returns the PlayDTO for the site
 * and URL asserts. Tests that need a user call login() and seed the server's history or follows.
 * tearDown destroys LoginManager so the user does not carry into the next test.
 */
package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.TestSupport;

import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.login.LoginManager;
import com.se7.android.ui.activity.DetailActivity;
import com.se7.android.ui.activity.PlayActivity;

import stubserver.ApiServer;

/** The detail page: info, episodes, playing an episode on the chosen site, and follow from the menu. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
		LoginManager.destory();
	}

	/** The user the app makes at its start (LoadingActivity), who can follow titles. */
	private static int login() {
		// Makes a temporary user and returns its id once LoginManager reports a login.
		LoginManager.getInstance(RuntimeEnvironment.getApplication()).tempLogin();
		TestSupport.waitFor("a user", () -> LoginManager.getInstance(RuntimeEnvironment.getApplication()).isLogined());
		return LoginManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getId();
	}

	/** Opens the detail of a catalog title as a list does, and waits until it has loaded. */
	private DetailActivity open(String groupKey) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("GROUP_KEY", groupKey);
		final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		// The header showing and detail_wrapper being hidden together mark the loaded state.
		TestSupport.waitFor("the detail of " + groupKey,
				() -> activity.findViewById(R.id.detail_header_wrapper).getVisibility() == View.VISIBLE
						&& activity.findViewById(R.id.detail_wrapper).getVisibility() == View.GONE);
		return activity;
	}

	/** The first episode view (grid or list) once its page has loaded n episodes. */
	private static AdapterView<?> episodes(DetailActivity activity, int id, int n) {
		// The view may not exist until its page is built, so the null check and the exact count
		// are both polled.
		TestSupport.waitFor("the episodes", () -> {
			AdapterView<?> v = (AdapterView<?>) activity.findViewById(id);
			return v != null && wrapped(v.getAdapter()) != null && wrapped(v.getAdapter()).getCount() == n;
		});
		return (AdapterView<?>) activity.findViewById(id);
	}

	private static ListAdapter wrapped(Object adapter) {
		// A ListView with headers hands back a HeaderViewListAdapter. Counts and rows come from
		// the inner adapter, so header rows are not counted.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: (ListAdapter) adapter;
	}

	private static PlayDTO tap(DetailActivity activity, AdapterView<?> view, int position) {
		// The position doubles as the item id, and no view is passed.
		view.performItemClick(null, position, position);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
		// The intent carries a ResourceInfo equal to the page's own.
		assertEquals(activity.getResourceInfo(), started.getSerializableExtra("ResourceInfo"));
		return (PlayDTO) started.getSerializableExtra("PlayDTO");
	}

	@Test
	public void showsNameInfoRowsAndEpisodesOfATitle() {
		TestSupport.loadMenuTree();

		DetailActivity activity = open("film01");
		TestSupport.waitFor("the info tab", () -> activity.findViewById(R.id.tv_movie_name) != null);
		assertEquals("星海归途", ((TextView) activity.findViewById(R.id.tv_movie_name)).getText().toString());
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.layout_poster_detail_menu);
		// Five info rows, the first listing the cast.
		assertEquals(5, rows.getChildCount());
		assertEquals("主演 ：林远,周青", ((TextView) rows.getChildAt(0)).getText().toString());

		ListView list = (ListView) episodes(activity, R.id.lv_episodes, 1);
		View row = wrapped(list.getAdapter()).getView(0, null, list);
		// The episode label begins with a space before the name.
		assertEquals(" 星海归途", ((TextView) row.findViewById(R.id.episode_item_sort)).getText().toString());
	}

	@Test
	public void anEpisodeTapPlaysItOnTheSiteOfTheLastPlay() {
		int uid = login();
		JSONObject last = new JSONObject();
		last.put("groupKey", "tv01");
		last.put("sort", 1);
		last.put("site", "youku");
		last.put("playUUID", "tv01-1-youku");
		last.put("url", "http://youku.example/play/tv01/1.html");
		last.put("title", "第1集");
		// Seeds the server with a last play of episode 1 for this user on the site set in last.
		// The page is expected to reuse that site.
		server.state().history(uid).put("tv01", last);

		DetailActivity activity = open("tv01");
		AdapterView<?> grid = episodes(activity, R.id.episodeGrid, 5);
		// Position 1 in the grid, which has no header, is episode 2. The DTO keeps the last play's
		// site, and its URL follows the same pattern with 2.
		PlayDTO dto = tap(activity, grid, 1);
		assertEquals("youku", dto.getSite());
		assertEquals("http://youku.example/play/tv01/2.html", dto.getUrl());
		assertEquals(2, dto.getSort());
	}

	@Test
	public void aTitleNeverPlayedOpensOnItsFirstSite() {
		DetailActivity activity = open("film02");
		AdapterView<?> list = episodes(activity, R.id.lv_episodes, 1);
		// the list's header is position 0
		PlayDTO dto = tap(activity, list, 1);
		// With no play history, the first site listed is the one used.
		assertEquals("letv", dto.getSite());
		assertEquals("http://letv.example/play/film02/1.html", dto.getUrl());
	}

	@Test
	public void theSiteChosenFromTheMenuPlaysTheEpisode() {
		DetailActivity activity = open("film01");
		AdapterView<?> list = episodes(activity, R.id.lv_episodes, 1);
		// The sort menu item brings up the site spinner, and selection 1 is the second site.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.detail_sort));
		((Spinner) activity.findViewById(R.id.episode_site_spinner)).setSelection(1);
		// The page applies the choice asynchronously, so the wait is on getCurrentSite.
		TestSupport.waitFor("the chosen site", () -> "iqiyi".equals(activity.getCurrentSite()));
		PlayDTO dto = tap(activity, list, 1);
		assertEquals("iqiyi", dto.getSite());
		assertEquals("http://iqiyi.example/play/film01/1.html", dto.getUrl());
	}

	@Test
	public void followFromTheMenuAddsTheTitleToTheFollowList() {
		int uid = login();
		DetailActivity activity = open("tv02");
		assertTrue(shadowOf(activity).clickMenuItem(R.id.detail_favorite));
		// The follow counts only once both the server and the local table have it.
		TestSupport.waitFor("the follow on the server and in the local table",
				() -> server.state().follows(uid).containsKey("tv02")
						&& new WatchResourceInfo(activity).isFollow("tv02"));
	}

	@Test
	public void theFollowOfAnotherTitleLeavesThisOneUnfollowed() {
		int uid = login();
		DetailActivity activity = open("tv02");
		ResourceInfo other = new ResourceInfo();
		other.setGroupKey("tv03");
		other.setName("首尔晴天");
		// Another title is followed directly through MyApplication, and the local table is then
		// waited on.
		MyApplication.getInstance().follow(other.toWatchResourceInfo(activity));
		TestSupport.waitFor("the other follow", () -> new WatchResourceInfo(activity).isFollow("tv03"));

		shadowOf(activity).clickMenuItem(R.id.detail_favorite);
		// Following tv03 must not mark tv02 as followed, so the menu click here follows tv02
		// rather than unfollowing it.
		TestSupport.waitFor("this title followed", () -> server.state().follows(uid).containsKey("tv02"));
	}

	@Test
	public void tappingATabShowsItsPage() {
		DetailActivity activity = open("tv03");
		ViewPager pages = (ViewPager) activity.findViewById(R.id.detail_pages);
		assertEquals(0, pages.getCurrentItem());
		// A tab click switches the page at once, so no wait is needed.
		activity.findViewById(R.id.info_radio_button).performClick();
		assertEquals(1, pages.getCurrentItem());
	}
}
