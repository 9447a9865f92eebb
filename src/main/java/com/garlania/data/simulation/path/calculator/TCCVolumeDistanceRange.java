/*
 * Computes cost and CO2 as a rate times converted volume times distance, active only inside a
 * configured distance band. Each cost and CO2 method repeats the same band test inline and returns
 * -1 for a distance outside it rather than throwing. isAppliable applies the same band as a
 * boolean, so a caller that checks it first does not receive the sentinel. Vehicle type is not
 * read by any method here.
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

@CustomTypeClass(name = "i18n-TCCVolumeDistanceRange-name")
public class TCCVolumeDistanceRange implements ITransportationCostCalculator {

    public static final double DEFAULT_PRICE_USD = 0.05;

    /**
     * Volume unit passed to convertProductToUnit so that order quantities and flow sizes match the
     * per-unit rates.
     */
    @Parameter(name = "i18n-Parameter-Amount-unit", type = EditorType.MeasurementUnitVolumeEditor)
    private MeasurementUnit unit;

    @Parameter(name = "i18n-Parameter-Cost-per-unit", type = EditorType.DoubleEditor)
    private double costPerUnit;

    @Parameter(name = "i18n-Parameter-CO2-per-unit", type = EditorType.DoubleEditor)
    private double co2PerUnit;

    /**
     * Inclusive lower bound; upperLimit is exclusive, and equal limits accept only that exact
     * distance.
     */
    @Parameter(name = "i18n-Parameter-Distance-lower-limit", type = EditorType.DoubleEditor)
    private double lowerLimit;

    @ValidationField(rule = ValidationFieldRuleEnum.TRANSPORTATION_COST_CALCULATOR_DYNAMIC_DISTANCE_BOUNDS_ERROR)
    @Parameter(name = "i18n-Parameter-Distance-upper-limit", type = EditorType.DoubleEditor)
    private double upperLimit;

    @Override
    public double cost(IShipment shipment, double distance, VehicleType vehicleType) {
        // Reads as: below the lower bound, or at or above the upper bound unless both limits equal
        // the distance. Example: limits 5 and 5 with distance 5 passes (5 >= 5, but both inner
        // inequalities are false); limits [0, 10) with distance 10 returns -1.
        if (distance < lowerLimit || (distance >= upperLimit && (lowerLimit != upperLimit || distance != lowerLimit))) return -1;
        double cost = 0.0;
        for (IOrder o : shipment.getOrders()) {
            Product p = o.getProduct();
            double quantity = o.getQuantity() * convertProductToUnit(p, unit);
            // Distance multiplies each order's term, so cost scales with volume times distance;
            // e.g. costPerUnit 0.1, quantity 4, conversion factor 2, distance 10 gives 0.1*4*2*10
            // = 8. An empty order list yields 0.
            cost += costPerUnit * quantity * distance;
        }
        return cost;
    }

    @Override
    public double CO2Emissions(IShipment shipment, double distance, VehicleType vehicleType) {
        // Same band test and formula as cost(), with co2PerUnit in place of costPerUnit.
        if (distance < lowerLimit || (distance >= upperLimit && (lowerLimit != upperLimit || distance != lowerLimit))) return -1;
        double co2 = 0.0;
        for (IOrder o : shipment.getOrders()) {
            Product p = o.getProduct();
            double quantity = o.getQuantity() * convertProductToUnit(p, unit);
            co2 += co2PerUnit * quantity * distance;
        }
        return co2;
    }

    public double getCostPerUnit() {
        return costPerUnit;
    }

    public void setCostPerUnit(double costPerUnit) {
        this.costPerUnit = costPerUnit;
    }

    public double getCo2PerUnit() {
        return co2PerUnit;
    }

    public void setCo2PerUnit(double co2PerUnit) {
        this.co2PerUnit = co2PerUnit;
    }

    @Override
    public String getDescription() {
        // Shows the band as [lower, upper) followed by the rate, the unit and the distance label
        // written as a product.
        String description = String.format("%s [%s, %s): %s * %s * %s",
                                           Messages.TCCVolumeDistanceRange_Distance,
                                           UserAwareFormatters.format(lowerLimit), UserAwareFormatters.format(upperLimit),
                                           UserAwareFormatters.format(costPerUnit), unit, Messages.TransportationCostDescription_distance);
        return description;
    }

    @Override
    public String getDescription2() {
        String description = String.format("%s [%s, %s): %s * %s * %s",
                                           Messages.TCCVolumeDistanceRange_Distance,
                                           UserAwareFormatters.format(lowerLimit), UserAwareFormatters.format(upperLimit),
                                           UserAwareFormatters.format(co2PerUnit), unit, Messages.TransportationCostDescription_distance);
        return description;
    }

    @Override
    public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
        if (distance < lowerLimit || (distance >= upperLimit && (lowerLimit != upperLimit || distance != lowerLimit))) return -1;
        // A zero or negative flow size is charged as one unit of volume: costPerUnit times
        // distance, without product conversion.
        if (flowSize <= 0) return costPerUnit * distance;
        // A null product takes flowSize as already in the configured unit.
        if (product == null) return costPerUnit * flowSize * distance;
        return costPerUnit * flowSize * convertProductToUnit(product, unit) * distance;
    }

    @Override
    public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
        if (distance < lowerLimit || (distance >= upperLimit && (lowerLimit != upperLimit || distance != lowerLimit))) return -1;
        if (flowSize <= 0) return co2PerUnit * distance;
        if (product == null) return co2PerUnit * flowSize * distance;
        return co2PerUnit * flowSize * convertProductToUnit(product, unit) * distance;
    }

    public MeasurementUnit getUnit() {
        return unit;
    }

    public void setUnit(MeasurementUnit unit) {
        this.unit = unit;
    }

    @Override
    public boolean isAppliable(final Product product, final double flowSize, final DoubleSupplier distanceFunction, final VehicleType vehicleType) {
        final double distance = distanceFunction.getAsDouble();
        // Equal limits would leave [lower, upper) empty, so the single distance equal to both is
        // accepted explicitly, matching the inline test in the cost methods.
        if (lowerLimit == upperLimit && distance == lowerLimit)
            return true;
        return !(distance < lowerLimit || distance >= upperLimit);
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

}
