/*
 * Accessors for a database connection's type, address, name, login, password and
 * Windows-authentication flag, plus cloneProperties, which returns another
 * IDBConnectionProperties.
 */
package com.garlania.data;

import com.garlania.data.external_table.DBType;

public interface IDBConnectionProperties {
	
	public DBType getDbType();
	public void setDbType(DBType dbType);

	public String getAddress();
	public void setAddress(String address);

	public String getName();
	public void setName(String name);

	public String getLogin();
	public void setLogin(String login);

	public String getPassword();
	public void setPassword(String password);

	public boolean isWindowsAuthentication();
	public void setWindowsAuthentication(boolean windowsAuthentication);
	
	public IDBConnectionProperties cloneProperties();
}
