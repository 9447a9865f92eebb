/*
 * Checks how KPI metric types are listed for each experiment kind (network optimization, cost to
 * serve, GFA, LMO and simulation), where each is placed by default, and how their units are built
 * and converted. Simulation KPIs are derived from the statistics held in a result's Settings,
 * built by `simulationRc`. Network-optimization KPIs combine the built-in list, result-based
 * statistics in the settings, and dynamic types supplied by an IDynamicKpiMetricTypeNOCreator bean
 * registered in a Spring context for the duration of that block. A KpiMetric built for a result
 * resolves its type from the stored name against that result's list. Units are products of project
 * units, such as "pcs * km", converted with a ScenarioUnitConverter that holds per-product and
 * global rules.
 */
package com.garlania.data.kpi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.TestBeans;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.MeasurementUnitsConversionRule;
import com.garlania.data.basic.units.MeasurementUnitsConversionRuleGlobal;
import com.garlania.data.basic.units.ProjectUnit;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.costtoserve.CostToServeData;
import com.garlania.data.experiment.no.NetworkOptimizationData;
import com.garlania.data.experiment.simulation.SimulationData;
import com.garlania.data.resource.Messages;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.ResultBasedKpiStatistics;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.Statistics;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.data.statistics.template.PNLTemplate;

import static com.garlania.data.kpi.KpiMetricDestinationType.DASHBOARD;
import static com.garlania.data.kpi.KpiMetricDestinationType.RESULT_OPTIONS;
import static com.garlania.data.kpi.KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class KpiMetricTypeTest {

    /**
     * Statistic names taken from the message bundle. The simulation KPIs carry these names, so the
     * assertions compare lists against them directly.
     */
    private static final String TOTAL_COSTS = Messages.StatisticsNames_TotalCosts;
    private static final String REVENUE = Messages.StatisticsNames_Revenue;
    private static final String FACILITY_COSTS = Messages.StatisticsNames_FacilityCosts;
    private static final String TARIFFS = Messages.StatisticsNames_Tariffs;

    /**
     * Every helper statistic is of simulation type, and only its value type varies.
     */
    private static Statistics statistics(String name, ValueType valueType) {
        Statistics statistics = new Statistics(name, ExperimentType.SIMULATION);
        statistics.setValueType(valueType);
        return statistics;
    }

    /**
     * Attaches the settings and returns the same object with its own type, so callers receive a
     * typed SimulationData, NetworkOptimizationData or CostToServeData.
     */
    private static <T extends ExperimentData> T rc(T rc, Settings settings) {
        rc.setStatisticsSettings(settings);
        return rc;
    }

    /**
     * Keeps the list order, which several assertions depend on.
     */
    private static List<String> names(List<? extends KpiMetricType> types) {
        return types.stream().map(KpiMetricType::getName).toList();
    }

    /** A simulation result collecting costs, revenue, a P&L template, a ratio and three that never become KPIs. */
    private static SimulationData simulationRc(MeasurementUnit eur) {
        Settings settings = new Settings();
        settings.setFinancesUnit(eur);
        Statistics totalCosts = statistics(TOTAL_COSTS, ValueType.Money);
        Statistics revenue = statistics(REVENUE, ValueType.Money);
        Statistics facilityCosts = statistics(FACILITY_COSTS, ValueType.Money);
        Statistics tariffs = statistics(TARIFFS, ValueType.Money);
        // A Ratio statistic, whose unit later shows as the ratio label.
        Statistics fillRate = statistics("FillRate", ValueType.Ratio);
        Statistics hidden = statistics("Hidden", ValueType.Money);
        // Invisible, so it must give no KPI and no type lookup.
        hidden.setVisible(false);
        // A CustomTable value type, which must never become a KPI.
        Statistics table = statistics("Table", ValueType.CustomTable);
        // Overridden to report product units, which makes its unit string the product-unit label
        // instead of a settings unit.
        Statistics produced = new Statistics("Produced", ExperimentType.SIMULATION) {
            @Override
            public boolean isMeasuredInProductUnits() {
                return true;
            }
        };
        produced.setValueType(ValueType.Products);
        PNLTemplate pnl = new PNLTemplate();
        // The template groups facility costs, revenue and tariffs, but only the template is added
        // to the settings, not facility costs on its own.
        pnl.init(List.of(facilityCosts, revenue, tariffs));
        // The order of addition sets the list order. Expanding the template in place gives Total
        // costs, Revenue, then Facility costs (Revenue is already present and Tariffs is listed
        // only once), followed by FillRate and Produced, while Hidden and Table drop out.
        for (IStatistics s : List.of(totalCosts, revenue, pnl, tariffs, fillRate, hidden, table, produced)) {
            settings.addStatistics(s);
        }
        // Tariffs is switched off, so lists that ask for collected statistics only leave it out.
        settings.setCollectStatistics(tariffs, false);
        return rc(new SimulationData(), settings);
    }

    @Test
    void eachExperimentKindListsItsKpisAndAStoredMetricFindsItsType() {
        // Two network-optimization member types: `objective` reaches the list through a
        // ResultBasedKpiStatistics in the result's settings, and `dynamic` through the creator
        // bean.
        KpiMetricTypeNO objective = KpiMetricTypeNO.createMetricTypeNoForObjectiveMembers(
                "i18n-StatisticsNames_objectiveMembersByIteration", "Objective member", 2, true, ValueType.Money);
        KpiMetricTypeNO dynamic = KpiMetricTypeNO.createMetricTypeNoForObjectiveMembers(
                "i18n-StatisticsNames_objectiveMembersByIteration", "Dynamic member", 3, true, ValueType.CO2);
        Settings noSettings = new Settings();
        noSettings.addStatistics(new ResultBasedKpiStatistics("Objective member",
                "i18n-StatisticsNames_objectiveMembersByIteration", ExperimentType.NETWORK_OPTIMIZATION, objective, 2));
        // A plain Money statistic in the NO settings adds no KPI, as the size check below shows.
        noSettings.addStatistics(statistics("Not a KPI", ValueType.Money));
        NetworkOptimizationData no = rc(new NetworkOptimizationData(), noSettings);
        // Mutable, and returned as the same instance on every call to the bean, so adding to it
        // later changes what the next `getList` sees.
        List<KpiMetricTypeNO> dynamics = new ArrayList<>(List.of(dynamic));

        // The lists built inside this block are expected to include the registered dynamic
        // creator, and the context is closed when the block ends.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.register(TestBeans.class);
            // Marked primary so that this creator is the one chosen if TestBeans also provides a
            // bean of this type.
            context.registerBean("dynamicKpis", IDynamicKpiMetricTypeNOCreator.class,
                    () -> (metricSelector, kpiSelector) -> dynamics, bd -> bd.setPrimary(true));
            context.refresh();

            List<? extends KpiMetricType> noList = KpiMetricTypeNO.getList(null, no);
            int builtIn = KpiMetricTypeNO.getList().size();
            // With a null selector the NO list holds the built-in types, then the dynamic one,
            // then the result-based one: builtIn + 2 entries, at indexes builtIn and builtIn + 1.
            assertEquals(builtIn + 2, noList.size());
            assertSame(dynamic, noList.get(builtIn));
            assertSame(objective, noList.get(builtIn + 1));
            assertTrue(names(noList).contains(Messages.KPI_StatisticsName_TotalCO2));
            assertTrue(noList.stream().allMatch(t -> t.getExperimentType() == ExperimentType.NETWORK_OPTIMIZATION));
            // No two NO types may share a name, since stored metrics are looked up by name.
            assertEquals(noList.size(), names(noList).stream().distinct().count());

            CostToServeData cts = rc(new CostToServeData(), noSettings);
            List<? extends KpiMetricType> ctsList = KpiMetricTypeCTS.getList(null, cts);
            assertEquals(Messages.KPI_StatisticsName_CostToServeTotal, ctsList.getFirst().getName());
            // The cost-to-serve list is the NO list with the cost-to-serve total put first, so it
            // has exactly one more entry.
            assertEquals(noList.size() + 1, ctsList.size());
            // A non-null selector filters the list. Here it keeps only the revenue type.
            assertEquals(List.of(Messages.KPI_StatisticsName_Revenue), names(KpiMetricTypeCTS.getList(
                    t -> t.getName().equals(Messages.KPI_StatisticsName_Revenue), cts)));

            // A metric built for the NO result resolves its type from the name set on it,
            // including dynamic types.
            KpiMetric stored = KpiMetric.builder().rc(no).build();
            stored.setType("Dynamic member");
            assertSame(dynamic, stored.getMetricType());
            stored.setType(Messages.KPI_StatisticsName_TransportationCostFTLPlusLTL);
            // The FTL plus LTL transportation cost resolves to a summing NO type with a Money
            // value type.
            assertEquals(ValueType.Money, stored.getStatisticsValueType());
            assertTrue(stored.getMetricType() instanceof KpiMetricTypeNOSum);

            // A dynamic metric named like a built-in one takes its table's name; the built-in keeps its own.
            dynamics.add(KpiMetricTypeNO.createMetricTypeNoForObjectiveMembers(
                    "i18n-StatisticsNames_objectiveMembersByIteration", Messages.KPI_StatisticsName_Flow, 4, true, ValueType.Flows));
            // The built-in Flow type keeps its bare name, while the clashing dynamic one is listed
            // as "table name: member name".
            assertTrue(names(KpiMetricTypeNO.getList(null, no)).containsAll(List.of(Messages.KPI_StatisticsName_Flow,
                    "i18n-StatisticsNames_objectiveMembersByIteration: " + Messages.KPI_StatisticsName_Flow)));
            // The static built-in list does not change when dynamic types are added.
            assertTrue(names(KpiMetricTypeNO.getList()).contains(Messages.KPI_StatisticsName_Flow));
        }

        // GFA has exactly these three types, in this order.
        assertEquals(List.of(Messages.KPI_StatisticsName_ProductFlows, Messages.KPI_StatisticsName_TotalDistance,
                Messages.KPI_StatisticsName_TotalFlowCost), names(KpiMetricTypeGFA.getList()));
        assertEquals(12, KpiMetricTypeLMO.getList(null).size());
        assertTrue(KpiMetricTypeLMO.getList(null).stream().allMatch(t -> t.getExperimentType() == ExperimentType.LAST_MILE_OPTIMIZATION));

        MeasurementUnit eur = new MeasurementUnit("EUR", MeasurementUnitType.Currency);
        SimulationData sim = simulationRc(eur);
        // The `true` flag limits the list to collected statistics. The next assertion passes
        // `false` and gets Tariffs back.
        List<? extends KpiMetricType> collected = KpiMetricTypeSIM.getList(sim, null, true);
        // The template is expanded (Revenue only once), Tariffs is not collected; hidden and table statistics never count.
        assertEquals(List.of(TOTAL_COSTS, REVENUE, FACILITY_COSTS, "FillRate", "Produced"), names(collected));
        assertEquals(List.of(TOTAL_COSTS, REVENUE, FACILITY_COSTS, TARIFFS, "FillRate", "Produced"),
                names(KpiMetricTypeSIM.getList(sim, null, false)));
        Map<String, KpiMetricType> byName = collected.stream().collect(Collectors.toMap(KpiMetricType::getName, Function.identity()));
        KpiMetricType totalCosts = byName.get(TOTAL_COSTS);
        // Total costs is a default KPI, a cost where less is better, and in the recommended group.
        assertTrue(totalCosts.isDefault() && totalCosts.isLessIsBetter());
        assertEquals(KpiMetricTypeGroup.RECOMMENDED, totalCosts.getGroup());
        assertEquals(ExperimentType.SIMULATION, totalCosts.getExperimentType());
        // Facility costs, which comes only from the template, is not a default KPI and falls in
        // the OTHER group, but is still a cost where less is better. Revenue is not.
        KpiMetricType facility = byName.get(FACILITY_COSTS);
        assertFalse(facility.isDefault());
        assertTrue(facility.isLessIsBetter());
        assertEquals(KpiMetricTypeGroup.OTHER, facility.getGroup());
        assertFalse(byName.get(REVENUE).isLessIsBetter());

        KpiMetric stored = KpiMetric.builder().rc(sim).build();
        // A stored simulation name resolves to its statistic's value type.
        stored.setType("FillRate");
        assertEquals(ValueType.Ratio, stored.getStatisticsValueType());
        stored.setType("Hidden");
        assertNull(stored.getMetricType(), "a hidden statistics names no KPI");
    }

    /**
     * Default and non-default Money KPIs go to different destinations, and the Ratio and Products
     * KPIs get no entry at all.
     */
    @Test
    void defaultDestinationsPlaceDefaultAndMoneyKpis() {
        Map<String, List<KpiMetricDestinationType>> sim = KpiMetricTypeSIM.getDefaultDestinationsMap(
                simulationRc(new MeasurementUnit("EUR", MeasurementUnitType.Currency)), null, true);
        assertEquals(Map.of(
                TOTAL_COSTS, List.of(DASHBOARD, RESULT_OPTIONS, RESULT_OPTIONS_COMPARISON),
                REVENUE, List.of(DASHBOARD, RESULT_OPTIONS, RESULT_OPTIONS_COMPARISON),
                FACILITY_COSTS, List.of(RESULT_OPTIONS_COMPARISON)), sim);
        // Even with no finances unit, Total costs is still placed. FillRate passes the filter but
        // is not placed, so the filtered map holds one entry.
        assertEquals(Map.of(TOTAL_COSTS, List.of(DASHBOARD, RESULT_OPTIONS, RESULT_OPTIONS_COMPARISON)),
                KpiMetricTypeSIM.getDefaultDestinationsMap(simulationRc(null),
                        s -> s.getName().equals(TOTAL_COSTS) || s.getName().equals("FillRate"), true));

        Map<String, List<KpiMetricDestinationType>> cts = KpiMetricTypeCTS.getDefaultDestinationsMap();
        // The cost-to-serve defaults are the NO defaults plus the cost-to-serve total.
        assertEquals(KpiMetricTypeNO.getDefaultDestinationsMap().size() + 1, cts.size());
        assertEquals(List.of(DASHBOARD, RESULT_OPTIONS, RESULT_OPTIONS_COMPARISON), cts.get(Messages.KPI_StatisticsName_CostToServeTotal));
        assertEquals(List.of(DASHBOARD), cts.get(Messages.KPI_StatisticsName_Revenue));
        // The map's key iteration order must already be sorted.
        assertEquals(cts.keySet().stream().sorted().toList(), List.copyOf(cts.keySet()));
        // every placed GFA and LMO KPI exists in its experiment kind's list (NO places dynamic ones too)
        assertTrue(names(KpiMetricTypeGFA.getList()).containsAll(KpiMetricTypeGFA.getDefaultDestinationsMap().keySet()));
        assertTrue(names(KpiMetricTypeLMO.getList(null)).containsAll(KpiMetricTypeLMO.getDefaultDestinationsMap().keySet()));
    }

    /**
     * Units are taken from the settings' product and distance units, and conversion factors use
     * the rules known to the converter.
     */
    @Test
    void unitsAreBuiltFromSettingsAndConvertTokenByToken() {
        // Each unit gets a fixed id through `saved`, from 1 to 5, which is how the conversion
        // graph refers to it.
        ProjectUnit pcs = saved(new ProjectUnit("pcs", MeasurementUnitType.Pcs, true, true, true, 1L), 1);
        ProjectUnit km = saved(new ProjectUnit("km", MeasurementUnitType.Distance, true, true, true, 1L), 2);
        ProjectUnit m = saved(new ProjectUnit("m", MeasurementUnitType.Distance, true, true, false, 1L), 3);
        ProjectUnit kg = saved(new ProjectUnit("kg", MeasurementUnitType.Weight, true, true, false, 1L), 4);
        ProjectUnit lb = saved(new ProjectUnit("lb", MeasurementUnitType.Weight, true, true, false, 1L), 5);
        Product chairs = ScenarioFixture.id(new Product(ScenarioFixture.scenario()), 10);
        chairs.setUnit(pcs);
        // A chair-only rule between pieces and kg. The factors below show one chair counting as 4
        // kg.
        MeasurementUnitsConversionRule chairKg = new MeasurementUnitsConversionRule(kg, 1, 4);
        chairKg.setProduct(chairs);
        ScenarioUnitConverter converter = new ScenarioUnitConverter();
        converter.setConversions(List.of(chairKg));
        // Global rules in both directions between km and m. No rule involves lb.
        converter.initConversionsGraph(List.of(new MeasurementUnitsConversionRuleGlobal(km, m, 1, 1000, 1L),
                new MeasurementUnitsConversionRuleGlobal(m, km, 1000, 1, 1L)));

        Settings settings = new Settings();
        settings.setProductUnit(pcs);
        settings.setDistanceUnit(km);
        // The first Money GFA type is measured per product unit and per distance unit, so with pcs
        // and km its unit reads "pcs * km".
        KpiMetricType flowCost = KpiMetricTypeGFA.getList(t -> t.getValueType() == ValueType.Money).getFirst();
        assertEquals("pcs * km", flowCost.getUnitAsString(settings));
        assertEquals(List.of(pcs, km), flowCost.getUnit(settings).getMeasurementUnits());
        assertEquals("i18n-Project-Unit-Ratio", KpiMetricTypeNO.getList().stream()
                .filter(t -> t.getValueType() == ValueType.Ratio).findFirst().orElseThrow().getUnitAsString(settings));
        // The vehicle-trips type has no unit, so `getUnit` returns null instead of an empty unit.
        assertNull(KpiMetricTypeNO.getList().stream().filter(t -> t.getName().equals(Messages.KPI_StatisticsName_VehicleTrips))
                .findFirst().orElseThrow().getUnit(settings));
        SimulationData sim = simulationRc(new MeasurementUnit("EUR", MeasurementUnitType.Currency));
        // Units of the simulation KPIs, resolved against the result's own settings, where the
        // finances unit is EUR.
        Map<String, String> simUnits = KpiMetricTypeSIM.getList(sim, null, true).stream()
                .collect(Collectors.toMap(KpiMetricType::getName, t -> t.getUnitAsString(sim.getStatisticsSettings())));
        assertEquals("EUR", simUnits.get(TOTAL_COSTS));
        assertEquals("i18n-Project-Unit-Ratio", simUnits.get("FillRate"));
        assertEquals(Messages.TableManager_Product_Unit, simUnits.get("Produced"));

        KpiMetricUnit pcsKm = flowCost.getUnit(settings);
        Settings inKgAndM = new Settings();
        inKgAndM.setProductUnit(kg);
        inKgAndM.setDistanceUnit(m);
        KpiMetricUnit kgM = flowCost.getUnit(inKgAndM);
        // Converting a unit to an equal unit gives exactly 1.
        assertEquals(1.0, pcsKm.getConversionFactor(flowCost.getUnit(settings), converter));
        // Token by token, pcs to kg for chairs is 4 and km to m is 1000, so the factor is 4 × 1000
        // = 4000.
        assertEquals(4000.0, pcsKm.getConversionFactor(chairs, kgM, converter), 1e-9);
        // The reverse direction gives the reciprocal, 1 / 4000.
        assertEquals(1 / 4000.0, kgM.getConversionFactor(chairs, pcsKm, converter), 1e-12);
        // pcs to kg holds for chairs only, so without a product it cannot be converted
        KpiUnitConversionException noProduct = assertThrows(KpiUnitConversionException.class,
                () -> pcsKm.getConversionFactor(kgM, converter));
        // The message names the pair of units that failed.
        assertEquals("Conversion from pcs to kg is not available.", noProduct.getMessage());
        Settings inLb = new Settings();
        inLb.setProductUnit(lb);
        inLb.setDistanceUnit(km);
        // No rule leads from pcs to lb, even for chairs, so the conversion fails.
        assertThrows(KpiUnitConversionException.class, () -> pcsKm.getConversionFactor(chairs, flowCost.getUnit(inLb), converter));
        // A single-token km unit against the two-token "pcs * km" unit is expected to fail with a
        // RuntimeException, not necessarily with the KPI conversion exception.
        assertThrows(RuntimeException.class, () -> pcsKm.getConversionFactor(new KpiMetricUnit(km), converter));
    }

    /** The conversion graph keys units by id: gives the unit the id its database row would have. */
    private static <U extends MeasurementUnit> U saved(U unit, long id) {
        try {
            // The id field is declared on MeasurementUnit, and `getDeclaredField` does not search
            // superclasses, so it is looked up there rather than on ProjectUnit.
            Field field = MeasurementUnit.class.getDeclaredField("id");
            field.setAccessible(true);
            field.set(unit, id);
            return unit;
        } catch (ReflectiveOperationException e) {
            // Wraps the checked reflection exception so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
