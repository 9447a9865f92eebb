/*
 * Describes how one data class T maps to an import/export table. It holds the table name, the
 * column-to-property mappings, optional list-valued property mappings, additional-key settings and
 * hooks that create, save and gate the objects. Instances come only from the static create
 * methods, and the fluent setters return this so configuration can be chained. createObject builds
 * an instance through the creator hook or the no-arg constructor, getPropertyByColumnName resolves
 * a column to its property metadata, and saveObject passes a finished object to the saver hook.
 */
package com.garlania.data.import_export.metadata;

import com.garlania.data.import_export.dom.ImportAdditionalData;
import com.garlania.data.import_export.dom.Table;
import com.garlania.data.scenario.Scenario;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ImportExportTableMetadata<T> {

	/**
	 * The identity of this table; getStringId and isSimpleObjectsTable are derived from it.
	 */
	private ImportExportTableMetadataID id;
	private String tableName;
	private Class<T> dataClass;
	private List<ImportExportPropertyMetadata<T>> propertyMetadatas;
	/**
	 * Stays null until setListPropertyMetadatas is called. Column lookup searches it only after
	 * the regular properties give no match.
	 */
	private List<ImportExportPropertyMetadata<T>> listPropertyMetadatas;
	private ImportExportPropertyMetadata tableAdditionalKeyProperty;
	private Function<Object, List<String>> recordAdditionalKeysFunction;
	/**
	 * Counts of additional key columns at table level and record level;
	 * setTableAdditionalKeyProperty sets the table count to 1.
	 */
	private int tableAdditionalKeySize = 0;
	private int recordsAdditionalKeySize = 0;
	private boolean isKeyValue = false;
	private ImportExportTableMetadataType metatableType;
	private BiFunction<Scenario, Table, Object> objectCreator;
	private BiConsumer<ImportAdditionalData, T> objectSaver;
	/**
	 * Defaults to allowing import until a different supplier is set.
	 */
	private Supplier<Boolean> isAllowedForImport = () -> true;

	private ImportExportTableMetadata(ImportExportTableMetadataID id, String tableName,
			ImportExportTableMetadataType metatableType) {
		this.id = id;
		this.tableName = tableName;
		propertyMetadatas = new ArrayList<>();
		// The data class is taken from the id, so a create call that passes only an id gets its
		// class from getOriginalClass.
		this.dataClass = (Class<T>) id.getOriginalClass();
		this.metatableType = metatableType;
	}

	private ImportExportTableMetadata(Class<T> dataClass, String tableName,
			ImportExportTableMetadataType metatableType) {
		this(new ImportExportTableMetadataID(dataClass), tableName, metatableType);
		this.dataClass = dataClass;
	}

	public static <T> ImportExportTableMetadata<T> create(Class<T> cls, String name,
			ImportExportTableMetadataType metatableType) {
		return new ImportExportTableMetadata<T>(cls, name, metatableType);
	}

	public static <T> ImportExportTableMetadata<T> create(ImportExportTableMetadataID id, String name,
			ImportExportTableMetadataType metatableType) {
		return new ImportExportTableMetadata<T>(id, name, metatableType);
	}

	public ImportExportPropertyMetadata<T> addProperty(String columnName, String propertyName) {
		ImportExportPropertyMetadata<T> p = new ImportExportPropertyMetadata<>(columnName, propertyName);
		propertyMetadatas.add(p);
		return p;
	}

	/**
	 * Inserts at the given position in the column order; the index must lie between 0 and the
	 * current size.
	 */
	public ImportExportPropertyMetadata<T> addProperty(String columnName, String propertyName, int index) {
		ImportExportPropertyMetadata<T> p = new ImportExportPropertyMetadata<>(columnName, propertyName);
		propertyMetadatas.add(index, p);
		return p;
	}

	/**
	 * The property name stays null, so getPropertyByPropertyName never finds this entry and
	 * removePropertyMetadataByPropertyName cannot remove it.
	 */
	public ImportExportPropertyMetadata<T> addProperty(String columnName) {
		ImportExportPropertyMetadata<T> p = new ImportExportPropertyMetadata<>(columnName, null);
		propertyMetadatas.add(p);
		return p;
	}

	/**
	 * Adds the given object itself, without a copy, so changes made to it later also show in this
	 * table.
	 */
	public ImportExportPropertyMetadata<T> addProperty(ImportExportPropertyMetadata propertyMetadata) {
		propertyMetadatas.add(propertyMetadata);
		return propertyMetadata;
	}

	public String getTableName() {
		return tableName;
	}

	public ImportExportTableMetadata<T> setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	public Class<T> getDataClass() {
		return dataClass;
	}

	public ImportExportTableMetadata<T> setDataClass(Class<T> dataClass) {
		this.dataClass = dataClass;
		return this;
	}

	public List<ImportExportPropertyMetadata<T>> getPropertyMetadatas() {
		return propertyMetadatas;
	}

	public void removePropertyMetadata(ImportExportPropertyMetadata<T> propertyMetadata) {
		propertyMetadatas.remove(propertyMetadata);
	}

	/**
	 * Null or empty names are ignored. Only the first property with a matching name is removed.
	 */
	public void removePropertyMetadataByPropertyName(String propertyName) {
		if (propertyName == null || propertyName.isEmpty()) {
			return;
		}
		ImportExportPropertyMetadata<T> propertyMetadata = propertyMetadatas.stream()
				.filter(p -> propertyName.equals(p.getPropertyName())).findFirst().orElse(null);
		if (propertyMetadata != null) {
			removePropertyMetadata(propertyMetadata);
		}
	}

	/**
	 * Searches the regular properties first and then the list properties. Every regular entry must
	 * have a non-null column name, or the comparison fails.
	 */
	public ImportExportPropertyMetadata<T> getPropertyByColumnName(String columnName) {
		ImportExportPropertyMetadata<T> property = propertyMetadatas.stream()
				.filter(p -> p.getColumnName().equals(columnName)).findFirst().orElse(null);
		if (property == null && listPropertyMetadatas != null) {
			property = listPropertyMetadatas.stream().filter(p -> p.getColumnName().equals(columnName)).findFirst()
					.orElse(null);
		}
		return property;
	}

	/**
	 * Entries without a property name are skipped instead of being compared.
	 */
	public ImportExportPropertyMetadata<T> getPropertyByPropertyName(String propertyName) {
		return propertyMetadatas.stream()
				.filter(p -> p.getPropertyName() == null ? false : p.getPropertyName().equals(propertyName))
				.findFirst().orElse(null);
	}

	/**
	 * Stores the given list itself, so later addProperty calls also add to the caller's list.
	 */
	public ImportExportTableMetadata<T> setPropertyMetadatas(List<ImportExportPropertyMetadata<T>> columnDatas) {
		this.propertyMetadatas = columnDatas;
		return this;
	}

	public ImportExportTableMetadata<T> withPropertyMetadata(ImportExportPropertyMetadata<T> columnData) {
		this.propertyMetadatas.add(columnData);
		return this;
	}

	public String getStringId() {
		return this.id.getID();
	}

	public ImportExportTableMetadataID getId() {
		return id;
	}

	public ImportExportTableMetadata<T> setId(ImportExportTableMetadataID id) {
		this.id = id;
		return this;
	}

	public List<ImportExportPropertyMetadata<T>> getListPropertyMetadatas() {
		return listPropertyMetadatas;
	}

	/**
	 * Stores a copy of the given list, unlike setPropertyMetadatas.
	 */
	public ImportExportTableMetadata<T> setListPropertyMetadatas(
			List<ImportExportPropertyMetadata<T>> listPropertyNames) {
		listPropertyMetadatas = new ArrayList<>();
		listPropertyMetadatas.addAll(listPropertyNames);
		return this;
	}

	public boolean isKeyValue() {
		return isKeyValue;
	}

	public ImportExportTableMetadata<T> setKeyValue(boolean isKeyValue) {
		this.isKeyValue = isKeyValue;
		return this;
	}

	public ImportExportPropertyMetadata getTableAdditionalKeyProperty() {
		return tableAdditionalKeyProperty;
	}

	/**
	 * Also fixes the table additional key size at 1, overwriting any earlier value.
	 */
	public void setTableAdditionalKeyProperty(ImportExportPropertyMetadata tableAdditionalKeyProperty) {
		this.tableAdditionalKeyProperty = tableAdditionalKeyProperty;
		setTableAdditionalKeySize(1);
	}

	public void setRecordAdditionalKeysFunction(Function<Object, List<String>> recordAdditionalKeysFunction) {
		this.recordAdditionalKeysFunction = recordAdditionalKeysFunction;
	}

	/**
	 * Returns a new empty list when no function is set, so callers always get a list.
	 */
	public List<String> getRecordAdditionalKeys(Object object) {
		if (recordAdditionalKeysFunction == null) {
			return new ArrayList<>();
		}
		return recordAdditionalKeysFunction.apply(object);
	}

	public int getTableAdditionalKeySize() {
		return tableAdditionalKeySize;
	}

	public void setTableAdditionalKeySize(int tableAdditionalKeySize) {
		this.tableAdditionalKeySize = tableAdditionalKeySize;
	}

	public int getRecordsAdditionalKeySize() {
		return recordsAdditionalKeySize;
	}

	public void setRecordsAdditionalKeySize(int recordsAdditionalKeySize) {
		this.recordsAdditionalKeySize = recordsAdditionalKeySize;
	}

	public ImportExportTableMetadataType getMetatableType() {
		return metatableType;
	}

	@Override
	public String toString() {
		return String.format("ExcelTableMetadata [id=%s, tableName=%s, dataClass=%s", getStringId(), tableName,
				dataClass);
	}

	/**
	 * A table is simple when its id has neither a custom type class nor a property name; for
	 * example, an id built from a class alone is simple, while one with property name "data" is
	 * not.
	 */
	public boolean isSimpleObjectsTable() {
		return getId().getCustomTypeClass() == null
				&& (getId().getPropertyName() == null || getId().getPropertyName().isEmpty());
	}

	public ImportExportTableMetadata<T> withObjectCreator(BiFunction<Scenario, Table, Object> objectCreator) {
		this.objectCreator = objectCreator;
		return this;
	}

	public ImportExportTableMetadata<T> withObjectSaver(BiConsumer<ImportAdditionalData, T> objectSaver) {
		this.objectSaver = objectSaver;
		return this;
	}

	/**
	 * Does nothing without a saver. The object is cast to T without a check, so an object of
	 * another type fails only when the saver uses it.
	 */
	public void saveObject(Object object, ImportAdditionalData importAdditionalData) {
		if (objectSaver == null) {
			return;
		}
		objectSaver.accept(importAdditionalData, (T) object);
	}

	/**
	 * The creator hook wins when set. Otherwise the public no-arg constructor of the data class is
	 * called by reflection; any reflection failure is logged and null is returned.
	 */
	public Object createObject(Scenario scenario, Table table) {
		if (objectCreator != null) {
			return objectCreator.apply(scenario, table);
		}
		try {
			return getDataClass().getConstructor().newInstance();
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}

	public void setIsAllowedForImport(Supplier<Boolean> isAllowedForImport) {
		this.isAllowedForImport = isAllowedForImport;
	}

	public boolean isAllowedForImport() {
		return isAllowedForImport.get();
	}

}
