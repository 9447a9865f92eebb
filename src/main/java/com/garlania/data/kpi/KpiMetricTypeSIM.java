/*
 * Builds the key performance indicator (KPI) metric types for an experiment from its configured
 * simulation statistics, and works out the default places where each one is shown. getList walks
 * the experiment's statistics configurations. It expands list templates into their member
 * statistics and drops hidden, custom-table and filtered-out statistics. It then wraps each
 * remaining statistic in a KpiMetricTypeSIM. The default flag, the recommended group and the
 * less-is-better flag come from three static lookup tables keyed by experiment type or statistic
 * name. getDefaultDestinationsMap reuses getList and turns its result into a map from metric name
 * to display destinations.
 */
package com.garlania.data.kpi;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.IExperimentData;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.StatisticsConfiguration;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.data.statistics.template.AListTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class representing all the KPI built on simulation statistics.
 */
public class KpiMetricTypeSIM extends KpiMetricType {

    /**
     * Contains the correspondence between the experiment type and the
     * KPI ids default for each of them.
     */
    private static final Map<ExperimentType, Set<String>> experimentTypeToDefaultMetricsNames =
        Map.of(ExperimentType.SIMULATION,
            Set.of(
                "i18n-StatisticsNames_TotalCosts",
                "i18n-StatisticsNames_Revenue",
                "i18n-StatisticsNames_EBITDA",
                "i18n-StatisticsNames_CostPerProduct"
            ),
            ExperimentType.VARIATION, Set.of(
                "i18n-StatisticsNames_TotalCosts"
            ),
            ExperimentType.COMPARISON, Set.of(
                "i18n-StatisticsNames_TotalCosts"
            ),
            ExperimentType.RISK_ANALYSIS, Set.of(
                "i18n-StatisticsNames_Total_Time_to_Recover",
                "i18n-StatisticsNames_AlphaServiceLevelOrders",
                "i18n-StatisticsNames_AlphaServiceLevelProducts",
                "i18n-StatisticsNames_BetaServiceLevelMoney"
            )
        );

    /**
     * Contains the correspondence between the KPI id and whether
     * less is better for it.
     */
    private static final Map<String, Boolean> nameToLessIsBetter;

    static {
        // Runs once when the class loads and fills a plain HashMap. Nothing in this class writes
        // to it after this block, so lessIsBetter only ever reads it. A name that is not listed
        // here is treated as more-is-better by lessIsBetter's default of false.
        nameToLessIsBetter = new HashMap<>();
        nameToLessIsBetter.put(Messages.StatisticsNames_Account_Payable, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Account_Receivable, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_AvailableInventoryItems, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_AvailableInventoryCustom, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_InventoryMinusBacklog, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_CostPerProduct, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CostPerOrder, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_AvailableInventoryVolumeIntegral, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_AvailableInventoryVolumeIntegralCustom, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_AverageOnHandInventoryDays, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_AverageOnHandInventoryInProductUnitsDays, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_VehiclesUsage, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductsBullwhipEffect, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_OrdersBullwhipEffect, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Cash, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_Cash_less_Interest, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_Cash_less_Loan, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_Cash_less_Loan_with_Interest, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_by_Facility_Size, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Facility_Closure, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Facility_Opening, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Inbound_Processing, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Other_Cause, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Outbound_Processing, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Product_Carrying, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Production, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CO2_from_Vehicles, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Customer_Tariffs, true);
        // Some keys here are written as literal id strings instead of Messages constants. A lookup
        // only hits if the statistic's getName returns exactly the same string, so any rename has
        // to keep both spellings in step.
        nameToLessIsBetter.put("i18n-StatisticsNames_DCRating", false);
        nameToLessIsBetter.put("i18n-StatisticsNames_DelayedBatches", true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CurrentBacklogOrders, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CurrentBacklogProducts, true);
        nameToLessIsBetter.put("i18n-StatisticsNames_DemandPlacedDroppedByCustomer", true);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandGeneratedDroppedOrdersByCustomer, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandGeneratedDroppedProductsByCustomer, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandGeneratedOrdersByCustomer, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandGeneratedOrdersBySite, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandGeneratedProductsByCustomer, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandGeneratedProductsBySite, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandReceivedDroppedOrders, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandReceivedDroppedProducts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandReceivedOrders, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_DemandReceivedProducts, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ELTServiceLevelOrdersQ, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ELTServiceLevelProductsQ, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ELTServiceLevelByRevenue, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FacilityCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Fleet_cost, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CustomerDelayedOrders, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CustomerDelayedProducts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentReceivedOrdersOnTime, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentReceivedOrders, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentReceivedOrdersByCustomer, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentReceivedProductsOnTime, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentReceivedProducts, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentReceivedProductsByCustomer, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentShippedOrders, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_FulfillmentShippedProducts, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_GatesUtilization, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_InboundProcessingCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_InitialCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Interest, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_CarryingCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_InventoryPurchases, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_LeadTime, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Loan, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Loan_with_Interest, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Max_Lead_Time, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_MaxVehiclesUsage, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_MeanLeadTime, true);
        nameToLessIsBetter.put("i18n-StatisticsNames_NegativeFeedback", true);
        nameToLessIsBetter.put("i18n-StatisticsNames_NoFeedback", false);
        nameToLessIsBetter.put(Messages.StatisticsNames_OnHandInventoryVolume, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProducedOrders, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_OtherCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_OutboundProcessingCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_MaximumCapacityVolume, true);
        nameToLessIsBetter.put("i18n-StatisticsNames_PositiveFeedback", false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductionCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductionLineBusyTime, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductionLineIdleTime, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductionRequestOrders, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductionRequests, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProductionUtilization, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_Produced, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ProducedCustom, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_EBITDA, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_Revenue, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_RevenueFromCustomer, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_AlphaServiceLevelOrders, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_AlphaServiceLevelProducts, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_BetaServiceLevelMoney, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_VehiclesShipped, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_ClosureCost, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_StaffBusyTime, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_StaffIdleTime, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_StaffUtilizationDCWStaff, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_Tariffs, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Total_CO2, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_TotalCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_Total_Interest_Paid, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_TransportationCosts, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_TravelledDistance, true);
        nameToLessIsBetter.put("i18n-StatisticsNames_UtilizedVolume", false);
        nameToLessIsBetter.put(Messages.StatisticsNames_TransportUtilization, false);
        nameToLessIsBetter.put(Messages.StatisticsNames_VehicleLoadingTime, true);
        nameToLessIsBetter.put(Messages.StatisticsNames_VehicleUnloadingTime, true);
        // Total_Time_to_Recover is also a RISK_ANALYSIS default metric. Setting true here makes a
        // shorter recovery rank as the better result for that default.
        nameToLessIsBetter.put("i18n-StatisticsNames_Total_Time_to_Recover", true);
        nameToLessIsBetter.put("i18n-StatisticsNames_ProductionOrderBacklogTime", true);
        nameToLessIsBetter.put("i18n-StatisticsNames_ChangeoverCost", true);
        nameToLessIsBetter.put("i18n-StatisticsNames_ChangeoverTime", true);
    }

    /**
     * Contains the correspondence between the experiment type and the
     * KPI ids that are recommended for each of them.
     */
    private static final Map<ExperimentType, Set<String>> experimentTypeToRecommendedStatistics =
        Map.of(ExperimentType.SIMULATION,
            Set.of(
                "i18n-StatisticsNames_CostPerProduct",
                "i18n-StatisticsNames_CostPerOrder",
                "i18n-StatisticsNames_ELTServiceLevelOrdersQ",
                "i18n-StatisticsNames_ELTServiceLevelProductsQ",
                "i18n-StatisticsNames_InboundProcessingCosts",
                "i18n-StatisticsNames_CarryingCosts",
                "i18n-StatisticsNames_MeanLeadTime",
                "i18n-StatisticsNames_OutboundProcessingCosts",
                "i18n-StatisticsNames_ProductionCosts",
                "i18n-StatisticsNames_Produced",
                "i18n-StatisticsNames_ProducedCustom",
                "i18n-StatisticsNames_EBITDA",
                "i18n-StatisticsNames_Revenue",
                "i18n-StatisticsNames_AlphaServiceLevelOrders",
                "i18n-StatisticsNames_AlphaServiceLevelProducts",
                "i18n-StatisticsNames_Total_CO2",
                "i18n-StatisticsNames_TotalCosts",
                "i18n-StatisticsNames_TransportationCosts",
                "i18n-StatisticsNames_TravelledDistance"
            ),
            ExperimentType.VARIATION, Set.of(
                "i18n-StatisticsNames_TotalCosts",
                "i18n-StatisticsNames_ITERATION_SEEDS"
            ),
            ExperimentType.COMPARISON, Set.of(
                "i18n-StatisticsNames_TotalCosts",
                "i18n-StatisticsNames_ITERATION_SEEDS"
            ),
            ExperimentType.RISK_ANALYSIS, Set.of(
                "i18n-StatisticsNames_TotalCosts",
                "i18n-StatisticsNames_Revenue",
                "i18n-StatisticsNames_EBITDA",
                "i18n-StatisticsNames_FulfillmentReceivedProductsByCustomer",
                "i18n-StatisticsNames_DemandReceivedDroppedProducts",
                "i18n-StatisticsNames_DemandGeneratedDroppedProductsByCustomer",
                "i18n-StatisticsNames_FulfillmentReceivedProductsOnTime",
                "i18n-StatisticsNames_CustomerDelayedProducts",
                "i18n-StatisticsNames_MeanLeadTime",
                "i18n-StatisticsNames_Max_Lead_Time",
                "i18n-StatisticsNames_Events_Table",
                "i18n-StatisticsNames_Recovery_Time",
                "i18n-StatisticsNames_Total_Time_to_Recover",
                "i18n-StatisticsNames_BetaServiceLevelMoney",
                "i18n-StatisticsNames_AlphaServiceLevelOrders",
                "i18n-StatisticsNames_ELTServiceLevelOrdersQ",
                "i18n-StatisticsNames_AlphaServiceLevelProducts",
                "i18n-StatisticsNames_ELTServiceLevelProductsQ",
                "i18n-StatisticsNames_ELTServiceLevelByRevenue",
                "i18n-StatisticsNames_ProductsBullwhipEffect",
                "i18n-StatisticsNames_ITERATION_SEEDS"
            )
        );

    /**
     * Constructor of the class.
     *
     * @param name               the name
     * @param experimentType     the experiment type
     * @param valueType          the value type of the couple
     * @param isDefault          the <i>default</i> boolean of the couple
     * @param lessIsBetter       the <i>less is better</i> boolean of the couple
     * @param group              the {@link KpiMetricTypeGroup} of the couple
     * @param unitCreationMethod the {@link KpiMetricUnit} to create (as a function of the settings
     *                           of the experiment)
     */
    KpiMetricTypeSIM(String name,
                     ExperimentType experimentType,
                     ValueType valueType,
                     boolean isDefault,
                     boolean lessIsBetter,
                     KpiMetricTypeGroup group,
                     Function<Settings, KpiMetricUnit> unitCreationMethod) {
        // The constructor is package-private, so code outside this package gets instances only
        // through getList. There the flags and the group are already resolved from the static
        // tables before the call.
        super(name, experimentType, valueType, isDefault, lessIsBetter, group, unitCreationMethod);
    }

    /**
     * Make a map of KPI ids and their default destinations. The elements of the map are:
     * <ul>
     *     <li>the KPIs set as default</li>
     *     <li>the KPIs of monetary value, which also get the comparison destination.</li>
     * </ul>
     *
     * @param rc                   the given experiment
     * @param filter               a boolean function to filter the {@link IStatistics}
     * @param filterNotCollectable if true, exclude {@link StatisticsConfiguration}
     *                             <b>not</b> {@link StatisticsConfiguration#isCollect()}
     * @return the map of the KPI ids and their default destinations
     */
    @NotNull
    public static Map<String, List<KpiMetricDestinationType>> getDefaultDestinationsMap
        (@NotNull IExperimentData rc,
         @Nullable Function<IStatistics, Boolean> filter,
         boolean filterNotCollectable) {
        // Every destination below is derived from this one list, so the same filter and
        // filterNotCollectable rules decide which metrics can get destinations at all.
        List<? extends KpiMetricType> metrics = getList(rc, filter, filterNotCollectable);
        // The lists stored in this map must be mutable ArrayLists because the second pass below
        // appends to them. A List.of value stored directly would make that add throw
        // UnsupportedOperationException.
        Map<String, List<KpiMetricDestinationType>> defaultIdDestinationsMap = new HashMap<>();
        // First pass: each default metric gets DASHBOARD and RESULT_OPTIONS. The containsKey check
        // keeps the first entry when several metrics share a name, so a repeated name does not
        // replace an existing list.
        metrics.stream()
            .filter(KpiMetricType::isDefault)
            .map(KpiMetricType::getName)
            .filter(key -> !defaultIdDestinationsMap.containsKey(key))
            .forEach(key -> defaultIdDestinationsMap
                .put(key, new ArrayList<>(List.of(
                    KpiMetricDestinationType.DASHBOARD,
                    KpiMetricDestinationType.RESULT_OPTIONS))));
        // Second pass: each Money-valued metric also gets RESULT_OPTIONS_COMPARISON. For example,
        // a default Money metric ends with [DASHBOARD, RESULT_OPTIONS, RESULT_OPTIONS_COMPARISON].
        // A non-default Money metric gets only [RESULT_OPTIONS_COMPARISON]. A default non-Money
        // metric keeps the two entries from the first pass.
        metrics.stream()
            .filter(m -> m.getValueType().equals(ValueType.Money))
            .map(KpiMetricType::getName)
            .forEach(key -> {
                // An existing entry means this name already got destinations, either from the
                // first pass or from an earlier Money metric with the same name in this pass.
                if (defaultIdDestinationsMap.containsKey(key)) {
                    List<KpiMetricDestinationType> destination = defaultIdDestinationsMap.get(key);
                    // The contains check stops a name that appears on several Money metrics from
                    // getting the comparison destination twice.
                    if (!destination.contains(KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON)) {
                        destination.add(KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON);
                    }
                } else {
                    // A Money metric that is not default starts a fresh mutable list. A later
                    // metric with the same name then takes the branch above instead of overwriting
                    // this list.
                    defaultIdDestinationsMap
                        .put(key, new ArrayList<>(List.of(
                            KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON)));
                }
            });
        // The map holds only metrics that are default, Money-valued, or both. Any other metric
        // from getList has no key here at all, rather than a key with an empty list.
        return defaultIdDestinationsMap;
    }

    /**
     * Get the list of all the available KPIs for a given experiment.
     *
     * @param rc                   the given experiment
     * @param filter               a boolean function to filter the {@link IStatistics}
     * @param filterNotCollectable if true, exclude {@link StatisticsConfiguration} <b>not</b>
     *                             {@link StatisticsConfiguration#isCollect()}
     * @return the list of the available KPIs
     */
    @NotNull
    public static List<? extends KpiMetricType> getList
        (@NotNull IExperimentData rc,
         @Nullable Function<IStatistics, Boolean> filter,
         boolean filterNotCollectable) {
        // The experiment type is read once and captured by the mapping lambda. It is passed to
        // isDefault and isRecommended, which expect one of the four types keyed in their tables.
        ExperimentType type = rc.getType();
        // This set is built only when filterNotCollectable is true and is null otherwise. The
        // later filter tests filterNotCollectable first, so with false it short-circuits and never
        // touches the null set.
        Set<IStatistics> notCollectableStatistics = filterNotCollectable ?
            rc.getStatisticsSettings().getStatisticsConfigurations().stream()
                .filter(sc -> !sc.isCollect())
                .map(StatisticsConfiguration::getStatistics)
                .collect(Collectors.toSet()) : null;
        // The chain first keeps only collected configurations when asked to. It flattens each
        // configuration into statistics and applies visibility, value-type and caller filters. It
        // then removes repeats with distinct, which uses equals, and maps each statistic to a
        // metric. A null filter keeps everything, because the Optional falls back to true. The
        // unit is built lazily from Settings: product-unit statistics get the product unit label.
        // Otherwise settings.getUnit is used, or, when that returns null, a SimpleUnit built from
        // settings.getUnitName.
        return rc.getStatisticsSettings().getStatisticsConfigurations().stream()
            .filter(sc -> !filterNotCollectable || sc.isCollect())
            .flatMap(sc -> {
                // A collected list template can still contain member statistics that are
                // configured as not collected elsewhere. The notCollectableStatistics check after
                // the flatMap removes those members one by one.
                IStatistics statistics = sc.getStatistics();
                // A list template stands for a group of statistics, so it is replaced by its
                // members. The template itself never becomes a metric.
                if (statistics instanceof AListTemplate) {
                    return ((AListTemplate) statistics).getList().stream();
                }
                // A plain statistic passes through unchanged as a one-element stream, so both
                // kinds of statistic reach the shared filters below in the same form.
                return Stream.of(sc.getStatistics());
            })
            .filter(s -> !filterNotCollectable || !notCollectableStatistics.contains(s))
            .filter(s -> s.isVisible() && s.getValueType() != ValueType.CustomTable)
            .filter(s -> Optional.ofNullable(filter).map(f -> f.apply(s)).orElse(true))
            .distinct()
            .map(s -> new KpiMetricTypeSIM(s.getName(), type, s.getValueType(),
                isDefault(type, s.getName()), lessIsBetter(s.getName()),
                (isRecommended(type, s.getName()) ?
                    KpiMetricTypeGroup.RECOMMENDED : KpiMetricTypeGroup.OTHER),
                settings -> new KpiMetricUnit(
                    s.isMeasuredInProductUnits() ?
                        new KpiMetricUnit.SimpleUnit(Messages.TableManager_Product_Unit) :
                        Optional.<Object>ofNullable(settings.getUnit(s)).orElseGet
                            (() -> new KpiMetricUnit.SimpleUnit(settings.getUnitName(s))))))
            .toList();
    }

    /**
     * Decides between the RECOMMENDED and OTHER groups in getList. The name has to match one of
     * the literal ids in the type's recommended set exactly.
     */
    private static boolean isRecommended(@NotNull ExperimentType experimentType,
                                         @NotNull String name) {
        // The result of get is not checked for null, so experimentType must be SIMULATION,
        // VARIATION, COMPARISON or RISK_ANALYSIS, the only keys in the map.
        return experimentTypeToRecommendedStatistics.get(experimentType).contains(name);
    }

    /**
     * Feeds the isDefault flag of each metric built in getList. getDefaultDestinationsMap later
     * reads that flag to give the metric its dashboard and result-options destinations.
     */
    private static boolean isDefault(@NotNull ExperimentType experimentType,
                                     @NotNull String name) {
        // Like isRecommended, this relies on experimentType being one of the four keys of
        // experimentTypeToDefaultMetricsNames. For VARIATION and COMPARISON the only matching name
        // is the TotalCosts id.
        return experimentTypeToDefaultMetricsNames.get(experimentType).contains(name);
    }

    /**
     * This is the only public lookup among the three. It tells callers which way a metric's values
     * rank, so other code can order or compare results.
     */
    public static boolean lessIsBetter
        (@NotNull String name) {
        // A name missing from the table, such as an id that appears only in the recommended sets,
        // returns false. That makes the metric rank as if larger values were better.
        return nameToLessIsBetter.getOrDefault(name, false);
    }

}
