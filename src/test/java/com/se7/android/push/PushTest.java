/*
 * Drives the push path end to end against loopback ApiServer and PushServer, both started and
 * stopped for each test. A temporary user is made first. The receiver is then given a user-present
 * broadcast, and the service it asked to start is built and started by hand from the recorded
 * intent. The test then reads the login line the push server received, sends a message, and
 * inspects the notification that results.
 */
package com.se7.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.se7.android.TestSupport;
import com.se7.android.login.LoginManager;
import com.se7.android.push.receiver.RemotePushReceiver;
import com.se7.android.push.service.RemotePushService;
import com.se7.android.ui.activity.MainActivity;

import stubserver.ApiServer;
import stubserver.PushServer;

/** The push link: RemotePushReceiver starts the service, which logs in to the push server and shows its messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private ApiServer api;
	private PushServer push;

	@Before
	public void setUp() {
		api = ApiServer.start();
		push = PushServer.start();
	}

	@After
	public void tearDown() {
		push.stop();
		api.stop();
	}

	/**
	 * Scans every line the push server has received so far and returns the first JSON object whose
	 * event is login, or null. Lines not starting with a brace are skipped, so parseObject only
	 * sees object-like text.
	 */
	private JSONObject loginLine() {
		for (String line : push.lines()) {
			if (line.trim().startsWith("{") && "login".equals(JSON.parseObject(line).getString("event"))) {
				return JSON.parseObject(line);
			}
		}
		return null;
	}

	@Test
	public void serviceLogsInWithTheUserAndAMessageBecomesANotificationOpeningMain() {
		Application app = RuntimeEnvironment.getApplication();
		// Drops any LoginManager left by an earlier test, so tempLogin runs on a fresh one.
		LoginManager.destory();
		LoginManager.getInstance(app).tempLogin();
		TestSupport.waitFor("a user", () -> LoginManager.getInstance(app).isLogined());
		int uid = LoginManager.getInstance(app).getUserInfo().getId();

		new RemotePushReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
		// The receiver only requested the start, which Robolectric records without running, so the
		// service is built from that same intent.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(RemotePushService.class.getName(), start.getComponent().getClassName());
		// Flags 0 and start id 1.
		Robolectric.buildService(RemotePushService.class, start).create().startCommand(0, 1);

		TestSupport.waitFor("the login line", () -> loginLine() != null);
		// The service logs in with the current user's id under data.uuid.
		assertEquals(uid, loginLine().getJSONObject("data").getIntValue("uuid"));

		// extend is itself a JSON string carrying the groupKey. It ends up as the GROUP_KEY extra
		// on the intent the notification opens.
		push.send("{\"event\":\"onlinePush\",\"title\":\"青石巷更新了\",\"description\":\"第8集已上线\",\"logo\":\"\","
				+ "\"extend\":\"{\\\"groupKey\\\":\\\"tv01\\\"}\"}");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification is expected from the one message.
		TestSupport.waitFor("a notification", () -> shadowOf(nm).size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("青石巷更新了", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("第8集已上线", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification's channel must have been created.
		assertNotNull(nm.getNotificationChannel(n.getChannelId()));
		// The pending intent's saved intent opens MainActivity with the message's group key.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("tv01", tap.getStringExtra("GROUP_KEY"));
	}
}
