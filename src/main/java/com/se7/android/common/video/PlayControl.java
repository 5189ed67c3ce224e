package com.se7.android.common.video;

import com.se7.android.data.dto.PlayDTO;

/**
 * 控制播放
 * 
 */
public interface PlayControl {

	/**
	 * 当前剧集项的数据
	 */
	void play(PlayDTO play);

	/**
	 * 暂停
	 * 
	 */
	void pause();

	/**
	 * 释放
	 */
	void release();
}
