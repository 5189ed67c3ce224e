package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.view.View;

import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.se7.android.R;
import com.se7.android.TestSupport;
import com.se7.android.data.domain.Match;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.activity.LiveResourceActivity;
import com.se7.android.ui.activity.PlayActivity;

import stubserver.ApiServer;

/** 直播: the server's matches by date, a match's stream in the player, the empty and failed lists. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static ListView list(LiveResourceActivity activity) {
		return (ListView) activity.findViewById(R.id.world_cup_list);
	}

	private static List<String> rows(LiveResourceActivity activity) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(activity).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			Match m = (Match) adapter.getWrappedAdapter().getItem(i);
			rows.add(m.isTag() ? m.getDate() : m.getHome());
		}
		return rows;
	}

	@Test
	public void theMatchesStandUnderTheirDates() {
		LiveResourceActivity activity = Robolectric.buildActivity(LiveResourceActivity.class).setup().get();
		TestSupport.waitFor("the matches", () -> rows(activity).size() > 0);
		assertEquals("[2014-06-13, 巴西, 2014-06-14, 墨西哥, 西班牙, 2014-06-15, 哥伦比亚]", rows(activity).toString());
	}

	@Test
	public void aStartedMatchPlaysItsFirstStream() {
		// the second match starts in an hour: its play button stays off
		server.state().matches.get(1).put("startTime", System.currentTimeMillis() / 1000 + 3600);
		LiveResourceActivity activity = Robolectric.buildActivity(LiveResourceActivity.class).setup().get();
		TestSupport.waitFor("the rows", () -> TestSupport.findText(list(activity), "巴西 - 克罗地亚") != null);
		View started = (View) TestSupport.findText(list(activity), "巴西 - 克罗地亚").getParent().getParent();
		View later = (View) TestSupport.findText(list(activity), "墨西哥 - 喀麦隆").getParent().getParent();
		assertEquals(R.drawable.icon_play, shadowOf(((ImageButton) started.findViewById(R.id.play_button)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.icon_play_forbidden, shadowOf(((ImageButton) later.findViewById(R.id.play_button)).getDrawable()).getCreatedFromResId());

		started.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("live", intent.getStringExtra("type"));
		assertEquals("http://live.example/cntv/m1.m3u8", ((PlayDTO) intent.getSerializableExtra("PlayDTO")).getUrl());

		PlayActivity player = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		TestSupport.waitFor("the live stream", () -> {
			VideoView video = (VideoView) player.findViewById(R.id.video_view);
			Object uri = video == null ? null : ReflectionHelpers.getField(video, "mUri");
			return uri != null && "http://live.example/cntv/m1.m3u8".equals(uri.toString());
		});
		assertEquals("[cntv, sina]", player.getUrlNames().toString());
	}

	@Test
	public void anEmptyReplyShowsTheEmptyView() {
		server.state().matches.clear();
		LiveResourceActivity activity = Robolectric.buildActivity(LiveResourceActivity.class).setup().get();
		TextView tip = (TextView) activity.findViewById(R.id.tv_empty);
		String empty = activity.getString(R.string.hint_data_empty);
		TestSupport.waitFor("the empty view", () -> empty.equals(tip.getText().toString()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.module_empty).getVisibility());
	}

	@Test
	public void aFailedLoadOffersRetry() {
		String api = System.getProperty("se7.api.url");
		System.setProperty("se7.api.url", "http://127.0.0.1:1/service/do");
		LiveResourceActivity activity = Robolectric.buildActivity(LiveResourceActivity.class).setup().get();
		TextView tip = (TextView) activity.findViewById(R.id.tv_empty);
		String retry = activity.getString(R.string.retry_later);
		TestSupport.waitFor("the retry view", () -> retry.equals(tip.getText().toString()));
		System.setProperty("se7.api.url", api);
		activity.findViewById(R.id.emptyRetry).performClick();
		TestSupport.waitFor("the matches", () -> rows(activity).size() == 7);
		assertTrue(activity.findViewById(R.id.module_empty).getVisibility() != View.VISIBLE);
	}
}
