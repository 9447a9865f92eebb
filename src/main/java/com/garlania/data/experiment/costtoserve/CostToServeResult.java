/*
 * Persists one cost-to-serve optimization result: its numeric result values, sourcing records,
 * site state changes, state flags, and the network structure nodes and connections it holds. It
 * keeps no scenario or experiment data of its own; both are reached through the owning
 * optimization run, and that scenario answers every group and persistable lookup. Results are
 * ordered by objective value, which is the first element of resultValues.
 */
package com.garlania.data.experiment.costtoserve;

import com.garlania.data.IPersistable;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.converter.BooleanArrayConverter;
import com.garlania.data.converter.DoubleArrayConverter;
import com.garlania.data.experiment.IOptimizationResultDataSource;
import com.garlania.data.experiment.no.IOptimizationRun;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.experiment.optimization.AbstractOptimizationResult;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;
import com.garlania.data.statistics.Container;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity(name = "CostToServeResult")
@DiscriminatorValue("CostToServeResult")
public class CostToServeResult extends AbstractOptimizationResult<CostToServeData> implements Comparable<CostToServeResult>, IOptimizationResultDataSource {

    /**
     * The field type is an interface, so targetEntity names CostToServeRun for the mapping.
     * Loading is lazy, so the first getScenario or getExperimentData call may load the run.
     * Cascade ALL makes removing this result remove its run too.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true,
            targetEntity = CostToServeRun.class)
    @Getter
    @Setter
    private IOptimizationRun<CostToServeData, CostToServeResult> optimizationRun;

    /**
     * Stored as a float8[] column through DoubleArrayConverter. Index 0 is the objective value
     * read by getObjectiveValue and compareTo.
     */
    @Column(columnDefinition = "float8[]")
    @Convert(converter = DoubleArrayConverter.class)
    @Getter
    @Setter
    private Double[] resultValues;

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "NOres_SDSourcing", joinColumns = @JoinColumn(name = "NOres_id"))
    @Getter
    @Setter
    private List<SourceDestinationSourcing> sdsList;
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @JoinTable(name = "NOres_SiteChangeState", joinColumns = @JoinColumn(name = "NOres_id"))
    @Getter
    @Setter
    private List<SiteChangeState> siteChangeStateList;
    
    /**
     * Transient, so statistics live only in memory and are null on a result loaded from the
     * database.
     */
    @Transient
    @Getter
    @Setter
    private Container stats;
    
    @Column(columnDefinition = "boolean[]")
    @Convert(converter = BooleanArrayConverter.class)
    @Setter
    @Getter
    private Boolean[] states;
    
    /**
     * Both structure lists use join tables with orphanRemoval, so a node or connection dropped
     * from a list is deleted when the result is saved.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinTable(name = "NOres_structureNodes", joinColumns = @JoinColumn(name = "NetOptResult_ID",
			referencedColumnName = "id"))
    @Setter
    @Getter      
    private List<Node> structureNodes;
    
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "NOres_structureConnections", joinColumns = @JoinColumn(name = "NetOptResult_ID", referencedColumnName = "id"))
	@Setter
	@Getter		
	private List<Connection> structureConnections;

    /**
     * Starts with empty structure lists. resultValues, sdsList, siteChangeStateList and the other
     * fields stay null until loaded or set.
     */
    private CostToServeResult() {
    	this.structureNodes = new ArrayList<>();
        this.structureConnections = new ArrayList<>();
    }

    /**
     * Shared start for the public constructors: it stores the index through the superclass and
     * begins with empty site-state and structure lists.
     */
    private CostToServeResult(int index, IOptimizationRun<CostToServeData, CostToServeResult> optimizationRun) {
        super(index);
        this.optimizationRun = optimizationRun;
        this.siteChangeStateList = new ArrayList<>();
        this.structureNodes = new ArrayList<>();
        this.structureConnections = new ArrayList<>();
    }

	/**
	 * This form leaves sdsList null, while siteChangeStateList starts empty from the shared
	 * constructor.
	 */
	public CostToServeResult(int index, Double[] resultValues, Container stats,
	                         IOptimizationRun<CostToServeData, CostToServeResult> optimizationRun, Boolean[] states) {
		
		this(index, optimizationRun);
		this.resultValues = resultValues;
		this.stats = stats;
		this.states = states;
        
    }

    /**
     * A null siteChangeStateList becomes an empty list, but sdsList is stored as given and states
     * is left null.
     */
    public CostToServeResult(int i, Double[] resultValues, List<SourceDestinationSourcing> sdsList,
                             List<SiteChangeState> siteChangeStateList, Container stats, IOptimizationRun<CostToServeData, CostToServeResult> run){
    	this(i, run);
    	this.resultValues = resultValues;
    	this.stats = stats;
        this.sdsList = sdsList;
        this.siteChangeStateList = siteChangeStateList != null ? siteChangeStateList : new ArrayList<>();
    }

    /**
     * Unboxes the first result value. A null array or a null first element throws
     * NullPointerException, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    public double getObjectiveValue(){
        return resultValues[0];

    }

	@Override
	public CostToServeData getExperimentData() {
		return this.optimizationRun.getExperimentData();
	}

    /**
     * Orders ascending by objective value via Double.compare. Comparing 120.5 with 98.0 gives a
     * positive number, so sorting puts the 98.0 result first. NaN sorts after every number.
     */
    @Override
    public int compareTo(CostToServeResult item) {
    	final int result = Double.compare(getObjectiveValue(), item.getObjectiveValue());
        return result;
    }
	
	@Override
	public List<Node> getStructureNodes() {
		return structureNodes;
	}

	@Override
	public void setStructureNodes(List<Node> structureNodes) {
		this.structureNodes = structureNodes;		
	}

	@Override
	public List<Connection> getStructureConnections() {
		return structureConnections;
	}

	@Override
	public void setStructureConnections(List<Connection> structureConnections) {
		this.structureConnections = structureConnections;
	}

	@Override
	public List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType) {
		return getFacilitiesWithGroupsCommon(facilityType);
	}

	/**
	 * Forwards to getPersistablesInclParentFilterExcluded, so both methods return the same list
	 * from the scenario.
	 */
	@Override 
	public <T extends IPersistable> List<T> getPersistables(Class<T> cls) {
		return getPersistablesInclParentFilterExcluded(cls);
	}

	@Override
	public <T extends IPersistable> List<T> getPersistablesInclParentFilterExcluded(Class<T> cls) {
		return getScenario().getPersistablesInclParentFilterExcluded(cls);
	}

	@Override
	public AllCustomersGroup getAllCustomersGroup() {
		return getScenario().getAllCustomersGroup();
	}

	@Override
	public AllSitesGroup getAllSitesGroup() {
		return getScenario().getAllSitesGroup();
	}

	@Override
	public AllSuppliersGroup getAllSuppliersGroup() {
		return getScenario().getAllSuppliersGroup();
	}

	@Override
	public AllPeriodsGroup getAllPeriodsGroup() {
		return getScenario().getAllPeriodsGroup();
	}

	@Override
	public AllProductsGroup getAllProductsGroup() {
		return getScenario().getAllProductsGroup();
	}

	/**
	 * Delegates to the optimization run. A result with no run set throws NullPointerException here
	 * and in every scenario-based lookup above.
	 */
	@Override
	public Scenario getScenario() {
		return optimizationRun.getScenario();
	}

	/**
	 * Derived rather than stored: true exactly when structureNodes is empty, as it is right after
	 * construction.
	 */
	@Override
	public boolean isStructureChanged() {
		return structureNodes.isEmpty();
	}

	@Override
	public void setStructureChanged(boolean structureChanged) {

	}
    
}
