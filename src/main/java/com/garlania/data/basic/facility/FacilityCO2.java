/*
 * CO2-emission variant of AFacilityExpense, mapped as its own entity, that adds only a display
 * label.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;

import java.text.MessageFormat;

@Entity
public class FacilityCO2 extends AFacilityExpense {

    public FacilityCO2() {
        super();
    }

    public FacilityCO2(Scenario scenario) {
	super(scenario);
    }

    @Override
    public String toString() {
        // Shows an empty string for a missing expense type and a no-facility key when no facility
        // is set.
        return MessageFormat.format("{0} {1} {2}: {3}", "i18n-ValidationCO2emission_toString", null != getExpenseType() ? getExpenseType() : "", "i18n-Validation_ForFacility", null != getFacility() ? getFacility() : "i18n-Validation_NoFacility");
    }

}
