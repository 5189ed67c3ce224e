/*
 * Database record of a resource the user follows or has watched, found, updated and deleted by
 * groupKey. The groupKey field also serves as the query key: findByGroupKey, deleteByGroupKey and
 * updateByGroupKey read it, so it must be set first, and isFollow sets it before the lookup.
 * Records are filled from a server map through assembly or built by
 * ResourceInfo.toWatchResourceInfo, and they sort newest first by update_at.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.se7.android.util.AppHelper;
import com.se7.android.util.DataFormatUtil;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class WatchResourceInfo extends BaseDBDomain<WatchResourceInfo> implements Comparable<WatchResourceInfo> {

	/**
	 * Integer flags for read; the read field starts as TRUE.
	 */
	public static final int FALSE = 0;
	public static final int TRUE = 1;

	private String rid;
	private String name;
	/** 用于唯一表示视听资源组合 */
	private String groupKey;
	private String uid;
	/**
	 * Boxed Long: compareTo unboxes it, so each record being sorted needs a non-null value.
	 */
	private Long update_at;
	private String status;
	/**
	 * Set to 0 by ResourceInfo.toWatchResourceInfo; assembly reads it from the lastPlay key.
	 */
	private int lastPlay;
	private int read = TRUE;
	private String imageBig;
	private String imageHDBig;
	private String imageHDSmall;
	private String imageSmall;
	private String imageOriginal;
	private String score;
	private String category;
	private String resourceType;

	public WatchResourceInfo() {
	}

	public WatchResourceInfo(Context context) {
		super(context);
	}

	@Override
	public void assembly(Map map) {
		// The server key "id" fills rid. read is not taken from the map, so it keeps its current
		// value, which is TRUE on a fresh object.
		rid = DataFormatUtil.formatString(map.get("id"));
		name = DataFormatUtil.formatString(map.get("name"));
		groupKey = DataFormatUtil.formatString(map.get("groupKey"));
		uid = DataFormatUtil.formatString(map.get("uid"));
		update_at = DataFormatUtil.formatLong(map.get("update_at"));
		status = DataFormatUtil.formatString(map.get("status"));
		lastPlay = DataFormatUtil.formatInt(map.get("lastPlay"));
		imageOriginal = DataFormatUtil.formatString(map.get("imageOriginal"));
		imageHDBig = DataFormatUtil.formatString(map.get("imageHDBig"));
		imageHDSmall = DataFormatUtil.formatString(map.get("imageHDSmall"));
		imageBig = DataFormatUtil.formatString(map.get("imageBig"));
		imageSmall = DataFormatUtil.formatString(map.get("imageSmall"));
		score = DataFormatUtil.formatString(map.get("score"));
		resourceType = DataFormatUtil.formatString(map.get("resourceType"));
		category = DataFormatUtil.formatString(map.get("category"));
	}

	@Override
	public int compareTo(WatchResourceInfo another) {
		// The arguments are swapped, so update_at 300 sorts before 100.
		return Long.compare(another.update_at, update_at);
	}

	public void deleteByGroupKey() {
		// Deletes by the condition groupKey = the current field value, so the field must hold the
		// target key before the call.
		delete(WhereBuilder.b("groupKey", "=", groupKey));
	}

	/**
	 * isFollow treats a null result here as not followed.
	 */
	public WatchResourceInfo findByGroupKey() {
		return find(WhereBuilder.b("groupKey", "=", groupKey));
	}

	public String getCategory() {
		return category;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public String getImageBig() {
		return imageBig;
	}

	public String getImageHDBig() {
		return imageHDBig;
	}

	public String getImageHDSmall() {
		return imageHDSmall;
	}

	public String getImageOriginal() {
		return imageOriginal;
	}

	public String getImageSmall() {
		return imageSmall;
	}

	public int getLastPlay() {
		return lastPlay;
	}

	public String getName() {
		return name;
	}

	public int getRead() {
		return read;
	}

	public String getResourceType() {
		return resourceType;
	}

	public String getRid() {
		return rid;
	}

	public String getScore() {
		return score;
	}

	public String getScoreValue() {
		// An empty score gives an empty string; otherwise the score is followed by " 分".
		return AppHelper.isEmpty(score) ? "" : score +" 分";
	}

	public String getStatus() {
		return status;
	}

	public String getStatus2() {
		// Status "0" is shown as 预告, an empty status as an empty string, and any other status
		// unchanged.
		return !AppHelper.isEmpty(status) ? (status.equals("0") ? "预告" : status) : "";
	}

	public String getUid() {
		return uid;
	}

	public Long getUpdate_at() {
		return update_at;
	}
	
	public boolean isFilmCategory() {
		// Uses ResourceInfo's film constant and compares it ignoring case.
		return ResourceInfo.FILM_TYPE.equalsIgnoreCase(category);
	}
	
	public boolean isFollow(String groupKey) {
		// Overwrites this object's groupKey as a side effect, so later ...ByGroupKey calls on the
		// same object target this key.
		this.groupKey = groupKey;
		return findByGroupKey() != null;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setImageBig(String imageBig) {
		this.imageBig = imageBig;
	}

	public void setImageHDBig(String imageHDBig) {
		this.imageHDBig = imageHDBig;
	}

	public void setImageHDSmall(String imageHDSmall) {
		this.imageHDSmall = imageHDSmall;
	}

	public void setImageOriginal(String imageOriginal) {
		this.imageOriginal = imageOriginal;
	}

	public void setImageSmall(String imageSmall) {
		this.imageSmall = imageSmall;
	}

	public void setLastPlay(int lastPlay) {
		this.lastPlay = lastPlay;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUpdate_at(Long update_at) {
		this.update_at = update_at;
	}

	public void updateByGroupKey() {
		// Passes only the condition and no column names, unlike PlayProgress, which limits its
		// update to lastPos.
		update(WhereBuilder.b("groupKey", "=", groupKey));
	}

}
