/*
 * Persists one supply-chain scenario as a JPA entity: its input tables are lists owned from the
 * row side, and a parent link lets a child scenario inherit every ancestor's rows. Reads go
 * through getPersistables, which finds by reflection the List fields whose element type extends
 * the requested class, caches them per class in a static map, puts own rows before the parent
 * chain's, and appends lazily created all-groups for abstract or interface types. Child scenarios
 * hold field-level Modification rows, indexed in a transient map and looked up along the parent
 * chain by getValue and isExcluded. The deprecated apply and revert calls walk that chain and must
 * alternate.
 */
package com.garlania.data.scenario;

import com.garlania.data.IPersistable;
import com.garlania.data.IPresentationDataSource;
import com.garlania.data.IReadable;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableList;
import com.garlania.data.SimpleEntity;
import com.garlania.data.auth.User;
import com.garlania.data.basic.demand.DemandData;
import com.garlania.data.basic.demand.DemandForecast;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.DCData;
import com.garlania.data.basic.facility.FacilityCO2;
import com.garlania.data.basic.facility.FacilityExpense;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.location.ALocation;
import com.garlania.data.basic.location.AllLocationsGroup;
import com.garlania.data.basic.location.GroupLocation;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.location.LocationList;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.AllProductsGroup;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.product.ProductGroup;
import com.garlania.data.basic.production.BOM;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitsConversionRule;
import com.garlania.data.basic.units.ScenarioUnitConverter;
import com.garlania.data.converter.ScenarioCreationDateConverter;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.comparison.ComparisonExperimentData;
import com.garlania.data.experiment.costtoserve.CostToServeData;
import com.garlania.data.experiment.custom.CustomExperimentData;
import com.garlania.data.experiment.gfa.GFAData;
import com.garlania.data.experiment.gfa.GFAWithRoadsData;
import com.garlania.data.experiment.gfa.SourcingDataGFA;
import com.garlania.data.experiment.lmo.LastMileOptimizationData;
import com.garlania.data.experiment.no.NetworkOptimizationData;
import com.garlania.data.experiment.risk.RiskAnalysisExperimentData;
import com.garlania.data.experiment.safetystock.SafetyStockExperimentData;
import com.garlania.data.experiment.simulation.SimulationData;
import com.garlania.data.experiment.transport_optimization.CapacitatedTransportOptimizationExperimentData;
import com.garlania.data.experiment.transport_optimization.TransportOptimizationExperimentData;
import com.garlania.data.experiment.variation.VariationExperimentData;
import com.garlania.data.external_table.ExternalTableData;
import com.garlania.data.initial_state.InitialEvent;
import com.garlania.data.initial_state.InitialOrder;
import com.garlania.data.initial_state.InitialProduction;
import com.garlania.data.initial_state.InitialShipment;
import com.garlania.data.initial_state.InitialStock;
import com.garlania.data.no.constraint.AssetsConstraint;
import com.garlania.data.no.constraint.CostType;
import com.garlania.data.no.constraint.DefaultCost;
import com.garlania.data.no.constraint.IndicatorConstraint;
import com.garlania.data.no.constraint.LinearCustomConstraint;
import com.garlania.data.no.constraint.LinearFlowConstraint;
import com.garlania.data.no.constraint.LinearRange;
import com.garlania.data.no.constraint.LinearSiteConstraint;
import com.garlania.data.no.constraint.ObjectiveMember;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.AllPeriodsGroup;
import com.garlania.data.no.period.SiteChangeState;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.no.period.TimePeriodGroup;
import com.garlania.data.operating_hours.OperatingHours;
import com.garlania.data.property.PropertyUtil;
import com.garlania.data.scenario.modification.Modification;
import com.garlania.data.scenario.structure.Connection;
import com.garlania.data.scenario.structure.Node;
import com.garlania.data.simulation.batch.OrderingRule;
import com.garlania.data.simulation.batch.ProductionBatch;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.cash.AccountData;
import com.garlania.data.simulation.cash.CashFlow;
import com.garlania.data.simulation.event.Event;
import com.garlania.data.simulation.fleet.VehicleRestriction;
import com.garlania.data.simulation.gate.FacilityGateData;
import com.garlania.data.simulation.inventory.InventoryPolicy;
import com.garlania.data.simulation.path.MilkRunData;
import com.garlania.data.simulation.path.PathData;
import com.garlania.data.simulation.path.PathSelectionMode;
import com.garlania.data.simulation.path.Tariff;
import com.garlania.data.simulation.processing.ProcessingDataCO2;
import com.garlania.data.simulation.processing.ProcessingDataCost;
import com.garlania.data.simulation.processing.ProcessingDataTime;
import com.garlania.data.simulation.production.ChangeoverSetting;
import com.garlania.data.simulation.production.ProductionLine;
import com.garlania.data.simulation.production.ProductionPolicy;
import com.garlania.data.simulation.shipping.ShippingPolicy;
import com.garlania.data.simulation.sourcing.SourcingData;
import com.garlania.data.simulation.time_windows.TimeWindow;
import com.garlania.data.util.ReflectionUtil;
import com.garlania.data.validation.IValidatable;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationClasses;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Transient;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Setter;

import org.eclipse.persistence.annotations.PrivateOwned;

//@formatter:off
@Entity
@DiscriminatorValue("Scenario")
@ValidationClasses({ 
		@ValidationClass(rule = ValidationClassRuleEnum.VALID_NAMES),
		@ValidationClass(rule = ValidationClassRuleEnum.PERIODS_EXIST),
		@ValidationClass(rule = ValidationClassRuleEnum.EMPTY_OBJECTIVE_MEMBERS_WARNING, scenarioType = { ScenarioType.NO })
})
//@formatter:on
public class Scenario extends SimpleEntity
		implements IReadable, IPresentationDataSource, IValidatable {

  // Cache from a requested element class to the List fields of this entity whose generic element
  // type extends it. It is filled lazily by getPersistablesWithoutGlobalGroups. Being static, it
  // is shared by every Scenario instance, and entries are never removed, so the first lookup for a
  // class decides its fields for the rest of the run.
  private static final Map<Class<? extends IPersistable>, List<Field>> FIELDS_BY_CLASS =
      new HashMap<>();

  // Returned by both getText and toString, so this is the text shown wherever a scenario is
  // presented; it may be null for a scenario not yet named.
  private String name;
  private ScenarioType type;

  @Lob
  private String description;

  // Stored through ScenarioCreationDateConverter rather than the provider's default mapping for
  // OffsetDateTime.
  @Convert(converter = ScenarioCreationDateConverter.class)
  private OffsetDateTime creationDate;
  // Each lookup that includes ancestors follows this link recursively: rows, modifications, the
  // unit converter and the apply/revert calls. A scenario with a null parent is a root; for a
  // root, applyModifications and revertModifications return at once and getUnitConverter returns
  // its own converter.
  @ManyToOne
  private Scenario parent;
  // A plain column with a Lombok-generated setter; the getter is written by hand further down
  // because it overrides an interface method.
  @Column(name = "project_id")
  @Setter
  private Long projectId;

  // New scenarios start visible; the flag is only stored and exposed here.
  private boolean visible = true;
  private ScenarioVersion scenarioVersion;

  // Only a root scenario's converter is used, because getUnitConverter delegates up the parent
  // chain; a value set on a child is stored but never returned by that getter.
  @ManyToOne(cascade = CascadeType.ALL)
  private ScenarioUnitConverter unitConverter;
  // Field-level overrides this scenario makes to rows it inherits. They are loaded eagerly, and
  // with orphan removal plus PrivateOwned a modification taken out of this set is deleted with the
  // next commit. Being a Set, modifications equal by equals are kept once.
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
  @PrivateOwned
  private Set<Modification<?>> modifications;

  // One run configuration per experiment kind, each cascaded with the scenario, so saving or
  // deleting the scenario saves or deletes the configurations set on it.
  @OneToOne(cascade = CascadeType.ALL)
  private GFAData gfaRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private GFAWithRoadsData gfaWithRoadsRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private NetworkOptimizationData noRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private CostToServeData costToServeRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private SimulationData simulationRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private VariationExperimentData variationRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private ComparisonExperimentData comparisonRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private SafetyStockExperimentData safetyStockConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private TransportOptimizationExperimentData vrpTOConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private CapacitatedTransportOptimizationExperimentData cvrpTOConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private CustomExperimentData customRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private RiskAnalysisExperimentData riskAnalysisRunConfiguration;
  @OneToOne(cascade = CascadeType.ALL)
  private LastMileOptimizationData lastMileOptimizationRunConfiguration;

  // Cascaded from the scenario, unlike the mappedBy lists below; addExternalTable also sets the
  // back reference before adding.
  @OneToMany(cascade = CascadeType.ALL)
  private List<ExternalTableData> externalTables;

  // Like every mappedBy list below, the row side owns the relationship and no cascade is declared,
  // so these rows are persisted on their own. An empty OrderBy orders by the rows' primary key.
  // getPersistables discovers these lists by reflection, which only matches fields whose declared
  // type is exactly List.
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_LOCATIONS_COUNT)
  private List<Location> locations;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<LocationList> locationLists;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<GroupLocation> groupLocations;
  // Created on first access by getAllLocationsGroup when still null; orphan removal deletes the
  // stored group when this reference is replaced.
  @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
  private AllLocationsGroup allLocationsGroup;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_CUSTOMERS_COUNT),
      @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_CUSTOMERS_COUNT)
  })
  private List<CustomerData> customers;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_DCS_COUNT),
      @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_DCS_COUNT) })
  private List<DCData> dcs;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_FACTORIES_COUNT),
      @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_FACTORIES_COUNT)
  })
  private List<FactoryData> factories;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<FacilityExpense> facilityExpenses;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<FacilityCO2> facilityCO2;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_SUPPLIERS_COUNT),
      @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_SUPPLIERS_COUNT)
  })
  private List<SupplierData> suppliers;
  // Read by getFacilitiesWithGroups, which keeps only the groups that have members of the
  // requested facility kind.
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<FacilityGroup> facilityGroups;
  // These three all-groups are built lazily by their getters and appended by getPersistables for
  // the abstract facility types; orphan removal deletes a replaced group.
  @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
  private AllCustomersGroup allCustomersGroup;
  @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
  private AllSitesGroup allSitesGroup;
  @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
  private AllSuppliersGroup allSuppliersGroup;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.PLE_RESTRICTION_PRODUCTS_COUNT),
      @ValidationField(rule = ValidationFieldRuleEnum.SANDBOX_RESTRICTION_PRODUCTS_COUNT),
      @ValidationField(rule = ValidationFieldRuleEnum.SUPPLIER_NOT_DEFINED_FOR_PRODUCT, scenarioType = {
          ScenarioType.GFA })
  })
  private List<Product> products;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<TimeWindow> facilityTimeWindows;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ProductGroup> productGroups;
  @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
  private AllProductsGroup allProductsGroup;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(scenarioType = { ScenarioType.SIM }, experimentType = {
      ExperimentType.LAST_MILE_OPTIMIZATION }, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_ALL_PATHS_TIME_PERIOD_VALIDATION)
  private List<PathData> pathDatas;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.DEMAND_SAME_REVENUE_VALIDATION)
  private List<DemandData> demandDatas;
  // Fed into the root's unit converter by initUnitConverter, together with every ancestor's rules.
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.UNIT_CONVERSIONS_UNIQUE_ROWS_VALIDATION)
  private List<MeasurementUnitsConversionRule> measurementUnitConversions;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<MeasurementUnit> measurementUnits;

  // Read with the ancestors' periods by getSortedPeriods, which derives the scenario start and end
  // dates.
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<TimePeriod> periods;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<TimePeriodGroup> periodGroups;
  @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
  private AllPeriodsGroup allPeriodsGroup;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.ASSETS_CONSTRAINT_UNIQUE_ROWS_VALIDATION)
  private List<AssetsConstraint> assetsConstraints;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<LinearRange> linearRanges;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ObjectiveMember> objectiveMembers;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<IndicatorConstraint> indicatorConstraints;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<LinearFlowConstraint> flowConstraints;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<LinearCustomConstraint> customConstraints;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<LinearSiteConstraint> siteConstraints;
  // Searched by getDefaultCost, own rows before the parent's.
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<DefaultCost> defaultCosts;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.EVENT_CYCLES_VALIDATION)
  private List<Event> events;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<DemandForecast> demandForecasts;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.INVENTORY_POLICY_UNIQUE_ROWS_VALIDATION),
      @ValidationField(scenarioType = { ScenarioType.SIM }, experimentType = {
          ExperimentType.LAST_MILE_OPTIMIZATION }, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_ALL_INVENTORIES_TIME_PERIOD_VALIDATION)
  })
  private List<InventoryPolicy> inventoryPolicies;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.SOURCING_POLICY_UNIQUE_ROWS_VALIDATION),
      @ValidationField(scenarioType = {
          ScenarioType.SIM }, experimentType = { ExperimentType.LAST_MILE_OPTIMIZATION }, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_ALL_SOURCINGS_TIME_PERIOD_VALIDATION) })
  private List<SourcingData> sourcingDatas;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.SOURCING_POLICY_UNIQUE_ROWS_VALIDATION)
  private List<SourcingDataGFA> sourcingDatasGFA;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(scenarioType = {
      ScenarioType.NO }, rule = ValidationFieldRuleEnum.SALE_BATCH_UNIQUE_ROWS_VALIDATION)
  private List<SaleBatch> saleBatches;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ProductionBatch> productionBatches;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ChangeoverSetting> changeoverSettings;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ProductionLine> productionLines;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.ORDERING_RULES_UNIQUE_ROWS_VALIDATION)
  private List<OrderingRule> orderingRules;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<VehicleType> vehicleTypes;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationFields({
      @ValidationField(rule = ValidationFieldRuleEnum.VEHICLE_RESTRICTION_UNIQUE_ROWS_VALIDATION),
      @ValidationField(scenarioType = { ScenarioType.SIM }, experimentType = {
          ExperimentType.LAST_MILE_OPTIMIZATION }, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_FLEET_SIZE_VALIDATION) })
  private List<VehicleRestriction> vehicleRestrictions;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<OperatingHours> operatingHours;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.FACILITY_GATES_UNIQUE_ROWS_VALIDATION)
  private List<FacilityGateData> gateDatas;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ProcessingDataCost> processingDataCosts;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ProcessingDataCO2> processingDataCO2;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<ProcessingDataTime> processingDataTimes;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(scenarioType = {
      ScenarioType.SIM }, rule = ValidationFieldRuleEnum.PRODUCTION_SIM_UNIQUE_ROWS_VALIDATION)
  private List<ProductionPolicy> productionPolicies;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(scenarioType = {
      ScenarioType.SIM }, experimentType = {
          ExperimentType.LAST_MILE_OPTIMIZATION }, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_ALL_SHIPPINGS_TIME_PERIOD_VALIDATION)
  private List<ShippingPolicy> shippingPolicies;

  // The parent-including, exclusion-filtered view of these rows is cached in psmList by
  // getPathSelectionModeList.
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.PATH_SELECTION_MODE_FROM_TO_UNIQUE_VALIDATION)
  private List<PathSelectionMode> pathSelectionModes;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<BOM> boms;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<MilkRunData> milkRunDatas;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.SITE_CHANGE_STATE_UNIQUE_ROWS_VALIDATION)
  private List<SiteChangeState> siteChangeStates;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.CACHE_FLOWS_UNIQUE_ROWS_VALIDATION)
  private List<CashFlow> cashFlows;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  @ValidationField(rule = ValidationFieldRuleEnum.ACCOUNTS_UNIQUE_ROWS_VALIDATION)
  private List<AccountData> accounts;


  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<InitialShipment> initialShipments;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<InitialOrder> initialOrders;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<InitialStock> initialStocks;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<InitialEvent> initialEvents;
  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<InitialProduction> initialProductions;

  @OneToMany(mappedBy = "scenario")
  @OrderBy
  private List<Tariff> tariffs;

  // Unlike the mappedBy lists, nodes and connections are owned by the scenario through join
  // tables, cascaded and orphan-removed, so replacing or removing an element deletes it.
  @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
  @JoinTable(name = "SC_structureNodes")
  private List<Node> structureNodes;
  @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
  @JoinTable(name = "SC_structureConnections")
  private List<Connection> structureConnections;

  // Stored in the owneruser_id column.
  @ManyToOne
  @JoinColumn(name = "owneruser_id")
  private User ownerUser;

  @Column(name = "last_viewed_date")
  private OffsetDateTime lastViewedDate;

  // Starts true, so a freshly built scenario reports its structure as changed through
  // isStructureChanged until someone clears it.
  private boolean structureChanged = true;

  // Stored with fixedSeed and exposed through plain accessors; how they are used is left to
  // callers.
  private long seed;
  private boolean fixedSeed;
  private boolean scenarioClosed;
  private Integer orderIndex;

  @Transient
  private Random random;

  // Transient, so every loaded instance starts with modifications not applied. It is set only for
  // scenarios with a parent and guards against applying or reverting twice.
  @Transient
  private boolean modificationsApplied;

  // Index from a modified object to field name to modification, built from the modifications set
  // on first use by getModification. Until then it is null. add and removeModification keep it in
  // step only once it exists. Lookups rely on the objects' equals and hashCode.
  @Transient
  private Map<IPersistable, Map<String, Modification<?>>> modificationsMap;

  // Default true; only exposed through the overridden getter and its setter.
  @Transient
  private boolean autoupdateMap = true;

  // Cached result of getPathSelectionModeList. applyModifications clears it, and
  // setPathSelectionModeList replaces it.
  @Transient
  private PersistableList<PathSelectionMode> psmList;

  // Takes own and ancestor rows, appends the global group that matches the class, if any, and then
  // passes the list through PersistableList.filterExcluded.
  public <T extends IPersistable> PersistableList<T> getPersistablesInclParentFilterExcluded(
      Class<T> clazz) {
    return getPersistables(true, clazz).filterExcluded();
  }

  // Builds a chooser list for one facility kind: the matching all-group first, then the facility
  // groups that have at least one member of that kind, then the individual facilities. Example:
  // CUSTOMER with G1 holding two customers, G2 holding only sites, and customers C1 and C2 gives
  // [all customers, G1, C1, C2]. DC and FACTORY produce the same list, because both use sites. Any
  // other kind gives an empty list.
  @Override
  public List<AFacilityData> getFacilitiesWithGroups(FacilityType facilityType) {
    List<AFacilityData> result = new ArrayList<>();
    // FacilityGroup is not one of the classes getPersistables appends a global group for, so this
    // list holds only real groups, with ancestors' groups included and excluded rows filtered out.
    List<FacilityGroup> groups = getPersistablesInclParentFilterExcluded(FacilityGroup.class);
    switch (facilityType) {
    case CUSTOMER:
      result.add(getAllCustomersGroup());
      result.addAll(groups.stream().filter(g -> !g.getCustomers().isEmpty())
          .collect(Collectors.toList()));
      result.addAll(getPersistablesInclParentFilterExcluded(CustomerData.class));
      break;
    case DC:
      result.add(getAllSitesGroup());
      result.addAll(
          groups.stream().filter(g -> !g.getSites().isEmpty()).collect(Collectors.toList()));
      // The SiteData request collects both the dcs and the factories lists, because getSites shows
      // that both element types are sites; no global group is appended for SiteData, so the
      // all-sites group added above appears once.
      result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
      break;
    case FACTORY:
      result.add(getAllSitesGroup());
      result.addAll(
          groups.stream().filter(g -> !g.getSites().isEmpty()).collect(Collectors.toList()));
      result.addAll(getPersistablesInclParentFilterExcluded(SiteData.class));
      break;
    case SUPPLIER:
      result.add(getAllSuppliersGroup());
      result.addAll(groups.stream().filter(g -> !g.getSuppliers().isEmpty())
          .collect(Collectors.toList()));
      result.addAll(getPersistablesInclParentFilterExcluded(SupplierData.class));
      break;
    default:
      break;
    }
    return result;
  }

  // The interface entry point always includes ancestors' rows and the matching global group, and
  // drops excluded rows.
  @Override
  public <T extends IPersistable> List<T> getPersistables(Class<T> cls) {
    return getPersistablesInclParentFilterExcluded(cls);
  }

  /**
   * Get list of persistables by class with or without parent's and/or global group's persistables
   * 
   * @param includeParent - whether to include persistables from parent scenario
   * @param clazz - class of needed persistables
   * @return {@link PersistableList} of persistables
   */
  public <T extends IPersistable> PersistableList<T> getPersistables(boolean includeParent,
      Class<T> clazz) {
    // With a null comparator the rows keep the order in which they are gathered: own lists first,
    // then each ancestor's.
    return getPersistables(includeParent, clazz, null);
  }

  /**
   * Get list of persistables by class with or without parent's and/or global group's persistables
   * 
   * @param includeParent - whether to include persistables from parent scenario
   * @param clazz - class of needed persistables
   * @param comparator - separate comparator to sort list
   * @return {@link PersistableList} of persistables sorted by provided comparator
   */
  public <T extends IPersistable> PersistableList<T> getPersistables(boolean includeParent,
      Class<T> clazz, Comparator<IPersistable> comparator) {
    // The comparator sorts only the real rows; the global groups are appended afterwards, so they
    // always end the list whatever the comparator says. The casts below are unchecked and depend
    // on the requested class being one the group implements.
    PersistableList<T> result =
        getPersistablesWithoutGlobalGroups(includeParent, clazz);
    if (null != comparator) {
      result.sort(comparator);
    }
    // Add some global groups
    if (ISourceData.class.equals(clazz)) {
      result.add((T) getAllSitesGroup());
      result.add((T) getAllSuppliersGroup());
    } else if (IDestinationData.class.equals(clazz)) {
      result.add((T) getAllSitesGroup());
      result.add((T) getAllCustomersGroup());
    } else if (IFacilityGroup.class.equals(clazz) || IFacilityData.class.equals(clazz)) {
      result.add((T) getAllSitesGroup());
      result.add((T) getAllCustomersGroup());
      result.add((T) getAllSuppliersGroup());
    } else if (ALocation.class.equals(clazz)) {
      result.add((T) getAllLocationsGroup());
    } else if (AProduct.class.equals(clazz)) {
      result.add((T) getAllProductsGroup());
    } else if (ATimePeriod.class.equals(clazz)) {
      result.add((T) getAllPeriodsGroup());
    } else if (AllCustomersGroup.class.equals(clazz)) {
      result.add((T) getAllCustomersGroup());
    } else if (AllSitesGroup.class.equals(clazz)) {
      result.add((T) getAllSitesGroup());
    } else if (AllSuppliersGroup.class.equals(clazz)) {
      result.add((T) getAllSuppliersGroup());
    }
    return result;
  }

  /**
   * Get list of persistables by class with or without parent's persistables without global groups'
   * items
   * 
   * @param includeParent - whether to include persistables from parent scenario
   * @param clazz - class of needed persistables
   * @return {@link PersistableList} of persistables
   */
  public <T extends IPersistable> PersistableList<T> getPersistablesWithoutGlobalGroups(
      boolean includeParent, Class<T> clazz) {
    // Delegates with no producer, so the values are read from this entity's own list fields.
    return getPersistablesWithoutGlobalGroups(includeParent, clazz, null);
  }

  // Gathers rows of the requested class from every List field whose element type extends it, then,
  // if asked, from the ancestors. When externalValueProducer is given, each matching field's
  // element class is passed to it and its result is used instead of the field's value. The same
  // producer is handed on to the parent call.
  public <T extends IPersistable> PersistableList<T> getPersistablesWithoutGlobalGroups(
      boolean includeParent, Class<T> clazz,
      Function<Class<? extends IPersistable>, List<T>> externalValueProducer) {
    PersistableList<T> result = new PersistableList<>(this);
    // The cache is keyed by the requested class alone, so the matching field list is computed by
    // reflection only the first time a class is requested in the process.
    List<Field> fields = FIELDS_BY_CLASS.get(clazz);
    if (fields == null) {
      fields = ReflectionUtil.getFields(getClass()).stream()
          .filter(f -> f.getType() == List.class && ReflectionUtil.isGenericClassExtends(f, clazz))
          .collect(Collectors.toList());
      FIELDS_BY_CLASS.put(clazz, fields);
    }
    for (Field f : fields) {
      if (null != externalValueProducer) {
        result.addAll(externalValueProducer.apply(ReflectionUtil.getGenericClass(f)));
      } else {
        // Reads the list through PropertyUtil by the field's name; the elements are added, so
        // later changes to the result do not alter the scenario's own lists.
        result.addAll((Collection<? extends T>) PropertyUtil.getPropertyValue(this, f.getName()));
      }
    }
    // The recursion appends the parent's rows, which already include its own ancestors', after
    // this scenario's. Example: a root with periods P1 and P2 and a child with P3 give the child
    // the list [P3, P1, P2].
    if (includeParent && getParent() != null) {
      result.addAll(
          getParent().getPersistablesWithoutGlobalGroups(includeParent, clazz, externalValueProducer));
    }
    return result;
  }
  
  public DefaultCost getDefaultCost(CostType costType) {
    PersistableList<DefaultCost> defaultCosts = getPersistables(true, DefaultCost.class);
    // The list is fetched on every call, so later changes to default costs are seen. Own rows
    // precede the parent's in it, so for a CostType defined at both levels this scenario's own is
    // found first.
    for (DefaultCost dc : defaultCosts) {
      if (dc.getCostType() == costType) {
        return dc;
      }
    }
    // Reached when neither this scenario nor any ancestor defines that cost type. Rows marked as
    // excluded are not filtered out here.
    return null;
  }

  // Loads the conversion rules of this scenario and all its ancestors into the converter from
  // getUnitConverter, which is the root's, so the root converter then reflects whichever scenario
  // called this last.
  public void initUnitConverter() {
    getUnitConverter().setConversions(getPersistables(true, MeasurementUnitsConversionRule.class));
  }

  // For an object that another scenario owns, the value comes from the nearest modification of
  // that field in this scenario or its ancestors. Objects this scenario owns, and objects with no
  // such modification, are read directly. Two null ids compare equal here, so an unsaved object is
  // treated as owned by an unsaved scenario.
  @Deprecated
  public Object getValue(IPersistable object, String field) {
    if (!Objects.equals(getId(), object.getScenario().getId())) {
      if (getModification(object, field, true) != null) {
        return getModification(object, field, true).getValue();
      }
    }
    // inclusionType is read through its getter instead of by reflective property lookup.
    return "inclusionType".equals(field) ? object.getInclusionType()
        : PropertyUtil.getPropertyValue(object, field);
  }

  // Applies the whole chain, ancestors first: the parent call runs its own ancestors before its
  // own modifications, so this scenario's are applied last. Two children of the same non-root
  // parent cannot both be applied without a revert in between, because the shared parent's flag
  // makes the second call throw.
  @Deprecated
  public void applyModifications() throws Exception {
    if (parent == null) {
      return;
    }
    if (modificationsApplied) {
      throw new Exception("Modifications are already applied");
    }
    // The flag is set before any modification runs, so if one of them throws, the scenario still
    // counts as applied.
    modificationsApplied = true;
    if (parent != null) {
      parent.applyModifications();
    }
    for (Modification<?> modification : modifications) {
      modification.apply();
    }
    // Dropping the cache makes the next getPathSelectionModeList rebuild it from the modified
    // values; initUnitConverter then reloads the conversion rules under the same changes.
    psmList = null;
    initUnitConverter();
  }

  // Undoes the chain in the reverse order of applyModifications: this scenario's modifications
  // first, then the parent's, which in turn runs before its own ancestors'. It throws if the
  // scenario is not currently applied.
  @Deprecated
  public void revertModifications() throws Exception {
    if (parent == null) {
      return;
    }
    if (!modificationsApplied) {
      throw new Exception("Modifications are not applied");
    }
    for (Modification<?> modification : modifications) {
      modification.reverse();
    }
    if (parent != null) {
      parent.revertModifications();
    }
    modificationsApplied = false;
    // Clearing the root converter's rules keeps it from holding rules loaded while modifications
    // were applied.
    getUnitConverter().setConversions(null);
  }

  public Modification<?> getModification(IPersistable object, String field,
      boolean includeParent) {
    if (!isModificationMapInitialized()) {
      // Builds the index on first use, so later lookups are map reads.
      initModificationMap();
    }
    // The lookup stops here only if this scenario modifies that field of the object. A field not
    // modified at this level is looked up in the parent, even if other fields of the same object
    // are modified here.
    Map<String, Modification<?>> objectModifications = modificationsMap.get(object);
    if (objectModifications != null && objectModifications.containsKey(field)) {
      return objectModifications.get(field);
    } else if (includeParent && parent != null) {
      return parent.getModification(object, field, true);
    }
    // Returned when includeParent is false, or when no scenario in the chain modifies that field
    // of that object.
    return null;
  }

  // Indexes the modifications set by object and then by field name. If the set holds two
  // modifications for the same object and field, the one met later in the set's iteration order
  // stays in the index.
  private void initModificationMap() {
    modificationsMap = new HashMap<>();
    for (Modification<?> modification : modifications) {
      IPersistable object = modification.getObject();
      Map<String, Modification<?>> modifications = modificationsMap.get(object);
      if (modifications == null) {
        modifications = new HashMap<>();
        modificationsMap.put(object, modifications);
      }
      modifications.put(modification.getFieldName(), modification);
    }
  }

  // Adds to the set, updates the index only if it is already built (an unbuilt one picks the new
  // entry up when it is built), and applies the change at once while modifications are applied, so
  // the live values stay consistent with the set. An earlier modification of the same field loses
  // its index entry but stays in the set.
  public void addModification(Modification<?> modification) {
    modifications.add(modification);
    if (isModificationMapInitialized()) {
      Map<String, Modification<?>> objectModifications = modificationsMap.get(modification.getObject());
      if (objectModifications == null) {
        objectModifications = new HashMap<>();
        modificationsMap.put(modification.getObject(), objectModifications);
      }
      objectModifications.put(modification.getFieldName(), modification);
    }
    if (modificationsApplied) {
      modification.apply();
    }
  }

  // Removes from the set and reverses the change while modifications are applied. The index entry
  // is cleared only when it is this exact modification, so a newer modification that replaced it
  // for the same field stays indexed.
  public void removeModification(Modification<?> modification) {
    modifications.remove(modification);
    if (isModificationMapInitialized()) {
      Map<String, Modification<?>> objectModifications = modificationsMap.get(modification.getObject());
      if (modification.equals(objectModifications.get(modification.getFieldName()))) {
        objectModifications.remove(modification.getFieldName());
      }
    }
    if (modificationsApplied) {
      modification.reverse();
    }
  }

  private void removeModifications(IPersistable object) {
    if (!isModificationMapInitialized()) {
      initModificationMap();
    }
    if (modificationsMap.containsKey(object)) {
      for (Modification<?> modification : modificationsMap.get(object).values()) {
        modifications.remove(modification);
      }
      modificationsMap.remove(object);
    }
  }

  // The && binds tighter than the ||, so this reads as (applied and the object's live inclusion is
  // Exclude) or (the value through getValue is Exclude). Example: before applying, an inherited
  // row whose Exclude comes only from a child's modification is still reported excluded through
  // getValue.
  public boolean isExcluded(IPersistable object) {
    return isModificationsApplied() && (object.getInclusionType() == InclusionType.Exclude)
        || getValue(object, "inclusionType") == InclusionType.Exclude;
  }

  // Built once from own and ancestor rows, with excluded rows filtered out and no global group,
  // then reused until applyModifications clears it or the setter replaces it.
  public PersistableList<PathSelectionMode> getPathSelectionModeList() {
    if (psmList == null) {
      psmList =
          getPersistablesWithoutGlobalGroups(true, PathSelectionMode.class).filterExcluded();
    }
    return psmList;
  }

  // Takes own and ancestor periods, with no global group because TimePeriod is not one of the
  // classes that gets one, and sorts them by start date. Excluded periods are kept. List.sort is
  // stable, so for equal start dates own periods stay ahead of inherited ones. A LinkedList is
  // returned so that callers can use getFirst and getLast.
  public LinkedList<TimePeriod> getSortedPeriods() {
    LinkedList<TimePeriod> list = new LinkedList<>(getPersistables(true, TimePeriod.class));
    list.sort((p1, p2) -> p1.getStartDate().compareTo(p2.getStartDate()));
    return list;
  }

  public LocalDate getStartDate() {
    LinkedList<TimePeriod> periods = getSortedPeriods();
    // With no periods anywhere in the chain, the start falls back to January 1 of the current
    // year, in the system default time zone.
    if (periods.size() == 0)
      return LocalDate.now().withDayOfYear(1);
    return getSortedPeriods().getFirst().getStartDate();
  }

  public LocalDateTime getStartDateTime() {
    return getStartDate().atStartOfDay();
  }

  public LocalDate getEndDate() {
    LinkedList<TimePeriod> periods = getSortedPeriods();
    // With no periods, the end falls back to December 31 of the current year: one year ahead,
    // moved to day one of that year, then one day back.
    if (periods.size() == 0)
      return LocalDate.now().plusYears(1).withDayOfYear(1).minusDays(1);
    // This is the end date of the period with the latest start, which is not necessarily the
    // latest end date when periods overlap.
    return getSortedPeriods().getLast().getEndDate();
  }
  
  @Override
  public Long getProjectId() {
    return projectId;
  }

  public LocalDateTime getEndDateTime() {
    // The time is midnight at the beginning of the end date, not the end of that day.
    return getEndDate().atStartOfDay();
  }

  @Override
  public String getText() {
    // The scenario's display text is its name, so a null name gives null text.
    return getName();
  }

  // Replaces the cached path selection mode list; passing null makes the next
  // getPathSelectionModeList rebuild it.
  public void setPathSelectionModeList(PersistableList<PathSelectionMode> psmList) {
    this.psmList = psmList;
  }

  //@formatter:off
// Getters & Setter below this line
//@formatter:on

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ScenarioType getType() {
    return type;
  }

  public void setType(ScenarioType type) {
    this.type = type;
  }

  public Scenario getParent() {
    return parent;
  }

  public boolean isModificationsApplied() {
    return modificationsApplied;
  }

  public OffsetDateTime getCreationDate() {
    return creationDate;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  // This getter and the other all-group getters create the group bound to this scenario on first
  // access and keep it in the field. The one-to-one mapping then cascades it to the database when
  // the scenario is saved, so the group exists once per scenario.
  @Override
  public AllSitesGroup getAllSitesGroup() {
    if (allSitesGroup == null) {
      allSitesGroup = new AllSitesGroup(this);
    }
    return allSitesGroup;
  }

  @Override
  public AllSuppliersGroup getAllSuppliersGroup() {
    if (allSuppliersGroup == null) {
      allSuppliersGroup = new AllSuppliersGroup(this);
    }
    return allSuppliersGroup;
  }

  @Override
  public AllCustomersGroup getAllCustomersGroup() {
    if (allCustomersGroup == null) {
      allCustomersGroup = new AllCustomersGroup(this);
    }
    return allCustomersGroup;
  }

  public AllLocationsGroup getAllLocationsGroup() {
    if (allLocationsGroup == null) {
      allLocationsGroup = new AllLocationsGroup(this);
    }
    return allLocationsGroup;
  }

  @Override
  public AllProductsGroup getAllProductsGroup() {
    if (allProductsGroup == null) {
      allProductsGroup = new AllProductsGroup(this);
    }
    return allProductsGroup;
  }

  // Walks up to the root, so every scenario in a chain shares one converter together with its
  // conversion rules.
  public ScenarioUnitConverter getUnitConverter() {
    if (parent == null) {
      return unitConverter;
    } else {
      return parent.getUnitConverter();
    }
  }

  @Override
  public AllPeriodsGroup getAllPeriodsGroup() {
    if (allPeriodsGroup == null) {
      allPeriodsGroup = new AllPeriodsGroup(this);
    }
    return allPeriodsGroup;
  }

  // Builds a new list of own DCs followed by own factories on each call, without ancestors; adding
  // to the result does not change either field.
  public List<SiteData> getSites() {
    List<SiteData> result = new ArrayList<>();
    result.addAll(getDcs());
    result.addAll(getFactories());
    return result;
  }

  public List<Location> getLocations() {
    return locations;
  }

  public List<LocationList> getLocationLists() {
    return locationLists;
  }

  public List<GroupLocation> getGroupLocations() {
    return groupLocations;
  }

  public List<CustomerData> getCustomers() {
    return customers;
  }

  public List<DCData> getDcs() {
    return dcs;
  }

  public List<FactoryData> getFactories() {
    return factories;
  }

  public List<SupplierData> getSuppliers() {
    return suppliers;
  }

  public List<FacilityGroup> getFacilityGroups() {
    return facilityGroups;
  }

  public List<Product> getProducts() {
    return products;
  }

  public List<ProductGroup> getProductGroups() {
    return productGroups;
  }

  public List<PathData> getPathDatas() {
    return pathDatas;
  }

  public List<DemandData> getDemandDatas() {
    return demandDatas;
  }

  public List<TimePeriod> getPeriods() {
    return periods;
  }

  public List<TimePeriodGroup> getPeriodGroups() {
    return periodGroups;
  }

  public List<AssetsConstraint> getAssetsConstraints() {
    return assetsConstraints;
  }

  public List<IndicatorConstraint> getIndicatorConstraints() {
    return indicatorConstraints;
  }

  public List<LinearRange> getLinearRanges() {
    return linearRanges;
  }

  public List<LinearFlowConstraint> getFlowConstraints() {
    return flowConstraints;
  }

  public List<LinearSiteConstraint> getSiteConstraints() {
    return siteConstraints;
  }

  public List<Event> getEvents() {
    return events;
  }

  public List<DemandForecast> getDemandForecasts() {
    return demandForecasts;
  }

  public List<InventoryPolicy> getInventoryPolicies() {
    return inventoryPolicies;
  }

  public List<SourcingData> getSourcingDatas() {
    return sourcingDatas;
  }

  public List<SourcingDataGFA> getSourcingDatasGFA() {
    return sourcingDatasGFA;
  }

  public List<SaleBatch> getSaleBatches() {
    return saleBatches;
  }

  public List<ProductionBatch> getProductionBatches() {
    return productionBatches;
  }

  public List<OrderingRule> getOrderingRules() {
    return orderingRules;
  }

  public List<VehicleRestriction> getVehicleRestrictions() {
    return vehicleRestrictions;
  }

  public List<FacilityGateData> getGateDatas() {
    return gateDatas;
  }

  public List<ProcessingDataCost> getProcessingDataCosts() {
    return processingDataCosts;
  }

  public List<ProcessingDataTime> getProcessingDataTimes() {
    return processingDataTimes;
  }

  public List<ProductionPolicy> getProductionPolicies() {
    return productionPolicies;
  }

  public List<BOM> getBoms() {
    return boms;
  }

  public List<MilkRunData> getMilkRunDatas() {
    return milkRunDatas;
  }

  public List<SiteChangeState> getSiteChangeStates() {
    return siteChangeStates;
  }

  public void setSiteChangeStates(List<SiteChangeState> siteChangeStates) {
    this.siteChangeStates = siteChangeStates;
  }

  public List<FacilityExpense> getFacilityExpenses() {
    return facilityExpenses;
  }

  public List<MeasurementUnitsConversionRule> getMeasurementUnitConversions() {
    return measurementUnitConversions;
  }

  public void setMeasurementUnitConversions(
      List<MeasurementUnitsConversionRule> measurementUnitConversions) {
    this.measurementUnitConversions = measurementUnitConversions;
  }

  public List<MeasurementUnit> getMeasurementUnits() {
    return measurementUnits;
  }

  public void setMeasurementUnits(List<MeasurementUnit> measurementUnits) {
    this.measurementUnits = measurementUnits;
  }

  public List<VehicleType> getVehicleTypes() {
    return vehicleTypes;
  }

  public void setVehicleTypes(List<VehicleType> vehicleTypes) {
    this.vehicleTypes = vehicleTypes;
  }

  public void setUnitConverter(ScenarioUnitConverter unitConverter) {
    this.unitConverter = unitConverter;
  }

  public void setLocations(List<Location> locations) {
    this.locations = locations;
  }

  public void setLocationLists(List<LocationList> locationLists) {
    this.locationLists = locationLists;
  }

  public void setGroupLocations(List<GroupLocation> groupLocations) {
    this.groupLocations = groupLocations;
  }

  public void setAllLocationsGroup(AllLocationsGroup allLocationsGroup) {
    this.allLocationsGroup = allLocationsGroup;
  }

  public void setCustomers(List<CustomerData> customers) {
    this.customers = customers;
  }

  public void setDcs(List<DCData> dcs) {
    this.dcs = dcs;
  }

  public void setFactories(List<FactoryData> factories) {
    this.factories = factories;
  }

  public void setAllCustomersGroup(AllCustomersGroup allCustomersGroup) {
    this.allCustomersGroup = allCustomersGroup;
  }

  public void setFacilityExpenses(List<FacilityExpense> facilityExpenses) {
    this.facilityExpenses = facilityExpenses;
  }

  public void setAllSitesGroup(AllSitesGroup allSitesGroup) {
    this.allSitesGroup = allSitesGroup;
  }

  public void setAllSuppliersGroup(AllSuppliersGroup allSuppliersGroup) {
    this.allSuppliersGroup = allSuppliersGroup;
  }

  public void setSuppliers(List<SupplierData> suppliers) {
    this.suppliers = suppliers;
  }

  public void setFacilityGroups(List<FacilityGroup> facilityGroups) {
    this.facilityGroups = facilityGroups;
  }

  public void setProducts(List<Product> products) {
    this.products = products;
  }

  public void setProductGroups(List<ProductGroup> productGroups) {
    this.productGroups = productGroups;
  }

  public void setAllProductsGroup(AllProductsGroup allProductsGroup) {
    this.allProductsGroup = allProductsGroup;
  }

  public void setPathDatas(List<PathData> pathDatas) {
    this.pathDatas = pathDatas;
  }

  public void setDemandDatas(List<DemandData> demandDatas) {
    this.demandDatas = demandDatas;
  }

  public void setPeriods(List<TimePeriod> periods) {
    this.periods = periods;
  }

  public void setPeriodGroups(List<TimePeriodGroup> periodGroups) {
    this.periodGroups = periodGroups;
  }

  public void setAllPeriodsGroup(AllPeriodsGroup allPeriodsGroup) {
    this.allPeriodsGroup = allPeriodsGroup;
  }

  public void setAssetsConstraints(List<AssetsConstraint> assetsConstraints) {
    this.assetsConstraints = assetsConstraints;
  }

  public void setIndicatorConstraints(List<IndicatorConstraint> indicatorConstraints) {
    this.indicatorConstraints = indicatorConstraints;
  }

  public void setLinearRanges(List<LinearRange> linearRanges) {
    this.linearRanges = linearRanges;
  }

  public void setFlowConstraints(List<LinearFlowConstraint> flowConstraints) {
    this.flowConstraints = flowConstraints;
  }

  public void setSiteConstraints(List<LinearSiteConstraint> siteConstraints) {
    this.siteConstraints = siteConstraints;
  }

  public void setEvents(List<Event> events) {
    this.events = events;
  }

  public void setDemandForecasts(List<DemandForecast> demandForecasts) {
    this.demandForecasts = demandForecasts;
  }

  public void setInventoryPolicies(List<InventoryPolicy> inventoryPolicies) {
    this.inventoryPolicies = inventoryPolicies;
  }

  public void setSourcingDatas(List<SourcingData> sourcingDatas) {
    this.sourcingDatas = sourcingDatas;
  }

  public void setSourcingDatasGFA(List<SourcingDataGFA> sourcingDatasGFA) {
    this.sourcingDatasGFA = sourcingDatasGFA;
  }

  public void setSaleBatches(List<SaleBatch> saleBatches) {
    this.saleBatches = saleBatches;
  }

  public void setProductionBatches(List<ProductionBatch> productionBatches) {
    this.productionBatches = productionBatches;
  }

  public void setOrderingRules(List<OrderingRule> orderingRules) {
    this.orderingRules = orderingRules;
  }

  public void setVehicleRestrictions(List<VehicleRestriction> vehicleRestrictions) {
    this.vehicleRestrictions = vehicleRestrictions;
  }

  public void setGateDatas(List<FacilityGateData> gateDatas) {
    this.gateDatas = gateDatas;
  }

  public void setProcessingDataCosts(List<ProcessingDataCost> processingDataCosts) {
    this.processingDataCosts = processingDataCosts;
  }

  public void setProcessingDataTimes(List<ProcessingDataTime> processingDataTimes) {
    this.processingDataTimes = processingDataTimes;
  }

  public void setProductionPolicies(List<ProductionPolicy> productionPolicies) {
    this.productionPolicies = productionPolicies;
  }

  public List<ShippingPolicy> getShippingPolicies() {
    return shippingPolicies;
  }

  public void setShippingPolicies(List<ShippingPolicy> shippingPolicies) {
    this.shippingPolicies = shippingPolicies;
  }

  public void setPathSelectionModes(List<PathSelectionMode> pathSelectionModes) {
    this.pathSelectionModes = pathSelectionModes;
  }

  public List<PathSelectionMode> getPathSelectionModes() {
    return pathSelectionModes;
  }

  public void setBoms(List<BOM> boms) {
    this.boms = boms;
  }

  public void setMilkRunDatas(List<MilkRunData> milkRunDatas) {
    this.milkRunDatas = milkRunDatas;
  }

  public List<InitialShipment> getInitialShipments() {
    return initialShipments;
  }

  public void setInitialShipments(List<InitialShipment> initialShipments) {
    this.initialShipments = initialShipments;
  }

  public List<InitialOrder> getInitialOrders() {
    return initialOrders;
  }

  public void setInitialOrders(List<InitialOrder> initialOrders) {
    this.initialOrders = initialOrders;
  }

  public List<InitialStock> getInitialStocks() {
    return initialStocks;
  }

  public void setInitialStocks(List<InitialStock> initialStocks) {
    this.initialStocks = initialStocks;
  }

  public List<InitialEvent> getInitialEvents() {
    return initialEvents;
  }

  public void setInitialEvents(List<InitialEvent> initialEvents) {
    this.initialEvents = initialEvents;
  }

  public List<InitialProduction> getInitialProductions() {
    return initialProductions;
  }

  public void setInitialProductions(List<InitialProduction> initialProductions) {
    this.initialProductions = initialProductions;
  }

  public void setParent(Scenario parent) {
    this.parent = parent;
  }

  public long getSeed() {
    return seed;
  }

  public void setSeed(long seed) {
    this.seed = seed;
  }

  // The live set: changing it directly bypasses the index kept by add and removeModification and
  // the immediate apply or reverse they perform.
  public Set<Modification<?>> getModifications() {
    return modifications;
  }

  // An index that is already built is not rebuilt here; it keeps the entries of the previous set
  // until setModificationsMap(null) forces a rebuild.
  public void setModifications(Set<Modification<?>> modifications) {
    this.modifications = modifications;
  }

  // The index counts as built once it is non-null, even if it is empty.
  public boolean isModificationMapInitialized() {
    return modificationsMap != null;
  }

  public Map<IPersistable, Map<String, Modification<?>>> getModificationsMap() {
    return modificationsMap;
  }

  // Setting null makes the next getModification rebuild the index from the modifications set; any
  // other map is trusted as the index as it is.
  public void setModificationsMap(Map<IPersistable, Map<String, Modification<?>>> modificationsMap) {
    this.modificationsMap = modificationsMap;
  }

  public boolean isFixedSeed() {
    return fixedSeed;
  }

  public void setFixedSeed(boolean fixedSeed) {
    this.fixedSeed = fixedSeed;
  }

  public void setRiskAnalysisRunConfiguration(
      RiskAnalysisExperimentData riskAnalysisRunConfiguration) {
    this.riskAnalysisRunConfiguration = riskAnalysisRunConfiguration;
  }

  public RiskAnalysisExperimentData getRiskAnalysisRunConfiguration() {
    return riskAnalysisRunConfiguration;
  }

  public GFAData getGfaRunConfiguration() {
    return gfaRunConfiguration;
  }

  public void setGfaRunConfiguration(GFAData gfaRunConfiguration) {
    this.gfaRunConfiguration = gfaRunConfiguration;
  }

  public GFAWithRoadsData getGfaWithRoadsRunConfiguration() {
    return gfaWithRoadsRunConfiguration;
  }

  public void setGfaWithRoadsRunConfiguration(GFAWithRoadsData gfaWithRoadsRunConfiguration) {
    this.gfaWithRoadsRunConfiguration = gfaWithRoadsRunConfiguration;
  }

  public NetworkOptimizationData getNoRunConfiguration() {
    return noRunConfiguration;
  }

  public void setNoRunConfiguration(NetworkOptimizationData noRunConfiguration) {
    this.noRunConfiguration = noRunConfiguration;
  }

  public CostToServeData getCostToServeRunConfiguration() {
    return costToServeRunConfiguration;
  }

  public void setCostToServeRunConfiguration(CostToServeData costToServeRunConfiguration) {
    this.costToServeRunConfiguration = costToServeRunConfiguration;
  }

  public SimulationData getSimulationRunConfiguration() {
    return simulationRunConfiguration;
  }

  public void setSimulationRunConfiguration(SimulationData simulationRunConfiguration) {
    this.simulationRunConfiguration = simulationRunConfiguration;
  }

  public VariationExperimentData getVariationRunConfiguration() {
    return variationRunConfiguration;
  }

  public void setVariationRunConfiguration(VariationExperimentData variationRunConfiguration) {
    this.variationRunConfiguration = variationRunConfiguration;
  }

  public ComparisonExperimentData getComparisonRunConfiguration() {
    return comparisonRunConfiguration;
  }

  public void setComparisonRunConfiguration(ComparisonExperimentData comparisonRunConfiguration) {
    this.comparisonRunConfiguration = comparisonRunConfiguration;
  }

  public CustomExperimentData getCustomRunConfiguration() {
    return customRunConfiguration;
  }

  public void setCustomRunConfiguration(CustomExperimentData customRunConfiguration) {
    this.customRunConfiguration = customRunConfiguration;
  }

  public SafetyStockExperimentData getSafetyStockConfiguration() {
    return safetyStockConfiguration;
  }

  public void setSafetyStockConfiguration(SafetyStockExperimentData safetyStockConfiguration) {
    this.safetyStockConfiguration = safetyStockConfiguration;
  }

  public TransportOptimizationExperimentData getVrpTOConfiguration() {
    return vrpTOConfiguration;
  }

  public void setVrpTOConfiguration(TransportOptimizationExperimentData vrpTOConfiguration) {
    this.vrpTOConfiguration = vrpTOConfiguration;
  }

  public CapacitatedTransportOptimizationExperimentData getCvrpTOConfiguration() {
    return cvrpTOConfiguration;
  }

  public void setCvrpTOConfiguration(
      CapacitatedTransportOptimizationExperimentData cvrpTOConfiguration) {
    this.cvrpTOConfiguration = cvrpTOConfiguration;
  }

  public LastMileOptimizationData getLastMileOptimizationRunConfiguration() {
    return lastMileOptimizationRunConfiguration;
  }

  public void setLastMileOptimizationRunConfiguration(
      LastMileOptimizationData lastMileOptimizationRunConfiguration) {
    this.lastMileOptimizationRunConfiguration = lastMileOptimizationRunConfiguration;
  }

  public void setCreationDate(OffsetDateTime creationDate) {
    this.creationDate = creationDate;
  }

  public List<ExternalTableData> getExternalTables() {
    return externalTables;
  }

  public void setExternalTables(List<ExternalTableData> externalTables) {
    this.externalTables = externalTables;
  }

  public void addExternalTable(ExternalTableData externalTable) {
    // The back reference is set first so that the row points to this scenario; the list must
    // already be non-null.
    externalTable.setScenario(this);
    externalTables.add(externalTable);
  }

  public List<LinearCustomConstraint> getCustomConstraints() {
    return customConstraints;
  }

  public void setCustomConstraints(List<LinearCustomConstraint> customConstraints) {
    this.customConstraints = customConstraints;
  }

  public List<ObjectiveMember> getObjectiveMembers() {
    return objectiveMembers;
  }

  public void setObjectiveMembers(List<ObjectiveMember> objectiveMembers) {
    this.objectiveMembers = objectiveMembers;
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

  // Reads the flag that starts true on a new instance; this class never changes it except through
  // the setter.
  @Override
  public boolean isStructureChanged() {
    return structureChanged;
  }

  @Override
  public void setStructureChanged(boolean structureChanged) {
    this.structureChanged = structureChanged;
  }

  public List<DefaultCost> getDefaultCosts() {
    return defaultCosts;
  }

  public void setDefaultCosts(List<DefaultCost> defaultCosts) {
    this.defaultCosts = defaultCosts;
  }

  public List<ProcessingDataCO2> getProcessingDataCO2() {
    return processingDataCO2;
  }

  public void setProcessingDataCO2(List<ProcessingDataCO2> processingDataCO2) {
    this.processingDataCO2 = processingDataCO2;
  }

  public List<FacilityCO2> getFacilityCO2() {
    return facilityCO2;
  }

  public void setFacilityCO2(List<FacilityCO2> facilityCO2) {
    this.facilityCO2 = facilityCO2;
  }

  public List<CashFlow> getCashFlows() {
    return cashFlows;
  }

  public void setCashFlows(List<CashFlow> cashFlows) {
    this.cashFlows = cashFlows;
  }

  public List<AccountData> getAccounts() {
    return accounts;
  }

  public void setAccounts(List<AccountData> accounts) {
    this.accounts = accounts;
  }

  // The default is true; nothing in this class reads the flag besides this getter.
  @Override
  public boolean isAutoupdateMap() {
    return autoupdateMap;
  }

  public void setAutoupdateMap(boolean autoupdateMap) {
    this.autoupdateMap = autoupdateMap;
  }

  public List<OperatingHours> getOperatingHours() {
    return operatingHours;
  }

  public void setOperatingHours(List<OperatingHours> operatingHours) {
    this.operatingHours = operatingHours;
  }

  public List<Tariff> getTariffs() {
    return tariffs;
  }

  public void setTariffs(List<Tariff> tariffs) {
    this.tariffs = tariffs;
  }

  public ScenarioVersion getScenarioVersion() {
    return scenarioVersion;
  }

  public void setScenarioVersion(ScenarioVersion scenarioVersion) {
    this.scenarioVersion = scenarioVersion;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isScenarioClosed() {
    return scenarioClosed;
  }

  public void setScenarioClosed(boolean scenarioClosed) {
    this.scenarioClosed = scenarioClosed;
  }

  public Integer getOrderIndex() {
    return orderIndex;
  }

  public void setOrderIndex(Integer order) {
    orderIndex = order;
  }

  public List<TimeWindow> getFacilityTimeWindows() {
    return facilityTimeWindows;
  }

  public void setFacilityTimeWindows(List<TimeWindow> facilityTimeWindows) {
    this.facilityTimeWindows = facilityTimeWindows;
  }

  public List<ChangeoverSetting> getChangeoverSettings() {
    return changeoverSettings;
  }

  public void setChangeoverSettings(List<ChangeoverSetting> changeoverSettings) {
    this.changeoverSettings = changeoverSettings;
  }

  public List<ProductionLine> getProductionLines() {
    return productionLines;
  }

  public void setProductionLines(List<ProductionLine> productionLines) {
    this.productionLines = productionLines;
  }

  public User getOwnerUser() {
    return ownerUser;
  }

  public void setOwnerUser(User ownerUser) {
    this.ownerUser = ownerUser;
  }

  public OffsetDateTime getLastViewedDate() {
    return lastViewedDate;
  }

  public void setLastViewedDate(OffsetDateTime lastViewedDate) {
    this.lastViewedDate = lastViewedDate;
  }

  // A scenario is its own owner, so code that asks any persistable for its scenario also works
  // when given a scenario.
  @Override
  public Scenario getScenario() {
    return this;
  }

  @Override
  public String toString() {
    // Returns the name, which is null for an unnamed scenario.
    return name;
  }

}
