/*
 * Production order statuses with a canChangeTime flag: IN_PROCESS sets it true, and WAITING uses
 * the no-argument constructor, which leaves it false.
 */
package com.garlania.data.simulation.model;

public enum ProductionOrderStatus implements IStatusWithTime {
	WAITING, IN_PROCESS(true);

	private final boolean canChangeTime;

	ProductionOrderStatus() {
		this(false);
	}

	ProductionOrderStatus(final boolean canChangeTime) {
		this.canChangeTime = canChangeTime;
	}

	@Override
	public boolean canChangeTime() {
		return canChangeTime;
	}
}
