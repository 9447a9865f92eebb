/*
 * JPA entity that stores only an id, a scenario and a name, and meets IPersistable with fixed
 * values elsewhere. The description is always null, the inclusion is always Include, and both
 * setters ignore their input.
 */
package com.garlania.data;

import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class NamePersistable implements IPersistable {
	
	@Id	
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "namepersistable")
	@SequenceGenerator(name = "namepersistable", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	protected Scenario scenario;
	
	private String name;

	/**
	 * Copies only the name and the scenario, leaving the id null until the entity is persisted.
	 */
	public NamePersistable (IPersistable other) {
		this.name = other.getName();
		this.scenario = other.getScenario();
	}
	
	public NamePersistable () {
		
	}
	
	@Override
	public Long getId() {
		return id;
	}
		
	@Override
	public Scenario getScenario() {
		return scenario;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String getDescription() {
		return null;
	}
	@Override
	public void setDescription(String description) {}
	
	@Override
	public InclusionType getInclusionType() {
		return InclusionType.Include;
	}
	@Override
	public void setInclusionType(InclusionType inclusionType) {}
	
	@Override
	public String toString() {
		// Returns the name, which is null for an entity built with the no-argument constructor and
		// never named.
		return getName();
	}
	
}
