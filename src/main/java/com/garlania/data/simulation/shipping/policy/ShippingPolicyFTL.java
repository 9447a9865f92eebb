/*
 * Implements a full-truckload shipping variant. Arriving orders and returning vehicles of this
 * policy's type trigger checks. An order set or order list is accepted only if it fills at least
 * minLoadRatio of the vehicle capacity, and orders may always be split.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.simulation.shipping.IOrderSet;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.List;

/**
 * Consider only loads which fill-up the vehicle with a given min load ratio
 * (0 < min load ratio <= 1). If (min load ratio == 1), then it only consider
 * full truckload.
 */

@CustomTypeClass(name = "i18n-ShippingPolicyFTL-name")
public class ShippingPolicyFTL extends AShippingPolicyType {

	/**
	 * The default of 0.9 appears both as the editor default and as the field initializer, so new
	 * objects and the editor agree. Validation keeps the value between zero and one.
	 */
	@Parameter(name = "i18n-Parameter-Min-load-ratio", type = EditorType.DoubleEditor, defaultNumericValue = 0.9)
	@ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
	private double minLoadRatio = 0.9;

	@Override
	public boolean isFTL() {
		return true;
	}

	@Override
	public double getMinLoadRatio() {
		return minLoadRatio;
	}

	public void setMinLoadRatio(double attr) {
		this.minLoadRatio = attr;
	}

	@Override
	public void onOrderArrival(IOrder order) {
		// Instead of checking immediately, it schedules a check after a tiny delay of 1e-08 in the
		// unit scheduleCheck uses.
		scheduleCheck(1e-08);
	}

	@Override
	public boolean checkOrderSet(IOrderSet orderSet) {
		// The base checks must pass first, and then the set must also meet the FTL fill at this
		// ratio.
		return super.checkOrderSet(orderSet) && orderSet.checkFTL(minLoadRatio);
	}

	@Override
	public void onVehicleReturned(int availableVehicles, VehicleType vehicleType) {
		// Compares by reference, so only a return of this exact VehicleType instance triggers a
		// check. Other types are ignored.
		if (vehicleType == getVehicleType())
			check();
	}

	@Override
	public boolean check(List<IOrder> orders) {
		// Quantities are converted into the vehicle's capacity unit and summed. With capacity 20
		// and ratio 0.9 the threshold is 18 minus 1e-08, so orders summing to exactly 18 pass
		// despite floating-point rounding. An empty list sums to 0 and fails unless capacity times
		// ratio is at most about 0.
		return orders.stream().mapToDouble(o -> o.getQuantity(getVehicleType().getCapacityUnit()))
				.sum() >= getVehicleType().getCapacity() * minLoadRatio - 1e-08;
	}

	@Override
	public String getDescription() {
		return String.format("%s: %s", Messages.ShippingPolicyFTL_description, UserAwareFormatters.format(minLoadRatio));
	}

	@Override
	public boolean splitAllowed(IOrder order) {
		// Orders may always be split across loads in this variant.
		return true;
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_FTL;
	}
}
