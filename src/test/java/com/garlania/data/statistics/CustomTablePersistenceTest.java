/*
 * Tests that custom result tables made with CustomTableDsl survive a save and reload with their
 * container. The builder takes headers with column types, rows given as lists or arrays, a name,
 * and per-row time periods, factors and product ids. The table is added to a container whose
 * settings hold a statistic of the same name, and settings, container and row entities are
 * persisted in one transaction. The cache is then evicted so that the reload reads from the
 * database. A second test adds rows and columns to a built table and round-trips cells through
 * CustomTableDataRowConverter.
 */
package com.garlania.data.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.TestPersistence;
import com.garlania.data.converter.CustomTableDataRowConverter;
import com.garlania.data.statistics.CustomTableColumnMeta.ColumnType;

import jakarta.persistence.EntityManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Custom result tables, built with the table builder, are kept in a run's container and saved and reloaded with
 * it; their cells go through the row converters.
 */
class CustomTablePersistenceTest {

    @Test
    void customTablesBuiltWithTheBuilderSaveAndReload() {
        // Only the first row gets a period. Arrays.asList is used below because List.of rejects
        // the null period of the second row.
        CustomTableDataRowEntityTimePeriod january = new CustomTableDataRowEntityTimePeriod(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 1, 31));
        CustomTableData table = CustomTableDsl.headers()
                .header("Product", ColumnType.STRING).header("Qty", ColumnType.NUMBER).header("Share", ColumnType.NUMBER).header("Day", ColumnType.DATE)
                .rows()
                .row(List.of("p1", 3, 2.0, LocalDate.of(2024, 1, 5)))
                .row(new Object[] { "p2", 4L, 0.25, null })
                .name("Deliveries").showName()
                .timePeriods(Arrays.asList(january, null))
                .factorsList(List.of(1.0, 0.5))
                .productIdsList(List.of(7L, 8L))
                .create();
        table.setOwnerName("DC1");
        Settings settings = new Settings();
        // The statistic has the table's name. After reloading, its configuration must still report
        // collecting.
        settings.addStatistics(ContainerTest.stat("Deliveries"));
        Container container = new Container();
        container.setSettings(settings);
        container.addCustomTable(table);
        TestPersistence.inTransaction(em -> {
            em.persist(settings);
            em.persist(container);
            // Row entities are persisted explicitly in the same transaction as the container that
            // holds the table.
            table.getCustomtabledatarowentity().forEach(em::persist);
        });
        // Evicting the shared cache makes em.find load fresh objects instead of returning the
        // cached ones.
        TestPersistence.emf().getCache().evictAll();

        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            Container loadedContainer = em.find(Container.class, container.getId());
            assertTrue(loadedContainer.getSettings().getStatisticsConfiguration("Deliveries").isCollect());
            CustomTableData loaded = loadedContainer.getCustomTableData("Deliveries").getFirst();
            assertEquals("DC1", loaded.getOwnerName());
            assertEquals(List.of("Product", "Qty", "Share", "Day"), loaded.getColumns());
            assertEquals(ColumnType.DATE, loaded.getColumnType(3));
            // whole numbers stay whole, decimals stay decimal; dates come back as ISO text
            assertEquals(List.of(Arrays.asList("p1", 3L, 2.0, "2024-01-05"), Arrays.asList("p2", 4L, 0.25, null)),
                    loaded.getValues().stream().map(Arrays::asList).toList());
            List<CustomTableDataRowEntity> rows = loaded.getCustomtabledatarowentity();
            // Row extras keep their order: row 0 carries the January period, ending on the 31st.
            assertEquals(LocalDate.of(2024, 1, 31), rows.get(0).getTimePeriod().getEndDate());
            // Row 1 kept its null period, factor 0.5 and product id 8L.
            assertEquals(Arrays.asList(null, 0.5, 8L), Arrays.asList(rows.get(1).getTimePeriod(), rows.get(1).getProductUnitConversionFactor(), rows.get(1).getProductId()));
        } finally {
            em.close();
        }
    }

    @Test
    void rowsAddedLaterFindDateColumnsAndKeepTheirShape() {
        // "When" is declared STRING although its first cell is a LocalDate.
        CustomTableData table = CustomTableDsl.headers().header("When", ColumnType.STRING).header("Qty", ColumnType.NUMBER)
                .rows().row(List.of(LocalDate.of(2024, 1, 5), 1)).name("Deliveries").create();
        // a date already in the first row marks its column once rows are added
        table.addRow("2024-01-06", 2);
        assertEquals(List.of(ColumnType.DATE, ColumnType.NUMBER), table.getColumnMeta().stream().map(CustomTableColumnMeta::getColumnType).toList());
        assertEquals(2, table.getRowCount());
        // a column must have a cell for every row
        assertThrows(ArrayStoreException.class, () -> table.addColumn("Site", false, new Object[] { "DC1" }, 2));

        // The converter round trip turns LocalDate and LocalDateTime into ISO text (with seconds,
        // 08:30:00) and the integer 2 into 2.0.
        CustomTableDataRowConverter converter = new CustomTableDataRowConverter();
        List<CustomTableDataRow> rows = List.of(new CustomTableDataRow(List.of(LocalDate.of(2024, 1, 5), LocalDateTime.of(2024, 1, 5, 8, 30), 2)));
        assertEquals(List.of("2024-01-05", "2024-01-05T08:30:00", 2.0),
                converter.convertToEntityAttribute(converter.convertToDatabaseColumn(rows)).getFirst().getData());
    }
}
