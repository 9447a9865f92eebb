/*
 * Enumerates loading, unloading and multifunctional gates. toString returns each one's Messages
 * text, and isOneOf tests whether a type belongs to a given set.
 */
package com.garlania.data.simulation.gate;

import com.garlania.data.resource.Messages;

import java.util.Arrays;

public enum FacilityGateType {

	LoadingGate(Messages.FacilityGateType_LoadingGate),
	UnloadingGate(Messages.FacilityGateType_UnloadingGate),
	MultifunctionalGate(Messages.FacilityGateType_MultifunctionalGate),
	;
	
	private final String name; 
	
	FacilityGateType(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Compares by identity. With no arguments the result is false. For example,
	 * UnloadingGate.isOneOf(LoadingGate, MultifunctionalGate) is false.
	 */
	public boolean isOneOf(FacilityGateType... types) {
		return Arrays.stream(types).anyMatch(t -> t == this);
	}

}
