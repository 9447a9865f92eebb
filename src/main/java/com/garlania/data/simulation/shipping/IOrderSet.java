package com.garlania.data.simulation.shipping;

import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IOrder;

import java.util.List;

/**
 * Set of orders to deliver later
 * 
 */
public interface IOrderSet {

	/**
	 * Total size of orders considering vehicle capacity unit
	 * 
	 * @return
	 */
	double getTotalSize();

	/**
	 * Implementations may return the underlying order list instead of a sorted copy.
	 */
	List<IOrder> getOrdersByELT();

	List<IOrder> getOrdersFIFO();

	List<IOrder> getOrdersBySize();

	boolean isEmpty();

	/**
	 * Sort orders in order of delivery
	 * 
	 * @param orders
	 * @return
	 */
	List<IOrder> sortByDestination(List<IOrder> orders);

	/**
	 * True if the orders in the set have greater or equal volume than the vehicle capacity multiplied by the ratio
	 * 
	 * @param ratio
	 * @return
	 */
	boolean checkFTL(double ratio);

	/**
	 * Policies skip sets for which this returns false.
	 */
	boolean checkPath();

	/**
	 * True when the given destinations are exactly this set's destinations.
	 */
	boolean containsDestinations(List<? extends IFacility> destinations);

}
