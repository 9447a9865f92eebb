/*
 * Feeds replication containers into risk analysis, safety stock and variation runs and checks the
 * merged statistics container each run keeps. Every replication holds one cost value keyed by
 * product and a one-row orders table. Merging appends a replication label (plus an iteration label
 * for variation) to each value's keys and puts the same labels in front of each custom table row
 * as extra columns. It also adds one seeds table per replication. Merged items and tables keep the
 * order of the addResult calls.
 */
package com.garlania.data.experiment;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.garlania.data.experiment.risk.RiskAnalysisExperimentData;
import com.garlania.data.experiment.risk.RiskAnalysisRun;
import com.garlania.data.experiment.safetystock.SafetyStockExperimentData;
import com.garlania.data.experiment.safetystock.SafetyStockRun;
import com.garlania.data.experiment.variation.MultiResult;
import com.garlania.data.experiment.variation.VariationExperimentData;
import com.garlania.data.experiment.variation.VariationResult;
import com.garlania.data.experiment.variation.VariationRun;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.IStatisticValue;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.Statistics;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.StatisticsValue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MultiRunTest {

    /**
     * Labels are compared as this key text followed by a number.
     */
    private static final String REP = "i18n-ExperimentManager_Replication ";
    private static final String SEEDS = "i18n-StatisticsNames_ITERATION_SEEDS";

    /**
     * Keyed by product only, so after merging its second key slot holds the replication label.
     */
    private final Statistics cost = new Statistics("cost", ExperimentType.SIMULATION);

    {
        cost.setKeys(StatisticsKeys.PRODUCT);
    }

    /**
     * The one-month scenario gives a run length of 31: 30 whole days from 1 to 31 January plus one
     * for both ends.
     */
    private static <D extends ExperimentData> D experiment(D data) {
        Scenario scenario = new Scenario();
        TimePeriod january = new TimePeriod();
        january.setScenario(scenario);
        january.setStartDate(LocalDate.of(2024, 1, 1));
        january.setEndDate(LocalDate.of(2024, 1, 31));
        scenario.setPeriods(List.of(january));
        data.setScenario(scenario);
        data.setStatisticsSettings(new Settings());
        return data;
    }

    /** One replication as the simulation hands it in: a cost value and a one-row table. */
    private Container replication(double value) {
        Settings settings = new Settings();
        settings.addStatistics(cost);
        Container result = new Container();
        result.setSettings(settings);
        result.addValue(cost, 0, value, new String[] { "Bread" });
        ArrayList<Object[]> rows = new ArrayList<>();
        rows.add(new Object[] { "Hub", value });
        // Only the qty column is numeric. Merging shifts both columns right by the number of label
        // columns.
        result.addCustomTable(new CustomTableData("orders", new String[] { "site", "qty" }, new boolean[] { false, true }, rows, false));
        return result;
    }

    /**
     * Reads the label each merged table got as its new first column.
     */
    private static List<String> firstColumn(List<CustomTableData> tables) {
        return tables.stream().map(t -> String.valueOf(t.get(0, 0))).toList();
    }

    @Test
    void riskAnalysisMergesReplications() {
        RiskAnalysisRun run = new RiskAnalysisRun("risk", experiment(new RiskAnalysisExperimentData()));
        assertEquals(31, run.getStatisticsContainer().getTime());
        // Replication indices 0 and 1 are shown as Replication 1 and 2.
        run.addResult(replication(4), 0, "first", 11L);
        run.addResult(replication(6), 1, "second", 22L);

        var merged = run.getStatisticsContainer();
        assertEquals(List.of(REP + "1", REP + "2"), merged.getItems().stream().map(i -> i.getKeyValues()[1]).toList());
        // There is one orders table per replication under the same name, in call order. The label
        // pushes site to column 1 and qty to column 2, so the second table holds 6.0 from the
        // second replication.
        List<CustomTableData> orders = merged.getCustomTableData("orders");
        assertEquals(List.of(REP + "1", REP + "2"), firstColumn(orders));
        assertEquals(List.of("Hub", 6.0), List.of(orders.get(1).get(0, 1), orders.get(1).get(0, 2)));
        List<CustomTableData> seeds = merged.getCustomTableData(SEEDS);
        assertEquals(List.of(REP + "1", REP + "2"), firstColumn(seeds));
        // In the seeds table the seed follows the label directly. It is compared through
        // String.valueOf, so a number and its text both pass.
        assertEquals("22", String.valueOf(seeds.get(1).get(0, 1)));
    }

    @Test
    void multiRunLabelsReplicationOnlyWhenMissing() {
        SafetyStockRun run = new SafetyStockRun("stock", experiment(new SafetyStockExperimentData()));
        Statistics perReplication = new Statistics("perReplication", ExperimentType.SIMULATION);
        perReplication.setKeys(StatisticsKeys.REPLICATION);
        Container result = replication(3);
        // This statistic already carries its own replication key, so the run must keep "own"
        // instead of adding a label.
        result.getSettings().addStatistics(perReplication);
        result.addValue(perReplication, 0, 1, new String[] { "own" });
        Statistics partly = new Statistics("partly", ExperimentType.SIMULATION);
        partly.setKeys(StatisticsKeys.REPLICATION);
        // Added straight to the item list with an empty key array, bypassing addValue; the run
        // fills in the missing replication label.
        IStatisticValue unlabelled = new StatisticsValue(partly, new String[0]);
        result.getItems().add(unlabelled);

        // Here the number 2 goes into the label as given, producing Replication 2.
        run.addResult(result, 2, "", 7L);
        List<String[]> keys = run.getStatisticsContainer().getItems().stream().map(IStatisticValue::getKeyValues).toList();
        // The product-keyed cost gets the label after Bread, the self-labelled item stays as it
        // is, and the empty item gets the label as its only key.
        assertArrayEquals(new String[] { "Bread", REP + "2" }, keys.get(0));
        assertArrayEquals(new String[] { "own" }, keys.get(1));
        assertArrayEquals(new String[] { REP + "2" }, keys.get(2));
        assertEquals(List.of(REP + "2", "Hub"), List.of(run.getStatisticsContainer().getCustomTableData("orders").get(0).get(0, 0),
                run.getStatisticsContainer().getCustomTableData("orders").get(0).get(0, 1)));
    }

    @Test
    void variationRunKeepsOneSummaryPerIteration() {
        VariationRun run = new VariationRun("variation", experiment(new VariationExperimentData()));
        // The arguments are result, iteration index, replication number, description and seed.
        // Iteration 2 is added before iteration 0.
        VariationResult third = run.addResult(replication(8), 2, 1, "cost 30", 1L);
        VariationResult first = run.addResult(replication(2), 0, 1, "cost 10", 2L);
        // A later replication of an existing iteration returns that iteration's summary, and its
        // description is dropped.
        assertSame(first, run.addResult(replication(4), 0, 2, "ignored", 3L));

        // Summaries are ordered by iteration, not by arrival.
        assertEquals(List.of(first, third), run.getResults());
        assertEquals("cost 10", first.getDescription());
        MultiResult firstCost = first.getResult("cost");
        // Replications 2 and 4 give min 2, max 4, mean 3 and count 2. The standard deviation 1 is
        // the population form sqrt(((2−3)²+(4−3)²)/2); the sample form would give about 1.41.
        assertEquals(List.of(2.0, 4.0, 3.0, 1.0, 2.0),
                List.of(firstCost.getMin(), firstCost.getMax(), firstCost.getMean(), firstCost.getStdDev(), (double) firstCost.getCount()));
        assertEquals(8.0, third.getResult("cost").getMean());
        // Merged items stay in arrival order, so the first comes from iteration index 2, labelled
        // Iteration 3, with replication number 1 used as given.
        assertArrayEquals(new String[] { "Bread", "i18n-ExperimentManager_Iteration 3", REP + "1" },
                run.getStatisticsContainer().getItems().get(0).getKeyValues());
        // The third orders table comes from the third call, iteration index 0 and replication 2,
        // with both labels ahead of the site.
        CustomTableData orders = run.getStatisticsContainer().getCustomTableData("orders").get(2);
        assertEquals(List.of("i18n-ExperimentManager_Iteration 1", REP + "2", "Hub"), List.of(orders.get(0, 0), orders.get(0, 1), orders.get(0, 2)));
        // The second seeds table belongs to the second call and holds iteration, replication,
        // description and seed, in that order.
        CustomTableData seed = run.getStatisticsContainer().getCustomTableData(SEEDS).get(1);
        assertEquals(List.of("i18n-ExperimentManager_Iteration 1", REP + "1", "cost 10", "2"),
                List.of(seed.get(0, 0), seed.get(0, 1), seed.get(0, 2), seed.get(0, 3)));
    }
}
