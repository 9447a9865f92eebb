/*
 * Builds a DROP TABLE statement for one table, quoted by the helper's dialect rules, and runs it
 * through the helper's single-query execute with no parameters.
 */
package com.garlania.data.database;

import java.util.List;

public class DropTableQuery implements IQuery {

    private final DBHelper helper;
    private final String tableName;

    public DropTableQuery(String tableName, DBHelper helper) {
        this.helper = helper;
        this.tableName = tableName;
    }

    @Override
    public void execute() {
        helper.execute(this);
    }

    @Override
    public String getSQL() {
        return "DROP TABLE " + helper.getQuotedTableName(tableName);
    }

    @Override
    public List<Object> getParameters() {
        return null;
    }

    @Override
    public boolean check() {
        // Always true, so the list-based execute never skips a drop.
        return true;
    }

    @Override
    public String getTableName() {
        return tableName;
    }
}
