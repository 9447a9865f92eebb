/*
 * Persistent record of switching production from one product to another: the time taken, drawn
 * from a distribution generator in timeUnit, plus a fixed cost in costUnit. isApplicable decides
 * whether a setting covers a given pair of concrete products. The duration getters pass the
 * generator's value through the owning scenario's unit converter, so scenario must be set before
 * they are called.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Table(name = "changeoversettings")
@Entity
public class ChangeoverSetting implements IPersistable {
	/**
	 * Ids are allocated in blocks of 100 from seq_gen_sequence, a sequence this entity shares with
	 * the other production entities.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ChangeoverSetting")
	@SequenceGenerator(name = "ChangeoverSetting", sequenceName = "seq_gen_sequence", allocationSize = 100)
	@Getter
	private Long id;
	@ManyToOne
	@Getter
	@Setter
	protected Scenario scenario;
	@Getter
	@Setter
	protected String name;
	@Lob
	@Getter
	@Setter
	private String description;
	@Getter
	@Setter
	private InclusionType inclusionType = InclusionType.Include;

	@ManyToOne
	@Getter
	@Setter
	private AProduct productFrom;
	@ManyToOne
	@Getter
	@Setter
	private AProduct productTo;
	@ManyToOne
	@Getter
	@Setter
	private MeasurementUnit timeUnit;
	@ManyToOne
	@Getter
	@Setter
	private MeasurementUnit costUnit;
	@Parameter(name = "i18n-Parameter-Time", valueType = ValueType.Number)
	@Getter
	@Setter
	private DistributionValueGenerator timeGenerator;
	@Parameter(name = "i18n-Parameter-Cost", valueType = ValueType.Number)
	@Getter
	@Setter
	private double cost;

	protected ChangeoverSetting() {
	}

	public ChangeoverSetting(AProduct productFrom, AProduct productTo, DistributionValueGenerator timeGenerator,
			MeasurementUnit timeUnit,
            double cost, MeasurementUnit costUnit) {
		this.productFrom = productFrom;
		this.productTo = productTo;
		this.timeUnit = timeUnit;
		this.costUnit = costUnit;
		this.timeGenerator = timeGenerator;
		this.cost = cost;
	}

	public ChangeoverSetting(Scenario scenario) {
		// Starts with a zero-valued time generator and zero cost, and with no products or units,
		// so the setting belongs to the scenario but stays unusable until those are filled in.
		this(null, null, new Value(0.0), null, 0, null);
		this.scenario = scenario;
	}

	public boolean isApplicable(Product productFrom, Product productTo) {
		// Only included settings apply. The given products must appear in the list() of
		// productFrom and productTo, so both of those must be non-null before this is called.
		return getInclusionType() == InclusionType.Include
				&& getProductFrom().list().contains(productFrom)
				&& getProductTo().list().contains(productTo);
	}

	public double getDurationDays() {
		// Reads the generator's value once and converts it from timeUnit to days; for example, a
		// value of 12 in an hours unit would give 0.5.
		return scenario.getUnitConverter().convertToDays(timeGenerator.getValue(), timeUnit);
	}

	public double getDuration(MeasurementUnit unitTo) {
		// Uses the same generator value as getDurationDays, but converts it into the caller's
		// unitTo instead of days.
		return scenario.getUnitConverter().convertUnits(timeGenerator.getValue(), timeUnit, unitTo);
	}

	@Override
	public String toString() {
		// A non-empty name wins. Otherwise the label is built from i18n keys and the two products,
		// and the no-product key stands in for a missing side.
		if (!StringUtils.isEmpty(name))
			return name;

		return MessageFormat.format("{0} {1}: {2}, {3}: {4}",
				"i18n-ValidationChangeoverSetting_toString",
				"i18n-ValidationChangeoverSetting_fromProduct",
				productFrom != null ? productFrom : "i18n-Validation_NoProduct",
				"i18n-ValidationChangeoverSetting_toProduct",
				productTo != null ? productTo : "i18n-Validation_NoProduct");
	}
}
