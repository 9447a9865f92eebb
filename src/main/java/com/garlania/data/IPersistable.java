/*
 * Contract for named entities bound to a scenario, each with a description and an InclusionType.
 * isExcluded is true only for Exclude, getScenarioId is null when there is no scenario, and
 * ordering is by name.
 */
package com.garlania.data;

import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.ITableDataSource;

public interface IPersistable 
		extends	Comparable<IPersistable>, 
				ITableDataSource,
				IModelObject {
	
	/**
	 * @return Scenario (null for master)
	 */
	Scenario getScenario();
	
	String getName();
	void setName(String name);
	
	String getDescription();
	void setDescription(String description);
	
	InclusionType getInclusionType();
	void setInclusionType(InclusionType inclusionType);
	
	public default boolean isRemovable() {
		return true;
	}
	
	public default boolean isExcluded() {
		return getInclusionType() == InclusionType.Exclude;
	}
	
	public default Long getScenarioId() {
		return getScenario() != null ? getScenario().getId() : null; 
	}
	
	@Override
	public default int compareTo(IPersistable o) {

		if (getName() == null && o.getName() != null) return -1;
		else if (o.getName() == null) return getName() == null ? 0 : 1;
		else return getName().compareTo(o.getName());
	}

}
