/*
 * Checks the follow list and play history pages of the main screen under Robolectric, against a
 * fresh stub API server for each test. Each test logs in a temporary user and keeps its id,
 * because the server's follows and history are keyed by that id. History is seeded through the
 * app's own SAVE_PROGRESS call and follows directly in server state; then MainActivity is opened
 * and the test polls the page fragments' lists. Row lookup forces a layout at a fixed size so rows
 * exist as child views, and action sheets are driven by populating and clicking their list items.
 */
package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.TestSupport;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;

import com.se7.android.data.dto.PlayDTO;
import com.se7.android.login.LoginManager;
import com.se7.android.ui.activity.DetailActivity;
import com.se7.android.ui.activity.MainActivity;
import com.se7.android.ui.fragment.PlayHistoryFragment;
import com.se7.android.ui.fragment.WatchHistoryFragment;

import stubserver.ApiServer;

/** 关注 (the follow list) and 历史 (the play history), the first two pages of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private ApiServer server;
	/**
	 * Id of the logged-in temporary user; follows and history in server state are read under it.
	 */
	private int uid;

	@Before
	public void setUp() {
		server = ApiServer.start();
		// Dropping the login singleton first makes every test start from a new temporary login
		// rather than one carried over from an earlier test.
		LoginManager.destory();
		LoginManager.getInstance(RuntimeEnvironment.getApplication()).tempLogin();
		// tempLogin completes asynchronously, so the id is read only after isLogined turns true.
		TestSupport.waitFor("a user", () -> LoginManager.getInstance(RuntimeEnvironment.getApplication()).isLogined());
		uid = LoginManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getId();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private MainActivity openMain() {
		loadMenuTree();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The menu tree the splash stores, which the 发现 page reads. */
	private void loadMenuTree() {
		// Clears the stub server's version record before the menu tree is stored.
		server.state().version = null;
		TestSupport.loadMenuTree();
	}

	/** Plays an episode the way the player reports it (SAVE_PROGRESS). */
	private void play(String groupKey, int sort, String title) {
		PlayDTO dto = new PlayDTO();
		dto.setGroupKey(groupKey);
		dto.setSort(sort);
		dto.setTitle(title);
		// The play id joins key and episode; for example, tv01-3 stands for episode 3 of tv01.
		dto.setPlayUUID(groupKey + "-" + sort);
		final boolean[] done = new boolean[1];
		// Both success and failure set the flag, so the wait ends either way; a failed save shows
		// up later as a missing row.
		NewApiConnClient.saveProgress(RuntimeEnvironment.getApplication(), dto, new DataCallBack<Map>() {
			protected void assembly(Map data) {
				done[0] = true;
			}

			protected void fail(String code, String msg) {
				done[0] = true;
			}
		});
		TestSupport.waitFor("progress saved", () -> done[0]);
	}

	/**
	 * Finds the main screen's page fragment of the given class; a missing page fails the test.
	 */
	private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no page " + type);
	}

	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The laid-out row view whose tag under key equals value. */
	private static View row(ListView list, int key, Object value) {
		// Runs pending main-thread work first, so adapter changes are in place before the layout.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A fixed 480 × 800 layout makes the list create its row views, which are then searched by
		// tag.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			View tagged = v.findViewById(R.id.history_content_container);
			// The tag may sit on the row itself or on its history_content_container child, so both
			// are checked.
			if (value.equals(v.getTag(key)) || (tagged != null && value.equals(tagged.getTag(key)))) {
				return v;
			}
		}
		throw new AssertionError("no row " + value);
	}

	@Test
	public void followedTitlesShowOnFollowPageAndOpenTheirDetail() {
		// film01 is followed later than tv01, at 2000 against 1000.
		server.state().follows(uid).put("film01", 2000L);
		server.state().follows(uid).put("tv01", 1000L);
		// Playing episode 3 of tv01 gives its follow row a watched mark.
		play("tv01", 3, "第3集");
		MainActivity main = openMain();
		ListView list = (ListView) page(main, WatchHistoryFragment.class).getView().findViewById(R.id.lv_watched_resource);
		TestSupport.waitFor("two follows", () -> rows(list).getCount() == 2);

		View tv = row(list, R.id.main_watch_list_layout, "tv01");
		assertEquals("青石巷", ((TextView) tv.findViewById(R.id.name_view)).getText().toString());
		// The seen count comes from the saved progress, episode 3.
		assertEquals("看到 3", ((TextView) tv.findViewById(R.id.seen_count_view)).getText().toString());
		// Clicking the row at its list position opens the detail screen for tv01.
		list.performItemClick(tv, list.getPositionForView(tv), 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("tv01", detail.getSerializableExtra("GROUP_KEY"));
	}

	@Test
	public void playedEpisodesShowUnderTodayAndAreDeletedOneThenAll() {
		// tv01's play is stamped a minute in the past. Setting clock to null returns the server to
		// real time, so tv02 becomes the newer record.
		server.state().clock = System.currentTimeMillis() - 60000;
		play("tv01", 2, "第2集");
		server.state().clock = null;
		play("tv02", 5, "第5集");
		MainActivity main = openMain();
		View root = page(main, PlayHistoryFragment.class).getView();
		ListView list = (ListView) root.findViewById(R.id.listView);
		TestSupport.waitFor("two records", () -> rows(list).getCount() == 2);

		// The newer play, tv02, heads the list under 今天 with its episode title.
		View first = row(list, R.id.tag_first, "tv02");
		assertEquals("今天", ((TextView) first.findViewById(R.id.txt_date)).getText().toString());
		assertEquals("第5集", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());

		// a long press offers 删除该条记录 / 清空所有记录; it is consumed, so no tap opens the detail under it
		assertTrue(first.findViewById(R.id.history_content_container).performLongClick());
		// The long press was consumed, so no detail screen started.
		assertNull(shadowOf(main).getNextStartedActivity());
		// Action 0 deletes only the pressed record: the server keeps tv01 and the list drops to
		// one row.
		chooseAction(0);
		TestSupport.waitFor("one deleted", () -> server.state().history(uid).size() == 1);
		assertTrue(server.state().history(uid).containsKey("tv01"));
		assertEquals(1, rows(list).getCount());

		row(list, R.id.tag_first, "tv01").findViewById(R.id.history_content_container).performLongClick();
		// Action 1 clears every record, which empties the server history and shows the empty view
		// with the nothing text.
		chooseAction(1);
		TestSupport.waitFor("all cleared", () -> server.state().history(uid).isEmpty());
		assertEquals(0, rows(list).getCount());
		assertEquals(View.VISIBLE, root.findViewById(R.id.module_empty).getVisibility());
		assertEquals(main.getString(R.string.nothing), ((TextView) root.findViewById(R.id.tv_empty)).getText().toString());
	}

	private static void chooseAction(int index) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView actions = (ListView) dialog.findViewById(R.id.as_list);
		// Has the shadow create the sheet's row views, so getChildAt finds one to click.
		shadowOf(actions).populateItems();
		actions.performItemClick(actions.getChildAt(index), index, 0);
		// Picking any action must dismiss the sheet.
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void emptyPagesShowTheirEmptyViewsAndFollowOffersDiscover() {
		MainActivity main = openMain();
		View history = page(main, PlayHistoryFragment.class).getView();
		View follow = page(main, WatchHistoryFragment.class).getView();
		TestSupport.waitFor("empty history", () -> main.getString(R.string.history_empty_string)
				.equals(((TextView) history.findViewById(R.id.tv_empty)).getText().toString()));
		assertEquals(View.VISIBLE, history.findViewById(R.id.module_empty).getVisibility());
		// Once the page is empty, the loading indicator is hidden.
		assertEquals(View.GONE, history.findViewById(R.id.layout_start_loading).getVisibility());

		TestSupport.waitFor("empty follows", () -> main.getString(R.string.watch_history_default_title)
				.equals(((TextView) follow.findViewById(R.id.tv_empty)).getText().toString()));
		// The empty follow view leads to discovery: clicking it checks the tab button whose id is
		// 2.
		follow.findViewById(R.id.rl_empty_view).performClick();
		assertEquals(2, main.getTabGroup().getCheckedRadioButtonId());
	}

	@Test
	public void failedHistoryLoadOffersRetryThatReloads() {
		// Seeds one history record while the first server is still running.
		play("film02", 1, "龙城快递");
		loadMenuTree();
		// Stopping the server before the screen opens makes the history load fail and show the
		// error text.
		server.stop();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View history = page(main, PlayHistoryFragment.class).getView();
		TestSupport.waitFor("error view", () -> main.getString(R.string.history_error_string)
				.equals(((TextView) history.findViewById(R.id.tv_empty)).getText().toString()));

		ApiServer again = ApiServer.start();
		try {
			// The new server starts empty, so this user's history is copied over from the old
			// server's state first.
			again.state().history(uid).putAll(server.state().history(uid));
			// Retry reloads from the new server, giving one row and a visible list container.
			history.findViewById(R.id.emptyRetry).performClick();
			ListView list = (ListView) history.findViewById(R.id.listView);
			TestSupport.waitFor("reloaded", () -> rows(list).getCount() == 1);
			assertEquals(View.VISIBLE, history.findViewById(R.id.listContainer).getVisibility());
		} finally {
			// Stopped in finally, so a failed wait does not leave the second server running.
			again.stop();
		}
	}
}
