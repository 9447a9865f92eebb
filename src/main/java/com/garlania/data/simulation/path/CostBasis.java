/*
 * Cost basis options, each holding a Messages text that toString returns, so labels show that text
 * rather than the constant name.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.resource.Messages;

/**
 * Cost Basis type
 * 
 *
 */
public enum CostBasis {
	WeightDistance(Messages.CostBasis_WeightDistance), VehicleDistance(Messages.CostBasis_VehicleDistance), Vehicle(Messages.CostBasis_Vehicle), Weight(Messages.CostBasis_Weight);

	private final String name;

	CostBasis(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
