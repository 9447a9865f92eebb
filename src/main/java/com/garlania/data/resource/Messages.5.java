package com.garlania.data.resource;

/**
 * Every field holds a fixed message key, not user-facing text. The key text is not derived from
 * the field name: prefixes, separators and casing vary between groups. When adding an entry, copy
 * the form of an existing value rather than building it from the name. The static final String
 * fields are compile-time constants, so classes compiled against them embed the string itself.
 * After a value changes here, those classes must be recompiled or they keep the old key.
 */
public class Messages {

    /**
     * Names of the example models. Each key is the constant name in lower case after the
     * "i18n-example-" prefix. For instance, EXAMPLE_SIM_ONLINE_SHOP_NAME holds
     * "i18n-example-sim_online_shop_name". Renaming a constant leaves its key unchanged, and the
     * reverse also holds.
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
     * These example names use the "example-to_" form instead of "example-sim_". Two examples with
     * the same suffix in different groups therefore still get distinct keys.
     */
    public static final String EXAMPLE_TO_CTO_WITH_TIME_WINDOWS_NAME = "i18n-example-to_cto_with_time_windows_name";
    public static final String EXAMPLE_TO_CTO_NAME = "i18n-example-to_cto_name";
    public static final String EXAMPLE_TO_US_ROUTE_OPTIMIZATION_NAME = "i18n-example-to_us_route_optimization_name";

    /**
     * One success key is followed by three failure keys. The license key and feature request
     * outcomes have only failure keys in this class.
     */
    public static final String SUPPORT_REQUEST_SUCCESSFULLY_SENT = "i18n-support_request_successfully_sent";
    public static final String EXCEPTION_OCCURRED_DURING_SENDING_REQUEST_TO_SUPPORT = "i18n-exception_occurred_during_sending_request_to_support";
    public static final String EXCEPTION_OCCURRED_DURING_SENDING_LICENSE_KEY_REQUEST = "i18n-exception_occurred_during_sending_license_key_request";
    public static final String EXCEPTION_OCCURRED_DURING_SENDING_FEATURE_REQUEST = "i18n-exception_occurred_during_sending_feature_request";

    /**
     * Icon record messages. Each colour component has its own key, so a message about a corrected
     * value can name the red, green or blue channel separately instead of sharing one generic
     * text.
     */
    public static final String ICON_RECORD_CONTAINS_EMPTY_FACILITY_TYPE = "i18n-icon_record_contains_empty_facility_type";
    public static final String ICON_RED_COLOR_COMPONENT_VALUE_WAS_CORRECTED = "i18n-icon_red_color_component_value_was_corrected";
    public static final String ICON_GREEN_COLOR_COMPONENT_VALUE_WAS_CORRECTED = "i18n-icon_green_color_component_value_was_corrected";
    public static final String ICON_BLUE_COLOR_COMPONENT_VALUE_WAS_CORRECTED = "i18n-icon_blue_color_component_value_was_corrected";
    public static final String ICON_FACILITY_TYPE_MISMATCH_RESET_TO_DEFAULT = "i18n-icon_facility_type_mismatch_reset_to_default";

    /**
     * One key per facility type. GROUP is listed with the four concrete kinds and follows the same
     * "i18n-facility_type_" pattern.
     */
    public static final String FACILITY_TYPE_DC = "i18n-facility_type_dc";
    public static final String FACILITY_TYPE_FACTORY = "i18n-facility_type_factory";
    public static final String FACILITY_TYPE_CUSTOMER = "i18n-facility_type_customer";
    public static final String FACILITY_TYPE_SUPPLIER = "i18n-facility_type_supplier";
    public static final String FACILITY_TYPE_GROUP = "i18n-facility_type_group";

    /**
     * Messages about reading tables and sheets. The two duplicate keys differ only in what was
     * duplicated: an object or statistics. Both announce that the item will be skipped rather than
     * stop the import.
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
    /**
     * Unlike the rest of this group, this key keeps a capital A in "Agenda". The casing of the
     * value must stay exactly as written.
     */
    public static final String SHEET_MUST_BE_ADDED_TO_THE_AGENDA_SHEET = "i18n-sheet_must_be_added_to_the_Agenda_sheet";
    public static final String CANNOT_PROCESS_VALUE = "i18n-cannot_process_value";
    public static final String EXTERNAL_TABLE_PAGE_WARNING = "i18n-external_table_page_warning";
    public static final String DATA_FROM_THIS_SHEET_WILL_BE_SKIPPED = "i18n-data_from_this_sheet_will_be_skipped";

    /**
     * Unlike most entries in this class, these two fields are not final. They are not compile-time
     * constants, so every use reads the field when it runs, and any assignment elsewhere changes
     * what later readers get.
     */
    public static String ExperimentCrashed = "i18n-Experiment_run_error_title";
    public static String SIM_ExperimentError = "i18n-Sim_Experiment_Error";

    /**
     * Measurement unit name clashes. One key covers a repeated name inside one group, the other a
     * name repeated across the weight and value groups.
     */
    public static final String MEASUREMENT_UNIT_ERROR_SAME_NAME_IN_GROUP = "i18n-MeasurementUnitErrorSameNameInGroup";
    public static final String MEASUREMENT_UNIT_ERROR_SAME_NAME_IN_WEIGHT_AND_VALUE_GROUPS = "i18n-MeasurementUnitErrorSameNameInWieghtAndValueGroups";

    // dashboard export
    public static String DashboardExportChartType = "i18n-DashboardExportChartType";
    /**
     * Dashboard export labels. Like the two error titles above, these fields are not final, so
     * each use reads the current field value instead of an embedded copy. The key text matches the
     * field name after the "i18n-" prefix. For example, DashboardExportChartCDF holds
     * "i18n-DashboardExportChartCDF".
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
     * The value keeps the upper-case constant name after the prefix, unlike the snake-case keys
     * earlier in the class.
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
    public static final String CROSS_DOCK_LIB_EXTENSION_NAME = "18n-CROSS_DOCK_LIB_EXTENSION_NAME";
    public static final String DC_WITH_STAFF_EXTENSION_NAME = "i18n-DC_WITH_STAFF_EXTENSION_NAME";
    public static final String YOGURT_FACTORY_EXTENSION_NAME = "i18n-YOGURT_FACTORY_EXTENSION_NAME";

    /**
     * Texts for demand data. The two "NotDefined" keys separate a customer without demand data
     * from a product without demand.
     */
    public static final String DemandFor_Text = "i18n-DemandFor_Text";
    public static final String DemandForCustomerDataNotDefined_Text = "i18n-DemandForCustomerDataNotDefined_Text";
    public static final String DemandForProductNotDefined_Text = "i18n-DemandForProductNotDefined_Text";
    public static final String Customer_Text = "i18n-Customer_Text";
    public static final String Product_Text = "i18n-Product_Text";
    /**
     * General dialog texts. The three "ElementsAre" and "ElementsEditable" keys are separate
     * messages, one per situation, not one message with a parameter.
     */
    public static final String Text_NoDataDefinedForCC = "i18n-Text_NoDataDefinedForCC";
    public static final String Text_NoSelectedItems = "i18n-Text_NoSelectedItems";
    public static final String Text_NoExpandableFields = "i18n-Text_NoExpandableFields";
    public static final String Text_AreYouSure = "i18n-Text_AreYouSure";
    /**
     * The name describes a comparison between a combination amount and the amount of new rows that
     * triggers a warning.
     */
    public static final String Text_CombinationAmountMoreThanNewRowsWarningAmount = "i18n-Text_CombinationAmountMoreThanNewRowsWarningAmount";
    public static final String Text_ElementsAreNotEditable = "i18n-Text_ElementsAreNotEditable";
    public static final String Text_ElementsEditableOneByOne = "i18n-Text_ElementsEditableOneByOne";
    public static final String Text_ElementsAreNotEditableInfinity = "i18n-Text_ElementsAreNotEditableInfinity";

    // validation of the elements and tables
    public static final String Validation_ForFacility = "i18n-Validation_ForFacility";
    /**
     * Validation keys mostly come in pairs per referenced element. A "For" key names the element,
     * and a "No" key belongs to the same element, as with Facility, Product, VehicleType,
     * TimePeriod, Source, Group and Period. Customer and Destination have only a "No" key here.
     * Type has only a "For" key.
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
    /**
     * "From", "To" and "For" are generic fragments, not tied to one element type.
     */
    public static final String Validation_From = "i18n-Validation_From";
    public static final String Validation_To = "i18n-Validation_To";
    public static final String Validation_For = "i18n-Validation_For";

    /**
     * Missing-name keys for products, units and vehicle types. Customer, supplier, site and the
     * generic case have their own NoName keys further down.
     */
    public static final String ValidationProduct_NoName = "i18n-ValidationProduct_NoName";
    public static final String ValidationUnit_NoName = "i18n-ValidationUnit_NoName";
    public static final String ValidationVehicleType_NoName = "i18n-ValidationVehicleType_NoName";

    /**
     * Keys ending in "_toString" are named after the validated record type. Keys with another
     * suffix name a detail of the same record, such as BOM components, by-products or location
     * coordinates.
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
    /**
     * These two keys end in the field that is described, Cost and Time, not in "_toString".
     */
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
     * Column header keys. Most values use the plural "CustomTableHeaders_" prefix while the
     * constant names are singular, so the key is not obtained by adding a prefix to the constant
     * name.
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
     * These two values use the singular "CustomTableHeader_" prefix, unlike their neighbours. Each
     * value must stay exactly as written.
     */
    public static final String CustomTableHeader_TimeUnit = "i18n-CustomTableHeader_TimeUnit";
    public static final String CustomTableHeader_CO2Emissions = "i18n-CustomTableHeader_CO2Emissions";
    /**
     * Id and ID are two separate constants whose keys differ only in letter case. Merging them
     * would make one of the two keys unused.
     */
    public static final String CustomTableHeader_Id = "i18n-CustomTableHeaders_Id";
    public static final String CustomTableHeader_ID = "i18n-CustomTableHeaders_ID";
    public static final String CustomTableHeader_Shipper = "i18n-CustomTableHeaders_Shipper";
    public static final String CustomTableHeader_Destinations = "i18n-CustomTableHeaders_Destinations";
    /**
     * Departure is split into three keys: date, period and day. Each one is a separate column
     * header.
     */
    public static final String CustomTableHeader_DepartureDate = "i18n-CustomTableHeaders_DepartureDate";
    public static final String CustomTableHeader_DeparturePeriod = "i18n-CustomTableHeaders_DeparturePeriod";
    public static final String CustomTableHeader_DepartureDay = "i18n-CustomTableHeaders_DepartureDay";
    public static final String CustomTableHeader_AmountUnit = "i18n-CustomTableHeaders_AmountUnit";
    /**
     * Cost headers. Out-processing, transportation, processing and in-processing costs, tariff and
     * total route cost each get a key, and total cost has its own key.
     */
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

}
