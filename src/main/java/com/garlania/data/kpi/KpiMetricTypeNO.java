/*
 * Defines the key-performance metrics for network-optimization experiments. Each metric reads a
 * named custom results table and sums, averages or divides its numbered columns. Two static maps
 * record, per table, which statistics keys it carries and at which column each key sits.
 * staticTypes holds the metrics built through the create overloads, and getComplexTypes lazily
 * adds metrics that combine several static ones, found by name. The getList methods join these
 * with dynamic metrics from a bean looked up in ContextHolder, apply an optional filter and prefix
 * clashing names with their table name.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.kpi.ICustomTableHelper.Constraint;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.service.domain.util.ContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.garlania.data.resource.Messages.*;
import static com.garlania.data.statistics.StatisticsKeys.*;

/**
 * Each instance is one metric bound to a table name, and getColumnIndex and getStatisticsKeys
 * answer from the static maps through that name. A metric whose table is in neither map gets null
 * from the first and an exception from the second.
 */
public class KpiMetricTypeNO extends KpiMetricTypeCustomTableBased {
    /**
     * Keyed by table name plus StatisticsKeys.name(), it gives the column holding that key's
     * value. It is written only in the static block below and read afterwards. A pair never put
     * here, such as SitesFix with PRODUCT, reads as null.
     */
    private final static MultiKeyMap<String, Integer> columnIndexes = new MultiKeyMap<>();

    //mapping table columns to additional columns/fields
    static {
        // In every table here ITERATION is column 1, and PERIOD, where present, is column 2. Key
        // columns mostly precede the value columns the metrics read, e.g. FlowsDetails amounts
        // start at 7, though VEHICLE_TYPE sits among them at 15.
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", FROM.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", TO.name(), 4);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", PRODUCT.name(), 6);
        columnIndexes.put("i18n-StatisticsNames_FlowsDetails", VEHICLE_TYPE.name(), 15);

        columnIndexes.put("i18n-StatisticsNames_SitesFix", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_SitesFix", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_SitesFix", OBJECT.name(), 3);

        // ProductionCost and ProductionFlows share one key layout, with BOM at 4 and PRODUCT at 5.
        // Their value columns start at 7, which ProductionFlowAmount and
        // RawMaterialsConsumedAmount each sum on their own table.
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionCost", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionCost", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionCost", OBJECT.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionCost", BOM.name(), 4);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionCost", PRODUCT.name(), 5);

        // StorageByProduct and Demand share a layout with PRODUCT at 4. StorageByProduct metrics
        // read columns 6 to 18, and Demand metrics read columns 7 to 14.
        columnIndexes.put("i18n-StatisticsNames_StorageByProduct", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_StorageByProduct", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_StorageByProduct", OBJECT.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_StorageByProduct", PRODUCT.name(), 4);

        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionFlows", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionFlows", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionFlows", OBJECT.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionFlows", BOM.name(), 4);
        columnIndexes.put("i18n-StatisticsNames_NetOpt_ProductionFlows", PRODUCT.name(), 5);

        columnIndexes.put("i18n-StatisticsNames_Demand", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_Demand", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_Demand", OBJECT.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_Demand", PRODUCT.name(), 4);

        // VehicleFlows keys fill columns 1 to 5, so its values start at 6: trips at 6, FTL cost at
        // 7, CO2 at 8 and product flow at 9.
        columnIndexes.put("i18n-StatisticsNames_VehicleFlows", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_VehicleFlows", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_VehicleFlows", FROM.name(), 3);
        columnIndexes.put("i18n-StatisticsNames_VehicleFlows", TO.name(), 4);
        columnIndexes.put("i18n-StatisticsNames_VehicleFlows", VEHICLE_TYPE.name(), 5);

        // AllSites and SitesFix both carry ITERATION, PERIOD and OBJECT only. Of the two, only
        // AllSites has metrics in staticTypes, on columns 5 to 7.
        columnIndexes.put("i18n-StatisticsNames_AllSites", ITERATION.name(), 1);
        columnIndexes.put("i18n-StatisticsNames_AllSites", PERIOD.name(), 2);
        columnIndexes.put("i18n-StatisticsNames_AllSites", OBJECT.name(), 3);

        // Only ITERATION is mapped for this table, so getColumnIndex gives null for PERIOD or
        // OBJECT on it.
        columnIndexes.put("i18n-StatisticsNames_objectiveMembersByIteration", ITERATION.name(), 1);
    }

    /**
     * Holds the same tables and keys as columnIndexes, but as sets; getStatisticsKeys and
     * getTablesWithStatisticsKeys read it. A key added to one map and not the other makes
     * getColumnIndex return null for a key the table claims to have. Map.of and Set.of reject
     * duplicates at class initialization and have no set iteration order.
     */
    private final static Map<String, Set<StatisticsKeys>> tableNameToStatisticsKeys = Map.of(
            "i18n-StatisticsNames_FlowsDetails", Set.of(ITERATION, PERIOD, FROM, TO, PRODUCT, VEHICLE_TYPE),
            "i18n-StatisticsNames_SitesFix", Set.of(ITERATION, PERIOD, OBJECT),
            "i18n-StatisticsNames_NetOpt_ProductionCost", Set.of(ITERATION, PERIOD, OBJECT, BOM, PRODUCT),
            "i18n-StatisticsNames_StorageByProduct", Set.of(ITERATION, PERIOD, OBJECT, PRODUCT),
            "i18n-StatisticsNames_NetOpt_ProductionFlows", Set.of(ITERATION, PERIOD, OBJECT, BOM, PRODUCT),
            "i18n-StatisticsNames_Demand", Set.of(ITERATION, PERIOD, OBJECT, PRODUCT),
            "i18n-StatisticsNames_VehicleFlows", Set.of(ITERATION, PERIOD, FROM, TO, VEHICLE_TYPE),
            "i18n-StatisticsNames_AllSites", Set.of(ITERATION, PERIOD, OBJECT),
            "i18n-StatisticsNames_objectiveMembersByIteration", Set.of(ITERATION)
    );

    /**
     * Maps metric names to where each is shown by default. Of these keys, Flow, Percentage and
     * Revenue are the static metrics created with isDefault true; the other four names are neither
     * static nor complex types here. Map.of throws at class initialization if two of these
     * constants hold the same name.
     */
    private static final Map<String, List<KpiMetricDestinationType>> defaultIdDestinationsMap = Map.of(
            KPI_StatisticsName_Flow,
            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON),
            KPI_StatisticsName_Percentage, List.of(KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON),
            KPI_StatisticsName_Revenue, List.of(KpiMetricDestinationType.DASHBOARD),
            KPI_StatisticsName_TotalCosts,
            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS,
                KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON),
            KPI_StatisticsName_Profit,
            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS,
                KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON),
            StatisticsNames_TotalCostsSum,
            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS),
            StatisticsNames_TotalDemandFulfillmentPct,
            List.of(KpiMetricDestinationType.DASHBOARD, KpiMetricDestinationType.RESULT_OPTIONS)
    );

    /**
     * Cache filled by the first call to getComplexTypes; null means the list has not been built
     * yet.
     */
    private static List<KpiMetricType> complexTypes = null;

    /**
     * Builds the list once under the class lock. Building on demand matters because
     * getStaticNOTypes streams staticTypes, which is declared after this field; building at field
     * initialization would meet a still-null staticTypes.
     */
    private static synchronized List<KpiMetricType> getComplexTypes() {
        if (null == complexTypes) {
            // Components are the static metrics carrying the listed names.
            // TransportationCostFTLPlusLTL joins FlowsDetails column 20 with VehicleFlows column
            // 7, and TotalCO2 joins FlowsDetails 29 with VehicleFlows 8. TotalPenalties draws on
            // Demand 14, FlowsDetails 26, ProductionCost 11 and StorageByProduct 17.
            complexTypes = List.of(
                    //complex types combine the values of their component static types
                    new KpiMetricTypeNOSum(KPI_StatisticsName_TransportationCostFTLPlusLTL,
                            getUnitFunction("financesUnit"),
                            ValueType.Money,
                            getStaticNOTypes(KPI_StatisticsName_FlowTransportationCostTotal,
                                    KPI_StatisticsName_TransportationCostFTL), true, true),
                    new KpiMetricTypeNOSum(KPI_StatisticsName_TotalCO2, getCO2UnitFunction(), ValueType.CO2,
                            getStaticNOTypes(KPI_StatisticsName_CO2GeneratedByFlowTotal, KPI_StatisticsName_CO2EmissionFTL), true, true),
                    new KpiMetricTypeNOSum(KPI_StatisticsName_TotalPenalties, getUnitFunction("financesUnit"), ValueType.Money,
                            getStaticNOTypes(KPI_StatisticsName_DemandPenalties, KPI_StatisticsName_FlowPenalties,
                                    KPI_StatisticsName_ProductionPenalties, KPI_StatisticsName_StoragePenalties), false, true)
            );
        }
        // Every call after the first returns this same list, so its elements are the instances
        // fixNameCollisions checks against.
        return complexTypes;
    }

    /**
     * Matches by current name against staticTypes, so the result follows staticTypes order, not
     * argument order. A name with no match is dropped without error.
     */
    private static List<KpiMetricTypeNO> getStaticNOTypes(String... names) {
        // Set.of throws on a duplicate or null name, so each name must be passed once.
        var namesSet = Set.of(names);
        // The cast holds because every entry of staticTypes comes from a create overload returning
        // KpiMetricTypeNO.
        return staticTypes.stream().filter(t -> namesSet.contains(t.getName()))
                .map(t -> (KpiMetricTypeNO) t).toList();
    }

    /**
     * FlowsDetails metrics treat column 7 as the amount. Per-item variants pass 7 as the second
     * column to getRatioFunction with columns 18, 20, 22, 24, 27 and 29, whose totals sum the same
     * columns. FlowCostIncludingPenalties combines columns 26 and 27, while the ProductionCost and
     * StorageByProduct including-penalties metrics read single columns, 12 and 18. Overloads are
     * chosen by argument count: with ten arguments, isUnitDefinedInCustomTable follows
     * isProductFlowMetric; thirteen set every flag; seven make a non-default OTHER metric. Only
     * StorageAmount is built not accumulatable, and VehicleTrips has a null unit function.
     */
    public final static List<KpiMetricType> staticTypes = List.of(
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_Flow, true, false, true,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("productUnit"), getSumFunction(7), getMultiSumFunction(7), ValueType.Flows),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_ThroughputConstraintsPercentage,
                    getRatioUnitFunction(), getRatioFunction(7, 10,
                            Constraint.builder().columnIndex(10).operator(Constraint.Operator.GREATER)
                                    .value(0d).otherwise(0d).build(), null
                    ), getMultiRatioFunction(7, 10,
                            Constraint.builder().columnIndex(10).operator(Constraint.Operator.GREATER)
                                    .value(0d).otherwise(0d).build(), null
                    ), ValueType.Ratio, false),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_DistanceCovered, false,
                    false, false,
                    KpiMetricTypeGroup.RECOMMENDED, getUnitFunction("distanceUnit"),
                    getSumFunction(14), getMultiSumFunction(14), ValueType.Distance),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_TravelTime, getUnitFunction("timeUnit"),
                    getSumFunction(16), getMultiSumFunction(16), ValueType.Time, false),

            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowMinThroughputPenalty,
                    getUnitFunction("financesUnit"),
                    getSumFunction(12), getMultiSumFunction(12), ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowMaxThroughputPenalty,
                    getUnitFunction("financesUnit"),
                    getSumFunction(13), getMultiSumFunction(13), ValueType.Money, true),

            create("i18n-StatisticsNames_FlowsDetails",
                    KPI_StatisticsName_FlowOutgoingProcessingCostPerItem, false,
                    true, false, KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getRatioFunction(18, 7), getMultiRatioFunction(18, 7), ValueType.Money),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_OutboundProcessingCost,
                    getUnitFunction("financesUnit"),
                    getSumFunction(18), getMultiSumFunction(18),
                    ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowTransportationCostPerItem,
                    getUnitFunction("financesUnit"),
                    getRatioFunction(20, 7), getMultiRatioFunction(20, 7),
                    ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowTransportationCostTotal,
                    getUnitFunction("financesUnit"),
                    getSumFunction(20), getMultiSumFunction(20),
                    ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowTariffPerItem, getUnitFunction("financesUnit"),
                    getRatioFunction(22, 7), getMultiRatioFunction(22, 7),
                    ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowTariffTotal, getUnitFunction("financesUnit"),
                    getSumFunction(22), getMultiSumFunction(22),
                    ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails",
                    KPI_StatisticsName_FlowIncomingProcessingCostPerItem, false,
                    true, false, KpiMetricTypeGroup.RECOMMENDED, getUnitFunction("financesUnit"),
                    getRatioFunction(24, 7), getMultiRatioFunction(24, 7), ValueType.Money),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_InboundProcessingCost,
                    getUnitFunction("financesUnit"),
                    getSumFunction(24), getMultiSumFunction(24), ValueType.Money, true),

            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowCostPerItem,
                    false, true, false,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getRatioFunction(27, 7), getMultiRatioFunction(27, 7), ValueType.Money),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowPenalties,
                    getUnitFunction("financesUnit"),
                    getSumFunction(26), getMultiSumFunction(26), ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowCostTotal,
                    false, true, false,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getSumFunction(27), getMultiSumFunction(27), ValueType.Money),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_CO2GeneratedByFlowPerItem,
                    getCO2UnitFunction(),
                    getRatioFunction(29, 7), getMultiRatioFunction(29, 7),
                    ValueType.CO2, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_CO2GeneratedByFlowTotal,
                    getCO2UnitFunction(),
                    getSumFunction(29), getMultiSumFunction(29),
                    ValueType.CO2, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_FlowCostIncludingPenalties,
                    getUnitFunction("financesUnit"),
                    getSumOfSumFunction(26, 27), getMultiSumOfSumFunction(26, 27),
                    ValueType.Money, true),
            create("i18n-StatisticsNames_FlowsDetails", KPI_StatisticsName_SupplyCost,
                    getUnitFunction("financesUnit"),
                    getSumFunction(30), getMultiSumFunction(30), ValueType.Money, true),

            create("i18n-StatisticsNames_NetOpt_ProductionCost", KPI_StatisticsName_ProductionCost, false,
                    true, false,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getSumFunction(8), getMultiSumFunction(8), ValueType.Money),
            create("i18n-StatisticsNames_NetOpt_ProductionCost", KPI_StatisticsName_ProductionPenalties,
                    getUnitFunction("financesUnit"),
                    getSumFunction(11), getMultiSumFunction(11), ValueType.Money, true),
            create("i18n-StatisticsNames_NetOpt_ProductionCost", KPI_StatisticsName_ProductionCostIncludingPenalties, false,
                    true, false,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getSumFunction(12), getMultiSumFunction(12), ValueType.Money),

            create("i18n-StatisticsNames_NetOpt_ProductionCost", KPI_StatisticsName_ProductionFlowAmount,
                    false, false, true, KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("productUnit"),
                    getSumFunction(7), getMultiSumFunction(7), ValueType.Flows),

            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_InFlowAmount, false,
                    false, true, KpiMetricTypeGroup.OTHER,
                    getUnitFunction("productUnit"),
                    getSumFunction(6), getMultiSumFunction(6), ValueType.Storages),
            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_OutFlowAmount, false,
                    false, true, KpiMetricTypeGroup.OTHER,
                    getUnitFunction("productUnit"),
                    getSumFunction(10), getMultiSumFunction(10), ValueType.Storages),
            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_StorageAmount, false,
                    false, true, true, false, true,
                    KpiMetricTypeGroup.OTHER,
                    getUnitFunction("productUnit"),
                    getSumFunction(8), getMultiSumFunction(8), ValueType.Storages),

            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_StoragePercentage,
                    getRatioUnitFunction(), getRatioFunction(8, 14),
                    getMultiRatioFunction(8, 14), ValueType.Ratio, false),
            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_CarryingCostPerUnit,
                    getUnitFunction("financesUnit"),
                    getAvgFunction(11), getMultiAvgFunction(11), ValueType.Money, true),
            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_CarryingCost,
                    false, true, false,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getSumFunction(12), getMultiSumFunction(12), ValueType.Money),
            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_StoragePenalties,
                    getUnitFunction("financesUnit"),
                    getSumFunction(17), getMultiSumFunction(17), ValueType.Money, true),
            create("i18n-StatisticsNames_StorageByProduct", KPI_StatisticsName_CarryingCostIncludingPenalties, false,
                    true, false, KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getSumFunction(18), getMultiSumFunction(18), ValueType.Money),

            create("i18n-StatisticsNames_NetOpt_ProductionFlows", KPI_StatisticsName_RawMaterialsConsumedAmount,
                    false, false, true, KpiMetricTypeGroup.OTHER,
                    getUnitFunction("productUnit"),
                    getSumFunction(7), getMultiSumFunction(7), ValueType.Flows),
            create("i18n-StatisticsNames_NetOpt_ProductionFlows", KPI_StatisticsName_EndProductProducedAmount,
                    false, false, true, KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("productUnit", true),
                    getSumFunction(8), getMultiSumFunction(8), ValueType.Flows),

            create("i18n-StatisticsNames_Demand", KPI_StatisticsName_SatisfiedDemandAmount, false,
                    false, true, KpiMetricTypeGroup.OTHER,
                    getUnitFunction("productUnit", true),
                    getSumFunction(8), getMultiSumFunction(8), ValueType.Flows),

            create("i18n-StatisticsNames_Demand", KPI_StatisticsName_Percentage, true,
                    false, false, KpiMetricTypeGroup.RECOMMENDED,
                    getRatioUnitFunction(), getRatioFunction(8, 7),
                    getMultiRatioFunction(8, 7), ValueType.Ratio),

            create("i18n-StatisticsNames_Demand", KPI_StatisticsName_RevenuePerItem, false,
                    false, false,
                    KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getRatioFunction(11, 8), getMultiRatioFunction(11, 8), ValueType.Money),
            create("i18n-StatisticsNames_Demand", KPI_StatisticsName_Revenue, true,
                    false, false, KpiMetricTypeGroup.RECOMMENDED,
                    getUnitFunction("financesUnit"),
                    getSumFunction(11), getMultiSumFunction(11), ValueType.Money),
            create("i18n-StatisticsNames_Demand", KPI_StatisticsName_DemandPenalties,
                    getUnitFunction("financesUnit"),
                    getSumFunction(14), getMultiSumFunction(14), ValueType.Money, true),

            create("i18n-StatisticsNames_VehicleFlows", KPI_StatisticsName_VehicleTrips,
                    null, getSumFunction(6), getMultiSumFunction(6),
                    ValueType.Vehicles, false),
            create("i18n-StatisticsNames_VehicleFlows", KPI_StatisticsName_ActualVehiclesLoad,
                    getRatioUnitFunction(), getVehicleLoad(9, List.of(6, 11)),
                    getMultiVehicleLoad(9, List.of(6, 11)), ValueType.Ratio, false),
            create("i18n-StatisticsNames_VehicleFlows", KPI_StatisticsName_TransportationCostFTL,
                    getUnitFunction("financesUnit"),
                    getSumFunction(7), getMultiSumFunction(7), ValueType.Money, true),
            create("i18n-StatisticsNames_VehicleFlows", KPI_StatisticsName_CO2EmissionFTL,
                    getCO2UnitFunction(),
                    getSumFunction(8), getMultiSumFunction(8), ValueType.CO2, true),

            create("i18n-StatisticsNames_VehicleFlows", KPI_StatisticsName_ProductsFlowByVehicleType, false,
                    false, false, true, true, true, KpiMetricTypeGroup.OTHER,
                    getUnitFunction("productUnit"),
                    getSumFunction(9), getMultiSumFunction(9), ValueType.Flows),

            create("i18n-StatisticsNames_AllSites", KPI_StatisticsName_InitialCost, getUnitFunction("financesUnit"),
                    getSumFunction(5), getMultiSumFunction(5), ValueType.Money, true),
            create("i18n-StatisticsNames_AllSites", KPI_StatisticsName_ClosingCost, getUnitFunction("financesUnit"),
                    getSumFunction(6), getMultiSumFunction(6), ValueType.Money, true),
            create("i18n-StatisticsNames_AllSites", KPI_StatisticsName_OtherCost, getUnitFunction("financesUnit"),
                    getSumFunction(7), getMultiSumFunction(7), ValueType.Money, true)

    );

    /**
     * Ties every metric of this class to ExperimentType.NETWORK_OPTIMIZATION. defaultValue is
     * passed through, and every create overload here passes null for it.
     */
    protected KpiMetricTypeNO(String tableName, String name, boolean isDefault, boolean lessIsBetter, boolean isProductFlowMetric,
                              boolean isUnitDefinedInCustomTable, boolean isAccumulatable, boolean isDaily,
                              KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                              Function<KpiMetricGetValueInput, Number> valueFunction,
                              Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                              ValueType valueType, @Nullable Number defaultValue) {
        // The null passed between multiValueFunction and defaultValue is the same for every metric
        // built through this constructor.
        super(tableName, name, ExperimentType.NETWORK_OPTIMIZATION, valueType, isDefault, lessIsBetter, isProductFlowMetric,
                isUnitDefinedInCustomTable, isAccumulatable, isDaily, group, unitFunction,
                valueFunction, multiValueFunction, null, defaultValue);
    }

    /**
     * Single-value entry point: it passes null as multiValueFunction, unlike every other overload,
     * and sets both the product-flow and unit-in-table flags to false.
     */
    public static KpiMetricTypeNO create(String tableName, String name, boolean isDefault, boolean lessIsBetter,
                                         KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                                         Function<KpiMetricGetValueInput, Number> valueFunction,
                                         ValueType valueType) {
        //isAccumulatable and isDaily are always true here
        return new KpiMetricTypeNO(tableName, name, isDefault, lessIsBetter, false, false, true, true,
                group, unitFunction, valueFunction, null, valueType, null);
    }

    /**
     * Passes isProductFlowMetric twice, so a product-flow metric built here also has its unit
     * defined in the custom table. For example, Flow gets true for both flags, while Revenue gets
     * false for both.
     */
    private static KpiMetricTypeNO create(String tableName, String name, boolean isDefault, boolean lessIsBetter, boolean isProductFlowMetric,
                                          KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                                          Function<KpiMetricGetValueInput, Number> valueFunction,
                                          Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                                          ValueType valueType) {
        //isAccumulatable and isDaily are always true here
        return create(tableName, name, isDefault, lessIsBetter, isProductFlowMetric,
                isProductFlowMetric, true, true, group, unitFunction, valueFunction, multiValueFunction, valueType);
    }

    /**
     * Full form, where every flag is explicit and only defaultValue is set to null. The
     * ten-argument overload and createMetricTypeNoForObjectiveMembers route through it; the other
     * two overloads call the constructor directly.
     */
    private static KpiMetricTypeNO create(String tableName, String name, boolean isDefault, boolean lessIsBetter, boolean isProductFlowMetric,
                                          boolean isUnitDefinedInCustomTable, boolean isAccumulatable, boolean isDaily,
                                          KpiMetricTypeGroup group, Function<Settings, KpiMetricUnit> unitFunction,
                                          Function<KpiMetricGetValueInput, Number> valueFunction,
                                          Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                                          ValueType valueType) {
        return new KpiMetricTypeNO(tableName, name, isDefault, lessIsBetter, isProductFlowMetric,
                isUnitDefinedInCustomTable, isAccumulatable, isDaily, group, unitFunction, valueFunction, multiValueFunction,
                valueType, null);
    }

    /**
     * Shortest form, for secondary metrics: not default, group OTHER, not product-flow, unit not
     * in the table, accumulatable and daily. Only lessIsBetter varies, and it comes last.
     */
    private static KpiMetricTypeNO create(String tableName, String name,
                                          Function<Settings, KpiMetricUnit> unitFunction,
                                          Function<KpiMetricGetValueInput, Number> valueFunction,
                                          Function<KpiMetricGetValueInput, List<Object[]>> multiValueFunction,
                                          ValueType valueType, boolean lessIsBetter) {
        return new KpiMetricTypeNO(tableName, name, false, lessIsBetter,
                false, false, true, true,
                KpiMetricTypeGroup.OTHER, unitFunction, valueFunction, multiValueFunction, valueType, null);
    }

    /**
     * Looks the creator up in ContextHolder on each call instead of keeping it in a field. The
     * bean must therefore be available whenever a list with dynamic metrics is built.
     */
    private static IDynamicKpiMetricTypeNOCreator getDynamicMetricCreator() {
        return ContextHolder.getBean(IDynamicKpiMetricTypeNOCreator.class);
    }

    /**
     * Full set for one result context: static, complex and dynamic metrics first, then the metrics
     * getListByRc returns for rc. All of them are filtered and name-checked together, so a clash
     * between any two gets prefixed.
     */
    @NotNull
    public static List<? extends KpiMetricType> getList(@Nullable Function<KpiMetricType, Boolean> filter, IExperimentData rc) {
        // A fresh ArrayList on each call, so the addAll below changes no shared list.
        List<KpiMetricType> result = getListWithoutFiltering();
        List<? extends KpiMetricType> stats = getListByRc(rc);
        result.addAll(stats);
        // Filtering runs before renaming, so a metric whose namesake is filtered out keeps its
        // plain name.
        return applyFilterAndFixNameCollisions(filter, result);
    }

    /**
     * Same as the two-argument form without the per-context metrics; dynamic metrics are still
     * included.
     */
    @NotNull
    public static List<? extends KpiMetricType> getList(@Nullable Function<KpiMetricType, Boolean> filter) {
        var result = getListWithoutFiltering();
        return applyFilterAndFixNameCollisions(filter, result);
    }

    /**
     * A null filter keeps every metric. So does a filter that returns null for a metric, since
     * Optional.map turns that into empty and orElse(true) applies.
     */
    @NotNull
    private static List<? extends KpiMetricType> applyFilterAndFixNameCollisions(
            @Nullable Function<KpiMetricType, Boolean> filter,
            List<KpiMetricType> stats) {
        // toList yields an unmodifiable list; fixNameCollisions only renames its elements and
        // never adds or removes any.
        return fixNameCollisions(stats.stream()
                .filter(t -> Optional.ofNullable(filter).map(f -> f.apply(t)).orElse(true))
                .toList());
    }

    /**
     * Order is staticTypes, then complex types, then dynamic metrics; this order carries through
     * to getList's result.
     */
    @NotNull
    private static List<KpiMetricType> getListWithoutFiltering() {
        var result = new ArrayList<KpiMetricType>();
        result.addAll(staticTypes);
        // Triggers the one-time build of the complex types on first use.
        result.addAll(getComplexTypes());
        // The creator receives the finance and product unit functions as arguments and is asked
        // anew on every call.
        result.addAll(getDynamicMetricCreator().create(getUnitFunction("financesUnit"),
                getUnitFunction("productUnit")));
        return result;
    }

    /**
     * Returns the shared Map.of instance, which is immutable; any write through it throws
     * UnsupportedOperationException.
     */
    @NotNull
    public static Map<String, List<KpiMetricDestinationType>> getDefaultDestinationsMap() {
        return defaultIdDestinationsMap;
    }

    /**
     * Static and complex metrics only, with no dynamic creator and no filter. fixNameCollisions
     * never renames members of those two lists, so no name here is changed, and two of them
     * sharing a name would stay equal.
     */
    @NotNull
    public static List<? extends KpiMetricType> getList() {
        if (null == complexTypes) {
            getComplexTypes();
        }
        return fixNameCollisions(Stream.concat(staticTypes.stream(), getComplexTypes().stream()).toList());
    }

    @NotNull
    private static synchronized List<KpiMetricType> fixNameCollisions(@NotNull List<KpiMetricType> metrics) {
        // Names are rewritten on the metric objects themselves, not on copies, so the change shows
        // through every list holding the same instance; staticTypes and the cached complex types
        // keep their names, and synchronized keeps concurrent calls from prefixing a name twice.
        // Every element must be a KpiMetricTypeCustomTableBased, or the cast throws
        // ClassCastException. Example: two metrics named "Flow" from tables A and B become "A:
        // Flow" and "B: Flow"; a name used once is left as it is.
        metrics.stream()
                .map(m -> (KpiMetricTypeCustomTableBased) m)
                .collect(Collectors.groupingBy(KpiMetricType::getName)).values()
                .stream()
                .filter(l -> l.size() > 1)
                .forEach(l -> l.stream().filter(m -> !staticTypes.contains(m) && !getComplexTypes().contains(m))
                        .forEach(m -> m.setName(String.format("%s: %s", m.getTableName(), m.getName()))));
        // Returns the argument itself, in the same order and at the same size.
        return metrics;
    }

    /**
     * Looks up this metric's own table. For example, a FlowsDetails metric asked for VEHICLE_TYPE
     * gets 15, and asked for OBJECT gets null because that pair is not mapped.
     */
    @Override
    public Integer getColumnIndex(StatisticsKeys statisticsKey) {
        return columnIndexes.get(this.tableName, statisticsKey.name());
    }

    /**
     * Static counterpart for callers that hold only a table name; for example, the Demand table
     * with PRODUCT gives 4.
     */
    public static Integer getColumnIndexForStatistics(String tableName, StatisticsKeys statisticsKey) {
        return columnIndexes.get(tableName, statisticsKey.name());
    }

    /**
     * Lists every table whose key set contains the key. PRODUCT yields five tables (FlowsDetails,
     * NetOpt_ProductionCost, StorageByProduct, NetOpt_ProductionFlows and Demand), while ITERATION
     * yields all nine. Order is unspecified because Map.of has none.
     */
    public static List<String> getTablesWithStatisticsKeys(@NotNull StatisticsKeys statisticsKeys) {
        return tableNameToStatisticsKeys.entrySet()
                .stream()
                .filter(e -> e.getValue().contains(statisticsKeys))
                .map(Map.Entry::getKey)
                .toList();
    }

    /**
     * Copies the shared set into a new list so callers may modify the result, in Set.of iteration
     * order, which is not set. A tableName missing from the map makes get return null, and the
     * ArrayList constructor then throws NullPointerException.
     */
    @Override
    public List<StatisticsKeys> getStatisticsKeys() {
        return new ArrayList<>(tableNameToStatisticsKeys.get(tableName));
    }

    /**
     * Divides the numerator column's total by a denominator from helper.getSum over several
     * columns joined with "*". ActualVehiclesLoad passes column 9, which ProductsFlowByVehicleType
     * also sums, over columns 6 (VehicleTrips) and 11. If getSum returns 400 for the denominator
     * and 300 for the numerator, the load is 0.75.
     */
    static Function<KpiMetricGetValueInput, Number> getVehicleLoad(@NotNull Integer numeratorColumnIndex,
                                                                   @NotNull List<Integer> denominatorColumnIndexes) {
        return (input) -> {
            // The denominator is fetched first; if it is null, the numerator is never queried.
            var denominatorNumber = input.getHelper().getSum(denominatorColumnIndexes, "*", input);
            if (null == denominatorNumber) return null;
            var denominator = denominatorNumber.doubleValue();
            var numeratorNumber = input.getHelper().getSum(numeratorColumnIndex, input);
            // A null from either sum makes the metric null rather than zero.
            if (null == numeratorNumber) return null;
            var numerator = numeratorNumber.doubleValue();
            // This is double division, so a zero denominator gives Infinity or NaN rather than an
            // exception.
            return numerator / denominator;
        };
    }

    /**
     * Both helpers return one Object[] per group, with group column values first and the summed
     * value last. Rows are paired by position, so both lists must come back in the same group
     * order.
     */
    static Function<KpiMetricGetValueInput, List<Object[]>> getMultiVehicleLoad(@NotNull Integer numeratorColumnIndex,
                                                                                @NotNull List<Integer> denominatorColumnIndexes) {
        return (input) -> {
            var denominators = input.getHelper().getMultipleSum(denominatorColumnIndexes, "*", input);
            var numerators = input.getHelper().getMultipleSum(numeratorColumnIndex, input);
            // Checked only when assertions are enabled; otherwise a shorter numerator list makes
            // numerators.get(i) throw IndexOutOfBoundsException.
            assert denominators.size() == numerators.size();
            return IntStream.range(0, denominators.size())
                    .mapToObj((i) -> {
                        var numeratorArr = numerators.get(i);
                        var denominatorArr = denominators.get(i);
                        // Row width is taken from the denominator row, and the output row has that
                        // same width.
                        int componentsCount = denominatorArr.length;
                        assert componentsCount == numeratorArr.length;
                        Object[] result = new Object[componentsCount];
                        //populate additional group column values
                        for (int j = 0; j < componentsCount - 1; j++) {
                            // Group values are copied from the denominator row only; the numerator
                            // row's group values are never compared with them.
                            result[j] = denominatorArr[j];
                        }
                        // Example: denominator row {"P1", 200.0} and numerator row {"P1", 150.0}
                        // give {"P1", 0.75}.
                        var numeratorValue = numeratorArr[componentsCount - 1];
                        // A non-Number last value in either row, null included, leaves that
                        // group's ratio null instead of failing the whole list.
                        if (numeratorValue instanceof Number numerator) {
                            var denominatorValue = denominatorArr[componentsCount - 1];
                            if (denominatorValue instanceof Number denominator) {
                                result[componentsCount - 1] = numerator.doubleValue() / denominator.doubleValue();
                                return result;
                            }
                        }
                        result[componentsCount - 1] = null;
                        return result;
                    }).toList();
        };
    }

    /**
     * Builds a summed metric on a caller-given table and column: group OTHER, not default and
     * accumulatable. It is the only path here that sets isDaily to false. CO2 value types get the
     * CO2 unit function, and every other type gets the finance unit.
     */
    public static KpiMetricTypeNO createMetricTypeNoForObjectiveMembers(String tableName, String statName,
                                                                        int columnIndex, boolean lessIsBetter,
                                                                        ValueType valueType) {
        return create(tableName, statName, false, lessIsBetter, false, false,
                true, false, KpiMetricTypeGroup.OTHER,
                ValueType.CO2 == valueType ? getCO2UnitFunction(): getUnitFunction("financesUnit"),
                getSumFunction(columnIndex), getMultiSumFunction(columnIndex),
                valueType);
    }
}
