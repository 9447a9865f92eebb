/*
 * Implements the less-than-truckload variant. Each arriving order schedules a near-immediate
 * check, and a returning vehicle of this policy's type triggers a check right away. The
 * forbidPartialDelivery switch decides both splitAllowed and which description is shown.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;

/**
 * Admit less than truck load
 */

@CustomTypeClass(name = "i18n-ShippingPolicyLTL-nameLTL")
public class ShippingPolicyLTL extends AShippingPolicyType {

	/**
	 * Whether partial delivery is forbidden
	 */
	@Parameter(name = "i18n-Parameter-Forbid-partial-delivery", type = EditorType.SwitchEditor)
	private boolean forbidPartialDelivery;

	@Override
	public void onOrderArrival(IOrder order) {
		// Schedules the check after a tiny delay of 1e-08 rather than calling it directly.
		scheduleCheck(1e-08);
	}

	public boolean isForbidPartialDelivery() {
		return forbidPartialDelivery;
	}

	public void setForbidPartialDelivery(boolean attr) {
		this.forbidPartialDelivery = attr;
	}

	@Override
	public boolean splitAllowed(IOrder order) {
		// Splitting is allowed unless partial delivery is switched off. The order argument is not
		// consulted.
		return !forbidPartialDelivery;
	}

	@Override
	public void onVehicleReturned(int currentVehiclesAvalable, VehicleType vehicleType) {
		// Compares by reference, so only returns of this exact VehicleType instance trigger a
		// check.
		if (vehicleType == getVehicleType())
			check();
	}

	@Override
	public String getDescription() {
		return forbidPartialDelivery ? Messages.ShippingPolicyLTL_No_partial_delivery
				: Messages.ShippingPolicyLTL_Partial_delivery;
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_LTL;
	}
}
