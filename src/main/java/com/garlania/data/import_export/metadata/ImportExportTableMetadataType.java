/*
 * Categories of table metadata, passed to ImportExportTableMetadata at creation.
 */
package com.garlania.data.import_export.metadata;

public enum ImportExportTableMetadataType {
	SCENARIO, 
	PERSISTABLE, 
	INITIAL_STATE, 
	EXPERIMENT, 
	PROJECT_UNIT, 
	PROJECT_UNIT_CONVERSION, 
	ICON
}
