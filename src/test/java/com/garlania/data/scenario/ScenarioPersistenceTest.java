/*
 * Round-trips a scenario graph through JPA. One transaction via TestPersistence.inTransaction
 * builds and persists a base scenario with units, a period, products and a group, locations,
 * facilities, a path and an inventory policy, plus a variant scenario holding a link modification.
 * The second-level cache is then evicted, and everything is read back through a fresh
 * EntityManager. The reads check stored values, and use assertSame to check that references
 * resolve to the same managed instances within the new persistence context. They also cover
 * defaults filled in on load, custom-type owners, and unit conversions rebuilt from reloaded
 * rules.
 */
package com.garlania.data.scenario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garlania.data.TestPersistence;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.product.ProductGroup;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.basic.units.MeasurementUnitsConversionRule;
import com.garlania.data.basic.units.MeasurementUnitsConversionRuleGlobal;
import com.garlania.data.basic.units.ProjectUnit;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.modification.LinkModification;
import com.garlania.data.scenario.modification.Modification;
import com.garlania.data.simulation.inventory.InventoryPolicy;
import com.garlania.data.simulation.inventory.InventoryPolicyMinMax;
import com.garlania.data.simulation.path.PathData;

import jakarta.persistence.EntityManager;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ScenarioPersistenceTest {

    @Test
    void scenarioIsSavedAndReadBackWithValuesAndLinks() {
        Scenario base = new Scenario();
        Scenario variant = new Scenario();
        // Both project units are created outside the transaction so their generated ids can be
        // read after it commits; both carry project id 7, which is checked on reload.
        ProjectUnit kg = new ProjectUnit("kg", MeasurementUnitType.Weight, true, true, true, 7L);
        ProjectUnit ton = new ProjectUnit("t", MeasurementUnitType.Weight, true, true, false, 7L);
        // The rule relates kg to t with coefficients 1000 and 1; after reload it turns 2000 kg
        // into 2.0 t.
        MeasurementUnitsConversionRuleGlobal kgToTon = new MeasurementUnitsConversionRuleGlobal(kg, ton, 1000, 1, 7L);
        TestPersistence.inTransaction(em -> {
            base.setName("Base");
            base.setType(ScenarioType.SIM);
            base.setCreationDate(OffsetDateTime.parse("2024-03-01T10:00:00Z"));
            base.setScenarioVersion(ScenarioVersion.SCENARIO_VERSION_2_13);
            base.setUnitConverter(new ScenarioUnitConverter());
            base.setPeriods(new ArrayList<>());
            // The base scenario is persisted before the objects that take it in their
            // constructors.
            em.persist(base);
            // Units are persisted in the order pcs, pallet, day; the reload expects that order,
            // and later uses index 1 as the pallet and index 2 as the day.
            MeasurementUnit pcs = unit(em, base, "pcs", MeasurementUnitType.Pcs);
            MeasurementUnit pallet = unit(em, base, "pallet", MeasurementUnitType.Custom);
            MeasurementUnit day = unit(em, base, "day", MeasurementUnitType.Time);
            // These defaults do not come back: the reloaded converter reports a null default
            // product unit.
            base.getUnitConverter().setDefaultProductUnit(pcs);
            base.getUnitConverter().setDefaultTimeUnit(day);
            em.persist(kg);
            em.persist(ton);
            em.persist(kgToTon);

            TimePeriod year = new TimePeriod(base);
            year.setName("2024");
            year.setStartDate(LocalDate.of(2024, 1, 1));
            year.setEndDate(LocalDate.of(2024, 12, 31));
            em.persist(year);

            // No unit is set on the products; on reload chairs reports the first scenario unit,
            // pcs.
            Product chairs = new Product(base);
            chairs.setName("Chairs");
            chairs.setPrice(25.5);
            Product tables = new Product(base);
            tables.setName("Tables");
            ProductGroup furniture = new ProductGroup(base);
            furniture.setName("Furniture");
            furniture.add(chairs);
            furniture.add(tables);
            // Converts from 40 chairs to 1 pallet, so one chair is 1/40 of a pallet after reload.
            MeasurementUnitsConversionRule chairsPerPallet = new MeasurementUnitsConversionRule(base);
            chairsPerPallet.setProduct(chairs);
            chairsPerPallet.setUnitTo(pallet);
            chairsPerPallet.setCoefficientFrom(40);
            chairsPerPallet.setCoefficientTo(1);
            // Chairs is persisted before tables, so getProducts().getFirst() on reload is chairs.
            List.of(chairs, tables, furniture, chairsPerPallet).forEach(em::persist);

            Location berlin = new Location(base, 52.52, 13.405);
            berlin.setName("Berlin");
            Location paris = new Location(base, 48.857, 2.352);
            paris.setName("Paris");
            DCData dc = new DCData(base);
            dc.setName("DC Berlin");
            dc.setLocation(berlin);
            CustomerData customer = new CustomerData(base);
            customer.setName("Shop Paris");
            customer.setLocation(paris);
            List.of(berlin, paris, dc, customer).forEach(em::persist);

            PathData path = new PathData(base);
            path.setName("Berlin-Paris");
            path.setFrom(berlin);
            path.setTo(paris);
            path.setDistance(878);
            // A uniform distribution over 1.0 to 3.0 has expected value 2.0, which the reload
            // checks.
            path.setTransportationTimeGenerator(DistributionValueGenerator.parse("Uniform(1.0, 3.0)"));
            em.persist(path);

            InventoryPolicy policy = new InventoryPolicy(base);
            policy.setName("Chairs at DC");
            policy.setSite(dc);
            policy.setProducts(chairs);
            policy.setInitialStock(120);
            // Min 10 and max 50; only the parameter named max is read back, as 50.0.
            policy.setCustomTypeInstance(new InventoryPolicyMinMax(10, 50));
            em.persist(policy);

            // A what-if variant stocks the whole group instead of the chairs.
            variant.setName("Variant");
            variant.setParent(base);
            variant.setCreationDate(OffsetDateTime.parse("2024-03-02T10:00:00Z"));
            variant.setScenarioVersion(ScenarioVersion.SCENARIO_VERSION_2_13);
            // The set must exist before addModification, which adds to it.
            variant.setModifications(new HashSet<>());
            // Links the policy's products field to the furniture group instead of the chairs the
            // base stores.
            variant.addModification(new LinkModification(policy, "products", furniture));
            em.persist(variant);
        });
        // Evicting the shared cache makes the finds below load rows from the database instead of
        // returning cached state.
        TestPersistence.emf().getCache().evictAll();

        // A new EntityManager gives a fresh persistence context; it is closed in the finally
        // block.
        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            Scenario s = em.find(Scenario.class, base.getId());
            assertEquals("Base", s.getName());
            assertEquals(ScenarioType.SIM, s.getType());
            assertEquals(OffsetDateTime.parse("2024-03-01T10:00:00Z"), s.getCreationDate());
            assertEquals(ScenarioVersion.SCENARIO_VERSION_2_13, s.getScenarioVersion());
            assertEquals(List.of("pcs", "pallet", "day"), s.getMeasurementUnits().stream().map(MeasurementUnit::getName).toList());
            assertEquals(LocalDate.of(2024, 12, 31), s.getPeriods().getFirst().getEndDate());

            Product chairs = s.getProducts().getFirst();
            assertEquals("Chairs", chairs.getName());
            assertEquals(25.5, chairs.getPrice());
            // Chairs never had a unit set, yet it resolves to the same pcs instance the scenario
            // lists first.
            assertSame(s.getMeasurementUnits().getFirst(), chairs.getUnit());
            // Set.copyOf compares membership only, so the group's list order does not matter.
            assertEquals(Set.copyOf(s.getProducts()), Set.copyOf(s.getProductGroups().getFirst().list()));

            DCData dc = s.getDcs().getFirst();
            CustomerData customer = s.getCustomers().getFirst();
            assertEquals(52.52, dc.getLocation().getLatitude());
            assertEquals("Paris", customer.getLocation().getName());
            // Locations come back in persist order, Berlin then Paris, and match the facilities'
            // own location references.
            assertEquals(s.getLocations(), List.of(dc.getLocation(), customer.getLocation()));

            PathData path = s.getPathDatas().getFirst();
            assertSame(dc.getLocation(), path.getFrom());
            assertSame(customer.getLocation(), path.getTo());
            assertEquals(878, path.getDistance());
            assertEquals(2.0, path.getTransportationTimeGenerator().getExpectedValue(), 1e-9);
            // No time period was set on the path; on load it resolves to the scenario's
            // all-periods group instance.
            assertSame(s.getAllPeriodsGroup(), path.getTimePeriod());

            InventoryPolicy policy = s.getInventoryPolicies().getFirst();
            assertSame(dc, policy.getSite());
            assertSame(chairs, policy.getProducts());
            assertEquals(120, policy.getInitialStock());
            // The policy's time unit was never set; it resolves to day, the third unit.
            assertSame(s.getMeasurementUnits().get(2), policy.getTimeUnit());
            // Loaded custom types are linked back to their owner (CustomizedObjectListener).
            assertSame(policy, policy.getCustomType().getOwner());
            assertEquals(InventoryPolicyMinMax.class.getName(), policy.getCustomType().getClsName());
            assertEquals(50.0, policy.getCustomType().getParameter("max").getValue());

            // The units keep one id space; a project unit's own id field is not used.
            ProjectUnit reloadedKg = assertInstanceOf(ProjectUnit.class, em.find(MeasurementUnit.class, kg.getId()));
            assertEquals(7L, reloadedKg.getProjectId());
            MeasurementUnitsConversionRuleGlobal rule = em.find(MeasurementUnitsConversionRuleGlobal.class, kgToTon.getId());
            assertSame(reloadedKg, rule.getUnitFrom());
            // The target unit is compared by id only, not by instance.
            assertEquals(ton.getId(), rule.getUnitTo().getId());
            assertNull(s.getUnitConverter().getDefaultProductUnit());
            // The converter is initialised first, and the conversion graph is then built from the
            // reloaded global rule, before any conversion is asked for.
            s.initUnitConverter();
            s.getUnitConverter().initConversionsGraph(List.of(rule));
            // Uses the product rule of 40 chairs to 1 pallet: one chair is 1/40 pallet.
            assertEquals(1.0 / 40, chairs.convertToUnit(s.getMeasurementUnits().get(1)), 1e-12);
            // Uses the global rule: 2000 kg divided by 1000 gives 2.0 t.
            assertEquals(2.0, s.getUnitConverter().convertUnits(2000, reloadedKg, rule.getUnitTo()), 1e-12);

            // The modification's object and value are restored through their PersistableWrappers.
            Scenario v = em.find(Scenario.class, variant.getId());
            assertSame(s, v.getParent());
            // The variant holds exactly one modification, so the first one from the iterator is
            // the link modification.
            Modification<?> modification = v.getModifications().iterator().next();
            assertSame(policy, modification.getObject());
            assertEquals("products", modification.getFieldName());
            // The value resolves to the reloaded furniture group, the base's first product group.
            assertSame(s.getProductGroups().getFirst(), modification.getValue());
        } finally {
            em.close();
        }
    }

    /**
     * Persists through the given EntityManager, so it must run inside the open transaction.
     */
    private static MeasurementUnit unit(EntityManager em, Scenario scenario, String name, MeasurementUnitType type) {
        MeasurementUnit unit = new MeasurementUnit(scenario);
        unit.setName(name);
        unit.setUnitType(type);
        em.persist(unit);
        return unit;
    }
}
