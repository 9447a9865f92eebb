/*
 * Computes cost and CO2 for a transport leg as a volume term plus a fixed term plus a distance
 * term, valid only within a configured distance band. Every cost or CO2 method first runs
 * ensureApplicableDistance, which throws when applicableDistance rejects the distance. isAppliable
 * returns the same test as a boolean, so checking it first avoids the exception. Shipment methods
 * sum over orders, flow methods scale one flow size, and vehicle methods carry only the fixed and
 * distance terms.
 */
package com.garlania.data.simulation.path.calculator;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.path.ITransportationCostCalculator;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.function.DoubleSupplier;

import lombok.Getter;
import lombok.Setter;

@CustomTypeClass(name = "i18n-TCCVolumeDistanceWithFixedCostRange-name")
public class TCCVolumeAndDistanceRange implements ITransportationCostCalculator  {

    /**
     * Volume unit that order quantities are converted into via Product.convertToUnit before the
     * per-unit rates apply.
     */
    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Amount-unit", type = EditorType.MeasurementUnitVolumeEditor)
    private MeasurementUnit unit;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Cost-per-unit", type = EditorType.DoubleEditor)
    private double costPerUnit;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-CO2-per-unit", type = EditorType.DoubleEditor)
    private double co2PerUnit;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Distance-cost", type = EditorType.DoubleEditor)
    private double distanceCost;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Distance-CO2", type = EditorType.DoubleEditor)
    private double distanceCO2;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Add-cost", type = EditorType.DoubleEditor)
    private double fixCost;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Add-CO2", type = EditorType.DoubleEditor)
    private double fixCO2;

    /**
     * Inclusive lower bound of the band; with upperLimit it forms [lowerLimit, upperLimit), except
     * that equal limits accept exactly that one distance.
     */
    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Distance-lower-limit", type = EditorType.DoubleEditor)
    private double lowerLimit;

    @Getter @Setter
    @Parameter(name = "i18n-Parameter-Distance-upper-limit", type = EditorType.DoubleEditor)
    @ValidationField(rule = ValidationFieldRuleEnum.TRANSPORTATION_COST_CALCULATOR_MIXED_DISTANCE_BOUNDS_ERROR)
    private double upperLimit;

    /**
     * Example: limits [0, 100), costPerUnit 2, fixCost 10, distanceCost 0.5, one order of quantity
     * 3 whose conversion factor is 1, distance 50: 2*3 + 10 + 50*0.5 = 41; at distance 100 the
     * guard throws instead.
     */
    @Override
    public double cost(IShipment shipment, double distance, VehicleType vehicleType) {
        ensureApplicableDistance(distance);
        double cost = 0.0;
        for (IOrder o : shipment.getOrders()) {
            Product p = o.getProduct();
            double quantity = o.getQuantity() * p.convertToUnit(unit);
            cost += costPerUnit * quantity;
        }
        // The fixed and distance terms are added once per shipment, not once per order, and are
        // still added when the shipment has no orders.
        return cost + fixCost + distance * distanceCost;
    }

    @Override
    public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
        ensureApplicableDistance(distance);
        // A null product skips unit conversion and takes flowSize as already in the configured
        // unit; this test comes first, so a null product with a null vehicle type still gets a
        // cost.
        if (product == null) return costPerUnit * flowSize;
        // Only reached with a product, so a product flow without a vehicle type costs nothing.
        if (vehicleType == null) return 0;
        return costPerUnit * flowSize * product.convertToUnit(unit);
    }

    @Override
    public double vehicleFlowCost(double flowSize, double distance, VehicleType vehicleType) {
        ensureApplicableDistance(distance);
        // Flow size is ignored: the vehicle share is only the fixed plus distance terms, which
        // cost() adds on top of its volume sum.
        return fixCost + distance * distanceCost;
    }

    /**
     * Mirrors cost() with the CO2 rates: per-unit CO2 times converted quantities, plus fixCO2 and
     * distance times distanceCO2.
     */
    @Override
    public double CO2Emissions(IShipment shipment, double distance, VehicleType vehicleType) {
        ensureApplicableDistance(distance);
        double co2 = 0.0;
        for (IOrder o : shipment.getOrders()) {
            Product p = o.getProduct();
            double quantity = o.getQuantity() * p.convertToUnit(unit);
            co2 += co2PerUnit * quantity;
        }
        return co2 + fixCO2 + distance * distanceCO2;
    }

    @Override
    public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
        ensureApplicableDistance(distance);
        if (product == null) return co2PerUnit * flowSize;
        if (vehicleType == null) return 0;
        return co2PerUnit * flowSize * product.convertToUnit(unit);
    }

    @Override
    public double vehicleFlowCO2Emissions(double flowSize, double distance, VehicleType vehicleType) {
        ensureApplicableDistance(distance);
        return fixCO2 + distance * distanceCO2;
    }

    /**
     * Renders the band with a half-open bracket, then rate times unit, distance rate times
     * distance, and the fixed add-on; the exception message in ensureApplicableDistance embeds
     * this text.
     */
    @Override
    public String getDescription() {
        return String.format("%s [%s, %s): %s * %s + %s * %s + %s",
                             Messages.TCCVolumeAndDistanceRange_Distance, UserAwareFormatters.format(lowerLimit), 
                             UserAwareFormatters.format(upperLimit), UserAwareFormatters.format(costPerUnit), 
                             unit, UserAwareFormatters.format(distanceCost), Messages.TransportationCostDescription_distance,
                             UserAwareFormatters.format(fixCost));
    }

    @Override
    public String getDescription2() {
        return String.format("%s [%s, %s): %s * %s + %s * %s + %s",
                             Messages.TCCVolumeAndDistanceRange_Distance, UserAwareFormatters.format(lowerLimit), 
                             UserAwareFormatters.format(upperLimit), UserAwareFormatters.format(co2PerUnit), 
                             unit, UserAwareFormatters.format(distanceCO2), Messages.TransportationCostDescription_distance,
                             UserAwareFormatters.format(fixCO2));
    }

    /**
     * Only the distance decides; product, flow size and vehicle type are ignored, and the supplier
     * is evaluated once.
     */
    @Override
    public boolean isAppliable(final Product product, final double flowSize, final DoubleSupplier distanceFunction,
            final VehicleType vehicleType) {
        return applicableDistance(distanceFunction.getAsDouble());
    }

    private void ensureApplicableDistance(final double distance) {
        if (!applicableDistance(distance))
            throw new IllegalStateException(String.format("Inappropriate distance [%s] for policy [%s] has been ignored.",
                    UserAwareFormatters.format(distance), getDescription()));
    }

    private boolean applicableDistance(final double distance) {
        // Equal limits would otherwise give an empty half-open range; e.g. limits 5 and 5 accept
        // distance 5 and reject every other distance.
        if (lowerLimit == upperLimit && distance == lowerLimit)
            return true;
        return distance >= lowerLimit && distance < upperLimit;
    }

}
