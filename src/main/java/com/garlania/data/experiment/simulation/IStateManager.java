/*
 * Receives status changes for shipments and orders during a simulation. ALX.states() returns the
 * current manager's implementation for reporting them.
 */
package com.garlania.data.experiment.simulation;

import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.model.OrderStatus;
import com.garlania.data.simulation.model.ShipmentStatus;

public interface IStateManager {
    void updateShipmentStatus(IShipment shipment, ShipmentStatus status);

    void updateOrderStatus(IOrder order, OrderStatus status);
}
