package com.garlania.data.resource;

/**
 * Holds message keys as public static String fields, each set from a string literal. This class
 * does no lookup, formatting or fallback of its own. A reader gets the literal key text unless
 * some code has assigned the field a new value.
 */
public class Messages {


	/**
	 * Apart from the Group_ constants, every field here is public static and not final. Any code
	 * can assign it a new string, and every later read sees that new value. Code that keeps one of
	 * these strings in its own variable keeps whatever value it read at that moment. Most values
	 * are "i18n-" followed by the field name exactly as spelled, e.g. ExperimentType_estimation
	 * holds "i18n-ExperimentType_estimation". Renaming a field while keeping this pattern means
	 * changing its value and any entry keyed by the old text.
	 */
	public static String ExperimentTimeType_All_periods = "i18n-ExperimentTimeType_All_periods";
	public static String ExperimentTimeType_Custom_period = "i18n-ExperimentTimeType_Custom_period";
	public static String ExperimentTimeType_Initial_state = "i18n-ExperimentTimeType_Initial_state";
	public static String ExperimentTimeType_Selected_periods = "i18n-ExperimentTimeType_Selected_periods";
	public static String ExperimentType_estimation = "i18n-ExperimentType_estimation";
	public static String ExperimentType_experiment = "i18n-ExperimentType_experiment";
	
	// ------------------------------------------ Export Dialog ---------------------------------------
	public static String ExportDialog_ExportedData = "i18n-ExportDialog_ExportedData";
	public static String ExportDialog_ExportedTable = "i18n-ExportDialog_ExportedTable";
	public static String ExportDialog_SelectedTable = "i18n-ExportDialog_SelectedTable";

	// ------------------------------------------ ExportDomToExcel ---------------------------------------
	public static String ExportDomToExcelWriter_AgendaDescriptionForTable = "i18n-ExportDomToExcelWriter_AgendaDescriptionForTable";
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
	public static String ExportDomToExcelWriter_linkAddressFormat = "i18n-ExportDomToExcelWriter_linkAddressFormat";
	public static String ExportDomToExcelWriter_newSheetNameFormat = "i18n-ExportDomToExcelWriter_newSheetNameFormat";

	public static String Header_ScenarioView = "i18n-Header_ScenarioView";	

	public static String IconsPageName = "i18n-IconsPageName";

	public static String ImportDialog_ImportInitialStates = "i18n-ImportDialog_ImportInitialStates";
	public static String ImportDialog_ImportExperiments = "i18n-ImportDialog_ImportExperiments";
	public static String ImportDialog_ImportingExperiments = "i18n-ImportDialog_ImportingExperiments";

	public static String FacilityData_AdditionalParameters = "i18n-FacilityData_AdditionalParameters";
	public static String FacilityData_customTypeDescription = "i18n-FacilityData_customTypeDescription";
	public static String FacilityData_NotFfound = "i18n-FacilityData_NotFfound";
	public static String FacilityData_Parameter = "i18n-FacilityData_Parameter";

	/**
	 * These four fields are static final and initialised with string literals, so they are
	 * compile-time constants that the compiler copies into every class that reads them. A changed
	 * value takes effect only in classes recompiled against it. Unlike the other fields here,
	 * these cannot be reassigned at run time.
	 */
	public static final String Group_AllCustomersGroup = "i18n-Group_AllCustomersGroup";
	public static final String Group_AllProductsGroup = "i18n-Group_AllProductsGroup";
	public static final String Group_AllSitesGroup = "i18n-Group_AllSitesGroup";
	public static final String Group_AllSuppliersGroup = "i18n-Group_AllSuppliersGroup";
	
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
	
	public static String FlowType_Production = "i18n-FlowType_Production";
	public static String FlowType_Flow = "i18n-FlowType_Flow";
	public static String FlowType_Customer_demand = "i18n-FlowType_Customer_demand";

	public static String ExportExcel_FileExistsOverride = "i18n-ExportExcel_FileExistsOverride";
	
	public static String FacilityGenerator_Only_N_locations_are_available = "i18n-FacilityGenerator_Only_N_locations_are_available";
	public static String FacilityGenerator_Unsupported_object_type = "i18n-FacilityGenerator_Unsupported_object_type";
	public static String FacilityGenerator_customer = "i18n-FacilityGenerator_customer";
	public static String FacilityGenerator_customers = "i18n-FacilityGenerator_customers";
	public static String FacilityGenerator_DC = "i18n-FacilityGenerator_DC";
	public static String FacilityGenerator_DCs = "i18n-FacilityGenerator_DCs";
	
	public static String FacilityGroup_UndefinedGetLocation = "i18n-FacilityGroup_UndefinedGetLocation";
	public static String FacilityGroup_WrongObjectType = "i18n-FacilityGroup_WrongObjectType";
	
	public static String FacilityStateChange_not_selected = "i18n-FacilityStateChange_not_selected";

	public static String FacilityProductPeriodKey_toString = "i18n-FacilityProductPeriodKey_toString";

	public static String FacilityGateType_LoadingGate = "i18n-FacilityGateType_LoadingGate";
	public static String FacilityGateType_MultifunctionalGate = "i18n-FacilityGateType_MultifunctionalGate";
	public static String FacilityGateType_UnloadingGate = "i18n-FacilityGateType_UnloadingGate";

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

	public static String FiltersDialog_Add = "i18n-FiltersDialog_Add";
	public static String FiltersDialog_Filters = "i18n-FiltersDialog_Filters";
	public static String FiltersDialog_Remove = "i18n-FiltersDialog_Remove";

	public static String FirstOccurrence_First_day = "i18n-FirstOccurrence_First_day";
	public static String FirstOccurrence_Next_day_after_interval = "i18n-FirstOccurrence_Next_day_after_interval";

	public static String HistogramChartView_Occurrence = "i18n-HistogramChartView_Occurrence";
	public static String HistoricDemand = "i18n-HistoricDemand";
	public static String HistoricDemand_Name = "i18n-HistoricDemand_Name";	
	public static String HistoricDemand_total = "i18n-HistoricDemand_total";	

	public static String IExperimentPostProcessor_Experiment_result_processing = "i18n-IExperimentPostProcessor_Experiment_result_processing";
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
	
	public static String ImportExcelDialogNLMK_Plan_for_the_date = "i18n-ImportExcelDialogNLMK_Plan_for_the_date";
	public static String ImportExcelManager_IS_dates_will_be_updated = "i18n-ImportExcelManager_IS_dates_will_be_updated";
	public static String ImportExcelManager_Save_scenario_to_DB = "i18n-ImportExcelManager_Save_scenario_to_DB";
	
	// ------------------------ ExportExcelManager ------------------------
	public static String ExportExcelManager_File_is_already_open = "i18n-ExportExcelManager_File_is_already_open";
	public static String ExportExcelManager_User_has_no_permissions_to_write_to_target_folder = "i18n-ExportExcelManager_User_has_no_permissions_to_write_to_target_folder";
	public static String ExportExcelManager_Saving_Excel_file = "i18n-ExportExcelManager_Saving_Excel_file";
	public static String ExportExcelManager_Cannot_write_file_by_the_following_reasons = "i18n-ExportExcelManager_Cannot_write_file_by_the_following_reasons";
	public static String ExportExcelManager_Please_check_this_conditions_and_try_again = "i18n-ExportExcelManager_Please_check_this_conditions_and_try_again";
	
	public static String ExportExcelDialog_ExportFailed = "i18n-ExportExcelDialog_ExportFailed";
	public static String ExportExcelDialog_ExportExperiments = "i18n-ExportExcelDialog_ExportExperiments";
	public static String ExportExcelDialog_ExportInProgress = "i18n-ExportExcelDialog_ExportInProgress";
	public static String ExportExcelDialog_CouldNotPerformExport = "i18n-ExportExcelDialog_CouldNotPerformExport";
	public static String ExportExcelDialog_SelectScenarioToExport = "i18n-ExportExcelDialog_SelectScenarioToExport";
	public static String ExportExcelDialog_ExportInitialStates = "i18n-ExportExcelDialog_ExportInitialStates";

	// ------------------------ ExportScenarioToDomConverter ------------------------
	public static String ExportScenarioToDOMConverter_Preparing_data_for_export = "i18n-ExportScenarioToDOMConverter_Preparing_data_for_export";
	public static String ExportScenarioToDOMConverter_Export_initial_states = "i18n-ExportScenarioToDOMConverter_Export_initial_states";
	public static String ExportScenarioToDOMConverter_Export_scenario_settings = "i18n-ExportScenarioToDOMConverter_Export_scenario_settings";
	public static String ExportScenarioToDOMConverter_Export_scenario_objects = "i18n-ExportScenarioToDOMConverter_Export_scenario_objects";
	public static String ExportScenarioToDOMConverter_Building_table_data = "i18n-ExportScenarioToDOMConverter_Building_table_data";
	public static String ExportScenarioToDOMConverter_Export_icons = "i18n-ExportScenarioToDOMConverter_Export_icons";
	public static String ExportScenarioToDOMConverter_Export_project_units_and_conversions = "i18n-ExportScenarioToDOMConverter_Export_project_units_and_conversions";

	// ------------------------ ExportStatisticsPageDialog ------------------------
	public static String ExportStatisticsPageDialog_CouldNotPerformExport = "i18n-ExportStatisticsPageDialog_CouldNotPerformExport";
	public static String ExportStatisticsPageDialog_DefaultExcelExportError = "i18n-ExportStatisticsPageDialog_DefaultExcelExportError";
	public static String ExportStatisticsPageDialog_ExportFailed = "i18n-ExportStatisticsPageDialog_ExportFailed";
	public static String ExportStatisticsPageDialog_ExportInProgress = "i18n-ExportStatisticsPageDialog_ExportInProgress";
	public static String ExportStatisticsPageDialog_ScenarioExport = "i18n-ExportStatisticsPageDialog_ScenarioExport";

	public static String ExternalTable_AddRow = "i18n-ExternalTable_AddRow";
	public static String ExternalTable_RemoveRow = "i18n-ExternalTable_RemoveRow";
	
	// ------------------------ ImportDomToScenarioConverter ------------------------
	public static String ImportDomToScenarioConverter_Reading_icons = "i18n-ImportDomToScenarioConverter_Reading_icons";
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
	/**
	 * This key differs by one letter from the one held by GFA_PositiveNimberOfSitesWarning, so the
	 * two are separate keys. Each needs its own entry, and moving a caller from one field to the
	 * other changes which text it gets.
	 */
	public static String GFA_PositiveNumberOfSitesWarning = "i18n-GFA_PositiveNumberOfSitesWarning";
	public static String GFA_Name = "i18n-GFA_Name";
	public static String GFA_Demand = "i18n-GFA_Demand";
	public static String GFA_DemandPercent = "i18n-GFA_DemandPercent";
	public static String GFA_NoCitiesAroundClusterWarning = "i18n-GFA_NoCitiesAroundClusterWarning";
	public static String GFA_Flow = "i18n-GFA_Flow";

	// ------------------------------------------ GFAResultsConverter --------------------------------------
	public static String GFAResultConverter_GroupPostfix = "i18n-GFAResultConverter_GroupPostfix";
	public static String GFAResultConverter_GFAResult = "i18n-GFAResultConverter_GFAResult";
	public static String GFAResultConverter_No_time_period_error = "i18n-GFAResultConverter_No_time_period_error";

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
	
	public static String GFAData_TwiceAddingProduct = "i18n-GFAData_TwiceAddingProduct";
	
	// ------------------------ FleetSizeChange ------------------------
	public static String FleetSizeChange_Parameter_Site = "i18n-Parameter-Site";
	public static String FleetSizeChange_Parameter_Vehicle_Type = "i18n-Parameter-Vehicle-type";
	public static String FleetSizeChange_Parameter_New_Size = "i18n-Parameter-New-size";
}
