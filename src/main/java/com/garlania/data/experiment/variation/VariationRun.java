/*
 * Binds the generic variation run to variation experiment data by giving it its own one-to-one
 * association, which cascades every operation, and implementing the superclass's data accessors on
 * that field.
 */
package com.garlania.data.experiment.variation;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToOne;

@Entity
public class VariationRun extends AVariationRun<VariationExperimentData>{
	
	@OneToOne(cascade=CascadeType.ALL)
	private VariationExperimentData experimentData;

	@SuppressWarnings("unused")
	protected VariationRun() { // JPA
		super();
	}
	
	public VariationRun(String name, VariationExperimentData data) {
		super(name, data);
	}

	@Override
	public VariationExperimentData getExperimentData() {
		return experimentData;
	}
	
	@Override
	public void setExperimentData(VariationExperimentData data) {
		this.experimentData = data;
	}

}
