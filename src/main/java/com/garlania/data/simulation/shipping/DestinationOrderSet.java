/*
 * Represents the orders bound for one destination, holding no list of its own and reading them
 * from the shipping data on each call. FIFO order and delivery order both pass through unchanged.
 */
package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IOrder;

import java.util.List;

/**
 * Set of orders of a single destination
 * 
 */

public class DestinationOrderSet extends AOrderSet {
	private final IDestinationSim destination;
	private final IShippingData data;

	public DestinationOrderSet(VehicleType vehicleType, IDestinationSim destination, IShippingData data) {
		super(vehicleType);
		this.destination = destination;
		this.data = data;
	}

	@Override
	public List<IOrder> getAllOrders() {
		return data.getOrders(destination.getData());
	}

	@Override
	public List<IOrder> getOrdersFIFO() {
		// orders are returned in the order kept by the shipping data
		return getAllOrders();
	}

	@Override
	public boolean isEmpty() {
		// A null list from the shipping data counts as empty, so the policy's viability check
		// drops this set before any sorting is tried.
		return getAllOrders() == null || getAllOrders().isEmpty();
	}

	@Override
	public List<IOrder> sortByDestination(List<IOrder> orders) {
		// all orders has the same destination
		return orders;
	}

	@Override
	public boolean checkPath() {
		// Route is checked from the shipping data's source, using whether this vehicle type
		// belongs to the private fleet.
		return OrderSetUtils.pathExists(data.getSource(), destination, getVehicleType(), data.isPrivateFleet(getVehicleType()));
	}

	@Override
	public boolean containsDestinations(List<? extends IFacility> destinations) {
		// Matches only a one-element list whose facility data is this same instance, compared by
		// reference.
		return destinations.size() == 1 && destinations.get(0).getData() == destination.getData();
	}

}
