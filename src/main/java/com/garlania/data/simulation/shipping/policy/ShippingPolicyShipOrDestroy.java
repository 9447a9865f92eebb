/*
 * Ships whatever the inherited selection picks and drops every remaining order, so each order
 * either leaves on this check or is discarded; partial delivery is allowed unless the switch
 * forbids it.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;

import java.util.List;
import java.util.stream.Collectors;

@CustomTypeClass(name = "i18n-ShippingPolicyShipOrDestroy-name")
public class ShippingPolicyShipOrDestroy extends AShippingPolicyType {
	@Parameter(name = "i18n-Parameter-Forbid-partial-delivery", type = EditorType.SwitchEditor)
	private boolean forbidPartialDelivery;

	@Override
	public void onOrderArrival(IOrder order) {
		// Each order arrival schedules a check after a delay of 1e-08 rather than running it at
		// once.
		scheduleCheck(1e-08);
	}

	public ShippingPolicyShipOrDestroy() {
	}

	public boolean isForbidPartialDelivery() {
		return forbidPartialDelivery;
	}

	public void setForbidPartialDelivery(boolean forbidPartialDelivery) {
		this.forbidPartialDelivery = forbidPartialDelivery;
	}

	@Override
	public boolean splitAllowed(IOrder order) {
		return !forbidPartialDelivery;
	}

	@Override
	public void onVehicleReturned(int currentVehiclesAvalable, VehicleType vehicleType) {
		// Only a returning vehicle of this policy's own type triggers a new check.
		if (vehicleType == getVehicleType())
			check();
	}

	@Override
	public String getDescription() {
		return Messages.ShippingPolicyShipOrDestroy_description + " = " + forbidPartialDelivery;
	}

	@Override
	public List<IOrder> getOrdersToShip() {
		List<IOrder> toShip = super.getOrdersToShip();
		// The leftovers are collected into a new list before any drop, so dropOrder changing the
		// order set cannot disturb the stream; contains relies on IOrder equality.
		List<IOrder> toDestroy = getOrders().stream().filter(o -> !toShip.contains(o)).collect(Collectors.toList());
		toDestroy.forEach(o -> getShippingData().dropOrder(o));
		return toShip;
	}
}
