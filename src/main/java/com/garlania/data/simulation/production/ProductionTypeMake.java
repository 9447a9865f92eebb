/*
 * Production type for making a product. It keeps a per-unit production time, either a fixed value
 * or a distribution-based random value, plus a time unit. productionTime(quantity) multiplies one
 * value from that generator by the quantity. Lombok generates the remaining accessors.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomTypeClass;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import lombok.Getter;
import lombok.Setter;

@CustomTypeClass(name = "i18n-ProductionTypeMake-name")
@Getter
@Setter
public class ProductionTypeMake implements IProductionType {

	/**
	 * Defaults to a constant 1, so until it is edited each unit takes one time unit.
	 */
	@Parameter(name = "i18n-Parameter-Production-time-per-unit", type = EditorType.StochasticDoubleEditor)
	@ValidationField(rule = ValidationFieldRuleEnum.DISTRIBUTION_VALUE_GENERATOR_NEGATIVES_VALIDATION)
	// numerical value or distribution based random value
	private DistributionValueGenerator productionTime = new Value(1.d);

	/**
	 * The empty-value allowance is declared only for NO scenarios.
	 */
	@Parameter(name = "i18n-Parameter-Time-unit", type = EditorType.MeasurementUnitTimeEditor)
	@ValidationField(scenarioType = ScenarioType.NO, rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private MeasurementUnit timeUnit;

	@Override
	public String getDescription() {
		// String concatenation prints a null timeUnit as "null".
		return Messages.Text_Time + " = " + productionTime.toString() + " (" + timeUnit + ")";
	}

	/**
	 * Returns the production time of the input quantity
	 *
	 * @param quantity quantity to produce
	 * @return production time for this quantity
	 */
	@Override
	public double productionTime(final double quantity) {
		// One getValue() result is multiplied by the whole quantity. For example, a value of 2.5
		// and a quantity of 4 give 10 time units.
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

}
