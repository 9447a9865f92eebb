/*
 * A JPA entity for a named table. The columns are a jsonb list of CustomTableColumnMeta, and the
 * rows are CustomTableDataRowEntity children, each holding a CustomTableDataRow plus an optional
 * time period, conversion factor and product id. Constructors build those row entities from row
 * lists or raw Object arrays. The readers (get, set, getValues, getData, getRowCount) go through
 * each entity's data, cast to CustomTableDataRow, not through the `data` field. addRow also keeps
 * column types in step, switching columns that hold Temporal values to DATE.
 */
package com.garlania.data.statistics;

import com.garlania.data.converter.CustomTableDataRowConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;

import java.io.Serializable;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.PrivateOwned;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public class CustomTableData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Uses the same database sequence name as CustomTableDataRowEntityTimePeriod, reserving ids in
     * blocks of 100.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CustomTableData")
    @SequenceGenerator(name = "CustomTableData", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    private String name;
    /**
     * The field initializer runs for every constructor, so the owner is the empty string until
     * setOwnerName is called.
     */
    private String ownerName = "";

    @Column(columnDefinition = "jsonb")
    private List<CustomTableColumnMeta> columns;

    /**
     * Every constructor sets this to an empty list, and no method here adds rows to it.
     */
    @Column(columnDefinition = "jsonb")
    @Convert(converter = CustomTableDataRowConverter.class)
    private List<CustomTableDataRow> data;

    @Getter
    @Setter
    @OneToMany(fetch = FetchType.LAZY)
    @OrderBy
    @PrivateOwned
    private List<CustomTableDataRowEntity> customtabledatarowentity;

    /**
     * Not persisted. Once a Temporal value has set some column to DATE, addRow stops scanning for
     * dates.
     */
    private transient boolean editTypeToDate;

    private boolean showName;

    /**
     * Used by JPA and by the name-only constructor. showName defaults to true and the row list
     * starts empty, but `columns` stays null.
     */
    public CustomTableData() {
        showName = true;
        data = new ArrayList<>();
        customtabledatarowentity = new ArrayList<>();
    }

    /**
     * Delegates with no time periods, conversion factors or product ids, so those stay null for
     * every row.
     */
    public CustomTableData(String name, List<CustomTableColumnMeta> columnMeta, List<CustomTableDataRow> data, boolean showName) {
        this(name, columnMeta, data, null, null, null, showName);
    }

    /**
     * The three nullable lists are read by row index, so any non-null one needs at least
     * data.size() entries. A null element in timePeriods gives that row no period.
     */
    public CustomTableData(String name, List<CustomTableColumnMeta> columnMeta, List<CustomTableDataRow> data, @Nullable List<CustomTableDataRowEntityTimePeriod> timePeriods, @Nullable List<Double> productUnitConversionFactors, @Nullable List<Long> productIds, boolean showName) {
        this.name = name;
        this.data = new ArrayList<>();
        List<CustomTableDataRowEntity> temp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CustomTableDataRow row = data.get(i);
            CustomTableDataRowEntity rowEntity = new CustomTableDataRowEntity(
                    this,
                    row,
                    null == timePeriods || null == timePeriods.get(i) ? null : new CustomTableDataRowEntityTimePeriod(timePeriods.get(i)),
                    null != productUnitConversionFactors ? productUnitConversionFactors.get(i) : null,
                    null != productIds ? productIds.get(i) : null

            );
            temp.add(rowEntity);
        }
        this.customtabledatarowentity = temp;
        // The column list is copied, so later changes to the caller's list do not reach this
        // table.
        this.columns = new ArrayList<>(columnMeta);
        this.showName = showName;
    }

    /**
     * One shared period is copied into every row, so each row entity owns a separate period
     * record.
     */
    public CustomTableData(String name, List<CustomTableColumnMeta> columnMeta, List<CustomTableDataRow> data, @Nullable CustomTableDataRowEntityTimePeriod timePeriod, boolean showName) {

        this.name = name;
        this.data = new ArrayList<>();
        List<CustomTableDataRowEntity> temp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            temp.add(new CustomTableDataRowEntity(
                    this,
                    data.get(i),
                    null != timePeriod ? new CustomTableDataRowEntityTimePeriod(timePeriod) : null,
                    null,
                    null));
        }
        this.customtabledatarowentity = temp;
        this.columns = new ArrayList<>(columnMeta);
        this.showName = showName;
    }

    /**
     * `columns` stays null here, so getColumns returns an empty list, while isNumber,
     * getColumnType and addColumn would throw NullPointerException.
     */
    public CustomTableData(final String name) {
        this();
        this.name = name;
    }

    public CustomTableData(String name, String[] columns, boolean[] isNumber, @NotNull ArrayList<Object[]> values, boolean showName) {
        this(name, columns, isNumber, values, null, null, null, showName);
    }

    /**
     * The columns, isNumber and values arrays are matched by position. isNumber needs at least
     * columns.length entries, and any non-null list needs at least values.size() entries.
     */
    @Deprecated
    public CustomTableData(String name, String[] columns, boolean[] isNumber, @NotNull ArrayList<Object[]> values, @Nullable List<CustomTableDataRowEntityTimePeriod> timePeriods, @Nullable List<Double> productUnitConversionFactors, @Nullable List<Long> productIds, boolean showName) {

        // define internal structures
        this.name = name;
        List<CustomTableColumnMeta> meta = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            meta.add(new CustomTableColumnMeta(columns[i], isNumber[i] ? CustomTableColumnMeta.ColumnType.NUMBER : CustomTableColumnMeta.ColumnType.STRING));
        }
        this.columns = meta;
        this.data = new ArrayList<>();

        // List.of on an Object[] spreads the array into an unmodifiable list of its elements. A
        // null cell throws NullPointerException, and later set or addColumn calls on these rows
        // throw UnsupportedOperationException.
        List<List<Object>> objectList = values.stream().map(x -> List.of(x)).toList();
        List<CustomTableDataRow> mappedValues = objectList.stream().map(CustomTableDataRow::new).toList();

        List<CustomTableDataRowEntity> temp = new ArrayList<>();
        for (int i = 0; i < mappedValues.size(); i++) {
            CustomTableDataRow row = mappedValues.get(i);
            CustomTableDataRowEntity rowEntity = new CustomTableDataRowEntity(
                    this,
                    row,
                    null != timePeriods ? timePeriods.get(i) : null,
                    null != productUnitConversionFactors ? productUnitConversionFactors.get(i) : null,
                    null != productIds ? productIds.get(i) : null
            );
            temp.add(rowEntity);
        }
        this.customtabledatarowentity = temp;
        this.showName = showName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Iterates over a snapshot of the row list and skips rows whose data is null. The result can
     * therefore be shorter than getRowCount.
     */
    public List<Object[]> getValues() {
        if (customtabledatarowentity == null) {
            return new ArrayList<>();
        }
        List<Object[]> result = new ArrayList<>();
        for (CustomTableDataRowEntity dataRow : new ArrayList<>(this.customtabledatarowentity)) {
            if (dataRow.getData() != null) {
                List<Object> o1 = ((CustomTableDataRow) dataRow.getData()).getData();
                result.add(o1.toArray());
            }
        }
        return result;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getColumns() {
        if (this.columns == null) {
            return new ArrayList<>();
        }
        return this.columns.stream().map(CustomTableColumnMeta::getColumnName).collect(Collectors.toList());
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Throws NullPointerException if `columns` is null and IndexOutOfBoundsException if the index
     * is out of range.
     */
    public boolean isNumber(int columnIndex) {
        return columns.get(columnIndex).getColumnType() == CustomTableColumnMeta.ColumnType.NUMBER;
    }

    public CustomTableColumnMeta.ColumnType getColumnType(int index) {
        return columns.get(index).getColumnType();
    }

    public void showName(boolean showName) {
        this.showName = showName;
    }

    /**
     * The row becomes an unmodifiable List.of list, so a null cell throws, and set or addColumn
     * cannot change the row later.
     */
    public void addRow(Object... row) {
        addRow(new CustomTableDataRow(List.of(row)));
    }

    /**
     * Appends the row, then, while no date column has been found, marks every column holding a
     * Temporal value in the new row or in the first row as DATE. Example: adding (LocalDate, 5) to
     * an empty table sets column 0 to DATE and raises the flag, so later rows are not scanned.
     */
    public void addRow(CustomTableDataRow row) {

        CustomTableDataRowEntity rowEntity = new CustomTableDataRowEntity(
                this,
                row,
                null, null, null);
        this.customtabledatarowentity.add(rowEntity);

        if (!this.editTypeToDate) {
            for (int i = 0; i < row.getData().size(); i++) {
                if (row.getData().get(i) instanceof Temporal) {
                    setDateType(i);
                    this.editTypeToDate = true;
                }
            }
            // Checking the first row also catches dates in rows that a constructor loaded before
            // the first addRow call.
            if (!this.customtabledatarowentity.isEmpty()) {
                List<Object> firstRow = ((CustomTableDataRow) this.customtabledatarowentity.get(0).getData()).getData();
                for (int i = 0; i < firstRow.size(); i++) {
                    if (firstRow.get(i) instanceof Temporal) {
                        setDateType(i);
                        this.editTypeToDate = true;
                    }
                }
            }
        }
    }

    /**
     * Requires column metadata with more than `index` entries. A row wider than the metadata
     * throws IndexOutOfBoundsException here.
     */
    private void setDateType(int index) {
        getColumnMeta().get(index).setColumnType(CustomTableColumnMeta.ColumnType.DATE);
    }

    /**
     * Inserts the column's metadata and one cell per row at columnIndex. `column` needs exactly
     * one value per row and every row list must be mutable. The result is the index of the last
     * column. Example: with 3 columns, inserting at 1 returns 3, not 1.
     */
    public int addColumn(String name, boolean isNumber, Object[] column, int columnIndex) {
        columns.add(columnIndex, new CustomTableColumnMeta(name, (isNumber ? CustomTableColumnMeta.ColumnType.NUMBER : CustomTableColumnMeta.ColumnType.STRING)));
        if (column.length != customtabledatarowentity.size()) {
            throw new ArrayStoreException("column and table data of different size");
        }
        for (int i = 0; i < column.length; i++) {
            ((CustomTableDataRow) this.customtabledatarowentity.get(i).getData()).getData().add(columnIndex, column[i]);
        }
        return columns.size() - 1;
    }

    /**
     * Returns null only when the row list is null. Otherwise an out-of-range row or column throws
     * IndexOutOfBoundsException.
     */
    @Nullable
    public Object get(int row, int col) {
        if (customtabledatarowentity == null) {
            return null;
        }
        return ((CustomTableDataRow) this.customtabledatarowentity.get(row).getData()).getData().get(col);
    }

    /**
     * Writes straight into the row's list, so it fails for rows built from List.of.
     */
    public void set(int row, int col, Object value) {
        ((CustomTableDataRow) this.customtabledatarowentity.get(row).getData()).getData().set(col, value);
    }

    public int getRowCount() {
        if (customtabledatarowentity == null) {
            return 0;
        }
        return this.customtabledatarowentity.size();
    }

    public boolean isShowName() {
        return showName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setValues(@NotNull List<Object[]> values, @NotNull List<CustomTableDataRowEntityTimePeriod> timePeriods, @NotNull List<Double> productUnitConversionFactors, @NotNull List<Long> productIds) {


        List<List<Object>> objectList = values.stream().map(x -> List.of(x)).toList();
        List<CustomTableDataRow> mappedValues = objectList.stream().map(CustomTableDataRow::new).toList();

        List<CustomTableDataRowEntity> temp = new ArrayList<>();
        for (int i = 0; i < mappedValues.size(); i++) {

            CustomTableDataRow row = mappedValues.get(i);
            CustomTableDataRowEntity rowEntity = new CustomTableDataRowEntity(
                    this,
                    row,
                    timePeriods.get(i),
                    productUnitConversionFactors.get(i),
                    productIds.get(i)
            );
            temp.add(rowEntity);
        }
        customtabledatarowentity = temp;
    }

    /**
     * Wraps each row entity's list in a new CustomTableDataRow and, like getValues, skips rows
     * whose data is null.
     */
    public List<CustomTableDataRow> getData() {
        List<CustomTableDataRow> result = new ArrayList<>();
        for (CustomTableDataRowEntity dataRow : new ArrayList<>(this.customtabledatarowentity)) {
            if (dataRow.getData() != null) {
                List<Object> o1 = ((CustomTableDataRow) dataRow.getData()).getData();
                result.add(new CustomTableDataRow(o1));
            }
        }
        return result;
    }

    /**
     * Returns the live column list, so changes to it change this table's columns.
     */
    public List<CustomTableColumnMeta> getColumnMeta() {
        return columns;
    }

    public CustomTableColumnMeta getColumnMeta(int index) {
        return columns.get(index);
    }
}
