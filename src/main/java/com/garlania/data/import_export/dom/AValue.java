/*
 * Stores a row and a column, both 0 until set, and works out the object type from the subclass's
 * getSingleObjectValue on every call, so the type follows the current value.
 */
package com.garlania.data.import_export.dom;

/**
 * A value placed at a row and column of a table; the object type is the class of the single
 * object it holds, or null when it holds none.
 */
public abstract class AValue implements IValue {

	private int row;
	private int column;

	@Override
	public int getRow() {
		return row;
	}

	@Override
	public void setRow(int row) {
		this.row = row;
	}

	@Override
	public int getColumn() {
		return column;
	}

	@Override
	public void setColumn(int column) {
		this.column = column;
	}

	@Override
	public Class<?> getObjectType() {
		Object object = getSingleObjectValue();
		return object != null ? object.getClass() : null;
	}
}
