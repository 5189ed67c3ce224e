/*
 * Shows the app version on the about screen and handles taps on its entries. The agreement link
 * opens AppServiceAgreementActivity, the update entry starts an update check, and the three
 * contact entries copy a fixed text to the clipboard and show a toast. onCreate binds every entry
 * to this activity's onClick and fetches the clipboard manager that onClick later writes to, so
 * onClick depends on onCreate having run.
 */
package com.se7.android.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.util.AppHelper;
import com.se7.android.util.UpdateManager;
import com.se7.android.widget.ToastHelper;

public class AboutActivity extends MainSettingsActivity implements
		View.OnClickListener {
	private TextView agreementLink;
	private ClipboardManager clipboardManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		PackageInfo pkgInfo;
		try {
			// A failed package lookup is caught and logged, so the version label keeps the text it
			// has from the layout.
			pkgInfo = MyApplication.appContext.getPackageManager()
					.getPackageInfo(MyApplication.appContext.getPackageName(),
							PackageManager.GET_ACTIVITIES);
			// The label reads "V" plus the version name, so version 2.1 shows as V2.1. A null name
			// leaves the label untouched.
			if (null != pkgInfo && null != pkgInfo.versionName) {
				((TextView) this.findViewById(R.id.app_version)).setText("V"
						+ pkgInfo.versionName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.agreementLink = (TextView) findViewById(R.id.app_use_agreement);
		agreementLink.setOnClickListener(this);
		// The underline is added to the paint's flags; anti-aliasing and the rest stay on.
		agreementLink.getPaint().setFlags(agreementLink.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		findViewById(R.id.app_update).setOnClickListener(this);
		
		findViewById(R.id.app_weibo).setOnClickListener(this);
		findViewById(R.id.app_qqtips).setOnClickListener(this);
		findViewById(R.id.app_qqtips_url).setOnClickListener(this);
		
		this.clipboardManager = (ClipboardManager) this
				.getSystemService(Context.CLIPBOARD_SERVICE);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No menu is inflated, so no option items appear.
		return true;
	}

	@Override
	public void onClick(View v) {

		// clip stays null for the agreement and update entries, which skips the copy step below.
		// Only the three contact entries set it.
		String clip = null;
		switch (v.getId()) {
		case R.id.app_use_agreement:
			AppHelper.gotoActivity(this, AppServiceAgreementActivity.class,
					null);
			break;
		case R.id.app_update:
			UpdateManager.getInstance().checkAppUpdate(this, true);
			break;
		case R.id.app_weibo:
			clip = "@示例账号";
			break;
		case R.id.app_qqtips:
			clip = "示例账号";
			break;
		case R.id.app_qqtips_url:
			clip = "123456789";
			break;
		default:
			break;
		}

		if (null != clip) {
			// setText replaces the current clipboard contents with plain text, and the toast then
			// quotes the copied value.
			this.clipboardManager.setText(clip);
			ToastHelper.showToast("'" + clip + "' 已复制剪切板",
					Toast.LENGTH_SHORT);
		}
	}
}
