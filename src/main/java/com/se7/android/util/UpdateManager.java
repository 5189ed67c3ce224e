/*
 * Asks the server for the latest version, compares it with the installed version code, and shows a
 * download dialog that is forced when the installed version is below the minimum supported one.
 */
package com.se7.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.Update;
import com.se7.android.widget.ToastHelper;

import java.util.Map;

/**
 * 检查版本更新
 */
public class UpdateManager {

	private static UpdateManager instance;

	public static UpdateManager getInstance() {
		// Created lazily on the first call.
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * @param userInitiated
	 *            true when the user asked: an up-to-date app then says so
	 */
	public void checkAppUpdate(final Activity activity, final boolean userInitiated) {
		NewApiConnClient.getUpdateInfo(activity, new DataCallBack<Map>() {

			@Override
			protected void assembly(Map data) {
				Update update = new Update();
				update.assembly(data);
				int current = AppHelper.getCurVersionCode(activity);
				// For example, with 10 installed, a server version of 12 with minSupport 11 gives
				// a forced dialog, while minSupport 9 gives an optional one.
				if (update.getVersionCode() > current) {
					showUpdateDialog(activity, update, update.getMinSupport() > current);
				} else if (userInitiated) {
					ToastHelper.showToast("已经是最新版本", Toast.LENGTH_SHORT);
				}
			}

			// Failures are silent, for user-initiated checks too.
			@Override
			protected void fail(String code, String msg) {
			}
		});
	}

	/**
	 * @param forced
	 *            the current version is below minSupport: the dialog cannot be put off
	 */
	private void showUpdateDialog(final Activity activity, final Update update, boolean forced) {
		// A finishing activity no longer shows dialogs.
		if (activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + AppHelper.getString(update.getVersionName()))
				.setMessage(AppHelper.getString(update.getUpdateLog()))
				.setCancelable(!forced)
				.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the download URL outside the app.
						AppHelper.gotoExtBrowser(activity, update.getDownloadUrl());
					}
				});
		// A forced dialog offers no way to put off the update.
		if (!forced) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}
}
