/*
 * Exercises the inventory policy kinds through their two calls. checkInventory decides from
 * on-hand, reserved, incoming and waiting quantities whether to reorder, and replenishmentAmount
 * says how much. The simple kinds are tested on fixed positions, and the MRP kind on a demand
 * forecast of 10 a day, with the tests reading back the plans it keeps as reports. One test also
 * checks that a site's initial state takes stock for its reserved orders. Each test gets a fresh
 * scenario holding one DC and one product, with a stub site wrapping the DC.
 */
package com.garlania.data.simulation.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.DateUtils;
import com.garlania.data.ScenarioFixture;
import com.garlania.data.basic.demand.DemandForecast;
import com.garlania.data.basic.demand.HistoricDemand;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.initial_state.InitialStateDateType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.NotEnoughInventoryException;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.stubs.StubALXManager;
import com.garlania.stubs.StubFactory;
import com.garlania.stubs.StubOrder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class InventoryPolicyTest {

    private final Scenario scenario = ScenarioFixture.scenario();
    private final DCData dc = new DCData(scenario);
    private final Product product = new Product(scenario);
    /**
     * The stub site that every policy kind is initialised with wraps this DC.
     */
    private final StubFactory site = new StubFactory(dc, LocalDateTime.of(2024, 1, 1, 0, 0));

    InventoryPolicyTest() {
        // The DC and the product are added to the scenario so lookups by site and product can find
        // them.
        scenario.getDcs().add(dc);
        scenario.getProducts().add(product);
    }

    /** The policy's kind, given its site and product, decides to refill the position up to max. */
    @Test
    void policyDecidesReplenishment() {
        InventoryPolicy policy = new InventoryPolicy(scenario);
        policy.setSite(dc);
        policy.setProducts(product);
        policy.setCustomTypeInstance(new InventoryPolicyMinMax(20, 100));
        // The instance set on the policy is the one returned, and init binds it to the stub site
        // and the product.
        IInventoryPolicyType kind = policy.getCustomTypeInstance();
        kind.init(scenario, site, product);
        assertSame(site, kind.getFacility());
        assertSame(product, kind.getProduct());
        // position 30 on hand - 10 reserved + 5 incoming - 10 waiting = 15
        assertTrue(kind.checkInventory(30, 10, 5, 10));
        // The amount refills to max: 100 - 15 = 85.
        assertEquals(85, kind.replenishmentAmount(30, 10, 5, 10), 1e-9);
        // With 40 on hand the position is 25, above min 20, so no order is placed.
        assertFalse(kind.checkInventory(40, 10, 5, 10));
    }

    /** Each kind at position 50 - 10 + 20 - 15 = 45 (on hand, reserved, incoming, waiting). */
    @Test
    void kindsTriggerAndAmounts() {
        // The trigger is inclusive: a position of 45 against min 45 reorders, while min 44.9 does
        // not.
        assertTrue(new InventoryPolicyMinMax(45, 100).checkInventory(50, 10, 20, 15));
        assertFalse(new InventoryPolicyMinMax(44.9, 100).checkInventory(50, 10, 20, 15));
        // Both levels move up by the safety stock: the reorder happens at 45 <= 35 + 10, and the
        // amount is 100 + 10 - 45 = 65.
        InventoryPolicyMinMaxSafetyStock minMaxSs = new InventoryPolicyMinMaxSafetyStock(35, 100, 10);
        assertTrue(minMaxSs.checkInventory(50, 10, 20, 15));
        assertEquals(65, minMaxSs.replenishmentAmount(50, 10, 20, 15), 1e-9);
        // The reorder happens at a position <= R = 45, so one more unit on hand (position 46)
        // stops it; the amount is always Q = 20.
        InventoryPolicyRQ rq = new InventoryPolicyRQ(45, 20);
        assertTrue(rq.checkInventory(50, 10, 20, 15));
        assertFalse(rq.checkInventory(51, 10, 20, 15));
        assertEquals(20, rq.replenishmentAmount(50, 10, 20, 15), 1e-9);
        // The regular kind reorders whatever the stock, even with 500 on hand, and always orders
        // the fixed quantity.
        InventoryPolicyRegular regular = new InventoryPolicyRegular(30);
        assertTrue(regular.checkInventory(500, 0, 0, 0));
        assertEquals(30, regular.replenishmentAmount(500, 0, 0, 0), 1e-9);
        // fixed quantity plus the shortfall below safety stock, never less
        assertEquals(135, new InventoryPolicyRegularSafetyStock(100, 80).replenishmentAmount(50, 10, 20, 15), 1e-9);
        // A safety stock of 40 is below the position of 45, so only the fixed 100 is ordered.
        assertEquals(100, new InventoryPolicyRegularSafetyStock(100, 40).replenishmentAmount(50, 10, 20, 15), 1e-9);
        InventoryPolicyOnDemand onDemand = new InventoryPolicyOnDemand();
        // On-demand orders only when the position is negative: 45 gives no order, while 0 on hand
        // gives -5 and an order of 5.
        assertFalse(onDemand.checkInventory(50, 10, 20, 15));
        assertTrue(onDemand.checkInventory(0, 10, 20, 15));
        assertEquals(5, onDemand.replenishmentAmount(0, 10, 20, 15), 1e-9);
        // No replenishment stays idle even at a position of -25.
        assertFalse(new InventoryPolicyNoReplenishment().checkInventory(0, 10, 0, 15));

        InventoryPolicyUnlimited unlimited = new InventoryPolicyUnlimited();
        // The unlimited kind never reorders, and its initial stock is Double.MAX_VALUE.
        assertFalse(unlimited.checkInventory(0, 10, 0, 15));
        InventoryPolicy policy = new InventoryPolicy(scenario);
        policy.setInitialStock(unlimited.getInitialStock());
        assertEquals(Double.MAX_VALUE, policy.getInitialStock());
        policy.setCustomTypeInstance(unlimited);
        // An unlimited policy on the all-sites group is the scenario's default; on a single DC it
        // is not.
        policy.setSite(scenario.getAllSitesGroup());
        assertTrue(policy.isDefault(scenario));
        policy.setSite(dc);
        assertFalse(policy.isDefault(scenario));
    }

    private StubOrder reservedOrder(double quantity) {
        // Marking the order Reserved is what makes the initial state take stock for it.
        StubOrder order = new StubOrder(product, quantity, null, 0);
        order.setStatus(OrderStatus.Reserved);
        return order;
    }

    /** An initial state's Reserved orders take their stock before they enter the site, and only stock that is there. */
    @Test
    void initialStateReservesTheStockOfItsReservedOrders() {
        // 10 units are on hand before the first reserved order arrives.
        site.inventory.load(product, 10);
        StubOrder reserved = reservedOrder(6);
        site.init(reserved, InitialStateDateType.START, LocalDateTime.of(2024, 1, 1, 0, 0));
        // The reservation lowers available stock from 10 to 4 but leaves on-hand at 10, and the
        // order is recorded as taken.
        assertEquals(4, site.getAvailableInventory(product), 1e-9);
        assertEquals(10, site.getOnHandInventory(product), 1e-9);
        assertEquals(List.of(reserved), site.reservedOrders.taken);
        // A second order of 6 exceeds the 4 still available, so it throws.
        assertThrows(NotEnoughInventoryException.class,
                () -> site.init(reservedOrder(6), InitialStateDateType.START, LocalDateTime.of(2024, 1, 1, 0, 0)));
        // The failed reservation takes nothing, and available stays at 4.
        assertEquals(4, site.getAvailableInventory(product), 1e-9);
    }

    /**
     * Builds an MRP kind bound to the stub site and the product, varying only the lead time, the
     * aggregation days and the maximum order.
     */
    private InventoryPolicyMRP mrp(int leadTime, int aggregationDays, int maxQty) {
        // 5 days ahead, lots of 10 from 0, cover 3 days, fixed safety stock 15
        InventoryPolicyMRP mrp = new InventoryPolicyMRP(5, 0, 10, maxQty, aggregationDays, leadTime, 15, 0, 0, 3);
        mrp.init(scenario, site, product);
        return mrp;
    }

    /** A forecast of 10 a day through January at this site. */
    private void forecastTenADayThroughJanuary() {
        TimePeriod january = new TimePeriod();
        january.setStartDate(LocalDate.of(2024, 1, 1));
        january.setEndDate(LocalDate.of(2024, 1, 31));
        scenario.getPeriods().add(january);
        HistoricDemand daily = new HistoricDemand();
        for (int day = 1; day <= 31; day++) {
            daily.addEntry(LocalDateTime.of(2024, 1, day, 12, 0), 10);
        }
        DemandForecast forecast = new DemandForecast(scenario);
        forecast.setCustomTypeInstance(daily);
        forecast.setProduct(product);
        forecast.setFacilityData(dc);
        forecast.setTimePeriod(january);
        scenario.getDemandForecasts().add(forecast);
        StubALXManager.install(scenario, 1, january);
    }

    @Test
    void mrpPlansFromForecasts() {
        forecastTenADayThroughJanuary();
        // stock 30: day 1 falls to 10 < 15, needing 10 + 10 for days 2-3 + 5 = 25, i.e. 3 lots = 30; again on day 4
        InventoryPolicyMRP noLead = mrp(0, 1, 1000);
        // With no lead time the orders fall on days 1 and 4, so nothing is due today and the check
        // returns false.
        assertFalse(noLead.checkInventory(30, 0, 0, 0));
        assertEquals("[0.0, 30.0, 0.0, 0.0, 30.0]", noLead.getReportsHistory().getLast().requirements.toString());
        InventoryPolicyMRP leadOne = mrp(1, 1, 1000);
        // With one day of lead time, day 1's order of 30 must be placed today.
        assertTrue(leadOne.checkInventory(30, 0, 0, 0));
        assertEquals(30, leadOne.replenishmentAmount(30, 0, 0, 0), 1e-9);
        assertFalse(leadOne.checkInventory(0, 0, 0, 0)); // one report a day
        // a 4-day aggregation merges both orders into day 0, capped at max
        assertEquals(60, mrpOrderToday(mrp(1, 4, 1000)), 1e-9);
        assertEquals(50, mrpOrderToday(mrp(1, 4, 50)), 1e-9);

        // Here the argument that the helper uses as the fixed safety stock is 0, yet the safety
        // stock on day 0 is 20, twice the daily forecast of 10.
        InventoryPolicyMRP bySafetyDays = new InventoryPolicyMRP(5, 0, 10, 1000, 1, 0, 0, 4, 2, 3);
        bySafetyDays.init(scenario, site, product);
        assertEquals(20, bySafetyDays.calculateSafetyStock(0), 1e-9);
        // the last day of the forecast period has its demand too
        assertEquals(10, bySafetyDays.getForecastByDate(DateUtils.LocalDateToDate(LocalDate.of(2024, 1, 31))), 1e-9);
        // The day after the period has no forecast.
        assertEquals(0, bySafetyDays.getForecastByDate(DateUtils.LocalDateToDate(LocalDate.of(2024, 2, 1))), 1e-9);
    }

    /** With no safety stock and no horizon (the defaults), each day's shortfall below zero is ordered. */
    @Test
    void mrpWithoutSafetyStockOrdersTheShortfall() {
        forecastTenADayThroughJanuary();
        // Stock of 3 against 10 a day: day 1 needs 10 - 3 = 7, and days 2 and 3 need 10 each, in
        // lots of 1.
        InventoryPolicyMRP mrp = new InventoryPolicyMRP(3, 0, 1, 100, 1, 0, 0, 0, 0, 1);
        mrp.init(scenario, site, product);
        assertTrue(mrp.checkInventory(3, 0, 0, 0));
        assertEquals("[7.0, 10.0, 10.0]", mrp.getReportsHistory().getLast().ordered.toString());
    }

    /**
     * checkInventory runs first so that the day's plan exists when the amount is read; its result
     * is ignored.
     */
    private static double mrpOrderToday(InventoryPolicyMRP mrp) {
        mrp.checkInventory(30, 0, 0, 0);
        return mrp.replenishmentAmount(30, 0, 0, 0);
    }
}
