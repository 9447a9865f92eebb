/*
 * Holds a unit's name and type and, for scenario units, its scenario. The three constructors build
 * an empty unit for JPA, a scenario unit whose name and type are still to be set, and a unit with
 * name and type but no scenario.
 */
package com.garlania.data.basic.units;

import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

/**
 * Unit of measurement. Scenario units and project units (ProjectUnit) share one table and one id
 * space, because conversion graphs key all units by id. The id declared here is the one the
 * provider maps for the whole hierarchy, so the id field ProjectUnit declares is not used. Equality
 * is identity; converters compare ids themselves.
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class MeasurementUnit {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "MeasurementUnit")
	@SequenceGenerator(name = "MeasurementUnit", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	/**
	 * Null for project units.
	 */
	@ManyToOne
	private Scenario scenario;

	private String name;

	private MeasurementUnitType unitType;

	public MeasurementUnit() {
	}

	public MeasurementUnit(Scenario scenario) {
		// Runs the no-argument constructor first, which does nothing yet, so any setup added there
		// reaches every constructor.
		this();
		this.scenario = scenario;
	}

	/**
	 * Leaves scenario null, so a unit built here belongs to no scenario.
	 */
	public MeasurementUnit(String name, MeasurementUnitType unitType) {
		this();
		this.name = name;
		this.unitType = unitType;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MeasurementUnitType getUnitType() {
		return unitType;
	}

	public void setUnitType(MeasurementUnitType unitType) {
		this.unitType = unitType;
	}

	/**
	 * The name, so units print as their name key in unit strings and rule texts. May return null
	 * when no name is set.
	 */
	@Override
	public String toString() {
		return getName();
	}
}
