/*
 * Marker interface with no methods; MultiStatus groups instances of it.
 */
package com.garlania.data.util;

public interface IStatus {
}
