/*
 * Tests unit conversion for a scenario. Units and project-wide rules are built in memory, and each
 * unit gets an id by reflection. A root scenario and its child hold product-specific rules. Every
 * test reads the child's converter, which the first test shows is the root's own; buildScenario
 * has already loaded both scenarios' product rules and the project rules into its graph. The tests
 * cover multi-step paths, product rules, missing conversions and the subset graph built for a
 * chosen set of project units.
 */
package com.garlania.data.basic.units;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.basic.product.Product;
import com.garlania.data.scenario.Scenario;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UnitConversionTest {

    /**
     * Tolerance for comparing computed doubles, which pass through one multiplication per step of
     * a path.
     */
    private static final double EPS = 1e-9;

    /**
     * Static, so ids stay distinct across every unit made in this class, including the units made
     * again for each new test instance.
     */
    private static long nextId = 1;

    /**
     * The flag is true for system units and false for the per-piece units bag, pallet and crate;
     * the subset test depends on that split.
     */
    private final ProjectUnit kg = unit(UnitNames.KG, MeasurementUnitType.Weight, true);
    private final ProjectUnit ton = unit(UnitNames.TON, MeasurementUnitType.Weight, true);
    private final ProjectUnit hour = unit(UnitNames.HOUR, MeasurementUnitType.Time, true);
    private final ProjectUnit day = unit(UnitNames.DAY, MeasurementUnitType.Time, true);
    private final ProjectUnit week = unit(UnitNames.WEEK, MeasurementUnitType.Time, true);
    private final ProjectUnit km = unit(UnitNames.KM, MeasurementUnitType.Distance, true);
    private final ProjectUnit mile = unit(UnitNames.MILE, MeasurementUnitType.Distance, true);
    private final ProjectUnit kmh = unit(UnitNames.KMH, MeasurementUnitType.Speed, true);
    private final ProjectUnit mph = unit(UnitNames.MPH, MeasurementUnitType.Speed, true);
    private final ProjectUnit eur = unit(UnitNames.EUR, MeasurementUnitType.Currency, true);
    private final ProjectUnit usd = unit(UnitNames.USD, MeasurementUnitType.Currency, true);
    private final ProjectUnit rub = unit(UnitNames.RUB, MeasurementUnitType.Currency, true);
    private final ProjectUnit bag = unit("bag", MeasurementUnitType.Pcs, false);
    private final ProjectUnit pallet = unit("pallet", MeasurementUnitType.Pcs, false);
    private final ProjectUnit crate = unit("crate", MeasurementUnitType.Pcs, false);

    /**
     * rule(from, to, cf, ct) reads as cf of from equal ct of to: 3 ton give 3 * 1000 / 1 = 3000
     * kg, and 10 bags make 1 pallet.
     */
    private final List<MeasurementUnitsConversionRuleGlobal> projectRules = List.of(
            rule(ton, kg, 1, 1000), rule(week, day, 1, 7), rule(day, hour, 1, 24),
            rule(mile, km, 1, 1.609344), rule(mph, kmh, 1, 1.609344),
            rule(eur, usd, 1, 1.1), rule(usd, rub, 1, 90),
            rule(bag, pallet, 10, 1), rule(pallet, crate, 1, 2));

    private Scenario root;
    private Scenario child;
    private MeasurementUnit box;
    private Product apple;
    private Product pear;

    /** The conversion graph keys units by id: gives the unit the id its database row would have. */
    private static <U extends MeasurementUnit> U saved(U unit) {
        try {
            Field id = MeasurementUnit.class.getDeclaredField("id");
            id.setAccessible(true);
            // Each call takes the next id, so no two units share a graph key.
            id.set(unit, nextId++);
            return unit;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ProjectUnit unit(String name, MeasurementUnitType type, boolean system) {
        return saved(new ProjectUnit(name, type, system, true, false, 1L));
    }

    private static MeasurementUnitsConversionRuleGlobal rule(ProjectUnit from, ProjectUnit to, double cf, double ct) {
        return new MeasurementUnitsConversionRuleGlobal(from, to, cf, ct, 1L);
    }

    /**
     * No from unit is set; the conversions below show these rules start from the scenario's
     * default product unit, kg.
     */
    private MeasurementUnitsConversionRule productRule(Scenario scenario, Product product, MeasurementUnit to, double cf, double ct) {
        MeasurementUnitsConversionRule r = new MeasurementUnitsConversionRule(scenario);
        r.setProduct(product);
        r.setUnitTo(to);
        r.setCoefficientFrom(cf);
        r.setCoefficientTo(ct);
        return r;
    }

    @BeforeEach
    void buildScenario() {
        root = new Scenario();
        root.setUnitConverter(new ScenarioUnitConverter());
        // kg is the unit a product quantity is counted in when no from unit is given.
        root.getUnitConverter().setDefaultProductUnit(kg);
        child = new Scenario();
        child.setParent(root);
        // box is a scenario unit rather than a project unit, so it needs an id as well and must be
        // in the root's unit list.
        box = saved(new MeasurementUnit(root));
        box.setName("box");
        box.setUnitType(MeasurementUnitType.Pcs);
        root.setMeasurementUnits(new ArrayList<>(List.of(box)));
        apple = new Product(root);
        apple.setId(101L);
        apple.setName("apple");
        pear = new Product(root);
        pear.setId(102L);
        pear.setName("pear");
        // 1 kg of apples = 4 bags (root scenario), 1 kg of apples = 2 boxes (child scenario).
        root.setMeasurementUnitConversions(new ArrayList<>(List.of(productRule(root, apple, bag, 1, 4))));
        child.setMeasurementUnitConversions(new ArrayList<>(List.of(productRule(child, apple, box, 1, 2))));
        // The graph is filled only after both scenarios have their product rules, and the child's
        // converter is initialised before it is filled.
        child.initUnitConverter();
        child.getUnitConverter().initConversionsGraph(projectRules);
    }

    @Test
    void scenarioConvertsWithItsOwnAndProjectRules() {
        ScenarioUnitConverter converter = child.getUnitConverter();
        // The child has no converter of its own and uses the root's.
        assertSame(root.getUnitConverter(), converter);
        assertEquals(3000, converter.convertUnits(3, ton, kg), EPS);
        // No direct rule exists, so the path week to day to hour gives 1 * 7 * 24 = 168.
        assertEquals(168, converter.convertUnits(1, week, hour), EPS);
        // With no from unit the product's default kg applies: 2 kg of apples * 4 = 8 bags.
        assertEquals(8, converter.convertUnits(2, apple, bag), EPS);
        assertEquals(4, apple.convertToUnit(bag), EPS);
        // One box of apples is 1 / 2 kg (the child's rule read backwards), and 0.5 * 4 = 2 bags
        // (the root's rule), so product rules run both ways and both scenarios' rules count.
        assertEquals(2, converter.convertUnits(1, apple, box, bag), EPS);
        assertEquals(14, converter.convertToDays(2, week), EPS);
        assertEquals(16.09344, converter.convertToKM(10, mile), EPS);
        assertEquals(160.9344, converter.convertToKMH(100, mph), EPS);
    }

    @Test
    void productRulesServeOnlyTheirProduct() {
        ScenarioUnitConverter converter = child.getUnitConverter();
        // kg -> bag (apple's rule) -> pallet (project rule): 4 bags / 10 = 0.4 pallet per kg.
        assertEquals(0.4, converter.getUnitsConversionCoefficient(apple, pallet), EPS);
        // The reverse of apple's rule: 1 bag is 1 / 4 kg.
        assertEquals(0.25, converter.convertUnits(1, apple, bag, kg), EPS);
        // True because the only path from kg to pallet goes through apple's kg-to-bag rule.
        assertTrue(converter.isProductSpecificConversion(kg, pallet));
        assertFalse(converter.isProductSpecificConversion(ton, kg));
        MissingConversionException e = assertThrows(MissingConversionException.class, () -> converter.convertUnits(1, pear, bag));
        // The exception names the product, not its default unit, as the source.
        assertEquals("pear", e.getFrom());
        assertEquals("bag", e.getTo());
        assertNull(converter.getConversionRule(pear, bag));
        // A zero quantity gives 0 without a rule, even where none exists.
        assertEquals(0, converter.convertUnits(0, pear, bag), EPS);
        // Converting to the product's own default unit needs no rule and returns the amount
        // unchanged.
        assertEquals(5, converter.convertUnits(5, pear, kg), EPS);
    }

    @Test
    void missingConversionsThrow() {
        ScenarioUnitConverter converter = child.getUnitConverter();
        // Rules are one-way, and currencies convert only by a direct rule.
        assertThrows(MissingConversionException.class, () -> converter.convertUnits(1, kg, ton));
        assertEquals(1.1, converter.convertUnits(1, eur, usd), EPS);
        // The path eur to usd to rub exists, but it is refused; taken, it would give 1 * 1.1 * 90
        // = 99 rub.
        MissingConversionException e = assertThrows(MissingConversionException.class, () -> converter.convertUnits(1, eur, rub));
        // The message ends with the two unit names joined by an arrow.
        assertTrue(e.getMessage().endsWith(UnitNames.EUR + " -> " + UnitNames.RUB), e.getMessage());
        // 14 days to weeks would need the week-to-day rule read backwards.
        assertThrows(MissingConversionException.class, () -> converter.convertFromDays(14, week));
        // Rules not set (as after revertModifications): any lookup fails.
        converter.setConversions(null);
        // Any RuntimeException passes here, not only MissingConversionException.
        assertThrows(RuntimeException.class, () -> converter.convertUnits(1, ton, kg));
    }

    @Test
    void projectSubsetKeepsItsRulesAndNeededIntermediates() {
        // Only these six units are asked for; the graph may add others that paths between them
        // need.
        MeasurementUnitGraph subset = new MeasurementUnitGraph(projectRules).graphWithProjectUnitsSubset(List.of(bag, crate, kg, ton, eur, usd));
        // bag -> crate needs pallet, which is brought in.
        IMeasurementUnitsConversionRule bagToCrate = subset.findConversion(bag, crate);
        // bag to pallet to crate: (1 / 10) * (2 / 1) = 0.2 crate per bag.
        assertEquals(0.2, bagToCrate.getCoefficientTo() / bagToCrate.getCoefficientFrom(), EPS);
        // pallet joins the subset because the bag-to-crate path goes through it.
        assertTrue(subset.getAllNonSystemProjectUnits().contains(pallet));
        // Rules between two system units are left out, except currency rules.
        assertNull(subset.findConversion(ton, kg));
        assertEquals(1.1, subset.findConversion(eur, usd).getCoefficientTo(), EPS);
        // Neither week nor day was asked for, and both are system units.
        assertNull(subset.findConversion(week, day));
    }
}
