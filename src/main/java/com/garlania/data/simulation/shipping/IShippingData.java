package com.garlania.data.simulation.shipping;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourceSim;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

/**
 * Data and services available for shipping policy type class
 * 
 */
public interface IShippingData {

	/**
	 * All shipping definitions
	 * 
	 * @return
	 */
	List<IShippingPolicyType> getAllShippingPolicies();

	/**
	 * All orders for the specified destination. May return null if the data is not available.
	 * 
	 * @param destination
	 * @return the list of orders or null if orders are not available for this destination.
	 */
	public List<IOrder> getOrders(IFacilityData destination);

	/**
	 * All orders in source.
	 * 
	 * @return the list of orders
	 */
	public List<IOrder> getOrders();

	/**
	 * Number of available vehicles
	 * 
	 * @param vehicleType
	 * @return
	 */
	int getAvailableVehicles(VehicleType vehicleType);

	/**
	 * Number of items in the source inventory
	 * 
	 * @param product
	 * @return
	 */
	double getAvailableInventory(Product product);

	/**
	 * The source whose orders getOrders() returns. Order sets use it as the start point when
	 * checking a path.
	 */
	ISourceSim getSource();

	/**
	 * Is private fleet
	 * 
	 * @param vehicleType
	 * @return
	 */
	boolean isPrivateFleet(VehicleType vehicleType);

	/**
	 * Check the shipping policy type for shipping
	 * 
	 * @param shippingPolicy
	 */
	void check(IShippingPolicyType shippingPolicy);

	/**
	 * Schedule check of the shipping policy
	 * 
	 * @param shippingPolicy
	 * @param time
	 */
	void scheduleCheck(IShippingPolicyType shippingPolicy, double time);

	/**
	 * Create shipment with the orders and shipping type passing it to the transpotation model
	 * 
	 * @param orders
	 * @param vehicleType
	 * @param shippingPolicyType
	 * @return
	 */
	IShipment createShipment(List<IOrder> orders, VehicleType vehicleType, IShippingPolicyType shippingPolicyType);

	/**
	 * Create order
	 * 
	 * @param product
	 * @param quantity
	 * @param destinationData
	 * @return
	 */
	IOrder createOrder(Product product, double quantity, FacilityData destinationData);

	/**
	 * Current time
	 * 
	 * @return
	 */
	double time();

	/**
	 * Date based on source's or simulation current date
	 * 
	 * @return
	 */
	Date date();

	/**
	 * Default conversion of date to local date time
	 * 
	 * @return
	 */
	default LocalDateTime localDateTime() {
		// Derived from date() on every call, so it follows the same source or simulation clock.
		// Nothing is cached.
		return DateUtils.DateToLocalDateTime(date());
	}

	/**
	 * Calculate time for the specified date
	 * 
	 * @param date
	 * @return
	 */
	double dateToTime(Date date);

	/**
	 * Calculate date for the specified time
	 * 
	 * @param time
	 * @return
	 */
	Date timeToDate(double time);

	/**
	 * Drop the order
	 * 
	 * @param order
	 */
	void dropOrder(IOrder order);
}
