package com.garlania.data.simulation.production;

/**
 * Production line occupy types
 *
 */
public enum LineOccupyType {
	SINGLE_LINE("i18n-ProductionLineOccupyType_SingleLine"),
	MULTI_LINE("i18n-ProductionLineOccupyType_MultiLine");

	private final String name;

	private LineOccupyType(String name) {
		this.name = name;
	}

	/**
	 * toString yields the i18n key; use name() for the constant.
	 */
	@Override
	public String toString() {
		return name;
	}
}
