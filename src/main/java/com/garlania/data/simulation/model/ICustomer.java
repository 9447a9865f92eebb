/*
 * Models a simulated customer whose demand can be scaled by a coefficient and scaled back by its
 * reciprocal.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.CustomerData;

public interface ICustomer extends IDestinationSim<CustomerData>
{

    public default void removeDemandCoefficient(double coefficient)
    {
        // Undoes a scaling by applying the reciprocal: removing 2 applies 0.5. A coefficient of 0
        // yields an infinite factor.
        applyDemandCoefficient(1 / coefficient);
    }

    public void applyDemandCoefficient(double coefficient);

}
