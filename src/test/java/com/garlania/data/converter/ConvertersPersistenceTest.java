/*
 * Persists one object of each kind whose fields pass through an attribute converter, then reads
 * each one back and compares the values field by field. All objects are saved in one transaction,
 * and the shared cache is then emptied. A new EntityManager does the reads, so every value comes
 * from the database columns and not from memory. Each block below checks one stored form, named in
 * its comment.
 */
package com.garlania.data.converter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garlania.data.TestPersistence;
import com.garlania.data.basic.demand.DemandEntry;
import com.garlania.data.custom_type.DBConnectionProperties;
import com.garlania.data.custom_type.ParameterCommonEntity;
import com.garlania.data.experiment.no.NetworkOptimizationResult;
import com.garlania.data.experiment.variation.MultiResult;
import com.garlania.data.experiment.variation.VariationResult;
import com.garlania.data.external_table.DBType;
import com.garlania.data.scenario.modification.DemandEntriesModification;
import com.garlania.data.statistics.ChartData;
import com.garlania.data.statistics.ChartType;
import com.garlania.data.statistics.StatisticsConfiguration;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.UnresolvedStatistics;
import com.garlania.data.statistics.dashboard.LayoutData;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceUnitUtil;

import java.time.LocalDateTime;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * jsonb, array and delimited-text converters, each through a save and a read from PostgreSQL.
 */
class ConvertersPersistenceTest {

    @Test
    void convertedValuesRoundTripThroughTheDatabase() {
        StatisticsConfiguration configuration = new StatisticsConfiguration(new UnresolvedStatistics("Stock level"));
        configuration.setDetails(EnumSet.of(StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE));
        // The negative value checks that signs survive the float8 array; the two null arguments
        // leave those fields unset.
        NetworkOptimizationResult result = new NetworkOptimizationResult(0, new Double[] { 1250.5, -3.0 }, null, null, new Boolean[] { true, false, true });
        // The four numbers are given in an order that differs from the stored one, which the
        // layout check below relies on.
        ChartData chart = new ChartData(ChartType.LINE, new LayoutData(1, 2, 6, 3));
        chart.addStatistics(new UnresolvedStatistics("Stock level"));
        chart.setDetailKeys(List.of(StatisticsKeys.SOURCE, StatisticsKeys.PRODUCT));
        VariationResult variation = new VariationResult(2);
        // Seven values, one for each ';'-separated field of the stored text.
        variation.addResult(MultiResult.restore("Total cost", 10, 30, 20, 8.5, 3, true));
        DemandEntriesModification demand = new DemandEntriesModification(null, "entries",
                List.of(new DemandEntry(LocalDateTime.of(2024, 5, 1, 8, 30), 12.5), new DemandEntry(LocalDateTime.of(2024, 5, 2, 0, 0), 7)));
        ParameterCommonEntity key = new ParameterCommonEntity();
        key.setValue(StatisticsKeys.PRODUCT);
        ParameterCommonEntity connection = new ParameterCommonEntity();
        connection.setValue(new DBConnectionProperties(DBType.mysql, "db.example", "plant", false, "anna", "secret"));
        List<Object> saved = List.of(configuration, result, chart, variation, demand, key, connection);
        TestPersistence.inTransaction(em -> saved.forEach(em::persist));
        // Without this the finds below could be served from the second-level cache and skip the
        // converters' read path.
        TestPersistence.emf().getCache().evictAll();

        // getIdentifier reads the id the provider assigned, for the entities the test does not
        // call getId on.
        PersistenceUnitUtil util = TestPersistence.emf().getPersistenceUnitUtil();
        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            // jsonb object and text[] of enum names
            StatisticsConfiguration c = em.find(StatisticsConfiguration.class, configuration.getId());
            assertEquals("Stock level", c.getStatistics().getName());
            // The set comes back with both keys, not only the first.
            assertEquals(EnumSet.of(StatisticsKeys.PRODUCT, StatisticsKeys.SOURCE), c.getDetails());

            // float8[] and boolean[]
            NetworkOptimizationResult r = em.find(NetworkOptimizationResult.class, util.getIdentifier(result));
            assertArrayEquals(new Double[] { 1250.5, -3.0 }, r.getResultValues());
            assertArrayEquals(new Boolean[] { true, false, true }, r.getStates());

            // "width;height;startCol;startRow", jsonb elements and ordered key names
            ChartData ch = em.find(ChartData.class, chart.getId());
            LayoutData layout = ch.getLayoutData();
            // Built as (1, 2, 6, 3) and read back as startCol 1, startRow 2, width 6, height 3, so
            // each stored position must map back to its own field.
            assertEquals(List.of(1, 2, 6, 3), List.of(layout.getStartCol(), layout.getStartRow(), layout.getWidth(), layout.getHeight()));
            assertEquals("Stock level", ch.getStatistics().getFirst().getName());
            // The order comes back as given, SOURCE before PRODUCT.
            assertEquals(List.of(StatisticsKeys.SOURCE, StatisticsKeys.PRODUCT), ch.getDetailKeys());

            // seven ';'-separated summary fields
            MultiResult m = em.find(VariationResult.class, util.getIdentifier(variation)).getResults().getFirst();
            // Min, max and mean come back as doubles although written as ints, while the count
            // stays an int.
            assertEquals(List.of("Total cost", 10.0, 30.0, 20.0, 8.5, 3, true),
                    List.of(m.getName(), m.getMin(), m.getMax(), m.getMean(), m.getStdDev(), m.getCount(), m.isTemplate()));

            // "quantity&&date" elements
            List<DemandEntry> entries = em.find(DemandEntriesModification.class, util.getIdentifier(demand)).getValue();
            // The int 7 comes back as 7.0.
            assertEquals(List.of(12.5, 7.0), entries.stream().map(DemandEntry::getQuantity).toList());
            assertEquals(List.of(LocalDateTime.of(2024, 5, 1, 8, 30), LocalDateTime.of(2024, 5, 2, 0, 0)),
                    entries.stream().map(DemandEntry::getDate).toList());

            // jsonb of any Serializable: an enum constant and a connection
            assertEquals(StatisticsKeys.PRODUCT, em.find(ParameterCommonEntity.class, util.getIdentifier(key)).getValue());
            DBConnectionProperties db = (DBConnectionProperties) em.find(ParameterCommonEntity.class, util.getIdentifier(connection)).getValue();
            // The connection comes back as its own class; only the type, address and login are
            // compared.
            assertEquals(List.of(DBType.mysql, "db.example", "anna"), List.of(db.getDbType(), db.getAddress(), db.getLogin()));
        } finally {
            // Closed in finally so that a failed assertion does not leave the EntityManager open.
            em.close();
        }
    }
}
