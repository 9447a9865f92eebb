/*
 * Runs scenario queries entirely in memory, without a database. Before each test buildScenario
 * assembles a base scenario with a child, unit conversion rules, products, locations, facilities
 * and nested facility groups. The tests cover inclusion-type filtering, group flattening including
 * cycles, applying and reverting modifications, field-by-field inheritance across scenario
 * ancestors, unit-converted cost and tariff sums, version parsing and name ordering. Ids normally
 * come from database rows, so the saved helper writes them by reflection from a static counter to
 * give objects distinct ids as if loaded.
 */
package com.garlania.data.scenario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.SimpleEntity;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityCO2;
import com.garlania.data.basic.facility.FacilityExpense;
import com.garlania.data.basic.facility.FacilityExpenseType;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.location.LocationList;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.product.ProductGroup;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.MeasurementUnitsConversionRuleGlobal;
import com.garlania.data.basic.units.ProjectUnit;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.basic.units.UnitNames;
import com.garlania.data.no.constraint.CostType;
import com.garlania.data.no.constraint.DefaultCost;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.modification.DoubleModification;
import com.garlania.data.scenario.modification.LinkModification;
import com.garlania.data.scenario.modification.ListModification;
import com.garlania.data.scenario.modification.Modification;
import com.garlania.data.scenario.modification.SimpleModification;
import com.garlania.data.simulation.path.Tariff;
import com.garlania.data.simulation.processing.ProcessingDataCost;
import com.garlania.data.simulation.processing.Type;
import com.garlania.data.util.ScenarioUtilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScenarioQueryTest {

    /**
     * Tolerance for floating-point results that go through unit conversion.
     */
    private static final double EPS = 1e-9;

    /**
     * Static and never reset, so ids keep growing across all tests; only their uniqueness matters.
     */
    private static long nextId = 1;

    /**
     * JUnit creates a new instance per test method by default, so each test gets fresh units;
     * their id field is declared in MeasurementUnit.
     */
    private final ProjectUnit kg = unit(UnitNames.KG, MeasurementUnitType.Weight);
    private final ProjectUnit ton = unit(UnitNames.TON, MeasurementUnitType.Weight);
    private final ProjectUnit day = unit(UnitNames.DAY, MeasurementUnitType.Time);
    private final ProjectUnit week = unit(UnitNames.WEEK, MeasurementUnitType.Time);
    private final ProjectUnit eur = unit(UnitNames.EUR, MeasurementUnitType.Currency);
    private final ProjectUnit usd = unit(UnitNames.USD, MeasurementUnitType.Currency);

    private Scenario base;
    private Scenario child;
    private TimePeriod period;
    private Product apple;
    private Product pear;
    private Product plum;
    private ProductGroup fruit;
    private Location berlin;
    private Location rome;
    private Location paris;
    private LocationList south;
    private DCData dc1;
    private DCData dc2;
    private CustomerData shop;
    private SupplierData farm;
    private FacilityGroup group;
    private FacilityGroup inner;

    /** Sets the id that the object's database row would give it (ids are never set in memory otherwise). */
    private static <T> T saved(Class<?> declaring, T object) {
        try {
            Field id = declaring.getDeclaredField("id");
            id.setAccessible(true);
            id.set(object, nextId++);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ProjectUnit unit(String name, MeasurementUnitType type) {
        // Project id 1 matches the project id used by the global conversion rules in
        // buildScenario.
        return saved(MeasurementUnit.class, new ProjectUnit(name, type, true, true, false, 1L));
    }

    /** A scenario as loaded: an id and empty lists for what it holds. */
    private static Scenario scenario() {
        Scenario s = saved(SimpleEntity.class, new Scenario());
        s.setProducts(new ArrayList<>());
        s.setProductGroups(new ArrayList<>());
        s.setLocations(new ArrayList<>());
        s.setLocationLists(new ArrayList<>());
        s.setGroupLocations(new ArrayList<>());
        s.setDcs(new ArrayList<>());
        s.setFactories(new ArrayList<>());
        s.setCustomers(new ArrayList<>());
        s.setSuppliers(new ArrayList<>());
        s.setFacilityGroups(new ArrayList<>());
        s.setFacilityExpenses(new ArrayList<>());
        s.setFacilityCO2(new ArrayList<>());
        s.setProcessingDataCosts(new ArrayList<>());
        s.setTariffs(new ArrayList<>());
        s.setPeriods(new ArrayList<>());
        s.setMeasurementUnitConversions(new ArrayList<>());
        s.setModifications(new HashSet<>());
        return s;
    }

    private Product product(String name) {
        // Products get ids through AProduct, where their id field is declared, and are appended to
        // the base in creation order.
        Product p = saved(AProduct.class, new Product(base));
        p.setName(name);
        base.getProducts().add(p);
        return p;
    }

    private Location location(String name) {
        // Locations are not given ids.
        Location l = new Location(base);
        l.setName(name);
        base.getLocations().add(l);
        return l;
    }

    @BeforeEach
    void buildScenario() {
        // The child holds no objects of its own and sees the base's objects through its parent.
        base = scenario();
        child = scenario();
        child.setParent(base);
        ScenarioUnitConverter converter = new ScenarioUnitConverter();
        converter.setDefaultProductUnit(kg);
        converter.setDefaultTimeUnit(day);
        converter.setDefaultCurrencyUnit(eur);
        base.setUnitConverter(converter);
        // The converter is initialised before the conversion graph is built from the rules.
        base.initUnitConverter();
        // 1 week is 7 days, 1000 kg is 1 t, and 1 EUR is 1.1 USD, with the reverse currency rule
        // listed separately.
        converter.initConversionsGraph(List.of(
                new MeasurementUnitsConversionRuleGlobal(week, day, 1, 7, 1L),
                new MeasurementUnitsConversionRuleGlobal(kg, ton, 1000, 1, 1L),
                new MeasurementUnitsConversionRuleGlobal(eur, usd, 1, 1.1, 1L),
                new MeasurementUnitsConversionRuleGlobal(usd, eur, 1.1, 1, 1L)));
        // The single period that the sum queries below are asked for.
        period = new TimePeriod(base);
        base.getPeriods().add(period);

        apple = product("apple");
        pear = product("pear");
        plum = product("plum");
        // fruit holds apple and pear; plum is in no group.
        fruit = new ProductGroup(base);
        fruit.add(apple);
        fruit.add(pear);
        base.getProductGroups().add(fruit);

        berlin = location("Berlin");
        rome = location("Rome");
        paris = location("Paris");
        // south holds Rome and Paris; it is not added to the base's location lists.
        south = new LocationList(base);
        south.add(rome);
        south.add(paris);

        // dc1 is in Berlin, dc2 and farm are in Rome, and shop is in Paris.
        dc1 = new DCData(base);
        dc1.setLocation(berlin);
        dc2 = new DCData(base);
        dc2.setLocation(rome);
        shop = new CustomerData(base);
        shop.setLocation(paris);
        farm = new SupplierData(base);
        farm.setLocation(rome);
        base.getDcs().addAll(List.of(dc1, dc2));
        base.getCustomers().add(shop);
        base.getSuppliers().add(farm);
        // group = {dc1, shop, inner = {farm}}
        inner = new FacilityGroup(base);
        inner.setId(nextId++);
        inner.add(farm);
        group = new FacilityGroup(base);
        group.setId(nextId++);
        group.add(dc1);
        group.add(shop);
        group.add(inner);
        // Both groups are registered on the base, outer group first.
        base.getFacilityGroups().addAll(List.of(group, inner));
    }

    @Test
    void childScenarioHidesWhatItExcludesAndFlattensGroups() {
        child.addModification(new SimpleModification(pear, "inclusionType", InclusionType.Exclude));
        // The exclusion lives only in the child's modification, so the base still lists all three
        // products.
        assertEquals(List.of(apple, pear, plum), base.getPersistablesInclParentFilterExcluded(Product.class));
        assertEquals(List.of(apple, plum), child.getPersistablesInclParentFilterExcluded(Product.class));
        // Flattening is depth-first in member order: dc1, then shop, then inner's farm.
        assertEquals(List.of(dc1, shop, farm), PersistableUtilities.getFlatFacilitiesList(group));
    }

    @Test
    void groupsFlattenToTheirMembers() {
        assertEquals(List.of(apple, pear), fruit.list());
        assertTrue(fruit.contains(pear));
        assertFalse(fruit.contains(plum));
        // The child's all-products group reflects the base's products, since the child has none of
        // its own.
        assertEquals(List.of(apple, pear, plum), child.getAllProductsGroup().list());
        assertTrue(south.contains(paris));
        assertFalse(south.contains(berlin));
        // The group's location list is built from its members' locations: Berlin from dc1, Paris
        // from shop and Rome from farm.
        assertEquals(Set.of(berlin, rome, paris), new HashSet<>(group.getGroupLocation().list()));
        // Sources take dc1 and farm but not shop; destinations take dc1 and shop but not farm.
        assertEquals(List.of(dc1, farm), PersistableUtilities.getFlatSourcesList(group));
        assertEquals(Set.of(dc1, shop), PersistableUtilities.getFlatDestinationsSet(List.of(group)));
        assertEquals(Set.of(shop), PersistableUtilities.getFlatFacilitiesSet(group, FacilityType.CUSTOMER));
        assertTrue(PersistableUtilities.isFlatFacilitiesContains(group, farm));
        assertFalse(PersistableUtilities.isFlatFacilitiesContains(group, dc2));
        // The all-sites group includes dc2 even though no explicit group contains it.
        assertTrue(PersistableUtilities.isFlatFacilitiesContains(base.getAllSitesGroup(), dc2));
        // For customers the list starts with the all-customers group, then groups containing a
        // customer, then the customer itself.
        assertEquals(List.of(base.getAllCustomersGroup(), group, shop), base.getFacilitiesWithGroups(FacilityType.CUSTOMER));
        // A group that contains its own parent is expanded once.
        inner.add(group);
        assertEquals(List.of(dc1, shop, farm), PersistableUtilities.getFlatFacilitiesList(group));
        assertEquals(List.of(dc1, farm), PersistableUtilities.getFlatSourcesList(group));
        // Two groups below the start that contain each other are expanded once each.
        FacilityGroup outer = new FacilityGroup(base);
        outer.add(group);
        // The preemptive timeout turns an endless expansion into a failure instead of a hung run.
        assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> assertEquals(Set.of(shop), PersistableUtilities.getFlatFacilitiesSet(outer, FacilityType.CUSTOMER)));
    }

    @Test
    void inclusionTypeFiltersFollowTheScenarioOrTheObject() throws Exception {
        // Consider is set on the object itself, so base and child both see it.
        plum.setInclusionType(InclusionType.Consider);
        child.addModification(new SimpleModification(pear, "inclusionType", InclusionType.Exclude));
        // Pear is excluded by the child and plum is only considered, so apple is the only included
        // product.
        assertEquals(List.of(apple), child.getPersistables(true, Product.class).includedOnly());
        assertEquals(List.of(plum), child.getPersistables(true, Product.class).considerOnly());
        // The base has no exclusion, so pear stays included there.
        assertEquals(List.of(apple, pear), base.getPersistables(true, Product.class).includedOnly());
        assertTrue(child.isExcluded(pear));
        assertFalse(base.isExcluded(pear));
        // ScenarioUtilities reads the objects themselves, so the child's exclusion counts once applied.
        List<Product> all = List.of(apple, pear, plum);
        // Before the child's modifications are applied, pear's own inclusion type is unchanged and
        // nothing is filtered.
        assertEquals(all, ScenarioUtilities.filterExluded(all));
        // Apple is removed by the predicate; the other two pass the exclusion check.
        assertEquals(List.of(pear, plum), ScenarioUtilities.filterExludedAndByFilter(all, p -> p != apple));
        // Applying writes the exclusion into pear itself, which the utility methods then see.
        child.applyModifications();
        assertEquals(List.of(apple, plum), ScenarioUtilities.filterExluded(all));
        assertEquals(List.of(apple, plum), child.getPersistablesInclParentFilterExcluded(Product.class));
    }

    @Test
    void modificationsApplyAndRevert() throws Exception {
        Modification<Double> price = new DoubleModification(apple, "price", 5);
        child.addModification(price);
        child.addModification(new LinkModification(dc1, "location", paris));
        child.addModification(new ListModification(fruit, "list", List.of(plum)));
        assertEquals(5.0, child.getValue(apple, "price"));
        // Apple's price was never set; the base reports 1.0.
        assertEquals(1.0, base.getValue(apple, "price"));
        assertEquals(1.0, apple.getPrice(), EPS);

        child.applyModifications();
        assertTrue(child.isModificationsApplied());
        assertEquals(5.0, apple.getPrice(), EPS);
        assertSame(paris, dc1.getLocation());
        assertEquals(List.of(plum), fruit.list());
        // Applying a second time throws.
        assertThrows(Exception.class, child::applyModifications);
        // Added while applied: takes effect at once.
        child.addModification(new SimpleModification(pear, "name", "nashi"));
        assertEquals("nashi", pear.getName());

        child.revertModifications();
        assertFalse(child.isModificationsApplied());
        assertEquals(1.0, apple.getPrice(), EPS);
        assertSame(berlin, dc1.getLocation());
        // Reverting also removes dc1 from Paris's facility list, so the location link is undone on
        // both sides.
        assertFalse(paris.getFacilities().contains(dc1));
        assertEquals(List.of(apple, pear), fruit.list());
        // Revert also undoes the modification added while applied.
        assertEquals("pear", pear.getName());
        // Reverting when nothing is applied throws.
        assertThrows(Exception.class, child::revertModifications);

        child.removeModification(price);
        // With the modification removed, the child falls back to the base value.
        assertEquals(1.0, child.getValue(apple, "price"));
    }

    @Test
    void aChildScenarioOverridesItsAncestorsFieldByField() {
        Scenario grandchild = scenario();
        grandchild.setParent(child);
        child.addModification(new DoubleModification(apple, "price", 5));
        grandchild.addModification(new SimpleModification(apple, "name", "golden"));
        // The price comes from the child and the name from the grandchild, so each field is looked
        // up up the ancestor chain on its own.
        assertEquals(5.0, grandchild.getValue(apple, "price"));
        assertEquals("golden", grandchild.getValue(apple, "name"));

        DefaultCost baseTransport = new DefaultCost(base, CostType.TRANSPORT, "base");
        DefaultCost childTransport = new DefaultCost(child, CostType.TRANSPORT, "child");
        base.setDefaultCosts(new ArrayList<>(List.of(baseTransport)));
        child.setDefaultCosts(new ArrayList<>());
        // The child's own list is empty, so the base's transport cost is used; once the child has
        // one, it takes precedence.
        assertSame(baseTransport, child.getDefaultCost(CostType.TRANSPORT));
        child.getDefaultCosts().add(childTransport);
        assertSame(childTransport, child.getDefaultCost(CostType.TRANSPORT));
    }

    @Test
    void facilitySumsConvertToTheAskedUnits() {
        FacilityExpense weekly = new FacilityExpense(base);
        weekly.setFacility(dc1);
        weekly.setExpenseType(FacilityExpenseType.FACILITY_EXPENSE_FACILITY_COST);
        weekly.setTimeUnit(week);
        weekly.setValue(700);
        FacilityExpense groupCost = new FacilityExpense(base);
        groupCost.setFacility(group);
        groupCost.setExpenseType(FacilityExpenseType.FACILITY_EXPENSE_FACILITY_COST);
        // Booked on the group, it counts for dc1 as a member; with no time unit set it is read per
        // day.
        groupCost.setCostUnit(usd);
        groupCost.setValue(10);
        // Booked on dc2, so it is not part of dc1's sum.
        FacilityExpense other = new FacilityExpense(base);
        other.setFacility(dc2);
        other.setExpenseType(FacilityExpenseType.FACILITY_EXPENSE_FACILITY_COST);
        other.setValue(999);
        base.getFacilityExpenses().addAll(List.of(weekly, groupCost, other));
        // 700 EUR a week = 110 USD a day, plus the group's 10 USD a day.
        assertEquals(120, PersistableUtilities.getCostInCostUnit(dc1, FacilityExpenseType.FACILITY_EXPENSE_FACILITY_COST, base, period, usd, day).getValue(), EPS);

        FacilityCO2 co2 = new FacilityCO2(base);
        co2.setFacility(dc1);
        co2.setExpenseType(FacilityExpenseType.CO2_FROM_FACILITY_BY_FACILITY_SIZE);
        co2.setTimeUnit(week);
        co2.setValue(14);
        base.getFacilityCO2().add(co2);
        // 14 per kg a week = 2 per kg a day = 2000 per ton a day.
        assertEquals(2000, PersistableUtilities.getFacilityCO2(dc1, FacilityExpenseType.CO2_FROM_FACILITY_BY_FACILITY_SIZE, base, period, ton, day).getValue(), EPS);

        // Booked per ton for the fruit group with no type set; this is what the query without the
        // flag picks.
        ProcessingDataCost out = new ProcessingDataCost(base);
        out.setProduct(fruit);
        out.setUnit(ton);
        out.setValue(3000);
        // Inbound processing in kg; it is picked only when the flag is true.
        ProcessingDataCost in = new ProcessingDataCost(base);
        in.setType(Type.InShipmProc);
        in.setUnit(kg);
        in.setValue(500);
        // Applies to plum only, so it never counts for apple.
        ProcessingDataCost plumOnly = new ProcessingDataCost(base);
        plumOnly.setProduct(plum);
        plumOnly.setValue(77);
        base.getProcessingDataCosts().addAll(List.of(out, in, plumOnly));
        // 3000 per ton is 3 per kg, kg being the default product unit.
        assertEquals(3, PersistableUtilities.getProcessingCostsSum(dc1, false, base, apple, period), EPS);
        assertEquals(500, PersistableUtilities.getProcessingCostsSum(dc1, true, base, apple, period), EPS);

        Tariff tariff = new Tariff(base);
        tariff.setFrom(berlin);
        tariff.setTo(south);
        tariff.setProduct(fruit);
        tariff.setProductUnit(kg);
        tariff.setFixed(2);
        tariff.setAdValorem(0.1);
        Tariff excluded = new Tariff(base);
        excluded.setFrom(berlin);
        excluded.setTo(south);
        excluded.setProduct(fruit);
        excluded.setProductUnit(kg);
        excluded.setFixed(100);
        // Excluded, so its fixed 100 does not enter the sum.
        excluded.setInclusionType(InclusionType.Exclude);
        base.getTariffs().addAll(List.of(tariff, excluded));
        // 2 EUR fixed + 10% of 11 USD (10 EUR) = 3 EUR = 3.3 USD.
        assertEquals(3.3, PersistableUtilities.getTariff(berlin, paris, base, apple, period, 11, usd), EPS);
        // Plum is not in fruit, so no tariff applies and the result is 0.
        assertEquals(0, PersistableUtilities.getTariff(berlin, rome, base, plum, period, 11, usd), EPS);
    }

    @Test
    void versionsAndNamesOrder() {
        // Parsing needs three numeric parts: two parts or a non-number give null.
        assertEquals(ScenarioVersion.SCENARIO_VERSION_3_4_1, ScenarioVersion.get("3.4.1"));
        assertNull(ScenarioVersion.get("3.4"));
        assertNull(ScenarioVersion.get("3.x.1"));
        // 3.10.0 ranks above 3.4.4, so the parts are compared as numbers, not as text.
        assertTrue(ScenarioVersion.get("3.10.0").compareTo(ScenarioVersion.SCENARIO_VERSION_3_4_4) > 0);
        assertTrue(ScenarioVersion.SCENARIO_VERSION_2_12.compareTo(ScenarioVersion.SCENARIO_VERSION_292) > 0);
        // previous steps back one version at a time.
        assertEquals(ScenarioVersion.SCENARIO_VERSION_292, ScenarioVersion.SCENARIO_VERSION_2_14.previous().previous().previous());
        assertEquals("3.4", ScenarioVersion.getLastExportVersion().shortString());

        Product unnamed = new Product(base);
        unnamed.setName(null);
        Product unnamedToo = new Product(base);
        unnamedToo.setName(null);
        // Two products with null names compare as equal.
        assertEquals(0, unnamed.compareTo(unnamedToo));
        assertTrue(unnamed.compareTo(apple) < 0 && apple.compareTo(unnamed) > 0);
        List<IPersistable> sorted = new ArrayList<>(List.of(plum, unnamed, apple));
        // Sorts by IPersistable's natural order: the null name first, then apple and plum by name.
        Collections.sort(sorted);
        assertEquals(List.of(unnamed, apple, plum), sorted);
    }
}
