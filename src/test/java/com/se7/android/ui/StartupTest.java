package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.TestSupport;
import com.se7.android.domain.UIDataStructure;
import com.se7.android.login.LoginManager;
import com.se7.android.ui.activity.LoadingActivity;
import com.se7.android.ui.activity.MainActivity;

import stubserver.ApiServer;

/** The start: LoadingActivity loads the menu tree, server time and a temporary user, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private ApiServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void splashOpensMainWithTheServersCategories() {
		// a new install: no temporary user left on the storage by an earlier run
		new File(Environment.getExternalStorageDirectory(), "7se/temp").delete();
		LoginManager.destory();
		server = ApiServer.start();
		JSONObject extra = new JSONObject();
		extra.put("category", "documentary");
		extra.put("show", "纪录片新栏目");
		server.state().menuTree.add(extra);
		// the server's clock runs a day ahead of the device
		server.state().clock = System.currentTimeMillis() + 86400000L;

		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		TestSupport.waitFor("MainActivity started", () -> shadowOf(loading).peekNextStartedActivity() != null);
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, server.state().users.size());
		long offset = MyApplication.getInstance().getPlayTime();
		assertTrue("server clock offset " + offset, Math.abs(offset - 86400000L) < 60000L);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		RadioGroup tabs = main.getTabGroup();
		List<String> tabTexts = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabTexts.add(((RadioButton) tabs.getChildAt(i)).getText().toString());
		}
		assertEquals("[关注, 历史, 发现]", tabTexts.toString());

		((RadioButton) tabs.getChildAt(2)).performClick();
		TestSupport.waitFor("发现 page", () -> main.findViewById(R.id.categoryListView) != null);
		ListAdapter adapter = ((ListView) main.findViewById(R.id.categoryListView)).getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			shown.add(((UIDataStructure) adapter.getItem(i)).getShow());
		}
		List<String> expected = new ArrayList<String>();
		for (Object o : server.state().menuTree) {
			JSONObject c = (JSONObject) o;
			if (!"recommend".equals(c.getString("category"))) {
				expected.add(c.getString("show"));
			}
		}
		assertEquals(expected, shown);
	}

	@Test
	public void serverDownKeepsTheSplashAndSaysSo() {
		server = ApiServer.start();
		server.stop();
		server = null;

		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		TestSupport.waitFor("failure toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("无法连接服务器", ShadowToast.getTextOfLatestToast());
		TestSupport.advance(3000);
		assertNull(shadowOf(loading).getNextStartedActivity());
	}
}
