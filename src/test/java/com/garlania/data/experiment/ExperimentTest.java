/*
 * Checks that every experiment type can create its data object and be found again by class and by
 * short name. Also checks how experiment data resolves its actual start and stop from the
 * scenario, an initial state, selected periods or selected dates. The scenario helper lists its
 * two periods later one first, so the checks show that bounds come from the earliest start and the
 * latest end, not from list order. A risk analysis run built from resolved dates sizes its
 * statistics container in days.
 */
package com.garlania.data.experiment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.experiment.risk.RiskAnalysisExperimentData;
import com.garlania.data.experiment.risk.RiskAnalysisRun;
import com.garlania.data.experiment.simulation.SimulationData;
import com.garlania.data.initial_state.InitialState;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Settings;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ExperimentTest {

    /**
     * Each period points back to its scenario, but the helper does not add it to the scenario's
     * list; the caller does that through setPeriods.
     */
    private static TimePeriod period(Scenario scenario, LocalDate start, LocalDate end) {
        TimePeriod p = new TimePeriod();
        p.setScenario(scenario);
        p.setStartDate(start);
        p.setEndDate(end);
        return p;
    }

    /** A 2024 scenario with two half-year periods, given in reverse order. */
    private static Scenario scenario() {
        Scenario s = new Scenario();
        s.setPeriods(List.of(period(s, LocalDate.of(2024, 7, 1), LocalDate.of(2024, 12, 31)),
                period(s, LocalDate.of(2024, 1, 1), LocalDate.of(2024, 6, 30))));
        return s;
    }

    @Test
    void everyTypeMakesItsSettingsAndFindsItBack() throws Exception {
        Set<String> shortNames = new HashSet<>();
        for (ExperimentType type : ExperimentType.values()) {
            // Each data class needs a no-argument constructor reachable by reflection, and the new
            // object must report the type it was created for.
            IExperimentData data = type.getRcClass().getDeclaredConstructor().newInstance();
            assertSame(type, data.getType(), type.name());
            assertSame(type, ExperimentType.getTypeByClass(type.getRcClass()));
            // Short names must be unique, since fromShortName maps a name back to a single type.
            assertTrue(shortNames.add(type.getShortName()), type.name());
            assertSame(type, ExperimentType.fromShortName(type.getShortName()));
            assertNotNull(type.getText());
            assertEquals(type.getText(), type.toString());
            assertTrue(IExperimentRun.class.isAssignableFrom(type.getRunClass()));
        }
        assertNull(ExperimentType.fromShortName("no such experiment"));
        // The common base class maps to no type.
        assertNull(ExperimentType.getTypeByClass(ExperimentData.class));
        assertTrue(ExperimentType.VARIATION.isOneOf(ExperimentType.GFA, ExperimentType.VARIATION));
        assertFalse(ExperimentType.VARIATION.isOneOf());
    }

    @Test
    void actualDatesWithAndWithoutInitialState() {
        SimulationData data = new SimulationData();
        data.setScenario(scenario());
        LocalDateTime start = LocalDateTime.of(2024, 1, 1, 0, 0);
        LocalDateTime end = LocalDateTime.of(2024, 12, 31, 0, 0);
        // Period dates resolve to midnight, so the stop is 31 December 00:00, not the end of that
        // day.
        assertEquals(start, data.getActualStartDate());
        assertEquals(end, data.getActualStopDate());

        // Initial state chosen but none set: the scenario bounds.
        data.setTimeTypeStart(ExperimentTimeType.InitialState);
        data.setTimeTypeEnd(ExperimentTimeType.InitialState);
        assertEquals(start, data.getActualStartDate());
        assertEquals(end, data.getActualStopDate());
        // An initial state moves only the start. The stop still comes from the scenario, although
        // its time type is InitialState too.
        InitialState state = new InitialState(data.getScenario());
        state.setDateTime(LocalDateTime.of(2024, 3, 15, 8, 30));
        data.setInitialState(state);
        assertEquals(state.getDateTime(), data.getActualStartDate());
        assertEquals(end, data.getActualStopDate());

        // The run counts whole days with both ends: 15 March 08:30 to 31 December 00:00.
        RiskAnalysisExperimentData risk = new RiskAnalysisExperimentData();
        // The copy carries the time types and the initial state, as the equal start below shows,
        // and the scenario can be set after copying.
        risk.copyTimeSettingsFrom(data);
        risk.setScenario(data.getScenario());
        risk.setStatisticsSettings(new Settings());
        assertEquals(state.getDateTime(), risk.getActualStartDate());
        // From 15 March 08:30 to 31 December 00:00 there are 290 whole days and 15.5 hours.
        // Truncating to 290 and adding one for both ends gives 291.
        assertEquals(291, new RiskAnalysisRun("r", risk).getStatisticsContainer().getTime());
    }

    @Test
    void selectedPeriodsAndDatesFallBackToScenario() {
        Scenario scenario = scenario();
        SimulationData data = new SimulationData();
        data.setScenario(scenario);
        data.setTimeTypeStart(ExperimentTimeType.SelectedPeriods);
        data.setTimeTypeEnd(ExperimentTimeType.SelectedPeriods);
        assertEquals(LocalDateTime.of(2024, 1, 1, 0, 0), data.getActualStartDate());
        assertEquals(LocalDateTime.of(2024, 12, 31, 0, 0), data.getActualStopDate());
        // getSortedPeriods orders by start, so the July period comes last although the scenario
        // lists it first.
        TimePeriod second = scenario.getSortedPeriods().getLast();
        TimePeriod first = scenario.getSortedPeriods().getFirst();
        // Start and end periods are not checked against each other: the start comes from the July
        // period and the stop from the June one.
        data.setStartPeriod(second);
        data.setEndPeriod(first);
        assertEquals(LocalDateTime.of(2024, 7, 1, 0, 0), data.getActualStartDate());
        assertEquals(LocalDateTime.of(2024, 6, 30, 0, 0), data.getActualStopDate());

        // With no dates set yet, selected dates fall back to the scenario bounds, and the periods
        // chosen above no longer count.
        data.setTimeTypeStart(ExperimentTimeType.SelectedDates);
        data.setTimeTypeEnd(ExperimentTimeType.SelectedDates);
        assertEquals(LocalDateTime.of(2024, 1, 1, 0, 0), data.getActualStartDate());
        assertEquals(LocalDateTime.of(2024, 12, 31, 0, 0), data.getActualStopDate());
        // Selected dates keep their time of day, unlike period bounds.
        data.setStartDate(LocalDateTime.of(2024, 2, 1, 6, 0));
        data.setStopDate(LocalDateTime.of(2024, 2, 10, 18, 0));
        assertEquals(LocalDateTime.of(2024, 2, 1, 6, 0), data.getActualStartDate());
        assertEquals(LocalDateTime.of(2024, 2, 10, 18, 0), data.getActualStopDate());
    }
}
