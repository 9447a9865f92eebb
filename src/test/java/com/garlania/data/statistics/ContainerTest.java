/*
 * Tests how a Container collects statistic values under its Settings and answers queries on them.
 * The stat and container helpers build a keyed statistic and a settings-bound container; the other
 * statistics tests reuse them. Settings decide which statistics are collected, by which keys, and
 * which new items filters let through. addValue merges values whose kept keys match into one item,
 * placed in a time step. StatisticsUtilities then totals items over the steps up to the
 * container's time, either for all objects or for one.
 */
package com.garlania.data.statistics;

import static com.garlania.data.statistics.StatisticsKeys.OBJECT;
import static com.garlania.data.statistics.StatisticsKeys.PERIOD;
import static com.garlania.data.statistics.StatisticsKeys.PRODUCT;
import static com.garlania.data.statistics.StatisticsKeys.VEHICLE_TYPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.data.statistics.template.AvailableInventoryCustom;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * A run's settings choose what the container collects; the container keeps the values by the chosen keys and
 * answers queries on them.
 */
class ContainerTest {

    /**
     * Builds a simulation statistic whose key order fixes the order of the key values later passed
     * to addValue and getValue, so { "A", "p1", "Jan" } means OBJECT, PRODUCT, PERIOD for Cost.
     */
    static Statistics stat(String name, StatisticsKey... keys) {
        Statistics statistics = new Statistics(name, ExperimentType.SIMULATION);
        statistics.setKeys(keys);
        return statistics;
    }

    /**
     * Settings go in before any addValue, because collecting keys and filters are read from them.
     * The factory is static and package-visible so TemplateTest and CustomTablePersistenceTest can
     * build containers the same way.
     */
    static Container container(Settings settings) {
        Container container = new Container();
        container.setSettings(settings);
        return container;
    }

    @Test
    void settingsChooseWhatTheContainerCollectsAndAnswers() {
        Statistics cost = stat("Cost", OBJECT, PRODUCT, PERIOD);
        Statistics prices = stat("Prices", PRODUCT);
        prices.setVisible(false);
        Statistics fill = stat("Fill rate", OBJECT);
        fill.setValueType(ValueType.Ratio);
        Statistics orders = stat("Orders", OBJECT);
        orders.setValueType(ValueType.Orders);
        Settings settings = new Settings();
        settings.setFinancesUnit(new MeasurementUnit("i18n-Project-Unit-EUR", MeasurementUnitType.Currency));
        List.of(cost, prices, fill, orders).forEach(settings::addStatistics);
        // Dropping PRODUCT from Cost's details leaves OBJECT and PERIOD as its collecting keys, in
        // the statistic's own key order.
        settings.getStatisticsConfiguration("Cost").setDetails(EnumSet.of(OBJECT, PERIOD));
        Container container = container(settings);

        // an invisible statistic is not collected; the product is not a chosen detail of Cost
        assertEquals(List.of("Cost", "Fill rate", "Orders"), settings.getAllCollectingStatistics().stream().map(IStatistics::getName).toList());
        assertFalse(settings.isCollectable(prices));
        assertEquals(List.of(OBJECT, PERIOD), container.getCollectingKeys(cost));

        // With PRODUCT not kept, A/p1 and A/p2 fall into one item (A, Jan) worth 10 + 5 = 15. B's
        // 4 is added at time 1.5 and so lands in step 2, as the step queries below show. Fill A
        // and fill B make four items in all.
        container.addValue(cost, 0.5, 10, new String[] { "A", "p1", "Jan" });
        container.addValue(cost, 0.7, 5, new String[] { "A", "p2", "Jan" });
        container.addValue(cost, 1.5, 4, new String[] { "B", "p1", "Jan" });
        container.addValue(fill, 1, 0.8, new String[] { "A" });
        container.addValue(fill, 1, 0.6, new String[] { "B" });
        assertEquals(4, container.getItems().size());
        // Any product finds the A/Jan item, since PRODUCT is no collecting key: 10 + 5 = 15.
        assertEquals(15, container.getValue(cost, "A", "p9", "Jan"));
        // The leading int selects a step. B's only value came at time 1.5, so step 1 holds 0 and
        // step 2 holds 4.
        assertEquals(0, container.getValue(1, cost, "B", "p1", "Jan"));
        assertEquals(4, container.getValue(2, cost, "B", "p1", "Jan"));

        // totals run over the steps up to the container's time, per object on request; a ratio is averaged
        assertEquals(0, StatisticsUtilities.getValue(cost, container));
        container.timeStep();
        container.timeStep();
        container.timeStep();
        assertEquals(19, StatisticsUtilities.getValue(cost, container));
        assertEquals(4, StatisticsUtilities.getValue(cost, container, List.of(OBJECT), List.of("B"), 2));
        assertEquals(15, StatisticsUtilities.getValue(cost, container, List.of(OBJECT), List.of("A"), 2));
        // The ratio is averaged rather than summed: (0.8 + 0.6) / 2 = 0.7.
        assertEquals(0.7, StatisticsUtilities.getValue(fill, container, List.of(), List.of(), 2), 1e-12);

        // Cost takes the finances unit set on the settings, while the Orders and Ratio value types
        // have their own unit names.
        assertEquals("i18n-Project-Unit-EUR", settings.getUnitName(cost));
        assertEquals("i18n-Project-Unit-Order", settings.getUnitName(orders));
        assertEquals("i18n-Project-Unit-Ratio", settings.getUnitName(fill));
    }

    @Test
    void filtersAndDependentTemplatesDecideWhatIsKept() {
        Statistics cost = stat("Cost", OBJECT, PRODUCT, PERIOD);
        Statistics inventory = stat("i18n-StatisticsNames_AvailableInventoryItems", OBJECT, PRODUCT, PERIOD);
        Statistics volumes = stat("i18n-StatisticsNames_PRODUCT_VOLUMES", PRODUCT, OBJECT);
        volumes.setVisible(false);
        // The template is initialised with the catalogue holding the statistics it draws on.
        // Registering it as dependent on volumes is what keeps the invisible volumes statistic
        // collectable.
        AvailableInventoryCustom perProduct = new AvailableInventoryCustom();
        perProduct.init(List.of(cost, inventory, volumes));
        volumes.addDependentTemplate(perProduct);
        Settings settings = new Settings();
        List.of(cost, inventory, volumes, perProduct).forEach(settings::addStatistics);
        // Only product p1 passes this filter for Cost.
        settings.getFilters(cost).add(new Filter(PRODUCT, List.of("p1")));
        // Both detail sets are empty, yet volumes is still collected by PRODUCT, because the keys
        // come from what the template needs.
        settings.getStatisticsConfiguration(volumes.getName()).setDetails(Set.of());
        settings.getStatisticsConfiguration(perProduct.getName()).setDetails(Set.of());
        Container container = container(settings);

        // a new item needs one passing filter; a filter on a key the statistic lacks passes everything
        container.addValue(cost, 1, 3, new String[] { "A", "p2", "Jan" });
        assertNull(container.getItem(cost, "A", "p2", "Jan"));
        container.addValue(cost, 1, 3, new String[] { "A", "p1", "Jan" });
        assertEquals(3, container.getValue(cost, "A", "p1", "Jan"));
        // Cost has no VEHICLE_TYPE key, so this second filter passes everything. One passing
        // filter is enough, so A/p2 is now stored with the value 2.
        settings.getFilters(cost).add(new Filter(VEHICLE_TYPE, List.of("truck")));
        container.addValue(cost, 1, 2, new String[] { "A", "p2", "Jan" });
        assertEquals(2, container.getValue(cost, "A", "p2", "Jan"));

        // an invisible statistic is collected for the template based on it, by the keys the template needs
        assertTrue(settings.isCollectable(volumes));
        assertEquals(List.of(PRODUCT), container.getCollectingKeys(volumes));
        // Keyed by PRODUCT only, the p1 values of objects A and B merge into a single item.
        container.addValue(volumes, 0, 2, new String[] { "p1", "A" });
        container.addValue(volumes, 0, 2, new String[] { "p1", "B" });
        assertEquals(1, container.getItems(volumes).size());
    }
}
