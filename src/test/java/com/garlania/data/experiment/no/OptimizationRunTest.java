/*
 * Tests how network optimization, cost-to-serve and status runs record solver solutions, rank them
 * and report sites, using one small scenario built fresh for each test instance. The constructor
 * registers one period and one DC, factory, supplier and customer in the scenario, and a
 * NETWORK_OPTIMIZATION statistic in a shared Settings. The solution helper wraps an objective
 * value in a Container bound to that Settings. The flows helper gives a supplier-to-DC and a
 * DC-to-customer sourcing of 40 chairs. Each test passes site changes, flows and a solution to a
 * run, then checks ordering, open sites and group lists.
 */
package com.garlania.data.experiment.no;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.IPersistable;
import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.costtoserve.CostToServeData;
import com.garlania.data.experiment.costtoserve.CostToServeResult;
import com.garlania.data.experiment.costtoserve.CostToServeRun;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.Statistics;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class OptimizationRunTest {

    /**
     * Field initializers run before the constructor body, so every facility already holds the
     * scenario when the constructor adds it to the scenario's lists.
     */
    private final Scenario scenario = ScenarioFixture.scenario();
    private final TimePeriod year = new TimePeriod();
    private final DCData north = facility(new DCData(scenario), "DC North");
    private final FactoryData plant = facility(new FactoryData(scenario), "Plant");
    private final SupplierData steel = facility(new SupplierData(scenario), "Steel Co");
    private final CustomerData shop = facility(new CustomerData(scenario), "Shop");
    private final Product chairs = new Product(scenario);
    private final Statistics totalCost = new Statistics("Total cost", ExperimentType.NETWORK_OPTIMIZATION);
    private final Settings settings = new Settings();

    /**
     * Runs read their sites and periods from these scenario lists, so the registrations must
     * happen before any addResult call.
     */
    OptimizationRunTest() {
        year.setScenario(scenario);
        year.setStartDate(LocalDate.of(2024, 1, 1));
        year.setEndDate(LocalDate.of(2024, 12, 31));
        scenario.getPeriods().add(year);
        scenario.getDcs().add(north);
        scenario.getFactories().add(plant);
        scenario.getSuppliers().add(steel);
        scenario.getCustomers().add(shop);
        chairs.setName("Chairs");
        settings.addStatistics(totalCost);
    }

    /**
     * Generic so each field keeps its concrete facility type without a cast; only the name is set,
     * and the same object is returned.
     */
    private static <T extends AFacilityData> T facility(T facility, String name) {
        facility.setName(name);
        return facility;
    }

    /** What the solver hands in for one solution: the statistics with the objective collected. */
    private Container solution(double cost) {
        // Binding the container to the shared Settings is what lets the run report "Total cost" as
        // its collecting statistic.
        Container container = new Container();
        container.setSettings(settings);
        container.addValue(totalCost, 0, cost, new String[0]);
        return container;
    }

    /**
     * Builds new sourcing objects on every call, so no two results share a flow instance.
     */
    private List<SourceDestinationSourcing> flows() {
        return new ArrayList<>(List.of(new SourceDestinationSourcing(steel, north, 40, chairs, year, scenario),
                new SourceDestinationSourcing(north, shop, 40, chairs, year, scenario)));
    }

    /**
     * Turns persistables into their names so that order-sensitive list comparisons stay readable.
     */
    private static List<String> names(List<? extends IPersistable> list) {
        return list.stream().map(IPersistable::getName).toList();
    }

    /** The solver's part: two solutions recorded in a network optimization run, then ranked and read. */
    @Test
    void optimizationRunRecordsAndRanksSolutions() {
        // The group holds only the DC, and it is later expected as the destination group of the
        // supplier-to-DC flow.
        FacilityGroup east = new FacilityGroup(scenario);
        east.setName("East");
        east.add(north);
        scenario.getFacilityGroups().add(east);
        NetworkOptimizationData data = new NetworkOptimizationData();
        data.setScenario(scenario);
        data.setStatisticsSettings(settings);
        OptimizationRun run = new OptimizationRun("no", data);

        // The first result opens the factory and costs 120; the second passes null for site
        // changes and costs 80.
        run.addResult(List.of(new SiteChangeState(plant, year, true)), flows(), solution(120));
        run.addResult(null, flows(), solution(80));
        assertEquals(List.of("Total cost"), run.getCollectingStatisticsNames());
        // Sorting is by objective value, ascending: 80 comes before 120, and the cheaper result,
        // added second, is named "Iteration 2", while its container keys count from "0".
        List<NetworkOptimizationResult> ranked = run.getResults();
        Collections.sort(ranked);
        assertEquals(List.of(80.0, 120.0), ranked.stream().map(NetworkOptimizationResult::getObjectiveValue).toList());
        assertEquals("i18n-ResultOptions_Iteration 2", ranked.getFirst().getReadabledName());
        assertEquals(List.of("0", "1"), run.getStatisticsContainer().getItems().stream().map(i -> i.getKeyValues()[0]).toList());

        // The test expects getResults here to still start with the 120 result, so the in-place
        // sort of the earlier list did not reorder the run's own results.
        NetworkOptimizationResult first = run.getResults().getFirst();
        assertEquals(List.of("East"), first.getSdsList().getFirst().getAdditionalInfo().getDestinationGroupItems().stream().map(g -> g.getName()).toList());
        // The customer is not among the facilities; the opened factory is, next to the DC and the
        // supplier.
        assertEquals(List.of("DC North", "Plant", "Steel Co"), names(first.getFacilityData()));
        // Without site changes only the DC counts as a site; the factory counts only in the result
        // that opened it.
        assertEquals(List.of("DC North"), names(ranked.getFirst().getSiteData()));
        // For DC type the list starts with the all-sites group, then the user group East, then the
        // sites, including the opened factory.
        assertEquals(List.of("i18n-Group_AllSitesGroup", "East", "DC North", "Plant"), names(first.getFacilitiesWithGroups(FacilityType.DC)));
        assertTrue(first.isStructureChanged());
    }

    /** Cost-to-serve keeps the same rules: a closed site leaves the result, equal objectives rank as ties. */
    @Test
    void costToServeRunClosesSitesAndTiesKeepOrder() {
        CostToServeData data = new CostToServeData();
        data.setScenario(scenario);
        data.setStatisticsSettings(settings);
        CostToServeRun run = new CostToServeRun("cts", data);
        // The first result closes the DC and opens the factory; the second changes nothing, and
        // both cost 50.
        run.addResult(List.of(new SiteChangeState(north, year, false), new SiteChangeState(plant, year, true)), flows(), solution(50));
        run.addResult(List.of(), flows(), solution(50));
        // Collections.sort is stable, so with equal objectives (compareTo gives 0) the results
        // keep insertion order, with indices 0 then 1.
        List<CostToServeResult> ranked = new ArrayList<>(run.getResults());
        Collections.sort(ranked);
        assertEquals(List.of(0, 1), ranked.stream().map(CostToServeResult::getIndex).toList());
        assertEquals(0, ranked.get(0).compareTo(ranked.get(1)));
        // Closing the DC removes it from the first result's sites, leaving only the opened
        // factory.
        assertEquals(List.of("Plant"), names(ranked.get(0).getSiteData()));
        assertEquals(List.of("DC North"), names(ranked.get(1).getSiteData()));
        assertEquals(List.of("Steel Co"), names(ranked.get(1).getSupplierData()));
        assertTrue(ranked.get(1).isStructureChanged());
    }

    /** A status run keeps results in memory; a state mask picks the scenario's sites in order. */
    @Test
    void statusRunBuildsResultsThroughItsFactories() {
        NetworkOptimizationData data = new NetworkOptimizationData();
        data.setScenario(scenario);
        // The owner run exists only to give the results an owner with experiment data; the
        // factories attach every result to it, not to the status run.
        OptimizationRun owner = new OptimizationRun();
        owner.setExperimentData(data);
        // The first factory builds a result from a state mask, the second from flows and site
        // changes; the status run picks one by the addResult overload.
        StatusOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult> run = new StatusOptimizationRun<>("status",
                List.of("Total cost"), settings, data,
                (index, values, stats, r, states) -> new NetworkOptimizationResult(index, values, stats, owner, states),
                (index, values, sds, scs, stats, r) -> new NetworkOptimizationResult(index, values, sds, scs, stats, owner));
        // The mask is matched against the scenario's sites in order: false for the DC, true for
        // the factory, so only the factory is open.
        run.addResult(new Boolean[] { false, true }, solution(30));
        run.addResult(List.of(), flows(), solution(20));
        List<NetworkOptimizationResult> results = run.getResults();
        // The result values hold one entry per collecting statistic; here that is only "Total
        // cost" at 30.
        assertArrayEquals(new Double[] { 30.0 }, results.get(0).getResultValues());
        assertEquals(List.of("Plant"), names(results.get(0).getSiteData()));
        assertEquals(List.of("DC North"), names(results.get(1).getSiteData()));
        // A result built from flows gets index -1.
        assertEquals(-1, results.get(1).getIndex());
        run.clearResults();
        assertTrue(run.getResults().isEmpty());
        // The status run has no id, so asking for one throws.
        assertThrows(UnsupportedOperationException.class, run::getId);
    }
}
