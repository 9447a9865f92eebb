/*
 * Holds one persisted run of a Veeroute experiment: its state, failure details, ordered task
 * UUIDs, experiment data and trip results. Callers collect per-iteration outputs with addResult,
 * in memory only. Then one buildStatistics call joins their rows into twelve custom tables in the
 * inherited statisticsContainer and moves every iteration's trip results into the persisted
 * tripResults list. The statistics settings are copied from the experiment data in the
 * constructor, before any table is built.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.converter.UUIDConverter;
import com.garlania.data.experiment.MultiRun;
import com.garlania.data.experiment.RunState;
import com.garlania.data.statistics.CustomTableData;
import com.garlania.data.statistics.dashboard.DashboardData;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Convert;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Lob;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Entity
public class VeerouteRun extends MultiRun<VeerouteExperimentData>
{
    /**
     * A new run starts IDLE; the other states are set from outside through setState.
     */
    private RunState state = RunState.IDLE;
    private String failMessage;
    /**
     * Stored as a large object, so the description is not bound by the column length of a normal
     * string.
     */
    @Lob private String failDescription;

    /**
     * Task UUIDs are stored as an element collection through UUIDConverter and loaded eagerly.
     * OrderColumn keeps their insertion order across saves.
     */
    @ElementCollection(fetch = FetchType.EAGER) @Convert(converter = UUIDConverter.class) @OrderColumn private List<UUID> tasks = new ArrayList <UUID> ();
    private String apiFailCode;
    /**
     * Cascade ALL: persisting or removing the run does the same to its experiment data. This typed
     * reference is the one that getExperimentData and getDashboardData read.
     */
    @OneToOne(cascade = CascadeType.ALL) private VeerouteExperimentData experimentData;
    /**
     * Transient, so iteration results are not saved. On a reloaded run this list is empty and
     * buildStatistics would produce tables with no rows.
     */
    @Transient private final List<VeerouteIterationResult> iterationResults = new ArrayList<VeerouteIterationResult> ();
    /**
     * The persisted copy of all trip results. buildStatistics is the only method here that fills
     * it, so it stays empty until that call.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER) private final List<VeerouteTripResult> tripResults = new ArrayList <VeerouteTripResult> ();

    /**
     * Needed for JPA loading. It leaves experimentData null until the provider fills the fields.
     */
    private VeerouteRun()
    {
        super();
    }

    public VeerouteRun(final String name, final VeerouteExperimentData experimentData)
    {
        super(name, experimentData);
        this.experimentData = experimentData;
        // experimentData and its statistics settings must be non-null here, or the constructor
        // fails with a NullPointerException.
        this.statisticsContainer.setSettings(experimentData.getStatisticsSettings().copy());
    }

    /**
     * Call this after every addResult. Results added later are not in the tables, and a second
     * call appends the trip results again.
     */
    public void buildStatistics()
    {
        List<List<Object>> generatedTripsStatistics                    = new ArrayList <List<Object>> ();
        List<List<Object>> generatedTripsSegmentsStatistics            = new ArrayList <List<Object>> ();
        List<List<Object>> totalStatistics                             = new ArrayList <List<Object>> ();
        List<List<Object>> tripDetailsStatistics                       = new ArrayList <List<Object>> ();
        List<List<Object>> tripActionsStatistics                       = new ArrayList <List<Object>> ();
        List<List<Object>> tripLocationsStatistics                     = new ArrayList <List<Object>> ();
        List<List<Object>> tripTotalLoadStatistics                     = new ArrayList <List<Object>> ();
        List<List<Object>> tripMaxLoadStatistics                       = new ArrayList <List<Object>> ();
        List<List<Object>> constraintsStatistics                       = new ArrayList <List<Object>> ();
        List<List<Object>> skippedCustomersStatistics                  = new ArrayList <List<Object>> ();
        List<List<Object>> fleetUtilizationStatistics                  = new ArrayList <List<Object>> ();
        List<List<Object>> ordersStatistics                            = new ArrayList <List<Object>> ();
        // Per iteration, each getter supplies many rows that are appended. The exception is
        // getTotalStatistics, which gives one row. With 3 iterations the total table therefore has
        // exactly 3 rows.
        iterationResults.forEach(iteration -> {
            generatedTripsStatistics.addAll(iteration.getGeneratedTripsStatistics());
            generatedTripsSegmentsStatistics.addAll(iteration.getGeneratedTripsSegmentsStatistics());
            totalStatistics.add(iteration.getTotalStatistics());
            tripDetailsStatistics.addAll(iteration.getTripDetailsStatistics());
            tripActionsStatistics.addAll(iteration.getTripActionsStatistics());
            tripLocationsStatistics.addAll(iteration.getTripLocationsStatistics());
            tripTotalLoadStatistics.addAll(iteration.getTripTotalLoadStatistics());
            tripMaxLoadStatistics.addAll(iteration.getTripMaxLoadStatistics());
            constraintsStatistics.addAll(iteration.getConstraintsStatistics());
            skippedCustomersStatistics.addAll(iteration.getSkippedCustomersStatistics());
            fleetUtilizationStatistics.addAll(iteration.getFleetUtilizationStatistics());
            ordersStatistics.addAll(iteration.getOrdersStatistics());
            // Trip results are copied into the persisted list here, as a side effect of building
            // the tables.
            this.tripResults.addAll(iteration.getTripResults());
        });
        // CustomTableData takes rows as arrays, so each list of rows becomes a matrix first.
        Object[][] generatedTripsStatisticsArray                                    = convertStatisticsListToMatrix(generatedTripsStatistics);
        Object[][] generatedTripsSegmentsStatisticsArray                            = convertStatisticsListToMatrix(generatedTripsSegmentsStatistics);
        Object[][] totalStatisticsArray                                             = convertStatisticsListToMatrix(totalStatistics);
        Object[][] tripDetailsStatisticsArray                                       = convertStatisticsListToMatrix(tripDetailsStatistics);
        Object[][] tripActionsStatisticsArray                                       = convertStatisticsListToMatrix(tripActionsStatistics);
        Object[][] tripLocationsStatisticsArray                                     = convertStatisticsListToMatrix(tripLocationsStatistics);
        Object[][] tripTotalLoadStatisticsArray                                     = convertStatisticsListToMatrix(tripTotalLoadStatistics);
        Object[][] tripMaxLoadStatisticsArray                                       = convertStatisticsListToMatrix(tripMaxLoadStatistics);
        Object[][] constraintsStatisticsArray                                       = convertStatisticsListToMatrix(constraintsStatistics);
        Object[][] skippedCustomersStatisticsArray                                  = convertStatisticsListToMatrix(skippedCustomersStatistics);
        Object[][] fleetUtilizationStatisticsArray                                  = convertStatisticsListToMatrix(fleetUtilizationStatistics);
        Object[][] ordersStatisticsArray                                            = convertStatisticsListToMatrix(ordersStatistics);


        // Table names are i18n keys. Column headers and per-column numeric flags come from static
        // VeerouteIterationResult getters and must match the row width of each table.
        addCustomTable("i18n-StatisticsNames_VEEROUTE_GENERATED_TRIPS",                   VeerouteIterationResult.getGeneratedTripsStatisticsHeaders(),          VeerouteIterationResult.getGeneratedTripsStatisticsIsNumeric(),   generatedTripsStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_GENERATED_TRIPS_SEGMENTS",           VeerouteIterationResult.getGeneratedTripSegmentsStatisticsHeaders(),   VeerouteIterationResult.getGeneratedTripSegmentsStatisticsIsNumeric(),   generatedTripsSegmentsStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_TOTAL_STATISTICS",                            VeerouteIterationResult.getTotalStatisticsHeaders(),                       VeerouteIterationResult.getTotalStatisticsIsNumeric(),     totalStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_TRIP_DETAILS_STATISTICS",                   VeerouteIterationResult.getTripDetailsStatisticsHeaders(),                   VeerouteIterationResult.getTripDetailsStatisticsIsNumeric(),    tripDetailsStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_TRIP_ACTIONS_STATISTICS",                   VeerouteIterationResult.getTripActionsStatisticsHeaders(),                   VeerouteIterationResult.getTripActionsStatisticsIsNumeric(),    tripActionsStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_TRIP_LOCATIONS_STATISTICS",                   VeerouteIterationResult.getTripLocationsStatisticsHeaders(),                   VeerouteIterationResult.getTripLocationsStatisticsIsNumeric(),    tripLocationsStatisticsArray);
        // The total-load and max-load tables share the same load headers and numeric flags.
        addCustomTable("i18n-StatisticsNames_VEEROUTE_TRIP_TOTAL_LOAD_STATISTICS",                   VeerouteIterationResult.getTripLoadStatisticsHeaders(),                  VeerouteIterationResult.getTripLoadStatisticsIsNumeric(),    tripTotalLoadStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_TRIP_MAX_LOAD_STATISTICS",                   VeerouteIterationResult.getTripLoadStatisticsHeaders(),                VeerouteIterationResult.getTripLoadStatisticsIsNumeric(),    tripMaxLoadStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_CONSTRAINTS_STATISTICS",                   VeerouteIterationResult.getConstraintsStatisticsStatisticsHeaders(),                VeerouteIterationResult.getConstraintsStatisticsIsNumeric(),    constraintsStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_SKIPPED_CUSTOMERS_STATISTICS",                   VeerouteIterationResult.getSkippedCustomersStatisticsHeaders(),                   VeerouteIterationResult.getSkippedCustomersStatisticsIsNumeric(),    skippedCustomersStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_FLEET_UTILIZATION_STATISTICS",                   VeerouteIterationResult.getFleetUtilizationStatisticsHeaders(),                VeerouteIterationResult.getFleetUtilizationStatisticsIsNumeric(),    fleetUtilizationStatisticsArray);
        addCustomTable("i18n-StatisticsNames_VEEROUTE_ORDERS_STATISTICS",                VeerouteIterationResult.getOrdersStatisticsHeaders(),               VeerouteIterationResult.getOrdersStatisticsIsNumeric(),   ordersStatisticsArray);

    }

    /**
     * Wraps the rows in a CustomTableData, passing true as its last argument, and registers it in
     * statisticsContainer. It is protected, so a subclass may change how tables are added.
     */
    protected void addCustomTable(final String statsName, final String[] colNames, final boolean[] collsIsN, final Object[][] valuesRows)
    {
        ArrayList<Object[]> statsData = new ArrayList <>();

        // Each row array is added as it is, without copying. An empty matrix, for example with no
        // iterations, gives a table with headers only.
        for (int i = 0; i < valuesRows.length; i++)
        {
            statsData.add(valuesRows[i]);
        }

        final CustomTableData statsTable = new CustomTableData(statsName, colNames, collsIsN, statsData, true);
        statisticsContainer.addCustomTable(statsTable);
    }

    /**
     * Rows can differ in length, since each row becomes its own array. For example, [[a, b], [c]]
     * turns into {{a, b}, {c}}. A null row fails with a NullPointerException.
     */
    private static Object[][] convertStatisticsListToMatrix(List<List<Object>> statistics)
    {
        Object[][] array = new Object[statistics.size()][];
        for (int i = 0; i < statistics.size(); i++)
        {
            List<Object> row = statistics.get(i);
            array[i] = row.toArray();
        }
        return array;
    }

    @Override
    public VeerouteExperimentData getExperimentData()
    {
        return experimentData;
    }

    /**
     * Replaces the typed reference used by getExperimentData and getDashboardData.
     */
    @Override
    public void setExperimentData(final VeerouteExperimentData experimentData)
    {
        this.experimentData = experimentData;
    }

    @Override
    public RunState getState()
    {
        return state;
    }

    @Override
    public void setState(final RunState state)
    {
        this.state = state;
    }

    @Override
    public String getFailMessage()
    {
        return failMessage;
    }

    @Override
    public void setFailMessage(final String failMessage)
    {
        this.failMessage = failMessage;
    }

    @Override
    public String getFailDescription()
    {
        return failDescription;
    }

    @Override
    public void setFailDescription(final String failDescription)
    {
        this.failDescription = failDescription;
    }

    public String getApiFailCode()
    {
        return apiFailCode;
    }

    public void setApiFailCode(String apiFailCode)
    {
        this.apiFailCode = apiFailCode;
    }

    /**
     * Returns the live list, so changes by the caller reach the persisted collection.
     */
    public List<UUID> getTasks()
    {
        return tasks;
    }

    /**
     * Replaces the list reference; the list passed in becomes the one that is persisted.
     */
    public void setTasks(final List<UUID> taksIds)
    {
        this.tasks = taksIds;
    }

    /**
     * The live in-memory list, the same one that addResult appends to and buildStatistics reads.
     */
    public List<VeerouteIterationResult> getIterationResults()
    {
        return iterationResults;
    }

    public void addResult(final VeerouteIterationResult iterationResult)
    {
        this.iterationResults.add(iterationResult);
    }

    public List<VeerouteTripResult> getTripResults()
    {
        return tripResults;
    }

    /**
     * Delegates to the experiment data, which must be set; otherwise a NullPointerException is
     * thrown.
     */
    public DashboardData getDashboardData()
    {
        return experimentData.getDashboardData();
    }
}
