/*
 * Defines the KPI metrics of GFA experiments, all read from one flows-details table whose columns
 * 1 to 4 hold the FROM, TO, PRODUCT and PERIOD keys and whose columns 5 to 7 hold values. The
 * static lookups map a table and key to its column, and a key to the tables that contain it. The
 * fixed types list builds each metric with sum and multi-sum functions over its value column, then
 * sets that same column through initColumnIndex. getList filters that list, and
 * getDefaultDestinationsMap says where each metric appears by default.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import lombok.Getter;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KpiMetricTypeGFA extends KpiMetricTypeCustomTableBased {
    /**
     * Keyed by the pair (table name, key name), so a pair that was never put returns null.
     */
    private static final MultiKeyMap<String, Integer> columnIndexes = new MultiKeyMap<>();
    static {
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", StatisticsKeys.FROM.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", StatisticsKeys.TO.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", StatisticsKeys.PRODUCT.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", StatisticsKeys.PERIOD.name(), 4);
    }
    /**
     * Stays null until initColumnIndex is called on the instance.
     */
    @Getter
    private Integer statisticsColumnIndex;
    private static final Map<String, Set<StatisticsKeys>> tableNameToStatisticsKeys = Map.of(
            "i18n-StatisticsNames_FlowsDetails", Set.of(StatisticsKeys.FROM, StatisticsKeys.TO, StatisticsKeys.PRODUCT, StatisticsKeys.PERIOD)
    );
    /**
     * Each metric passes its column (5, 6 or 7) to the sum function, the multi-sum function and
     * initColumnIndex alike, so the three must be changed together. The flow cost unit is the
     * product unit multiplied by the distance unit. The two trailing booleans are lessIsBetter and
     * isProductFlowMetric.
     */
    public static final List<KpiMetricType> types = List.of(
            new KpiMetricTypeGFA("i18n-StatisticsNames_FlowsDetails", Messages.KPI_StatisticsName_ProductFlows, getUnitFunction("productUnit"), getSumFunction(5), getMultiSumFunction(5), ValueType.Products, false, true).initColumnIndex(5),
            new KpiMetricTypeGFA("i18n-StatisticsNames_FlowsDetails", Messages.KPI_StatisticsName_TotalDistance, getUnitFunction("distanceUnit"), getSumFunction(6), getMultiSumFunction(6), ValueType.Distance, true, false).initColumnIndex(6),
            new KpiMetricTypeGFA("i18n-StatisticsNames_FlowsDetails", Messages.KPI_StatisticsName_TotalFlowCost, getUnitFunction("productUnit", KpiMetricUnit.OpWrapper.mul, "distanceUnit"), getSumFunction(7), getMultiSumFunction(7), ValueType.Money, true, true).initColumnIndex(7)
    );
    /**
     * Keyed by the same message names used for the metrics in types; only the flow cost metric is
     * also offered in result comparison.
     */
    private static final Map<String, List<KpiMetricDestinationType>> defaultIdDestinationsMap =
            Map.of(
                    Messages.KPI_StatisticsName_ProductFlows, List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS),
                    Messages.KPI_StatisticsName_TotalDistance, List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS),
                    Messages.KPI_StatisticsName_TotalFlowCost, List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS, KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON)
            );

    KpiMetricTypeGFA(String tableName,
                     String name,
                     Function<Settings, KpiMetricUnit> unitFunction,
                     Function<KpiMetricGetValueInput, Number> valueFunction,
                     Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                     ValueType valueType,
                     boolean lessIsBetter,
                     boolean isProductFlowMetric) {
        // isProductFlowMetric feeds two of the parent's flags at once; experiment type GFA and
        // group OTHER are fixed for every instance.
        super(tableName, name, ExperimentType.GFA, valueType, true, lessIsBetter, isProductFlowMetric, isProductFlowMetric, true, true, KpiMetricTypeGroup.OTHER, unitFunction, valueFunction, multiValueFunction, null, null);
    }

    @NotNull
    public static List<? extends KpiMetricType> getList() {
        return getList(null);
    }

    @NotNull
    public static Map<String, List<KpiMetricDestinationType>> getDefaultDestinationsMap() {
        return defaultIdDestinationsMap;
    }

    @NotNull
    public static List<? extends KpiMetricType> getList(@Nullable Function<KpiMetricType, Boolean> filter) {
        // A null filter keeps every type; a filter returning null also keeps the type, because
        // Optional.map yields empty and orElse supplies true.
        return types.stream().filter(t -> Optional.ofNullable(filter).map(f -> f.apply(t)).orElse(true)).toList();
    }

    @Override
    public Integer getColumnIndex(StatisticsKeys statisticsKey) {
        // Uses the instance's own table; any key outside the four mapped ones gives null.
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    public static Integer getColumnIndexForStatistics(String tableName, StatisticsKeys statisticsKey) {
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    public static List<String> getTablesWithStatisticsKeys(@NotNull StatisticsKeys statisticsKeys) {
        // For example, PRODUCT yields the single flows-details table name, while a key in no set
        // yields an empty list.
        return tableNameToStatisticsKeys.entrySet().stream()
                .filter(e -> e.getValue().contains(statisticsKeys))
                .map(Map.Entry::getKey)
                .toList();
    }

    @Override
    public List<StatisticsKeys> getStatisticsKeys() {
        // Copies the set into a new mutable list; its order follows Set.of iteration, which is
        // unspecified.
        return new ArrayList<>(tableNameToStatisticsKeys.get(tableName));
    }

    /**
     * Returns this so the call can be chained right after the constructor in the types list;
     * calling it again overwrites the index.
     */
    public KpiMetricTypeGFA initColumnIndex(Integer columnIndex) {
        this.statisticsColumnIndex = columnIndex;
        return this;
    }
}
