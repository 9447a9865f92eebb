package com.garlania.data.resource;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

// Message key constants, a lookup that returns message values by name, and the list of keys used for
// reverse translation.
public class Messages {

  // RHS Type values
  public static String RhsType_BOOL_VAR_readableText = "i18n-RhsType_BOOL_VAR_readableText";
  /**
   * Each value is "i18n-" followed by the field's own name in its original case. getPropertyValue
   * returns the value exactly as written, so a new entry whose value breaks this pattern is
   * returned with the broken value. These fields are not final, so code elsewhere can reassign
   * them; MESSAGES and the reverse-translation list keep the values seen at class initialization.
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
  public static String LastMileOptimization_Status_Invalid = "i18n-LastMileOptimization_Status_Invalid";
  public static String LastMileOptimization_Status_Dropped = "i18n-LastMileOptimization_Status_Dropped";
  public static String LastMileOptimization_Status_Satisfied = "i18n-LastMileOptimization_Status_Satisfied";

  // General
  public static String LastMileOptimization_Message_FailedToFindObjectsForMilkRunCreation = "i18n-LastMileOptimization_Message_FailedToFindObjectsForMilkRunCreation";
  public static String LastMileOptimization_Message_FailedToFindObjectsForShipmentCreation = "i18n-LastMileOptimization_Message_FailedToFindObjectsForShipmentCreation";

  public static String LastMileOptimization_Result = "i18n-LastMileOptimization_Result";
  public static String LastMileOptimization_ResultDescription = "i18n-LastMileOptimization_ResultDescription";
  public static String LastMileOptimization_OrdersPreviewTableName = "i18n-LastMileOptimization_OrdersPreviewTableName";
  public static String LastMileOptimization_Message_MinimizeTotalDriveTime = "i18n-LastMileOptimization_Message_MinimizeTotalDriveTime";
  public static String LastMileOptimization_Message_MinimizeTotalDriveTimeAndShipmentDuration = "i18n-LastMileOptimization_Message_MinimizeTotalDriveTimeAndShipmentDuration";

  // issues
  public static String LastMileOptimization_FailedToFindSolution = "i18n-LastMileOptimization_FailedToFindSolution";
  public static String LastMileOptimization_TryIncreasingTimeLimit = "i18n-LastMileOptimization_TryIncreasingTimeLimit";
  public static String LastMileOptimization_SolutionIsInfeasible = "i18n-LastMileOptimization_SolutionIsInfeasible";
  public static String LastMileOptimization_SolutionNoVehicles = "i18n-LastMileOptimization_SolutionNoVehicles";
  public static String LastMileOptimization_SolutionNoOrders = "i18n-LastMileOptimization_SolutionNoOrders";

  // Validation
  public static String LastMileOptimization_ErrorSourcePreviewOrders = "i18n-LastMileOptimization_ErrorSourcePreviewOrders";
  public static String LastMileOptimization_ErrorSourceMaximumTravelTimeMaximumSlackTime = "i18n-LastMileOptimization_ErrorSourceMaximumTravelTimeMaximumSlackTime";
  public static String LastMileOptimization_ErrorSourceOrderSplitSize = "i18n-LastMileOptimization_ErrorSourceOrderSplitSize";
  public static String LastMileOptimization_ErrorEmptyFleetSites = "i18n-LastMileOptimization_ErrorEmptyFleetSites";
  public static String LastMileOptimization_ErrorEmptyFleetVehicleTypes = "i18n-LastMileOptimization_ErrorEmptyFleetVehicleTypes";
  public static String LastMileOptimization_ErrorEmptyFleetSitesAndVehicleTypes = "i18n-LastMileOptimization_ErrorEmptyFleetSitesAndVehicleTypes";

  // External services
  public static String ExternalServices_Routes = "i18n-ExternalServices_Routes";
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
   * Every RhsTypeFilterAlias key is also listed in reverseTranslatorMessageKeys. A new alias added
   * here is reverse translated only if it is added to that list as well.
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
   * Unlike the fields above, these are final compile-time constants. The compiler copies their
   * values into every class that uses them, so changing a value requires recompiling those
   * classes. They are also assigned before any other static initializer of this class runs.
   */
  public static final String GroupFilterAlias_AllSuppliersGroup = "i18n-GroupFilterAlias_AllSuppliersGroup";
  public static final String GroupFilterAlias_AllProductsGroup = "i18n-GroupFilterAlias_AllProductsGroup";
  public static final String GroupFilterAlias_AllCustomersGroup = "i18n-GroupFilterAlias_AllCustomersGroup";
  public static final String GroupFilterAlias_AllSitesGroup = "i18n-GroupFilterAlias_AllSitesGroup";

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

  public static final String ProductionBacklogType_FIFO = "i18n-ProductionBacklogType_FIFO";
  public static final String ProductionBacklogType_LIFO = "i18n-ProductionBacklogType_LIFO";
  public static final String ProductionBacklogType_BigFirst = "i18n-ProductionBacklogType_BigFirst";
  public static final String ProductionBacklogType_SmallFirst = "i18n-ProductionBacklogType_SmallFirst";
  public static final String ProductionBacklogType_InventoryLeft = "i18n-ProductionBacklogType_InventoryLeft";

  public static final String PriorityExceptions_FreeLines = "i18n-PriorityExceptions_FreeLines";
  public static final String PriorityExceptions_UncommittedMaterials = "i18n-PriorityExceptions_UncommittedMaterials";
  public static final String PriorityExceptions_FreeLinesAndUncommittedMaterials = "i18n-PriorityExceptions_FreeLinesAndUncommittedMaterials";
  public static final String PriorityExceptions_NoException = "i18n-PriorityExceptions_NoException";

  public static final String ProductionLineOccupyType_SingleLine = "i18n-ProductionLineOccupyType_SingleLine";
  public static final String ProductionLineOccupyType_MultiLine = "i18n-ProductionLineOccupyType_MultiLine";

  // Validation
  public static final String ValidationChangeoverSetting_toString = "i18n-ValidationChangeoverSetting_toString";
  public static final String ValidationChangeoverSetting_fromProduct = "i18n-ValidationChangeoverSetting_fromProduct";
  public static final String ValidationChangeoverSetting_toProduct = "i18n-ValidationChangeoverSetting_toProduct";
  public static final String ValidationProductionLines_toString = "i18n-ValidationProductionLines_toString";
  public static final String ValidationProductProductionPriorityDuplication = "i18n-ValidationProductProductionPriorityDuplication";

  public static final String ValidationProductionLineSettings = "i18n-ValidationProductionLineSettings";
  public static final String ValidationDefaultProductionLineHasSingleType = "i18n-ValidationDefaultProductionLineHasSingleType";
  public static final String ValidationProductionPolicyLinesExcludedFilter = "i18n-ValidationProductionPolicyLinesExcludedFilter";

  public static final String ValidationProductionLineChangeoversDuplication = "i18n-ValidationProductionLineChangeoversDuplication";
  public static final String ValidationProductionLineChangeoversEqualCurrentAndNewProducts = "i18n-ValidationProductionLineChangeoversEqualCurrentAndNewProducts";
  public static final String ValidationProductionLineChangeoversExcludedFilter = "i18n-ValidationProductionLineChangeoversExcludedFilter";
  public static final String ValidationProductionLineProductPrioritiesEmptyProduct = "i18n-ValidationProductionLineProductPrioritiesEmptyProduct";
  public static final String ValidationProductionLineProductPrioritiesNotPositive = "i18n-ValidationProductionLineProductPrioritiesNotPositive";

  // Validation_Notification
  public static String SandboxRestrictions_OnlyOneProjectAllowed = "i18n-SandboxRestrictions_OnlyOneProjectAllowed";

  public static String SandboxRestrictions_DCS_ERROR = "i18n-SandboxRestrictions_DCS_ERROR";
  public static String SandboxRestrictions_FACTORIES_ERROR = "i18n-SandboxRestrictions_FACTORIES_ERROR";
  public static String SandboxRestrictions_CUSTOMERS_ERROR = "i18n-SandboxRestrictions_CUSTOMERS_ERROR";

  public static String Sandbox_EmailConfirmationMailSubject = "i18n-Sandbox_EmailConfirmationMailSubject";
  public static String Sandbox_EmailConfirmationAlreadyConfirmedError = "i18n-Sandbox_EmailConfirmationAlreadyConfirmedError";
  public static String Sandbox_EmailConfirmationLinkExpired = "i18n-Sandbox_EmailConfirmationLinkExpired";
  public static String Sandbox_EmailConfirmationLinkInvalid = "i18n-Sandbox_EmailConfirmationLinkInvalid";
  public static String Sandbox_EmailConfirmationLinkAlreadyBeenUsed = "i18n-Sandbox_EmailConfirmationLinkAlreadyBeenUsed";
  public static String Sandbox_EmailConfirmationConfirmationLinkSent = "i18n-Sandbox_EmailConfirmationConfirmationLinkSent";
  public static String Sandbox_EmailConfirmationCantSentBecauseWaitingPeriodNotYetPassed = "i18n-Sandbox_EmailConfirmationCantSentBecauseWaitingPeriodNotYetPassed";

  public static String Sandbox_ResetPasswordMailSubject = "i18n-Sandbox_ResetPasswordMailSubject";
  public static String Sandbox_ResetPasswordCantSentBecauseWaitingPeriodNotYetPassed = "i18n-Sandbox_ResetPasswordCantSentBecauseWaitingPeriodNotYetPassed";
  public static String Sandbox_ResetPasswordLinkSent = "i18n-Sandbox_ResetPasswordLinkSent";
  public static String Sandbox_ResetPasswordUserNotFound = "i18n-Sandbox_ResetPasswordUserNotFound";
  public static String Sandbox_ResetPasswordLinkExpired = "i18n-Sandbox_ResetPasswordLinkExpired";
  public static String Sandbox_ResetPasswordLinkInvalid = "i18n-Sandbox_ResetPasswordLinkInvalid";
  public static String Sandbox_ResetPasswordLinkAlreadyBeenUsed = "i18n-Sandbox_ResetPasswordLinkAlreadyBeenUsed";

  // Demo mode: Validation text
  public static String SandboxRestrictions_REPLICATIONS_ERROR_Validation_Text = "i18n-SandboxRestrictions_REPLICATIONS_ERROR_Validation_Text";
  public static String SandboxRestrictions_LOCATIONS_ERROR_Validation_Text = "i18n-SandboxRestrictions_LOCATIONS_ERROR_Validation_Text";
  public static String SandboxRestrictions_PRODUCTS_ERROR_Validation_Text = "i18n-SandboxRestrictions_PRODUCTS_ERROR_Validation_Text";
  public static String SandboxRestrictions_DCS_ERROR_Validation_Text = "i18n-SandboxRestrictions_DCS_ERROR_Validation_Text";
  public static String SandboxRestrictions_FACTORIES_ERROR_Validation_Text = "i18n-SandboxRestrictions_FACTORIES_ERROR_Validation_Text";
  public static String SandboxRestrictions_SUPPLIERS_ERROR_Validation_Text = "i18n-SandboxRestrictions_SUPPLIERS_ERROR_Validation_Text";
  public static String SandboxRestrictions_CUSTOMERS_ERROR_Validation_Text = "i18n-SandboxRestrictions_CUSTOMERS_ERROR_Validation_Text";

  public static String Sandbox_RequestDemoFailedToSend = "i18n-Sandbox_RequestDemoFailedToSend";

  public static String TimeUnit_day = "i18n-TimeUnit_day";
  public static String TimeUnit_hour = "i18n-TimeUnit_hour";
  public static String TimeUnit_minute = "i18n-TimeUnit_minute";
  public static String TimeUnit_second = "i18n-TimeUnit_second";

  public static String TimeUnit_days = "i18n-TimeUnit_days";
  public static String TimeUnit_hours = "i18n-TimeUnit_hours";
  public static String TimeUnit_minutes = "i18n-TimeUnit_minutes";
  public static String TimeUnit_seconds = "i18n-TimeUnit_seconds";

  public static String ShippingPolicyShortDescription_LTL = "i18n-ShippingPolicyShortDescription_LTL";
  public static String ShippingPolicyShortDescription_FTL = "i18n-ShippingPolicyShortDescription_FTL";
  public static String ShippingPolicyShortDescription_LTLPeriodic = "i18n-ShippingPolicyShortDescription_LTLPeriodic";
  public static String ShippingPolicyShortDescription_FTLPeriodic = "i18n-ShippingPolicyShortDescription_FTLPeriodic";
  public static String ShippingPolicyShortDescription_PushSchedule = "i18n-ShippingPolicyShortDescription_PushSchedule";
  public static String ShippingPolicyShortDescription_PushUniform = "i18n-ShippingPolicyShortDescription_PushUniform";
  public static String ShippingPolicyShortDescription_WaitingTime = "i18n-ShippingPolicyShortDescription_WaitingTime";
  public static String ShippingPolicyShortDescription_Prohibited = "i18n-ShippingPolicyShortDescription_Prohibited";

  public static String NetOpt_DemandCoverageByDistance_step = "i18n-NetOpt_DemandCoverageByDistance_step";

  public static String NetworkStructureView_FacilityNotExistsOrRemoved = "i18n-NetworkStructureView_FacilityNotExistsOrRemoved";
  public static String NetworkStructureView_FacilityNameDifference = "i18n-NetworkStructureView_FacilityNameDifference";

  /**
   * Static fields are initialized in textual order, so this runs only after every non-final String
   * field above already holds its value. A non-final String field added below this line would
   * still be null when the map is built. Collectors.toMap rejects null values with a
   * NullPointerException, so the whole class would fail to initialize. The map is a snapshot taken
   * once: later reassigning one of the public non-final fields does not change what
   * getPropertyValue returns.
   */
  private static final Map<String, String> MESSAGES = getMessages();

  /**
   * The key is the field name in lower case, and the result is that field's value. For example,
   * "rhstype_bool_var_text" gives "i18n-RhsType_BOOL_VAR_text". The mixed-case
   * "RhsType_BOOL_VAR_text" matches no key and returns null, as does any name not declared in this
   * class.
   */
  public static String getPropertyValue(String property) {
    return MESSAGES.get(property);
  }

  /**
   * Builds the name-to-value map once, during class initialization, by reflecting over this
   * class's own fields.
   */
  private static Map<String, String> getMessages() {
    // Every declared field whose type String can be assigned to is included, private ones too.
    // List and Map fields such as MESSAGES and the reverse-translation list are skipped. Two field
    // names that differ only in case collapse into one key. The merge keeps whichever field
    // getDeclaredFields reports first, and that order is not specified, so field names must stay
    // unique ignoring case.
    return Arrays.stream(Messages.class.getDeclaredFields())
        .filter(f -> f.getType().isAssignableFrom(String.class))
        .collect(Collectors.toMap(f -> f.getName().toLowerCase(), Messages::getMessageValue, (l, r) -> l));
  }

  /**
   * Reads a static field, so the object passed to get is ignored. This runs inside static
   * initialization, so any exception here surfaces as ExceptionInInitializerError, and every later
   * use of the class fails with NoClassDefFoundError.
   */
  private static String getMessageValue(Field field) {
    try {
      return (String) field.get(Messages.class); // static field, no instance needed
    } catch (Exception e) {
      // Rethrown unchecked because the toMap value function cannot throw the checked
      // IllegalAccessException.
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
   * Returns the same List.of instance on every call, so callers must not modify it: add or remove
   * throws UnsupportedOperationException. The elements are field values ("i18n-..." strings), not
   * field names, captured at class initialization. List.of would have rejected a null element with
   * NullPointerException. There are 42 entries: the 11 readableText and 11 text keys of the
   * RhsType group, the 16 RhsTypeFilterAlias keys and the 4 GroupFilterAlias keys.
   */
  public static List<String> getReverseTranslatorMessageKeys() {
    return Messages.reverseTranslatorMessageKeys;
  }
}
