/*
 * Stand-in for the simulation engine's distribution center (IDC), which cannot be had here. It
 * holds the site data, its location, state and clock, its inventory and fleet (found by
 * getDefaultObject, so the IDC inventory and vehicle defaults reach them), the block that takes
 * the orders loaded as Reserved (found by getDefaultBlockForStatus) and the orders handed to it. It
 * answers checkAvailability as the engine does, in this order: not functioning, product not
 * stocked, no path to the destination (ALX.canDeliver), stock short of the quantity, available.
 * Engine services that no caller in the library uses throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.batch.OrderingRule;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.IStatefulBlock;
import com.garlania.data.simulation.model.IVehicles;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.data.simulation.model.SiteState;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubDC implements IDC {

    private SiteData data;
    private ILocationSim location;
    private SiteState state = SiteState.Open;
    public final StubInventory inventory = new StubInventory();
    public final Fleet fleet = new Fleet();
    /** Orders that IDC.init loads with the status Reserved. */
    public final Block reservedOrders = new Block(OrderStatus.Reserved);
    /** The model clock: what date() reports. */
    public LocalDateTime now = LocalDateTime.of(2024, 1, 1, 0, 0);
    /** Orders handed to processOrder, in order. */
    public final List<IOrder> processedOrders = new ArrayList<>();
    public final List<OrderingRule> orderingRules = new ArrayList<>();

    public StubDC(SiteData data) {
        this.data = data;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override
    public void init(SiteData data, Scenario scenario, Map<ISourceData, ISourceSim<?>> sourceFacilities,
            Map<IDestinationData, IDestinationSim<?>> destinationFacilities) {
        this.data = data;
    }

    @Override
    public SourceAvailability checkAvailability(Product product, IDestinationSim destination, double quantity) {
        return availability(this, product, destination, quantity);
    }

    /** The engine's order of checks, on any source's state. */
    static SourceAvailability availability(ISourceSim<?> source, Product product, IDestinationSim destination, double quantity) {
        if (!source.isFuctioning()) return SourceAvailability.NotFunctioning;
        if (!source.isProductAvailable(product)) return SourceAvailability.NoProduct;
        if (!ALX.canDeliver(source, destination, product)) return SourceAvailability.NoPath;
        if (source.getAvailableInventory(product) < quantity) return SourceAvailability.NotEnoughInventory;
        return SourceAvailability.Available;
    }

    @Override public SiteData getData() { return data; }
    @Override public void setData(SiteData data) { this.data = data; }
    @Override public ILocationSim getLocation() { return location; }
    @Override public void setLocation(ILocationSim location) { this.location = location; }
    @Override public void setState(SiteState state) { this.state = state; }
    @Override public SiteState getState() { return state; }
    @Override public Date date() { return DateUtils.LocalDateTimeToDate(now); }
    @Override public double time() { throw notHere(); }
    @Override public double day() { throw notHere(); }
    @Override public void navigate() { }
    @Override public void processOrder(IOrder order) { processedOrders.add(order); }
    @Override public List<SaleBatch> getBatches(Product product) { throw notHere(); }
    @Override public void shipmentReturned(IShipment shipment) { throw notHere(); }
    @Override public void processShipment(IShipment shipment) { throw notHere(); }
    @Override public void onOrderDropped(IOrder order) { throw notHere(); }
    @Override public void onOrderExpired(IOrder order) { throw notHere(); }
    @Override public List<OrderingRule> getOrderingRules() { return orderingRules; }

    /** Vehicles at a source, counted per type; a type counts once a size has been set for it. */
    public static class Fleet implements IVehicles {

        private final Map<VehicleType, Integer> available = new HashMap<>();

        @Override public int getVehiclesAmount(VehicleType vehicleType) { return available.getOrDefault(vehicleType, 0); }
        @Override public boolean isAcounted(VehicleType vehicleType) { return available.containsKey(vehicleType); }
        @Override public void reserveVehicles(VehicleType vehicleType, int amount) { available.merge(vehicleType, -amount, Integer::sum); }
        @Override public void shipmentReturned(IShipment shipment) { throw notHere(); }

        @Override
        public boolean changeSize(VehicleType vehicleType, int newSize) {
            available.put(vehicleType, newSize);
            return true;
        }
    }

    /** The engine's block for one status: it keeps the objects it takes, in order. */
    public static class Block implements IStatefulBlock<Object, Object> {

        private final Object status;
        public final List<Object> taken = new ArrayList<>();

        public Block(Object status) {
            this.status = status;
        }

        @Override public void take(Object object) { taken.add(object); }
        @Override public Object getStatus() { return status; }
    }
}
