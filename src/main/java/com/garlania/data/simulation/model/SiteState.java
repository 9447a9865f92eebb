package com.garlania.data.simulation.model;

/**
 * Site State type
 * 
 *
 */
public enum SiteState {
	/**
	 * No label is given, so toString() returns the constant name.
	 */
	Open, Closed, TemporaryClosed
}
