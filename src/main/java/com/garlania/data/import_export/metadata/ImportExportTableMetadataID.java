/*
 * Identifies a metadata table by an original class, an optional element class for generic lists
 * and an optional property name for list properties. The string id is built once in the
 * constructors by joining the class simple names and the property name with dots. The static
 * generateTableNameForCustomTypeList picks a display name in order: a fixed name for known
 * classes, then names from ExportAnnotation on both classes, then "Original.Custom".
 */
package com.garlania.data.import_export.metadata;

import com.garlania.data.basic.demand.DemandData;
import com.garlania.data.basic.demand.DemandForecast;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.util.StringUtilities;

public class ImportExportTableMetadataID {

	private final Class<?> originalClass;
	// Used for generic lists keys for example list<Something> would have originalClass 'List' and customTypeClass 'Something'
	private Class<?> customTypeClass;
	// Used for persistable list properties like List<PersistableWithList>.data
	private String propertyName;
	
	/**
	 * Filled in only by the constructors; getID and getStringID both return its current text.
	 */
	private final StringBuilder  stringID = new StringBuilder() ;

	public ImportExportTableMetadataID(Class<?> originalClass) {
		this.originalClass = originalClass;
		stringID.append(this.originalClass.getSimpleName());
	}
	
	/**
	 * The property name is appended only when it is non-empty; for example, Foo with "data" gives
	 * "Foo.data", and Foo with "" gives "Foo".
	 */
	public ImportExportTableMetadataID(Class<?> originalClass, String persistableListPropertyName) {
		this(originalClass);
		this.propertyName = persistableListPropertyName;
		if (persistableListPropertyName != null && !persistableListPropertyName.isEmpty()) {
			stringID.append(".").append(persistableListPropertyName);
		}
	}

	/**
	 * Builds the id as original, then custom type, then property, skipping the missing parts; for
	 * example, List, Foo and "data" give "List.Foo.data".
	 */
	public ImportExportTableMetadataID(Class<?> originalClass, Class<?> customTypeClass,
			String persistableListPropertyName) {
		this.originalClass = originalClass;
		this.propertyName = persistableListPropertyName;
		this.customTypeClass = customTypeClass;
		
		stringID.append(this.originalClass.getSimpleName());
		if (this.customTypeClass != null) {
			stringID.append(".").append(this.customTypeClass.getSimpleName());
		}
		if (!StringUtilities.isEmpty(persistableListPropertyName)) {
			stringID.append(".").append(persistableListPropertyName);
		}		
	}
	public String getID(){
		return stringID.toString();
	}
	

	/**
	 * The annotation lookup and the fallback both read customTypeClass, so it must be set on the
	 * id before this is called.
	 */
	public static String generateTableNameForCustomTypeList(final ImportExportTableMetadataID id) {
		String tableName = null;

		tableName = getPredefinedTableNameForClass(id);
		if (tableName != null) {
			return tableName;
		}

		tableName = getTableNameFromAnnotations(id);
		if (tableName != null) {
			return tableName;
		}

		tableName = id.getOriginalClass().getSimpleName() + "." + id.getCustomTypeClass().getSimpleName();
		
		return tableName;
	}

	/**
	 * Only the first ExportAnnotation on each class is read. A name is produced only when both
	 * classes carry a non-empty exportName.
	 */
	private static String getTableNameFromAnnotations(final ImportExportTableMetadataID id) {
		String tableName = null;

		String originalClassExportName = null;
		ExportAnnotation[] originalClassAnnotationsByType = id.getOriginalClass()
				.getAnnotationsByType(ExportAnnotation.class);
		if (originalClassAnnotationsByType.length > 0) {
			originalClassExportName = originalClassAnnotationsByType[0].exportName();
		}
		
		String customTypeClassExportName = null;
		ExportAnnotation[] customTypeClassAnnotationsByType = id.getCustomTypeClass()
				.getAnnotationsByType(ExportAnnotation.class);
		if (customTypeClassAnnotationsByType.length > 0) {
			customTypeClassExportName = customTypeClassAnnotationsByType[0].exportName();
		}

		if (!StringUtilities.isEmpty(originalClassExportName) && !StringUtilities.isEmpty(customTypeClassExportName)) {
			// The custom type's name comes first here, the reverse of the fallback order; for
			// example, export names "A" (original) and "B" (custom) give "B.A".
			tableName = String.format("%s.%s", customTypeClassExportName, originalClassExportName);
		}
		return tableName;
	}

	/**
	 * Matches the exact original class with ==, so subclasses of these classes do not get the
	 * fixed names.
	 */
	private static String getPredefinedTableNameForClass(final ImportExportTableMetadataID id) {
		String tableName = null;
		if (id.getOriginalClass() == DemandData.class) {
			tableName = "Historic Demand";
		} else if (id.getOriginalClass() == DemandForecast.class) {
			tableName = "Historic Forecast";
		}
		return tableName;
	}

	public void setCustomTypeClass(Class<?> customTypeClass) {
		this.customTypeClass = customTypeClass;
	}
	
	public Class<?> getOriginalClass() {
		return originalClass;
	}

	public Class<?> getCustomTypeClass() {
		return customTypeClass;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getStringID() {
		return stringID.toString();
	}
}
