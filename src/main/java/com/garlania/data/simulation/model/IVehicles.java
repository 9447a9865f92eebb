/*
 * Defines a facility fleet per vehicle type: counts, reservations, returns and resizing.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.transportation.VehicleType;

public interface IVehicles
{

    public int getVehiclesAmount(VehicleType vehicleType);

    public void shipmentReturned(IShipment shipment);

    public void reserveVehicles(VehicleType vehicleType, int amount);

    /**
     * Whether this vehicle type is tracked by the fleet.
     */
    public boolean isAcounted(VehicleType vehicleType);

    // change the amount of vehicles for a vehicle type
    public boolean changeSize(VehicleType vehicleType, int newSize);

}
