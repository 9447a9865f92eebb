/*
 * Column kinds whose SQL type names come from the DBHelper, so each database supplies its own
 * spelling.
 */
package com.garlania.data.database;

public enum ColumnType {
	Text, Numeric, Integer, BigText, Boolean;

	public String toString(DBHelper helper) {
		switch (this) {
		case Text:
			return helper.textFieldType();
		case Numeric:
			return helper.doubleFieldType();
		case Integer:
			return helper.intFieldType();
		case BigText:
			return helper.bigTextFieldType();
		case Boolean:
			return helper.booleanFieldType();
		default:
			return null;
		}
	}
}
