/*
 * A stored conversion rule between two project units, read as coefficientFrom of unitFrom equals
 * coefficientTo of unitTo. Each rule belongs to one project through projectId and takes its id
 * from a sequence. getName and toString turn the rule into display text. reversed produces the
 * same equality read the other way, and isSystem reports whether both ends are system units, with
 * currency targets excluded.
 */
package com.garlania.data.basic.units;

import com.garlania.data.InclusionType;
import com.garlania.data.import_export.ExportSettings;
import com.garlania.data.resource.Messages;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "MUCRGlobal")
public class MeasurementUnitsConversionRuleGlobal implements IMeasurementUnitsConversionRule {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "MeasurementUnitsConversionRuleGlobal")
	@SequenceGenerator(name = "MeasurementUnitsConversionRuleGlobal", sequenceName = "mucr_global_seq", allocationSize = 100)
	Long id;

	@Column(name = "project_id")
	@ExportSettings(isExcluded = true)
	@Getter
	@Setter
	Long projectId;

	@Lob
	@SuppressWarnings({ "WeakerAccess", "unused" })
	protected String description;

	/**
	 * Every instance holds Include; the field is final and initialised here, so no constructor or
	 * setter can change it.
	 */
	@SuppressWarnings({ "WeakerAccess", "unused" })
	private final InclusionType inclusionType = InclusionType.Include;

	@ManyToOne
	@SuppressWarnings({ "WeakerAccess", "unused" })
	@Getter
	@Setter
	private ProjectUnit unitFrom;

	@ManyToOne
	@SuppressWarnings({ "WeakerAccess", "unused" })
	@Getter
	@Setter
	private ProjectUnit unitTo;

	/**
	 * ScenarioUnitConverter scales by coefficientTo / coefficientFrom, so a rule 1000 of unitFrom
	 * = 1 of unitTo yields a factor of 1 / 1000 = 0.001.
	 */
	@Getter
	@Setter
	private double coefficientFrom;

	@Getter
	@Setter
	private double coefficientTo;

	@ExportSettings(isExcluded = true)
	private final static String equalityLabel = "=";

	public MeasurementUnitsConversionRuleGlobal() {

	}

	public MeasurementUnitsConversionRuleGlobal(ProjectUnit unitFrom, ProjectUnit unitTo, double coefficientFrom, double coefficientTo, Long projectId) {
		this();
		this.unitFrom = unitFrom;
		this.unitTo = unitTo;
		this.coefficientFrom = coefficientFrom;
		this.coefficientTo = coefficientTo;
		this.projectId = projectId;
	}

	public Long getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		// Each side falls back to the None message on its own, so a rule with only unitTo unset
		// still reads as "name -> None".
		return (getUnitFrom() != null ? getUnitFrom().getName() : Messages.MeasurementUnitsConversionRuleGlobal_None) + " -> " + (unitTo != null ? unitTo.getName() : Messages.MeasurementUnitsConversionRuleGlobal_None);
	}

	public String getEqualityLabel() {
		return equalityLabel;
	}

	/**
	 * The checks run in order: a missing unit gives false, then a currency target gives false
	 * whatever the flags say, and only after that do the system flags of both units decide. The
	 * currency test looks only at unitTo.
	 */
	public boolean isSystem() {
		if (unitFrom == null || unitTo == null) {
			return false;
		}
		if (unitTo.getUnitType() == MeasurementUnitType.Currency) {
			return false;
		}
		return unitTo.isSystem() && unitFrom.isSystem();
	}

	/**
	 * Both the units and the coefficients are swapped, so the equality still holds. The new rule
	 * has no id and keeps the same projectId.
	 */
	public MeasurementUnitsConversionRuleGlobal reversed() {
		return new MeasurementUnitsConversionRuleGlobal(unitTo, unitFrom, coefficientTo, coefficientFrom, projectId);
	}

	@Override
	public String toString() {
		// Reads as "coefficientFrom unitFrom = coefficientTo unitTo", for example "1000 g = 1 kg",
		// with both numbers formatted by UserAwareFormatters.
		return UserAwareFormatters.format(coefficientFrom) + " " + unitFrom.toString() + " " + equalityLabel + " " + UserAwareFormatters.format(coefficientTo) + " " + unitTo.toString();
	}
}
