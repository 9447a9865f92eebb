/*
 * A vehicle selection that lets a policy ship a group of orders only when its vehicle type carries
 * them in the shortest time. matchOrders visits every policy in the shared shipping data, keeping
 * the calling policy and any other whose check accepts the orders. When availableOnly is set it
 * drops those without free vehicles. It returns the orders if the calling policy has the lowest
 * time, else null.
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

@CustomTypeClass(name = "i18n-VehicleSelectionFastest-name")
/**
 * Select the fastest transport type, i.e. the one with the shortest carrying time.
 */
public class VehicleSelectionFastest implements IVehicleSelectionType {

    @Parameter(name = "i18n-Parameter-Available-only", type = EditorType.SwitchEditor)
    boolean availableOnly;

    @Override
    public List<IOrder> matchOrders(List<IOrder> viableOrders, IShippingPolicyType policyType) {
        IShippingData data = policyType.getShippingData();
        // Because best starts at infinity and the test is strict, a candidate with infinite time
        // never wins, and ties keep the earlier policy.
        double bestTime = Double.POSITIVE_INFINITY;
        IShippingPolicyType bestPolicy = null;
        for (IShippingPolicyType policy : data.getAllShippingPolicies()) {
        	
            if (policy != policyType && !check(viableOrders, policy))
            	continue;

            VehicleType vt = policy.getVehicleType();
            if (availableOnly && data.getAvailableVehicles(vt) == 0)
            	continue;

            // Time depends only on the orders and the vehicle type, so two policies sharing a type
            // get equal times and the first one visited wins.
            double time = calculateTime(viableOrders, vt);

            if (time < bestTime) {
            	bestTime = time;
            	bestPolicy = policy;
            }
        }

        // If no candidate had a finite time, bestPolicy stays null and null is returned.
        if (bestPolicy == policyType)
            return viableOrders;
        else
            return null;
    }

    @Override
    public String getDescription() {
        return Messages.VehicleSelection_Available_Only + ": " + (availableOnly ? "i18n-true" : "i18n-false");
    }

    public boolean isAvailableOnly() {
        return availableOnly;
    }
}
