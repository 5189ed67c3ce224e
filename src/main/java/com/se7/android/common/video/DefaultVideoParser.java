/*
 * Parses m3u8 before mp4, so mp4 only fills qualities that m3u8 left empty.
 */
package com.se7.android.common.video;

/**
 * 默认视频解析器
 * 
 */
final public class DefaultVideoParser extends JsonVideoParser {
	@Override
	protected final void parseSources() {
		parseM3u8();
		parseMp4();
	}
}
