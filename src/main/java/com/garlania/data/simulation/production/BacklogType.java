/*
 * Lists the orderings a production backlog can use; each constant holds an i18n key, and toString
 * returns that key rather than the enum name.
 */
package com.garlania.data.simulation.production;

/**
 * Production backlog order types
 *
 */
public enum BacklogType {
	FIFO("i18n-ProductionBacklogType_FIFO"),
	LIFO("i18n-ProductionBacklogType_LIFO"),
	BIG_FIRST("i18n-ProductionBacklogType_BigFirst"),
	SMALL_FIRST("i18n-ProductionBacklogType_SmallFirst"),
	INVENTORY_LEFT("i18n-ProductionBacklogType_InventoryLeft");

	private final String name;

	private BacklogType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
