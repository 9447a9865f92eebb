/*
 * A serializable row of cell values for a custom table, kept in column order. Both constructors
 * start the row with its own ArrayList, so inserting into the cells or setting them never touches
 * the caller's list.
 */
package com.garlania.data.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a custom table: its cells in column order. The cells are kept in a list of their own,
 * so they can be set and inserted even when the row was built from an unmodifiable list.
 */
public class CustomTableDataRow implements Serializable {

    private List<Object> data;

    public CustomTableDataRow() {
        this.data = new ArrayList<>();
    }

    public CustomTableDataRow(List<Object> data) {
        this.data = new ArrayList<>(data);
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * Unlike the list constructor, this keeps the given list itself, so later changes the caller
     * makes to that list show in the row.
     */
    public void setData(List<Object> data) {
        this.data = data;
    }
}
