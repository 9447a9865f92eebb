/*
 * Tests for processing-time and processing-cost data, facility gate data, time windows and
 * operating hours, all built against one shared scenario fixture. The constructor registers two
 * DCs and a customer with the scenario and installs the stub manager before any test body runs, so
 * each test can build its own data objects and check them against these facilities and products.
 * Expected values are small hand-worked numbers, such as per-unit times multiplied by the count of
 * started units.
 */
package com.garlania.data.simulation.processing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.product.ProductGroup;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.distribution.Value;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.operating_hours.OperatingHours;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.gate.FacilityGateData;
import com.garlania.data.simulation.time_windows.TimeWindow;
import com.garlania.data.simulation.time_windows.TimeWindowType;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.stubs.StubALXManager;
import com.garlania.stubs.StubCustomer;
import com.garlania.stubs.StubOrder;
import com.garlania.stubs.StubShipment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class ProcessingTest {

    /**
     * JUnit 5 creates a new instance for each test method by default, so every test gets a fresh
     * scenario and fresh facilities and products.
     */
    private final Scenario scenario = ScenarioFixture.scenario();
    private final DCData dc = new DCData(scenario);
    private final DCData otherDc = new DCData(scenario);
    private final CustomerData customer = new CustomerData(scenario);
    private final Product product = new Product(scenario);
    private final Product otherProduct = new Product(scenario);

    /**
     * The two DCs and the customer are added to the scenario's own lists here, before any test
     * body runs, and the stub manager is installed with the arguments 1 and null.
     */
    ProcessingTest() {
        scenario.getDcs().addAll(List.of(dc, otherDc));
        scenario.getCustomers().add(customer);
        StubALXManager.install(scenario, 1, null);
    }

    // Monday 2024-01-01
    private static LocalDateTime jan(int day, int hour, int minute) {
        // Builds January 2024 timestamps: day 1 is a Monday, so day 3 is Wednesday and day 8 is
        // the next Monday, which the window assertions rely on.
        return LocalDateTime.of(2024, 1, day, hour, minute);
    }

    /** Processing time of an order at a site, and when a site's receiving window next opens. */
    @Test
    void processingTimeAtSiteAndNextOpening() {
        ProcessingDataTime time = new ProcessingDataTime(scenario);
        time.setProduct(product);
        time.setUnit(scenario.getUnitConverter().getDefaultProductUnit());
        time.setProcessingTime(new Value(2.5));
        // The new data keeps its default facility setting and is limited to this product here, so
        // both the DC and the product are covered.
        assertTrue(time.isAppliable(dc) && time.isAppliable(product));
        // one draw per started unit: 2.1 units take three
        assertEquals(7.5, time.getValue(product, 2.1, new Random(1)), 1e-9);

        TimeWindow receiving = new TimeWindow(TimeWindowType.RECEIVING_AND_UNLOADING, LocalTime.of(8, 0),
                LocalTime.of(17, 0), EnumSet.of(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY));
        // At 06:00, Monday's 08:00 opening has not passed yet, so the same day's opening is
        // returned.
        assertEquals(jan(1, 8, 0), receiving.getStartDate(jan(1, 6, 0)));
        // inside Monday's window: the next one is Wednesday's
        assertEquals(jan(3, 8, 0), receiving.getStartDate(jan(1, 12, 0)));
        // At 18:00 on Wednesday the window has closed, and the next allowed day is Monday the 8th.
        assertEquals(jan(8, 8, 0), receiving.getStartDate(jan(3, 18, 0)));
        // a default window is open around the clock: the next one opens the following day
        assertEquals(jan(2, 0, 0), new TimeWindow(TimeWindowType.RECEIVING_AND_UNLOADING).getStartDate(jan(1, 12, 0)));
    }

    @Test
    void applicabilityByFacilityProductAndPeriod() {
        ProcessingDataTime data = new ProcessingDataTime(scenario);
        // default: all sites, so a customer is not covered
        assertTrue(data.isAppliable(otherDc));
        assertFalse(data.isAppliable(customer));
        FacilityGroup group = new FacilityGroup(scenario);
        group.add(dc);
        group.add(customer);
        // A facility group covers exactly its members, the customer included; other DCs and a
        // supplier are not covered.
        data.setFacility(group);
        assertTrue(data.isAppliable(dc));
        assertTrue(data.isAppliable((FacilityData) customer));
        assertFalse(data.isAppliable(otherDc));
        assertFalse(data.isAppliable(new SupplierData(scenario)));
        data.setFacility(dc);
        assertTrue(data.isAppliable(dc));
        assertFalse(data.isAppliable(otherDc));
        // With a null facility, no site is covered at all.
        data.setFacility(null);
        assertFalse(data.isAppliable(dc));

        assertTrue(data.isAppliable(product));
        // A null product is never covered, even while no product restriction is set.
        assertFalse(data.isAppliable((Product) null));
        ProductGroup products = new ProductGroup(scenario);
        products.add(product);
        data.setProduct(products);
        assertTrue(data.isAppliable(product));
        assertFalse(data.isAppliable(otherProduct));

        ProcessingDataCost cost = new ProcessingDataCost(scenario);
        // Without a time period, every date applies.
        assertTrue(cost.isAppliable(jan(1, 0, 0)));
        TimePeriod january = new TimePeriod();
        january.setStartDate(LocalDate.of(2024, 1, 1));
        january.setEndDate(LocalDate.of(2024, 1, 31));
        cost.setTimePeriod(january);
        // The end date counts through its whole day: 23:00 on January 31 applies, but midnight on
        // February 1 does not.
        assertTrue(cost.isAppliable(jan(31, 23, 0)));
        assertFalse(cost.isAppliable(LocalDateTime.of(2024, 2, 1, 0, 0)));
        assertTrue(cost.isAppliable(january));
        // An empty period does not match the January period, but once the period is set to null,
        // any period applies.
        assertFalse(cost.isAppliable(new TimePeriod()));
        cost.setTimePeriod(null);
        assertTrue(cost.isAppliable(new TimePeriod()));
    }

    @Test
    void processingTimeBasesAndGates() {
        ProcessingDataTime perOrder = new ProcessingDataTime(scenario);
        perOrder.setUnit(new MeasurementUnit("i18n-Project-Unit-order", MeasurementUnitType.Order));
        perOrder.setProcessingTime(new Value(4));
        // With an order-based unit the quantity is ignored: 7.5 units still take one draw of 4,
        // and no Random is needed for a constant value.
        assertEquals(4, perOrder.getValue(product, 7.5, null), 1e-9);
        // Expected values round started orders up, so 2.3 orders give 3 × 4 = 12, and zero orders
        // give zero.
        assertEquals(12, perOrder.getExpectedValue(2.3), 1e-9);
        assertEquals(0, perOrder.getExpectedValue(0), 1e-9);

        // per unit of the product only; a shipment sums its orders for the next stop, or draws per vehicle or once
        ProcessingDataTime perUnit = new ProcessingDataTime(scenario);
        perUnit.setUnit(scenario.getUnitConverter().getDefaultProductUnit());
        perUnit.setProcessingTime(new Value(1.5));
        perUnit.setProduct(product);
        StubCustomer stop = new StubCustomer(customer);
        StubOrder two = new StubOrder(product, 2, stop, 0);
        StubOrder others = new StubOrder(otherProduct, 5, stop, 0);
        // 2 units × 1.5 = 3; the order for the other product contributes 0 because the data is
        // restricted to `product`.
        assertEquals(3, perUnit.getValue(two), 1e-9);
        assertEquals(0, perUnit.getValue(others), 1e-9);
        // the next stop is that of the first order on board not yet delivered
        StubOrder delivered = new StubOrder(product, 6, new StubCustomer(customer), 0);
        delivered.fulfilled();
        // The delivered order is skipped, so the next stop is the one `two` goes to; `two` (3) and
        // `others` (0) sum to 3, and the order with no stop is not counted.
        IShipment shipment = new StubShipment(null, null, 3, delivered, two, others, new StubOrder(product, 4, null, 0));
        assertEquals(3, perUnit.getValue(shipment), 1e-9);
        perUnit.setUnit(new MeasurementUnit("i18n-Project-Unit-vehicle", MeasurementUnitType.Vehicle));
        // 4.5 is three draws of 1.5, matching the 3 passed to the stub shipment.
        assertEquals(4.5, perUnit.getValue(shipment), 1e-9);
        perUnit.setUnit(new MeasurementUnit("i18n-Project-Unit-shipment", MeasurementUnitType.Shipment));
        assertEquals(1.5, perUnit.getValue(shipment), 1e-9);

        FacilityGateData gate = new FacilityGateData(scenario);
        gate.setProcessingTime(new Value(0.5));
        // A new gate covers no facility until one is set.
        assertFalse(gate.isAppliable(dc));
        // The all-sites group covers every DC but not the customer.
        gate.setFacility(scenario.getAllSitesGroup());
        assertTrue(gate.isAppliable(otherDc));
        assertFalse(gate.isAppliable(customer));
        FacilityGroup group = new FacilityGroup(scenario);
        group.add(customer);
        gate.setFacility(group);
        assertTrue(gate.isAppliable(customer));
        assertFalse(gate.isAppliable(dc));
        gate.setFacility(dc);
        assertTrue(gate.isAppliable(dc));
        assertFalse(gate.isAppliable(otherDc));
        // 2.3 units round up to 3 started units, and 3 × 0.5 = 1.5.
        assertEquals(1.5, gate.getExpectedValue(2.3), 1e-9);
    }

    @Test
    void timeWindowRulesAndOperatingDays() {
        TimeWindow morning = new TimeWindow(TimeWindowType.LOADING_AND_DISPATCHING, LocalTime.of(8, 0),
                LocalTime.of(12, 0), EnumSet.of(DayOfWeek.MONDAY));
        // Both window ends are inclusive: 08:00 and 12:00 are inside, 12:01 is outside, and
        // Tuesday is outside because only Monday is allowed.
        assertTrue(morning.isAppropriate(jan(1, 8, 0)));
        assertTrue(morning.isAppropriate(jan(1, 12, 0)));
        assertFalse(morning.isAppropriate(jan(1, 12, 1)));
        assertFalse(morning.isAppropriate(jan(2, 10, 0)));
        // Starting at the opening, the window's duration ends at its closing time of 12:00.
        assertEquals(jan(1, 12, 0), morning.withDuration(jan(1, 8, 0)));

        assertTrue(morning.isApplicable(TimeWindowType.LOADING_AND_DISPATCHING));
        // A query for ALL_OPERATIONS matches a window of any specific type, but a different
        // specific type or null does not.
        assertTrue(morning.isApplicable(TimeWindowType.ALL_OPERATIONS));
        assertFalse(morning.isApplicable(TimeWindowType.PRODUCTION));
        assertFalse(morning.isApplicable((TimeWindowType) null));
        FacilityGroup group = new FacilityGroup(scenario);
        group.add(customer);
        morning.setFacility(group);
        assertTrue(morning.isApplicable(customer));
        assertFalse(morning.isApplicable(dc));

        TimeWindow afternoon = new TimeWindow(TimeWindowType.PRODUCTION, LocalTime.of(12, 0), LocalTime.of(16, 0),
                EnumSet.noneOf(DayOfWeek.class));
        // With an empty day set, the afternoon window intersects Monday's morning window at the
        // shared 12:00 bound; once it is limited to Tuesday, the two share no day.
        assertTrue(morning.intersects(afternoon));
        afternoon.setDaysOfWeek(List.of(DayOfWeek.TUESDAY));
        assertFalse(morning.intersects(afternoon));
        assertEquals(1, afternoon.getPiecesCount());

        OperatingHours hours = new OperatingHours(scenario);
        // New operating hours cover all seven days.
        assertEquals(7, hours.getDaysOfWeek().size());
        hours.setDaysOfWeek(List.of(DayOfWeek.SUNDAY, DayOfWeek.MONDAY));
        // Days come back Monday first, whatever order they were set in.
        assertEquals(List.of(DayOfWeek.MONDAY, DayOfWeek.SUNDAY), hours.getDaysOfWeek());
    }
}
