/*
 * Keeps a JPA-persisted description of a table in an external relational database and mirrors that
 * table's columns and rows in transient in-memory arrays. The description covers the address,
 * driver type, database name, table name and credentials. The cache is filled lazily: an accessor
 * that finds initialized false calls init(), which selects every row and builds ColumnData from
 * the result metadata. The table-creating constructors instead issue CREATE TABLE, insert the
 * given rows and mark the cache ready without reading it back. Edits take a commit flag: when true
 * they run UPDATE, INSERT or DELETE over a fresh connection from getConnection() and commit it,
 * then apply the same change to the cached arrays; SQL errors are only logged, so the cache
 * changes even if the write failed. refresh() drops the cache so the next access rereads the
 * table.
 */
package com.garlania.data.external_table;

import com.garlania.data.IReadable;
import com.garlania.data.auth.AbstractAccessible;
import com.garlania.data.auth.AccessRule;
import com.garlania.data.auth.User;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class ExternalTableData extends AbstractAccessible implements IReadable{

    private static final Logger LOGGER = LoggerFactory.getLogger(ExternalTableData.class);
    /**
     * Evaluated once at class initialization; getWorkspaceDir() creates the workspace directory if
     * it is missing, so loading this class can create that directory on disk.
     */
    private static final String DEFAULT_ADDRESS = getWorkspaceDir() + "/external.db";
    private static final String DEFAULT_NAME = "external.db";
    private static final DBType DEFAULT_DB_TYPE = DBType.sqlite;
    /**
     * Empty credentials used by the local-file constructor.
     */
    private static final String DEFAULT_LOGIN = "";
    private static final String DEFAULT_PASSWORD = "";

    /**
     * Owning scenario link persisted by JPA; copy() does not carry it over.
     */
    @ManyToOne
    private Scenario scenario;
    private String address;
    private DBType dbType;
    private String databaseName;
    /**
     * Trimmed by the constructors, but setTableName stores it exactly as given.
     */
    private String tableName;
    private String login;
    private String password;

    /**
     * Column metadata, not persisted; null until init() runs or a table-creating constructor sets
     * it, and refresh() nulls it again.
     */
    @Transient
    private ColumnData[] columns;
    /**
     * Cached rows indexed [row][column] in the same order as columns; every add or remove replaces
     * it with a new outer array.
     */
    @Transient
    private Object[][] data;
    /**
     * Guards lazy loading: accessors call init() only while this is false. It is not persisted, so
     * an entity loaded by JPA starts false and reads the table on first use.
     */
    @Transient
    private boolean initialized;

    /**
     * Used by JPA and by copy(); leaves the cache uninitialized.
     */
    private ExternalTableData() {
        setAccessRule(AccessRule.Full);
    }

    /**
     * Constructor for connection setup.
     * DB with parameters should exist. Tables structure and data are read from DB.
     * It is necessary to invoke init() method to read tables structure and data.
     */
    public ExternalTableData(String address, DBType dbType, String databaseName, String tableName, String login, String password) {
        // Only stores parameters; most accessors call init() themselves when the cache is still
        // empty.
        this();
        this.address = address;
        this.dbType = dbType;
        this.databaseName = databaseName;
        this.tableName = tableName.trim();
        this.login = login;
        this.password = password;
    }

    /**
     * Constructor for new table.
     * DB with parameters should exist. Tables structure and data should be set, it will be stored in the DB.
     * Existing table with the name will be deleted if dropIfExists is set.
     * init() method is not necessary here.
     */
    public ExternalTableData(String address, DBType dbType, String databaseName, String login, String password,
                             String tableName, ColumnData[] columns, Object[][] data, boolean dropIfExists) {
        this();
        this.address = address;
        this.dbType = dbType;
        this.databaseName = databaseName;
        this.login = login;
        this.password = password;
        createDBTableStructure(tableName, columns, data, dropIfExists);
    }

    /**
     * Constructor for default local file DB.
     * DB path is set to the workspace directory.
     * Tables structure and data should be set, it will be stored in the DB.
     * Existing table with the name will be deleted if dropIfExists is set.
     * init() method is not necessary here.
     */
    public ExternalTableData(String tableName, ColumnData[] columns, Object[][] data, boolean dropIfExists) {
        this();
        this.address = DEFAULT_ADDRESS;
        this.dbType = DEFAULT_DB_TYPE;
        this.databaseName = DEFAULT_NAME;
        this.login = DEFAULT_LOGIN;
        this.password = DEFAULT_PASSWORD;
        createDBTableStructure(tableName, columns, data, dropIfExists);
    }

    private void createDBTableStructure(String tableName, ColumnData[] columns, Object[][] data, boolean dropIfExists) {
        this.tableName = tableName.trim();
        this.columns = columns;
        // A null data argument becomes an empty row array, so the fill loop and rowsNumber() work
        // on zero rows.
        if (data == null) {
            this.data = new Object[0][];
        } else {
            this.data = data;
        }
        // Set before any SQL runs: addRowSQL calls columnsNumber(), which would otherwise invoke
        // init() and replace the supplied columns and rows with what SELECT returns.
        this.initialized = true;

        //delete existing table
        if (dropIfExists) {
            // Existence is decided by scanning every table in the database metadata and accepting
            // the first whose name (column 3 of getTables) contains this table name as a
            // substring.
            boolean exists = false;
            try (Connection conn = getConnection(); Statement stmt = conn.createStatement()) {
                try (ResultSet rs = conn.getMetaData().getTables(null, null, "%", null)) {
                    while (rs.next()) {
                        if (rs.getString(3).contains(this.tableName)) {
                            exists = true;
                            break;
                        }
                    }
                }
            } catch (SQLException e) {
                LOGGER.warn("Exception", e);
            }
            if (exists) {
                // The drop gets its own connection and explicit commit because getConnection()
                // turns auto-commit off.
                try (Connection conn = getConnection(); Statement stmt = conn.createStatement()) {
                    LOGGER.warn("Warning! Existing table {} was deleted", tableName);
                    StringBuffer sql = new StringBuffer();
                    sql.append("DROP TABLE ");
                    sql.append(getQuotedTableName());
                    stmt.executeUpdate(sql.toString());
                    conn.commit();
                } catch (SQLException e) {
                    LOGGER.warn("Exception", e);
                }
            }
        }

        //create table
        try (Connection conn = getConnection(); Statement stmt = conn.createStatement()) {
            StringBuffer sql = new StringBuffer();
            sql.append("CREATE TABLE ");
            sql.append(getQuotedTableName());
            sql.append(" (");
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(getQuotedColumnName(columns[i].getName()));
                sql.append(columns[i].getTypeName());
            }
            sql.append(")");
            stmt.executeUpdate(sql.toString());
            conn.commit();
        } catch (SQLException e) {
            LOGGER.debug("Table {} already exists.", tableName);
        }

        //fill table
        for (int row = 0; row < this.data.length; row++) {
            addRowSQL(this.data[row]);
        }
    }

    /**
     * Quotes per database type; every other type, sqlite included, gets single quotes here,
     * whereas getQuotedColumnName gives sqlite double quotes.
     */
    private String getQuotedTableName() {
        switch (dbType) {
            case mysql:
                return quoteIdentifier(tableName, '`', '`');
            case sqlserver:
                return quoteIdentifier(tableName, '[', ']');
            case postgresql:
                return quoteIdentifier(tableName, '"', '"');
            default:
                return quoteIdentifier(tableName, '\'', '\'');
        }
    }

    private String getQuotedColumnName(String name) {
        switch (dbType) {
            case mysql:
                return quoteIdentifier(name, '`', '`');
            case sqlserver:
                return quoteIdentifier(name, '[', ']');
            case postgresql:
                return quoteIdentifier(name, '"', '"');
            case sqlite:
                return quoteIdentifier(name, '"', '"');
            default:
                return quoteIdentifier(name, '\'', '\'');
        }
    }

    /**
     * Wraps the name and doubles each occurrence of the closing character, e.g. a]b with '[' and
     * ']' becomes [a]]b].
     */
    private static String quoteIdentifier(String name, char open, char close) {
        String closing = String.valueOf(close);
        return open + name.replace(closing, closing + closing) + close;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public DBType getDbType() {
        return dbType;
    }

    public void setDbType(DBType dbType) {
        this.dbType = dbType;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Reads structure and data from the DB. If already initialized, does nothing.
     */
    public synchronized void init() {
        if (initialized) return;

        try (Connection connection = getConnection();
             ResultSet rset = connection.createStatement().executeQuery("SELECT * FROM " + getQuotedTableName())) {
            ResultSetMetaData md = rset.getMetaData();
            // ColumnData gets the label, SQL type name, 1-based column index and auto-increment
            // flag from the metadata; the array itself is 0-based, hence i - 1.
            columns = new ColumnData[md.getColumnCount()];
            for (int i = 1; i <= md.getColumnCount(); i++) {
                columns[i - 1] = new ColumnData(md.getColumnLabel(i), md.getColumnTypeName(i), i, md.isAutoIncrement(i));
            }

            List<Object[]> list = new ArrayList<>();
            while (rset.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Each cell is read from the current result row through its column's
                    // ColumnData.
                    row[i] = columns[i].getValue(rset);
                }
                list.add(row);
            }
            data = list.toArray(new Object[0][]);
            // Only reached when every row was read; on SQLException the error is logged and
            // initialized stays false, so the next accessor calls init() again.
            initialized = true;
        } catch (SQLException e) {
            LOGGER.warn("Exception", e);
        }
    }

    /**
     * Throws SQLException when the driver class cannot be loaded or the connection fails, after
     * logging the cause. Auto-commit is off, so every write here needs an explicit commit. The
     * database name goes into the URL only when the type's useName flag is set.
     */
    private Connection getConnection() throws SQLException {
        Connection connection = null;
        try {
            Class.forName(dbType.driver);
            connection = DriverManager.getConnection(dbType.buildURL(address, dbType.useName ? databaseName : "", false), login, password);
            connection.setAutoCommit(false);
        } catch (Exception e) {
            LOGGER.warn("Exception", e);
        }
        if (connection == null) {
            throw new SQLException("Connection could not be opened");
        }
        return connection;
    }

    /**
     * Index is 0-based, matching the cache arrays rather than the 1-based index ColumnData was
     * built with.
     */
    public ColumnData getColumnData(int i) {
        if (!initialized) init();
        return columns[i];
    }

    public int columnsNumber() {
        if (!initialized) init();
        return columns.length;
    }

    public int rowsNumber() {
        if (!initialized) init();
        return data.length;
    }

    public Object getValue(int rowIndex, int colIndex) {
        if (!initialized) init();
        return data[rowIndex][colIndex];
    }

    /**
     * Takes the first column whose name matches exactly with equals, or returns null when none
     * does; a matching column with a null cell also returns null, so the two cases look alike.
     */
    public Object getValue(int rowIndex, String columnName) {
        if (!initialized) init();
        for (int i = 0; i < columnsNumber(); i++) {
            if (columns[i].getName().equals(columnName)) {
                return data[rowIndex][i];
            }
        }
        return null;
    }

    public String getStringValue(int rowIndex, int colIndex) {
        Object o = getValue(rowIndex, colIndex);
        // ColumnData.toString is static, so this conversion does not go through the column's own
        // ColumnData as the other typed getters do.
        return ColumnData.toString(o);
    }

    public double getDoubleValue(int rowIndex, int colIndex) {
        Object o = getValue(rowIndex, colIndex);
        // Conversion goes through the ColumnData at the same column index as the cell.
        return columns[colIndex].toDouble(o);
    }

    public int getIntegerValue(int rowIndex, int colIndex) {
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toInteger(o);
    }

    public boolean getBooleanValue(int rowIndex, int colIndex) {
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toBoolean(o);
    }

    public DistributionValueGenerator getValueGenerator(int rowIndex, int colIndex) {
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toValueGenerator(o);
    }

    /**
     * The loop condition calls columnsNumber() first, which runs init() before columns is read. If
     * no name matches, colIndex stays -1 and getValue indexes column -1, which throws
     * ArrayIndexOutOfBoundsException, unlike getValue(int, String), which returns null.
     */
    public DistributionValueGenerator getValueGenerator(int rowIndex, String colName) {
        int colIndex = -1;
        for (int i = 0; i < columnsNumber(); i++) {
            if (columns[i].getName().equals(colName)) {
                colIndex = i;
                break;
            }
        }
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toValueGenerator(o);
    }

    /**
     * Same first-exact-match lookup as the other name-based getters, with the same failure on an
     * unknown name.
     */
    public String getStringValue(int rowIndex, String colName) {
        int colIndex = -1;
        for (int i = 0; i < columnsNumber(); i++) {
            if (columns[i].getName().equals(colName)) {
                colIndex = i;
                break;
            }
        }
        Object o = getValue(rowIndex, colIndex);
        return ColumnData.toString(o);
    }

    public double getDoubleValue(int rowIndex, String colName) {
        int colIndex = -1;
        for (int i = 0; i < columnsNumber(); i++) {
            if (columns[i].getName().equals(colName)) {
                colIndex = i;
                break;
            }
        }
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toDouble(o);
    }

    public int getIntegerValue(int rowIndex, String colName) {
        int colIndex = -1;
        for (int i = 0; i < columnsNumber(); i++) {
            if (columns[i].getName().equals(colName)) {
                colIndex = i;
                break;
            }
        }
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toInteger(o);
    }

    public boolean getBooleanValue(int rowIndex, String colName) {
        int colIndex = -1;
        for (int i = 0; i < columnsNumber(); i++) {
            if (columns[i].getName().equals(colName)) {
                colIndex = i;
                break;
            }
        }
        Object o = getValue(rowIndex, colIndex);
        return columns[colIndex].toBoolean(o);
    }

    /**
     * The row is located by matching every column against its cached values, so any stored row
     * identical to it is updated too. Placeholders 1..n carry the new row and the following ones the
     * old row's non-null cells, while null cells are matched with IS NULL;
     * e.g. with 3 columns and colIndex 1, parameters are old0, value, old2, old0, old1, old2.
     */
    public void setValue(Object value, int rowIndex, int colIndex, boolean commit) {
        if (!initialized) init();

        if (commit) {
            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ");
            sql.append(getQuotedTableName());
            sql.append(" SET ");
            for (int i = 0; i < columnsNumber(); i++) {
                sql.append(getQuotedColumnName(columns[i].getName()));
                sql.append("=?");
                if (i < columnsNumber() - 1) {
                    sql.append(",");
                }
            }
            sql.append(" WHERE ");
            for (int i = 0; i < columnsNumber(); i++) {
                sql.append(getQuotedColumnName(columns[i].getName()));
                // Null cells become IS NULL because =? never matches a SQL NULL; such cells get no
                // placeholder, which is why the second binding loop skips them.
                sql.append(data[rowIndex][i] == null ? " IS NULL" : "=?");
                if (i < columnsNumber() - 1) {
                    sql.append(" AND ");
                }
            }
            String query = sql.toString();

            try (Connection connection = getConnection();
                 PreparedStatement st = connection.prepareStatement(query)
            ) {
                for (int i = 0; i < columnsNumber(); i++) {
                    // SET placeholders 1..n take the old row with only colIndex replaced, so
                    // unchanged cells are rewritten with their cached values.
                    columns[i].setValue(i == colIndex ? value : data[rowIndex][i], st, i + 1, false);
                }
                // p continues numbering after the n SET placeholders, so ++p makes the first WHERE
                // placeholder n + 1.
                int p = columnsNumber();
                for (int i = 0; i < columnsNumber(); i++) {
                    if (data[rowIndex][i] != null) {
                        columns[i].setValue(data[rowIndex][i], st, ++p, false);
                    }
                }
                st.executeUpdate();
                connection.commit();
            } catch (SQLException e) {
                LOGGER.warn("Exception", e);
            }
        }
        // The cache changes after the SQL attempt whether it succeeded, failed or was skipped
        // because commit is false.
        data[rowIndex][colIndex] = value;
    }

    public void addRow(Object[] values, boolean commit) {
        if (!initialized) init();

        // The insert runs before the cache copy, so a key generated for an auto-increment column
        // is already in values when addRow(Object[]) copies it.
        if (commit) addRowSQL(values);
        addRow(values);
    }

    /**
     * Builds a row from each column's default value and stores it like addRow(Object[], boolean).
     */
    public void addRow(boolean commit) {
        if (!initialized) init();

        Object[] defaultValues = new Object[columnsNumber()];
        for (int i = 0; i < columnsNumber(); i++) {
            defaultValues[i] = columns[i].getDefaultValue();
        }

        if (commit) addRowSQL(defaultValues);
        addRow(defaultValues);
    }

    /**
     * Sends all rows through one batched INSERT on a single connection with one commit at the end,
     * executing every 1000 rows; e.g. 2500 rows run batches of 1000, 1000 and a final 500.
     * Generated keys are read after each executed batch, with keyRow tracking the next row to
     * receive one.
     */
    public void addRows(Object[][] values, boolean commit) {
        if (!initialized) init();

        Object[] defaultValues = new Object[columnsNumber()];
        for (int i = 0; i < columnsNumber(); i++) {
            defaultValues[i] = columns[i].getDefaultValue();
        }

        if (commit) {
            boolean hasIdentityCol = false;
            int identityCol = -1;

            StringBuffer sql = new StringBuffer();
            sql.append("INSERT INTO ");
            sql.append(getQuotedTableName());
            sql.append(" VALUES( ");
            for (int i = 0; i < columnsNumber(); i++) {
                sql.append("?");
                if (i < columnsNumber() - 1) {
                    sql.append(",");
                }
            }
            sql.append(" )");
            String query = sql.toString();

            int batchSize = 1000;
            int count = 0;
            int keyRow = 0;

            try (Connection connection = getConnection();
                 PreparedStatement st = connection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS)
            ) {
                for (int r = 0; r < values.length; r++) {
                    for (int i = 0; i < columnsNumber(); i++) {
                        if (columns[i].isAutoIncrement()) {
                            hasIdentityCol = true;
                            identityCol = i;
                        }
                        // The INSERT lists no column names, so each row must supply values in
                        // table column order, at least columnsNumber() of them.
                        columns[i].setValue(values[r][i], st, i + 1, true);
                    }
                    st.addBatch();

                    count++;
                    if (count % batchSize == 0) {
                        st.executeBatch();
                        if (hasIdentityCol) {
                            keyRow = readGeneratedKeys(st, values, keyRow, identityCol);
                        }
                    }
                }
                st.executeBatch();

                // Keys are assigned to rows in the order the ResultSet returns them, continuing
                // after the rows of earlier batches, and into the last auto-increment column found.
                if (hasIdentityCol) {
                    readGeneratedKeys(st, values, keyRow, identityCol);
                }
                connection.commit();
            } catch (SQLException e) {
                LOGGER.warn("Exception", e);
            }
        }

        // The cache takes the caller's row arrays themselves, not copies, after any generated keys
        // have been written into them.
        addRows(values);
    }

    /**
     * Writes the keys returned for the last executed batch into identityCol of consecutive rows
     * starting at r and returns the next row index, e.g. 1000 keys from r = 0 return 1000 for the
     * next batch.
     */
    private static int readGeneratedKeys(PreparedStatement st, Object[][] values, int r, int identityCol) throws SQLException {
        try (ResultSet rs = st.getGeneratedKeys()) {
            while (rs.next()) {
                values[r++][identityCol] = rs.getInt(1);
            }
        }
        return r;
    }

    /**
     * Inserts one row with a positional VALUES list on its own connection and commits; any
     * generated key then replaces the auto-increment cell in the caller's array. If several
     * columns are auto-increment, only the last one found receives the key, and if several keys
     * come back the last one wins.
     */
    private void addRowSQL(Object[] values) {
        boolean hasIdentityCol = false;
        int identityCol = -1;

        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ");
        sql.append(getQuotedTableName());
        sql.append(" VALUES( ");
        for (int i = 0; i < columnsNumber(); i++) {
            sql.append("?");
            if (i < columnsNumber() - 1) {
                sql.append(",");
            }
        }
        sql.append(" )");
        String query = sql.toString();

        try (Connection connection = getConnection();
             PreparedStatement st = connection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS)
        ) {
            for (int i = 0; i < columnsNumber(); i++) {
                if (columns[i].isAutoIncrement()) {
                    hasIdentityCol = true;
                    identityCol = i;
                }
                columns[i].setValue(values[i], st, i + 1, true);
            }
            st.executeUpdate();
            connection.commit();
            if (hasIdentityCol) {
                try (ResultSet rs = st.getGeneratedKeys()) {
                    while (rs.next()) {
                        values[identityCol] = rs.getInt(1);
                    }
                }
            }
        } catch (SQLException e) {
            LOGGER.warn("Exception", e);
        }
    }

    /**
     * Copies the first columnsNumber() values into a fresh row array, so extra values are ignored
     * and a shorter array throws; existing row arrays are shared with the new outer array.
     */
    private void addRow(Object[] values) {
        Object[][] newData = new Object[data.length + 1][];
        for (int i = 0; i < data.length; i++) {
            newData[i] = data[i];
        }
        newData[data.length] = new Object[columnsNumber()];
        for (int i = 0; i < columnsNumber(); i++) {
            newData[data.length][i] = values[i];
        }
        data = newData;
    }

    private void addRows(Object[][] values) {
        Object[][] newData = new Object[data.length + values.length][];
        for (int i = 0; i < data.length; i++) {
            newData[i] = data[i];
        }
        for (int i = 0; i < values.length; i++) {
            newData[data.length + i] = values[i];
        }
        data = newData;
    }

    /**
     * The WHERE clause matches every column against the cached row, so every identical row in the
     * table is deleted while the cache drops only the row at rowIndex. The single statement is
     * sent through addBatch and executeBatch.
     */
    public void removeRow(int rowIndex, boolean commit) {
        if (!initialized) init();

        if (commit) {
            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ");
            sql.append(getQuotedTableName());
            sql.append(" WHERE ");
            for (int i = 0; i < columnsNumber(); i++) {
                sql.append(getQuotedColumnName(columns[i].getName()));
                sql.append(data[rowIndex][i] == null ? " IS NULL" : "=?");
                if (i < columnsNumber() - 1) {
                    sql.append(" AND ");
                }
            }
            String query = sql.toString();

            try (Connection connection = getConnection();
                 PreparedStatement st = connection.prepareStatement(query)
            ) {
                // Placeholders are numbered only for non-null cells, in column order, matching the
                // =? markers built above.
                int p = 0;
                for (int i = 0; i < columnsNumber(); i++) {
                    if (data[rowIndex][i] != null) {
                        columns[i].setValue(data[rowIndex][i], st, ++p, false);
                    }
                }
                st.addBatch();
                st.executeBatch();
                connection.commit();
            } catch (SQLException e) {
                LOGGER.warn("Exception", e);
            }
        }

        removeRow(rowIndex);
    }

    /**
     * Rebuilds data without rowIndex: earlier rows keep their index and later ones shift down by
     * one, e.g. with 3 rows and rowIndex 1 the result is data[0], data[2]. An empty cache gives a
     * negative array size and throws.
     */
    private void removeRow(int rowIndex) {
        Object[][] newData = new Object[data.length - 1][];
        for (int i = 0; i < data.length; i++) {
            if (i < rowIndex) {
                newData[i] = data[i];
            } else if (i != rowIndex) {
                newData[i - 1] = data[i];
            }
        }
        data = newData;
    }

    @Override
    public String toString() {
        return Messages.Text_ExternalTable + ": " + tableName;
    }

    /**
     * Builds the directory from the alxWorkspaceDir system property plus a fixed folder name,
     * appends the productEdition property when it is set, and creates the directory with mkdirs()
     * if it is absent.
     */
    public static String getWorkspaceDir() {
        String homeDir = System.getProperty("alxWorkspaceDir");
        String postfix = (System.getProperty("productEdition") == null) ? "" : System.getProperty("productEdition");
        String alxWorkspace = homeDir + "/.anyLogistix3" + postfix;
        File dir = new File(alxWorkspace);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return alxWorkspace;
    }

    /**
     * Name accessors are aliases for the table name, so setName does not trim either.
     */
    public String getName() {
        return getTableName();
    }

    public void setName(String name) {
        setTableName(name);
    }

    @Override
    public String getText() {
        return getTableName();
    }

    public Scenario getScenario() {
        return scenario;
    }

    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }

    /**
     * Clears the cache so the next accessor calls init() and rereads the table; edits made with
     * commit false are lost.
     */
    public void refresh() {
        this.initialized = false;
        this.columns = null;
        this.data = null;
    }

    /**
     * Copies only the connection settings; scenario, columns and rows are not carried over, so the
     * copy reads the table on first access.
     */
    public ExternalTableData copy() {
        ExternalTableData newData = new ExternalTableData();
        newData.address = this.address;
        newData.dbType = this.dbType;
        newData.databaseName = this.databaseName;
        newData.tableName = this.tableName;
        newData.login = this.login;
        newData.password = this.password;

        return newData;
    }

    /**
     * Access rule and creator are not stored by this class: the getters return null and the
     * setters do nothing.
     */
    @Override
    public AccessRule getAccessRule() {
        return null;
    }

    @Override
    public User getCreator() {
        return null;
    }

    @Override
    public void setCreator(User creator) {

    }

    @Override
    public void setAccessRule(AccessRule accessRule) {

    }

    /**
     * Calls init() unconditionally and relies on it returning early once loaded; the returned
     * array is the live cache, so changes to it alter this object.
     */
    public ColumnData[] getColumns() {
        init();
        return columns;
    }

    public Object[][] getData() {
        init();
        return data;
    }
}
