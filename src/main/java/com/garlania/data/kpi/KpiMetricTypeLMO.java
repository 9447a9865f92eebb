package com.garlania.data.kpi;

import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import lombok.Generated;
import lombok.Getter;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static java.util.Map.entry;

public class KpiMetricTypeLMO extends KpiMetricTypeCustomTableBased {
    public static String NO_VALUE_DASH = "-";
    private List<StatisticsKeys> statisticsKeys;
    @Getter private boolean allowedForCharts;

    private final static MultiKeyMap<String, Integer> columnIndexes = new MultiKeyMap<>();

    private final static MultiKeyMap<String, Set<String>> ignoredCellValues = new MultiKeyMap<>();

    private static final Map<String, List<KpiMetricDestinationType>> defaultIdDestinationsMap = Map.ofEntries
            (
                    entry(Messages.KPI_StatisticsName_Objective,
                            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS)),
                    entry(Messages.KPI_StatisticsName_TransportationCosts,
                            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS)),
                    entry(Messages.KPI_StatisticsName_DriveTime,
                            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS)),
                    entry(Messages.KPI_StatisticsName_CO2, List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_CO2_FromProcessing, List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_ProcessingTime, List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_ProcessingCost, List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_SlackTime, List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_NumberOfUsedVehicles,
                            List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_SatisfiedOrdersCount, List.of(KpiMetricDestinationType.DASHBOARD)),
                    entry(Messages.KPI_StatisticsName_RevenueLMO, List.of(KpiMetricDestinationType.DASHBOARD))
            );

    private static final Map<String, Set<StatisticsKeys>> tableNameToStatisticsKeys = Map.of
            (
                    "i18n-StatisticsNames_ShipmentsScheduleLMO",
                    Set.of(StatisticsKeys.OBJECT, StatisticsKeys.FROM, StatisticsKeys.TO, StatisticsKeys.VEHICLE_TYPE),

                    "i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO",
                    Set.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.VEHICLE_TYPE),

                    "i18n-StatisticsNames_ShipmentsDepartureTechnicalCustomTableLMO",
                    Set.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE),

                    "i18n-StatisticsNames_Orders",
                    Set.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT),

                    "i18n-StatisticsNames_LastMileOptimizationStatistics",
                    Collections.emptySet()
            )
            ;
    private static final Integer ACTION_COLUMN_INDEX = 8;
    private static final Integer ORDER_STATUS_COLUMN_INDEX = 8;
    private static final Integer FACILITY_TYPE_COLUMN_INDEX = 7;

    static
    {
        columnIndexes.put("i18n-StatisticsNames_ShipmentsScheduleLMO", StatisticsKeys.VEHICLE_TYPE.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsScheduleLMO", StatisticsKeys.FROM.name(), 6);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsScheduleLMO", StatisticsKeys.OBJECT.name(), 6);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsScheduleLMO", StatisticsKeys.TO.name(), 7);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO", StatisticsKeys.OBJECT.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO", StatisticsKeys.VEHICLE_TYPE.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO", StatisticsKeys.PRODUCT.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsDepartureTechnicalCustomTableLMO", StatisticsKeys.OBJECT.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsDepartureTechnicalCustomTableLMO", StatisticsKeys.PRODUCT.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_ShipmentsDepartureTechnicalCustomTableLMO", StatisticsKeys.SOURCE.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_Orders", StatisticsKeys.OBJECT.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_Orders", StatisticsKeys.PRODUCT.name(), 3);

        ignoredCellValues.put("i18n-StatisticsNames_ShipmentsScheduleLMO", StatisticsKeys.TO.name(), Set.of(NO_VALUE_DASH));
        ignoredCellValues.put("i18n-StatisticsNames_ShipmentsScheduleLMO", StatisticsKeys.PRODUCT.name(), Set.of(NO_VALUE_DASH));
    }

    public static final List<KpiMetricType> metrics =
            List.of
                    (
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_LastMileOptimizationStatistics", Messages.KPI_StatisticsName_Objective,
                                    ValueType.None, true, true,
                                    KpiMetricTypeGroup.RECOMMENDED, null,
                                    getValueGetFunction(Messages.KPI_StatisticsName_Objective), false
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsScheduleLMO",
                                    Messages.KPI_StatisticsName_TransportationCosts,
                                    true, true, KpiMetricTypeGroup.RECOMMENDED,
                                    getUnitFunction("financesUnit"), getSumFunction(13), getMultiSumFunction(13),
                                    ValueType.Money,
                                    Map.of(ACTION_COLUMN_INDEX, Set.of("i18n-ShipmentActions_VehicleDeparted")),
                                    List.of(StatisticsKeys.FROM, StatisticsKeys.TO, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsScheduleLMO",
                                    Messages.KPI_StatisticsName_DriveTime,  true, true, KpiMetricTypeGroup.RECOMMENDED,
                                    getUnitFunction("timeUnit"), getSumFunction(12), getMultiSumFunction(12),
                                    ValueType.Time,
                                    Map.of(ACTION_COLUMN_INDEX, Set.of("i18n-ShipmentActions_VehicleDeparted")),
                                    List.of(StatisticsKeys.FROM, StatisticsKeys.TO, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsScheduleLMO", Messages.KPI_StatisticsName_CO2,
                                    false, true, KpiMetricTypeGroup.OTHER,
                                    getCO2UnitFunction(), getSumFunction(14), getMultiSumFunction(14),
                                    ValueType.CO2,
                                    Map.of(ACTION_COLUMN_INDEX, Set.of("i18n-ShipmentActions_VehicleDeparted")),
                                    List.of(StatisticsKeys.FROM, StatisticsKeys.TO, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO",
                                    Messages.KPI_StatisticsName_CO2_FromProcessing, false, true,
                                    KpiMetricTypeGroup.OTHER, getCO2UnitFunction(),
                                    getSumFunction(6), getMultiSumFunction(6),
                                    ValueType.CO2,
                                    Map.of(FACILITY_TYPE_COLUMN_INDEX,
                                            Set.of(String.valueOf(FacilityType.DC.ordinal()), String.valueOf(FacilityType.FACTORY.ordinal()))),
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO",
                                    Messages.KPI_StatisticsName_ProcessingTime, false, true,
                                    KpiMetricTypeGroup.OTHER,
                                    getUnitFunction("timeUnit"), getSumFunction(4), getMultiSumFunction(4),
                                    ValueType.Time, null,
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsProcessingTechnicalCustomTableLMO",
                                    Messages.KPI_StatisticsName_ProcessingCost, false, true,
                                    KpiMetricTypeGroup.OTHER,
                                    getUnitFunction("financesUnit"), getSumFunction(5), getMultiSumFunction(5),
                                    ValueType.Money,
                                    Map.of(FACILITY_TYPE_COLUMN_INDEX,
                                            Set.of(String.valueOf(FacilityType.DC.ordinal()), String.valueOf(FacilityType.FACTORY.ordinal()))),
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsScheduleLMO", Messages.KPI_StatisticsName_SlackTime,
                                    false, true, KpiMetricTypeGroup.OTHER,
                                    getUnitFunction("timeUnit"), getSumFunction(12), getMultiSumFunction(12),
                                    ValueType.Time,
                                    Map.of(ACTION_COLUMN_INDEX, Set.of("i18n-ShipmentActions_Idle")),
                                    List.of(StatisticsKeys.OBJECT),
                                    0.0
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsScheduleLMO",
                                    Messages.KPI_StatisticsName_NumberOfUsedVehicles,
                                    false, true, KpiMetricTypeGroup.OTHER,
                                    getVehicleUnitFunction(), getCountDistinctFunction(4), getMultiCountDistinctFunction(4),
                                    ValueType.Vehicles,
                                    Map.of(ACTION_COLUMN_INDEX, Set.of("i18n-ShipmentActions_Created")),
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.VEHICLE_TYPE)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_Orders", Messages.KPI_StatisticsName_SatisfiedOrdersCount,
                                    false, false, KpiMetricTypeGroup.OTHER,
                                    getOrderUnitFunction(), getCountFunction(1), getMultiCountFunction(1),
                                    ValueType.Orders,
                                    Map.of(ORDER_STATUS_COLUMN_INDEX, Set.of(Messages.LastMileOptimization_Status_Satisfied)),
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT)
                            ),
                            new KpiMetricTypeLMO("i18n-StatisticsNames_Orders",
                                    Messages.KPI_StatisticsName_UnsatisfiedOrdersCount, false, true, KpiMetricTypeGroup.OTHER,
                                    getOrderUnitFunction(), getCountFunction(1), getMultiCountFunction(1),
                                    ValueType.Orders,
                                    Map.of(ORDER_STATUS_COLUMN_INDEX, Set.of(Messages.LastMileOptimization_Status_Dropped)),
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT)
                            ),
                            new KpiMetricTypeLMO(
                                    "i18n-StatisticsNames_ShipmentsDepartureTechnicalCustomTableLMO",
                                    Messages.KPI_StatisticsName_RevenueLMO, false, false, KpiMetricTypeGroup.OTHER,
                                    getUnitFunction("financesUnit"), getSumFunction(4), getMultiSumFunction(4),
                                    ValueType.Money, null,
                                    List.of(StatisticsKeys.OBJECT, StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE)
                            )
                    );

    KpiMetricTypeLMO
            (
                    String tableName, String name, boolean defaultForTable, boolean lessIsBetter,
                    KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                    Function<KpiMetricGetValueInput, Number> valueFunction,
                    Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                    ValueType valueType,
                    Map<Integer, Set<String>> initialFilters,
                    List<StatisticsKeys> keys
            )
    {
        this
                (
                        tableName, name, defaultForTable, lessIsBetter, group, unitFunction, valueFunction, multiValueFunction,
                        valueType, initialFilters, keys, null
                );
        allowedForCharts = true;
    }

    KpiMetricTypeLMO
            (
                    String tableName, String name, boolean defaultForTable, boolean lessIsBetter,
                    KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                    Function<KpiMetricGetValueInput, Number> valueFunction,
                    Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                    ValueType valueType,
                    Map<Integer, Set<String>> initialFilters,
                    List<StatisticsKeys> keys,
                    Number defaultValue
            )
    {
        super
                (
                        tableName, name, ExperimentType.LAST_MILE_OPTIMIZATION, valueType, defaultForTable, lessIsBetter,
                        false, false, true, true, group, unitFunction, valueFunction, multiValueFunction, initialFilters,
                        defaultValue
                );
        statisticsKeys = keys;
        allowedForCharts = true;
    }

    KpiMetricTypeLMO
            (
                    String tableName, String name, ValueType valueType, boolean defaultForTable, boolean lessIsBetter,
                    KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                    Function<KpiMetricGetValueInput, Number> valueFunction, boolean allowedForCharts
            )
    {
        super
                (
                        tableName, name, ExperimentType.LAST_MILE_OPTIMIZATION, valueType, defaultForTable, lessIsBetter,
                        false, false, true, true, group, unitFunction, valueFunction,
                        valueFunctionToMultiValueFunction(valueFunction), null, null
                );
        statisticsKeys = Collections.emptyList();
        this.allowedForCharts = allowedForCharts;
    }

    private static Function<KpiMetricGetValueInput, List<Object[]>>
    valueFunctionToMultiValueFunction
            (
                    Function<KpiMetricGetValueInput, Number> valueFunction
            )
    {
        return input ->
        {
            ArrayList<Object[]> result = new ArrayList<>();
            var value = valueFunction.apply(input);

            if (input.isForGraph())
            {
                var scenario = input.getRc().getScenario();
                result.add(
                        new Object[] {
                                Date.from(Instant.from(scenario.getStartDate().atStartOfDay(ZoneId.systemDefault()))),
                                Date.from(Instant.from(scenario.getEndDate().atStartOfDay(ZoneId.systemDefault()))),
                                value
                        }
                );
            }
            else
            {
                result.add(new Object[] {value});
            }

            return result;
        };
    }

    KpiMetricTypeLMO
            (
                    String tableName, String name, ValueType valueType, boolean defaultForTable, boolean lessIsBetter,
                    KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                    Function<KpiMetricGetValueInput, Number> valueFunction
            )
    {
        this(tableName, name, valueType, defaultForTable, lessIsBetter, group, unitFunction, valueFunction, true);
    }

    @NotNull
    public static Map<String, List<KpiMetricDestinationType>> getDefaultDestinationsMap()
    {
        return defaultIdDestinationsMap;
    }

    @Override
    public Integer getColumnIndex(StatisticsKeys statisticsKey)
    {
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    public static Integer getColumnIndexForStatistics(String tableName, StatisticsKeys statisticsKey)
    {
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    public static Set<String> getIgnoredCellValuesForStatistics(String tableName, StatisticsKeys statisticsKey)
    {
        return ignoredCellValues.get(tableName, statisticsKey.name());
    }

    /**
     * Returns a table list with table ids that have the provided {@code statisticsKeys}.
     */
    public static List<String> getTablesWithStatisticsKeys(@NotNull StatisticsKeys statisticsKeys)
    {
        return tableNameToStatisticsKeys
                .entrySet()
                .stream()
                .filter(e -> e.getValue().contains(statisticsKeys))
                .map(Map.Entry::getKey)
                .toList()
                ;
    }

    @NotNull
    public static List<? extends KpiMetricType> getList(@Nullable Function<KpiMetricType, Boolean> filter)
    {
        return metrics
                .stream()
                .filter(t -> Optional.ofNullable(filter).map(f -> f.apply(t)).orElse(true))
                .toList()
                ;
    }

    private static Function<KpiMetricGetValueInput, Number> getValueGetFunction(@NotNull String statisticsName)
    {
        return input -> input.getHelper()
                .getKeyValueTableValue("i18n-StatisticsNames_LastMileOptimizationStatistics", statisticsName, input)
                ;
    }

    @Override
    @Generated
    public List<StatisticsKeys> getStatisticsKeys()
    {
        return statisticsKeys;
    }
}
