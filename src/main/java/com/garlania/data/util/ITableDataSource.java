/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.garlania.data.util;

public interface ITableDataSource {
}
