/*
 * Holds one named table of a Document: its Property columns, Record rows, a per-property width
 * map, extra key strings and the ImportExportTableMetadata entries that describe it. The metadata
 * constructors take the table name from the first metadata. isKeyValue, getDataClass and
 * isSimpleObjectsTable all read the first metadata, so a table built from several metadatas
 * behaves as its first one. Widths are kept apart from the properties and summed on demand by
 * getTableWidth.
 */
package com.garlania.data.import_export.dom;

import com.garlania.data.import_export.metadata.ImportExportTableMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Table {

	private Document document;
	private String name;
	private List<Property> properties;
	/**
	 * Widths are stored only for properties given one through setPropertyWidth; any other property
	 * reads as width 0.
	 */
	private Map<Property, Integer> propertiesWidth = new HashMap<>();
	private List<Record> records;
	private List<ImportExportTableMetadata<?>> metadatas;
	private List<String> additionalKeys;

	/**
	 * This constructor leaves metadatas null; only the other two constructors create the metadata
	 * list.
	 */
	public Table(Document document) {
		this.document = document;
		additionalKeys = new ArrayList<>();
	}

	public Table(Document document, ImportExportTableMetadata tableMetadata) {
		this(document);
		metadatas = new ArrayList<>();
		metadatas.add(tableMetadata);
		setName(tableMetadata.getTableName());
	}

	/**
	 * The list must hold at least one entry, because the table name is read from element 0.
	 */
	public Table(Document document, List<ImportExportTableMetadata<?>> tableMetadatas) {
		this(document);
		metadatas = new ArrayList<>();
		metadatas.addAll(tableMetadatas);

		setName(tableMetadatas.get(0).getTableName());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Property> getProperties() {
		return properties;
	}

	/**
	 * Compares the name with each Property's getId() and returns the first match, or null when
	 * none matches.
	 */
	public Property getPropertyByName(String propertyName) {
		return properties.stream().filter(p -> p.getId().equals(propertyName)).findFirst().orElse(null);

	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}

	public List<Record> getRecords() {
		return records;
	}

	public void setRecords(List<Record> records) {
		this.records = records;
	}

	public boolean isKeyValue() {
		return getSingleMetadata().isKeyValue();
	}

	public boolean isSimpleObjectsTable() {
		return metadatas.get(0).isSimpleObjectsTable();
	}

	public Class getDataClass() {
		return getSingleMetadata().getDataClass();
	}

	/**
	 * Stores a copy, so later changes to the caller's list do not reach this table.
	 */
	public void setAdditionalKeys(List<String> additionalKeys) {
		this.additionalKeys = new ArrayList<>();
		this.additionalKeys.addAll(additionalKeys);
	}

	public List<String> getAdditionalKeys() {
		return additionalKeys;
	}

	public void setPropertyWidth(Property property, int width) {
		propertiesWidth.put(property, width);
	}

	public Map<Property, Integer> getPropertiesWidthMap(){
		return propertiesWidth;
	}

	public int getPropertyWidth(Property property) {
		return propertiesWidth.getOrDefault(property, 0);
	}

	/**
	 * Sums the stored widths over the current property list, counting any property without a width
	 * as 0; for example, widths 10 and 5 plus one unset property give 15.
	 */
	public int getTableWidth() {
		return properties.stream().mapToInt(p -> getPropertyWidth(p)).sum();
	}

	/**
	 * Throws when the metadata list is empty, and otherwise always returns the first entry, even
	 * when the table has several.
	 */
	public ImportExportTableMetadata<?> getSingleMetadata() {
		if (metadatas.isEmpty()) {
			throw new RuntimeException("Meta not found for table " + name);
		}
		return metadatas.get(0);
	}

	public List<ImportExportTableMetadata<?>> getMetadatas() {
		return metadatas;
	}

	public Document getDocument() {
		return document;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The "is simple" part prints null when the table was built without metadata, instead of
		// calling isSimpleObjectsTable on a null list.
		sb.append(String.format("\tTable '%s' add keys: %s, is simple: %s <", name, getAdditionalKeys().toString(),
				metadatas == null ? null : isSimpleObjectsTable()));
		String s = records.stream().map(r -> r.toString()).collect(Collectors.joining(";\n\t\t"));
		sb.append("\n\t\t" + s + "\n\t>");
		return sb.toString();
	}
}
