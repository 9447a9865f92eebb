/*
 * Stores one solution of a network optimization: its statistic values with the objective first,
 * the sourcing and site change states, a status array, and the network structure as nodes and
 * connections. Each result points back to the run that produced it, and every scenario lookup
 * (persistables, the all-customers, sites, suppliers, periods and products groups) is forwarded
 * through that run's scenario. Results sort by objective value in ascending order. The statistics
 * container is kept only in memory, while the value arrays are stored as array columns through
 * converters. Whether the structure counts as changed is derived from the node list alone rather
 * than stored.
 */
package com.garlania.data.experiment.no;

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

/**
 * The class that stores results from network optimization runs
 */
@Entity(name = "NetOptResult")
@DiscriminatorValue("NetworkOptimizationResult")
public class NetworkOptimizationResult extends AbstractOptimizationResult<NetworkOptimizationData>
		implements Comparable<NetworkOptimizationResult>, IOptimizationResultDataSource {

	/**
	 * Description of Run for this result
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true, targetEntity = OptimizationRun.class)
	private IOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult> optimizationRun;

	/**
	 * Values of the collected numeric statistics; the first one is the objective value
	 */
	@Column(columnDefinition = "float8[]")
	@Convert(converter = DoubleArrayConverter.class)
	private Double[] resultValues;

	/**
	 * Describes what source sources for what destination
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinTable(name = "NOres_SDSourcing", joinColumns = @JoinColumn(name = "NOres_id"))
	private List<SourceDestinationSourcing> sdsList;

	/**
	 * Loaded eagerly, unlike the sourcing list, so site change states are present as soon as the
	 * result is read.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "NOres_SiteChangeState", joinColumns = @JoinColumn(name = "NOres_id"))
	private List<SiteChangeState> siteChangeStateList;

	/**
	 * Transient, so the full statistics container exists only for results built in this session
	 * and is null after loading.
	 */
	@Transient
	private Container stats;

	/**
	 * Status flags handed in by the caller and returned unchanged by getStates; the constructor
	 * that takes sourcing lists leaves this null.
	 */
	@Column(columnDefinition = "boolean[]")
	@Convert(converter = BooleanArrayConverter.class)
	private Boolean[] states;

	/**
	 * Owned by the result: orphan removal deletes nodes dropped from this list.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "NOres_structureNodes")
	private List<Node> structureNodes;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "NOres_structureConnections")
	private List<Connection> structureConnections;

	/**
	 * Leaves the run, the value arrays and the sourcing and site change lists null; only the
	 * structure lists start empty.
	 */
	private NetworkOptimizationResult() {
		this.structureNodes = new ArrayList<>();
		this.structureConnections = new ArrayList<>();
	}

	/**
	 * The structure lists start empty, so isStructureChanged reports true until nodes are set.
	 */
	private NetworkOptimizationResult(int index, IOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult> optimizationRun) {
		// The index is passed up to the base class; every public constructor goes through here, so
		// the site change list is never null right after construction.
		super(index);
		this.optimizationRun = optimizationRun;
		this.siteChangeStateList = new ArrayList<>();
		this.structureNodes = new ArrayList<>();
		this.structureConnections = new ArrayList<>();
	}

	public NetworkOptimizationResult(int index, Double[] resultValues, Container stats,
			IOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult> optimizationRun, Boolean[] states) {
		// Leaves the sourcing list null, so getSdsList returns null for results built this way.
		this(index, optimizationRun);
		this.resultValues = resultValues;
		this.stats = stats;
		this.states = states;
	}

	public NetworkOptimizationResult(int index, Double[] resultValues, List<SourceDestinationSourcing> sdsList,
			List<SiteChangeState> siteChangeStates, Container stats,
			IOptimizationRun<NetworkOptimizationData, NetworkOptimizationResult> optimizationRun) {
		this(index, optimizationRun);
		this.resultValues = resultValues;
		this.stats = stats;
		this.sdsList = sdsList;
		// A null list is replaced with an empty one, while the sourcing list is kept as given and
		// may be null.
		this.siteChangeStateList = siteChangeStates != null ? siteChangeStates : new ArrayList<>();
	}

	public Double[] getResultValues() {
		return resultValues;
	}

	public double getObjectiveValue() {
		// Reads element 0, so the values array must be non-null with at least one entry; a null
		// array, an empty array or a null first element all make this throw.
		return resultValues[0];
	}

	@Override
	public NetworkOptimizationData getExperimentData() {
		// Read through the run rather than stored here, so it requires a non-null run.
		return optimizationRun.getExperimentData();
	}

	@Override
	public int compareTo(NetworkOptimizationResult item) {
		// Ascending order by objective: 3.0 against 5.0 gives a negative number, so a sort puts
		// the lower objective first.
		return Double.compare(getObjectiveValue(), item.getObjectiveValue());
	}

	@Override
	public List<SourceDestinationSourcing> getSdsList() {
		return sdsList;
	}

	public void setSdsList(List<SourceDestinationSourcing> sdsList) {
		this.sdsList = sdsList;
	}

	@Override
	public List<SiteChangeState> getSiteChangeStateList() {
		return siteChangeStateList;
	}

	public void setSiteChangeStateList(List<SiteChangeState> siteChangeStateList) {
		this.siteChangeStateList = siteChangeStateList;
	}

	public void setStats(Container stats) {
		this.stats = stats;
	}

	@Override
	public IOptimizationRun getOptimizationRun() {
		return optimizationRun;
	}

	public Container getStats() {
		return stats;
	}

	@Override
	public List<Node> getStructureNodes() {
		return this.structureNodes;
	}

	@Override
	public void setStructureNodes(List<Node> structureNodes) {
		this.structureNodes = structureNodes;
	}

	@Override
	public List<Connection> getStructureConnections() {
		return this.structureConnections;
	}

	@Override
	public void setStructureConnections(List<Connection> structureConnections) {
		this.structureConnections = structureConnections;
	}

	@Override
	public List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType) {
		return this.getFacilitiesWithGroupsCommon(facilityType);
	}

	@Override
	public <T extends IPersistable> List<T> getPersistables(Class<T> cls) {
		// Forwards to the method below, so both return the same list from the run's scenario.
		return this.getPersistablesInclParentFilterExcluded(cls);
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

	@Override
	public Scenario getScenario() {
		// Every group and persistable lookup above ends here, so each one depends on the run being
		// set.
		return this.optimizationRun.getScenario();
	}

	@Override
	public boolean isStructureChanged() {
		// True while no nodes are set, which is the case for every newly built result; the
		// connection list plays no part.
		return this.structureNodes.isEmpty();
	}

	/**
	 * Because the flag is derived from structureNodes, the argument has no effect; setting the
	 * nodes is the only way to change the result.
	 */
	@Override
	public void setStructureChanged(boolean b) {
		// do nothing
	}

	@Override
	public Boolean[] getStates() {
		return states;
	}

}
