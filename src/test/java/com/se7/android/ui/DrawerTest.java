/*
 * Exercises the main screen's drawer actions and the about screen under Robolectric. Besides the
 * stub API server, each test runs a local HTTP server that serves one PNG for any path and counts
 * hits. Images are loaded through the application's QSBitmapUtils with a callback that flips a
 * flag, so a test can tell whether a picture was shown and whether its request left the app at
 * all. Connectivity is faked through the ConnectivityManager shadow to switch between mobile and
 * Wi-Fi. Dialogs are reached through Robolectric's latest-dialog shadows, and their buttons or
 * list rows are clicked directly.
 */
package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.SimpleBitmapLoadCallBack;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.TestSupport;

import com.se7.android.ui.activity.AboutActivity;
import com.se7.android.ui.activity.MainActivity;
import com.se7.android.ui.activity.MainSettingsActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import stubserver.ApiServer;

/** The main screen's drawer: switches, clear cache, about/update, share. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	private ApiServer server;
	/**
	 * Image server bound to port 0 on loopback, so the system picks a free port; imageUrl reads
	 * that port back.
	 */
	private HttpServer images;
	/**
	 * Requests that reached the image server. A picture blocked before fetching leaves this
	 * unchanged.
	 */
	private final AtomicInteger imageHits = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		server = ApiServer.start();
		// The app's own icon is the body of every image response.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
		images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/", exchange -> {
			imageHits.incrementAndGet();
			// The exact byte count is sent as the content length before the body is written.
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png);
			}
		});
		images.start();
	}

	@After
	public void tearDown() {
		server.stop();
		// Stops at once, with no grace period for open exchanges.
		images.stop(0);
	}

	/**
	 * Distinct names give distinct URLs, so one image's cache entry cannot satisfy another.
	 */
	private String imageUrl(String name) {
		return "http://127.0.0.1:" + images.getAddress().getPort() + "/" + name + ".png";
	}

	/** MainActivity over the menu tree the splash stores. */
	private MainActivity openMain() {
		// Clears the stub server's version record before the screen opens.
		server.state().version = null;
		TestSupport.loadMenuTree();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes a connected network of the given type the active one, which is what the no-picture
		// rule is tested against.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	/** Loads an image through the app's QSBitmapUtils; the returned flag turns true once it is shown. */
	private boolean[] show(String url) {
		// A one-element array acts as a flag that the anonymous callback can set.
		final boolean[] loaded = new boolean[1];
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// The view is never attached to a window; only the completion callback matters.
		MyApplication.getInstance().getBitmapUtils().display(view, url, new SimpleBitmapLoadCallBack<ImageView>() {
			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				loaded[0] = true;
			}
		});
		return loaded;
	}

	@Test
	public void switchesAreStoredAndNoPictureModeKeepsImagesOffMobile() {
		MainActivity main = openMain();
		CheckBox wifi = (CheckBox) main.findViewById(R.id.wifi_cb);
		CheckBox noPic = (CheckBox) main.findViewById(R.id.mode_cb);
		// The defaults are Wi-Fi warning on and no-picture mode off.
		assertTrue(wifi.isChecked());
		assertFalse(noPic.isChecked());
		// Each click toggles its switch, and the static getters reflect the stored value right
		// away.
		wifi.performClick();
		noPic.performClick();
		assertFalse(MainSettingsActivity.isWifiWarningEnabled());
		assertTrue(MainSettingsActivity.isNoPicModeEnabled());

		// A new MainActivity reads the switches back from storage, showing that they persisted.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.wifi_cb)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.mode_cb)).isChecked());

		network(ConnectivityManager.TYPE_MOBILE);
		// With no-picture mode on and a mobile network, this image must not load.
		boolean[] onMobile = show(imageUrl("mobile"));
		network(ConnectivityManager.TYPE_WIFI);
		boolean[] onWifi = show(imageUrl("wifi"));
		TestSupport.waitFor("image over Wi-Fi", () -> onWifi[0]);
		assertFalse(onMobile[0]);
		// Only the Wi-Fi request reached the server; the mobile one was stopped before any fetch.
		assertEquals(1, imageHits.get());
	}

	@Test
	public void clearCacheAsksThenEmptiesTheImageCache() {
		MainActivity main = openMain();
		network(ConnectivityManager.TYPE_WIFI);
		String url = imageUrl("poster");
		boolean[] loaded = show(url);
		TestSupport.waitFor("image cached", () -> loaded[0]);
		QSBitmapUtils bitmaps = MyApplication.getInstance().getBitmapUtils();
		// The disk cache holds a file for the URL once the image has loaded.
		assertNotNull(bitmaps.getBitmapFileFromDiskCache(url));

		main.findViewById(R.id.delete_cache_lay).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("清理本地所有缓存的数据？", shadowOf(confirm).getMessage().toString());
		// Confirming starts the clearing behind a loading dialog, which closes when the clearing
		// ends.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		TestSupport.waitFor("cache cleared", () -> !loading.isShowing());
		// After clearing, the URL no longer has a disk cache file.
		assertNull(bitmaps.getBitmapFileFromDiskCache(url));
	}

	@Test
	public void updateCheckOffersTheServersNewerVersionElseSaysUpToDate() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The installed version is shown as V1.0.
		assertEquals("V1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
		about.findViewById(R.id.app_update).performClick();
		TestSupport.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The server's version record is newer than the app's, so the check offers 1.1.
		assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());

		// Lowering versionCode to 1 makes the server's version no newer than the app's, so the
		// second check shows the up-to-date toast instead.
		server.state().version.put("versionCode", 1);
		about.findViewById(R.id.app_update).performClick();
		TestSupport.waitFor("up-to-date toast", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Even with null as its first argument, the call starts a browser intent on the
		// application, with the given URL as its data.
		AppHelper.gotoExtBrowser(null, "https://www.videoapp.example/se7.apk");
		assertEquals("https://www.videoapp.example/se7.apk",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareChoicesHandTheAppLinkToQqAndWeChatTimeline() {
		MainActivity main = openMain();
		// Both share recorders are emptied so that index 0 holds the share this test makes.
		Tencent.SHARED.clear();
		WXAPIFactory.SENT.clear();

		choose(main, 1);
		// Row 1 shares through Tencent with the app link as its target URL.
		assertEquals("http://www.videoapp.example", Tencent.SHARED.get(0).getString("targetUrl"));

		choose(main, 2);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
		// Row 2 sends a WeChat request with scene 1 and a web page object that holds the same
		// link.
		assertEquals(1, req.scene);
		assertEquals("http://www.videoapp.example", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	private void choose(MainActivity main, int position) {
		// The share sheet is opened anew for each choice.
		main.findViewById(R.id.share_main_lay).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.as_list);
		// The sheet must list five choices.
		assertEquals(5, list.getAdapter().getCount());
		// Builds the row view straight from the adapter, since the dialog's list has not been laid
		// out.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		// Choosing a row must dismiss the sheet.
		assertFalse(dialog.isShowing());
	}
}
