package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IOrder;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Order set whose destinations are each served directly from the source.
 */
public class LocationOrderSet extends AOrderSet {
	private final List<IDestinationSim> destinations;
	private final IShippingData data;

	/**
	 * The destination list is kept by reference, so later changes to it change this set.
	 */
	public LocationOrderSet(VehicleType vehicleType, List<IDestinationSim> destinations, IShippingData data) {
		super(vehicleType);
		this.destinations = destinations;
		this.data = data;
	}

	/**
	 * @return Gets all orders in the order set
	 */
	@Override
	public List<IOrder> getAllOrders() {
		// Destinations with no order list (null) are skipped.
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
	 * Only in milkrun the order is important, that is why for this class we can
	 * return the same list.
	 * 
	 * @param orders
	 * @return
	 */
	@Override
	public List<IOrder> sortByDestination(List<IOrder> orders) {
		// Returns the given list unchanged, without copying or reordering it.
		return orders;
	}

	/**
	 * Verifies if the path between source and destination exists.
	 * 
	 * @return true if paths between all destinations exist and vehicle type can
	 *         travel over these roads
	 */
	@Override
	public boolean checkPath() {
		// Destinations are fixed, just ensure a path exists to each of them
		return destinations.stream().allMatch(d -> OrderSetUtils.pathExists(data.getSource(), d, getVehicleType(),
				data.isPrivateFleet(getVehicleType())));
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
