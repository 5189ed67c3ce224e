/*
 * main runs Run through JUnitCore, because the Robolectric environment exists only under its
 * runner; it prints any failure traces and ends the JVM with a matching status. Run.start uses
 * launch() to go from LoadingActivity to a MainActivity whose lists have filled, switches to page
 * 2 and prints the texts shown. It then saves a drawing, launches a second time, and prints both
 * user ids with the server's user count. texts() lays the decor view out at 480x800 before every
 * read, so the visibility checks in collect() and the drawing both work on a laid-out screen.
 */
package com.se7.android.start;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.TestSupport;
import com.se7.android.login.LoginManager;
import com.se7.android.ui.activity.LoadingActivity;
import com.se7.android.ui.activity.MainActivity;

import stubserver.ApiServer;
import stubserver.PushServer;

/**
 * The start: does the host's part and no more. It starts the replacement servers on loopback (their
 * addresses reach the app through the se7.api.url / se7.push.* settings), runs the app under
 * Robolectric from the launcher LoadingActivity until MainActivity shows, prints the texts the screen
 * shows, saves a PNG of it, then starts the app a second time on the stored temporary user.
 */
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		if (!result.wasSuccessful()) {
			System.out.println("the app did not start");
		}
		// the host's main-thread executor never ends: the run is over, so the JVM ends here
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {

		@Test
		public void start() throws Exception {
			ApiServer api = ApiServer.start();
			PushServer push = PushServer.start();
			try {
				MainActivity main = launch();
				// the user turns to 发现 (without the slide, which the host's frames would draw)
				((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
				// Runs posted work falling due within 500 ms of looper time, then waits in real
				// time for the page's lists. More than six visible texts is taken as the page
				// being filled.
				TestSupport.advance(500);
				TestSupport.waitFor("the categories on 发现", () -> texts(main).size() > 6);
				System.out.println("== The main screen shows:");
				for (String text : texts(main)) {
					System.out.println("  " + text);
				}
				System.out.println("== Picture of the screen: " + draw(main, "main.png"));
				// The first start's user id is kept to compare with the second start's.
				int user = LoginManager.getInstance(main).getUserInfo().getId();
				// The second launch goes through LoadingActivity again. The printed ids and the
				// server's user count show whether the stored temporary user was reused or a new
				// one was made.
				launch();
				System.out.println("== Second start: user " + LoginManager.getInstance(main).getUserInfo().getId()
						+ " (first start: user " + user + "), users created on the server: "
						+ api.state().users.size());
			} finally {
				// The finally block stops both servers even when the start fails.
				api.stop();
				push.stop();
			}
		}

		private static MainActivity launch() {
			// setup runs the activity up to resumed. LoadingActivity then starts MainActivity,
			// which Robolectric only records, so the wait polls for that recorded intent.
			Robolectric.buildActivity(LoadingActivity.class).setup();
			TestSupport.waitFor("MainActivity",
					() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// MainActivity is built from the recorded intent, so it receives whatever extras
			// LoadingActivity put on it.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			// More than three visible texts is taken as the main screen's lists having arrived.
			TestSupport.waitFor("the main screen's lists", () -> texts(main).size() > 3);
			return main;
		}

		/** Lays the screen out at 480 x 800 as the device would, then reads the texts it shows. */
		private static List<String> texts(Activity activity) {
			View decor = activity.getWindow().getDecorView();
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);
			List<String> out = new ArrayList<String>();
			collect(activity.getWindow().getDecorView(), out);
			return out;
		}

		private static void collect(View view, List<String> out) {
			// Skips views that are not shown or have no visible area on screen, together with all
			// their children. The visible-rect test relies on the layout texts() has just done.
			if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				out.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					collect(((ViewGroup) view).getChildAt(i), out);
				}
			}
		}


		private static String draw(Activity activity, String name) throws Exception {
			// Lays the screen out first, so the drawing has the same sizes the texts were read at.
			texts(activity);
			View decor = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and missing parent directories are
			// created.
			File file = new File("target/start/" + name).getAbsoluteFile();
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getPath();
		}
	}
}
