/*
 * Extends the shared batch with a price per unit and keeps the price per batch equal to that price
 * times the batch size. The total is recomputed when either input is set and again before the
 * entity is first stored.
 */
package com.garlania.data.simulation.batch;

import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.PrePersist;

import java.text.MessageFormat;

import lombok.Getter;

@Entity
@Getter
@DiscriminatorValue("SaleBatch")
public class SaleBatch extends ABatch {
	
	private double pricePerUnit;
	
	@Getter
	private double pricePerBatch;
	
	protected SaleBatch() { }
	
	/**
	 * Requires a non-null scenario, which supplies the default currency unit and the all-periods
	 * group.
	 */
	public SaleBatch(final Scenario scenario) {
		this();
		this.scenario = scenario;
		this.costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
		this.period = scenario.getAllPeriodsGroup();
	}

	/**
	 * @param pricePerUnit the pricePerUnit to set
	 */
	public void setPricePerUnit(final double pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
		// With a price of 3.0 per unit and a batch size of 50, the batch price is 150.
		this.pricePerBatch = this.pricePerUnit * getBatchSize();
	}

	/**
	 * @param batchSize the batchSize to set
	 */
	@Override
	public void setBatchSize(final double batchSize) {
		this.batchSize = batchSize;
		this.pricePerBatch = this.pricePerUnit * getBatchSize();
	}

	@Override
	public String toString() {
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}", 
			"i18n-ValidationSaleBatch_toString",
			"i18n-Validation_ForSource",
			null != getSource() ? getSource() : "i18n-Validation_NoSource",
			"i18n-Validation_ForProduct",
			null != getProduct() ? getProduct() : "i18n-Validation_NoProduct"
			);
	}
	
	@PrePersist
	public void updatePricePerBatch() {
		this.pricePerBatch = this.pricePerUnit * this.batchSize;
	}
}
