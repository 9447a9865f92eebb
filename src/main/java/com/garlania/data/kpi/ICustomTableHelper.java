/*
 * Declares numeric queries over table columns picked by index, each fed a KpiMetricGetValueInput:
 * single-number sum, average, count and distinct count, grouped versions returning one Object[]
 * row per group keyed by a name column, and a lookup of a number by table name and key. Some sum
 * overloads take an optional Constraint, and others take several column indexes with a validation
 * field name instead.
 */
package com.garlania.data.kpi;

import java.util.List;

import lombok.Builder;
import lombok.Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICustomTableHelper {
    Number getSum(@NotNull Integer index, @NotNull KpiMetricGetValueInput getValueInputData,
            @Nullable Constraint constraint);

    Number getSum(@NotNull Integer index, @NotNull KpiMetricGetValueInput getValueInputData);

    /**
     * Sums across several columns at once; validationFieldName names a field, and the
     * implementation decides how it is used.
     */
    Number getSum(@NotNull List<Integer> indexes, @NotNull String validationFieldName,
            @NotNull KpiMetricGetValueInput getValueInputData);

    Number getAvg(@NotNull Integer index, @NotNull KpiMetricGetValueInput getValueInputData);

    Number getCount(@NotNull Integer index, @NotNull KpiMetricGetValueInput getValueInputData);

    Number getCountDistinct(@NotNull Integer index, @NotNull KpiMetricGetValueInput getValueInputData);

    /**
     * The grouped results come back as raw Object[] rows, so callers must know the column order
     * the implementation puts in each row.
     */
    List<Object[]> getMultipleSum(@NotNull Integer nameElementNameIndex, @NotNull KpiMetricGetValueInput getValueInputData,
            @Nullable Constraint constraint);

    List<Object[]> getMultipleSum(@NotNull Integer nameElementNameIndex, @NotNull KpiMetricGetValueInput getValueInputData);

    List<Object[]> getMultipleSum(@NotNull List<Integer> nameElementNameIndex, @NotNull String validationFieldName,
            @NotNull KpiMetricGetValueInput getValueInputData);

    List<Object[]> getMultipleCount(@NotNull Integer nameElementNameIndex, @NotNull KpiMetricGetValueInput getValueInputData);

    List<Object[]> getMultipleCountDistinct(@NotNull Integer nameElementNameIndex, @NotNull KpiMetricGetValueInput getValueInputData);

    List<Object[]> getMultipleAvg(@NotNull Integer nameElementNameIndex, @NotNull KpiMetricGetValueInput getValueInputData);

    Number getKeyValueTableValue(@NotNull String tableName, @NotNull String key, @NotNull KpiMetricGetValueInput getValueInputData);

    /**
     * Lombok generates accessors, equals, hashCode and a builder, so a condition is made with
     * Constraint.builder() and fields left unset stay null.
     */
    @Data
    @Builder
    class Constraint {
        /**
         * Index of the column the condition tests, in the same indexing as the query methods'
         * index arguments.
         */
        private Integer columnIndex;
        private Operator operator;
        private Number value;
        /**
         * A second number carried with the condition; the implementation decides when it applies.
         */
        private Number otherwise;

        /**
         * Only three comparisons exist, with no not-equal and no inclusive bounds.
         */
        public enum Operator {
            EQUAL, LESS, GREATER
        }
    }
}
