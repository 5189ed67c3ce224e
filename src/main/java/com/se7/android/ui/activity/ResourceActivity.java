/*
 * Lists resources for one category, chosen from an action-bar dropdown built from the structures'
 * show names. setupCategory rebuilds the filter menu, default filter values, result adapter and
 * paging state for currentIndex. loadResources requests page pageIndex of 21 items with the
 * current filterValues, and ResourceLoadMoreListener drives paging. Watch and update events only
 * redraw the result adapter; both listeners are registered in onCreate and removed in onDestroy.
 * The filter panel opens from the menu and closes on its own click or the back key.
 */
package com.se7.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.ResourceUpdateListener;
import com.se7.android.common.WatchResourceListener;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.domain.UIDataMenu;
import com.se7.android.domain.UIDataStructure;
import com.se7.android.ui.adapter.BaseResourceAdapter;
import com.se7.android.ui.adapter.MenuGridAdapter;
import com.se7.android.ui.adapter.ResourceGridAdapter;
import com.se7.android.ui.adapter.ResourceStatusGridAdapter;
import com.se7.android.ui.widget.xlistview.XListView;
import com.se7.android.util.PhoneInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceActivity extends MainSettingsActivity implements
		WatchResourceListener, ResourceUpdateListener {
	List<UIDataStructure> structures;
	private String category;
	// 结果GridView适配器
	BaseResourceAdapter resultAdapter;
	private List<UIDataMenu> menus = new ArrayList<UIDataMenu>();
	XListView listView;
	/**
	 * Holds the loaded result groups and starts empty again on each category switch.
	 */
	List<ResourceInfo[]> resourceGroups;
	private List<String> showNames;
	int currentIndex;
	RelativeLayout filterPanel;
	private RelativeLayout filterContainer;
	private ListView menuList;
	private TranslateAnimation slideIn;
	private AlphaAnimation fadeIn;
	private Handler handler = new FilterHandler(this);

	/**
	 * Paging starts at page 1; setupCategory resets both the page and lastPageLoaded.
	 */
	int pageIndex = 1;
	boolean lastPageLoaded = false;

	/**
	 * @description 按当前分类和筛选条件加载一页资源
	 */
	void loadResources() {
		// Each request asks for 21 items in the current category, filtered by filterValues.
		NewApiConnClient.getResourceList(this.context,
				this.structures.get(this.currentIndex).getCategory(),
				this.filterValues, this.pageIndex, 21,
				new ResourceListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The index into structures defaults to 0 when the extra is absent.
		this.currentIndex = this.getIntent().getIntExtra("CURRENT_CATEGORY", 0);
		setContentView(R.layout.activity_resource);
		try {
			this.structures = MyApplication.getInstance().getStructures();
		} catch (Exception e) {
			// A failure here is only printed.
			e.printStackTrace();
		}
		this.showNames = new ArrayList<String>();

		for (UIDataStructure structure : structures)
			this.showNames.add(structure.getShow());
		this.filterPanel = (RelativeLayout) this
				.findViewById(R.id.filter_panel);
		this.filterContainer = (RelativeLayout) this
				.findViewById(R.id.filter_container);
		this.listView = (XListView) this.findViewById(R.id.result_gridview);
		this.menuList = (ListView) this.findViewById(R.id.filter_gridview);
		this.filterContainer.setOnClickListener(this);
		this.filterPanel.setOnClickListener(this);
		// Slides horizontally from the screen width to 0 over 500 ms, alongside a 500 ms fade.
		this.slideIn = new TranslateAnimation(PhoneInfo.getWidth(this.context),
				0, 0, 0);
		this.slideIn.setDuration(500);
		this.fadeIn = new AlphaAnimation(0, 1);
		this.fadeIn.setDuration(500);
		ImageButton resourceRefreshButton = (ImageButton) this
				.findViewById(R.id.resource_refresh);
		// 刷新按钮监听
		resourceRefreshButton.setOnClickListener(new ResourceRefreshClickListener(this));

		// setupCategory needs structures, currentIndex, menuList and listView assigned first.
		this.setupCategory();
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		String[] dropdownValues = this.showNames
				.toArray(new String[this.showNames.size()]);
		ArrayAdapter<String> adapter = 
				new ArrayAdapter<String>(getSupportActionBar().getThemedContext(),R.layout.sherlock_spinner_item, android.R.id.text1, dropdownValues);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ActionBar.OnNavigationListener spinnerNavigationListener = new ResourceNavigationListener(this);
		getSupportActionBar().setListNavigationCallbacks(adapter,
				spinnerNavigationListener);
		// Selecting currentIndex makes the dropdown show the category that setupCategory already
		// built.
		getSupportActionBar().setSelectedNavigationItem(this.currentIndex);
		MyApplication.getInstance().addListener(WatchResourceListener.class,
				this);
		MyApplication.getInstance().addListener(ResourceUpdateListener.class,
				this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu
		getMenuInflater().inflate(R.menu.resource_activity_menu, menu);
		return true;
	}

	Map<String, Object> filterValues = new HashMap<String, Object>();

	/**
	 * @description 设置筛选菜单适配器
	 */
	final void setupCategory() {
		// 清空原有数据
		this.menus.clear();

		this.menus.addAll(this.structures.get(this.currentIndex).getMenus());
		this.category = structures.get(this.currentIndex).getCategory();
		// UI更新filterValues;
		this.filterValues = new HashMap<String, Object>();
		for (UIDataMenu uim : this.structures.get(this.currentIndex).getMenus())
			this.filterValues.put(uim.getValue(), uim.getMenuValueList().get(0));
		// The filter adapter and loadResources receive this same map instance.
		MenuGridAdapter adapter = new MenuGridAdapter(this.menus, this,
				this.handler, this.filterValues);
		this.menuList.setAdapter(adapter);
		// Only "film" uses ResourceGridAdapter; every other category uses ResourceStatusGridAdapter.
		if ("film".equals(category))
			this.resultAdapter = new ResourceGridAdapter(this);
		else
			this.resultAdapter = new ResourceStatusGridAdapter(this);
		// Switching category resets the groups, the page back to 1 and lastPageLoaded.
		this.resourceGroups = new ArrayList<ResourceInfo[]>();
		// Each switch builds a new result adapter, so the list starts empty.
		this.listView.setAdapter(this.resultAdapter);
		this.pageIndex = 1;
		this.lastPageLoaded = false;
		this.listView.setOnLoadMoreListener(new ResourceLoadMoreListener(this));
	}

	@Override
	public void onWatchResource(WatchResourceInfo watchInfo) {
		// Both listener callbacks only redraw the current results.
		this.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResourceUpdated(WatchResourceInfo watchInfo) {
		this.resultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().removeListener(WatchResourceListener.class,
				this);
		MyApplication.getInstance().removeListener(ResourceUpdateListener.class,
				this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the panel id is handled here; every click still reaches the base handler.
		switch (v.getId()) {
		case R.id.filter_panel:
			this.filterPanel.setVisibility(View.GONE);
			break;
		}
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back closes an open filter panel instead of leaving the activity.
			if (this.filterPanel.getVisibility() == View.VISIBLE) {
				this.filterPanel.setVisibility(View.GONE);
				ret = true;
			}
			break;
		}
		}
		return ret ? ret : super.onKeyDown(keyCode, event);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;
		// The drawer toggle gets the item first; the switch runs only if it does not consume it.
		if (!(this.drawerToggle != null && this.drawerToggle.onOptionsItemSelected(item))) {
			switch (item.getItemId()) {
			case R.id.menu_settings:
				Intent searchIntent = new Intent(this.context,
						SearchActivity.class);
				this.startActivity(searchIntent);
				break;
			case R.id.menu_filter:
				// The filter item toggles the panel, animating it only when opening.
				if (this.filterPanel.getVisibility() == View.GONE) {
					this.filterPanel.setVisibility(View.VISIBLE);
					this.filterPanel.startAnimation(this.fadeIn);
					this.filterContainer.startAnimation(this.slideIn);
				} else
					this.filterPanel.setVisibility(View.GONE);
				break;
			case android.R.id.home:
				finish();
				break;
			default:
				b = super.onOptionsItemSelected(item);
				break;
			}
		}
		return b;
	}
}
