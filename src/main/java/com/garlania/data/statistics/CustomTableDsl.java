/*
 * Fluent helpers for building a CustomTableData. headers() starts a CustomTableMetaBuilder that
 * collects column metadata. Its rows() passes that list to a CustomTableBuilder, which collects
 * rows, a name, a showName flag and optional per-row lists. create() hands all of this to the
 * seven-argument CustomTableData constructor. The two tableOf methods skip the builders for
 * callers that already have metadata and rows.
 */
package com.garlania.data.statistics;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class CustomTableDsl {

    public static CustomTableData tableOf(String name, boolean showName, List<CustomTableColumnMeta> meta, List<CustomTableDataRow> data) {
        return new CustomTableData(name, meta, data, showName);
    }

    /**
     * The table shows its name, and the owner is set after construction.
     */
    public static CustomTableData tableOf(String name, String ownerName, List<CustomTableColumnMeta> meta, List<CustomTableDataRow> data) {
        CustomTableData customTableData = new CustomTableData(name, meta, data, true);
        customTableData.setOwnerName(ownerName);
        return customTableData;
    }

    public static CustomTableMetaBuilder headers() {
        return new CustomTableMetaBuilder();
    }

    public static class CustomTableMetaBuilder {

        private final List<CustomTableColumnMeta> meta;

        public CustomTableMetaBuilder() {
            meta = new ArrayList<>();
        }

        public CustomTableMetaBuilder header(String name, CustomTableColumnMeta.ColumnType type) {
            this.meta.add(new CustomTableColumnMeta(name, type));
            return this;
        }

        public CustomTableMetaBuilder header(List<CustomTableColumnMeta> meta) {
            this.meta.addAll(meta);
            return this;
        }

        /**
         * Passes this builder's own list rather than a copy. The CustomTableData constructor
         * copies it when create() runs.
         */
        public CustomTableBuilder rows() {
            return new CustomTableBuilder(this.meta);
        }
    }

    public static class CustomTableBuilder {

        private String name;
        private boolean showName;

        private final List<CustomTableDataRow> data;
        private final List<CustomTableColumnMeta> meta;
        private List<Double> productUnitConversionFactors;
        private List<Long> productIds;
        /**
         * Each of the three optional per-row lists must, if set, have at least as many entries as
         * there are rows when create() runs.
         */
        private List<CustomTableDataRowEntityTimePeriod> timePeriods = null;

        public CustomTableBuilder(List<CustomTableColumnMeta> meta) {
            this.data = new ArrayList<>();
            this.meta = meta;
        }

        public CustomTableBuilder row(List<Object> row) {
            // Copying into an ArrayList keeps the row mutable for later set and addColumn calls on
            // the table.
            this.data.add(new CustomTableDataRow(new ArrayList(row)));
            return this;
        }

        /**
         * Each Object[] goes to row(Object[]), since an array cannot match row(List).
         */
        public CustomTableBuilder rowsList(List<Object[]> rowsList) {
            rowsList.forEach(this::row);
            return this;
        }

        public CustomTableBuilder factorsList(List<Double> factorsList) {
            this.productUnitConversionFactors = factorsList;
            return this;
        }

        public CustomTableBuilder productIdsList(List<Long> productIdsList) {
            this.productIds = productIdsList;
            return this;
        }

        public CustomTableBuilder row(Object[] row) {
            // Guava's newArrayList spreads the array into a mutable list and accepts null cells.
            this.data.add(new CustomTableDataRow(Lists.newArrayList(row)));
            return this;
        }

        public CustomTableBuilder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * There is no way to switch this off, so the flag is false unless this is called.
         */
        public CustomTableBuilder showName() {
            this.showName = true;
            return this;
        }

        public CustomTableBuilder timePeriods(List<CustomTableDataRowEntityTimePeriod> timePeriods) {
            this.timePeriods = timePeriods;
            return this;
        }

        /**
         * Each call builds a new table from the rows collected so far. The constructor copies each
         * non-null period per row.
         */
        public CustomTableData create() {
            return new CustomTableData(this.name, meta, data, timePeriods, productUnitConversionFactors, productIds, showName);
        }
    }
}
