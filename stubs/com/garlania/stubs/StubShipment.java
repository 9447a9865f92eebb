/*
 * Stand-in for the simulation engine's shipment (IShipment), which cannot be had here. It holds
 * what the engine keeps on a shipment that transportation cost calculators read: the shipper, the
 * vehicle type and count, the orders on board (per destination by the order's destination; the
 * next destination is that of the first order on board not yet delivered), the status and the
 * return flag. Engine services that no test drives throw
 * UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.ISourcePath;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.ShipmentStatus;

import java.util.ArrayList;
import java.util.List;

public class StubShipment implements IShipment {

    private ISourceSim<?> shipper;
    private final VehicleType vehicleType;
    private final int nVehicles;
    private final List<IOrder> orders = new ArrayList<>();
    private ShipmentStatus status = ShipmentStatus.PROCESSING_AT_SOURCE;
    private boolean needReturn;

    public StubShipment(ISourceSim<?> shipper, VehicleType vehicleType, int nVehicles, IOrder... orders) {
        this.shipper = shipper;
        this.vehicleType = vehicleType;
        this.nVehicles = nVehicles;
        this.orders.addAll(List.of(orders));
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override
    public List<? extends IOrder> getOrders(IFacility<? extends FacilityData> to) {
        return orders.stream().filter(o -> o.getDestination() == to).toList();
    }

    @Override public List<? extends IOrder> getOrders() { return orders; }
    @Override public void addOrder(IOrder order) { orders.add(order); }
    @Override public int getNVehicles() { return nVehicles; }
    @Override public VehicleType getVehicleType() { return vehicleType; }
    @Override public ISourceSim<?> getShipper() { return shipper; }
    @Override public void setShipper(ISourceSim<?> shipper) { this.shipper = shipper; }
    @Override public ShipmentStatus getStatus() { return status; }
    @Override public void setStatus(ShipmentStatus status) { this.status = status; }
    @Override public boolean isNeedReturn() { return needReturn; }
    @Override public void setNeedReturn(boolean ret) { this.needReturn = ret; }
    @Override public double getTravelledDistance() { throw notHere(); }
    @Override public IDestinationSim<?> getNextDestination() { return orders.stream().filter(o -> !o.isCompleted()).findFirst().map(IOrder::getDestination).orElse(null); }
    @Override public List<IDestinationSim> getAllDestinations() { throw notHere(); }
    @Override public IFacility<?> getCurrentLocation() { throw notHere(); }
    @Override public ISourcePath getCurrentPath() { throw notHere(); }
    @Override public double getCreationTime() { throw notHere(); }
    @Override public void addPath(ISourcePath path) { throw notHere(); }
}
