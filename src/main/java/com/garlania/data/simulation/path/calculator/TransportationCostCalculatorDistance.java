/*
 * Prices transport per vehicle as a distance rate plus a per-stop amount, with matching CO2 rates.
 * Shipment methods multiply that per-vehicle amount by the shipment's vehicle count, and the
 * vehicle-flow methods multiply it by flowSize. Product flows are always zero, so all cost and CO2
 * come from vehicles.
 */
package com.garlania.data.simulation.path.calculator;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.path.ITransportationCostCalculator;
import com.garlania.service.domain.util.UserAwareFormatters;

@CustomTypeClass(name = "i18n-TransportationCostCalculatorDistance-name")
public class TransportationCostCalculatorDistance implements ITransportationCostCalculator {

    @Parameter(name = "i18n-Parameter-Variable-cost", type = EditorType.DoubleEditor)
    private double kmCost;

    @Parameter(name = "i18n-Parameter-Cost-per-stop", type = EditorType.DoubleEditor)
    private double fixedCost;

    @Parameter(name = "i18n-Parameter-Variable-CO2-emissions", type = EditorType.DoubleEditor)
    private double kmCO2;

    @Parameter(name = "i18n-Parameter-CO2-emissions-per-stop", type = EditorType.DoubleEditor)
    private double fixedCO2;

    /**
     * Example: kmCost 1.2, distance 100, fixedCost 30, two vehicles gives (120 + 30) * 2 = 300;
     * the vehicle type is not read.
     */
    @Override
    public double cost(IShipment shipment, double distance, VehicleType transportationMode) {
        return (kmCost * distance + fixedCost) * shipment.getNVehicles();
    }

    @Override
    public double CO2Emissions(IShipment shipment, double distance, VehicleType transportationMode) {
        return (kmCO2 * distance + fixedCO2) * shipment.getNVehicles();
    }

    /**
     * Product flows carry no charge; the distance and per-stop amounts are charged only through
     * vehicleFlowCost.
     */
    @Override
    public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
        return 0;
    }

    @Override
    public double vehicleFlowCost(double flowSize, double distance, VehicleType vehicleType) {
        // flowSize acts as a vehicle count, so the per-stop amount is charged once per unit of
        // flow; e.g. 1.5 vehicles over distance 100 with the rates above gives 1.5 * 150 = 225.
        return flowSize * (kmCost * distance + fixedCost);
    }

    @Override
    public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
        return 0;
    }

    @Override
    public double vehicleFlowCO2Emissions(double flowSize, double distance, VehicleType vehicleType) {
        return flowSize * (kmCO2 * distance + fixedCO2);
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

    public double getFixedCost() {
        return fixedCost;
    }

    public void setFixedCost(double fixedCost) {
        this.fixedCost = fixedCost;
    }

    public double getFixedCO2() {
        return fixedCO2;
    }

    public void setFixedCO2(double fixedCO2) {
        this.fixedCO2 = fixedCO2;
    }

    @Override
    public String getDescription() {
        // Builds the text shown for this rule from the variable rate, the distance label, the
        // per-stop amount and its label; getDescription2 does the same for CO2.
        return UserAwareFormatters.format(kmCost) + " * " + Messages.TransportationCostDescription_distance + " + "
                + UserAwareFormatters.format(fixedCost) + " " + Messages.TransportationCostDescription_per_stop;
    }

    @Override
    public String getDescription2() {
        return UserAwareFormatters.format(kmCO2) + " * " + Messages.TransportationCostDescription_distance + " + "
                + UserAwareFormatters.format(fixedCO2) + " " + Messages.TransportationCostDescription_per_stop;
    }

}
