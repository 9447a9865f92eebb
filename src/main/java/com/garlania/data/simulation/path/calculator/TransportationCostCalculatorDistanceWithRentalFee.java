/*
 * Prices transport with a distance rate per vehicle plus a rental fee that is charged only on legs
 * leaving the shipper or, for vehicle flows, leaving a SiteData facility. Shipment cost splits
 * into the three-argument distance term and the fee added by the five-argument overload.
 * Vehicle-flow methods scale by flowSize, return flows carry only the distance term, and product
 * flows are zero. CO2 follows the same shape with fixedCO2, though the shipment-level CO2Emissions
 * adds fixedCO2 on every leg.
 */
package com.garlania.data.simulation.path.calculator;

import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.path.ITransportationCostCalculator;
import com.garlania.service.domain.util.UserAwareFormatters;

@CustomTypeClass(name = "i18n-TransportationCostCalculatorDistanceWithRentalFee-name")
public class TransportationCostCalculatorDistanceWithRentalFee implements ITransportationCostCalculator {

    @Parameter(name = "i18n-Parameter-Variable-cost", type = EditorType.DoubleEditor)
    private double kmCost;

    @Parameter(name = "i18n-Parameter-Fixed-cost", type = EditorType.DoubleEditor)
    private double rentalFeeCost;

    @Parameter(name = "i18n-Parameter-Variable-CO2-emissions", type = EditorType.DoubleEditor)
    private double kmCO2;

    @Parameter(name = "i18n-Parameter-Fixed-CO2-emissions", type = EditorType.DoubleEditor)
    private double fixedCO2;

    @Override
    public double cost(final IShipment shipment, final double distance, final VehicleType transportationMode, final IFacility<?> from,
            final IFacility<?> to) {
        // The shipper test uses identity (==), not equals. Example: kmCost 2, distance 50,
        // rentalFeeCost 100, three vehicles: from the shipper 300 + 300 = 600, from any other
        // facility 300.
        return (from == shipment.getShipper() ? (rentalFeeCost * shipment.getNVehicles()) : 0) + cost(shipment, distance, transportationMode);
    }

    @Override
    public double cost(final IShipment shipment, final double distance, final VehicleType transportationMode) {
        // No rental fee here, so calling this overload alone gives only the distance term.
        return kmCost * distance * shipment.getNVehicles();
    }

    @Override
    public double CO2Emissions(IShipment shipment, double distance, VehicleType transportationMode) {
        // Unlike cost, fixedCO2 is added per vehicle on every leg, with no shipper check.
        return (kmCO2 * distance + fixedCO2) * shipment.getNVehicles();
    }

    @Override
    public double flowCost(final Product product, final double flowSize, final double distance, final VehicleType vehicleType) {
        return 0;
    }

    @Override
    public double vehicleFlowCost(final double flowSize, final double distance, final VehicleType vehicleType) {
        // Without endpoint information the rental fee is always included, once per unit of
        // flowSize.
        return flowSize * (kmCost * distance + rentalFeeCost);
    }

    @Override
    public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
        return 0;
    }

    @Override
    public double vehicleFlowCost(final double flowSize, final double distance, final VehicleType vehicleType, final IFacilityData from,
            final IFacilityData to) {
        // The fee applies only when the start facility is a SiteData; any other type, including
        // null, pays the distance term only.
        return from instanceof SiteData ? flowSize * (kmCost * distance + rentalFeeCost) : flowSize * (kmCost * distance);
    }

    @Override
    public double vehicleFlowCO2Emissions(final double flowSize, final double distance, final VehicleType vehicleType, final IFacilityData from,
            final IFacilityData to) {
        return from instanceof SiteData ? flowSize * (kmCO2 * distance + fixedCO2) : flowSize * (kmCO2 * distance);
    }

    @Override
    public double vehicleReturnFlowCost(final double flowSize, final double distance, final VehicleType vehicleType, final IFacilityData from,
            final IFacilityData to) {
        // Returning vehicles pay only the distance rate, never the rental fee.
        return flowSize * (kmCost * distance);
    }

    @Override
    public double flowCost(final Product product, final double flowSize, final double distance, final VehicleType vehicleType,
            final IFacilityData from, final IFacilityData to) {
        return 0;
    }

    @Override
    public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType, IFacilityData from, IFacilityData to) {
        return 0;
    }

    @Override
    public double vehicleFlowCO2Emissions(double flowSize, double distance, VehicleType vehicleType) {
        // A null vehicle type gives 0; otherwise fixedCO2 is charged per unit of flow along with
        // the distance term.
        return vehicleType != null ? flowSize * (kmCO2 * distance + fixedCO2) : 0;
    }

    public double getKmCost() {
        return kmCost;
    }

    public void setKmCost(double kmCost) {
        this.kmCost = kmCost;
    }

    public double getKmCO2() {
        return kmCO2;
    }

    public void setKmCO2(double kmCO2) {
        this.kmCO2 = kmCO2;
    }

    public double getRentalFeeCost() {
        return rentalFeeCost;
    }

    /**
     * Writes rentalFeeCost, the value getRentalFeeCost returns.
     */
    public void setFixedCost(double fixedCost) {
        this.rentalFeeCost = fixedCost;
    }

    public double getFixedCO2() {
        return fixedCO2;
    }

    public void setFixedCO2(double fixedCO2) {
        this.fixedCO2 = fixedCO2;
    }

    @Override
    public String getDescription() {
        // Describes the rule as distance rate times distance plus the rental fee per route;
        // getDescription2 shows the CO2 rates in the same form.
        return UserAwareFormatters.format(kmCost) + " * " + Messages.TransportationCostDescription_distance + " + "
                + UserAwareFormatters.format(rentalFeeCost) + " " + Messages.TransportationCostDescription_per_route;
    }

    @Override
    public String getDescription2() {
        return UserAwareFormatters.format(kmCO2) + " * " + Messages.TransportationCostDescription_distance + " + "
                + UserAwareFormatters.format(fixedCO2) + " " + Messages.TransportationCostDescription_per_route;
    }

}
