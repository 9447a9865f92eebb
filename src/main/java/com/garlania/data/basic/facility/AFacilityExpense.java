/*
 * Base mapped superclass for expense records tied to a facility in a scenario, holding an expense
 * type, a value, optional time and product units and a time period. setExpenseType keeps the two
 * unit fields in step with the type's flags, filling missing units with defaults from the
 * scenario's unit converter. The scenario must therefore be set before a type is assigned. The
 * unit getters hide a stored unit while the current type does not use it. The isAppliable
 * overloads tell whether the expense covers a given source facility, date-time or period.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.time.LocalDateTime;

import lombok.Getter;

/**
 * Facility expenses for variable value data container.
 */

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AFacilityExpense implements IPersistable {

    /**
     * May point at a single facility or at a group; isAppliable(ISourceData) handles both cases.
     */
    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.FACILITY_EXPENSE_FACILITY_APPLICABLE_VALIDATION)
    @Getter
    private AFacilityData facility;

    @Getter
    private FacilityExpenseType expenseType;

    @Getter
    private double value;

    @ManyToOne
    @ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.FACILITY_EXPENCE_TIME_UNIT_VALIDATION),
	    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED) })
    private MeasurementUnit timeUnit;

    @ManyToOne
    @ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.FACILITY_EXPENCE_PRODUCT_UNIT_VALIDATION),
	    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED) })
    private MeasurementUnit productUnit;

    /**
     * A null period means the expense applies at every time and for every period in both
     * time-based isAppliable checks.
     */
    protected ATimePeriod timePeriod;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "afacilityexpense")
    @SequenceGenerator(name = "afacilityexpense", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @ManyToOne
    protected Scenario scenario;

    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    @Lob
    private String description;

    protected AFacilityExpense() {
    }

    /**
     * Dereferences scenario, so a null scenario throws NullPointerException; the initial period is
     * the scenario's all-periods group.
     */
    public AFacilityExpense(Scenario scenario) {
	this();
	this.scenario = scenario;
	this.timePeriod = scenario.getAllPeriodsGroup();
    }

    public void setFacility(AFacilityData facility) {
	this.facility = facility;
    }

    /**
     * A null type throws NullPointerException at the first flag check. A unit the new type still
     * uses is kept, and a unit it does not use is cleared. Example: a type with a product unit but
     * no time unit keeps the product unit or sets the default one, and sets timeUnit to null.
     */
    public void setExpenseType(FacilityExpenseType type) {
	this.expenseType = type;
	if (expenseType.isProductUnit() && productUnit == null) {
	    productUnit = scenario.getUnitConverter().getDefaultProductUnit();
	} else if (!expenseType.isProductUnit()) {
	    productUnit = null;
	}
	if (expenseType.isTimeUnit() && timeUnit == null) {
	    timeUnit = scenario.getUnitConverter().getDefaultTimeUnit();
	} else if (!expenseType.isTimeUnit()) {
	    timeUnit = null;
	}
    }

    public void setValue(double value) {
	this.value = value;
    }

    /**
     * Requires expenseType to be set; otherwise reading the flag throws NullPointerException, and
     * the same holds for getProductUnit.
     */
    public MeasurementUnit getTimeUnit() {
	if (this.expenseType.isTimeUnit()) {
	    return this.timeUnit;
	} else {
	    return null;
	}
    }

    /**
     * Stores the unit without checking the type, so getTimeUnit returns it only while the type
     * uses a time unit, and the next setExpenseType with a type that has no time unit clears it.
     */
    public void setTimeUnit(MeasurementUnit timeUnit) {
	this.timeUnit = timeUnit;
    }

    public MeasurementUnit getProductUnit() {
	if (this.expenseType.isProductUnit()) {
	    return this.productUnit;
	} else {
	    return null;
	}
    }

    public void setProductUnit(MeasurementUnit productUnit) {
	this.productUnit = productUnit;
    }

    /**
     * Returns false when no facility is set. For a group it checks membership in the group's
     * direct source list; otherwise it uses equals against the facility itself.
     */
    public boolean isAppliable(ISourceData data) {
	if (facility == null) {
	    return false;
	}
	if (facility.isGroup()) {
	    // Uses getSources rather than the flat list, so members of nested groups are not matched
	    // unless the nested group itself is the data passed in.
	    return ((IFacilityGroup) facility).getSources().contains(data);
	}
	return data.equals(facility);
    }

    /**
     * New expenses start as Include.
     */
    private InclusionType inclusionType = InclusionType.Include;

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

    public ATimePeriod getTimePeriod() {
	return timePeriod;
    }

    public void setTimePeriod(ATimePeriod timePeriod) {
	this.timePeriod = timePeriod;
    }

    public boolean isAppliable(LocalDateTime dateTime) {
	if (timePeriod == null) {
	    return true;
	}
	return timePeriod.contains(dateTime);
    }

    /**
     * Matches only when the given period is an element of the list returned by timePeriod.list(),
     * not when the two periods merely overlap.
     */
    public boolean isAppliable(ATimePeriod period) {
	if (timePeriod == null) {
	    return true;
	}
	return timePeriod.list().contains(period);
    }

    @Override
    public String toString() {
	// Prints "-" in place of a missing facility, a facility without a name, or a missing expense
	// type.
	return MessageFormat.format("{0} {1}", (facility != null && facility.getName() != null ? facility.getName() : "-"), (getExpenseType() == null ? "-" : getExpenseType().getText()));
    }
}
