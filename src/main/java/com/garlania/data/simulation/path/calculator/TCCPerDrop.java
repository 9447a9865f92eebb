/*
 * Filters the inherited fixed-cost rule by destination: a leg is handed to the parent's
 * five-argument cost only when its end facility differs from the shipment's shipper.
 */
package com.garlania.data.simulation.path.calculator;

import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IShipment;

/**
 * Fixed cost calculator charged per drop.<br>
 * Legs going back to the shipper and vehicle return flows cost nothing.
 */
@CustomTypeClass(name = "i18n-TCCPerDrop-name")
public class TCCPerDrop extends TransportationCostCalculatorFixed {

    @Override
    public double cost(IShipment shipment, double distance, VehicleType vehicleType, IFacility<?> from, IFacility<?> to) {
        // Compared with equals rather than ==, so any facility equal to the shipper matches; the
        // start facility and the distance play no part in this check.
        if (to.equals(shipment.getShipper())) {
            return 0;
        }
        return super.cost(shipment, distance, vehicleType, from, to);
    }

    @Override
    public double vehicleReturnFlowCost(double flowSize, double distance, VehicleType vehicleType, IFacilityData from, IFacilityData to) {
        return 0;
    }

}
