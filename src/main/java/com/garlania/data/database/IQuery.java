/*
 * Contract for a SQL statement with parameters that the helper runs.
 */
package com.garlania.data.database;

import java.util.List;

public interface IQuery {

    void execute();

    String getSQL();

    List<Object> getParameters();

    boolean check();

    String getTableName();
}
