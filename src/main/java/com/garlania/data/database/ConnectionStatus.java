/*
 * Connection outcomes: failure, or success with an existing or new database.
 */
package com.garlania.data.database;

public enum ConnectionStatus {
	CONNECTION_EXIST_DATABASE,
	CONNECTION_FAILED,
	CONNECTION_NEW_DATABASE
}
