/*
 * Builds one multi-row INSERT statement with a placeholder per value, collecting rows through
 * start() and add(), then hands itself to DBHelper to run. getSQL and getParameters walk the rows
 * in the same order, so the nth placeholder binds the nth flattened value.
 */
package com.garlania.data.database;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatchInsertQuery implements IQuery {

	private static final Logger LOGGER = LoggerFactory.getLogger(BatchInsertQuery.class);

	private final String tableName;
	private final DBHelper helper;
	private List<String> headers;
	private final List<List<Object>> objects;

	/**
	 * Counts values across all rows, not rows.
	 */
	private int size = 0;

	public BatchInsertQuery(String tablename, DBHelper helper) {
		this.tableName = tablename;
		this.helper = helper;
		this.objects = new ArrayList<>();
		this.headers = new ArrayList<>();
	}

	/**
	 * Appends to the row opened by the latest start(); with no prior start() the get(-1) lookup
	 * throws IndexOutOfBoundsException. Passing the helper's variable limit only logs, and the
	 * value is still added.
	 */
	public BatchInsertQuery add(Object value) {
		size++;
		objects.get(objects.size() - 1).add(value);

		if (size > helper.maxVariablesInQuery()) {
			LOGGER.debug("Batch Size exceeded");
		}

		return this;
	}

	public BatchInsertQuery start() {
		objects.add(new ArrayList<>());
		return this;
	}

	@Override
	public String getSQL() {
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO ");
		sql.append(helper.getQuotedTableName(tableName));
		// With no headers the column list is left out, so each row must give every table column in
		// table order.
		if (!headers.isEmpty()) {
			sql.append(" (");
			sql.append(headers.stream().map(helper::getQuotedColumnName).collect(Collectors.joining(", ")));
			sql.append(")");
		}
		sql.append(" VALUES");

		// Each row gets as many placeholders as it has values, e.g. headers a, b and two rows of
		// two values give INSERT INTO t (a, b) VALUES(?,?), (?,?), with names quoted by the
		// helper.
		for (int j = 0; j < objects.size(); j++) {
			List<Object> list = objects.get(j);

			if (j != 0) sql.append(", ");

			sql.append("(");
			for (int i = 0; i < list.size(); i++) {

				sql.append("?");

				if (i < list.size() - 1) sql.append(",");
			}
			sql.append(")");
		}

		return sql.toString();
	}

	@Override
	public List<Object> getParameters() {
		List<Object> parameters = new ArrayList<>();
		for (List<Object> list : this.objects) {
			parameters.addAll(list);
		}

		return parameters;
	}

	public void setHeaders(List<String> headers) {
		this.headers = headers;
	}

	public List<List<Object>> getObjects() {
		return objects;
	}

	@Override
	public void execute() {
		helper.execute(this);
	}

	public int getMaxParameters() {
		return helper.maxVariablesInQuery();
	}

	public int getSize() {
		return size;
	}

	@Override
	public boolean check() {
		return size > 0;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String toString() {
		return "BatchInsertQuery [tableName=" + tableName + ", objects=" + objects + "]";
	}

}
