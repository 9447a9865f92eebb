/*
 * JPA entity that holds the stock bounds (initial, minimum, safety, maximum and an optional fixed
 * value) and the stock penalties for a site, product and time period in a scenario. The scenario
 * constructor binds the entity to the scenario's all-sites, all-products and all-periods groups,
 * turns every expansion flag on and sets the default currency as cost unit. The copy constructor
 * starts from those defaults and then overwrites them with another constraint's values. isDefault
 * reports whether the entity still matches that starting state. A non-empty assignedName turns it
 * into an expression, which drives isExpression, getExpressionPreview and toString.
 */
package com.garlania.data.no.constraint;

import com.garlania.data.IDefault;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.units.MeasurementUnit;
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
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Security stock for a given scenario object for a given facility, product and
 * time period.
 */
@Entity
@ValidationClass(rule = ValidationClassRuleEnum.SINGLE_NON_EXPANDED_PRODUCT_STORAGE_VALIDATION)
public class LinearSiteConstraint implements IPossiblyLinearExpression, IDefault, ILinearConstraint {

    /**
     * Drawn from the database sequence seq_gen_sequence, which ObjectiveMember and PiecewiseEntry
     * also use, in blocks of 100, so ids are unique across these tables but need not be
     * consecutive; null until the entity is persisted.
     */
    @Id
    @GeneratedValue(generator = "LinearSiteConstraint", strategy = GenerationType.SEQUENCE)
    @SequenceGenerator(name = "LinearSiteConstraint", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    /**
     * Set by both public constructors; isDefault compares against the scenario passed to it, not
     * against this field.
     */
    @ManyToOne
    private Scenario scenario;

    /**
     * Checked first by toString: when non-empty it is the display text, ahead of assignedName; the
     * copy constructor does not take it over.
     */
    @ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    /**
     * When non-empty this makes isExpression true, is returned by getExpressionPreview and is used
     * by toString whenever name is empty.
     */
    private String assignedName;

    /**
     * Stored as a large object column; not copied by the copy constructor.
     */
    @Lob
    private String description;

    /**
     * Starts as Include for every new instance; the copy constructor takes over the source's
     * value.
     */
    private InclusionType inclusionType = InclusionType.Include;

    /**
     * Declared with the ISourceData interface but mapped to the AFacilityData entity, so a
     * persisted value must be an AFacilityData; the scenario constructor sets it to the scenario's
     * all-sites group.
     */
    @SuppressWarnings("hiding")
    @ManyToOne(targetEntity = AFacilityData.class)
    @ValidationField(rule=ValidationFieldRuleEnum.SOURCES_LIST_EMPTY_VALIDATION)
    private ISourceData site;

    /**
     * Set true by the scenario constructor, and isDefault requires it to be true.
     */
    private boolean expandSites;

    /**
     * Set to the scenario's all-products group by the scenario constructor; isDefault compares it
     * with that group.
     */
    @ManyToOne
    private AProduct products;

    private boolean expandProducts;

    /**
     * Written through setInitialStock by the copy constructor, so infinite input is held as
     * Double.MAX_VALUE.
     */
    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Initial-stock")
    @ValidationField(rule=ValidationFieldRuleEnum.INITIAL_STOCK_WITH_CONSIDER_SITE_VALIDATION_NO)
    private double initialStock = 0.0D;

    /**
     * No initializer, so it starts at the Java default 0.0, which isDefault accepts.
     */
    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Min-stock")
    @ValidationFields({
        @ValidationField(rule = ValidationFieldRuleEnum.LINEAR_SITE_CONSTRAINT_MIN_SAFETY_BOUNDS_ERROR),
        @ValidationField(rule=ValidationFieldRuleEnum.LINEAR_SITE_CONSTRAINT_MIN_MAX_BOUNDS_ERROR)
    })
    private double minStock;

    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Safety-stock")
    @ValidationField(rule=ValidationFieldRuleEnum.LINEAR_SITE_CONSTRAINT_SAFETY_MAX_BOUNDS_ERROR)
    private double safetyStock;

    /**
     * Like every bound and penalty here, isDefault treats it as default only while it is below
     * 1.0E-6.
     */
    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Max-stock")
    private double maxStock = 0.0D;

    /**
     * Set false by the scenario constructor; isDefault ignores both this flag and fixedValue.
     */
    private boolean fixed;

    /**
     * The second rule lets this field be negative.
     */
    @ValidationFields({
        @ValidationField(rule = ValidationFieldRuleEnum.FIXED_VALUE_LINEAR_SITE_CONSTR_VALIDATION),
        @ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED)
    })
    private double fixedValue;

    /**
     * The three penalties are protected, start at 0.0 and are all checked by isDefault.
     */
    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Stock-up-penalty")
    protected double stockUpPenalty = 0.0;

    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Stock-down-penalty")
    protected double stockDownPenalty = 0.0;

    @Parameter(valueType = ValueType.Number, name = "i18n-Parameter-Safety-penalty")
    protected double safetyPenalty = 0.0;

    /**
     * The scenario constructor sets the scenario's default currency unit, and the copy constructor
     * replaces it with the source's unit.
     */
    @ManyToOne
    private MeasurementUnit costUnit;

	/**
	 * Unit of product this linear constraint is bound to
	 */
    @ManyToOne
    @ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit productUnit;


    /**
     * Set true by the scenario constructor and required true by isDefault, together with
     * timePeriod equal to the all-periods group.
     */
    private boolean expandPeriods;

    @ManyToOne
    protected ATimePeriod timePeriod;

    /**
     * Cascade ALL with orphan removal: this entity persists and deletes the expression along with
     * itself, and replacing or clearing the reference removes the old expression row at flush;
     * neither constructor sets it.
     */
    @OneToOne(cascade = CascadeType.ALL,orphanRemoval=true)
    @ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private LinearExpression internalExpression;

    /**
     * Neither constructor sets it, so it stays null until setConstraintType is called.
     */
    @ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private ConstraintType constraintType;

    /**
     * Used by the persistence provider; every reference stays null and only the field initializers
     * apply.
     */
    protected LinearSiteConstraint() {
    }

    /**
     * Complete constructor for LinearSiteConstraint.
     */
    public LinearSiteConstraint(final Scenario scenario) {
        this();
        this.scenario = scenario;
        // The scenario must not be null and its group getters supply the starting site, products
        // and period; a null scenario fails here with a NullPointerException.
        this.setSite(scenario.getAllSitesGroup());
        this.setProducts(scenario.getAllProductsGroup());
        this.setExpandSites(true);
        this.setExpandProducts(true);
        this.setFixed(false);
        this.setTimePeriod(scenario.getAllPeriodsGroup());
        this.setExpandPeriods(true);
        // Needs the scenario's unit converter to be present.
        this.costUnit = scenario.getUnitConverter()
                .getDefaultCurrencyUnit();

    }

    /**
     * Copy constructor.
     */
    public LinearSiteConstraint(final Scenario scenario, final LinearSiteConstraint lc) {
        // Runs the scenario constructor first, so any field not copied below keeps that default;
        // name, description, internalExpression and constraintType are not taken from lc, the
        // scenario is the new one, and site, products, period and units are shared by reference.
        this(scenario);
        // Reads lc's field directly; the getter would return the same value.
        this.setAssignedName(lc.assignedName);
        this.setSite(lc.getSite());
        this.setProducts(lc.getProducts());
        this.setExpandSites(lc.isExpandSites());
        this.setExpandProducts(lc.isExpandProducts());
        // Passes through setInitialStock again, which leaves the already clamped value unchanged.
        this.setInitialStock(lc.getInitialStock());
        this.setMinStock(lc.getMinStock());
        this.setMaxStock(lc.getMaxStock());
        this.setFixed(lc.isFixed());
        this.setFixedValue(lc.getFixedValue());
        this.setStockUpPenalty(lc.getStockUpPenalty());
        this.setStockDownPenalty(lc.getStockDownPenalty());
        this.setSafetyStock(lc.getSafetyStock());
        this.setSafetyPenalty(lc.getSafetyPenalty());
        this.setTimePeriod(lc.getTimePeriod());
        this.setExpandPeriods(lc.isExpandPeriods());
        this.setInclusionType(lc.getInclusionType());
        this.setProductUnit(lc.getProductUnit());
        this.costUnit = lc.getCostUnit();
    }

    @Override public Long getId() {
      return id;
    }

    /**
     * @return Reference to the owning {@link Scenario} object.
     */
    @Override
    public Scenario getScenario() {
        return this.scenario;
    }

    public void setScenario(final Scenario scenario) {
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

    /**
     * @return true if sites are expanded, false otherwise.
     */
    public boolean isExpandSites() {
        return this.expandSites;
    }

    public void setExpandSites(final boolean value) {
        this.expandSites = value;
    }

    /**
     * @return true if products are expanded, false otherwise.
     */
    public boolean isExpandProducts() {
        return this.expandProducts;
    }

    public void setExpandProducts(final boolean value) {
        this.expandProducts = value;
    }

    /**
     * Gets initial stock associated with this constraint.
     *
     * @return Initial stock for this product and stock.
     */
    public double getInitialStock() {
        return initialStock;
    }

    /**
     * Initial stock value; infinite values are stored as {@link Double#MAX_VALUE}.
     */
    public void setInitialStock(double initialStock) {
        // Both positive and negative infinity become Double.MAX_VALUE; finite values and NaN are
        // stored as given. Example: NEGATIVE_INFINITY is stored as Double.MAX_VALUE.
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
     * @return list of all objects of type {@link AFacilityData} which are within this group
     */
    public List<ISourceData> getFlatSites(){
        // Delegates the expansion of the site group to PersistableUtilities.getFlatSourcesList.
        return PersistableUtilities.getFlatSourcesList(site);
    }

    public void setSite(final ISourceData facility) {
        this.site = facility;
    }

    /**
     * @return Reference to the product group object, for which this constraint
     * is defined.
     */
    public AProduct getProducts() {
        return this.products;
    }

    public void setProducts(final AProduct products) {
        this.products = products;
    }

    /**
     * @return Minimum constraint penalized.
     */
    public double getMinStock() {
        return this.minStock;
    }

    public void setMinStock(final double minStock) {
        this.minStock = minStock;
    }

    /**
     * @return Security stock threshold penalized.
     */
    public double getSafetyStock() {
        return this.safetyStock;
    }

    public void setSafetyStock(final double safetyStock) {
        this.safetyStock = safetyStock;
    }

    /**
     * @return Maximum constraint penalized.
     */
    public double getMaxStock() {
        return this.maxStock;
    }

    public void setMaxStock(final double maxStock) {
        this.maxStock = maxStock;
    }

    public double getStockUpPenalty() {
        return this.stockUpPenalty;
    }

    public void setStockUpPenalty(final double costPerUnit) {
        this.stockUpPenalty = costPerUnit;
    }

    public double getStockDownPenalty() {
        return this.stockDownPenalty;
    }

    public void setStockDownPenalty(final double stockDownPenalty) {
        this.stockDownPenalty = stockDownPenalty;
    }

    /**
     * @return Penalty for stock falling below safety stock.
     */
    public double getSafetyPenalty() {
        return this.safetyPenalty;
    }

    public void setSafetyPenalty(final double safetyPenalty) {
        this.safetyPenalty = safetyPenalty;
    }

    public ATimePeriod getTimePeriod() {
        return this.timePeriod;
    }

    public void setTimePeriod(final ATimePeriod period) {
        this.timePeriod = period;
    }

    /**
     * Determines whether this stock is treated as a fixed value.
     */
    public boolean isFixed() {
    	return fixed;
    }

    public void setFixed(boolean isFixed) {
    	fixed = isFixed;
    }

    /**
     * Fixed value in case of fixed product storages.
     */
    public double getFixedValue() {
    	return fixedValue;
    }

    public void setFixedValue(double fixedValue) {
    	this.fixedValue = fixedValue;
    }

    @Override
    public boolean isDefault(final Scenario scenario) {
        // A null scenario gives false before any group lookup.
        if (scenario == null) {
            return false;
        }

        // The && chain stops at the first failing test, so the scenario group getters run only
        // after every flag and number has passed. Each number counts as default when below 1.0E-6,
        // so a negative value also passes: minStock = -5 still allows true. inclusionType, fixed,
        // fixedValue, names and units are not checked.
        return this.isExpandSites()
                && this.isExpandProducts()
                && this.getInitialStock() < 1.0E-6
                && this.getMaxStock() < 1.0E-6
                && this.getSafetyStock() < 1.0E-6
                && this.getMinStock() < 1.0E-6
                && this.getStockDownPenalty() < 1.0E-6
                && this.getSafetyPenalty() < 1.0E-6
                && this.getStockUpPenalty() < 1.0E-6
                && scenario.getAllSitesGroup().equals(this.site)
                && scenario.getAllProductsGroup().equals(this.products)
                && this.isExpandPeriods()
                && scenario.getAllPeriodsGroup().equals(this.timePeriod);
    }

    @Override
    public String toString() {
        // Fallback order: name, then assignedName, then a generated text built from the site,
        // product and period.
        if (!StringUtils.isEmpty(this.getName())) {
            return this.getName();
        }
        if (!StringUtils.isEmpty(this.getAssignedName())) {
            return this.getAssignedName();
        }
        // Missing references are replaced by their "no ..." keys. Example: with no period the text
        // ends "i18n-Validation_ForTimePeriod: i18n-Validation_NoTimePeriod".
        return MessageFormat.format("{0} {1}: {2}, {3}: {4}, {5}: {6}",
				"i18n-ValidationProductStorage_toString",
				"i18n-Validation_ForFacility",
                (null != this.getSite() ? this.getSite() : "i18n-Validation_NoFacility"),
				"i18n-Validation_ForProduct",
                (null != this.getProducts() ? this.getProducts() : "i18n-Validation_NoProduct"),
				"i18n-Validation_ForTimePeriod",
                (null != this.getTimePeriod() ? this.getTimePeriod() : "i18n-Validation_NoTimePeriod"));
    }

    @Override
    public String getAssignedName() {
        return assignedName;
    }

    public void setAssignedName(String assignedName) {
        this.assignedName = assignedName;
    }

    @Override
    public String getExpressionPreview() {
        // The preview is the assignedName text itself; otherwise a fixed message from Messages is
        // returned.
        if (this.isExpression()) {
            return this.getAssignedName();
        }
        return Messages.LinearSiteConstraint_Not_an_expression;
    }

    @Override
    public boolean isExpression() {
        // Depends only on assignedName; name and internalExpression play no part.
        return !StringUtilities.isEmpty(assignedName);
    }

    public MeasurementUnit getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(MeasurementUnit productUnit) {
        this.productUnit = productUnit;
    }

    public MeasurementUnit getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(MeasurementUnit costUnit) {
        this.costUnit = costUnit;
    }

    public boolean isExpandPeriods() {
        return expandPeriods;
    }

    public void setExpandPeriods(boolean expandPeriods) {
        this.expandPeriods = expandPeriods;
    }

    public LinearExpression getInternalExpression() {
        return internalExpression;
    }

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
