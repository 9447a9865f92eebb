package com.garlania.data.external_table;

public enum DBType {
    /**
     * SQLite takes no database name, and its address is appended as given.
     */
    sqlite("SQLite", "org.sqlite.JDBC", "jdbc:sqlite:", false),
    sqlserver("SQL Server", "com.microsoft.sqlserver.jdbc.SQLServerDriver", "jdbc:sqlserver:", true),
    postgresql("PostgreSQL", "org.postgresql.Driver", "jdbc:postgresql:", true),
    mysql("MySQL", "com.mysql.cj.jdbc.Driver", "jdbc:mysql:", true);

    /**
     * Label of this database type.
     */
    public final String name;
    /**
     * FQCN of this database driver type.
     */
    public final String driver;
    /**
     * URL prefix for this database type.
     */
    public final String urlPrefix;
    /**
     * True if database is named, false if there is no specific database name to name.
     */
    public final boolean useName;

    DBType(String name, String driver, String prefix, boolean useName) {
        this.name = name;
        this.driver = driver;
        this.urlPrefix = prefix;
        this.useName = useName;
    }

    /**
     * All the labels of all DBTypes.
     * @return array of String
     */
    public static String[] names() {
        // Labels follow declaration order, not the order of supportedTypes.
        String[] result = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            result[i] = values()[i].name;
        }
        return result;
    }

    /**
     * Create a JDBC URL for this database type.
     * @param address server address
     * @param dbName database name
     * @param winAuth Windows authentication if Microsoft SQL Server
     * @return URL
     */
    public String buildURL(String address, String dbName, boolean winAuth){
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(this.urlPrefix);
        switch (this){
            case sqlite:{
                urlBuilder.append(address);
                break;
            }
            case sqlserver:{
                // "//" is added only when missing, so "host" and "//host" give the same URL.
                if (!address.startsWith("//"))
                    urlBuilder.append("//");
                urlBuilder.append(address);
                // dbName must not be null. An empty name leaves out both databaseName and encrypt.
                if (!dbName.equals("")) {
                    urlBuilder.append("; databaseName=");
                    urlBuilder.append(dbName);
                    urlBuilder.append(";encrypt=true;");
                }
                if (winAuth) {
                    // When a database name was given, the URL already ends with ';', so this check
                    // avoids ";;".
                    if (';' != urlBuilder.charAt(urlBuilder.length() - 1))
                        urlBuilder.append(";");
                    urlBuilder.append("integratedSecurity=true");
                }
                break;
            }
            // PostgreSQL and MySQL share one URL shape. The query parameters are added only when a
            // database name is given.
            case postgresql:
            case mysql: {
                if (!address.startsWith("//"))
                    urlBuilder.append("//");
                urlBuilder.append(address);
                if (!dbName.equals("")) {
                    urlBuilder.append("/");
                    urlBuilder.append(dbName);
                    // Unicode and timezone parameters
                    urlBuilder.append("?useUnicode=true&useJDBCCompliantTimezoneShift=true&useLegacyDatetimeCode=false&serverTimezone=UTC");
                }
            }
        }
        return urlBuilder.toString();
    }

    /**
     * Lists mysql before postgresql, unlike the declaration order.
     */
    public static DBType[] supportedTypes() {
        return new DBType[] {
                sqlite,
                sqlserver,
                mysql,
                postgresql,
        };
    }


}
