/*
 * Stand-in for the simulation engine's supplier object (ISupplier), which cannot be had here. It
 * holds the supplier data, its state as events set it, its clock and its fleet (found by
 * getDefaultObject). It supplies the products of its data without limit, so their available
 * inventory is infinite and that of any other product 0, and it answers checkAvailability in the
 * engine's order of checks, as StubDC does. The decisions stay in the project's classes. Engine
 * services that no caller in the library uses throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.ISupplier;
import com.garlania.data.simulation.model.SiteState;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StubSupplier implements ISupplier {

    private SupplierData data;
    private ILocationSim location;
    private SiteState state = SiteState.Open;
    /** The model clock: what date() reports. */
    public LocalDateTime now = LocalDateTime.of(2024, 1, 1, 0, 0);
    public final StubDC.Fleet fleet = new StubDC.Fleet();

    public StubSupplier(SupplierData data) {
        this.data = data;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override
    public void init(SupplierData data, Scenario scenario, Map<ISourceData, ISourceSim<?>> sourceFacilities,
            Map<IDestinationData, IDestinationSim<?>> destinationFacilities) {
        this.data = data;
    }

    @Override public SupplierData getData() { return data; }
    @Override public void setData(SupplierData data) { this.data = data; }
    @Override public ILocationSim getLocation() { return location; }
    @Override public void setLocation(ILocationSim location) { this.location = location; }
    @Override public void setState(SiteState state) { this.state = state; }
    @Override public SiteState getState() { return state; }
    @Override public double time() { throw notHere(); }
    @Override public Date date() { return DateUtils.LocalDateTimeToDate(now); }
    @Override public double day() { throw notHere(); }
    @Override public void navigate() { }
    @Override public boolean isProductAvailable(Product product) { return data.getFlatProducts().contains(product); }
    @Override public double getAvailableInventory(Product product) { return isProductAvailable(product) ? Double.POSITIVE_INFINITY : 0; }
    @Override public double getOnHandInventory(Product product) { throw notHere(); }
    @Override public void processOrder(IOrder order) { throw notHere(); }
    @Override public SourceAvailability checkAvailability(Product product, IDestinationSim destination, double quantity) { return StubDC.availability(this, product, destination, quantity); }
    @Override public List<SaleBatch> getBatches(Product product) { throw notHere(); }
    @Override public void shipmentReturned(IShipment shipment) { throw notHere(); }
}
