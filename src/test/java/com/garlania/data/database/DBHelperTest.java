/*
 * Integration tests of DBHelper against SQLite, PostgreSQL and MariaDB (through the mysql type),
 * plus SQL Server, which is checked without a server. The static block makes a temp folder and
 * sets a workspace property before any test runs. connection builds the settings for each type,
 * and uniqueName gives each test its own tables. Each parameterized test creates its tables,
 * inserts and queries through the helper's builders, and drops them at the end, child before
 * parent. Failed inserts are checked through row counts, since single executes log their errors
 * instead of throwing.
 */
package com.garlania.data.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.custom_type.DBConnectionProperties;
import com.garlania.data.external_table.DBType;
import com.garlania.data.util.Pair;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * Runs against SQLite (a temp file), PostgreSQL (garlania.db.url/user/password) and MariaDB
 * (garlania.mysql.url/user/password); the URLs have the form jdbc:type://host:port/database.
 */
public class DBHelperTest {

    /**
     * Holds the SQLite files for all tests, and is also the workspace folder set below.
     */
    private static final Path DIR;
    /**
     * Shared counter that keeps table names apart within one run.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    static {
        try {
            DIR = Files.createTempDirectory("garlania-db");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Set in the static initialiser so the alxWorkspaceDir property is in place before any
        // DBHelper use in this class.
        System.setProperty("alxWorkspaceDir", DIR.toString());
    }

    /** Connection settings of the test database of the type, from system properties with localhost defaults. */
    public static DBConnectionProperties connection(DBType type) {
        // For SQLite the address is the file path, and the database name, login and password are
        // empty.
        if (type == DBType.sqlite) {
            return new DBConnectionProperties(type, DIR.resolve("test.db").toString(), "", false, "", "");
        }
        // The mysql type reads garlania.mysql.* and every other type reads garlania.db.*; the
        // defaults use the type's usual port and a database named garlania.
        final String key = type == DBType.mysql ? "garlania.mysql" : "garlania.db";
        final String url = System.getProperty(key + ".url",
                "jdbc:" + type + "://localhost:" + (type == DBType.mysql ? 3306 : 5432) + "/garlania");
        // The URL must begin with the type's urlPrefix; what follows it is the address and the
        // database name.
        final String hostAndName = url.substring(type.urlPrefix.length());
        // The last '/' splits them, so only the final segment becomes the database name; a URL
        // with no '/' after the prefix makes substring(0, -1) throw.
        final int slash = hostAndName.lastIndexOf('/');
        return new DBConnectionProperties(type, hostAndName.substring(0, slash), hostAndName.substring(slash + 1), false,
                System.getProperty(key + ".user", "garlania"), System.getProperty(key + ".password", "garlania"));
    }

    /** A table name no other test (or persistence-unit table) uses. */
    public static String uniqueName(String prefix, DBType type) {
        // The process id separates concurrent runs and the counter separates calls within one run,
        // e.g. dbh_sqlite_<pid>_1, then dbh_child_sqlite_<pid>_2.
        return prefix + "_" + type + "_" + ProcessHandle.current().pid() + "_" + COUNTER.incrementAndGet();
    }

    private static int count(DBHelper helper, String table, String where) {
        // where is appended as it is, so it must start with a space, as in " WHERE num > 1e300".
        return helper.selectInt("SELECT COUNT(*) FROM " + helper.getQuotedTableName(table) + where);
    }

    @ParameterizedTest
    @EnumSource(names = {"sqlite", "postgresql", "mysql"})
    void createFillQueryAlterAndDropATable(DBType type) throws SQLException {
        final DBConnectionProperties properties = connection(type);
        // At this point the database may be new or may hold tables; only a failure is ruled out.
        assertNotEquals(ConnectionStatus.CONNECTION_FAILED, DBHelper.checkConnection(properties));
        final DBHelper helper = DBHelper.from(properties);
        final String table = uniqueName("dbh", type);
        final String child = uniqueName("dbh_child", type);

        // The SQL Server string further down shows what the flags do: the third argument makes the
        // primary key, the fourth names a REFERENCES target and the fifth adds NOT NULL; the
        // parent table in the next test shows that the sixth rejects a repeated value.
        helper.createTable(table).addColumn("id", ColumnType.Integer, true, null, true, true)
                .addColumn("name", ColumnType.Text).addColumn("score", ColumnType.Numeric)
                .addColumn("flag", ColumnType.Boolean).execute();
        helper.createTable(child).addColumn("cid", ColumnType.Integer).execute();
        assertTrue(helper.tableExists(table));
        // Now that tables exist, the status reports an existing database.
        assertEquals(ConnectionStatus.CONNECTION_EXIST_DATABASE, DBHelper.checkConnection(properties));

        // getBooleanValue gives the value that each dialect stores for a boolean.
        helper.insertInto(table).add(1).add("one").add(1.5).add(helper.getBooleanValue(true)).execute();
        final BatchInsertQuery batch = helper.batchInsertInto(table, List.of("id", "name", "score", "flag"))
                .start().add(2).add("two").add(2.5).add(helper.getBooleanValue(false))
                .start().add(3).add("three").add(3.5).add(helper.getBooleanValue(true));
        // The second batch is started but has no values and adds no row, so the count stays 3.
        helper.execute(List.of(batch, helper.batchInsertInto(table).start()), null);
        assertEquals(3, count(helper, table, ""));
        // Rows 1 and 3 have flag true, so the sum is 1 + 3 = 4; PostgreSQL compares with true and
        // the others with 1, and the name test goes through getQuotedText.
        assertEquals(4, helper.selectInt("SELECT SUM(id) FROM " + helper.getQuotedTableName(table) + " WHERE "
                + helper.getQuotedColumnName("flag") + " = " + (type == DBType.postgresql ? "true" : "1")
                + " AND " + helper.getQuotedColumnName("name") + " <> " + helper.getQuotedText("x")));

        // These alterations run on a Statement the caller owns, and the connection is committed
        // before it closes.
        try (Connection connection = helper.getConnection(); Statement stmt = connection.createStatement()) {
            // extra is added after the three rows exist, so it is null in each of them.
            helper.addColumn(stmt, table, "extra", helper.intFieldType());
            helper.addIndex(stmt, table, "name", "score");
            // Adds a parent_id column to the child, with a key to the parent's id, as the SQL
            // Server trace at the end shows.
            helper.addForeignKey(stmt, child, "parent_id", table);
            connection.commit();
        }
        // cid 1 and parent_id 3, which matches an existing row.
        helper.execute(new InsertQuery(child, helper).add(1).add(3));
        assertEquals(1, helper.selectInt("SELECT COUNT(*) FROM " + helper.getQuotedTableName(child) + " c JOIN "
                + helper.getQuotedTableName(table) + " t ON t.id = c.parent_id WHERE t.extra IS NULL"));

        // The child goes first because its key points at the parent.
        new DropTableQuery(child, helper).execute();
        new DropTableQuery(table, helper).execute();
        assertFalse(helper.tableExists(table));
        assertFalse(helper.tableExists(child));
    }

    @ParameterizedTest
    @EnumSource(names = {"sqlite", "postgresql", "mysql"})
    void columnConstraintSwitchesFollowTheDialect(DBType type) {
        final DBHelper helper = DBHelper.from(connection(type));
        final String parent = uniqueName("dbh_parent", type);
        final String child = uniqueName("dbh_child", type);
        helper.createTable(parent).addColumn("id", ColumnType.Integer, true, null, true, false)
                .addColumn("code", ColumnType.Text, false, null, true, true).execute();
        helper.createTable(child).addColumn("ref", ColumnType.Integer, false,
                helper.getQuotedTableName(parent) + "(id)", false, false).execute();
        assertTrue(helper.tableExists(child));

        // Only this first row is valid; the next three break the primary key, the uniqueness of
        // code and its NOT NULL.
        helper.execute(helper.insertInto(parent).add(1).add("a"));
        // Inline key clauses where localKeyStatement() holds, table-level ones on MySQL and SQLite.
        helper.execute(helper.insertInto(parent).add(1).add("b"));
        helper.execute(helper.insertInto(parent).add(2).add("a"));
        helper.execute(helper.insertInto(parent).add(3).add(null));
        assertEquals(1, count(helper, parent, ""));
        if (type == DBType.sqlite) {
            assertEquals(1, helper.selectInt("SELECT COUNT(*) FROM pragma_foreign_key_list('" + child + "')"));
        }

        // The switches act on SQL Server only and leave the foreign key of the others in force
        // (SQLite keeps the key but does not enforce it by default).
        helper.disableConstraints();
        helper.disableConstraints(child);
        helper.execute(helper.insertInto(child).add(99));
        helper.enableConstraints();
        helper.enableConstraints(child);
        // SQLite stores the row that has no parent; the others refuse it, and the single execute
        // only logs.
        assertEquals(type == DBType.sqlite ? 1 : 0, count(helper, child, ""));

        new DropTableQuery(child, helper).execute();
        new DropTableQuery(parent, helper).execute();
    }

    @ParameterizedTest
    @EnumSource(names = {"sqlite", "postgresql", "mysql"})
    void batchExecuteCutsLongMysqlTextAndRollsBackWhenAParameterFailsToBind(DBType type) throws SQLException {
        final DBHelper helper = DBHelper.from(connection(type));
        final String table = uniqueName("dbh_batch", type);
        helper.createTable(table).addColumn("txt", ColumnType.BigText).addColumn("num", ColumnType.Numeric).execute();
        // 100 characters over the limit, so the text is long enough to be cut where a limit
        // applies.
        final String longText = "x".repeat(DBHelper.DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL + 100);
        final List<Pair<String, Object>> cut = new ArrayList<>();
        // The callback gets (table, text) pairs for the values that were cut and returns the list
        // unchanged.
        helper.execute(List.of(helper.insertInto(table).add(longText).add(Double.POSITIVE_INFINITY)), pairs -> {
            cut.addAll(pairs);
            return pairs;
        });
        // MySQL keeps exactly DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL characters, while the other two
        // keep the whole text.
        assertEquals(type == DBType.mysql ? DBHelper.DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL : longText.length(),
                helper.selectInt("SELECT LENGTH(txt) FROM " + helper.getQuotedTableName(table)));
        // The pair holds the full text from before the cut.
        assertEquals(type == DBType.mysql ? List.of(Pair.of(table, longText)) : List.of(), cut);
        // Positive infinity is stored as a number above 1e300 on all three dialects.
        assertEquals(1, count(helper, table, " WHERE num > 1e300"));

        // An object no driver type fits: SQLite binds its text, the others refuse it. The batch then
        // throws and its first row is not kept; the single execute only logs.
        final List<IQuery> failing = List.of(helper.insertInto(table).add("a").add(1.0),
                helper.insertInto(table).add("b").add(new Object()));
        if (type == DBType.sqlite) {
            helper.execute(failing, null);
        } else {
            assertThrows(SQLException.class, () -> helper.execute(failing, null));
        }
        helper.execute(helper.insertInto(table).add("c").add(new Object()));
        // On SQLite 1 + 2 + 1 = 4 rows: the first row, both failing-batch rows and the single row;
        // the others keep only the first row.
        assertEquals(type == DBType.sqlite ? 4 : 1, count(helper, table, ""));
        new DropTableQuery(table, helper).execute();
    }

    @Test
    void aFailedConnectionComesBackAsConnectionFailed() {
        // data.txt differs from new.db below only in its extension, and it fails.
        assertEquals(ConnectionStatus.CONNECTION_FAILED, DBHelper.checkConnection(
                new DBConnectionProperties(DBType.sqlite, DIR.resolve("data.txt").toString(), "", false, "", "")));
        // A file in a folder that does not exist fails as well.
        assertEquals(ConnectionStatus.CONNECTION_FAILED, DBHelper.checkConnection(
                new DBConnectionProperties(DBType.sqlite, DIR.resolve("missing/data.db").toString(), "", false, "", "")));
        assertEquals(ConnectionStatus.CONNECTION_NEW_DATABASE, DBHelper.checkConnection(
                new DBConnectionProperties(DBType.sqlite, DIR.resolve("new.db").toString(), "", false, "", "")));
        final DBConnectionProperties refused = connection(DBType.postgresql);
        // Port 1 is used so that the connection is refused.
        refused.setAddress("//localhost:1");
        assertEquals(ConnectionStatus.CONNECTION_FAILED, DBHelper.checkConnection(refused));
        final DBConnectionProperties wrongPassword = connection(DBType.mysql);
        // A wrong password comes back the same way as a refused connection.
        wrongPassword.setPassword(wrongPassword.getPassword() + "-wrong");
        assertEquals(ConnectionStatus.CONNECTION_FAILED, DBHelper.checkConnection(wrongPassword));
    }

    /** No SQL Server can be had: its URL goes through the real driver's parser and its SQL is recorded. */
    @Test
    void sqlServerUrlAndDialectAreFollowed() throws SQLException {
        // The last argument asks for integrated security.
        final String url = DBType.sqlserver.buildURL("localhost:1433", "garlania", true);
        final Properties parsed = new Properties();
        final Driver driver = new com.microsoft.sqlserver.jdbc.SQLServerDriver();
        for (DriverPropertyInfo info : driver.getPropertyInfo(url, new Properties())) {
            // Properties rejects null values, so entries the driver left without a value are
            // skipped.
            if (info.value != null) {
                parsed.put(info.name, info.value);
            }
        }
        assertEquals("localhost", parsed.get("serverName"));
        assertEquals("1433", parsed.get("portNumber"));
        assertEquals("garlania", parsed.get("databaseName"));
        assertEquals("true", parsed.get("integratedSecurity"));

        // Login and password are null because integrated security is used.
        final DBHelper helper = DBHelper.from(new DBConnectionProperties(DBType.sqlserver, "localhost", "garlania", true, null, null));
        // Names go in square brackets with ']' doubled, so a]b becomes [a]]b]; the REFERENCES text
        // is passed through as given.
        assertEquals("CREATE TABLE [a]]b]([id] INT PRIMARY KEY NOT NULL , [ref] INT REFERENCES [p](id) )",
                helper.createTable("a]b").addColumn("id", ColumnType.Integer, true, null, true, false)
                        .addColumn("ref", ColumnType.Integer, false, "[p](id)", false, false).getSQL());
        final List<String> executed = new ArrayList<>();
        // The proxy Statement records the SQL of each call and returns 0 for int results and false
        // otherwise, so no server is needed.
        final Statement stmt = (Statement) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Statement.class},
                (proxy, method, args) -> {
                    // Every method called on it must take the SQL as its first argument.
                    executed.add((String) args[0]);
                    return method.getReturnType() == int.class ? 0 : false;
                });
        helper.addForeignKey(stmt, "c", "p_id", "p");
        // On SQL Server the column and the key are added in two statements, with unquoted names,
        // referencing p's id.
        assertEquals(List.of("ALTER TABLE c ADD p_id INTEGER", "ALTER TABLE c ADD FOREIGN KEY (p_id) REFERENCES p (id)"), executed);
        // The helper's cap on bound variables in one SQL Server query.
        assertEquals(2100, helper.maxVariablesInQuery());
    }
}
