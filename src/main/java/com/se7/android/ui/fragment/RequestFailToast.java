/*
 * Shows a long toast saying the site request failed; SiteRequestCallback posts it through the
 * application when the HTTP request fails.
 */
package com.se7.android.ui.fragment;

import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

final class RequestFailToast implements Runnable {
  final SiteRequestCallback callback;

  RequestFailToast(SiteRequestCallback _siteRequestCallback) {
    callback = _siteRequestCallback;
  }

  @Override
  public void run() {
    ToastHelper.showToast("\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_LONG);
  }
}
