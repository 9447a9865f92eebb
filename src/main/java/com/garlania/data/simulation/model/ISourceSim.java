/*
 * Models a facility that supplies goods. It answers availability and inventory queries, processes
 * orders, offers sale batches and receives returned shipments. Fleet queries and vehicle
 * reservation forward to the facility's IVehicles object, found through getDefaultObject, so
 * implementations without an IVehicles field get a NullPointerException. Creating shipments
 * returns null unless an implementation overrides it.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.List;

public interface ISourceSim<D extends FacilityData> extends IFacility<D>
{

    /**
     * Checks whether the product is available at this source.
     */
    public boolean isProductAvailable(Product product);

    public double getAvailableInventory(Product product);

    public double getOnHandInventory(Product product);

    public void processOrder(IOrder order);

    /**
     * Availability is judged for a specific destination and quantity, not just per product.
     */
    public SourceAvailability checkAvailability(Product product, IDestinationSim destination, double quantity);

    public List<SaleBatch> getBatches(Product product);

    // something has returned
    public void shipmentReturned(IShipment shipment);

    /**
     * True when the vehicle type is tracked by this facility's fleet.
     */
    public default boolean hasFleet(VehicleType vehicleType)
    {
        return getDefaultObject(IVehicles.class).isAcounted(vehicleType);
    }

    public default void reserveVehicles(VehicleType vehicleType, int amount)
    {
        getDefaultObject(IVehicles.class).reserveVehicles(vehicleType, amount);
    }

    public default int availableVehicles(VehicleType vehicleType)
    {
        // Current number of vehicles of this type as reported by the fleet.
        return getDefaultObject(IVehicles.class).getVehiclesAmount(vehicleType);
    }

    // this is usually delegated to a transport block inside
    public default IShipment createShipment()
    {
        return null;
    }

}
