/*
 * Defines a customer or transfer order: product, quantity, price, destination and shipper, timing,
 * backorder behavior, batch and status. An order can be split into suborders by ratio, and each
 * suborder knows its parent. Time is held in the double-based getters and setters; the boxed
 * Double date accessors are deprecated.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.demand.BackorderBehavior;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.simulation.batch.SaleBatch;

import java.util.List;

public interface IOrder extends ObjectWithStatus<OrderStatus>
{

    public Product getProduct();

    public double getQuantity();

    public default double getQuantity(MeasurementUnit unit)
    {
        // Converts the quantity with the product's unit factor: 10 units at a factor of 1000 give
        // 10000.
        return getQuantity() * getProduct().convertToUnit(unit);
    }

    public IDestinationSim<?> getDestination();

    public ISourceSim<?> getShipper();

    public void setShipper(ISourceSim<?> shipper);

    /**
     * Deprecated boxed form; getDueTime below is the primitive one.
     */
    @Deprecated
    public Double getDueDate();

    @Deprecated
    public Double getCreationDate();

    @Deprecated
    public void setDueDate(Double dueDate);

    @Deprecated
    public void setCreationDate(Double dueDate);

    public double getDueTime();

    public double getCreationTime();

    public void setDueTime(double time);

    public void setCreationTime(double time);

    public BackorderBehavior getBackorderBehavior();

    public void setBackorderBehavior(BackorderBehavior backorderBehavior);

    public SaleBatch getBatch();

    /**
     * No-op by default; implementations that keep a batch override it.
     */
    public default void setBatch(SaleBatch batch)
    {
    }

    public void fulfilled();

    /**
     * Returns the order status.
     */
    @Override
    public OrderStatus getStatus();

    @Override
    public void setStatus(OrderStatus status);

    /**
     * Reports whether the order was ever in a waiting state.
     */
    public boolean wasWaiting();

    /**
     * Minimum share a split part may take, stored per order.
     */
    public double getMinSplitRatio();

    public void setMinSplitRatio(double d);

    public boolean isCompleted();

    public double getPricePerUnit();

    public MeasurementUnit getPriceUnit();

    /**
     * Each entry in ratios gives one part's share. The split type records which kind of partial
     * fulfillment caused the split.
     */
    public List<? extends IOrder> split(double[] ratios, OrderSplitType type);

    public void setDestination(IDestinationSim<?> siteSim);

    public void setProduct(Product product);

    public void setQuantity(double quantity);

    public void setPricePerUnit(double curcostperunit);

    public void setPriceUnit(MeasurementUnit pu);

    /**
     * Suborders come from split; getParentOrder and getSuborders link the two levels.
     */
    public boolean isSuborder();

    public IOrder getParentOrder();

    public List<IOrder> getSuborders();

    public double getReadyToShipmentTime();

    public void setReadyToShipmentTime(double time);

}
