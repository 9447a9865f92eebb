/*
 * Models a facility that receives goods: it handles arriving shipments, dropped or expired orders,
 * and ordering rules. It may create orders, but the default creates none.
 */
package com.garlania.data.simulation.model;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.simulation.batch.OrderingRule;

import java.util.List;

public interface IDestinationSim<D extends FacilityData> extends IFacility<D>
{

    // this is triggered when the product is shipped
    public void processShipment(IShipment shipment);

    public void onOrderDropped(IOrder order);

    public void onOrderExpired(IOrder order);

    public List<OrderingRule> getOrderingRules();

    public default IOrder createOrder()
    {
        // The default returns null; implementations that place orders override this.
        return null;
    }
}
