/*
 * Serializable base type whose save method does nothing unless overridden.
 */
package com.se7.android.domain;

import java.io.Serializable;

public abstract class BaseDomain implements Serializable {
	public void save(){

	}
}
