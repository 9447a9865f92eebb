/*
 * Stand-in for the simulation engine's customer object (ICustomer), which cannot be had here. It
 * holds the customer data, its state, its clock and the demand coefficient applied by events; the
 * decisions stay in the project's classes. Engine services that no test drives throw
 * UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.DateUtils;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.batch.OrderingRule;
import com.garlania.data.simulation.model.ICustomer;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.SiteState;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StubCustomer implements ICustomer {

    private CustomerData data;
    private ILocationSim location;
    private SiteState state = SiteState.Open;
    /** Factor on the customer's generated demand; events multiply it. */
    public double demandCoefficient = 1;
    /** The model clock: what date() reports. */
    public LocalDateTime now = LocalDateTime.of(2024, 1, 1, 0, 0);

    public StubCustomer(CustomerData data) {
        this.data = data;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override
    public void init(CustomerData data, Scenario scenario, Map<ISourceData, ISourceSim<?>> sourceFacilities,
            Map<IDestinationData, IDestinationSim<?>> destinationFacilities) {
        this.data = data;
    }

    @Override public void applyDemandCoefficient(double coefficient) { demandCoefficient *= coefficient; }
    @Override public CustomerData getData() { return data; }
    @Override public void setData(CustomerData data) { this.data = data; }
    @Override public ILocationSim getLocation() { return location; }
    @Override public void setLocation(ILocationSim location) { this.location = location; }
    @Override public void setState(SiteState state) { this.state = state; }
    @Override public SiteState getState() { return state; }
    @Override public double time() { throw notHere(); }
    @Override public Date date() { return DateUtils.LocalDateTimeToDate(now); }
    @Override public double day() { throw notHere(); }
    @Override public void navigate() { }
    @Override public void processShipment(IShipment shipment) { throw notHere(); }
    @Override public void onOrderDropped(IOrder order) { throw notHere(); }
    @Override public void onOrderExpired(IOrder order) { throw notHere(); }
    @Override public List<OrderingRule> getOrderingRules() { throw notHere(); }
}
