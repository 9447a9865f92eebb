/*
 * Computes cost and CO2 as a linear function of cargo volume. A per-unit rate (k, k_co2) is
 * applied to the quantity converted into the configured unit, and a fixed addition (b, b_co2) is
 * applied per vehicle. The shipment methods sum over the orders and add the fixed part once per
 * vehicle. The product flow methods apply only the per-unit rate, and the vehicle flow methods
 * apply only the fixed addition, so the two halves of the formula are split between cargo flow and
 * vehicle count. Conversion uses the inherited convertProductToUnit.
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
import com.garlania.service.domain.util.UserAwareFormatters;

@CustomTypeClass(name = "i18n-TransportationCostCalculatorLinearVolume-name")
public class TransportationCostCalculatorLinearVolume implements ITransportationCostCalculator {
	@Parameter(name = "i18n-Parameter-Cost-per-unit", type = EditorType.DoubleEditor)
	private double k;
	@Parameter(name = "i18n-Parameter-Add-cost", type = EditorType.DoubleEditor)
	private double b;
	@Parameter(name = "i18n-Parameter-CO2-per-unit", type = EditorType.DoubleEditor)
	private double k_co2;
	@Parameter(name = "i18n-Parameter-Add-CO2", type = EditorType.DoubleEditor)
	private double b_co2;
	@Parameter(name = "i18n-Parameter-Amount-unit", type = EditorType.MeasurementUnitVolumeEditor)
	private MeasurementUnit unit;

	@Override
	public double cost(IShipment shipment, double distance, VehicleType vehicleType) {
		// Fixed part first: with b = 50 and 2 vehicles, the total starts at 100 before any order
		// is added.
		double cost = b * shipment.getNVehicles();
		for (IOrder o : shipment.getOrders()) {
			Product p = o.getProduct();
			// Each order's quantity is scaled by its product's conversion factor to unit, so
			// different products add up in one volume unit. For example, 4 units with factor 0.5
			// and k = 3 add 6.
			double quantity = o.getQuantity() * convertProductToUnit(p, unit);
			cost += k * quantity;
		}
		return cost;
	}

	@Override
	public double CO2Emissions(IShipment shipment, double distance, VehicleType vehicleType) {
		double co2 = b_co2 * shipment.getNVehicles();
		for (IOrder o : shipment.getOrders()) {
			Product p = o.getProduct();
			double quantity = o.getQuantity() * convertProductToUnit(p, unit);
			co2 += k_co2 * quantity;
		}
		return co2;
	}

	public double getB() {
		return b;
	}

	public void setB(double b) {
		this.b = b;
	}

	public double getK() {
		return k;
	}

	public void setK(double k) {
		this.k = k;
	}

	@Override
	public String getDescription() {
		return String.format("%s * %s (%s) + %s", //$NON-NLS-1$
				UserAwareFormatters.format(k), Messages.TransportationCostCalculatorLinearVolume_volume, unit,
				UserAwareFormatters.format(b));
	}
	
	@Override
	public String getDescription2() {
		return String.format("%s * %s (%s) + %s", //$NON-NLS-1$
				UserAwareFormatters.format(k_co2), Messages.TransportationCostCalculatorLinearVolume_volume, unit,
				UserAwareFormatters.format(b_co2));
	}

	@Override
	public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
		// Stays 1 when no product is given, so flowSize is then taken as already in the configured
		// unit.
		double convertToPathUnitCoefficient = 1;
		if (product != null) {
			convertToPathUnitCoefficient = convertProductToUnit(product, unit);
		}

		// Every branch returns k * flowSize * coefficient except one. When a vehicle type is
		// given, flowSize is at least 1e-05 and product is null, the result is k alone, not scaled
		// by the flow.
		if (vehicleType == null) {
			return k * flowSize * convertToPathUnitCoefficient;
		} else if (flowSize < 1e-05) {
			return k * flowSize * convertToPathUnitCoefficient;
		} else if (product == null) {
			return k;
		}

		return k * flowSize * convertToPathUnitCoefficient;
	}
	
	@Override
	public double vehicleFlowCO2Emissions(double flowSize, double distance, VehicleType vehicleType) {
		// Only the fixed addition, scaled by flowSize: 3 at b_co2 = 20 gives 60.
		return flowSize * b_co2;
	}

	/**
	 * Same branch structure and null handling as flowCost, with k_co2 in place of k.
	 */
	@Override
	public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
		double convertToPathUnitCoefficient = 1;
		if (product != null) {
			convertToPathUnitCoefficient = convertProductToUnit(product, unit);
		}

		if (vehicleType == null) {
			return k_co2 * flowSize * convertToPathUnitCoefficient;
		} else if (flowSize < 1e-05) {
			return k_co2 * flowSize * convertToPathUnitCoefficient;
		} else if (product == null) {
			return k_co2;
		}

		return k_co2 * flowSize * convertToPathUnitCoefficient;
	}

	@Override
	public double vehicleFlowCost(double flowSize, double distance, VehicleType vehicleType) {
		return flowSize * b;
	}

	public void setUnit(MeasurementUnit unit) {
		this.unit = unit;
	}

	public double getB_co2() {
		return b_co2;
	}

	public void setB_co2(double b_co2) {
		this.b_co2 = b_co2;
	}

	public double getK_co2() {
		return k_co2;
	}

	public void setK_co2(double k_co2) {
		this.k_co2 = k_co2;
	}

	public MeasurementUnit getUnit() {
		return unit;
	}
}
