/*
 * Enum of five category constants; ordinal follows declaration order.
 */
package com.se7.android.domain;

/**
 * 视频分类
 */
public enum ResourceCategory {
	
	REC, DIANSHIJU, DONGMAN, ZONGYI,  YOUXI;
	
}
