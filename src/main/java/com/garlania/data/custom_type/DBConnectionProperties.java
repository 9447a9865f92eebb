/*
 * Holds the settings of a database connection behind the IDBConnectionProperties interface:
 * database type, address, name, login, password and an authentication flag. An object starts
 * either from defaults or from all six values at once, and setters change it afterwards.
 * cloneProperties yields a separate object with the same values. The class implements
 * Serializable, so instances can be written with Java serialization.
 */
package com.garlania.data.custom_type;

import com.garlania.data.IDBConnectionProperties;
import com.garlania.data.external_table.DBType;

import java.io.Serializable;

public class DBConnectionProperties implements Serializable, IDBConnectionProperties {

    /**
     * Fixed serialization version; streams written earlier read back only while this stays equal
     * and field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private DBType dbType;
    private String address;
    private String name;
    /**
     * A plain stored flag; nothing in this class makes it interact with login or password.
     */
    private boolean windowsAuthentication;
    private String login;
    private String password;

    /**
     * Defaults to postgresql with empty strings, so getters on a fresh object never return null.
     */
    public DBConnectionProperties() {
        this.dbType = DBType.postgresql;
        this.address = "";
        this.name = "";
        this.login = "";
        this.password = "";
        this.windowsAuthentication = false;
    }

    /**
     * Takes the values as given, with no null or format checks.
     */
    public DBConnectionProperties(DBType dbType, String address, String name, boolean windowsAuthentication, String login, String password) {
        this.dbType = dbType;
        this.address = address;
        this.name = name;
        this.windowsAuthentication = windowsAuthentication;
        this.login = login;
        this.password = password;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#getDbType()
     */
    @Override
    public DBType getDbType() {
        return dbType;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#setDbType(com.garlania.data.external_table.DBType)
     */
    @Override
    public void setDbType(DBType dbType) {
        this.dbType = dbType;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#getAddress()
     */
    @Override
    public String getAddress() {
        return address;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#setAddress(java.lang.String)
     */
    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#setName(java.lang.String)
     */
    @Override
    public void setName(String dbName) {
        this.name = dbName;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#getLogin()
     */
    @Override
    public String getLogin() {
        return login;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#setLogin(java.lang.String)
     */
    @Override
    public void setLogin(String login) {
        this.login = login;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#getPassword()
     */
    @Override
    public String getPassword() {
        return password;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#setPassword(java.lang.String)
     */
    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#isWindowsAuthentication()
     */
    @Override
    public boolean isWindowsAuthentication() {
        return windowsAuthentication;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#setWindowsAuthentication(boolean)
     */
    @Override
    public void setWindowsAuthentication(boolean windowsAuthentication) {
        this.windowsAuthentication = windowsAuthentication;
    }

    /* (non-Javadoc)
     * @see com.garlania.data.IDBConnectionProperties#cloneProperties()
     */
    @Override
    public DBConnectionProperties cloneProperties() {
        // Starts from the defaults and then overwrites all six fields, so nothing of the defaults
        // survives in the copy; the strings it shares are immutable.
        DBConnectionProperties newProperties = new DBConnectionProperties();
        newProperties.address = this.getAddress();
        newProperties.dbType = this.getDbType();
        newProperties.name = this.getName();
        newProperties.windowsAuthentication = this.isWindowsAuthentication();
        newProperties.login = this.getLogin();
        newProperties.password = this.getPassword();
        return newProperties;
    }

}
