/*
 * Persisted time window that limits an operation type to a daily time span on chosen weekdays, for
 * one facility or facility group within a scenario and time period. isAppropriate tests an instant
 * against the days and inclusive time bounds, and getStartDate builds on it, with byStart, byEnd
 * and isToday, to find the next moment the window opens. The isApplicable overloads and intersects
 * filter windows by facility, operation type, date and overlap. An empty day set is read as every
 * day throughout.
 */
package com.garlania.data.simulation.time_windows;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityType;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.converter.DayOfWeekArrayAttributeConverter;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.text.MessageFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;

import lombok.Getter;
import lombok.Setter;

@Table(name = "facilitytimewindows")
@Entity
public class TimeWindow implements IPersistable {
    @Getter
    @Setter
    @ValidationFields(value = {
            @ValidationField(rule = ValidationFieldRuleEnum.CORRECT_FACILITY_WINDOW_TYPE_TIME_WINDOWS_VALIDATION),
            @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_TIME_WINDOW_SITES_TYPE_VALIDATION, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION),
            @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_TIME_WINDOW_CUSTOMERS_TYPE_VALIDATION, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION)
    })
    private TimeWindowType type;

    @Getter
    @Setter
    private LocalTime startTime;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.START_END_TIME_VALIDATION_TIME_WINDOWS_VALIDATION)
    private LocalTime endTime;
    /**
     * An empty set means the window applies on every day; writes go through the custom
     * setDaysOfWeek below.
     */
    @Getter
    @Column(columnDefinition = "text[]")
    @Convert(converter = DayOfWeekArrayAttributeConverter.class)
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private EnumSet<DayOfWeek> daysOfWeek;
    @Getter
    @Setter
    @ManyToOne(targetEntity = AFacilityData.class)
    protected IFacilityData facility;
    @Getter
    @Setter
    private ATimePeriod timePeriod;

    /**
     * Ids come from a shared sequence that reserves 100 values per allocation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TimeWindow")
    @SequenceGenerator(name = "TimeWindow", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    @Setter
    @ManyToOne
    protected Scenario scenario;
    @Getter
    @Setter
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    protected String name;
    @Getter
    @Setter
    @Lob
    private String description;
    @Getter
    @Setter
    private InclusionType inclusionType = InclusionType.Include;

    /**
     * Defaults to a processing-orders window from 00:00 to 23:59:59.999999999 with an empty day
     * set, so it covers any instant.
     */
    public TimeWindow() {
        this(TimeWindowType.PROCESSING_ORDERS);
    }

    /**
     * Also binds the window to the scenario's all-periods group, which isApplicable(LocalDateTime)
     * then tests dates against.
     */
    public TimeWindow(Scenario scenario) {
        this();
        this.scenario = scenario;
        this.timePeriod = scenario.getAllPeriodsGroup();
    }

    public TimeWindow(TimeWindowType type) {
        this(type, LocalTime.of(0, 0, 0), LocalTime.of(23, 59, 59, 999999999), EnumSet.noneOf(DayOfWeek.class));
    }

    public TimeWindow(TimeWindowType type, LocalTime startTime, LocalTime endTime, EnumSet<DayOfWeek> daysOfWeek) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.daysOfWeek = daysOfWeek;
    }

    /**
     * True when the day matches and the time lies within start and end, both bounds inclusive. The
     * day matches if all seven days are listed, none are listed, or the date's day is listed.
     */
    public boolean isAppropriate(LocalDateTime date) {
        final boolean daysMatch = this.daysOfWeek.size() == DayOfWeek.values().length || this.daysOfWeek.isEmpty() || this.daysOfWeek.contains(date.getDayOfWeek());
        LocalTime time = date.toLocalTime();
        if (daysMatch) {
            return !time.isBefore(this.startTime) && !time.isAfter(this.endTime);
        }
        return false;
    }

    /**
     * Returns the next opening time after the given instant. Example: a Monday-only 08:00-17:00
     * window at Monday 10:00 is open, so it steps to 17:00:01, which is outside. The recursive
     * call then moves past the end to Tuesday, advances to the next Monday and returns 08:00 that
     * day.
     */
    public LocalDateTime getStartDate(final LocalDateTime dateFrom) {
        LocalDateTime date = dateFrom;
        if (isAppropriate(date)) {
            // current date is appropriate - check one sec from end
            LocalDateTime endDateTime = byEnd(date).plusSeconds(1);
            if (getPiecesCount() == DayOfWeek.values().length && isAppropriate(endDateTime)) {
                // window applies every day and runs on past its end - the next occurrence starts the following day
                return byStart(endDateTime);
            }
            // For other day sets it recurses from the instant after the end until it lands outside
            // the window. A full-day window on six days skips forward day by day to the excluded
            // day.
            return getStartDate(endDateTime);
        }

        // jump in time to next cycle
        if (date.toLocalTime().isAfter(this.endTime)) {
            // Past today's end the window cannot open again today, so the search starts tomorrow;
            // before the start, today may still open.
            date = date.plusDays(1);
        }

        // Ends within seven steps, since the set is either empty, which matches any day, or holds
        // at least one day.
        while (!isToday(date.getDayOfWeek())) {
            date = date.plusDays(1);
        }
        return byStart(date);
    }

    /**
     * Adds only the hour, minute and second parts of getDuration and drops nanoseconds. The
     * default full-day window adds 23:59:59.
     */
    public LocalDateTime withDuration(LocalDateTime date) {
        Duration duration = getDuration();
        return date.plusHours(duration.toHoursPart()).plusMinutes(duration.toMinutesPart()).plusSeconds(duration.toSecondsPart());
    }

    public Duration getDuration() {
        return Duration.between(this.startTime, this.endTime);
    }

    /**
     * Keeps the date and replaces its time with startTime; byEnd does the same with endTime.
     */
    public LocalDateTime byStart(final LocalDateTime date) {
        return date.withHour(this.startTime.getHour()).withMinute(this.startTime.getMinute()).withSecond(this.startTime.getSecond()).withNano(this.startTime.getNano());
    }

    public LocalDateTime byEnd(final LocalDateTime date) {
        return date.withHour(this.endTime.getHour()).withMinute(this.endTime.getMinute()).withSecond(this.endTime.getSecond()).withNano(this.endTime.getNano());
    }

    /**
     * A group window applies to its members of type customer, DC, factory or supplier. A
     * single-facility window applies only to an equal facility, and no facility means it never
     * applies.
     */
    public boolean isApplicable(FacilityData fd) {
        if (this.facility == null) {
            return false;
        }
        if (this.facility.isGroup()) {
            return ((IFacilityGroup) this.facility).getFacilities(FacilityType.CUSTOMER, FacilityType.DC, FacilityType.FACTORY, FacilityType.SUPPLIER).contains(fd);
        } else {
            return fd.equals(facility);
        }
    }

    /**
     * ALL_OPERATIONS on either side matches any type; a null type never matches.
     */
    public boolean isApplicable(TimeWindowType type) {
        if (type == null) {
            return false;
        }
        return (type == this.type) || (type == TimeWindowType.ALL_OPERATIONS) || (this.type == TimeWindowType.ALL_OPERATIONS);
    }

    /**
     * Delegates to the time period's containment test; a null date never matches.
     */
    public boolean isApplicable(LocalDateTime date) {
        if (date == null) {
            return false;
        }
        return timePeriod.contains(date);
    }

    public boolean intersects(TimeWindow window) {
        return dayIntersects(window) && timeIntersects(window);
    }

    /**
     * Touching endpoints count as overlap: 08:00-12:00 and 12:00-16:00 intersect through the
     * end-equals-start check. 09:00-10:00 inside 08:00-12:00 is caught by the first strict test.
     */
    private boolean timeIntersects(TimeWindow w) {
        return (w.startTime.isAfter(this.startTime) && w.startTime.isBefore(this.endTime)) ||
                (this.startTime.isAfter(w.startTime) && this.startTime.isBefore(w.endTime)) ||
                w.startTime.equals(this.startTime) ||
                w.startTime.equals(this.endTime) ||
                w.endTime.equals(this.startTime) ||
                w.endTime.equals(this.endTime);
    }

    /**
     * Empty day sets are widened to all seven days before looking for a shared day.
     */
    private boolean dayIntersects(TimeWindow w) {
        EnumSet<DayOfWeek> days1 = w.getDaysOfWeek().isEmpty() ? EnumSet.allOf(DayOfWeek.class) : w.getDaysOfWeek();
        EnumSet<DayOfWeek> days2 = getDaysOfWeek().isEmpty() ? EnumSet.allOf(DayOfWeek.class) : this.daysOfWeek;
        return days1.stream().anyMatch(days2::contains);
    }

    /**
     * Number of days the window applies on: seven for an empty set, otherwise the set size.
     */
    public int getPiecesCount() {
        return (int) Arrays.stream(DayOfWeek.values()).filter(this::isToday).count();
    }

    public boolean isToday(DayOfWeek day) {
        return this.daysOfWeek.isEmpty() || this.daysOfWeek.contains(day);
    }

    /**
     * EnumSet.copyOf rejects an empty collection that is not itself an EnumSet, hence the empty
     * check. Copying detaches the stored set from the caller's collection.
     */
    public void setDaysOfWeek(Collection<DayOfWeek> daysOfWeek) {
        this.daysOfWeek = (daysOfWeek.isEmpty()) ? EnumSet.noneOf(DayOfWeek.class) : EnumSet.copyOf(daysOfWeek);
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public Scenario getScenario() {
        return this.scenario;
    }

    /**
     * Builds a message from i18n keys, the type, the facility and the time period. The no-facility
     * and no-time-period keys stand in when those are null.
     */
    @Override
    public String toString() {
        return MessageFormat.format("{0} {1} {2}: {3} {4}, {5}: {6}", "i18n-ValidationTimeWindow_toString", "i18n-Validation_For", getType(), "i18n-Validation_For",
                null != getFacility() ? getFacility() : "i18n-Validation_NoFacility", "i18n-Validation_ForTimePeriod", null != getTimePeriod() ? getTimePeriod() : "i18n-Validation_NoTimePeriod");
    }
}
