/*
 * Models a factory: a distribution center that can also produce and control production lines.
 * Creating orders and shipments is delegated to an inner IDC object, which getDefaultObject finds
 * among the factory's public fields. Creating production orders returns null unless an
 * implementation overrides it.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;

public interface IFactory extends IDC
{

    public void setProductionState(AProduct product, ProductionLineState state, boolean destroyImmediate);

    public void produce(Product product, double amount);

    public default IProductionOrder createProductionOrder()
    {
        return null;
    }

    @Override
    public default IOrder createOrder()
    {
        // Forwards to the wrapped distribution center's createOrder, whose default also returns
        // null.
        return getDefaultObject(IDC.class).createOrder();
    }

    @Override
    public default IShipment createShipment()
    {
        return getDefaultObject(IDC.class).createShipment();
    }

}
