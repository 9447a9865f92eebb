/*
 * Lists the bases an inventory policy can be measured on, each carrying a localized label that
 * toString returns for display.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.resource.Messages;

public enum InventoryPolicyBasis {
	Quantity(Messages.InventoryPolicyBasis_Quantity),
	DaysOfSupplyHistoric(Messages.InventoryPolicyBasis_DaysOfSupplyHistoric);

	InventoryPolicyBasis(String name) {
		this.name = name;
	}

	private final String name;

	@Override
	public String toString() {
		return this.name;
	}

}
