/*
 * Shipment statuses, each holding a Messages text returned by toString and a canChangeTime flag
 * exposed through IStatusWithTime.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.resource.Messages;

/**
 * Shipment status
 * 
 *
 */
public enum ShipmentStatus implements IStatusWithTime {
	/**
	 * The one-argument constructor leaves canChangeTime false, so LOADING_AT_GATES and
	 * UNLOADING_AT_GATES are the only statuses that report false.
	 */
	PROCESSING_AT_SOURCE(true, Messages.ShipmentStatus_Processing_at_source), LOADING_AT_GATES(Messages.ShipmentStatus_Loading_at_gates), IN_DELIVERY(true, Messages.ShipmentStatus_In_delivery), PROCESSING_AT_DESTINATION(true, Messages.ShipmentStatus_Processing_at_destination), UNLOADING_AT_GATES(Messages.ShipmentStatus_Unloading_at_gates), RETURNING(true, Messages.ShipmentStatus_Returning);

	private final boolean canChangeTime;
	private final String name;

	ShipmentStatus(final String name) {
		this(false, name);
	}

	ShipmentStatus(final boolean canChangeTime, final String name) {
		this.canChangeTime = canChangeTime;
		this.name = name;
	}

	@Override
	public boolean canChangeTime() {
		return canChangeTime;
	}

	@Override
	public String toString() {
		return name;
	}
}
