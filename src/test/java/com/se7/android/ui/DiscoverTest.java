/*
 * Drives the category grid and the hot ranking screens under Robolectric against a stub API server
 * that each test starts fresh and stops afterwards. Each test seeds or alters the server's state
 * and opens an activity. It then polls with TestSupport.waitFor until the adapter behind a list
 * holds the expected rows, and checks both the names shown and the request bodies the server
 * logged. Helpers unwrap the header-wrapped list adapters, flatten grouped rows into names, and
 * force a scroll to the list end so the next page is requested. Failure tests point the
 * se7.api.url system property at a closed local port, then restore it before retrying.
 */
package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.TestSupport;

import com.se7.android.data.domain.HotResourceInfo;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.domain.UIDataStructure;
import com.se7.android.ui.activity.DetailActivity;
import com.se7.android.ui.activity.HotResourceActivity;
import com.se7.android.ui.activity.ResourceActivity;
import com.se7.android.ui.adapter.BaseResourceAdapter;
import com.se7.android.ui.adapter.HotResourceRowAdapter;

import stubserver.ApiServer;

/** 发现: a category's filtered, paged grid (ResourceActivity) and the hot ranking (HotResourceActivity). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	/**
	 * Stub API server. Its state() is the data the app reads, and its request log is what the
	 * assertions inspect; a new one is started for every test.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Adds n films of the type 科幻, older than the catalog's, so the film category spans two pages. */
	private void addSciFiFilms(int n) {
		// Every copy starts as a full clone of film01, so it shares film01's category and type;
		// only the key, name and timestamp differ.
		JSONObject model = server.state().resources.get("film01");
		// Each copy is stamped older than film02 and strictly decreasing with i: i = 0 gets
		// film02's time minus 1000, and i = 21 gets it minus 1021.
		long older = server.state().resources.get("film02").getLongValue("update_at");
		for (int i = 0; i < n; i++) {
			// Passing true asks fastjson for an insertion-ordered object, so the clone keeps the
			// model's field order.
			JSONObject r = new JSONObject(true);
			r.putAll(model);
			r.put("groupKey", "sf" + i);
			r.put("name", "星海续集" + i);
			r.put("update_at", older - 1000 - i);
			// Stored under the same value as its groupKey, the way film01 is stored under its own
			// key.
			server.state().resources.put("sf" + i, r);
		}
	}

	/**
	 * Resolves a category name to its position in the application's structure list, which is the
	 * index ResourceActivity takes as CURRENT_CATEGORY. The menu tree is loaded first because that
	 * list comes from it. An unknown name fails the test with an AssertionError rather than
	 * returning -1.
	 */
	private static int categoryIndex(String category) {
		TestSupport.loadMenuTree();
		List<UIDataStructure> structures = MyApplication.getInstance().getStructures();
		for (int i = 0; i < structures.size(); i++) {
			if (structures.get(i).getCategory().equals(category)) {
				return i;
			}
		}
		throw new AssertionError("no category " + category);
	}

	private ResourceActivity openCategory(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class);
		intent.putExtra("CURRENT_CATEGORY", index);
		// setup() takes the activity through create, start and resume with the index extra, so its
		// views exist when this returns.
		return Robolectric.buildActivity(ResourceActivity.class, intent).setup().get();
	}

	/**
	 * The grid list carries header or footer views, so its adapter is a HeaderViewListAdapter; the
	 * cast reaches the app's own adapter beneath it.
	 */
	private static BaseResourceAdapter gridAdapter(ListView list) {
		return (BaseResourceAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Each adapter row is a group of resources, so names are flattened row by row in display
	 * order. Duplicates are kept, which lets tests detect a page that was appended twice.
	 */
	private static List<String> names(BaseResourceAdapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			for (ResourceInfo info : adapter.getGroup(i)) {
				names.add(info.getName());
			}
		}
		return names;
	}

	/**
	 * Counts how many logged requests named the given service. Comparing the count before and
	 * after an action shows whether that action sent a request.
	 */
	private static int count(ApiServer server, String service) {
		return Collections.frequency(server.services(), service);
	}

	/** Scrolls the list to its last row, where its footer comes in sight and asks for the next page. */
	private static void scrollToEnd(ListView list) {
		// Selects position count − 2 of the list, then measures and lays it out at its current
		// size so the new scroll position takes effect at once instead of waiting for a later
		// layout pass.
		list.setSelection(list.getCount() - 2);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Gives posted work time to run, so the page request the scroll triggers is actually sent.
		TestSupport.advance(100);
	}

	@Test
	public void filterNarrowsTheGridAndTheNextPageLoadsUpToTheEnd() {
		// 22 copies plus film01 give 23 sci-fi films, more than one page holds.
		addSciFiFilms(22);
		ResourceActivity activity = openCategory(categoryIndex("film"));
		ListView grid = (ListView) activity.findViewById(R.id.result_gridview);
		TestSupport.waitFor("the first page", () -> gridAdapter(grid).getCount() > 0);
		// The unfiltered first page already holds 21 entries and includes a film that is not
		// sci-fi.
		assertEquals(21, names(gridAdapter(grid)).size());
		assertTrue(names(gridAdapter(grid)).contains("龙城快递"));

		// the filter panel: 类型 → 科幻, then the apply button
		shadowOf(activity).clickMenuItem(R.id.menu_filter);
		// The menu item shows the filter panel.
		View panel = activity.findViewById(R.id.filter_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Lets the panel finish appearing before its options are clicked.
		TestSupport.advance(600);
		TestSupport.findText(panel, "科幻").performClick();
		TestSupport.advance(100);
		// The apply button hides the panel and sends a fresh query with the chosen type.
		activity.findViewById(R.id.resource_refresh).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		TestSupport.waitFor("the filtered page", () -> gridAdapter(grid).getCount() > 0);
		// The filter must reach the server in the query body, not just narrow what is shown.
		JSONObject query = server.last("COMBINE_QUERY").body();
		assertEquals("科幻", query.getString("type"));
		List<String> firstPage = names(gridAdapter(grid));
		assertEquals(21, firstPage.size());
		for (String name : firstPage) {
			assertTrue(name, name.startsWith("星海"));
		}

		scrollToEnd(grid);
		// 23 is the 21 already shown plus the 2 on page 2. The query repeats the type, so page 2
		// stays filtered as well.
		TestSupport.waitFor("the second page", () -> names(gridAdapter(grid)).size() == 23);
		assertEquals(2, server.last("COMBINE_QUERY").body().getIntValue("page"));
		assertEquals("科幻", server.last("COMBINE_QUERY").body().getString("type"));

		// the short second page was the last one: the end of the list asks for nothing more
		int queries = count(server, "COMBINE_QUERY");
		scrollToEnd(grid);
		// 500 ms is long enough for a request to have been logged, had one been sent.
		TestSupport.advance(500);
		assertEquals(queries, count(server, "COMBINE_QUERY"));
		assertEquals(23, names(gridAdapter(grid)).size());
	}

	@Test
	public void aCategoryLoadsItsFirstPageOnceAndAReplacedLoadIsDropped() {
		// Both indexes are resolved before the server lock is taken, since resolving needs no
		// reply.
		int tv = categoryIndex("tv");
		int film = categoryIndex("film");
		ResourceActivity activity;
		// the replies are held past the first layout and a switch to 电影
		synchronized (server.state()) {
			activity = openCategory(tv);
			TestSupport.advance(100);
			// Picking film from the action bar's navigation list while the tv reply is still held
			// replaces the tv load.
			activity.getSupportActionBar().setSelectedNavigationItem(film);
			TestSupport.advance(100);
		}
		ListView grid = (ListView) activity.findViewById(R.id.result_gridview);
		TestSupport.waitFor("the films", () -> gridAdapter(grid).getCount() > 0);
		TestSupport.advance(500);
		// Exactly two queries were sent, one for tv and one for film; neither category loaded its
		// first page twice.
		assertEquals(2, count(server, "COMBINE_QUERY"));
		assertEquals("film", server.last("COMBINE_QUERY").body().getString("category"));
		List<String> names = names(gridAdapter(grid));
		assertTrue(names.contains("星海归途"));
		// No series from the dropped tv reply reaches the grid.
		assertFalse(names.contains("青石巷"));
		// Comparing the list with an order-preserving de-duplicated copy fails if any name appears
		// twice, as it would if a page were appended twice.
		assertEquals(new ArrayList<String>(new LinkedHashSet<String>(names)), names);
	}

	@Test
	public void tappingAFilmOpensItsDetailPage() {
		ResourceActivity activity = openCategory(categoryIndex("film"));
		ListView grid = (ListView) activity.findViewById(R.id.result_gridview);
		// The tap goes to the row view, which is the title's parent. That row starts the detail
		// screen with the film's group key.
		TestSupport.waitFor("the films", () -> TestSupport.findText(grid, "星海归途") != null);
		((View) TestSupport.findText(grid, "星海归途").getParent()).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("film01", started.getSerializableExtra("GROUP_KEY"));
	}

	@Test
	public void aFailedLoadShowsTheRetryViewAndRetryLoads() {
		int tv = categoryIndex("tv");
		// Saved so the stub server's address can be put back before the retry.
		String api = System.getProperty("se7.api.url");
		// Port 1 on the loopback address has no listener, so every call fails at connect and the
		// network error path runs.
		System.setProperty("se7.api.url", "http://127.0.0.1:1/service/do");
		ResourceActivity activity = openCategory(tv);
		View results = activity.findViewById(R.id.index_result_layout);
		TextView tip = (TextView) results.findViewById(R.id.tv_empty);
		String networkError = activity.getString(R.string.error_network);
		// The empty view's text doubles as the error message; the wait ends once it shows the
		// network error string.
		TestSupport.waitFor("the error view", () -> networkError.equals(tip.getText().toString()));
		assertEquals(View.VISIBLE, results.findViewById(R.id.module_empty).getVisibility());

		// Restored before the retry click so the next request reaches the stub server.
		System.setProperty("se7.api.url", api);
		results.findViewById(R.id.emptyRetry).performClick();
		ListView grid = (ListView) activity.findViewById(R.id.result_gridview);
		TestSupport.waitFor("the series", () -> gridAdapter(grid).getCount() > 0);
		assertTrue(names(gridAdapter(grid)).contains("青石巷"));
	}

	/**
	 * Looks up a ranking tab's list through the pager's adapter. It returns null while that tab's
	 * fragment has no view yet, so polling predicates can call it early.
	 */
	private static ListView hotList(HotResourceActivity activity, int page) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.scroll_pages);
		View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
		return view == null ? null : (ListView) view.findViewById(R.id.lv_hot_recommend);
	}

	private static HotResourceRowAdapter hotAdapter(HotResourceActivity activity, int page) {
		ListView list = hotList(activity, page);
		return list == null ? null : (HotResourceRowAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * True once the tab's adapter exists and holds exactly that many rows. The count is of card
	 * pairs, not cards.
	 */
	private static boolean loaded(HotResourceActivity activity, int page, int rows) {
		return hotAdapter(activity, page) != null && hotAdapter(activity, page).getCount() == rows;
	}

	private static HotResourceInfo card(HotResourceRowAdapter adapter, int index) {
		// Each adapter item is a two-card array, so card i sits in row i / 2, slot i % 2; for
		// example, index 3 reads row 1, slot 1.
		return ((HotResourceInfo[]) adapter.getItem(index / 2))[index % 2];
	}

	@Test
	public void theHotTabsRankByFollowsWithTheIncreaseOfTheirPeriod() {
		// tv02 gets two follows a day old and one 20 days old, and anim02 gets one 20 days old,
		// spread across users 1 to 3.
		long day = 24L * 3600 * 1000;
		long now = System.currentTimeMillis();
		server.state().follows(1).put("tv02", now - day);
		server.state().follows(2).put("tv02", now - day);
		server.state().follows(3).put("tv02", now - 20 * day);
		server.state().follows(1).put("anim02", now - 20 * day);
		TestSupport.loadMenuTree();
		HotResourceActivity activity = Robolectric.buildActivity(HotResourceActivity.class).setup().get();
		// Page 0 is the 7-day tab and page 1 the 30-day tab, as the request types in the recreate
		// test show.
		TestSupport.waitFor("both tabs", () -> loaded(activity, 0, 5) && loaded(activity, 1, 5));

		HotResourceInfo week = card(hotAdapter(activity, 0), 0);
		HotResourceInfo month = card(hotAdapter(activity, 1), 0);
		assertEquals("雾城疑案", week.getName());
		// The follow number is the total of 3. The 7-day increase counts only the two recent
		// follows, while the 30-day increase counts all three.
		assertEquals("3", week.getFollowNumber());
		assertEquals("2", week.getIncreaseNumber());
		assertEquals("3", month.getIncreaseNumber());
		// 风之剑士 holds second place on the week tab.
		assertEquals("风之剑士", card(hotAdapter(activity, 0), 1).getName());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.scroll_pages);
		// Clicking the second tab button moves the pager to page 1.
		activity.getTabGroup().getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aFailedHotListRetriesFromItsTip() {
		TestSupport.loadMenuTree();
		String api = System.getProperty("se7.api.url");
		System.setProperty("se7.api.url", "http://127.0.0.1:1/service/do");
		HotResourceActivity activity = Robolectric.buildActivity(HotResourceActivity.class).setup().get();
		String networkError = activity.getString(R.string.error_network);
		// The tip lives in the list's parent, beside the list, so the search starts there. hotList
		// stays null until the fragment's view exists.
		TestSupport.waitFor("the error view", () -> hotList(activity, 0) != null
				&& TestSupport.findText((View) hotList(activity, 0).getParent(), networkError) != null);

		// Restored before the retry so the reload reaches the stub server.
		System.setProperty("se7.api.url", api);
		((View) hotList(activity, 0).getParent()).findViewById(R.id.emptyRetry).performClick();
		TestSupport.waitFor("the ranking", () -> loaded(activity, 0, 5));
	}

	@Test
	public void aHotScreenTheSystemRecreatesLoadsBothRankingsAgain() {
		TestSupport.loadMenuTree();
		// The controller is kept so the same activity can be recreated, as after a configuration
		// change.
		ActivityController<HotResourceActivity> controller = Robolectric.buildActivity(HotResourceActivity.class).setup();
		TestSupport.waitFor("both tabs", () -> loaded(controller.get(), 0, 5) && loaded(controller.get(), 1, 5));
		// Requests logged so far; only those sent after recreation are checked.
		int before = server.requests().size();
		controller.recreate();
		// Exactly two new requests, one for each tab.
		TestSupport.waitFor("both rankings again", () -> server.requests().size() == before + 2);
		List<Integer> types = new ArrayList<Integer>();
		for (ApiServer.Request request : server.requests().subList(before, before + 2)) {
			assertEquals("HOT_RECOMMEND", request.service);
			types.add(request.body().getIntValue("type"));
		}
		// The two tabs may send their requests in either order, so the types are sorted before
		// being compared with 7 and 30.
		Collections.sort(types);
		assertEquals("[7, 30]", types.toString());
	}

	@Test
	public void theHotListLoadsItsNextPage() {
		// 15 more films give the ranking a second page.
		addSciFiFilms(15);
		TestSupport.loadMenuTree();
		HotResourceActivity activity = Robolectric.buildActivity(HotResourceActivity.class).setup().get();
		TestSupport.waitFor("the first pages", () -> loaded(activity, 0, 10) && loaded(activity, 1, 10));
		scrollToEnd(hotList(activity, 0));
		// The second page adds rows up to 13. The last HOT_RECOMMEND asked for page 2 with type 7,
		// the first tab's period.
		TestSupport.waitFor("the second page", () -> loaded(activity, 0, 13));
		JSONObject asked = server.last("HOT_RECOMMEND").body();
		assertEquals(2, asked.getIntValue("page"));
		assertEquals(7, asked.getIntValue("type"));
	}
}
