/*
 * Wraps one database's connection settings and turns them into JDBC connections, dialect-specific
 * quoting, column type names, DDL statements and a way to run query objects. Instances come only
 * from from, and every connection opened here has auto-commit off, so each write path commits
 * itself. Query builders created here keep the helper and later call back into its execute
 * methods, which bind parameters in list order. The list-based execute shares one connection
 * across all queries, commits every 5000 executed statements, and on mysql shortens long strings
 * while passing the originals to an optional callback.
 */
package com.garlania.data.database;

import com.garlania.data.IDBConnectionProperties;
import com.garlania.data.external_table.DBType;
import com.garlania.data.util.Pair;

import jakarta.annotation.Nullable;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.function.UnaryOperator;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(DBHelper.class);

    /**
     * Length cap for text cells: the mysql VARCHAR length in bigTextFieldType and the cut-off when
     * the list-based execute shortens mysql strings.
     */
    public static final int DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL = 500;

    /**
     * Static, so tableExists calls are serialised across every helper instance, not only within
     * one.
     */
    private static final Object LOCK = new Object();
    private final String address;
    private final DBType dbType;
    /**
     * Not final: setDatabaseName changes it, which affects URLs built afterwards and the mysql
     * catalog filter in tableExists.
     */
    private String databaseName;
    private final String login;
    private final String password;
    private final boolean windowsAuthentication;
    private static final int max_parameters_SQLServer = 2100;
    private static final int max_parameters_SQLite = 999;
    private static final int max_parameters_default = 999;

    private DBHelper(String address, DBType dbType, String databaseName, String login, String password, boolean windowsAuthentication) {
        this.address = address;
        this.dbType = dbType;
        this.databaseName = databaseName;
        this.login = login;
        this.password = password;
        this.windowsAuthentication = windowsAuthentication;
    }

    /**
     * For sqlite no connection is attempted: the address must end in .db, an existing file means
     * an existing database, and a missing file whose parent directory exists means one can be
     * created. Example: data/app.db with no file but an existing data directory gives
     * CONNECTION_NEW_DATABASE, while data/app.sqlite gives CONNECTION_FAILED.
     */
    public static ConnectionStatus checkConnection(IDBConnectionProperties connectionProperties) {
        if (connectionProperties.getDbType() == DBType.sqlite) {
            if (!connectionProperties.getAddress().endsWith(".db")) {
                return ConnectionStatus.CONNECTION_FAILED;
            }
            final File f = new File(connectionProperties.getAddress());
            if (f.exists()) {
                return ConnectionStatus.CONNECTION_EXIST_DATABASE;
            }
            // getAbsoluteFile lets a bare name like app.db still have a parent directory, the
            // working directory, to test.
            final File parent = f.getAbsoluteFile().getParentFile();
            if (parent != null && parent.exists()) {
                return ConnectionStatus.CONNECTION_NEW_DATABASE;
            }
            return ConnectionStatus.CONNECTION_FAILED;
        } else {
            // Other types are probed by opening a real connection; any exception, including a
            // missing driver class, counts as failure, and the connection is closed at once.
            final DBHelper dbHelper = DBHelper.from(connectionProperties);
            try (final Connection c = dbHelper.getConnectionNotSafe();) {
                return ConnectionStatus.CONNECTION_EXIST_DATABASE;
            } catch (Exception exeption) {
                return ConnectionStatus.CONNECTION_FAILED;
            }
        }
    }

    /**
     * Each dialect's delimiter pair wraps the name, with embedded closing delimiters doubled;
     * types without a case fall back to single quotes.
     */
    public String getQuotedColumnName(String name) {
        switch (dbType) {
            case mysql -> {
                return quote(name, "`", "`");
            }
            case sqlserver -> {
                return quote(name, "[", "]");
            }
            case sqlite -> {
                return quote(name, "\"", "\"");
            }
            case postgresql -> {
                return quote(name, "\"", "\"");
            }
        }
        return quote(name, "'", "'");
    }

    /**
     * Doubling the closing delimiter keeps the value inside the quotes. Example: a]b with [ and ]
     * becomes [a]]b].
     */
    private static String quote(String value, String open, String close) {
        return open + value.replace(close, close + close) + close;
    }

    /**
     * Address and type pass through unchanged; only name, login and password get empty-string
     * defaults.
     */
    @NotNull
    public static DBHelper from(IDBConnectionProperties connectionProperties) {
        final String address = connectionProperties.getAddress();
        final DBType dbType = connectionProperties.getDbType();
        final String name = Objects.requireNonNullElse(connectionProperties.getName(), "");
        final String login = Objects.requireNonNullElse(connectionProperties.getLogin(), "");
        final String password = Objects.requireNonNullElse(connectionProperties.getPassword(), "");
        final boolean windowsAuthentication = connectionProperties.isWindowsAuthentication();
        return new DBHelper(address, dbType, name, login, password, windowsAuthentication);
    }

    public void disableConstraints() {
        // Only sqlserver is affected. sp_MSforeachtable puts each table name in place of the ?
        // inside the passed command, so constraint checking is turned off on every table.
        if (dbType == DBType.sqlserver) {
            try (final Connection conn = openConnection();
                 PreparedStatement stmt = conn.prepareStatement("EXEC sp_MSforeachtable ?")) {
                stmt.setString(1, "ALTER TABLE ? NOCHECK CONSTRAINT all");
                stmt.execute();
            } catch (SQLException throwables) {
                // Failures, including a connection that cannot be opened, are only logged at
                // debug, so callers cannot tell whether anything changed.
                LOGGER.debug("Exception", throwables);
            }
        }
    }

    public void disableConstraints(String tablename) {
        if (dbType == DBType.sqlserver) {
            try (final Connection conn = openConnection();
                 PreparedStatement stmt = conn.prepareStatement("EXEC sp_MSforeachtable ?")) {
                stmt.setString(1, "ALTER TABLE " + getQuotedTableName(tablename) + " NOCHECK CONSTRAINT all");
                stmt.execute();
            } catch (SQLException throwables) {
                LOGGER.debug("Exception", throwables);
            }
        }
    }

    public void enableConstraints() {
        // WITH CHECK CHECK turns constraints back on for every table and validates existing rows
        // against them.
        if (dbType == DBType.sqlserver) {
            try (final Connection conn = openConnection();
                 PreparedStatement stmt = conn.prepareStatement("EXEC sp_MSforeachtable ?")) {
                stmt.setString(1, "ALTER TABLE ? WITH CHECK CHECK CONSTRAINT all");
                stmt.execute();
            } catch (SQLException throwables) {
                LOGGER.debug("Exception", throwables);
            }
        }
    }

    public void enableConstraints(String tablename) {
        if (dbType == DBType.sqlserver) {
            try (final Connection conn = openConnection();
                 PreparedStatement stmt = conn.prepareStatement("EXEC sp_MSforeachtable ?")) {
                stmt.setString(1, "ALTER TABLE " + getQuotedTableName(tablename) + " WITH CHECK CHECK CONSTRAINT all");
                stmt.execute();
            } catch (SQLException throwables) {
                LOGGER.debug("Exception", throwables);
            }
        }
    }

    /**
     * Same quoting as getQuotedColumnName, except that sqlite has no case here and takes the
     * single-quote fallback.
     */
    public String getQuotedTableName(String tableName) {
        switch (dbType) {
            case mysql -> {
                return quote(tableName, "`", "`");
            }
            case sqlserver -> {
                return quote(tableName, "[", "]");
            }
            case postgresql -> {
                return quote(tableName, "\"", "\"");
            }
        }
        return quote(tableName, "'", "'");
    }

    /**
     * sqlserver and postgresql quote text with single quotes, every other type with double quotes,
     * doubling the delimiter inside. Example on sqlserver: O'Brien becomes 'O''Brien'.
     */
    public String getQuotedText(String text) {
        switch (dbType) {
            case sqlserver, postgresql -> {
                return quote(text, "'", "'");
            }
        }
        return quote(text, "\"", "\"");
    }


    /**
     * Loads the driver class named by the type, builds the URL with the database name only when
     * the type uses one, and turns auto-commit off. Any failure is logged at debug and null is
     * returned, so callers must check for null or go through openConnection.
     */
    public Connection getConnection() {
        Connection connection = null;
        try {
            Class.forName(dbType.driver);
            connection = DriverManager
                    .getConnection(dbType.buildURL(address, dbType.useName ? databaseName : "", windowsAuthentication),
                            login, password);
            connection.setAutoCommit(false);
        } catch (Exception e) {
            LOGGER.debug("Exception", e);
        }
        return connection;

    }

    /**
     * Turns the null from getConnection into an SQLException so try-with-resources callers land in
     * their catch blocks instead of using a null connection.
     */
    private Connection openConnection() throws SQLException {
        final Connection connection = getConnection();
        if (connection == null) {
            throw new SQLException("Connection could not be opened");
        }
        return connection;
    }

    /**
     * Same URL and auto-commit setting as getConnection, but connects through the driver found for
     * the URL with user and password in Properties, and lets every exception reach the caller;
     * checkConnection depends on that.
     */
    public Connection getConnectionNotSafe() throws SQLException, ClassNotFoundException {
        Class.forName(dbType.driver);
        final String url = dbType.buildURL(address, dbType.useName ? databaseName : "", windowsAuthentication);
        final Properties properties = new Properties();
        properties.put("user", login);
        properties.put("password", password);
        final Driver driver = DriverManager.getDriver(url);
        final Connection connection = driver.connect(url,
                properties);
        connection.setAutoCommit(false);
        return connection;
    }

    /**
     * Builds the index name from the table and columns joined by underscores and inserts all names
     * unquoted. Example: table orders with columns a and b runs CREATE INDEX orders_a_b_index ON
     * orders (a,b).
     */
    public void addIndex(Statement stmt, String tableName,String ... columnNames) throws SQLException {
        final String indexName = MessageFormat.format("{0}_{1}_index", tableName, String.join("_", columnNames));
        stmt.execute(MessageFormat.format("CREATE INDEX {0} ON {1} ({2})", indexName, tableName, String.join(",", columnNames)));
    }

    /**
     * The type-name methods map a logical column type to each dialect's SQL type; types without a
     * case get the sqlite result, so postgresql gets VARCHAR here.
     */
    public String dateFieldType() {
        switch (dbType) {
            case mysql -> {
                return "TIMESTAMP";
            }
            case sqlserver -> {
                return "smalldatetime";
            }
            case sqlite -> {
                return "VARCHAR";
            }
        }
        return "VARCHAR";
    }

    public String booleanFieldType() {
        switch (dbType) {
            case mysql -> {
                return "TINYINT";
            }
            case sqlserver -> {
                return "BIT";
            }
            case sqlite -> {
                return "NUMBER(1)";
            }
            case postgresql -> {
                return "boolean";
            }
        }
        return "NUMBER(1)";
    }

    public String doubleFieldType() {
        switch (dbType) {
            case mysql -> {
                return "DOUBLE";
            }
            case sqlserver -> {
                return "FLOAT";
            }
            case sqlite -> {
                return "NUMBER(10,5)";
            }
            case postgresql -> {
                return "numeric";
            }
        }
        return "NUMBER(10,5)";
    }

    public String intFieldType() {
        switch (dbType) {
            case mysql -> {
                return "INT(11)";
            }
            case sqlserver -> {
                return "INT";
            }
            case sqlite -> {
                return "NUMBER(10)";
            }
            case postgresql -> {
                return "integer";
            }
        }
        return "NUMBER(10)";
    }

    public String longFieldType() {
        switch (dbType) {
            case mysql -> {
                return "BIGINT(19)";
            }
            case sqlserver -> {
                return "BIGINT";
            }
            case sqlite -> {
                return "NUMBER(20)";
            }
            case postgresql -> {
                return "bigint";
            }
        }
        return "NUMBER(20)";
    }

    public String textFieldType() {
        switch (dbType) {
            case mysql -> {
                return "VARCHAR(100)";
            }
            case sqlserver -> {
                return "VARCHAR(100)";
            }
            case sqlite -> {
                return "VARCHAR";
            }
        }
        return "VARCHAR";
    }

    public String bigTextFieldType() {
        // mysql gets VARCHAR(500) from the shared limit, the same length the list-based execute
        // shortens mysql strings to; sqlserver gets a fixed 8000.
        switch (dbType) {
            case mysql -> {
                return String.format("VARCHAR(%d)", DBHelper.DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL);
            }
            case sqlserver -> {
                return "VARCHAR(8000)";
            }
            case sqlite -> {
                return "VARCHAR";
            }
        }
        return "VARCHAR";
    }

    /**
     * Matches booleanFieldType: postgresql gets a real boolean, every other type stores 1 or 0 in
     * its numeric or bit column.
     */
    public Object getBooleanValue(boolean value) {
        if (dbType == DBType.postgresql) {
            return value;
        }

        return value ? 1 : 0;
    }

    /**
     * The column must exist before a constraint can name it, so it is added first as INTEGER;
     * where no constraint follows it stays a plain integer column.
     */
    public void addForeignKey(Statement stmt, String tableWhereCreate, String columnName, String tableWhichReferences) throws SQLException {
        addColumn(stmt, tableWhereCreate, columnName, "INTEGER");

        makeColumnForeignKey(stmt, tableWhereCreate, columnName, tableWhichReferences);
    }

    public void addColumn(Statement stmt, String tableWhereCreate, String columnName, String type) throws SQLException {
        String query;
        // postgresql uses the ADD COLUMN form and every other type bare ADD; names and type go in
        // unquoted.
        if (dbType == DBType.postgresql) {
            query = MessageFormat.format("ALTER TABLE {0} ADD COLUMN {1} {2}", tableWhereCreate, columnName, type);
        } else {
            query = MessageFormat.format("ALTER TABLE {0} ADD {1} {2}", tableWhereCreate, columnName, type);
        }
        stmt.executeUpdate(query);
    }

    public void makeColumnForeignKey(Statement stmt, String tableWhereCreate, String columnName, String tableWhichReferences) throws SQLException {
        // Only sqlserver and mysql get a constraint, always pointing at the referenced table's id
        // column; other types get nothing here.
        if (dbType == DBType.sqlserver || dbType == DBType.mysql) {
            stmt.executeUpdate(MessageFormat.format("ALTER TABLE {0} ADD FOREIGN KEY ({1}) REFERENCES {2} (id)", tableWhereCreate, columnName, tableWhichReferences));
        }
        if (dbType == DBType.mysql) {
            // mysql also gets an index on the column, named from the lower-cased table name.
            addIndex(stmt, tableWhereCreate.toLowerCase(), columnName);
        }
    }

    /**
     * Lists every table through JDBC metadata with pattern % and compares each TABLE_NAME, column
     * 3, to tableName ignoring case. The catalog filter is the database name on mysql and null, no
     * restriction, elsewhere. Any SQLException, including a failed connection, yields false.
     */
    public boolean tableExists(String tableName) {
        synchronized (LOCK) {
            boolean exists = false;
            try (Connection conn = openConnection(); Statement stmt = conn.createStatement()) {
                try (ResultSet rs = conn.getMetaData().getTables(dbType.equals(DBType.mysql) ? databaseName : null, null, "%", null)) {
                    while (rs.next()) {
                        if (rs.getString(3).equalsIgnoreCase(tableName)) {
                            exists = true;
                            break;
                        }
                    }
                }
            } catch (SQLException e) {
                LOGGER.debug("Exception", e);
            }
            return exists;
        }
    }

    /**
     * Binds the parameters 1-based in list order, runs the statement as an update and commits.
     * check() is not consulted, and SQLExceptions are logged at debug and not rethrown.
     */
    public void execute(IQuery query) {
        try (final Connection connection = openConnection();
             PreparedStatement st = connection.prepareStatement(query.getSQL(), Statement.RETURN_GENERATED_KEYS)) {
            if (query.getParameters() != null) {
                int i = 1;
                for (Object o : query.getParameters()) {
                    st.setObject(i++, o);
                }
            }

            st.executeUpdate();
            connection.commit();
        } catch (SQLException e) {
            LOGGER.debug("Exception", e);
        }
    }


    /**
     * Returns the first column of the first row as an int; an empty result or any SQLException
     * gives -1.
     */
    public int selectInt(String query) {
        int i;
        try (final Connection connection = openConnection();
             Statement st = connection.createStatement()) {
            ResultSet rs = st.executeQuery(query);
            if (rs.next()) {
                i = rs.getInt(1);
            } else {
                i = -1;
            }
        } catch (SQLException e) {
            LOGGER.debug("Exception", e);
            i = -1;
        }
        return i;
    }

    /**
     * Runs each query that passes check() on one shared connection with its own prepared
     * statement; skipped queries do not count toward the commit interval.
     */
    public void execute(List<IQuery> queries, @Nullable UnaryOperator<List<Pair<String, Object>>> method) throws SQLException {

        try (final Connection connection = openConnection()) {
            int c = 0;
            final List<Pair<String, Object>> shortenParameters = new ArrayList<>();
            for (IQuery query : queries) {
                if (!query.check()) {
                    continue;
                }
                try (PreparedStatement st = connection.prepareStatement(query.getSQL(), Statement.RETURN_GENERATED_KEYS)) {


                    if (query.getParameters() != null) {
                        int i = 1;
                        for (Object o : query.getParameters()) {
                            // On mysql and sqlserver an infinite double is sent as the largest
                            // finite double with the same sign; other types receive it unchanged.
                            if (o instanceof Double && ((Double) o).isInfinite() && (dbType.equals(DBType.mysql) || dbType.equals(DBType.sqlserver))) {
                                if (((Double) o).doubleValue() == Double.POSITIVE_INFINITY) {
                                    st.setObject(i++, Double.MAX_VALUE);
                                } else if (((Double) o).doubleValue() == Double.NEGATIVE_INFINITY) {
                                    st.setObject(i++, -Double.MAX_VALUE);
                                }
                            } else if (dbType.equals(DBType.mysql)) {
                                // mysql strings longer than the limit are cut to their first 500
                                // characters, and the table name with the full original string is
                                // kept for the callback. Example: a 620-character string stores
                                // only its first 500.
                                if (o instanceof String && o.toString().length() > DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL) {
                                    final Object o1 = o.toString().substring(0, DB_CELL_TEXT_LIMIT_SQLSERVER_MYSQL);
                                    st.setObject(i++, o1);
                                    shortenParameters.add(Pair.of(query.getTableName(), o));
                                } else {
                                    st.setObject(i++, o);
                                }
                            } else {
                                st.setObject(i++, o);
                            }
                        }
                    }
                    st.executeUpdate();
                    c++;
                    // Example: 12000 executed queries commit at 5000 and 10000, and the final
                    // commit saves the last 2000.
                    if (c % 5000 == 0) {

                        connection.commit();
                        LOGGER.debug("{}: committed({})", c, System.currentTimeMillis());
                    }
                }
            }

            // The callback runs once after all queries, only when it is given and something was
            // shortened; its return value is ignored.
            if (method != null && !shortenParameters.isEmpty()) {
                method.apply(shortenParameters);
            }

            connection.commit();
        } catch (SQLException sqlException) {
            LOGGER.debug("SQL Exception", sqlException);
            // Logged and rethrown; work already committed at earlier 5000-statement intervals
            // stays in the database.
            throw sqlException;
        }
    }

    public CreateTableQuery createTable(String name) {
        return new CreateTableQuery(name, this);
    }

    public InsertQuery insertInto(String tableName) {
        return new InsertQuery(tableName, this);
    }

    /**
     * True for every type except mysql and sqlite.
     */
    public boolean localKeyStatement() {
        return !(dbType == DBType.mysql || dbType == DBType.sqlite);
    }

    public BatchInsertQuery batchInsertInto(String tableName) {
        return new BatchInsertQuery(tableName, this);
    }

    public BatchInsertQuery batchInsertInto(String tableName, List<String> headers) {
        final BatchInsertQuery batchInsertQuery = new BatchInsertQuery(tableName, this);
        batchInsertQuery.setHeaders(headers);
        return batchInsertQuery;
    }

    /**
     * @return return max number of parameters for query
     */
    public int maxVariablesInQuery() {
        // mysql and postgresql have no case and get the default of 999.
        switch (dbType) {
            case sqlserver -> {
                return max_parameters_SQLServer;
            }
            case sqlite -> {
                return max_parameters_SQLite;
            }
        }
        return max_parameters_default;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public DBType getDbType() {
        return dbType;
    }

    public String getDatabaseName() {
        return databaseName;
    }
}
