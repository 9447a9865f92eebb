/*
 * Stand-in for the simulation engine's distribution center (IDC), which cannot be had here. It
 * holds the site data, its location, state and clock, its inventory (found by getDefaultObject, so
 * the IDC inventory defaults reach it) and the orders handed to it. It answers checkAvailability as
 * the engine does, in this order: not functioning, product not stocked, no path to the destination
 * (ALX.canDeliver), stock short of the quantity, available. Engine services that no test drives
 * throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.Product;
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
import com.garlania.data.simulation.model.SiteState;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StubDC implements IDC {

    private SiteData data;
    private ILocationSim location;
    private SiteState state = SiteState.Open;
    public final StubInventory inventory = new StubInventory();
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
        if (!isFuctioning()) return SourceAvailability.NotFunctioning;
        if (!isProductAvailable(product)) return SourceAvailability.NoProduct;
        if (!ALX.canDeliver(this, destination, product)) return SourceAvailability.NoPath;
        if (getAvailableInventory(product) < quantity) return SourceAvailability.NotEnoughInventory;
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
}
