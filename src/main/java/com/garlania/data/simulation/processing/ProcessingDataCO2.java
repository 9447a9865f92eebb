/*
 * Persists a valued record with an optional time period in its own table, adding only a label.
 */
package com.garlania.data.simulation.processing;

import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;

import java.text.MessageFormat;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class ProcessingDataCO2 extends AProcessingDataCost
{
    public ProcessingDataCO2 ()
    {
        
    }
    
    /**
     * Inherits scenario defaults: the all-sites group as facility, OutShipmProc as type and the
     * all-periods group as period.
     */
    public ProcessingDataCO2 (Scenario scenario)
    {
        super(scenario);
    }
    
    @Override
    public String toString() {
        // Fills placeholders with literal keys, type, facility and product, using a no-facility or
        // no-product key for nulls.
        return MessageFormat.format("{0} {1} {2} {3}: {4}, {5}: {6}",
                "i18n-ValidationCO2emission_toString",
                "i18n-Validation_From",
                getType(),
                "i18n-Validation_ForFacility",
                (null != getFacility()) ? getFacility() : "i18n-Validation_NoFacility",
                "i18n-Validation_ForProduct",
                (null != getProduct()) ? getProduct() : "i18n-Validation_NoProduct");
    }
}
