package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.TestSupport;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.login.LoginManager;
import com.se7.android.ui.activity.DetailActivity;
import com.se7.android.ui.activity.SearchActivity;
import com.se7.android.ui.adapter.FollowListAdapter;
import com.se7.android.ui.adapter.HotSearchAdapter;
import com.se7.android.ui.adapter.SearchResultAdapter;

import stubserver.ApiServer;

/** 搜索: hot terms, suggestions while typing, the results with their follow star, and no result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private ApiServer server;
	private SearchActivity activity;
	private EditText box;
	private ListView list;

	@Before
	public void setUp() {
		server = ApiServer.start();
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		box = (EditText) activity.getSupportActionBar().getCustomView().findViewById(R.id.searchBox);
		list = (ListView) activity.findViewById(R.id.searchResultLst);
		TestSupport.waitFor("the hot searches", () -> list.getAdapter() instanceof HotSearchAdapter);
	}

	@After
	public void tearDown() {
		server.stop();
		LoginManager.destory();
	}

	private int count(String service) {
		return Collections.frequency(server.services(), service);
	}

	private List<String> shownTitles() {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_view)).getText().toString());
		}
		return titles;
	}

	/** Types a word that has suggestions and waits for them. */
	private void type(String word) {
		box.setText(word);
		TestSupport.waitFor("the suggestions for " + word, () -> list.getAdapter() instanceof SearchResultAdapter
				&& list.getAdapter().getCount() > 0);
	}

	/** The keyboard's search action, and its results. */
	private void pressSearch() {
		String word = box.getText().toString();
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitFor("the results for " + word, () -> server.last("SEARCH") != null
				&& word.equals(server.last("SEARCH").body().getString("keyWord"))
				&& list.getAdapter() instanceof FollowListAdapter);
	}

	@Test
	public void aSearchListsTheMatchingTitlesAndATapOpensTheDetail() throws InterruptedException {
		type("星海");
		pressSearch();
		assertEquals(Collections.singletonList("星海归途"), shownTitles());

		// a keystroke after a search asks for suggestions once, not once more per search made
		int suggestions = count("AUTO_COMPLETE");
		box.append("归");
		TestSupport.waitFor("the suggestions", () -> list.getAdapter() instanceof SearchResultAdapter);
		Thread.sleep(300);
		assertEquals(suggestions + 1, count("AUTO_COMPLETE"));

		pressSearch();
		shownTitles();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("film01", started.getSerializableExtra("GROUP_KEY"));
	}

	@Test
	public void aSuggestionFillsTheBoxAndSearches() {
		type("夏");
		assertEquals(Collections.singletonList("山那边的夏天"), shownTitles());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("山那边的夏天", box.getText().toString());
		TestSupport.waitFor("the results", () -> list.getAdapter() instanceof FollowListAdapter);
		assertEquals("山那边的夏天", server.last("SEARCH").body().getString("keyWord"));
		assertEquals(Collections.singletonList("山那边的夏天"), shownTitles());
	}

	@Test
	public void theStarFollowsAndUnfollows() {
		LoginManager.getInstance(RuntimeEnvironment.getApplication()).tempLogin();
		TestSupport.waitFor("a user", () -> LoginManager.getInstance(activity).isLogined());
		int uid = LoginManager.getInstance(activity).getUserInfo().getId();
		WatchResourceInfo local = new WatchResourceInfo(activity);
		type("雾城");
		pressSearch();
		shownTitles();
		ImageButton star = (ImageButton) list.getChildAt(0).findViewById(R.id.follow_click_view);
		assertEquals(R.drawable.ic_timeline_star, shadowOf(star.getDrawable()).getCreatedFromResId());

		star.performClick();
		TestSupport.waitFor("the follow", () -> local.isFollow("tv02"));
		assertTrue(server.state().follows(uid).containsKey("tv02"));
		shownTitles();
		star = (ImageButton) list.getChildAt(0).findViewById(R.id.follow_click_view);
		assertEquals(R.drawable.ic_timeline_starwhite, shadowOf(star.getDrawable()).getCreatedFromResId());

		star.performClick();
		TestSupport.waitFor("the unfollow", () -> !local.isFollow("tv02"));
		assertFalse(server.state().follows(uid).containsKey("tv02"));
	}

	@Test
	public void anUnknownWordShowsTheEmptyViewAndAnEmptyBoxSendsNothing() {
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.advance(500);
		assertEquals(0, count("SEARCH"));

		box.setText("没有这部片");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View results = activity.findViewById(R.id.search_result_layout);
		TextView tip = (TextView) results.findViewById(R.id.tv_empty);
		String none = activity.getString(R.string.noresource);
		TestSupport.waitFor("the empty view", () -> none.equals(tip.getText().toString()));
		ListAdapter adapter = list.getAdapter();
		assertEquals(0, adapter.getCount());
		assertEquals(View.VISIBLE, results.findViewById(R.id.module_empty).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.hot_search_layout).getVisibility());
	}
}
