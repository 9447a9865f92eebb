/*
 * Stores one inventory control rule as a JPA entity, tying a scenario, a site and a product
 * selection to a custom type whose IInventoryPolicyType instance holds the check and replenishment
 * logic. The scenario constructor fills defaults from the scenario, and the copy constructor runs
 * it first and then copies the editable settings on top. Period and time window are stored in
 * timeUnit and turned into days through the scenario's unit converter, so the scenario has to be
 * set before those conversions run. isDefault recognises the catch-all unlimited policy, and
 * isAppliable filters policies by date.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.IDefault;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * Inventory Policies are definitions of how the inventory levels are to be
 * controlled over time.
 * <p>
 * <code>InventoryPolicy</code> is assigned to a site (a source entity in the
 * model) and a product (a product entity in the model).
 */
@Entity
@EntityListeners(CustomizedObjectListener.class)
public class InventoryPolicy implements IPersistableReducedCustomizedObject<IInventoryPolicyType>, IDefault {

	// Database Management:
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "InventoryPolicy")
	@SequenceGenerator(name = "InventoryPolicy", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	/**
	 * Owning scenario; getPeriod(unit), getPeriodDays and getTimeWindowDays dereference it, so
	 * they throw NullPointerException while it is null.
	 */
	@ManyToOne()
	private Scenario scenario;

//	General information:
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	@Lob
	private String description;
	private InclusionType inclusionType = InclusionType.Include;
	/**
	 * Selected policy implementation, loaded lazily but batch-fetched by join; with orphan
	 * removal, replacing this reference removes the previous custom type row.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	@Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
	@ValidationField(rule = ValidationFieldRuleEnum.MRP_POLICY_DEMAND_FORECATS_EXIST_VALIDATION)
	@BatchFetch(BatchFetchType.JOIN)
	private CustomType<IInventoryPolicyType> customType;

//	Selection:
	@ManyToOne(targetEntity = AFacilityData.class)
	private ISourceData site;
	/**
	 * A single product or a group; new policies start with the scenario's all-products group.
	 */
	@ManyToOne()
	private AProduct products;
	/**
	 * Date range the policy applies to; null means any date, see isAppliable.
	 */
	@ManyToOne
	@ValidationField(scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_INVENTORY_TIME_PERIOD_VALIDATION)
	protected ATimePeriod timePeriod;

//	Parameters:
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit unit;

	// [business] Initial inventory at time zero (quantity)
	@Parameter(name = "i18n-Parameter-Initial-stock", valueType = ValueType.Number)
	private double initialStock;

	// [technical] Minimum throughput allowed (in product units, e.g. 100@day).
	@Deprecated
	@Parameter(name = "i18n-Parameter-Min-throughput", valueType = ValueType.Number)
	private double minThroughput;

	// [technical] Maximum throughput allowed (in product units, e.g. 1000@day).
	@Deprecated
	@Parameter(name = "i18n-Parameter-Max-throughput", valueType = ValueType.Number)
	private double maxThroughput;

	// [business] Penalizes the usage of less than 'X' percent (e.g. Muda) (in
	// percent %, e.g. 10).
	@Deprecated
	@Parameter(name = "i18n-Parameter-Up-penalty", valueType = ValueType.Number)
	protected double upPenalty;

	// [business] Penalizes using more than 'X' percent of capacity (in percent %,
	// e.g. 80)
	@Deprecated
	@Parameter(name = "i18n-Parameter-Down-penalty", valueType = ValueType.Number)
	protected double downPenalty;

	/**
	 * Defaults to 1.0; Lombok generates the accessors that the copy constructor uses.
	 */
	@Parameter(name = "i18n-Parameter-Minimum-Split-Ratio", valueType = ValueType.Number)
	@ValidationField(rule = ValidationFieldRuleEnum.MIN_SPLIT_RATIO_VALUE_RANGE_ERROR)
	@Getter
	@Setter
	protected double minSplitRatio = 1.0d;
	
//	Check & replenishment:
	@ValidationField(rule = ValidationFieldRuleEnum.REGULAR_POLICY_PERIODIC_ENABLED_VALIDATION)
	private boolean periodic;

	/**
	 * Review period length expressed in timeUnit, defaulting to 1.
	 */
	@Parameter(name = "i18n-Parameter-Review-period", valueType = ValueType.Number)
	@ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.INVENTORY_POLICY_PERIOD_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED) })
	private double period = 1d;
	/**
	 * Date and time of the first review, defaulted to the scenario start.
	 */
	private LocalDateTime firstCheck;

	/**
	 * Shared unit for both period and timeWindow; changing it changes the meaning of both stored
	 * numbers.
	 */
	@ManyToOne
	private MeasurementUnit timeUnit;

	private InventoryPolicyBasis basis = InventoryPolicyBasis.Quantity;

	/**
	 * Window length in the same timeUnit as period.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.SIM_INVENTORY_POLICY_TIME_WINDOW_VALIDATION)
	@Parameter(name = "i18n-Parameter-Time-window", valueType = ValueType.Number)
	private double timeWindow = 1d;

	/**
	 * protected constructor for JPA
	 */
	protected InventoryPolicy() {
	}

	/**
	 * The scenario is dereferenced at once, so it must not be null; site and customType stay null
	 * until set by the caller.
	 */
	public InventoryPolicy(Scenario scenario) {
		// set defaults:
		this();
		this.scenario = scenario;
		this.timeUnit = scenario.getUnitConverter().getDefaultTimeUnit();
		this.timePeriod = scenario.getAllPeriodsGroup();
		this.products = scenario.getAllProductsGroup();
		this.firstCheck = scenario.getStartDateTime();
		// Same value as the field initializer, kept here with the other defaults.
		this.timeWindow = 1;
	}

	/**
	 * Copies the descriptive and check settings but not site, unit or the deprecated throughput
	 * and penalty values; products, timePeriod and firstCheck keep the scenario defaults from the
	 * delegated constructor, and the custom type comes from getCustomTypeNewInstance.
	 */
	public InventoryPolicy(InventoryPolicy inventoryPolicy) {
		// clone from another inventory policy:
		this(inventoryPolicy.getScenario());

		setName(inventoryPolicy.getName());
		setDescription(inventoryPolicy.getDescription());
		setInclusionType(inventoryPolicy.getInclusionType());
		setCustomTypeInstance(inventoryPolicy.getCustomTypeNewInstance());
		setInitialStock(inventoryPolicy.getInitialStock());
		setPeriodic(inventoryPolicy.isPeriodic());
		setPeriod(inventoryPolicy.getPeriod());
		setBasis(inventoryPolicy.getBasis());
		setTimeWindow(inventoryPolicy.getTimeWindow());
		setTimeUnit(inventoryPolicy.getTimeUnit());
		setMinSplitRatio(inventoryPolicy.getMinSplitRatio());
	}

	@Deprecated
	public double getMinThroughput() {
		return minThroughput;
	}

	@Deprecated
	public void setMinThroughput(double minThroughput) {
		this.minThroughput = minThroughput;
	}

	@Deprecated
	public double getMaxThroughput() {
		return maxThroughput;
	}

	@Deprecated
	public void setMaxThroughput(double maxThroughput) {
		this.maxThroughput = maxThroughput;
	}

	/**
	 * Returns an up penalty if less than xx% capacity is used
	 * 
	 * @return
	 */
	@Deprecated
	public double getUpPenalty() {
		return upPenalty;
	}

	@Deprecated
	public void setUpPenalty(double upPenalty) {
		this.upPenalty = upPenalty;
	}

	/**
	 * Returns a down penalty if more thatn xx% capacity is used
	 * 
	 * @return
	 */
	@Deprecated
	public double getDownPenalty() {
		return downPenalty;
	}

	@Deprecated
	public void setDownPenalty(double downPenalty) {
		this.downPenalty = downPenalty;
	}

	/**
	 * Inital inventory that should be used at each scenario launch.
	 * 
	 * @return initial inventory level (Product units)
	 */
	public double getInitialStock() {
		return initialStock;
	}

	/**
	 * An infinite argument is stored as Double.MAX_VALUE, so
	 * setInitialStock(Double.POSITIVE_INFINITY) keeps 1.7976931348623157E308 and downstream
	 * arithmetic stays finite; any other value is stored as given.
	 */
	public void setInitialStock(double initialStock) {
		if (Double.isInfinite(initialStock)) {
			this.initialStock = Double.MAX_VALUE;
		} else {
			this.initialStock = initialStock;
		}
	}

	public ISourceData getSite() {
		return site;
	}

	/**
	 * Expands site, which may be a group, into a list of individual sources through
	 * PersistableUtilities.
	 */
	public List<ISourceData> getFlatSites() {
		return PersistableUtilities.getFlatSourcesList(site);
	}

	public void setSite(ISourceData site) {
		this.site = site;
	}

	public AProduct getProducts() {
		return products;
	}

	public void setProducts(AProduct products) {
		this.products = products;
	}

	public boolean isPeriodic() {
		return periodic;
	}

	public void setPeriodic(boolean periodic) {
		this.periodic = periodic;
	}

	public double getPeriod() {
		return period;
	}

	/**
	 * @deprecated unit parameter
	 * @param unit
	 * @return
	 */
	@Deprecated
	public double getPeriod(MeasurementUnit unit) {
		// Converts the stored period from timeUnit into the requested unit via the scenario's
		// converter.
		return scenario.getUnitConverter().convertUnits(period, timeUnit, unit);
	}

	/**
	 * Converts period from timeUnit into days; with period 2 and a week time unit the converter is
	 * asked for 2 weeks in days.
	 */
	public double getPeriodDays() {
		return scenario.getUnitConverter().convertToDays(period, timeUnit);
	}

	public void setPeriod(double period) {
		this.period = period;
	}

	public LocalDateTime getFirstCheck() {
		return firstCheck;
	}

	public void setFirstCheck(LocalDateTime firstCheck) {
		this.firstCheck = firstCheck;
	}

	public InventoryPolicyBasis getBasis() {
		return basis;
	}

	public void setBasis(InventoryPolicyBasis basis) {
		this.basis = basis;
	}

	public double getTimeWindow() {
		return timeWindow;
	}

	/**
	 * Same conversion as getPeriodDays, applied to timeWindow.
	 */
	public double getTimeWindowDays() {
		return scenario.getUnitConverter().convertToDays(timeWindow, timeUnit);
	}
	
	public void setTimeWindow(double timeWindow) {
		this.timeWindow = timeWindow;
	}

	public MeasurementUnit getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(MeasurementUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public CustomType<IInventoryPolicyType> getCustomType() {
		return customType;
	}

	@Override
	public void setCustomType(CustomType<IInventoryPolicyType> customType) {
		this.customType = customType;
	}

	@Override
	public String toString() {
		// Builds a label from i18n keys with the site at {2} and products at {4}, each replaced by
		// a placeholder key when null; with no site it yields "i18n-ValidationInventory_toString
		// i18n-Validation_ForFacility: i18n-Validation_NoFacility, i18n-Validation_ForProduct: "
		// followed by the product.
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}", "i18n-ValidationInventory_toString",
				"i18n-Validation_ForFacility", null != getSite() ? getSite() : "i18n-Validation_NoFacility",
				"i18n-Validation_ForProduct",
				null != getProducts() ? getProducts() : "i18n-Validation_NoProduct");
	}

	@Override
	public boolean isDefault(Scenario scenario) {
		// Uses the passed scenario rather than the field, so a null argument answers false without
		// checking anything else.
		if (scenario == null) {
			return false;
		}
		// All three must hold: the instance is InventoryPolicyUnlimited and both site and products
		// equal the scenario's all-sites and all-products groups.
		return (this.getCustomTypeInstance() instanceof InventoryPolicyUnlimited
				&& scenario.getAllSitesGroup().equals(site) && scenario.getAllProductsGroup().equals(products));
	}

	public ATimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(ATimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	/**
	 * Without a time period every date matches; otherwise ATimePeriod.contains decides.
	 */
	public boolean isAppliable(LocalDateTime dateTime) {
		if (timePeriod == null) {
			return true;
		}
		return timePeriod.contains(dateTime);
	}

	@Override
	public Class<IInventoryPolicyType> getSingleCustomTypeClass() {
		// Reports IInventoryPolicyType as the interface that instances held by customType
		// implement.
		return IInventoryPolicyType.class;
	}
}
