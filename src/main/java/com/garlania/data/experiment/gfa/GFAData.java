/*
 * Stores the settings of an experiment of type ExperimentType.GFA. It adds a maximum distance and
 * a flag for minimizing the number of sites to the shared base settings. Destination groups are
 * stored eagerly in the GFA_destinations join table and must not be empty according to the field
 * rule.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.basic.facility.AFacilityGroup;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationClasses;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;

import java.util.ArrayList;
import java.util.List;

@Entity
@ValidationClasses( {
	// Class-level rules check conditions that span several fields: one concerns the number of
	// sites and one the distance step.
	@ValidationClass(rule = ValidationClassRuleEnum.GFA_NUMBER_OF_SITES_ERROR),
	@ValidationClass(rule = ValidationClassRuleEnum.GFA_DISTANCE_STEP_ERROR)
})
public class GFAData extends AGFAData {
	//user given
	private double maxDist;
	private boolean minimizeSitesNumber;
	//Calc given
	@OneToMany(targetEntity=AFacilityGroup.class, fetch=FetchType.EAGER)
	@JoinTable(name="GFA_destinations")
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_VALIDATION)
	private List<IFacilityGroup> destinations;
	
	
	// The constructor tags the record with its experiment type. It starts with an empty
	// destination list, so getValuableDestinations on a new instance returns an empty set instead
	// of failing, while the empty-value rule still reports the missing destinations.
	public GFAData() {
		super();
		this.setType(ExperimentType.GFA);
		this.destinations = new ArrayList<>();
	}
	
	public double getMaxDist() {
		return maxDist;
	}
	public void setMaxDist(double maxDist) {
		this.maxDist = maxDist;
	}

	public boolean isMinimizeSitesNumber() {
		return minimizeSitesNumber;
	}

	public void setMinimizeSitesNumber(boolean minimizeSitesNumber) {
		this.minimizeSitesNumber = minimizeSitesNumber;
	}
	
	@Override
	public List<IFacilityGroup> getDestinations() {
		return destinations;
	}
	@Override
	public void setDestinations(List<IFacilityGroup> destinations) {
		this.destinations = destinations;
	}

}
