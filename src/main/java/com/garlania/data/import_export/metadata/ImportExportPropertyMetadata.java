/*
 * Maps one table column name to a property of data class T, with an optional getter, setter, value
 * type and nullability flag. Each setter returns this, so a definition is built by chaining calls
 * on the object returned from ImportExportTableMetadata.addProperty. setDefaultSetter installs a
 * reflective setter that writes the field named by propertyName.
 */
package com.garlania.data.import_export.metadata;

import com.garlania.data.util.ReflectionUtil;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class ImportExportPropertyMetadata<T> {

	private String columnName;
	private String propertyName;
	private Function<T, Object> getter;
	/**
	 * The wildcard value type allows setters for any property type, at the cost of static type
	 * checks on the value argument.
	 */
	private BiConsumer<T, ? extends Object> setter;
	private Class<?> type;
	private Boolean isNullable = null;

	public ImportExportPropertyMetadata(String columnNameConst, String propertyName) {
		columnName = columnNameConst;
		this.propertyName = propertyName;
	}

	@Deprecated
	private String translate(String columnNameConst) {
		return columnNameConst;
	}

	public String getColumnName() {
		return columnName;
	}

	public ImportExportPropertyMetadata<T> setColumnName(String columnName) {
		this.columnName = columnName;
		return this;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public ImportExportPropertyMetadata<T> setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		return this;
	}

	public Function<T, Object> getGetter() {
		return getter;
	}

	public ImportExportPropertyMetadata<T> setGetter(Function<T, Object> getter) {
		this.getter = getter;
		return this;
	}

	public BiConsumer<T, ? extends Object> getSetter() {
		return setter;
	}

	public ImportExportPropertyMetadata<T> setSetter(BiConsumer<T, ? extends Object> setter) {
		this.setter = setter;
		return this;
	}
	
	/**
	 * The field is looked up by propertyName on the runtime class of each target at every call, so
	 * propertyName must be set before the setter runs. A later setPropertyName also changes which
	 * field it writes.
	 */
	public ImportExportPropertyMetadata<T> setDefaultSetter() {
		setter = (o, v) -> ReflectionUtil.setFieldValue(ReflectionUtil.getField(propertyName, o.getClass()), o, v);
		return this;
	}

	public Class<?> getType() {
		return type;
	}

	public ImportExportPropertyMetadata<T> setType(Class<?> type) {
		this.type = type;
		return this;
	}

	/**
	 * An unset (null) flag counts as not nullable.
	 */
	public Boolean isNullable() {
		return isNullable != null && isNullable;
	}

	public ImportExportPropertyMetadata<T> setNullable(Boolean nullable) {
		this.isNullable = nullable;
		return this;
	}

	@Override
	public String toString() {
		// Requires type to be set, since its simple name is printed.
		return String.format("ExcelPropertyMetadata [columnName=%s, propertyName=%s, type=%s]", columnName,
				propertyName, type.getSimpleName());
	}

}
