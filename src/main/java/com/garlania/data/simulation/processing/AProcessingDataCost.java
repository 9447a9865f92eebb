package com.garlania.data.simulation.processing;

import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.text.MessageFormat;
import java.time.LocalDateTime;

/**
 * Mapped superclass with no table of its own, so value and timePeriod become columns in the table
 * of each concrete subclass.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class AProcessingDataCost extends ProcessingData
{

    private double value;
    
    /**
     * Period of time within which the cost are applicable.
     * <p>
     * If null the cost is not restricted to a period of time
     */
    @ManyToOne
    protected ATimePeriod timePeriod;
    
    public AProcessingDataCost ()
    {
        
    }
    
    public AProcessingDataCost (Scenario scenario)
    {
        super(scenario);
        
        // New costs start bound to the scenario's all-periods group rather than null, although
        // null would also mean unrestricted.
        timePeriod = scenario.getAllPeriodsGroup();
    }
    
    public double getValue ()
    {
        return value;
    }

    public void setValue (double value)
    {
        this.value = value;
    }

     /**
     * Get period of time within which the cost are applicable.
     * @return period of time or null if no period is set
     */
    public ATimePeriod getTimePeriod ()
    {
        return this.timePeriod;
    }
    
    /**
     * Set period of time within which the cost are applicable.
     * @param timePeriod Period of time
     */
    public void setTimePeriod (ATimePeriod timePeriod)
    {
        this.timePeriod = timePeriod;
    }
    
    public boolean isAppliable(LocalDateTime dateTime) {
        // A null period means the cost applies at any time.
        if (this.timePeriod == null) {
            return true;
        }
        return this.timePeriod.contains(dateTime);
    }
    
    public boolean isAppliable(ATimePeriod period) {
        if (this.timePeriod == null) {
            return true;
        }
        
        // Matches only if the given period is one of the entries listed by this cost's period.
        // Date ranges are not checked for overlap.
        return this.timePeriod.list().contains(period);
    }
    
    @Override
    public String toString() {
        // Facility, its name and the type may each be null, and "-" is shown for any missing one.
        return MessageFormat.format("{0} for {1} ({2})",
                Messages.AProcessingDataCost_toString,
                (facility != null && facility.getName() != null) ? facility.getName() : "-",
                (getType() == null) ? "-" : getType().name());
    }
}
