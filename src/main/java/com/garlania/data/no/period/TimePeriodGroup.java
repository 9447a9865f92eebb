/*
 * Persists a named group of time periods that behaves as one period: a date-time falls inside the
 * group when any member period contains it. Members sit in an eagerly fetched list mapped through
 * the TPG_Period join table. add skips a period already present, judged by equals. list() hands
 * out a read-only view, while getList and setList expose the backing list itself. toString prefers
 * the name and otherwise prints the members in brackets.
 */
package com.garlania.data.no.period;

import com.garlania.data.basic.IGroup;
import com.garlania.data.scenario.Scenario;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;

import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

@Entity
@DiscriminatorValue("TimePeriodGroup")
public class TimePeriodGroup extends ATimePeriod implements IGroup {

	/**
	 * Eager fetch loads the members together with the group, so contains and toString can walk the
	 * list without a later load.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "TPG_Period")
	private List<TimePeriod> list;

	@SuppressWarnings("unused")
	private TimePeriodGroup() {
		this.list = new ArrayList<>();
	}

	public TimePeriodGroup(Scenario scenario) {
		this();
		this.scenario = scenario;
	}

	@Override
	public List<TimePeriod> list() {
		return Collections.unmodifiableList(this.list);
	}

	/**
	 * The contains check makes a repeated add a no-op, so the group holds each equal period at
	 * most once.
	 */
	public void add(TimePeriod timePeriod) {
		if (!this.list.contains(timePeriod))
			this.list.add(timePeriod);
	}

	public void remove(TimePeriod timePeriod) {
		this.list.remove(timePeriod);
	}

	public int size() {
		return this.list().size();
	}

	/**
	 * This returns the mutable backing list, so adding through it bypasses the duplicate check in
	 * add.
	 */
	public List<TimePeriod> getList() {
		return this.list;
	}

	public void setList(List<TimePeriod> timePeriods) {
		this.list = timePeriods;
	}

	@Override
	public boolean contains(LocalDateTime dateTime) {
		// An empty group contains no date-time and returns false.
		for (TimePeriod p : this.list)
			if (p.contains(dateTime))
				return true;
		return false;
	}

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(this.getName())) {
			return this.getName();
		}
		// The Optional guards against a null list set through setList, which prints as "[]"; two
		// members print as "label: [a, b]".
		return MessageFormat.format("{0}: {1}", "i18n-ValidationPeriodGroup_toString", //$NON-NLS-2$
				Optional.ofNullable(this.getList()).orElse(Collections.emptyList()) //
						.stream() //
						.map(TimePeriod::toString) //
						.collect(Collectors.joining(", ", "[", "]")));
	}
}
