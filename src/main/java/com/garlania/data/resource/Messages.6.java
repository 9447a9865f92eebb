package com.garlania.data.resource;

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
public class Messages  {
    /**
     * Each field's string value is its translation ID. The field name is not the ID. Every value
     * starts with "i18n-", and values must stay unique, because two fields holding one value share
     * one translation. A field can be renamed freely. Changing a value cuts it off from any
     * translation already made under the old ID.
     */
    public static final String CustomTableHeader_ExpectedLeadTime = "i18n-CustomTableHeaders_ExpectedLeadTime";
    public static final String CustomTableHeader_Created = "i18n-CustomTableHeaders_Created";
    public static final String CustomTableHeader_Delivered = "i18n-CustomTableHeaders_Delivered";
    public static final String CustomTableHeader_TotalDriveTime = "i18n-CustomTableHeaders_TotalDriveTime";
    public static final String CustomTableHeader_TotalSlackTime = "i18n-CustomTableHeaders_TotalSlackTime";
    public static final String CustomTableHeader_TotalTravelTime = "i18n-CustomTableHeaders_TotalTravelTime";
    public static final String CustomTableHeaders_ShipmentDurationTime = "i18n-CustomTableHeaders_ShipmentDurationTime";
    public static final String CustomTableHeader_TotalDistance = "i18n-CustomTableHeaders_TotalDistance";
    public static final String CustomTableHeader_StartDate = "i18n-CustomTableHeaders_StartDate";
    public static final String CustomTableHeader_EndDate = "i18n-CustomTableHeaders_EndDate";

    public static final String CustomTableHeader_CO2 = "i18n-CustomTableHeaders_CO2";
    /**
     * Values in this group mix the prefixes "CustomTableHeaders_" and "CustomTableHeader_", and a
     * value does not always match its field name's prefix. When adding or moving a header, copy
     * the value exactly rather than rebuilding it from the field name.
     */
    public static final String CustomTableHeader_TotalCO2 = "i18n-CustomTableHeader_TotalCO2";

    public static final String CustomTableHeader_ObjectiveFunction = "i18n-CustomTableHeader_ObjectiveFunction";
    public static final String CustomTableHeader_ObjectiveValue = "i18n-CustomTableHeader_ObjectiveValue";
    public static final String CustomTableHeader_SolutionStrategy = "i18n-CustomTableHeader_SolutionStrategy";
    public static final String CustomTableHeader_AmountOfRoutes = "i18n-CustomTableHeader_AmountOfRoutes";
    public static final String CustomTableHeader_SecondsSinceLastSolution = "i18n-CustomTableHeader_SecondsSinceLastSolution";

    public static final String CustomTableHeader_TripId = "i18n-CustomTableHeaders_TripId";

    public static final String CustomTableHeader_Status = "i18n-CustomTableHeaders_Status";
    public static final String CustomTableHeader_Name = "i18n-CustomTableHeaders_Name";
    public static final String CustomTableHeader_Value = "i18n-CustomTableHeaders_Value";
    public static final String CustomTableHeader_Duration = "i18n-CustomTableHeaders_Duration";
    public static final String CustomTableHeader_Cost = "i18n-CustomTableHeaders_Cost";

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

    public static final String CustomTableHeader_LinesNumber = "i18n-CustomTableHeader_LinesNumber";

    public static final String CustomTableHeader_PolicyShortName = "i18n-CustomTableHeader_PolicyShortName";

    /**
     * Created, Loading and Unloading also appear under OrderActions, and Created under
     * ProductionOrderActions. They are kept as separate IDs so each context gets its own
     * translation, following rule 4 above.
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

    public static final String ProductionOrderActions_Created = "i18n-ProductionOrderActions_Created";
    public static final String ProductionOrderActions_AddedToBacklog = "i18n-ProductionOrderActions_AddedToBacklog";
    public static final String ProductionOrderActions_ChangeoversStarted = "i18n-ProductionOrderActions_ChangeoversStarted";
    public static final String ProductionOrderActions_ProductionStarted = "i18n-ProductionOrderActions_ProductionStarted";
    public static final String ProductionOrderActions_ProductionCompleted = "i18n-ProductionOrderActions_ProductionCompleted";

    public static final String SimulationMessage_ShowAnimation = "i18n-SimulationMessage_ShowAnimation";

    /**
     * These keys have no group prefix and are lowercase, so every caller shares one translation. A
     * yes/no that needs context-specific wording should get its own prefixed ID instead of reusing
     * these.
     */
    public static final String True = "i18n-true";
    public static final String False = "i18n-false";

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


    public static final String Piecewise_QuantityColumn = "i18n-Piecewise_QuantityColumn";
    public static final String Piecewise_ValueColumn = "i18n-Piecewise_ValueColumn";

    public static final String FeasibilityCheck_DecreaseDemandBy = "i18n-FeasibilityCheck_DecreaseDemandBy";
    public static final String FeasibilityCheck_IncreaseDemandBy = "i18n-FeasibilityCheck_IncreaseDemandBy";
    public static final String FeasibilityCheck_OrConsiderApplyingPenalties = "i18n-FeasibilityCheck_OrConsiderApplyingPenalties";

    public static final String MultithreadingExportToExcel_Disabled = "i18n-MultithreadingExportToExcel_Disabled";

    public static final String AdministrationRestrictions_ERROR_MESSAGE= "i18n-AdministrationRestrictions_ERROR_MESSAGE";

    /**
     * This key uses hyphens and lowercase, unlike the "Banner_" keys below it. Keep the value as
     * written, since the ID is matched by its exact text.
     */
    public static final String NewVersionAvailable = "i18n-new-version-available";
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
     * From here on the fields are not final, so they are not compile-time constants. Other code
     * can reassign them at run time. They also cannot appear in a switch case label or an
     * annotation value, as the final ones above can.
     */
    public static String DesktopMessage_SelectDirectoryDialog = "i18n-DesktopMessage_SelectDirectoryDialog";
    public static String DesktopMessage_ExportCancelled = "i18n-DesktopMessage_ExportCancelled";

    public static final String Variation_NumberRange = "i18n-Variation_NumberRange";
    public static final String Variation_LinkList = "i18n-Variation_LinkList";
    public static final String Variation_MultipleLinkList = "i18n-Variation_MultipleLinkList";
    public static final String Variation_SourcingSplit = "i18n-Variation_SourcingSplit";
    public static final String Variation_Scenario = "i18n-Variation_Scenario";
    public static final String Variation_SourcingSplit_Source = "i18n-Variation_SourcingSplit_Source";
    public static final String Variation_SourcingSplit_Min = "i18n-Variation_SourcingSplit_Min";
    public static final String Variation_SourcingSplit_Max ="i18n-Variation_SourcingSplit_Max";
    public static final String Variation_SourcingSplit_Step = "i18n-Variation_SourcingSplit_Step";

    public static final String Variation_LinkList_Value = "i18n-Variation_LinkList_Value";
    public static final String Variation_LinkList_Included = "i18n-Variation_LinkList_Included";

    /**
     * Singular and plural nouns are separate IDs, so a translator never has to inflect a word. The
     * count picks the ID: 1 uses Generator_DC and 3 uses Generator_DCs, rather than appending "s"
     * to a translated word.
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

    public static String Project_TriedToDeleteBusyProject ="i18n-Project_TriedToDeleteBusyProject";
    public static String Project_TriedToDeleteProjectWithActiveProcesses = "i18n-Project_TriedToDeleteProjectWithActiveProcesses";
    public static String Project_TriedToOpenOpenedProject = "i18n-Project_TriedToOpenOpenedProject";
    public static String Project_TriedToOpenDeletedProject = "i18n-Project_TriedToOpenDeletedProject";

    /**
     * One fixed sentence per count case, following the rule above against sentences that change
     * with a number. For example, 0 locations uses the ZeroLocations ID, 1 uses the Singular ID
     * and 4 uses the Plural ID.
     */
    public static String AddScenario_NotEnoughLocationsPluralWarning = "i18n-AddScenario_NotEnoughLocationsPluralWarning";
    public static String AddScenario_NotEnoughLocationsSingularWarning = "i18n-AddScenario_NotEnoughLocationsSingularWarning";
    public static String AddScenario_NotEnoughLocationsZeroLocationsWarning = "i18n-AddScenario_NotEnoughLocationsZeroLocationsWarning";
    /**
     * These IDs depend on two counts at once. One location and one customer uses
     * SingularLocationSingularCustomer. One location and five customers uses
     * SingularLocationPluralCustomers. No location uses ZeroLocations.
     */
    public static String AddScenario_NotEnoughLocationsForCustomersPluralWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersPluralWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersSingularLocationSingularCustomerWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersSingularLocationSingularCustomerWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersSingularLocationPluralCustomersWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersSingularLocationPluralCustomersWarning";
    public static String AddScenario_NotEnoughLocationsForCustomersZeroLocationsWarning = "i18n-AddScenario_NotEnoughLocationsForCustomersZeroLocationsWarning";

    public static String BackgroundUpdates_StatusDownloading = "i18n-BackgroundUpdates_StatusDownloading";
    public static String BackgroundUpdates_StatusComplete = "i18n-BackgroundUpdates_StatusComplete";
    public static String BackgroundUpdates_StatusErrorDownload = "i18n-BackgroundUpdates_StatusErrorDownload";
    public static String BackgroundUpdates_StatusErrorLaunch = "i18n-BackgroundUpdates_StatusErrorLaunch";
    public static String BackgroundUpdates_StatusErrorLaunchSupportHasExpired = "i18n-BackgroundUpdates_StatusErrorLaunchSupportHasExpired";

    public static String BackgroundUpdates_RequestIsEmpty = "i18n-BackgroundUpdates_RequestIsEmpty";
    public static String BackgroundUpdates_InstallerIsCorrupted = "i18n-BackgroundUpdates_InstallerIsCorrupted";
    public static String BackgroundUpdates_InvalidPlatformConfiguration = "i18n-BackgroundUpdates_InvalidPlatformConfiguration";
    public static String BackgroundUpdates_ActiveProcessesExists = "i18n-BackgroundUpdates_ActiveProcessesExists";

    public static String ClusteringMode_OptimizeAfterDefiningSites = "i18n-ClusteringMode_OptimizeAfterDefiningSites";
    public static String ClusteringMode_OptimizeWhileDefiningSites = "i18n-ClusteringMode_OptimizeWhileDefiningSites";

    /**
     * Titles have their own IDs, separate from the message bodies below. A notification's heading
     * and text are therefore translated independently.
     */
    public static String CustomNotificationMessageTitles_Success = "i18n-CustomNotificationMessageTitles_Success";
    public static String CustomNotificationMessageTitles_Warning = "i18n-CustomNotificationMessageTitles_Warning";
    public static String CustomNotificationMessageTitles_Error = "i18n-CustomNotificationMessageTitles_Error";

    public static String CustomNotificationMessage_AutofillSuccess = "i18n-CustomNotificationMessage_AutofillSuccess";
    public static String CustomNotificationMessage_AutofillStoppedByUser = "i18n-CustomNotificationMessage_AutofillStoppedByUser";
    public static String CustomNotificationMessage_AutofillStopped = "i18n-CustomNotificationMessage_AutofillStopped";
    public static String CustomNotificationMessage_AutofillError = "i18n-CustomNotificationMessage_AutofillError";
    public static String CustomNotificationMessage_AutofillNothingFound = "i18n-CustomNotificationMessage_AutofillNothingFound";
    public static String CustomNotificationMessage_AutofillFoundSome = "i18n-CustomNotificationMessage_AutofillFoundSome";

    public static String KPI_StatisticsName_ProductFlows = "i18n-KPI_StatisticsName_ProductFlows";
    public static String KPI_StatisticsName_TotalDistance = "i18n-KPI_StatisticsName_TotalDistance";
    public static String KPI_StatisticsName_TotalFlowCost = "i18n-KPI_StatisticsName_TotalFlowCost";
    public static String KPI_StatisticsName_Flow = "i18n-KPI_StatisticsName_Flow";
    public static String KPI_StatisticsName_ThroughputConstraintsPercentage = "i18n-KPI_StatisticsName_ThroughputConstraintsPercentage";
    public static String KPI_StatisticsName_DistanceCovered = "i18n-KPI_StatisticsName_DistanceCovered";
    public static String KPI_StatisticsName_TravelTime = "i18n-KPI_StatisticsName_TravelTime";

    public static String KPI_StatisticsName_FlowMinThroughputPenalty = "i18n-KPI_StatisticsName_FlowMinThroughputPenalty";
    public static String KPI_StatisticsName_FlowMaxThroughputPenalty = "i18n-KPI_StatisticsName_FlowMaxThroughputPenalty";
    public static String KPI_StatisticsName_FlowOutgoingProcessingCostPerItem = "i18n-KPI_StatisticsName_FlowOutgoingProcessingCostPerItem";
}
