/*
 * Describes a conversion between two measurement units, using a coefficient on each side, and both
 * coefficients can be changed.
 */
package com.garlania.data.basic.units;

public interface IMeasurementUnitsConversionRule {
	MeasurementUnit getUnitFrom();
	MeasurementUnit getUnitTo();
	double getCoefficientFrom();
	double getCoefficientTo();
	void setCoefficientFrom(double i);
	void setCoefficientTo(double i);
}
