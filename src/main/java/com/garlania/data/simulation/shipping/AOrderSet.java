package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IOrder;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Base class for order sets
 * 
 */
public abstract class AOrderSet implements IOrderSet {

	private final VehicleType vehicleType;

	public AOrderSet(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public abstract List<IOrder> getAllOrders();

	/**
	 * Total size of orders group considering vehicle capacity unit. Suborders are counted with the quantity of their parent order.
	 * 
	 * @return
	 */
	public double getTotalSize() {
		// Each suborder adds its parent's full quantity, not its own. For example, a suborder of 4
		// split from a parent of 10 adds 10.
		List<IOrder> orders = getAllOrders();
		double total = 0;
		for (int i = 0; i < orders.size(); i++) {
			IOrder order = orders.get(i);
			if (order.isSuborder()) {
				total += order.getParentOrder().getQuantity(vehicleType.getCapacityUnit());
			} else {
				total += order.getQuantity(vehicleType.getCapacityUnit());
			}
		}
		return total;
	}

	public List<IOrder> getOrdersByELT() {
		// Returns a new sorted list. The list from getAllOrders keeps its order.
		return this.getAllOrders().stream().sorted(Comparators.getOrderComparator(PriorityType.ELT, this.getVehicleType().getCapacityUnit())).collect(Collectors.toList());
	}

	public List<IOrder> getOrdersFIFO() {
		return this.getAllOrders().stream().sorted(Comparators.getOrderComparator(PriorityType.FIFO, this.getVehicleType().getCapacityUnit())).collect(Collectors.toList());
	}

	public List<IOrder> getOrdersBySize() {
		return this.getAllOrders().stream().sorted(Comparators.getOrderComparator(PriorityType.BIG_FIRST, this.getVehicleType().getCapacityUnit())).collect(Collectors.toList());
	}

	/**
	 * True if the orders in the set have greater or equal volume than the vehicle capacity multiplied by the ratio
	 * 
	 * @param ratio
	 * @return
	 */
	public boolean checkFTL(double ratio) {
		List<IOrder> orders = getAllOrders();
		// The threshold is capacity times ratio. For example, capacity 20 and ratio 0.8 give 16.
		// An empty set always returns false, even with ratio 0.
		double min = vehicleType.getCapacity() * ratio;
		double total = 0;
		for (int i = 0; i < orders.size(); i++) {
			// An order whose quantity throws here adds nothing to the total.
			try {
				total += orders.get(i).getQuantity(vehicleType.getCapacityUnit());
			} catch (RuntimeException e) {

			}
			// The 1e-8 tolerance lets a total such as 15.999999995 still reach 16. The loop
			// returns as soon as the threshold is reached.
			if (total >= min - 0.00000001) {
				return true;
			}
		}
		return false;
	}

}
