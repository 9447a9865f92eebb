/*
 * Holds the settings shared by the site-finding experiments and persists them as columns of each
 * concrete subclass. The fields cover the target site count, the transport coefficient toward
 * sites, a statistics distance step, a search offset, an icon for newly created sites and three
 * annealing parameters. Subclasses own the list of destination groups. getValuableDestinations
 * flattens those groups and, when sourcingPriority is on, removes every destination already
 * covered by a SourcingDataGFA in the scenario. The validation annotations name the rule each
 * field must pass.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.basic.facility.Icon;
import com.garlania.data.experiment.ExperimentData;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * As a mapped superclass it has no table of its own, so these fields become columns of the table
 * of each entity that extends it.
 */
@MappedSuperclass
public abstract class AGFAData extends ExperimentData {
	//user given
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private int nSitesConstr;
	//Calc given
	
	private boolean sourcingPriority;
	
	// sites interaction
	@ValidationField(rule = ValidationFieldRuleEnum.GFA_TRANSPORTATION_COEFFICIENT_VALIDATION)
	private double toSiteTranspCoeff = 0.5;
    /**
     * Defaults to 150, and the validation rule requires a value above zero.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private int statsDistanceStep = 150;
    
    //CITYLINES
    @ValidationField(rule = ValidationFieldRuleEnum.GFA_WITH_ROADS_CITIES_SEARCH_DISTANCE_VALIDATION)
	private double latLonOffset = 100;
    
    //Visuals
    @ManyToOne
	private Icon newSiteIcon;
    
    //Silent annealing
    private int maxIterations;
    /**
     * maxIterations, maxHeatLength and divider have no initializer, so they stay zero until a
     * setter or the persistence provider fills them.
     */
    private int maxHeatLength;
    private double divider;
    
	public AGFAData() {
		super();
		// Sourcing priority starts off, so a new instance returns every flattened destination from
		// getValuableDestinations.
		this.sourcingPriority = false;
	}
	
	public int getNSitesConstr() {
		return nSitesConstr;
	}
	public void setNSitesConstr(int nSitesConstr) {
		this.nSitesConstr = nSitesConstr;
	}
	
	/**
	 * Each subclass declares the destinations field itself so it can map the list to its own join
	 * table.
	 */
	public abstract List<IFacilityGroup> getDestinations();
	public abstract void setDestinations(List<IFacilityGroup> destinations);

	public boolean isSourcingPriority() {
		return sourcingPriority;
	}
	
	public void setSourcingPriority(boolean sourcingPriority) {
		this.sourcingPriority = sourcingPriority;
	}

	// in case of priority, return from all except flat sourcing 
	public Set<IDestinationData> getValuableDestinations() {
		// A set collapses a destination that is reachable through several groups into one entry,
		// as far as its equals and hashCode treat the entries as equal.
		Set<IDestinationData> filteredDests = new HashSet<>();
		filteredDests.addAll(PersistableUtilities.getFlatDestinationsList(getDestinations()));
		
		if(sourcingPriority) {
			Set<IDestinationData> destDataWithSourcing = new HashSet<>();
			// Every SourcingDataGFA the scenario returns adds its flattened destinations to the
			// exclusion set.
			List<SourcingDataGFA> sourcings = getScenario().getPersistables(true, SourcingDataGFA.class);
			for(SourcingDataGFA sd : sourcings) {
				destDataWithSourcing.addAll(sd.getFlatDestination());
			}
			// For example, with flattened destinations {A, B, C} and one sourcing covering B, the
			// result is {A, C}.
			filteredDests.removeAll(destDataWithSourcing);
			return filteredDests;
		} else {
			// Without priority, the full de-duplicated set of flattened destinations is returned
			// unchanged.
			return filteredDests;
		}
	}
	
	public int getStatsDistanceStep() {
		return statsDistanceStep;
	}

	public void setStatsDistanceStep(int statsDistanceStep) {
		this.statsDistanceStep = statsDistanceStep;
	}

	public double getToSiteTranspCoeff() {
		return toSiteTranspCoeff;
	}

	public void setToSiteTranspCoeff(double siteIncomingTranspCoeff) {
		this.toSiteTranspCoeff = siteIncomingTranspCoeff;
	}

	public Icon getNewSiteIcon() {
		return newSiteIcon;
	}

	public void setNewSiteIcon(Icon newSiteIcon) {
		this.newSiteIcon = newSiteIcon;
	}

	public double getLatLonOffset() {
		return latLonOffset;
	}

	public void setLatLonOffset(double latLonOffset) {
		this.latLonOffset = latLonOffset;
	}

	public int getMaxIterations() {
		return maxIterations;
	}
	
	public int getMaxHeatLength() {
		return maxHeatLength;
	}
	
	public double getDivider() {
		return divider;
	}

	public void setMaxIterations(int maxIterations) {
		this.maxIterations = maxIterations;
	}
	
	public void setMaxHeatLength(int maxHeatLength) {
		this.maxHeatLength = maxHeatLength;
	}
	
	public void setDivider(double divider) {
		this.divider = divider;
	}
}
