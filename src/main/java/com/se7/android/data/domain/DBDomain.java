/*
 * Persistent base type with no fields to fill from a map, so assembly does nothing; dropDB drops
 * the whole database and prints any error instead of throwing.
 */
package com.se7.android.data.domain;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;

import java.util.Map;

public class DBDomain extends BaseDBDomain {
    public DBDomain() {
    }

    public DBDomain(Context context) {
        super(context);
    }

    @Override
    public void assembly(Map data) {

    }

    public void dropDB() {
        try {
            getDB().dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
