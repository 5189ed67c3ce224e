/*
 * Plain holder for one video's url and its position key, both strings and null until set.
 */
package com.se7.android.common.video;

/**
 * 一个画质的视频:解析结果中某画质数组的第一项,如 {"url":"..."}
 * 
 */
final public class VideoInfo {
	private String url;
	private String position;

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 站点请求返回的地址表中本视频的键
	 */
	public final String getPosition() {
		return position;
	}

	public final void setPosition(String position) {
		this.position = position;
	}
}
