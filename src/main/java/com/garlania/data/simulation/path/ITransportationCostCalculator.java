/*
 * Declares the cost and CO2 emission hooks that a transportation calculator may override, for
 * product flows, whole-vehicle flows and concrete shipments. Each quantity has a short form and a
 * form that also takes the origin and destination facilities. By default the long form drops the
 * facilities and calls the short form, and the short form returns 0. An implementation can
 * therefore override either form, and callers can use the long one uniformly.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.IParameterizedType;
import com.garlania.data.resource.Messages;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.IShipment;

import java.util.function.DoubleSupplier;

/**
 * Interface to be implemented by all transportation calculators
 *
 */
public interface ITransportationCostCalculator extends IParameterizedType {
	/**
	 * Returning 0 means a calculator that does not override this adds no cost instead of failing.
	 */
	default double flowCost(final Product product, final double flowSize, final double distance,
			final VehicleType vehicleType) {
		return 0d;
	}

	default double flowCO2Emissions(final Product product, final double flowSize, final double distance,
			final VehicleType vehicleType) {
		return 0d;
	}

	default double flowCost(final Product product, final double flowSize, final double distance,
			final VehicleType vehicleType, final IFacilityData from, final IFacilityData to) {
		return flowCost(product, flowSize, distance, vehicleType);
	}

	default double flowCO2Emissions(final Product product, final double flowSize, final double distance,
			final VehicleType vehicleType, final IFacilityData from, final IFacilityData to) {
		return flowCO2Emissions(product, flowSize, distance, vehicleType);
	}

	default double vehicleFlowCost(final double flowSize, final double distance, final VehicleType vehicleType) {
		return 0d;
	}

	default double vehicleFlowCO2Emissions(final double flowSize, final double distance,
			final VehicleType vehicleType) {
		return 0d;
	}

	default double vehicleFlowCost(final double flowSize, final double distance, final VehicleType vehicleType,
			final IFacilityData from, final IFacilityData to) {
		return vehicleFlowCost(flowSize, distance, vehicleType);
	}

	default double vehicleFlowCO2Emissions(final double flowSize, final double distance,
			final VehicleType vehicleType, final IFacilityData from, final IFacilityData to) {
		return vehicleFlowCO2Emissions(flowSize, distance, vehicleType);
	}

	default double cost(final IShipment shipment, final double distance, final VehicleType vehicleType) {
		return 0d;
	}

	default double CO2Emissions(final IShipment shipment, final double distance, final VehicleType vehicleType) {
		return 0d;
	}

	default double cost(final IShipment shipment, final double distance, final VehicleType vehicleType,
			final IFacility<?> from, final IFacility<?> to) {
		return cost(shipment, distance, vehicleType);
	}

	default double CO2Emissions(final IShipment shipment, final double distance, final VehicleType vehicleType,
			final IFacility<?> from, final IFacility<?> to) {
		return CO2Emissions(shipment, distance, vehicleType);
	}

	/**
	 * Defaults to true, so a calculator applies to every flow unless it overrides this. Distance
	 * arrives as a DoubleSupplier, so it is computed only if an override calls getAsDouble.
	 */
	default boolean isAppliable(final Product product, final double flowSize, final DoubleSupplier distanceFunstion,
			final VehicleType vehicleType) {
		return true;
	}

	default String getDescription2() {
		return "";
	}

	/**
	 * Unless overridden, a return trip is costed exactly like the outbound vehicle flow between
	 * the same facilities.
	 */
	default double vehicleReturnFlowCost(final double flowSize, final double distance, final VehicleType vehicleType,
			final IFacilityData from, final IFacilityData to) {
		return vehicleFlowCost(flowSize, distance, vehicleType, from, to);
	}

	/**
	 * Any exception from convertToUnit becomes a RuntimeException with the message
	 * "<missing-conversion text> <product> -> <unit> (<paths table text>)", for example "... Milk
	 * -> kg (...)".
	 */
	default double convertProductToUnit(final Product product, final MeasurementUnit unit) {
		try {
			return product.convertToUnit(unit);
		} catch (final Exception e) {
			throw new RuntimeException(String.format("%s %s -> %s (%s)",
					Messages.ScenarioUnitConverter_UnitConversionIsMissing, product.getName(), unit.getName(),
					Messages.TableManager_PathsTableName));
		}
	}
}
