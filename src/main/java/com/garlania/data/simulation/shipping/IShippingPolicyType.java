package com.garlania.data.simulation.shipping;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.path.MilkRunData;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;

/**
 * Policy that defines the way vehicles should be utilized to perform shipping
 * This is a strategy design pattern implementation Therefore there are several
 * classes that implements this interface to perform different strategies
 * 
 *
 */
public interface IShippingPolicyType extends IParameterizedType {
	/**
	 * Initialize the shipping policy. Needs to be called imediately after creation
	 * 
	 * @param vehicletype
	 * @param data
	 * @param prioritytype
	 * @param priorityTypeOut 
	 * @param destinations
	 * @param product
	 * @param push
	 */
	void init(VehicleType vehicletype, IShippingData data, PriorityType prioritytype, PriorityType priorityTypeOut, List<IDestinationSim> destinations, AProduct product, boolean push);

	/**
	 * @return Simulation data
	 */
	IShippingData getShippingData();

	/**
	 * Called when an order is arrived to the facility
	 * 
	 * @param order
	 */
	default void onOrderArrival(IOrder order) {
	}

	/**
	 * Called when a vehicle is returned to the facility
	 * 
	 * @param availableVehicles
	 * @param vehicleType
	 */
	default void onVehicleReturned(int availableVehicles, VehicleType vehicleType) {
	}

	/**
	 * Called when a vehicle is shipped from the facility
	 * 
	 * @param availableVehicles
	 * @param vehicleType
	 */
	default void onVehicleShipped(int availableVehicles, VehicleType vehicleType) {
	}

	/**
	 * Simulation starts. By default schedules an immediate check
	 * 
	 */
	default void onStartup() {
		// Goes through scheduleCheck(double) so that a start outside available hours moves the
		// first check to the next shift start.
		scheduleCheck(0);
	}

	/**
	 * Calles when the inventory state is updated.
	 */
	default void onInventoryChange(Product product, double availableInventory) {
	}

	/**
	 * @return Vehicle type which is handled by this policy
	 */
	VehicleType getVehicleType();

	/**
	 * returns if splitting of the order is allowed
	 *  
	 */
	boolean splitAllowed(IOrder order);

	/**
	 * Checks if the shipping policy can actually ship the order set
	 *  
	 */
	boolean checkOrderSet(IOrderSet orderSet);
	
	/**
	 * Checks if the shipping policy can actually ship the order
	 *  
	 */
	boolean checkOrder(IOrder order);

	/**
	 * Check if all order can be shipped. Verifies secondary constraints: path exist, not full
	 *  
	 */
	boolean check(List<IOrder> orders);

	/**
	 * Gets all Orders ready to ship by this policy
	 *  
	 */
	List<IOrder> getOrdersToShip();

	/**
	 * Returns all order sets satisfied by the vehicle available, even if not
	 * available hours right now
	 *
	 */
	List<IOrderSet> getViableOrderSets();

	/**
	 * 
	 * @return all available order sets, in the system
	 */
	List<IOrderSet> getAllOrderSets();
	
	/**
	 * @param destination
	 * @return All orders assigned to the shipping policy for the facility
	 *  
	 */
	default List<IOrder> getOrders(IDestinationSim<?> destination) {
		// Orders are looked up by the destination's facility data, not by the simulation object
		// itself.
		return getShippingData().getOrders(destination.getData());
	}

	/**
	 * @return All orders assigned to the shipping policy
	 */
	default List<IOrder> getOrders() {
		return getShippingData().getOrders();
	}

	/**
	 * @return Available vehicles of type
	 */
	default int getAvailableVehciles() {
		// Counts only vehicles of this policy's own vehicle type.
		return getShippingData().getAvailableVehicles(getVehicleType());
	}

	/**
	 * Gets available inventory of a product
	 * 
	 * @param product
	 * @return
	 */
	default double getAvailableInventory(Product product) {
		return getShippingData().getAvailableInventory(product);
	}

	/**
	 * Creates a shipment in the simulation
	 * 
	 * @param orders
	 * @return
	 */
	default IShipment createShipment(List<IOrder> orders) {
		// Passes this policy so the created shipment is bound to it and its vehicle type.
		return getShippingData().createShipment(orders, getVehicleType(), this);
	}
	
	/**
	 * Schedule immediate check()
	 * 
	 */
	default void check() {
		// Only schedules the check; the actual check runs later through IShippingData, and only
		// within available hours.
		scheduleCheck(0);
	}

	/**
	 * @see IShippingData#scheduleCheck(IShippingPolicyType, double)
	 * @param dt
	 */
	default void scheduleCheck(double dt) {
		// Negative delays are clamped to zero, so a date already in the past schedules the check
		// for now.
		if (dt < 0) dt = 0;
		// Converts the target simulation time to a calendar date, so availability by day of week
		// and time of day can be tested.
		LocalDateTime checkDate = DateUtils.DateToLocalDateTime(getShippingData().timeToDate(getShippingData().time() + dt));
		if(isAvailable(checkDate))
			getShippingData().scheduleCheck(this, dt);
		else {
			// Outside available hours the check is moved to the next shift start, with the delay
			// recomputed from now. If time() is 100 and the shift start converts to 160, the check
			// is scheduled with dt 60.
			LocalDateTime shiftStart = getNextShiftStart(checkDate);
			dt = getShippingData().dateToTime(DateUtils.LocalDateTimeToDate(shiftStart)) - getShippingData().time();
			getShippingData().scheduleCheck(this, dt);
		}
	}

	/**
	 * @see IShippingData#scheduleCheck(IShippingPolicyType, double)
	 * @param date
	 */
	default void scheduleCheck(Date date) {
		// Turns an absolute date into a delay from now; past dates give a negative delay, which
		// the double overload clamps to zero.
		double time = getShippingData().dateToTime(date);
		scheduleCheck(time - time());
	}
	
	/**
	 * @see IShippingData#scheduleCheck(IShippingPolicyType, double)
	 * @param dateTime
	 */
	default void scheduleCheck(LocalDateTime dateTime) {
		// Delegates through Date so that every overload shares the same clamping and shift logic.
		scheduleCheck(DateUtils.LocalDateTimeToDate(dateTime));
	}
	
	/**
	 * @return Simulation time
	 */
	default double time() {
		return getShippingData().time();
	}

	/**
	 * Stops the policy from shipping orders
	 */
	void cancel();

	/**
	 * Adds a milkrun data to the shipping policy. The milkrun data will only apply
	 * to parent destinations
	 * 
	 * @param milkRunData Path to add to the shipping policy
	 * @param destination Parent destination that the milkrun data will apply if its ancestor
	 */
	void addMilkrun(MilkRunData milkRunData, List<IDestinationSim> destination);

	/**
	 * Adds time availability to the parameters
	 * 
	 * @param days
	 * @param start
	 * @param end
	 */
	void addAvailabilityHours(List<DayOfWeek> days, LocalTime start, LocalTime end);

	/**
	 * Determines if the shipping policy is available in the LocalDateTime date
	 * depends on the available hours configuration
	 * 
	 * @param date
	 * @return
	 */
	boolean isAvailable(LocalDateTime date);

	/**
	 * Get next available date after the LocalDateTime date based on the available
	 * hours configuration
	 * 
	 * @param date
	 * @return
	 */
	LocalDateTime getNextShiftStart(LocalDateTime date);

	/**
	 * @return if shipping policy is Push, that means scan the warehouse demand to
	 *         create orders and ship them
	 */
	default boolean isPush() {
		// By default a policy is not push and waits for orders to arrive.
		return false;
	}

	/**
	 * FTL only runs if the minimum ratio is achieved
	 * 
	 * @return true if constraint is minVolume of a truck must be met
	 */
	default boolean isFTL() {
		// By default there is no full-truck-load constraint, so partial vehicles always ship.
		return false;
	}

	/**
	 * Only applies if isFTL is true
	 * <p>
	 *    examples:<br/>
	 *    minLoadRatio = 0 can run with any amount of truck <br/>
	 *    minLoadRatio = 0.3 means truck will ship if available volume is bigger than 30% of truck volume
	 *    minLoadRatio = 0.5 means truck will ship if available volume is bigger than 50% of truck volume
	 *    minLoadRatio = 0.9 means truck will ship if available volume is bigger than 90% of truck volume
	 *    minLoadRatio = 1   does not make sense <br/>
	 * 
	 * @return minimum load ratio of a partially filled vehicle
	 */
	default double getMinLoadRatio() {
		// With ratio 0, calculateNVehicles always rounds a partial load up to a whole vehicle.
		return 0;
	}

	/**
	 * @return Gets files of the shipping policy destinations and its ancestors
	 */
	List<IDestinationSim> getAllDestinations();

	/**
	 * Checks if any destination of the shipping policy has the given data
	 * 
	 * @param data
	 * @return
	 */
	boolean containsDestinationWithData(FacilityData<?> data);

	/**
	 * IVehicleSelectionType.check requires every ordered product to be contained in this product.
	 */
	AProduct getProduct();

	/**
	 * @return true if the shipping policy has been canceled.
	 */
	boolean isCanceled();

	
	/**
	 * @return short decription of the shipping policy
	 */
	default String getShortDescription() {
		// An empty string by default; policies may override it.
		return "";
	}
}
