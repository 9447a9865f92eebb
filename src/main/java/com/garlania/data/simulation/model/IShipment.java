/*
 * Models a vehicle shipment carrying one or more orders from a shipper along a sequence of paths
 * to one or more destinations. It tracks vehicle count, distance, current position and whether
 * vehicles must return.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.transportation.VehicleType;

import java.util.List;

public interface IShipment extends ObjectWithStatus<ShipmentStatus>
{

    /**
     * Returns only the orders bound for the given facility; the no-argument overload returns all
     * of them.
     */
    public List<? extends IOrder> getOrders(IFacility<? extends FacilityData> to);

    public List<? extends IOrder> getOrders();

    public void addOrder(IOrder order);

    /**
     * Number of vehicles of getVehicleType used by this shipment.
     */
    public int getNVehicles();

    public VehicleType getVehicleType();

    public double getTravelledDistance();

    public ISourceSim<?> getShipper();

    public IDestinationSim<?> getNextDestination();

    public List<IDestinationSim> getAllDestinations();

    public IFacility<?> getCurrentLocation();

    public ISourcePath getCurrentPath();

    public double getCreationTime();

    /**
     * Whether vehicles must come back to the shipper after delivery.
     */
    public boolean isNeedReturn();

    public void setNeedReturn(boolean ret);

    @Override
    public ShipmentStatus getStatus();

    @Override
    public void setStatus(ShipmentStatus status);

    public void setShipper(ISourceSim<?> shipper);

    /**
     * Appends a leg to the route.
     */
    public void addPath(ISourcePath path);

}
