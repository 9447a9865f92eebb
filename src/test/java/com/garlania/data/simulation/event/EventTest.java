/*
 * Drives each event kind against stub simulated facilities that are registered with a stub engine,
 * and checks that each kind's action reaches the sites it targets. The constructor builds one
 * scenario, four facility data objects with their stubs, and a group holding all four, and every
 * test shares them. Each test then sets up an event kind with that group or a path, calls
 * action(), and reads the state the stubs recorded. Registration with the engine happens before
 * any action, because the actions reach the facilities through it.
 */
package com.garlania.data.simulation.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.distribution.Value;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ProductionLineState;
import com.garlania.data.simulation.model.SiteState;
import com.garlania.data.simulation.path.PathData;
import com.garlania.stubs.StubALXManager;
import com.garlania.stubs.StubCustomer;
import com.garlania.stubs.StubFactory;
import com.garlania.stubs.StubSourcePath;
import com.garlania.stubs.StubStatisticsManager;
import com.garlania.stubs.StubSupplier;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EventTest {

    /**
     * Field initialisers run before the constructor body, so the stubs already exist when the
     * constructor registers them with the engine.
     */
    private final Scenario scenario = ScenarioFixture.scenario();
    private final DCData dc = new DCData(scenario);
    private final FactoryData factory = new FactoryData(scenario);
    private final CustomerData customer = new CustomerData(scenario);
    private final SupplierData supplier = new SupplierData(scenario);
    /**
     * The DC is wrapped in the same stub class as the factory, so the production test below can
     * show that the target is chosen by the kind of data and not by the stub class.
     */
    private final StubFactory dcSim = new StubFactory(dc, null);
    private final StubFactory factorySim = new StubFactory(factory, null);
    private final StubCustomer customerSim = new StubCustomer(customer);
    private final StubSupplier supplierSim = new StubSupplier(supplier);
    private final FacilityGroup all = new FacilityGroup(scenario);
    private final StubALXManager engine;

    EventTest() {
        // One period is added so the engine and the occurrence defaults have a time span to work
        // from.
        TimePeriod january = new TimePeriod();
        january.setStartDate(LocalDate.of(2024, 1, 1));
        january.setEndDate(LocalDate.of(2024, 1, 31));
        scenario.getPeriods().add(january);
        engine = StubALXManager.install(scenario, 1, january);
        // Each stub is registered so that an event naming a facility can reach its simulated
        // counterpart through the engine.
        for (Object sim : new Object[] { dcSim, factorySim, customerSim, supplierSim }) {
            engine.register(sim);
        }
        // The group holds one facility of each kind, so every test can see which kinds an action
        // touches and which it skips.
        all.add(dc);
        all.add(factory);
        all.add(customer);
        all.add(supplier);
    }

    /** An event between two dates closes every facility of a group when it fires. */
    @Test
    void eventBetweenDatesClosesFacilities() {
        Event event = new Event(scenario);
        // A Random occurrence takes a DatePair, and the assertion checks that the pair is stored
        // and read back as equal.
        event.setOccurrenceType(OccurrenceType.Random);
        event.setOccurrenceTime(new DatePair(LocalDate.of(2024, 1, 5), LocalDate.of(2024, 1, 10)));
        assertEquals(new DatePair(LocalDate.of(2024, 1, 5), LocalDate.of(2024, 1, 10)), event.getOccurrenceTime());
        FacilityStateChange close = new FacilityStateChange();
        close.setObject(all);
        // The new state is given as text here and as a boolean further down; "false" closes the
        // sites.
        close.setNewState("false");
        event.setCustomTypeInstance(close);

        // Calling through getCustomTypeInstance() shows that the instance set on the event is the
        // one that acts.
        event.getCustomTypeInstance().action();
        assertEquals(SiteState.TemporaryClosed, dcSim.getState());
        assertEquals(SiteState.TemporaryClosed, supplierSim.getState());
        assertEquals(SiteState.TemporaryClosed, customerSim.getState());
        // Reopening with true puts the factory back to Open, so the same change object can be
        // reused with a new state.
        close.setNewState(true);
        close.action();
        assertEquals(SiteState.Open, factorySim.getState());
    }

    @Test
    void occurrenceKindsAndDefaults() {
        Event event = new Event(scenario);
        // With only the constructor's period, a Date defaults to that period's first day at
        // midnight, a Delay to a value with expected 0, and a Random to the pair spanning the
        // whole period.
        assertEquals(LocalDateTime.of(2024, 1, 1, 0, 0), OccurrenceType.Date.defaultValue(event));
        assertEquals(0, ((Value) OccurrenceType.Delay.defaultValue(event)).getExpectedValue(), 1e-9);
        assertEquals(new DatePair(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 1, 31)),
                OccurrenceType.Random.defaultValue(event));

        event.setOccurrenceType(OccurrenceType.Date);
        event.setOccurrenceTime(LocalDateTime.of(2024, 1, 7, 6, 0));
        assertEquals(OccurrenceType.Date, event.getOccurrenceType());
        assertEquals(LocalDateTime.of(2024, 1, 7, 6, 0), event.getOccurrenceTime());
        // Switching the type changes the kind of time stored: here a Value with expected value 3
        // instead of a date.
        event.setOccurrenceType(OccurrenceType.Delay);
        event.setOccurrenceTime(new Value(3));
        assertEquals(3, ((Value) event.getOccurrenceTime()).getExpectedValue(), 1e-9);
        event.setOccurrenceType(null);
        assertNull(event.getOccurrenceType());
        assertEquals("", event.getOccurrenceTime());
    }

    @Test
    void eventKindsActThroughTheEngine() {
        VehicleType truck = new VehicleType(scenario);
        // Three trucks of one type are assigned across the group, and both the DC and the factory
        // stubs then report 3 available.
        FleetSizeChange fleet = new FleetSizeChange();
        fleet.setSite(all);
        fleet.setVehicleType(truck);
        fleet.setNewSize(3);
        fleet.action();
        assertEquals(3, dcSim.availableVehicles(truck));
        assertEquals(3, factorySim.availableVehicles(truck));

        Product product = new Product(scenario);
        ProductionStateChange production = new ProductionStateChange();
        production.setObject(all);
        production.setProduct(product);
        // Only the factory stub records the new line state, and suspending production drops the
        // product there; the DC stub gets no entry, even though it uses the same stub class.
        production.setNewState(ProductionLineState.FAILURE);
        production.setSuspendProduction(true);
        production.action();
        assertEquals(Map.of(product, ProductionLineState.FAILURE), factorySim.productionStates);
        assertTrue(factorySim.droppedProduction.contains(product));
        assertTrue(dcSim.productionStates.isEmpty());

        DemandCoefficient demand = new DemandCoefficient();
        demand.setObject(all);
        // The demand coefficient is checked on the customer stub, which then holds 1.5.
        demand.setCoefficient(1.5);
        demand.action();
        assertEquals(1.5, customerSim.demandCoefficient, 1e-9);

        StubStatisticsManager statistics = new StubStatisticsManager();
        // The statistics manager is registered before the expense fires, so the booked costs can
        // be read back from it.
        engine.register(statistics);
        AdditionalExpense expense = new AdditionalExpense();
        expense.setObject(all);
        expense.setAmount(1000);
        expense.action();
        // Map equality proves the amount of 1000 is booked once for the DC and once for the
        // factory, and for no other site.
        assertEquals(Map.of(dcSim, 1000.0, factorySim, 1000.0), statistics.otherCosts);

        PathData pathData = new PathData(scenario);
        // Both simulated paths are built from the same PathData, and the state change names only
        // that data, so both must follow it.
        StubSourcePath there = new StubSourcePath(pathData, null, null);
        StubSourcePath back = new StubSourcePath(pathData, null, null);
        engine.register(there);
        engine.register(back);
        PathStateChange pathState = new PathStateChange();
        pathState.setPath(pathData);
        // The text "false" blocks every registered path of that data, and "true" unblocks them
        // again.
        pathState.setNewState("false");
        pathState.action();
        assertTrue(there.isBlocked() && back.isBlocked());
        pathState.setNewState("true");
        pathState.action();
        assertFalse(there.isBlocked() || back.isBlocked());
    }
}
