/*
 * Checks that ScenarioUtilities answers questions about paths, expected paths and best sources
 * through the Cacher, which keeps each answer per scenario until Cacher.clear. buildScenario
 * rebuilds the scenario before every test, and the helpers create each entity, give it the next id
 * from nextId and add it to the scenario's list so that lookups can find it. The Spring context
 * from TestBeans lives for the whole class, and its PREPARED list records each time the Cacher
 * prepares a scenario.
 */
package com.garlania.service.domain.util.cacher;

import static com.garlania.data.ScenarioFixture.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.TestBeans;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.ALocation;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorFixed;
import com.garlania.data.simulation.sourcing.ISourcingType;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.garlania.data.simulation.sourcing.single.SourcingTypeSingleClosest;
import com.garlania.data.simulation.sourcing.single.SourcingTypeSingleFirst;
import com.garlania.data.util.ScenarioUtilities;
import com.garlania.stubs.GreatCircleRouteProvider;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * A Paris DC and a Brussels client: a truck road between them for all periods (100 a truck of 20),
 * and a van route from anywhere to anywhere in January (500 a van of 10). Ids are set as the
 * database would have set them.
 */
class CacherTest {

    private static AnnotationConfigApplicationContext context;
    /**
     * One provider serves every lookup, so path and source answers all use the same distances.
     */
    private final IRouteProvider routes = new GreatCircleRouteProvider();
    private Scenario scenario;
    private TimePeriod january;
    private DCData depot;
    private CustomerData client;
    private Product product;
    private VehicleType truck;
    private VehicleType van;
    private PathData road;
    private PathData anyRoute;
    /**
     * An instance field, back at 100 for each new test instance, so ids never repeat within a test
     * but do repeat across tests.
     */
    private long nextId = 100;

    @BeforeAll
    static void startContext() {
        context = new AnnotationConfigApplicationContext(TestBeans.class);
    }

    @AfterAll
    static void closeContext() {
        context.close();
    }

    @BeforeEach
    void buildScenario() {
        // The scenario takes the first id and its all-periods group the next, before any other
        // entity.
        scenario = id(ScenarioFixture.scenario(), nextId++);
        // The group needs an id because road uses it as its period.
        id(scenario.getAllPeriodsGroup(), nextId++);
        january = period(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 1, 31));
        Location paris = location(48.8566, 2.3522);
        Location brussels = location(50.8503, 4.3517);
        depot = id(new DCData(scenario), nextId++);
        depot.setLocation(paris);
        scenario.getDcs().add(depot);
        client = id(new CustomerData(scenario), nextId++);
        client.setLocation(brussels);
        scenario.getCustomers().add(client);
        product = id(new Product(scenario), nextId++);
        truck = vehicle(20);
        van = vehicle(10);
        road = path(paris, brussels, truck, scenario.getAllPeriodsGroup(), 100);
        anyRoute = path(scenario.getAllLocationsGroup(), scenario.getAllLocationsGroup(), van, january, 500);
    }

    private TimePeriod period(LocalDate start, LocalDate end) {
        TimePeriod period = id(new TimePeriod(scenario), nextId++);
        period.setStartDate(start);
        period.setEndDate(end);
        scenario.getPeriods().add(period);
        return period;
    }

    private Location location(double lat, double lon) {
        // Every location goes into the scenario's list, including the ones that supplier creates.
        Location location = id(new Location(scenario, lat, lon), nextId++);
        scenario.getLocations().add(location);
        return location;
    }

    private VehicleType vehicle(double capacity) {
        // Vehicles are not added to a scenario list; they are reached only through the paths that
        // use them.
        VehicleType vehicle = id(new VehicleType(scenario), nextId++);
        vehicle.setCapacity(capacity);
        return vehicle;
    }

    private PathData path(ALocation from, ALocation to, VehicleType vehicle, ATimePeriod period, double costPerVehicle) {
        PathData path = id(new PathData(scenario), nextId++);
        path.setFrom(from);
        path.setTo(to);
        path.setVehicleType(vehicle);
        path.setTimePeriod(period);
        // The fixed calculator gives each path a flat cost per vehicle, which getExpectedPath
        // divides by the vehicle's capacity.
        TransportationCostCalculatorFixed calculator = new TransportationCostCalculatorFixed();
        calculator.setCost(costPerVehicle);
        path.setCustomTypeInstance(calculator);
        scenario.getPathDatas().add(path);
        return path;
    }

    private SupplierData supplier(String name, double lat, double lon) {
        SupplierData supplier = id(new SupplierData(scenario), nextId++);
        supplier.setName(name);
        supplier.setLocation(location(lat, lon));
        scenario.getSuppliers().add(supplier);
        return supplier;
    }

    /**
     * Every sourcing record is for the fixture product, january and the client; only the type and
     * the sources change.
     */
    private SourcingData sourcing(ISourcingType type, List<ISourceData> sources) {
        SourcingData sourcing = id(new SourcingData(scenario), nextId++);
        sourcing.setProduct(product);
        sourcing.setTimePeriod(january);
        sourcing.setDestination(client);
        // The list is copied, so later changes to the caller's list do not reach the record.
        sourcing.setSources(new ArrayList<>(sources));
        sourcing.setCustomTypeInstance(type);
        scenario.getSourcingDatas().add(sourcing);
        return sourcing;
    }

    /** The best source as the server asks for it, with its lookup maps naming the one sourcing record. */
    private List<ISourceData> bestSource(SourcingData sourcing, List<ISourceData> allowed) {
        // Each of the three maps is keyed by the record's id and marks its product, the client and
        // january as covered; the last argument is the list of records to consider.
        return ScenarioUtilities.getBestSource(scenario, client, product, routes, allowed, january,
                Map.of(sourcing.getId(), Map.of(product.getId(), true)), Map.of(sourcing.getId(), Map.of(client.getId(), true)),
                Map.of(sourcing.getId(), Map.of(january.getId(), true)), List.of(sourcing));
    }

    /** The server asks, through the Spring-made Cacher, for the paths, the expected path and the best source. */
    @Test
    void findsPathsAndBestSourcesForAScenario() {
        // Both paths serve january: road through the all-periods group, anyRoute through the
        // all-locations group.
        assertEquals(List.of(road, anyRoute), ScenarioUtilities.getPaths(scenario, depot, client, january, routes));
        assertEquals(List.of(road), ScenarioUtilities.getPaths(scenario, depot, client, truck, january, routes));
        assertTrue(ScenarioUtilities.hasPath(scenario, depot, client, van, january, routes));
        // per unit: 100 / 20 by truck, 500 / 10 by van
        assertSame(road, ScenarioUtilities.getExpectedPath(scenario, routes, depot, client, product, january));
        assertSame(anyRoute, ScenarioUtilities.getExpectedPath(scenario, routes, depot, client, van, product, january));

        SupplierData lille = supplier("Lille", 50.6292, 3.0573);
        SupplierData lyon = supplier("Lyon", 45.7640, 4.8357);
        SourcingData closest = sourcing(new SourcingTypeSingleClosest(), List.of(lyon, lille));
        // Lille is about 100 km from Brussels and Lyon over 500, so the closest rule picks Lille
        // although Lyon is listed first.
        assertEquals(List.of(lille), bestSource(closest, List.of(lyon, lille)));
        // Before answering, the Cacher prepared the scenario through the preparer that TestBeans
        // supplies.
        assertTrue(TestBeans.PREPARED.contains(scenario));
    }

    @Test
    void pathsAreKeptByPeriodAndVehicle() {
        // february is covered only by road's all-periods group; anyRoute is limited to january.
        TimePeriod february = period(LocalDate.of(2024, 2, 1), LocalDate.of(2024, 2, 29));
        // No vehicle type and a cost of 0.
        PathData anyVehicle = path(scenario.getAllLocationsGroup(), scenario.getAllLocationsGroup(), null, january, 0);
        assertEquals(List.of(road), ScenarioUtilities.getPaths(scenario, depot, client, february, routes));
        // a path without a vehicle type serves a query for any vehicle, not one for a given vehicle
        assertEquals(List.of(road, anyRoute, anyVehicle), ScenarioUtilities.getPaths(scenario, depot, client, null, january, routes));
        assertEquals(List.of(road), ScenarioUtilities.getPaths(scenario, depot, client, truck, january, routes));
        // Restricted to the truck, road is the only expected path.
        assertEquals(List.of(road), ScenarioUtilities.getExpectedPaths(scenario, depot, client, truck, january, routes));
        // The van runs only in january, so no path exists in february.
        assertFalse(ScenarioUtilities.hasPath(scenario, depot, client, van, february, routes));
    }

    @Test
    void answersComeFromTheScenarioCacheUntilItIsCleared() {
        assertEquals(List.of(road, anyRoute), ScenarioUtilities.getPaths(scenario, depot, client, january, routes));
        PathData later = path(scenario.getAllLocationsGroup(), scenario.getAllLocationsGroup(), truck, january, 0);
        // The cached list for this query comes back without later.
        assertEquals(List.of(road, anyRoute), ScenarioUtilities.getPaths(scenario, depot, client, january, routes));
        SupplierData lille = supplier("Lille", 50.6292, 3.0573);
        SupplierData lyon = supplier("Lyon", 45.7640, 4.8357);
        SourcingData closest = sourcing(new SourcingTypeSingleClosest(), List.of(lyon, lille));
        assertEquals(List.of(lille), bestSource(closest, List.of(lyon, lille)));
        // kept per destination, product and period, whatever sources are allowed later
        assertEquals(List.of(lille), bestSource(closest, List.of(lyon)));
        // One preparation so far: the repeated queries reused this scenario's cache.
        assertEquals(1, TestBeans.PREPARED.stream().filter(s -> s == scenario).count());

        // clear takes the scenario id here and the scenario object in the last test; both drop
        // this scenario's caches.
        Cacher.clear(scenario.getId());
        // Computed again, so later, a truck path between any locations in january, now appears.
        assertEquals(List.of(road, anyRoute, later), ScenarioUtilities.getPaths(scenario, depot, client, january, routes));
        // Computed again with only Lyon allowed, so Lyon is chosen.
        assertEquals(List.of(lyon), bestSource(closest, List.of(lyon)));
        // After the clear the scenario is prepared a second time.
        assertEquals(2, TestBeans.PREPARED.stream().filter(s -> s == scenario).count());
    }

    /** Sourcing ranks its sources in name order, so with equal scores the first by name is chosen. */
    @Test
    void firstSourceIsTheFirstByName() {
        List<ISourceData> suppliers = new ArrayList<>();
        // Suppliers are added from S12 down to S01, the reverse of name order.
        for (int i = 12; i >= 1; i--) {
            // All at Lille's coordinates so their scores tie; two-digit numbers keep name order
            // equal to number order, S02 before S10, where plain numbers would put S10 before S2.
            suppliers.add(supplier(String.format("S%02d", i), 50.6292, 3.0573));
        }
        SourcingData first = sourcing(new SourcingTypeSingleFirst(), suppliers);
        // S01 is chosen although it was added last.
        assertEquals("S01", bestSource(first, suppliers).get(0).getName());
    }

    /** A thread that the caller starts shares the caller's caches: clearing there clears them here. */
    @Test
    void childThreadsShareTheCallersCaches() throws InterruptedException {
        assertEquals(List.of(road, anyRoute), ScenarioUtilities.getPaths(scenario, depot, client, january, routes));
        // road is removed after the answer was cached; without a clear the old list would come
        // back.
        scenario.getPathDatas().remove(road);
        // The worker clears through the scenario object, and join waits for it to finish before
        // the next query.
        Thread worker = new Thread(() -> Cacher.clear(scenario));
        worker.start();
        worker.join();
        // The new answer without road shows that the clear on the worker reached this thread's
        // cache.
        assertEquals(List.of(anyRoute), ScenarioUtilities.getPaths(scenario, depot, client, january, routes));
    }
}
