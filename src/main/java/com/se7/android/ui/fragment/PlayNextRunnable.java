/*
 * Calls PlayFragment.next() when run, so moving on can be posted as a task.
 */
package com.se7.android.ui.fragment;

final class PlayNextRunnable implements Runnable {
  final PlayFragment owner;

  PlayNextRunnable(PlayFragment videoViewFragment) {
    owner = videoViewFragment;
  }

  @Override
  public void run() {
    owner.next();
  }
}
