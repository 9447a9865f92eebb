/*
 * Persists one time-of-day window for a facility within a scenario, with an operating type, an
 * inclusion type and a list of weekdays. The constructors chain. The no-arg form sets the full day
 * from 00:00 to 23:59 with no weekdays. The scenario form adds all seven days. The full form then
 * replaces the facility, times and type. ValidationField annotations attach checks to fields, some
 * only for listed scenario types. setDaysOfWeek refills the one final weekday list and keeps it in
 * week order.
 */
package com.garlania.data.operating_hours;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents an entity of OperatingHours. Contains information about
 * time facility is working or closed.
 */
@Entity
@DiscriminatorValue("OperatingHours")
public class OperatingHours implements IPersistable {

	/**
	 * Ids are drawn from the named sequence in blocks of 100 per allocation.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "OperatingHours")
	@SequenceGenerator(name = "OperatingHours", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;

	@Lob
	private String description;

	/**
	 * New entries default to Include until set otherwise.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * The field is typed by interface, so targetEntity names the concrete entity class JPA maps
	 * the relation to.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	private IFacilityData facility;

	private LocalTime startTime;

	@ValidationField(rule = ValidationFieldRuleEnum.START_END_DATES_VALIDATION_OPERATING_HOURS)
	private LocalTime endTime;

	/**
	 * This check only applies when the scenario type is TO.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.TO_OPERATING_HOURS_TYPE_VALIDATION, scenarioType = ScenarioType.TO)
	private OperatingType operatingType;

	/**
	 * Days are stored as a collection of enum names rather than ordinals.
	 */
	@ElementCollection(targetClass = DayOfWeek.class)
	@Enumerated(EnumType.STRING)
	@ValidationField(scenarioType = { ScenarioType.GFA, ScenarioType.NO,
			ScenarioType.SIM }, rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private final ArrayList<DayOfWeek> daysOfWeek = new ArrayList<>();

	/**
	 * The default window ends at 23:59, not midnight, and the weekday list stays empty here.
	 */
	public OperatingHours() {
		this.startTime = LocalTime.of(0, 0);
		this.endTime = LocalTime.of(23, 59);
	}

	public OperatingHours(Scenario scenario) {
		this();
		this.scenario = scenario;
		// DayOfWeek.values() runs from Monday to Sunday, so the list starts already in week order.
		this.daysOfWeek.addAll(Arrays.asList(DayOfWeek.values()));
	}

	/**
	 * The facility parameter takes the concrete AFacilityData class, while setFacility accepts any
	 * IFacilityData.
	 */
	public OperatingHours(Scenario scenario, AFacilityData facility, LocalTime startTime, LocalTime endTime,
			OperatingType operatingType) {
		this(scenario);
		this.facility = facility;
		this.startTime = startTime;
		this.endTime = endTime;
		this.operatingType = operatingType;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	@Override
	public Scenario getScenario() {
		return this.scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public InclusionType getInclusionType() {
		return this.inclusionType;
	}

	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		// Each missing part falls back to a Messages text, so a window with facility "Dock" from
		// 08:00 to 17:00 prints as "Dock [08:00 : 17:00], type: " followed by the operating type,
		// and a null facility never throws here.
		return String.format("%s [%s : %s], type: %s",
				this.getFacility() != null //
						? this.getFacility().getName() //
						: Messages.OperatingHours_no_facility,
				this.getStartTime() != null //
						? this.getStartTime().toString() //
						: Messages.OperatingHours_no_start_time,
				this.getEndTime() != null //
						? this.getEndTime().toString() //
						: Messages.OperatingHours_no_end_time,
				this.getOperatingType() != null //
						? OperatingType.valueOf(this.getOperatingType().name()) //
						: Messages.OperatingHours_no_type);
	}

	public IFacilityData getFacility() {
		return this.facility;
	}

	public void setFacility(IFacilityData facility) {
		this.facility = facility;
	}

	public LocalTime getStartTime() {
		return this.startTime;
	}

	public void setStartTime(LocalTime startTime) {
		this.startTime = startTime;
	}

	public LocalTime getEndTime() {
		return this.endTime;
	}

	public void setEndTime(LocalTime endTime) {
		this.endTime = endTime;
	}

	public OperatingType getOperatingType() {
		return this.operatingType;
	}

	public void setOperatingType(OperatingType operatingType) {
		this.operatingType = operatingType;
	}

	/**
	 * This hands out the live list, so callers that change it change the entity directly.
	 */
	public ArrayList<DayOfWeek> getDaysOfWeek() {
		return this.daysOfWeek;
	}

	/**
	 * Fills the existing final list instead of replacing it. Duplicates are kept. A null argument
	 * leaves the days empty, because the list is cleared before copying. The list from
	 * getDaysOfWeek is copied before clearing, so its days are kept.
	 */
	public void setDaysOfWeek(List<DayOfWeek> daysOfWeek) {
		List<DayOfWeek> source = daysOfWeek == this.daysOfWeek ? new ArrayList<>(daysOfWeek) : daysOfWeek;
		this.daysOfWeek.clear();
		this.daysOfWeek.addAll(source);
		// Days are ordered by their index in DayOfWeek.values(), Monday first, so [SUNDAY, MONDAY]
		// becomes [MONDAY, SUNDAY]. The indices lie between 0 and 6, so the subtraction cannot
		// overflow.
		this.daysOfWeek.sort((d1, d2) -> Arrays.asList(DayOfWeek.values()).indexOf(d1)
				- Arrays.asList(DayOfWeek.values()).indexOf(d2));
	}
}
