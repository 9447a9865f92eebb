/*
 * Runs the save-statistics event against a container of recorded statistics and checks the text
 * files it writes. The first test sets up three monthly periods, two statistics and a custom
 * table, and installs a stub engine with February. It runs the event twice: first so that only
 * January is finished, then again after March starts, so that February is finished too. Both runs
 * append to the same files, so the assertions read the combined output and the container's state
 * after each run. The second test checks how table names are built from a statistic's name and the
 * kind of run.
 */
package com.garlania.data.simulation.event;

import static com.garlania.data.statistics.StatisticsKeys.OBJECT;
import static com.garlania.data.statistics.StatisticsKeys.PERIOD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.TestBeans;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.basic.units.MeasurementUnitType;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.ParameterEntity;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.experiment.no.NetworkOptimizationData;
import com.garlania.data.experiment.simulation.IALXManager;
import com.garlania.data.experiment.simulation.SimulationData;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.Container;
import com.garlania.data.statistics.CustomTableColumnMeta.ColumnType;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.CustomTableDsl;
import com.garlania.data.statistics.SaveStatisticsUtils;
import com.garlania.data.statistics.Settings;
import com.garlania.data.statistics.Statistics;
import com.garlania.data.statistics.annotation.ValueType;
import com.garlania.stubs.StubALXManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The save-statistics event writes the statistics of finished periods as ";"-separated text and then releases
 * those periods from the run's container.
 */
class SaveStatisticsTest {

    /**
     * JUnit supplies a fresh temporary directory for each test, so files from different runs never
     * mix.
     */
    @TempDir
    Path dir;

    /**
     * Creates a named period and appends it to the scenario, so the order of calls sets the order
     * of the periods.
     */
    private static TimePeriod period(Scenario scenario, String name, LocalDate start, LocalDate end) {
        TimePeriod period = new TimePeriod(scenario);
        period.setName(name);
        period.setStartDate(start);
        period.setEndDate(end);
        scenario.getPeriods().add(period);
        return period;
    }

    /** A table's file, read from inside the event's folder. */
    private static List<String> lines(String folder, String table) throws IOException {
        // Each table is written as its name plus ".txt" directly inside the folder.
        return Files.readAllLines(Path.of(folder, table + ".txt"));
    }

    @SuppressWarnings("unchecked")
    private static void set(Event event, String field, Object value) {
        ((ParameterEntity<Object>) event.getCustomType().getParameter(field)).setValue(value);
    }

    @Test
    void finishedPeriodsAreWrittenAndReleased() throws IOException {
        Scenario scenario = ScenarioFixture.scenario();
        period(scenario, "Jan", LocalDate.of(2024, 1, 1), LocalDate.of(2024, 1, 31));
        TimePeriod feb = period(scenario, "Feb", LocalDate.of(2024, 2, 1), LocalDate.of(2024, 2, 29));
        TimePeriod mar = period(scenario, "Mar", LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31));
        SimulationData run = new SimulationData();
        run.setScenario(scenario);
        Statistics cost = new Statistics("Cost", ExperimentType.SIMULATION);
        // Cost is keyed by object and period, which are the two key columns its rows fill; every
        // other key column stays empty.
        cost.setKeys(OBJECT, PERIOD);
        Statistics orders = new Statistics("OrdersTable", ExperimentType.SIMULATION);
        // A custom-table statistic is exported from the container's custom tables into a file of
        // its own.
        orders.setValueType(ValueType.CustomTable);
        Settings settings = new Settings();
        // This unit's name is written in the unit column of every Cost row.
        settings.setFinancesUnit(new MeasurementUnit("i18n-Project-Unit-EUR", MeasurementUnitType.Currency));
        settings.addStatistics(cost);
        settings.addStatistics(orders);
        Container container = new Container();
        container.setSettings(settings);
        // The second argument is the time in days from the run's start and the third is the value:
        // 4.5 falls on day 5, and 34.5 on day 35, the fourth day of February.
        container.addValue(cost, 4.5, 10, new String[] { "A", "Jan" });
        container.addValue(cost, 9.5, 5, new String[] { "B", "Jan" });
        container.addValue(cost, 34.5, 7, new String[] { "A", "Feb" });
        CustomTableData table = CustomTableDsl.headers().header("Product", ColumnType.STRING).header("Qty", ColumnType.NUMBER)
                .rows().row(List.of("p1", 3)).name("OrdersTable").create();
        table.setOwnerName("DC1");
        container.addCustomTable(table);
        // 60 days is the end of February (31 + 29), which is the last day the detailed rows reach.
        container.setTime(60);
        StubALXManager engine = StubALXManager.install(scenario, 1, feb);
        engine.register(container);
        // The container and the run are both registered so the event can find them through the
        // engine.
        engine.register(run);

        // the event as a scenario holds it, with the modes a user chose
        Event event = new Event(scenario);
        // The custom type creates SaveStatisticsEvent instances for this event and holds the
        // parameters set below.
        event.setCustomType(new CustomType<>(SaveStatisticsEvent.class, event));
        String folder = dir.resolve("out").toString();
        set(event, "folder", folder);
        set(event, "exportTotalMode", SaveStatisticsUtils.EXPORT_MODE_ONE_TABLE);
        set(event, "exportDetailedMode", SaveStatisticsUtils.EXPORT_MODE_SEPARATE_TABLES);
        // The action runs inside a Spring context built from TestBeans, which closes when the
        // block ends; the finally clears the default engine so later tests do not see this stub.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(TestBeans.class)) {
            event.getCustomType().getNewInstance().action();
            // After the first run only January is finished, so its two values are released and
            // February's value stays.
            assertEquals(1, container.getItems().size());
            // Starting March finishes February, so the second run exports that period alone and
            // appends it to the same files.
            engine.periodStart(mar);
            event.getCustomType().getNewInstance().action();
        } finally {
            IALXManager.setDefault(null);
        }

        // totals of a period once it is over, one header for both runs; the exported periods are released
        String keys = "Statistics;OBJECT_TYPE;OBJECT;PRODUCT;CURRENT_PRODUCT;NEW_PRODUCT;VEHICLE_TYPE;SOURCE;PRODUCTION_BATCH;PRODUCTION_LINE;BOM;PERIOD;"
                + "ACCOUNT;DESTINATION;ZONE;STAFF_TYPE;ITERATION;REPLICATION;SCENARIO;FROM;TO;";
        // The totals carry the value column (10, 5, 7), not the time, and the header appears once
        // even though two runs wrote to the file.
        assertEquals(List.of(keys + "value;unit;", row("A", "Jan", "10"), row("B", "Jan", "5"), row("A", "Feb", "7")),
                lines(folder, "OUT_ALL_STATISTICS_TOTAL_SIM"));
        assertTrue(container.getItems().isEmpty());
        // The custom table stays in the container, but its rows are gone after the export.
        assertEquals(0, container.getCustomTableData().getFirst().getRowCount());

        // daily rows count the days from the run's start: 31 for each object in January, then 29 in February
        List<String> daily = lines(folder, "OUT_Cost_DETAILED_SIM");
        assertEquals(keys + "day;value;unit;", daily.getFirst());
        // One header, plus 31 daily rows each for A and B in January, plus 29 for A in February,
        // since B has no February value.
        assertEquals(1 + 2 * 31 + 29, daily.size());
        // Each value sits only on its own day: day 5 has 10 and day 6 has 0, so the daily rows are
        // not running totals.
        assertEquals(List.of(row("A", "Jan", "5;10"), row("A", "Jan", "6;0")), daily.subList(5, 7));
        // Index 1 + 62 + 3 skips the header and January's 62 rows to reach February's fourth row,
        // which is day 35.
        assertEquals(row("A", "Feb", "35;7"), daily.get(1 + 62 + 3));

        // custom tables are written with their owner and emptied afterwards
        assertEquals(List.of("Statistics;Object;Product;Qty;", "OrdersTable;DC1;p1;3;"), lines(folder, "OUT_OrdersTable_SIM"));
    }

    /**
     * Builds one Cost row: the statistic name, an empty object type, the object, 8 empty keys up
     * to BOM, the period, 9 empty keys up to TO, then the values and the unit.
     */
    private static String row(String object, String period, String values) {
        return "Cost;;" + object + ";" + ";".repeat(8) + period + ";" + ";".repeat(9) + values + ";i18n-Project-Unit-EUR;";
    }

    @Test
    void tableNamesFollowTheRunKindAndFitTheDatabase() {
        NetworkOptimizationData optimization = new NetworkOptimizationData();
        Statistics cost = new Statistics("Cost per unit", ExperimentType.NETWORK_OPTIMIZATION);
        // Spaces in the statistic name become underscores, and the suffix follows the kind of run:
        // NO for a network optimization.
        assertEquals("OUT_Cost_per_unit_TOTAL_NO", SaveStatisticsUtils.generateTableName(optimization, false, cost, false));
        // With both flags set, the name covers all statistics and names the detailed table
        // instead.
        assertEquals("OUT_ALL_STATISTICS_DETAILED_NO", SaveStatisticsUtils.generateTableName(optimization, true, cost, true));
        Statistics longName = new Statistics("Cost of goods sold per unit of measure and per outbound shipment", ExperimentType.SIMULATION);
        // Custom-table names drop the separators entirely and join OUT, the name and SIM.
        assertEquals("OUTCostofgoodssoldperunitofmeasureandperoutboundshipmentSIM", SaveStatisticsUtils.generateCustomTableName(longName));
    }
}
