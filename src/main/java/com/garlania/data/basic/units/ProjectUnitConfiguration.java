/*
 * A stored pairing of a unit type with the unit chosen as its default, linked one-to-one to that
 * unit. Its id comes from seq_gen_sequence, the same sequence name that ScenarioUnitConverter
 * uses.
 */
package com.garlania.data.basic.units;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class ProjectUnitConfiguration {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ProjectUnitConfiguration")
	@SequenceGenerator(name = "ProjectUnitConfiguration", sequenceName = "seq_gen_sequence", allocationSize = 100)
	Long id;

	private MeasurementUnitType type;

	/**
	 * The field is typed as the base MeasurementUnit, so any stored unit subclass fits here.
	 * Nothing in this class checks that the unit's own type matches the type field.
	 */
	@OneToOne
	private MeasurementUnit defaultUnit;

	public ProjectUnitConfiguration() {
	}

	public ProjectUnitConfiguration(MeasurementUnitType type, MeasurementUnit defaultUnit) {
		this.type = type;
		this.defaultUnit = defaultUnit;
	}

	public MeasurementUnitType getType() {
		return type;
	}

	public void setType(MeasurementUnitType type) {
		this.type = type;
	}

	public MeasurementUnit getDefaultUnit() {
		return defaultUnit;
	}

	public void setDefaultUnit(MeasurementUnit defaultUnit) {
		this.defaultUnit = defaultUnit;
	}
}
