package com.se7.android.common.video;

import com.se7.android.common.ActionListener;

/**
 * 视频播放器
 */
public interface VideoPlayer extends ActionListener {

	/**
	 * 准备工作
	 */
	void prepare();
}
