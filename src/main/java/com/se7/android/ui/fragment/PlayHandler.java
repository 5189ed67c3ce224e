package com.se7.android.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.se7.android.AppLog;

/**
 * 将播放的动作放在自己的线程里面
 */
final class PlayHandler extends Handler {
  final PlayFragment owner;

  public PlayHandler(PlayFragment _videoViewFragment, Looper _looper) {
    super(_looper);
    owner = _videoViewFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // Only message 0 is handled. Until the player is idle, this handler's thread waits on
        // playLock, checking the state under the lock. An interrupt is logged and play still starts.
        synchronized (owner.playLock) {
          while (owner.playerState != PlayerState.PLAYER_IDLE) {
            try {
              owner.playLock.wait();
            } catch (InterruptedException e) {
              e.printStackTrace();
              AppLog.logException("PlayFragment", "wait player error", e);
              break;
            }
          }
        }
        // pendingUrl is read when the message is handled, so the latest URL wins.
        owner.play(owner.pendingUrl);
        break;
    }
  }
}
