/*
 * Callbacks for changes to a CustomTableData: rows or columns added or removed, and single cells
 * updated, each identified by index.
 */
package com.garlania.data.statistics;

public interface ICustomTableListener {
	
	public void rowAdded(CustomTableData table, int row);
	public void rowRemoved(CustomTableData table, int row);
	public void columnAdded(CustomTableData table, int column);
	public void columnRemoved(CustomTableData table, int column);
	public void valueUpdated(CustomTableData table, int row, int column);

}
