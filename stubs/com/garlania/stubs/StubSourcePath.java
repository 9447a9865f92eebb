/*
 * Stand-in for the simulation engine's path object (ISourcePath), which cannot be had here. It
 * holds the path data, the locations it joins and its enabled and blocked switches; a path is
 * available while it is enabled and not blocked. Engine figures that no test drives throw
 * UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.experiment.simulation.ALX;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourcePath;
import com.garlania.data.simulation.path.PathData;

public class StubSourcePath implements ISourcePath {

    private final PathData data;
    private final ILocationSim from;
    private final ILocationSim to;
    private boolean enabled = true;
    private boolean blocked;

    public StubSourcePath(PathData data, ILocationSim from, ILocationSim to) {
        this.data = data;
        this.from = from;
        this.to = to;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override public PathData getData() { return data; }
    @Override public void enable() { enabled = true; }
    @Override public void disable() { enabled = false; }
    @Override public void block() { blocked = true; }
    @Override public void unblock() { blocked = false; }
    @Override public boolean isAvailable() { return enabled && !blocked; }
    @Override public boolean isBlocked() { return blocked; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public VehicleType getVehicleType() { return data.getVehicleType(); }
    @Override public ILocationSim getFrom() { return from; }
    @Override public ILocationSim getTo() { return to; }
    /**
     * Unit cost and travel time (days) are the path data's, over the engine's route-provider distance (m) between the two locations.
     * The distance is in metres, as the route provider gives it and as the cost calculations read it; a set length is converted.
     */
    @Override public double unitCost(Product product, IFacility<?> from, IFacility<?> to) { return data.calculateUnitFlowCost(product, from, to, routeDistance()); }
    @Override public double getDistance() { return data.calculateTravelDistanceKM(from, to, routeDistance()) * 1000d; }
    @Override public double getTravelTime() { return data.calculateTravelTimeDays(from, to, routeDistance()); }

    private double routeDistance() {
        return ALX.getRouteProvider().getDistance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), data.isStraight());
    }
    @Override public double cost(IShipment shipment, IFacility<?> from, IFacility<?> to) { throw notHere(); }
    @Override public double CO2Emissions(IShipment shipment, IFacility<?> from, IFacility<?> to) { throw notHere(); }
}
