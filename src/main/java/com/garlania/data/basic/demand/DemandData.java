package com.garlania.data.basic.demand;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.import_export.ExportAnnotation;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * This class is the whole demand. It contain the customer data,
 * the product and the demand type
 *
 */
@Entity
@EntityListeners(CustomizedObjectListener.class)
@ExportAnnotation(exportName = "Demand")
public class DemandData implements IPersistableReducedCustomizedObject<IDemandType> {

    /**
     * The database sequence increment must match allocationSize 1000. Ids are taken in blocks, so
     * gaps between them are expected.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "demanddata")
    @SequenceGenerator(name = "demanddata", sequenceName = "demanddata_seq", allocationSize = 1000)
    private Long id;
    /**
     * Owning scenario. The scenario constructor reads its unit converter and period group from it.
     */
    @ManyToOne
    private Scenario scenario;
    /**
     * Validation allows an empty name.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;
    /**
     * Mapped as a large object column.
     */
    @Lob
    private String description;


    /**
     * New demands are included by default.
     */
    private InclusionType inclusionType = InclusionType.Include;
    /**
     * The type of the demand
     */

    @OneToOne(cascade = CascadeType.PERSIST, orphanRemoval = true)
    @Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
    @BatchFetch(BatchFetchType.JOIN)
    private CustomType<IDemandType> customType;

    /**
     * The customer the demand is addressed to
     */
    @ManyToOne(targetEntity = AFacilityData.class)
    @BatchFetch(BatchFetchType.JOIN)
    private IDestinationData customerData;

    /**
     * The product which is delivered
     */
    @ManyToOne
    private AProduct product;

    /**
     * Validation allows the quantity unit to be left empty.
     */
    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private MeasurementUnit unit;

    /**
     * the revenu of the demand per quantity unit;
     */
    @Parameter(name = "i18n-Parameter-Revenue", valueType = ValueType.Number)
    private double revenue;

    /**
     * Penalty for upside demand (per quantity unit)
     */
    @Parameter(name = "i18n-Parameter-Up-penalty", valueType = ValueType.Number)
    private double upPenalty = 5000.;
    /**
     * Penalty for downside demand (per quantity unit)
     */
    @Parameter(name = "i18n-Parameter-Down-penalty", valueType = ValueType.Number)
    private double downPenalty = 5000.;

    /**
     * The empty-value rule applies to TO and GFA scenario types.
     */
    @ManyToOne
    @ValidationField(scenarioType = {ScenarioType.TO, ScenarioType.GFA}, rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private MeasurementUnit costUnit;

    /**
     * Null makes the demand applicable at every date; see isAppliable.
     */
    @ManyToOne
    private ATimePeriod timePeriod;

    /**
     * Minimum split ratio for this demand
     * The default value is 1
     */
    @Parameter(name = "i18n-Parameter-Minimum-Split-Ratio", valueType = ValueType.Number)
    @ValidationField(rule = ValidationFieldRuleEnum.MIN_SPLIT_RATIO_VALUE_RANGE_ERROR)
    @Getter
    @Setter
    private double minSplitRatio = 1.0;

    // Magnus studio config parameters

    @Parameter(name = "i18n-Parameter-Expected-lead-time", valueType = ValueType.Number)
    @ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
    private double expectedLeadTime = 30.;

    /**
     * Unit in which expectedLeadTime is stored. The empty-value rule applies to TO, GFA and NO
     * scenarios.
     */
    @ManyToOne
    @ValidationField(scenarioType = {ScenarioType.TO, ScenarioType.GFA, ScenarioType.NO}, rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private MeasurementUnit timeUnit;

    /**
     * Backorders are allowed in full unless changed.
     */
    private BackorderBehavior backorderBehavior = BackorderBehavior.AllowedTotal;

    // Magnus studio config parameters -- END

    //! Default constructor for JPA
    protected DemandData() {
    }

    //! Constructor of the class
    /**
     * @param scenario the associated scenario
     */
    public DemandData(Scenario scenario) {
        // The scenario must not be null, because units and period are seeded from it.
        this();
        this.scenario = scenario;
        // Defaults are the converter's time and currency units and the group covering all periods.
        timeUnit = scenario.getUnitConverter().getDefaultTimeUnit();
        timePeriod = scenario.getAllPeriodsGroup();
        costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
    }

    //! Return the customer the demand is addressed to
    /**
     * @return the customer the demand is addressed to
     */
    public IDestinationData getCustomerData() {
        return customerData;
    }

    //! Set the customer
    /**
     * @param customerData customer
     */
    public void setCustomerData(IDestinationData customerData) {
        // Mapped with targetEntity AFacilityData, so a persisted customer must be an AFacilityData
        // instance.
        this.customerData = customerData;
    }

    //! Get the product of the demand
    /**
     * @return product
     */
    public AProduct getProduct() {
        return product;
    }

    //! Set the product of the demand
    /**
     * @param product product
     */
    public void setProduct(AProduct product) {
        this.product = product;
    }

    //! Get the time period of the demand
    /**
     * @return time period
     */
    public ATimePeriod getTimePeriod() {
        return timePeriod;
    }

    //! Set the time period
    /**
     * @param timePeriod time period
     */
    public void setTimePeriod(ATimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }

    //! Return the up penalty
    /**
     * @return Penalty for upside demand (per quantity unit)
     */
    public double getUpPenalty() {
        // Defaults to 5000 per quantity unit, like the down penalty.
        return upPenalty;
    }

    //! Set the up penalty
    /**
     * @param upPenalty (per quantity unit)
     */
    public void setUpPenalty(double upPenalty) {
        this.upPenalty = upPenalty;
    }

    //! Return the down penalty
    /**
     * @return Penalty for downside demand (per quantity unit)
     */
    public double getDownPenalty() {
        return downPenalty;
    }

    //! Set the down penalty
    /**
     * @param downPenalty (per quantity unit)
     */
    public void setDownPenalty(double downPenalty) {
        this.downPenalty = downPenalty;
    }

    //! Get the revenue
    /**
     * @return the revenu of the demand per quantity unit;
     */
    public double getRevenue() {
        return revenue;
    }

    //! Set the revenue
    /**
     * @param revenue the revenu of the demand per quantity unit;
     */
    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    //! Returns the expected lead time of the demand
    /**
     * @return the expected lead time
     */
    public double getExpectedLeadTime() {
        // Raw value in timeUnit, default 30. Use getExpectedLeadTimeDays for a value in days.
        return expectedLeadTime;
    }

    //! Returns the expected lead time of the demand
    /**
     * @param unit  Conversion unit for the lead time
     * @return the expected lead time
     */
    @Deprecated
    public double getExpectedLeadTime(MeasurementUnit unit) {
        // Converts from the stored timeUnit to the given unit through the scenario converter.
        return scenario.getUnitConverter().convertUnits(expectedLeadTime, timeUnit, unit);
    }

    //! Returns the expected lead time of the demand
    /**
     * @return the expected lead time in days
     */
    public double getExpectedLeadTimeDays() {
        // Needs a scenario. The value is converted from timeUnit into days.
        return scenario.getUnitConverter().convertToDays(expectedLeadTime, timeUnit);
    }

    //! Set the expected lead time of the demand
    /**
     * @param expectedLeadTime the expected lead time
     */
    public void setExpectedLeadTime(double expectedLeadTime) {
        // The value is interpreted in timeUnit, so set the unit to match.
        this.expectedLeadTime = expectedLeadTime;
    }

    //! Returns the time unit of the demand
    /**
     * @return the time unit
     */
    public MeasurementUnit getTimeUnit() {
        return timeUnit;
    }

    //! Set the time unit of the demand
    /**
     * @param timeUnit the time unit
     */
    public void setTimeUnit(MeasurementUnit timeUnit) {
        // expectedLeadTime is not converted. Its number is read in the new unit afterwards.
        this.timeUnit = timeUnit;
    }

    //! Returns the backorder behavior of the demand
    /**
     * @return the backorder behavior
     */
    public BackorderBehavior getBackorderBehavior() {
        return backorderBehavior;
    }

    //! Set the backorder behavior of the demand
    /**
     * @param backorderBehavior the backorder behavior
     */
    public void setBackorderBehavior(BackorderBehavior backorderBehavior) {
        this.backorderBehavior = backorderBehavior;
    }

    //! Return the demand id
    /**
     * @return the id of the demand
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * @return the scenario
     */
    @Override
    public Scenario getScenario() {
        return scenario;
    }

    /**
     * @param scenario the scenario to set
     */
    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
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
    public void setInclusionType(InclusionType inclusionType) {
        this.inclusionType = inclusionType;
    }


    @Override
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    @Override
    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * @return the customType
     */
    @Override
    public CustomType<IDemandType> getCustomType() {
        return customType;
    }

    /**
     * @param customType the customType to set
     */
    @Override
    public void setCustomType(CustomType<IDemandType> customType) {
        this.customType = customType;
    }

    @Override
    public String toString() {
        // Literal i18n keys are formatted in. A missing customer or product is replaced by its key
        // rather than printed as null.
        return MessageFormat.format(
                "{0} {1}: {2}, {3}: {4}",
                "i18n-ValidationDemand_toString",
                "i18n-ValidationDemand_ForCustomer",
                null != getCustomerData() ? getCustomerData() : "i18n-Validation_NoCustomer",
                "i18n-Validation_ForProduct",
                null != getProduct() ? getProduct() : "i18n-Validation_NoProduct");
    }

    /**
     * Method for comparable
     *
     * @param data the object to compare with
     * @return a negative value if lower, 0 if equal and a positive value if greater
     */
    @Override
    public int compareTo(IPersistable data) {
        // Other persistable types use the interface's default ordering.
        if (!(data instanceof DemandData demandData)) {
            return IPersistableReducedCustomizedObject.super.compareTo(data);
        }
        // A missing customer sorts first. Different customers order by name before the product is
        // checked.
        if (this.customerData != null && demandData.customerData == null) {
            return 1;
        }
        if (this.customerData == null && demandData.customerData != null) {
            return -1;
        }
        if (this.customerData != null && !this.customerData.equals(demandData.customerData)) {
            return this.customerData.getName().compareTo(demandData.customerData.getName());
        }
        // With the same or both-missing customer, a missing product sorts first and different
        // products order by name.
        if (this.product != null && demandData.product == null) {
            return 1;
        }
        if (this.product == null && demandData.product != null) {
            return -1;
        }
        if (this.product != null && !this.product.equals(demandData.product)) {
            return this.product.getName().compareTo(demandData.product.getName());
        }
        // Zero when customer and product match, even if other fields differ.
        return 0;
    }

    /**
     * @param dateTime
     * @return true if the demand is appliable for given date, else false
     */
    public boolean isAppliable(LocalDateTime dateTime) {
        // No time period means no date restriction.
        if (timePeriod == null) {
            return true;
        }

        // Whether boundary dates are included is decided by ATimePeriod.contains.
        return timePeriod.contains(dateTime);
    }

    /**
     * The single custom type held by this object is an IDemandType.
     */
    @Override
    public Class<IDemandType> getSingleCustomTypeClass() {
        return IDemandType.class;
    }

    public MeasurementUnit getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(MeasurementUnit costUnit) {
        this.costUnit = costUnit;
    }

}
