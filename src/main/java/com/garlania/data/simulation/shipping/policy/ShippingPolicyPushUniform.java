/*
 * Pushes the available inventory of a product set out of a source site, split evenly across every
 * usable destination, once a configured inventory limit is met. Checks start on startup, on
 * inventory changes for member products, on vehicle returns and when orders are requested.
 * checkAndCreateShipments decides whether the limit holds, filters destinations, sizes each
 * destination's share against the free vehicle capacity and creates one shipment per destination.
 * The not-enough-vehicles action chooses between aborting with an exception and logging, then
 * shipping less or nothing.
 */
package com.garlania.data.simulation.shipping.policy;

import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.shipping.AShippingPolicyType;
import com.garlania.data.simulation.shipping.OrderSetUtils;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@CustomTypeClass(name = "i18n-ShippingPolicyPushUniform-name")
public class ShippingPolicyPushUniform extends AShippingPolicyType {
	private final static Logger LOGGER = LoggerFactory.getLogger(ShippingPolicyPushUniform.class);

	/**
	 * Limit modes: ANY needs one product at or above the limit, EACH needs every product there,
	 * and TOTAL compares the sum across products.
	 */
	private final static String ANY = "i18n-Parameter-ShippingPolicyPushUniform-Any";//$NON-NLS-1$
	private final static String EACH = "i18n-Parameter-ShippingPolicyPushUniform-Each";//$NON-NLS-1$
	private final static String TOTAL = "i18n-Parameter-ShippingPolicyPushUniform-Total";//$NON-NLS-1$

	/**
	 * ERROR makes capacity shortages throw; any other value, such as SKIP, logs instead.
	 */
	private final static String ERROR = "i18n-Parameter-ShippingPolicyPushUniform-Abort-simulation";//$NON-NLS-1$
	private final static String SKIP = "i18n-Parameter-ShippingPolicyPushUniform-Skip";//$NON-NLS-1$
	@Parameter(name = "i18n-Parameter-Product", type = EditorType.ProductCombo)
	private AProduct product;
	@Parameter(name = "i18n-Parameter-Limit-type", type = EditorType.StringCombo, comboboxValues = { ANY, EACH, TOTAL }, defaultStringValue = TOTAL)
	private String limitType;
	@Parameter(name = "i18n-Parameter-Limit", type = EditorType.DoubleEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double limit;
	@Parameter(name = "i18n-Parameter-Unit", type = EditorType.MeasurementUnitVolumeEditor)
	private MeasurementUnit unit;
	@Parameter(name = "i18n-Parameter-If-not-enough-vehicles", type = EditorType.StringCombo, comboboxValues = { ERROR, SKIP }, defaultStringValue = ERROR)
	private String actionIfNotEnoughVehicles;

	@Override
	public void onStartup() {
		check();
	}

	@Override
	public void onVehicleShipped(int currentVehiclesAvalable, VehicleType vehicleType) {
	}

	@Override
	public void onVehicleReturned(int availableVehicles, VehicleType vehicleType) {
		checkAndCreateShipments();
	}

	@Override
	public void onInventoryChange(Product product, double newInventoryLevel) {
		// Only changes to products contained in the configured product start a check.
		if (!this.product.contains(product))
			return;

		check();
	}

	@Override
	public List<IOrder> getOrdersToShip() {
		// Shipments are created here as a side effect; no order list is handed back.
		checkAndCreateShipments();
		return null;
	}

	protected void checkAndCreateShipments() {
		boolean levelReached;
		// A null limitType makes this String switch throw NullPointerException; any other unknown
		// value reaches the default branch.
		switch (limitType) {
		case ANY:
			levelReached = false;
			for (Product p : product.list())
				if (getShippingData().getAvailableInventory(p) * p.convertToUnit(unit) >= limit) {
					levelReached = true;
					break;
				}
			break;
		case EACH:
			levelReached = true;
			for (Product p : product.list())
				if (getShippingData().getAvailableInventory(p) * p.convertToUnit(unit) < limit) {
					levelReached = false;
					break;
				}
			break;
		case TOTAL:
			double totalQuantity = 0;
			for (Product p : product.list())
				totalQuantity += getShippingData().getAvailableInventory(p) * p.convertToUnit(unit);
			// Example: levels of 30 and 50 against a limit of 70 pass TOTAL (80), while EACH fails
			// and ANY fails too, since neither alone reaches 70.
			levelReached = totalQuantity >= limit;
			break;
		default:
			throw new RuntimeException("Unexpected limit type: " + limitType);
		}

		if (!levelReached)
			return;

		// Levels are snapshotted once, before the destinations are counted; the same map is reused
		// and can be scaled down below for every destination.
		Map<Product, Double> currentLevel = product.list().stream()
				.collect(Collectors.toMap(p -> p, p -> getAvailableInventory(p)));

		List<IDestinationSim> destinations = new ArrayList<>();

		// Only destinations that are reachable by this vehicle type, are functioning and, for DCs,
		// hold an inventory definition for every product are kept. That way destinations.size()
		// counts just those when the stock is divided.
		for (IDestinationSim d : getAllDestinations()) {
			if (!OrderSetUtils.pathExists(getShippingData().getSource(), d, getVehicleType(),
					getShippingData().isPrivateFleet(getVehicleType()))) {

				LOGGER.error("Cannot push products: path not found: {}->{} ({})",
						getShippingData().getSource().getData().getName(), d.getData().getName(),
						getVehicleType().getName());

				continue;
			} else if (!d.isFuctioning()) {

				LOGGER.error("Cannot push products: destination is not functioning: {}", d.getData().getName());

				continue;
			}

			if (d instanceof IDC dc) {
				List<Product> noInventory = product.list().stream().filter(p -> !dc.isProductAvailable(p))
						.collect(Collectors.toList());
				if (!noInventory.isEmpty()) {
					for (Product p : noInventory)
						LOGGER.error("Cannot push products: inventory is not defined at destination {} for product {}",
								d.getData().getName(), p.getName());

					continue;
				}
			}

			destinations.add(d);
		}

		// With no kept destinations this loop does nothing and no shipment is made.
		for (IDestinationSim destination : destinations) {

			List<IOrder> orders = new ArrayList<>();

			double availableCapacity;
			// Capacity 0 is read as unlimited when at least one vehicle is free; with no free
			// vehicles, availableCapacity ends up 0.
			if (getVehicleType().getCapacity() == 0.0 && getAvailableVehciles() > 0)
				availableCapacity = Double.POSITIVE_INFINITY;
			else
				availableCapacity = getVehicleType().getCapacity() * getAvailableVehciles();

			if (availableCapacity == 0.0) {
				if (actionIfNotEnoughVehicles.equals(ERROR))
					throw new RuntimeException(
							String.format("Cannot push products: not enough vehicles (Site: %s, Vehicle: %s, date: %s)",
									getShippingData().getSource().getData().getName(), getVehicleType().getName(),
									UserAwareFormatters.format(getShippingData().date())));

				LOGGER.error("Cannot push products: not enough vehicles (Site: {}, Vehicle: {}, date: {})",
						getShippingData().getSource().getData().getName(), getVehicleType().getName(),
						UserAwareFormatters.format(getShippingData().date()));

				// Return, not continue: after a zero-capacity skip, no remaining destination gets
				// a shipment.
				return;
			}

			// Volume of this destination's even share, converted into the vehicle's capacity unit
			// and summed over products.
			double totalVolume = currentLevel.entrySet().stream()
					.mapToDouble(e -> ALX.getScenario().getUnitConverter().convertUnits(currentLevel.get(e.getKey())
							/ destinations.size(), e.getKey(), getVehicleType().getCapacityUnit()))
					.sum();

			// Infinite volume always throws, whatever actionIfNotEnoughVehicles says.
			if (Double.isInfinite(totalVolume))
				throw new RuntimeException(String.format(
						"Cannot push products: infinite inventory (Site: %s, Vehicle: %s, date: %s)",
						getShippingData().getSource().getData().getName(), getVehicleType().getName(),
						UserAwareFormatters.format(getShippingData().date())));

			// The 1e-08 tolerance keeps rounding from tripping the check when the share exactly
			// fills the vehicles.
			if (totalVolume > availableCapacity + 1e-08) {
				if (actionIfNotEnoughVehicles.equals(ERROR))
					throw new RuntimeException(
							String.format("Cannot push products: not enough vehicles (Site: %s, Vehicle: %s, date: %s)",
									getShippingData().getSource().getData().getName(), getVehicleType().getName(),
									UserAwareFormatters.format(getShippingData().date())));
				LOGGER.error("Cannot push products: not enough vehicles (Site: {}, Vehicle: {}, date: {})",
						getShippingData().getSource().getData().getName(), getVehicleType().getName(),
						UserAwareFormatters.format(getShippingData().date()));

				// Scales every level by capacity/volume so this share fits. For example, with a
				// conversion factor of 1, a level of 100 over 2 destinations gives volume 50; with
				// capacity 40 the level becomes 80 and the order below is 40. The map stays scaled
				// for later destinations.
				currentLevel.entrySet().forEach(e -> e.setValue(e.getValue() * availableCapacity / totalVolume));
			}

			for (Product p : product.list()) {
				// One order per product, each carrying level divided by destination count, all
				// grouped into one shipment for this destination.
				IOrder order = getShippingData().createOrder(p, currentLevel.get(p) / destinations.size(),
						destination.getData());
				orders.add(order);
			}

			createShipment(orders);

		}
	}

	@Override
	public AProduct getProduct() {
		return product;
	}

	public void setProduct(AProduct product) {
		this.product = product;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public double getLimit() {
		return limit;
	}

	public void setLimit(double limit) {
		this.limit = limit;
	}

	public MeasurementUnit getUnit() {
		return unit;
	}

	public void setUnit(MeasurementUnit unit) {
		this.unit = unit;
	}

	public String getActionIfNotEnoughVehicles() {
		return actionIfNotEnoughVehicles;
	}

	public void setActionIfNotEnoughVehicles(String actionIfNotEnoughVehicles) {
		this.actionIfNotEnoughVehicles = actionIfNotEnoughVehicles;
	}

	@Override
	public String getDescription() {
		// An unset product, limit type or unit prints as the not-selected text; the action string
		// is printed as stored.
		return String.format("%s: %s, %s: %s, %s: %s, %s: %s, %s: %s", //$NON-NLS-1$
				Messages.ShippingPolicyParameter_Product,
				product == null ? Messages.ShippingPolicyPushUniform_not_selected_braces : product.getName(),
				Messages.ShippingPolicyParameter_LimitType,
				limitType == null || limitType.isEmpty() ? Messages.ShippingPolicyPushUniform_not_selected_braces
						: limitType,
				Messages.ShippingPolicyParameter_Limit, UserAwareFormatters.format(limit),
				Messages.ShippingPolicyParameter_Unit,
				unit == null ? Messages.ShippingPolicyPushUniform_not_selected_braces : unit.getName(),
				Messages.ShippingPolicyParameter_If_not_enough_vehicles, actionIfNotEnoughVehicles);
	}

	@Override
	public boolean isPush() {
		return true;
	}

	@Override
	public String getShortDescription() {
		return Messages.ShippingPolicyShortDescription_PushUniform;
	}
}
