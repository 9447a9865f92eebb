package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.path.MilkRunData;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Order set whose destinations are visited in the sequence defined by the milkrun data.
 */
public class MilkrunOrderSet extends AOrderSet {
	private final List<IDestinationSim> destinations;
	private final MilkRunData milkRunData;
	private final IShippingData data;

	private final Map<IDestinationData, Integer> indexes;

	public MilkrunOrderSet(VehicleType vehicleType, List<IDestinationSim> destinations, MilkRunData milkRunData, IShippingData data) {
		super(vehicleType);
		this.destinations = destinations;
		this.milkRunData = milkRunData;
		this.data = data;

		// Calculate indexes
		indexes = new HashMap<>();
		// Maps each milkrun destination to its position for sorting; a repeated destination keeps
		// its last position.
		for (int i = 0; i < milkRunData.getDestinationsSize(); i++) {
			indexes.put(milkRunData.getDestination(i), i);
		}
	}

	/**
	 * @return Gets all orders in the order set
	 */
	@Override
	public List<IOrder> getAllOrders() {
		return destinations.stream().filter(d -> data.getOrders(d.getData()) != null)
				.flatMap(d -> data.getOrders(d.getData()).stream()).collect(Collectors.toList());
	}

	/**
	 * @return true if all destinations mapped for this pair are empty
	 */
	@Override
	public boolean isEmpty() {
		return destinations.stream().allMatch(d -> data.getOrders(d.getData()) == null || data.getOrders(d.getData()).isEmpty());
	}

	/**
	 * Sorts orders by destination according to the milkrun path
	 * 
	 * @param orders
	 * @return
	 */
	@Override
	public List<IOrder> sortByDestination(List<IOrder> orders) {
		// Sorts the caller's list in place. Every order's destination must appear in the milkrun
		// data, otherwise unboxing the missing index throws NullPointerException.
		Collections.sort(orders, ORDERS_COMPARATOR);
		return orders;
	}

	/**
	 * Compares two orders by the position of their destination in the milkrun
	 */
	private final Comparator<IOrder> ORDERS_COMPARATOR = new Comparator<IOrder>() {
		@Override
		public int compare(IOrder o1, IOrder o2) {
			// Indexes are non-negative list positions, so the subtraction cannot overflow.
			return indexes.get(o1.getDestination().getData()) - indexes.get(o2.getDestination().getData());
		}
	};

	/**
	 * Verifies if the path between source and destinations exists.
	 * 
	 * @return true if paths between all destinations exist and vehicle type can
	 *         travel over these roads
	 */
	@Override
	public boolean checkPath() {
		boolean result = true;
		// Each destination must be reachable from the source, with a return path when the fleet is
		// private, and from every earlier destination. For A, B, C this checks S→A, S→B, A→B, S→C,
		// A→C, B→C.
		for (int i = 0; i < destinations.size(); i++) {
			// source must be before all destinations
			if (!OrderSetUtils.pathExists(data.getSource(), destinations.get(i), getVehicleType(), data.isPrivateFleet(getVehicleType()))) {
				return false;
			}

			// Every earlier destination must reach this destination
			for (int j = 0; j < i; j++) {
				// No return path is required between stops.
				if (!OrderSetUtils.pathExists(destinations.get(j), destinations.get(i), getVehicleType(), false)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @return true if the order set contains all destinations in parameter
	 */
	@Override
	public boolean containsDestinations(List<? extends IFacility> destinations) {
		// Every given destination must be among this set's destinations; an empty list is always
		// contained.
		return this.destinations.containsAll(destinations);
	}

}
