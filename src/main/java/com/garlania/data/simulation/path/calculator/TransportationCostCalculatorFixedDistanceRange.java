/*
 * Applies a fixed cost and CO2 amount only to routes whose distance falls in the half-open range
 * [lowerLimit, upperLimit). isAppliable lets a caller test a distance first. Every charge method
 * checks the distance again through ensureApplicableDistance and throws IllegalStateException when
 * it is out of range, so callers must filter with isAppliable before charging. Inside the range,
 * shipment charges scale with the vehicle count, vehicle-flow charges scale with the flow size,
 * and product flow charges are 0. Lombok generates the getters and the setters are written by
 * hand.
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
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.service.domain.util.UserAwareFormatters;

import java.util.function.DoubleSupplier;

import lombok.Getter;

@CustomTypeClass(
        name = "i18n-TransportationCostCalculatorFixedDistanceRange-name")
public class TransportationCostCalculatorFixedDistanceRange implements ITransportationCostCalculator {
	@Getter
	@Parameter(name = "i18n-Parameter-Cost", type = EditorType.DoubleEditor)
	private double cost;
	@Getter
	@Parameter(name = "i18n-Parameter-CO2-emissions", type = EditorType.DoubleEditor)
	private double co2;
	@Getter
	@Parameter(name = "i18n-Parameter-Distance-lower-limit", type = EditorType.DoubleEditor)
	private double lowerLimit;
	/**
	 * Exclusive bound: a distance equal to upperLimit is rejected unless both limits are equal and
	 * the distance matches them.
	 */
	@Getter
	@Parameter(name = "i18n-Parameter-Distance-upper-limit", type = EditorType.DoubleEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.TRANSPORTATION_COST_CALCULATOR_FIXED_DISTANCE_BOUNDS_ERROR)
	private double upperLimit;
	
	@Override
	public boolean isAppliable(Product product, double flowSize, DoubleSupplier distanceFunction, VehicleType vehicleType) {
		// The supplier is evaluated once per check. Product, flow size and vehicle type do not
		// affect the result.
		return applicableDistance(distanceFunction.getAsDouble());
	}
	
	@Override
	public double cost(IShipment shipment, double distance, VehicleType vehicleType) {
		ensureApplicableDistance(distance);		
		return cost * shipment.getNVehicles();
	}
	
	@Override
	public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
		// The range check runs even though the result is 0, so an out-of-range distance still
		// throws.
		ensureApplicableDistance(distance);		
		// not implemented
		return 0;
	}
	
	@Override
	public double vehicleFlowCost(double flowSize, double distance, VehicleType vehicleType) {
		ensureApplicableDistance(distance);		
		return cost * flowSize;
	}
	
	@Override
	public double CO2Emissions(IShipment shipment, double distance, VehicleType vehicleType) {
		ensureApplicableDistance(distance);
		return co2 * shipment.getNVehicles();
	}

	@Override
	public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
		ensureApplicableDistance(distance);
		// not implemented
		return 0;
	}
	
	@Override
	public double vehicleFlowCO2Emissions(double flowSize, double distance, VehicleType vehicleType) {
		ensureApplicableDistance(distance);
		return co2 * flowSize;
	}
	
	@Override
	public String getDescription() {
		// Renders the range in interval notation. Limits 0 and 100 with cost 5 give the distance
		// label followed by [0, 100): 5, with numbers shaped by the user-aware formatter.
		return String.format("%s [%s, %s): %s", Messages.TCCVolumeDistanceRange_Distance, //$NON-NLS-1$
				UserAwareFormatters.format(lowerLimit), UserAwareFormatters.format(upperLimit),
				UserAwareFormatters.format(cost));
	}
	
	@Override
	public String getDescription2() {
		return String.format("%s [%s, %s): %s", Messages.TCCVolumeDistanceRange_Distance, //$NON-NLS-1$
				UserAwareFormatters.format(lowerLimit), UserAwareFormatters.format(upperLimit),
				UserAwareFormatters.format(co2));
	}
	
	/**
	 * The message includes getDescription, so the rejected range and cost appear in the exception
	 * text.
	 */
	private void ensureApplicableDistance(double distance) {
		if (!applicableDistance(distance))
			throw new IllegalStateException(String.format("Inappropriate distance [%s] for policy [%s] has been ignored.", UserAwareFormatters.format(distance), getDescription())); //$NON-NLS-1$
	}
	
	private boolean applicableDistance(double distance) {
		// for single point get equality
		if (lowerLimit == upperLimit && distance == lowerLimit)
			return true;
		
        // Half-open range: with limits 10 and 20, distance 10 passes and 20 fails. With limits 10
        // and 10 this test rejects everything, which is why the equality case above comes first.
        return distance >= lowerLimit && distance < upperLimit;
	}
	
	public void setCost(double cost) {
		this.cost = cost;
	}
	
	public void setCo2(double co2) {
		this.co2 = co2;
	}
	
	public void setLowerLimit(double lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	
	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}
}
