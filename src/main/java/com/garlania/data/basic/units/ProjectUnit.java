/*
 * A measurement unit stored per project. On top of the inherited name and unit type it adds an id
 * from its own sequence and three independent flags: system, enabled and default.
 */
package com.garlania.data.basic.units;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;

import lombok.Getter;
import lombok.Setter;

@Entity
public class ProjectUnit extends MeasurementUnit {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ProjectUnit")
	@SequenceGenerator(name = "ProjectUnit", sequenceName = "project_unit_seq", allocationSize = 100)
	private Long id;

	/**
	 * MeasurementUnitsConversionRuleGlobal.isSystem treats a rule as system only when this flag is
	 * true on both of its units.
	 */
	private boolean system;

	private boolean enabled;

	private boolean defaultUnit;

	@Column(name = "project_id")
	@Getter
	@Setter
	private Long projectId;

	public ProjectUnit() {
	}

	/**
	 * projectId arrives as a primitive long, so this constructor always fills the boxed field. The
	 * no-argument constructor leaves it null until it is set.
	 */
	public ProjectUnit(String name, MeasurementUnitType unitType, boolean system, boolean enabled, boolean defaultUnit, long projectId) {
		super(name, unitType);
		this.system = system;
		this.enabled = enabled;
		this.defaultUnit = defaultUnit;
		this.projectId = projectId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isDefaultUnit() {
		return defaultUnit;
	}

	public void setDefaultUnit(boolean defaultUnit) {
		this.defaultUnit = defaultUnit;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
