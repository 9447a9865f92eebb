/*
 * Stand-in for the simulation engine's supplier object (ISupplier), which cannot be had here. It
 * holds the supplier data and its state as events set it; the decisions stay in the project's
 * classes. Engine services that no test drives throw UnsupportedOperationException.
 */
package com.garlania.stubs;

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

import java.util.Date;
import java.util.List;
import java.util.Map;

public class StubSupplier implements ISupplier {

    private SupplierData data;
    private ILocationSim location;
    private SiteState state = SiteState.Open;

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
    @Override public Date date() { throw notHere(); }
    @Override public double day() { throw notHere(); }
    @Override public void navigate() { }
    @Override public boolean isProductAvailable(Product product) { throw notHere(); }
    @Override public double getAvailableInventory(Product product) { throw notHere(); }
    @Override public double getOnHandInventory(Product product) { throw notHere(); }
    @Override public void processOrder(IOrder order) { throw notHere(); }
    @Override public SourceAvailability checkAvailability(Product product, IDestinationSim destination, double quantity) { throw notHere(); }
    @Override public List<SaleBatch> getBatches(Product product) { throw notHere(); }
    @Override public void shipmentReturned(IShipment shipment) { throw notHere(); }
}
