/*
 * A vehicle selection that accepts every group: matchOrders returns the given list unchanged and
 * never null, so the calling policy always keeps its orders. The description is a fixed
 * no-parameters message.
 */
package com.garlania.data.simulation.shipping.selection;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.IShippingPolicyType;
import com.garlania.data.simulation.shipping.IVehicleSelectionType;

import java.util.List;

@CustomTypeClass(name = "Template")
public class VehicleSelectionTemplate implements IVehicleSelectionType {

	@Override
	public List<IOrder> matchOrders(List<IOrder> orders, IShippingPolicyType policyType) {
		return orders;
	}

	@Override
	public String getDescription() {
		return Messages.Text_NoParameters;
	}

}
