/*
 * Copies a time period's identity, inclusion type, start and end dates and demand coefficient into
 * an object with short JSON keys, and back into a TimePeriod tied to a scenario. `of` returns null
 * for a null period. `toTimePeriod` always creates a new instance.
 */
package com.garlania.data.experiment.snapshot;

import com.garlania.data.InclusionType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class PeriodSnapshot {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("descr")
    private String description;
    @JsonProperty("inclT")
    private InclusionType inclusionType;
    @JsonProperty("start")
    private LocalDate startDate;
    @JsonProperty("end")
    private LocalDate endDate;
    @JsonProperty("dmdCoef")
    private double demandCoefficient;

    public static PeriodSnapshot of(TimePeriod period) {
        if (period == null) return null;
        PeriodSnapshot s = new PeriodSnapshot();
        s.id = period.getId();
        s.name = period.getName();
        s.description = period.getDescription();
        s.inclusionType = period.getInclusionType();
        s.startDate = period.getStartDate();
        s.endDate = period.getEndDate();
        s.demandCoefficient = period.getDemandCoefficient();
        return s;
    }

    public TimePeriod toTimePeriod(Scenario scenario) {
        // TimePeriod is built with its no-argument constructor, so the scenario has to be attached
        // through the setter.
        TimePeriod tp = new TimePeriod();
        tp.setScenario(scenario);
        tp.setId(this.id);
        tp.setName(this.name);
        tp.setDescription(this.description);
        tp.setInclusionType(this.inclusionType);
        // The dates are copied as given, with no check that the start comes before the end.
        tp.setStartDate(this.startDate);
        tp.setEndDate(this.endDate);
        // The demand coefficient is copied unchanged, and a missing value in the JSON comes back
        // as 0.0.
        tp.setDemandCoefficient(this.demandCoefficient);
        return tp;
    }
}
