/*
 * Gives each domain object an Integer id, which the id-based lookups and updates use.
 */
package com.se7.android.data.domain;

public interface IBaseDomain {
    public Integer getId();
}
