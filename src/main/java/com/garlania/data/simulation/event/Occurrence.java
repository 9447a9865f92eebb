/*
 * Describes when an event happens, as one of three immutable variants: a delay in days given by a
 * distribution, a fixed date-time, or a start and end date pair. Each variant's constructor fixes
 * its OccurrenceType, and Jackson uses that same value to choose the subclass when reading JSON.
 */
package com.garlania.data.simulation.event;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Unknown JSON fields are skipped. The type id is read from and written to the existing "type"
 * property rather than an extra one. The ids Delay, Date and Random match the OccurrenceType
 * constant names that getType serializes to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true)
@JsonSubTypes({@JsonSubTypes.Type(value = Occurrence.RandomDelayInDays.class, name = "Delay"),
        @JsonSubTypes.Type(value = Occurrence.Date.class, name = "Date"),
        @JsonSubTypes.Type(value = Occurrence.BetweenDates.class, name = "Random")})
public abstract class Occurrence {

    // Set once by the subclass constructor and never changed, so it always matches the subclass.
    private final OccurrenceType type;


    protected Occurrence(OccurrenceType type) {
        this.type = type;
    }

    public OccurrenceType getType() {
        return type;
    }

    // Occurrence given by a distribution of delay in days, serialized under the id "Delay".
    public static final class RandomDelayInDays extends Occurrence {

        private final DistributionValueGenerator distribution;

        @JsonCreator
        public RandomDelayInDays(@JsonProperty("distribution") DistributionValueGenerator distribution) {
            super(OccurrenceType.Delay);
            this.distribution = distribution;
        }

        public DistributionValueGenerator getDistribution() {
            return distribution;
        }
    }

    // Occurrence at one fixed date and time, serialized under the id "Date".
    public static final class Date extends Occurrence {

        private final LocalDateTime dateTime;

        @JsonCreator
        public Date(@JsonProperty("dateTime") LocalDateTime dateTime) {
            super(OccurrenceType.Date);
            this.dateTime = dateTime;
        }

        public LocalDateTime getDateTime() {
            return dateTime;
        }
    }

    // Occurrence defined by a start and an end date, serialized under the id "Random".
    public static final class BetweenDates extends Occurrence {

        private final LocalDate start;
        private final LocalDate end;

        @JsonCreator
        public BetweenDates(@JsonProperty("start") LocalDate start, @JsonProperty("end") LocalDate end) {
            super(OccurrenceType.Random);
            this.start = start;
            this.end = end;
        }

        public LocalDate getStart() {
            return start;
        }

        public LocalDate getEnd() {
            return end;
        }
    }
}
