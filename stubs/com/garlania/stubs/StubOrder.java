/*
 * Stand-in for the simulation engine's order (IOrder), which cannot be had here. It holds what the
 * engine keeps on an order (product, quantity, destination, shipper, times, status) and splits as
 * the engine does: each part gets the quantity times its ratio over the sum of the ratios, the
 * order's product, destination, shipper and times, and this order as parent; the order itself
 * becomes Split. Engine services that no test drives throw UnsupportedOperationException.
 */
package com.garlania.stubs;

import com.garlania.data.basic.demand.BackorderBehavior;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.simulation.batch.SaleBatch;
import com.garlania.data.simulation.model.IDestinationSim;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.model.OrderSplitType;
import com.garlania.data.simulation.model.OrderStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StubOrder implements IOrder {

    private Product product;
    private double quantity;
    private IDestinationSim<?> destination;
    private ISourceSim<?> shipper;
    private double creationTime;
    private double dueTime = Double.NaN;
    private double readyToShipmentTime;
    private double minSplitRatio = 1;
    private OrderStatus status = OrderStatus.Created;
    private StubOrder parent;
    private final List<IOrder> suborders = new ArrayList<>();
    /** The split type of the last split of this order. */
    public OrderSplitType splitType;

    public StubOrder(Product product, double quantity, IDestinationSim<?> destination, double creationTime) {
        this.product = product;
        this.quantity = quantity;
        this.destination = destination;
        this.creationTime = creationTime;
        this.readyToShipmentTime = creationTime;
    }

    private static UnsupportedOperationException notHere() {
        return new UnsupportedOperationException("not part of the engine stand-in");
    }

    @Override
    public List<? extends IOrder> split(double[] ratios, OrderSplitType type) {
        double sum = Arrays.stream(ratios).sum();
        List<StubOrder> parts = new ArrayList<>();
        for (double ratio : ratios) {
            StubOrder part = new StubOrder(product, quantity * ratio / sum, destination, creationTime);
            part.shipper = shipper;
            part.dueTime = dueTime;
            part.readyToShipmentTime = readyToShipmentTime;
            part.parent = this;
            parts.add(part);
        }
        suborders.addAll(parts);
        splitType = type;
        status = OrderStatus.Split;
        return parts;
    }

    @Override public Product getProduct() { return product; }
    @Override public void setProduct(Product product) { this.product = product; }
    @Override public double getQuantity() { return quantity; }
    @Override public void setQuantity(double quantity) { this.quantity = quantity; }
    @Override public IDestinationSim<?> getDestination() { return destination; }
    @Override public void setDestination(IDestinationSim<?> destination) { this.destination = destination; }
    @Override public ISourceSim<?> getShipper() { return shipper; }
    @Override public void setShipper(ISourceSim<?> shipper) { this.shipper = shipper; }
    @Override public double getDueTime() { return dueTime; }
    @Override public void setDueTime(double time) { this.dueTime = time; }
    @Override public double getCreationTime() { return creationTime; }
    @Override public void setCreationTime(double time) { this.creationTime = time; }
    @Override public Double getDueDate() { return dueTime; }
    @Override public Double getCreationDate() { return creationTime; }
    @Override public void setDueDate(Double dueDate) { this.dueTime = dueDate; }
    @Override public void setCreationDate(Double creationDate) { this.creationTime = creationDate; }
    @Override public double getReadyToShipmentTime() { return readyToShipmentTime; }
    @Override public void setReadyToShipmentTime(double time) { this.readyToShipmentTime = time; }
    @Override public OrderStatus getStatus() { return status; }
    @Override public void setStatus(OrderStatus status) { this.status = status; }
    @Override public double getMinSplitRatio() { return minSplitRatio; }
    @Override public void setMinSplitRatio(double ratio) { this.minSplitRatio = ratio; }
    @Override public boolean isSuborder() { return parent != null; }
    @Override public IOrder getParentOrder() { return parent; }
    @Override public List<IOrder> getSuborders() { return suborders; }
    @Override public void fulfilled() { status = OrderStatus.Delivered; }
    @Override public boolean isCompleted() { return status == OrderStatus.Delivered; }
    @Override public BackorderBehavior getBackorderBehavior() { throw notHere(); }
    @Override public void setBackorderBehavior(BackorderBehavior backorderBehavior) { throw notHere(); }
    @Override public SaleBatch getBatch() { throw notHere(); }
    @Override public boolean wasWaiting() { throw notHere(); }
    @Override public double getPricePerUnit() { throw notHere(); }
    @Override public MeasurementUnit getPriceUnit() { throw notHere(); }
    @Override public void setPricePerUnit(double price) { throw notHere(); }
    @Override public void setPriceUnit(MeasurementUnit unit) { throw notHere(); }
}
