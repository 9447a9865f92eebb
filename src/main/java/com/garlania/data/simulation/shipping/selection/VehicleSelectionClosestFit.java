/*
 * A vehicle selection that lets a policy ship a group of orders only when its vehicle type gives
 * the best fill ratio among all policies. As with the other selections, candidates are the calling
 * policy plus every policy whose check accepts the orders, minus those without free vehicles when
 * availableOnly is set. The winner depends on the order in which policies are visited. The orders
 * come back only if the calling policy wins, otherwise null.
 */
package com.garlania.data.simulation.shipping.selection;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.IShippingData;
import com.garlania.data.simulation.shipping.IShippingPolicyType;
import com.garlania.data.simulation.shipping.IVehicleSelectionType;

import java.util.List;

@CustomTypeClass(name = "i18n-VehicleSelectionClosestFit-name")
/**
 * The vehicle type is selected by the best fill rate.
 */
public class VehicleSelectionClosestFit implements IVehicleSelectionType {

    @Parameter(name = "i18n-Parameter-Available-only", type = EditorType.SwitchEditor)
    boolean availableOnly;

    @Override
    public List<IOrder> matchOrders(List<IOrder> viableOrders, IShippingPolicyType policyType) {
        IShippingData data = policyType.getShippingData();

        // Starting at 0 means a candidate with a ratio of 0 can win only through none of the
        // branches below, so it is never chosen.
        double bestFillRatio = 0d;
        IShippingPolicyType bestPolicy = null;
        for (IShippingPolicyType policy : data.getAllShippingPolicies()) {
        	
            if (policy != policyType && !check(viableOrders, policy))
            	continue;

            VehicleType vt = policy.getVehicleType();
            if (availableOnly && data.getAvailableVehicles(vt) == 0)
            	continue;

            // availableOnly is passed on, so the ratio calculation itself can take vehicle
            // availability into account.
            double fillRatio = calculateFillRatio(viableOrders, policy, availableOnly);
            // Trace with ratios 0.6, 1.3, 0.9 in that order. 0.6 wins the first branch. 1.3 wins
            // the second because 0.6 is below 1. 0.9 then fails every branch because it is not
            // above 1.3, so the overfilled policy is kept. A ratio of exactly 1 replaces anything,
            // and a later 1 beats an earlier one.
            if (
            	fillRatio <= 1 && fillRatio > bestFillRatio || 	// select selection with the largest fill rate ...
										    					// ... but not larger than 1
            	fillRatio > 1 && bestFillRatio < 1 || 			// take an overfilled selection while none is fully loaded yet
					fillRatio == 1 									// a selection with a fill rate equal to 1 is always valid
            ) {
            	bestFillRatio = fillRatio;
                bestPolicy = policy;
            }
        }

        // If no candidate won, bestPolicy is null and null is returned.
        if (bestPolicy == policyType) {

            return viableOrders;
        } else
            return null;
    }


    public boolean isAvailableOnly() {
        return availableOnly;
    }

    @Override
    public String getDescription() {
        return Messages.VehicleSelection_Available_Only + ": " + (availableOnly ? "i18n-true" : "i18n-false");
    }
}
