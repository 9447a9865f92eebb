/*
 * Concrete period with an inclusive start date and end date and a demand coefficient. The scenario
 * constructor picks default dates: a one-year span from today when the scenario has no periods,
 * and otherwise a span that starts the day after the last sorted period and repeats that period's
 * length. When that length is close to a week, month, quarter, half-year or year, the span is set
 * to exactly that calendar length. contains treats endDate as inclusive by testing against the
 * start of the next day, and periods are ordered by start date.
 */
package com.garlania.data.no.period;

import com.garlania.data.IDefault;
import com.garlania.data.IPersistable;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;
import com.garlania.service.domain.util.UserAwareFormatters;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

@Entity
@DiscriminatorValue("Time Period")
public class TimePeriod extends ATimePeriod implements IDefault {

	private LocalDate startDate;
	@ValidationFields({ @ValidationField(rule = ValidationFieldRuleEnum.TIME_PERIOD_START_END_ERROR), //
			@ValidationField(rule=ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_ORDER_DELIVERY_END_TIME_AFTER_SCENARIO_END_TIME_VALIDATION, scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION)})
	private LocalDate endDate;

	@Parameter(name = "i18n-Parameter-Demand-coefficient", valueType = ValueType.Number)
	private double demandCoefficient = 1d;

	public 	TimePeriod() {

	}

	/**
	 * Default time period starts where last ends.
	 * 
	 */
	public	TimePeriod(Scenario scenario) {
		this();// here id is initialized with null;
		this.scenario =scenario;
		if (scenario == null || scenario.getSortedPeriods().size() <= 0) {
			// if scenario is not set or has no time periods yet, start date now
			startDate = LocalDate.now();
			// For example, a start of 2 March gives an end of 1 March of the next year.
			endDate = LocalDate.now().plusYears(1).minusDays(1);
		} else {
			// The new period begins the day after the last period ends; getNextToEndDay returns
			// null if that period has no end date.
			startDate = scenario.getSortedPeriods().getLast().getNextToEndDay();
			// Measures the length in days with 30-day months and 365-day years; 1 Jan to 31 Mar
			// gives 2 months and 30 days, which is 90 days and falls in the quarter range.
			Period p = scenario.getSortedPeriods().getLast().getStartDate().until(scenario.getSortedPeriods().getLast().getEndDate());
			int days = p.getDays();
			days += p.getMonths() * 30;
			days += p.getYears() * 365;
			// until leaves out the end day, so a one-day period gives 0 and a 7-day week gives 6;
			// the ranges near 30, 91, 182 and 365 days set the end to the day before the same
			// calendar day one, three, six or twelve months later.
			if (days == 0)
				endDate = startDate.plusDays(0);
			else if (days == 6)
				endDate = startDate.plusWeeks(1).minusDays(1);
			else if (27 <= days && days <= 31)
				endDate = startDate.plusMonths(1).minusDays(1);
			else if (87 <= days && days <= 95)
				endDate = startDate.plusMonths(3).minusDays(1);
			else if (175 <= days && days <= 185)
				endDate = startDate.plusMonths(6).minusDays(1);
			else if (364 <= days && days <= 367)
				endDate = startDate.plusYears(1).minusDays(1);
			else {
				// no standard length: repeat the last period's years, months and days
				endDate = startDate.plusYears(p.getYears());
				p.minusYears(p.getYears());
				// For example, a last period of 1 Jan to 14 Feb gives 1 month and 13 days, which
				// is 43 days and matches no range; a start of 15 Feb then moves to 15 Mar and,
				// adding 13 days, ends on 28 Mar.
				endDate = endDate.plusMonths(p.getMonths());
				p.minusMonths(p.getMonths());
				endDate = endDate.plusDays(p.getDays());
			}
		}
	}

	public LocalDate getStartDate() {
		return startDate;
	}

	public void setStartDate(LocalDate start) {
		this.startDate = start;
	}

	public LocalDate getEndDate() {
		return endDate;
	}

	/**
	 * Gives the exclusive upper bound, the day after endDate, or null when endDate is unset.
	 */
	public LocalDate getNextToEndDay() {
		if (endDate == null)
			return null;
		return endDate.plusDays(1);
	}

	public void setEndDate(LocalDate end) {
		this.endDate = end;
	}

	public double getDemandCoefficient() {
		return demandCoefficient;
	}

	public void setDemandCoefficient(double demandCoefficient) {
		this.demandCoefficient = demandCoefficient;
	}

	@Override
	public String toString() {
		// A non-empty name wins; otherwise the label shows both dates through the user's
		// formatter.
		if (!StringUtils.isEmpty(getName()))
			return getName();
		return MessageFormat.format("{0}: {1} - {2}", //
				"i18n-ValidationTimePeriod_toString", //
				UserAwareFormatters.format(startDate), //
				UserAwareFormatters.format(endDate));
	}

	@Override
	public List<TimePeriod> list() {
		return Collections.singletonList(this);

	}

	@Override
	public void forEach(Consumer<TimePeriod> f) {
		f.accept(this);
	}

	@Override
	public boolean contains(TimePeriod d) {
		// Uses equals, which neither this class nor ATimePeriod overrides, so this checks identity
		// and not overlapping dates.
		return equals(d);
	}

	@Override
	public boolean contains(LocalDateTime dateTime) {
		// Half-open check that needs both dates set: 1 Jan to 31 Jan contains 31 Jan 23:59 but not
		// 1 Feb 00:00.
		return (!dateTime.isBefore(startDate.atStartOfDay()) && dateTime.isBefore(getNextToEndDay().atStartOfDay()));
	}

	@Override
	public boolean isDefault(Scenario scenario) {
		// A period is the default only when it spans exactly the scenario's own start date and end
		// date.
		return scenario.getStartDate().equals(startDate) && scenario.getEndDate().equals(endDate);
	}

	@Override
	public int compareTo(IPersistable o) {
		// Other periods compare by start date, and equal start dates give 0; any other persistable
		// uses the inherited compareTo.
		if (o instanceof TimePeriod)
		return startDate.compareTo(((TimePeriod) o).getStartDate());
		else
		return super.compareTo(o);
	}

	@Override
	public List<TimePeriod> orderedList() {
		// A one-element list is already in order, so the sort in the base class is skipped.
		return list();
	}

	
}
