/*
 * Builds a group record from a key-value map: a type string from "type" plus a list of GroupDetail
 * entries, one for each map under "data". Each entry is filled by calling its own assembly on that
 * nested map.
 */
package com.se7.android.data.dto;

import com.se7.android.data.domain.BaseDomain;
import com.se7.android.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupInfo extends BaseDomain{

	private String type;
	
	private List<GroupDetail> data;
	
	@Override
	public void assembly(Map m) {
		type = DataFormatUtil.formatString(m.get("type"));
		
		// A missing "data" key gives an empty list, never null. Each element must be a Map, or the
		// loop throws ClassCastException.
		final List list = m.get("data") == null ? null : (List)m.get("data");
		List<Map> maps = list != null ? list : new ArrayList<Map>();
		data = new ArrayList<GroupDetail>();
		for(Map map : maps){
			GroupDetail detail = new GroupDetail();
			detail.assembly(map);
			data.add(detail);
		}
		
	}
	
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
