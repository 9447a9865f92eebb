/*
 * Lists the five outcome states an import or export result can report.
 */
package com.garlania.data.import_export;

public enum ImportExportResultStatus {
	SUCCESS, SUCCESS_WITH_WARNING, CANCEL, FAILED, IN_PROGRESS
}
