/*
 * Collects the tabular output of one routing iteration: a solution status, a single
 * total-statistics row, several growing tables of rows filled through the add...Row methods, and
 * per-trip result objects. Static getters build each table's column headers and a parallel array
 * of numeric flags by concatenating shared header blocks in a fixed order. Whoever fills the rows
 * must emit values in that same column order. toString renders only some of the tables as
 * tab-separated text.
 */
package com.garlania.data.experiment.veeroute;

import com.garlania.data.resource.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class VeerouteIterationResult {

	/**
	 * Stored and returned as given; nothing in this class reads or interprets it.
	 */
	private String solutionStatus;
	/**
	 * Holds a single row, not a list of rows, and unlike the other tables it can be replaced
	 * wholesale through setTotalStatistics. Its columns follow getTotalStatisticsHeaders.
	 */
	private List<Object> totalStatistics = new ArrayList<>();
	/**
	 * The row tables are final and grow only through their add...Row methods. The getters hand out
	 * these same live lists, so a caller that modifies a returned list changes this result.
	 */
	private final List<List<Object>> generatedTripsStatistics = new ArrayList<>();
	private final List<List<Object>> generatedTripsSegmentsStatistics = new ArrayList<>();
	private final List<List<Object>> tripDetailsStatistics = new ArrayList<>();
	private final List<List<Object>> tripActionsStatistics = new ArrayList<>();
	private final List<List<Object>> tripLocationsStatistics = new ArrayList<>();
	private final List<List<Object>> tripTotalLoadStatistics = new ArrayList<>();
	private final List<List<Object>> tripMaxLoadStatistics = new ArrayList<>();
	/**
	 * Per-trip result objects kept alongside the flat tables; toString does not print them.
	 */
	private final List<VeerouteTripResult> tripResults = new ArrayList<>();
	
	private final List<List<Object>> constraintsStatistics = new ArrayList<>();
	private final List<List<Object>> skippedCustomersStatistics = new ArrayList<>();
	
	private final List<List<Object>> fleetUtilizationStatistics = new ArrayList<>();
	private final List<List<Object>> ordersStatistics = new ArrayList<>();
	
	/**
	 * Each header block below pairs with a Boolean list of equal length that marks which columns
	 * hold numbers. If a header block is edited, its flag list must change in step, because the
	 * public getters concatenate both in the same order and consumers match headers to flags by
	 * index.
	 */
	private static final List<String> totalStatisticsHeaders = Arrays.asList(Messages.VeerouteIterationResult_Facility);
	private static final List<Boolean> totalStatisticsIsNumeric = Arrays.asList(false);
	
	/**
	 * Seven money and count columns, shared by the total row and the per-trip details table.
	 */
	private static final List<String> statisticsHeader = Arrays.asList(Messages.VeerouteIterationResult_Cost,
			Messages.VeerouteIterationResult_Revenue, Messages.VeerouteIterationResult_Profit,
			Messages.VeerouteIterationResult_Finances_Unit, Messages.VeerouteIterationResult_Orders_Amount,
			Messages.VeerouteIterationResult_Performers_Amount, Messages.VeerouteIterationResult_Utilization);

	private static final List<Boolean> statisticsIsNumeric = Arrays.asList(true, true, true, false, true, true, true);

	
	private static final List<String> generatedTripsHeader = Arrays.asList(Messages.VeerouteIterationResult_Destination,
			Messages.VeerouteIterationResult_Cost, Messages.VeerouteIterationResult_Revenue,
			Messages.VeerouteIterationResult_Finances_Unit, Messages.VeerouteIterationResult_Start_Time,
			Messages.VeerouteIterationResult_Distance, Messages.VeerouteIterationResult_Distance_Unit,
			Messages.VeerouteIterationResult_Status);

	private static final List<Boolean> generatedTripsIsNumeric = Arrays.asList(false, true, true, false, false, true, false, false);
	
	private static final List<String> generatedTripSegmentsHeader = Arrays.asList(Messages.VeerouteIterationResult_Origin,
			Messages.VeerouteIterationResult_Vehicle_Type, Messages.VeerouteIterationResult_Destination,
			Messages.VeerouteIterationResult_Distance, Messages.VeerouteIterationResult_Distance_Unit,
			Messages.VeerouteIterationResult_Cost, Messages.VeerouteIterationResult_Finances_Unit,
			Messages.VeerouteIterationResult_Arrival_Time, Messages.VeerouteIterationResult_Processed_Capacity,
			Messages.VeerouteIterationResult_Current_Capacity, Messages.VeerouteIterationResult_Capacity_Unit,
			Messages.VeerouteIterationResult_Status, Messages.VeerouteIterationResult_Trip_ID);

	private static final List<Boolean> generatedTripSegmentsIsNumeric = Arrays.asList(false, false, false, true, false,
			true, false, false, true, true, false, false, false);
	
	/**
	 * Nine time and distance columns, reused by the total, trip-detail and trip-location tables.
	 */
	private static final List<String> measurementsHeader = Arrays.asList(Messages.VeerouteIterationResult_Driving_Time,
			Messages.VeerouteIterationResult_Working_Time, Messages.VeerouteIterationResult_Waiting_Time,
			Messages.VeerouteIterationResult_Total_Time, Messages.VeerouteIterationResult_Time_Unit,
			Messages.VeerouteIterationResult_Start_Time, Messages.VeerouteIterationResult_Stop_Time,
			Messages.VeerouteIterationResult_Distance, Messages.VeerouteIterationResult_Distance_Unit);

	private static final List<Boolean> measurementsIsNumeric = Arrays.asList(true, true, true, true, false, false, false,
			true, false);

	private static final List<String> tripActionsHeader = Arrays.asList(Messages.VeerouteIterationResult_Job_Location,
			Messages.VeerouteIterationResult_Job_Type, Messages.VeerouteIterationResult_Job_Start_Time);

	private static final List<Boolean> tripActionsIsNumeric = Arrays.asList(false, false, false);

	private static final List<String> orderParametersHeader = Arrays.asList(Messages.VeerouteIterationResult_Destination,
			Messages.VeerouteIterationResult_Product, Messages.VeerouteIterationResult_Quantity,
			Messages.VeerouteIterationResult_Quantity_Unit, Messages.VeerouteIterationResult_Order_Creation_Date,
			Messages.VeerouteIterationResult_Order_Due_Date, Messages.VeerouteIterationResult_Revenue,
			Messages.VeerouteIterationResult_Revenue_Unit);

	private static final List<Boolean> orderParametersIsNumeric = Arrays.asList(false, false, true, false, false, false,
			true, false);
	/**
	 * Four identifying columns that lead the trip-level tables: generated trips, details, actions,
	 * locations, loads and constraints.
	 */
	private static final List<String> tripStatisticsHeaders = Arrays.asList(Messages.VeerouteIterationResult_Source,
			Messages.VeerouteIterationResult_Trip_ID, Messages.VeerouteIterationResult_Vehicle_Type,
			Messages.VeerouteIterationResult_Vehicle_ID);
	private static final List<Boolean> tripStatisticsIsNumeric = Arrays.asList(false, false, false, false);

	private static final List<String> tripLocationStatisticsHeader = Arrays
			.asList(Messages.VeerouteIterationResult_Location, Messages.VeerouteIterationResult_Orders,
					Messages.VeerouteIterationResult_Action);
	private static final List<Boolean> tripLocationStatisticsIsNumeric = Arrays.asList(false, false, false);

	/**
	 * The processed and current blocks both use tripLocationLoadIsNumeric for their flags. This
	 * works only because both blocks have three columns with the same numeric pattern.
	 */
	private static final List<String> tripLocationProcessedHeaders = Arrays.asList(
			Messages.VeerouteIterationResult_Processed_Orders, Messages.VeerouteIterationResult_Processed_Capacity,
			Messages.VeerouteIterationResult_Capacity_Unit);
	private static final List<String> tripLocationCurrentHeaders = Arrays.asList(
			Messages.VeerouteIterationResult_Current_Orders, Messages.VeerouteIterationResult_Current_Capacity,
			Messages.VeerouteIterationResult_Capacity_Unit);
	private static final List<Boolean> tripLocationLoadIsNumeric = Arrays.asList(true, true, false);

	private static final List<String> tripLoadHeaders = Arrays.asList(Messages.VeerouteIterationResult_Orders_Carried,
			Messages.VeerouteIterationResult_Caried_Capacity, Messages.VeerouteIterationResult_Capacity_Unit);
	private static final List<Boolean> tripLoadIsNumeric = Arrays.asList(true, true, false);

	private static final List<String> constraintsStatisticsHeader = Arrays.asList(
			Messages.VeerouteIterationResult_Distance, Messages.VeerouteIterationResult_Max_Distance,
			Messages.VeerouteIterationResult_Distance_Unit, Messages.VeerouteIterationResult_Time,
			Messages.VeerouteIterationResult_Max_Time, Messages.VeerouteIterationResult_Time_Unit,
			Messages.VeerouteIterationResult_Capacity_utilization);
	private static final List<Boolean> constraintsStatisticsIsNumeric = Arrays.asList(true, true, false, true,
			true, false, true);

	private static final List<String> fleetUtilizationStatisticsHeader = Arrays.asList(
			Messages.VeerouteIterationResult_Vehicle_Type, Messages.VeerouteIterationResult_Vehicles_Used,
			Messages.VeerouteIterationResult_Average_Distance, Messages.VeerouteIterationResult_Max_Distance,
			Messages.VeerouteIterationResult_Distance_Unit, Messages.VeerouteIterationResult_Average_Time,
			Messages.VeerouteIterationResult_Max_Time, Messages.VeerouteIterationResult_Time_Unit);
	private static final List<Boolean> fleetUtilizationStatisticsIsNumeric = Arrays.asList(false, true, true, true, false, true,
			true, false);
	
	/**
	 * The orders table is built from the two-column pre-header, the eight order-parameter columns
	 * and these four processing-time columns, giving 14 columns in all.
	 */
	private static final List<String> ordersStatisticsHeader = Arrays.asList(
			Messages.VeerouteIterationResult_Source_Processing_Start, Messages.VeerouteIterationResult_Source_Processing_Finish,
			Messages.VeerouteIterationResult_Destination_Processing_Start, Messages.VeerouteIterationResult_Destination_Processing_Finish);
	
	private static final List<String> ordersStatisticsPreHeader = Arrays.asList(
			Messages.VeerouteIterationResult_Trip_ID, Messages.VeerouteIterationResult_Vehicle_Type);
	private static final List<Boolean> ordersStatisticsIsNumeric = Arrays.asList(false, false, false, false);
	private static final List<Boolean> ordersStatisticsPreHeaderIsNumeric = Arrays.asList(false, false);

	public List<List<Object>> getGeneratedTripsStatistics() {
		return generatedTripsStatistics;
	}

	public List<List<Object>> getGeneratedTripsSegmentsStatistics() {
		return generatedTripsSegmentsStatistics;
	}

	public List<Object> getTotalStatistics() {
		return totalStatistics;
	}

	/**
	 * After replacement, getTotalStatistics returns the new list. A null argument would make
	 * toString throw when it iterates the row.
	 */
	public void setTotalStatistics(List<Object> totalStatistics) {
		this.totalStatistics = totalStatistics;
	}

	public List<List<Object>> getTripDetailsStatistics() {
		return tripDetailsStatistics;
	}
	
	public void addTripResult(VeerouteTripResult tripResult) {
		tripResults.add(tripResult);
	}
	
	public List<VeerouteTripResult> getTripResults(){
		return tripResults;
	}
	
	public List<List<Object>> getTripActionsStatistics() {
		return tripActionsStatistics;
	}

	public List<List<Object>> getTripLocationsStatistics() {
		return tripLocationsStatistics;
	}

	public List<List<Object>> getTripTotalLoadStatistics() {
		return tripTotalLoadStatistics;
	}

	public List<List<Object>> getTripMaxLoadStatistics() {
		return tripMaxLoadStatistics;
	}
	
	public List<List<Object>> getConstraintsStatistics(){
		return constraintsStatistics;
	}
	
	public List<List<Object>> getSkippedCustomersStatistics(){
		return skippedCustomersStatistics;
	}
	
	public List<List<Object>> getFleetUtilizationStatistics(){
		return fleetUtilizationStatistics;
	}
	
	public List<List<Object>> getOrdersStatistics(){
		return ordersStatistics;
	}

	public void setSolutionStatus(String solutionStatus) {
		this.solutionStatus = solutionStatus;
	}

	/**
	 * Rows are stored by reference, not copied, so later changes to the passed list show up in
	 * this table.
	 */
	public void addGeneratedTripsStatisticsRow(List<Object> statistics) {
		generatedTripsStatistics.add(statistics);
	}

	public void addGeneratedTripsSegmentsStatisticsRow(List<Object> statistics) {
		generatedTripsSegmentsStatistics.add(statistics);
	}

	public void addTripDetailsStatisticsRow(List<Object> statistics) {
		tripDetailsStatistics.add(statistics);
	}

	public void addTripActionStatisticsRow(List<Object> statistics) {
		tripActionsStatistics.add(statistics);

	}

	public void addTripLocationsStatisticsRow(List<Object> statistics) {
		tripLocationsStatistics.add(statistics);
	}

	public void addTripTotalLoadStatisticsRow(List<Object> statistics) {
		tripTotalLoadStatistics.add(statistics);
	}

	public void addTripMaxLoadStatisticsRow(List<Object> statistics) {
		tripMaxLoadStatistics.add(statistics);
	}

	public void addConstraintsStatisticsRow(List<Object> statistics) {
		constraintsStatistics.add(statistics);
	}
	
	public void addSkippedCustomersStatisticsRow(List<Object> statistics) {
		skippedCustomersStatistics.add(statistics);
	}
	
	public void addFleetUtilizationStatisticsRow(List<Object> statistics) {
		fleetUtilizationStatistics.add(statistics);
	}
	
	public void addOrdersStatisticsRow(List<Object> statistics) {
		ordersStatistics.add(statistics);
	}

	/**
	 * Yields 4 trip columns followed by 8 generated-trip columns, 12 in total. The numeric flags
	 * come from the matching pair of lists in the same order.
	 */
	public static String[] getGeneratedTripsStatisticsHeaders() {
		return generateStringArray(tripStatisticsHeaders, generatedTripsHeader);
	}

	public static boolean[] getGeneratedTripsStatisticsIsNumeric() {
		return generateBooleanArray(tripStatisticsIsNumeric, generatedTripsIsNumeric);
	}

	/**
	 * The segment table has no leading trip block; instead, Trip_ID is the last of its 13 columns.
	 */
	public static String[] getGeneratedTripSegmentsStatisticsHeaders() {
		return generateStringArray(generatedTripSegmentsHeader);
	}

	public static boolean[] getGeneratedTripSegmentsStatisticsIsNumeric() {
		return generateBooleanArray(generatedTripSegmentsIsNumeric);
	}

	/**
	 * The total row starts with one facility column, then 7 statistics and 9 measurement columns,
	 * 17 in all. The trip-details variant below replaces the facility column with the 4 trip
	 * columns, giving 20.
	 */
	public static String[] getTotalStatisticsHeaders() {
		return generateStringArray(totalStatisticsHeaders, statisticsHeader, measurementsHeader);
	}
	
	public static boolean[] getTotalStatisticsIsNumeric() {
		return generateBooleanArray(totalStatisticsIsNumeric, statisticsIsNumeric, measurementsIsNumeric);
	}

	public static String[] getTripDetailsStatisticsHeaders() {
		return generateStringArray(tripStatisticsHeaders, statisticsHeader, measurementsHeader);
	}

	public static boolean[] getTripDetailsStatisticsIsNumeric() {
		return generateBooleanArray(tripStatisticsIsNumeric, statisticsIsNumeric, measurementsIsNumeric);
	}

	public static String[] getTripActionsStatisticsHeaders() {
		return generateStringArray(tripStatisticsHeaders, tripActionsHeader, orderParametersHeader);
	}

	public static boolean[] getTripActionsStatisticsIsNumeric() {
		return generateBooleanArray(tripStatisticsIsNumeric, tripActionsIsNumeric, orderParametersIsNumeric);
	}

	/**
	 * Five blocks give 4 trip + 3 location + 9 measurement + 3 processed + 3 current = 22 columns.
	 * The last two blocks are both flagged by tripLocationLoadIsNumeric.
	 */
	public static String[] getTripLocationsStatisticsHeaders() {
		return generateStringArray(tripStatisticsHeaders, tripLocationStatisticsHeader, measurementsHeader,
				tripLocationProcessedHeaders, tripLocationCurrentHeaders);
	}

	public static boolean[] getTripLocationsStatisticsIsNumeric() {
		return generateBooleanArray(tripStatisticsIsNumeric, tripLocationStatisticsIsNumeric,
				measurementsIsNumeric, tripLocationLoadIsNumeric, tripLocationLoadIsNumeric);
	}

	/**
	 * Used for both the total-load and max-load tables, which therefore share the same 7 columns.
	 */
	public static String[] getTripLoadStatisticsHeaders() {
		return generateStringArray(tripStatisticsHeaders, tripLoadHeaders);
	}

	public static boolean[] getTripLoadStatisticsIsNumeric() {
		return generateBooleanArray(tripStatisticsIsNumeric, tripLoadIsNumeric);
	}
	
	/**
	 * 4 trip columns followed by 7 constraint columns, 11 in total.
	 */
	public static String[] getConstraintsStatisticsStatisticsHeaders() {
		return generateStringArray(tripStatisticsHeaders, constraintsStatisticsHeader);
	}
	
	public static boolean[] getConstraintsStatisticsIsNumeric() {
		return generateBooleanArray(tripStatisticsIsNumeric, constraintsStatisticsIsNumeric);
	}
	
	/**
	 * Skipped customers use only the 8 order-parameter columns, with no leading trip columns.
	 */
	public static String[] getSkippedCustomersStatisticsHeaders() {
		return generateStringArray( orderParametersHeader);
	}
	
	public static boolean[] getSkippedCustomersStatisticsIsNumeric() {
		return generateBooleanArray( orderParametersIsNumeric);
	}
	
	public static String[] getFleetUtilizationStatisticsHeaders() {
		return generateStringArray( fleetUtilizationStatisticsHeader);
	}
	
	public static boolean[] getFleetUtilizationStatisticsIsNumeric() {
		return generateBooleanArray( fleetUtilizationStatisticsIsNumeric);
	}
	
	/**
	 * The 2 pre-header columns, then 8 order-parameter columns, then 4 processing-time columns;
	 * the flag getter below follows the same three-part order.
	 */
	public static String[] getOrdersStatisticsHeaders() {
		return generateStringArray( ordersStatisticsPreHeader, orderParametersHeader, ordersStatisticsHeader);
	}
	
	public static boolean[] getOrdersStatisticsIsNumeric() {
		return generateBooleanArray( ordersStatisticsPreHeaderIsNumeric, orderParametersIsNumeric, ordersStatisticsIsNumeric);
	}
	
	public String getSolutionStatus() {
		return solutionStatus;
	}

	@SafeVarargs
	private static String[] generateStringArray(List<String>... lists) {
		return Stream.of(lists).flatMap(x -> x.stream()).collect(Collectors.toList()).toArray(new String[0]);
	}

	@SafeVarargs
	private static boolean[] generateBooleanArray(List<Boolean>... lists) {
		// Elements are unboxed one at a time in the loop below, so a null flag would throw
		// NullPointerException there.
		Boolean[] array = Stream.of(lists).flatMap(x -> x.stream()).toArray(Boolean[]::new);
		boolean[] booleanArray = new boolean[array.length];
		for (int i = 0; i < array.length; i++)
            booleanArray[i] = array[i];
		return booleanArray;
	}

	@Override
	public String toString() {
		// Debug text that prints each table as a header line followed by tab-separated values. The
		// generated-trip, segment, constraint, skipped-customer, fleet-utilization and orders
		// tables are not included.
		StringBuilder sb = new StringBuilder("Shipment result:\n");

		sb.append(" ---- " + "Total Statistics" + ": ----\n").append(String.join("\t", getTotalStatisticsHeaders()))
				.append("\n");
		// The single total row gets a trailing tab after every value. The other tables instead
		// join values with tabs and end each row with a newline.
		totalStatistics.forEach(e -> sb.append(e.toString()).append("\t"));
		sb.append("\n\n");

		sb.append(addValuesList(getTripDetailsStatisticsHeaders(), tripDetailsStatistics, "Trip Details Statistics"));

		sb.append(addValuesList(getTripActionsStatisticsHeaders(), tripActionsStatistics, "Trip Actions Statistics"));

		sb.append(addValuesList(getTripLocationsStatisticsHeaders(), tripLocationsStatistics, "Trip Locations Statistics"));

		sb.append(addValuesList(getTripLoadStatisticsHeaders(), tripTotalLoadStatistics, "Total Load Statistics"));

		sb.append(addValuesList(getTripLoadStatisticsHeaders(), tripMaxLoadStatistics, "Max Load Statistics"));

		sb.append("---------\n");
		return sb.toString();
	}

	/**
	 * Renders one table: a titled separator, the tab-joined headers, then one line per row built
	 * from each value's toString. An empty row list still prints the title and headers. A null
	 * value inside a row throws NullPointerException when toString is called on it.
	 */
	private static String addValuesList(String[] headers, List<List<Object>> statisticsList, String traceHeader) {
		StringBuilder sb = new StringBuilder();
		sb.append(" ---- " + traceHeader + ": ----\n").append(String.join("\t", headers)).append("\n");
		statisticsList.forEach(list -> {
			ArrayList<String> array = new ArrayList<>();
			list.forEach(e -> array.add(e.toString()));
			sb.append(String.join("\t", array)).append("\n");
		});
		sb.append("\n\n");
		return sb.toString();
	}
}
