/*
 * Maps a SQL column type name to a Java class and uses that mapping to read column values from a
 * ResultSet, bind them to a PreparedStatement, supply defaults and convert raw values. Each method
 * switches on the same groups of uppercased type names. Values from getValue or getDefaultValue
 * therefore carry the Java types that setValue and the to* converters cast to. Names outside these
 * groups fall to Object handling or throw, depending on the method.
 */
package com.garlania.data.external_table;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Optional;

public class ColumnData {
    private final String name;
    private final String typeName;
    private final int index;
    private final boolean isAutoIncrement;

    public ColumnData(String name, String typeName, int index, boolean isAutoIncrement) {
        this.name = name;
        // Uppercasing lets names such as "varchar" match the switch cases; a null typeName throws
        // NullPointerException here.
        this.typeName = typeName.toUpperCase();
        this.index = index;
        this.isAutoIncrement = isAutoIncrement;
    }

    /**
     *
     * @return Column Name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return Column index
     */
    public int getIndex() {
        return index;
    }

    /**
     *
     * @return Column Type Name (e.g.: VARCHAR, DECIMAL...)
     */
    public String getTypeName() {
        return typeName;
    }

    public boolean isAutoIncrement() {
        return isAutoIncrement;
    }

    /**
     *
     * @return Expected Java Class for this Column Data Type
     */
    public Class<?> getExpectedJavaClass() {
        // Every integer width, including BIGINT and INT8, maps to Integer, and every decimal or
        // float type maps to Double. An unlisted name such as "UUID" gives Object.class.
        return switch (typeName) {
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4"-> Double.class;
            case "CHARACTER", "VARCHAR", "CHARACTER VARYING", "NVARCHAR", "NVARCHAR(MAX)", "TEXT" ->  String.class;
            case "BOOLEAN", "BOOL", "BIT" -> Boolean.class;
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" -> Integer.class;
            case "DATE" -> LocalDate.class;
            case "TIMESTAMP", "DATETIME" -> LocalDateTime.class;
            case "TIME" -> LocalTime.class;
            default -> Object.class;
        };
    }

    /**
     * Get value from ResultSet at this column name.
     * ResultSet is expected to be at a proper cursor.
     * @param rs ResultSet
     * @return value
     */
    public Object getValue(ResultSet rs) throws SQLException {
        return switch (typeName) {
            // Values are read by column name, not by index. For SQL NULL the numeric and boolean
            // branches give 0, 0.0 or false through the JDBC primitive getters, while the date and
            // time branches give null.
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4" -> rs.getDouble(name);
            case "CHARACTER", "VARCHAR", "CHARACTER VARYING", "NVARCHAR", "NVARCHAR(MAX)", "TEXT" -> rs.getString(name);
            case "BOOLEAN", "BOOL", "BIT" -> rs.getBoolean(name);
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" -> rs.getInt(name);
            // Wrapping in Optional turns a null SQL date into null instead of calling toLocalDate
            // on null.
            case "DATE" -> Optional.ofNullable(rs.getDate(name)).map(Date::toLocalDate).orElse(null);
            case "TIMESTAMP", "DATETIME" -> Optional.ofNullable(rs.getTimestamp(name)).map(Timestamp::toLocalDateTime).orElse(null);
            case "TIME" -> Optional.ofNullable(rs.getTime(name)).map(Time::toLocalTime).orElse(null);
            default -> rs.getObject(name);
        };
    }
    /**
     * Integer, Double and Long are widened directly; any other object is parsed from its toString,
     * e.g. a BigDecimal 2.5 becomes "2.5" and then 2.5. A null argument throws
     * NullPointerException.
     */
    private static double numToD(Object num) {
        if (num instanceof Integer)
            return (int) num;
        else if (num instanceof Double)
            return (double)num;
        else if (num instanceof Long)
            return (Long) num;
        else
            return Double.parseDouble(num.toString());
    }
    /**
     * Set the value to PreparedStatement at the given parameter index.
     * @param value value
     * @param preparedStatement PreparedStatement
     */
    public void setValue(Object value, PreparedStatement preparedStatement, int parameterIndex, boolean newVal) throws SQLException {
        // The value is cast to the class getExpectedJavaClass reports. A mismatched type throws
        // ClassCastException, and null throws NullPointerException in the boolean and
        // non-auto-increment integer branches.
        switch (typeName) {
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4" -> preparedStatement.setDouble(parameterIndex, numToD(value));
            case "CHARACTER", "VARCHAR", "CHARACTER VARYING", "NVARCHAR", "NVARCHAR(MAX)", "TEXT" -> preparedStatement.setString(parameterIndex, (String) value);
            case "BOOLEAN", "BOOL", "BIT" -> preparedStatement.setBoolean(parameterIndex, (boolean) value);
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" ->{
                // For a new row in an auto-increment column, SQL NULL is bound as BIGINT and the
                // passed value is ignored, so the database can supply the key.
                if (this.isAutoIncrement && newVal){
                    preparedStatement.setNull(parameterIndex, Types.BIGINT);
                }
                else{
                    preparedStatement.setInt(parameterIndex, (int) value);
                }
            }
            // A null date or time value is bound as SQL NULL rather than converted.
            case "DATE" -> preparedStatement.setDate(parameterIndex, value == null ? null : Date.valueOf((LocalDate) value));
            case "DATETIME" -> preparedStatement.setTimestamp(parameterIndex, value == null ? null : Timestamp.valueOf((LocalDateTime) value));
            case "TIMESTAMP" -> preparedStatement.setTimestamp(parameterIndex, value == null ? null : Timestamp.valueOf((LocalDateTime) value));
            case "TIME" -> preparedStatement.setTime(parameterIndex, value == null ? null : Time.valueOf((LocalTime) value));
            default -> preparedStatement.setObject(parameterIndex, value);
        }
    }

    /**
     *
     * @return Default value for this column, in the right JavaClass
     */
    public Object getDefaultValue() {
        // Date and time defaults read the current clock, so each call returns a different value;
        // unlisted types default to an empty string, not null.
        return switch (typeName) {
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4" -> 0.0;
            case "CHARACTER", "VARCHAR", "CHARACTER VARYING", "NVARCHAR", "NVARCHAR(MAX)", "TEXT" -> "";
            case "BOOLEAN", "BOOL", "BIT" -> false;
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" -> 0;
            case "DATE" -> LocalDate.now();
            case "TIMESTAMP", "DATETIME" -> LocalDateTime.now();
            case "TIME" -> LocalTime.now();
            default -> "";
        };
    }

    /**
     * Expects objects shaped like those getValue returns, e.g. Integer 7 is unboxed and widened to
     * 7.0. Text and other types throw RuntimeException naming the column.
     */
    public double toDouble(Object o) {
        return switch (typeName) {
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4" -> (Double)o;
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" -> (Integer)o;
            default -> throw new RuntimeException("Unable to get double value from "+ typeName + " column " + name);
        };
    }

    public int toInteger(Object o) {
        return switch (typeName) {
            // Doubles are truncated toward zero by intValue, e.g. 2.9 gives 2 and -2.9 gives -2.
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4" -> ((Double)o).intValue();
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" -> (Integer)o;
            default -> throw new RuntimeException("Unable to get integer value from "+ typeName + " column " + name);
        };
    }

    public boolean toBoolean(Object o) {
        return switch (typeName) {
            case "BOOLEAN", "BOOL", "BIT" -> (Boolean)o;
            default -> throw new RuntimeException("Unable to get boolean value from "+ typeName + " column " + name);
        };
    }

    /**
     * Static and type-independent; a null argument throws NullPointerException.
     */
    public static String toString(Object o) {
        return o.toString();
    }

    /**
     * Numeric values are wrapped in a Value. Text is first parsed as a plain number, e.g. "4.5"
     * gives a Value of 4.5. Any text that does not parse as a number is handed to
     * DistributionValueGenerator.parse.
     */
    public DistributionValueGenerator toValueGenerator(Object o) {
        return switch (typeName) {
            case "NUMERIC", "DECIMAL", "DOUBLE", "REAL", "FLOAT", "FLOAT8", "FLOAT4" -> new Value((Double) o);
            case "INTEGER", "SMALLINT", "BIGINT", "INT", "INT2", "INT4", "INT8" -> new Value((Integer) o);
            case "CHARACTER", "VARCHAR", "CHARACTER VARYING", "NVARCHAR", "NVARCHAR(MAX)", "TEXT" -> {
                String s = (String)o;
                try {
                    yield new Value(Double.parseDouble(s));
                } catch (NumberFormatException e) {
                    yield DistributionValueGenerator.parse(s);
                }
            }
            default -> throw new RuntimeException("Unable to get Value Generator value from "+ typeName + " column " + name);
        };
    }
}
