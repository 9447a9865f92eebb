package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.OrderSplitType;
import com.garlania.data.simulation.path.MilkRunData;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A template for shipping policies
 * 
 */
public abstract class AShippingPolicyType implements IShippingPolicyType {

	private VehicleType vehicleType;
	private IShippingData shippingData;
	private PriorityType ordersPriorityType;
	private PriorityType destinationsPriorityType;
	private List<IDestinationSim> destinations;
	private Set<FacilityData> destinationDatas;
	private LocalTime startTime = LocalTime.of(0, 0);
	private LocalTime endTime = LocalTime.of(23, 59);
	private final Set<DayOfWeek> daysOfWeek = new HashSet<>();
	private List<IOrderSet> orderSets;
	private final Map<Product, Boolean> compatiblity = new HashMap<>();
	private AProduct product;
	private boolean canceled;

	@Override
	public void onVehicleShipped(int currentVehiclesAvalable, VehicleType vehicleType) {
		// Only a shipment of this policy's own vehicle type triggers a re-check. The types are
		// compared by reference.
		if (vehicleType == getVehicleType()) {
			check();
		}
	};

	@Override
	public void init(VehicleType vehicleType, IShippingData shippingData, PriorityType ordersPriorityType, PriorityType destinationsPriorityType, List<IDestinationSim> destinations, AProduct product, boolean aggregateToOneLocation) {
		this.vehicleType = vehicleType;
		this.shippingData = shippingData;
		this.ordersPriorityType = ordersPriorityType;
		this.destinationsPriorityType = destinationsPriorityType;
		this.destinations = destinations;
		// Kept as a set so containsDestinationWithData is a plain lookup.
		this.destinationDatas = destinations.stream().map(IFacility::getData).collect(Collectors.toSet());
		this.product = product;
		orderSets = new ArrayList<>();

		// create order set for each destination
		destinations.forEach(d -> orderSets.add(new DestinationOrderSet(this.getVehicleType(), d, this.getShippingData())));

		// create order set for each location
		if (aggregateToOneLocation) {
			// Destinations are grouped by location. Only locations shared by two or more
			// destinations get an extra LocationOrderSet, since a single destination already has
			// its DestinationOrderSet. So an order can belong to more than one set.
			Map<Location, List<IDestinationSim>> destinationsByLocation = new HashMap<>();
			for (IDestinationSim destination : destinations) {
				List<IDestinationSim> list = destinationsByLocation.get(destination.getData().getLocation());
				if (list == null) {
					list = new ArrayList<>();
					destinationsByLocation.put(destination.getData().getLocation(), list);
				}
				list.add(destination);
			}
			for (List<IDestinationSim> list : destinationsByLocation.values()) {
				if (list.size() > 1)
					orderSets.add(new LocationOrderSet(this.getVehicleType(), list, this.getShippingData()));
			}
		}

	}

	@Override
	public void addMilkrun(MilkRunData milkRun, List<IDestinationSim> destinations) {
		orderSets.add(new MilkrunOrderSet(this.getVehicleType(), destinations, milkRun, this.getShippingData()));
	}

	@Override
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	@Override
	public IShippingData getShippingData() {
		return shippingData;
	}

	@Override
	public final List<IDestinationSim> getAllDestinations() {
		return destinations;
	}

	@Override
	public final boolean containsDestinationWithData(FacilityData<?> destinationData) {
		return destinationDatas.contains(destinationData);
	}

	@Override
	public AProduct getProduct() {
		return product;
	}

	@Override
	public boolean splitAllowed(IOrder order) {
		return true;
	}

	@Override
	public List<IOrder> getOrdersToShip() {
		// check generic conditions
		if (getOrders().isEmpty() || getAvailableVehciles() == 0) {
			return null;
		}

		// get destinations set in order of priority
		List<IOrderSet> destinations = getViableOrderSets();

		// go over all destinations
		List<IOrder> selectedOrders = null;
		IOrderSet selectedOrderSet = null;
		for (IOrderSet orderSet : destinations) {
			// sort orders by priority
			List<IOrder> orders;
			// Orders inside a set are ranked by the orders priority type.
			switch (ordersPriorityType) {
			case BIG_FIRST:
				orders = orderSet.getOrdersBySize();
				break;
			case ELT:
				orders = orderSet.getOrdersByELT();
				break;
			case FIFO:
				orders = orderSet.getOrdersFIFO();
				break;
			default:
				throw new RuntimeException(Messages.AShippingPolicyType_Unexpected_destination_priority_type + ordersPriorityType);
			}

			// Drops orders whose product the vehicle cannot carry or this policy's product does
			// not contain.
			orders = orders.stream().filter(o -> this.checkOrder(o)).collect(Collectors.toList());
			if (orders.isEmpty()) {
				continue;
			}

			// The vehicle selection mode is looked up from the first remaining order's shipper and
			// destination. It may narrow the list to nothing.
			IVehicleSelectionType psm = ALX.getVehicleSelectionMode(orders.get(0).getShipper(), orders.get(0).getDestination());
			if (psm != null) {
				orders = psm.matchOrders(orders, this);
			}

			if (orders == null || orders.isEmpty()) {
				continue;
			}

			// check conditions
			if (this.check(orders)) {
				selectedOrders = orders;
				selectedOrderSet = orderSet;
				break;
			} else {
				continue;
			}
		}

		// selectedOrders is still null here, so null is returned.
		if (selectedOrderSet == null) {
			// no destinations or no orders in destinations available
			return selectedOrders;
		}

		// reduce list
		selectedOrders = fitToCapacity(selectedOrders);

		// sort in order of delivery
		selectedOrders = selectedOrderSet.sortByDestination(selectedOrders);

		return selectedOrders;
	}

	@Override
	public List<IOrderSet> getViableOrderSets() {
		List<IOrderSet> filtered = new ArrayList<>();
		for (IOrderSet orderSet : orderSets) {
			if (checkOrderSet(orderSet)) {
				filtered.add(orderSet);
			}
		}
		Collections.sort(filtered, Comparators.getOrderSetComparator(destinationsPriorityType));
		return filtered;
	}

	@Override
	public List<IOrderSet> getAllOrderSets() {
		return orderSets;
	}

	@Override
	public boolean checkOrder(IOrder order) {
		// Compatibility is computed once per product and cached for the life of this policy.
		Boolean result = compatiblity.get(order.getProduct());
		if (result == null) {
			if (!vehicleType.canCarry(order.getProduct())) {
				result = false;
			} else
				result = product.contains(order.getProduct());
			compatiblity.put(order.getProduct(), result);
		}
		return result;
	}

	@Override
	public boolean checkOrderSet(IOrderSet orderSet) {
		return !orderSet.isEmpty() && orderSet.checkPath();
	}

	/**
	 * Specific policy condition that must be met to ship orders
	 * 
	 * @param orders
	 * @return
	 */
	public boolean check(List<IOrder> orders) {
		return true;
	}

	/**
	 * <b>Side effect: when the last order is split, the original order is replaced in the source and destination orders by the part that is kept.</b>
	 * <p>
	 * Return list of orders that fit to vehicles in available capacity (vehicles*capacity). If the last order exceeds the capacity, it may be
	 * fitted by splitting, if {@link #splitAllowed(IOrder)} allows.
	 * <p>
	 * Also if the policy is FTL it will adjust the capacity used for filling to the number of vehicles expected for the total volume of the orders.
	 * 
	 * @param orders
	 * @return
	 */
	public List<IOrder> fitToCapacity(List<IOrder> orders) {
		int availableVehicles = getAvailableVehciles();
		// A vehicle capacity of 0 is treated as unbounded.
		double maxCapacity = availableVehicles * (getVehicleType().getCapacity() == 0 ? Double.POSITIVE_INFINITY : getVehicleType().getCapacity());
		double minVolume = 0;
		// Worked example: capacity 10, min load ratio 0.8, 3 vehicles (maxCapacity 30), total 23.
		// Two full trucks leave 3, and 3 is below 8, so 2 vehicles are expected and maxCapacity
		// becomes 20. With a total of 28, the remainder is 8 and 3 vehicles are expected.
		if (isFTL() && getVehicleType().getCapacity() > 0) {
			// max total volume of all orders
			double maxTotalVolume = orders.stream().mapToDouble(o -> o.getQuantity(getVehicleType().getCapacityUnit())).sum();
			int expectedVehicles = 0;
			if (maxCapacity < maxTotalVolume) {
				// expected num fo vehicles is available vehicles
				expectedVehicles = availableVehicles;
			} else {
				// calculate number of full vehicles necessary to transport all orders
				while (maxTotalVolume > getVehicleType().getCapacity() - 1e-11) {
					maxTotalVolume -= getVehicleType().getCapacity();
					expectedVehicles++;
				}
				if (maxTotalVolume > getVehicleType().getCapacity() * getMinLoadRatio() - 1e-11) {
					// there is enough remaining orders to fill at least min %
					// of one truck
					expectedVehicles++;
				}
			}

			minVolume = (expectedVehicles - 1 + getMinLoadRatio()) * getVehicleType().getCapacity();
			maxCapacity = expectedVehicles * getVehicleType().getCapacity();
		}

		double currentLoad = 0;
		int lastOrderIndex = 0;
		List<IOrder> toLoad = new ArrayList<>();
		// Orders are loaded greedily in the given order. Loading stops at the first order that
		// does not fit, so smaller later orders are not tried.
		for (; lastOrderIndex < orders.size(); ++lastOrderIndex) {
			IOrder order = orders.get(lastOrderIndex);
			double orderSize = order.getQuantity(getVehicleType().getCapacityUnit());
			if (currentLoad + orderSize <= maxCapacity + 1e-08) {
				toLoad.add(order);
				currentLoad += orderSize;
			} else {
				break;
			}
		}

		// if not filled to capacity, try a split if allowed and there are orders on
		// list to split
		if (currentLoad < maxCapacity - 1e-08 && lastOrderIndex < orders.size()) {
			IOrder toSplit = orders.get(lastOrderIndex);
			if (splitAllowed(toSplit)) {
				double quantityToLoad = maxCapacity - currentLoad;
				if (quantityToLoad > 1e-08) {
					double orderSize = toSplit.getQuantity(getVehicleType().getCapacityUnit());
					double[] ratios = new double[] { orderSize - quantityToLoad, quantityToLoad };
					List<? extends IOrder> suborders = toSplit.split(ratios, OrderSplitType.PARTIAL_DELIVERY_SPLIT);
					IOrder toKeep = suborders.get(0);

					// Add back the order we still want to keep and remove original
					getOrders().add(toKeep);
					getOrders(toKeep.getDestination()).add(toKeep);
					getOrders().remove(toSplit);
					getOrders(toKeep.getDestination()).remove(toSplit);
					toLoad.add(suborders.get(1));
				}
			}
		}

		return toLoad;
	}

	@Override
	public void addAvailabilityHours(List<DayOfWeek> daysOfWeek, LocalTime startTime, LocalTime endTime) {
		// Days accumulate over calls, while the start and end times are replaced by the last call.
		this.daysOfWeek.addAll(daysOfWeek);
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public boolean isAvailable(LocalDateTime date) {
		// check day
		boolean dayMatch = daysOfWeek.isEmpty() || daysOfWeek.size() == DayOfWeek.values().length || daysOfWeek.contains(date.getDayOfWeek());
		if (!dayMatch)
			return false;

		// check period
		LocalTime time = date.toLocalTime();
		// Both bounds are inclusive. With the default end of 23:59, a time of 23:59:30 does not
		// match.
		boolean hourMatch = !time.isBefore(startTime) && !time.isAfter(endTime);
		return hourMatch;
	}

	@Override
	public LocalDateTime getNextShiftStart(LocalDateTime date) {
		// if after shift - advance date
		if (date.toLocalTime().isAfter(endTime)) {
			date = date.plusDays(1);
		}

		// advance date to the next week day
		if (!daysOfWeek.isEmpty() && daysOfWeek.size() != DayOfWeek.values().length) {
			while (!daysOfWeek.contains(date.getDayOfWeek())) {
				date = date.plusDays(1);
			}
		}

		// advance time
		return date.withHour(startTime.getHour()).withMinute(startTime.getMinute()).withSecond(startTime.getSecond()).withNano(startTime.getNano());
	}

	@Override
	public void cancel() {
		// This clears the same list passed to init, not a copy.
		this.canceled = true;
		destinations.clear();
		destinationDatas.clear();
		shippingData = null;
		vehicleType = null;
	}

	@Override
	public boolean isCanceled() {
		return this.canceled;
	}

}
