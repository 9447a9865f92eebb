/*
 * Contract for production types that turn a quantity into a production time, expressed in the
 * type's own settable time unit.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.IParameterizedType;

/**
 * Interface with methods that production types should implement
 *
 * */
public interface IProductionType extends IParameterizedType {
	double productionTime(double productionQuantity);
	MeasurementUnit getTimeUnit();
	void setTimeUnit(MeasurementUnit timeUnit);
	/**
	 * By default the produced amount equals the requested quantity.
	 */
	default double productionAmount(double quantity) {
		return quantity;
	}
}
