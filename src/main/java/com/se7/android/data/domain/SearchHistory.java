/*
 * Keeps search keywords in the database and lists them by time, up to a size limit. save skips any
 * keyword that is already stored, so there is one row per keyword.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.se7.android.util.AppHelper;

import java.util.List;
import java.util.Map;

public class SearchHistory extends BaseDBDomain<SearchHistory> {

	private String keyword;

	private long time;

	public SearchHistory() {
	}

	public SearchHistory(Context context) {
		super(context);
	}

	@Override
	public void assembly(Map map) {

	}

	public String getKeyword() {
		return keyword;
	}

	public long getTime() {
		return time;
	}

	public List<SearchHistory> like(String keyword, int maxSize) {
		// The keyword goes into LIKE unchanged, so without % or _ it matches only the whole
		// keyword. Rows come ordered by time descending, at most maxSize of them.
		Selector selector = Selector.from(SearchHistory.class).where("keyword", "LIKE", keyword).orderBy("time", true).limit(maxSize);
		return findAll(selector);
	}

	@Override
	public void save() {
		// A keyword that is already stored is neither saved again nor given a new time.
		SearchHistory searchHistory = find(WhereBuilder.b("keyword", "=", keyword));
		if (searchHistory == null) {
			time = System.currentTimeMillis();
			super.save();
		}
	}

	public List<SearchHistory> search(String keyword, int maxSize) {
		// An empty keyword lists the most recent entries without any filter.
		return AppHelper.isEmpty(keyword) ? findAll(Selector.from(SearchHistory.class).orderBy("time", true).limit(maxSize)) : like(keyword, maxSize);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
