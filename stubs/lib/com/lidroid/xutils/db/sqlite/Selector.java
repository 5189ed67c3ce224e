// Stand-in for xUtils 2 com.lidroid.xutils.db.sqlite.Selector: a query on one entity table (where, order by, limit),
// run by DbUtils.findFirst/findAll.
package com.lidroid.xutils.db.sqlite;

public class Selector {

	private final Class<?> entityType;
	private WhereBuilder whereBuilder;
	private String orderBy;
	private int limit;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** A null builder selects every row. */
	public Selector where(WhereBuilder whereBuilder) {
		this.whereBuilder = whereBuilder;
		return this;
	}

	public Selector where(String columnName, String op, Object value) {
		return where(WhereBuilder.b(columnName, op, value));
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy = "\"" + columnName + "\"" + (desc ? " DESC" : " ASC");
		return this;
	}

	/** 0 or less means no limit. */
	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public WhereBuilder getWhereBuilder() {
		return whereBuilder;
	}

	/** ORDER BY / LIMIT clauses, with a leading space, or "". */
	public String getOrderAndLimit(boolean first) {
		StringBuilder sb = new StringBuilder();
		if (orderBy != null) {
			sb.append(" ORDER BY ").append(orderBy);
		}
		if (first) {
			sb.append(" LIMIT 1");
		} else if (limit > 0) {
			sb.append(" LIMIT ").append(limit);
		}
		return sb.toString();
	}
}
