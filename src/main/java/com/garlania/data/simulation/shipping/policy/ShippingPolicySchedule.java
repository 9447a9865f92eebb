/*
 * Ships a fixed timetable of product quantities to named destinations, treating the rows sorted by
 * Comparators.SCHEDULE_ROWS_COMPARATOR as a queue. The index field points at the next unshipped
 * row. onStartup moves it to the first row not earlier than the current simulation time. Each
 * getOrdersToShip call ships one batch of rows sharing a date/time and a non-empty trip id, then
 * advances index and schedules a check at the next batch's time. Shortages either abort the run or
 * are logged and the row skipped, as actionIfNotEnoughVehicles selects.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.simulation.shipping.Comparators;
import com.garlania.data.simulation.shipping.Schedule;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CustomTypeClass(name = "i18n-ShippingPolicySchedule-name")
public class ShippingPolicySchedule extends AShippingPolicyType {
	private final static Logger LOGGER = LoggerFactory.getLogger(ShippingPolicySchedule.class);

	private final static String ERROR = "i18n-Parameter-ShippingPolicySchedule-ERROR";//$NON-NLS-1$
	private final static String SKIP = "i18n-Parameter-ShippingPolicySchedule-SKIP";//$NON-NLS-1$

	@Parameter(name = "i18n-Parameter-If-not-enough-vehicles-or-products", type = EditorType.StringCombo, comboboxValues = {
			ERROR,
			SKIP }, defaultStringValue = ERROR)
	private final String actionIfNotEnoughVehicles;
	@Parameter(name = "i18n-Parameter-Schedule", type = EditorType.ShippingScheduleTable)
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_WARNING)
	private List<Schedule> scheduleRows = new ArrayList<>();

	/**
	 * Position of the next row to ship in the sorted list; it equals the list's size once the
	 * schedule is used up.
	 */
	private int index;
	/**
	 * Lazily built sorted copy; setScheduleRows clears it so the next access re-sorts.
	 */
	private List<Schedule> sortedScheduleRows;

	public ShippingPolicySchedule() {
		actionIfNotEnoughVehicles = ERROR;
	}

	public List<Schedule> getScheduleRows() {
		return scheduleRows;
	}

	public void setScheduleRows(List<Schedule> scheduleRows) {
		this.scheduleRows = scheduleRows;
		this.sortedScheduleRows = null;
	}

	@Override
	public void onStartup() {
		for (index = 0; index < getSortedScheduleRows().size(); ++index) {
			LocalDateTime dateTime = getSortedScheduleRows().get(index).getDateTime();
			// Stops at the first row whose time is now or later and schedules a check at that
			// time; if no row qualifies, index ends at the row count and nothing is scheduled.
			if (!getShippingData().localDateTime().isAfter(dateTime)) {
				scheduleCheck(dateTime);
				break;
			}

		}
	}

	@Override
	public void onVehicleShipped(int currentVehiclesAvalable, VehicleType vehicleType) {
		// Ignores other vehicle types and an exhausted schedule; otherwise it re-arms the check at
		// the current row's time.
		if (vehicleType != getVehicleType() || scheduleRows.size() <= index)
			return;

		LocalDateTime dateTime = getSortedScheduleRows().get(index).getDateTime();
		scheduleCheck(dateTime);
	}

	public List<Schedule> getSortedScheduleRows() {
		if (sortedScheduleRows == null) {
			sortedScheduleRows = new ArrayList<>(scheduleRows);
			Collections.sort(sortedScheduleRows, Comparators.SCHEDULE_ROWS_COMPARATOR);
		}
		return sortedScheduleRows;
	}

	@Override
	public List<IOrder> getOrdersToShip() {
		List<Schedule> sortedRows = getSortedScheduleRows();
		// An out-of-range index means nothing is left to ship.
		if (index < 0 || index >= sortedRows.size())
			return Collections.emptyList();

		String tripId = sortedRows.get(index).getTripId();
		LocalDateTime now = sortedRows.get(index).getDateTime();

		List<IOrder> orders = new ArrayList<>();

		double currentLoad = 0;
		// Zero vehicle capacity is treated as unlimited here, regardless of how many vehicles are
		// free.
		double availableCapacity = getVehicleType().getCapacity() == 0.0 ? Double.POSITIVE_INFINITY
				: getVehicleType().getCapacity() * getAvailableVehciles();

		for (int i = index; i < sortedRows.size(); ++i) {
			Schedule schedule = sortedRows.get(i);

			// A row joins the batch only when it has the batch's exact time and the same non-empty
			// trip id. For rows 08:00/A, 08:00/A, 09:00/B, the first call ships rows 0 and 1, sets
			// index to 2 and schedules 09:00; the next call ships row 2.
			if (index != i && (!now.equals(schedule.getDateTime()) || tripId == null || tripId.isEmpty()
					|| !tripId.equals(schedule.getTripId()))) {
				index = i;
				scheduleCheck(sortedRows.get(index).getDateTime());
				break;
			}

			// Set before any skip below, so the last row moves index past the end even if it is
			// skipped.
			if (i == sortedRows.size() - 1)
				index = i + 1;

			// Converted to the vehicle's capacity unit so it can be added to currentLoad.
			double orderSizeVTUnits = ALX.getScenario().getUnitConverter().convertUnits(schedule.getQuantity(),
					schedule.getProduct(), getVehicleType().getCapacityUnit());
			// Insufficient stock throws under ERROR; otherwise it is logged and the row yields no
			// order.
			if (getAvailableInventory(schedule.getProduct()) < schedule.getQuantity()) {
				if (actionIfNotEnoughVehicles.equals(ERROR))
					throw new RuntimeException(String.format(
							"Cannot maintain the schedule: not enough products ( Site: %s, Product: %s, Required: %s, Available: %s, Date: %s)",
							getShippingData().getSource().getData().getName(), schedule.getProduct().getName(),
							schedule.getQuantity(), getAvailableInventory(schedule.getProduct()),
							UserAwareFormatters.format(now)));
				LOGGER.error(
						"Cannot maintain the schedule: not enough products ( Site: {}, Product: {}, Required: {}, Available: {}, Date: {})",
						getShippingData().getSource().getData().getName(), schedule.getProduct().getName(),
						schedule.getQuantity(), getAvailableInventory(schedule.getProduct()),
						UserAwareFormatters.format(now));
			} else if (currentLoad + orderSizeVTUnits > availableCapacity) {
				// Required and Available in the message are vehicle counts: the load divided by
				// per-vehicle capacity.
				if (actionIfNotEnoughVehicles.equals(ERROR))
					throw new RuntimeException(String.format(
							"Cannot maintain the schedule: not enough vehicles ( Site: %s, Vehicle: %s, Required: %s, Available: %s, Date: %s)",
							getShippingData().getSource().getData().getName(), getVehicleType().getName(),
							(currentLoad + orderSizeVTUnits) / getVehicleType().getCapacity(),
							availableCapacity / getVehicleType().getCapacity(), UserAwareFormatters.format(now)));

				LOGGER.error(
						"Cannot maintain the schedule: not enough vehicles ( Site: {}, Vehicle: {}, Required: {}, Available: {}, Date: {})",
						getShippingData().getSource().getData().getName(), getVehicleType().getName(),
						(currentLoad + orderSizeVTUnits) / getVehicleType().getCapacity(),
						availableCapacity / getVehicleType().getCapacity(), UserAwareFormatters.format(now));
			} else {
				IDestinationSim dest = ALX.getDestination(schedule.getDestination());
				if (!dest.isFuctioning()) {
					LOGGER.error("Cannot push products: destination is not functioning: {}", dest.getName());

					// Non-functioning destinations, and DCs lacking this product's inventory, are
					// skipped with a log and consume no capacity.
					continue;
				}

				if (dest instanceof IDC dc) {
					if (!dc.isProductAvailable(schedule.getProduct())) {
						LOGGER.error(
								"Cannot push products: inventory is not defined at destination {} for product {}",
								dest.getName(), schedule.getProduct().getName());

						continue;
					}
				}

				IOrder order = getShippingData().createOrder(schedule.getProduct(), schedule.getQuantity(),
						schedule.getDestination());
				// Marked Reserved before being returned; only accepted rows add to currentLoad.
				order.setStatus(OrderStatus.Reserved);
				orders.add(order);
				currentLoad += orderSizeVTUnits;
			}
		}

		return orders;
	}

	@Override
	public boolean check(List<IOrder> orders) {
		// Accepts every order list.
		return true;
	}

	@Override
	public String getDescription() {
		// Reports the row count and the shortage action.
		return String.format("%s: %d, %s: %s", //$NON-NLS-1$
				Messages.ShippingPolicySchedule_description_TotalOrders, scheduleRows.size(),
				Messages.ShippingPolicySchedule_description_If_not_enough_vehicles_or_products,
				actionIfNotEnoughVehicles);
	}

	public String getActionIfNotEnoughVehicles() {
		return actionIfNotEnoughVehicles;
	}

	@Override
	public boolean isPush() {
		return true;
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_PushSchedule;
	}
}
