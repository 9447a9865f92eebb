/*
 * Links a target object to the property metadata of a column and the cell IValue read for it.
 * toString shows the property name, and toDisplayString shows the column name with the cell's row
 * and column, which needs a non-null value.
 */
package com.garlania.data.import_export.metadata;

import com.garlania.data.import_export.dom.IValue;

public class PropertyEntry {

	private final Object object;
	private final ImportExportPropertyMetadata<?> property;
	private final IValue value;

	public PropertyEntry(Object object, ImportExportPropertyMetadata property, IValue value) {
		this.object = object;
		this.property = property;
		this.value = value;
	}

	public Object getObject() {
		return object;
	}

	public ImportExportPropertyMetadata getProperty() {
		return property;
	}

	public IValue getValue() {
		return value;
	}

	public String toString() {
		return String.format("Property entry: [ object: %s, property: %s, value: %s]", object.toString(),property.getPropertyName(),
				value);
	}

	public String toDisplayString() {
		return String.format("Object: %s, Field: %s, Value: %s, Row: %d, Column: %d", object.toString(), property.getColumnName(), value,
				value.getRow(), value.getColumn());
	}
}
