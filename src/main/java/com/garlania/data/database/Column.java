/*
 * Describes one table column and renders its SQL fragment for CREATE TABLE, where key clauses
 * depend on whether the helper allows them per column.
 */
package com.garlania.data.database;

public class Column {

	private final String name;
	private final boolean primaryKey;
	private final String foreignKey;
	private final boolean notNull;
	private final boolean unique;
	private final ColumnType type;

	/**
	 * Plain column: not a key, nullable, not unique.
	 */
	public Column(String name, ColumnType type) {
		this.name = name;
		this.primaryKey = false;
		this.foreignKey = null;
		this.notNull = false;
		this.unique = false;
		this.type = type;
	}

	public Column(String name, ColumnType type, boolean primaryKey, String foreignKey, boolean notNull, boolean unique) {
		this.name = name;
		this.primaryKey = primaryKey;
		this.foreignKey = foreignKey;
		this.notNull = notNull;
		this.unique = unique;
		this.type = type;
	}

	/**
	 * Each clause ends with a space, so the result keeps a trailing space; e.g. a primary-key,
	 * not-null Integer column with local keys yields the quoted name, the helper's int type, then
	 * "PRIMARY KEY NOT NULL ".
	 */
	public String generateSQL(DBHelper helper) {
		StringBuffer b = new StringBuffer();

		b.append(helper.getQuotedColumnName(name));
		b.append(" ");
		b.append(type.toString(helper));
		b.append(" ");

		// Key clauses are written inline only when the helper supports per-column key statements;
		// otherwise CreateTableQuery adds them as table-level clauses after the columns.
		if (primaryKey && helper.localKeyStatement()) {
			b.append("PRIMARY KEY ");
		}

		if (foreignKey != null && helper.localKeyStatement()) {
			b.append("REFERENCES ");
			// The foreign key text is inserted as given, without quoting, so it must already be a
			// valid reference target.
			b.append(foreignKey);
			b.append(" ");
		}

		if (notNull) {
			b.append("NOT NULL ");
		}
		
		if (unique) {
			b.append("UNIQUE ");
		}

		return b.toString();
	}

	public String getName() {
		return name;
	}
	
	public ColumnType getType() {
		return type;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public String getForeignKey() {
		return foreignKey;
	}

	@Override
	public String toString() {
		return "Column [" + name + ", " + type + "]";
	}

}
