/*
 * Holds a named moment of a scenario. The scenario is set only by a constructor, since it has no
 * setter, while name and dateTime stay null until their setters run.
 */
package com.garlania.data.initial_state;

import com.garlania.data.IModelObject;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;

/**
 * A named moment of a scenario that initial stocks, shipments, productions, orders and events refer
 * to. An experiment that starts from an initial state starts at its dateTime.
 */
@Entity
public class InitialState implements IModelObject {
	/**
	 * Shares the sequence with the initial-state entries, reserved in blocks of 100.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "InitialState")
	@SequenceGenerator(name = "InitialState", sequenceName = "seq_gen_sequence", allocationSize=100)
	private Long id;
	/**
	 * Many states may belong to one scenario.
	 */
	@ManyToOne
	private Scenario scenario;
	private String name;
	/**
	 * Null until setDateTime runs; nothing here checks it against the scenario.
	 */
	private LocalDateTime dateTime;

	/**
	 * For JPA; leaves every field null.
	 */
	public InitialState() {
	}

	public InitialState(Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public Long getId() {
		return id;
	}
	public Scenario getScenario() {
		return scenario;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public LocalDateTime getDateTime() {
		return dateTime;
	}
	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}
}
