/*
 * Priority rules for reserving orders, each carrying a localized label from Messages that toString
 * returns in place of the constant name.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.resource.Messages;

public enum OrderReservingPriorityType {
	EQUAL(Messages.OrderReservingPriorityType_EQUAL),
	FIFO(Messages.OrderReservingPriorityType_FIFO),
	BIG_FIRST(Messages.OrderReservingPriorityType_BIG_FIRST),
	ELT(Messages.OrderReservingPriorityType_ELT);
	
	private final String name;
	
	OrderReservingPriorityType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
