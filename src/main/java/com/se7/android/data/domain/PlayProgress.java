/*
 * Stores the last playback position for each playUUID through BaseDBDomain. saveOrUpdate first
 * trims the table when it holds more than 50 rows, then updates lastPos on the matching row or
 * inserts a new one. findLastPosByUUID reads the position back and gives 0 when no row matches.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.se7.android.util.DataFormatUtil;

import java.util.Map;

public class PlayProgress extends BaseDBDomain<PlayProgress> {

	private int lastPos;
	private int sort;
	private String playUUID;

	public PlayProgress() {
	}

	public PlayProgress(Context context) {
		super(context);
	}

	/**
	 * Runs at the start of each saveOrUpdate. With 51 or more rows it deletes the one row that
	 * find(null) returns, so the table shrinks by one row per save.
	 */
	private void check() {
		long count = count();
		if (count > 50) {// 超出
			find(null).delete();
		}
	}

	@Override
	public void assembly(Map map) {
		// lastPos is not read from the map, so it keeps whatever value it already held.
		sort = DataFormatUtil.formatInt(map.get("sort"));
		playUUID = DataFormatUtil.formatString(map.get("playUUID"));
	}

	public int findLastPosByUUID() {
		WhereBuilder where = WhereBuilder.b("playUUID", "=", playUUID);
		PlayProgress row = find(where);
		return row == null ? 0 : row.getLastPos();
	}

	public int getLastPos() {
		return lastPos;
	}

	public String getPlayUUID() {
		return playUUID;
	}

	public int getSort() {
		return sort;
	}

	public void saveOrUpdate() {
		check();
		WhereBuilder where = WhereBuilder.b("playUUID", "=", playUUID);
		long count = count(where);
		if (count > 0) {
			// Only the lastPos column is written, so an existing row keeps its stored sort.
			update(where, "lastPos");
		} else {
			save();
		}
	}

	public void setLastPos(int lastPos) {
		this.lastPos = lastPos;
	}

	public void setPlayUUID(String playUUID) {
		this.playUUID = playUUID;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
