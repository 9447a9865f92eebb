/*
 * Dimension kinds that a LinearIndex role can range over.
 */
package com.garlania.data.no.constraint.index;

public enum LinearIndexType {
	FACILITY, PRODUCT, PERIOD;
}
