package com.garlania.data.resource;

/**
 * Static i18n message strings for the capacitated transport, chart, cost and
 * CPLEX optimization messages.
 */
public class Messages {

	/** CapacitatedTransportOptimizationExp */
	public static String CapacitatedTransportOptimizationExp_Direct_Shipment = "i18n-CapacitatedTransportOptimizationExp_Direct_Shipment";
	/**
	 * Every value in this class is the literal "i18n-" followed by the field's own name, character
	 * for character. For example, this field holds "i18n-" plus
	 * "CapacitatedTransportOptimizationExp_Distance_header". Renaming a field without editing its
	 * value, or the other way round, breaks that match.
	 */
	public static String CapacitatedTransportOptimizationExp_Distance_header = "i18n-CapacitatedTransportOptimizationExp_Distance_header";
	/**
	 * These fields are public static and not final, so any code can assign a new text to one of
	 * them. Every later reader sees the assigned value. A field that is never reassigned yields
	 * its own prefixed name as its text.
	 */
	public static String CapacitatedTransportOptimizationExp_Expected_Vehicle_Type_col_name = "i18n-CapacitatedTransportOptimizationExp_Expected_Vehicle_Type_col_name";
	/**
	 * Because the fields are not final, they are not compile-time constants, and other classes
	 * read the current value at run time. A final String set from a literal would be copied into
	 * callers when they are compiled, and it could not be assigned afterwards.
	 */
	public static String CapacitatedTransportOptimizationExp_Facility = "i18n-CapacitatedTransportOptimizationExp_Facility";
	public static String CapacitatedTransportOptimizationExp_No_solutions_found_for_sites = "i18n-CapacitatedTransportOptimizationExp_No_solutions_found_for_sites";
	public static String CapacitatedTransportOptimizationExp_no_vehicle_type = "i18n-CapacitatedTransportOptimizationExp_no_vehicle_type";
	public static String CapacitatedTransportOptimizationExp_Origin_header = "i18n-CapacitatedTransportOptimizationExp_Origin_header";
	public static String CapacitatedTransportOptimizationExp_Paths_from_customers_to_customers = "i18n-CapacitatedTransportOptimizationExp_Paths_from_customers_to_customers";
	public static String CapacitatedTransportOptimizationExp_Paths_from_customers_to_sites = "i18n-CapacitatedTransportOptimizationExp_Paths_from_customers_to_sites";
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
	 * The compiler keeps field names unique, and each value repeats its name, so the values are
	 * unique too. A line copied to add an entry needs both its name and its value edited, or two
	 * keys will collide.
	 */
	public static String CapacitatedTransportOptimizationExp_No_solutions_were_found_message_header = "i18n-CapacitatedTransportOptimizationExp_No_solutions_were_found_message_header";
	
	/** CapacitatedVRPOptimizationCPLEX */
	public static String CapacitatedVRPOptimizationCPLEX_No_paths_found_from_to_by_vehicle_type = "i18n-CapacitatedVRPOptimizationCPLEX_No_paths_found_from_to_by_vehicle_type";
	/**
	 * The prefix before the first underscore names the group, and the group comment above uses the
	 * same prefix. Entries added here should keep that prefix in both the name and the value.
	 */
	public static String CapacitatedVRPOptimizationCPLEX_Could_not_find_any_path_to_any_customer_from = "i18n-CapacitatedVRPOptimizationCPLEX_Could_not_find_any_path_to_any_customer_from";
	public static String CapacitatedVRPOptimizationCPLEX_travel_time = "i18n-CapacitatedVRPOptimizationCPLEX_travel_time";
	public static String CapacitatedVRPOptimizationCPLEX_shipment_time = "i18n-CapacitatedVRPOptimizationCPLEX_shipment_time";
	public static String CapacitatedVRPOptimizationCPLEX_empty = "i18n-CapacitatedVRPOptimizationCPLEX_empty";
	public static String CapacitatedVRPOptimizationCPLEX_Customer_arrival_time = "i18n-CapacitatedVRPOptimizationCPLEX_Customer_arrival_time";
	public static String CapacitatedVRPOptimizationCPLEX_Customer_to_site_arrival_time = "i18n-CapacitatedVRPOptimizationCPLEX_Customer_to_site_arrival_time";	
	public static String CapacitatedVRPOptimizationCPLEX_error_message_Duplicates_in_Time_windows_table = "i18n-CapacitatedVRPOptimizationCPLEX_error_message_Duplicates_in_Time_windows_table";
	/**
	 * The spelling inside this name is repeated exactly in its value. Any change to one must be
	 * made to the other.
	 */
	public static String CapacitatedVRPOptimizationCPLEX_Units_of_Processing_Times_should_be_appliable_for_all_Products = "i18n-CapacitatedVRPOptimizationCPLEX_Units_of_Processing_Times_should_be_appliable_for_all_Products";
	public static String CapacitatedVRPOptimizationCPLEX_error_message_too_far_customers = "i18n-CapacitatedVRPOptimizationCPLEX_error_message_too_far_customers";
	public static String CapacitatedVRPOptimizationCPLEX_No_demand_found_for_Site_Vehicle_type_Time_period_Please_check_demand_and_sourcing_tables = "i18n-CapacitatedVRPOptimizationCPLEX_No_demand_found_for_Site_Vehicle_type_Time_period_Please_check_demand_and_sourcing_tables";
	/**
	 * As above, the value copies this name's spelling exactly, so the two must change together.
	 */
	public static String CapacitatedVRPOptimizationCPLEX_error_message_Receiving_periods_for_customers_have_intersections_in_folowing_intervals = "i18n-CapacitatedVRPOptimizationCPLEX_error_message_Receiving_periods_for_customers_have_intersections_in_folowing_intervals";
	public static String CapacitatedVRPOptimizationCPLEX_Cannot_process_following_units_for_the_experiment = "i18n-CapacitatedVRPOptimizationCPLEX_Cannot_process_following_units_for_the_experiment";
	/**
	 * The double underscore after the prefix is part of the name, and it is kept in the value as
	 * well.
	 */
	public static String CapacitatedVRPOptimizationCPLEX__demand_postfix = "i18n-CapacitatedVRPOptimizationCPLEX__demand_postfix";
	
	/** CashFlow */
	public static String CashFlow_toString = "i18n-CashFlow_toString";
	
	/** ChartService. */
	public static String ChartService_Chart = "i18n-ChartService_Chart";
	public static String ChartService_Description = "i18n-ChartService_Description";
	public static String ChartService_is_not_supported_yet = "i18n-ChartService_is_not_supported_yet";
	public static String ChartService_No_table_Result_Options_found_for = "i18n-ChartService_No_table_Result_Options_found_for";
	public static String ChartService_Result_options = "i18n-ChartService_Result_options";
	public static String ChartService_Statistics = "i18n-ChartService_Statistics";	
	public static String ChartService_Unit = "i18n-ChartService_Unit";
	public static String ChartService_Value = "i18n-ChartService_Value";
	
	/**
	 * ChartTypes. This group and the chart, statistics and options groups below have no heading
	 * comment, so the prefix before the first underscore is the only marker of the group.
	 */
	public static String ChartTypes_Barchart = "i18n-ChartTypes_Barchart";
	public static String ChartTypes_Best_Mean_Worst_Line = "i18n-ChartTypes_Best_Mean_Worst_Line";
	public static String ChartTypes_CustomTable = "i18n-ChartTypes_CustomTable";
	public static String ChartTypes_HistogramChart = "i18n-ChartTypes_HistogramChart";
	public static String ChartTypes_Line = "i18n-ChartTypes_Line";
	public static String ChartTypes_Piechart = "i18n-ChartTypes_Piechart";
	public static String ChartTypes_Table = "i18n-ChartTypes_Table";
	
	/**
	 * ChartAggregationTypes
	 */
	public static String ChartAggregationTypes_Aggregated = "i18n-ChartAggregationTypes_Aggregated";
	public static String ChartAggregationTypes_AggregatedAverage = "i18n-ChartAggregationTypes_AggregatedAverage";	
	public static String ChartAggregationTypes_AggregatedSum = "i18n-ChartAggregationTypes_AggregatedSum";
	public static String ChartAggregationTypes_Detailed = "i18n-ChartAggregationTypes_Detailed";	
	public static String ChartAggregationTypes_Sum = "i18n-ChartAggregationTypes_Sum";
	
	/**
	 * ChartAdditionalSettingsTable
	 */
	public static String ChartAdditionalSettingsTable_Contains = "i18n-ChartAdditionalSettingsTable_Contains";	
	public static String ChartAdditionalSettingsTable_DetailBy = "i18n-ChartAdditionalSettingsTable_DetailBy";
	public static String ChartAdditionalSettingsTable_PerItem = "i18n-ChartAdditionalSettingsTable_PerItem";
	public static String ChartAdditionalSettingsTable_OnlyTotalPossible = "i18n-ChartAdditionalSettingsTable_OnlyTotalPossible";
	public static String ChartAdditionalSettingsTable_Show = "i18n-ChartAdditionalSettingsTable_Show";
	public static String ChartAdditionalSettingsTable_Total = "i18n-ChartAdditionalSettingsTable_Total";

	/**
	 * CollectingStatisticsTable
	 */
	public static String CollectingStatisticsTable_Enabled = "i18n-CollectingStatisticsTable_Enabled";
	public static String CollectingStatisticsTable_Filters = "i18n-CollectingStatisticsTable_Filters";
	public static String CollectingStatisticsTable_Name = "i18n-CollectingStatisticsTable_Name";
	public static String CollectingStatisticsTable_ValueType = "i18n-CollectingStatisticsTable_ValueType";	


	/** CompoundCommand */
	public static String CompoundCommand_toString = "i18n-CompoundCommand_toString";

	/** ConnectionGenerator */
	public static String ConnectionGeneratorScenarioNO_Scenario_type = "i18n-ConnectionGeneratorScenarioNO_Scenario_type";
	public static String ConnectionGeneratorScenarioSim_Scenario_type = "i18n-ConnectionGeneratorScenarioSim_Scenario_type";

	/** ConnectionKey */
	public static String ConnectionKey_toString = "i18n-ConnectionKey_toString";

	/** CostBasis */
	public static String CostBasis_Vehicle = "i18n-CostBasis_Vehicle";
	public static String CostBasis_VehicleDistance = "i18n-CostBasis_VehicleDistance";
	public static String CostBasis_Weight = "i18n-CostBasis_Weight";
	public static String CostBasis_WeightDistance = "i18n-CostBasis_WeightDistance";

	/** CostType */
	public static String CostType_Carrying_Cost = "i18n-CostType_Carrying_Cost";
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
	 * CtsOptions. Each option here has a matching entry with the "_help_text" suffix, so add or
	 * remove them in pairs.
	 */
	public static String CtsOptions_cts_calculation_only = "i18n-CtsOptions_cts_calculation_only";
	public static String CtsOptions_cts_calculation_only_help_text = "i18n-CtsOptions_cts_calculation_only_help_text";
	public static String CtsOptions_cts_with_no = "i18n-CtsOptions_cts_with_no";
	public static String CtsOptions_cts_with_no_help_text = "i18n-CtsOptions_cts_with_no_help_text";

	/** CLType */
	public static String CLType_BigM_too_small = "i18n-CLType_BigM_too_small";
	/**
	 * Bound messages in this group come in lower and upper pairs for Constraint, Flow, MFC and
	 * Variable, and Constraint also has an equality entry. A new bound kind should add both ends.
	 */
	public static String CLType_Constraint_equality = "i18n-CLType_Constraint_equality";
	public static String CLType_Constraint_lower_bound = "i18n-CLType_Constraint_lower_bound";
	public static String CLType_Constraint_upper_bound = "i18n-CLType_Constraint_upper_bound";
	public static String CLType_Customer_demand = "i18n-CLType_Customer_demand";
	public static String CLType_Fixed_var = "i18n-CLType_Fixed_var";
	public static String CLType_Flow_lower_bound = "i18n-CLType_Flow_lower_bound";
	public static String CLType_Flow_upper_bound = "i18n-CLType_Flow_upper_bound";
	public static String CLType_MFC_lower_bound = "i18n-CLType_MFC_lower_bound";
	public static String CLType_MFC_upper_bound = "i18n-CLType_MFC_upper_bound";
	public static String CLType_Production_capacity = "i18n-CLType_Production_capacity";
	public static String CLType_Site_state = "i18n-CLType_Site_state";
	public static String CLType_Site_state_SOS = "i18n-CLType_Site_state_SOS";
	public static String CLType_Indicator_Constraint = "i18n-CLType_Indicator_Constraint";
	public static String CLType_Custom_Constraint = "i18n-CLType_Custom_Constraint";
	public static String CLType_Variable_lower_bound = "i18n-CLType_Variable_lower_bound";
	public static String CLType_Variable_upper_bound = "i18n-CLType_Variable_upper_bound";

	/** Optimization */
	public static String CPLEXOptimization_Arrival_Period = "i18n-CPLEXOptimization_Arrival_Period";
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
	/**
	 * Flow cost, CO2, processing cost and revenue entries come as per-item and total pairs. A new
	 * measure added here should supply both.
	 */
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
}
