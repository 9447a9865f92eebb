package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourcePath;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Strategy for choosing, checking and costing the orders that a shipping policy sends.
 */
public interface IVehicleSelectionType extends IParameterizedType {
	/**
	 * Formulates the order matching method.
	 * <p>
	 * It will analyze the order. Regarding any criteria it will decide if the order
	 * must be shipped. Usually according to vehicle constraints (weight capacity,
	 * volume capacity, time constraints ...) and business constraints (Routes allowed).<br>
	 * <br>
	 * 
	 * 
	 * @param orders All order set array received
	 * @return sorted list of the orders to ship, at the front of the array should
	 *         have the orders with more priority
	 */
	List<IOrder> matchOrders(List<IOrder> orders, IShippingPolicyType context);

	/**
	 * Gets path connecting two locations and the type of vehicle
	 * 
	 * <p>
	 * Returns null if does not exist
	 * @param from
	 * @param to
	 * @param vehicleType
	 * @return  SourcePath
	 */
	default ISourcePath getPath(ILocationSim from, ILocationSim to, VehicleType vehicleType) {
		// Takes the first available path whose vehicle type is the same instance; null if there is
		// none.
		ISourcePath path = from.getPaths(to, false).stream().filter(p -> p.getVehicleType() == vehicleType && p.isAvailable()).findFirst()
				.orElse(null);
		return path;
	}

	/**
	 * Checks if a list of orders can be shipped in the shipping policy, verifies
	 * many restrictions, like volume, weight, path existence, destinations allowed,
	 * destination not full, etc.
	 * 
	 * @return true if all constraints are verified
	 */
	default boolean check(List<IOrder> orders, IShippingPolicyType policy) {
		// 1. check destinations: destinations must be in the same orderSet
		List<IDestinationSim> allDestinations = orders.stream().map(o -> o.getDestination()).distinct()
				.collect(Collectors.toList());
		// All distinct destinations must fall within one single order set; being spread across
		// several sets is not enough.
		boolean allDestinationsAvailable = policy.getAllOrderSets().stream()
				.anyMatch(os -> os.containsDestinations(allDestinations));
		if (!allDestinationsAvailable)
			return false;

		// 2.- ensure it is allowed to ship every product with the policy
		boolean allCompatible = orders.stream().map(o -> o.getProduct()).distinct()
				.allMatch(p -> policy.getVehicleType().canCarry(p) && policy.getProduct().contains(p));
		// Every product must both fit the vehicle type and be covered by the policy's product.
		if (!allCompatible)
			return false;

		// Ensure that paths exist to all destinations
		ILocationSim from = orders.get(0).getShipper().getLocation();
		// The origin comes from the first order's shipper only, so all orders are expected to
		// share a shipper. An empty list fails at get(0).
		boolean pathExists = orders.stream().map(o -> o.getDestination().getLocation()).distinct()
				.allMatch(to -> pathExists(from, to, policy.getVehicleType()));
		return pathExists;
	}

	/**
	 * Verifies that path exists between two locations
	 * 
	 * @param from
	 * @param to
	 * @param vehicleType 
	 * @return
	 */
	default boolean pathExists(ILocationSim from, ILocationSim to, VehicleType vehicleType) {
		// Vehicle types are compared by identity, and unavailable paths are ignored.
		return from.getPaths(to, false).stream().anyMatch(p -> p.getVehicleType() == vehicleType && p.isAvailable());
	}

	/**
	 * Calculates number of vehicles necessary to ship a total volume. Splits the
	 * exact value in vehicles in case that shipping policy is not Full truck load
	 * or if is fulfills full the minimum requirement.
	 *
	 * @param totalVolume
	 * @param policy
	 * @return
	 */
	default int calculateNVehicles(double totalVolume, IShippingPolicyType policy) {
		// A vehicle type with capacity 0 always counts as one vehicle.
		double nVehicles;
		// Calculate number of vehicles
		nVehicles = policy.getVehicleType().getCapacity() == 0 ? 1 : totalVolume / policy.getVehicleType().getCapacity();

		// Values within 1e-10 of a whole number are treated as exact, so floating error such as
		// 2.0000000001 does not add a third vehicle.
		if (Math.abs(nVehicles - Math.round(nVehicles)) < 0.0000000001) {
			return (int) Math.round(nVehicles);
		} else if (!policy.isFTL()) {
			// Without FTL, any partial load gets its own vehicle: 2.3 becomes 3.
			return (int) Math.ceil(nVehicles);
		} else if (nVehicles - (int) nVehicles >= policy.getMinLoadRatio()) {
			// Under FTL, a remainder at or above the minimum ratio ships: 2.4 with ratio 0.3
			// becomes 3.
			return (int) Math.ceil(nVehicles);
		} else if (nVehicles < 1) {
			// Under FTL, less than one vehicle below the ratio ships nothing: 0.2 with ratio 0.3
			// becomes 0.
			return 0;
		}
		// Under FTL, a remainder below the ratio is left behind: 2.2 with ratio 0.3 becomes 2.
		return (int) nVehicles;
	}

	/**
	 * Calculates the cost of transporting a list of orders over a path
	 * 
	 * @param orders
	 * @param policy
	 * @return weighted (by volume) cost of logistics of the products
	 */
	default double calculateCost(List<IOrder> orders, IShippingPolicyType policy) {
		double flowcost = 0;

		// The path, and therefore the distance, is taken from the first order's lane only.
		ILocationSim from = orders.get(0).getShipper().getLocation();
		ILocationSim to = orders.get(0).getDestination().getLocation();
		ISourcePath path = getPath(from, to, policy.getVehicleType());
		double distance = path.getDistance();

		double totalVolume = 0;
		for (IOrder o : orders) {
			totalVolume += o.getQuantity(policy.getVehicleType().getCapacityUnit());
			flowcost += path.getData().calculateFlowCost(o.getProduct(), o.getQuantity(), o.getShipper(), o.getDestination(), distance);
		}
		// Averages flow cost per unit of volume, in the vehicle's capacity unit. For example, a
		// cost of 500 over a volume of 50 gives 10.
		flowcost = flowcost / totalVolume;

		// Calculate shipping cost
		double vehicleCost = path.getData().calculateVehicleFlowExpectedCost(1, distance, orders.get(0).getShipper(), orders.get(0).getDestination());
		// Vehicle cost is spread per unit. With 3 vehicles costing 100, capacity 10 and volume 25,
		// this is 300/25 = 12. If FTL yields 2 vehicles, capacity 20 < 25 and it is 200/20 = 10.
		if (vehicleCost > 0) {
			int nVehicles = calculateNVehicles(totalVolume, policy);
			double totalCapacity = 0;
			// A vehicle without capacity is treated as unlimited, avoiding division by zero
			if (policy.getVehicleType().getCapacity() == 0 && nVehicles > 0)
				totalCapacity = Double.POSITIVE_INFINITY;
			else
				totalCapacity = nVehicles * policy.getVehicleType().getCapacity();

			// Out of vehicles so the cost evaluation does not apply
			if (nVehicles == 0)
				return Double.POSITIVE_INFINITY;

			// truckl is over capacity
			if (totalCapacity < totalVolume)
				flowcost += nVehicles * vehicleCost / totalCapacity;
			else
				flowcost += nVehicles * vehicleCost / totalVolume;
		}

		// VehicleCost in private fleet
		if (policy.getShippingData().getSource().hasFleet(policy.getVehicleType())) {
			// A private fleet also pays for the return trip, costed on the reverse path from the
			// destination back to the shipper.
			from = orders.get(0).getShipper().getLocation();
			to = orders.get(0).getDestination().getLocation();
			path = getPath(to, from, policy.getVehicleType());
			int nVehicles = calculateNVehicles(totalVolume, policy);
			double returnCost = path.getData().calculateVehicleFlowExpectedCost(1, path.getDistance(), orders.get(0).getDestination(),
					orders.get(0).getShipper());
			double totalCapacity = 0;
			// A vehicle without capacity is treated as unlimited, avoiding division by zero
			if (policy.getVehicleType().getCapacity() == 0 && nVehicles > 0)
				totalCapacity = Double.POSITIVE_INFINITY;
			else
				totalCapacity = nVehicles * policy.getVehicleType().getCapacity();

			// Out of vehicles cant ship
			if (nVehicles == 0)
				return Double.POSITIVE_INFINITY;

			// truckl is over capacity
			if (totalCapacity < totalVolume)
				flowcost += nVehicles * returnCost / totalCapacity;
			else
				flowcost += nVehicles * returnCost / totalVolume;
		}
		// Returns Double.POSITIVE_INFINITY whenever no vehicle would run.
		return flowcost;
	}

	/**
	 * Calculates volume fill ratio (usally 1 = 100%)
	 * 
	 * @param orders
	 * @param policy
	 * @param availableOnly
	 * @return
	 */
	default double calculateFillRatio(List<IOrder> orders, IShippingPolicyType policy, boolean availableOnly) {
		VehicleType vt = policy.getVehicleType();
		// A capacity of 0 gives a fill ratio of 0 instead of dividing by zero.
		if (vt.getCapacity() == 0)
			return 0;
		double totalVolume = 0;
		for (IOrder o : orders) {
			totalVolume += o.getQuantity(vt.getCapacityUnit());
		}
		int nVehicles = calculateNVehicles(totalVolume, policy);

		// Calculate available trucks (limit)
		double totalCapacity = availableOnly ? Math.min(nVehicles, policy.getAvailableVehciles()) * vt.getCapacity() : nVehicles * vt.getCapacity();
		// Volume 25, capacity 10 and 3 vehicles give 25/30 ≈ 0.83. With availableOnly and 2
		// available it is 25/20 = 1.25, so the ratio can exceed 1. With zero vehicles the double
		// division gives Infinity, or NaN for zero volume.
		return totalVolume / totalCapacity;
	}

	/**
	 * Calculates travel time of the path used to ship the orders
	 * 
	 * @param orders
	 * @param vehicleType
	 * @return
	 */
	default double calculateTime(List<IOrder> orders, VehicleType vehicleType) {
		ILocationSim from = orders.get(0).getShipper().getLocation();
		ILocationSim to = orders.get(0).getDestination().getLocation();
		ISourcePath path = getPath(from, to, vehicleType);
		// Travel time of the first order's lane only.
		return path.getTravelTime();
	}

}
