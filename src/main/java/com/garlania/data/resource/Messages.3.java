package com.garlania.data.resource;

/**
 * Holds the display keys for statistics names, views, table categories and table columns. Each
 * field's value is "i18n-" followed by the field's own name, spelled and cased exactly the same.
 * For example, StatisticsNames_Demand holds "i18n-StatisticsNames_Demand". Keep that rule when
 * adding a field. A value that drifts from its name gives a key that no longer matches the name it
 * is read through.
 */
public class Messages {

	/**
	 * Every initializer here is an independent literal with no reference to another field. Field
	 * order therefore has no effect on the values, even though static initializers run top to
	 * bottom. Entries are kept roughly alphabetical by key only to make them easy to find.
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
	 * Upper-case names such as this one keep their case in the value, giving
	 * "i18n-StatisticsNames_GENERATED_PATHS". Do not normalise case when renaming, or the key
	 * changes with it.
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
	public static String StatisticsNames_ITERATION_SEEDS = "i18n-StatisticsNames_ITERATION_SEEDS";
	/**
	 * Two keys, "i18n-StatisticsNames_LEAD_TIME_BACKLOG" and "i18n-StatisticsNames_LeadTime",
	 * differ only in spelling and case. Each is still its own entry, so they must not be merged.
	 */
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
	 * The VEEROUTE_ group shares the StatisticsNames_ prefix with the rest of this block. The
	 * prefix is part of the key, so moving one of these into another group means renaming both the
	 * field and its value.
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
	 * The text before the first underscore groups the keys by where they are shown. Examples are
	 * StatisticsNames_, StatisticsView_ and TableManager_. A key's group is fixed by its name, not
	 * by its position in this file.
	 */
	public static String StatisticsView_ExportToExcel = "i18n-StatisticsView_ExportToExcel";
	public static String StatisticsView_Page = "i18n-StatisticsView_Page";
	/**
	 * StatisticsViewDashboardComposite_ is a separate prefix from StatisticsView_, even though one
	 * begins with the other. Code that groups keys by prefix should match up to the underscore,
	 * not just the leading text.
	 */
	public static String StatisticsViewDashboardComposite_AddItem = "i18n-StatisticsViewDashboardComposite_AddItem";
	public static String StatusOptimizationRun_Current_best = "i18n-StatusOptimizationRun_Current_best";
	public static String SupportManager_Your_question_successfully_submitted = "i18n-SupportManager_Your_question_successfully_submitted";
	public static String TableCategory_All = "i18n-TableCategory_All";
	public static String TableCategory_Basic = "i18n-TableCategory_Basic";
	public static String TableCategory_In_use = "i18n-TableCategory_In_use";
	public static String TableCategory_Initial_state = "i18n-TableCategory_Initial_state";
	public static String TableHeader_Email = "i18n-TableHeader_Email";
	public static String TableLook_Compact = "i18n-TableLook_Compact";
	public static String TableLook_Full = "i18n-TableLook_Full";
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
	 * TableManager_Amount_from and TableManager_AmountFrom further down are two separate fields
	 * with two separate keys. The same holds for the Amount_to and AmountTo pair. Because each
	 * value copies its own name, renaming one to match the other would change which key it points
	 * to.
	 */
	public static String TableManager_Amount_from = "i18n-TableManager_Amount_from";
	public static String TableManager_Amount_to = "i18n-TableManager_Amount_to";
	public static String TableManager_AmountFrom = "i18n-TableManager_AmountFrom";
	public static String TableManager_AmountTo = "i18n-TableManager_AmountTo";
	public static String TableManager_AssetsConstraints = "i18n-TableManager_AssetsConstraints";
	/**
	 * MinSites, MaxSites and MinimumSplitRatio sit outside alphabetical order. Placement here
	 * carries no meaning, so they can be moved without changing any value.
	 */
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
	 * TableManager_CapacityUnit and TableManager_Capacity_Unit on the next line are distinct keys,
	 * differing only by the underscore. Both stay as separate entries for that reason.
	 */
	public static String TableManager_CapacityUnit = "i18n-TableManager_CapacityUnit";
	public static String TableManager_Capacity_Unit = "i18n-TableManager_Capacity_Unit";
	public static String TableManager_CarryingCost = "i18n-TableManager_CarryingCost";
	public static String TableManager_CityName = "i18n-TableManager_CityName";
	/**
	 * TableManager_CName is used as it stands. Its value is built by the same rule as every other
	 * field, with "i18n-" placed before the exact name.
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

}
