/*
 * Saves three different owners, a path, a shipping policy and a custom experiment, each carrying a
 * custom type with parameter values. They are loaded again in a new EntityManager after the shared
 * cache is emptied. After load each type is tied to its owner but holds only its class name, so
 * the test resolves the class itself. It then checks that names, parameter values and rebuilt
 * instances match what was saved.
 */
package com.garlania.data.custom_type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.TestPersistence;
import com.garlania.data.custom_type_multi.IGenericMultiCustomizedObject;
import com.garlania.data.experiment.custom.CustomExperimentData;
import com.garlania.data.experiment.custom.ICustomExperiment;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.calculator.TransportationCostCalculatorDistance;
import com.garlania.data.simulation.shipping.ShippingPolicy;
import com.garlania.data.simulation.shipping.policy.ShippingPolicyFTLPeriodic;

import jakarta.persistence.EntityManager;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class CustomTypePersistenceTest {

    @Test
    void customTypesAreStoredWithTheirOwnersAndBuildAgainOnceTheirClassIsResolved() throws Exception {
        // A null scenario is enough here, since only storage is tested.
        PathData path = new PathData(null);
        ShippingPolicy policy = new ShippingPolicy();
        // Building from Probe.class gives the experiment its parameter entities before any values
        // are set.
        CustomExperimentData experiment = new CustomExperimentData(CustomTypeTest.Probe.class);
        LocalDateTime firstCheck = LocalDateTime.of(2024, 3, 1, 6, 0);
        TestPersistence.inTransaction(em -> {
            TransportationCostCalculatorDistance calc = new TransportationCostCalculatorDistance();
            calc.setKmCost(1.2);
            calc.setFixedCost(50);
            path.setCustomTypeInstance(calc);
            ShippingPolicyFTLPeriodic ftl = new ShippingPolicyFTLPeriodic();
            ftl.setMinLoadRatio(0.8);
            ftl.setPeriod(2);
            ftl.setFirstCheck(firstCheck);
            policy.setCustomTypeInstance(ftl);
            // Each of Probe's parameters is set through the entity type its editor selects, as
            // CustomTypeTest checks.
            CustomType<?> probe = experiment.getCustomType();
            ((ParameterIntEntity) probe.getParameter("runs")).setValue(12);
            ((ParameterStringEntity) probe.getParameter("label")).setValue("night");
            ((ParameterCommonEntity) probe.getParameter("dry")).setValue(true);
            em.persist(path);
            em.persist(policy);
            em.persist(experiment);
        });
        // Forces the finds below to read from the database.
        TestPersistence.emf().getCache().evictAll();

        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            PathData p = em.find(PathData.class, path.getId());
            ShippingPolicy sp = em.find(ShippingPolicy.class, policy.getId());
            CustomExperimentData e = em.find(CustomExperimentData.class, experiment.getId());
            for (IGenericMultiCustomizedObject owner : new IGenericMultiCustomizedObject[] { p, sp, e }) {
                // The type set on each owner is taken to be the last of its custom types.
                CustomType<?> type = owner.getCustomTypes()[owner.getCustomTypes().length - 1];
                // Linked to its owner after load, but only the class name was stored.
                assertSame(owner, type.getOwner());
                assertFalse(type.isResolved());
                assertNull(type.getInstance());
                // Until this call getInstance stays null.
                resolve(type);
            }
            // The name resolves only once the class is known.
            assertEquals("i18n-TransportationCostCalculatorDistance-name", CustomTypeNameResolver.getName(p.getCustomType()));
            // Parameter values come from the stored entities, not from an instance.
            assertEquals(1.2, p.getCustomType().getParameter("kmCost").getValue());
            assertEquals(firstCheck, sp.getCustomType().getParameter("firstCheck").getValue());

            TransportationCostCalculatorDistance calc = (TransportationCostCalculatorDistance) p.getCustomTypeInstance();
            assertEquals(1.2, calc.getKmCost());
            assertEquals(50, calc.getFixedCost());
            ShippingPolicyFTLPeriodic ftl = (ShippingPolicyFTLPeriodic) sp.getCustomTypeInstance();
            assertEquals(0.8, ftl.getMinLoadRatio());
            assertEquals(2, ftl.getPeriod());
            assertEquals(firstCheck, ftl.getFirstCheck());
            // The experiment's instance is looked up through the interface it was set for.
            CustomTypeTest.Probe probe = (CustomTypeTest.Probe) e.getCustomTypeInstance(ICustomExperiment.class);
            assertEquals(12, probe.runs);
            assertEquals("night", probe.label);
            assertEquals(true, probe.dry);
        } finally {
            em.close();
        }
    }

    /** What the caller does after load: find the class by its stored name. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void resolve(CustomType type) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException if the stored name no longer matches a class
        // on the class path.
        type.setCls(Class.forName(type.getClsName()));
    }
}
