/*
 * Two-tab screen: a radio group of tab buttons above a ViewPager holding two HotResourceFragment
 * pages, built with 7 and 30. onCreate splits the screen width between the tabs, sizes the first
 * indicator to one tab, binds the scroll view to the container and the other indicators, and
 * connects pager and radio group through HotPageChangeListener and TabCheckedChangeListener.
 * currentTab holds the index that onNewIntent and onWindowFocusChanged click again.
 */
package com.se7.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.se7.android.R;
import com.se7.android.ui.adapter.FragmentListAdapter;
import com.se7.android.ui.fragment.HotResourceFragment;
import com.se7.android.ui.widget.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class HotResourceActivity extends MainSettingsActivity {
	/**
	 * One radio button is made per title, and its id is the title's index. Titles must stay in the
	 * same order as the fragments added in onCreate.
	 */
	public static String[] tabTitles = { "7天热门", "30天热门" };

	private RelativeLayout scrollContainer;
	SyncHorizontalScrollView tabScrollView;
	private RadioGroup tabRadioGroup;
	ImageView tabIndicatorFirst;
	private ImageView tabIndicatorSecond;
	private ImageView tabIndicatorThird;
	ViewPager viewPager;
	private int tabWidth;
	private LayoutInflater layoutInflater;
	private FragmentListAdapter pagerAdapter;
	int indicatorLeft = 0;

	/**
	 * Index of the tab button clicked again on a new intent and when the window gains focus. 0 is
	 * the first tab.
	 */
	int currentTab = 0;

	/**
	 * Removes the existing buttons first, then adds one per title. It needs tabWidth and
	 * layoutInflater set, which is why onCreate calls it only after both are assigned.
	 */
	private void addTabButtons() {
		this.tabRadioGroup.removeAllViews();
		for (int i = 0; i < tabTitles.length; i++) {
			RadioButton rb = (RadioButton) this.layoutInflater.inflate(
					R.layout.view_home_tab_button, null);
			// Ids equal the title index, so the button with id 0 is the first tab and
			// getChildAt(currentTab) finds the matching button.
			rb.setId(i);
			rb.setText(tabTitles[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(this.tabWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			this.tabRadioGroup.addView(rb);
		}
	}

	public final RadioGroup getTabGroup() {
		return this.tabRadioGroup;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot);
		this.scrollContainer = (RelativeLayout) this
				.findViewById(R.id.scroll_container);
		this.tabScrollView = (SyncHorizontalScrollView) this
				.findViewById(R.id.tab_scroll_view);
		this.tabRadioGroup = (RadioGroup) this.findViewById(R.id.tab_group);
		this.tabIndicatorFirst = (ImageView) this
				.findViewById(R.id.tab_indicator_first);
		this.tabIndicatorSecond = (ImageView) this
				.findViewById(R.id.tab_indicator_second);
		this.tabIndicatorThird = (ImageView) this
				.findViewById(R.id.tab_indicator_third);
		this.viewPager = (ViewPager) this.findViewById(R.id.scroll_pages);
		this.getSupportActionBar().setTitle(R.string.hot_menu_name);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each tab gets half the screen width: 1080 px gives 540 px per tab, matching the two
		// titles.
		this.tabWidth = metrics.widthPixels / 2;

		ViewGroup.LayoutParams pa = this.tabIndicatorFirst.getLayoutParams();
		pa.width = this.tabWidth;
		this.tabIndicatorFirst.setLayoutParams(pa);

		this.tabScrollView.bindViews(this.scrollContainer,
				this.tabIndicatorSecond, this.tabIndicatorThird, this);
		this.layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.addTabButtons();

		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(HotResourceFragment.newInstance(7, this));
		fragments.add(HotResourceFragment.newInstance(30, this));
		this.pagerAdapter = new FragmentListAdapter(
				this.getSupportFragmentManager(), fragments);

		this.viewPager.setAdapter(this.pagerAdapter);
		// With only two pages, a limit of 1 keeps the page that is not shown alive while the other
		// is on screen.
		this.viewPager.setOffscreenPageLimit(1);
		this.viewPager.setOnPageChangeListener(new HotPageChangeListener(this));

		// 热门按钮的监听
		this.tabRadioGroup
				.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent always returns to the first tab; performClick triggers the button's normal
		// click handling.
		this.currentTab = 0;
		((RadioButton) this.tabRadioGroup.getChildAt(this.currentTab))
				.performClick();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Each time the window gains focus, the button at currentTab is clicked again.
		if (hasFocus) {
			((RadioButton) this.tabRadioGroup.getChildAt(this.currentTab))
					.performClick();
		}
	}
}
