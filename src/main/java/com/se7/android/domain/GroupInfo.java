package com.se7.android.domain;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable{

	private String type;
	
	/**
	 * The element type is this package's package-private GroupDetail, not the data.dto class.
	 */
	private List<GroupDetail> data;
	
	/**
	 * @return the data
	 */
	public List<GroupDetail> getData() {
		return data;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<GroupDetail> data) {
		this.data = data;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
