/*
 * Defines cost-to-serve KPI metrics that read values from custom tables. Static maps record, per
 * table, which statistics keys it supports and at which column each key sits; instances use them
 * through getStatisticsKeys and getColumnIndex. One built-in total-cost metric is declared,
 * createMetricTypeCts builds more for any table and column, and getList and
 * getDefaultDestinationsMap merge this class's metrics and defaults with those of KpiMetricTypeNO.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KpiMetricTypeCTS extends KpiMetricTypeCustomTableBased {

    /**
     * Keyed by table name plus the key's enum name; a pair that was never put returns null on
     * lookup.
     */
    private static final MultiKeyMap<String, Integer> columnIndexes = new MultiKeyMap();

    static {
        //Maps a table name and a StatisticsKey name to the column index in the custom table.
        columnIndexes.put(
                "i18n-StatisticsNames_CostToServe"
                , StatisticsKeys.ITERATION.name(), 1
        );
        // The light table carries more key columns than the plain table, which maps only
        // ITERATION.
        columnIndexes.put(
                "i18n-StatisticsNames_CostToServeLight"
                , StatisticsKeys.ITERATION.name(), 1
        );
        columnIndexes.put(
                "i18n-StatisticsNames_CostToServeLight"
                , StatisticsKeys.PRODUCT.name(), 3
        );
        columnIndexes.put(
                "i18n-StatisticsNames_CostToServeLight"
                , StatisticsKeys.SOURCE.name(), 4
        );
        columnIndexes.put(
                "i18n-StatisticsNames_CostToServeLight"
                , StatisticsKeys.DESTINATION.name(), 5
        );
    }

    /**
     * Only the total cost metric has default destinations here; other metrics get none from this
     * map.
     */
    private static final Map<String, List<KpiMetricDestinationType>> defaultIdDestinationsMap =
            Map.of(Messages.KPI_StatisticsName_CostToServeTotal
                    , List.of(KpiMetricDestinationType.DASHBOARD
                            , KpiMetricDestinationType.RESULT_OPTIONS
                            , KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON
                            )
            );

    //This map represents supported statistics keys by table. This map is used to determine
    //if table is applicable for particular entity.
    private static final Map<String, Set<StatisticsKeys>> tableNameToStatisticsKeys = Map.of(
            "i18n-StatisticsNames_CostToServe"
            , Set.of(StatisticsKeys.ITERATION)
            , "i18n-StatisticsNames_CostToServeLight"
            , Set.of(StatisticsKeys.ITERATION, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE, StatisticsKeys.DESTINATION)
            );

    /**
     * For example ITERATION matches both tables, while PRODUCT matches only the light table; the
     * result order follows Map.of iteration, which is unspecified.
     */
    public static List<String> getTablesWithStatisticsKeys(@NotNull StatisticsKeys statisticsKeys) {
        return tableNameToStatisticsKeys.entrySet()
                .stream()
                .filter(e -> e.getValue().contains(statisticsKeys))
                .map(Map.Entry::getKey)
                .toList();
    }

    public static Integer getColumnIndexForStatistics(String tableName, StatisticsKeys statisticsKey) {
        // Returns null when the table does not expose that key, for example the plain
        // cost-to-serve table with PRODUCT.
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    /**
     * The built-in total cost metric sums column 9 of the light table, is a default metric, and
     * treats lower values as better.
     */
    public static final List<KpiMetricTypeCTS> statisticTypes = List.of(
            new KpiMetricTypeCTS(
                    "i18n-StatisticsNames_CostToServeLight"
                    , Messages.KPI_StatisticsName_CostToServeTotal
                    , true
                    , getUnitFunction("financesUnit")
                    , getSumFunction(9)
                    , getMultiSumFunction(9)
                    , ValueType.Money
                    , true
            )
    );

    KpiMetricTypeCTS(String tableName
            , String name
            , boolean isDefault
            , Function<Settings, KpiMetricUnit> unitFunction
            , Function<KpiMetricGetValueInput, Number> valueFunction
            , Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction
            , ValueType valueType
            , boolean lessIsBetter) {
        // Fixes the experiment type to cost to serve, marks the metric as not a product flow
        // metric, with the unit not taken from the table, accumulatable and daily, places it in
        // the OTHER group, and sets no initial filters and no default value.
        super(tableName, name, ExperimentType.COST_TO_SERVE, valueType, isDefault, lessIsBetter
                , false, false, true, true, KpiMetricTypeGroup.OTHER
                , unitFunction, valueFunction, multiValueFunction, null, null);
    }

    @NotNull
    public static List<? extends KpiMetricType> getList() {
        // Built-in cost-to-serve metrics come first, followed by the KpiMetricTypeNO metrics, in a
        // new mutable list.
        List<KpiMetricType> stats = new ArrayList<>();
        stats.addAll(KpiMetricTypeCTS.statisticTypes);
        stats.addAll(KpiMetricTypeNO.getList());
        return stats;
    }

    @NotNull
    public static List<? extends KpiMetricType> getList(@Nullable Function<KpiMetricType, Boolean> filter
                                                        , IExperimentData rc) {
        List<KpiMetricType> stats = new ArrayList<>();
        stats.addAll(KpiMetricTypeCTS.statisticTypes
                .stream()
                .filter(t -> Optional.ofNullable(filter).map(f -> f.apply(t)).orElse(true))
                .toList());
        // The same filter and experiment are passed on, so KpiMetricTypeNO decides its own
        // metrics.
        stats.addAll(KpiMetricTypeNO.getList(filter, rc));
        return stats;
    }

    @Override
    public List<StatisticsKeys> getStatisticsKeys() {
        // The table name must be one of the two keys of tableNameToStatisticsKeys, otherwise new
        // ArrayList receives null and throws NullPointerException; copying returns a mutable list
        // separate from the immutable set.
        return new ArrayList<>(tableNameToStatisticsKeys.get(tableName));
    }

    @Override
    @Nullable
    public Integer getColumnIndex(StatisticsKeys statisticsKey) {
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    @NotNull
    public static Map<String, List<KpiMetricDestinationType>> getDefaultDestinationsMap() {
        // The TreeMap sorts by metric name, and putAll lets KpiMetricTypeNO entries replace this
        // class's entry under the same name.
        TreeMap<String, List<KpiMetricDestinationType>> destinationMap = new TreeMap<>(defaultIdDestinationsMap);
        destinationMap.putAll(KpiMetricTypeNO.getDefaultDestinationsMap());
        return destinationMap;
    }

    public static KpiMetricTypeCTS createMetricTypeCts(
            String tableName
            , String statName
            , int columnIndex
            , boolean lessIsBetter
    ) {
        // Metrics built here are never default ones, always use the finances unit and money value
        // type, and sum the given column for both single and multiple values.
        return new KpiMetricTypeCTS(
                tableName
                , statName
                , false
                , getUnitFunction("financesUnit")
                , getSumFunction(columnIndex)
                , getMultiSumFunction(columnIndex)
                , ValueType.Money
                , lessIsBetter
        );    }

}
