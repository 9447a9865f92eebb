/*
 * Production line states, each mapped to a Messages text that toString returns, so BREAK prints
 * Messages.ProductionLineState_Off_line rather than its constant name.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.resource.Messages;

/**
 * Production line state type
 * 
 *
 */
public enum ProductionLineState {
	WORKING(Messages.ProductionLineState_Operating), BREAK(Messages.ProductionLineState_Off_line), FAILURE(Messages.ProductionLineState_Breakdown), SHUTDOWN(Messages.ProductionLineState_Shutdown);

	private final String name;

	ProductionLineState(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
