/*
 * Holds the application's message keys as static String fields whose values are "i18n-" strings,
 * and at class initialization builds two read-only views of them: a private map from lowercased
 * field name to field value, and a fixed list of keys to reverse translate. getMessages reflects
 * over the declared fields, keeps those whose type String can be assigned to, and reads each value
 * through getMessageValue; getPropertyValue then answers lookups from that map. Both views copy
 * values once, so reassigning a non-final field later changes neither of them. Textual order
 * matters because static initializers run top to bottom: the fields must already hold their values
 * when MESSAGES and the key list are built.
 */
package com.garlania.data.resource;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Static i18n message strings for the capacitated transport, chart, cost and
 * CPLEX optimization messages.
 */
public class Messages {

	/** CapacitatedTransportOptimizationExp */
	public static String CapacitatedTransportOptimizationExp_Direct_Shipment = "i18n-CapacitatedTransportOptimizationExp_Direct_Shipment";
	/**
	 * Like the other non-final fields here, this one can be reassigned at run time, but MESSAGES
	 * copies its value once during class initialization, so getPropertyValue keeps returning the
	 * original literal. The map key is the field name lowercased:
	 * getPropertyValue("capacitatedtransportoptimizationexp_distance_header") yields
	 * "i18n-CapacitatedTransportOptimizationExp_Distance_header", while the mixed-case spelling of
	 * the name finds no entry and returns null.
	 */
	public static String CapacitatedTransportOptimizationExp_Distance_header = "i18n-CapacitatedTransportOptimizationExp_Distance_header";
	public static String CapacitatedTransportOptimizationExp_Expected_Vehicle_Type_col_name = "i18n-CapacitatedTransportOptimizationExp_Expected_Vehicle_Type_col_name";
	public static String CapacitatedTransportOptimizationExp_Facility = "i18n-CapacitatedTransportOptimizationExp_Facility";
	public static String CapacitatedTransportOptimizationExp_No_solutions_found_for_sites = "i18n-CapacitatedTransportOptimizationExp_No_solutions_found_for_sites";
	public static String CapacitatedTransportOptimizationExp_no_vehicle_type = "i18n-CapacitatedTransportOptimizationExp_no_vehicle_type";
	public static String CapacitatedTransportOptimizationExp_Origin_header = "i18n-CapacitatedTransportOptimizationExp_Origin_header";
	public static String CapacitatedTransportOptimizationExp_Paths_from_customers_to_customers = "i18n-CapacitatedTransportOptimizationExp_Paths_from_customers_to_customers";
	public static String CapacitatedTransportOptimizationExp_Paths_from_customers_to_sites = "i18n-CapacitatedTransportOptimizationExp_Paths_from_customers_to_sites";
	/**
	 * A name of any length becomes its key in full. Here the key is
	 * "capacitatedtransportoptimizationexp_selected_site_contains_enough_vehicles_to_process_all_customers_demand",
	 * and the value keeps the original casing after the "i18n-" prefix. getPropertyValue matches
	 * keys only, so a caller that passes the value string itself gets null back.
	 */
	public static String CapacitatedTransportOptimizationExp_Selected_Site_contains_enough_vehicles_to_process_all_customers_demand = "i18n-CapacitatedTransportOptimizationExp_Selected_Site_contains_enough_vehicles_to_process_all_customers_demand";
	public static String CapacitatedTransportOptimizationExp_Shipment = "i18n-CapacitatedTransportOptimizationExp_Shipment";
	public static String CapacitatedTransportOptimizationExp_Shipment_col_name = "i18n-CapacitatedTransportOptimizationExp_Shipment_col_name";
	public static String CapacitatedTransportOptimizationExp_Shipment_header = "i18n-CapacitatedTransportOptimizationExp_Shipment_header";
	public static String CapacitatedTransportOptimizationExp_Site_col_name = "i18n-CapacitatedTransportOptimizationExp_Site_col_name";
	public static String CapacitatedTransportOptimizationExp_Site_header = "i18n-CapacitatedTransportOptimizationExp_Site_header";
	public static String CapacitatedTransportOptimizationExp_Skipped_Customers_col_name = "i18n-CapacitatedTransportOptimizationExp_Skipped_Customers_col_name";
	public static String CapacitatedTransportOptimizationExp_Solution_Type_header = "i18n-CapacitatedTransportOptimizationExp_Solution_Type_header";
	public static String CapacitatedTransportOptimizationExp_Status_header = "i18n-CapacitatedTransportOptimizationExp_Status_header";
	public static String CapacitatedTransportOptimizationExp_Time_period = "i18n-CapacitatedTransportOptimizationExp_Time_period";
	public static String CapacitatedTransportOptimizationExp_Total_progress = "i18n-CapacitatedTransportOptimizationExp_Total_progress";
	public static String CapacitatedTransportOptimizationExp_Vehicle_type = "i18n-CapacitatedTransportOptimizationExp_Vehicle_type";
	public static String CapacitatedTransportOptimizationExp_Vehicle_Type_header = "i18n-CapacitatedTransportOptimizationExp_Vehicle_Type_header";
	public static String CapacitatedTransportOptimizationExp_undefined_shipment = "i18n-CapacitatedTransportOptimizationExp_undefined_shipment";
	/**
	 * Position inside the group has no effect on lookup, because MESSAGES is keyed by name and not
	 * by order. What matters is that this field sits above MESSAGES, so its initializer has
	 * already run when getMessages reads it.
	 */
	public static String CapacitatedTransportOptimizationExp_No_solutions_were_found_message_header = "i18n-CapacitatedTransportOptimizationExp_No_solutions_were_found_message_header";
	
	/** CapacitatedVRPOptimizationCPLEX */
	public static String CapacitatedVRPOptimizationCPLEX_No_paths_found_from_to_by_vehicle_type = "i18n-CapacitatedVRPOptimizationCPLEX_No_paths_found_from_to_by_vehicle_type";
	/**
	 * The CapacitatedVRPOptimizationCPLEX_ keys follow the usual pattern: the value is "i18n-"
	 * plus the exact field name, so the key and the value differ only by the prefix and by letter
	 * case. For example,
	 * getPropertyValue("capacitatedvrpoptimizationcplex_could_not_find_any_path_to_any_customer_from")
	 * returns "i18n-CapacitatedVRPOptimizationCPLEX_Could_not_find_any_path_to_any_customer_from".
	 */
	public static String CapacitatedVRPOptimizationCPLEX_Could_not_find_any_path_to_any_customer_from = "i18n-CapacitatedVRPOptimizationCPLEX_Could_not_find_any_path_to_any_customer_from";
	public static String CapacitatedVRPOptimizationCPLEX_travel_time = "i18n-CapacitatedVRPOptimizationCPLEX_travel_time";
	public static String CapacitatedVRPOptimizationCPLEX_shipment_time = "i18n-CapacitatedVRPOptimizationCPLEX_shipment_time";
	public static String CapacitatedVRPOptimizationCPLEX_empty = "i18n-CapacitatedVRPOptimizationCPLEX_empty";
	public static String CapacitatedVRPOptimizationCPLEX_Customer_arrival_time = "i18n-CapacitatedVRPOptimizationCPLEX_Customer_arrival_time";
	public static String CapacitatedVRPOptimizationCPLEX_Customer_to_site_arrival_time = "i18n-CapacitatedVRPOptimizationCPLEX_Customer_to_site_arrival_time";	
	/**
	 * Underscores inside a name carry into the key unchanged, and only letters are lowercased. The
	 * segment "Duplicates_in_Time_windows_table" therefore appears as
	 * "duplicates_in_time_windows_table" inside the key
	 * capacitatedvrpoptimizationcplex_error_message_duplicates_in_time_windows_table.
	 */
	public static String CapacitatedVRPOptimizationCPLEX_error_message_Duplicates_in_Time_windows_table = "i18n-CapacitatedVRPOptimizationCPLEX_error_message_Duplicates_in_Time_windows_table";
	public static String CapacitatedVRPOptimizationCPLEX_Units_of_Processing_Times_should_be_appliable_for_all_Products = "i18n-CapacitatedVRPOptimizationCPLEX_Units_of_Processing_Times_should_be_appliable_for_all_Products";
	public static String CapacitatedVRPOptimizationCPLEX_error_message_too_far_customers = "i18n-CapacitatedVRPOptimizationCPLEX_error_message_too_far_customers";
	public static String CapacitatedVRPOptimizationCPLEX_No_demand_found_for_Site_Vehicle_type_Time_period_Please_check_demand_and_sourcing_tables = "i18n-CapacitatedVRPOptimizationCPLEX_No_demand_found_for_Site_Vehicle_type_Time_period_Please_check_demand_and_sourcing_tables";
	public static String CapacitatedVRPOptimizationCPLEX_error_message_Receiving_periods_for_customers_have_intersections_in_folowing_intervals = "i18n-CapacitatedVRPOptimizationCPLEX_error_message_Receiving_periods_for_customers_have_intersections_in_folowing_intervals";
	public static String CapacitatedVRPOptimizationCPLEX_Cannot_process_following_units_for_the_experiment = "i18n-CapacitatedVRPOptimizationCPLEX_Cannot_process_following_units_for_the_experiment";
	/**
	 * The double underscore in this name is kept in both the value and the key, so a lookup must
	 * pass "capacitatedvrpoptimizationcplex__demand_postfix" with two underscores. A single
	 * underscore matches no entry and returns null.
	 */
	public static String CapacitatedVRPOptimizationCPLEX__demand_postfix = "i18n-CapacitatedVRPOptimizationCPLEX__demand_postfix";
	
	/** CashFlow */
	public static String CashFlow_toString = "i18n-CashFlow_toString";
	
	/** ChartService. */
	public static String ChartService_Chart = "i18n-ChartService_Chart";
	/**
	 * The ChartService_ fields are typed exactly String, so the filter in getMessages, which
	 * accepts any field type that String is assignable to, takes them in. Each one adds one entry;
	 * for example "chartservice_description" maps to "i18n-ChartService_Description".
	 */
	public static String ChartService_Description = "i18n-ChartService_Description";
	public static String ChartService_is_not_supported_yet = "i18n-ChartService_is_not_supported_yet";
	public static String ChartService_No_table_Result_Options_found_for = "i18n-ChartService_No_table_Result_Options_found_for";
	public static String ChartService_Result_options = "i18n-ChartService_Result_options";
	public static String ChartService_Statistics = "i18n-ChartService_Statistics";	
	public static String ChartService_Unit = "i18n-ChartService_Unit";
	public static String ChartService_Value = "i18n-ChartService_Value";
	
	/**
	 * Code that reads ChartTypes_Line directly sees the field's current value.
	 * getPropertyValue("charttypes_line") returns the value copied at class initialization, and
	 * the two differ if the field was reassigned afterwards.
	 */
	public static String ChartTypes_Barchart = "i18n-ChartTypes_Barchart";
	public static String ChartTypes_Best_Mean_Worst_Line = "i18n-ChartTypes_Best_Mean_Worst_Line";
	public static String ChartTypes_CustomTable = "i18n-ChartTypes_CustomTable";
	public static String ChartTypes_HistogramChart = "i18n-ChartTypes_HistogramChart";
	public static String ChartTypes_Line = "i18n-ChartTypes_Line";
	public static String ChartTypes_Piechart = "i18n-ChartTypes_Piechart";
	public static String ChartTypes_Table = "i18n-ChartTypes_Table";
	
	/**
	 * Aggregated, AggregatedAverage and AggregatedSum yield three separate keys. Lowercasing
	 * cannot merge them, because their letters differ and not only their case;
	 * "chartaggregationtypes_aggregated" matches only the first name exactly.
	 */
	public static String ChartAggregationTypes_Aggregated = "i18n-ChartAggregationTypes_Aggregated";
	public static String ChartAggregationTypes_AggregatedAverage = "i18n-ChartAggregationTypes_AggregatedAverage";	
	public static String ChartAggregationTypes_AggregatedSum = "i18n-ChartAggregationTypes_AggregatedSum";
	public static String ChartAggregationTypes_Detailed = "i18n-ChartAggregationTypes_Detailed";	
	public static String ChartAggregationTypes_Sum = "i18n-ChartAggregationTypes_Sum";
	
	/**
	 * getPropertyValue matches the whole key, so "chartadditionalsettingstable_total" returns
	 * "i18n-ChartAdditionalSettingsTable_Total". It does not return the OnlyTotalPossible value,
	 * even though that name contains the word Total.
	 */
	public static String ChartAdditionalSettingsTable_Contains = "i18n-ChartAdditionalSettingsTable_Contains";	
	public static String ChartAdditionalSettingsTable_DetailBy = "i18n-ChartAdditionalSettingsTable_DetailBy";
	public static String ChartAdditionalSettingsTable_PerItem = "i18n-ChartAdditionalSettingsTable_PerItem";
	public static String ChartAdditionalSettingsTable_OnlyTotalPossible = "i18n-ChartAdditionalSettingsTable_OnlyTotalPossible";
	public static String ChartAdditionalSettingsTable_Show = "i18n-ChartAdditionalSettingsTable_Show";
	public static String ChartAdditionalSettingsTable_Total = "i18n-ChartAdditionalSettingsTable_Total";

	/**
	 * The CollectingStatisticsTable_ fields become keys such as
	 * "collectingstatisticstable_valuetype". The camel case of ValueType collapses into one
	 * lowercase word in the key, while the value keeps it as
	 * "i18n-CollectingStatisticsTable_ValueType".
	 */
	public static String CollectingStatisticsTable_Enabled = "i18n-CollectingStatisticsTable_Enabled";
	public static String CollectingStatisticsTable_Filters = "i18n-CollectingStatisticsTable_Filters";
	public static String CollectingStatisticsTable_Name = "i18n-CollectingStatisticsTable_Name";
	public static String CollectingStatisticsTable_ValueType = "i18n-CollectingStatisticsTable_ValueType";	


	/** CompoundCommand */
	public static String CompoundCommand_toString = "i18n-CompoundCommand_toString";

	/** ConnectionGenerator */
	public static String ConnectionGeneratorScenarioNO_Scenario_type = "i18n-ConnectionGeneratorScenarioNO_Scenario_type";
	/**
	 * This field and the one above differ only in NO against Sim. That difference survives
	 * lowercasing as "connectiongeneratorscenariono_scenario_type" against
	 * "connectiongeneratorscenariosim_scenario_type", so both entries are kept in MESSAGES.
	 */
	public static String ConnectionGeneratorScenarioSim_Scenario_type = "i18n-ConnectionGeneratorScenarioSim_Scenario_type";

	/** ConnectionKey */
	public static String ConnectionKey_toString = "i18n-ConnectionKey_toString";

	/** CostBasis */
	public static String CostBasis_Vehicle = "i18n-CostBasis_Vehicle";
	/**
	 * CostBasis_Vehicle and CostBasis_VehicleDistance are separate keys. Lookup is an exact match
	 * on the whole lowercased name, so "costbasis_vehicle" returns "i18n-CostBasis_Vehicle" and
	 * never the VehicleDistance value.
	 */
	public static String CostBasis_VehicleDistance = "i18n-CostBasis_VehicleDistance";
	public static String CostBasis_Weight = "i18n-CostBasis_Weight";
	public static String CostBasis_WeightDistance = "i18n-CostBasis_WeightDistance";

	/** CostType */
	public static String CostType_Carrying_Cost = "i18n-CostType_Carrying_Cost";
	/**
	 * Most CostType_ names have a matching CostType_Total_ name in this block, but they are
	 * separate fields with separate keys. For example "costtype_penalties" gives
	 * "i18n-CostType_Penalties" and "costtype_total_penalties" gives
	 * "i18n-CostType_Total_Penalties"; neither value is derived from the other.
	 */
	public static String CostType_Closing_Cost = "i18n-CostType_Closing_Cost";
	public static String CostType_CO2_Emission = "i18n-CostType_CO2_Emission";
	public static String CostType_Customer_Tariffs = "i18n-CostType_Customer_Tariffs";
	public static String CostType_Inbound_Processing_Cost = "i18n-CostType_Inbound_Processing_Cost";
	public static String CostType_Initial_Cost = "i18n-CostType_Initial_Cost";
	public static String CostType_Other_Cost = "i18n-CostType_Other_Cost";
	public static String CostType_Outbound_Processing_Cost = "i18n-CostType_Outbound_Processing_Cost";
	public static String CostType_Penalties = "i18n-CostType_Penalties";
	public static String CostType_Production_Cost = "i18n-CostType_Production_Cost";
	public static String CostType_Revenue = "i18n-CostType_Revenue";
	public static String CostType_Supply_Cost = "i18n-CostType_Supply_Cost";
	public static String CostType_Tariffs = "i18n-CostType_Tariffs";
	/**
	 * The Total_ names are plain literals like the rest. No code here sums or links them to their
	 * per-item counterparts; the map stores each string as written.
	 */
	public static String CostType_Total_Carrying_Cost = "i18n-CostType_Total_Carrying_Cost";
	public static String CostType_Total_Closing_Cost = "i18n-CostType_Total_Closing_Cost";
	public static String CostType_Total_CO2_Emission = "i18n-CostType_Total_CO2_Emission";
	public static String CostType_Total_Customer_Tariffs = "i18n-CostType_Total_Customer_Tariffs";
	public static String CostType_Total_Inbound_Cost = "i18n-CostType_Total_Inbound_Cost";
	public static String CostType_Total_Initial_Cost = "i18n-CostType_Total_Initial_Cost";
	public static String CostType_Total_Other_Cost = "i18n-CostType_Total_Other_Cost";
	public static String CostType_Total_Outbound_Cost = "i18n-CostType_Total_Outbound_Cost";
	public static String CostType_Total_Penalties = "i18n-CostType_Total_Penalties";
	public static String CostType_Total_Production_Cost = "i18n-CostType_Total_Production_Cost";
	public static String CostType_Total_Revenue = "i18n-CostType_Total_Revenue";
	public static String CostType_Total_Supply_Cost = "i18n-CostType_Total_Supply_Cost";
	public static String CostType_Total_Tariffs = "i18n-CostType_Total_Tariffs";
	public static String CostType_Total_Transportation_Cost = "i18n-CostType_Total_Transportation_Cost";
	public static String CostType_Transportation_Cost = "i18n-CostType_Transportation_Cost";

	/**
	 * Help-text keys sit next to their option keys but are independent entries.
	 * getPropertyValue("ctsoptions_cts_with_no_help_text") returns
	 * "i18n-CtsOptions_cts_with_no_help_text" and has no link to the entry for
	 * "ctsoptions_cts_with_no".
	 */
	public static String CtsOptions_cts_calculation_only = "i18n-CtsOptions_cts_calculation_only";
	public static String CtsOptions_cts_calculation_only_help_text = "i18n-CtsOptions_cts_calculation_only_help_text";
	public static String CtsOptions_cts_with_no = "i18n-CtsOptions_cts_with_no";
	public static String CtsOptions_cts_with_no_help_text = "i18n-CtsOptions_cts_with_no_help_text";

	/** CLType */
	public static String CLType_BigM_too_small = "i18n-CLType_BigM_too_small";
	/**
	 * Capitalized parts of a name such as BigM are lowercased along with the rest. The lookup key
	 * is therefore "cltype_bigm_too_small", while the value keeps "i18n-CLType_BigM_too_small".
	 */
	public static String CLType_Constraint_equality = "i18n-CLType_Constraint_equality";
	public static String CLType_Constraint_lower_bound = "i18n-CLType_Constraint_lower_bound";
	public static String CLType_Constraint_upper_bound = "i18n-CLType_Constraint_upper_bound";
	public static String CLType_Customer_demand = "i18n-CLType_Customer_demand";
	public static String CLType_Fixed_var = "i18n-CLType_Fixed_var";
	public static String CLType_Flow_lower_bound = "i18n-CLType_Flow_lower_bound";
	public static String CLType_Flow_upper_bound = "i18n-CLType_Flow_upper_bound";
	/**
	 * The capitals in MFC lowercase to "cltype_mfc_lower_bound" and "cltype_mfc_upper_bound". The
	 * two keys differ by their last word, so both survive the merge step in getMessages.
	 */
	public static String CLType_MFC_lower_bound = "i18n-CLType_MFC_lower_bound";
	public static String CLType_MFC_upper_bound = "i18n-CLType_MFC_upper_bound";
	public static String CLType_Production_capacity = "i18n-CLType_Production_capacity";
	public static String CLType_Site_state = "i18n-CLType_Site_state";
	/**
	 * CLType_Site_state and CLType_Site_state_SOS produce "cltype_site_state" and
	 * "cltype_site_state_sos". Because the match is exact, the shorter key does not also return
	 * the SOS entry.
	 */
	public static String CLType_Site_state_SOS = "i18n-CLType_Site_state_SOS";
	public static String CLType_Indicator_Constraint = "i18n-CLType_Indicator_Constraint";
	public static String CLType_Custom_Constraint = "i18n-CLType_Custom_Constraint";
	public static String CLType_Variable_lower_bound = "i18n-CLType_Variable_lower_bound";
	public static String CLType_Variable_upper_bound = "i18n-CLType_Variable_upper_bound";

	/** Optimization */
	public static String CPLEXOptimization_Arrival_Period = "i18n-CPLEXOptimization_Arrival_Period";
	/**
	 * In this group the value is "i18n-" followed by the field name. A caller that knows a name
	 * can therefore predict both strings: the name CPLEXOptimization_Amount gives the key
	 * "cplexoptimization_amount" and the value "i18n-CPLEXOptimization_Amount".
	 */
	public static String CPLEXOptimization_Actual_Load = "i18n-CPLEXOptimization_Actual_Load";
	public static String CPLEXOptimization_Amount = "i18n-CPLEXOptimization_Amount";
	public static String CPLEXOptimization_BOM = "i18n-CPLEXOptimization_BOM";
	public static String CPLEXOptimization_Carrying_Cost_per_unit = "i18n-CPLEXOptimization_Carrying_Cost_per_unit";
	public static String CPLEXOptimization_Closed = "i18n-CPLEXOptimization_Closed";
	public static String CPLEXOptimization_Closing_Cost = "i18n-CPLEXOptimization_Closing_Cost";
	public static String CPLEXOptimization_CO2 = "i18n-CPLEXOptimization_CO2";
	public static String CPLEXOptimization_Consumed = "i18n-CPLEXOptimization_Consumed";
	public static String CPLEXOptimization_Cost = "i18n-CPLEXOptimization_Cost";
	public static String CPLEXOptimization_Customer = "i18n-CPLEXOptimization_Customer";
	public static String CPLEXOptimization_Default = "i18n-CPLEXOptimization_Default";
	public static String CPLEXOptimization_Demand_Max = "i18n-CPLEXOptimization_Demand_Max";
	public static String CPLEXOptimization_Demand_Min = "i18n-CPLEXOptimization_Demand_Min";
	public static String CPLEXOptimization_Destination = "i18n-CPLEXOptimization_Destination";
	public static String CPLEXOptimization_Distance = "i18n-CPLEXOptimization_Distance";
	public static String CPLEXOptimization_End_Product = "i18n-CPLEXOptimization_End_Product";
	public static String CPLEXOptimization_Expression_Name = "i18n-CPLEXOptimization_Expression_Name";
	public static String CPLEXOptimization_Facilities = "i18n-CPLEXOptimization_Facilities";
	public static String CPLEXOptimization_Facility = "i18n-CPLEXOptimization_Facility";
	public static String CPLEXOptimization_Flow = "i18n-CPLEXOptimization_Flow";
	public static String CPLEXOptimization_Flow_Cost_per_item = "i18n-CPLEXOptimization_Flow_Cost_per_item";
	public static String CPLEXOptimization_Flow_Cost_total = "i18n-CPLEXOptimization_Flow_Cost_total";
	public static String CPLEXOptimization_Flow_CO2_per_item = "i18n-CPLEXOptimization_Flow_CO2_per_item";
	public static String CPLEXOptimization_Flow_CO2_total = "i18n-CPLEXOptimization_Flow_CO2_total";
	public static String CPLEXOptimization_Flow_Supply_cost = "i18n-CPLEXOptimization_Flow_Supply_cost";
	public static String CPLEXOptimization_Flow_Max = "i18n-CPLEXOptimization_Flow_Max";
	public static String CPLEXOptimization_Flow_Max_volume = "i18n-CPLEXOptimization_Flow_Max_volume";
	public static String CPLEXOptimization_Flow_Min = "i18n-CPLEXOptimization_Flow_Min";
	public static String CPLEXOptimization_Flow_Min_volume = "i18n-CPLEXOptimization_Flow_Min_volume";
	public static String CPLEXOptimization_Flow_Over_Cost = "i18n-CPLEXOptimization_Flow_Over_Cost";
	public static String CPLEXOptimization_Flow_Under_Cost = "i18n-CPLEXOptimization_Flow_Under_Cost";
	public static String CPLEXOptimization_Flow_volume = "i18n-CPLEXOptimization_Flow_volume";
	public static String CPLEXOptimization_From = "i18n-CPLEXOptimization_From";
	public static String CPLEXOptimization_In_Flow = "i18n-CPLEXOptimization_In_Flow";
	public static String CPLEXOptimization_In_Processing_Cost_per_item = "i18n-CPLEXOptimization_In_Processing_Cost_per_item";
	public static String CPLEXOptimization_In_Processing_Cost_total = "i18n-CPLEXOptimization_In_Processing_Cost_total";
	public static String CPLEXOptimization_Initial_Cost = "i18n-CPLEXOptimization_Initial_Cost";
	public static String CPLEXOptimization_Initial_State = "i18n-CPLEXOptimization_Initial_State";
	public static String CPLEXOptimization_Initial_Storage = "i18n-CPLEXOptimization_Initial_Storage";
	public static String CPLEXOptimization_Max_Throughput = "i18n-CPLEXOptimization_Max_Throughput";
	public static String CPLEXOptimization_Min_Load = "i18n-CPLEXOptimization_Min_Load";
	public static String CPLEXOptimization_Min_Throughput = "i18n-CPLEXOptimization_Min_Throughput";
	/**
	 * CPLEXOptimization_N_A lowercases to "cplexoptimization_n_a". The underscore between the two
	 * letters stays, so a lookup with "cplexoptimization_na" misses and returns null.
	 */
	public static String CPLEXOptimization_N_A = "i18n-CPLEXOptimization_N_A";
	public static String CPLEXOptimization_New_State = "i18n-CPLEXOptimization_New_State";
	public static String CPLEXOptimization_Objective = "i18n-CPLEXOptimization_Objective";
	public static String CPLEXOptimization_Objective_Member = "i18n-CPLEXOptimization_Objective_Member";
	public static String CPLEXOptimization_Open = "i18n-CPLEXOptimization_Open";
	public static String CPLEXOptimization_Optimization_in_progress = "i18n-CPLEXOptimization_Optimization_in_progress";
	public static String CPLEXOptimization_Other_Cost_per_day = "i18n-CPLEXOptimization_Other_Cost_per_day";
	public static String CPLEXOptimization_Other_Cost_per_period = "i18n-CPLEXOptimization_Other_Cost_per_period";
	public static String CPLEXOptimization_Out_Flow = "i18n-CPLEXOptimization_Out_Flow";
	public static String CPLEXOptimization_Out_Processing_Cost_per_item = "i18n-CPLEXOptimization_Out_Processing_Cost_per_item";
	public static String CPLEXOptimization_Out_Processing_Cost_total = "i18n-CPLEXOptimization_Out_Processing_Cost_total";
	public static String CPLEXOptimization_Over_Cost = "i18n-CPLEXOptimization_Over_Cost";
	public static String CPLEXOptimization_Overstock_Penalty_per_unit = "i18n-CPLEXOptimization_Overstock_Penalty_per_unit";
	public static String CPLEXOptimization_Penalty = "i18n-CPLEXOptimization_Penalty";
	public static String CPLEXOptimization_Percentage = "i18n-CPLEXOptimization_Percentage";
	public static String CPLEXOptimization_Preparing_data = "i18n-CPLEXOptimization_Preparing_data";
	public static String CPLEXOptimization_Produced = "i18n-CPLEXOptimization_Produced";	
	public static String CPLEXOptimization_Product = "i18n-CPLEXOptimization_Product";
	public static String CPLEXOptimization_Production_Cost = "i18n-CPLEXOptimization_Production_Cost";
	public static String CPLEXOptimization_Production_Penalty = "i18n-CPLEXOptimization_Production_Penalty";
	public static String CPLEXOptimization_Products = "i18n-CPLEXOptimization_Products";
	public static String CPLEXOptimization_Revenue_per_item = "i18n-CPLEXOptimization_Revenue_per_item";
	public static String CPLEXOptimization_Revenue_Total = "i18n-CPLEXOptimization_Revenue_Total";
	public static String CPLEXOptimization_Satisfied = "i18n-CPLEXOptimization_Satisfied";
	public static String CPLEXOptimization_Site = "i18n-CPLEXOptimization_Site";
	public static String CPLEXOptimization_Source = "i18n-CPLEXOptimization_Source";
	public static String CPLEXOptimization_Status = "i18n-CPLEXOptimization_Status";



	/**
	 * ExperimentTimeType_ and ExperimentType_ share a block but are different prefixes. Their keys
	 * start with "experimenttimetype_" and "experimenttype_" respectively, so
	 * "experimenttype_estimation" cannot collide with any time-type entry.
	 */
	public static String ExperimentTimeType_All_periods = "i18n-ExperimentTimeType_All_periods";
	public static String ExperimentTimeType_Custom_period = "i18n-ExperimentTimeType_Custom_period";
	public static String ExperimentTimeType_Initial_state = "i18n-ExperimentTimeType_Initial_state";
	public static String ExperimentTimeType_Selected_periods = "i18n-ExperimentTimeType_Selected_periods";
	public static String ExperimentType_estimation = "i18n-ExperimentType_estimation";
	public static String ExperimentType_experiment = "i18n-ExperimentType_experiment";
	
	// ------------------------------------------ Export Dialog ---------------------------------------
	public static String ExportDialog_ExportedData = "i18n-ExportDialog_ExportedData";
	/**
	 * The ExportDialog_ fields give keys such as "exportdialog_selectedtable" with value
	 * "i18n-ExportDialog_SelectedTable". The divider comment above them has no effect on
	 * reflection; fields are collected by type, not by section.
	 */
	public static String ExportDialog_ExportedTable = "i18n-ExportDialog_ExportedTable";
	public static String ExportDialog_SelectedTable = "i18n-ExportDialog_SelectedTable";

	// ------------------------------------------ ExportDomToExcel ---------------------------------------
	public static String ExportDomToExcelWriter_AgendaDescriptionForTable = "i18n-ExportDomToExcelWriter_AgendaDescriptionForTable";
	/**
	 * The three AgendaDescription names differ in their middle words, so their keys
	 * "exportdomtoexcelwriter_agendadescriptionfortable",
	 * "..._agendadescriptionnocustomtypefortable" and "..._agendadescriptioncustomtypefortable"
	 * stay distinct after lowercasing.
	 */
	public static String ExportDomToExcelWriter_AgendaDescriptionNoCustomTypeForTable = "i18n-ExportDomToExcelWriter_AgendaDescriptionNoCustomTypeForTable";
	public static String ExportDomToExcelWriter_AgendaDescriptionCustomTypeForTable = "i18n-ExportDomToExcelWriter_AgendaDescriptionCustomTypeForTable";
	public static String ExportDomToExcelWriter_Variation_ID = "i18n-ExportDomToExcelWriter_Variation_ID";
	public static String ExportDomToExcelWriter_Table_Name = "i18n-ExportDomToExcelWriter_Table_Name";
	public static String ExportDomToExcelWriter_Value = "i18n-ExportDomToExcelWriter_Value";
	public static String ExportDomToExcelWriter_Chart_Name = "i18n-ExportDomToExcelWriter_Chart_Name";
	public static String ExportDomToExcelWriter_Writing_table_to_file = "i18n-ExportDomToExcelWriter_Writing_table_to_file";
	public static String ExportDomToExcelWriter_Experiment = "i18n-ExportDomToExcelWriter_Experiment";
	public static String ExportDomToExcelWriter_Enabled_Units = "i18n-ExportDomToExcelWriter_Enabled_Units";
	public static String ExportDomToExcelWriter_Unit_From = "i18n-ExportDomToExcelWriter_Unit_From";
	public static String ExportDomToExcelWriter_Unit_To = "i18n-ExportDomToExcelWriter_Unit_To";
	public static String ExportDomToExcelWriter_Coefficient_From = "i18n-ExportDomToExcelWriter_Coefficient_From";
	public static String ExportDomToExcelWriter_Coefficient_To = "i18n-ExportDomToExcelWriter_Coefficient_To";
	public static String ExportDomToExcelWriter_Parameter = "i18n-ExportDomToExcelWriter_Parameter";
	public static String ExportDomToExcelWriter_Unsupported_format_for_value = "i18n-ExportDomToExcelWriter_Unsupported_format_for_value";
	public static String ExportDomToExcelWriter_Processor_Type = "i18n-ExportDomToExcelWriter_Processor_Type";
	public static String ExportDomToExcelWriter_Unit_Type = "i18n-ExportDomToExcelWriter_Unit_Type";
	public static String ExportDomToExcelWriter_Property = "i18n-ExportDomToExcelWriter_Property";
	public static String ExportDomToExcelWriter_Sheet_Name = "i18n-ExportDomToExcelWriter_Sheet_Name";
	public static String ExportDomToExcelWriter_Page_Name = "i18n-ExportDomToExcelWriter_Page_Name";
	public static String ExportDomToExcelWriter_Icons = "i18n-ExportDomToExcelWriter_Icons";
	public static String ExportDomToExcelWriter_Chart_ID = "i18n-ExportDomToExcelWriter_Chart_ID";
	public static String ExportDomToExcelWriter_Statistics_Name = "i18n-ExportDomToExcelWriter_Statistics_Name";
	/**
	 * Despite the Format suffix, the field holds a plain "i18n-" string and MESSAGES stores it as
	 * is. getPropertyValue("exportdomtoexcelwriter_linkaddressformat") returns that string
	 * unformatted, because no formatting happens in this class.
	 */
	public static String ExportDomToExcelWriter_linkAddressFormat = "i18n-ExportDomToExcelWriter_linkAddressFormat";
	public static String ExportDomToExcelWriter_newSheetNameFormat = "i18n-ExportDomToExcelWriter_newSheetNameFormat";

	/**
	 * A field alone in its section still becomes an entry: "header_scenarioview" maps to
	 * "i18n-Header_ScenarioView". Whitespace after the semicolon does not affect the field or its
	 * key.
	 */
	public static String Header_ScenarioView = "i18n-Header_ScenarioView";	

	/**
	 * IconsPageName has no underscore, so its key is the single word "iconspagename". The value is
	 * "i18n-IconsPageName".
	 */
	public static String IconsPageName = "i18n-IconsPageName";

	/**
	 * ImportDialog_ fields appear in two separate blocks of this class. The map is keyed by name,
	 * so getPropertyValue("importdialog_importexperiments") and
	 * getPropertyValue("importdialog_import") resolve no matter where each field sits in the
	 * source.
	 */
	public static String ImportDialog_ImportInitialStates = "i18n-ImportDialog_ImportInitialStates";
	public static String ImportDialog_ImportExperiments = "i18n-ImportDialog_ImportExperiments";
	public static String ImportDialog_ImportingExperiments = "i18n-ImportDialog_ImportingExperiments";

	/**
	 * The FacilityData_ names turn into keys like "facilitydata_additionalparameters". The value
	 * is "i18n-FacilityData_AdditionalParameters", the field name with its casing kept.
	 */
	public static String FacilityData_AdditionalParameters = "i18n-FacilityData_AdditionalParameters";
	public static String FacilityData_customTypeDescription = "i18n-FacilityData_customTypeDescription";
	public static String FacilityData_NotFfound = "i18n-FacilityData_NotFfound";
	public static String FacilityData_Parameter = "i18n-FacilityData_Parameter";

	/**
	 * These are static final String fields with constant initializers, which the compiler treats
	 * as constants and copies into every class that references them. Changing one of these
	 * literals therefore requires recompiling those classes. getPropertyValue still finds them,
	 * because getDeclaredFields lists final fields as well; "group_allcustomersgroup" returns
	 * "i18n-Group_AllCustomersGroup".
	 */
	public static final String Group_AllCustomersGroup = "i18n-Group_AllCustomersGroup";
	public static final String Group_AllProductsGroup = "i18n-Group_AllProductsGroup";
	public static final String Group_AllSitesGroup = "i18n-Group_AllSitesGroup";
	public static final String Group_AllSuppliersGroup = "i18n-Group_AllSuppliersGroup";
	
	/**
	 * FlowCostCalculation_ keys follow the name, for example "flowcostcalculation_flowcosttable"
	 * to "i18n-FlowCostCalculation_FlowCostTable". The field is non-final, so it is read at run
	 * time and not inlined into callers.
	 */
	public static String FlowCostCalculation_TravelTime = "i18n-FlowCostCalculation_TravelTime";
	public static String FlowCostCalculation_Period = "i18n-FlowCostCalculation_Period";
	public static String FlowCostCalculation_VehicleType = "i18n-FlowCostCalculation_VehicleType";
	public static String FlowCostCalculation_FlowCost = "i18n-FlowCostCalculation_FlowCost";
	public static String FlowCostCalculation_Distance = "i18n-FlowCostCalculation_Distance";
	public static String FlowCostCalculation_Source = "i18n-FlowCostCalculation_Source";
	public static String FlowCostCalculation_Destination = "i18n-FlowCostCalculation_Destination";
	public static String FlowCostCalculation_FlowCostTable = "i18n-FlowCostCalculation_FlowCostTable";
	public static String FlowCostCalculation_CustomExperimentStopped = "i18n-FlowCostCalculation_CustomExperimentStopped";
	public static String FlowCostCalculation_ExperimentFinished = "i18n-FlowCostCalculation_ExperimentFinished";
	public static String FlowCostCalculation_not_specified = "i18n-FlowCostCalculation_not_specified";
	
	/**
	 * FlowType_Customer_demand becomes the key "flowtype_customer_demand". It is distinct from
	 * CLType_Customer_demand, whose key starts with "cltype_", so the two entries do not merge.
	 */
	public static String FlowType_Production = "i18n-FlowType_Production";
	public static String FlowType_Flow = "i18n-FlowType_Flow";
	public static String FlowType_Customer_demand = "i18n-FlowType_Customer_demand";

	/**
	 * ExportExcel_FileExistsOverride is separate from the ExportExcelManager_ and
	 * ExportExcelDialog_ families. Its key "exportexcel_fileexistsoverride" starts differently
	 * from both of those prefixes.
	 */
	public static String ExportExcel_FileExistsOverride = "i18n-ExportExcel_FileExistsOverride";
	
	/**
	 * FacilityGenerator_customer and FacilityGenerator_customers, and likewise _DC and _DCs, yield
	 * different keys because the trailing s survives lowercasing. The map ends up with both
	 * "facilitygenerator_dc" and "facilitygenerator_dcs".
	 */
	public static String FacilityGenerator_Only_N_locations_are_available = "i18n-FacilityGenerator_Only_N_locations_are_available";
	public static String FacilityGenerator_Unsupported_object_type = "i18n-FacilityGenerator_Unsupported_object_type";
	public static String FacilityGenerator_customer = "i18n-FacilityGenerator_customer";
	public static String FacilityGenerator_customers = "i18n-FacilityGenerator_customers";
	public static String FacilityGenerator_DC = "i18n-FacilityGenerator_DC";
	public static String FacilityGenerator_DCs = "i18n-FacilityGenerator_DCs";
	
	/**
	 * The FacilityGroup_ names become "facilitygroup_undefinedgetlocation" and
	 * "facilitygroup_wrongobjecttype". Their values keep the camel case after the "i18n-" prefix.
	 */
	public static String FacilityGroup_UndefinedGetLocation = "i18n-FacilityGroup_UndefinedGetLocation";
	public static String FacilityGroup_WrongObjectType = "i18n-FacilityGroup_WrongObjectType";
	
	/**
	 * FacilityStateChange_not_selected and FacilityStateChange_New_State (further down) are
	 * separate fields. They produce the keys "facilitystatechange_not_selected" and
	 * "facilitystatechange_new_state".
	 */
	public static String FacilityStateChange_not_selected = "i18n-FacilityStateChange_not_selected";

	/**
	 * The toString suffix is just part of the name, so the key is
	 * "facilityproductperiodkey_tostring". Nothing here calls or formats a toString method.
	 */
	public static String FacilityProductPeriodKey_toString = "i18n-FacilityProductPeriodKey_toString";

	/**
	 * The FacilityGateType_ entries map "facilitygatetype_loadinggate",
	 * "facilitygatetype_multifunctionalgate" and "facilitygatetype_unloadinggate" to their "i18n-"
	 * values.
	 */
	public static String FacilityGateType_LoadingGate = "i18n-FacilityGateType_LoadingGate";
	public static String FacilityGateType_MultifunctionalGate = "i18n-FacilityGateType_MultifunctionalGate";
	public static String FacilityGateType_UnloadingGate = "i18n-FacilityGateType_UnloadingGate";

	/**
	 * FacilityExpenseType_by_Facility_Size mixes lowercase and capitalized words, which all
	 * collapse to "facilityexpensetype_by_facility_size". The value keeps the mixed casing.
	 */
	public static String FacilityExpenseType_by_Facility_Size = "i18n-FacilityExpenseType_by_Facility_Size";
	public static String FacilityExpenseType_CarryingCost = "i18n-FacilityExpenseType_CarryingCost";
	public static String FacilityExpenseType_ClosureCost = "i18n-FacilityExpenseType_ClosureCost";
	public static String FacilityExpenseType_FacilityCost = "i18n-FacilityExpenseType_FacilityCost";
	public static String FacilityExpenseType_InitialCost = "i18n-FacilityExpenseType_InitialCost";
	public static String FacilityExpenseType_OtherCost = "i18n-FacilityExpenseType_OtherCost";
	public static String FacilityExpenseType_from_Carrying = "i18n-FacilityExpenseType_from_Carrying";
	public static String FacilityExpenseType_from_Facility_Closure = "i18n-FacilityExpenseType_from_Facility_Closure";
	public static String FacilityExpenseType_from_Facility_Opening = "i18n-FacilityExpenseType_from_Facility_Opening";
	public static String FacilityExpenseType_from_Other_Cause = "i18n-FacilityExpenseType_from_Other_Cause";

	/**
	 * FiltersDialog_Add and FiltersDialog_Remove give the keys "filtersdialog_add" and
	 * "filtersdialog_remove". Each maps to its own "i18n-" literal.
	 */
	public static String FiltersDialog_Add = "i18n-FiltersDialog_Add";
	public static String FiltersDialog_Filters = "i18n-FiltersDialog_Filters";
	public static String FiltersDialog_Remove = "i18n-FiltersDialog_Remove";

	/**
	 * FirstOccurrence_Next_day_after_interval lowercases to
	 * "firstoccurrence_next_day_after_interval". The capital N becomes n, and the underscores are
	 * kept.
	 */
	public static String FirstOccurrence_First_day = "i18n-FirstOccurrence_First_day";
	public static String FirstOccurrence_Next_day_after_interval = "i18n-FirstOccurrence_Next_day_after_interval";

	/**
	 * HistoricDemand has no suffix, while HistoricDemand_Name and HistoricDemand_total extend it.
	 * The match is exact on the whole key, so "historicdemand" returns only "i18n-HistoricDemand".
	 */
	public static String HistogramChartView_Occurrence = "i18n-HistogramChartView_Occurrence";
	public static String HistoricDemand = "i18n-HistoricDemand";
	public static String HistoricDemand_Name = "i18n-HistoricDemand_Name";	
	public static String HistoricDemand_total = "i18n-HistoricDemand_total";	

	public static String IExperimentPostProcessor_Experiment_result_processing = "i18n-IExperimentPostProcessor_Experiment_result_processing";
	/**
	 * This is the second ImportDialog_ block. Names such as ImportDialog_Import and
	 * ImportDialog_ImportData differ by their tail, so their keys "importdialog_import" and
	 * "importdialog_importdata" coexist without merging.
	 */
	public static String ImportDialog_AdvancedOptions = "i18n-ImportDialog_AdvancedOptions";
	public static String ImportDialog_AlreadyExistsWarning = "i18n-ImportDialog_AlreadyExistsWarning";
	public static String ImportDialog_CreateNewScenario = "i18n-ImportDialog_CreateNewScenario";
	public static String ImportDialog_Error = "i18n-ImportDialog_Error";
	public static String ImportDialog_FillFacilitiesData = "i18n-ImportDialog_FillFacilitiesData";
	public static String ImportDialog_FillPaths = "i18n-ImportDialog_FillPaths";
	public static String ImportDialog_Import = "i18n-ImportDialog_Import";
	public static String ImportDialog_ImportData = "i18n-ImportDialog_ImportData";
	public static String ImportDialog_Imported = "i18n-ImportDialog_Imported";
	public static String ImportDialog_ImportErrorMessage = "i18n-ImportDialog_ImportErrorMessage";
	public static String ImportDialog_ImportingDataWait = "i18n-ImportDialog_ImportingDataWait";
	public static String ImportDialog_instead_of = "i18n-ImportDialog_instead_of";
	public static String ImportDialog_NewScenarioName = "i18n-ImportDialog_NewScenarioName";
	public static String ImportDialog_PlanAlreadyExists = "i18n-ImportDialog_PlanAlreadyExists";
	public static String ImportDialog_PrepareImporter = "i18n-ImportDialog_PrepareImporter";
	public static String ImportDialog_PrepareImporterPart = "i18n-ImportDialog_PrepareImporterPart";
	public static String ImportDialog_ReadCustomersData = "i18n-ImportDialog_ReadCustomersData";
	public static String ImportDialog_ReadDemand = "i18n-ImportDialog_ReadDemand";
	public static String ImportDialog_ReadSites = "i18n-ImportDialog_ReadSites";
	public static String ImportDialog_ReadOtherSettings = "i18n-ImportDialog_ReadOtherSettings";
	public static String ImportDialog_Saving = "i18n-ImportDialog_Saving";
	public static String ImportDialog_scenario = "i18n-ImportDialog_scenario";
	public static String ImportDialog_SelectPlanDate = "i18n-ImportDialog_SelectPlanDate";
	public static String ImportDialog_SheetsToImport = "i18n-ImportDialog_SheetsToImport";
	public static String ImportDialog_DiggerentMetricsMessage = "i18n-ImportDialog_DiggerentMetricsMessage";
	public static String ImportDialog_DoYouWantToContinueImport = "i18n-ImportDialog_DoYouWantToContinueImport";
	
	/**
	 * The key of this field is the full name lowercased,
	 * "importexceldialognlmk_plan_for_the_date". The ImportExcelManager_ fields below produce keys
	 * starting with "importexcelmanager_".
	 */
	public static String ImportExcelDialogNLMK_Plan_for_the_date = "i18n-ImportExcelDialogNLMK_Plan_for_the_date";
	public static String ImportExcelManager_IS_dates_will_be_updated = "i18n-ImportExcelManager_IS_dates_will_be_updated";
	public static String ImportExcelManager_Save_scenario_to_DB = "i18n-ImportExcelManager_Save_scenario_to_DB";
	
	// ------------------------ ExportExcelManager ------------------------
	public static String ExportExcelManager_File_is_already_open = "i18n-ExportExcelManager_File_is_already_open";
	/**
	 * The ExportExcelManager_ fields give keys such as "exportexcelmanager_saving_excel_file".
	 * Each one maps to its own "i18n-" value.
	 */
	public static String ExportExcelManager_User_has_no_permissions_to_write_to_target_folder = "i18n-ExportExcelManager_User_has_no_permissions_to_write_to_target_folder";
	public static String ExportExcelManager_Saving_Excel_file = "i18n-ExportExcelManager_Saving_Excel_file";
	public static String ExportExcelManager_Cannot_write_file_by_the_following_reasons = "i18n-ExportExcelManager_Cannot_write_file_by_the_following_reasons";
	public static String ExportExcelManager_Please_check_this_conditions_and_try_again = "i18n-ExportExcelManager_Please_check_this_conditions_and_try_again";
	
	/**
	 * The ExportExcelDialog_ keys start with "exportexceldialog_". ExportStatisticsPageDialog_
	 * further down has its own ExportFailed and CouldNotPerformExport entries under
	 * "exportstatisticspagedialog_", so these do not overlap.
	 */
	public static String ExportExcelDialog_ExportFailed = "i18n-ExportExcelDialog_ExportFailed";
	public static String ExportExcelDialog_ExportExperiments = "i18n-ExportExcelDialog_ExportExperiments";
	public static String ExportExcelDialog_ExportInProgress = "i18n-ExportExcelDialog_ExportInProgress";
	public static String ExportExcelDialog_CouldNotPerformExport = "i18n-ExportExcelDialog_CouldNotPerformExport";
	public static String ExportExcelDialog_SelectScenarioToExport = "i18n-ExportExcelDialog_SelectScenarioToExport";
	public static String ExportExcelDialog_ExportInitialStates = "i18n-ExportExcelDialog_ExportInitialStates";

	// ------------------------ ExportScenarioToDomConverter ------------------------
	public static String ExportScenarioToDOMConverter_Preparing_data_for_export = "i18n-ExportScenarioToDOMConverter_Preparing_data_for_export";
	/**
	 * Lowercasing folds DOM and Dom together, so these keys begin with
	 * "exportscenariotodomconverter_" whatever the casing in the name. An example is
	 * "exportscenariotodomconverter_export_icons".
	 */
	public static String ExportScenarioToDOMConverter_Export_initial_states = "i18n-ExportScenarioToDOMConverter_Export_initial_states";
	public static String ExportScenarioToDOMConverter_Export_scenario_settings = "i18n-ExportScenarioToDOMConverter_Export_scenario_settings";
	public static String ExportScenarioToDOMConverter_Export_scenario_objects = "i18n-ExportScenarioToDOMConverter_Export_scenario_objects";
	public static String ExportScenarioToDOMConverter_Building_table_data = "i18n-ExportScenarioToDOMConverter_Building_table_data";
	public static String ExportScenarioToDOMConverter_Export_icons = "i18n-ExportScenarioToDOMConverter_Export_icons";
	public static String ExportScenarioToDOMConverter_Export_project_units_and_conversions = "i18n-ExportScenarioToDOMConverter_Export_project_units_and_conversions";

	// ------------------------ ExportStatisticsPageDialog ------------------------
	public static String ExportStatisticsPageDialog_CouldNotPerformExport = "i18n-ExportStatisticsPageDialog_CouldNotPerformExport";
	/**
	 * ExportStatisticsPageDialog_DefaultExcelExportError becomes
	 * "exportstatisticspagedialog_defaultexcelexporterror". The camel-case words merge into one
	 * run in the key.
	 */
	public static String ExportStatisticsPageDialog_DefaultExcelExportError = "i18n-ExportStatisticsPageDialog_DefaultExcelExportError";
	public static String ExportStatisticsPageDialog_ExportFailed = "i18n-ExportStatisticsPageDialog_ExportFailed";
	public static String ExportStatisticsPageDialog_ExportInProgress = "i18n-ExportStatisticsPageDialog_ExportInProgress";
	public static String ExportStatisticsPageDialog_ScenarioExport = "i18n-ExportStatisticsPageDialog_ScenarioExport";

	/**
	 * ExternalTable_AddRow and ExternalTable_RemoveRow give "externaltable_addrow" and
	 * "externaltable_removerow". They are separate from Text_ExternalTable further down, whose key
	 * is "text_externaltable".
	 */
	public static String ExternalTable_AddRow = "i18n-ExternalTable_AddRow";
	public static String ExternalTable_RemoveRow = "i18n-ExternalTable_RemoveRow";
	
	// ------------------------ ImportDomToScenarioConverter ------------------------
	public static String ImportDomToScenarioConverter_Reading_icons = "i18n-ImportDomToScenarioConverter_Reading_icons";
	/**
	 * ImportDomToScenarioConverter_ names lowercase to keys such as
	 * "importdomtoscenarioconverter_init_name_table". The value is
	 * "i18n-ImportDomToScenarioConverter_Init_name_table".
	 */
	public static String ImportDomToScenarioConverter_Init_name_table = "i18n-ImportDomToScenarioConverter_Init_name_table";
	public static String ImportDomToScenarioConverter_Saving_data = "i18n-ImportDomToScenarioConverter_Saving_data";
	public static String ImportDomToScenarioConverter_Scenario_creation_and_prepare = "i18n-ImportDomToScenarioConverter_Scenario_creation_and_prepare";
	public static String ImportDomToScenarioConverter_Data_postprocessing = "i18n-ImportDomToScenarioConverter_Data_postprocessing";
	public static String ImportDomToScenarioConverter_Scenario_data_can_have_missed_data = "i18n-ImportDomToScenarioConverter_Scenario_data_can_have_missed_data";
	public static String ImportDomToScenarioConverter_The_following_values_cannot_be_processed_during_scenario_import = "i18n-ImportDomToScenarioConverter_The_following_values_cannot_be_processed_during_scenario_import";
	public static String ImportDomToScenarioConverter_This_values_were_skipped_Try_to_enable_formulas = "i18n-ImportDomToScenarioConverter_This_values_were_skipped_Try_to_enable_formulas";
	public static String ImportDomToScenarioConverter_Data_exceeding_PLE_limitations_will_be_omitted = "i18n-ImportDomToScenarioConverter_Data_exceeding_PLE_limitations_will_be_omitted";
	public static String ImportDomToScenarioConverter_The_importing_scenario_violates_the_following_PLE_restrictions = "i18n-ImportDomToScenarioConverter_The_importing_scenario_violates_the_following_PLE_restrictions";
	public static String ImportDomToScenarioConverter_The_following_warnings_occured_during_scenario_import = "i18n-ImportDomToScenarioConverter_The_following_warnings_occured_during_scenario_import";
	
	// ------------------------ Greenfield Analysis ------------------------
	public static String GFA_FlowCostEstimation = "i18n-GFA_FlowCostEstimation";
	/**
	 * The GFA_ keys start with "gfa_", for example getPropertyValue("gfa_latitude") returns
	 * "i18n-GFA_Latitude". GFAView_, GFAText_ and GFAData_ keys start differently, so they never
	 * merge with these.
	 */
	public static String GFA_ExperimentDataWarning = "i18n-GFA_ExperimentDataWarning";
	public static String GFA_PositiveNimberOfSitesWarning = "i18n-GFA_PositiveNimberOfSitesWarning";
	public static String GFA_NotSpecifiedTimePeriodWarning = "i18n-GFA_NotSpecifiedTimePeriodWarning";
	public static String GFA_GeodesicDistanceToSite = "i18n-GFA_GeodesicDistanceToSite";
	public static String GFA_DemandAggregationWarning = "i18n-GFA_DemandAggregationWarning";
	public static String GFA_SelectScenario = "i18n-GFA_SelectScenario";
	public static String GFA_GreenfieldAnalysis = "i18n-GFA_GreenfieldAnalysis";
	public static String GFA_Site = "i18n-GFA_Site";
	public static String GFA_Latitude = "i18n-GFA_Latitude";
	public static String GFA_Longitude = "i18n-GFA_Longitude";
	public static String GFA_GeodesicDistance = "i18n-GFA_GeodesicDistance";
	public static String GFA_MinimizeSitesNumber = "i18n-GFA_MinimizeSitesNumber";
	public static String GFA_PositiveNumberOfSitesWarning = "i18n-GFA_PositiveNumberOfSitesWarning";
	public static String GFA_Name = "i18n-GFA_Name";
	public static String GFA_Demand = "i18n-GFA_Demand";
	public static String GFA_DemandPercent = "i18n-GFA_DemandPercent";
	public static String GFA_NoCitiesAroundClusterWarning = "i18n-GFA_NoCitiesAroundClusterWarning";
	public static String GFA_Flow = "i18n-GFA_Flow";

	// ------------------------------------------ GFAResultsConverter --------------------------------------
	public static String GFAResultConverter_GroupPostfix = "i18n-GFAResultConverter_GroupPostfix";
	/**
	 * The GFAResultConverter_ fields give keys such as "gfaresultconverter_no_time_period_error".
	 * The section comment above uses a different spelling of the group name, but reflection reads
	 * only field names.
	 */
	public static String GFAResultConverter_GFAResult = "i18n-GFAResultConverter_GFAResult";
	public static String GFAResultConverter_No_time_period_error = "i18n-GFAResultConverter_No_time_period_error";

	/**
	 * The GFAText_ fields lowercase names like GFAText_isMinimiseSiteNumber to
	 * "gfatext_isminimisesitenumber". The key drops all capitals, including the one inside the
	 * camel case.
	 */
	public static String GFAText_customers = "i18n-GFAText_customers";
	public static String GFAText_locations = "i18n-GFAText_locations";
	public static String GFAText_nSitesConstraints = "i18n-GFAText_nSitesConstraints";
	public static String GFAText_discountFromSuppliers = "i18n-GFAText_discountFromSuppliers";
	public static String GFAText_isMinimiseSiteNumber = "i18n-GFAText_isMinimiseSiteNumber";
	public static String GFAText_isDemandIgnored = "i18n-GFAText_isDemandIgnored";
	public static String GFAText_MaxDistance = "i18n-GFAText_MaxDistance";
	public static String GFAText_GFAResultsForScenario = "i18n-GFAText_GFAResultsForScenario";

	// ------------------------------------ GFAView ----------------------------------------
	public static String GFAView_Error = "i18n-GFAView_Error";
	/**
	 * The GFAView_ label keys such as "gfaview_labelsitesnumber" and "gfaview_labelmaxdistance"
	 * are distinct. Each maps to its own "i18n-GFAView_" literal.
	 */
	public static String GFAView_DistanceStepForStatistics = "i18n-GFAView_DistanceStepForStatistics";
	public static String GFAView_labelSitesNumber = "i18n-GFAView_labelSitesNumber";
	public static String GFAView_labelMaxDistance = "i18n-GFAView_labelMaxDistance";
	public static String GFAView_labelIgnoreDemand = "i18n-GFAView_labelIgnoreDemand";
	public static String GFAView_GFAInProgress = "i18n-GFAView_GFAInProgress";
	public static String GFAView_Terminate = "i18n-GFAView_Terminate";
	public static String GFAView_PleaseWait = "i18n-GFAView_PleaseWait";
	public static String GFAView_ProductMeasurementUnit = "i18n-GFAView_ProductMeasurementUnit";
	public static String GFAView_DistanceMeasurementUnit = "i18n-GFAView_DistanceMeasurementUnit";
	public static String GFAView_TransportationDiscountWarning = "i18n-GFAView_TransportationDiscountWarning";
	public static String GFAView_SuppliersToSitesTransportationDiscount = "i18n-GFAView_SuppliersToSitesTransportationDiscount";
	
	/**
	 * GFAData_TwiceAddingProduct is alone in its prefix, giving the key
	 * "gfadata_twiceaddingproduct" and the value "i18n-GFAData_TwiceAddingProduct".
	 */
	public static String GFAData_TwiceAddingProduct = "i18n-GFAData_TwiceAddingProduct";
	
	// ------------------------ FleetSizeChange ------------------------
	public static String FleetSizeChange_Parameter_Site = "i18n-Parameter-Site";
	/**
	 * Here the values do not repeat the field names.
	 * getPropertyValue("fleetsizechange_parameter_vehicle_type") returns
	 * "i18n-Parameter-Vehicle-type", and a key built from the value, such as
	 * "parameter-vehicle-type", finds nothing because keys come only from field names.
	 */
	public static String FleetSizeChange_Parameter_Vehicle_Type = "i18n-Parameter-Vehicle-type";
	public static String FleetSizeChange_Parameter_New_Size = "i18n-Parameter-New-size";


	/**
	 * The StatisticsNames_ entries lowercase names like StatisticsNames_CO2_from_Facility_Closure
	 * to "statisticsnames_co2_from_facility_closure". Digits inside a name are kept as they are.
	 */
	public static String StatisticsNames_CO2_from_Facility_Closure = "i18n-StatisticsNames_CO2_from_Facility_Closure";
	public static String StatisticsNames_CO2_from_Facility_Opening = "i18n-StatisticsNames_CO2_from_Facility_Opening";
	public static String StatisticsNames_CO2_from_Inbound_Processing = "i18n-StatisticsNames_CO2_from_Inbound_Processing";
	public static String StatisticsNames_CO2_from_Other_Cause = "i18n-StatisticsNames_CO2_from_Other_Cause";
	public static String StatisticsNames_CO2_from_Outbound_Processing = "i18n-StatisticsNames_CO2_from_Outbound_Processing";
	public static String StatisticsNames_CO2_from_Product_Carrying = "i18n-StatisticsNames_CO2_from_Product_Carrying";
	public static String StatisticsNames_CO2_from_Production = "i18n-StatisticsNames_CO2_from_Production";
	public static String StatisticsNames_CO2_from_Vehicles = "i18n-StatisticsNames_CO2_from_Vehicles";
	public static String StatisticsNames_CostPerOrder = "i18n-StatisticsNames_CostPerOrder";
	public static String StatisticsNames_CostPerProduct = "i18n-StatisticsNames_CostPerProduct";
	public static String StatisticsNames_CurrentBacklogOrders = "i18n-StatisticsNames_CurrentBacklogOrders";
	public static String StatisticsNames_CurrentBacklogProducts = "i18n-StatisticsNames_CurrentBacklogProducts";
	public static String StatisticsNames_Customer_Tariffs = "i18n-StatisticsNames_Customer_Tariffs";
	public static String StatisticsNames_CustomerDelayedOrders = "i18n-StatisticsNames_CustomerDelayedOrders";
	public static String StatisticsNames_CustomerDelayedProducts = "i18n-StatisticsNames_CustomerDelayedProducts";
	public static String StatisticsNames_DailyVehiclesUsage = "i18n-StatisticsNames_DailyVehiclesUsage";
	public static String StatisticsNames_Demand = "i18n-StatisticsNames_Demand";
	public static String StatisticsNames_DemandGeneratedDroppedOrdersByCustomer = "i18n-StatisticsNames_DemandGeneratedDroppedOrdersByCustomer";
	public static String StatisticsNames_DemandGeneratedDroppedProductsByCustomer = "i18n-StatisticsNames_DemandGeneratedDroppedProductsByCustomer";
	public static String StatisticsNames_DemandGeneratedOrdersByCustomer = "i18n-StatisticsNames_DemandGeneratedOrdersByCustomer";
	public static String StatisticsNames_DemandGeneratedOrdersBySite = "i18n-StatisticsNames_DemandGeneratedOrdersBySite";
	public static String StatisticsNames_DemandGeneratedProductsByCustomer = "i18n-StatisticsNames_DemandGeneratedProductsByCustomer";
	public static String StatisticsNames_DemandGeneratedProductsBySite = "i18n-StatisticsNames_DemandGeneratedProductsBySite";
	public static String StatisticsNames_DemandReceivedDroppedOrders = "i18n-StatisticsNames_DemandReceivedDroppedOrders";
	public static String StatisticsNames_DemandReceivedDroppedProducts = "i18n-StatisticsNames_DemandReceivedDroppedProducts";
	public static String StatisticsNames_DemandReceivedOrders = "i18n-StatisticsNames_DemandReceivedOrders";
	public static String StatisticsNames_DemandReceivedProducts = "i18n-StatisticsNames_DemandReceivedProducts";
	/**
	 * An all-capital segment such as EBITDA becomes "statisticsnames_ebitda" in the key. The value
	 * keeps "i18n-StatisticsNames_EBITDA".
	 */
	public static String StatisticsNames_EBITDA = "i18n-StatisticsNames_EBITDA";
	public static String StatisticsNames_ELTServiceLevelByRevenue = "i18n-StatisticsNames_ELTServiceLevelByRevenue";
	public static String StatisticsNames_ELTServiceLevelOrdersQ = "i18n-StatisticsNames_ELTServiceLevelOrdersQ";
	public static String StatisticsNames_ELTServiceLevelProductsQ = "i18n-StatisticsNames_ELTServiceLevelProductsQ";
	public static String StatisticsNames_Events_Table = "i18n-StatisticsNames_Events_Table";
	public static String StatisticsNames_FacilityCosts = "i18n-StatisticsNames_FacilityCosts";
	public static String StatisticsNames_Fleet_cost = "i18n-StatisticsNames_Fleet_cost";
	public static String StatisticsNames_FlowsAmount = "i18n-StatisticsNames_FlowsAmount";
	public static String StatisticsNames_FlowsDetails = "i18n-StatisticsNames_FlowsDetails";
	public static String StatisticsNames_FulfillmentReceivedOrders = "i18n-StatisticsNames_FulfillmentReceivedOrders";
	public static String StatisticsNames_FulfillmentReceivedOrdersByCustomer = "i18n-StatisticsNames_FulfillmentReceivedOrdersByCustomer";
	public static String StatisticsNames_FulfillmentReceivedOrdersOnTime = "i18n-StatisticsNames_FulfillmentReceivedOrdersOnTime";
	public static String StatisticsNames_FulfillmentReceivedProducts = "i18n-StatisticsNames_FulfillmentReceivedProducts";
	public static String StatisticsNames_FulfillmentReceivedProductsByCustomer = "i18n-StatisticsNames_FulfillmentReceivedProductsByCustomer";
	public static String StatisticsNames_FulfillmentReceivedProductsOnTime = "i18n-StatisticsNames_FulfillmentReceivedProductsOnTime";
	public static String StatisticsNames_FulfillmentShippedOrders = "i18n-StatisticsNames_FulfillmentShippedOrders";
	public static String StatisticsNames_FulfillmentShippedProducts = "i18n-StatisticsNames_FulfillmentShippedProducts";
	public static String StatisticsNames_GatesUtilization = "i18n-StatisticsNames_GatesUtilization";
	/**
	 * StatisticsNames_GENERATED_PATH_SEGMENTS and StatisticsNames_GENERATED_PATHS differ after
	 * PATH, giving "statisticsnames_generated_path_segments" and
	 * "statisticsnames_generated_paths". Both stay in the map.
	 */
	public static String StatisticsNames_GENERATED_PATH_SEGMENTS = "i18n-StatisticsNames_GENERATED_PATH_SEGMENTS";
	public static String StatisticsNames_GENERATED_PATHS = "i18n-StatisticsNames_GENERATED_PATHS";
	public static String StatisticsNames_GFADemandByDistance = "i18n-StatisticsNames_GFADemandByDistance";
	public static String StatisticsNames_GFADistanceByDemand = "i18n-StatisticsNames_GFADistanceByDemand";
	public static String StatisticsNames_GFAFlows = "i18n-StatisticsNames_GFAFlows";
	public static String StatisticsNames_GFANewSites = "i18n-StatisticsNames_GFANewSites";
	public static String StatisticsNames_GFATotalDemandByDistance = "i18n-StatisticsNames_GFATotalDemandByDistance";
	public static String StatisticsNames_InboundProcessingCosts = "i18n-StatisticsNames_InboundProcessingCosts";
	public static String StatisticsNames_InitialCosts = "i18n-StatisticsNames_InitialCosts";
	public static String StatisticsNames_InProductUnits = "i18n-StatisticsNames_InProductUnits";
	public static String StatisticsNames_Interest = "i18n-StatisticsNames_Interest";
	public static String StatisticsNames_InventoryMinusBacklog = "i18n-StatisticsNames_InventoryMinusBacklog";
	public static String StatisticsNames_InventoryPurchases = "i18n-StatisticsNames_InventoryPurchases";
	/**
	 * Upper- and lower-case naming styles mix in this block, but every key is fully lowercased.
	 * StatisticsNames_ITERATION_SEEDS and StatisticsNames_LeadTime thus become
	 * "statisticsnames_iteration_seeds" and "statisticsnames_leadtime".
	 */
	public static String StatisticsNames_ITERATION_SEEDS = "i18n-StatisticsNames_ITERATION_SEEDS";
	public static String StatisticsNames_LEAD_TIME_BACKLOG = "i18n-StatisticsNames_LEAD_TIME_BACKLOG";
	public static String StatisticsNames_LeadTime = "i18n-StatisticsNames_LeadTime";
	public static String StatisticsNames_LinearCosts = "i18n-StatisticsNames_LinearCosts";
	public static String StatisticsNames_Loan = "i18n-StatisticsNames_Loan";
	public static String StatisticsNames_Loan_with_Interest = "i18n-StatisticsNames_Loan_with_Interest";
	public static String StatisticsNames_MAX_BACKLOG_ITEMS = "i18n-StatisticsNames_MAX_BACKLOG_ITEMS";
	public static String StatisticsNames_Max_Lead_Time = "i18n-StatisticsNames_Max_Lead_Time";
	public static String StatisticsNames_MaximumCapacityVolume = "i18n-StatisticsNames_MaximumCapacityVolume";
	public static String StatisticsNames_MaxVehiclesUsage = "i18n-StatisticsNames_MaxVehiclesUsage";
	public static String StatisticsNames_MeanLeadTime = "i18n-StatisticsNames_MeanLeadTime";
	public static String StatisticsNames_MultipleFlowsConstraints = "i18n-StatisticsNames_MultipleFlowsConstraints";
	public static String StatisticsNames_MultipleStoragesConstraints = "i18n-StatisticsNames_MultipleStoragesConstraints";
	public static String StatisticsNames_NamedExpressions = "i18n-StatisticsNames_NamedExpressions";
	public static String StatisticsNames_NetOpt_ProductionCost = "i18n-StatisticsNames_NetOpt_ProductionCost";
	public static String StatisticsNames_NetOpt_ProductionFlows = "i18n-StatisticsNames_NetOpt_ProductionFlows";
	public static String StatisticsNames_OnHandInventoryAmount = "i18n-StatisticsNames_OnHandInventoryAmount";
	public static String StatisticsNames_OnHandInventoryInProductUnits = "i18n-StatisticsNames_OnHandInventoryInProductUnits";
	public static String StatisticsNames_OnHandInventoryVolume = "i18n-StatisticsNames_OnHandInventoryVolume";
	public static String StatisticsNames_OpportunityCosts = "i18n-StatisticsNames_OpportunityCosts";
	public static String StatisticsNames_OrdersBullwhipEffect = "i18n-StatisticsNames_OrdersBullwhipEffect";
	public static String StatisticsNames_OtherCosts = "i18n-StatisticsNames_OtherCosts";
	public static String StatisticsNames_OutboundProcessingCosts = "i18n-StatisticsNames_OutboundProcessingCosts";
	public static String StatisticsNames_OverallStats = "i18n-StatisticsNames_OverallStats";
	public static String StatisticsNames_Produced = "i18n-StatisticsNames_Produced";
	public static String StatisticsNames_ProducedCustom = "i18n-StatisticsNames_ProducedCustom";
	public static String StatisticsNames_ProducedOrders = "i18n-StatisticsNames_ProducedOrders";
	public static String StatisticsNames_ProductFlowsTable = "i18n-StatisticsNames_ProductFlowsTable";
	public static String StatisticsNames_ProductionCosts = "i18n-StatisticsNames_ProductionCosts";
	public static String StatisticsNames_ProductionLineBusyTime = "i18n-StatisticsNames_ProductionLineBusyTime";
	public static String StatisticsNames_ProductionLineIdleTime = "i18n-StatisticsNames_ProductionLineIdleTime";
	public static String StatisticsNames_ProductionRequestOrders = "i18n-StatisticsNames_ProductionRequestOrders";
	public static String StatisticsNames_ProductionRequests = "i18n-StatisticsNames_ProductionRequests";
	public static String StatisticsNames_ProductionUtilization = "i18n-StatisticsNames_ProductionUtilization";
	public static String StatisticsNames_ProductsBullwhipEffect = "i18n-StatisticsNames_ProductsBullwhipEffect";
	public static String StatisticsNames_ProfitAndLossStatement = "i18n-StatisticsNames_ProfitAndLossStatement";
	public static String StatisticsNames_Recovery_Time = "i18n-StatisticsNames_Recovery_Time";
	public static String StatisticsNames_Revenue = "i18n-StatisticsNames_Revenue";
	public static String StatisticsNames_RevenueFromCustomer = "i18n-StatisticsNames_RevenueFromCustomer";
	public static String StatisticsNames_Safety_Stock_Backlog_Template = "i18n-StatisticsNames_Safety_Stock_Backlog_Template";
	public static String StatisticsNames_SAFETY_STOCK_ESTIMATION = "i18n-StatisticsNames_SAFETY_STOCK_ESTIMATION";
	public static String StatisticsNames_SafetyStockInventoryBased = "i18n-StatisticsNames_SafetyStockInventoryBased";
	public static String StatisticsNames_Shipments = "i18n-StatisticsNames_Shipments";
	public static String StatisticsNames_ShipmentsSchedule = "i18n-StatisticsNames_ShipmentsSchedule";
	public static String StatisticsNames_SitesFix = "i18n-StatisticsNames_SitesFix";
	public static String StatisticsNames_SitesInitial = "i18n-StatisticsNames_SitesInitial";
	public static String StatisticsNames_SpaceUtilization = "i18n-StatisticsNames_SpaceUtilization";
	public static String StatisticsNames_StaffBusyTime = "i18n-StatisticsNames_StaffBusyTime";
	public static String StatisticsNames_StaffCapacity = "i18n-StatisticsNames_StaffCapacity";
	public static String StatisticsNames_StaffIdleTime = "i18n-StatisticsNames_StaffIdleTime";
	public static String StatisticsNames_StaffUtilization = "i18n-StatisticsNames_StaffUtilization";
	public static String StatisticsNames_StaffUtilizationDCWStaff = "i18n-StatisticsNames_StaffUtilizationDCWStaff";
	public static String StatisticsNames_StaffUtilizationDCWStorages = "i18n-StatisticsNames_StaffUtilizationDCWStorages";
	public static String StatisticsNames_Statistics_not_found = "i18n-StatisticsNames_Statistics_not_found";
	public static String StatisticsNames_StorageByProduct = "i18n-StatisticsNames_StorageByProduct";
	public static String StatisticsNames_Tariffs = "i18n-StatisticsNames_Tariffs";
	public static String StatisticsNames_TO_SKIPPED_CUSTOMERS = "i18n-StatisticsNames_TO_SKIPPED_CUSTOMERS";
	public static String StatisticsNames_Total_CO2 = "i18n-StatisticsNames_Total_CO2";
	public static String StatisticsNames_Total_Interest_Paid = "i18n-StatisticsNames_Total_Interest_Paid";
	public static String StatisticsNames_Total_Time_to_Recover = "i18n-StatisticsNames_Total_Time_to_Recover";
	public static String StatisticsNames_TotalCosts = "i18n-StatisticsNames_TotalCosts";
	public static String StatisticsNames_TotalCostsSum = "i18n-StatisticsNames_TotalCostsSum";
	public static String StatisticsNames_TotalDemandFulfillmentPct = "i18n-StatisticsNames_TotalDemandFulfillmentPct";
	public static String StatisticsNames_TransportationCosts = "i18n-StatisticsNames_TransportationCosts";
	public static String StatisticsNames_TransportUtilization = "i18n-StatisticsNames_TransportUtilization";
	public static String StatisticsNames_TravelledDistance = "i18n-StatisticsNames_TravelledDistance";
	/**
	 * The VEEROUTE_ names produce keys such as "statisticsnames_veeroute_constraints_statistics".
	 * Their values keep the capitals: "i18n-StatisticsNames_VEEROUTE_CONSTRAINTS_STATISTICS".
	 */
	public static String StatisticsNames_VEEROUTE_CONSTRAINTS_STATISTICS = "i18n-StatisticsNames_VEEROUTE_CONSTRAINTS_STATISTICS";
	public static String StatisticsNames_VEEROUTE_FLEET_UTILIZATION_STATISTICS = "i18n-StatisticsNames_VEEROUTE_FLEET_UTILIZATION_STATISTICS";
	public static String StatisticsNames_VEEROUTE_GENERATED_TRIPS = "i18n-StatisticsNames_VEEROUTE_GENERATED_TRIPS";
	public static String StatisticsNames_VEEROUTE_GENERATED_TRIPS_SEGMENTS = "i18n-StatisticsNames_VEEROUTE_GENERATED_TRIPS_SEGMENTS";
	public static String StatisticsNames_VEEROUTE_ORDERS_STATISTICS = "i18n-StatisticsNames_VEEROUTE_ORDERS_STATISTICS";
	public static String StatisticsNames_VEEROUTE_SKIPPED_CUSTOMERS_STATISTICS = "i18n-StatisticsNames_VEEROUTE_SKIPPED_CUSTOMERS_STATISTICS";
	public static String StatisticsNames_VEEROUTE_TOTAL_STATISTICS = "i18n-StatisticsNames_VEEROUTE_TOTAL_STATISTICS";
	public static String StatisticsNames_VEEROUTE_TRIP_ACTIONS_STATISTICS = "i18n-StatisticsNames_VEEROUTE_TRIP_ACTIONS_STATISTICS";
	public static String StatisticsNames_VEEROUTE_TRIP_DETAILS_STATISTICS = "i18n-StatisticsNames_VEEROUTE_TRIP_DETAILS_STATISTICS";
	public static String StatisticsNames_VEEROUTE_TRIP_LOCATIONS_STATISTICS = "i18n-StatisticsNames_VEEROUTE_TRIP_LOCATIONS_STATISTICS";
	public static String StatisticsNames_VEEROUTE_TRIP_MAX_LOAD_STATISTICS = "i18n-StatisticsNames_VEEROUTE_TRIP_MAX_LOAD_STATISTICS";
	public static String StatisticsNames_VEEROUTE_TRIP_TOTAL_LOAD_STATISTICS = "i18n-StatisticsNames_VEEROUTE_TRIP_TOTAL_LOAD_STATISTICS";
	public static String StatisticsNames_VehicleFlows = "i18n-StatisticsNames_VehicleFlows";
	public static String StatisticsNames_VehicleLoadingTime = "i18n-StatisticsNames_VehicleLoadingTime";
	public static String StatisticsNames_VehiclesShipped = "i18n-StatisticsNames_VehiclesShipped";
	public static String StatisticsNames_VehiclesUsage = "i18n-StatisticsNames_VehiclesUsage";
	public static String StatisticsNames_VehicleUnloadingTime = "i18n-StatisticsNames_VehicleUnloadingTime";
	public static String StatisticsNames_WorkingSites = "i18n-StatisticsNames_WorkingSites";
	public static String StatisticsNames_ZoneCapacityUnits = "i18n-StatisticsNames_ZoneCapacityUnits";
	public static String StatisticsNames_ZoneLoadedUnits = "i18n-StatisticsNames_ZoneLoadedUnits";
	/**
	 * StatisticsView_ and StatisticsViewDashboardComposite_ are different prefixes. Their keys
	 * "statisticsview_page" and "statisticsviewdashboardcomposite_additem" cannot collide.
	 */
	public static String StatisticsView_ExportToExcel = "i18n-StatisticsView_ExportToExcel";
	public static String StatisticsView_Page = "i18n-StatisticsView_Page";
	public static String StatisticsViewDashboardComposite_AddItem = "i18n-StatisticsViewDashboardComposite_AddItem";
	public static String StatusOptimizationRun_Current_best = "i18n-StatusOptimizationRun_Current_best";
	public static String SupportManager_Your_question_successfully_submitted = "i18n-SupportManager_Your_question_successfully_submitted";
	/**
	 * TableCategory_In_use lowercases to "tablecategory_in_use", while TableCategory_Initial_state
	 * becomes "tablecategory_initial_state". The two keys differ after "in".
	 */
	public static String TableCategory_All = "i18n-TableCategory_All";
	public static String TableCategory_Basic = "i18n-TableCategory_Basic";
	public static String TableCategory_In_use = "i18n-TableCategory_In_use";
	public static String TableCategory_Initial_state = "i18n-TableCategory_Initial_state";
	/**
	 * TableHeader_Email is a single key, "tableheader_email". It is unrelated to the
	 * CustomTableHeader_ entries further down.
	 */
	public static String TableHeader_Email = "i18n-TableHeader_Email";
	public static String TableLook_Compact = "i18n-TableLook_Compact";
	public static String TableLook_Full = "i18n-TableLook_Full";
	/**
	 * TableManager_ fields are spread over this block and later ones. All of them land in the same
	 * map, so "tablemanager_add_to_objective" resolves the same way as "tablemanager_from" from
	 * the later block.
	 */
	public static String TableManager_Add_to_Objective = "i18n-TableManager_Add_to_Objective";
	public static String TableManager_Ad_Valorem = "i18n-TableManager_Ad_Valorem";
	public static String TableManager_AdditionalParameters = "i18n-TableManager_AdditionalParameters";
	public static String TableManager_Address = "i18n-TableManager_Address";
	public static String TableManager_AggregateOrders = "i18n-TableManager_AggregateOrders";
	public static String TableManager_AggregateOrdersByLocation = "i18n-TableManager_AggregateOrdersByLocation";
	public static String TableManager_AggregationPeriod = "i18n-TableManager_AggregationPeriod";
	public static String TableManager_AllowedVehicles = "i18n-TableManager_AllowedVehicles";
	public static String TableManager_Amount = "i18n-TableManager_Amount";
	/**
	 * TableManager_Amount_from and TableManager_AmountFrom differ by one underscore, which
	 * lowercasing keeps. The map therefore holds both "tablemanager_amount_from" and
	 * "tablemanager_amountfrom".
	 */
	public static String TableManager_Amount_from = "i18n-TableManager_Amount_from";
	public static String TableManager_Amount_to = "i18n-TableManager_Amount_to";
	public static String TableManager_AmountFrom = "i18n-TableManager_AmountFrom";
	public static String TableManager_AmountTo = "i18n-TableManager_AmountTo";
	public static String TableManager_AssetsConstraints = "i18n-TableManager_AssetsConstraints";
	public static String TableManager_MinSites = "i18n-TableManager_MinSites";
	public static String TableManager_MaxSites = "i18n-TableManager_MaxSites";
	public static String TableManager_BackorderPolicy = "i18n-TableManager_BackorderPolicy";
	public static String TableManager_MinimumSplitRatio = "i18n-TableManager_MinimumSplitRatio";
	public static String TableManager_Basis = "i18n-TableManager_Basis";
	public static String TableManager_BatchSize = "i18n-TableManager_BatchSize";
	public static String TableManager_BOM = "i18n-TableManager_BOM";
	public static String TableManager_BOM_components = "i18n-TableManager_BOM_components";
	public static String TableManager_BOM_subproducts = "i18n-TableManager_BOM_subproducts";
	public static String TableManager_Buyer = "i18n-TableManager_Buyer";
	public static String TableManager_Capacity = "i18n-TableManager_Capacity";
	/**
	 * The same rule separates TableManager_CapacityUnit from TableManager_Capacity_Unit. They
	 * become "tablemanager_capacityunit" and "tablemanager_capacity_unit", two entries with two
	 * values.
	 */
	public static String TableManager_CapacityUnit = "i18n-TableManager_CapacityUnit";
	public static String TableManager_Capacity_Unit = "i18n-TableManager_Capacity_Unit";
	public static String TableManager_CarryingCost = "i18n-TableManager_CarryingCost";
	public static String TableManager_CityName = "i18n-TableManager_CityName";
	/**
	 * TableManager_CName lowercases to "tablemanager_cname". A lookup must write the letters as
	 * one run, with no separator between them.
	 */
	public static String TableManager_CName = "i18n-TableManager_CName";
	public static String TableManager_CO2_Calculation_Parameters = "i18n-TableManager_CO2_Calculation_Parameters";
	public static String TableManager_CO2_Emissions = "i18n-TableManager_CO2_Emissions";
	public static String TableManager_CO2_per_product = "i18n-TableManager_CO2_per_product";
	public static String TableManager_CO2_Produced = "i18n-TableManager_CO2_Produced";
	public static String TableManager_Code = "i18n-TableManager_Code";
	public static String TableManager_Coefficient = "i18n-TableManager_Coefficient";
	public static String TableManager_Components = "i18n-TableManager_Components";
	public static String TableManager_Constraints = "i18n-TableManager_Constraints";
	public static String TableManager_Cost = "i18n-TableManager_Cost";
	public static String TableManager_CostCalculation = "i18n-TableManager_CostCalculation";
	public static String TableManager_CostCalculationParameters = "i18n-TableManager_CostCalculationParameters";
	public static String TableManager_CostOfExpansion = "i18n-TableManager_CostOfExpansion";
	public static String TableManager_CostUnit = "i18n-TableManager_CostUnit";


	/**
	 * Message key constants for validation, table, value type, Veeroute and
	 * example text.
	 */

	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_time_unit_is_missing = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_time_unit_is_missing";
	/**
	 * The ValidationFieldRuleFactory_ names contain a long upper-case middle part. It lowercases
	 * as well, so the key begins "validationfieldrulefactory_last_mile_optimization_" and
	 * continues with the rest of the name.
	 */
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_distance_unit_is_missing = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_distance_unit_is_missing";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_shipment_duration_less_than_idle_time = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_shipment_duration_less_than_idle_time";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_orders_delivery_end_time_exceeds_scenario_end_time = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_orders_delivery_end_time_exceeds_scenario_end_time";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_order_split_size_is_greater_then_vehicle_max_capacity = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_order_split_size_is_greater_then_vehicle_max_capacity";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_site = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_site";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_product = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_product";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_vehicle_type = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_vehicle_type";
	public static String ValidationFieldRuleFactory_NETWORK_OPTIMIZATION_no_conversion_from_product_unit_to_vehicle_types_capacityUnit = "i18n-ValidationFieldRuleFactory_NETWORK_OPTIMIZATION_no_conversion_from_product_unit_to_vehicle_types_capacityUnit";

	/**
	 * The COST_TO_SERVE names give keys such as
	 * "validationfieldrulefactory_cost_to_serve_specify_experiment_duration". Each one maps to its
	 * own value.
	 */
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_select_no_result_to_must_process = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_select_no_result_to_must_process";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_calc_result_of_settings = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_calc_result_of_settings";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_no_result_was_deleted = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_no_result_was_deleted";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_specify_experiment_duration = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_specify_experiment_duration";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_experiment_duration_of_settings = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_experiment_duration_of_settings";
	/**
	 * The EXPENSE and CO2 variants of these warnings differ in one word. The keys
	 * "validationfieldrulefactory_facility_expense_carrying_cost_applicable_only_to_dc_factory_warning"
	 * and "..._facility_co2_carrying_cost_..." are therefore kept apart.
	 */
	public static String ValidationFieldRuleFactory_FACILITY_EXPENSE_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_EXPENSE_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_CO2_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_CO2_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_EXPENSE_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_EXPENSE_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_CO2_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_CO2_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_EXPENSE_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_EXPENSE_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_CO2_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_CO2_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING";

	/**
	 * The ValidationUtil_ keys start with "validationutil_". For example,
	 * "validationutil_facility_groups_have_cycles" returns
	 * "i18n-ValidationUtil_Facility_Groups_have_cycles".
	 */
	public static String ValidationUtil_duplicated_rows_by_fields = "i18n-ValidationUtil_duplicated_rows_by_fields";
	public static String ValidationUtil_Facility_Groups_have_cycles = "i18n-ValidationUtil_Facility_Groups_have_cycles";
	public static String ValidationUtil_Gamma_distribution_parameter_K_should_be_greater_than_zero = "i18n-ValidationUtil_Gamma_distribution_parameter_K_should_be_greater_than_zero";
	public static String ValidationUtil_Gamma_distribution_parameter_Theta_should_be_greater_than_zero = "i18n-ValidationUtil_Gamma_distribution_parameter_Theta_should_be_greater_than_zero";
	public static String ValidationUtil_Lognormal_distribution_value_is_too_big = "i18n-ValidationUtil_Lognormal_distribution_value_is_too_big";
	public static String ValidationUtil_Production_backlog_deadlock = "i18n-ValidationUtil_Production_backlog_deadlock";
	public static String ValidationUtil_No_such_field_in_class = "i18n-ValidationUtil_No_such_field_in_class";
	/**
	 * The letters and digits in v1 and v2 are kept in the key,
	 * "validationutil_the_v1_must_be_less_than_or_equal_to_the_v2". Digits are not affected by
	 * lowercasing.
	 */
	public static String ValidationUtil_The_v1_must_be_less_than_or_equal_to_the_v2 = "i18n-ValidationUtil_The_v1_must_be_less_than_or_equal_to_the_v2";
	public static String ValidationUtil_The_min_value_must_not_exceed_the_max_value = "i18n-ValidationUtil_The_min_value_must_not_exceed_the_max_value";
	public static String ValidationUtil_Triangular_distribution_values_must_satisfy_the_condition_min_mode_max = "i18n-ValidationUtil_Triangular_distribution_values_must_satisfy_the_condition_min_mode_max";
	public static String ValidationUtil_Trying_to_validate_not_PersistableList_object = "i18n-ValidationUtil_Trying_to_validate_not_PersistableList_object";
	public static String ValidationUtil_Uniform_distribution_values_must_satisfy_the_condition_min_max = "i18n-ValidationUtil_Uniform_distribution_values_must_satisfy_the_condition_min_max";

	/**
	 * ValueType_None and ValueTypes_None (below) differ by the s in their prefix. That gives two
	 * keys, "valuetype_none" and "valuetypes_none", with two values.
	 */
	public static String ValueType_Cash_to_Serve = "i18n-ValueType_Cash_to_Serve";
	public static String ValueType_CO2_Emissions = "i18n-ValueType_CO2_Emissions";
	public static String ValueType_None = "i18n-ValueType_None";
	public static String ValueType_Orders = "i18n-ValueType_Orders";
	public static String ValueType_Other = "i18n-ValueType_Other";
	public static String ValueType_Products = "i18n-ValueType_Products";
	public static String ValueType_Shipments = "i18n-ValueType_Shipments";
	public static String ValueType_Vehicles = "i18n-ValueType_Vehicles";

	/**
	 * The ValueTypes_ entries map, for example, "valuetypes_money" to "i18n-ValueTypes_Money".
	 * None of them shares a key with a ValueType_ entry.
	 */
	public static String ValueTypes_CustomTable = "i18n-ValueTypes_CustomTable";
	public static String ValueTypes_Distance = "i18n-ValueTypes_Distance";
	public static String ValueTypes_Money = "i18n-ValueTypes_Money";
	public static String ValueTypes_None = "i18n-ValueTypes_None";
	public static String ValueTypes_Preset = "i18n-ValueTypes_Preset";
	public static String ValueTypes_Quantity = "i18n-ValueTypes_Quantity";
	public static String ValueTypes_Ratio = "i18n-ValueTypes_Ratio";
	public static String ValueTypes_Time = "i18n-ValueTypes_Time";
	public static String ValueTypes_Volume = "i18n-ValueTypes_Volume";
	public static String ValueTypes_Flows = "i18n-ValueTypes_Flows";
	public static String ValueTypes_Storages = "i18n-ValueTypes_Storages";
	public static String ValueTypes_ObjectiveMemberBased = "i18n-ValueTypes_ObjectiveMemberBased";

	/**
	 * Variation_Error_while_reading_data becomes "variation_error_while_reading_data". It sits
	 * beside the later Variation_ fields without conflict, because their tails differ.
	 */
	public static String Variation_Error_while_reading_data = "i18n-Variation_Error_while_reading_data";

	/**
	 * VariationComposite_MaxNumberOfValues and MinNumberOfValues differ in their third letter.
	 * Their keys "variationcomposite_maxnumberofvalues" and "variationcomposite_minnumberofvalues"
	 * remain separate.
	 */
	public static String VariationComposite_MaxNumberOfValues = "i18n-VariationComposite_MaxNumberOfValues";
	public static String VariationComposite_MinNumberOfValues = "i18n-VariationComposite_MinNumberOfValues";
	public static String VariationComposite_Name = "i18n-VariationComposite_Name";
	public static String VariationExp_Result = "i18n-VariationExp_Result";
	
	/**
	 * VariationExperimentData_Comparison and VariationExperimentData_Variation map to their own
	 * "i18n-" values under keys "variationexperimentdata_comparison" and
	 * "variationexperimentdata_variation".
	 */
	public static String VariationExperimentData_Comparison = "i18n-VariationExperimentData_Comparison";
	public static String VariationExperimentData_Variation = "i18n-VariationExperimentData_Variation";

	/**
	 * The VariationExperimentView_ keys are distinct from the VariationExperimentData_ ones
	 * because "view" and "data" differ in the prefix.
	 */
	public static String VariationExperimentView_Add = "i18n-VariationExperimentView_Add";
	public static String VariationExperimentView_Edit = "i18n-VariationExperimentView_Edit";
	public static String VariationExperimentView_ExperimentVariations = "i18n-VariationExperimentView_ExperimentVariations";
	public static String VariationExperimentView_Remove = "i18n-VariationExperimentView_Remove";
	public static String VariationExperimentView_ReplicationsPerIteration = "i18n-VariationExperimentView_ReplicationsPerIteration";
	public static String VariationExperimentView_SelectScenariosForComparison = "i18n-VariationExperimentView_SelectScenariosForComparison";
	public static String VariationExperimentView_UseReplications = "i18n-VariationExperimentView_UseReplications";
	
	/**
	 * The VeerouteIterationResult_ names become keys like "veerouteiterationresult_arrival_time".
	 * VeerouteIterationResult_Time and VeerouteIterationResult_Total_Time stay separate because
	 * the match is exact.
	 */
	public static String VeerouteIterationResult_Action = "i18n-VeerouteIterationResult_Action";
	public static String VeerouteIterationResult_Arrival_Time = "i18n-VeerouteIterationResult_Arrival_Time";
	public static String VeerouteIterationResult_Average_Distance = "i18n-VeerouteIterationResult_Average_Distance";
	public static String VeerouteIterationResult_Average_Time = "i18n-VeerouteIterationResult_Average_Time";
	public static String VeerouteIterationResult_Capacity_Unit = "i18n-VeerouteIterationResult_Capacity_Unit";
	public static String VeerouteIterationResult_Capacity_utilization = "i18n-VeerouteIterationResult_Capacity_utilization";
	public static String VeerouteIterationResult_Caried_Capacity = "i18n-VeerouteIterationResult_Caried_Capacity";
	public static String VeerouteIterationResult_Cost = "i18n-VeerouteIterationResult_Cost";
	public static String VeerouteIterationResult_Current_Capacity = "i18n-VeerouteIterationResult_Current_Capacity";
	public static String VeerouteIterationResult_Current_Orders = "i18n-VeerouteIterationResult_Current_Orders";
	public static String VeerouteIterationResult_Destination = "i18n-VeerouteIterationResult_Destination";
	public static String VeerouteIterationResult_Destination_Processing_Finish = "i18n-VeerouteIterationResult_Destination_Processing_Finish";
	public static String VeerouteIterationResult_Destination_Processing_Start = "i18n-VeerouteIterationResult_Destination_Processing_Start";
	public static String VeerouteIterationResult_Distance = "i18n-VeerouteIterationResult_Distance";
	public static String VeerouteIterationResult_Distance_Unit = "i18n-VeerouteIterationResult_Distance_Unit";
	public static String VeerouteIterationResult_Driving_Time = "i18n-VeerouteIterationResult_Driving_Time";
	public static String VeerouteIterationResult_Facility = "i18n-VeerouteIterationResult_Facility";
	public static String VeerouteIterationResult_Finances_Unit = "i18n-VeerouteIterationResult_Finances_Unit";
	public static String VeerouteIterationResult_Job_Location = "i18n-VeerouteIterationResult_Job_Location";
	public static String VeerouteIterationResult_Job_Start_Time = "i18n-VeerouteIterationResult_Job_Start_Time";
	public static String VeerouteIterationResult_Job_Type = "i18n-VeerouteIterationResult_Job_Type";
	public static String VeerouteIterationResult_Location = "i18n-VeerouteIterationResult_Location";
	public static String VeerouteIterationResult_Max_Distance = "i18n-VeerouteIterationResult_Max_Distance";
	public static String VeerouteIterationResult_Max_Time = "i18n-VeerouteIterationResult_Max_Time";
	public static String VeerouteIterationResult_Order_Creation_Date = "i18n-VeerouteIterationResult_Order_Creation_Date";
	public static String VeerouteIterationResult_Order_Due_Date = "i18n-VeerouteIterationResult_Order_Due_Date";
	public static String VeerouteIterationResult_Orders = "i18n-VeerouteIterationResult_Orders";
	public static String VeerouteIterationResult_Orders_Amount = "i18n-VeerouteIterationResult_Orders_Amount";
	public static String VeerouteIterationResult_Orders_Carried = "i18n-VeerouteIterationResult_Orders_Carried";
	public static String VeerouteIterationResult_Origin = "i18n-VeerouteIterationResult_Origin";
	public static String VeerouteIterationResult_Performers_Amount = "i18n-VeerouteIterationResult_Performers_Amount";
	public static String VeerouteIterationResult_Processed_Capacity = "i18n-VeerouteIterationResult_Processed_Capacity";
	public static String VeerouteIterationResult_Processed_Orders = "i18n-VeerouteIterationResult_Processed_Orders";
	public static String VeerouteIterationResult_Product = "i18n-VeerouteIterationResult_Product";
	public static String VeerouteIterationResult_Profit = "i18n-VeerouteIterationResult_Profit";
	public static String VeerouteIterationResult_Quantity = "i18n-VeerouteIterationResult_Quantity";
	public static String VeerouteIterationResult_Quantity_Unit = "i18n-VeerouteIterationResult_Quantity_Unit";
	public static String VeerouteIterationResult_Revenue = "i18n-VeerouteIterationResult_Revenue";
	public static String VeerouteIterationResult_Revenue_Unit = "i18n-VeerouteIterationResult_Revenue_Unit";
	public static String VeerouteIterationResult_Source = "i18n-VeerouteIterationResult_Source";
	public static String VeerouteIterationResult_Source_Processing_Finish = "i18n-VeerouteIterationResult_Source_Processing_Finish";
	public static String VeerouteIterationResult_Source_Processing_Start = "i18n-VeerouteIterationResult_Source_Processing_Start";
	public static String VeerouteIterationResult_Start_Time = "i18n-VeerouteIterationResult_Start_Time";
	public static String VeerouteIterationResult_Status = "i18n-VeerouteIterationResult_Status";
	public static String VeerouteIterationResult_Stop_Time = "i18n-VeerouteIterationResult_Stop_Time";
	public static String VeerouteIterationResult_Time = "i18n-VeerouteIterationResult_Time";
	public static String VeerouteIterationResult_Time_Unit = "i18n-VeerouteIterationResult_Time_Unit";
	public static String VeerouteIterationResult_Total_Time = "i18n-VeerouteIterationResult_Total_Time";
	public static String VeerouteIterationResult_Trip_ID = "i18n-VeerouteIterationResult_Trip_ID";
	public static String VeerouteIterationResult_Utilization = "i18n-VeerouteIterationResult_Utilization";
	public static String VeerouteIterationResult_Vehicle_ID = "i18n-VeerouteIterationResult_Vehicle_ID";
	public static String VeerouteIterationResult_Vehicle_Type = "i18n-VeerouteIterationResult_Vehicle_Type";
	public static String VeerouteIterationResult_Vehicles_Used = "i18n-VeerouteIterationResult_Vehicles_Used";
	public static String VeerouteIterationResult_Waiting_Time = "i18n-VeerouteIterationResult_Waiting_Time";
	public static String VeerouteIterationResult_Working_Time = "i18n-VeerouteIterationResult_Working_Time";
	/**
	 * VeerouteMaxDriverTimeTooltip has no underscore, so its key is one run,
	 * "veeroutemaxdrivertimetooltip".
	 */
	public static String VeerouteMaxDriverTimeTooltip = "i18n-VeerouteMaxDriverTimeTooltip";
	/**
	 * The enum-like suffixes in these names are lowercased, giving keys such as
	 * "veerouteoptimizationtype_optimize_cars_then_distance". The value keeps the capitals.
	 */
	public static String VeerouteOptimizationType_OPTIMIZE_CARS_THEN_DISTANCE = "i18n-VeerouteOptimizationType_OPTIMIZE_CARS_THEN_DISTANCE";
	public static String VeerouteOptimizationType_OPTIMIZE_DISTANCE = "i18n-VeerouteOptimizationType_OPTIMIZE_DISTANCE";
	public static String VeerouteOptimizationType_OPTIMIZE_MONEY = "i18n-VeerouteOptimizationType_OPTIMIZE_MONEY";
	public static String VeerouteOptimizationType_OPTIMIZE_TIME = "i18n-VeerouteOptimizationType_OPTIMIZE_TIME";
	public static String VeerouteOptimizationType_OPTIMIZE_TRANSPORTS = "i18n-VeerouteOptimizationType_OPTIMIZE_TRANSPORTS";
	
	/**
	 * VehicleRestriction_no_site and VehicleRestriction_no_vehicle_type give
	 * "vehiclerestriction_no_site" and "vehiclerestriction_no_vehicle_type".
	 */
	public static String VehicleRestriction_no_site = "i18n-VehicleRestriction_no_site";
	public static String VehicleRestriction_no_vehicle_type = "i18n-VehicleRestriction_no_vehicle_type";
	/**
	 * This value does not follow the field name.
	 * getPropertyValue("vehicleselection_available_only") returns "i18n-Parameter-Available-only",
	 * so anyone matching on the value has to use that literal, not the name.
	 */
	public static String VehicleSelection_Available_Only = "i18n-Parameter-Available-only";
	/**
	 * VehicleSelectionPriority_No_vehicle_types and VehicleSelectionPriority_not_selected
	 * lowercase to "vehicleselectionpriority_no_vehicle_types" and
	 * "vehicleselectionpriority_not_selected".
	 */
	public static String VehicleSelectionPriority_No_vehicle_types = "i18n-VehicleSelectionPriority_No_vehicle_types";
	public static String VehicleSelectionPriority_not_selected = "i18n-VehicleSelectionPriority_not_selected";

	/**
	 * The VolumeMetrics_ keys are very short, for example "volumemetrics_m" and
	 * "volumemetrics_ft". They still match exactly, so "volumemetrics_" alone returns null.
	 */
	public static String VolumeMetrics_ft = "i18n-VolumeMetrics_ft";
	public static String VolumeMetrics_gal = "i18n-VolumeMetrics_gal";
	public static String VolumeMetrics_liter = "i18n-VolumeMetrics_liter";
	public static String VolumeMetrics_m = "i18n-VolumeMetrics_m";
	
	/**
	 * WeightMetrics_kg and WeightMetrics_lb give the keys "weightmetrics_kg" and
	 * "weightmetrics_lb", mapped to their "i18n-" values.
	 */
	public static String WeightMetrics_kg = "i18n-WeightMetrics_kg";
	public static String WeightMetrics_lb = "i18n-WeightMetrics_lb";
	
	/**
	 * The leading X in XComboMulti and XProgressMonitor is lowercased too, giving
	 * "xcombomulti_selectedvalues" and "xprogressmonitor_pleasewait".
	 */
	public static String XComboMulti_SelectedValues = "i18n-XComboMulti_SelectedValues";
	public static String XProgressMonitor_PleaseWait = "i18n-XProgressMonitor_PleaseWait";

	/**
	 * One declaration here creates four separate static final fields, and getDeclaredFields
	 * reports each of them. Each adds its own entry; for example "tablemanager_validationmessage"
	 * maps to "i18n-message", a value that does not repeat the name.
	 */
	public static final String TableNames_ValidationErrorsTable = "i18n-TableNames_validation-panel-error",
			TableNames_ValidationWarningsTable = "i18n-TableNames_validation-panel-warning",
			TableManager_ValidationMessage = "i18n-message",
			TableManager_ValidationSource = "i18n-source";
	
	/**
	 * This single statement declares 23 constant fields, and each becomes its own entry. The value
	 * uses a hyphen after "example" where the name uses an underscore, so
	 * "example_gfa_cold_chain_name" maps to "i18n-example-gfa_cold_chain_name".
	 */
	public static final String
	EXAMPLE_GFA_AUSTRALIA_DISTRIBUTION_NETWORK_NAME = "i18n-example-gfa_australia_distribution_network_name",
	EXAMPLE_GFA_COLD_CHAIN_MULTI_ECHELON_NAME = "i18n-example-gfa_cold_chain_multi_echelon_name",
	EXAMPLE_GFA_COLD_CHAIN_NAME = "i18n-example-gfa_cold_chain_name",
	EXAMPLE_GFA_EUROPE_DISTRIBUTION_NETWORK_NAME = "i18n-example-gfa_europe_distribution_network_name",
	EXAMPLE_GFA_IMPROVING_BEER_DISTRIBUTION_NAME = "i18n-example-gfa_improving_beer_distribution_name",
	EXAMPLE_GFA_US_DISTRIBUTION_NETWORK_NAME = "i18n-example-gfa_us_distribution_network_name",
	EXAMPLE_NO_DC_MINIMUM_STORAGE_AMOUNT_NAME = "i18n-example-no_dc_minimum_storage_amount_name",
	EXAMPLE_NO_DC_SIZE_SELECTION_NAME = "i18n-example-no_dc_size_selection_name",
	EXAMPLE_NO_GLOBAL_DISTRIBUTION_NETWORK_NAME = "i18n-example-no_global_distribution_network_name",
	EXAMPLE_NO_GLOBAL_NETWORK_OPTIMIZATION_NAME = "i18n-example-no_global_network_optimization_name",
	EXAMPLE_NO_LEAD_TIME_OPTIMIZATION_NAME = "i18n-example-no_lead_time_optimization_name",
	EXAMPLE_NO_LUMBER_PRODUCTION_NAME = "i18n-example-no_lumber_production_name",
	EXAMPLE_NO_MASTER_PLANNING_NAME = "i18n-example-no_master_planning_name",
	EXAMPLE_NO_REVERSE_LOGISTICS_NAME = "i18n-example-no_reverse_logistics_name",
	EXAMPLE_NO_SHARED_RESOURCE_OPTIMIZATION_NAME = "i18n-example-no_shared_resource_optimization_name",
	EXAMPLE_NO_SHIPMENTS_SCHEDULING_NAME = "i18n-example-no_shipments_scheduling_name",
	EXAMPLE_NO_SUNFLOWER_OIL_FACTORY_NAME = "i18n-example-no_sunflower_oil_factory_name",
	EXAMPLE_NO_TABLEWARE_SUPPLY_CHAIN_NAME = "i18n-example-no_tableware_supply_chain_name",
	EXAMPLE_NO_US_DISTRIBUTION_NETWORK_NAME = "i18n-example-no_us_distribution_network_name",
	EXAMPLE_NO_WAREHOUSES_VS_CROSS_DOCKS_OPTIMIZATION_NAME = "i18n-example-no_warehouses_vs_cross_docks_optimization_name",
	EXAMPLE_SIM_BUDGET_COMPARISON_ESTIMATED_DEMAND_NAME = "i18n-example-sim_budget_comparison_estimated_demand_name",
	EXAMPLE_SIM_BUDGET_COMPARISON_TRIANGULAR_DEMAND_NAME = "i18n-example-sim_budget_comparison_triangular_demand_name",
	EXAMPLE_SIM_TW_PS_VARIATION_EXPERIMENT_NAME = "i18n-example-sim_tw_ps_variation_experiment_name";


    /**
     * These EXAMPLE_SIM_ constants are declared one per statement, which gives the same result as
     * the list above. Space versus tab indentation has no effect on the fields or their keys.
     */
    public static final String EXAMPLE_SIM_DC_WITH_STAFF_NAME = "i18n-example-sim_dc_with_staff_name";
    public static final String EXAMPLE_SIM_CASH_TO_SERVE_NAME = "i18n-example-sim_cash_to_serve_name";
    public static final String EXAMPLE_SIM_YOGURT_FACTORY_NAME = "i18n-example-sim_yogurt_factory_name";
    public static final String EXAMPLE_SIM_DISTRIBUTION_NETWORK_INSIDE_4_WALLS_NAME = "i18n-example-sim_distribution_network_inside_4_walls_name";
    public static final String EXAMPLE_SIM_FACTORY_WITH_PRODUCTION_LINES_NAME = "i18n-example-sim_factory_with_production_lines_name";
    public static final String EXAMPLE_SIM_DISTRIBUTION_NETWORK_ANALYSIS_NAME = "i18n-example-sim_distribution_network_analysis_name";
    public static final String EXAMPLE_SIM_GLOBAL_NETWORK_EXAMINATION_NAME = "i18n-example-sim_global_network_examination_name";
    public static final String EXAMPLE_SIM_ONLINE_SHOP_NAME = "i18n-example-sim_online_shop_name";
    public static final String EXAMPLE_SIM_PROCUREMENT_SCHEDULE_CREATION_NAME = "i18n-example-sim_procurement_schedule_creation_name";
    public static final String EXAMPLE_SIM_COLD_CHAIN_SAFETY_STOCK_ESTIMATION_NAME = "i18n-example-sim_cold_chain_safety_stock_estimation_name";
    public static final String EXAMPLE_SIM_WHAT_IF_BASELINE_NAME = "i18n-example-sim_what_if_baseline_name";
    public static final String EXAMPLE_SIM_WHAT_IF_COMPARISON_NAME = "i18n-example-sim_what_if_comparison_name";
    public static final String EXAMPLE_SIM_COLD_CHAIN_RISK_ANALYSIS_NAME = "i18n-example-sim_cold_chain_risk_analysis_name";
    public static final String EXAMPLE_SIM_MRP_INVENTORY_POLICY_NAME = "i18n-example-sim_mrp_inventory_policy_name";
    public static final String EXAMPLE_SIM_PROCUREMENT_SCHEDULE_STRESS_TESTING_NAME = "i18n-example-sim_procurement_schedule_stress_testing_name";
    public static final String EXAMPLE_SIM_RISK_ANALYSIS_NAME = "i18n-example-sim_risk_analysis_name";
    /**
     * EXAMPLE_TO_CTO_WITH_TIME_WINDOWS_NAME and EXAMPLE_TO_CTO_NAME share a start but differ
     * afterwards, giving the keys "example_to_cto_with_time_windows_name" and
     * "example_to_cto_name".
     */
    public static final String EXAMPLE_TO_CTO_WITH_TIME_WINDOWS_NAME = "i18n-example-to_cto_with_time_windows_name";
    public static final String EXAMPLE_TO_CTO_NAME = "i18n-example-to_cto_name";
    public static final String EXAMPLE_TO_US_ROUTE_OPTIMIZATION_NAME = "i18n-example-to_us_route_optimization_name";

    /**
     * These final constants give keys such as "support_request_successfully_sent". Their values
     * are the lowercase literals after "i18n-", which here match the lowercased name.
     */
    public static final String SUPPORT_REQUEST_SUCCESSFULLY_SENT = "i18n-support_request_successfully_sent";
    public static final String EXCEPTION_OCCURRED_DURING_SENDING_REQUEST_TO_SUPPORT = "i18n-exception_occurred_during_sending_request_to_support";
    public static final String EXCEPTION_OCCURRED_DURING_SENDING_LICENSE_KEY_REQUEST = "i18n-exception_occurred_during_sending_license_key_request";
    public static final String EXCEPTION_OCCURRED_DURING_SENDING_FEATURE_REQUEST = "i18n-exception_occurred_during_sending_feature_request";

    /**
     * The ICON_ constants become keys such as "icon_red_color_component_value_was_corrected". The
     * red, green and blue variants differ in one word and are kept apart.
     */
    public static final String ICON_RECORD_CONTAINS_EMPTY_FACILITY_TYPE = "i18n-icon_record_contains_empty_facility_type";
    public static final String ICON_RED_COLOR_COMPONENT_VALUE_WAS_CORRECTED = "i18n-icon_red_color_component_value_was_corrected";
    public static final String ICON_GREEN_COLOR_COMPONENT_VALUE_WAS_CORRECTED = "i18n-icon_green_color_component_value_was_corrected";
    public static final String ICON_BLUE_COLOR_COMPONENT_VALUE_WAS_CORRECTED = "i18n-icon_blue_color_component_value_was_corrected";
    public static final String ICON_FACILITY_TYPE_MISMATCH_RESET_TO_DEFAULT = "i18n-icon_facility_type_mismatch_reset_to_default";

    /**
     * FACILITY_TYPE_DC and the other FACILITY_TYPE_ constants map, for example, "facility_type_dc"
     * to "i18n-facility_type_dc". They are unrelated to the Text_DC entry.
     */
    public static final String FACILITY_TYPE_DC = "i18n-facility_type_dc";
    public static final String FACILITY_TYPE_FACTORY = "i18n-facility_type_factory";
    public static final String FACILITY_TYPE_CUSTOMER = "i18n-facility_type_customer";
    public static final String FACILITY_TYPE_SUPPLIER = "i18n-facility_type_supplier";
    public static final String FACILITY_TYPE_GROUP = "i18n-facility_type_group";

    /**
     * These import warning constants follow the same pattern.
     * SHEET_MUST_BE_ADDED_TO_THE_AGENDA_SHEET is stored under
     * "sheet_must_be_added_to_the_agenda_sheet", while its value keeps the capital A:
     * "i18n-sheet_must_be_added_to_the_Agenda_sheet".
     */
    public static final String NO_PROPERTY_WITH_NAME_FOUND_FOR_TABLE = "i18n-no_property_with_name_found_for_table";
    public static final String FOUND_DUPLICATED_OBJECT_WILL_BE_SKIPPED = "i18n-found_duplicated_object_will_be_skipped";
    public static final String FOUND_DUPLICATED_STATISTICS_WILL_BE_SKIPPED = "i18n-found_duplicated_statistics_will_be_skipped";
    public static final String NULL_OR_EMPTY_VALUE_FOR_OBJECT_IN_TABLE = "i18n-null_or_empty_value_for_object_in_table";
    public static final String CANNOT_PARSE_VALUE_TO_OBJECT_TO_TYPE = "i18n-cannot_parse_value_to_object_to_type";
    public static final String FAILED_TO_FIND_THE_TABLE = "i18n-failed_to_find_the_table";
    public static final String CONTINUATION_OF_SOME_OTHER_ALX_TABLE_WARNING = "i18n-continuation_of_some_other_alx_table_warning";
    public static final String FAILED_TO_IMPORT_EXCEL_SHEET = "i18n-failed_to_import_excel_sheet";
    public static final String INITIAL_STATE_TABLES_ARE_NOT_SUPPORTED = "i18n-initial_state_tables_are_not_supported";
    public static final String SHEET_MUST_BE_ADDED_TO_THE_AGENDA_SHEET = "i18n-sheet_must_be_added_to_the_Agenda_sheet";
    public static final String CANNOT_PROCESS_VALUE = "i18n-cannot_process_value";
    public static final String EXTERNAL_TABLE_PAGE_WARNING = "i18n-external_table_page_warning";
    public static final String DATA_FROM_THIS_SHEET_WILL_BE_SKIPPED = "i18n-data_from_this_sheet_will_be_skipped";

    /**
     * The value of this non-final field differs from its name.
     * getPropertyValue("experimentcrashed") returns "i18n-Experiment_run_error_title".
     */
    public static String ExperimentCrashed = "i18n-Experiment_run_error_title";
    /**
     * The name and the value differ in case here. The key is "sim_experimenterror", and the value
     * is "i18n-Sim_Experiment_Error".
     */
    public static String SIM_ExperimentError = "i18n-Sim_Experiment_Error";

    /**
     * The key comes from the upper-case name, "measurement_unit_error_same_name_in_group". The
     * value is the camel-case "i18n-MeasurementUnitErrorSameNameInGroup", so the two are written
     * differently.
     */
    public static final String MEASUREMENT_UNIT_ERROR_SAME_NAME_IN_GROUP = "i18n-MeasurementUnitErrorSameNameInGroup";
    public static final String MEASUREMENT_UNIT_ERROR_SAME_NAME_IN_WEIGHT_AND_VALUE_GROUPS = "i18n-MeasurementUnitErrorSameNameInWieghtAndValueGroups";

    // dashboard export
    public static String DashboardExportChartType = "i18n-DashboardExportChartType";
    /**
     * The DashboardExport names have no underscore after their prefix, so keys such as
     * "dashboardexportchartstatisticslist" are single runs.
     */
    public static String DashboardExportChartStatisticsList = "i18n-DashboardExportChartStatisticsList";
    public static String DashboardExportChartName = "i18n-DashboardExportChartName";
    public static String DashboardExportChartDetailedBy = "i18n-DashboardExportChartDetailedBy";
    public static String DashboardExportChartFilters = "i18n-DashboardExportChartFilters";
    public static String DashboardExportChartTime = "i18n-DashboardExportChartTime";
    public static String DashboardExportChartBest = "i18n-DashboardExportChartBest";
    public static String DashboardExportChartMean = "i18n-DashboardExportChartMean";
    public static String DashboardExportChartWorst = "i18n-DashboardExportChartWorst";
    public static String DashboardExportChartStatisticsName = "i18n-DashboardExportChartStatisticsName";
    public static String DashboardExportChartValue = "i18n-DashboardExportChartValue";
    public static String DashboardExportChartAmount = "i18n-DashboardExportChartAmount";
    public static String DashboardExportChartCDF = "i18n-DashboardExportChartCDF";
    public static String DashboardExportChartIntervalStart = "i18n-DashboardExportChartIntervalStart";
    public static String DashboardExportChartIntervalEnd = "i18n-DashboardExportChartIntervalEnd";
    public static String DashboardExportDataType = "i18n-DashboardExportDataType";
    public static String DashboardExportRawValuesType = "i18n-DashboardExportRawValuesType";
    public static String DashboardExportDisplayType = "i18n-DashboardExportDisplayType";
    public static String DashboardExportDataIndex = "i18n-DashboardExportDataIndex";

    /**
     * The value repeats the upper-case name, "i18n-INCOMPATIBLE_IMPORTING_SCENARIO_TYPE_ERROR".
     * The key is still lowercased to "incompatible_importing_scenario_type_error".
     */
    public static final String INCOMPATIBLE_IMPORTING_SCENARIO_TYPE_ERROR = "i18n-INCOMPATIBLE_IMPORTING_SCENARIO_TYPE_ERROR";

    // file names for the export data
    public static final String ChartPageExportRawDataFileNameEnding = "i18n-ChartPageExportRawDataFileNameEnding";

    /***
     * message for a scenario that is not valid.
     */
    public static final String ScenarioIsNotValid = "i18n-ScenarioIsNotValid";

    /***
     * generic message, when an error occurred during importing the scenario.
     */
    public static final String ImportErrorOccured = "i18n-AnErrorDuringImportOccurred";

    /***
     * detailed info about error which occurred during importing. The table and record id is presented here.
     */
    public static final String ImportErrorOccuredInTableWithRecordIdAndDetails = "i18n-AnImportErrorOccuredInTableWithRecordIdAndDetails";

    /***
     * detailed info about error which occurred during importing. The table and record info is presented here, where record number is replaced by record abbreviation.
     */
    public static final String ImportErrorOccuredInTableWithRecordAbbreviationAndDetails = "i18n-AnImportErrorOccuredInTableWithRecordAbbreviationAndDetails";

    /***
     * error message for the cases, when reading from the file to import failed.
     */
    public static final String ImportErrorOccured_CannotReadFile = "i18n-AnErrorDuringImportOccurred_CannotReadFile";

    /***
     * error message for the cases, when the project to import from is not accessible.
     */
    public static final String ImportErrorOccured_NotAccessibleProject = "i18n-AnErrorDuringImportOccurred_NotAccessibleProject";

    // extensions
    public static final String ONLINE_SHOP_LIB_EXTENSION_NAME = "i18n-ONLINE_SHOP_LIB_EXTENSION_NAME";
    /**
     * The extension name constants map, for example, "cross_dock_lib_extension_name" to
     * "i18n-CROSS_DOCK_LIB_EXTENSION_NAME". Being final, they are inlined into the classes that
     * use them.
     */
    public static final String CROSS_DOCK_LIB_EXTENSION_NAME = "i18n-CROSS_DOCK_LIB_EXTENSION_NAME";
    public static final String DC_WITH_STAFF_EXTENSION_NAME = "i18n-DC_WITH_STAFF_EXTENSION_NAME";
    public static final String YOGURT_FACTORY_EXTENSION_NAME = "i18n-YOGURT_FACTORY_EXTENSION_NAME";

    /**
     * DemandFor_Text and DemandForCustomerDataNotDefined_Text begin alike but are separate keys,
     * "demandfor_text" and "demandforcustomerdatanotdefined_text".
     */
    public static final String DemandFor_Text = "i18n-DemandFor_Text";
    public static final String DemandForCustomerDataNotDefined_Text = "i18n-DemandForCustomerDataNotDefined_Text";
    public static final String DemandForProductNotDefined_Text = "i18n-DemandForProductNotDefined_Text";
    public static final String Customer_Text = "i18n-Customer_Text";
    public static final String Product_Text = "i18n-Product_Text";
    public static final String Text_NoDataDefinedForCC = "i18n-Text_NoDataDefinedForCC";
    public static final String Text_NoSelectedItems = "i18n-Text_NoSelectedItems";
    public static final String Text_NoExpandableFields = "i18n-Text_NoExpandableFields";
    public static final String Text_AreYouSure = "i18n-Text_AreYouSure";
    public static final String Text_CombinationAmountMoreThanNewRowsWarningAmount = "i18n-Text_CombinationAmountMoreThanNewRowsWarningAmount";
    public static final String Text_ElementsAreNotEditable = "i18n-Text_ElementsAreNotEditable";
    public static final String Text_ElementsEditableOneByOne = "i18n-Text_ElementsEditableOneByOne";
    public static final String Text_ElementsAreNotEditableInfinity = "i18n-Text_ElementsAreNotEditableInfinity";

    // validation of the elements and tables
    public static final String Validation_ForFacility = "i18n-Validation_ForFacility";
    /**
     * The Validation_ entries include short names such as Validation_From and Validation_To. Their
     * keys "validation_from" and "validation_to" match exactly and not by prefix.
     */
    public static final String Validation_NoFacility = "i18n-Validation_NoFacility";
    public static final String Validation_ForProduct = "i18n-Validation_ForProduct";
    public static final String Validation_NoProduct = "i18n-Validation_NoProduct";
    public static final String Validation_NoCustomer = "i18n-Validation_NoCustomer";
    public static final String Validation_Product = "i18n-Validation_Product";
    public static final String Validation_ForVehicleType = "i18n-Validation_ForVehicleType";
    public static final String Validation_NoVehicleType = "i18n-Validation_NoVehicleType";
    public static final String Validation_NoDestination = "i18n-Validation_NoDestination";
    public static final String Validation_ForTimePeriod = "i18n-Validation_ForTimePeriod";
    public static final String Validation_NoTimePeriod = "i18n-Validation_NoTimePeriod";
    public static final String Validation_ForSource = "i18n-Validation_ForSource";
    public static final String Validation_NoSource = "i18n-Validation_NoSource";
    public static final String Validation_ForType = "i18n-Validation_ForType";
    public static final String Validation_ForGroup = "i18n-Validation_ForGroup";
    public static final String Validation_NoGroup = "i18n-Validation_NoGroup";
    public static final String Validation_ForPeriod = "i18n-Validation_ForPeriod";
    public static final String Validation_NoPeriod = "i18n-Validation_NoPeriod";
    public static final String Validation_ForDestinations = "i18n-Validation_ForDestinations";
    public static final String Validation_From = "i18n-Validation_From";
    public static final String Validation_To = "i18n-Validation_To";
    public static final String Validation_For = "i18n-Validation_For";

    /**
     * The ValidationProduct_, ValidationUnit_ and ValidationVehicleType_ NoName keys are separate
     * from Validation_NoName further down. They begin with different prefixes.
     */
    public static final String ValidationProduct_NoName = "i18n-ValidationProduct_NoName";
    public static final String ValidationUnit_NoName = "i18n-ValidationUnit_NoName";
    public static final String ValidationVehicleType_NoName = "i18n-ValidationVehicleType_NoName";

    /**
     * ValidationBOM_toString becomes "validationbom_tostring". The ForEndProduct, WithComponents
     * and WithByProducts variants each get their own key.
     */
    public static final String ValidationBOM_toString = "i18n-ValidationBOM_toString";
    public static final String ValidationBOM_ForEndProduct = "i18n-ValidationBOM_ForEndProduct";
    public static final String ValidationBOM_WithComponents = "i18n-ValidationBOM_WithComponents";
    public static final String ValidationBOM_WithByProducts = "i18n-ValidationBOM_WithByProducts";
    public static final String ValidationCO2emission_toString = "i18n-ValidationCO2emission_toString";
    public static final String ValidationCO2CashAccount_toString = "i18n-ValidationCO2CashAccount_toString";
    public static final String ValidationCO2CashAccount_ForFacilities = "i18n-ValidationCO2CashAccount_ForFacilities";
    public static final String Validation_NoName = "i18n-Validation_NoName";
    public static final String ValidationDemand_toString = "i18n-ValidationDemand_toString";
    public static final String ValidationDemand_ForCustomer = "i18n-ValidationDemand_ForCustomer";
    public static final String ValidationDemandForecast_toString = "i18n-ValidationDemandForecast_toString";
    public static final String ValidationEvent_toString = "i18n-ValidationEvent_toString";
    public static final String ValidationFleet_toString = "i18n-ValidationFleet_toString";
    public static final String ValidationGroup_toString = "i18n-ValidationGroup_toString";
    public static final String ValidationInventory_toString = "i18n-ValidationInventory_toString";
    public static final String ValidationLocationGroup_toString = "i18n-ValidationLocationGroup_toString";
    public static final String ValidationLocation_toString = "i18n-ValidationLocation_toString";
    public static final String ValidationLocation_WithCoordinates = "i18n-ValidationLocation_WithCoordinates";
    public static final String ValidationMilkRun_toString = "i18n-ValidationMilkRun_toString";
    public static final String ValidationOrderingRule_toString = "i18n-ValidationOrderingRule_toString";
    public static final String ValidationPath_toString = "i18n-ValidationPath_toString";
    public static final String ValidationCashFlow_toString = "i18n-ValidationCashFlow_toString";
    public static final String ValidationPeriodGroup_toString = "i18n-ValidationPeriodGroup_toString";
    public static final String ValidationTimePeriod_toString = "i18n-ValidationTimePeriod_toString";
    public static final String ValidationProcessingCost_Cost = "i18n-ValidationProcessingCost_Cost";
    public static final String ValidationProcessingTime_Time = "i18n-ValidationProcessingTime_Time";
    public static final String ValidationProductGroup_toString = "i18n-ValidationProductGroup_toString";
    public static final String ValidationProductionPolicy_toString = "i18n-ValidationProductionPolicy_toString";
    public static final String ValidationProductionBatch_toString = "i18n-ValidationProductionBatch_toString";
    public static final String ValidationSaleBatch_toString = "i18n-ValidationSaleBatch_toString";
    public static final String ValidationShipping_toString = "i18n-ValidationShipping_toString";
    public static final String ValidationTimeWindow_toString = "i18n-ValidationTimeWindow_toString";
    public static final String ValidationSiteStateChange_toString = "i18n-ValidationSiteStateChange_toString";
    public static final String ValidationSourcing_toString = "i18n-ValidationSourcing_toString";
    public static final String ValidationTariff_toString = "i18n-ValidationTariff_toString";
    public static final String ValidationTariff_NoTariffType = "i18n-ValidationTariff_NoTariffType";
    public static final String ValidationVehicleSelectionMode_toString = "i18n-ValidationVehicleSelectionMode_toString";
    public static final String ValidationAssetsConstraint_toString = "i18n-ValidationAssetsConstraint_toString";
    public static final String ValidationIndicatorConstraints_toString = "i18n-ValidationIndicatorConstraints_toString";
    public static final String ValidationLinearRange_toString = "i18n-ValidationLinearRange_toString";
    public static final String ValidationLinearRange_NoExpression = "i18n-ValidationLinearRange_NoExpression";
    public static final String ValidationObjectiveMember_toString = "i18n-ValidationObjectiveMember_toString";
    public static final String ValidationProductFlow_toString = "i18n-ValidationProductFlow_toString";
    public static final String ValidationProductStorage_toString = "i18n-ValidationProductStorage_toString";
    public static final String ValidationCustomer_NoName = "i18n-ValidationCustomer_NoName";
    public static final String ValidationSupplier_NoName = "i18n-ValidationSupplier_NoName";
    public static final String ValidationSite_NoName = "i18n-ValidationSite_NoName";
    public static final String ValidationUnitConversion_toString = "i18n-ValidationUnitConversion_toString";

    // GeoCoding
    public static final String GeoCoding_NoInternetConnection = "i18n-GeoCoding_NoInternetConnection";

    // custom table headers
    public static final String CustomTableHeader_Product = "i18n-CustomTableHeaders_Product";
    /**
     * These field names use the singular CustomTableHeader_, but the values use
     * "CustomTableHeaders_". So "customtableheader_productfrom" maps to
     * "i18n-CustomTableHeaders_ProductFrom".
     */
    public static final String CustomTableHeader_ProductFrom = "i18n-CustomTableHeaders_ProductFrom";
    public static final String CustomTableHeader_ProductTo = "i18n-CustomTableHeaders_ProductTo";
    public static final String CustomTableHeader_Destination = "i18n-CustomTableHeaders_Destination";
    public static final String CustomTableHeader_Period = "i18n-CustomTableHeaders_Period";
    public static final String CustomTableHeader_Amount = "i18n-CustomTableHeaders_Amount";
    public static final String CustomTableHeader_ShipmentID = "i18n-CustomTableHeaders_ShipmentID";
    public static final String CustomTableHeader_OriginalShipper = "i18n-CustomTableHeaders_OriginalShipper";
    public static final String CustomTableHeader_VehicleType = "i18n-CustomTableHeaders_VehicleType";
    public static final String CustomTableHeader_VehiclesAmount = "i18n-CustomTableHeaders_VehiclesAmount";
    public static final String CustomTableHeader_VehicleNumber = "i18n-CustomTableHeaders_VehicleNumber";
    public static final String CustomTableHeader_PreviousLocation = "i18n-CustomTableHeaders_PreviousLocation";
    public static final String CustomTableHeader_CurrentLocation = "i18n-CustomTableHeaders_CurrentLocation";
    public static final String CustomTableHeader_NextLocation = "i18n-CustomTableHeaders_NextLocation";
    public static final String CustomTableHeader_Action = "i18n-CustomTableHeaders_Action";
    public static final String CustomTableHeader_Date = "i18n-CustomTableHeaders_Date";
    public static final String CustomTableHeader_Quantity = "i18n-CustomTableHeaders_Quantity";
    public static final String CustomTableHeader_Unit = "i18n-CustomTableHeaders_Unit";
    /**
     * Unlike most neighbours, this value keeps the singular prefix: "customtableheader_timeunit"
     * maps to "i18n-CustomTableHeader_TimeUnit".
     */
    public static final String CustomTableHeader_TimeUnit = "i18n-CustomTableHeader_TimeUnit";
    public static final String CustomTableHeader_CO2Emissions = "i18n-CustomTableHeader_CO2Emissions";
    /**
     * CustomTableHeader_Id and the next field CustomTableHeader_ID lowercase to the same key,
     * "customtableheader_id". The merge function in getMessages keeps whichever value comes first.
     * Java reflection does not promise that fields are returned in declaration order, so either
     * "i18n-CustomTableHeaders_Id" or "i18n-CustomTableHeaders_ID" may be the one stored.
     */
    public static final String CustomTableHeader_Id = "i18n-CustomTableHeaders_Id";
    /**
     * Without the merge function, Collectors.toMap would throw an IllegalStateException on this
     * key clash during class initialization. That would make the whole class unusable.
     */
    public static final String CustomTableHeader_ID = "i18n-CustomTableHeaders_ID";
    public static final String CustomTableHeader_Shipper = "i18n-CustomTableHeaders_Shipper";
    public static final String CustomTableHeader_Destinations = "i18n-CustomTableHeaders_Destinations";
    public static final String CustomTableHeader_DepartureDate = "i18n-CustomTableHeaders_DepartureDate";
    public static final String CustomTableHeader_DeparturePeriod = "i18n-CustomTableHeaders_DeparturePeriod";
    public static final String CustomTableHeader_DepartureDay = "i18n-CustomTableHeaders_DepartureDay";
    public static final String CustomTableHeader_AmountUnit = "i18n-CustomTableHeaders_AmountUnit";
    public static final String CustomTableHeader_OutProcessingCost = "i18n-CustomTableHeaders_OutProcessingCost";
    public static final String CustomTableHeader_TransportationCost = "i18n-CustomTableHeaders_TransportationCost";
    public static final String CustomTableHeader_ProcessingCost = "i18n-CustomTableHeaders_ProcessingCost";
    public static final String CustomTableHeader_TotalRouteCost = "i18n-CustomTableHeaders_TotalRouteCost";
    public static final String CustomTableHeader_InProcessingCost = "i18n-CustomTableHeaders_InProcessingCost";
    public static final String CustomTableHeader_Tariff = "i18n-CustomTableHeaders_Tariff";
    public static final String CustomTableHeader_TotalCost = "i18n-CustomTableHeaders_TotalCost";
    public static final String CustomTableHeader_TotalTime = "i18n-CustomTableHeaders_TotalTime";
    public static final String CustomTableHeader_Revenue = "i18n-CustomTableHeaders_Revenue";
    public static final String CustomTableHeader_TotalRevenue = "i18n-CustomTableHeaders_TotalRevenue";
    public static final String CustomTableHeader_CostUnit = "i18n-CustomTableHeaders_CostUnit";
    public static final String CustomTableHeader_Event = "i18n-CustomTableHeaders_Event";
    public static final String CustomTableHeader_DayNumber = "i18n-CustomTableHeaders_DayNumber";
    public static final String CustomTableHeader_Source = "i18n-CustomTableHeaders_Source";
    public static final String CustomTableHeader_Customer = "i18n-CustomTableHeaders_Customer";
    public static final String CustomTableHeader_DateAndTime = "i18n-CustomTableHeaders_DateAndTime";


	/**
	 * This class is intended to contain string IDs to be translated. In order to use them
	 * correctly, the following steps should be performed:
	 * 1. Only String constants can be used. You cannot use string variables.
	 * 2. Define new string constant here. Note that the value must start with prefix
	 * "i18n-" and be theme specific (you should be able to read it and understand what
	 * does it mean). For example: i18n-helpDesk_OpenTicket
	 * 3. Put the translatable value in the code. For example:
	 * if(e instanceof PictureUploadException)
	 * 		Message.showError(Messages.Tickets_CanUplodOnlyImages);
	 * 		return;
	 * <br>}
	 * 4. Avoid using different IDs in similar context. It is important to have smaller
	 * context for each string to provide it to translators for translation. If the sentence is the
	 * same in several contexts, provide a prefix. E.g.: case, the word "and" must have a prefix: "i18n-surveys_and", "i18n-helpDesk_And".
	 * <br>It is very important not to have sentences changing in time (calling variables in translation). For example, we have a sentence for single
	 * date, and plural number of dates: "Executed {NUMBER_OF_DONE_SCHEDULED_TASKS} scheduled tasks on {DATE}". This should be done in 2 sentences:
	 * "Executed single task on {DATE}"; "Executed {NUMBER_OF_DONE_SCHEDULED_TASKS} scheduled tasks on {DATE}".
	 * Each transition may require rephasing of similar sentence. For example, "is" - "are", the plural/singular separation will be even more difficult for translation,
	 * if there is 1 more transition is added in the sentence.
	 * <br>E.g.: "Duplicating {LEN} polygons will take more time,..."; "This action will take more time, ...". Duplicating "This action" translation will be easier,
	 * and safely change parameters when needed.
	 * <br>If you have several messages using same base string and differ only in parameter, use
	 * either {0},{1} or {WORD} format. For example,
	 * <br> "Hello {0}" should be translated as "Hallo {0}", "Сайн байна уу {0}", etc.
	 */
	@SuppressWarnings("EmptyMethod")
    public static final String CustomTableHeader_ExpectedLeadTime = "i18n-CustomTableHeaders_ExpectedLeadTime";
    /**
     * These constants sit below a doc comment and an annotation, which apply to the field right
     * after them and not to this one. The key here is "customtableheader_created".
     */
    public static final String CustomTableHeader_Created = "i18n-CustomTableHeaders_Created";
    public static final String CustomTableHeader_Delivered = "i18n-CustomTableHeaders_Delivered";
    public static final String CustomTableHeader_TotalDriveTime = "i18n-CustomTableHeaders_TotalDriveTime";
    public static final String CustomTableHeader_TotalSlackTime = "i18n-CustomTableHeaders_TotalSlackTime";
    public static final String CustomTableHeader_TotalTravelTime = "i18n-CustomTableHeaders_TotalTravelTime";
    /**
     * This field's name uses the plural prefix, so its key is
     * "customtableheaders_shipmentdurationtime". A lookup with the singular "customtableheader_"
     * prefix misses.
     */
    public static final String CustomTableHeaders_ShipmentDurationTime = "i18n-CustomTableHeaders_ShipmentDurationTime";
    public static final String CustomTableHeader_TotalDistance = "i18n-CustomTableHeaders_TotalDistance";
    public static final String CustomTableHeader_StartDate = "i18n-CustomTableHeaders_StartDate";
    public static final String CustomTableHeader_EndDate = "i18n-CustomTableHeaders_EndDate";

    /**
     * CustomTableHeader_CO2 and CustomTableHeader_TotalCO2 map to "i18n-CustomTableHeaders_CO2"
     * and "i18n-CustomTableHeader_TotalCO2". The second value uses the singular prefix.
     */
    public static final String CustomTableHeader_CO2 = "i18n-CustomTableHeaders_CO2";
    public static final String CustomTableHeader_TotalCO2 = "i18n-CustomTableHeader_TotalCO2";

    /**
     * These objective and solution header values keep the singular prefix, for example
     * "customtableheader_objectivevalue" mapping to "i18n-CustomTableHeader_ObjectiveValue".
     */
    public static final String CustomTableHeader_ObjectiveFunction = "i18n-CustomTableHeader_ObjectiveFunction";
    public static final String CustomTableHeader_ObjectiveValue = "i18n-CustomTableHeader_ObjectiveValue";
    public static final String CustomTableHeader_SolutionStrategy = "i18n-CustomTableHeader_SolutionStrategy";
    public static final String CustomTableHeader_AmountOfRoutes = "i18n-CustomTableHeader_AmountOfRoutes";
    public static final String CustomTableHeader_SecondsSinceLastSolution = "i18n-CustomTableHeader_SecondsSinceLastSolution";

    /**
     * CustomTableHeader_TripId lowercases to "customtableheader_tripid". It does not clash with
     * the Id key, because the whole string must match.
     */
    public static final String CustomTableHeader_TripId = "i18n-CustomTableHeaders_TripId";

    /**
     * The short header names become keys such as "customtableheader_name" and
     * "customtableheader_value". Their values use the plural "CustomTableHeaders_" prefix.
     */
    public static final String CustomTableHeader_Status = "i18n-CustomTableHeaders_Status";
    public static final String CustomTableHeader_Name = "i18n-CustomTableHeaders_Name";
    public static final String CustomTableHeader_Value = "i18n-CustomTableHeaders_Value";
    public static final String CustomTableHeader_Duration = "i18n-CustomTableHeaders_Duration";
    public static final String CustomTableHeader_Cost = "i18n-CustomTableHeaders_Cost";

    /**
     * CustomTableHeader_OrderID becomes "customtableheader_orderid". It is kept apart from
     * "customtableheader_id" and "customtableheader_productionorderid" by exact matching.
     */
    public static final String CustomTableHeader_OrderID = "i18n-CustomTableHeader_OrderID";
    public static final String CustomTableHeader_ProductionOrderID = "i18n-CustomTableHeader_ProductionOrderID";
    public static final String CustomTableHeader_OrderStatus = "i18n-CustomTableHeader_OrderStatus";
    public static final String CustomTableHeader_OrderIndex = "i18n-CustomTableHeader_OrderIndex";
    public static final String CustomTableHeader_Factory = "i18n-CustomTableHeader_Factory";
    public static final String CustomTableHeader_ProductionLines = "i18n-CustomTableHeader_ProductionLines";
    public static final String CustomTableHeader_OccupiedLines = "i18n-CustomTableHeader_OccupiedLines";
    public static final String CustomTableHeader_OrderCreated = "i18n-CustomTableHeader_OrderCreated";
    public static final String CustomTableHeader_ProductionStarted = "i18n-CustomTableHeader_ProductionStarted";
    public static final String CustomTableHeader_ProductionCompleted = "i18n-CustomTableHeader_ProductionCompleted";
    public static final String CustomTableHeader_BacklogTime = "i18n-CustomTableHeader_BacklogTime";
    public static final String CustomTableHeader_ChangeoverTime = "i18n-CustomTableHeader_ChangeoverTime";
    public static final String CustomTableHeader_ProductionTime = "i18n-CustomTableHeader_ProductionTime";
    public static final String CustomTableHeader_TotalActiveTime = "i18n-CustomTableHeader_TotalActiveTime";
    public static final String CustomTableHeader_TotalIdleTime = "i18n-CustomTableHeader_TotalIdleTime";
    public static final String CustomTableHeader_TotalChangeoverTime = "i18n-CustomTableHeader_TotalChangeoverTime";
    public static final String CustomTableHeader_TotalProductionTime = "i18n-CustomTableHeader_TotalProductionTime";
    public static final String CustomTableHeader_ProductionCost = "i18n-CustomTableHeader_ProductionCost";
    public static final String CustomTableHeader_ChangeoverCost = "i18n-CustomTableHeader_ChangeoverCost";
    public static final String CustomTableHeader_TotalProductionCost = "i18n-CustomTableHeader_TotalProductionCost";
    public static final String CustomTableHeader_TotalChangeoverCost = "i18n-CustomTableHeader_TotalChangeoverCost";
    public static final String CustomTableHeader_ProductionCostUnit = "i18n-CustomTableHeader_ProductionCostUnit";

    /**
     * CustomTableHeader_LinesNumber is stored under "customtableheader_linesnumber", with value
     * "i18n-CustomTableHeader_LinesNumber".
     */
    public static final String CustomTableHeader_LinesNumber = "i18n-CustomTableHeader_LinesNumber";

    /**
     * CustomTableHeader_PolicyShortName gives "customtableheader_policyshortname". Its value keeps
     * the singular prefix.
     */
    public static final String CustomTableHeader_PolicyShortName = "i18n-CustomTableHeader_PolicyShortName";

    /**
     * The ShipmentActions_ keys such as "shipmentactions_created" are distinct from
     * "orderactions_created" and "productionorderactions_created", because the prefixes differ.
     */
    public static final String ShipmentActions_Created = "i18n-ShipmentActions_Created";
    public static final String ShipmentActions_ProcessingStarted = "i18n-ShipmentActions_ProcessingStarted";
    public static final String ShipmentActions_Loading = "i18n-ShipmentActions_Loading";
    public static final String ShipmentActions_Arrival = "i18n-ShipmentActions_Arrival";
    public static final String ShipmentActions_VehicleArrived = "i18n-ShipmentActions_VehicleArrived";
    public static final String ShipmentActions_Unloading = "i18n-ShipmentActions_Unloading";
    public static final String ShipmentActions_Departure = "i18n-ShipmentActions_Departure";
    public static final String ShipmentActions_VehicleDeparted = "i18n-ShipmentActions_VehicleDeparted";
    public static final String ShipmentActions_Return = "i18n-ShipmentActions_Return";
    public static final String ShipmentActions_VehicleReturned = "i18n-ShipmentActions_VehicleReturned";
    public static final String ShipmentActions_Idle = "i18n-ShipmentActions_Idle";

    /**
     * OrderActions_SplitSplitByRatioPolicy repeats the word Split, and the key keeps both:
     * "orderactions_splitsplitbyratiopolicy".
     */
    public static final String OrderActions_Created = "i18n-OrderActions_Created";
    public static final String OrderActions_Received = "i18n-OrderActions_Received";
    public static final String OrderActions_Loading = "i18n-OrderActions_Loading";
    public static final String OrderActions_Unloading = "i18n-OrderActions_Unloading";
    public static final String OrderActions_Sent = "i18n-OrderActions_Sent";
    public static final String OrderActions_Delivered = "i18n-OrderActions_Delivered";
    public static final String OrderActions_SplitPartialDelivery = "i18n-OrderActions_SplitPartialDelivery";
    public static final String OrderActions_SplitPartialShipment = "i18n-OrderActions_SplitPartialShipment";
    public static final String OrderActions_SplitSplitByRatioPolicy = "i18n-OrderActions_SplitSplitByRatioPolicy";
    public static final String OrderActions_SplitUniformSplitPolicy = "i18n-OrderActions_SplitUniformSplitPolicy";
    public static final String OrderActions_Dropped = "i18n-OrderActions_Dropped";

    /**
     * ProductionOrderActions_ keys such as "productionorderactions_addedtobacklog" map to their
     * "i18n-" values.
     */
    public static final String ProductionOrderActions_Created = "i18n-ProductionOrderActions_Created";
    public static final String ProductionOrderActions_AddedToBacklog = "i18n-ProductionOrderActions_AddedToBacklog";
    public static final String ProductionOrderActions_ChangeoversStarted = "i18n-ProductionOrderActions_ChangeoversStarted";
    public static final String ProductionOrderActions_ProductionStarted = "i18n-ProductionOrderActions_ProductionStarted";
    public static final String ProductionOrderActions_ProductionCompleted = "i18n-ProductionOrderActions_ProductionCompleted";

    /**
     * SimulationMessage_ShowAnimation is stored under "simulationmessage_showanimation".
     */
    public static final String SimulationMessage_ShowAnimation = "i18n-SimulationMessage_ShowAnimation";

    /**
     * The field named True lowercases to the key "true", so getPropertyValue("true") returns
     * "i18n-true". The argument is a plain string and has no connection to Boolean.TRUE.
     */
    public static final String True = "i18n-true";
    /**
     * Likewise the field False yields the key "false" and the value "i18n-false".
     */
    public static final String False = "i18n-false";

    /**
     * The ImportExportIssues_ entries give keys such as
     * "importexportissues_importingmorethanxlocations". The X in the name is just a letter and is
     * lowercased like the rest.
     */
    public static final String ImportExportIssues_Import = "i18n-ImportExportIssues_Import";
    public static final String ImportExportIssues_Export = "i18n-ImportExportIssues_Export";
    public static final String ImportExportIssues_FinishedWithWarnings = "i18n-ImportExportIssues_FinishedWithWarnings";
    public static final String ImportExportIssues_DataSkipped = "i18n-ImportExportIssues_DataSkipped";
    public static final String ImportExportIssues_Failed = "i18n-ImportExportIssues_Failed";
    public static final String ImportExportIssues_OpenLog = "i18n-ImportExportIssues_OpenLog";
    public static final String ImportExportIssues_ImportFinished = "i18n-ImportExportIssues_ImportFinished";
    public static final String ImportExportIssues_FailedToFindMetadata = "i18n-ImportExportIssues_FailedToFindMetadata";
    public static final String ImportExportIssues_CannotFindCoordinates = "i18n-ImportExportIssues_CannotFindCoordinates";
    public static final String ImportExportIssues_ImportingMoreThanXLocations = "i18n-ImportExportIssues_ImportingMoreThanXLocations";
    public static final String ImportExportIssues_WrongTableHeader = "i18n-ImportExportIssues_WrongTableHeader";
    public static final String ImportExportIssues_EmptyHeader = "i18n-ImportExportIssues_EmptyHeader";
    public static final String ImportExportIssues_CannotReadValue = "i18n-ImportExportIssues_CannotReadValue";
    public static final String ImportExportIssues_AdvancedTOSkipped = "i18n-ImportExportIssues_AdvancedTOSkipped";
    public static final String ImportExportIssues_NoExperimentTypeFound = "i18n-ImportExportIssues_NoExperimentTypeFound";
    public static final String ImportExportIssues_NoExperimentTypeForClassFound = "i18n-ImportExportIssues_NoExperimentTypeForClassFound";
    public static final String ImportExportIssues_NoObjectFound = "i18n-ImportExportIssues_NoObjectFound";
    public static final String ImportExportIssues_NoParentObjectOrGroupFound = "i18n-ImportExportIssues_NoParentObjectOrGroupFound";
    public static final String ImportExportIssues_CannotSortDemands = "i18n-ImportExportIssues_CannotSortDemands";
    public static final String ImportExportIssues_InitialStateOverridden = "i18n-ImportExportIssues_InitialStateOverridden";
    public static final String ImportExportIssues_PostProcessorSkipped = "i18n-ImportExportIssues_PostProcessorSkipped";
    public static final String ImportExportIssues_PreProcessorSkipped = "i18n-ImportExportIssues_PreProcessorSkipped";
    public static final String ImportExportIssues_DuplicateMetric = "i18n-ImportExportIssues_DuplicateMetric";
    public static final String ImportExportIssues_NotImplementedUnknownFunction = "i18n-ImportExportIssues_NotImplementedUnknownFunction";
    public static final String ImportExportIssues_NotImplementedKnownFunction = "i18n-ImportExportIssues_NotImplementedKnownFunction";
    public static final String ImportExportIssues_UnitTypeIsMissing = "i18n-ImportExportIssues_UnitTypeIsMissing";
    public static final String ImportExportIssues_IncorrectFormula = "i18n-ImportExportIssues_IncorrectFormula";


    /**
     * Piecewise_QuantityColumn and Piecewise_ValueColumn become "piecewise_quantitycolumn" and
     * "piecewise_valuecolumn".
     */
    public static final String Piecewise_QuantityColumn = "i18n-Piecewise_QuantityColumn";
    public static final String Piecewise_ValueColumn = "i18n-Piecewise_ValueColumn";

    /**
     * The FeasibilityCheck_ keys such as "feasibilitycheck_decreasedemandby" and
     * "feasibilitycheck_increasedemandby" are separate. Nothing in this class attaches numbers to
     * them.
     */
    public static final String FeasibilityCheck_DecreaseDemandBy = "i18n-FeasibilityCheck_DecreaseDemandBy";
    public static final String FeasibilityCheck_IncreaseDemandBy = "i18n-FeasibilityCheck_IncreaseDemandBy";
    public static final String FeasibilityCheck_OrConsiderApplyingPenalties = "i18n-FeasibilityCheck_OrConsiderApplyingPenalties";

    /**
     * MultithreadingExportToExcel_Disabled gives the key "multithreadingexporttoexcel_disabled".
     */
    public static final String MultithreadingExportToExcel_Disabled = "i18n-MultithreadingExportToExcel_Disabled";

    /**
     * The missing space before the equals sign has no effect. The key is
     * "administrationrestrictions_error_message".
     */
    public static final String AdministrationRestrictions_ERROR_MESSAGE= "i18n-AdministrationRestrictions_ERROR_MESSAGE";

    /**
     * NewVersionAvailable has a value that is not derived from the name.
     * getPropertyValue("newversionavailable") returns "i18n-new-version-available".
     */
    public static final String NewVersionAvailable = "i18n-new-version-available";
    /**
     * The Banner_ keys include "banner_learnmore" and "banner_learnmore_serveruser". They are
     * distinct because lookup matches the whole key.
     */
    public static final String Banner_PleaseContactToUpdate = "i18n-Banner_PleaseContactToUpdate";
    public static final String Banner_SupportExpiredContactNarrow = "i18n-Banner_SupportExpiredContactNarrow";
    public static final String Banner_SupportExpiredContactWide = "i18n-Banner_SupportExpiredContactWide";
    public static final String Banner_Download = "i18n-Banner_Download";
    public static final String Banner_Install = "i18n-Banner_Install";
    public static final String Banner_LearnMore = "i18n-Banner_LearnMore";
    public static final String Banner_LearnMore_ServerUser = "i18n-Banner_LearnMore_ServerUser";
    public static final String Banner_HowToInstall = "i18n-Banner_HowToInstall";
    public static final String Banner_SkipThisVersion = "i18n-Banner_SkipThisVersion";
    public static final String Banner_NewReleaseIsAvailable = "i18n-Banner_NewReleaseIsAvailable";
    public static final String Banner_NewReleaseDesktopDescription = "i18n-Banner_NewReleaseDesktopDescription";
    public static final String Banner_NewReleaseDescription = "i18n-Banner_NewReleaseDescription";
    public static final String Banner_NewReleaseMarketingDescription = "i18n-Banner_NewReleaseMarketingDescription";
    public static final String Banner_NewReleaseDescriptionButSupportHasExpired = "i18n-Banner_NewReleaseDescriptionButSupportHasExpired";

    /**
     * These two fields are non-final in a region of constants. Code that uses them reads them at
     * run time, while getPropertyValue("desktopmessage_exportcancelled") returns the value
     * captured at initialization.
     */
    public static String DesktopMessage_SelectDirectoryDialog = "i18n-DesktopMessage_SelectDirectoryDialog";
    public static String DesktopMessage_ExportCancelled = "i18n-DesktopMessage_ExportCancelled";

    /**
     * The Variation_ constants give keys such as "variation_sourcingsplit" and
     * "variation_sourcingsplit_source", which are separate exact keys.
     */
    public static final String Variation_NumberRange = "i18n-Variation_NumberRange";
    public static final String Variation_LinkList = "i18n-Variation_LinkList";
    public static final String Variation_MultipleLinkList = "i18n-Variation_MultipleLinkList";
    public static final String Variation_SourcingSplit = "i18n-Variation_SourcingSplit";
    public static final String Variation_Scenario = "i18n-Variation_Scenario";
    public static final String Variation_SourcingSplit_Source = "i18n-Variation_SourcingSplit_Source";
    public static final String Variation_SourcingSplit_Min = "i18n-Variation_SourcingSplit_Min";
    public static final String Variation_SourcingSplit_Max ="i18n-Variation_SourcingSplit_Max";
    public static final String Variation_SourcingSplit_Step = "i18n-Variation_SourcingSplit_Step";

    /**
     * Variation_LinkList_Value and Variation_LinkList_Included extend Variation_LinkList but have
     * their own keys, "variation_linklist_value" and "variation_linklist_included".
     */
    public static final String Variation_LinkList_Value = "i18n-Variation_LinkList_Value";
    public static final String Variation_LinkList_Included = "i18n-Variation_LinkList_Included";

    /**
     * The Generator_ keys include "generator_dc" and "generator_dcs", kept apart by the trailing
     * s. They differ from the FacilityGenerator_ keys by prefix.
     */
    public static String Generator_CouldNotFindRequiredNumberLocations = "i18n-Generator_CouldNotFindRequiredNumberLocations";
    public static String Generator_GeneratedDCs = "i18n-Generator_GeneratedDCs";
    public static String Generator_DCs = "i18n-Generator_DCs";
    public static String Generator_DC = "i18n-Generator_DC";
    public static String Generator_GeneratedFactories = "i18n-Generator_GeneratedFactories";
    public static String Generator_Factories = "i18n-Generator_Factories";
    public static String Generator_Factory = "i18n-Generator_Factory";
    public static String Generator_GeneratedCustomers = "i18n-Generator_GeneratedCustomers";
    public static String Generator_Customers = "i18n-Generator_Customers";
    public static String Generator_Customer = "i18n-Generator_Customer";

    /**
     * The LicenseServer_ fields become keys such as "licenseserver_keyrequestfailedssl". The
     * acronym at the end is lowercased too.
     */
    public static String LicenseServer_UnableToConnect = "i18n-LicenseServer_UnableToConnect";
    public static String LicenseServer_SoftwareKeyInBlackList = "i18n-LicenseServer_SoftwareKeyInBlackList";
    public static String LicenseServer_NoLicensesAvailable = "i18n-LicenseServer_NoLicensesAvailable";
    public static String LicenseServer_IncorrectOrMissingLicense = "i18n-LicenseServer_IncorrectOrMissingLicense";
    public static String LicenseServer_LicenseDropped = "i18n-LicenseServer_LicenseDropped";
    public static String LicenseServer_ErrorDroppingLicense = "i18n-LicenseServer_ErrorDroppingLicense";
    public static String LicenseServer_RevokedByTheAdministrator = "i18n-LicenseServer_RevokedByTheAdministrator";
    public static String LicenseServer_ExpiredOn = "i18n-LicenseServer_ExpiredOn";
    public static String LicenseServer_TheKeyIsInvalid = "i18n-LicenseServer_TheKeyIsInvalid";
    public static String LicenseServer_SupportServicesExpiredRenew = "i18n-LicenseServer_SupportServicesExpiredRenew";
    public static String LicenseServer_KeyRequestFailedFirewall = "i18n-LicenseServer_KeyRequestFailedFirewall";
    public static String LicenseServer_KeyRequestFailedSSL = "i18n-LicenseServer_KeyRequestFailedSSL";
    public static String LicenseServer_KeyRequestFailed = "i18n-LicenseServer_KeyRequestFailed";
    public static String LicenseServer_CanNotChangeLicenseServerSettings = "i18n-LicenseServer_CanNotChangeLicenseServerSettings";

    /**
     * The Project_ fields give "project_trieddeletebusyproject"-style keys. Each name here is
     * unique after lowercasing.
     */
    public static String Project_TriedToDeleteBusyProject ="i18n-Project_TriedToDeleteBusyProject";
    public static String Project_TriedToDeleteProjectWithActiveProcesses = "i18n-Project_TriedToDeleteProjectWithActiveProcesses";
    public static String Project_TriedToOpenOpenedProject = "i18n-Project_TriedToOpenOpenedProject";
    public static String Project_TriedToOpenDeletedProject = "i18n-Project_TriedToOpenDeletedProject";

    /**
     * The singular, plural and zero variants are separate keys, for example
     * "addscenario_notenoughlocationspluralwarning" and
     * "addscenario_notenoughlocationssingularwarning". Choosing among them is left to callers.
     */
    public static String AddScenario_NotEnoughLocationsPluralWarning = "i18n-AddScenario_NotEnoughLocationsPluralWarning";
    public static String AddScenario_NotEnoughLocationsSingularWarning = "i18n-AddScenario_NotEnoughLocationsSingularWarning";
    public static String AddScenario_NotEnoughLocationsZeroLocationsWarning = "i18n-AddScenario_NotEnoughLocationsZeroLocationsWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersPluralWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersPluralWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersSingularLocationSingularCustomerWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersSingularLocationSingularCustomerWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersSingularLocationPluralCustomersWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersSingularLocationPluralCustomersWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersZeroLocationsWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersZeroLocationsWarning";

    /**
     * The BackgroundUpdates_Status keys include "backgroundupdates_statuserrorlaunch" and
     * "backgroundupdates_statuserrorlaunchsupporthasexpired". These are two exact keys.
     */
    public static String BackgroundUpdates_StatusDownloading = "i18n-BackgroundUpdates_StatusDownloading";
    public static String BackgroundUpdates_StatusComplete = "i18n-BackgroundUpdates_StatusComplete";
    public static String BackgroundUpdates_StatusErrorDownload = "i18n-BackgroundUpdates_StatusErrorDownload";
    public static String BackgroundUpdates_StatusErrorLaunch = "i18n-BackgroundUpdates_StatusErrorLaunch";
    public static String BackgroundUpdates_StatusErrorLaunchSupportHasExpired = "i18n-BackgroundUpdates_StatusErrorLaunchSupportHasExpired";

    /**
     * BackgroundUpdates_RequestIsEmpty and the other keys in this group follow the same
     * lowercasing, for example "backgroundupdates_installeriscorrupted".
     */
    public static String BackgroundUpdates_RequestIsEmpty = "i18n-BackgroundUpdates_RequestIsEmpty";
    public static String BackgroundUpdates_InstallerIsCorrupted = "i18n-BackgroundUpdates_InstallerIsCorrupted";
    public static String BackgroundUpdates_InvalidPlatformConfiguration = "i18n-BackgroundUpdates_InvalidPlatformConfiguration";
    public static String BackgroundUpdates_ActiveProcessesExists = "i18n-BackgroundUpdates_ActiveProcessesExists";

    /**
     * ClusteringMode_OptimizeAfterDefiningSites and ClusteringMode_OptimizeWhileDefiningSites give
     * two keys that differ in "after" against "while".
     */
    public static String ClusteringMode_OptimizeAfterDefiningSites = "i18n-ClusteringMode_OptimizeAfterDefiningSites";
    public static String ClusteringMode_OptimizeWhileDefiningSites = "i18n-ClusteringMode_OptimizeWhileDefiningSites";

    /**
     * CustomNotificationMessageTitles_ and CustomNotificationMessage_ are different prefixes.
     * "customnotificationmessagetitles_error" and "customnotificationmessage_autofillerror" are
     * therefore separate entries.
     */
    public static String CustomNotificationMessageTitles_Success = "i18n-CustomNotificationMessageTitles_Success";
    public static String CustomNotificationMessageTitles_Warning = "i18n-CustomNotificationMessageTitles_Warning";
    public static String CustomNotificationMessageTitles_Error = "i18n-CustomNotificationMessageTitles_Error";

    /**
     * The autofill message keys such as "customnotificationmessage_autofillfoundsome" map to their
     * "i18n-" literals. No counts are inserted here.
     */
    public static String CustomNotificationMessage_AutofillSuccess = "i18n-CustomNotificationMessage_AutofillSuccess";
    public static String CustomNotificationMessage_AutofillStoppedByUser = "i18n-CustomNotificationMessage_AutofillStoppedByUser";
    public static String CustomNotificationMessage_AutofillStopped = "i18n-CustomNotificationMessage_AutofillStopped";
    public static String CustomNotificationMessage_AutofillError = "i18n-CustomNotificationMessage_AutofillError";
    public static String CustomNotificationMessage_AutofillNothingFound = "i18n-CustomNotificationMessage_AutofillNothingFound";
    public static String CustomNotificationMessage_AutofillFoundSome = "i18n-CustomNotificationMessage_AutofillFoundSome";

    /**
     * KPI_StatisticsName_ fields appear in this block and again further down. Both blocks are
     * above MESSAGES, so "kpi_statisticsname_traveltime" resolves like the later ones.
     */
    public static String KPI_StatisticsName_ProductFlows = "i18n-KPI_StatisticsName_ProductFlows";
    public static String KPI_StatisticsName_TotalDistance = "i18n-KPI_StatisticsName_TotalDistance";
    public static String KPI_StatisticsName_TotalFlowCost = "i18n-KPI_StatisticsName_TotalFlowCost";
    public static String KPI_StatisticsName_Flow = "i18n-KPI_StatisticsName_Flow";
    public static String KPI_StatisticsName_ThroughputConstraintsPercentage = "i18n-KPI_StatisticsName_ThroughputConstraintsPercentage";
    public static String KPI_StatisticsName_DistanceCovered = "i18n-KPI_StatisticsName_DistanceCovered";
    public static String KPI_StatisticsName_TravelTime = "i18n-KPI_StatisticsName_TravelTime";

    /**
     * KPI_StatisticsName_FlowMinThroughputPenalty and FlowMaxThroughputPenalty differ in Min
     * against Max, giving two separate keys.
     */
    public static String KPI_StatisticsName_FlowMinThroughputPenalty = "i18n-KPI_StatisticsName_FlowMinThroughputPenalty";
    public static String KPI_StatisticsName_FlowMaxThroughputPenalty = "i18n-KPI_StatisticsName_FlowMaxThroughputPenalty";
    public static String KPI_StatisticsName_FlowOutgoingProcessingCostPerItem = "i18n-KPI_StatisticsName_FlowOutgoingProcessingCostPerItem";

	// Message key constants, a lookup that returns message values by name, and the list of keys used for
	// reverse translation.

  // RHS Type values
  public static String RhsType_BOOL_VAR_readableText = "i18n-RhsType_BOOL_VAR_readableText";
  /**
   * The RhsType_ values are also copied into reverseTranslatorMessageKeys during class
   * initialization. Reassigning this non-final field later changes neither that list nor MESSAGES,
   * since both hold the string captured when the class was initialized.
   */
  public static String RhsType_BOOL_VAR_text = "i18n-RhsType_BOOL_VAR_text";
  public static String RhsType_CONT_VAR_readableText = "i18n-RhsType_CONT_VAR_readableText";
  public static String RhsType_CONT_VAR_text = "i18n-RhsType_CONT_VAR_text";
  public static String RhsType_EXPRESSION_readableText = "i18n-RhsType_EXPRESSION_readableText";
  public static String RhsType_EXPRESSION_text = "i18n-RhsType_EXPRESSION_text";
  public static String RhsType_INT_VAR_readableText = "i18n-RhsType_INT_VAR_readableText";
  public static String RhsType_INT_VAR_text = "i18n-RhsType_INT_VAR_text";
  public static String RhsType_LIMIT_INPUTS_readableText = "i18n-RhsType_LIMIT_INPUTS_readableText";
  public static String RhsType_LIMIT_INPUTS_text = "i18n-RhsType_LIMIT_INPUTS_text";
  public static String RhsType_LIMIT_OUTPUTS_readableText = "i18n-RhsType_LIMIT_OUTPUTS_readableText";
  public static String RhsType_LIMIT_OUTPUTS_text = "i18n-RhsType_LIMIT_OUTPUTS_text";
  /**
   * Within this block PIECEWISE_text comes before PIECEWISE_readableText, but the order of
   * reverseTranslatorMessageKeys comes only from how that list literal is written. The field order
   * has no bearing on it.
   */
  public static String RhsType_PIECEWISE_text = "i18n-RhsType_PIECEWISE_text";
  public static String RhsType_PIECEWISE_readableText = "i18n-RhsType_PIECEWISE_readableText";
  public static String RhsType_MAX_readableText = "i18n-RhsType_MAX_readableText";
  public static String RhsType_MAX_text = "i18n-RhsType_MAX_text";
  public static String RhsType_MIN_readableText = "i18n-RhsType_MIN_readableText";
  public static String RhsType_MIN_text = "i18n-RhsType_MIN_text";
  public static String RhsType_SEMI_CONT_VAR_readableText = "i18n-RhsType_SEMI_CONT_VAR_readableText";
  public static String RhsType_SEMI_CONT_VAR_text = "i18n-RhsType_SEMI_CONT_VAR_text";
  public static String RhsType_STEP_readableText = "i18n-RhsType_STEP_readableText";
  public static String RhsType_STEP_text = "i18n-RhsType_STEP_text";

  // LastMileOptimization
  // Order messages
  public static String LastMileOptimization_OrderMessage_OrderSizeIsZero = "i18n-LastMileOptimization_OrderMessage_OrderSizeIsZero";
  // Order status
  public static String LastMileOptimization_Status_Approved = "i18n-LastMileOptimization_Status_Approved";
  /**
   * The LastMileOptimization_Status_ keys include "lastmileoptimization_status_approved". They are
   * separate from OrderStatus_ and ShipmentStatus_ entries.
   */
  public static String LastMileOptimization_Status_Invalid = "i18n-LastMileOptimization_Status_Invalid";
  public static String LastMileOptimization_Status_Dropped = "i18n-LastMileOptimization_Status_Dropped";
  public static String LastMileOptimization_Status_Satisfied = "i18n-LastMileOptimization_Status_Satisfied";

  // General
  public static String LastMileOptimization_Message_FailedToFindObjectsForMilkRunCreation = "i18n-LastMileOptimization_Message_FailedToFindObjectsForMilkRunCreation";
  /**
   * The MilkRun and Shipment variants give
   * "lastmileoptimization_message_failedtofindobjectsformilkruncreation" and
   * "..._failedtofindobjectsforshipmentcreation".
   */
  public static String LastMileOptimization_Message_FailedToFindObjectsForShipmentCreation = "i18n-LastMileOptimization_Message_FailedToFindObjectsForShipmentCreation";

  /**
   * LastMileOptimization_Result and LastMileOptimization_ResultDescription are two exact keys,
   * "lastmileoptimization_result" and "lastmileoptimization_resultdescription".
   */
  public static String LastMileOptimization_Result = "i18n-LastMileOptimization_Result";
  public static String LastMileOptimization_ResultDescription = "i18n-LastMileOptimization_ResultDescription";
  public static String LastMileOptimization_OrdersPreviewTableName = "i18n-LastMileOptimization_OrdersPreviewTableName";
  public static String LastMileOptimization_Message_MinimizeTotalDriveTime = "i18n-LastMileOptimization_Message_MinimizeTotalDriveTime";
  public static String LastMileOptimization_Message_MinimizeTotalDriveTimeAndShipmentDuration = "i18n-LastMileOptimization_Message_MinimizeTotalDriveTimeAndShipmentDuration";

  // issues
  public static String LastMileOptimization_FailedToFindSolution = "i18n-LastMileOptimization_FailedToFindSolution";
  /**
   * The solution issue keys such as "lastmileoptimization_solutionnovehicles" map to their own
   * literals.
   */
  public static String LastMileOptimization_TryIncreasingTimeLimit = "i18n-LastMileOptimization_TryIncreasingTimeLimit";
  public static String LastMileOptimization_SolutionIsInfeasible = "i18n-LastMileOptimization_SolutionIsInfeasible";
  public static String LastMileOptimization_SolutionNoVehicles = "i18n-LastMileOptimization_SolutionNoVehicles";
  public static String LastMileOptimization_SolutionNoOrders = "i18n-LastMileOptimization_SolutionNoOrders";

  // Validation
  public static String LastMileOptimization_ErrorSourcePreviewOrders = "i18n-LastMileOptimization_ErrorSourcePreviewOrders";
  /**
   * The ErrorSource keys lowercase camel case into single runs, for example
   * "lastmileoptimization_errorsourcemaximumtraveltimemaximumslacktime".
   */
  public static String LastMileOptimization_ErrorSourceMaximumTravelTimeMaximumSlackTime = "i18n-LastMileOptimization_ErrorSourceMaximumTravelTimeMaximumSlackTime";
  public static String LastMileOptimization_ErrorSourceOrderSplitSize = "i18n-LastMileOptimization_ErrorSourceOrderSplitSize";
  public static String LastMileOptimization_ErrorEmptyFleetSites = "i18n-LastMileOptimization_ErrorEmptyFleetSites";
  public static String LastMileOptimization_ErrorEmptyFleetVehicleTypes = "i18n-LastMileOptimization_ErrorEmptyFleetVehicleTypes";
  public static String LastMileOptimization_ErrorEmptyFleetSitesAndVehicleTypes = "i18n-LastMileOptimization_ErrorEmptyFleetSitesAndVehicleTypes";

  // External services
  public static String ExternalServices_Routes = "i18n-ExternalServices_Routes";
  /**
   * The ExternalServices_ keys such as "externalservices_connectionfailed" map to their "i18n-"
   * literals.
   */
  public static String ExternalServices_Tiles = "i18n-ExternalServices_Tiles";
  public static String ExternalServices_Geosearch = "i18n-ExternalServices_Geosearch";
  public static String ExternalServices_FeatureRequest = "i18n-ExternalServices_FeatureRequest";
  public static String ExternalServices_Support = "i18n-ExternalServices_Support";
  public static String ExternalServices_NewRelease = "i18n-ExternalServices_NewRelease";
  public static String ExternalServices_DocumentationFeedback = "i18n-ExternalServices_DocumentationFeedback";
  public static String ExternalServices_TeamLicenseServer = "i18n-ExternalServices_TeamLicenseServer";
  public static String ExternalServices_ConnectionEstablished = "i18n-ExternalServices_ConnectionEstablished";
  public static String ExternalServices_ConnectionFailed = "i18n-ExternalServices_ConnectionFailed";

  /**
   * The RhsTypeFilterAlias_ values are listed in reverseTranslatorMessageKeys, and
   * getPropertyValue also finds them, for example "rhstypefilteralias_stepfunction" gives
   * "i18n-RhsTypeFilterAlias_StepFunction".
   */
  public static String RhsTypeFilterAlias_BooleanVariable = "i18n-RhsTypeFilterAlias_BooleanVariable";
  public static String RhsTypeFilterAlias_ContinuousVariable = "i18n-RhsTypeFilterAlias_ContinuousVariable";
  public static String RhsTypeFilterAlias_LinearExpression = "i18n-RhsTypeFilterAlias_LinearExpression";
  public static String RhsTypeFilterAlias_IntegerVariable = "i18n-RhsTypeFilterAlias_IntegerVariable";
  public static String RhsTypeFilterAlias_LimitInputs = "i18n-RhsTypeFilterAlias_LimitInputs";
  public static String RhsTypeFilterAlias_LimitOutputs = "i18n-RhsTypeFilterAlias_LimitOutputs";
  public static String RhsTypeFilterAlias_MaxExpression = "i18n-RhsTypeFilterAlias_MaxExpression";
  public static String RhsTypeFilterAlias_MinExpression = "i18n-RhsTypeFilterAlias_MinExpression";
  public static String RhsTypeFilterAlias_SemiContinuousVariable = "i18n-RhsTypeFilterAlias_SemiContinuousVariable";
  public static String RhsTypeFilterAlias_StepFunction = "i18n-RhsTypeFilterAlias_StepFunction";
  public static String RhsTypeFilterAlias_PiecewiseFunction = "i18n-RhsTypeFilterAlias_PiecewiseFunction";
  public static String RhsTypeFilterAlias_AllExpressions = "i18n-RhsTypeFilterAlias_AllExpressions";
  public static String RhsTypeFilterAlias_AssignedName = "i18n-RhsTypeFilterAlias_AssignedName";
  public static String RhsTypeFilterAlias_AllVariable = "i18n-RhsTypeFilterAlias_AllVariable";
  public static String RhsTypeFilterAlias_AllLimit = "i18n-RhsTypeFilterAlias_AllLimit";
  public static String RhsTypeFilterAlias_Unassigned = "i18n-RhsTypeFilterAlias_Unassigned";

  /**
   * These final GroupFilterAlias_ constants close reverseTranslatorMessageKeys. They differ from
   * the Group_ constants by prefix, so "groupfilteralias_allsitesgroup" and "group_allsitesgroup"
   * are separate keys.
   */
  public static final String GroupFilterAlias_AllSuppliersGroup = "i18n-GroupFilterAlias_AllSuppliersGroup";
  public static final String GroupFilterAlias_AllProductsGroup = "i18n-GroupFilterAlias_AllProductsGroup";
  public static final String GroupFilterAlias_AllCustomersGroup = "i18n-GroupFilterAlias_AllCustomersGroup";
  public static final String GroupFilterAlias_AllSitesGroup = "i18n-GroupFilterAlias_AllSitesGroup";

  /**
   * The ResultsCompareTable_ keys include short ones like "resultscomparetable_to" and
   * "resultscomparetable_from", which match exactly.
   */
  public static final String ResultsCompareTable_UnitsConflict = "i18n-ResultsCompareTable_UnitsConflict";
  public static final String ResultsCompareTable_UnitNotFound = "i18n-ResultsCompareTable_UnitNotFound";
  public static final String ResultsCompareTable_To = "i18n-ResultsCompareTable_To";
  public static final String ResultsCompareTable_From = "i18n-ResultsCompareTable_From";
  public static final String ResultsCompareTable_RuleNotExists = "i18n-ResultsCompareTable_RuleNotExists";
  public static final String ResultsCompareTable_RuleAnd = "i18n-ResultsCompareTable_RuleAnd";
  public static final String ResultsCompareTable_RuleMore = "i18n-ResultsCompareTable_RuleMore";
  public static final String ResultsCompareTable_RuleNotFoundForConversion = "i18n-ResultsCompareTable_RuleNotFoundForConversion";
  public static final String ResultsCompareTable_StatisticsIsNotDetailed = "i18n-ResultsCompareTable_StatisticsIsNotDetailed";
  public static final String ResultsCompareTable_NoMeasurementUnitsWereConvertible = "i18n-ResultsCompareTable_NoMeasurementUnitsWereConvertible";
  public static final String ResultsCompareTable_NoResultValueToConvert = "i18n-ResultsCompareTable_NoResultValueToConvert";
  public static final String ResultsCompareTable_NoNeedToConvert = "i18n-ResultsCompareTable_NoNeedToConvert";
  public static final String ResultsCompareTable_UnitWasConvertedSuccessfully = "i18n-ResultsCompareTable_UnitWasConvertedSuccessfully";

  /**
   * ProductionBacklogType_FIFO lowercases to "productionbacklogtype_fifo". The value is
   * "i18n-ProductionBacklogType_FIFO".
   */
  public static final String ProductionBacklogType_FIFO = "i18n-ProductionBacklogType_FIFO";
  public static final String ProductionBacklogType_LIFO = "i18n-ProductionBacklogType_LIFO";
  public static final String ProductionBacklogType_BigFirst = "i18n-ProductionBacklogType_BigFirst";
  public static final String ProductionBacklogType_SmallFirst = "i18n-ProductionBacklogType_SmallFirst";
  public static final String ProductionBacklogType_InventoryLeft = "i18n-ProductionBacklogType_InventoryLeft";

  /**
   * The PriorityExceptions_ keys such as "priorityexceptions_freelinesanduncommittedmaterials" are
   * single runs after the underscore.
   */
  public static final String PriorityExceptions_FreeLines = "i18n-PriorityExceptions_FreeLines";
  public static final String PriorityExceptions_UncommittedMaterials = "i18n-PriorityExceptions_UncommittedMaterials";
  public static final String PriorityExceptions_FreeLinesAndUncommittedMaterials = "i18n-PriorityExceptions_FreeLinesAndUncommittedMaterials";
  public static final String PriorityExceptions_NoException = "i18n-PriorityExceptions_NoException";

  /**
   * ProductionLineOccupyType_SingleLine and MultiLine give "productionlineoccupytype_singleline"
   * and "productionlineoccupytype_multiline".
   */
  public static final String ProductionLineOccupyType_SingleLine = "i18n-ProductionLineOccupyType_SingleLine";
  public static final String ProductionLineOccupyType_MultiLine = "i18n-ProductionLineOccupyType_MultiLine";

  // Validation
  public static final String ValidationChangeoverSetting_toString = "i18n-ValidationChangeoverSetting_toString";
  /**
   * The ValidationChangeoverSetting_ keys include "validationchangeoversetting_fromproduct" and
   * "validationchangeoversetting_toproduct".
   */
  public static final String ValidationChangeoverSetting_fromProduct = "i18n-ValidationChangeoverSetting_fromProduct";
  public static final String ValidationChangeoverSetting_toProduct = "i18n-ValidationChangeoverSetting_toProduct";
  public static final String ValidationProductionLines_toString = "i18n-ValidationProductionLines_toString";
  public static final String ValidationProductProductionPriorityDuplication = "i18n-ValidationProductProductionPriorityDuplication";

  /**
   * ValidationProductionLineSettings has no underscore, so its key is
   * "validationproductionlinesettings".
   */
  public static final String ValidationProductionLineSettings = "i18n-ValidationProductionLineSettings";
  public static final String ValidationDefaultProductionLineHasSingleType = "i18n-ValidationDefaultProductionLineHasSingleType";
  public static final String ValidationProductionPolicyLinesExcludedFilter = "i18n-ValidationProductionPolicyLinesExcludedFilter";

  /**
   * These validation constants give keys such as "validationproductionlinechangeoversduplication".
   * Each maps to its own literal.
   */
  public static final String ValidationProductionLineChangeoversDuplication = "i18n-ValidationProductionLineChangeoversDuplication";
  public static final String ValidationProductionLineChangeoversEqualCurrentAndNewProducts = "i18n-ValidationProductionLineChangeoversEqualCurrentAndNewProducts";
  public static final String ValidationProductionLineChangeoversExcludedFilter = "i18n-ValidationProductionLineChangeoversExcludedFilter";
  public static final String ValidationProductionLineProductPrioritiesEmptyProduct = "i18n-ValidationProductionLineProductPrioritiesEmptyProduct";
  public static final String ValidationProductionLineProductPrioritiesNotPositive = "i18n-ValidationProductionLineProductPrioritiesNotPositive";

  // Validation_Notification
  public static String SandboxRestrictions_OnlyOneProjectAllowed = "i18n-SandboxRestrictions_OnlyOneProjectAllowed";

  /**
   * The SandboxRestrictions_ keys include "sandboxrestrictions_dcs_error". The _Validation_Text
   * variants further down are separate keys.
   */
  public static String SandboxRestrictions_DCS_ERROR = "i18n-SandboxRestrictions_DCS_ERROR";
  public static String SandboxRestrictions_FACTORIES_ERROR = "i18n-SandboxRestrictions_FACTORIES_ERROR";
  public static String SandboxRestrictions_CUSTOMERS_ERROR = "i18n-SandboxRestrictions_CUSTOMERS_ERROR";

  /**
   * The Sandbox_EmailConfirmation keys such as "sandbox_emailconfirmationlinkexpired" differ from
   * the Sandbox_ResetPassword keys by their middle words.
   */
  public static String Sandbox_EmailConfirmationMailSubject = "i18n-Sandbox_EmailConfirmationMailSubject";
  public static String Sandbox_EmailConfirmationAlreadyConfirmedError = "i18n-Sandbox_EmailConfirmationAlreadyConfirmedError";
  public static String Sandbox_EmailConfirmationLinkExpired = "i18n-Sandbox_EmailConfirmationLinkExpired";
  public static String Sandbox_EmailConfirmationLinkInvalid = "i18n-Sandbox_EmailConfirmationLinkInvalid";
  public static String Sandbox_EmailConfirmationLinkAlreadyBeenUsed = "i18n-Sandbox_EmailConfirmationLinkAlreadyBeenUsed";
  public static String Sandbox_EmailConfirmationConfirmationLinkSent = "i18n-Sandbox_EmailConfirmationConfirmationLinkSent";
  public static String Sandbox_EmailConfirmationCantSentBecauseWaitingPeriodNotYetPassed = "i18n-Sandbox_EmailConfirmationCantSentBecauseWaitingPeriodNotYetPassed";

  /**
   * Sandbox_ResetPasswordLinkExpired lowercases to "sandbox_resetpasswordlinkexpired". This is
   * distinct from the email confirmation key with the same ending.
   */
  public static String Sandbox_ResetPasswordMailSubject = "i18n-Sandbox_ResetPasswordMailSubject";
  public static String Sandbox_ResetPasswordCantSentBecauseWaitingPeriodNotYetPassed = "i18n-Sandbox_ResetPasswordCantSentBecauseWaitingPeriodNotYetPassed";
  public static String Sandbox_ResetPasswordLinkSent = "i18n-Sandbox_ResetPasswordLinkSent";
  public static String Sandbox_ResetPasswordUserNotFound = "i18n-Sandbox_ResetPasswordUserNotFound";
  public static String Sandbox_ResetPasswordLinkExpired = "i18n-Sandbox_ResetPasswordLinkExpired";
  public static String Sandbox_ResetPasswordLinkInvalid = "i18n-Sandbox_ResetPasswordLinkInvalid";
  public static String Sandbox_ResetPasswordLinkAlreadyBeenUsed = "i18n-Sandbox_ResetPasswordLinkAlreadyBeenUsed";

  // Demo mode: Validation text
  public static String SandboxRestrictions_REPLICATIONS_ERROR_Validation_Text = "i18n-SandboxRestrictions_REPLICATIONS_ERROR_Validation_Text";
  /**
   * The _Validation_Text keys such as "sandboxrestrictions_dcs_error_validation_text" stand apart
   * from "sandboxrestrictions_dcs_error", because the match is exact.
   */
  public static String SandboxRestrictions_LOCATIONS_ERROR_Validation_Text = "i18n-SandboxRestrictions_LOCATIONS_ERROR_Validation_Text";
  public static String SandboxRestrictions_PRODUCTS_ERROR_Validation_Text = "i18n-SandboxRestrictions_PRODUCTS_ERROR_Validation_Text";
  public static String SandboxRestrictions_DCS_ERROR_Validation_Text = "i18n-SandboxRestrictions_DCS_ERROR_Validation_Text";
  public static String SandboxRestrictions_FACTORIES_ERROR_Validation_Text = "i18n-SandboxRestrictions_FACTORIES_ERROR_Validation_Text";
  public static String SandboxRestrictions_SUPPLIERS_ERROR_Validation_Text = "i18n-SandboxRestrictions_SUPPLIERS_ERROR_Validation_Text";
  public static String SandboxRestrictions_CUSTOMERS_ERROR_Validation_Text = "i18n-SandboxRestrictions_CUSTOMERS_ERROR_Validation_Text";

  /**
   * Sandbox_RequestDemoFailedToSend gives the key "sandbox_requestdemofailedtosend".
   */
  public static String Sandbox_RequestDemoFailedToSend = "i18n-Sandbox_RequestDemoFailedToSend";

  /**
   * TimeUnit_day and the plural TimeUnit_days below are separate keys, "timeunit_day" and
   * "timeunit_days". This class keeps both forms and does not choose between them.
   */
  public static String TimeUnit_day = "i18n-TimeUnit_day";
  public static String TimeUnit_hour = "i18n-TimeUnit_hour";
  public static String TimeUnit_minute = "i18n-TimeUnit_minute";
  public static String TimeUnit_second = "i18n-TimeUnit_second";

  /**
   * The plural forms are looked up as "timeunit_hours", "timeunit_minutes" and so on.
   */
  public static String TimeUnit_days = "i18n-TimeUnit_days";
  public static String TimeUnit_hours = "i18n-TimeUnit_hours";
  public static String TimeUnit_minutes = "i18n-TimeUnit_minutes";
  public static String TimeUnit_seconds = "i18n-TimeUnit_seconds";

  /**
   * The ShippingPolicyShortDescription_ keys include "shippingpolicyshortdescription_ltl" and
   * "shippingpolicyshortdescription_ltlperiodic". These are two exact keys.
   */
  public static String ShippingPolicyShortDescription_LTL = "i18n-ShippingPolicyShortDescription_LTL";
  public static String ShippingPolicyShortDescription_FTL = "i18n-ShippingPolicyShortDescription_FTL";
  public static String ShippingPolicyShortDescription_LTLPeriodic = "i18n-ShippingPolicyShortDescription_LTLPeriodic";
  public static String ShippingPolicyShortDescription_FTLPeriodic = "i18n-ShippingPolicyShortDescription_FTLPeriodic";
  public static String ShippingPolicyShortDescription_PushSchedule = "i18n-ShippingPolicyShortDescription_PushSchedule";
  public static String ShippingPolicyShortDescription_PushUniform = "i18n-ShippingPolicyShortDescription_PushUniform";
  public static String ShippingPolicyShortDescription_WaitingTime = "i18n-ShippingPolicyShortDescription_WaitingTime";
  public static String ShippingPolicyShortDescription_Prohibited = "i18n-ShippingPolicyShortDescription_Prohibited";

  /**
   * NetOpt_DemandCoverageByDistance_step lowercases to "netopt_demandcoveragebydistance_step".
   */
  public static String NetOpt_DemandCoverageByDistance_step = "i18n-NetOpt_DemandCoverageByDistance_step";

  /**
   * The NetworkStructureView_ keys are "networkstructureview_facilitynotexistsorremoved" and
   * "networkstructureview_facilitynamedifference".
   */
  public static String NetworkStructureView_FacilityNotExistsOrRemoved = "i18n-NetworkStructureView_FacilityNotExistsOrRemoved";
  public static String NetworkStructureView_FacilityNameDifference = "i18n-NetworkStructureView_FacilityNameDifference";

	// Keys that the code reads; each value is "i18n-" followed by the field's own name.
	public static String AProcessingDataCost_toString = "i18n-AProcessingDataCost_toString";
	/**
	 * The leading capitals in names such as AShippingPolicyType are lowercased, giving
	 * "ashippingpolicytype_unexpected_destination_priority_type".
	 */
	public static String AShippingPolicyType_Unexpected_destination_priority_type = "i18n-AShippingPolicyType_Unexpected_destination_priority_type";
	public static String AVariationRun_Description = "i18n-AVariationRun_Description";
	public static String AVariationRun_Seed = "i18n-AVariationRun_Seed";
	public static String AbstractSourcingTypeMultipleParametrized_No_sources = "i18n-AbstractSourcingTypeMultipleParametrized_No_sources";
	public static String AccessRules_Edit = "i18n-AccessRules_Edit";
	public static String AccessRules_Extend = "i18n-AccessRules_Extend";
	public static String AccessRules_Full = "i18n-AccessRules_Full";
	public static String AccessRules_None = "i18n-AccessRules_None";
	public static String AccessRules_View = "i18n-AccessRules_View";
	public static String AdditionalExpense_Not_Selected = "i18n-AdditionalExpense_Not_Selected";
	public static String AdditionalExpense_Parameter_Amount = "i18n-AdditionalExpense_Parameter_Amount";
	public static String AdditionalExpense_Parameter_Site = "i18n-AdditionalExpense_Parameter_Site";
	public static String BackorderBehavior_AllowedTotal = "i18n-BackorderBehavior_AllowedTotal";
	public static String BackorderBehavior_NotAllowed = "i18n-BackorderBehavior_NotAllowed";
	public static String Basis_None = "i18n-Basis_None";
	public static String Basis_Order = "i18n-Basis_Order";
	public static String Basis_Unit = "i18n-Basis_Unit";
	public static String Basis_Vehicle = "i18n-Basis_Vehicle";
	public static String Basis_Volume = "i18n-Basis_Volume";
	public static String Basis_Weight = "i18n-Basis_Weight";
	public static String CalculationType_Exact = "i18n-CalculationType_Exact";
	public static String CalculationType_StartsFrom = "i18n-CalculationType_StartsFrom";
	public static String CustomExperimentRun_Run_name = "i18n-CustomExperimentRun_Run_name";
	public static String CustomTypeManager_Type_not_found = "i18n-CustomTypeManager_Type_not_found";
	public static String CustomType_empty_custom_type = "i18n-CustomType_empty_custom_type";
	public static String CustomType_toStringResolved = "i18n-CustomType_toStringResolved";
	public static String CustomType_toStringUnResolved = "i18n-CustomType_toStringUnResolved";
	public static String DemandCoefficient_Not_Selected = "i18n-DemandCoefficient_Not_Selected";
	public static String DemandCoefficient_Parameter_Coefficient = "i18n-DemandCoefficient_Parameter_Coefficient";
	public static String DemandCoefficient_Parameter_Customer = "i18n-DemandCoefficient_Parameter_Customer";
	public static String DemandForecast_no_facility = "i18n-DemandForecast_no_facility";
	public static String DemandForecast_no_product = "i18n-DemandForecast_no_product";
	public static String DemandVariationType_Exact_demand = "i18n-DemandVariationType_Exact_demand";
	/**
	 * The DistributionType_ keys are short, for example "distributiontype_k" and
	 * "distributiontype_mu". They still require an exact match.
	 */
	public static String DistributionType_K = "i18n-DistributionType_K";
	public static String DistributionType_Lambda = "i18n-DistributionType_Lambda";
	public static String DistributionType_Max = "i18n-DistributionType_Max";
	public static String DistributionType_Mean = "i18n-DistributionType_Mean";
	public static String DistributionType_Min = "i18n-DistributionType_Min";
	public static String DistributionType_Mode = "i18n-DistributionType_Mode";
	public static String DistributionType_Mu = "i18n-DistributionType_Mu";
	public static String DistributionType_Sigma = "i18n-DistributionType_Sigma";
	public static String DistributionType_Theta = "i18n-DistributionType_Theta";
	public static String DistributionType_Value = "i18n-DistributionType_Value";
	public static String EventType_Additional_expense = "i18n-EventType_Additional_expense";
	public static String EventType_Apply_demand_coefficient = "i18n-EventType_Apply_demand_coefficient";
	public static String EventType_Change_state = "i18n-EventType_Change_state";
	public static String ExperimentManager_Iteration = "i18n-ExperimentManager_Iteration";
	public static String ExperimentManager_Replication = "i18n-ExperimentManager_Replication";
	public static String ExperimentManager_Scenario = "i18n-ExperimentManager_Scenario";
	public static String Experiment_ComparisonExperiment = "i18n-Experiment_ComparisonExperiment";
	public static String Experiment_ComparisonExperiment_text = "i18n-Experiment_ComparisonExperiment_text";
	public static String Experiment_CostToServe = "i18n-Experiment_CostToServe";
	public static String Experiment_CostToServe_text = "i18n-Experiment_CostToServe_text";
	public static String Experiment_Custom = "i18n-Experiment_Custom";
	public static String Experiment_Custom_text = "i18n-Experiment_Custom_text";
	public static String Experiment_GFA = "i18n-Experiment_GFA";
	public static String Experiment_GFAWithRoads = "i18n-Experiment_GFAWithRoads";
	public static String Experiment_GFAWithRoads_text = "i18n-Experiment_GFAWithRoads_text";
	public static String Experiment_GFA_text = "i18n-Experiment_GFA_text";
	public static String Experiment_LastMileOptimization = "i18n-Experiment_LastMileOptimization";
	public static String Experiment_LastMileOptimization_text = "i18n-Experiment_LastMileOptimization_text";
	public static String Experiment_NetworkOptimization_ShortName = "i18n-Experiment_NetworkOptimization_ShortName";
	public static String Experiment_NetworkOptimization_text = "i18n-Experiment_NetworkOptimization_text";
	public static String Experiment_RiskAnalysisExperiment = "i18n-Experiment_RiskAnalysisExperiment";
	public static String Experiment_RiskAnalysisExperiment_text = "i18n-Experiment_RiskAnalysisExperiment_text";
	public static String Experiment_SafetyStockEstimation = "i18n-Experiment_SafetyStockEstimation";
	public static String Experiment_SafetyStockEstimation_text = "i18n-Experiment_SafetyStockEstimation_text";
	public static String Experiment_Simulation = "i18n-Experiment_Simulation";
	public static String Experiment_Simulation_text = "i18n-Experiment_Simulation_text";
	public static String Experiment_TransportOptimization_CVRP = "i18n-Experiment_TransportOptimization_CVRP";
	public static String Experiment_TransportOptimization_CVRP_text = "i18n-Experiment_TransportOptimization_CVRP_text";
	public static String Experiment_TransportOptimization_VRP = "i18n-Experiment_TransportOptimization_VRP";
	public static String Experiment_TransportOptimization_VRP_text = "i18n-Experiment_TransportOptimization_VRP_text";
	public static String Experiment_VariationExperiment = "i18n-Experiment_VariationExperiment";
	public static String Experiment_VariationExperiment_text = "i18n-Experiment_VariationExperiment_text";
	public static String FacilityStateChange_New_State = "i18n-FacilityStateChange_New_State";
	public static String IParameterizedType_not_selected = "i18n-IParameterizedType_not_selected";
	public static String InclusionTypes_Consider = "i18n-InclusionTypes_Consider";
	public static String InclusionTypes_Exclude = "i18n-InclusionTypes_Exclude";
	public static String InclusionTypes_Include = "i18n-InclusionTypes_Include";
	public static String InitialProduction_toString = "i18n-InitialProduction_toString";
	public static String InitialShipment_toString = "i18n-InitialShipment_toString";
	public static String InitialStateDateType_Ends_at = "i18n-InitialStateDateType_Ends_at";
	public static String InitialStateDateType_Started_at = "i18n-InitialStateDateType_Started_at";
	public static String InitialStock_toString = "i18n-InitialStock_toString";
	public static String InventoryPolicyBasis_DaysOfSupplyHistoric = "i18n-InventoryPolicyBasis_DaysOfSupplyHistoric";
	public static String InventoryPolicyBasis_Quantity = "i18n-InventoryPolicyBasis_Quantity";
	public static String InventoryPolicyBasis_Safety_Stock = "i18n-InventoryPolicyBasis_Safety_Stock";
	/**
	 * Digits are unchanged by lowercasing, so InventoryPolicyMRP_0 through _7 give the keys
	 * "inventorypolicymrp_0" to "inventorypolicymrp_7".
	 */
	public static String InventoryPolicyMRP_0 = "i18n-InventoryPolicyMRP_0";
	public static String InventoryPolicyMRP_1 = "i18n-InventoryPolicyMRP_1";
	public static String InventoryPolicyMRP_2 = "i18n-InventoryPolicyMRP_2";
	public static String InventoryPolicyMRP_3 = "i18n-InventoryPolicyMRP_3";
	public static String InventoryPolicyMRP_4 = "i18n-InventoryPolicyMRP_4";
	public static String InventoryPolicyMRP_5 = "i18n-InventoryPolicyMRP_5";
	public static String InventoryPolicyMRP_6 = "i18n-InventoryPolicyMRP_6";
	public static String InventoryPolicyMRP_7 = "i18n-InventoryPolicyMRP_7";
	public static String InventoryPolicyMRP_description = "i18n-InventoryPolicyMRP_description";
	public static String InventoryPolicyMinMax_SafetyStock = "i18n-InventoryPolicyMinMax_SafetyStock";
	public static String InventoryPolicyOnDemand_OrderOnDemand = "i18n-InventoryPolicyOnDemand_OrderOnDemand";
	public static String InventoryPolicyRQ_Parameter_Q = "i18n-InventoryPolicyRQ_Parameter_Q";
	public static String InventoryPolicyRQ_Parameter_R = "i18n-InventoryPolicyRQ_Parameter_R";
	public static String InventoryPolicyUnlimited = "i18n-InventoryPolicyUnlimited";
	public static String KPI_MetricGroup_Added = "i18n-KPI_MetricGroup_Added";
	public static String KPI_MetricGroup_Other = "i18n-KPI_MetricGroup_Other";
	public static String KPI_MetricGroup_Recommended = "i18n-KPI_MetricGroup_Recommended";
	public static String KPI_StatisticsName_CO2 = "i18n-KPI_StatisticsName_CO2";
	public static String KPI_StatisticsName_CO2_FromProcessing = "i18n-KPI_StatisticsName_CO2_FromProcessing";
	public static String KPI_StatisticsName_CostToServeTotal = "i18n-KPI_StatisticsName_CostToServeTotal";
	public static String KPI_StatisticsName_DriveTime = "i18n-KPI_StatisticsName_DriveTime";
	public static String KPI_StatisticsName_NumberOfUsedVehicles = "i18n-KPI_StatisticsName_NumberOfUsedVehicles";
	public static String KPI_StatisticsName_Objective = "i18n-KPI_StatisticsName_Objective";
	public static String KPI_StatisticsName_ProcessingCost = "i18n-KPI_StatisticsName_ProcessingCost";
	public static String KPI_StatisticsName_ProcessingTime = "i18n-KPI_StatisticsName_ProcessingTime";
	public static String KPI_StatisticsName_RevenueLMO = "i18n-KPI_StatisticsName_RevenueLMO";
	public static String KPI_StatisticsName_SatisfiedOrdersCount = "i18n-KPI_StatisticsName_SatisfiedOrdersCount";
	public static String KPI_StatisticsName_SlackTime = "i18n-KPI_StatisticsName_SlackTime";
	public static String KPI_StatisticsName_TransportationCosts = "i18n-KPI_StatisticsName_TransportationCosts";
	public static String KPI_StatisticsName_UnsatisfiedOrdersCount = "i18n-KPI_StatisticsName_UnsatisfiedOrdersCount";
	public static String LinearCustomConstraint_Not_an_expression = "i18n-LinearCustomConstraint_Not_an_expression";
	public static String LinearFlowConstraint_Details = "i18n-LinearFlowConstraint_Details";
	public static String LinearFlowConstraint_Not_an_expression = "i18n-LinearFlowConstraint_Not_an_expression";
	public static String LinearSiteConstraint_Not_an_expression = "i18n-LinearSiteConstraint_Not_an_expression";
	public static String MeasurementUnitType_CO2 = "i18n-MeasurementUnitType_CO2";
	public static String MeasurementUnitType_Currency = "i18n-MeasurementUnitType_Currency";
	public static String MeasurementUnitType_Custom = "i18n-MeasurementUnitType_Custom";
	public static String MeasurementUnitType_Distance = "i18n-MeasurementUnitType_Distance";
	public static String MeasurementUnitType_Order = "i18n-MeasurementUnitType_Order";
	public static String MeasurementUnitType_Shipment = "i18n-MeasurementUnitType_Shipment";
	public static String MeasurementUnitType_Speed = "i18n-MeasurementUnitType_Speed";
	public static String MeasurementUnitType_Time = "i18n-MeasurementUnitType_Time";
	public static String MeasurementUnitType_Vehicle = "i18n-MeasurementUnitType_Vehicle";
	public static String MeasurementUnitType_Volume = "i18n-MeasurementUnitType_Volume";
	public static String MeasurementUnitType_Weight = "i18n-MeasurementUnitType_Weight";
	public static String MeasurementUnitType_pcs = "i18n-MeasurementUnitType_pcs";
	public static String MeasurementUnitsConversionRuleGlobal_None = "i18n-MeasurementUnitsConversionRuleGlobal_None";
	/**
	 * The currency-code keys such as "moneymetrics_eur" map to "i18n-MoneyMetrics_EUR".
	 */
	public static String MoneyMetrics_EUR = "i18n-MoneyMetrics_EUR";
	public static String MoneyMetrics_GBP = "i18n-MoneyMetrics_GBP";
	public static String MoneyMetrics_RUB = "i18n-MoneyMetrics_RUB";
	public static String MoneyMetrics_USD = "i18n-MoneyMetrics_USD";
	public static String MultiRun_Seed = "i18n-MultiRun_Seed";
	public static String Node_customer_s = "i18n-Node_customer_s";
	public static String Node_factory_s = "i18n-Node_factory_s";
	public static String Node_site_s = "i18n-Node_site_s";
	public static String Node_supplier_s = "i18n-Node_supplier_s";
	public static String OccurrenceType_Date = "i18n-OccurrenceType_Date";
	public static String OccurrenceType_Delay_days = "i18n-OccurrenceType_Delay_days";
	public static String OccurrenceType_Random = "i18n-OccurrenceType_Random";
	public static String OperatingHours_no_end_time = "i18n-OperatingHours_no_end_time";
	public static String OperatingHours_no_facility = "i18n-OperatingHours_no_facility";
	public static String OperatingHours_no_start_time = "i18n-OperatingHours_no_start_time";
	public static String OperatingHours_no_type = "i18n-OperatingHours_no_type";
	public static String OptResultStatus_CPLEX_error = "i18n-OptResultStatus_CPLEX_error";
	public static String OptResultStatus_Infeasible = "i18n-OptResultStatus_Infeasible";
	public static String OptResultStatus_No_solution_exists = "i18n-OptResultStatus_No_solution_exists";
	public static String OptResultStatus_Successful = "i18n-OptResultStatus_Successful";
	public static String OrderReservingPriorityType_BIG_FIRST = "i18n-OrderReservingPriorityType_BIG_FIRST";
	public static String OrderReservingPriorityType_ELT = "i18n-OrderReservingPriorityType_ELT";
	public static String OrderReservingPriorityType_EQUAL = "i18n-OrderReservingPriorityType_EQUAL";
	public static String OrderReservingPriorityType_FIFO = "i18n-OrderReservingPriorityType_FIFO";
	public static String OrderStatus_Created = "i18n-OrderStatus_Created";
	public static String OrderStatus_Delivered = "i18n-OrderStatus_Delivered";
	public static String OrderStatus_Dropped = "i18n-OrderStatus_Dropped";
	public static String OrderStatus_In_delivery = "i18n-OrderStatus_In_delivery";
	public static String OrderStatus_Processing_at_destination = "i18n-OrderStatus_Processing_at_destination";
	public static String OrderStatus_Processing_at_source = "i18n-OrderStatus_Processing_at_source";
	public static String OrderStatus_Reserved = "i18n-OrderStatus_Reserved";
	public static String OrderStatus_Sent = "i18n-OrderStatus_Sent";
	public static String OrderStatus_Split = "i18n-OrderStatus_Split";
	public static String OrderStatus_Unloaded = "i18n-OrderStatus_Unloaded";
	public static String OrderStatus_Waiting = "i18n-OrderStatus_Waiting";
	public static String ParameterEntity_empty_parameter = "i18n-ParameterEntity_empty_parameter";
	public static String ParameterEntity_unresolved_parameter_toString = "i18n-ParameterEntity_unresolved_parameter_toString";
	public static String PathStateChange_Parameter_Path = "i18n-PathStateChange_Parameter_Path";
	public static String PeriodicDemandFirstOccurenceParameter = "i18n-PeriodicDemandFirstOccurenceParameter";
	public static String PeriodicDemand_Name = "i18n-PeriodicDemand_Name";
	public static String PeriodicDemand_period = "i18n-PeriodicDemand_period";
	public static String PeriodicDemand_quantity = "i18n-PeriodicDemand_quantity";
	public static String Persistable_Parameter_Object = "i18n-Persistable_Parameter_Object";
	public static String PresentationFilter_All_vehicles = "i18n-PresentationFilter_All_vehicles";
	public static String PresentationFilter_toString = "i18n-PresentationFilter_toString";
	public static String PriorityType_Big_first = "i18n-PriorityType_Big_first";
	public static String PriorityType_ELT = "i18n-PriorityType_ELT";
	public static String PriorityType_FIFO = "i18n-PriorityType_FIFO";
	public static String ProblemDefinitionType_Indicator = "i18n-ProblemDefinitionType_Indicator";
	public static String ProblemDefinitionType_Use_Big_M = "i18n-ProblemDefinitionType_Use_Big_M";
	public static String ProductionLineState_Breakdown = "i18n-ProductionLineState_Breakdown";
	public static String ProductionLineState_Off_line = "i18n-ProductionLineState_Off_line";
	public static String ProductionLineState_Operating = "i18n-ProductionLineState_Operating";
	public static String ProductionLineState_Shutdown = "i18n-ProductionLineState_Shutdown";
	public static String ProductionPolicy_Not_an_expression = "i18n-ProductionPolicy_Not_an_expression";
	public static String ProductionStateChange_Parameter_Factory = "i18n-ProductionStateChange_Parameter_Factory";
	public static String ProductionStateChange_Parameter_Product = "i18n-ProductionStateChange_Parameter_Product";
	public static String ProductionStateChange_description_suspend_orders = "i18n-ProductionStateChange_description_suspend_orders";
	public static String ProductionTypePartialMake_Production_Percentage = "i18n-ProductionTypePartialMake_Production_Percentage";
	public static String ResultOptions_Iteration = "i18n-ResultOptions_Iteration";
	/**
	 * ScenarioType_GFA and ScenarioType_Greenfield_Analysis give two keys, "scenariotype_gfa" and
	 * "scenariotype_greenfield_analysis".
	 */
	public static String ScenarioType_GFA = "i18n-ScenarioType_GFA";
	public static String ScenarioType_Greenfield_Analysis = "i18n-ScenarioType_Greenfield_Analysis";
	public static String ScenarioType_NO = "i18n-ScenarioType_NO";
	public static String ScenarioType_Network_Optimization = "i18n-ScenarioType_Network_Optimization";
	public static String ScenarioType_SIM = "i18n-ScenarioType_SIM";
	public static String ScenarioType_Simulation = "i18n-ScenarioType_Simulation";
	public static String ScenarioType_TO = "i18n-ScenarioType_TO";
	public static String ScenarioType_Transportation_Optimization = "i18n-ScenarioType_Transportation_Optimization";
	public static String ScenarioUnitConverter_UnitConversionIsMissing = "i18n-ScenarioUnitConverter_UnitConversionIsMissing";
	public static String ScenarioUnitConverter_UnitConversionIsNotSet = "i18n-ScenarioUnitConverter_UnitConversionIsNotSet";
	public static String ScenarioUtilities_Target_scenario_does_not_contain_all_exporting_objects = "i18n-ScenarioUtilities_Target_scenario_does_not_contain_all_exporting_objects";
	public static String SearchType_Find_N_best = "i18n-SearchType_Find_N_best";
	public static String SearchType_Solution_pool = "i18n-SearchType_Solution_pool";
	public static String SelectionModesCheapeast = "i18n-SelectionModesCheapeast";
	public static String SelectionModesClosest = "i18n-SelectionModesClosest";
	public static String SelectionModesFastest = "i18n-SelectionModesFastest";
	public static String SelectionModesFirst = "i18n-SelectionModesFirst";
	public static String ShipmentStatus_In_delivery = "i18n-ShipmentStatus_In_delivery";
	public static String ShipmentStatus_Loading_at_gates = "i18n-ShipmentStatus_Loading_at_gates";
	public static String ShipmentStatus_Processing_at_destination = "i18n-ShipmentStatus_Processing_at_destination";
	public static String ShipmentStatus_Processing_at_source = "i18n-ShipmentStatus_Processing_at_source";
	public static String ShipmentStatus_Returning = "i18n-ShipmentStatus_Returning";
	public static String ShipmentStatus_Unloading_at_gates = "i18n-ShipmentStatus_Unloading_at_gates";
	public static String ShippingPolicyFTL_description = "i18n-ShippingPolicyFTL_description";
	public static String ShippingPolicyLTLPeriodic_no_partial_delivery = "i18n-ShippingPolicyLTLPeriodic_no_partial_delivery";
	public static String ShippingPolicyLTLPeriodic_partial_delivery = "i18n-ShippingPolicyLTLPeriodic_partial_delivery";
	public static String ShippingPolicyLTL_No_partial_delivery = "i18n-ShippingPolicyLTL_No_partial_delivery";
	public static String ShippingPolicyLTL_Partial_delivery = "i18n-ShippingPolicyLTL_Partial_delivery";
	public static String ShippingPolicyParameter_FirstCheck = "i18n-ShippingPolicyParameter_FirstCheck";
	public static String ShippingPolicyParameter_If_not_enough_vehicles = "i18n-ShippingPolicyParameter_If_not_enough_vehicles";
	public static String ShippingPolicyParameter_Limit = "i18n-ShippingPolicyParameter_Limit";
	public static String ShippingPolicyParameter_LimitType = "i18n-ShippingPolicyParameter_LimitType";
	public static String ShippingPolicyParameter_MinLoadRatio = "i18n-ShippingPolicyParameter_MinLoadRatio";
	public static String ShippingPolicyParameter_PeriodDays = "i18n-ShippingPolicyParameter_PeriodDays";
	public static String ShippingPolicyParameter_Product = "i18n-ShippingPolicyParameter_Product";
	public static String ShippingPolicyParameter_Unit = "i18n-ShippingPolicyParameter_Unit";
	public static String ShippingPolicyProhibited_No_parameters = "i18n-ShippingPolicyProhibited_No_parameters";
	public static String ShippingPolicyPushUniform_not_selected_braces = "i18n-ShippingPolicyPushUniform_not_selected_braces";
	public static String ShippingPolicySchedule_description_If_not_enough_vehicles_or_products = "i18n-ShippingPolicySchedule_description_If_not_enough_vehicles_or_products";
	public static String ShippingPolicySchedule_description_TotalOrders = "i18n-ShippingPolicySchedule_description_TotalOrders";
	public static String ShippingPolicyShipOrDestroy_description = "i18n-ShippingPolicyShipOrDestroy_description";
	public static String ShippingPolicyTemplate_No_parameters = "i18n-ShippingPolicyTemplate_No_parameters";
	public static String ShippingPolicyWaitingTime_description = "i18n-ShippingPolicyWaitingTime_description";
	public static String SiteChangeState_Closure = "i18n-SiteChangeState_Closure";
	public static String SiteChangeState_Opening = "i18n-SiteChangeState_Opening";
	public static String SourcingTypeMultipleSplitRatio_NO_SOURCES = "i18n-SourcingTypeMultipleSplitRatio_NO_SOURCES";
	public static String SourcingTypeMultipleUniformSplit_DO_NOT_DROP_ORDER = "i18n-SourcingTypeMultipleUniformSplit_DO_NOT_DROP_ORDER";
	public static String SourcingTypeMultipleUniformSplit_DROP_ORDER = "i18n-SourcingTypeMultipleUniformSplit_DROP_ORDER";
	public static String SourcingTypeMultipleUniformSplit_description = "i18n-SourcingTypeMultipleUniformSplit_description";
	public static String StatisticsKeys_Account = "i18n-StatisticsKeys_Account";
	public static String StatisticsKeys_BOM = "i18n-StatisticsKeys_BOM";
	public static String StatisticsKeys_CurrentProduct = "i18n-StatisticsKeys_CurrentProduct";
	public static String StatisticsKeys_Destination = "i18n-StatisticsKeys_Destination";
	public static String StatisticsKeys_NewProduct = "i18n-StatisticsKeys_NewProduct";
	public static String StatisticsKeys_Object = "i18n-StatisticsKeys_Object";
	public static String StatisticsKeys_Period = "i18n-StatisticsKeys_Period";
	public static String StatisticsKeys_Product = "i18n-StatisticsKeys_Product";
	public static String StatisticsKeys_Production_Line = "i18n-StatisticsKeys_Production_Line";
	public static String StatisticsKeys_SaleBatch = "i18n-StatisticsKeys_SaleBatch";
	public static String StatisticsKeys_Source = "i18n-StatisticsKeys_Source";
	public static String StatisticsKeys_StaffType = "i18n-StatisticsKeys_StaffType";
	public static String StatisticsKeys_Type = "i18n-StatisticsKeys_Type";
	public static String StatisticsKeys_VehicleType = "i18n-StatisticsKeys_VehicleType";
	public static String StatisticsKeys_Zone = "i18n-StatisticsKeys_Zone";
	public static String StatisticsNames_Account_Payable = "i18n-StatisticsNames_Account_Payable";
	public static String StatisticsNames_Account_Receivable = "i18n-StatisticsNames_Account_Receivable";
	public static String StatisticsNames_AlphaServiceLevelOrders = "i18n-StatisticsNames_AlphaServiceLevelOrders";
	public static String StatisticsNames_AlphaServiceLevelProducts = "i18n-StatisticsNames_AlphaServiceLevelProducts";
	public static String StatisticsNames_AvailableInventoryCustom = "i18n-StatisticsNames_AvailableInventoryCustom";
	public static String StatisticsNames_AvailableInventoryItems = "i18n-StatisticsNames_AvailableInventoryItems";
	public static String StatisticsNames_AvailableInventoryVolumeIntegral = "i18n-StatisticsNames_AvailableInventoryVolumeIntegral";
	public static String StatisticsNames_AvailableInventoryVolumeIntegralCustom = "i18n-StatisticsNames_AvailableInventoryVolumeIntegralCustom";
	public static String StatisticsNames_AverageOnHandInventoryDays = "i18n-StatisticsNames_AverageOnHandInventoryDays";
	public static String StatisticsNames_AverageOnHandInventoryInProductUnitsDays = "i18n-StatisticsNames_AverageOnHandInventoryInProductUnitsDays";
	public static String StatisticsNames_BetaServiceLevelMoney = "i18n-StatisticsNames_BetaServiceLevelMoney";
	public static String StatisticsNames_CO2_by_Facility_Size = "i18n-StatisticsNames_CO2_by_Facility_Size";
	public static String StatisticsNames_CarryingCosts = "i18n-StatisticsNames_CarryingCosts";
	public static String StatisticsNames_Cash = "i18n-StatisticsNames_Cash";
	public static String StatisticsNames_Cash_less_Interest = "i18n-StatisticsNames_Cash_less_Interest";
	public static String StatisticsNames_Cash_less_Loan = "i18n-StatisticsNames_Cash_less_Loan";
	public static String StatisticsNames_Cash_less_Loan_with_Interest = "i18n-StatisticsNames_Cash_less_Loan_with_Interest";
	public static String StatisticsNames_ClosureCost = "i18n-StatisticsNames_ClosureCost";
	public static String TCCVolumeAndDistanceRange_Distance = "i18n-TCCVolumeAndDistanceRange_Distance";
	public static String TCCVolumeDistanceRange_Distance = "i18n-TCCVolumeDistanceRange_Distance";
	public static String TableManager_From = "i18n-TableManager_From";
	public static String TableManager_If = "i18n-TableManager_If";
	public static String TableManager_PathsTableName = "i18n-TableManager_PathsTableName";
	public static String TableManager_Product_Unit = "i18n-TableManager_Product_Unit";
	public static String TableManager_Then = "i18n-TableManager_Then";
	public static String TableManager_To = "i18n-TableManager_To";
	public static String TariffType_Compound = "i18n-TariffType_Compound";
	public static String TariffType_Mixed_highest = "i18n-TariffType_Mixed_highest";
	public static String TariffType_Mixed_lowest = "i18n-TariffType_Mixed_lowest";
	public static String Text_Customer = "i18n-Text_Customer";
	public static String Text_DC = "i18n-Text_DC";
	public static String Text_ExternalTable = "i18n-Text_ExternalTable";
	public static String Text_Factory = "i18n-Text_Factory";
	public static String Text_NoParameters = "i18n-Text_NoParameters";
	public static String Text_NotSet = "i18n-Text_NotSet";
	public static String Text_OrderInterval = "i18n-Text_OrderInterval";
	public static String Text_Quantity = "i18n-Text_Quantity";
	public static String Text_Supplier = "i18n-Text_Supplier";
	public static String Text_Time = "i18n-Text_Time";
	public static String Text_TotalQuantity = "i18n-Text_TotalQuantity";
	public static String Text_VehicleName = "i18n-Text_VehicleName";
	public static String TimeWindowType_All_Operations = "i18n-TimeWindowType_All_Operations";
	public static String TimeWindowType_Loading_and_Dispatching = "i18n-TimeWindowType_Loading_and_Dispatching";
	public static String TimeWindowType_Processing_Orders = "i18n-TimeWindowType_Processing_Orders";
	public static String TimeWindowType_Production = "i18n-TimeWindowType_Production";
	public static String TimeWindowType_Receiving_and_Unloading = "i18n-TimeWindowType_Receiving_and_Unloading";
	public static String TotalDemand_Name = "i18n-TotalDemand_Name";
	public static String TransportationCostCalculatorLinearVolume_volume = "i18n-TransportationCostCalculatorLinearVolume_volume";
	public static String TransportationCostDescription_distance = "i18n-TransportationCostDescription_distance";
	public static String TransportationCostDescription_per_route = "i18n-TransportationCostDescription_per_route";
	public static String TransportationCostDescription_per_stop = "i18n-TransportationCostDescription_per_stop";
	public static String UserGroups_Ple = "i18n-UserGroups_Ple";
	public static String UserGroups_ServerAdmin = "i18n-UserGroups_ServerAdmin";
	public static String UserGroups_Trial = "i18n-UserGroups_Trial";
	public static String UserGroups_UnknownUser = "i18n-UserGroups_UnknownUser";
	public static String UserGroups_User = "i18n-UserGroups_User";
	/**
	 * This second KPI_StatisticsName_ block also sits above MESSAGES, so its fields are
	 * initialized before getMessages reads them; "kpi_statisticsname_profit" resolves to
	 * "i18n-KPI_StatisticsName_Profit".
	 */
	public static String KPI_StatisticsName_ActualVehiclesLoad = "i18n-KPI_StatisticsName_ActualVehiclesLoad";
	public static String KPI_StatisticsName_CO2EmissionFTL = "i18n-KPI_StatisticsName_CO2EmissionFTL";
	public static String KPI_StatisticsName_CO2GeneratedByFlowPerItem = "i18n-KPI_StatisticsName_CO2GeneratedByFlowPerItem";
	public static String KPI_StatisticsName_CO2GeneratedByFlowTotal = "i18n-KPI_StatisticsName_CO2GeneratedByFlowTotal";
	public static String KPI_StatisticsName_CarryingCost = "i18n-KPI_StatisticsName_CarryingCost";
	public static String KPI_StatisticsName_CarryingCostIncludingPenalties = "i18n-KPI_StatisticsName_CarryingCostIncludingPenalties";
	public static String KPI_StatisticsName_CarryingCostPerUnit = "i18n-KPI_StatisticsName_CarryingCostPerUnit";
	public static String KPI_StatisticsName_ClosingCost = "i18n-KPI_StatisticsName_ClosingCost";
	public static String KPI_StatisticsName_DemandPenalties = "i18n-KPI_StatisticsName_DemandPenalties";
	public static String KPI_StatisticsName_EndProductProducedAmount = "i18n-KPI_StatisticsName_EndProductProducedAmount";
	public static String KPI_StatisticsName_FlowCostIncludingPenalties = "i18n-KPI_StatisticsName_FlowCostIncludingPenalties";
	public static String KPI_StatisticsName_FlowCostPerItem = "i18n-KPI_StatisticsName_FlowCostPerItem";
	public static String KPI_StatisticsName_FlowCostTotal = "i18n-KPI_StatisticsName_FlowCostTotal";
	public static String KPI_StatisticsName_FlowIncomingProcessingCostPerItem = "i18n-KPI_StatisticsName_FlowIncomingProcessingCostPerItem";
	public static String KPI_StatisticsName_FlowPenalties = "i18n-KPI_StatisticsName_FlowPenalties";
	public static String KPI_StatisticsName_FlowTariffPerItem = "i18n-KPI_StatisticsName_FlowTariffPerItem";
	public static String KPI_StatisticsName_FlowTariffTotal = "i18n-KPI_StatisticsName_FlowTariffTotal";
	public static String KPI_StatisticsName_FlowTransportationCostPerItem = "i18n-KPI_StatisticsName_FlowTransportationCostPerItem";
	public static String KPI_StatisticsName_FlowTransportationCostTotal = "i18n-KPI_StatisticsName_FlowTransportationCostTotal";
	public static String KPI_StatisticsName_InFlowAmount = "i18n-KPI_StatisticsName_InFlowAmount";
	public static String KPI_StatisticsName_InboundProcessingCost = "i18n-KPI_StatisticsName_InboundProcessingCost";
	public static String KPI_StatisticsName_InitialCost = "i18n-KPI_StatisticsName_InitialCost";
	public static String KPI_StatisticsName_OtherCost = "i18n-KPI_StatisticsName_OtherCost";
	public static String KPI_StatisticsName_OutFlowAmount = "i18n-KPI_StatisticsName_OutFlowAmount";
	public static String KPI_StatisticsName_OutboundProcessingCost = "i18n-KPI_StatisticsName_OutboundProcessingCost";
	public static String KPI_StatisticsName_Percentage = "i18n-KPI_StatisticsName_Percentage";
	public static String KPI_StatisticsName_ProductionCost = "i18n-KPI_StatisticsName_ProductionCost";
	public static String KPI_StatisticsName_ProductionCostIncludingPenalties = "i18n-KPI_StatisticsName_ProductionCostIncludingPenalties";
	public static String KPI_StatisticsName_ProductionFlowAmount = "i18n-KPI_StatisticsName_ProductionFlowAmount";
	public static String KPI_StatisticsName_ProductionPenalties = "i18n-KPI_StatisticsName_ProductionPenalties";
	public static String KPI_StatisticsName_ProductsFlowByVehicleType = "i18n-KPI_StatisticsName_ProductsFlowByVehicleType";
	public static String KPI_StatisticsName_Profit = "i18n-KPI_StatisticsName_Profit";
	public static String KPI_StatisticsName_RawMaterialsConsumedAmount = "i18n-KPI_StatisticsName_RawMaterialsConsumedAmount";
	public static String KPI_StatisticsName_Revenue = "i18n-KPI_StatisticsName_Revenue";
	public static String KPI_StatisticsName_RevenuePerItem = "i18n-KPI_StatisticsName_RevenuePerItem";
	public static String KPI_StatisticsName_SatisfiedDemandAmount = "i18n-KPI_StatisticsName_SatisfiedDemandAmount";
	public static String KPI_StatisticsName_StorageAmount = "i18n-KPI_StatisticsName_StorageAmount";
	public static String KPI_StatisticsName_StoragePenalties = "i18n-KPI_StatisticsName_StoragePenalties";
	public static String KPI_StatisticsName_StoragePercentage = "i18n-KPI_StatisticsName_StoragePercentage";
	public static String KPI_StatisticsName_SupplyCost = "i18n-KPI_StatisticsName_SupplyCost";
	public static String KPI_StatisticsName_TotalCO2 = "i18n-KPI_StatisticsName_TotalCO2";
	public static String KPI_StatisticsName_TotalCosts = "i18n-KPI_StatisticsName_TotalCosts";
	public static String KPI_StatisticsName_TotalPenalties = "i18n-KPI_StatisticsName_TotalPenalties";
	public static String KPI_StatisticsName_TransportationCostFTL = "i18n-KPI_StatisticsName_TransportationCostFTL";
	public static String KPI_StatisticsName_TransportationCostFTLPlusLTL = "i18n-KPI_StatisticsName_TransportationCostFTLPlusLTL";
	public static String KPI_StatisticsName_VehicleTrips = "i18n-KPI_StatisticsName_VehicleTrips";

  /**
   * Built once when the class is initialized, from the values the String fields hold at that
   * moment. A non-final String field declared below this line would still be null when it is read,
   * and a null value makes the map collection throw. New fields therefore belong above this line.
   */
  private static final Map<String, String> MESSAGES = getMessages();

  /**
   * Looks up by the lowercased field name; the argument itself is not lowercased.
   * getPropertyValue("costtype_revenue") returns "i18n-CostType_Revenue", while "CostType_Revenue"
   * returns null. Because no value in the map is null, a null result means only that no field has
   * that lowercased name.
   */
  public static String getPropertyValue(String property) {
    return MESSAGES.get(property);
  }

  /**
   * Produces the map behind getPropertyValue. It keeps fields whose type accepts a String, keys
   * each by its name in lower case, reads the value through getMessageValue, and on a clash
   * between two names that differ only in case keeps the first value it sees.
   */
  private static Map<String, String> getMessages() {
    // getDeclaredFields includes private fields and fields of every type. The filter then drops
    // MESSAGES and reverseTranslatorMessageKeys, whose Map and List types cannot take a String,
    // while any String, CharSequence or Object field would pass.
    return Arrays.stream(Messages.class.getDeclaredFields())
        .filter(f -> f.getType().isAssignableFrom(String.class))
        .collect(Collectors.toMap(f -> f.getName().toLowerCase(), Messages::getMessageValue, (l, r) -> l));
  }

  /**
   * Reads one static field's value for getMessages. A failure is rethrown unchecked, because a
   * lambda inside a stream cannot throw checked exceptions.
   */
  private static String getMessageValue(Field field) {
    try {
      // The cast is inside the try, so a field that passed the filter with a broader type but held
      // a non-String would raise ClassCastException and be wrapped like any other failure.
      return (String) field.get(Messages.class); // static field, no instance needed
    } catch (Exception e) {
      // This runs during static initialization, so the exception surfaces as
      // ExceptionInInitializerError. After that, later attempts to use the class fail with
      // NoClassDefFoundError.
      throw new RuntimeException(e);
    }
  }

  // the messages that should be reverse translated
  private static final List<String> reverseTranslatorMessageKeys = List.of(
    RhsType_BOOL_VAR_readableText,
    RhsType_CONT_VAR_readableText,
    RhsType_EXPRESSION_readableText,
    RhsType_INT_VAR_readableText,
    RhsType_LIMIT_INPUTS_readableText,
    RhsType_LIMIT_OUTPUTS_readableText,
    RhsType_PIECEWISE_readableText,
    RhsType_MAX_readableText,
    RhsType_MIN_readableText,
    RhsType_SEMI_CONT_VAR_readableText,
    RhsType_STEP_readableText,

    RhsType_BOOL_VAR_text,
    RhsType_CONT_VAR_text,
    RhsType_EXPRESSION_text,
    RhsType_INT_VAR_text,
    RhsType_LIMIT_INPUTS_text,
    RhsType_LIMIT_OUTPUTS_text,
    RhsType_PIECEWISE_text,
    RhsType_MAX_text,
    RhsType_MIN_text,
    RhsType_SEMI_CONT_VAR_text,
    RhsType_STEP_text,

    RhsTypeFilterAlias_BooleanVariable,
    RhsTypeFilterAlias_ContinuousVariable,
    RhsTypeFilterAlias_LinearExpression,
    RhsTypeFilterAlias_IntegerVariable,
    RhsTypeFilterAlias_LimitInputs,
    RhsTypeFilterAlias_LimitOutputs,
    RhsTypeFilterAlias_MaxExpression,
    RhsTypeFilterAlias_MinExpression,
    RhsTypeFilterAlias_SemiContinuousVariable,
    RhsTypeFilterAlias_StepFunction,
    RhsTypeFilterAlias_PiecewiseFunction,
    RhsTypeFilterAlias_AllExpressions,
    RhsTypeFilterAlias_AssignedName,
    RhsTypeFilterAlias_AllVariable,
    RhsTypeFilterAlias_AllLimit,
    RhsTypeFilterAlias_Unassigned,

	GroupFilterAlias_AllSuppliersGroup,
	GroupFilterAlias_AllProductsGroup,
	GroupFilterAlias_AllCustomersGroup,
	GroupFilterAlias_AllSitesGroup
  );

  /**
   * Returns the list built at initialization from the 42 RhsType_, RhsTypeFilterAlias_ and
   * GroupFilterAlias_ values; it holds the "i18n-" values, not field names. List.of makes it
   * unmodifiable, so callers that try to change it get UnsupportedOperationException, and List.of
   * would have rejected a null field at build time.
   */
  public static List<String> getReverseTranslatorMessageKeys() {
    return Messages.reverseTranslatorMessageKeys;
  }
}
