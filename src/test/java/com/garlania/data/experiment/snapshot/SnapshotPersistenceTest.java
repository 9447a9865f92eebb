/*
 * Round-trips network optimization results and last-mile nodes through JPA and checks that the
 * snapshots stored with them rebuild the objects they name. The first transaction persists a
 * scenario with units, a period, a product, a located DC, a customer, a vehicle type and a path.
 * The second persists the experiment data, the run with its statistics, a last-mile node and a
 * sourcing whose supplier was never saved. The shared cache is then evicted and a new
 * EntityManager reads everything back from the database. A second test calls the snapshot methods
 * of SdsAdditionalParameters on partly filled input to show which snapshots come back null.
 */
package com.garlania.data.experiment.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.garlania.data.TestPersistence;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.distribution.Value;
import com.garlania.data.experiment.lmo.LastMileOptimizationNode;
import com.garlania.data.experiment.no.NetworkOptimizationData;
import com.garlania.data.experiment.no.NetworkOptimizationResult;
import com.garlania.data.experiment.no.OptimizationRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioVersion;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.Settings;

import jakarta.persistence.EntityManager;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SnapshotPersistenceTest {

    /**
     * The solver's result is saved with snapshots of the sites, product, period, vehicle type and
     * path it names; after a reload the snapshots are rebuilt into stand-in objects.
     */
    @Test
    void resultSnapshotsSurviveSaveAndReload() {
        // The scenario is filled in first because the first transaction persists it before the
        // units, period and facilities that refer to it.
        Scenario scenario = new Scenario();
        scenario.setName("Snapshots");
        scenario.setCreationDate(OffsetDateTime.now());
        scenario.setScenarioVersion(ScenarioVersion.getLastExportVersion());
        scenario.setUnitConverter(new ScenarioUnitConverter());
        scenario.setPeriods(new ArrayList<>());
        TimePeriod year = new TimePeriod();
        Product chairs = new Product(scenario);
        DCData dc = new DCData(scenario);
        CustomerData shop = new CustomerData(scenario);
        VehicleType truck = new VehicleType(scenario);
        // A lambda can only capture effectively final locals, so the road built inside the
        // transaction is handed out through this list and read back with getFirst.
        List<PathData> path = new ArrayList<>();
        TestPersistence.inTransaction(em -> {
            em.persist(scenario);
            // The helper persists each unit in the open transaction; the pallet becomes the
            // product's unit, while day and km become the converter's defaults.
            MeasurementUnit pallet = unit(em, scenario, "pallet", MeasurementUnitType.Custom);
            scenario.getUnitConverter().setDefaultTimeUnit(unit(em, scenario, "day", MeasurementUnitType.Time));
            scenario.getUnitConverter().setDefaultDistanceUnit(unit(em, scenario, "km", MeasurementUnitType.Distance));
            year.setScenario(scenario);
            year.setName("2024");
            year.setStartDate(LocalDate.of(2024, 1, 1));
            year.setEndDate(LocalDate.of(2024, 12, 31));
            scenario.getPeriods().add(year);
            chairs.setName("Chairs");
            chairs.setPrice(25.5);
            chairs.setUnit(pallet);
            Location berlin = new Location(scenario, 52.52, 13.405);
            berlin.setName("Berlin");
            dc.setName("DC Berlin");
            dc.setLocation(berlin);
            dc.setMaxThroughput(900);
            shop.setName("Shop Paris");
            truck.setName("Truck");
            PathData road = new PathData(scenario);
            road.setName("Berlin-Paris");
            road.setDistance(878);
            road.setTransportationTimeGenerator(new Value(2.5));
            path.add(road);
            // Everything the run will name is persisted in this one transaction; the DC's id is
            // later expected on its rebuilt snapshot.
            List.of(year, chairs, berlin, dc, shop, truck, road).forEach(em::persist);
        });

        NetworkOptimizationData data = new NetworkOptimizationData();
        data.setScenario(scenario);
        data.setStatisticsSettings(new Settings());
        OptimizationRun run = new OptimizationRun("no", data);
        // This flow names the DC, the customer, 40 units of the product, the truck, the saved road
        // and the year, so every kind of snapshot is exercised.
        SourceDestinationSourcing flow = new SourceDestinationSourcing(dc, shop, 40, chairs, truck, path.getFirst(), year, scenario);
        SiteChangeState opening = new SiteChangeState(dc, year, true);
        SupplierData gone = new SupplierData(scenario);
        gone.setName("Closed supplier");
        // Built from objects alone, with a supplier that is never persisted, no vehicle type, no
        // path and an amount of 5.
        SourceDestinationSourcing onlySnapshot = SourceDestinationSourcing.fromWrappers(scenario, year, gone, shop, chairs, null, null, 5);
        Container solution = new Container();
        solution.setSettings(new Settings());
        run.addResult(List.of(opening), List.of(flow), solution);
        // Both objects are prepared by hand before the second transaction so that they are saved
        // together with their snapshots.
        flow.initBeforePersist();
        opening.initBeforePersist();
        // The order-processing node names the customer, product, truck and period, so its
        // snapshots can be checked after the reload.
        LastMileOptimizationNode stop = LastMileOptimizationNode.builder().type(LastMileOptimizationNode.Type.ORDER_PROCESSING)
                .scenario(scenario).facility(shop).product(chairs).vehicleType(truck).timePeriod(year).build();
        TestPersistence.inTransaction(em -> {
            // Settings and container are persisted before the run that refers to them.
            em.persist(data);
            em.persist(run.getStatisticsContainer().getSettings());
            em.persist(run.getStatisticsContainer());
            em.persist(run);
            em.persist(stop);
            em.persist(onlySnapshot);
        });
        // Evicting the shared cache and using a fresh EntityManager with an empty persistence
        // context makes every later read come from the database.
        TestPersistence.emf().getCache().evictAll();

        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            NetworkOptimizationResult result = em.find(OptimizationRun.class, run.getId()).getResults().getFirst();
            SourceDestinationSourcing back = result.getSdsList().getFirst();
            // The wrapper is a new DCData rebuilt from the snapshot, not the live source, yet it
            // keeps the DC's id, name, location and throughput.
            DCData source = assertInstanceOf(DCData.class, back.getSourceWrapper());
            assertNotSame(back.getSource(), source);
            assertEquals(List.of("DC Berlin", "Berlin"), List.of(source.getName(), source.getLocation().getName()));
            assertEquals(52.52, source.getLocation().getLatitude());
            assertEquals(900, source.getMaxThroughput());
            assertEquals(dc.getId(), source.getId());
            assertEquals("Shop Paris", back.getDestinationWrapper().getName());
            // The product snapshot keeps its unit's name and its price.
            assertEquals(List.of("Chairs", "pallet"), List.of(back.getProductWrapper().getName(), back.getProductWrapper().getUnit().getName()));
            assertEquals(25.5, back.getProductWrapper().getPrice());
            assertEquals(LocalDate.of(2024, 12, 31), back.getPeriodWrapper().getEndDate());
            assertEquals("Truck", back.getVehicleTypeWrapper().getName());
            // The path snapshot keeps the distance and the time generator, whose constant value
            // gives an expected value of 2.5.
            assertEquals(List.of(878.0, 2.5), List.of(back.getPathDataWrapper().getDistance(),
                    back.getPathDataWrapper().getTransportationTimeGenerator().getExpectedValue()));

            // The supplier was never saved: only its snapshot tells of it.
            SourceDestinationSourcing snapshotOnly = em.find(SourceDestinationSourcing.class, onlySnapshot.getId());
            // With no saved supplier the live source is null, and getSourceOrWrapper falls back to
            // a SupplierData rebuilt from the snapshot.
            assertNull(snapshotOnly.getSource());
            assertEquals("Closed supplier", assertInstanceOf(SupplierData.class, snapshotOnly.getSourceOrWrapper()).getName());
            assertEquals(5, snapshotOnly.getSourcingAmount());

            // Site change states carry their own snapshots of the facility and the period.
            SiteChangeState opened = result.getSiteChangeStateList().getFirst();
            assertEquals(List.of("DC Berlin", "2024"), List.of(opened.getFacilityDataWrapper().getName(), opened.getPeriodWrapper().getName()));

            LastMileOptimizationNode node = em.find(LastMileOptimizationNode.class, stop.getId());
            assertEquals(List.of("Shop Paris", "Chairs", "Truck", "2024"), List.of(node.getFacilityWrapper().getName(),
                    node.getProductWrapper().getName(), node.getVehicleTypeWrapper().getName(), node.getTimePeriodWrapper().getName()));
            // The node reports the customer's id, either from the live reference or from its
            // snapshot.
            assertEquals(shop.getId(), node.getFacilityIdOrFromWrapper());
        } finally {
            // Closed in finally so a failed assertion does not leave the EntityManager open.
            em.close();
        }
    }

    /**
     * Persists the unit in the caller's transaction and returns it so it can be assigned right
     * away.
     */
    private static MeasurementUnit unit(EntityManager em, Scenario scenario, String name, MeasurementUnitType type) {
        MeasurementUnit unit = new MeasurementUnit(scenario);
        unit.setName(name);
        unit.setUnitType(type);
        em.persist(unit);
        return unit;
    }

    /** What a snapshot leaves out: no facility type, no location, nothing new for a null object. */
    @Test
    void snapshotsOfMissingParts() {
        SdsAdditionalParameters info = new SdsAdditionalParameters();
        Product chairs = new Product(null);
        chairs.setName("Chairs");
        info.initParameters(null, null, chairs, null);
        // Passing null here leaves the earlier product snapshot in place, since the product
        // snapshot still names "Chairs".
        info.initProduct(null);
        assertEquals("Chairs", info.toProductSnapshot().getName());
        // Source, destination and vehicle type were given as null, so their snapshots are null.
        assertNull(info.toSourceSnapshot());
        assertNull(info.toDestinationSnapshot());
        assertNull(info.toVehicleTypeSnapshot());

        DCData dc = new DCData(null);
        dc.setName("DC");
        info.initSource(dc);
        // A DC without a location gives a snapshot with a null location, yet toFacility(null)
        // still rebuilds a facility with its name.
        assertNull(info.toSourceSnapshot().getLocation());
        assertEquals("DC", info.toSourceSnapshot().toFacility(null).getName());
        FacilitySnapshot typeless = new FacilitySnapshot();
        assertNull(typeless.toFacility(null));
    }
}
