/*
 * Builds the main screen: a row of three radio tab buttons above a three-page ViewPager, with a
 * cursor image sized to one third of the screen width. Tab checks and page swipes go to
 * MainTabCheckedListener and MainPageChangeListener, which both receive this activity.
 * selectedIndex names the tab that is clicked again whenever the window gains focus. onNewIntent
 * resets selectedIndex to the first tab. The back key exits only on a second press while
 * exitPending is still set.
 */
package com.se7.android.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.login.OnLoginedListener;
import com.se7.android.ui.adapter.FragmentListAdapter;
import com.se7.android.ui.fragment.HomeFragment;
import com.se7.android.ui.fragment.PlayHistoryFragment;
import com.se7.android.ui.fragment.WatchHistoryFragment;
import com.se7.android.ui.widget.SyncHorizontalScrollView;
import com.se7.android.util.AppHelper;
import com.se7.android.util.UpdateManager;
import com.se7.android.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @description 程序主界面,采用三个按钮+滑动+viewpager的技术来解决多个fragement的切换问题
 */
public class MainActivity extends MainSettingsActivity {

	SyncHorizontalScrollView tabScrollView;
	ImageView cursorImage;
	private ImageView cursorImageSecond, cursorImageThird;
	ViewPager viewPager;
	/**
	 * One third of the screen width in pixels, shared by the cursor image and every tab button;
	 * for example, a 1080 px screen gives 360.
	 */
	private int tabWidth;
	private RelativeLayout topLayout;
	private LayoutInflater inflater;
	private RadioGroup tabGroup;
	private FragmentListAdapter pagerAdapter;
    /**
     * Button i gets id i and title i, and the fragment list in onCreate adds its three pages in
     * the same positional order.
     */
    public static String[] tabTitles = new String[] {"关注", "历史", "发现"};

	public final RadioGroup getTabGroup() {

		return this.tabGroup;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// drawerToggle comes from MainSettingsActivity and must see configuration changes to keep
		// its drawer indicator in step.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.topLayout = (RelativeLayout) this
				.findViewById(R.id.custom_actionBar);
		this.tabScrollView = (SyncHorizontalScrollView) this
				.findViewById(R.id.tabScrollView);
		this.tabGroup = (RadioGroup) this.findViewById(R.id.tabGruop);
		this.cursorImage = (ImageView) this.findViewById(R.id.cursorImage);
		this.cursorImageSecond = (ImageView) this
				.findViewById(R.id.cursorImageSecond);
		this.cursorImageThird = (ImageView) this
				.findViewById(R.id.cursorImageThird);
		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);

		// 初始化设置面板
		this.initViews();

		// 设置tab图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 设置标尺宽度
		this.tabWidth = dm.widthPixels / 3;
		ViewGroup.LayoutParams lp = this.cursorImage.getLayoutParams();
		lp.width = this.tabWidth;
		this.cursorImage.setLayoutParams(lp);

		this.tabScrollView.bindViews(this.topLayout, this.cursorImageSecond,
				this.cursorImageThird, this);
		// The inflater and tabWidth must both be set before addTabButtons runs, because it uses
		// both.
		this.inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// 动态添加按钮
		this.addTabButtons();

		List<Fragment> fragments = new ArrayList<Fragment>();
		// 把需要显示的fragment添加到list中
		fragments.add(new WatchHistoryFragment());
		fragments.add(new PlayHistoryFragment());
		fragments.add(new HomeFragment());

		// 创建fragment适配器
		this.pagerAdapter = new FragmentListAdapter(
				this.getSupportFragmentManager(), fragments);
		this.viewPager.setAdapter(this.pagerAdapter);
		// A limit of 2 with three pages keeps every page attached, so switching tabs does not
		// recreate a fragment.
		this.viewPager.setOffscreenPageLimit(2);
		this.viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		this.tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(
				this));
		UpdateManager.getInstance().checkAppUpdate(this, false);
	}

	/**
	 * @description 动态添加tab类目按钮
	 */
	private void addTabButtons() {
		// Clearing first means a repeated call replaces the buttons instead of appending three
		// more.
		this.tabGroup.removeAllViews();
		for (int i = 0; i < tabTitles.length; i++) {
			RadioButton tabButton = (RadioButton) this.inflater.inflate(
					R.layout.main_nav_button, null);
			// Using the loop index as the view id makes a checked id equal to the tab position,
			// and lets getChildAt(selectedIndex) find the same button.
			tabButton.setId(i);
			tabButton.setText(tabTitles[i]);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(tabWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
			tabButton.setLayoutParams(lp);
			this.tabGroup.addView(tabButton);
		}
	}

	int cursorLeft = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// A second back press while the flag is still set exits the app via AppHelper.
			if (exitPending) {
				exitPending = false;
				AppHelper.appExit(this);
			} else {
				ToastHelper.showToast(this.getResources().getString(
						R.string.quit), Toast.LENGTH_SHORT);
				exitPending = true;
				Timer timer = new Timer();
				// MainActivityTimerTask is run once, 2000 ms later, with this activity.
				timer.schedule(new MainActivityTimerTask(this), 2000);
				// Consuming the first press keeps the activity open while the quit toast shows.
				return true;
			}
			break;
		}

		// Any other key, and the exit branch after its break, clears the flag and falls through to
		// the default handling.
		exitPending = false;
		return super.onKeyDown(keyCode, event);
	}

	int selectedIndex = 0;
	boolean exitPending = false;

	@Override
	protected void onNewIntent(Intent intent) {
		// performClick checks the first button, which notifies the tab listener.
		selectedIndex = 0;
		((RadioButton) this.tabGroup.getChildAt(selectedIndex)).performClick();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			((RadioButton) this.tabGroup.getChildAt(selectedIndex))
					.performClick();
		}
	}
}
