/*
 * Base activity for screens with the settings drawer. onCreate styles the action bar and registers
 * for login events, and initViews must run after the layout is set, since it looks up the drawer,
 * the two preference check boxes and the settings rows by id. onClick dispatches row clicks by
 * view id to other screens, feedback, the clear-cache dialog or the share dialog. The wifi-warning
 * and no-picture flags live in SPHelper under the same keys the static getters read. onLogined
 * refreshes the drawer header, and onDestroy unregisters the listener.
 */
package com.se7.android.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.se7.android.BaseActivity;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.login.LoginManager;
import com.se7.android.login.OnLoginedListener;
import com.se7.android.login.UserInfo;
import com.se7.android.share.ShareHelper;
import com.se7.android.ui.adapter.StringListAdapter;
import com.se7.android.ui.widget.ActionDialog;
import com.se7.android.util.AppHelper;
import com.se7.android.util.SPHelper;
import com.umeng.fb.FeedbackAgent;

import java.io.Serializable;
import java.util.Arrays;

public abstract class MainSettingsActivity extends BaseActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnLoginedListener {

	/**
	 * Set to this at the end of onCreate; used for the login manager, the search intent and the
	 * share list adapter.
	 */
	public Context context;
	private ImageView headImage;
	private View loginPromptView;
	private TextView userNameText;
	/**
	 * Set in onCreate; refreshUserHeader changes its icon, so onCreate must run before initViews.
	 */
	public ActionBar actionBar;
	public DrawerLayout drawerLayout;
	/**
	 * Null until initViews runs, which is why onOptionsItemSelected checks it before use.
	 */
	public ActionBarDrawerToggle drawerToggle;
	private CheckBox wifiCheckBox;
	private CheckBox picCheckBox;
	/**
	 * Created in initViews and used by ShareItemClickListener for each share target.
	 */
	ShareHelper shareHelper;
	/**
	 * Share target labels; their order fixes the positions that ShareItemClickListener handles.
	 */
	private final String[] shareNames = { "新浪微博", "QQ", "微信朋友圈", "微信好友", "其他" };

	/**
	 * Returns true when the key was never stored; onClick writes this key from wifi_cb.
	 */
	public static boolean isWifiWarningEnabled() {
		return SPHelper.getBooleanValue("KEY_WARGING_WIFI", true);
	}

	/**
	 * Reads the key that onClick writes from mode_cb.
	 */
	public static boolean isNoPicModeEnabled() {
		return SPHelper.getBooleanValue("KEY_NOT_PIC");
	}

	/**
	 * Looks the header views up on each call, then shows either the user's head image, name and
	 * user_icon, or the logged-out prompt, click_login text and off_line icon.
	 */
	private void refreshUserHeader() {
		loginPromptView = findViewById(R.id.push_imge);
		userNameText = (TextView) findViewById(R.id.user_name_off);
		UserInfo uInfo = LoginManager.getInstance(context).getUserInfo();

		// Logged in means the user info holds at least one third-party account. No user yet shows
		// the logged-out header.
		if (uInfo != null && uInfo.getThirdAccount() != null
				&& uInfo.getThirdAccount().size() > 0 && loginPromptView != null) {
			// 当前已经有账户登录
			loginPromptView.setVisibility(View.GONE);
			MyApplication.getInstance().getBitmapUtils()
					.display(headImage, uInfo.getHead());
			userNameText.setText(uInfo.getNameStr());
			actionBar.setIcon(R.drawable.user_icon);
		} else if (loginPromptView != null) {
			loginPromptView.setVisibility(View.VISIBLE);
			headImage.setImageResource(R.drawable.user_icon_off);
			userNameText.setText(R.string.click_login);
			actionBar.setIcon(R.drawable.off_line);
		}
	}

	/**
	 * Passes the group to DetailActivity under GROUP_KEY in the extras bundle.
	 */
	public final void openDetailActivity(Serializable group) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("GROUP_KEY", group);
		AppHelper.gotoActivity(this, DetailActivity.class,
				bundle);
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	/** 初始化控件 */
	public final void initViews() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle needs drawerLayout, so it is built after the lookup; registering it as the
		// drawer listener lets it rebuild the menu on open and close.
		drawerToggle = new DrawerToggle(this,
				this, drawerLayout);
		drawerLayout.setDrawerListener(drawerToggle);
		wifiCheckBox = (CheckBox) findViewById(R.id.wifi_cb);
		wifiCheckBox.setOnCheckedChangeListener(this);
		picCheckBox = (CheckBox) findViewById(R.id.mode_cb);
		picCheckBox.setOnCheckedChangeListener(this);
		// Listeners are set before the stored values are restored, so restoring fires
		// onCheckedChanged, which is empty in this class.
		wifiCheckBox.setChecked(SPHelper.getBooleanValue(
				"KEY_WARGING_WIFI", true));
		picCheckBox.setChecked(SPHelper
				.getBooleanValue("KEY_NOT_PIC"));
		// These click listeners make onClick save the new state; the restore above is not a click,
		// so it is not written back.
		findViewById(R.id.wifi_cb).setOnClickListener(this);
		findViewById(R.id.mode_cb).setOnClickListener(this);
		findViewById(R.id.user_lay).setOnClickListener(this);
		findViewById(R.id.feedback_lay).setOnClickListener(this);
		findViewById(R.id.delete_cache_lay).setOnClickListener(this);
		findViewById(R.id.main_lay).setOnClickListener(this);
		findViewById(R.id.about_lay).setOnClickListener(this);
		findViewById(R.id.share_main_lay).setOnClickListener(this);
		findViewById(R.id.fm_lay).setOnClickListener(this);
		shareHelper = new ShareHelper(this);

		// headImage is assigned before refreshUserHeader, which writes to it.
		headImage = (ImageView) findViewById(R.id.user_head_on);
		refreshUserHeader();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Called when the checked state of a compound button has changed.
	 * 
	 * @param buttonView
	 *            The compound button view whose state has changed.
	 * @param isChecked
	 *            The new checked state of buttonView.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/** Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked. */
	@Override
	public void onClick(View v) {
		// Each case matches a view id registered in initViews; any other id falls to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.wifi_cb:
			// A check box toggles before its click listener runs, so isChecked already holds the
			// new value that is stored here.
			SPHelper.putBooleanValue(
					"KEY_WARGING_WIFI",
					wifiCheckBox.isChecked());
			break;
		case R.id.mode_cb:
			SPHelper.putBooleanValue(
					"KEY_NOT_PIC",
					picCheckBox.isChecked());
			break;
		case R.id.user_lay:
			AppHelper.gotoActivity(this, AccountActivity.class,
					null);
			break;
		case R.id.feedback_lay:
			FeedbackAgent feedbackAgent = new FeedbackAgent(this);
			feedbackAgent.startFeedbackActivity();
			break;
		case R.id.delete_cache_lay:
			// Confirm runs ClearCacheConfirmListener, which shows the load dialog and starts the
			// clearing task; cancel goes to ClearCacheCancelListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle("清理缓存").setMessage("清理本地所有缓存的数据？")
					.setPositiveButton("确定", new ClearCacheConfirmListener(
							this))
					.setNegativeButton("取消", new ClearCacheCancelListener(
							this));
			builder.show();
			break;
		case R.id.about_lay:
			AppHelper.gotoActivity(this, AboutActivity.class,
					null);
			break;
		case R.id.fm_lay:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.7se.com"));
			startActivity(intent);
			break;
		case R.id.main_lay:
			AppHelper.gotoActivity(this, MianZeActivity.class, null);
			break;
		case R.id.share_main_lay:
			ActionDialog shareDialog = new ActionDialog(this);
			shareDialog.show();
			((TextView) shareDialog.findViewById(R.id.action_title))
					.setText("选择分享的应用");
			ListView listView = (ListView) shareDialog
					.findViewById(R.id.as_list);
			// The list shows shareNames in order, and ShareItemClickListener maps each position to
			// a target and dismisses this dialog.
			listView.setAdapter(new StringListAdapter(context, Arrays
					.asList(shareNames)));
			listView.setOnItemClickListener(new ShareItemClickListener(this,
					shareDialog));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The support action bar is the one that refreshUserHeader later updates; here it gets the
		// header colour, the user icon and a home-as-up button.
		actionBar = getSupportActionBar();
		ColorDrawable acd = new ColorDrawable(getResources().getColor(
				R.color.question_header_title));
		actionBar.setBackgroundDrawable(acd);
		actionBar.setIcon(R.drawable.user_icon);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// Registered so that onLogined refreshes the header; onDestroy removes this same
		// registration.
		MyApplication.getInstance().addListener(OnLoginedListener.class, this);

		context = this;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.home, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeListener(OnLoginedListener.class,
				this);

	}

	@Override
	public void onLogined() {
		// Rebuilds the drawer header for the user who just logged in.
		refreshUserHeader();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// The drawer toggle sees the item first, and if it consumes it, handled stays true;
		// otherwise home finishes the activity, action_search opens SearchActivity, and other
		// items go to the superclass.
		if (drawerToggle == null || !drawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_search:
				startActivity(new Intent(context, SearchActivity.class));
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
