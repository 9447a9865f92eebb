/*
 * Persistent record of how a product is produced at a site within a scenario. It holds per-unit
 * cost, minimum and maximum production, a fixed value, up and down penalties, CO2 emissions, a
 * BOM, an optional production line and a time period. The production behaviour itself sits in the
 * attached CustomType of IProductionType. The public constructor binds the scenario, sets the time
 * period to the scenario's all-periods group and passes ProductionTypeMake to setCustomTypeClass,
 * so a new policy starts with that type. isAppliable uses the time period to decide whether the
 * policy applies at a given moment. A non-empty assigned name makes the policy act as an
 * expression.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.production.BOM;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.constraint.IPossiblyLinearExpression;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.util.StringUtilities;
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

import org.apache.commons.lang3.StringUtils;
import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

@Entity
@EntityListeners(CustomizedObjectListener.class)
public class ProductionPolicy implements IPossiblyLinearExpression,
		IPersistableReducedCustomizedObject<IProductionType> {

	/**
	 * Ids come from the named sequence generator; with an allocationSize of 100 the provider
	 * reserves ids in blocks of 100, so stored ids need not be consecutive.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ProductionPolicy")
	@SequenceGenerator(name = "ProductionPolicy", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;

	/**
	 * Drives both isExpression and the second fallback of toString; an empty or null value means
	 * the policy is not an expression.
	 */
	private String assignedName;

	@Lob
	private String description;

	/**
	 * New policies start as Include.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * The custom type is owned by this policy: cascade ALL persists and removes it together with
	 * the policy, and orphanRemoval deletes the old row once setCustomType replaces it. It loads
	 * lazily, and BatchFetch JOIN lets EclipseLink fetch it for many policies in one joined query.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	@Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
	@BatchFetch(BatchFetchType.JOIN)
	private CustomType<IProductionType> customType;

	/**
	 * The field is typed as the ISourceData interface but mapped to AFacilityData, so the value
	 * stored must be an AFacilityData entity.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	private ISourceData site;

	@ManyToOne
	private Product product;

	/**
	 * Optional, as EMPTY_VALUE_ALLOWED states; the other rules check line settings and line
	 * filters when a line is set.
	 */
	@ManyToOne
	@ValidationFields( { //
			@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED), //
			@ValidationField(rule = ValidationFieldRuleEnum.DEFAULT_PRODUCTION_LINE_HAS_SINGLE_TYPE_VALIDATION), //
			@ValidationField(rule = ValidationFieldRuleEnum.PRODUCTION_LINE_SETTINGS_VALIDATION), //
			@ValidationField(rule = ValidationFieldRuleEnum.PRODUCTION_POLICY_LINES_EXCLUDED_FILTER_VALIDATION) //
	})
	@Getter
	@Setter
	private ProductionLine productionLine;

	/**
	 * New policies occupy a single line unless this is changed.
	 */
	@Getter
	@Setter
	private LineOccupyType lineOccupyType = LineOccupyType.SINGLE_LINE;

	/**
	 * The two component checks are declared only for SIM scenarios; in other scenario types only
	 * the empty-value allowance applies.
	 */
	@OneToOne
	@ValidationFields({ //
			@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED), //
			@ValidationField(scenarioType = ScenarioType.SIM, rule = ValidationFieldRuleEnum.NO_SOURCING_FOR_BOM_COMPONENTS_VALIDATION), //
			@ValidationField(scenarioType = ScenarioType.SIM, rule = ValidationFieldRuleEnum.NO_INVENTORY_FOR_BOM_COMPONENTS_VALIDATION), //
	})
	private BOM bom;

	/**
	 * Cost per produced unit, expressed in costUnit.
	 */
	@Parameter(name = "i18n-Parameter-Production-cost-per-unit", valueType = ValueType.Number)
	private double cost;

	@ManyToOne
	private MeasurementUnit costUnit;

	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit unit;

	/**
	 * Lower production bound; like maxProduction it stays 0 until set.
	 */
	@Parameter(name = "i18n-Parameter-Min-production", valueType = ValueType.Number)
	private double minProduction;

	/**
	 * Upper production bound, checked against the bounds rule; it starts at 0.
	 */
	@Parameter(name = "i18n-Parameter-Max-production", valueType = ValueType.Number)
	@ValidationField(rule = ValidationFieldRuleEnum.PRODUCTION_POLICY_BOUNDS_ERROR)
	private double maxProduction = 0;

	/**
	 * Flag paired with fixedValue.
	 */
	private boolean fixed;

	/**
	 * The fixed-value check is declared only for NO scenarios, while negative values pass in any
	 * scenario type.
	 */
	@ValidationFields({
		@ValidationField(scenarioType = ScenarioType.NO, rule = ValidationFieldRuleEnum.FIXED_VALUE_PRODUCTION_VALIDATION), //
		@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED) //
	})
	private double fixedValue;

	/**
	 * Both penalties start at 0, so a new policy carries no up or down penalty.
	 */
	@Parameter(name = "i18n-Parameter-Production-up-penalty", valueType = ValueType.Number)
	protected double upPenalty = 0;

	@Parameter(name = "i18n-Parameter-Production-down-penalty", valueType = ValueType.Number)
	protected double downPenalty = 0;

	protected double co2Emissions;

	@ManyToOne
	protected ATimePeriod timePeriod;

	/**
	 * Leaves every field at its declared default; the public constructor chains to it first so
	 * those defaults apply before the scenario-based values are set.
	 */
	private ProductionPolicy() {

	}

	/**
	 * scenario must not be null, because getAllPeriodsGroup is called on it straight away.
	 */
	public ProductionPolicy(final Scenario scenario) {
		this();
		this.scenario = scenario;
		this.timePeriod = scenario.getAllPeriodsGroup();
		// Runs last, after scenario and timePeriod are set.
		setCustomTypeClass(ProductionTypeMake.class);
	}

	public BOM getBom() {
		return bom;
	}

	public void setBom(final BOM bom) {
		this.bom = bom;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(final double cost) {
		this.cost = cost;
	}

	public ISourceData getSite() {
		return site;
	}

	/**
	 * Expands site through PersistableUtilities.getFlatSourcesList and keeps only the FactoryData
	 * entries, so a site that flattens to no factories gives an empty list. Stream.toList returns
	 * an unmodifiable list, so callers must copy it before changing it.
	 */
	public List<ISourceData> getFlatSites() {
		return PersistableUtilities.getFlatSourcesList(site).stream().filter(s -> s instanceof FactoryData).toList();
	}

	public void setSite(final ISourceData site) {
		this.site = site;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(final Product product) {
		this.product = product;
	}

	public MeasurementUnit getCostUnit() {
		return costUnit;
	}

	public void setCostUnit(final MeasurementUnit costUnit) {
		this.costUnit = costUnit;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(final Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(final InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public CustomType<IProductionType> getCustomType() {
		return customType;
	}

	@Override
	public void setCustomType(final CustomType<IProductionType> customType) {
		this.customType = customType;
	}

	/**
	 * Falls back in order: name, then assigned name, then a composed text. The last step fills the
	 * pattern's seven slots with the i18n keys and with the site, product and time period, putting
	 * key strings in place of null ones. For example, a blank name, no assigned name and no
	 * product give text that contains "i18n-Validation_NoProduct".
	 */
	@Override
	public String toString() {
		if (!StringUtils.isEmpty(getName())) {
			return getName();
		}
		// Check assigned name
		if (!StringUtils.isEmpty(getAssignedName())) {
			return getAssignedName();
		}
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}, {5}: {6}", //
				"i18n-ValidationProductionPolicy_toString", //
				"i18n-Validation_ForFacility", //
				null != getSite() ? getSite() : "i18n-Validation_NoFacility", //
				"i18n-Validation_ForProduct", //
				null != getProduct() ? getProduct() : "i18n-Validation_NoProduct", //
				"i18n-Validation_ForTimePeriod", //
				null != getTimePeriod() ? getTimePeriod() : "i18n-Validation_NoTimePeriod" //
		);
	}

	public ATimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(final ATimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	public double getMinProduction() {
		return minProduction;
	}

	public void setMinProduction(final double minStock) {
		this.minProduction = minStock;
	}

	public double getMaxProduction() {
		return maxProduction;
	}

	public void setMaxProduction(final double maxStock) {
		this.maxProduction = maxStock;
	}

	public double getUpPenalty() {
		return upPenalty;
	}

	public void setUpPenalty(final double stockUpPenalty) {
		this.upPenalty = stockUpPenalty;
	}

	public double getDownPenalty() {
		return downPenalty;
	}

	public void setDownPenalty(final double stockDownPenalty) {
		this.downPenalty = stockDownPenalty;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(final boolean fixed) {
		this.fixed = fixed;
	}

	public double getFixedValue() {
		return fixedValue;
	}

	public void setFixedValue(final double fixedValue) {
		this.fixedValue = fixedValue;
	}

	/**
	 * CO2 emissions caused by this policy.
	 *
	 * @return the CO2 emissions
	 */
	public double getCo2Emissions() {
		return co2Emissions;
	}

	public void setCo2Emissions(final double cO2Emissions) {
		co2Emissions = cO2Emissions;
	}

	/**
	 * Is the policy appliable to a certain date/time?
	 *
	 * @param dateTime the date/time to check
	 * @return true if appliable, else false
	 */
	public boolean isAppliable(final LocalDateTime dateTime) {
		// With no time period the policy applies at every moment.
		if (timePeriod == null) {
			return true;
		}
		// Otherwise the answer depends entirely on the period's contains check for the given
		// moment.
		return timePeriod.contains(dateTime);
	}

	@Override
	public String getAssignedName() {
		return assignedName;
	}

	public void setAssignedName(final String assignedName) {
		this.assignedName = assignedName;
	}

	/**
	 * For an expression the preview is the assigned name; any other policy gets the fixed
	 * not-an-expression message.
	 */
	@Override
	public String getExpressionPreview() {
		if (isExpression()) {
			return getAssignedName();
		}
		return Messages.ProductionPolicy_Not_an_expression;
	}

	/**
	 * True exactly when assignedName is neither null nor empty according to
	 * StringUtilities.isEmpty.
	 */
	@Override
	public boolean isExpression() {
		return !StringUtilities.isEmpty(assignedName);
	}

	/**
	 * Returns the interface itself, matching the CustomType<IProductionType> that this policy
	 * holds.
	 */
	@Override
	public Class<IProductionType> getSingleCustomTypeClass() {
		return IProductionType.class;
	}

}
