/*
 * Serializable base for objects filled from a response map: holds a nullable Integer id and
 * requires assembly in subclasses.
 */
package com.se7.android.data.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of the objects filled from a response map.
 */
public abstract class BaseDomain implements IDataAssembly, Serializable {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public abstract void assembly(Map data);
}
