/*
 * Enumerates four counting bases: vehicle, unit, volume and weight. toString returns each one's
 * Messages text, not the constant name.
 */
package com.garlania.data.simulation.gate;

import com.garlania.data.resource.Messages;

public enum Basis {
	
	Vehicle(Messages.Basis_Vehicle),
	Unit(Messages.Basis_Unit),
	M3(Messages.Basis_Volume),
	Kg(Messages.Basis_Weight),
	;

	private final String name;
	
	Basis(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
