package com.garlania.data;

import com.garlania.data.scenario.Scenario;

import java.util.ArrayList;

/**
 * ArrayList tagged with the scenario used to look up per-scenario inclusion values.
 */
public class PersistableList<E extends IPersistable> extends ArrayList<E> {
	
	private static final long serialVersionUID = 1L;
	
	private Scenario scenario;
	
	public PersistableList (Scenario scenario) {
		this.scenario = scenario;
	}
	
	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}
	
	/**
	 * Scenario must be non-null; every filter reads it. Results share this list's scenario.
	 */
	public PersistableList<E> filterExcluded() {
		PersistableList<E> result = new PersistableList<>(scenario);

		for (int i =0; i<this.size(); i++) {
			E object = this.get(i);
			// Kept if modifications are applied and the object is not excluded, or if
			// modifications are not applied and the scenario value is not Exclude.
			if (
					// Modifications applied => test original object
					(scenario.isModificationsApplied())
					? object.getInclusionType() != InclusionType.Exclude
				// otherwise => test value in scenario
				: scenario.getValue(object, "inclusionType") != InclusionType.Exclude
				) {
				result.add(object);
			}
		}
		
		return result;
	}
	
	/**
	 * Keeps only Include as seen in the scenario; Consider and Exclude are dropped.
	 */
	public PersistableList<E> includedOnly() {
		PersistableList<E> result = new PersistableList<>(scenario);

		for(int i =0;i<this.size();i++){
			E object = this.get(i);
			if (scenario.getValue(object, "inclusionType") == InclusionType.Include){
				result.add(object);
			}
		}		
		return result;
	}

	/**
	 * Keeps only Consider as seen in the scenario.
	 */
	public PersistableList<E> considerOnly() {
		PersistableList<E> result = new PersistableList<>(scenario);

		for(int i =0;i<this.size();i++){
			E object = this.get(i);
			if (scenario.getValue(object, "inclusionType") == InclusionType.Consider){
				result.add(object);
			}
		}		
		return result;
	}

}
