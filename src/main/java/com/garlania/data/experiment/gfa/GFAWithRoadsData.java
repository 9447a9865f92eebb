/*
 * Stores the settings of a road-based GFA experiment. It adds a minimum population (default
 * 50000), a flag to ignore routes that are not real, a time limit (default 600), a clustering mode
 * and a cap on potential cluster nodes (default 100) to the shared base settings. Destination
 * groups are stored eagerly in the GFAWR_destinations join table.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.basic.facility.AFacilityGroup;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A class-level rule checks the number of sites against the rest of these settings.
 */
@Entity
@ValidationClass(
		rule = ValidationClassRuleEnum.GFA_WITH_ROADS_NUMBER_OF_SITES_ERROR)
public class GFAWithRoadsData extends AGFAData {

	/**
	 * Both rules apply to the minimum population: it must be above zero and must also pass the
	 * population-specific check.
	 */
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION),
		@ValidationField(rule = ValidationFieldRuleEnum.GFA_WITH_ROADS_POPULATION_VALIDATION)
	})
	private int minPopulation = 50000;
	@OneToMany(targetEntity=AFacilityGroup.class, fetch=FetchType.EAGER)
	@JoinTable(name="GFAWR_destinations")
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_VALIDATION)
	private List<IFacilityGroup> destinations;

	private boolean ignoreNotRealRoutes;
	
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double timeLimit = 600;
	
	private ClusteringMode clusteringMode = ClusteringMode.OPTIMIZE_AFTER_DEFINING_SITES;
	/**
	 * Lombok generates the getter and setter for this field at compile time.
	 */
	@Getter @Setter
	private int clusterMaxPotentialNodes = 100;
	
	/**
	 * The constructor tags the record as GFA_WITH_ROADS and starts with an empty destination list,
	 * as GFAData does.
	 */
	public GFAWithRoadsData() {
		super();
		this.setType(ExperimentType.GFA_WITH_ROADS);
		this.destinations = new ArrayList<>();
	}
	
	public int getMinPopulation() {
		return minPopulation;
	}
	
	public void setMinPopulation(int mimPopulation) {
		this.minPopulation = mimPopulation;
	}
	
	@Override
	public List<IFacilityGroup> getDestinations() {
		return destinations;
	}
	@Override
	public void setDestinations(List<IFacilityGroup> destinations) {
		this.destinations = destinations;
	}

	public boolean isIgnoreNotRealRoutes() {
		return ignoreNotRealRoutes;
	}

	public void setIgnoreNotRealRoutes(boolean ignoreNotRealRoutes) {
		this.ignoreNotRealRoutes = ignoreNotRealRoutes;
	}

	public double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(double timeLimit) {
		this.timeLimit = timeLimit;
	}

	public ClusteringMode getClusteringMode() {
		return clusteringMode;
	}
	public void setClusteringMode(ClusteringMode clusteringMode) {
		this.clusteringMode = clusteringMode;
	}

}
