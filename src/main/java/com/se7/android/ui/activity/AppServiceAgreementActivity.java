/*
 * Shows the service agreement from a bundled asset page in a WebView with JavaScript enabled; the
 * agreement link on the about screen leads here.
 */
package com.se7.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.se7.android.R;

public class AppServiceAgreementActivity extends MainSettingsActivity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_service_agreement);
		WebView wv = (WebView) this.findViewById(R.id.agreement);
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		wv.loadUrl("file:///android_asset/sa.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
