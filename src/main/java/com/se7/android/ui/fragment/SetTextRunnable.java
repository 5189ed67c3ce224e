/*
 * Sets PlayFragment's buffer text to the text given at construction when it runs.
 */
package com.se7.android.ui.fragment;

/**
 * 设置文字提示文字的线程
 */
final class SetTextRunnable implements Runnable {
  final PlayFragment owner;
  final String text;

  SetTextRunnable(PlayFragment videoViewFragment, String text) {
    owner = videoViewFragment;
    this.text = text;

  }

  @Override
  public void run() {
    owner.bufferText.setText(text);

  }
}
