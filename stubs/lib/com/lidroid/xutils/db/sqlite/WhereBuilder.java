// Stand-in for xUtils 2 com.lidroid.xutils.db.sqlite.WhereBuilder: one "column op ?" condition whose value is
// bound as a parameter. A null value with "=" (or "!=", "<>") becomes IS NULL (IS NOT NULL).
package com.lidroid.xutils.db.sqlite;

import java.util.Date;

public class WhereBuilder {

	private final String sql;
	private final String[] args;

	private WhereBuilder(String sql, String[] args) {
		this.sql = sql;
		this.args = args;
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		if (value == null && "=".equals(op)) {
			return new WhereBuilder("\"" + columnName + "\" IS NULL", new String[0]);
		}
		if (value == null && ("!=".equals(op) || "<>".equals(op))) {
			return new WhereBuilder("\"" + columnName + "\" IS NOT NULL", new String[0]);
		}
		return new WhereBuilder("\"" + columnName + "\" " + op + " ?", new String[] { String.valueOf(toColumnValue(value)) });
	}

	/** The value as it is stored in a column: booleans as 1/0, dates as milliseconds. */
	public static Object toColumnValue(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		return value;
	}

	/** The condition with "?" placeholders, for a WHERE clause. */
	public String getSql() {
		return sql;
	}

	/** The values for the placeholders of getSql(), in order. */
	public String[] getArgs() {
		return args;
	}
}
