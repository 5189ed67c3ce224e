/*
 * Database operations each persistent object performs on itself: save, delete, update named
 * columns, and find by its own id.
 */
package com.se7.android.data.domain;

/**
 * 对数据操作接口
 */
public interface IBaseDB<T> extends IBaseDomain {
    public void save();
    public void delete();
    public void update(String... columnNames);
    public T findById(Class<T> clazz);
}
