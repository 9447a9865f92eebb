/*
 * Stand-in for the simulation engine's site object (IFactory, and so IDC and IFacility), which
 * cannot be had here. It holds the state that inventory policies and event actions read and set:
 * the site data, the model clock, the site state, fleet sizes per vehicle type and production
 * line states per product. Decisions stay in the project's classes. Engine services that no test
 * drives throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.batch.OrderingRule;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFactory;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.IVehicles;
import com.garlania.data.simulation.model.ProductionLineState;
import com.garlania.data.simulation.model.SiteState;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubFactory implements IFactory {

    private SiteData data;
    private ILocationSim location;
    private SiteState state = SiteState.Open;
    /** The model clock: what date() reports. */
    public LocalDateTime now;
    /** Found by getDefaultObject(IVehicles.class), so the IDC fleet defaults reach it. */
    public final Fleet fleet = new Fleet();
    public final Map<Product, ProductionLineState> productionStates = new HashMap<>();
    /** Products whose running production was dropped when their line state changed. */
    public final Set<Product> droppedProduction = new HashSet<>();

    public StubFactory(SiteData data, LocalDateTime now) {
        this.data = data;
        this.now = now;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override
    public void init(SiteData data, Scenario scenario, Map<ISourceData, ISourceSim<?>> sourceFacilities,
            Map<IDestinationData, IDestinationSim<?>> destinationFacilities) {
        this.data = data;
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

    @Override
    public void setProductionState(AProduct product, ProductionLineState state, boolean destroyImmediate) {
        for (Product p : product.list()) {
            productionStates.put(p, state);
            if (destroyImmediate) {
                droppedProduction.add(p);
            }
        }
    }

    @Override public void produce(Product product, double amount) { throw notHere(); }
    @Override public void processOrder(IOrder order) { throw notHere(); }
    @Override public SourceAvailability checkAvailability(Product product, IDestinationSim destination, double quantity) { throw notHere(); }
    @Override public List<SaleBatch> getBatches(Product product) { throw notHere(); }
    @Override public void shipmentReturned(IShipment shipment) { throw notHere(); }
    @Override public void processShipment(IShipment shipment) { throw notHere(); }
    @Override public void onOrderDropped(IOrder order) { throw notHere(); }
    @Override public void onOrderExpired(IOrder order) { throw notHere(); }
    @Override public List<OrderingRule> getOrderingRules() { throw notHere(); }

    /** Vehicles at the site, counted per type. */
    public static class Fleet implements IVehicles {

        private final Map<VehicleType, Integer> available = new HashMap<>();

        @Override public int getVehiclesAmount(VehicleType vehicleType) { return available.getOrDefault(vehicleType, 0); }
        @Override public boolean isAcounted(VehicleType vehicleType) { throw notHere(); }
        @Override public void reserveVehicles(VehicleType vehicleType, int amount) { throw notHere(); }
        @Override public void shipmentReturned(IShipment shipment) { throw notHere(); }

        @Override
        public boolean changeSize(VehicleType vehicleType, int newSize) {
            available.put(vehicleType, newSize);
            return true;
        }
    }
}
