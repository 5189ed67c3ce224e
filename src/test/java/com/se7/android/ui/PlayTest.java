package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.R;
import com.se7.android.TestSupport;
import com.se7.android.common.video.JsBridge;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.activity.PlayActivity;
import com.se7.android.util.SPHelper;

import stubserver.ApiServer;

/** 播放: the site page's parse through JsBridge, the native player, errors, timeout, history. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private static final String STREAMS = "{\"results\":{\"m3u8\":{\"uhd\":[{\"url\":\"http://cdn.example/tv03/%1$d-uhd.m3u8\"}],\"hd\":[],\"normal\":[],\"fast\":[]},"
			+ "\"mp4\":{\"uhd\":[],\"hd\":[],\"normal\":[{\"url\":\"http://cdn.example/tv03/%1$d.mp4\"}],\"fast\":[]},\"userAgent\":\"TestAgent/1.0\"}}";

	private ApiServer server;
	private ActivityController<PlayActivity> player;

	@Before
	public void setUp() {
		server = ApiServer.start();
		SPHelper.putStringValue("mUserInfo", "{\"id\":9,\"nickname\":\"play\"}");
	}

	@After
	public void tearDown() {
		// an open player's 15 s timer would still fire into later tests
		if (player != null) {
			player.pause().stop().destroy();
		}
		server.stop();
	}

	/** What the detail page sends for 第1集 of tv03 on iqiyi. */
	private PlayActivity openFirstEpisode() {
		PlayDTO dto = new PlayDTO();
		dto.setGroupKey("tv03");
		dto.setSort(1);
		dto.setPlayUUID("tv03-1-iqiyi");
		dto.setSite("iqiyi");
		dto.setTitle("第1集");
		dto.setUrl("http://iqiyi.example/play/tv03/1.html");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
		intent.putExtra("PlayDTO", dto);
		player = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		PlayActivity activity = player.get();
		TestSupport.waitFor("the site page's parse", () -> bridge(activity) != null);
		return activity;
	}

	/** The bridge the page's parser script talks to (window.qise). */
	private static JsBridge bridge(PlayActivity activity) {
		return ReflectionHelpers.getField(activity, "playerListener");
	}

	private static String playing(PlayActivity activity) {
		VideoView video = (VideoView) activity.findViewById(R.id.video_view);
		Object uri = video == null ? null : ReflectionHelpers.getField(video, "mUri");
		return uri == null ? null : uri.toString();
	}

	private static AlertDialog shownDialog() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	@Test
	public void parsedStreamsPlayInTheNativePlayerAtTheChosenQuality() {
		PlayActivity activity = openFirstEpisode();
		bridge(activity).successCallback(String.format(STREAMS, 1));
		TestSupport.waitFor("the mp4 stream", () -> "http://cdn.example/tv03/1.mp4".equals(playing(activity)));
		VideoView video = (VideoView) activity.findViewById(R.id.video_view);
		Map<String, String> headers = ReflectionHelpers.getField(video, "mHeaders");
		assertEquals("TestAgent/1.0", headers.get("User-Agent"));

		Spinner quality = (Spinner) activity.findViewById(R.id.spinner_picture);
		assertEquals(2, quality.getCount());
		assertEquals("uhd", quality.getItemAtPosition(1));
		quality.setSelection(1);
		TestSupport.advance(100);
		TestSupport.waitFor("the uhd stream", () -> "http://cdn.example/tv03/1-uhd.m3u8".equals(playing(activity)));

		// the stream fails in the player: the failure is uploaded for this episode
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		TestSupport.waitFor("the upload", () -> server.state().playErrors.size() == 1);
		assertEquals("playError", server.state().playErrors.get(0).getString("type"));
		assertEquals("tv03-1-iqiyi", server.state().playErrors.get(0).getString("playUUID"));
	}

	@Test
	public void aParseErrorIsUploadedOnceAndRetryParsesAgain() {
		PlayActivity activity = openFirstEpisode();
		JsBridge first = bridge(activity);
		first.errorCallback("{\"message\":\"解析失败\"}");
		first.errorCallback("{\"message\":\"解析失败\"}");
		TestSupport.waitFor("the retry dialog", () -> shownDialog() != null);
		TestSupport.waitFor("the upload", () -> server.state().playErrors.size() == 1);
		assertEquals("tv03-1-iqiyi", server.state().playErrors.get(0).getString("playUUID"));

		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor("the second parse", () -> bridge(activity) != first);
		bridge(activity).successCallback(String.format(STREAMS, 1));
		TestSupport.waitFor("the stream", () -> "http://cdn.example/tv03/1.mp4".equals(playing(activity)));
		assertEquals(1, Collections.frequency(server.services(), "SAVE_PLAY_ERROR"));
	}

	@Test
	public void aParseThatNeverAnswersEndsAfter15s() throws Exception {
		PlayActivity activity = openFirstEpisode();
		Thread.sleep(14000);
		TestSupport.advance(10);
		assertTrue(shownDialog() == null);
		TestSupport.waitFor("the timeout dialog", () -> shownDialog() != null);
		assertFalse(server.services().contains("SAVE_PLAY_ERROR"));
		assertTrue(activity.findViewById(R.id.websiteButton).isEnabled());
	}

	@Test
	public void startingAnEpisodeRecordsItInThePlayHistory() {
		openFirstEpisode();
		TestSupport.waitFor("the history entry", () -> server.state().history(9).containsKey("tv03"));
		JSONObject entry = server.state().history(9).get("tv03");
		assertEquals(1, entry.getIntValue("sort"));
		assertEquals("tv03-1-iqiyi", entry.getString("playUUID"));
	}

	@Test
	public void theEndOfAnEpisodePlaysTheNext() {
		PlayActivity activity = openFirstEpisode();
		TestSupport.waitFor("the episode list", () -> EpisodeManager.getInstance().findEpisode(1, "tv03-1-iqiyi") != null);
		bridge(activity).successCallback(String.format(STREAMS, 1));
		TestSupport.waitFor("episode 1", () -> playing(activity) != null);
		JsBridge first = bridge(activity);

		VideoView video = (VideoView) activity.findViewById(R.id.video_view);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		TestSupport.waitFor("episode 2's parse", () -> bridge(activity) != first);
		assertEquals(2, activity.getPlayData().getSort());
		TestSupport.waitFor("episode 2 in the history",
				() -> server.state().history(9).get("tv03").getIntValue("sort") == 2);
		bridge(activity).successCallback(String.format(STREAMS, 2));
		TestSupport.waitFor("episode 2's stream", () -> "http://cdn.example/tv03/2.mp4".equals(playing(activity)));
	}

	@Test
	public void withoutAPlayDtoThePlayerClosesWithoutCrashing() {
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)).create().get();
		assertTrue(activity.isFinishing());
	}
}
