/*
 * Base for KPI metrics whose values come from a custom table. Each instance holds a value function
 * producing one number and a multi-value function producing rows, both run against a
 * KpiMetricGetValueInput through its helper. The static factories build those functions from
 * column indexes: counts, sums, averages, ratios, percentages and sums of two columns. Multi-value
 * rows are arrays whose last element is the value and whose earlier elements are copied through
 * unchanged. Subclasses state which statistics keys their table supports and at which column.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.IntStream;

import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lombok generates getters for all fields here, so isAccumulatable() and isDaily() used by
 * isAccumulative come from these annotations.
 */
@Getter
public abstract class KpiMetricTypeCustomTableBased extends KpiMetricType {

    KpiMetricTypeCustomTableBased(String tableName, String name, ExperimentType experimentType, ValueType valueType,
                                  boolean isDefault, boolean lessIsBetter, boolean isProductFlowMetric, boolean isUnitDefinedInCustomTable, boolean isAccumulatable, boolean isDaily,
                                  KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                                  Function<KpiMetricGetValueInput, Number> valueFunction,
                                  Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                                  @Nullable Map<Integer, Set<String>> initialFilters
            , @Nullable Number defaultValue
    ) {
        // Unit function and default value are kept by the base class; the rest is table-specific
        // and stored here.
        super(name, experimentType, valueType, isDefault, lessIsBetter, group, unitFunction, defaultValue);
        this.tableName = tableName;
        this.valueFunction = valueFunction;
        this.multiValueFunction = multiValueFunction;
        this.initialFilters = initialFilters;
        this.isProductFlowMetric = isProductFlowMetric;
        this.isUnitDefinedInCustomTable = isUnitDefinedInCustomTable;
        this.isAccumulatable = isAccumulatable;
        this.isDaily = isDaily;
    }

    /**
     * Protected so subclasses can look up their key and column maps by table name.
     */
    protected String tableName;

    private Function<KpiMetricGetValueInput, Number> valueFunction;
    private Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction;
    /**
     * The field initializers are overwritten by the constructor, which assigns every field.
     */
    private boolean isAccumulatable = true;
    private boolean isDaily = true;
    /**
     * Stored as given and may be null.
     */
    private Map<Integer, Set<String>> initialFilters;
    private boolean isProductFlowMetric = false;
    private boolean isUnitDefinedInCustomTable = false;

    static Function<KpiMetricGetValueInput, Number> getCountFunction(
            @NotNull Integer columnIndex
    ) {
        // Each factory captures only the column index, so one function can be shared and run on
        // any input; the helper performs the actual query.
        return (i) -> i.getHelper().getCount(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, Number> getCountDistinctFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getCountDistinct(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, Number> getSumFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getSum(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, Number> getSumOfSumFunction(
            @NotNull Integer addendum1ColumnIndex,
            @NotNull Integer addendum2ColumnIndex
    ) {
        // If either column sum is null, the result is null rather than a partial sum; for example
        // sums 40 and 2 give 42.0 as a double.
        return (KpiMetricGetValueInput i) ->  {
            Number addendum1 = i.getHelper().getSum(addendum1ColumnIndex, i);
            if (null == addendum1) {
                return null;
            }
            Number addendum2 = i.getHelper().getSum(addendum2ColumnIndex, i);
            if (null == addendum2) {
                return null;
            }
            return addendum1.doubleValue() + addendum2.doubleValue();
        };
    }


    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiSumFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getMultipleSum(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, Number> getAvgFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getAvg(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiAvgFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getMultipleAvg(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiCountFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getMultipleCount(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiCountDistinctFunction(
            @NotNull Integer columnIndex
    ) {
        return (i) -> i.getHelper().getMultipleCountDistinct(columnIndex, i);
    }

    static Function<KpiMetricGetValueInput, Number> getPercentageFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex
    ) {
        // Delegates with no select constraints on either side.
        return getPercentageFunction(numeratorColumnIndex, denominatorColumnIndex, null, null);
    }

    static Function<KpiMetricGetValueInput, Number> getPercentageFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex,
            @Nullable ICustomTableHelper.Constraint numeratorSelectConstraint,
            @Nullable ICustomTableHelper.Constraint denominatorSelectConstraint
    ) {
        return (KpiMetricGetValueInput i) -> {
            // Scales the ratio by 100, for example 0.25 becomes 25.0, and keeps null when the
            // ratio is null.
            return Optional.ofNullable(
                    getRatioFunction(
                        numeratorColumnIndex, denominatorColumnIndex, numeratorSelectConstraint, denominatorSelectConstraint
                    ).apply(i)
            ).map(r -> 100. * r.doubleValue()).orElse(null);
        };
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiPercentageFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex
    ) {
        return getMultiPercentageFunction(numeratorColumnIndex, denominatorColumnIndex, null, null);
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiPercentageFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex,
            @Nullable ICustomTableHelper.Constraint numeratorSelectConstraint,
            @Nullable ICustomTableHelper.Constraint denominatorSelectConstraint
    ) {
        // Works on the rows produced by getMultiRatioFunction and overwrites only the last element
        // of each row in place.
        return (KpiMetricGetValueInput i) -> {
            List<Object[]> ratioResult = getMultiRatioFunction(numeratorColumnIndex, denominatorColumnIndex,
                    numeratorSelectConstraint, denominatorSelectConstraint).apply(i);
            // A null row list is passed through unchanged.
            if (null != ratioResult) {
                ratioResult.forEach(r -> {
                    Object value = r[r.length-1];
                    // Non-number values are left as they are; the ratio function writes a number
                    // into every row, so each value gets scaled, with 0.0 staying 0.0.
                    if (value instanceof Number valueNumber) {
                        r[r.length - 1] = 100. * valueNumber.doubleValue();
                    }
                });
            }
            return ratioResult;
        };
    }

    static Function<KpiMetricGetValueInput, Number> getRatioFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex
    ) {
        // Delegates with no select constraints on either side.
        return getRatioFunction(numeratorColumnIndex, denominatorColumnIndex, null, null);
    }

    static Function<KpiMetricGetValueInput, Number> getRatioFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex,
            @Nullable ICustomTableHelper.Constraint numeratorSelectConstraint,
            @Nullable ICustomTableHelper.Constraint denominatorSelectConstraint
    ) {
        return (KpiMetricGetValueInput i) -> {
            // The denominator is fetched and checked first, so the numerator is never queried when
            // the denominator is null or zero.
            Number denominatorNumber =
                i.getHelper().getSum(denominatorColumnIndex, i, denominatorSelectConstraint);
            if (null == denominatorNumber) {
                return null;
            }
            double denominator = denominatorNumber.doubleValue();
            // A zero denominator yields null instead of infinity or NaN.
            if (0. == denominator) {
                return null;
            }
            Number numeratorNumber =
                i.getHelper().getSum(numeratorColumnIndex, i, numeratorSelectConstraint);
            if (null == numeratorNumber) {
                return null;
            }
            double numerator = numeratorNumber.doubleValue();
            // For example a numerator sum of 30 and a denominator sum of 120 give 0.25.
            return numerator / denominator;
        };
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiSumOfSumFunction(
            @NotNull Integer addendum1ColumnIndex,
            @NotNull Integer addendum2ColumnIndex
    ) {
        return (KpiMetricGetValueInput i) -> {
            // Both sums must return rows in matching order, since rows are paired by position, not
            // by key.
            List<Object[]> addendums1 = i.getHelper().getMultipleSum(addendum1ColumnIndex, i);
            List<Object[]> addendums2 = i.getHelper().getMultipleSum(addendum2ColumnIndex, i);
            // Checked only when assertions are enabled; otherwise differing sizes are not detected
            // here, and a shorter second list makes get fail with an index error.
            assert (addendums1.size() == addendums2.size());
            return IntStream.range(0, addendums1.size()).mapToObj(i2 -> {
                Object[] addendum1 = addendums1.get(i2);
                Object[] addendum2 = addendums2.get(i2);
                int componentsCount = addendum1.length;
                assert(componentsCount == addendum2.length);
                Object[] result = new Object[componentsCount];
                // Key components are taken from the first list's row; all but the last element are
                // copied.
                for (int j = 0; j < componentsCount-1; j++) {
                    result[j] = addendum1[j];
                }
                Object addendum1Value = addendum1[componentsCount - 1];
                if (addendum1Value instanceof Number addendum1Number) {
                    Object addendum2Value = addendum2[componentsCount - 1];
                    if (addendum2Value instanceof Number addendum2Number) {
                        result[componentsCount - 1] = addendum1Number.doubleValue() + addendum2Number.doubleValue();
                        return result;
                    }
                }
                // A non-number value in either row gives null for that row instead of a partial
                // sum.
                result[componentsCount -1] = null;
                return result;
            }).toList();
        };
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiRatioFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex
    ) {
        // Delegates with no select constraints on either side.
        return getMultiRatioFunction(numeratorColumnIndex, denominatorColumnIndex, null, null);
    }

    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiRatioFunction(
            @NotNull Integer numeratorColumnIndex,
            @NotNull Integer denominatorColumnIndex,
            @Nullable ICustomTableHelper.Constraint numeratorSelectConstraint,
            @Nullable ICustomTableHelper.Constraint denominatorSelectConstraint
    ) {
        return (KpiMetricGetValueInput i) -> {
            // Rows from the two sums are paired by position, so the helper must return them in the
            // same order for both columns.
            List<Object[]> denominators =
                    i.getHelper().getMultipleSum(denominatorColumnIndex, i, denominatorSelectConstraint);
            List<Object[]> numerators =
                    i.getHelper().getMultipleSum(numeratorColumnIndex, i, numeratorSelectConstraint);
            assert(denominators.size() == numerators.size());
            return IntStream.range(0, denominators.size()).mapToObj(i2 -> {
                Object[] numeratorArr = numerators.get(i2);
                Object[] denominatorArr = denominators.get(i2);
                int componentsCount = denominatorArr.length;
                assert (componentsCount == numeratorArr.length);
                Object[] result = new Object[componentsCount];
                // Key components come from the denominator row; only the last element holds the
                // value.
                for (int j = 0; j < componentsCount-1; j++) {
                    result[j] = denominatorArr[j];
                }
                Object numeratorValue = numeratorArr[componentsCount - 1];
                if (numeratorValue instanceof Number numerator) {
                    Object denominatorValue = denominatorArr[componentsCount - 1];
                    if (denominatorValue instanceof Number denominator) {
                        // Division happens only when both values are numbers and the denominator
                        // is not zero.
                        if (0. != denominator.doubleValue()) {
                            result[componentsCount - 1] = numerator.doubleValue() / denominator.doubleValue();
                            return result;
                        }
                    }
                }
                // Any missing or non-number value, or a zero denominator, yields 0.0 for that row,
                // unlike getRatioFunction, which yields null in these cases.
                result[componentsCount -1] = 0.;
                return result;
            }).toList();
        };
    }

    public boolean isAccumulative(boolean isAccumulative) {
        // Evaluates as (isAccumulative && isAccumulatable()) || !isDaily(), so a non-daily metric
        // always returns true, while a daily one returns true only when the caller asks for
        // accumulation and the metric allows it.
        return isAccumulative && isAccumulatable() || !isDaily();
    };

    /**
     * Statistics keys that this metric's table can be broken down by.
     */
    public abstract List<StatisticsKeys> getStatisticsKeys();

    @Nullable
    public abstract Integer getColumnIndex(StatisticsKeys statisticsKey);
}
