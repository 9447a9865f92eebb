/*
 * Holds the outcome of one transport optimization for a scenario: the milk run data, its time
 * period, a status string and an editable list of structure nodes and connections, all persisted
 * through JPA. Facility, group and persistable lookups for presentation are forwarded to the
 * stored scenario, so a scenario must be set before they are called. The distance, cost, weight,
 * travel time and customer arrival maps are transient. They start as null, are filled by the add
 * methods after construction and are lost when the entity is reloaded.
 */
package com.garlania.data.experiment.transport_optimization;

import com.garlania.data.IPersistable;
import com.garlania.data.IPresentationDataSource;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.optimization.AbstractOptimizationResult;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.statistics.IContainer;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Entity(name = "TOResult")
@DiscriminatorValue(value = "TransportOptimizationResult")
public class TransportOptimizationResult
	extends AbstractOptimizationResult<TransportOptimizationExperimentData>
	implements IPresentationDataSource
{

	/**
	 * Source of every facility, group and persistable query below; a null scenario makes those
	 * calls throw NullPointerException.
	 */
	@ManyToOne
	private Scenario scenario;

	/**
	 * Owned by the result: cascading and orphan removal delete the milk run data with it, and lazy
	 * fetching loads it only on first access, such as from getVehicleType or toString.
	 */
	@OneToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, orphanRemoval = true)
	private MilkRunData milkRunData;

	@OneToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, orphanRemoval = true)
	private TimePeriod timePeriod;

	private String status;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "TOres_structureNodes")
	private List<Node> structureNodes;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinTable(name = "TOres_structureConnections")
	private List<Connection> structureConnections;

	/**
	 * Nested by a pair of facilities, outer key then inner key; not persisted, so it is null after
	 * loading until addDistancesMap runs again.
	 */
	@Transient
	private HashMap<IFacilityData, Map<IFacilityData, Double>>
		distancesMap;
	@Transient
	private HashMap<IFacilityData, Map<IFacilityData, Double>>
		costsMap;
	@Transient
	private HashMap<IFacilityData, Map<IFacilityData, Double>>
		weightsMap;

	/**
	 * No-argument constructor JPA needs to instantiate the entity when loading it.
	 */
	@SuppressWarnings("unused")
	private TransportOptimizationResult()
	{
	}

	public TransportOptimizationResult(final Scenario scenario, final MilkRunData milkRunData, final TimePeriod timePeriod, final String status, final IContainer stats)
	{
		this.scenario = scenario;
		this.milkRunData = milkRunData;
		this.timePeriod = timePeriod;
		this.status = status;

		// Starting with empty mutable lists means isStructureChanged reports true until nodes are
		// added.
		structureNodes = new ArrayList<>();
		structureConnections = new ArrayList<>();
	}

	public MilkRunData getMilkRunData()
	{
		return milkRunData;
	}


	@Override
	public List<Node> getStructureNodes()
	{
		return structureNodes;
	}

	@Override
	public void setStructureNodes(List<Node> structureNodes)
	{
		this.structureNodes = structureNodes;
	}

	@Override
	public List<Connection> getStructureConnections()
	{
		return structureConnections;
	}

	@Override
	public void setStructureConnections(List<Connection> structureConnections)
	{
		this.structureConnections = structureConnections;
	}

	public VehicleType getVehicleType()
	{
		// Requires milkRunData to be set, otherwise this throws NullPointerException.
		return milkRunData.getVehicleType();
	}

	public String getStatus()
	{
		return status;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType)
	{
		// Builds the list in a fixed order: the scenario's all-group for the type, then each
		// facility group holding at least one member of that kind, then the individual facilities.
		// For example, two groups of which only one contains suppliers, plus three suppliers,
		// yield five entries for SUPPLIER.
		var result = new ArrayList<AFacilityData>();
		var groups = getPersistablesInclParentFilterExcluded(FacilityGroup.class);
		switch(facilityType)
		{
			case SUPPLIER -> {
				result.add(getAllSuppliersGroup());
				result.addAll(groups.stream().filter(g -> !g.getSuppliers().isEmpty()).collect(Collectors.toList()));
				result.addAll(getPersistablesInclParentFilterExcluded(SupplierData.class));
			}
			case CUSTOMER -> {
				result.add(getAllCustomersGroup());
				result.addAll(groups.stream().filter(g -> !g.getCustomers().isEmpty()).collect(Collectors.toList()));
				result.addAll(getPersistablesInclParentFilterExcluded(CustomerData.class));
			}
			// DC and FACTORY both map to sites and return identical lists; a type matched by no
			// case leaves the list empty.
			case DC -> {
				result.add(getAllSitesGroup());
				result.addAll(groups.stream().filter(g -> !g.getSites().isEmpty()).collect(Collectors.toList()));
				result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
			}
			case FACTORY -> {
				result.add(getAllSitesGroup());
				result.addAll(groups.stream().filter(g -> !g.getSites().isEmpty()).collect(Collectors.toList()));
				result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
			}
		}
		return result;
	}

	public HashMap<IFacilityData, Map<IFacilityData, Double>> getDistancesMap()
	{
		return distancesMap;
	}

	public HashMap<IFacilityData, Map<IFacilityData, Double>> getCostsMap()
	{
		return costsMap;
	}

	public HashMap<IFacilityData, Map<IFacilityData, Double>> getWeightsMap()
	{
		return weightsMap;
	}

	public void addDistancesMap(Map<IFacilityData, Map<IFacilityData, Double>> distancesMap)
	{
		// Each add method replaces the previous map with a fresh HashMap holding the outer
		// entries; inner maps stay shared with the caller, and a null argument makes putAll throw
		// NullPointerException.
		this.distancesMap = new HashMap<>();
		this.distancesMap.putAll(distancesMap);
	}

	public void addCostsMap(Map<IFacilityData, Map<IFacilityData, Double>> costsMap)
	{
		this.costsMap = new HashMap<>();
		this.costsMap.putAll(costsMap);
	}

	public void addWeightMap(Map<IFacilityData, Map<IFacilityData, Double>> weightMap)
	{
		this.weightsMap = new HashMap<>();
		this.weightsMap.putAll(weightMap);
	}

	public void addTravelTimeMap(Map<IFacilityData, Map<IFacilityData, Double>> travelTimesMap)
	{
		// Unlike the other add methods, this one accepts null and keeps any earlier travel time
		// map in place.
		if(travelTimesMap != null)
		{
			this.travelTimeMap = new HashMap<>();
			this.travelTimeMap.putAll(travelTimesMap);
		}
	}

	@Override
	public <T extends IPersistable> List<T> getPersistables(Class<T> cls)
	{
		return getPersistablesInclParentFilterExcluded(cls);
	}

	/**
	 * Every persistable query in this class goes through this single delegation to the scenario.
	 */
	private <T extends IPersistable> List<T> getPersistablesInclParentFilterExcluded(Class<T> cls)
	{
		return getScenario().getPersistablesInclParentFilterExcluded(cls);
	}

	@Override
	public AllCustomersGroup getAllCustomersGroup()
	{
		return getScenario().getAllCustomersGroup();
	}

	@Override
	public AllSitesGroup getAllSitesGroup()
	{
		return getScenario().getAllSitesGroup();
	}

	@Override
	public AllSuppliersGroup getAllSuppliersGroup()
	{
		return getScenario().getAllSuppliersGroup();
	}

	@Override
	public AllPeriodsGroup getAllPeriodsGroup()
	{
		return getScenario().getAllPeriodsGroup();
	}

	@Override
	public AllProductsGroup getAllProductsGroup()
	{
		return getScenario().getAllProductsGroup();
	}

	public Scenario getScenario()
	{
		return scenario;
	}

	public TimePeriod getTimePeriod()
	{
		return timePeriod;
	}

	@Override
	public String toString()
	{
		return milkRunData.toString();
	}

	@Override
	public boolean isStructureChanged()
	{
		// Derived from the node list instead of a stored flag: an empty list counts as changed,
		// which is how a freshly built result reports itself, so the setter below stores nothing.
		return structureNodes.isEmpty();
	}

	@Override
	public void setStructureChanged(boolean structureChanged)
	{
		return;
	}

	public void addCustomerArrivalsMap(Map<IFacilityData, Double> customerArrivalsMap)
	{
		// Replaces rather than merges, copying the given entries into a new map; null input throws
		// NullPointerException.
		this.customerArrivalsMap = new HashMap<>();
		this.customerArrivalsMap.putAll(customerArrivalsMap);
	}

	public HashMap<IFacilityData, Double> getCustomerArrivalsMap()
	{
		return customerArrivalsMap;
	}

	public HashMap<IFacilityData, Map<IFacilityData, Double>> getTravelTimeMap()
	{
		return travelTimeMap;
	}

	/**
	 * Transient like the other maps, so null until addCustomerArrivalsMap is called on this
	 * instance.
	 */
	@Transient
	private HashMap<IFacilityData, Double> customerArrivalsMap;

	@Transient
	private HashMap<IFacilityData, Map<IFacilityData, Double>> travelTimeMap;


}
