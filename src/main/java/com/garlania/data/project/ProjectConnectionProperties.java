/*
 * Mutable IDBConnectionProperties holding database type, address, name, login, password and a
 * Windows-authentication flag. The no-argument constructor gives an SQLite setup with empty
 * strings. The copying constructor and cloneProperties each produce a separate holder carrying the
 * same six values, so later setter calls on the copy leave the source unchanged.
 */
package com.garlania.data.project;

import com.garlania.data.IDBConnectionProperties;
import com.garlania.data.external_table.DBType;

public class ProjectConnectionProperties implements IDBConnectionProperties {
    private DBType dbType;

    /**
     * Backs getAddress and setAddress.
     */
    private String adress;

    private String name ;

    private boolean windowsAuthentication;

    private String login;

    private String password;

    public ProjectConnectionProperties() {
        // Defaults use empty strings rather than null, so the string getters return non-null
        // values on a new instance.
        this.dbType = DBType.sqlite;
        this.adress = "";
        this.name = "";
        this.login = "";
        this.password = "";
        this.windowsAuthentication = false;
    }

    /**
     * Copies through the interface getters, so any implementation can be converted; a null
     * argument throws NullPointerException.
     */
    public ProjectConnectionProperties(IDBConnectionProperties properties) {
        this.adress = properties.getAddress();
        this.dbType = properties.getDbType();
        this.name = properties.getName();
        this.windowsAuthentication = properties.isWindowsAuthentication();
        this.login = properties.getLogin();
        this.password = properties.getPassword();
    }

    @Override
    public DBType getDbType() {
        return dbType;
    }

    @Override
    public void setDbType(DBType dbType) {
        this.dbType = dbType;
    }

    @Override
    public String getAddress() {
        return adress;
    }

    @Override
    public void setAddress(String adress) {
        this.adress = adress;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String dbName) {
        this.name = dbName;
    }

    @Override
    public String getLogin() {
        return login;
    }

    @Override
    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean isWindowsAuthentication() {
        return windowsAuthentication;
    }

    @Override
    public void setWindowsAuthentication(boolean windowsAuthentication) {
        this.windowsAuthentication = windowsAuthentication;
    }
    
    @Override
    public IDBConnectionProperties cloneProperties() {
        // Starts from the default constructor, then overwrites all six fields, so none of the
        // defaults survive in the copy; the result is typed as the interface.
        ProjectConnectionProperties newProperties = new ProjectConnectionProperties();
        newProperties.adress = this.getAddress();
        newProperties.dbType = this.getDbType();
        newProperties.name = this.getName();
        newProperties.windowsAuthentication = this.isWindowsAuthentication();
        newProperties.login = this.getLogin();
        newProperties.password = this.getPassword();
        
        return newProperties;
    }

}
