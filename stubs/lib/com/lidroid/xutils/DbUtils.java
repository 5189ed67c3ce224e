// Stand-in for xUtils 2 com.lidroid.xutils.DbUtils: entity persistence on SQLite (android.database.sqlite).
// A class maps to the table named by its full name with '.' replaced by '_'; its columns are the non-static,
// non-transient fields of simple types (String, int/Integer, long/Long, boolean/Boolean, float/Float,
// double/Double, Date) of the class and its superclasses. The field "id" (or "_id") is the INTEGER PRIMARY KEY
// AUTOINCREMENT and is set back on the entity after an insert. A table is created on first save; reads, counts,
// deletes and updates on a missing table give null/0/no effect. Every value is bound as a parameter. Rows read
// back become new instances made through the no-argument constructor, fields set by column name.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	private static final String TAG = "DbUtils";

	/** Instances by database file path, and the last one made for each database name. */
	private static final Map<String, DbUtils> BY_PATH = new HashMap<String, DbUtils>();
	private static final Map<String, DbUtils> BY_NAME = new HashMap<String, DbUtils>();

	private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<Class<?>, List<Field>>();

	private final SQLiteDatabase db;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * One instance per database file. A null context gives the instance last made for dbName.
	 */
	public static synchronized DbUtils create(Context context, String dbName) {
		if (context == null) {
			DbUtils last = BY_NAME.get(dbName);
			if (last == null) {
				throw new IllegalArgumentException("no context and no open database " + dbName);
			}
			return last;
		}
		File file = context.getDatabasePath(dbName);
		String path = file.getAbsolutePath();
		DbUtils dbUtils = BY_PATH.get(path);
		if (dbUtils == null || !dbUtils.db.isOpen()) {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
			BY_PATH.put(path, dbUtils);
		}
		BY_NAME.put(dbName, dbUtils);
		return dbUtils;
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	/** With debug on, each statement is logged. */
	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	// ---------------------------------------------------------------- writes

	public void save(Object entity) throws DbException {
		try {
			insert(entity);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public boolean saveBindingId(Object entity) throws DbException {
		try {
			return insert(entity) != -1;
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void saveAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		try {
			if (allowTransaction) {
				db.beginTransaction();
			}
			try {
				for (Object entity : entities) {
					insert(entity);
				}
				if (allowTransaction) {
					db.setTransactionSuccessful();
				}
			} finally {
				if (allowTransaction) {
					db.endTransaction();
				}
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Updates the given columns (all but the id when none are given) of the rows the builder selects; a null
	 * builder selects the entity's own row by its id.
	 */
	public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
		Class<?> type = entity.getClass();
		String table = tableName(type);
		try {
			if (!tableExists(table)) {
				return;
			}
			ContentValues values = new ContentValues();
			Field idField = idField(type);
			for (Field f : columns(type)) {
				if (f == idField) {
					continue;
				}
				if (updateColumnNames != null && updateColumnNames.length > 0 && !contains(updateColumnNames, f.getName())) {
					continue;
				}
				put(values, f.getName(), get(f, entity));
			}
			if (values.size() == 0) {
				return;
			}
			WhereBuilder where = whereBuilder != null ? whereBuilder : byId(type, idField == null ? null : get(idField, entity));
			log("UPDATE " + table + " SET " + values.keySet() + " WHERE " + where.getSql());
			db.update(quote(table), values, where.getSql(), where.getArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Deletes the entity's own row, found by its id. */
	public void delete(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		Field idField = idField(type);
		delete(type, byId(type, idField == null ? null : get(idField, entity)));
	}

	/** A null builder deletes every row but keeps the table. */
	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		String table = tableName(entityType);
		try {
			if (!tableExists(table)) {
				return;
			}
			log("DELETE FROM " + table + (whereBuilder == null ? "" : " WHERE " + whereBuilder.getSql()));
			db.delete(quote(table), whereBuilder == null ? null : whereBuilder.getSql(),
					whereBuilder == null ? null : whereBuilder.getArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void dropTable(Class<?> entityType) throws DbException {
		try {
			exec("DROP TABLE IF EXISTS " + quote(tableName(entityType)));
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Drops every table of the database. */
	public void dropDb() throws DbException {
		try {
			List<String> tables = new ArrayList<String>();
			Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
			try {
				while (c.moveToNext()) {
					tables.add(c.getString(0));
				}
			} finally {
				c.close();
			}
			for (String table : tables) {
				exec("DROP TABLE IF EXISTS " + quote(table));
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	// ---------------------------------------------------------------- reads

	public long count(Class<?> entityType) throws DbException {
		return count(entityType, null);
	}

	public long count(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		String table = tableName(entityType);
		try {
			if (!tableExists(table)) {
				return 0;
			}
			String sql = "SELECT COUNT(*) FROM " + quote(table) + (whereBuilder == null ? "" : " WHERE " + whereBuilder.getSql());
			log(sql);
			Cursor c = db.rawQuery(sql, whereBuilder == null ? null : whereBuilder.getArgs());
			try {
				return c.moveToFirst() ? c.getLong(0) : 0;
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = (List<T>) query(selector.getEntityType(), selector.getWhereBuilder(), selector.getOrderAndLimit(true));
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/** Null when the table does not exist. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return (List<T>) query(selector.getEntityType(), selector.getWhereBuilder(), selector.getOrderAndLimit(false));
	}

	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		List<T> list = query(entityType, byId(entityType, idValue), " LIMIT 1");
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	// ---------------------------------------------------------------- internals

	private <T> List<T> query(Class<T> type, WhereBuilder where, String tail) throws DbException {
		String table = tableName(type);
		try {
			if (!tableExists(table)) {
				return null;
			}
			String sql = "SELECT * FROM " + quote(table) + (where == null ? "" : " WHERE " + where.getSql()) + tail;
			log(sql);
			Cursor c = db.rawQuery(sql, where == null ? null : where.getArgs());
			try {
				List<T> result = new ArrayList<T>();
				while (c.moveToNext()) {
					result.add(toEntity(type, c));
				}
				return result;
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private <T> T toEntity(Class<T> type, Cursor c) throws DbException {
		T entity;
		try {
			Constructor<T> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			entity = ctor.newInstance();
		} catch (Exception e) {
			throw new DbException(e);
		}
		for (Field f : columns(type)) {
			int i = c.getColumnIndex(f.getName());
			if (i < 0 || c.isNull(i)) {
				continue;
			}
			Class<?> t = f.getType();
			Object v;
			if (t == String.class) {
				v = c.getString(i);
			} else if (t == int.class || t == Integer.class) {
				v = c.getInt(i);
			} else if (t == long.class || t == Long.class) {
				v = c.getLong(i);
			} else if (t == boolean.class || t == Boolean.class) {
				v = c.getInt(i) != 0;
			} else if (t == float.class || t == Float.class) {
				v = c.getFloat(i);
			} else if (t == double.class || t == Double.class) {
				v = c.getDouble(i);
			} else {
				v = new Date(c.getLong(i));
			}
			try {
				f.set(entity, v);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}
		return entity;
	}

	/** Inserts the entity, creating its table first if needed; sets the new row id on the entity. */
	private long insert(Object entity) {
		Class<?> type = entity.getClass();
		String table = tableName(type);
		createTableIfNotExist(type, table);
		Field idField = idField(type);
		ContentValues values = new ContentValues();
		for (Field f : columns(type)) {
			Object v = get(f, entity);
			if (f == idField && (v == null || ((Number) v).longValue() <= 0)) {
				continue;
			}
			put(values, f.getName(), v);
		}
		log("INSERT INTO " + table + " " + values.keySet());
		long rowId = db.insertOrThrow(quote(table), idField == null ? null : idField.getName(), values);
		if (rowId != -1 && idField != null) {
			Class<?> t = idField.getType();
			try {
				if (t == int.class || t == Integer.class) {
					idField.set(entity, (int) rowId);
				} else {
					idField.set(entity, rowId);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return rowId;
	}

	private void createTableIfNotExist(Class<?> type, String table) {
		StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
		Field idField = idField(type);
		boolean first = true;
		for (Field f : columns(type)) {
			if (!first) {
				sb.append(", ");
			}
			first = false;
			sb.append(quote(f.getName())).append(' ');
			if (f == idField) {
				sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
			} else {
				sb.append(sqlType(f.getType()));
			}
		}
		sb.append(')');
		exec(sb.toString());
	}

	private boolean tableExists(String table) {
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
		try {
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	private void exec(String sql) {
		log(sql);
		db.execSQL(sql);
	}

	private void log(String sql) {
		if (debug) {
			Log.d(TAG, sql);
		}
	}

	private WhereBuilder byId(Class<?> type, Object idValue) {
		Field idField = idField(type);
		return WhereBuilder.b(idField == null ? "id" : idField.getName(), "=", idValue);
	}

	private static String tableName(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	private static boolean contains(String[] names, String name) {
		for (String n : names) {
			if (name.equals(n)) {
				return true;
			}
		}
		return false;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private static boolean isColumnType(Class<?> t) {
		return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == boolean.class || t == Boolean.class || t == float.class || t == Float.class
				|| t == double.class || t == Double.class || t == Date.class;
	}

	private static Field idField(Class<?> type) {
		Field underscore = null;
		for (Field f : columns(type)) {
			if ("id".equals(f.getName())) {
				return f;
			}
			if ("_id".equals(f.getName())) {
				underscore = f;
			}
		}
		return underscore;
	}

	private static synchronized List<Field> columns(Class<?> type) {
		List<Field> fields = COLUMNS.get(type);
		if (fields == null) {
			fields = new ArrayList<Field>();
			List<String> names = new ArrayList<String>();
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isColumnType(f.getType())
							|| names.contains(f.getName())) {
						continue;
					}
					f.setAccessible(true);
					fields.add(f);
					names.add(f.getName());
				}
			}
			COLUMNS.put(type, fields);
		}
		return fields;
	}

	private static Object get(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void put(ContentValues values, String column, Object value) {
		value = WhereBuilder.toColumnValue(value);
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof String) {
			values.put(column, (String) value);
		} else if (value instanceof Integer) {
			values.put(column, (Integer) value);
		} else if (value instanceof Long) {
			values.put(column, (Long) value);
		} else if (value instanceof Float) {
			values.put(column, (Float) value);
		} else {
			values.put(column, (Double) value);
		}
	}
}
