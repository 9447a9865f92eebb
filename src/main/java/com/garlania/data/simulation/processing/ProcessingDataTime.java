package com.garlania.data.simulation.processing;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.text.MessageFormat;
import java.util.Random;

/**
 * Processing time data.
 */
@Entity
@DiscriminatorValue("ProcessingDataTime")
public class ProcessingDataTime extends ProcessingData
{

    /**
     * Generator for processing time value
     */
    @Parameter (name = "i18n-Parameter-Time", valueType = ValueType.Number)
    @Column (name = "valuegenerator")
    private DistributionValueGenerator processingTime;
    
    /**
     * Unit of the generated time values. The inherited unit is the basis the time is counted per.
     */
    protected MeasurementUnit valueUnit;
    
    /**
     * Used only by JPA, and leaves the generator null.
     */
    private ProcessingDataTime()
    {
    }

    public ProcessingDataTime (Scenario scenario)
    {
        super(scenario);
    }

    /**
     * Returns value form processing time generator
     * @return Processing time value
     */
    public double getSingleValue()
    {
        // Requires a generator set through setProcessingTime.
        return processingTime.getValue();
    }
    

    /**
     * Returns a single value form processing time generator
     * @param random Random number generator or null to use default number generator
     * @return Processing time value
     */
    public double getSingleValue (Random random)
    {
        return processingTime.getValue(random);
    }

    /**
     * Returns the expected value of the processing time generator
     * @return Expected processing time value
     */
    public double getExpectedValue()
    {
        return processingTime.getExpectedValue();
    }
    
    public double getExpectedValue(double amount)
    {
        // amount is rounded up to whole units, e.g. expected 4.0 with amount 2.3 gives 4.0 * 3 =
        // 12.0. An amount of 0 gives 0.
        return getExpectedValue() * Math.ceil(amount);
    }
  
    /**
     * Returns the sum of single processing time values, one per started unit of the given quantity
     * @param product Product
     * @param quantity Quantity of the product
     * @param random Random number generator or null to use default number generator
     * @return Processing time value
     */
    public double getValue (Product product, double quantity, Random random)
    {
        double basisAmount;
        
        // unit must be non-null. With an Order basis the whole order counts as one unit whatever
        // the quantity. Otherwise the quantity is converted, e.g. 5 at factor 0.42 gives 2.1.
        if (this.unit.getUnitType() != MeasurementUnitType.Order)
            basisAmount = quantity * product.convertToUnit(this.unit);
        else
            basisAmount = 1;
                      
        double res = 0;
        
        // Each started unit gets an independent draw, so a basis of 2.1 sums 3 draws. A basis of
        // zero or below gives 0.
        for (int i = 0; i < (int)Math.ceil(basisAmount); i++)
        {
            res += (null != random) ? getSingleValue(random) : getSingleValue();
        }
        
        return res;
    }
    
    public double getValue (IOrder order)
    {
        // Counts only if a product is set and its list holds the order's product. A null product
        // yields 0 here, unlike isAppliable(Product). Draws use the default generator.
        if ((this.product != null) && this.product.list().contains(order.getProduct())) 
        {
            return getValue(order.getProduct(),order.getQuantity(), null);
        }
        else 
            return 0;
    }
    
    public double getValue (IShipment shipment)
    {
        double res = 0;
        // Shipment basis: a single draw per shipment if any order for the next destination matches
        // the product.
        if (this.getUnit().getUnitType() == MeasurementUnitType.Shipment) {
            for (IOrder order : shipment.getOrders(shipment.getNextDestination())) {
                // A null product matches nothing and yields 0.
                if ((this.product != null) && this.product.contains(order.getProduct())) {
                    // Assigned rather than added, since the loop stops at the first match.
                    res = this.getSingleValue();
                    break;
                }
            }            
        }
        else if (this.getUnit().getUnitType() == MeasurementUnitType.Vehicle) {
            // Vehicle basis: one draw per vehicle, taken once even if several orders match.
            for (IOrder order : shipment.getOrders(shipment.getNextDestination())) {
                if ((this.product != null) && this.product.contains(order.getProduct())) {
                    for (int i = 0; i < shipment.getNVehicles(); i++) 
                        res += this.getSingleValue();
                    break;
                }
            }
        }
        else {
            // Any other basis sums the per-order values for the next destination.
            for (IOrder order: shipment.getOrders(shipment.getNextDestination()))
            {
                res += getValue(order);
            }
        }
        return res;
    }
    
    /**
     * Sets processing time generator
     * @param valueGenerator Processing time generator
     *
     * @see #getProcessingTime()
     */
    public void setProcessingTime (DistributionValueGenerator valueGenerator)
    {
        this.processingTime = valueGenerator;
    }

    /**
     * Returns processing time generator
     * @return  Processing time generator
     */
    public DistributionValueGenerator getProcessingTime ()
    {
        return this.processingTime;
    }
    
    /**
     * Return the processing time unit
     * @return Unit    
     * @see #setProcessingTime(DistributionValueGenerator)
     */
    public MeasurementUnit getValueUnit ()
    {
        return this.valueUnit;
    }
    
    /**
     * Set the processing time unit
     * @param valueUnit Unit
     * @see #setProcessingTime(DistributionValueGenerator)
     */
    public void setValueUnit (MeasurementUnit valueUnit)
    {
        this.valueUnit = valueUnit;
    }
    
    @Override
    public String toString() {
        return MessageFormat.format("{0} {1} {2}: {3}, {4}: {5}",
                null != getType() ? getType() : "-",
                "i18n-ValidationProcessingTime_Time",
                "i18n-Validation_ForFacility",
                (null != getFacility()) ? getFacility() : "i18n-Validation_NoFacility",
                "i18n-Validation_ForProduct",
                (null != getProduct()) ? getProduct() : "i18n-Validation_NoProduct");
    }
}
