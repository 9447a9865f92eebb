/*
 * Charges cost and CO2 in proportion to both cargo volume and distance. The result is the volume
 * in the configured unit times the distance times a per-unit rate. The shipment methods get the
 * volume from getTotalVolume, which sums each order's quantity scaled by the inherited
 * convertProductToUnit factor. The flow methods use the flow size as the volume instead. Both
 * descriptions format the matching rate into a product-of-terms string.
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

@CustomTypeClass(
		name = "i18n-TransportationCostCalculatorVolumeDistance-name")
public class TransportationCostCalculatorVolumeDistance implements ITransportationCostCalculator {

	public static final double DEFAULT_PRICE_USD = 0.05;
	@Parameter(name = "i18n-Parameter-Amount-unit", type = EditorType.MeasurementUnitVolumeEditor)
	private MeasurementUnit unit;
	@Parameter(name = "i18n-Parameter-Cost-per-unit", type = EditorType.DoubleEditor)
	private double costPerUnit;
	@Parameter(name = "i18n-Parameter-CO2-per-unit", type = EditorType.DoubleEditor)
	private double co2PerUnit;

	@Override
	public double cost(IShipment shipment, double distance, VehicleType vehicleType) {
		// Example: 10 volume units over distance 200 at costPerUnit 0.01 give 20.
		return getTotalVolume(shipment) * distance * costPerUnit;
	}

	@Override
	public double CO2Emissions(IShipment shipment, double distance, VehicleType vehicleType) {
		return getTotalVolume(shipment) * distance * co2PerUnit;
	}
	
	public double getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(double costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	@Override
	public String getDescription() {
		return String.format("%s * %s (%s) * %s", //$NON-NLS-1$
				UserAwareFormatters.format(costPerUnit), Messages.TransportationCostCalculatorLinearVolume_volume, unit,
				Messages.TransportationCostDescription_distance);
	}
	
	@Override
	public String getDescription2() {
		return String.format("%s * %s (%s) * %s", //$NON-NLS-1$
				UserAwareFormatters.format(co2PerUnit), Messages.TransportationCostCalculatorLinearVolume_volume, unit,
				Messages.TransportationCostDescription_distance);
	}

	@Override
	public double flowCost(Product product, double flowSize, double distance, VehicleType vehicleType) {
		// A zero or negative flow is charged as if one unit were carried: flow 0 over distance 100
		// at rate 0.5 still costs 50.
		if (flowSize <= 0) {
			return costPerUnit * distance;
		} else {
			// Without a product there is no conversion factor, so flowSize is taken to be in the
			// configured unit already.
			if (product == null) {
				return costPerUnit * flowSize * distance;
			} else {
				return costPerUnit * flowSize * convertProductToUnit(product, unit) * distance;
			}
		}
	}

	/**
	 * Same branches as flowCost, using co2PerUnit.
	 */
	@Override
	public double flowCO2Emissions(Product product, double flowSize, double distance, VehicleType vehicleType) {
		if (flowSize <= 0) {
			return co2PerUnit * distance;
		} else {
			if (product == null) {
				return co2PerUnit * flowSize * distance;
			} else {
				return co2PerUnit * flowSize * convertProductToUnit(product, unit) * distance;
			}
		}
	}

	public MeasurementUnit getUnit() {
		return unit;
	}

	public void setUnit(MeasurementUnit unit) {
		this.unit = unit;
	}

	/**
	 * Returns 0 for a shipment without orders, which makes the shipment cost and CO2 0 as well.
	 */
	public double getTotalVolume(IShipment shipment) {
		double volume = 0;
		for (IOrder o : shipment.getOrders()) {
			Product p = o.getProduct();
			volume += o.getQuantity() * convertProductToUnit(p, unit);
		}
		return volume;
	}

	public double getCo2PerUnit() {
		return co2PerUnit;
	}

	public void setCo2PerUnit(double co2PerUnit) {
		this.co2PerUnit = co2PerUnit;
	}
	
	
}
