/*
 * Base for database-stored objects: adds a nullable Integer id to DBXUtilsImpl and leaves filling
 * from a response map to each subclass's assembly.
 */
package com.se7.android.data.domain;

import android.content.Context;

import java.util.Map;

/**
 * Base of the objects stored through DbUtils. The field id is the auto-increment key.
 */
public abstract class BaseDBDomain<T> extends DBXUtilsImpl<T> implements IDataAssembly {

	private Integer id;

	public BaseDBDomain() {
	}

	public BaseDBDomain(Context context) {
		super(context);
	}

	@Override
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public abstract void assembly(Map data);
}
