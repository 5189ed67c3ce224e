package com.se7.android.data.dto;

import com.se7.android.data.domain.BaseDomain;
import com.se7.android.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Filled from a parsed map by assembly(). The month list is read back in descending order.
 */
public class GroupDetail extends BaseDomain{

	private int max;
	
	private int min;
	
	private List<Integer> month;
	
	private int sort;

	@Override
	public void assembly(Map m) {
		min = DataFormatUtil.formatInt(m.get("min"));
		max = DataFormatUtil.formatInt(m.get("max"));
		sort = DataFormatUtil.formatInt(m.get("sort"));
		
		// A missing month key gives an empty list, so getMonth returns null after assembly only if
		// setMonth(null) is called.
		month = m.get("month") != null ? (List<Integer>) m.get("month") : new ArrayList<Integer>();
	}

	/**
	 * @return the max
	 */
	public int getMax() {
		return max;
	}

	/**
	 * @return the min
	 */
	public int getMin() {
		return min;
	}

	/**
	 * 由大到小排列
	 * @return the month
	 */
	public List<Integer> getMonth() {
		// Sorts a copy and leaves the stored list in its own order.
		List<Integer> l = null;
		if(month != null){
			//由大到小排列
			Integer[] tmp = month.toArray(new Integer[month.size()]);
			// For example, [3, 12, 7] becomes [12, 7, 3]. A null element makes the sort throw.
			Arrays.sort(tmp, Collections.reverseOrder());
			// The returned list is fixed-size, so callers cannot add or remove items.
			l = Arrays.asList(tmp);
		}
		return l;
	}

	/**
	 * @return the sort
	 */
	public int getSort() {
		return sort;
	}

	/**
	 * @param max the max to set
	 */
	public void setMax(int max) {
		this.max = max;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(int min) {
		this.min = min;
	}

	/**
	 * @param month the month to set
	 */
	public void setMonth(List<Integer> month) {
		this.month = month;
	}

	/**
	 * @param sort the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}
	
	
	
}
