package com.se7.android.ui.fragment;

/**
 * 播放器当前的状态
 */
enum PlayerState {
  /**
   * PlayHandler waits on playLock unless the state is PLAYER_IDLE.
   */
  PLAYER_IDLE,//空闲啦
  PLAYER_PREPARING,//准备啦
  PLAYER_PREPARED//加载好了
}
