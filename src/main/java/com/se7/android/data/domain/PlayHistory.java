/*
 * Holds one played-item record, filled from a map through DataFormatUtil and exposed through
 * getters and setters. It extends BaseDBDomain, and compareTo orders records newest first by
 * update_at, so sorting a list puts the latest update at the front.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.se7.android.util.DataFormatUtil;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class PlayHistory extends BaseDBDomain implements Comparable<PlayHistory> {

	private String groupKey;
	private String name;
	private int sort;
	private String title;
	private String site;
	private String url;
	private String playUUID;
	/**
	 * Boxed Long: compareTo unboxes it on both sides, so every record being sorted needs a
	 * non-null value here.
	 */
	private Long update_at;

	public PlayHistory() {
	}

	public PlayHistory(Context context) {
		super(context);
	}

	@Override
	public void assembly(Map map) {
		groupKey = DataFormatUtil.formatString(map.get("groupKey"));
		name = DataFormatUtil.formatString(map.get("name"));
		sort = DataFormatUtil.formatInt(map.get("sort"));
		title = DataFormatUtil.formatString(map.get("title"));
		site = DataFormatUtil.formatString(map.get("site"));
		url = DataFormatUtil.formatString(map.get("url"));
		playUUID = DataFormatUtil.formatString(map.get("playUUID"));
		update_at = DataFormatUtil.formatLong(map.get("update_at"));
	}

	@Override
	public int compareTo(PlayHistory another) {
		// The arguments are swapped, so the larger update_at sorts first: records at 200 and 100
		// come out as 200, then 100.
		return Long.compare(another.update_at, update_at);
	}

	public String getGroupKey() {
		return groupKey;
	}

	public String getName() {
		return name;
	}

	public String getPlayUUID() {
		return playUUID;
	}

	public String getSite() {
		return site;
	}

	public int getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	public Long getUpdate_at() {
		return update_at;
	}

	public String getUrl() {
		return url;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayUUID(String playUUID) {
		this.playUUID = playUUID;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdate_at(Long update_at) {
		this.update_at = update_at;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
