/*
 * Checks that ExternalTableData can create a database table from column definitions and rows, read
 * it back as a typed grid, and write edited cells back, for the sqlite, postgresql and mysql types
 * whose connections come from DBHelperTest. Each parameterized case works on a table with a
 * per-type unique name, adds rows outside ExternalTableData where needed, and drops the table at
 * the end. The JVM default zone is switched before all cases and restored after, so every date
 * read runs in that zone. A last case checks that a rejected login does not escape `init`.
 */
package com.garlania.data.external_table;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.TestPersistence;
import com.garlania.data.custom_type.DBConnectionProperties;
import com.garlania.data.database.DBHelper;
import com.garlania.data.database.DBHelperTest;
import com.garlania.data.database.DropTableQuery;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioVersion;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * External tables on the databases of {@link DBHelperTest} (SQLite temp file, PostgreSQL, MariaDB),
 * in a zone east of GMT so that a date cell shifted by a zone conversion shows.
 */
public class ExternalTableTest {

    /**
     * Captured when the class loads, before `eastOfGmt` runs, so `restoreZone` gives later test
     * classes the zone they started with.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @BeforeAll
    static void eastOfGmt() {
        // Tokyo is nine hours ahead of UTC, so local midnight of 2024-03-05 is the afternoon of
        // 2024-03-04 in UTC, and a date that passed through a UTC instant would read a day early.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    @AfterAll
    static void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /**
     * Scans every row for the one whose id cell equals `id` and returns -1 if none matches,
     * because the assertions make no assumption about the order in which the database returns
     * rows.
     */
    private static int rowOf(ExternalTableData table, int id) {
        for (int r = 0; r < table.rowsNumber(); r++) {
            if (table.getIntegerValue(r, "id") == id) {
                return r;
            }
        }
        return -1;
    }

    @ParameterizedTest
    @EnumSource(names = {"sqlite", "postgresql", "mysql"})
    void aScenarioReadsItsExternalTableAsATypedGridAndWritesAnEditedCellBack(DBType type) {
        final DBConnectionProperties c = DBHelperTest.connection(type);
        final String name = DBHelperTest.uniqueName("ext", type);
        final ColumnData[] columns = {new ColumnData("id", "INTEGER", 1, false), new ColumnData("name", "VARCHAR(20)", 2, false),
                new ColumnData("score", "DECIMAL(10,2)", 3, false), new ColumnData("day", "DATE", 4, false)};
        // With the final flag true, this ten-argument constructor is expected to leave a table in
        // the database holding these two rows, because the next lines insert into that table by
        // name.
        new ExternalTableData(c.getAddress(), type, c.getName(), c.getLogin(), c.getPassword(), name, columns,
                new Object[][] {{1, "one", 1.5, LocalDate.of(2024, 3, 5)}, {2, "two", 2.25, LocalDate.of(2024, 3, 6)}}, true);
        final DBHelper helper = DBHelper.from(c);
        // A third row written straight through DBHelper with a null day, so the read side must
        // handle a row it did not write itself and an empty date cell.
        helper.insertInto(name).add(3).add("three").add(3.5).add(null).execute();

        final Scenario scenario = new Scenario();
        TestPersistence.inTransaction(em -> {
            scenario.setCreationDate(OffsetDateTime.now());
            scenario.setScenarioVersion(ScenarioVersion.SCENARIO_VERSION_2_13);
            scenario.setExternalTables(new ArrayList<>());
            // The six-argument constructor takes the table name before the login and password,
            // unlike the ten-argument one, where the name follows them.
            scenario.addExternalTable(new ExternalTableData(c.getAddress(), type, c.getName(), name, c.getLogin(), c.getPassword()));
            em.persist(scenario);
        });
        // One-element holder so the lambda can hand the loaded table out of the transaction.
        final ExternalTableData[] linked = new ExternalTableData[1];
        // Reloading in a fresh transaction shows that the link to the table is persisted together
        // with the scenario and its back-reference.
        TestPersistence.inTransaction(em -> linked[0] = em.find(Scenario.class, scenario.getId()).getExternalTables().get(0));
        final ExternalTableData table = linked[0];
        assertEquals(scenario.getId(), table.getScenario().getId());

        assertEquals(3, table.rowsNumber());
        // Each SQL type must map to the Java class that the getters use. For example,
        // DECIMAL(10,2) maps to Double and DATE maps to LocalDate.
        assertEquals(List.of(Integer.class, String.class, Double.class, LocalDate.class),
                Arrays.stream(table.getColumns()).map(ColumnData::getExpectedJavaClass).toList());
        final int one = rowOf(table, 1);
        assertEquals("one", table.getStringValue(one, "name"));
        assertEquals(1.5, table.getDoubleValue(one, "score"));
        assertEquals(1.5, table.getValueGenerator(one, "score").getExpectedValue());
        // Any zone shift would give 2024-03-04 here instead of the stored date.
        assertEquals(LocalDate.of(2024, 3, 5), table.getValue(one, "day"));
        assertNull(table.getValue(rowOf(table, 3), "day"));

        // The column is addressed by index: 1 is "name", since "id" is column 0.
        table.setValue("renamed", rowOf(table, 2), 1, true);
        // a row with an empty date is found and written back as well
        table.setValue("tres", rowOf(table, 3), 1, true);
        // The copy must show both edits and still hold three rows, so each write reached the row
        // it targeted and added none.
        final ExternalTableData reread = table.copy();
        assertEquals("renamed", reread.getStringValue(rowOf(reread, 2), "name"));
        assertEquals("tres", reread.getStringValue(rowOf(reread, 3), "name"));
        assertEquals(3, reread.rowsNumber());

        // Dropped so the uniquely named table does not stay behind in the shared database.
        new DropTableQuery(name, helper).execute();
    }

    @ParameterizedTest
    @EnumSource(names = {"sqlite", "postgresql", "mysql"})
    void aPaddedNameReplacesTheOldTableAndTheDriversTypeNamesGiveTheirValues(DBType type) {
        final DBConnectionProperties c = DBHelperTest.connection(type);
        final String name = DBHelperTest.uniqueName("ext_types", type);
        // Driver-specific type names instead of the standard ones used in the first case.
        final ColumnData[] columns = {new ColumnData("id", "INTEGER", 1, false), new ColumnData("flag", "BOOL", 2, false),
                new ColumnData("rate", "FLOAT8", 3, false), new ColumnData("note", "TEXT", 4, false)};
        // The note cells are text, and one of them is a distribution expression rather than a
        // plain number.
        final Object[][] rows = {{1, true, 0.5, "Uniform(1, 3)"}, {2, false, 1.5, "4"}, {3, true, 2.5, "5"}};
        new ExternalTableData(c.getAddress(), type, c.getName(), c.getLogin(), c.getPassword(), name, columns, rows, true);
        // Creating the same table again under a name padded with spaces must replace the first
        // one, because the later row count is 3 and not 6.
        new ExternalTableData(c.getAddress(), type, c.getName(), c.getLogin(), c.getPassword(), "  " + name + " ", columns, rows, true);

        final ExternalTableData table = new ExternalTableData(c.getAddress(), type, c.getName(), name, c.getLogin(), c.getPassword());
        assertEquals(3, table.rowsNumber());
        final int one = rowOf(table, 1);
        assertTrue(table.getBooleanValue(one, "flag"));
        assertEquals(0.5, table.getDoubleValue(one, "rate"));
        // The text "Uniform(1, 3)" becomes a generator whose expected value is the midpoint, (1 +
        // 3) / 2 = 2.0.
        assertEquals(2.0, table.getValueGenerator(one, "note").getExpectedValue(), 1e-9);

        new DropTableQuery(name, DBHelper.from(c)).execute();
    }

    /** A refused login is logged like any other database error, and the table stays unread. */
    @Test
    void aRefusedLoginLeavesTheTableUnread() {
        final DBConnectionProperties c = DBHelperTest.connection(DBType.postgresql);
        // The arguments are address, type, database, table, login and password, so "nobody" and
        // "wrong" are the credentials.
        final ExternalTableData table = new ExternalTableData(c.getAddress(), DBType.postgresql, c.getName(), "ext", "nobody", "wrong");
        assertDoesNotThrow(table::init);
        assertNull(table.getColumns());
    }
}
