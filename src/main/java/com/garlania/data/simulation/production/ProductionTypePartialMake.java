/*
 * Production type for making only part of a requested quantity. Like the full make type, it turns
 * a per-unit production time into a total time by multiplying one generator value by the quantity.
 * It also keeps a production percentage, a fixed value or a distribution. productionAmount
 * multiplies the quantity by that percentage divided by 100, with the percentage capped at 100 so
 * output never exceeds the request. Lombok generates accessors, and the explicit getters and
 * setters replace the ones it would make for the same fields.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.resource.Messages;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import lombok.Getter;
import lombok.Setter;

@CustomTypeClass(name = "i18n-ProductionTypePartialMake-name")
@Getter
@Setter
public class ProductionTypePartialMake implements IProductionType {

	@Parameter(name = "i18n-Parameter-Production-time-per-unit", type = EditorType.StochasticDoubleEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.DISTRIBUTION_VALUE_GENERATOR_NEGATIVES_VALIDATION)
	// numerical value or distribution based random value
	private DistributionValueGenerator productionTime = new Value(1.d);

	@Parameter(name = "i18n-Parameter-Time-unit", type = EditorType.MeasurementUnitTimeEditor)
	private MeasurementUnit timeUnit;

	/**
	 * Starts at 100 both here and as the editor default, so an unedited policy produces the full
	 * quantity. In productionAmount, quantity 50 with 80 gives 40, and with 120 the cap at 100
	 * gives 50.
	 */
	@Parameter(name = "i18n-Parameter-Production-percentage", type = EditorType.StochasticDoubleEditor, defaultNumericValue = 100)
	@ValidationField(rule = ValidationFieldRuleEnum.DISTRIBUTION_VALUE_GENERATOR_NEGATIVES_VALIDATION)
	// percentage or distribution based random value
	private DistributionValueGenerator productionPercentage = new Value(100d);

	@Override
	public String getDescription() {
		// %s prints a null timeUnit as "null"; the percentage is shown through the generator's own
		// string form.
		return String.format("%s: %s (%s), %s: %s", Messages.Text_Time, productionTime.toString(), timeUnit,
				Messages.ProductionTypePartialMake_Production_Percentage, productionPercentage);
	}

	/**
	 * Returns the production time of the input quantity
	 *
	 * @param quantity quantity to produce
	 * @return production time for this quantity
	 */
	@Override
	public double productionTime(final double quantity) {
		// One generator value times the quantity; the percentage does not shorten the time. For
		// example, a value of 3 with quantity 5 gives 15 whatever the percentage.
		return productionTime.getValue() * quantity;
	}

	@Override
	public MeasurementUnit getTimeUnit() {
		return timeUnit;
	}

	@Override
	public void setTimeUnit(final MeasurementUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	public DistributionValueGenerator getProductionTime() {
		return productionTime;
	}

	public void setProductionTime(final DistributionValueGenerator productionTime) {
		this.productionTime = productionTime;
	}

	public DistributionValueGenerator getProductionPercentage() {
		return productionPercentage;
	}

	public void setProductionPercentage(final DistributionValueGenerator productionPercentage) {
		this.productionPercentage = productionPercentage;
	}

	/**
	 * Returns the production amount for a given quantity
	 */
	@Override
	public double productionAmount(final double quantity) {
		// Can't produce more than 100%
		return quantity * Math.min(100, productionPercentage.getValue()) / 100d;
	}

}
