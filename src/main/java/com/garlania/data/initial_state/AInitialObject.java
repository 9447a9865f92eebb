/*
 * Shared persistent base for initial-state records that link a source and a destination facility
 * with an optional date, plus a name, description and inclusion flag. Its fields are mapped into
 * the table of each concrete subclass, not into a table of its own. InitialShipment reads the
 * protected source and destination directly, and it supplies the typed status by overriding
 * getStatus and setStatus.
 */
package com.garlania.data.initial_state;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IStatusWithTime;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;

@MappedSuperclass
public class AInitialObject<T extends IStatusWithTime> implements IInitialObject {
	/**
	 * Owning InitialState, read and written through the IInitialObject accessors.
	 */
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	protected InitialState initialState;
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.INITIAL_SHIPMENT_PATH_EXISTANCE_VALIDATION)
	protected FacilityData<?> source;
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.INITIAL_ORDER_EQUAL_SOURCE_DESTINATION_ERROR)
	protected FacilityData<?> destination;
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	protected InitialStateDateType dateType;
	/**
	 * dateTime carries two rules, so they are wrapped in the ValidationFields container; a bare
	 * ValidationField cannot be written twice on one field here.
	 */
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
		@ValidationField(rule = ValidationFieldRuleEnum.INITIAL_OBJECT_START_END_DATE_ERROR)})
	protected LocalDateTime dateTime;
	/**
	 * Ids come from the database sequence seq_gen_sequence, which InitialProduction and
	 * InitialStock also name, so these entity types share one counter. allocationSize 100 means
	 * each call to the sequence reserves a block of 100 ids, and any block left unused shows up as
	 * a gap.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AInitialObject")
	@SequenceGenerator(name = "AInitialObject", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;
	/**
	 * There is no setter, so scenario is fixed by the public constructor or filled in by JPA
	 * through the protected no-arg one.
	 */
	@ManyToOne
	private Scenario scenario;
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	@Lob
	private String description;
	/**
	 * New objects start as Include until setInclusionType changes it.
	 */
	private InclusionType inclusionType = InclusionType.Include; 
	
	protected AInitialObject() {}
	
	public AInitialObject(Scenario scenario) {
		this.scenario = scenario;
	}
	
	/**
	 * Default for subclasses that have no status: it always returns null, and setStatus below
	 * discards its argument. InitialShipment overrides both to hold a ShipmentStatus.
	 */
	public T getStatus() {
		return null;
	}
	
	public void setStatus(T data) {
	}
	
	@Override
	public InitialState getInitialState() {
		return initialState;
	}
	@Override
	public void setInitialState(InitialState initialState) {
		this.initialState = initialState;
	}
	public FacilityData<?> getSource() {
		return source;
	}
	public void setSource(FacilityData<?> source) {
		this.source = source;
	}
	public FacilityData<?> getDestination() {
		return destination;
	}
	public void setDestination(FacilityData<?> destination) {
		this.destination = destination;
	}
	public InitialStateDateType getDateType() {
		return dateType;
	}
	public void setDateType(InitialStateDateType dateType) {
		this.dateType = dateType;
	}
	public LocalDateTime getDateTime() {
		return dateTime;
	}
	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public InclusionType getInclusionType() {
		return inclusionType;
	}
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}
	public Long getId() {
		return id;
	}
}
