package com.garlania.data.simulation.processing;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;

import java.text.MessageFormat;

/**
 * Processing cost data.
 * <p>
 * The cost may be valid only for a specific time period. 
 * If {@link #getTimePeriod()} is null, the cost is valid for all time periods.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class ProcessingDataCost extends AProcessingDataCost
{
    
    /**
     * Unit of the cost value itself. The inherited unit is the basis the cost is charged per.
     */
    protected MeasurementUnit valueUnit;
    
    public ProcessingDataCost ()
    {
        
    }
    
    public ProcessingDataCost (Scenario scenario)
    {
        // Inherits the defaults: all-sites group, OutShipmProc type and all-periods group.
        super(scenario);
    }

    /**
     * Return the processing cost unit
     * @return Unit    
     * @see #setValue(double)
     */
    public MeasurementUnit getValueUnit ()
    {
        return this.valueUnit;
    }
    
    /**
     * Set the processing cost unit
     * @param valueUnit Unit
     * @see #setValue(double)
     */
    public void setValueUnit (MeasurementUnit valueUnit)
    {
        this.valueUnit = valueUnit;
    }
    
    
    @Override
    public String toString() {
        // A null type is shown as "-".
        return MessageFormat.format("{0} {1} {2}: {3}, {4}: {5}",
                null != getType() ? getType() : "-",
                "i18n-ValidationProcessingCost_Cost",
                "i18n-Validation_ForFacility",
                (null != getFacility()) ? getFacility() : "i18n-Validation_NoFacility",
                "i18n-Validation_ForProduct",
                (null != getProduct()) ? getProduct() : "i18n-Validation_NoProduct");
    }
}
