/*
 * Exercises the demand kinds as the simulation engine reads them: order dates, order quantities,
 * totals over a window and whether any demand falls in it. StubALXManager.install sets the
 * scenario, a random seed and a time period where the demand code expects the engine, so seeded
 * draws can be repeated. Windows are [start, end) and counted from the model start passed last.
 * PeriodicDemand, PeriodicDemandWithFirstOccurence, TotalDemand and HistoricDemand are each
 * checked against hand-counted numbers.
 */
package com.garlania.data.basic.demand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.distribution.UniformDistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.stubs.StubALXManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Random;

import org.junit.jupiter.api.Test;

class DemandTest {

    private static final LocalDateTime JAN_1 = LocalDateTime.of(2024, 1, 1, 0, 0);

    /**
     * A period over the whole first month, used as the demand's validity period.
     */
    private static TimePeriod january(Scenario scenario) {
        TimePeriod period = new TimePeriod(scenario);
        period.setStartDate(LocalDate.of(2024, 1, 1));
        period.setEndDate(LocalDate.of(2024, 1, 31));
        return period;
    }

    /** The engine reads a customer's demand: one order every 5 days, 10 each, in January. */
    @Test
    void demandDataGivesOrdersAndTotalsToTheEngine() {
        Scenario scenario = ScenarioFixture.scenario();
        TimePeriod january = january(scenario);
        StubALXManager.install(scenario, 1, january);
        DemandData demand = new DemandData(scenario);
        demand.setTimePeriod(january);
        // Quantity 10 every 5 days, with the first order one period after the start.
        demand.setCustomTypeInstance(new PeriodicDemand(10, 5, FirstOccurrence.AFTER_PERIOD));

        IDemandType type = demand.getCustomTypeInstance();
        LocalDateTime first = type.getOrderDate(0, JAN_1);
        assertEquals(JAN_1.plusDays(5), first);
        assertEquals(JAN_1.plusDays(10), type.getOrderDate(1, first));
        assertEquals(10, type.getOrderQuantity(0));
        // orders on days 5, 10, ..., 30
        assertEquals(60, type.getTotalDemand(JAN_1, JAN_1.plusDays(31), JAN_1), 1e-9);
        // The period's end date counts through the whole day: the last hour of that day applies,
        // midnight after it does not.
        assertTrue(demand.isAppliable(LocalDateTime.of(2024, 1, 31, 23, 0)));
        assertFalse(demand.isAppliable(LocalDateTime.of(2024, 2, 1, 0, 0)));
    }

    @Test
    void withFirstOccurrenceTheExpectedDateIsNotDrawn() {
        StubALXManager.install(ScenarioFixture.scenario(), 1, null);
        PeriodicDemandWithFirstOccurence demand = new PeriodicDemandWithFirstOccurence();
        demand.setFirstOccurenceDateTime(JAN_1.plusDays(2));
        // A uniform period of 2 to 8 days has a mean of 5. A fixed first occurrence is returned
        // for order 0 without using the Random.
        demand.setPeriod(new UniformDistributionValueGenerator(2, 8));
        assertEquals(JAN_1.plusDays(2), demand.getOrderDate(0, JAN_1, new Random(3)));
        assertEquals(JAN_1.plusDays(2), demand.getOrderExpectedDate(0, JAN_1));
        // For later orders the mean period of 5 days is added to the date given, which is treated
        // as the previous order's date.
        assertEquals(JAN_1.plusDays(5), demand.getOrderExpectedDate(1, JAN_1));
    }

    @Test
    void periodicDemandPlacesTheFirstOrderByItsKind() {
        StubALXManager.install(ScenarioFixture.scenario(), 42, null);
        PeriodicDemand atStart = new PeriodicDemand(10, 4, FirstOccurrence.AT_START);
        PeriodicDemand afterPeriod = new PeriodicDemand(10, 4, FirstOccurrence.AFTER_PERIOD);
        PeriodicDemand random = new PeriodicDemand(10, 4, FirstOccurrence.RANDOM);
        assertEquals(JAN_1, atStart.getOrderDate(0, JAN_1));
        assertEquals(JAN_1.plusDays(4), afterPeriod.getOrderDate(0, JAN_1));
        // For a random first order the expected date is half a period in, 2 of 4 days.
        assertEquals(JAN_1.plusDays(2), random.getOrderExpectedDate(0, JAN_1));
        // later orders come one period after the previous one, whatever the kind
        assertEquals(JAN_1.plusDays(4), atStart.getOrderDate(1, JAN_1));
        assertEquals(JAN_1.plusDays(4), random.getOrderExpectedDate(1, JAN_1));

        // a random first order falls within one period, drawn from the engine's seeded Random
        LocalDateTime drawn = random.getOrderDate(0, JAN_1);
        // The draw lies in [start, start + 4 days): the end is excluded.
        assertTrue(!drawn.isBefore(JAN_1) && drawn.isBefore(JAN_1.plusDays(4)));
        // Installing again with seed 42 restarts the engine's Random, so the same draw comes back.
        StubALXManager.install(ScenarioFixture.scenario(), 42, null);
        assertEquals(drawn, random.getOrderDate(0, JAN_1));
        // Traces the draw: nextDouble times 4 days in milliseconds, cut to whole milliseconds,
        // then turned into nanoseconds; a draw of 0.5 would give 2 days.
        assertEquals(JAN_1.plusNanos((long) (new Random(42).nextDouble() * 4 * 86_400_000) * 1_000_000),
                random.getOrderDate(0, JAN_1, new Random(42)));
    }

    @Test
    void periodicTotalsCountOccurrencesInTheWindow() {
        PeriodicDemand afterPeriod = new PeriodicDemand(10, 5, FirstOccurrence.AFTER_PERIOD);
        // occurrences from the model start: days 5, 10, 15, 20, 25, 30; the window [12, 25) holds 15 and 20
        assertEquals(20, afterPeriod.getTotalDemand(JAN_1.plusDays(12), JAN_1.plusDays(25), JAN_1), 1e-9);
        // Day 15 lies in [12, 16), so demand exists.
        assertTrue(afterPeriod.demandExists(JAN_1.plusDays(12), JAN_1.plusDays(16), JAN_1));
        // The end is exclusive, so day 15 is outside [11, 15) and no order is found.
        assertFalse(afterPeriod.demandExists(JAN_1.plusDays(11), JAN_1.plusDays(15), JAN_1));
        // The first order is on day 5, so [0, 4) holds none.
        assertEquals(0, afterPeriod.getTotalDemand(JAN_1, JAN_1.plusDays(4), JAN_1));

        PeriodicDemandWithFirstOccurence fixed = new PeriodicDemandWithFirstOccurence();
        fixed.setFirstOccurenceDateTime(JAN_1.plusDays(3));
        // days 3, 8, 13, 18, 23, 28
        assertEquals(60, fixed.getTotalDemand(JAN_1, JAN_1.plusDays(31), JAN_1), 1e-9);
        // With a fixed period the maximum is the same as the expected total.
        assertEquals(60, fixed.getMaxTotalDemand(JAN_1, JAN_1.plusDays(31), JAN_1), 1e-9);

        // a stochastic period counts the expected (fractional) number of orders; the maximum
        // assumes a period of a tenth of the expected one
        PeriodicDemand stochastic = new PeriodicDemand(10, 5, FirstOccurrence.AT_START);
        stochastic.setPeriod(new UniformDistributionValueGenerator(2, 8));
        // The window is 30 days in milliseconds minus one, divided by the mean period of 5 days
        // and times 10, which is just under 60.
        assertEquals(10 * (30 * 86_400_000d - 1) / (5 * 86_400_000d),
                stochastic.getTotalDemand(JAN_1, JAN_1.plusDays(30), JAN_1), 1e-9);
        // A tenth of 5 days is half a day; 30 days hold 60 such periods, times 10 gives 600.
        assertEquals(600, stochastic.getMaxTotalDemand(JAN_1, JAN_1.plusDays(30), JAN_1), 1e-9);
        // A stochastic period is taken to have demand even in a one-hour window at the start.
        assertTrue(stochastic.demandExists(JAN_1, JAN_1.plusHours(1), JAN_1));
    }

    @Test
    void totalDemandHasATotalButNoOrders() {
        TotalDemand total = new TotalDemand();
        total.setQuantity(new Value(120));
        // The whole quantity falls in any non-empty window; an empty window gives 0.
        assertEquals(120, total.getTotalDemand(JAN_1, JAN_1.plusDays(1), JAN_1));
        assertEquals(0, total.getTotalDemand(JAN_1, JAN_1, JAN_1));
        assertTrue(total.demandExists(JAN_1, JAN_1.plusDays(1), JAN_1));
        // Total demand has no single orders, so asking for an order's date or quantity throws.
        assertThrows(UnsupportedOperationException.class, () -> total.getOrderDate(0, JAN_1));
        assertThrows(UnsupportedOperationException.class, () -> total.getOrderQuantity(0));
    }

    @Test
    void historicDemandReplaysItsEntriesInDateOrder() {
        HistoricDemand historic = new HistoricDemand();
        // Entries are added out of date order; the read-outs below show them sorted by date.
        historic.addEntry(JAN_1.plusDays(10), 7);
        historic.addEntry(JAN_1.plusDays(2), 5);
        historic.addEntry(JAN_1.plusDays(20), 0);
        assertEquals(JAN_1.plusDays(2), historic.getOrderDate(0, null));
        // Index 1 is the day-10 entry; its recorded quantity 7 is returned whatever Random is
        // passed.
        assertEquals(7, historic.getOrderQuantity(1, new Random()));
        // An index past the last entry gives a null date and a quantity of 0 rather than throwing.
        assertNull(historic.getOrderDate(3, null));
        assertEquals(0, historic.getOrderQuantity(3));
        // [start, end): the entry on day 10 is outside [2, 10); the model start cuts off day 2
        assertEquals(5, historic.getTotalDemand(JAN_1.plusDays(2), JAN_1.plusDays(10), JAN_1));
        // The window [0, 15) holds days 2 and 10; with the model start on day 3 only the 7 of day
        // 10 remains.
        assertEquals(7, historic.getTotalDemand(JAN_1, JAN_1.plusDays(15), JAN_1.plusDays(3)));
        // an entry of zero still counts as demand
        assertTrue(historic.demandExists(JAN_1.plusDays(15), JAN_1.plusDays(25), JAN_1));
        // Day 20 lies before 21, so no entry falls in [21, 25).
        assertFalse(historic.demandExists(JAN_1.plusDays(21), JAN_1.plusDays(25), JAN_1));
    }
}
