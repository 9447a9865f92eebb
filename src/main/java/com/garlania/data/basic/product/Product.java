package com.garlania.data.basic.product;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

/**
 * A Product represents a single SKU. It has a unit of measurement, a selling
 * price and a manufacturing cost.
 * 
 */
@Entity
@DiscriminatorValue("Product")
public class Product extends AProduct {

	@Deprecated
	private double weight;
	@Deprecated
	private double volume;
	
	/**
	 * Selling price of the product.
	 */
	@Parameter(name = "i18n-Parameter-Selling-price", valueType = ValueType.Number)
	private double price;
	/**
	 * Cost of production of the product
	 */
	@Parameter(name = "i18n-Parameter-Manufacturing-cost", valueType = ValueType.Number)
	private double mfgPrice;
	
	/**
	 * Unit of measurement.
	 */
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.NO_PRODUCT_HAS_VEHICLE_VALIDATION, scenarioType = ScenarioType.NO  )
	private MeasurementUnit unit;

	/**
	 * The currency and unit for the cost.
	 */
	@ManyToOne
	@ValidationField(scenarioType = ScenarioType.GFA, rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit costUnit;
	
	
	/**
	 * Every numeric field starts at 1 rather than 0, so a fresh product has a nonzero price, cost,
	 * weight and volume.
	 */
	private Product() {
		name = "NONAME";
		weight = 1;
		volume = 1;
		price = 1;
		mfgPrice = 1;
	}

	public Product(Scenario scenario) {
		this();
		this.scenario = scenario;
		// With a null scenario, unit and costUnit stay null, and convertToDefaultUnits and
		// convertToUnit then throw on the null scenario.
		if (scenario != null) {
			this.unit = scenario.getUnitConverter().getDefaultProductUnit();
			this.costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
		}
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	@Deprecated
	public double getWeight() {
		return weight;
	}

	@Deprecated
	public void setWeight(double weight) {
		this.weight = weight;
	}

	@Deprecated
	public double getVolume() {
		return volume;
	}

	@Deprecated
	public void setVolume(double volume) {
		this.volume = volume;
	}

	public double getMfgPrice() {
		return mfgPrice;
	}

	public void setMfgPrice(double mgfPrice) {
		this.mfgPrice = mgfPrice;
	}

	@Override
	public List<Product> list() {
		// A single product lists only itself, as an immutable one-element list.
		return Collections.singletonList(this);
	}

	@Override
	public void forEach(Consumer<Product> f) {
		f.accept(this);
	}

	@Override
	public boolean contains(Product d) {
		// Delegates to equals, so a product contains only itself or an equal product.
		return equals(d);
	}

	/**
	 * @param unit the Unit in which the corresponding value is expected.
	 * 		 requested value: Volume per single product, in cubic meters, if unit == M3 <br/>
	 * 		 			   : Weight per single product, in Kilograms, if unit == Kg<br/> 
	 * @return the requested value (e.g. volume in CubicMeters or weight in Kilograms)
	 */
	@Deprecated
	public double getAmount(Unit unit) {
		// A null unit, or any unit other than M3 and Kg, yields 0.
		if (unit == null)
			return 0d;
		switch (unit) {
		case M3:
			return getVolume();
		case Kg:
			return getWeight();
		default:
			return 0d;
		}
	}
	
	/**
	 * Converts a value to the default unit of the product.
	 * @param value the value to be converted
	 * @param sourceMeasurementUnit the unit from which to convert
	 * @return the converted value in the default product unit.
	 */
	public double convertToDefaultUnits(double value, MeasurementUnit sourceMeasurementUnit) {
		// The coefficient maps the source unit to this product's unit. With a coefficient of 1000,
		// a value of 2.5 becomes 2500.
		return value * scenario.getUnitConverter().getUnitsConversionCoefficient(sourceMeasurementUnit, getUnit());
	}

	
	/**
	 * Converts from the default units of the product to a chosen unit.
	 * @param destinationMeasureUnit the unit to which conversion is required
	 * @return the coefficient by which to multiply, to convert the value
	 */
	public double convertToUnit(MeasurementUnit destinationMeasureUnit) {
		// Returns only the coefficient, not a converted value; the caller multiplies an amount in
		// the default unit by it.
		return scenario.getUnitConverter().getUnitsConversionCoefficient(this, destinationMeasureUnit);
	}

	public MeasurementUnit getUnit() {
		return unit;
	}

	public void setUnit(MeasurementUnit unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// Falls back to a fixed key when the name is null or empty.
		if (!StringUtils.isEmpty(name)) {
			return name;
		} 
		return "i18n-ValidationProduct_NoName";
	}

	public MeasurementUnit getCostUnit() {
		return costUnit;
	}

	public void setCostUnit(MeasurementUnit costUnit) {
		this.costUnit = costUnit;
	}
	
}
