/*
 * Live match record built from one response map by assembly, which reads the date, week, time,
 * name, teams, start time and a list of stream sources turned into Url entries.
 */
package com.se7.android.data.domain;

import com.se7.android.util.DataFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播比赛。tag is true for the date header rows built by MatchAdapter.
 */
public class Match extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String date;
	private String week;
	private boolean tag;
	private String time;
	private String name;
	private String home;
	private String guest;
	/** 开始时间(秒) */
	private long startTime;
	private List<Url> urlMap;

	@Override
	public void assembly(Map data) {
		// tag is not read here; only setTag changes it, so a freshly assembled match has tag
		// false.
		date = DataFormatUtil.formatString(data.get("date"));
		week = DataFormatUtil.formatString(data.get("week"));
		time = DataFormatUtil.formatString(data.get("time"));
		name = DataFormatUtil.formatString(data.get("name"));
		home = DataFormatUtil.formatString(data.get("home"));
		guest = DataFormatUtil.formatString(data.get("guest"));
		startTime = DataFormatUtil.formatLong(data.get("startTime"));
		// urlMap is always a new list after assembly, empty when the key is absent or null, so
		// callers can iterate without a null check.
		urlMap = new ArrayList<Url>();
		// A urlMap value that isn't a List throws ClassCastException here, and so does any element
		// that isn't a Map.
		List<Map> urls = (List<Map>) data.get("urlMap");
		if (urls != null) {
			for (Map m : urls) {
				Url url = new Url();
				// Url fields are private but set directly, which the enclosing class may do; Url
				// has no setters, so only assembly fills it.
				url.name = DataFormatUtil.formatString(m.get("name"));
				url.url = DataFormatUtil.formatString(m.get("url"));
				urlMap.add(url);
			}
		}
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public boolean isTag() {
		return tag;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}

	public String getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public String getHome() {
		return home;
	}

	public String getGuest() {
		return guest;
	}

	public long getStartTime() {
		return startTime;
	}

	public List<Url> getUrlMap() {
		return urlMap;
	}

	/**
	 * 一个直播源
	 */
	public static class Url implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String url;

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}
	}
}
