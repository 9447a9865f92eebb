/*
 * Saves a KPI metric with two comparison rows, its measurement units and a settings row through
 * JPA. It then reads them back in a new EntityManager after clearing the shared cache, so the
 * values come from the database. The reloaded metric is checked for its stored fields and
 * comparison lookups, then cloned for the compared result and saved again. Finally the original is
 * reloaded to show it kept its own comparisons. TestPersistence supplies the factory and runs each
 * write in its own transaction.
 */
package com.garlania.data.kpi;

import static com.garlania.data.kpi.KpiMetricDestinationType.DASHBOARD;
import static com.garlania.data.kpi.KpiMetricDestinationType.RESULT_OPTIONS_COMPARISON;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.TestPersistence;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.experiment.simulation.SimulationData;

import jakarta.persistence.EntityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class KpiPersistenceTest {

    /**
     * Builds one comparison row already linked to its parent metric, holding the compared result,
     * value, iteration id and description that the lookups below search by.
     */
    private static KpiMetricCompare compare(KpiMetric parent, SimulationData rc, double value, long iterationId, String description) {
        KpiMetricCompare compare = new KpiMetricCompare();
        compare.setParentMetric(parent);
        compare.setRc(rc);
        compare.setValue(value);
        compare.setIterationId(iterationId);
        compare.setIterationDescription(description);
        return compare;
    }

    @Test
    void metricWithComparisonsAndSettingsAreSavedReloadedAndCloned() {
        SimulationData result = new SimulationData();
        SimulationData compared = new SimulationData();
        MeasurementUnit t = new MeasurementUnit("t", MeasurementUnitType.Weight);
        MeasurementUnit km = new MeasurementUnit("km", MeasurementUnitType.Distance);
        MeasurementUnit h = new MeasurementUnit("h", MeasurementUnitType.Time);
        KpiMetric metric = KpiMetric.builder().type("i18n-StatisticsNames_TotalCosts").name("Costs").rc(result)
                .value(12.5).unit("t / km * h").resultType(KpiMetricResultType.SUM).iterationId(3L)
                .destination(List.of(DASHBOARD, RESULT_OPTIONS_COMPARISON)).order(2).build();
        metric.getMeasurementUnits().addAll(List.of(t, km, h));
        // Both comparisons use the same compared result and differ only in iteration id (7, 8) and
        // description, so the lookups below must match on the second argument, not on the result
        // alone.
        metric.setCompareMetrics(new ArrayList<>(List.of(compare(metric, compared, 10.0, 7L, "Run A"),
                compare(metric, compared, 11.0, 8L, "Run B"))));
        KpiSettings settings = KpiSettings.builder().rc(result).showKpiValues(true).enableComparison(true)
                .compareResultRcId(99L).compareResultName("Old").status(KpiMetricStatus.ACTUAL)
                .visibleMetricResultType(KpiMetricResultType.AVERAGE).build();
        TestPersistence.inTransaction(em -> {
            em.persist(result);
            em.persist(compared);
            List.of(t, km, h).forEach(em::persist);
            em.persist(metric);
            em.persist(settings);
        });
        // Clearing the second-level cache after the commit, together with a new EntityManager
        // below, makes find load from the database rather than return the saved instances.
        TestPersistence.emf().getCache().evictAll();

        EntityManager em = TestPersistence.emf().createEntityManager();
        KpiMetric loaded;
        try {
            loaded = em.find(KpiMetric.class, metric.getId());
            assertEquals(result.getId(), loaded.getRcId());
            assertEquals(KpiMetricLoadStatus.NOT_LOADED, loaded.getLoadStatus());
            assertEquals("t / km * h", loaded.getUnit());
            assertEquals(List.of(DASHBOARD, RESULT_OPTIONS_COMPARISON), loaded.getDestination());
            assertEquals(KpiMetricResultType.SUM, loaded.getResultType());
            assertEquals(2, loaded.getOrder());
            assertEquals(2, loaded.getCompareMetrics().size());
            // Lookups work by iteration id or by description: 8 selects Run B (11.0) and Run A
            // selects 10.0. An absent iteration such as 9 gives null, and the result that is not
            // compared against has no entry.
            assertEquals(11.0, loaded.getCompareMetric(compared.getId(), 8L).getValue());
            assertEquals(10.0, loaded.getCompareMetric(compared.getId(), "Run A").getValue());
            assertTrue(loaded.hasCompareMetric(compared.getId(), "Run B"));
            assertFalse(loaded.hasCompareMetric(result.getId()));
            assertNull(loaded.getCompareMetric(compared.getId(), 9L));

            KpiSettings loadedSettings = em.find(KpiSettings.class, settings.getId());
            assertEquals(result.getId(), loadedSettings.getRcId());
            assertEquals(KpiMetricStatus.ACTUAL, loadedSettings.getStatus());
            assertEquals(KpiMetricResultType.AVERAGE, loadedSettings.getVisibleMetricResultType());
            // This change happens in an EntityManager without a transaction and is never
            // committed; as asserted, it clears the compared result id but leaves enableComparison
            // set.
            loadedSettings.resetCompareSettings();
            assertNull(loadedSettings.getCompareResultRcId());
            assertTrue(loadedSettings.getEnableComparison());
        } finally {
            em.close();
        }

        // a clone for another result is stored as new rows and leaves the original as it was
        KpiMetric copy = loaded.clone(compared);
        TestPersistence.inTransaction(e -> e.persist(copy));
        TestPersistence.emf().getCache().evictAll();
        EntityManager again = TestPersistence.emf().createEntityManager();
        try {
            KpiMetric loadedCopy = again.find(KpiMetric.class, copy.getId());
            // A different id shows the clone was inserted as a new row instead of updating the
            // original.
            assertNotEquals(metric.getId(), copy.getId());
            assertEquals(compared.getId(), loadedCopy.getRcId());
            assertEquals("t / km * h", loadedCopy.getUnit());
            // Values are sorted so the check does not depend on the order the reloaded comparisons
            // come back in.
            assertEquals(List.of(10.0, 11.0), loadedCopy.getCompareMetrics().stream().map(KpiMetricCompare::getValue).sorted().toList());
            // Each copied comparison points at the copy, so clone re-parents the comparison rows
            // rather than sharing the original's.
            assertTrue(loadedCopy.getCompareMetrics().stream().allMatch(c -> c.getParentMetric().getId().equals(copy.getId())));
            // The original still has its two comparisons after the copy is saved.
            assertEquals(2, again.find(KpiMetric.class, metric.getId()).getCompareMetrics().size());
        } finally {
            again.close();
        }
    }
}
