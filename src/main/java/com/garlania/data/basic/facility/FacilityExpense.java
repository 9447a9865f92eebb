/*
 * Cost expense entity that adds a currency unit to AFacilityExpense. Setting the expense type
 * fills that unit with the scenario's default currency when none is set, so the scenario must be
 * assigned before the type.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;

import java.text.MessageFormat;

import lombok.Getter;

/**
 * FacilityExpense for variable value data container.
 */

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class FacilityExpense extends AFacilityExpense {

    @Getter
    private MeasurementUnit costUnit;

    protected FacilityExpense() {
    	super();
    }

    /**
     * Sets the scenario and the all-periods group directly, the same as the superclass constructor
     * does; a null scenario throws NullPointerException.
     */
    public FacilityExpense(Scenario scenario) {
	this();
	this.scenario = scenario;
	this.timePeriod = scenario.getAllPeriodsGroup();
    }

    @Override
    public void setExpenseType(FacilityExpenseType type) {
	// Adjusts the time and product units in the superclass first, then fills the cost unit only
	// when it is unset; later type changes never clear it.
	super.setExpenseType(type);
	if (this.costUnit == null) {
	    this.costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
	}
    }

    public void setCostUnit(MeasurementUnit costUnit) {
	this.costUnit = costUnit;
    }

    @Override
    public String toString() {
	// Shows an empty string for a missing expense type and a no-facility key when no facility is
	// set.
	return MessageFormat.format("{0} {1}: {2}", null != getExpenseType() ? getExpenseType() : "", "i18n-Validation_ForFacility", null != getFacility() ? getFacility() : "i18n-Validation_NoFacility");
    }

}
