package com.se7.android.domain;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Visible only within this package. It has no assembly(), so fields are filled only through
 * setters.
 */
class GroupDetail implements Serializable{

	private int max;
	
	private int min;
	
	private List<Integer> month;
	
	private int sort;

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
		// Returns a descending copy, so [3, 12, 7] gives [12, 7, 3]. Returns null when month is
		// null.
		List<Integer> l = null;
		if(month != null){
			//由大到小排列
			Integer[] tmp = month.toArray(new Integer[month.size()]);
			Arrays.sort(tmp, Collections.reverseOrder());
			// The result is fixed-size, and the stored month list keeps its own order.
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
