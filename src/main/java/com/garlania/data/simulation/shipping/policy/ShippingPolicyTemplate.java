/*
 * A shipping policy that adds no behaviour of its own. Its three check methods pass straight to
 * the AShippingPolicyType versions, and it reports itself as neither FTL nor push. Every event
 * callback is empty, and its description is a fixed no-parameters message. Each override marks a
 * hook that a concrete policy would fill in.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.simulation.shipping.IOrderSet;

import java.util.List;

@CustomTypeClass(name = "Template")
public class ShippingPolicyTemplate extends AShippingPolicyType {

    @Override
    public boolean checkOrder(IOrder order) {
        return super.checkOrder(order);
    }

    @Override
    public boolean checkOrderSet(IOrderSet orderSet) {
        return super.checkOrderSet(orderSet);
    }

    @Override
    public boolean check(List<IOrder> orders) {
        return super.check(orders);
    }

    @Override
    public boolean isFTL() {
        return false;
    }

    @Override
    public boolean isPush() {
        return false;
    }

    /**
     * With these callbacks empty, this policy schedules no checks when orders arrive, at startup,
     * when vehicles come and go, or when inventory changes.
     */
    @Override
    public void onOrderArrival(IOrder order) {
    }

    @Override
    public void onStartup() {
    }

    @Override
    public void onVehicleReturned(int availableVehicles, VehicleType vehicleType) {
    }

    @Override
    public void onVehicleShipped(int currentVehiclesAvalable, VehicleType vehicleType) {
    }

    @Override
    public void onInventoryChange(Product product, double availableInventory) {
    }

    @Override
    public String getDescription() {
        return Messages.ShippingPolicyTemplate_No_parameters;
    }
}
