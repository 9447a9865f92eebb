/*
 * Lists the exceptions a production backlog may make to strict priority order: free lines,
 * uncommitted materials, both, or none. Each constant's toString returns its i18n key.
 */
package com.garlania.data.simulation.production;

/**
 * Production backlog flexibility types
 *
 */
public enum BacklogFlexibilityType {
	FREE_LINES("i18n-PriorityExceptions_FreeLines"),
	UNCOMMITTED_MATERIALS("i18n-PriorityExceptions_UncommittedMaterials"),
	FREE_LINES_AND_UNCOMMITTED_MATERIALS("i18n-PriorityExceptions_FreeLinesAndUncommittedMaterials"),
	NO_EXCEPTION("i18n-PriorityExceptions_NoException");

	private final String name;

	private BacklogFlexibilityType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
