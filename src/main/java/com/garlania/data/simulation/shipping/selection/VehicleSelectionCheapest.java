/*
 * A vehicle selection that lets a policy ship a group of orders only when its own vehicle type
 * carries them most cheaply. matchOrders walks every policy in the shared shipping data and keeps
 * those that accept the orders and, when availableOnly is set, have a vehicle free. It compares
 * their costs after converting capacity units. It returns the orders when the calling policy wins
 * and null otherwise, leaving the group to another policy.
 */
package com.garlania.data.simulation.shipping.selection;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.IShippingData;
import com.garlania.data.simulation.shipping.IShippingPolicyType;
import com.garlania.data.simulation.shipping.IVehicleSelectionType;

import java.util.List;

@CustomTypeClass(name = "i18n-VehicleSelectionCheapest-name")
/**
 * Select vehicle type with the lowest cost of carrying orders.
 */
public class VehicleSelectionCheapest implements IVehicleSelectionType {

    /**
     * When true, any policy whose vehicle type has zero available vehicles is skipped, including
     * the calling policy itself.
     */
    @Parameter(name = "i18n-Parameter-Available-only", type = EditorType.SwitchEditor)
    boolean availableOnly;

    @Override
    public List<IOrder> matchOrders(List<IOrder> viableOrders, IShippingPolicyType policyType) {

        IShippingData data = policyType.getShippingData();
        double bestCost = Double.POSITIVE_INFINITY;
        IShippingPolicyType bestPolicy = null;
        for (IShippingPolicyType policy : data.getAllShippingPolicies()) {
            // The calling policy skips the check test, so it stays a candidate unless
            // availableOnly removes it.
            if (policy != policyType && !check(viableOrders, policy))
            	continue;

            VehicleType vt = policy.getVehicleType();
            if (availableOnly && data.getAvailableVehicles(vt) == 0)
            	continue;

            double cost = calculateCost(viableOrders, policy);

            // The coefficient converts from the candidate's capacity unit to the caller's; a
            // coefficient of 2 turns a cost of 100 into 50 before comparison.
            double from = ALX.getScenario().getUnitConverter().getUnitsConversionCoefficient(policy.getVehicleType().getCapacityUnit(), 
            																			policyType.getVehicleType().getCapacityUnit());
            
            cost /= from;
            
            // The isInfinite test lets the first candidate win even at infinite cost; a strict
            // less-than keeps the earlier policy on ties.
            if (Double.isInfinite(bestCost) || cost < bestCost) {
                bestCost = cost;
                bestPolicy = policy;
            }
        }

        // If every policy was skipped, bestPolicy stays null and null is returned.
        if (bestPolicy == policyType)
            return viableOrders;
        else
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
