/*
 * Persisted run of a comparison experiment that links one ComparisonExperimentData to the list of
 * source-destination sourcing records it holds, built on the generic variation-run base class.
 */
package com.garlania.data.experiment.comparison;

import com.garlania.data.experiment.ISdsListRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.experiment.variation.AVariationRun;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity
public class ComparisonRun extends AVariationRun<ComparisonExperimentData> implements ISdsListRun{

	/**
	 * With cascade ALL, persisting or removing the run also persists or removes its experiment
	 * data.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	private ComparisonExperimentData experimentData;
	/**
	 * Stored through join table COMPres_SDSourcing and loaded eagerly with the run. Lombok
	 * supplies the getter and setter.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "COMPres_SDSourcing", joinColumns = @JoinColumn(name = "COMPres_id"))
	@Getter
	@Setter
	private List<SourceDestinationSourcing> sdsList;
	
	/**
     * Constructor used by JPA.
     */
    protected ComparisonRun() {
    }
    
    public ComparisonRun(String name, ComparisonExperimentData experimentData){
    	super(name, experimentData);
    }
    

	
	@Override
	public ComparisonExperimentData getExperimentData() {
		return experimentData;
	}

	@Override
	public void setExperimentData(ComparisonExperimentData experimentData) {
		this.experimentData = experimentData;
	}
}
