/*
 * Base persisted period type, stored in one table with its subclasses, whose rows are told apart
 * by the discriminator value. It keeps the id, owning scenario, name, description and inclusion
 * type, and gives defaults that subclasses override: contains answers false and list throws.
 * orderedList and contains(Date) are built on those overridable methods, so what they return
 * depends on the subclass.
 */
package com.garlania.data.no.period;

import com.garlania.data.DateUtils;
import com.garlania.data.IListable;
import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Setter;

@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue("Abstract")
public class ATimePeriod implements IPersistable, IListable<TimePeriod> {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, //
	generator = "ATimePeriod")
	@SequenceGenerator(//
	name = "ATimePeriod", //
	sequenceName = "seq_gen_sequence", //
	allocationSize = 100)
	@Setter
	private Long id;

	@ManyToOne
	protected Scenario scenario;

	protected String name;

	@Lob
	private String description;

	/**
	 * New periods count as included until this is changed.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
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
	public InclusionType getInclusionType() {
		return inclusionType;
	}
	
	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return description;
	}
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// Shows only the name, so a period without a name gives null here.
		return getName();
	}

	/**
	 * The base type has no dates, so it contains no instant unless a subclass overrides this.
	 */
	public boolean contains(LocalDateTime dateTime) {
		return false;
	}

	/**
	 * Converts through DateUtils and delegates, so any subclass override of the LocalDateTime form
	 * applies here as well.
	 */
	public boolean contains(Date date) {
		return contains(DateUtils.DateToLocalDateTime(date));
	}

	@Override
	public List<TimePeriod> list() {
		// Callers need a subclass that overrides list; orderedList also throws on the base type.
		throw new UnsupportedOperationException();
	}

	public List<TimePeriod> orderedList() {

		// Sorts by natural order, so it relies on the elements' compareTo; TimePeriod orders by
		// start date.
		return list().stream().sorted().collect(Collectors.toList());
	}

}
