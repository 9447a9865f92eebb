/*
 * Implements a periodic less-than-truckload variant. onStartup moves firstCheck forward by whole
 * periods to the first time not before the simulation clock and schedules a check there. Each
 * getOrdersToShip call books the next check one period later, and forbidPartialDelivery decides
 * whether orders may be split.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

/**
 * Check at given periods.
 */

@CustomTypeClass(name = "i18n-ShippingPolicyLTLPeriodic-name")
public class ShippingPolicyLTLPeriodic extends AShippingPolicyType {

	/**
	 * Measured in days, as onStartup converts it from days to milliseconds. The editor default is
	 * 1, but the field itself starts at 0.
	 */
	@Parameter(name = "i18n-Parameter-Period-days", type = EditorType.DoubleEditor, defaultNumericValue = 1d)
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double period;

	/**
	 * Must be set before onStartup runs, which reads it and moves it forward.
	 */
	@Parameter(name = "i18n-Parameter-First-check", type = EditorType.DateTimeEditor)
	private LocalDateTime firstCheck;

	@Parameter(name = "i18n-Parameter-Forbid-partial-delivery", type = EditorType.SwitchEditor)
	private boolean forbidPartialDelivery;

	public double getPeriod() {
		return period;
	}

	public void setPeriod(double attr) {
		this.period = attr;
	}

	public LocalDateTime getFirstCheck() {
		return firstCheck;
	}

	public void setFirstCheck(LocalDateTime firstCheck) {
		this.firstCheck = firstCheck;
	}

	public boolean isForbidPartialDelivery() {
		return forbidPartialDelivery;
	}

	public void setForbidPartialDelivery(boolean attr) {
		this.forbidPartialDelivery = attr;
	}

	@Override
	public boolean splitAllowed(IOrder order) {
		return !forbidPartialDelivery;
	}

	@Override
	public List<IOrder> getOrdersToShip() {
		// Rescheduling before delegating keeps the checks recurring once per period.
		scheduleCheck(period);
		return super.getOrdersToShip();
	}

	@Override
	public void onStartup() {
		// Days are truncated to whole milliseconds: 0.25 days gives 21,600,000 ms. At least one
		// millisecond is needed for the loop below to advance.
		final long period = (long) (this.period * 24 * 60 * 60 * 1_000);
		final LocalDateTime now = getShippingData().localDateTime();
		// For example, with a first check on day 1 at 06:00, a period of 0.5 days, and a current
		// time of day 2 at 07:00, the check steps 12 hours at a time and lands on day 2 at 18:00.
		while (firstCheck.isBefore(now)) {
			firstCheck = firstCheck.plus(period, ChronoUnit.MILLIS);
		}
		scheduleCheck(firstCheck);
	}

	@Override
	public String getDescription() {
		// firstCheck is shown as currently stored, so after onStartup the text shows the advanced
		// date.
		return String.format("%s: %s, %s: %s, %s",
				Messages.ShippingPolicyParameter_PeriodDays, UserAwareFormatters.format(period), Messages.ShippingPolicyParameter_FirstCheck, UserAwareFormatters.format(firstCheck),
				forbidPartialDelivery ? Messages.ShippingPolicyLTLPeriodic_no_partial_delivery : Messages.ShippingPolicyLTLPeriodic_partial_delivery);
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_LTLPeriodic;
	}
}
