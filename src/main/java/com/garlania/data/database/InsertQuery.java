/*
 * Collects values in the order add is called and builds a positional INSERT with one placeholder
 * per value, so the values must follow the table's column order; the helper binds them to the
 * placeholders in that same order.
 */
package com.garlania.data.database;

import java.util.ArrayList;
import java.util.List;

public class InsertQuery implements IQuery {

    String tableName;
    DBHelper helper;
    List<Object> objects;

    public InsertQuery(String tablename, DBHelper helper) {
        this.tableName = tablename;

        this.helper = helper;
        objects = new ArrayList<>();
    }

    public InsertQuery add(Object value) {
        objects.add(value);
        return this;
    }

    @Override
    public String getSQL() {
        final StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ");
        sql.append(helper.getQuotedTableName(tableName));
        sql.append(" VALUES( ");
        // Example: three added values give INSERT INTO t VALUES( ?,?,? ), with t quoted for the
        // dialect.
        for (int i = 0; i < objects.size(); i++) {
            sql.append("?");
            if (i < objects.size() - 1) {
                sql.append(",");
            }
        }
        sql.append(" )");

        return sql.toString();
    }

    @Override
    public List<Object> getParameters() {
        return objects;
    }

    @Override
    public void execute() {
        helper.execute(this);
    }

    @Override
    public boolean check() {
        // An insert with no values fails the check, so the list-based execute skips it.
        return !objects.isEmpty();
    }

    @Override
    public String getTableName() {
        return tableName;
    }
}
