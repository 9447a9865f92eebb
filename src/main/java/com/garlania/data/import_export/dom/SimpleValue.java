/*
 * Holds one scalar cell value together with its CellType and always reports a size of one row by
 * one column, so a single cell can stand wherever an AValue is expected.
 */
package com.garlania.data.import_export.dom;

public class SimpleValue extends AValue {

	private Object object;
	private CellType cellType;

	public SimpleValue() {
	}

	public SimpleValue(CellType cellType, Object object) {
		this.cellType = cellType;
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	@Override
	public int getActualRowsSize() {
		return 1;
	}

	@Override
	public int getActualColumnsSize() {
		return 1;
	}
	
	@Override
	public PropertyValueType getValueType() {
		return PropertyValueType.SIMPLE_VALUE;
	}

	@Override
	public Object getSingleObjectValue() {
		return getObject();
	}


	public CellType getCellType() {
		return cellType;
	}

	public void setCellType(CellType cellType) {
		this.cellType = cellType;
	}

	/**
	 * A value is empty when it is null or its toString() is the empty string, so an empty String
	 * or an empty StringBuilder both count as empty.
	 */
	@Override
	public boolean isEmpty() {
		return object == null || object.toString().isEmpty();
	}

	@Override
	public String toString() {
		return object != null ? object.toString() : "";
	}

}
