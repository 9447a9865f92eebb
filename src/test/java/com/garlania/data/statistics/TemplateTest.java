/*
 * Tests templates, which compute derived statistics from the items of the statistics they are
 * based on. A catalogue of base statistics and templates is initialised and registered in
 * Settings. Values are then added at fractional times, so that times 0.5 fall in step 1 and 1.5 in
 * step 2. Each template is read two ways: per step through the container's calculator, and
 * accumulated up to a step through StatisticsUtilities.
 */
package com.garlania.data.statistics;

import static com.garlania.data.statistics.ContainerTest.container;
import static com.garlania.data.statistics.ContainerTest.stat;
import static com.garlania.data.statistics.StatisticsKeys.OBJECT;
import static com.garlania.data.statistics.StatisticsKeys.PERIOD;
import static com.garlania.data.statistics.StatisticsKeys.VEHICLE_TYPE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garlania.data.statistics.annotation.CollectingType;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.data.statistics.template.CostPerOrderTemplate;
import com.garlania.data.statistics.template.ITemplate;
import com.garlania.data.statistics.template.ServiceLevelAlphaTypeByOrdersTemplate;
import com.garlania.data.statistics.template.TotalCostTemplate;
import com.garlania.data.statistics.template.VehiclesUsageTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Templates compute derived statistics from the items of the statistics they are based on.
 */
class TemplateTest {

    /**
     * Every template is initialised with the whole catalogue before anything is registered, so
     * each one can find the statistics it is based on.
     */
    private static Settings settings(List<IStatistics> catalogue) {
        catalogue.stream().filter(s -> s instanceof ITemplate).forEach(t -> ((ITemplate) t).init(catalogue));
        Settings settings = new Settings();
        catalogue.forEach(settings::addStatistics);
        return settings;
    }

    /** The template's value as the calculator gives it for all items of the container. */
    private static double value(Container container, ITemplate template, int time, boolean nanIfEmpty) {
        // Passes the calculator only the items of statistics the template is based on, together
        // with two empty lists, false, the step and the NaN flag.
        List<IStatisticValue> items = container.getItems().stream().filter(i -> template.isBasedOn(i.getStatistics())).toList();
        return container.getCalculator().calculateTemplateValue(template, items, new ArrayList<>(), new ArrayList<>(), false, time, nanIfEmpty);
    }

    @Test
    void templatesDeriveValuesFromTheCollectedStatistics() {
        Statistics transport = stat("i18n-StatisticsNames_TransportationCosts", OBJECT, PERIOD);
        Statistics other = stat("i18n-StatisticsNames_OtherCosts", OBJECT, PERIOD);
        Statistics orders = stat("i18n-StatisticsNames_DemandReceivedOrders", OBJECT, PERIOD);
        orders.setValueType(ValueType.Orders);
        TotalCostTemplate total = new TotalCostTemplate();
        CostPerOrderTemplate perOrder = new CostPerOrderTemplate();
        Container container = container(settings(List.of(transport, other, orders, total, perOrder)));
        // Step 1 holds transport 100 + 30, other 50 and orders 3 + 1. Step 2 holds only transport
        // 60.
        container.addValue(transport, 0.5, 100, new String[] { "A", "Jan" });
        container.addValue(other, 0.5, 50, new String[] { "A", "Jan" });
        container.addValue(orders, 0.5, 3, new String[] { "A", "Jan" });
        container.addValue(transport, 0.5, 30, new String[] { "B", "Jan" });
        container.addValue(orders, 0.5, 1, new String[] { "B", "Jan" });
        container.addValue(transport, 1.5, 60, new String[] { "A", "Jan" });
        // Time 3 lies past both steps, so queries for steps 1 and 2 see all values.
        container.setTime(3);

        // totals and costs per order accumulate over the steps up to the asked one, for all objects or one
        assertEquals(180, StatisticsUtilities.getValue(total, container, List.of(), List.of(), 1));
        assertEquals(240, StatisticsUtilities.getValue(total, container, List.of(), List.of(), 2));
        assertEquals(60, StatisticsUtilities.getValue(perOrder, container, List.of(), List.of(), 2));
        // Object A has (100 + 50 + 60) / 3 = 70 and object B has 30 / 1 = 30.
        assertEquals(70, StatisticsUtilities.getValue(perOrder, container, List.of(OBJECT), List.of("A"), 2));
        assertEquals(30, StatisticsUtilities.getValue(perOrder, container, List.of(OBJECT), List.of("B"), 2));
        // a step with costs but no orders has no cost per order
        assertEquals(45, value(container, perOrder, 1, false));
        assertEquals(0, value(container, perOrder, 2, false));
    }

    @Test
    void ratiosWithoutDenominatorAndIntegralsOverTime() {
        Statistics success = stat("i18n-StatisticsNames_SUCCESSFUL_ORDERS", OBJECT);
        Statistics failed = stat("i18n-StatisticsNames_UNSUCCESSFUL_ORDERS", OBJECT);
        Statistics usage = stat("i18n-StatisticsNames_DailyVehiclesUsage", OBJECT, VEHICLE_TYPE, PERIOD);
        // Detailed collecting keeps each value in force until the next one, which allows the usage
        // integral below.
        usage.setCollectingType(CollectingType.Detailed);
        ServiceLevelAlphaTypeByOrdersTemplate alpha = new ServiceLevelAlphaTypeByOrdersTemplate();
        VehiclesUsageTemplate vehicles = new VehiclesUsageTemplate();
        Container container = container(settings(List.of(success, failed, usage, alpha, vehicles)));
        // The time shift moves the start of the first step and the time at which values count.
        container.setTimeShift(0.25);
        container.addValue(success, 0.5, 3, new String[] { "A" });
        container.addValue(failed, 0.5, 1, new String[] { "B" });
        container.addValue(usage, 0.25, 4, new String[] { "A", "truck", "Jan" });
        container.addValue(usage, 0.95, 6, new String[] { "A", "truck", "Jan" });
        container.setTime(3);

        // no orders in a step: full service, except at step 0; NaN when asked to tell empty steps apart
        assertEquals(0.75, value(container, alpha, 1, false));
        assertEquals(1, value(container, alpha, 2, false));
        assertEquals(0, value(container, alpha, 0, false));
        assertEquals(Double.NaN, value(container, alpha, 2, true));
        // Accumulated to step 2 the value stays 3 / 4, since step 2 has no orders.
        assertEquals(0.75, StatisticsUtilities.getValue(alpha, container, List.of(), List.of(), 2));

        // vehicles in use, weighted by the time they were in use; the first step starts at the time shift
        assertEquals(2 / 0.75, value(container, vehicles, 1, false), 1e-12);
        assertEquals(0.2 * 4 + 0.8 * 6, value(container, vehicles, 2, false), 1e-12);
        // The accumulated value averages the two per-step values.
        assertEquals((2 / 0.75 + 5.6) / 2, StatisticsUtilities.getValue(vehicles, container, List.of(), List.of(), 2), 1e-12);
    }
}
