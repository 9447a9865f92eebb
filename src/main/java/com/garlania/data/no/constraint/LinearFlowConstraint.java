/*
 * Persists one flow constraint on how much product moves within a scenario. The constraint is
 * defined by a source, a destination, a product and a time period, and each of these may be a
 * group with its own expand flag. Alongside them it holds throughput bounds, an optional fixed
 * value with up and down penalties, distance and time limits with their units, and a vehicle type
 * filter. The scenario constructor points all four selections at the scenario's all-groups with
 * expansion on, which makes isDefault true. The copy constructor starts from that default state
 * and then overwrites fields from another constraint. A non-empty assignedName turns the
 * constraint into a named expression for getExpressionPreview, and toString falls back to that
 * name.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IDefault;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.util.StringUtilities;
import com.garlania.data.validation.ValidationClass;
import com.garlania.data.validation.ValidationClassRuleEnum;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Entity
@ValidationClass(rule = ValidationClassRuleEnum.SINGLE_NON_EXPANDED_PRODUCT_FLOW_VALIDATION)
public class LinearFlowConstraint implements IPossiblyLinearExpression, IDefault, ILinearConstraint {

	/**
	 * Draws ids from the same database sequence, seq_gen_sequence, that LinearRange uses, and
	 * reserves blocks of 100 values per allocation, so the ids of the two entity types interleave
	 * and need not be contiguous.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LinearFlowConstraint")
	@SequenceGenerator(name = "LinearFlowConstraint", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	
	@Lob
	private String description;
	
	/**
	 * Starts as Include, both for new instances and for instances built by the protected
	 * constructor, until setInclusionType changes it.
	 */
	private InclusionType inclusionType = InclusionType.Include;
	
	/**
	 * The field is typed by an interface, so targetEntity names the concrete entity AFacilityData
	 * that JPA maps the foreign key to; the destination field uses the same mapping.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	@ValidationFields({
			@ValidationField(rule = ValidationFieldRuleEnum.PRODUCT_FLOWS_IDENTICAL_DESTINATION_SOURCE_ERROR),
			@ValidationField(rule = ValidationFieldRuleEnum.SOURCES_LIST_EMPTY_VALIDATION) })
	private ISourceData source;
	
	/**
	 * Read here only by isDefault, which needs it to be true; the scenario constructor switches it
	 * on.
	 */
	private boolean expandSources;
	
	@ManyToOne
	private AProduct products;
	
	private boolean expandProducts;
	
	// Can be null
	@ManyToOne(targetEntity = AFacilityData.class)
	@ValidationField(rule = ValidationFieldRuleEnum.DESTINATIONS_LIST_EMPTY_VALIDATION)
	private IDestinationData destination;
	
	private boolean expandDestinations;
	
	// The lower limit to the throughput volume
	@Parameter(name = "i18n-Parameter-Min-throughput", valueType = ValueType.Number)
	private double minThroughput;
	
	// The upper limit to the throughput volume
	@Parameter(name = "i18n-Parameter-Max-throughput", valueType = ValueType.Number)
	@ValidationField(rule = ValidationFieldRuleEnum.PRODUCT_FLOWS_MIN_MAX_ERROR)
	private double maxThroughput = 0;
	
	@Parameter(name = "i18n-Parameter-Distance-limit", valueType = ValueType.Number)
	private double distanceLimit = 0;
	
	// This is the distance unit used for interpreting the distance limit
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit distanceUnit;
	
	@Parameter(name = "i18n-Parameter-Time-limit", valueType = ValueType.Number)
	private double timeLimit = 0;
	
	// This is the time unit used for interpreting the time limit
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit timeUnit;
	
	private boolean fixed;
	
	/**
	 * The value may be negative, as the second rule states; it is paired with the fixed flag, and
	 * both are copied together by the copy constructor.
	 */
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.FIXED_VALUE_LINEAR_FLOW_CONSTR_VALIDATION),
		@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED)
	})
	private double fixedValue;
	
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit productUnit;
	
	@Parameter(name = "i18n-Parameter-Up-penalty", valueType = ValueType.Number)
	protected double upPenalty = 0;
	
	@Parameter(name = "i18n-Parameter-Down-penalty", valueType = ValueType.Number)
	protected double downPenalty = 0;
	
	@ManyToOne
	private MeasurementUnit costUnit;

	private boolean expandPeriods;
	
	@ManyToOne
	protected ATimePeriod timePeriod;
	
	private String assignedName;
	
	/**
	 * The expression is owned by this constraint: with cascade ALL and orphanRemoval, replacing or
	 * clearing it through setInternalExpression deletes the previous row on flush, and saving or
	 * deleting the constraint cascades to it. The copy constructor leaves it null.
	 */
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private LinearExpression internalExpression;
	
	@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private ConstraintType constraintType;
	
	/**
	 * Loaded eagerly through the join table LFC_VTYPES whenever the constraint is loaded; the
	 * scenario constructor sets an empty list, so the list is null only if set that way or for
	 * instances built by the protected constructor.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "LFC_VTYPES")
	@Parameter(name = "i18n-Parameter-Vehicle-Types", valueType = ValueType.MultiLink)
	@Link(linkType = VehicleType.class, single = false)
	@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private List<VehicleType> vehicleTypes;
	
	/**
	 * No-argument constructor required by JPA for loading rows; it leaves all references null and
	 * every flag false.
	 */
	protected LinearFlowConstraint() {
		
	}
	
	/**
	 * Dereferences sc right away, so a null scenario fails. Source, destination, product and
	 * period all point at the scenario's all-groups with expansion on, which means isDefault(sc)
	 * returns true until one of them changes.
	 */
	public LinearFlowConstraint(Scenario sc) {
		this();
		this.scenario = sc;
		setSource(sc.getAllSitesGroup());
		this.setExpandSources(true);
		setDestination(sc.getAllCustomersGroup());
		this.setExpandDestinations(true);
		setProducts(sc.getAllProductsGroup());
		this.setExpandProducts(true);
		setFixed(false);
		setVehicleTypes(new ArrayList<>());
		setTimePeriod(sc.getAllPeriodsGroup());
		this.setExpandPeriods(true);
		
		// Units come from the scenario's unit converter; costUnit is assigned directly, whereas
		// distance and time go through their setters.
		this.setDistanceUnit(sc.getUnitConverter().getDefaultDistanceUnit());
		this.setTimeUnit(sc.getUnitConverter().getDefaultTimeUnit());
		this.costUnit = sc.getUnitConverter().getDefaultCurrencyUnit();
	}
	
	/**
	 * Runs this(sc) first, so the fields not copied below (name, description, internalExpression,
	 * constraintType) keep what the scenario constructor left, and the scenario is sc rather than
	 * lc's. Group, product, period and unit references are shared with lc, not duplicated.
	 */
	public LinearFlowConstraint(Scenario sc, LinearFlowConstraint lc) {
		this(sc);
		setAssignedName(lc.assignedName);
		setSource(lc.getSource());
		this.setExpandSources(lc.isExpandSources());
		setDestination(lc.getDestination());
		this.setExpandDestinations(lc.isExpandDestinations());
		setProducts(lc.getProducts());
		this.setExpandProducts(lc.isExpandProducts());
		setMinThroughput(lc.getMinThroughput());
		setMaxThroughput(lc.getMaxThroughput());
		setFixed(lc.isFixed());
		setFixedValue(lc.getFixedValue());
		setUpPenalty(lc.getUpPenalty());
		setDownPenalty(lc.getDownPenalty());
		setTimePeriod(lc.getTimePeriod());
		this.setExpandPeriods(lc.isExpandPeriods());
		setInclusionType(lc.getInclusionType());
		setProductUnit(lc.getProductUnit());
		// Copies into a new list so that edits to the copy's vehicle types don't change lc's list;
		// when lc's list is null, the empty list set by this(sc) stays.
		if(null != lc.getVehicleTypes())
			setVehicleTypes(new ArrayList<>(lc.getVehicleTypes()));
		setDistanceLimit(lc.getDistanceLimit());
		setTimeLimit(lc.getTimeLimit());
		setDistanceUnit(lc.getDistanceUnit());
		setTimeUnit(lc.getTimeUnit());
		this.costUnit = lc.getCostUnit();
	}
	
	/* (non-Javadoc)
	 * @see com.garlania.data.no.constraint.ILinearConstraint#getId()
	 */
	@Override
	public Long getId() {
		return id;
	}

	/* (non-Javadoc)
	 * @see com.garlania.data.no.constraint.ILinearConstraint#getScenario()
	 */
	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	/* (non-Javadoc)
	 * @see com.garlania.data.no.constraint.ILinearConstraint#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.garlania.data.no.constraint.ILinearConstraint#setName(java.lang.String)
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(InclusionType eType) {
		this.inclusionType = eType;
	}

	/* (non-Javadoc)
	 * @see com.garlania.data.no.constraint.ILinearConstraint#getDescription()
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/* (non-Javadoc)
	 * @see com.garlania.data.no.constraint.ILinearConstraint#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}
	
	public boolean isExpandSources() {
		return expandSources;
	}

	public void setExpandSources(boolean expandSites) {
		this.expandSources = expandSites;
	}

	public boolean isExpandProducts() {
		return expandProducts;
	}

	public void setExpandProducts(boolean expandProducts) {
		this.expandProducts = expandProducts;
	}

	/**
	 * @return the minThroughput
	 */
	public double getMinThroughput() {
		return minThroughput;
	}

	/**
	 * @param minUnits the minThroughput to set
	 */
	public void setMinThroughput(double minUnits) {
		this.minThroughput = minUnits;
	}

	/**
	 * @return the maxThroughput
	 */
	public double getMaxThroughput() {
		return maxThroughput;
	}

	/**
	 * @param maxUnits the maxThroughput to set
	 */
	public void setMaxThroughput(double maxUnits) {
		this.maxThroughput = maxUnits;
	}

	public double getUpPenalty() {
		return upPenalty;
	}

	public void setUpPenalty(double upPenalty) {
		this.upPenalty = upPenalty;
	}

	public double getDownPenalty() {
		return downPenalty;
	}

	public void setDownPenalty(double downPenalty) {
		this.downPenalty = downPenalty;
	}
	
	/**
	 * @return the source
	 */
	public ISourceData getSource() {
		return source;
	}

	/**
	 * @return flat list of expanded sites
	 */
	public List<ISourceData> getFlatSites() {
		// Flattens whatever source is set through PersistableUtilities, regardless of
		// expandSources.
		return PersistableUtilities.getFlatSourcesList(source);
	}
	
	/**
	 * @param site the source to set
	 */
	public void setSource(ISourceData site) {
		this.source = site;
	}

	/**
	 * @return the product
	 */
	public AProduct getProducts() {
		return products;
	}

	/**
	 * @param product the product to set
	 */
	public void setProducts(AProduct product) {
		this.products = product;
	}

	/**
	 * @return the time period
	 */
	public ATimePeriod getTimePeriod() {
		return timePeriod;
	}

	/**
	 * @param timePeriod the time period to set
	 */
	public void setTimePeriod(ATimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	/**
	 * @return the destination
	 */
	public IDestinationData getDestination() {
		return destination;
	}

	/**
	 * @return flat list of expanded destinations
	 */
	public List<IDestinationData> getFlatDestinations() {
		return PersistableUtilities.getFlatDestinationsList(destination);
	}
	
	/**
	 * @param customer the destination to set
	 */
	public void setDestination(IDestinationData customer) {
		this.destination = customer;
	}
	
	public boolean isExpandDestinations() {
		return expandDestinations;
	}

	public void setExpandDestinations(boolean expandDestination) {
		this.expandDestinations = expandDestination;
	}

	/**
	 * @return the fixed
	 */
	public boolean isFixed() {
		return fixed;
	}

	/**
	 * @param fixed the fixed to set
	 */
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	/**
	 * @return the fixedValue
	 */
	public double getFixedValue() {
		return fixedValue;
	}

	/**
	 * @param fixedValue the fixedValue to set
	 */
	public void setFixedValue(double fixedValue) {
		this.fixedValue = fixedValue;
	}

	@Override
	public boolean isDefault(Scenario sc) {
		// A null scenario has no all-groups to compare against, so the constraint is never default
		// for it.
		if(null == sc)
			return false;
		
		// True only when all four expand flags are set and source, product, destination and period
		// each equal the scenario's matching all-group. Calling the scenario methods on the left
		// of equals lets a null field simply compare unequal. For example, a constraint from the
		// scenario constructor whose product is then changed to a single product returns false.
		return isExpandSources() 
				&& isExpandProducts()
				&& isExpandDestinations() 
				&& sc.getAllSitesGroup().equals(source)
				&& sc.getAllProductsGroup().equals(products) 
				&& sc.getAllCustomersGroup().equals(destination)
				&& isExpandPeriods() 
				&& sc.getAllPeriodsGroup().equals(timePeriod);
	}
	
	@Override
	public String toString() {
		// Prefers the user name, then assignedName (both checked as null or empty by
		// StringUtils.isEmpty); only when both are empty does it build a summary of source,
		// destination, product and period from i18n keys, using a placeholder key for each part
		// that is null.
		if(!StringUtils.isEmpty(getName()))
			return this.getName();
		if(!StringUtils.isEmpty(getAssignedName()))
			return this.getAssignedName();
		return MessageFormat.format("{0}: [{1} - {2}], {3}: {4}, {5}: {6}", "i18n-ValidationProductFlow_toString",
										null != getSource() ? getSource() : "i18n-Validation_NoSource", 
										null != getDestination() ? getDestination() : "i18n-Validation_NoDestination", 
										"i18n-Validation_ForProduct", null != getProducts() ? getProducts() : "i18n-Validation_NoProduct", 
										"i18n-Validation_ForTimePeriod", null != getTimePeriod() ? getTimePeriod() : "i18n-Validation_NoTimePeriod");
	}

	@Override
	public String getAssignedName() {
		return assignedName;
	}

	public void setAssignedName(String assignedName) {
		this.assignedName = assignedName;
	}
	
	/**
	 * Delegates to isExpression, so the preview is the assigned name when one is set and a fixed
	 * message otherwise.
	 */
	@Override
	public String getExpressionPreview() {
		if(isExpression())
			return getAssignedName();
		else
			return Messages.LinearFlowConstraint_Not_an_expression;
	}

	@Override
	public boolean isExpression() {
		// Expression status depends on assignedName alone; the other constraint fields have no
		// effect on it.
		return !StringUtilities.isEmpty(assignedName);
	}

	/**
	 * @return the productUnit
	 */
	public MeasurementUnit getProductUnit() {
		return productUnit;
	}

	/**
	 * @param productUnit the productUnit to set
	 */
	public void setProductUnit(MeasurementUnit productUnit) {
		this.productUnit = productUnit;
	}

	/**
	 * Returns the same message regardless of this constraint's state.
	 */
	public String getConstraintsText() {
		return Messages.LinearFlowConstraint_Details;
	}

	/**
	 * @return the distanceUnit
	 */
	public MeasurementUnit getDistanceUnit() {
		return distanceUnit;
	}

	/**
	 * @param distanceUnit the distanceUnit to set
	 */
	public void setDistanceUnit(MeasurementUnit distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	public double getDistanceLimit() {
		return distanceLimit;
	}

	public void setDistanceLimit(double distanceLimit) {
		this.distanceLimit = distanceLimit;
	}

	public double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(double timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * @return the timeUnit
	 */
	public MeasurementUnit getTimeUnit() {
		return timeUnit;
	}

	/**
	 * @param timeUnit the timeUnit to set
	 */
	public void setTimeUnit(MeasurementUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	/**
	 * @return the vehicleTypes
	 */
	public List<VehicleType> getVehicleTypes() {
		return vehicleTypes;
	}

	/**
	 * @param vehicleTypes the vehicleTypes to set
	 */
	public void setVehicleTypes(List<VehicleType> vehicleTypes) {
		this.vehicleTypes = vehicleTypes;
	}

	/**
	 * @return the costUnit
	 */
	public MeasurementUnit getCostUnit() {
		return costUnit;
	}

	/**
	 * @param costUnit the costUnit to set
	 */
	public void setCostUnit(MeasurementUnit costUnit) {
		this.costUnit = costUnit;
	}

	public boolean isExpandPeriods() {
		return expandPeriods;
	}

	public void setExpandPeriods(boolean expandPeriods) {
		this.expandPeriods = expandPeriods;
	}

	/**
	 * @return the internalExpression
	 */
	public LinearExpression getInternalExpression() {
		return internalExpression;
	}

	/**
	 * @param internalExpression the internalExpression to set
	 */
	public void setInternalExpression(LinearExpression internalExpression) {
		this.internalExpression = internalExpression;
	}

	@Override
	public ConstraintType getConstraintType() {
		return constraintType;
	}

	public void setConstraintType(ConstraintType constraintType) {
		this.constraintType = constraintType;
	}
}
