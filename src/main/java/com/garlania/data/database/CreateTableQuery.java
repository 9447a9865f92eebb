/*
 * Assembles a CREATE TABLE statement from columns added in order, then runs it through DBHelper.
 * Column fragments come from Column.generateSQL; when the helper does not allow key clauses per
 * column, primary and foreign keys are appended here as table-level constraints after all columns.
 */
package com.garlania.data.database;

import java.util.ArrayList;
import java.util.List;

public class CreateTableQuery implements IQuery {

	private final DBHelper helper;
	private final List<Column> columns;
	private final String tableName;

	public CreateTableQuery(String tableName, DBHelper helper) {
		this.helper = helper;
		this.tableName = tableName;
		this.columns = new ArrayList<>();
	}

	@Override
	public void execute() {
		helper.execute(this);
	}

	@Override
	public String getSQL() {
		StringBuffer b = new StringBuffer();

		b.append("CREATE TABLE ");
		b.append(helper.getQuotedTableName(tableName));
		b.append("(");

		for (int i = 0; i < columns.size(); i++) {

			if (i > 0) {
				b.append(", ");
			}

			Column column = columns.get(i);

			b.append(column.generateSQL(helper));
		}

		// Example without local keys: columns a and b as primary keys and c referencing t(x) add
		// ", PRIMARY KEY (a, b), FOREIGN KEY (c) REFERENCES t(x)" before the closing parenthesis,
		// with column names quoted by the helper.
		if (!helper.localKeyStatement()) {
			List<String> keys = new ArrayList<>();
			for (Column column : columns) {
				if (column.isPrimaryKey()) {
					keys.add(helper.getQuotedColumnName(column.getName()));
				}
			}
			if (!keys.isEmpty()) {
				b.append(", PRIMARY KEY (").append(String.join(", ", keys)).append(")");
			}
			for (Column column : columns) {
				if (column.getForeignKey() != null) {
					b.append(", FOREIGN KEY (").append(helper.getQuotedColumnName(column.getName()));
					b.append(") REFERENCES ").append(column.getForeignKey());
				}
			}
		}

		b.append(")");

		return b.toString();
	}

	public CreateTableQuery addColumn(String name, ColumnType type) {
		this.columns.add(new Column(name, type));
		return this;
	}

	public CreateTableQuery addColumn(String name, ColumnType type, boolean primaryKey, String foreignKey, boolean notNull, boolean unique) {
		this.columns.add(new Column(name, type, primaryKey, foreignKey, notNull, unique));
		return this;
	}

	/**
	 * The statement has no bound values, so null is returned rather than a list.
	 */
	@Override
	public List<Object> getParameters() {
		return null;
	}

	@Override
	public boolean check() {
		return true;
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	public List<Column> getColumns() {
		return columns;
	}

	@Override
	public String toString() {
		return "CreateTableQuery [tableName=" + tableName + ", columns=" + columns + "]";
	}

}
