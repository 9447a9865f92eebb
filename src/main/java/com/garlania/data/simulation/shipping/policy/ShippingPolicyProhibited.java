/*
 * Overrides only the long and short descriptions. All scheduling and order checks are whatever
 * AShippingPolicyType provides.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.shipping.AShippingPolicyType;

/**
 * Shipping prohibited
 */

@CustomTypeClass(name = "i18n-ShippingPolicyProhibited-name")
public class ShippingPolicyProhibited extends AShippingPolicyType {

	@Override
	public String getDescription() {
		// Has no parameters of its own, so its description is a fixed message.
		return Messages.ShippingPolicyProhibited_No_parameters;
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_Prohibited;
	}
}
