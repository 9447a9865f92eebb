/*
 * Implements a periodic full-truckload variant. At startup, onStartup moves firstCheck forward by
 * whole periods until it is not before the simulation clock, then schedules a check there. Each
 * getOrdersToShip call schedules the next check one period later before delegating to the base
 * class. Order sets and order lists must reach minLoadRatio of vehicle capacity, as in the plain
 * FTL variant.
 */
package com.garlania.data.simulation.shipping.policy;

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

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

/**
 * Consider only loads which fill-up the vehicle with a given min load ratio
 * (0 < min load ratio <= 1). If (min load ratio == 1), then it only consider
 * full truckload.
 */

@CustomTypeClass(name = "i18n-ShippingPolicyFTLPeriodic-name")
public class ShippingPolicyFTLPeriodic extends AShippingPolicyType {

	@Parameter(name = "i18n-Parameter-Min-load-ratio", type = EditorType.DoubleEditor, defaultNumericValue = 0.9)
	@ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
	private double minLoadRatio = 0.9;

	/**
	 * Measured in days, as onStartup converts it from days to milliseconds. The editor default is
	 * 1, but the field itself starts at 0.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	@Parameter(name = "i18n-Parameter-Period-days", type = EditorType.DoubleEditor, defaultNumericValue = 1d)
	private double period;
	
	/**
	 * Must be set before onStartup runs, which dereferences it. onStartup also overwrites it with
	 * the first check it actually schedules.
	 */
	@Parameter(name = "i18n-Parameter-First-check", type = EditorType.DateTimeEditor)
	private LocalDateTime firstCheck;

	@Override
	public boolean isFTL() {
		return true;
	}

	@Override
	public double getMinLoadRatio() {
		return minLoadRatio;
	}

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

	@Override
	public List<IOrder> getOrdersToShip() {
		// Booking the next check here, one period ahead, is what keeps the periodic cycle running
		// after the first check.
		scheduleCheck(period);
		return super.getOrdersToShip();
	}

	@Override
	public void onStartup() {
		// Days are converted to milliseconds and truncated to a long: 1.5 days gives 129,600,000
		// ms. The period must be at least one millisecond, or the loop below never advances.
		final long period = (long) (this.period * 24 * 60 * 60 * 1_000);
		final LocalDateTime now = getShippingData().localDateTime();
		// Steps forward in whole periods so the check keeps its time of day. For example, with a
		// first check on Monday at 08:00, a period of 1 day, and a current time of Wednesday at
		// 10:00, the result is Thursday at 08:00. A firstCheck equal to now is kept.
		while (firstCheck.isBefore(now)) {
			firstCheck = firstCheck.plus(period, ChronoUnit.MILLIS);
		}
		scheduleCheck(firstCheck);
	}

	public void setMinLoadRatio(double attr) {
		this.minLoadRatio = attr;
	}

	@Override
	public boolean checkOrderSet(IOrderSet orderSet) {
		return super.checkOrderSet(orderSet) && orderSet.checkFTL(minLoadRatio);
	}

	@Override
	public boolean check(List<IOrder> orders) {
		// The same fill test as the plain FTL variant: quantities summed in the capacity unit must
		// reach capacity times minLoadRatio, less a 1e-08 tolerance.
		return orders.stream().mapToDouble(o -> o.getQuantity(getVehicleType().getCapacityUnit()))
				.sum() >= getVehicleType().getCapacity() * minLoadRatio - 1e-08;
	}

	@Override
	public String getDescription() {
		// firstCheck is shown as currently stored, so after onStartup the text shows the advanced
		// date.
		return String.format("%s: %s, %s: %s, %s: %s",
				Messages.ShippingPolicyParameter_MinLoadRatio, UserAwareFormatters.format(minLoadRatio), Messages.ShippingPolicyParameter_PeriodDays, UserAwareFormatters.format(period), Messages.ShippingPolicyParameter_FirstCheck, UserAwareFormatters.format(firstCheck));
	}

	@Override
	public boolean splitAllowed(IOrder order) {
		// Orders may always be split across loads in this variant.
		return true;
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_FTLPeriodic;
	}
}
