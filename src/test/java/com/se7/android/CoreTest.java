/*
 * Exercises the app's core paths against a loopback ApiServer that is started fresh for each test.
 * The paths are following and unfollowing through MyApplication, the outcomes a DataCallBack
 * receives from NewApiConnClient calls, the WatchResourceInfo table operations, the order in which
 * MenuTreeCache falls back, and the blur callback. Work that crosses to HTTP threads is awaited
 * with TestSupport.waitFor, which keeps pumping the main looper. Results are then read from the
 * server's recorded state and requests, from the local table, from listeners and from
 * Robolectric's toast record.
 */
package com.se7.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.cache.DataCacheManager;
import com.se7.android.cache.QueryCacheCallback;
import com.se7.android.cache.MenuTreeCache;
import com.se7.android.common.BlurBitmapCallBack;
import com.se7.android.common.ResourceUpdateListener;
import com.se7.android.common.WatchResourceListener;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.login.LoginManager;
import com.se7.android.util.SPHelper;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** The API client, the local table, the menu-tree cache and the follow job (issues 2, 3, 5). */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/**
	 * A new server is started for each test. menuTreeCacheFallsBackToStoredTextThenFails stops it
	 * mid-test and sets this field to null.
	 */
	private ApiServer server;
	private MyApplication app;

	@Before
	public void setUp() {
		server = ApiServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// A stored user record with an id and nickname is written before every test, so each test
		// starts with the same stored user.
		SPHelper.putStringValue("mUserInfo", "{\"id\":7,\"nickname\":\"core\"}");
		// as on Android 10+: the device id is refused
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
	}

	@After
	public void tearDown() {
		// The field can already be null here, because a test that stops the server itself clears
		// it to avoid a second stop.
		if (server != null) {
			server.stop();
		}
	}

	/** Records what a DataCallBack is handed. */
	static final class Result extends DataCallBack<Object> {
		Object body;
		String code;
		String msg;
		boolean done;

		@Override
		protected void assembly(Object data) {
			body = data;
			done = true;
		}

		@Override
		protected void fail(String code, String msg) {
			this.code = code;
			this.msg = msg;
			done = true;
		}
	}

	/**
	 * Hex MD5 of the UTF-8 bytes, zero-padded to 32 digits because BigInteger drops leading zero
	 * digits. A digest starting with byte 0x0a would otherwise print only 31 characters.
	 */
	private static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	/**
	 * Builds an entity through its own assembly from a map, the way parsed server data would
	 * arrive. Each call returns a new instance, so the lookups below go to the table rather than
	 * reuse state held by one object.
	 */
	private static WatchResourceInfo resource(String groupKey) {
		WatchResourceInfo r = new WatchResourceInfo();
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("groupKey", groupKey);
		m.put("name", "星海归途");
		m.put("update_at", 1400000000);
		m.put("status", "1");
		r.assembly(m);
		return r;
	}

	@Test
	public void followAndUnfollowReachServerLocalTableAndListeners() throws Exception {
		int uid = LoginManager.getInstance(app).getUserInfo().getId();
		final List<WatchResourceInfo> followed = new ArrayList<WatchResourceInfo>();
		final List<WatchResourceInfo> cancelled = new ArrayList<WatchResourceInfo>();
		// The listeners are registered before follow, so the callbacks that run on the main looper
		// are captured. followed::add serves as the ResourceUpdateListener and cancelled::add as
		// the WatchResourceListener.
		app.addListener(ResourceUpdateListener.class, followed::add);
		app.addListener(WatchResourceListener.class, cancelled::add);
		WatchResourceInfo r = resource("film01");

		app.follow(r);
		// The list fills only once the follow reply has been handled on the main looper. That is
		// the earliest point at which the server state, the table row and the toast can be
		// checked.
		TestSupport.waitFor("follow", () -> !followed.isEmpty());
		assertTrue(server.state().follows(uid).containsKey("film01"));
		// A fresh instance finds the row, which shows the follow was written to the local table
		// and not only kept on r.
		assertNotNull(resource("film01").findByGroupKey());
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

		// the request as DataHandler signed it
		ApiServer.Request req = server.last("FOLLOW");
		assertEquals("POST", req.method);
		assertEquals(uid, req.json.getIntValue("uid"));
		assertEquals("film01", req.body().getString("groupKey"));
		// The token is recomputed from the recorded request as the MD5 of data, time and service
		// concatenated in that order.
		assertEquals(md5(req.data + req.time + req.service), req.token);

		app.cancelFollow(r);
		TestSupport.waitFor("unfollow", () -> !cancelled.isEmpty());
		// After the cancel, the server holds no follows for this user, and the local row is gone
		// as well.
		assertTrue(server.state().follows(uid).isEmpty());
		assertNull(resource("film01").findByGroupKey());
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void followRefusedByServerSavesNothing() {
		final List<WatchResourceInfo> followed = new ArrayList<WatchResourceInfo>();
		app.addListener(ResourceUpdateListener.class, followed::add);
		// This is a group key the server refuses. The test expects the failure toast, no listener
		// call and no local row.
		app.follow(resource("nosuchkey"));
		// No listener fires on failure, so the wait is for any toast to appear.
		TestSupport.waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
		assertTrue(followed.isEmpty());
		assertNull(resource("nosuchkey").findByGroupKey());
	}

	@Test
	public void dataCallBackHandsBodyCodeOrFailure() throws Exception {
		final Result ok = new Result();
		// The raw cast lets the Object-typed recorder be passed to syncServerTime.
		NewApiConnClient.syncServerTime(app, (DataCallBack) ok);
		TestSupport.waitFor("SYSTEM_TIME", () -> ok.done);
		assertTrue(((Map) ok.body).get("time") instanceof Number);

		final Result noData = new Result();
		// A search term with no hits is reported through fail with code 106, and assembly is never
		// called.
		NewApiConnClient.search(app, "没有这个词", noData);
		TestSupport.waitFor("SEARCH", () -> noData.done);
		assertEquals("106", noData.code);
		assertNull(noData.body);

		// A second server on a system-chosen loopback port (port 0) answers with HTML and status
		// 200. The transport therefore succeeds, but the body is not the expected reply.
		HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		bad.createContext("/service/do", ex -> {
			byte[] out = "<html>502</html>".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		bad.start();
		try {
			// The client's endpoint is taken from this system property, so here it points at the
			// server that returns the HTML page.
			System.setProperty("se7.api.url", "http://127.0.0.1:" + bad.getAddress().getPort() + "/service/do");
			final Result malformed = new Result();
			NewApiConnClient.syncServerTime(app, (DataCallBack) malformed);
			TestSupport.waitFor("malformed", () -> malformed.done);
			// An unparseable reply reaches fail with code 101.
			assertEquals("101", malformed.code);
			assertNull(malformed.body);
		} finally {
			bad.stop(0);
		}
	}

	@Test
	public void entitySavedFoundByWhereClauseAndDeleted() {
		resource("tv01").save();
		resource("tv02").save();
		WatchResourceInfo probe = resource("tv01");
		// Two rows are saved, but the where clause matches only tv01's.
		assertEquals(1, probe.count(WhereBuilder.b("groupKey", "=", "tv01")));

		// a row read back has no context of its own
		WatchResourceInfo row = probe.findByGroupKey();
		assertEquals("星海归途", row.getName());
		// Deleting by group key removes only that key's row, so tv02's row survives.
		row.deleteByGroupKey();
		assertNull(resource("tv01").findByGroupKey());
		assertNotNull(resource("tv02").findByGroupKey());
	}

	/** Records what MenuTreeCache hands LoadingCallback. */
	static final class CacheResult implements QueryCacheCallback {
		Object text;
		boolean failed;

		@Override
		public void onFailed() {
			failed = true;
		}

		@Override
		public void onLoaded(Object data) {
			text = data;
		}
	}

	@Test
	public void menuTreeCacheFallsBackToStoredTextThenFails() {
		MenuTreeCache cache = new MenuTreeCache(app);
		final CacheResult fresh = new CacheResult();
		cache.fetch(fresh);
		TestSupport.waitFor("menu tree", () -> fresh.text != null);
		app.parseStructures((String) fresh.text);
		// The parsed structures number exactly one fewer than the entries in the server's menu
		// tree.
		assertEquals(server.state().menuTree.size() - 1, app.structures.size());
		// A successful fetch also stores the text, and read returns that same stored text.
		assertEquals(fresh.text, cache.read());

		// With the server gone, the same fetch must fall back to the stored text. The field is
		// nulled so tearDown does not stop the server twice.
		server.stop();
		server = null;
		final CacheResult offline = new CacheResult();
		cache.fetch(offline);
		TestSupport.waitFor("stored text", () -> offline.text != null || offline.failed);
		assertEquals(fresh.text, offline.text);

		// Clearing every cache removes the stored text. With no server and no copy, the fetch must
		// end in onFailed.
		DataCacheManager.getInstance(app).clearAll();
		final CacheResult empty = new CacheResult();
		cache.fetch(empty);
		TestSupport.waitFor("failure", () -> empty.failed || empty.text != null);
		assertTrue(empty.failed);
	}

	@Test
	public void blurSpreadsAPointOfLight() {
		// A 9x9 black bitmap with one white pixel at the centre (4,4). After blurring, the
		// centre's red must fall below 255 and the diagonal neighbour (5,5) must gain some red.
		Bitmap b = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLACK);
		b.setPixel(4, 4, Color.WHITE);
		ImageView view = new ImageView(app);
		// onLoadCompleted puts the blurred result on the view as a BitmapDrawable, which is read
		// back below. The last two arguments are passed as null here.
		new BlurBitmapCallBack().onLoadCompleted(view, "u", b, null, null);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertTrue(Color.red(shown.getPixel(4, 4)) < 255);
		assertTrue(Color.red(shown.getPixel(5, 5)) > 0);
	}
}
