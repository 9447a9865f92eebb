/*
 * Common contract for a cell value: its row and column position, the rows and columns it spans,
 * its kind, its emptiness and its object type.
 */
package com.garlania.data.import_export.dom;

public interface IValue {
	public int getRow();
	public void setRow(int row);
	public int getColumn();
	public void setColumn(int column);
	public int getActualRowsSize();
	public int getActualColumnsSize();
	public PropertyValueType getValueType();
	public boolean isEmpty();

	public Class<?> getObjectType();
	public default Object getSingleObjectValue() {
		return null;
	}

}
