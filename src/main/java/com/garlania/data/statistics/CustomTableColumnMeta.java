/*
 * Plain Lombok value type that describes one custom table column by its name, its ColumnType and
 * whether empty cells display as NA.
 */
package com.garlania.data.statistics;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CustomTableColumnMeta {
    private String columnName;
    private ColumnType columnType;
    private boolean showEmptyAsNA;

    /**
     * The two-argument form leaves showEmptyAsNA false.
     */
    public CustomTableColumnMeta(String columnName, ColumnType columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public enum ColumnType {
        NUMBER, BIG_DOUBLE, BIG_INTEGER, STRING, DATE
    }
}
