/*
 * Checks the figures that result classes of several optimisation experiments derive from solver
 * output: last-mile node lists, hashed exclusions, transport routes, route-service iteration rows
 * and GFA sites. All tests share one scenario built in the constructor, with one year-long period,
 * one depot and three customers. The data helper attaches that scenario and an empty Settings to
 * each experiment before a run is built on it. Each test feeds raw output into a run or result
 * object and compares the totals, tables or site lists that object derives.
 */
package com.garlania.data.experiment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.IPersistable;
import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.gfa.GFAData;
import com.garlania.data.experiment.gfa.GFARun;
import com.garlania.data.experiment.gfa.SourcingDataGFA;
import com.garlania.data.experiment.lmo.LastMileOptimizationData;
import com.garlania.data.experiment.lmo.LastMileOptimizationHashId;
import com.garlania.data.experiment.lmo.LastMileOptimizationMilkRunHash;
import com.garlania.data.experiment.lmo.LastMileOptimizationNode;
import com.garlania.data.experiment.lmo.LastMileOptimizationNode.Type;
import com.garlania.data.experiment.lmo.LastMileOptimizationResult;
import com.garlania.data.experiment.lmo.LastMileOptimizationRun;
import com.garlania.data.experiment.lmo.LastMileOptimizationScheduledOrderHash;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationExperimentData;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationResult;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationRun;
import com.garlania.data.experiment.veeroute.VeerouteExperimentData;
import com.garlania.data.experiment.veeroute.VeerouteIterationResult;
import com.garlania.data.experiment.veeroute.VeerouteRun;
import com.garlania.data.experiment.veeroute.VeerouteTripResult;
import com.garlania.data.experiment.veeroute.VeerouteTripResultDestinationsRow;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.Settings;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ResultFiguresTest {

    /**
     * JUnit makes a new instance for each test by default, so every test gets a fresh scenario,
     * and additions such as the GFA sourcing entry do not leak into other tests.
     */
    private final Scenario scenario = ScenarioFixture.scenario();
    private final TimePeriod year = new TimePeriod();
    private final DCData depot = facility(new DCData(scenario), "Depot");
    private final CustomerData anna = facility(new CustomerData(scenario), "Anna");
    private final CustomerData ben = facility(new CustomerData(scenario), "Ben");
    private final CustomerData cleo = facility(new CustomerData(scenario), "Cleo");

    /**
     * Adds the period and the facilities to the scenario's lists, which the group and site lookups
     * below read.
     */
    ResultFiguresTest() {
        year.setScenario(scenario);
        year.setStartDate(LocalDate.of(2024, 1, 1));
        year.setEndDate(LocalDate.of(2024, 12, 31));
        scenario.getPeriods().add(year);
        scenario.getDcs().add(depot);
        scenario.getCustomers().addAll(List.of(anna, ben, cleo));
    }

    private static <T extends AFacilityData> T facility(T facility, String name) {
        facility.setName(name);
        return facility;
    }

    /**
     * Returns the same object so it can be passed straight into a run constructor.
     */
    private <T extends ExperimentData> T data(T data) {
        data.setScenario(scenario);
        data.setStatisticsSettings(new Settings());
        return data;
    }

    /**
     * Builds a node of vehicle 1 with no slack. at becomes the cumulative time stamp in seconds,
     * and a null cost or CO2 adds nothing to the totals below.
     */
    private static LastMileOptimizationNode node(Type type, long at, Double cost, Double co2) {
        return LastMileOptimizationNode.builder().type(type).vehicleNumber(1).cumulativeValue(at).slackValue(0L).cost(cost).co2(co2).build();
    }

    /** The route solver's part: one vehicle, two trips from the depot, one order dropped. */
    @Test
    void lastMileFiguresFromSolverNodes() {
        LastMileOptimizationData data = new LastMileOptimizationData();
        LastMileOptimizationRun run = new LastMileOptimizationRun();
        run.setExperimentData(data);
        // Two trips, each with depot processing, depot departure, order processing and order
        // departure, followed by the depot at 6100.
        List<LastMileOptimizationNode> nodes = new ArrayList<>(List.of(
                node(Type.DC_PROCESSING, 0, 5.0, 0.5), node(Type.DC_DEPARTURE, 600, 10.0, 1.0),
                node(Type.ORDER_PROCESSING, 1800, 2.0, null), node(Type.ORDER_DEPARTURE, 2400, 15.0, 2.0),
                node(Type.DC_PROCESSING, 3600, 5.0, 0.5), node(Type.DC_DEPARTURE, 4200, 10.0, 1.0),
                node(Type.ORDER_PROCESSING, 5000, 2.0, null), node(Type.ORDER_DEPARTURE, 5500, 20.0, 3.0),
                node(Type.DEPOT, 6100, null, null)));
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).setIndex(i);
        }
        // 60 s of slack on the first order's processing node.
        nodes.get(2).setSlackValue(60L);
        nodes.get(3).setRevenue(100.0);
        nodes.get(7).setRevenue(50.0);
        // The dropped order carries revenue that must not count.
        nodes.add(LastMileOptimizationNode.builder().type(Type.ORDER_DROPPED).vehicleNumber(0).index(0).revenue(70.0).build());
        LastMileOptimizationResult result = new LastMileOptimizationResult();
        result.setRun(run);
        result.setNodes(nodes);

        assertEquals(List.of(2L, 1L, 1L, 60L), List.of(result.getSatisfiedOrdersCount(), result.getUnsatisfiedOrdersCount(),
                result.getNumberOfUsedVehicles(), result.getTotalSlackTimeSec()));
        // 150 is the served orders' 100 + 50; the dropped order's 70 is left out.
        assertEquals(150.0, result.getTotalRevenue());
        // Processing cost sums the processing nodes, 5 + 2 + 5 + 2 = 14. Processing CO2 is 0.5 +
        // 0.5, with the null order values counted as zero.
        assertEquals(14.0, result.getTotalProcessingCost());
        assertEquals(1.0, result.getTotalProcessingCO2());
        // Processing time runs from each processing node to the next departure, less its slack:
        // 600, 600 − 60 = 540, 600 and 500.
        assertEquals(600 + 540 + 600 + 500, result.getTotalProcessingTimeSec());
        // Drive time runs from each departure to the next node: 1200, 1200, 800 and 600, the last
        // leg back to the depot.
        assertEquals(1200 + 1200 + 800 + 600, result.getTotalDriveTimeSec());
        // Transportation cost and CO2 sum the departure nodes: 10 + 15 + 10 + 20 = 55 and 1 + 2 +
        // 1 + 3 = 7.
        assertEquals(55.0, result.getTotalTransportationCost());
        assertEquals(7.0, result.getTotalTransportationCO2());

        // Without the way back the last departure of the vehicle's last trip is not driven.
        data.setReturnVehiclesToDepots(false);
        assertEquals(1200 + 1200 + 800, result.getTotalDriveTimeSec());
        assertEquals(35.0, result.getTotalTransportationCost());
        assertEquals(4.0, result.getTotalTransportationCO2());
    }

    /** Excluded hashes are told apart by their id (hash and run configuration). */
    @Test
    void lastMileHashesCompareByTheirId() {
        // The id combines a hash text and a number, and equality follows the id.
        LastMileOptimizationMilkRunHash a = LastMileOptimizationMilkRunHash.builder().id(new LastMileOptimizationHashId("a", 1L)).build();
        LastMileOptimizationMilkRunHash b = LastMileOptimizationMilkRunHash.builder().id(new LastMileOptimizationHashId("b", 1L)).build();
        assertNotEquals(a, b);
        assertEquals(a, a.toBuilder().build());
        List<LastMileOptimizationMilkRunHash> excluded = new ArrayList<>(List.of(a, b));
        // List.remove uses equals, so a fresh copy removes the listed b.
        excluded.remove(b.toBuilder().build());
        assertEquals(List.of(a), excluded);
        // The same hash text with a different number makes a different id.
        assertNotEquals(LastMileOptimizationScheduledOrderHash.builder().id(new LastMileOptimizationHashId("a", 1L)).build(),
                LastMileOptimizationScheduledOrderHash.builder().id(new LastMileOptimizationHashId("a", 2L)).build());
    }

    /** The transport solver hands in the routes of one depot: one result per route, with its maps. */
    @Test
    void transportOptimizationRoutesFromRawResult() {
        TransportOptimizationRun run = new TransportOptimizationRun(data(new TransportOptimizationExperimentData()), new Container());
        VehicleType van = new VehicleType(scenario);
        van.setName("Van");
        Map<IFacilityData, Map<IFacilityData, Double>> distances = Map.of(depot, Map.of(anna, 12.0));
        List<List<IPersistable>> routes = List.of(List.of(anna, ben), List.of(cleo));
        // This shorter overload leaves the customer arrivals map null, as checked below.
        run.addRawResult(depot, routes, van, "OPTIMAL", distances, Map.of(), Map.of());
        // The longer overload also takes the period and the customer arrivals map. Each call adds
        // one result per route.
        run.addRawResult(depot, List.of(List.of(ben)), van, year, "FEASIBLE", distances, Map.of(), Map.of(), Map.of(ben, 9.5), null);

        List<TransportOptimizationResult> results = run.getResult();
        // Two routes from the first call and one from the second give three results, each with its
        // call's status and the route's stop order.
        assertEquals(3, results.size());
        assertEquals(List.of(List.of("Anna", "Ben"), List.of("Cleo"), List.of("Ben")),
                results.stream().map(r -> r.getMilkRunData().getDestinations().stream().map(IDestinationData::getName).toList()).toList());
        assertEquals(List.of("OPTIMAL", "OPTIMAL", "FEASIBLE"), results.stream().map(TransportOptimizationResult::getStatus).toList());
        assertEquals(12.0, results.get(0).getDistancesMap().get(depot).get(anna));
        assertEquals(null, results.get(0).getCustomerArrivalsMap());
        assertEquals(9.5, results.get(2).getCustomerArrivalsMap().get(ben));
        assertEquals(year, results.get(2).getTimePeriod());
        // The depot's raw results hold only the last call's routes, so a later call replaces
        // earlier routes instead of adding to them.
        assertEquals(List.of(List.of(ben)), run.getRawResults().get(depot));
        assertTrue(results.get(0).isStructureChanged());
        // The all-customers group is listed ahead of the customers, which follow in scenario
        // order.
        assertEquals(List.of("i18n-Group_AllCustomersGroup", "Anna", "Ben", "Cleo"),
                results.get(0).getFacilitiesWithGroups(FacilityType.CUSTOMER).stream().map(AFacilityData::getName).toList());
    }

    /** The route service's rows of two iterations merged into the run's tables. */
    @Test
    void veerouteStatisticsFromIterations() {
        VeerouteRun run = new VeerouteRun("routes", data(new VeerouteExperimentData()));
        for (int i = 0; i < 2; i++) {
            VeerouteIterationResult iteration = new VeerouteIterationResult();
            // One totals row per iteration with 17 values: column 1 differs between iterations,
            // and column 12 holds the unit text.
            List<Object> total = new ArrayList<>(List.of("Depot", 100.0 + i, 150.0, 50.0, "EUR", 3, 1, 0.8));
            total.addAll(List.of(2.0, 3.0, 0.5, 5.5, "h", "08:00", "13:30", 42.0, "km"));
            iteration.setTotalStatistics(total);
            VeerouteTripResult trip = new VeerouteTripResult(run);
            trip.setFacility(depot);
            trip.setDestinationsLists(List.of(new VeerouteTripResultDestinationsRow(List.<FacilityData>of(anna, ben)),
                    new VeerouteTripResultDestinationsRow(List.<FacilityData>of(cleo))));
            iteration.addTripResult(trip);
            // One max-load row per iteration, so the merged table below has two rows.
            iteration.addTripMaxLoadStatisticsRow(List.of("Depot", "T" + i, "Van", "V1", 3, 12.0, "pcs"));
            run.addResult(iteration);
        }
        // buildStatistics runs once after all iterations are added and turns the stored rows into
        // the run's custom tables.
        run.buildStatistics();

        List<CustomTableData> tables = run.getStatisticsContainer().getCustomTableData();
        assertEquals(12, tables.size());
        CustomTableData totals = run.getStatisticsContainer().getCustomTableData("i18n-StatisticsNames_VEEROUTE_TOTAL_STATISTICS").getFirst();
        // Rows follow iteration order, 100 then 101.
        assertEquals(List.of(100.0, 101.0), List.of(totals.get(0, 1), totals.get(1, 1)));
        assertTrue(totals.isNumber(1));
        assertFalse(totals.isNumber(12));
        assertEquals(2, run.getStatisticsContainer().getCustomTableData("i18n-StatisticsNames_VEEROUTE_TRIP_MAX_LOAD_STATISTICS").getFirst().getRowCount());
        // Every table has one numeric flag per column: the unit columns are text.
        CustomTableData locations = run.getStatisticsContainer().getCustomTableData("i18n-StatisticsNames_VEEROUTE_TRIP_LOCATIONS_STATISTICS").getFirst();
        // The test requires one numeric flag per header, so adding a column means adding both.
        assertEquals(VeerouteIterationResult.getTripLocationsStatisticsHeaders().length, VeerouteIterationResult.getTripLocationsStatisticsIsNumeric().length);
        assertEquals("i18n-VeerouteIterationResult_Time_Unit", locations.getColumns().get(11));
        assertFalse(locations.isNumber(11));
        assertTrue(locations.isNumber(7));

        assertEquals(2, run.getTripResults().size());
        VeerouteTripResult trip = run.getTripResults().getFirst();
        // Destination rows are joined with the depot between them but not at either end: first
        // row, depot, second row.
        assertEquals("Anna, Ben, Depot, Cleo", trip.getDestinationsString());
        assertTrue(trip.isStructureChanged());
    }

    /** Sites found by the GFA solver join the scenario's sites; customers with a fixed sourcing can be left out. */
    @Test
    void gfaRunSitesAndValuableDestinations() {
        GFAData data = data(new GFAData());
        data.setDestinations(List.of(scenario.getAllCustomersGroup()));
        GFARun run = new GFARun(data, new Container());
        // Sites are added in reverse name order.
        run.addSite(facility(new DCData(scenario), "New site 2"));
        run.addSite(facility(new DCData(scenario), "New site 1"));
        // getSiteNames sorts by name, while the all-sites group keeps the scenario's depot first
        // and then the added sites in insertion order.
        assertEquals("New site 1, New site 2", run.getSiteNames());
        assertEquals(List.of("Depot", "New site 2", "New site 1"), run.getAllSitesGroup().getSites().stream().map(AFacilityData::getName).toList());
        assertEquals(List.of("i18n-Group_AllSitesGroup", "Depot", "New site 2", "New site 1"),
                run.getFacilitiesWithGroups(FacilityType.DC).stream().map(AFacilityData::getName).toList());
        assertTrue(run.isStructureChanged());

        // A fixed sourcing from the depot to the second customer.
        SourcingDataGFA fixed = new SourcingDataGFA(scenario);
        fixed.setSource(depot);
        fixed.setDestination(ben);
        scenario.getSourcingDatasGFA().add(fixed);
        // The all-customers group expands to its three customers, and without sourcing priority
        // the fixed sourcing is ignored.
        assertEquals(3, data.getValuableDestinations().size());
        data.setSourcingPriority(true);
        // With sourcing priority the customer with a fixed sourcing drops out. The names are
        // sorted because their order is not part of the check.
        assertEquals(List.of("Anna", "Cleo"), data.getValuableDestinations().stream().map(IDestinationData::getName).sorted().toList());
    }
}
