/*
 * Checks the value functions of network optimization and last mile KPI types against small
 * in-memory result tables. RowsHelper stands in for the table reader. A test registers named
 * tables of rows with table(), and a KPI type's value or multi-value function calls back into the
 * helper with a KpiMetricGetValueInput. The helper filters the rows and aggregates one column or a
 * combination of columns. The row, flow and vehicles builders put values at the column positions
 * the KPI types read, and value and values look a type up by name and run it for iteration 1,
 * optionally grouped by keys.
 */
package com.garlania.data.kpi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.ScenarioFixture;
import com.garlania.data.experiment.lmo.LastMileOptimizationData;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.CustomTableDataRow;
import com.garlania.data.statistics.Filter;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.StatisticsKeys;
import com.garlania.data.statistics.annotation.ValueType;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.Test;

class KpiValueTest {

    /**
     * The calling server's table reader, as a small one over the rows of CustomTableData tables: the
     * input's type names the table; rows are kept when their iteration column (if the type has one)
     * holds the input's iteration, and when they pass the type's and the input's initial filters and
     * the input's key filters. Aggregates follow SQL: null cells are skipped and no value gives a null
     * sum or average. Multi-value results group by the input's keys, in first-seen order.
     */
    static final class RowsHelper implements ICustomTableHelper {
        /**
         * Tables keyed by the name that rows() looks up through the type's table name; registering
         * a name again replaces the earlier table.
         */
        private final Map<String, CustomTableData> tables = new HashMap<>();

        /**
         * Each argument array becomes one row; with no rows the table exists but is empty, which
         * is how an iteration without results is modelled. Returning this lets registrations
         * chain.
         */
        RowsHelper table(String name, Object[]... rows) {
            tables.put(name, new CustomTableData(name, List.of(),
                    Arrays.stream(rows).map(r -> new CustomTableDataRow(Arrays.asList(r))).toList(), true));
            return this;
        }

        private Stream<Object[]> rows(KpiMetricGetValueInput in) {
            KpiMetricTypeCustomTableBased type = in.getType();
            // Null when the type has no iteration column; then the iteration check below keeps
            // every row.
            Integer iterationColumn = type.getColumnIndex(StatisticsKeys.ITERATION);
            Map<Integer, Set<String>> selected = new HashMap<>();
            // The type's filters are copied first and the input's second, so for the same column
            // the input's value set replaces the type's.
            Stream.of(type.getInitialFilters(), in.getInitialFilters()).filter(Objects::nonNull).forEach(selected::putAll);
            // Cells are matched as String.valueOf text, so a filter value must equal that text
            // form, e.g. "1.0" for a double cell holding 1.
            List<Filter> filters = in.getFilters() == null ? List.of() : in.getFilters();
            // A null iteration id on the input keeps rows of all iterations; otherwise the
            // iteration cell is compared as a long, so the 999 rows of iteration 2 drop out when
            // the tests ask for iteration 1.
            return tables.get(type.getTableName()).getValues().stream()
                    .filter(r -> in.getIterationId() == null || iterationColumn == null
                            || in.getIterationId() == ((Number) r[iterationColumn]).longValue())
                    .filter(r -> selected.entrySet().stream().allMatch(e -> e.getValue().contains(String.valueOf(r[e.getKey()]))))
                    .filter(r -> filters.stream().allMatch(f -> f.getValues().contains(
                            String.valueOf(r[type.getColumnIndex((StatisticsKeys) f.getKey())]))));
        }

        /**
         * Reads one column. With a constraint, another column's number is first compared with the
         * constraint value, and a row that fails gets the constraint's otherwise value instead of
         * the cell. E.g. with GREATER than 0 on column 10, a row with capacity 200 keeps its cell
         * while one with capacity 0 takes the fallback.
         */
        private static Function<Object[], Object> cell(int index, @Nullable Constraint c) {
            return r -> {
                if (c != null) {
                    double v = ((Number) r[c.getColumnIndex()]).doubleValue();
                    double x = c.getValue().doubleValue();
                    boolean holds = switch (c.getOperator()) {
                        case EQUAL -> v == x;
                        case LESS -> v < x;
                        case GREATER -> v > x;
                    };
                    if (!holds) {
                        return c.getOtherwise();
                    }
                }
                return r[index];
            };
        }

        /**
         * Combines the listed columns of one row, multiplying when the operator is "*" and adding
         * for any other. Every listed cell must be a Number, and an empty list gives null. For
         * cells 2.0 and 20.0 with "*", the row contributes 40.0.
         */
        private static Function<Object[], Object> product(List<Integer> indexes, String operator) {
            return r -> indexes.stream().map(i -> ((Number) r[i]).doubleValue())
                    .reduce("*".equals(operator) ? (a, b) -> a * b : Double::sum).orElse(null);
        }

        /**
         * SQL-style: null cells are skipped, and nothing left gives null rather than 0, which is
         * why an empty flow table yields null sums.
         */
        private static Number sum(List<Object> values) {
            List<Double> numbers = values.stream().filter(Objects::nonNull).map(v -> ((Number) v).doubleValue()).toList();
            return numbers.isEmpty() ? null : numbers.stream().mapToDouble(Double::doubleValue).sum();
        }

        /**
         * Divides by the count of non-null cells, so nulls neither add nor dilute: cells 2.0,
         * null, 4.0 give 3.0.
         */
        private static Number avg(List<Object> values) {
            List<Object> present = values.stream().filter(Objects::nonNull).toList();
            return present.isEmpty() ? null : sum(present).doubleValue() / present.size();
        }

        /**
         * Returns a Long and gives 0 for no cells, never null, which is why the count KPIs are
         * compared with long literals.
         */
        private static Number count(List<Object> values) {
            return values.stream().filter(Objects::nonNull).count();
        }

        /**
         * Distinct relies on equals of the cell objects, so a Double 1.0 and an Integer 1 would
         * count as two values.
         */
        private static Number countDistinct(List<Object> values) {
            return values.stream().filter(Objects::nonNull).distinct().count();
        }

        /**
         * Aggregates the chosen value of every kept row into one number.
         */
        private Number single(KpiMetricGetValueInput in, Function<Object[], Object> value, Function<List<Object>, Number> aggregate) {
            return aggregate.apply(rows(in).map(value).toList());
        }

        /**
         * Groups kept rows by their cells in the group-by key columns, in first-seen order thanks
         * to the LinkedHashMap, and returns each group as its key cells followed by the aggregate.
         * No group-by keys put all rows in one group with an empty key, giving a single one-cell
         * row. No kept rows give an empty list rather than a row holding null.
         */
        private List<Object[]> multiple(KpiMetricGetValueInput in, Function<Object[], Object> value,
                                        Function<List<Object>, Number> aggregate) {
            List<StatisticsKey> groupBy = in.getGroupBy() == null ? List.of() : in.getGroupBy();
            List<Integer> keyColumns = groupBy.stream().map(k -> in.getType().getColumnIndex((StatisticsKeys) k)).toList();
            Map<List<Object>, List<Object>> groups = new LinkedHashMap<>();
            rows(in).forEach(r -> groups.computeIfAbsent(keyColumns.stream().map(c -> r[c]).toList(), k -> new ArrayList<>())
                    .add(value.apply(r)));
            return groups.entrySet().stream().map(e -> {
                // copyOf pads one null slot past the key cells, which the aggregate then fills:
                // key [P1] with a sum of 100.0 becomes {P1, 100.0}.
                Object[] row = Arrays.copyOf(e.getKey().toArray(), e.getKey().size() + 1);
                row[row.length - 1] = aggregate.apply(e.getValue());
                return row;
            }).toList();
        }

        /**
         * The constrained sum; the two-argument overload below calls it with no constraint.
         */
        @Override
        public Number getSum(@NotNull Integer index, @NotNull KpiMetricGetValueInput in, @Nullable Constraint constraint) {
            return single(in, cell(index, constraint), RowsHelper::sum);
        }

        @Override
        public Number getSum(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return getSum(index, in, null);
        }

        /**
         * Sums, over the kept rows, each row's product or sum of several columns.
         */
        @Override
        public Number getSum(@NotNull List<Integer> indexes, @NotNull String operator, @NotNull KpiMetricGetValueInput in) {
            return single(in, product(indexes, operator), RowsHelper::sum);
        }

        @Override
        public Number getAvg(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return single(in, cell(index, null), RowsHelper::avg);
        }

        @Override
        public Number getCount(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return single(in, cell(index, null), RowsHelper::count);
        }

        @Override
        public Number getCountDistinct(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return single(in, cell(index, null), RowsHelper::countDistinct);
        }

        @Override
        public List<Object[]> getMultipleSum(@NotNull Integer index, @NotNull KpiMetricGetValueInput in, @Nullable Constraint constraint) {
            return multiple(in, cell(index, constraint), RowsHelper::sum);
        }

        @Override
        public List<Object[]> getMultipleSum(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return getMultipleSum(index, in, null);
        }

        @Override
        public List<Object[]> getMultipleSum(@NotNull List<Integer> indexes, @NotNull String operator, @NotNull KpiMetricGetValueInput in) {
            return multiple(in, product(indexes, operator), RowsHelper::sum);
        }

        @Override
        public List<Object[]> getMultipleCount(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return multiple(in, cell(index, null), RowsHelper::count);
        }

        @Override
        public List<Object[]> getMultipleCountDistinct(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return multiple(in, cell(index, null), RowsHelper::countDistinct);
        }

        @Override
        public List<Object[]> getMultipleAvg(@NotNull Integer index, @NotNull KpiMetricGetValueInput in) {
            return multiple(in, cell(index, null), RowsHelper::avg);
        }

        /**
         * Serves two-column key/value tables: the first row whose column 0 equals the key gives
         * column 1, with no iteration or filter applied. No match gives null.
         */
        @Override
        public Number getKeyValueTableValue(@NotNull String tableName, @NotNull String key, @NotNull KpiMetricGetValueInput in) {
            return tables.get(tableName).getValues().stream().filter(r -> key.equals(r[0]))
                    .map(r -> (Number) r[1]).findFirst().orElse(null);
        }
    }

    /**
     * Table names the network optimization KPI types read; rows() finds a table only when its name
     * equals the type's table name.
     */
    private static final String FLOWS = "i18n-StatisticsNames_FlowsDetails";
    private static final String VEHICLES = "i18n-StatisticsNames_VehicleFlows";
    private static final String DEMAND = "i18n-StatisticsNames_Demand";
    private static final String STORAGE = "i18n-StatisticsNames_StorageByProduct";

    /** A row of the given width: zeros, with the given cells set (column, value, column, value, ...). */
    private static Object[] row(int width, Object... cells) {
        Object[] row = new Object[width];
        // Zeros rather than nulls, so columns a test leaves unset count as 0 in sums and still
        // cast to Number in product and constraint checks.
        Arrays.fill(row, 0.0);
        for (int i = 0; i < cells.length; i += 2) {
            // cells alternates a column index (an Integer) and its value, so it needs an even
            // length.
            row[(Integer) cells[i]] = cells[i + 1];
        }
        return row;
    }

    /**
     * Puts each argument at the column the flow KPI types read: 1 iteration, 3 from, 6 product, 15
     * vehicle type, 7 flow, 10 capacity, 20 transport cost, 26 penalties, 27 total cost, 29 CO2.
     * Column 4 holds "C".
     */
    private static Object[] flow(long iteration, String from, String product, double flow, double capacity,
                                 double transportCost, double penalties, double costTotal, double co2) {
        return row(31, 1, iteration, 3, from, 4, "C", 6, product, 15, "Truck", 7, flow, 10, capacity,
                20, transportCost, 26, penalties, 27, costTotal, 29, co2);
    }

    /**
     * Vehicle-table row: 1 iteration, 3 from, 5 vehicle type, 6 trips, 7 cost, 8 CO2, 9 carried,
     * 11 capacity.
     */
    private static Object[] vehicles(long iteration, String from, double trips, double cost, double co2, double carried, double capacity) {
        return row(12, 1, iteration, 3, from, 4, "C", 5, "Truck", 6, trips, 7, cost, 8, co2, 9, carried, 11, capacity);
    }

    /**
     * Finds a type by its name and casts it; an unknown name makes orElseThrow throw
     * NoSuchElementException.
     */
    private static KpiMetricTypeCustomTableBased type(List<? extends KpiMetricType> types, String name) {
        return (KpiMetricTypeCustomTableBased) types.stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
    }

    /**
     * Every lookup built here runs for iteration 1 unless a test overrides iterationId on the
     * returned builder.
     */
    private static KpiMetricGetValueInput.KpiMetricGetValueInputBuilder input(RowsHelper helper, KpiMetricTypeCustomTableBased type) {
        return KpiMetricGetValueInput.builder().helper(helper).type(type).iterationId(1L);
    }

    private static Number value(RowsHelper helper, String name) {
        KpiMetricTypeCustomTableBased type = type(KpiMetricTypeNO.getList(), name);
        return type.getValueFunction().apply(input(helper, type).build());
    }

    /**
     * The group-by keys are passed in order and become the leading cells of each result row.
     */
    private static List<Object[]> values(RowsHelper helper, String name, StatisticsKey... groupBy) {
        KpiMetricTypeCustomTableBased type = type(KpiMetricTypeNO.getList(), name);
        return type.getMultiValueFunction().apply(input(helper, type).groupBy(List.of(groupBy)).build());
    }

    /**
     * Compares row by row with assertArrayEquals, because list equality would compare the Object[]
     * elements by identity.
     */
    private static void assertRows(List<Object[]> expected, List<Object[]> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertArrayEquals(expected.get(i), actual.get(i), "row " + i);
        }
    }

    /**
     * Each table has iteration 1 with the expected data and an iteration 2 row of 999 values, so
     * any total that takes in the wrong iteration shows at once.
     */
    private static RowsHelper networkResult() {
        return new RowsHelper()
                .table(FLOWS,
                        flow(1, "A", "P1", 100, 200, 500, 10, 600, 40),
                        flow(1, "A", "P2", 50, 0, 300, 0, 250, 20),
                        flow(2, "A", "P1", 999, 999, 999, 999, 999, 999))
                .table(VEHICLES,
                        vehicles(1, "A", 2, 70, 8, 30, 20),
                        vehicles(1, "B", 1, 30, 5, 10, 40),
                        vehicles(2, "B", 9, 999, 999, 999, 999));
    }

    @Test
    void networkOptimizationKpisComputeFromTheResultTables() {
        RowsHelper result = networkResult();
        // Flow is 100 + 50 from the iteration 1 flow rows.
        assertEquals(150.0, value(result, Messages.KPI_StatisticsName_Flow));
        // 850 is the total-cost column, 600 + 250, divided by the flow of 150.
        assertEquals(850 / 150.0, value(result, Messages.KPI_StatisticsName_FlowCostPerItem).doubleValue(), 1e-12);
        // only flows on a constrained link (column 10 > 0) count: 100 of a throughput of 200
        assertEquals(0.5, value(result, Messages.KPI_StatisticsName_ThroughputConstraintsPercentage));
        // Total cost 850 plus penalties 10 + 0.
        assertEquals(860.0, value(result, Messages.KPI_StatisticsName_FlowCostIncludingPenalties));
        // carried 40 over trips * capacity 2 * 20 + 1 * 40
        assertEquals(0.5, value(result, Messages.KPI_StatisticsName_ActualVehiclesLoad));
        // sums of members in two tables
        assertEquals(900.0, value(result, Messages.KPI_StatisticsName_TransportationCostFTLPlusLTL));
        // CO2 of 40 + 20 from the flows plus 8 + 5 from the vehicles.
        assertEquals(73.0, value(result, Messages.KPI_StatisticsName_TotalCO2));

        // Grouped rows follow first-seen order. The per-key values split the totals above: load 30
        // / (2 * 20) for A and 10 / (1 * 40) for B, CO2 40 + 20 + 8 for A and 5 for B.
        assertRows(List.of(new Object[]{"P1", 100.0}, new Object[]{"P2", 50.0}),
                values(result, Messages.KPI_StatisticsName_Flow, StatisticsKeys.PRODUCT));
        assertRows(List.of(new Object[]{"A", 0.75}, new Object[]{"B", 0.25}),
                values(result, Messages.KPI_StatisticsName_ActualVehiclesLoad, StatisticsKeys.FROM));
        assertRows(List.of(new Object[]{"A", 68.0}, new Object[]{"B", 5.0}),
                values(result, Messages.KPI_StatisticsName_TotalCO2, StatisticsKeys.FROM));
        // The type's keys are compared as a set, so their order is free, and PRODUCT is not among
        // them.
        assertEquals(Set.of(StatisticsKeys.ITERATION, StatisticsKeys.PERIOD, StatisticsKeys.FROM, StatisticsKeys.TO,
                StatisticsKeys.VEHICLE_TYPE), Set.copyOf(type(KpiMetricTypeNO.getList(), Messages.KPI_StatisticsName_TotalCO2).getStatisticsKeys()));
    }

    @Test
    void ratiosPercentagesAndSumsHandleZeroAndMissingValues() {
        // Demand rows put the product in column 4 and the two quantities in columns 7 and 8;
        // iteration 2 has zero in both.
        RowsHelper result = networkResult()
                .table(DEMAND,
                        row(15, 1, 1L, 3, "C", 4, "P1", 7, 10.0, 8, 8.0),
                        row(15, 1, 1L, 3, "C", 4, "P2", 7, 0.0, 8, 0.0),
                        row(15, 1, 2L, 3, "C", 4, "P1", 7, 0.0, 8, 0.0));
        KpiMetricTypeCustomTableBased percentage = type(KpiMetricTypeNO.getList(), Messages.KPI_StatisticsName_Percentage);
        // 8 / 10, column 8 over column 7 in iteration 1.
        assertEquals(0.8, percentage.getValueFunction().apply(input(result, percentage).build()));
        // a zero denominator gives no single value, and 0 in a per-key row
        assertNull(percentage.getValueFunction().apply(input(result, percentage).iterationId(2L).build()));
        KpiMetricGetValueInput byProduct = input(result, percentage).groupBy(List.of(StatisticsKeys.PRODUCT)).build();
        assertRows(List.of(new Object[]{"P1", 0.8}, new Object[]{"P2", 0.0}), percentage.getMultiValueFunction().apply(byProduct));
        // getPercentageFunction(8, 7) divides the same columns and scales by 100, so 8 / 10 gives
        // 80.0, and the zero-denominator iteration again gives null.
        assertEquals(80.0, KpiMetricTypeCustomTableBased.getPercentageFunction(8, 7).apply(input(result, percentage).build()));
        assertNull(KpiMetricTypeCustomTableBased.getPercentageFunction(8, 7).apply(input(result, percentage).iterationId(2L).build()));
        assertRows(List.of(new Object[]{"P1", 80.0}, new Object[]{"P2", 0.0}),
                KpiMetricTypeCustomTableBased.getMultiPercentageFunction(8, 7).apply(byProduct));

        // an iteration without rows: the sums are missing, a sum of members counts them as 0
        RowsHelper empty = new RowsHelper().table(FLOWS).table(VEHICLES, vehicles(1, "A", 1, 70, 8, 10, 20));
        assertNull(value(empty, Messages.KPI_StatisticsName_Flow));
        assertNull(value(empty, Messages.KPI_StatisticsName_FlowCostIncludingPenalties));
        assertNull(value(empty, Messages.KPI_StatisticsName_FlowCostPerItem));
        assertEquals(70.0, value(empty, Messages.KPI_StatisticsName_TransportationCostFTLPlusLTL));
        // A multi-value result over no rows is an empty list, not a row with null.
        assertEquals(List.of(), values(empty, Messages.KPI_StatisticsName_FlowCostIncludingPenalties, StatisticsKeys.PRODUCT));
    }

    @Test
    void lastMileAndStorageKpisCountAverageAndFilterRows() {
        String schedule = "i18n-StatisticsNames_ShipmentsScheduleLMO";
        String created = "i18n-ShipmentActions_Created";
        String departed = "i18n-ShipmentActions_VehicleDeparted";
        // Schedule rows: 3 vehicle type, 4 vehicle, 7 customer, 8 shipment action, 13 cost, with
        // column 6 holding D1. Only departure rows carry a cost, so created rows add 0.
        RowsHelper result = new RowsHelper()
                .table(schedule,
                        row(15, 3, "Van", 4, "V1", 6, "D1", 7, "C1", 8, created),
                        row(15, 3, "Van", 4, "V1", 6, "D1", 7, "C1", 8, departed, 13, 40.0),
                        row(15, 3, "Truck", 4, "V2", 6, "D1", 7, "C2", 8, created),
                        row(15, 3, "Truck", 4, "V2", 6, "D1", 7, "C2", 8, departed, 13, 60.0),
                        row(15, 3, "Van", 4, "V3", 6, "D1", 7, "C1", 8, created))
                .table("i18n-StatisticsNames_Orders",
                        row(9, 1, "O1", 2, "C1", 8, Messages.LastMileOptimization_Status_Satisfied),
                        row(9, 1, "O2", 2, "C1", 8, Messages.LastMileOptimization_Status_Satisfied),
                        row(9, 1, "O3", 2, "C2", 8, Messages.LastMileOptimization_Status_Dropped))
                .table("i18n-StatisticsNames_LastMileOptimizationStatistics",
                        new Object[]{Messages.KPI_StatisticsName_Objective, 1234.5})
                .table(STORAGE,
                        row(19, 1, 1L, 3, "D1", 4, "P1", 8, 5.0, 11, 2.0),
                        row(19, 1, 1L, 3, "D1", 4, "P2", 8, 7.0, 11, 4.0));
        List<? extends KpiMetricType> lmo = KpiMetricTypeLMO.getList(null);
        // These inputs set no iteration id, so every row of the last mile tables is kept.
        Function<String, Number> lmoValue = name -> type(lmo, name).getValueFunction()
                .apply(KpiMetricGetValueInput.builder().helper(result).type(type(lmo, name)).build());

        assertEquals(3L, lmoValue.apply(Messages.KPI_StatisticsName_NumberOfUsedVehicles));
        assertEquals(2L, lmoValue.apply(Messages.KPI_StatisticsName_SatisfiedOrdersCount));
        assertEquals(1L, lmoValue.apply(Messages.KPI_StatisticsName_UnsatisfiedOrdersCount));
        // 40 + 60 from column 13 of the two departure rows.
        assertEquals(100.0, lmoValue.apply(Messages.KPI_StatisticsName_TransportationCosts));
        assertEquals(1234.5, lmoValue.apply(Messages.KPI_StatisticsName_Objective));

        KpiMetricTypeCustomTableBased vehicles = type(lmo, Messages.KPI_StatisticsName_NumberOfUsedVehicles);
        assertRows(List.of(new Object[]{"Van", 2L}, new Object[]{"Truck", 1L}), vehicles.getMultiValueFunction().apply(
                KpiMetricGetValueInput.builder().helper(result).type(vehicles).groupBy(List.of(StatisticsKeys.VEHICLE_TYPE)).build()));
        // A TO filter of C1 keeps only the C1 rows, whose only cost is the departure's 40.
        KpiMetricTypeCustomTableBased costs = type(lmo, Messages.KPI_StatisticsName_TransportationCosts);
        assertEquals(40.0, costs.getValueFunction().apply(KpiMetricGetValueInput.builder().helper(result).type(costs)
                .filters(List.of(new Filter(StatisticsKeys.TO, List.of("C1")))).build()));

        // the objective is one value; for a chart it spans the scenario's dates
        Scenario scenario = ScenarioFixture.scenario();
        // The result is tied to a scenario, so the graph form can read its start and end dates.
        LastMileOptimizationData rc = new LastMileOptimizationData();
        rc.setScenario(scenario);
        KpiMetricTypeCustomTableBased objective = type(lmo, Messages.KPI_StatisticsName_Objective);
        assertRows(List.<Object[]>of(new Object[]{1234.5}), objective.getMultiValueFunction().apply(
                KpiMetricGetValueInput.builder().helper(result).type(objective).rc(rc).build()));
        // The expected dates are the scenario's start and end at midnight in the JVM's default
        // zone.
        assertRows(List.<Object[]>of(new Object[]{
                        Date.from(scenario.getStartDate().atStartOfDay(ZoneId.systemDefault()).toInstant()),
                        Date.from(scenario.getEndDate().atStartOfDay(ZoneId.systemDefault()).toInstant()), 1234.5}),
                objective.getMultiValueFunction().apply(
                        KpiMetricGetValueInput.builder().helper(result).type(objective).rc(rc).forGraph(true).build()));

        // 3.0 equals the mean of column 11's 2.0 and 4.0; grouped by product, each row keeps its
        // own value.
        assertEquals(3.0, value(result, Messages.KPI_StatisticsName_CarryingCostPerUnit));
        assertRows(List.of(new Object[]{"P1", 2.0}, new Object[]{"P2", 4.0}),
                values(result, Messages.KPI_StatisticsName_CarryingCostPerUnit, StatisticsKeys.PRODUCT));

        // storage amounts never add up over days; a metric that is not daily always does
        KpiMetricTypeCustomTableBased storage = type(KpiMetricTypeNO.getList(), Messages.KPI_StatisticsName_StorageAmount);
        KpiMetricTypeCustomTableBased flow = type(KpiMetricTypeNO.getList(), Messages.KPI_StatisticsName_Flow);
        KpiMetricTypeNO objectiveMember = KpiMetricTypeNO.createMetricTypeNoForObjectiveMembers(
                "i18n-StatisticsNames_objectiveMembersByIteration", "Member", 2, true, ValueType.CO2);
        assertFalse(storage.isAccumulative(true));
        assertTrue(flow.isAccumulative(true));
        assertFalse(flow.isAccumulative(false));
        assertTrue(objectiveMember.isAccumulative(false));
    }
}
