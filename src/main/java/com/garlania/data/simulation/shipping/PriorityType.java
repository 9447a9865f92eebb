package com.garlania.data.simulation.shipping;

import com.garlania.data.resource.Messages;

/**
 * Priority in the queue used by the ShippingPolicy the FIFO priority can be
 * applied to any key keeps the order of orders set by the shipper (or some
 * other key like date and time of the order creation).
 * <p>
 * ELT priority can only be applied to Orders with expirable products, ordered
 * by ascending product expiration date, the first one in the list is the one
 * with closest expiration date.
 * <p>
 *
 */
public enum PriorityType {
	/**
	 * Keeps the original order in which orders arrived.<br>
	 */
	FIFO(Messages.PriorityType_FIFO),
	/**
	 * Applied to products with expiration date, priority is given by ascending
	 * product expiration date, the one with closest expiration date has more
	 * priority, and thus is the first to be shipped.
	 */
	ELT(Messages.PriorityType_ELT),

	/**
	 * Prioritises big orders
	 */
	BIG_FIRST(Messages.PriorityType_Big_first);

	/**
	 * Localized display text from Messages, returned by toString.
	 */
	String name;

	private PriorityType(String name) {
		this.name = name;
	}

	/**
	 * The toString is important for translation since the values appears in the
	 * combos
	 */
	@Override
	public String toString() {
		// Returns the localized text, not the constant name; use name() for the identifier.
		return name;
	}
}
