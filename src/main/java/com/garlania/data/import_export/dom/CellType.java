/*
 * Lists the kinds of cell value, with NULL for a cell without one.
 */
package com.garlania.data.import_export.dom;

public enum CellType {
	STRING, INTEGER, LONG, DOUBLE, BOOLEAN, DATE, NULL
}
