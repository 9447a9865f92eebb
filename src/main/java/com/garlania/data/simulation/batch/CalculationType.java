package com.garlania.data.simulation.batch;

import com.garlania.data.resource.Messages;

/**
 * The type of a batch defines which order sizes are possible.
 * With Exact, sizes are multiples of the batch size.
 * With StartsFrom, sizes are the batch size plus multiples of the size step.
 */
public enum CalculationType {
	Exact(Messages.CalculationType_Exact), StartsFrom(Messages.CalculationType_StartsFrom);
	
	private final String name;
	
	private CalculationType(final String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
}
