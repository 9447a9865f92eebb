/*
 * Tests ScenarioUtilities, which turns a path between locations into shipping policies and exports
 * milk runs of a transport-optimization run into a scenario. For a path, each non-customer
 * facility, or facility group, at the from location becomes a policy source, and the customers at
 * the to location become its destinations. The policy kind comes from FTL or LTL and from whether
 * orders are aggregated. Milk-run export keeps only runs with more than one stop and needs their
 * facilities to be found by name in the target scenario, optionally for one period. Each test
 * starts from a fresh fixture: dc, supplier and customer2 at depot, and customer1 at town.
 */
package com.garlania.data.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.InclusionType;
import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationExperimentData;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationResult;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationRun;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.no.period.TimePeriodGroup;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.TransportationPolicy;
import com.garlania.data.simulation.shipping.ShippingPolicy;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTL;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTLPeriodic;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyLTL;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyLTLPeriodic;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PolicyFromPathTest {

    private Scenario scenario;
    private DCData dc;
    private SupplierData supplier;
    private CustomerData customer1;
    private CustomerData customer2;
    private VehicleType truck;
    private Location depot;
    private Location town;

    @BeforeEach
    void buildScenario() {
        scenario = ScenarioFixture.scenario();
        depot = new Location(scenario, 50, 10);
        town = new Location(scenario, 51, 11);
        dc = new DCData(scenario);
        dc.setName("dc");
        dc.setLocation(depot);
        supplier = new SupplierData(scenario);
        supplier.setName("supplier");
        supplier.setLocation(depot);
        customer1 = new CustomerData(scenario);
        customer1.setName("customer1");
        customer1.setLocation(town);
        customer2 = new CustomerData(scenario);
        customer2.setName("customer2");
        customer2.setLocation(depot);
        truck = new VehicleType(scenario);
        truck.setName("truck");
        scenario.getDcs().add(dc);
        scenario.getSuppliers().add(supplier);
        scenario.getCustomers().addAll(List.of(customer1, customer2));
        scenario.getVehicleTypes().add(truck);
    }

    private static TimePeriod period(Scenario scenario, LocalDate start, LocalDate end) {
        TimePeriod period = new TimePeriod(scenario);
        period.setStartDate(start);
        period.setEndDate(end);
        return period;
    }

    /** A periodic FTL path between two locations gives one policy per non-customer facility at its start. */
    @Test
    void periodicFtlPathBecomesOnePolicyPerSource() {
        // The periods are added out of order: February, then January.
        TimePeriodGroup season = new TimePeriodGroup(scenario);
        season.add(period(scenario, LocalDate.of(2025, 2, 1), LocalDate.of(2025, 2, 28)));
        season.add(period(scenario, LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 31)));
        PathData path = new PathData(scenario);
        path.setFrom(depot);
        path.setTo(town);
        path.setTransportationPolicy(TransportationPolicy.FTL);
        // Aggregation with a 7-day period turns FTL into the periodic FTL kind, carrying period 7
        // and minimum load 0.8.
        path.setAggregateOrders(true);
        path.setAggregationPeriod(7);
        path.setMinLoad(0.8);
        path.setTimePeriod(season);
        path.setVehicleType(truck);
        path.setInclusionType(InclusionType.Exclude);

        // From depot, dc and supplier are sources while customer2 is skipped as a customer; town
        // yields customer1 as the only destination.
        List<ShippingPolicy> policies = ScenarioUtilities.createPolicesFromPath(path, scenario);

        // Policy order is not asserted here, so sources are compared as a set.
        assertEquals(Set.of(dc, supplier), new HashSet<>(policies.stream().map(ShippingPolicy::getSource).toList()));
        for (ShippingPolicy policy : policies) {
            assertEquals(List.of(customer1), policy.getDestinations());
            assertSame(season, policy.getTimePeriod());
            assertSame(truck, policy.getVehicleType());
            assertEquals(InclusionType.Exclude, policy.getInclusionType());
            ShippingPolicyFTLPeriodic type = assertInstanceOf(ShippingPolicyFTLPeriodic.class, policy.getCustomTypeInstance());
            assertEquals(7, type.getPeriod());
            assertEquals(0.8, type.getMinLoadRatio());
            // The first check starts at the earliest period of the group, January 1, although
            // January was added second.
            assertEquals(LocalDate.of(2025, 1, 1).atStartOfDay(), type.getFirstCheck());
        }
    }

    @Test
    void groupsAndPolicyKindsFollowThePath() {
        PathData path = new PathData(scenario);
        // All locations at both ends: sources are the all-sites and all-suppliers groups in that
        // order. With no policy set, the kind is LTL.
        path.setFrom(scenario.getAllLocationsGroup());
        path.setTo(scenario.getAllLocationsGroup());
        List<ShippingPolicy> policies = ScenarioUtilities.createPolicesFromPath(path, scenario);
        assertEquals(List.of(scenario.getAllSitesGroup(), scenario.getAllSuppliersGroup()),
                policies.stream().map(ShippingPolicy::getSource).toList());
        assertEquals(List.of(scenario.getAllSitesGroup(), scenario.getAllCustomersGroup()), policies.get(0).getDestinations());
        assertInstanceOf(ShippingPolicyLTL.class, policies.get(0).getCustomTypeInstance());

        // Without suppliers the supplier group is no source.
        scenario.getSuppliers().clear();
        path.setTransportationPolicy(TransportationPolicy.FTL);
        policies = ScenarioUtilities.createPolicesFromPath(path, scenario);
        assertEquals(List.of(scenario.getAllSitesGroup()), policies.stream().map(ShippingPolicy::getSource).toList());
        assertInstanceOf(ShippingPolicyFTL.class, policies.get(0).getCustomTypeInstance());

        FacilityGroup customers = new FacilityGroup(scenario);
        customers.add(customer1);
        FacilityGroup sites = new FacilityGroup(scenario);
        sites.add(dc);
        path.setFrom(customers.getGroupLocation());
        // A customer group is never a source, so no policy comes out.
        assertTrue(ScenarioUtilities.createPolicesFromPath(path, scenario).isEmpty());
        // Facility groups themselves become source and destination. LTL with aggregation gives the
        // periodic LTL kind, whose first check is the start of the March period.
        path.setFrom(sites.getGroupLocation());
        path.setTo(customers.getGroupLocation());
        path.setTransportationPolicy(TransportationPolicy.LTL);
        path.setAggregateOrders(true);
        path.setTimePeriod(period(scenario, LocalDate.of(2025, 3, 1), LocalDate.of(2025, 3, 31)));
        policies = ScenarioUtilities.createPolicesFromPath(path, scenario);
        assertEquals(1, policies.size());
        assertSame(sites, policies.get(0).getSource());
        assertEquals(List.of(customers), policies.get(0).getDestinations());
        ShippingPolicyLTLPeriodic type = assertInstanceOf(ShippingPolicyLTLPeriodic.class, policies.get(0).getCustomTypeInstance());
        assertEquals(LocalDate.of(2025, 3, 1).atStartOfDay(), type.getFirstCheck());
    }

    /**
     * Stops are added in the given order, which the export is expected to keep.
     */
    private static MilkRunData milkRun(Scenario scenario, DCData source, VehicleType vehicle, CustomerData... stops) {
        MilkRunData run = new MilkRunData(scenario);
        run.setSource(source);
        run.setVehicleType(vehicle);
        for (CustomerData stop : stops) {
            run.addDestination(stop);
        }
        return run;
    }

    /** Milk runs of a transport-optimization result are brought into a scenario holding the same names. */
    @Test
    void milkRunsOfATransportOptimizationResultAreExported() throws Exception {
        TimePeriod january = period(scenario, LocalDate.of(2025, 1, 1), LocalDate.of(2025, 1, 31));
        TimePeriod february = period(scenario, LocalDate.of(2025, 2, 1), LocalDate.of(2025, 2, 28));
        scenario.getPeriods().addAll(List.of(january, february));
        TransportOptimizationExperimentData data = new TransportOptimizationExperimentData();
        data.setScenario(scenario);
        TransportOptimizationRun run = new TransportOptimizationRun(data, null);
        // A two-stop tour in January. The February run below has one stop.
        MilkRunData tour = milkRun(scenario, dc, truck, customer2, customer1);
        run.addTransportOptimizationResult(new TransportOptimizationResult(scenario, tour, january, "ok", null));
        run.addTransportOptimizationResult(new TransportOptimizationResult(scenario,
                milkRun(scenario, dc, truck, customer1), february, "ok", null));

        // The target holds same-named dc, customers and truck but no supplier.
        Scenario target = ScenarioFixture.scenario();
        DCData targetDc = new DCData(target);
        targetDc.setName("dc");
        CustomerData targetCustomer1 = new CustomerData(target);
        targetCustomer1.setName("customer1");
        CustomerData targetCustomer2 = new CustomerData(target);
        targetCustomer2.setName("customer2");
        VehicleType targetTruck = new VehicleType(target);
        targetTruck.setName("truck");
        target.getDcs().add(targetDc);
        target.getCustomers().addAll(List.of(targetCustomer1, targetCustomer2));
        target.getVehicleTypes().add(targetTruck);

        // One-stop runs are no milk runs.
        List<MilkRunData> exported = ScenarioUtilities.exportMilkRunsFromTOResultToScenario(run, target);
        assertEquals(1, exported.size());
        MilkRunData copy = exported.get(0);
        // The copy belongs to the target, yet source, vehicle and stops are the very objects of
        // the run's tour, with stop order customer2 then customer1 kept.
        assertSame(target, copy.getScenario());
        assertSame(dc, copy.getSource());
        assertSame(truck, copy.getVehicleType());
        assertEquals(List.of(customer2, customer1), copy.getDestinations());
        // Only January has a multi-stop tour; February's single-stop run is not exported.
        assertEquals(1, ScenarioUtilities.exportMilkRunsFromTOResultToScenario(run, target, january).size());
        assertTrue(ScenarioUtilities.exportMilkRunsFromTOResultToScenario(run, target, february).isEmpty());

        // The January tour visits customer2, so the export over all periods must now fail.
        target.getCustomers().remove(targetCustomer2);
        assertThrows(Exception.class, () -> ScenarioUtilities.exportMilkRunsFromTOResultToScenario(run, target));
        // Only the results of the asked period must be found in the target.
        assertTrue(ScenarioUtilities.exportMilkRunsFromTOResultToScenario(run, target, february).isEmpty());
    }
}
