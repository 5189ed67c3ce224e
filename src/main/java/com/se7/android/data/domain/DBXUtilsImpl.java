/*
 * Gives domain objects their own database operations through the xUtils DbUtils library: each call
 * opens the shared database file and acts on the table of the object's runtime class, or on the
 * object itself. No method throws a DbException; failures are printed and turn into 0, null or a
 * no-op. Tables are chosen by getClass() while results are returned as T, so T is expected to be
 * that class.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.se7.android.MyApplication;

import java.util.List;

/**
 * 封装DBUtils实现
 */
public abstract class DBXUtilsImpl<T> implements IBaseDB<T> {

    /**
     * Set only by the one-argument constructor. Every database call opens the database with it,
     * or with the application context when it is not set (rows read back, no-argument objects).
     */
    private Context context;

    public DBXUtilsImpl() {
    }

    public DBXUtilsImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 on error, so a failed count looks the same as an empty table.
     */
    public long count() {
        try {
            return getDB().count(getClass());
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long count(WhereBuilder whereBuilder) {
        try {
            return getDB().count(getClass(),whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void delete() {
        try {
            getDB().delete(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void delete(WhereBuilder whereBuilder) {
        try {
            getDB().delete(getClass(),whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * A null WhereBuilder removes every row of this class's table but keeps the table, unlike
     * dropTable.
     */
    public void deleteTable(){
        try {
            getDB().delete(getClass(),null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void dropTable() {
        try {
            getDB().dropTable(getClass());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the first matching row, or null when none match or the query fails.
     */
    public T find(WhereBuilder whereBuilder) {
        Selector selector = Selector.from(getClass()).where(whereBuilder);
        T t = null;
        try {
            t = getDB().findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Returns null when the query fails, which is why PlayProgressCache checks the result for
     * null.
     */
    public List<T> findAll() {
        Selector selector = Selector.from(getClass());
        return findAll(selector);
    }
    public List<T> findAll(Selector selector) {
        List<T> list = null;
        try {
            list = getDB().findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * limit caps the row count, e.g. 10 returns at most ten matches.
     */
    public List<T> findAll(WhereBuilder whereBuilder, int limit) {
        Selector selector = Selector.from(getClass()).where(whereBuilder);
        selector.limit(limit);
        return findAll(selector);
    }
    @Override
    public T findById(Class<T> clazz) {
        T t = null;
        try {
            t =  getDB().findById(clazz, getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        return t;
    }
    public Context getContext() {
        return context;
    }

    /**
     * All domain types share this one database file.
     */
    private static String DB_NAME = "7se.db";

    /**
     * Called by every operation, and enables transactions and debug logging on the handle each
     * time before it is used.
     */
    protected DbUtils getDB(){
        DbUtils db = DbUtils.create(context != null ? context : MyApplication.appContext, DB_NAME);
        db.configAllowTransaction(true );
        db.configDebug(true );
        return db;
    }
    @Override
    public void save() {
        try {
            getDB().save(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void saveAll(List<T> list) {
        try {
            getDB().saveAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * The library's variant of save that binds the generated id to this object.
     */
    public void saveBindingId() {
        try {
            getDB().saveBindingId(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes only the named columns of this object into the rows that match whereBuilder.
     */
    public void update(WhereBuilder whereBuilder, String... columnNames) {
        try {
            getDB().update(this, whereBuilder, columnNames);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void update(String... columnNames) {
        // Updates this object's row by its id.
        update(WhereBuilder.b("id", "=", getId()), columnNames);
    }
}
