/*
 * Lets the variation machinery treat the scenario of a comparison experiment like any other
 * accessible field. Reads and writes go straight to the referenced experiment data, and the
 * reported field name is always Scenario.
 */
package com.garlania.data.experiment.variation.accessor;

import com.garlania.data.experiment.comparison.ComparisonExperimentData;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

@Entity
@DiscriminatorValue("ScenarioAccessor")
public class ScenarioAccessor extends AbstractAccessor<Scenario> {

	/**
	 * Many accessors may point at the same comparison experiment.
	 */
	@ManyToOne
	private ComparisonExperimentData data;
	
	@SuppressWarnings("unused")
	private ScenarioAccessor() { // JPA
		
	}
	
	/**
	 * Calling this() reuses the constructor the persistence provider needs, and then sets the
	 * experiment the accessor targets.
	 */
	public ScenarioAccessor(ComparisonExperimentData data) {
		this();
		this.data = data;
	}

	@Override
	public Scenario getValue() {
		return data.getScenario();
	}

	@Override
	public void setValue(Scenario value) {
		data.setScenario(value);
	}

	@Override
	public String getFieldName() {
		return "Scenario";
	}

	@Override
	public Object getObject() {
		return data;
	}

}
