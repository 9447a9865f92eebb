package com.garlania.data.resource;

/**
 * Message key constants for validation, table, value type, Veeroute and
 * example text.
 */
public class Messages {

	/**
	 * These fields are not final, so they are not compile-time constants. Every read goes through
	 * the field at run time, and an assignment anywhere replaces the key for every later reader.
	 * Each value here is "i18n-" followed by the field name. A renamed field therefore keeps its
	 * old key unless the string is edited with it.
	 */
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_time_unit_is_missing = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_time_unit_is_missing";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_distance_unit_is_missing = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_conversion_to_predefined_distance_unit_is_missing";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_shipment_duration_less_than_idle_time = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_shipment_duration_less_than_idle_time";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_orders_delivery_end_time_exceeds_scenario_end_time = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_orders_delivery_end_time_exceeds_scenario_end_time";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_order_split_size_is_greater_then_vehicle_max_capacity = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_order_split_size_is_greater_then_vehicle_max_capacity";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_site = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_site";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_product = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_product";
	public static String ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_vehicle_type = "i18n-ValidationFieldRuleFactory_LAST_MILE_OPTIMIZATION_select_at_least_one_vehicle_type";
	/**
	 * After "ValidationFieldRuleFactory_", an upper-case token groups these keys. That token is
	 * part of the key string, so moving a message into another group changes its key.
	 */
	public static String ValidationFieldRuleFactory_NETWORK_OPTIMIZATION_no_conversion_from_product_unit_to_vehicle_types_capacityUnit = "i18n-ValidationFieldRuleFactory_NETWORK_OPTIMIZATION_no_conversion_from_product_unit_to_vehicle_types_capacityUnit";

	public static String ValidationFieldRuleFactory_COST_TO_SERVE_select_no_result_to_must_process = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_select_no_result_to_must_process";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_calc_result_of_settings = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_calc_result_of_settings";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_no_result_was_deleted = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_no_result_was_deleted";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_specify_experiment_duration = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_specify_experiment_duration";
	public static String ValidationFieldRuleFactory_COST_TO_SERVE_experiment_duration_of_settings = "i18n-ValidationFieldRuleFactory_COST_TO_SERVE_experiment_duration_of_settings";
	/**
	 * The six facility warnings come in EXPENSE and CO2 pairs whose names differ only in that
	 * token. Each entry has its own key, so a change to one value does not carry over to its twin.
	 */
	public static String ValidationFieldRuleFactory_FACILITY_EXPENSE_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_EXPENSE_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_CO2_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_CO2_CARRYING_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_EXPENSE_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_EXPENSE_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_CO2_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_CO2_FACILITY_COST_APPLICABLE_ONLY_TO_DC_FACTORY_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_EXPENSE_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_EXPENSE_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING";
	public static String ValidationFieldRuleFactory_FACILITY_CO2_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING = "i18n-ValidationFieldRuleFactory_FACILITY_CO2_OTHER_COST_NOT_APPLICABLE_TO_CUSTOMER_WARNING";

	/**
	 * As above, each ValidationUtil key keeps the mixed case of its field name exactly. Any lookup
	 * by key must match that case as written.
	 */
	public static String ValidationUtil_duplicated_rows_by_fields = "i18n-ValidationUtil_duplicated_rows_by_fields";
	public static String ValidationUtil_Facility_Groups_have_cycles = "i18n-ValidationUtil_Facility_Groups_have_cycles";
	public static String ValidationUtil_Gamma_distribution_parameter_K_should_be_greater_than_zero = "i18n-ValidationUtil_Gamma_distribution_parameter_K_should_be_greater_than_zero";
	public static String ValidationUtil_Gamma_distribution_parameter_Theta_should_be_greater_than_zero = "i18n-ValidationUtil_Gamma_distribution_parameter_Theta_should_be_greater_than_zero";
	public static String ValidationUtil_Lognormal_distribution_value_is_too_big = "i18n-ValidationUtil_Lognormal_distribution_value_is_too_big";
	public static String ValidationUtil_Production_backlog_deadlock = "i18n-ValidationUtil_Production_backlog_deadlock";
	public static String ValidationUtil_No_such_field_in_class = "i18n-ValidationUtil_No_such_field_in_class";
	public static String ValidationUtil_The_v1_must_be_less_than_or_equal_to_the_v2 = "i18n-ValidationUtil_The_v1_must_be_less_than_or_equal_to_the_v2";
	public static String ValidationUtil_The_min_value_must_not_exceed_the_max_value = "i18n-ValidationUtil_The_min_value_must_not_exceed_the_max_value";
	public static String ValidationUtil_Triangular_distribution_values_must_satisfy_the_condition_min_mode_max = "i18n-ValidationUtil_Triangular_distribution_values_must_satisfy_the_condition_min_mode_max";
	public static String ValidationUtil_Trying_to_validate_not_PersistableList_object = "i18n-ValidationUtil_Trying_to_validate_not_PersistableList_object";
	public static String ValidationUtil_Uniform_distribution_values_must_satisfy_the_condition_min_max = "i18n-ValidationUtil_Uniform_distribution_values_must_satisfy_the_condition_min_max";

	public static String ValueType_Cash_to_Serve = "i18n-ValueType_Cash_to_Serve";
	public static String ValueType_CO2_Emissions = "i18n-ValueType_CO2_Emissions";
	/**
	 * ValueType_None and ValueTypes_None in the group below differ only by the "s" in the prefix.
	 * They resolve to different keys and are not interchangeable, and the same holds for the other
	 * ValueType and ValueTypes names.
	 */
	public static String ValueType_None = "i18n-ValueType_None";
	public static String ValueType_Orders = "i18n-ValueType_Orders";
	public static String ValueType_Other = "i18n-ValueType_Other";
	public static String ValueType_Products = "i18n-ValueType_Products";
	public static String ValueType_Shipments = "i18n-ValueType_Shipments";
	public static String ValueType_Vehicles = "i18n-ValueType_Vehicles";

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

	public static String Variation_Error_while_reading_data = "i18n-Variation_Error_while_reading_data";

	public static String VariationComposite_MaxNumberOfValues = "i18n-VariationComposite_MaxNumberOfValues";
	public static String VariationComposite_MinNumberOfValues = "i18n-VariationComposite_MinNumberOfValues";
	public static String VariationComposite_Name = "i18n-VariationComposite_Name";
	public static String VariationExp_Result = "i18n-VariationExp_Result";
	
	public static String VariationExperimentData_Comparison = "i18n-VariationExperimentData_Comparison";
	public static String VariationExperimentData_Variation = "i18n-VariationExperimentData_Variation";

	public static String VariationExperimentView_Add = "i18n-VariationExperimentView_Add";
	public static String VariationExperimentView_Edit = "i18n-VariationExperimentView_Edit";
	public static String VariationExperimentView_ExperimentVariations = "i18n-VariationExperimentView_ExperimentVariations";
	public static String VariationExperimentView_Remove = "i18n-VariationExperimentView_Remove";
	public static String VariationExperimentView_ReplicationsPerIteration = "i18n-VariationExperimentView_ReplicationsPerIteration";
	public static String VariationExperimentView_SelectScenariosForComparison = "i18n-VariationExperimentView_SelectScenariosForComparison";
	public static String VariationExperimentView_UseReplications = "i18n-VariationExperimentView_UseReplications";
	
	/**
	 * Every key in this block shares the "VeerouteIterationResult_" prefix after "i18n-". A new
	 * entry needs the same prefix to sort and search with the rest of the group.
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
	 * Unlike the other Veeroute entries, this field has no underscore after "Veeroute". The value
	 * mirrors the field name exactly, so any lookup must use this spelling.
	 */
	public static String VeerouteMaxDriverTimeTooltip = "i18n-VeerouteMaxDriverTimeTooltip";
	public static String VeerouteOptimizationType_OPTIMIZE_CARS_THEN_DISTANCE = "i18n-VeerouteOptimizationType_OPTIMIZE_CARS_THEN_DISTANCE";
	public static String VeerouteOptimizationType_OPTIMIZE_DISTANCE = "i18n-VeerouteOptimizationType_OPTIMIZE_DISTANCE";
	public static String VeerouteOptimizationType_OPTIMIZE_MONEY = "i18n-VeerouteOptimizationType_OPTIMIZE_MONEY";
	public static String VeerouteOptimizationType_OPTIMIZE_TIME = "i18n-VeerouteOptimizationType_OPTIMIZE_TIME";
	public static String VeerouteOptimizationType_OPTIMIZE_TRANSPORTS = "i18n-VeerouteOptimizationType_OPTIMIZE_TRANSPORTS";
	
	public static String VehicleRestriction_no_site = "i18n-VehicleRestriction_no_site";
	public static String VehicleRestriction_no_vehicle_type = "i18n-VehicleRestriction_no_vehicle_type";
	/**
	 * Unlike its neighbours, this value does not repeat the field name. The key is
	 * "i18n-Parameter-Available-only", so a search for "VehicleSelection_Available_Only" will not
	 * find the key string. When renaming this field, leave the value unchanged, because the value,
	 * not the field name, identifies the message.
	 */
	public static String VehicleSelection_Available_Only = "i18n-Parameter-Available-only";
	public static String VehicleSelectionPriority_No_vehicle_types = "i18n-VehicleSelectionPriority_No_vehicle_types";
	public static String VehicleSelectionPriority_not_selected = "i18n-VehicleSelectionPriority_not_selected";

	/**
	 * Each unit key holds only the unit token taken from the field name, such as ft, gal, liter or
	 * m. Nothing in this class converts between units.
	 */
	public static String VolumeMetrics_ft = "i18n-VolumeMetrics_ft";
	public static String VolumeMetrics_gal = "i18n-VolumeMetrics_gal";
	public static String VolumeMetrics_liter = "i18n-VolumeMetrics_liter";
	public static String VolumeMetrics_m = "i18n-VolumeMetrics_m";
	
	public static String WeightMetrics_kg = "i18n-WeightMetrics_kg";
	public static String WeightMetrics_lb = "i18n-WeightMetrics_lb";
	
	/**
	 * These two keys follow the same "i18n-" plus field-name rule as the rest of the mutable
	 * fields.
	 */
	public static String XComboMulti_SelectedValues = "i18n-XComboMulti_SelectedValues";
	public static String XProgressMonitor_PleaseWait = "i18n-XProgressMonitor_PleaseWait";

	/**
	 * These four are final compile-time constants. Java inlines them into every class that uses
	 * them, so after a value changes, callers must be recompiled or they keep the old string. Only
	 * constants like these can serve as switch case labels or annotation values. Their values
	 * depart from the field names and use lower-case hyphenated keys such as "i18n-message".
	 */
	public static final String TableNames_ValidationErrorsTable = "i18n-TableNames_validation-panel-error",
			TableNames_ValidationWarningsTable = "i18n-TableNames_validation-panel-warning",
			TableManager_ValidationMessage = "i18n-message",
			TableManager_ValidationSource = "i18n-source";
	
	/**
	 * Each example key is "i18n-example-" plus the field name in lower case, without the EXAMPLE_
	 * prefix, ending in "_name". For instance, EXAMPLE_NO_LUMBER_PRODUCTION_NAME maps to
	 * "i18n-example-no_lumber_production_name". Like the table constants above, these are final
	 * and are inlined into callers at compile time.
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
}
