/*
 * Checks the small rules under lists and pages, each test standing alone with no server. The rules
 * are compareTo on the three domain types, the day and time labels from TimeUtil and AppHelper,
 * AppHelper.runCMD output, LineBreakLayout's measured height against its own layout,
 * OutlineTextView measurement under size limits, and BitmapHelper.compress. The view tests build
 * their views directly on the Robolectric application and call measure and layout by hand, with no
 * activity.
 */
package com.se7.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.se7.android.data.domain.PlayHistory;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.util.AppHelper;
import com.se7.android.util.BitmapHelper;
import com.se7.android.util.TimeUtil;
import com.se7.android.widget.LineBreakLayout;
import com.se7.android.widget.OutlineTextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules under the lists and pages: ordering by update time, day labels, commands, row wrapping, outlined text, image scaling. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void entriesOfTheSameUpdateTimeCompareEqualAndNewerSortFirst() {
		// Equal update times give 0, and the larger update_at sorts first. With h2 at 6 and h1 at
		// 5, h2.compareTo(h1) is negative, so the order is descending by time.
		PlayHistory h1 = new PlayHistory(), h2 = new PlayHistory();
		h1.setUpdate_at(5L);
		h2.setUpdate_at(5L);
		assertEquals(0, h1.compareTo(h2));
		h2.setUpdate_at(6L);
		assertTrue(h2.compareTo(h1) < 0 && h1.compareTo(h2) > 0);

		WatchResourceInfo w1 = new WatchResourceInfo(), w2 = new WatchResourceInfo();
		w1.setUpdate_at(5L);
		w2.setUpdate_at(5L);
		assertEquals(0, w1.compareTo(w2));

		ResourceInfo r1 = new ResourceInfo(), r2 = new ResourceInfo();
		// Two fresh ResourceInfo objects with nothing set still compare as equal.
		assertEquals(0, r1.compareTo(r2));
	}

	@Test
	public void dayLabelsCountWholeDaysAcrossMonths() {
		Calendar c = Calendar.getInstance();
		// Both instants sit at noon, so a one-hour daylight-saving shift cannot move either across
		// midnight. Rounding the span turns such a shift (e.g. 30 days minus one hour) back into
		// whole days, here 30, giving "30天前 " with its trailing space.
		c.set(Calendar.HOUR_OF_DAY, 12);
		long noon = c.getTimeInMillis();
		c.add(Calendar.MONTH, -1);
		long days = Math.round((noon - c.getTimeInMillis()) / 86400000.0);
		assertEquals(days + "天前 ", TimeUtil.getDay(c.getTimeInMillis()));
		long monthAgo = c.getTimeInMillis();
		// For a time a month back, getChatTime is the date and the hour-and-minute joined by one
		// space.
		assertEquals(TimeUtil.getDate(monthAgo) + " " + TimeUtil.getHourAndMin(monthAgo), TimeUtil.getChatTime(monthAgo));
		c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		c.set(Calendar.HOUR_OF_DAY, 15);
		c.set(Calendar.MINUTE, 0);
		// getUpdateTime is given seconds, hence the division. Yesterday at 15:00 reads as 昨天
		// followed by the time.
		assertEquals("昨天15:00", AppHelper.getUpdateTime(c.getTimeInMillis() / 1000).toString());
	}

	@Test
	public void aCommandGivesJustWhatItPrinted() {
		// The echoed line comes back exactly as printed, with its trailing newline and nothing
		// added.
		assertEquals("hi\n", AppHelper.runCMD(new String[] { "echo", "hi" }, "/"));
	}

	@Test
	public void theMeasuredHeightHoldsEveryRowThatLayoutMakes() {
		LineBreakLayout layout = new LineBreakLayout(RuntimeEnvironment.getApplication(), null);
		// Two 100x40 children in a width of 230. Whatever rows layout places them on, the measured
		// height must reach the second child's bottom.
		for (int i = 0; i < 2; i++) {
			layout.addView(new View(RuntimeEnvironment.getApplication()) {
				@Override
				protected void onMeasure(int w, int h) {
					setMeasuredDimension(100, 40);
				}
			});
		}
		layout.measure(View.MeasureSpec.makeMeasureSpec(230, View.MeasureSpec.EXACTLY), 0);
		layout.layout(0, 0, 230, layout.getMeasuredHeight());
		assertTrue(layout.getChildAt(1).getBottom() <= layout.getMeasuredHeight());
	}

	@Test
	public void anOutlinedTextMeasuresItsTextWithinTheParentsSize() {
		OutlineTextView view = new OutlineTextView(RuntimeEnvironment.getApplication(), null);
		view.setText("热门推荐");
		// A measure spec of 0 is UNSPECIFIED with size 0 in both directions, and the text must
		// still measure wider than one pixel.
		view.measure(0, 0);
		assertTrue(view.getMeasuredWidth() > 1);
		view.setText("热门推荐 热门推荐 热门推荐 热门推荐 热门推荐 热门推荐");
		// Long text under an exact 60 px width and an at-most 30 px height. The view must take
		// exactly the width and stay within the height limit.
		view.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.AT_MOST));
		assertEquals(60, view.getMeasuredWidth());
		assertTrue(view.getMeasuredHeight() <= 30);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLargeSquareImageIsScaledDown() {
		Bitmap square = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
		// A 1000x1000 square with targets of 480 by 800 comes out 500 wide, half the original,
		// rather than exactly 480.
		assertEquals(500, BitmapHelper.compress(square, 480f, 800f).getWidth());
	}
}
