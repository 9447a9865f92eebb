/*
 * Charges a flat cost and a flat CO2 amount that ignore distance, vehicle type and cargo. The
 * shipment methods multiply each constant by the shipment's vehicle count. The vehicle-flow
 * methods multiply it by the flow size, so a flow of 3 at cost 10 gives 30. The product flow
 * methods return 0. getDescription formats the cost constant and getDescription2 formats the CO2
 * constant.
 */
package com.garlania.data.simulation.path.calculator;

import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.simulation.model.IShipment;
import com.garlania.data.simulation.path.ITransportationCostCalculator;
import com.garlania.service.domain.util.UserAwareFormatters;

@CustomTypeClass(name = "i18n-TransportationCostCalculatorFixed-name")
public class TransportationCostCalculatorFixed implements ITransportationCostCalculator {
	@Parameter(name = "i18n-Parameter-Cost", type = EditorType.DoubleEditor)
	private double cost;
	@Parameter(name = "i18n-Parameter-CO2-emissions", type = EditorType.DoubleEditor)
	private double co2;
	
	@Override
	public double cost(IShipment shipment, double distance, VehicleType vehicleType) {
		// Distance and vehicle type play no part: 2 vehicles at cost 15 give 30 whatever the route
		// length.
		return cost * shipment.getNVehicles();
	}

	@Override
	public double CO2Emissions(IShipment shipment, double distance, VehicleType vehicleType) {
		return co2 * shipment.getNVehicles();
	}
	
	public double getCost() {
		return cost;
	}
	public void setCost(double cost) {
		this.cost = cost;
	}

	@Override
	public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
		// not implemented
		return 0;
	}

	@Override
	public double vehicleFlowCost(double flowSize, double distance, VehicleType vehicleType) {
		return cost * flowSize;
	}
	
	@Override
	public String getDescription() {
		return UserAwareFormatters.format(cost);
	}

	@Override
	public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
		// not implemented
		return 0;
	}
	
	@Override
	public double vehicleFlowCO2Emissions(double flowSize, double distance, VehicleType vehicleType) {
		return co2 * flowSize;
	}
	
	@Override
	public String getDescription2() {
		return UserAwareFormatters.format(co2);
	}

	public double getCo2() {
		return co2;
	}

	public void setCo2(double co2) {
		this.co2 = co2;
	}
	
	
}
