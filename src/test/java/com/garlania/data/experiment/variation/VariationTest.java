/*
 * Tests parameter variation: a Variation pairs a FieldAccessor on a named field with a variator
 * that lists candidate values. A VariationRun turns one run index into one value index per
 * variation. The first test saves an experiment with two variations, then for each of nine indices
 * applies the chosen values, reads the fields and reverts them. The other tests check that apply
 * keeps the first original and wraps doubles for a distribution field, how the range, sourcing
 * split and link list variators count and produce values, and the running statistics of
 * MultiResult.
 */
package com.garlania.data.experiment.variation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.IPersistable;
import com.garlania.data.TestPersistence;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.experiment.variation.accessor.FieldAccessor;
import com.garlania.data.experiment.variation.variator.MultipleLinkListVariator;
import com.garlania.data.experiment.variation.variator.NumberRangeVariator;
import com.garlania.data.experiment.variation.variator.SourcingSplitVariator;
import com.garlania.data.experiment.variation.variator.SourcingSplitVariatorEntry;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioVersion;
import com.garlania.data.simulation.production.ChangeoverSetting;
import com.garlania.data.simulation.production.ProductionLine;
import com.garlania.data.statistics.Settings;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class VariationTest {

    /**
     * The range is inclusive at both ends: 10 to 30 step 10 gives 10, 20, 30, and 1 to 2.5 step
     * 0.75 gives 1, 1.75, 2.5.
     */
    private static NumberRangeVariator range(double min, double max, double step) {
        NumberRangeVariator v = new NumberRangeVariator();
        v.setMin(min);
        v.setMax(max);
        v.setStep(step);
        return v;
    }

    /** The executor's part: each run index applied, read back and reverted, on a saved experiment. */
    @Test
    void variationRunAppliesEveryCombinationAndReverts() {
        Scenario scenario = new Scenario();
        scenario.setCreationDate(OffsetDateTime.now());
        scenario.setScenarioVersion(ScenarioVersion.getLastExportVersion());
        TimePeriod year = new TimePeriod();
        year.setScenario(scenario);
        year.setStartDate(LocalDate.of(2024, 1, 1));
        year.setEndDate(LocalDate.of(2024, 12, 31));
        scenario.setPeriods(List.of(year));
        // Cost 5 and quantity 7 are the originals that revert must restore after every index.
        ChangeoverSetting changeover = new ChangeoverSetting(scenario);
        changeover.setCost(5);
        ProductionLine line = new ProductionLine(scenario);
        line.setQuantity(7);
        VariationExperimentData data = new VariationExperimentData();
        data.setScenario(scenario);
        data.setStatisticsSettings(new Settings());
        Variation<Double> cost = new Variation<>(new FieldAccessor<>(changeover, "cost"), range(10, 30, 10));
        // Quantity is an integer field, and the expected values show that 1 and 1.75 are stored as
        // 1 and 2.5 as 2.
        Variation<Double> quantity = new Variation<>(new FieldAccessor<>(line, "quantity"), range(1, 2.5, 0.75));
        data.addVariation(cost);
        data.addVariation(quantity);
        // Persisting gives the variations ids; the one with the smaller id is expected to cycle
        // fastest, as index % 3, so indices 0 to 8 cover all 3 x 3 combinations.
        TestPersistence.inTransaction(em -> {
            em.persist(scenario);
            em.persist(year);
            em.persist(changeover);
            em.persist(line);
            em.persist(data);
        });

        VariationRun run = new VariationRun("variation", data);
        Variation<?> fast = cost.getId() < quantity.getId() ? cost : quantity;
        Set<String> seen = new HashSet<>();
        for (int index = 0; index < 9; index++) {
            Map<Variation, Integer> values = run.variationValues(index);
            assertEquals(index % 3, values.get(fast));
            values.forEach(Variation::apply);
            // Because 1 and 1.75 both store as 1, the nine combinations collapse to the six
            // distinct cost/quantity strings checked at the end.
            seen.add(changeover.getCost() + "/" + line.getQuantity());
            assertEquals(values.get(quantity) == 2 ? 2 : 1, line.getQuantity());
            values.keySet().forEach(Variation::revert);
            assertEquals(5.0, changeover.getCost());
            assertEquals(7, line.getQuantity());
        }
        assertEquals(Set.of("10.0/1", "20.0/1", "30.0/1", "10.0/2", "20.0/2", "30.0/2"), seen);
    }

    @Test
    void applyKeepsFirstOriginalAndConvertsDoubles() {
        ChangeoverSetting changeover = new ChangeoverSetting(new Scenario());
        DistributionValueGenerator original = changeover.getTimeGenerator();
        Variation<Double> time = new Variation<>(new FieldAccessor<>(changeover, "timeGenerator"), range(0.5, 1.5, 0.5));
        assertEquals(-1, time.currentVariation());
        // Applying twice before a revert still restores the generator present before the first
        // apply; value index 2 of 0.5 to 1.5 step 0.5 is 1.5, stored as a Value.
        time.apply(0);
        time.apply(2);
        assertEquals(2, time.currentVariation());
        assertInstanceOf(Value.class, changeover.getTimeGenerator());
        assertEquals(1.5, changeover.getTimeGenerator().getValue(null));
        time.revert();
        assertSame(original, changeover.getTimeGenerator());
        assertEquals(-1, time.currentVariation());
    }

    @Test
    void variatorsSizeAndValues() {
        // Four values, 0 to 0.3; the tolerance is needed because 3 x 0.1 is not exactly 0.3 in
        // binary floating point.
        NumberRangeVariator tenths = range(0, 0.3, 0.1);
        assertEquals(4, tenths.size());
        assertEquals(0.3, tenths.getValue(3), 1e-12);
        // Equal min and max give one value; min above max fails check with size 0, and a zero step
        // gives size 0.
        assertEquals(1, range(2, 2, 1).size());
        assertFalse(range(1, 0, 1).check());
        assertEquals(0, range(1, 0, 1).size());
        assertEquals(0, range(0, 1, 0).size());

        SourcingSplitVariator split = new SourcingSplitVariator();
        // A split entry over the same range yields four options, and option 3 carries ratio 0.3.
        split.setEntries(List.of(new SourcingSplitVariatorEntry(null, 0, 0.3, 0.1)));
        assertEquals(4, split.size());
        assertEquals(0.3, split.getValue(3).getFirst().getRatio(), 1e-12);

        MultipleLinkListVariator sites = new MultipleLinkListVariator();
        List<IPersistable> lines = List.of(new ProductionLine(null), new ProductionLine(null), new ProductionLine(null));
        sites.setValues(lines);
        sites.setMinValues(1);
        sites.setMaxValues(2);
        assertTrue(sites.check());
        assertEquals(6, sites.size());
        assertEquals(List.of(lines.get(2)), sites.getValue(2));
        assertEquals(List.of(lines.get(0), lines.get(2)), sites.getValue(4));
        // A maximum of 4 exceeds the three values on offer, so check fails.
        sites.setMaxValues(4);
        assertFalse(sites.check());
    }

    @Test
    void multiResultRunningStatistics() {
        // Values 0 and 2 give mean 1 and a standard deviation of 1; the test expects isTemplate
        // after a value added with true.
        MultiResult pair = new MultiResult("pair");
        pair.addValue(0, false);
        pair.addValue(2, true);
        assertEquals(List.of(0.0, 2.0, 1.0), List.of(pair.getMin(), pair.getMax(), pair.getMean()));
        assertEquals(1.0, pair.getStdDev(), 1e-12);
        assertTrue(pair.isTemplate());

        MultiResult spread = new MultiResult("spread");
        // Squared deviations from 5 sum to 32, and 32 / 8 = 4 gives 2, so the deviation divides by
        // the count, not by count minus one.
        for (double v : new double[] { 2, 4, 4, 4, 5, 5, 7, 9 }) {
            spread.addValue(v, false);
        }
        assertEquals(5.0, spread.getMean(), 1e-12);
        assertEquals(2.0, spread.getStdDev(), 1e-12);
        // After reset a single value 3 gives min, max and mean 3, deviation 0 and count 1.
        spread.reset();
        spread.addValue(3, false);
        assertEquals(List.of(3.0, 3.0, 3.0, 0.0, 1.0),
                List.of(spread.getMin(), spread.getMax(), spread.getMean(), spread.getStdDev(), (double) spread.getCount()));
    }
}
