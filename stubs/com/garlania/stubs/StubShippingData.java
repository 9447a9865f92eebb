/*
 * Stand-in for the simulation engine's shipping data of one source (IShippingData), which cannot
 * be had here. It holds the source, the orders waiting there (all, and per destination data, in
 * arrival order), the vehicles available per type, the source's shipping policies and the model
 * clock (time in days from a start date), and records the checks asked for, the orders dropped and
 * the shipments created. An order it creates leaves the source now for the engine object of the
 * destination data; a shipment it creates takes as many vehicles of the type as the orders' volume
 * fills (one if the type has no capacity) from those available. Engine services that no caller in
 * the library uses throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.shipping.IShippingData;
import com.garlania.data.simulation.shipping.IShippingPolicyType;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubShippingData implements IShippingData {

    private static final double DAY_MILLIS = 86_400_000d;

    private final ISourceSim<?> source;
    private final LocalDateTime start;
    /** The model clock, in days from the start date. */
    public double time;
    private final List<IOrder> orders = new ArrayList<>();
    private final Map<IFacilityData, List<IOrder>> ordersByDestination = new HashMap<>();
    public final Map<VehicleType, Integer> vehicles = new HashMap<>();
    public final Set<VehicleType> privateFleet = new HashSet<>();
    public final List<IShippingPolicyType> policies = new ArrayList<>();
    /** Model times of the checks asked through scheduleCheck, in order. */
    public final List<Double> scheduledChecks = new ArrayList<>();
    public final List<IOrder> dropped = new ArrayList<>();
    public final List<IShipment> shipments = new ArrayList<>();

    public StubShippingData(ISourceSim<?> source, LocalDateTime start) {
        this.source = source;
        this.start = start;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    /** An order arrives at the source and waits to be shipped. */
    public void addOrder(IOrder order) {
        orders.add(order);
        ordersByDestination.computeIfAbsent(order.getDestination().getData(), d -> new ArrayList<>()).add(order);
    }

    @Override
    public void dropOrder(IOrder order) {
        orders.remove(order);
        ordersByDestination.get(order.getDestination().getData()).remove(order);
        dropped.add(order);
    }

    @Override public List<IShippingPolicyType> getAllShippingPolicies() { return policies; }
    @Override public List<IOrder> getOrders(IFacilityData destination) { return ordersByDestination.get(destination); }
    @Override public List<IOrder> getOrders() { return orders; }
    @Override public int getAvailableVehicles(VehicleType vehicleType) { return vehicles.getOrDefault(vehicleType, 0); }
    @Override public double getAvailableInventory(Product product) { return source.getAvailableInventory(product); }
    @Override public ISourceSim getSource() { return source; }
    @Override public boolean isPrivateFleet(VehicleType vehicleType) { return privateFleet.contains(vehicleType); }
    @Override public void scheduleCheck(IShippingPolicyType shippingPolicy, double dt) { scheduledChecks.add(time + dt); }
    @Override public double time() { return time; }
    @Override public Date date() { return timeToDate(time); }
    @Override public double dateToTime(Date date) { return Duration.between(start, DateUtils.DateToLocalDateTime(date)).toMillis() / DAY_MILLIS; }
    @Override public Date timeToDate(double time) { return DateUtils.LocalDateTimeToDate(start.plus((long) (time * DAY_MILLIS), ChronoUnit.MILLIS)); }
    @Override public void check(IShippingPolicyType shippingPolicy) { throw notHere(); }

    @Override
    public IShipment createShipment(List<IOrder> orders, VehicleType vehicleType, IShippingPolicyType shippingPolicyType) {
        double volume = orders.stream().mapToDouble(o -> o.getQuantity(vehicleType.getCapacityUnit())).sum();
        int nVehicles = vehicleType.getCapacity() == 0 ? 1 : (int) Math.ceil(volume / vehicleType.getCapacity() - 1e-9);
        vehicles.merge(vehicleType, -nVehicles, Integer::sum);
        IShipment shipment = new StubShipment(source, vehicleType, nVehicles, orders.toArray(IOrder[]::new));
        shipments.add(shipment);
        return shipment;
    }

    @Override
    public IOrder createOrder(Product product, double quantity, FacilityData destinationData) {
        StubOrder order = new StubOrder(product, quantity, ALX.getDestination(destinationData), time);
        order.setShipper(source);
        return order;
    }
}
