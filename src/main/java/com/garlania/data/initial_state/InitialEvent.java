/*
 * Holds an event of an initial state: its scenario, name, description and inclusion type. Fields
 * change only through plain setters with no checks, and the scenario constructor sets only the
 * scenario, leaving the initial state to setInitialState.
 */
package com.garlania.data.initial_state;

import com.garlania.data.InclusionType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

/**
 * Has no source or destination, so like InitialStock it does not extend AInitialObject and keeps
 * its own copies of the shared fields.
 */
@Entity
public class InitialEvent implements IInitialObject {
	/**
	 * Many events may reference one initial state; the validation rule lets this link stay empty.
	 */
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private InitialState initialState;

	/**
	 * Shares the sequence with the other initial-state entities, reserved in blocks of 100.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "InitialEvent")
	@SequenceGenerator(name = "InitialEvent", sequenceName = "seq_gen_sequence", allocationSize=100)
	private Long id;
	/**
	 * Many events belong to one scenario.
	 */
	@ManyToOne
	private Scenario scenario;
	/**
	 * May be empty under the same validation rule.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	/**
	 * A large-object column so long text fits.
	 */
	@Lob
	private String description;
	/**
	 * New events are included unless set otherwise.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * Used by JPA; leaves every field except inclusionType null.
	 */
	public InitialEvent() {}

	public InitialEvent(Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public InitialState getInitialState() {
		return initialState;
	}
	@Override
	public void setInitialState(InitialState initialState) {
		this.initialState = initialState;
	}
	public Long getId() {
		return id;
	}

	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InclusionType getInclusionType() {
		return inclusionType;
	}

	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
