/*
 * Converts amounts between measurement units for a scenario, either per product or from unit to
 * unit. Only the id is persisted; all working state is transient. Callers must first call
 * setConversions with the scenario rules, which also resets the per-product cache. They must then
 * call initConversionsGraph, which merges project rules and scenario rules into a
 * MeasurementUnitGraph. Every conversion multiplies by coefficientTo / coefficientFrom of a rule,
 * found either as a direct product rule or by searching the graph. The fixed-unit helpers look up
 * the day, second, km and kmh units by name in that graph.
 */
package com.garlania.data.basic.units;

import com.garlania.data.basic.product.Product;
import com.garlania.data.resource.Messages;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.jetbrains.annotations.NotNull;

@Entity
public class ScenarioUnitConverter {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ScenarioUnitConverter")
	@SequenceGenerator(name = "ScenarioUnitConverter", sequenceName = "seq_gen_sequence", allocationSize = 100)
	Long id;

	/**
	 * Stays null until setConversions runs. Both findConversionRow overloads throw while it is
	 * null.
	 */
	@Transient
	private List<MeasurementUnitsConversionRule> conversions;

	@Transient
	private MeasurementUnitGraph measurementUnitGraph;

	@Transient
	@Getter
	@Setter
	private MeasurementUnit defaultProductUnit;

	@Transient
	@Getter
	@Setter
	private MeasurementUnit defaultTimeUnit;

	@Transient
	@Getter
	@Setter
	private MeasurementUnit defaultDistanceUnit;

	@Transient
	@Getter
	@Setter
	private MeasurementUnit defaultSpeedUnit;

	@Transient
	@Getter
	@Setter
	private MeasurementUnit defaultCurrencyUnit;

	/**
	 * For each product, remembers the rule found for each target unit, including a null result, so
	 * repeated lookups skip both the stream scan and the graph search. setConversions replaces it,
	 * but initConversionsGraph leaves it as it is.
	 */
	@Transient
	private Map<Product, Map<MeasurementUnit, IMeasurementUnitsConversionRule>> cache;

	public void setConversions(List<MeasurementUnitsConversionRule> conversions) {
		this.conversions = conversions;
		this.cache = new HashMap<>();
	}

	/**
	 * Unit-to-unit lookups go straight to the graph and do not use the cache, but they still
	 * require setConversions to have run first.
	 */
	public IMeasurementUnitsConversionRule findConversionRow(MeasurementUnit from, MeasurementUnit to) {
		if (conversions == null) {
			//      need init scenario or set it`s conversion rules
			throw new RuntimeException(Messages.ScenarioUnitConverter_UnitConversionIsNotSet);
		}

		return measurementUnitGraph.findConversion(from, to);
	}

	public IMeasurementUnitsConversionRule findConversionRow(Product product, MeasurementUnit to) {
		if (conversions == null) {
			//      need init scenario or set it`s conversion rules
			throw new RuntimeException(Messages.ScenarioUnitConverter_UnitConversionIsNotSet);
		}

		Map<MeasurementUnit, IMeasurementUnitsConversionRule> map = cache.getOrDefault(product, null);
		if (map == null) {
			map = new HashMap<>();
			cache.put(product, map);
		}

		// Checking containsKey rather than testing get for null lets a cached "no rule" result be
		// returned without searching again.
		if (map.containsKey(to)) {
			return map.get(to);
		}

		// A direct scenario rule for this product and target takes precedence over any graph path.
		// When several rules match, the first one in list order wins.
		IMeasurementUnitsConversionRule conversionRule = conversions.stream().filter(mucr -> product.equals(mucr.getProduct()) && to.equals(mucr.getUnitTo())).findFirst().orElse(null);
		if (conversionRule == null) {
			conversionRule = measurementUnitGraph.findConversion(product, to);
		}
		map.put(to, conversionRule);
		return conversionRule;
	}

	/**
	 * Any RuntimeException from the lookup, including the not-set error, becomes null here, so a
	 * null result can mean either that no rule exists or that setup never happened.
	 */
	public IMeasurementUnitsConversionRule getConversionRule(Product product, MeasurementUnit to) {
		try {
			IMeasurementUnitsConversionRule conversionRule = findConversionRow(product, to);
			return conversionRule;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public IMeasurementUnitsConversionRule getConversionRule(MeasurementUnit from, MeasurementUnit to) {
		try {
			IMeasurementUnitsConversionRule conversionRule = findConversionRow(from, to);
			return conversionRule;
		} catch (RuntimeException e) {
			return null;
		}
	}


	/**
	 * A null unit, or the day unit itself, returns the value unchanged. Otherwise the value is
	 * scaled by the rule's factor: a rule 1 week = 7 day turns 2 week into 2 * 7 / 1 = 14.
	 */
	public double convertToDays(double value, MeasurementUnit from) {
		if (from != null && !from.getName().equals("i18n-Project-Unit-day")) {
			MeasurementUnit to = measurementUnitGraph.getUnitByName("i18n-Project-Unit-day");
			IMeasurementUnitsConversionRule rule = measurementUnitGraph.findConversion(from, to);
			if (null == rule) {
				throw new MissingConversionException(from.getName(), "i18n-Project-Unit-day");
			} else {
				return value * rule.getCoefficientTo() / rule.getCoefficientFrom();
			}
		}
		return value;
	}

	/**
	 * Works like convertToDays, but the day unit is the source and the rule is searched from day
	 * to the target.
	 */
	public double convertFromDays(double value, MeasurementUnit to) {
		if (to != null && !to.getName().equals("i18n-Project-Unit-day")) {
			MeasurementUnit from = measurementUnitGraph.getUnitByName("i18n-Project-Unit-day");
			IMeasurementUnitsConversionRule rule = measurementUnitGraph.findConversion(from, to);
			if (null == rule) {
				throw new MissingConversionException("i18n-Project-Unit-day", to.getName());
			} else {
				return value * rule.getCoefficientTo() / rule.getCoefficientFrom();
			}
		}
		return value;
	}

	/**
	 * Works the same way with the second unit as the source; a null target, or the second unit
	 * itself, returns the value as given.
	 */
	public double convertFromSeconds(double value, MeasurementUnit to) {
		if (null != to && !to.getName().equals("i18n-Project-Unit-second")) {
			MeasurementUnit from = measurementUnitGraph.getUnitByName("i18n-Project-Unit-second");
			IMeasurementUnitsConversionRule rule = measurementUnitGraph.findConversion(from, to);
			if (null == rule) {
				throw new MissingConversionException("i18n-Project-Unit-second", to.getName());
			} else {
				return value * rule.getCoefficientTo() / rule.getCoefficientFrom();
			}
		}
		return value;
	}

	/**
	 * The km helpers below, and convertToKMH with the kmh unit, repeat this pattern, and each
	 * throws MissingConversionException when the graph finds no rule.
	 */
	public double convertToKM(double value, MeasurementUnit from) {
		if (from != null && !from.getName().equals("i18n-Project-Unit-km")) {
			MeasurementUnit to = measurementUnitGraph.getUnitByName("i18n-Project-Unit-km");
			IMeasurementUnitsConversionRule rule = measurementUnitGraph.findConversion(from, to);
			if (null == rule) {
				throw new MissingConversionException(from.getName(), "i18n-Project-Unit-km");
			} else {
				return value * rule.getCoefficientTo() / rule.getCoefficientFrom();
			}
		}
		return value;
	}

	public double convertFromKM(double value, MeasurementUnit to) {
		if (to != null && !to.getName().equals("i18n-Project-Unit-km")) {
			MeasurementUnit from = measurementUnitGraph.getUnitByName("i18n-Project-Unit-km");
			IMeasurementUnitsConversionRule rule = measurementUnitGraph.findConversion(from, to);
			if (null == rule) {
				throw new MissingConversionException("i18n-Project-Unit-km", to.getName());
			} else {
				return value * rule.getCoefficientTo() / rule.getCoefficientFrom();
			}
		}
		return value;
	}

	public double convertToKMH(double value, MeasurementUnit from) {
		if (from != null && !from.getName().equals("i18n-Project-Unit-kmh")) {
			MeasurementUnit to = measurementUnitGraph.getUnitByName("i18n-Project-Unit-kmh");
			IMeasurementUnitsConversionRule rule = measurementUnitGraph.findConversion(from, to);
			if (null == rule) {
				throw new MissingConversionException(from.getName(), "i18n-Project-Unit-kmh");
			} else {
				return value * rule.getCoefficientTo() / rule.getCoefficientFrom();
			}
		}
		return value;
	}

	/**
	 * Unlike the fixed-unit helpers, a null unit on either side counts as "no conversion" and
	 * gives 1.0, as equal units do. A rule 1000 g = 1 kg, looked up from g to kg, gives 1 / 1000 =
	 * 0.001.
	 */
	public double getUnitsConversionCoefficient(MeasurementUnit from, MeasurementUnit to) {
		if (from == null || to == null || from.equals(to)) {
			return 1.0;
		} else {
			IMeasurementUnitsConversionRule conversionRow = findConversionRow(from, to);

			if (conversionRow == null) {
				throw new MissingConversionException(from.getName(), to.getName());
			}

			return conversionRow.getCoefficientTo() / conversionRow.getCoefficientFrom();
		}
	}

	/**
	 * The product's own unit is the implied source. The product itself must be non-null, and the
	 * exception message names the product rather than its unit.
	 */
	public double getUnitsConversionCoefficient(Product product, MeasurementUnit to) {
		if (to == null || product.getUnit().equals(to)) {
			return 1.0;
		} else {
			IMeasurementUnitsConversionRule conversionRow = findConversionRow(product, to);

			if (conversionRow == null) {
				throw new MissingConversionException(product.getName(), to.getName());
			}

			return conversionRow.getCoefficientTo() / conversionRow.getCoefficientFrom();
		}
	}


	/**
	 * Converts between two units through the product's unit, and from must be non-null. If either
	 * end is that unit, one lookup is enough, and the reverse case takes the reciprocal. Otherwise
	 * both units are reached from the product unit and the two factors are divided: with a
	 * product-to-unitTo factor of 2 and a product-to-from factor of 4, the result is 2 / 4 = 0.5.
	 */
	public double getUnitsConversionCoefficient(Product product, MeasurementUnit from, MeasurementUnit unitTo) {
		if (from.equals(unitTo)) {
			return 1d;
		}
		if (product.getUnit().equals(from)) {
			return getUnitsConversionCoefficient(product, unitTo);
		}
		if (product.getUnit().equals(unitTo)) {
			return 1.0 / getUnitsConversionCoefficient(product, from);
		}
		IMeasurementUnitsConversionRule conversionRow1 = findConversionRow(product, unitTo);
		IMeasurementUnitsConversionRule conversionRow2 = findConversionRow(product, from);

		if (conversionRow1 == null) {
			throw new MissingConversionException(product.getName(), unitTo.getName());
		}
		if (conversionRow2 == null) {
			throw new MissingConversionException(product.getName(), from.getName());
		}
		return conversionRow1.getCoefficientTo() / conversionRow1.getCoefficientFrom() * conversionRow2.getCoefficientFrom() / conversionRow2.getCoefficientTo();
	}

	public boolean isProductSpecificConversion(MeasurementUnit from, MeasurementUnit to) {
		return measurementUnitGraph.containsProductSpecificRule(from, to);
	}

	/**
	 * A zero amount returns 0.0 before any lookup, so none of these overloads throws for a zero
	 * amount, even when no rule exists.
	 */
	public double convertUnits(double amount, Product product, MeasurementUnit from, MeasurementUnit unitTo) {
		return amount == 0.0 ? 0.0 : amount * getUnitsConversionCoefficient(product, from, unitTo);
	}

	public double convertUnits(double amount, Product product, MeasurementUnit unitTo) {
		return amount == 0.0 ? 0.0 : amount * getUnitsConversionCoefficient(product, unitTo);
	}

	public double convertUnits(double amount, MeasurementUnit unitFrom, MeasurementUnit unitTo) {
		return amount == 0.0 ? 0.0 : amount * getUnitsConversionCoefficient(unitFrom, unitTo);
	}

	/**
	 * Rules missing either unit are dropped, so the graph only gets complete edges. Stream.toList
	 * returns an unmodifiable list, which is why the caller copies the result into an ArrayList
	 * before adding to it.
	 */
	private List<? extends IMeasurementUnitsConversionRule> getValidConversions(@NotNull List<? extends IMeasurementUnitsConversionRule> conversions) {
		return conversions.stream()
				.filter(u -> null != u.getUnitFrom()
						&& null != u.getUnitTo())
				.toList();
	}

	/**
	 * Each call builds a fresh graph. Project rules go in before scenario rules, and scenario
	 * rules are included only if setConversions has already run.
	 */
	public void initConversionsGraph(List<MeasurementUnitsConversionRuleGlobal> projectConversions) {
		ArrayList<IMeasurementUnitsConversionRule> conversionRules = new ArrayList<>(getValidConversions(projectConversions));

		if (null != conversions) {
			conversionRules.addAll(getValidConversions(conversions));
		}
		measurementUnitGraph = new MeasurementUnitGraph(conversionRules);
	}


	@Data
	@NoArgsConstructor
	static class IntermediateConversionRule implements IMeasurementUnitsConversionRule {
		private MeasurementUnit unitFrom;
		private MeasurementUnit unitTo;
		private double coefficientFrom;
		private double coefficientTo;
	}
}
