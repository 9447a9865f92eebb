/*
 * Models a transport link between two locations for one vehicle type. It has distance, travel
 * time, cost and CO2 per shipment, a per-unit product cost, and separate enabled and blocked
 * toggles that feed availability.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.path.PathData;

public interface ISourcePath
{

    public PathData getData();

    /**
     * Per-unit cost of a product between two facilities, as opposed to the whole-shipment cost.
     */
    public double unitCost(Product product, IFacility<?> from, IFacility<?> to);

    public double getDistance();

    public double getTravelTime();

    /**
     * Enable and disable are independent of block and unblock; each pair has its own query below.
     */
    public void enable();

    public void disable();

    public void block();

    public void unblock();

    public boolean isAvailable();

    public boolean isBlocked();

    public boolean isEnabled();

    public VehicleType getVehicleType();

    /**
     * Cost for the whole shipment moved between the two facilities.
     */
    public double cost(IShipment shipment, IFacility<?> from, IFacility<?> to);

    public double CO2Emissions(IShipment shipment, IFacility<?> from, IFacility<?> to);

    public ILocationSim getFrom();

    public ILocationSim getTo();

}
