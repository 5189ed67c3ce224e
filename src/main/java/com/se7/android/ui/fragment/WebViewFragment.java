/*
 * Shows third-party site playback in a WebView inside PlayActivity. The view is created with the
 * title of the current play data, and the player is started into the WebView right away; the site
 * button starts the player again without a WebView. The WebView's pause and resume are called by
 * reflection, and it is destroyed with the fragment.
 */
package com.se7.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.ui.activity.PlayActivity;
import com.se7.android.util.AppHelper;

import java.lang.reflect.InvocationTargetException;

/**
 * 第三方站内播放展示窗
 *
 */
public final class WebViewFragment extends BaseFragment implements View.OnClickListener {

  /**
   * 当前的影片标题
   */
  private TextView titleView;

  /**
   * 返回，关闭当前的界面
   */
  private ImageButton backButton;

  /**
   * 第三方站内播放按钮
   */
  private Button siteButton;

  private WebView webView;

  /**
   * 主布局
   */
  private RelativeLayout rootLayout;

  private PlayActivity activity;

  /**
   * 设置第三方站内播放按钮是否可点击
   */
  public void setSiteButtonEnabled(boolean _enable) {
    // Does nothing before the view is created, when the button does not exist yet.
    if (siteButton != null) {
      siteButton.setEnabled(_enable);
    }
  }

  /**
   * 点击事件
   *
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    // 关闭本Activity
      case R.id.backButton:
        activity.finish();
        break;
      // 跳转回播放界面
      case R.id.websiteButton:
        // Passing null instead of the WebView asks the activity to play the same URL outside this
        // fragment.
        activity.startPlayer(null, activity.getPlayData().getUrl());
        break;
      default:
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a PlayActivity; onCreateView relies on this field being set here first.
    activity = (PlayActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registers this fragment with the activity before anything is inflated or played.
    activity.setCurrentFragment(this);
    rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_webview, null);
    webView = (WebView) rootLayout.findViewById(R.id.webview);
    titleView = (TextView) rootLayout.findViewById(R.id.titleText);
    // 处理当前的影片标题
    String title = activity.getPlayData().getTitle();
    // A missing title shows as an empty string.
    titleView.setText(AppHelper.isEmpty(title) ? "" : title);
    backButton = (ImageButton) rootLayout.findViewById(R.id.backButton);
    backButton.setOnClickListener(this);
    siteButton = (Button) rootLayout.findViewById(R.id.websiteButton);
    siteButton.setOnClickListener(this);
    // Playback starts only after the buttons are wired, so they work as soon as the page loads.
    activity.startPlayer(webView, activity.getPlayData().getUrl());
    return rootLayout;
  }

  @Override
  public void onDestroy() {
    // webView is null if the view was never created.
    if (webView != null)
      webView.destroy();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      // Looks up the public no-argument onPause on the WebView by name and calls it; any failure,
      // including a missing method, is printed and ignored.
      webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // Same lookup as in onPause for onResume; any failure is printed and the fragment resumes
      // anyway.
      webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
