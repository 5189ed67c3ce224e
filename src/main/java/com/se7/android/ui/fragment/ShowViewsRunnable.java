/*
 * Makes the buffering progress bar and buffer text visible again, the opposite of
 * HideViewsRunnable, without touching the text.
 */
package com.se7.android.ui.fragment;

import android.view.View;

/**
 * 将播放进度的圈圈和提示文字显示出来的线程类
 */
final class ShowViewsRunnable implements Runnable {
  final PlayFragment owner;

  ShowViewsRunnable(PlayFragment videoViewFragment) {
    owner = videoViewFragment;
  }

  @Override
  public void run() {
    owner.progressBar.setVisibility(View.VISIBLE);
    owner.bufferText.setVisibility(View.VISIBLE);
  }
}
