/*
 * Extends the shared batch with production cost and time per unit, and keeps their per-batch
 * totals equal to the per-unit value times the batch size. Each setter that changes an input
 * recomputes the affected totals, and a pre-persist hook recomputes both totals before insertion.
 * Time is stored in timeUnit and converted through the scenario's unit converter when it is read.
 */
package com.garlania.data.simulation.batch;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PrePersist;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@DiscriminatorValue("ProductionBatch")
public class ProductionBatch extends ABatch {

	private double productionCostPerUnit;
	private double productionTimePerUnit;
	@Getter
	private double productionCostPerBatch;
	@Getter
	private double productionTimePerBatch;
	
	@Setter
	private boolean roundUpToBatch = false;
	
	@Setter
	@ManyToOne
	private MeasurementUnit timeUnit;

	protected ProductionBatch() { }
	
	/**
	 * The scenario must be non-null. Its unit converter supplies the default time and currency
	 * units, and its group of all periods becomes the period.
	 */
	public ProductionBatch(final Scenario scenario) {
		this();
		this.scenario = scenario;
		this.timeUnit = scenario.getUnitConverter().getDefaultTimeUnit();
		this.costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
		this.period = scenario.getAllPeriodsGroup();
	}

	/**
	 * @param productionCostPerUnit the productionCostPerUnit to set
	 */
	public void setProductionCostPerUnit(double productionCostPerUnit) {
		this.productionCostPerUnit = productionCostPerUnit;
		// With a cost of 2.5 per unit and a batch size of 40, the batch cost is 100. Setting the
		// batch size first or last gives the same result because both setters recompute.
		this.productionCostPerBatch = this.productionCostPerUnit * getBatchSize();
	}

	/**
	 * @param batchSize the batchSize to set
	 */
	@Override
	public void setBatchSize(final double batchSize) {
		this.batchSize = batchSize;
		this.productionCostPerBatch = this.productionCostPerUnit * getBatchSize();
		this.productionTimePerBatch = this.productionTimePerUnit * getBatchSize();
	}

	/**
	 * Returns the time required to build one item, converted from the stored
	 * time unit into the given one.
	 * 
	 * @param timeUnit the target unit of time
	 */
	@Deprecated
	public double getProductionTimePerUnit(final MeasurementUnit timeUnit) {
		return this.scenario.getUnitConverter().convertUnits(this.productionTimePerUnit, this.timeUnit, timeUnit);
	}
	
	public double getProductionTimePerUnitDays() {
		// Convert from the timeUnit
		return this.scenario.getUnitConverter().convertToDays(this.productionTimePerUnit, this.timeUnit);
	}

	/**
	 * @param productionTimePerUnit the productionTimePerUnit to set
	 */
	public void setProductionTimePerUnit(double productionTimePerUnit) {
		this.productionTimePerUnit = productionTimePerUnit;
		this.productionTimePerBatch = this.productionTimePerUnit * getBatchSize();
	}	
	
	@Override
	public String toString() {
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}", 
			"i18n-ValidationProductionBatch_toString",
			"i18n-Validation_ForFacility",
			null != getSource() ? getSource() : "i18n-Validation_NoFacility",
			"i18n-Validation_ForProduct",
			null != getProduct() ? getProduct() : "i18n-Validation_NoProduct"
			);
	}
	
	/**
	 * Recomputes both totals from the current fields before the entity is first stored, so they
	 * match even if batchSize was written directly rather than through its setter.
	 */
	@PrePersist
	public void updateProductionCostAndTimePerBatch() {
		this.productionCostPerBatch = this.productionCostPerUnit * this.batchSize;
		this.productionTimePerBatch = this.productionTimePerUnit * this.batchSize;
	}
}
