/*
 * Hides PlayFragment's buffering progress bar and buffer text, clearing the text so it is empty
 * when the views are shown again.
 */
package com.se7.android.ui.fragment;

import android.view.View;

/**
 * 将播放进度的圈圈和文字去掉的线程
 */
final class HideViewsRunnable implements Runnable {
  final PlayFragment owner;

  HideViewsRunnable(PlayFragment videoViewFragment) {
    owner = videoViewFragment;
  }

  @Override
  public void run() {
    owner.progressBar.setVisibility(View.INVISIBLE);
    owner.bufferText.setText("");
    owner.bufferText.setVisibility(View.INVISIBLE);
  }
}
