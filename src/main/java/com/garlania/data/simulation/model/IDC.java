/*
 * Models a distribution center that acts as both source and destination. Inventory operations
 * forward to the facility's IInventory object, and fleet resizing forwards to its IVehicles
 * object; getDefaultObject locates both. For orders loaded from an initial state, init overrides
 * the IFacility default so that orders already Reserved claim stock before they reach their block.
 * If no IInventory or IVehicles field is found, these delegations throw NullPointerException.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.initial_state.InitialStateDateType;

import java.time.LocalDateTime;

public interface IDC extends ISourceSim<SiteData>, IDestinationSim<SiteData>
{

    public default void checkInventory(Product product)
    {
        // Runs the inventory check with reordering disabled.
        getDefaultObject(IInventory.class).check(product, false);
    }

    public default void planInventory(Product product, double amount)
    {
        getDefaultObject(IInventory.class).plan(product, amount);
    }

    @Override
    public default double getAvailableInventory(Product product)
    {
        return getDefaultObject(IInventory.class).getAvailableInventory(product);
    }

    @Override
    public default double getOnHandInventory(Product product)
    {
        return getDefaultObject(IInventory.class).getOnHandInventory(product);
    }

    public default boolean reserve(Product product, double quantity)
    {
        return getDefaultObject(IInventory.class).reserve(product, quantity);
    }

    @Override
    public default boolean isProductAvailable(Product product)
    {
        return getDefaultObject(IInventory.class).isProductAvailable(product);
    }

    public default void setFleetSize(VehicleType type, int amount)
    {
        getDefaultObject(IVehicles.class).changeSize(type, amount);
    }

    @Override
    public default void init(IOrder order, InitialStateDateType dateTimeType, LocalDateTime date)
    {
        // A reservation recorded in the initial state must be backed by stock now, so it is
        // reserved before the order is handed to its block.
        if (order.getStatus() == OrderStatus.Reserved)
        {
            if (getAvailableInventory(order.getProduct()) >= order.getQuantity())
            {
                reserve(order.getProduct(), order.getQuantity());
                // IDC inherits this init through both ISourceSim and IDestinationSim, so the call
                // names the source side to reach the IFacility default.
                ISourceSim.super.init(order, dateTimeType, date);
            } else
            {
                // For example, 30 available against an order of 40 aborts initialization with this
                // unchecked exception, which names the facility and the product.
                throw new NotEnoughInventoryException("Not enough inventory for the order from initial state at facility " + getName() + " for product " + order.getProduct().getName());
            }
        } else
        {
            // Orders in any other status go straight to their block without touching inventory.
            ISourceSim.super.init(order, dateTimeType, date);
        }
    }

}
