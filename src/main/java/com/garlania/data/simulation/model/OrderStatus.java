/*
 * Enumerates distribution order statuses, each holding display text from Messages, a canChangeTime
 * flag and a stepNumber. toString returns that text, so printing a status shows it rather than the
 * constant name.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.resource.Messages;

/**
 * Distribution Order status
 * 
 *
 */
public enum OrderStatus implements IStatusWithTime {

	/**
	 * stepNumber does not follow declaration order, so compare stepNumber, not ordinal(): Dropped
	 * is 10, Split is -1, and ProcessingAtDestination is 1 although it is declared last.
	 */
	Created(Messages.OrderStatus_Created, 0), Dropped(Messages.OrderStatus_Dropped, 10), Sent(Messages.OrderStatus_Sent, 2),
	Waiting(Messages.OrderStatus_Waiting, 4), Reserved(false, Messages.OrderStatus_Reserved, 5), Unloaded(Messages.OrderStatus_Unloaded, 8),
	InDelivery(true, Messages.OrderStatus_In_delivery, 6), Delivered(Messages.OrderStatus_Delivered, 7), Split(Messages.OrderStatus_Split, -1),
	ProcessingAtSource(true, Messages.OrderStatus_Processing_at_source, 3),
	ProcessingAtDestination(true, Messages.OrderStatus_Processing_at_destination, 1);

	private final boolean canChangeTime;
	private final String name;

	public final int stepNumber;

	/**
	 * Leaves canChangeTime false; InDelivery and the two Processing statuses pass true explicitly.
	 */
	OrderStatus(final String name, final int stepNumber) {
		this(false, name, stepNumber);
	}

	OrderStatus(final boolean canChangeTime, final String name, final int stepNumber) {
		this.canChangeTime = canChangeTime;
		this.name = name;
		this.stepNumber = stepNumber;
	}

	@Override
	public boolean canChangeTime() {
		return canChangeTime;
	}

	/**
	 * 
	 * @return Statuses that can be used in initial state
	 */
	public static OrderStatus[] statusesForInitialState() {
		// Builds a new array on each call, so a caller may change it without affecting later
		// calls.
		return new OrderStatus[] { ProcessingAtDestination, ProcessingAtSource, Waiting, Reserved };
	}

	@Override
	public String toString() {
		return name;
	}
}
