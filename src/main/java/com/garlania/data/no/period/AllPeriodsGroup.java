package com.garlania.data.no.period;

import com.garlania.data.DynamicName;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

@Entity
@DiscriminatorValue("AllPeriodsGroup")
@DynamicName(code = "i18n-AllPeriodsGroup_Name")
public class AllPeriodsGroup extends ATimePeriod {

	private AllPeriodsGroup() {
	}

	/**
	 * The scenario must be set before list is called, because list reads the periods from it.
	 */
	public AllPeriodsGroup(Scenario scenario) {
		this();
		this.scenario =scenario;
	}

	@Override
	public String getName() {
		// Returns a fixed message key and ignores the stored name field.
		return "i18n-AllPeriodsGroup_Name";
	}

	@Override
	public boolean contains(TimePeriod d) {
		return true;
	}

	@Override
	public List<TimePeriod> list() {
		// Callers cannot modify the returned list; the call fails with a NullPointerException if
		// no scenario is set.
		return Collections.unmodifiableList(scenario.getPersistables(true, TimePeriod.class));
	}


	@Override
	public boolean contains(LocalDateTime dateTime) {
		return true;
	}

}
