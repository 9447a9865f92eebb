/*
 * Gathers the string keys that name scenario, solver, result and export properties, plus a few
 * helpers that test a property name against those keys. Every constant is a public static final
 * String with a literal value, so the compiler inlines it into each class that reads it. A changed
 * value reaches a caller only after that caller is recompiled. Several constants share one
 * literal, and because the helpers compare with String.equals, such keys count as the same name.
 * The helpers keep no state and can be called in any order; the add and remove checks build their
 * targets from ADD_SUFFIX and REMOVE_SUFFIX.
 */
package com.garlania.data;

import java.util.stream.Stream;

/**
 * The unused suppression covers the whole class, so the IDE flags no constant that nothing reads.
 * Before deleting one, search every caller, since already compiled callers keep their own inlined
 * copy of the literal.
 */
@SuppressWarnings("unused")
public class PropertyConstants {

	/**
	 * Appended to a prefix by isRemovePropertyName to form the removal variant of a property name;
	 * prefix "sites" gives "sites_REMOVED". No key declared in this class ends in either suffix,
	 * so a built variant never equals one of the plain keys.
	 */
	public static final String REMOVE_SUFFIX = "_REMOVED";
	/**
	 * Counterpart used by isAddPropertyName; prefix "products" gives "products_ADDED". It differs
	 * from REMOVE_SUFFIX, so for any one prefix the added and removed names are never equal.
	 */
	public static final String ADD_SUFFIX = "_ADDED";
	
	public static final String SCENARIO_VERSION = "scenarioVersion";

	public static final String ID = "id";
	public static final String TYPE = "type";
	/**
	 * Holds the same "type" literal as TYPE, so code comparing names cannot tell the two apart;
	 * contains("type", CALCULATION_TYPE) is true for a name meant as TYPE as well.
	 */
	public static final String CALCULATION_TYPE = "type";
	public static final String INCLUSION_TYPE = "inclusionType";
	public static final String ICON = "icon";
	/**
	 * This suppression only silences an IDE spelling inspection on the next constant and has no
	 * effect when the code runs.
	 */
	@SuppressWarnings("SpellCheckingInspection")
	public static final String BACKORDER_BEHAVIOR = "backorderBehavior";
	/**
	 * The stored key is "expectedLeadTime", not the constant name, so a search of data files must
	 * look for that literal.
	 */
	public static final String LEAD_TIME = "expectedLeadTime";
	/**
	 * The stored key is the shorter "minSplitRatio".
	 */
	public static final String MINIMAL_SPLIT_RATIO = "minSplitRatio";
	public static final String REVENUE = "revenue";
	public static final String UP_PENALTY = "upPenalty";
	public static final String DOWN_PENALTY = "downPenalty";
	public static final String VEHICLE_TYPES = "vehicleTypes";
	public static final String PRODUCT = "product";
	public static final String PRODUCT_FROM = "productFrom";
	public static final String PRODUCT_TO = "productTo";
	public static final String CUSTOMER_DATA = "customerData";
	public static final String FACILITY_DATA = "facilityData";
	public static final String FACILITY_GROUP = "facilityGroup";
	public static final String FACILITY = "facility";
	public static final String FACILITIES = "facilities";
	public static final String LOCATION = "location";
	public static final String SITES = "sites";
	public static final String CUSTOMERS = "customers";
	public static final String SUPPLIERS = "suppliers";
	public static final String SUPPLIER = "supplier";
	public static final String GROUPS = "groups";
	public static final String SITE = "site";
	public static final String RATIO = "ratio";
	public static final String INITIAL_STOCK = "initialStock";
	public static final String INITIAL_CACHE = "initialCash";
	/**
	 * PERIOD and PERIODIC differ only by a suffix, but the helpers compare whole strings, so
	 * "periodic" never matches PERIOD.
	 */
	public static final String PERIOD = "period";
	public static final String PERIODIC = "periodic";
	public static final String BASIS = "basis";
	public static final String FIRST_CHECK = "firstCheck";
	public static final String OPEN = "open";

	
	public static final String TIMEWINDOW = "timeWindow";


	public static final String BOM = "bom";
	public static final String COST = "cost";
	public static final String COST_UNIT = "costUnit";
	public static final String CASH_UNIT = "cashUnit";
	public static final String SELLER = "seller";
	public static final String BUYER = "buyer";
	public static final String TURNOVER_PERIOD = "turnoverPeriod";
	public static final String DOWN_PAYMENT_RATIO = "downPaymentRatio";
	public static final String UNIT_TO = "unitTo";
	public static final String UNIT_FROM = "unitFrom";
	public static final String UNIT_FROM_NAME = "unitFromName";
	public static final String COEFFICIENT_FROM = "coefficientFrom";
	public static final String COEFFICIENT_TO = "coefficientTo";
	public static final String EQUALITY_LABEL = "equalityLabel";
	public static final String PRODUCT_UNIT = "productUnit";
	/**
	 * Same value as PRODUCT_UNIT. The GFA_RC tag exists only in the Java name, and both constants
	 * match "productUnit".
	 */
	public static final String PRODUCT_UNIT_GFA_RC = "productUnit";
	public static final String CAPACITY_UNIT = "capacityUnit";
	public static final String MAX_ROUTING_DISTANCE_UNIT = "maxRoutingDistanceUnit";
	public static final String MAX_ROUTING_DISTANCE = "maxRoutingDistance";
	public static final String VALUE_UNIT = "valueUnit";
	public static final String TIME_UNIT = "timeUnit";
	public static final String SPEED_UNIT = "speedUnit";
	public static final String SHAPE_SIZE = "shapeSize";
	public static final String DISTANCE_UNIT = "distanceUnit";
	public static final String FINANCES_UNIT = "financesUnit";
	public static final String CURRENCY_UNIT = "currencyUnit";
	public static final String COMPONENTS = "components";
	public static final String SUBPRODUCTS = "subProducts";
	public static final String NAME = "name";
	public static final String END_DATE = "endDate";
	public static final String DATE = "date";
	public static final String DATE_TIME = "dateTime";
	public static final String DATE_TYPE = "dateType";
	public static final String STATUS = "status";
	public static final String ORDER_CREATION_DATE = "orderCreationDate";
	public static final String DEMAND_COEFFICIENT = "demandCoefficient";
	public static final String WEIGHT = "weight";
	public static final String VOLUME = "volume";
	public static final String PRICE = "price";
	public static final String LIST = "list";
	public static final String MAX_VOLUME = "maxVolume";
	public static final String MAX_WEIGHT = "maxWeight";
	public static final String DESTINATION = "destination";
	public static final String DESTINATIONS = "destinations";
	public static final String MILK_RUN_DESTINATIONS = "milkRunDestinations";
	public static final String SOURCES = "sources";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String FROM = "from";
	public static final String TO = "to";
	public static final String SHIPPER = "shipper";
	public static final String VEHICLE_TYPE = "vehicleType";
	public static final String FACTORY = "factory";
	public static final String TRANSPORTATION_POLICY = "transportationPolicy";
	public static final String MIN_LOAD = "minLoad";
	public static final String DISTANCE = "distance";
	public static final String DISTANCE_LIMIT = "distanceLimit";
	public static final String STRAIGHT = "straight";
	public static final String AGGREGATE_ORDERS = "aggregateOrders";
	public static final String AGGREGATION_PERIOD = "aggregationPeriod";
	public static final String SELECTION_MODE = "selectionMode";
	public static final String AUTO_FIND_COORDINATES = "autoFindCoordinates";
	public static final String INCLUDED = "included";
	public static final String TRIGGER = "trigger";
	public static final String PROBABILITY = "probability";
	public static final String OCCURRENCE_TIME = "occurrenceTime";
	public static final String OCCURRENCE_TYPE = "occurrenceType";
	public static final String OCCURRENCE = "occurrence";
	public static final String MIN = "min";
	public static final String MAX = "max";
	public static final String MEAN = "mean";
	public static final String STD_DEV = "stdDev";
	public static final String STEP = "step";
	public static final String VALUE = "value";
	public static final String OBJECT = "object";
	public static final String OBJECT_TYPE = "objectType";
	public static final String UNIT_TYPE = "unitType";
	/**
	 * Its value is "processingTime", the same literal as PROCESSING_TIME further down, so reading
	 * or writing either key addresses one property.
	 */
	public static final String TIME_VALUE_GENERATOR = "processingTime";
	public static final String LIMIT = "limit";
	public static final String RULE = "rule";
	public static final String PRODUCTION_TIME_PER_BATCH = "productionTimePerBatch";
	public static final String PRODUCTION_TIME_PER_UNIT = "productionTimePerUnit";
	public static final String PRODUCTION_COST_PER_BATCH = "productionCostPerBatch";
	public static final String PRODUCTION_COST_PER_UNIT = "productionCostPerUnit";
	public static final String PRICE_PER_BATCH = "pricePerBatch";
	public static final String PRICE_PER_UNIT = "pricePerUnit";
	public static final String SIZE_STEP = "sizeStep";
	public static final String ROUND_UP_TO_BATCH = "roundUpToBatch";
	public static final String BATCH_SIZE = "batchSize";
	public static final String SOURCE = "source";
	public static final String DESCRIPTION = "description";
	public static final String TRANSPORTATION_TIME_GENERATOR = "transportationTimeGenerator";
	public static final String AMOUNT = "amount";
	public static final String SPEED_GENERATOR = "speedGenerator";
	public static final String CAPACITY = "capacity";
	public static final String UNIT = "unit";
	public static final String COSTS_UNIT = "costsUnit";
	public static final String STORING_COST_PER_M3 = "storingCostPerM3";
	public static final String RENTAL_COST = "rentalCost";
	public static final String OTHER_COST = "otherCost";
	public static final String INTERESTS = "interests";
	public static final String PROCESSING_COST_OUTPUT = "processingCostOutput";
	public static final String PROCESSING_COST_INPUT = "processingCostInput";
	public static final String CLOSURE_COST = "closureCost";
	public static final String RESTRUCTURING_COST = "restructuringCost";
	public static final String EXPANSION_COST = "expansionCost";
	public static final String OPENING_COST = "openingCost";
	public static final String TIME_PERIOD = "timePeriod";
	public static final String TARIFF_TYPE = "tariffType";
	public static final String REGION = "region";
	public static final String COUNTRY = "country";
	public static final String CODE = "code";
	public static final String CITY_NAME = "cityName";
	public static final String ADDRESS = "address";
	public static final String MFG_PRICE = "mfgPrice";
	public static final String PRODUCTS = "products";
	public static final String QUANTITY = "quantity";
	public static final String END_PRODUCT = "endProduct";
	public static final String INDEX = "index";
	public static final String VALUE_INDEX = "valueIndex";
	public static final String GATES_AMOUNT = "gatesAmount";
	public static final String PROCESSING_TIME = "processingTime";
	public static final String GATE_TYPE = "gateType";
	public static final String VARIATIONS = "variations";
	public static final String VARIATION = "variation";
	public static final String ITERATION = "iteration";
	public static final String VARIATION_RESULT = "variationResult";
	public static final String ACCESSOR = "accessor";
	public static final String VARIATOR = "variator";
	public static final String VALUES = "values";
	public static final String ENTRIES = "entries";
	public static final String AGGREGATE_CUSTOMER_ORDERS_BY_LOCATION = "aggregateCustomerOrdersByLocation";
	public static final String MAX_THROUGHPUT = "maxThroughput";
	public static final String MIN_THROUGHPUT = "minThroughput";
	public static final String MAX_PRODUCTION = "maxProduction";
	public static final String MIN_PRODUCTION = "minProduction";
	public static final String RESULTS = "results";
	public static final String CUSTOM_TYPE = "customType";
	public static final String CUSTOM_TYPE_INSTANCE = "customTypeInstance";
	public static final String CUSTOM_TYPE_DESCRIPTION = "customTypeDescription";
	public static final String START_DATE = "startDate";
	public static final String CO2_EMISSIONS = "co2Emissions";
	public static final String STOP_DATE = "stopDate";
	public static final String START_PERIOD = "startPeriod";
	public static final String END_PERIOD = "endPeriod";
	public static final String INITIAL_STATE = "initialState";
	public static final String INITIAL_QUANTITY = "initialQuantity";
	public static final String QUANTITY_LEFT = "quantityLeft";
	public static final String PRODUCTION_STARTED = "productionStarted";
	public static final String SCENARIO = "scenario";
	public static final String SOLVER = "solver";
	public static final String SEARCH_TYPE = "searchType";
	public static final String N_BEST = "nBest";
	public static final String TIME_LIMIT = "timeLimit";
	public static final String MIP_GAP = "mipGap";
	public static final String USE_BIG_M = "useBigM";
	public static final String N_SITES_CONSTR = "nSitesConstr";
	/**
	 * The three GFA_ keys carry that tag only in their Java names; the stored strings are plain
	 * camelCase such as "minPopulation".
	 */
	public static final String GFA_STATS_DISTANCE_STEP = "statsDistanceStep";
	public static final String GFA_TO_SITE_TRANSP_COEFF = "toSiteTranspCoeff";
	public static final String GFA_MIN_POPULATION = "minPopulation";
	public static final String MAX_DIST = "maxDist";
	public static final String NUMBER = "number";
	public static final String MINIMIZE_SITES_NUMBER = "minimizeSitesNumber";
	public static final String REAL_ROADS = "realRoads";
	public static final String ENABLE_REPLICATIONS = "enableReplications";
	public static final String REPLICATIONS_NUMBER = "replicationsNumber";
	public static final String PARALLEL_TREADS_NUMBER = "parallelThreadsNumber";
	public static final String TARGET_STAT_NAME = "targetStatName";
	public static final String SERVICE_LEVEL = "serviceLevel";
	public static final String SEED = "seed";
	public static final String RANDOM_SEED = "randomSeed";
	/**
	 * A deprecated constant still compiles to the same inlined literal. The annotation only makes
	 * the compiler warn at each place that uses it.
	 */
	@Deprecated
	public static final String SITE_DATA = "siteData";
	public static final String STATISTICS_SETTINGS = "statisticsSettings";
	public static final String DATABASE_SETTINGS = "databaseSettings";
	public static final String STATISTICS = "statistics";
	public static final String EXPECTED_VALUE = "expectedValue";
	public static final String DETAILS = "details";
	public static final String FILTERS = "filters";
	public static final String LAYOUT_DATA = "layoutData";
	public static final String DETAIL_KEYS = "detailKeys";
	public static final String PAGES = "pages";
	public static final String CHARTS = "charts";
	public static final String DASHBOARD_DATA = "dashboardData";
	/**
	 * Deprecated beside PRE_PROCESSOR and POST_PROCESSOR, whose values lack the "Class" ending.
	 * The two pairs are distinct strings, so a lookup under one never finds a value stored under
	 * the other.
	 */
	@Deprecated
	public static final String PRE_PROCESSOR_CLASS = "preProcessorClass";
	@Deprecated
	public static final String POST_PROCESSOR_CLASS = "postProcessorClass";
	public static final String PRE_PROCESSOR = "preProcessor";
	public static final String POST_PROCESSOR = "postProcessor";
	public static final String AVAILABLE_PRODUCTS = "availableProducts";
	public static final String LHS = "lhs";
	public static final String LHS_TEXT = "lhsText";
	public static final String LB = "lb";
	public static final String UB = "ub";
	public static final String EXPRESSION = "expression";
	/**
	 * The stored key is the full "addToObjective", not the abbreviation in the constant name.
	 */
	public static final String ADD_TO_OBJ = "addToObjective";
	public static final String OBJECTIVE_FUNCTION_MEMBER = "objectiveFunctionMember";
	public static final String IF_RANGE = "ifRange";
	public static final String THEN_RANGE = "thenRange";
	public static final String IF_RANGE_EXPRESSION = "ifRangeExpression";
	public static final String THEN_RANGE_EXPRESSION = "thenRangeExpression";
	public static final String RHS = "rhs";
	/**
	 * The value "limitSite" is close to LIMIT_SITE_ID's "limitSiteId", but equals treats them as
	 * different keys.
	 */
	public static final String LIMITED_SITE = "limitSite";
	public static final String RHS_TEXT = "rhsText";
	public static final String RHS_TYPE = "rhsType";
	public static final String IS_ASSIGNED_NAME = "isAssignedName";
	public static final String LIMIT_SITE_ID = "limitSiteId";
	public static final String ASSIGNED_NAME = "assignedName";
	public static final String LOWER_BOUND = "lowerBound";
	public static final String UPPER_BOUND = "upperBound";
	public static final String MEMBERS = "members";
	public static final String LIMITERS = "limiters";
	public static final String STEP_FUNCTION = "stepFunction";
	public static final String PIECEWISE_FUNCTION = "piecewiseFunction";
	public static final String PIECEWISE_ENTRIES = "piecewiseEntries";
	public static final String COEFF = "coeff";
	public static final String VAR = "var";
	public static final String NAMED_EXPRESSION = "namedExpression";
	public static final String LINEAR_EXPRESSION = "linearExpression";
	public static final String EXPRESSION_TYPE = "expressionType";
	public static final String EXPRESSION_ID = "expressionId";
	public static final String CONSTRAINT_TYPE = "constraintType";
	/**
	 * The value is just "sign"; any other property named "sign" would match the same string.
	 */
	public static final String OBJ_MEMBER_SIGN = "sign";
	public static final String TIME_TYPE_START = "timeTypeStart";
	public static final String TIME_TYPE_END = "timeTypeEnd";
	public static final String NEW_SITE_ICON = "newSiteIcon";
	public static final String NEW = "new";
	/**
	 * Unlike the camelCase keys around it, this value is uppercase with an underscore and equals
	 * its own constant name.
	 */
	public static final String PROJECT_UNIT = "PROJECT_UNIT";
	public static final String INITIALLY_OPENED = "initiallyOpened";

	public static final String EXPAND_SOURCES = "expandSources";
	public static final String EXPAND_SITES = "expandSites";
	public static final String EXPAND_DESTINATIONS = "expandDestinations";
	public static final String EXPAND_PRODUCTS = "expandProducts";
	public static final String EXPAND_PERIODS = "expandPeriods";
	public static final String STOCK_UP_PENALTY = "stockUpPenalty";
	public static final String SAFETY_PENALTY = "safetyPenalty";
	public static final String STOCK_DOWN_PENALTY = "stockDownPenalty";
	public static final String MAX_STOCK = "maxStock";
	public static final String SAFETY_STOCK = "safetyStock";
	public static final String MIN_STOCK = "minStock";
	public static final String FIXED = "fixed";
	public static final String AD_VALOREM = "adValorem";
	public static final String FIXED_VALUE = "fixedValue";
	public static final String DEMAND_VARIATION_TYPE = "demandVariationType";
	public static final String IGNORE_NOT_REAL_ROUTES = "ignoreNotRealRoutes";
	public static final String MAX_SITES = "maxSites";
	public static final String MIN_SITES = "minSites";
	public static final String X = "x";
	public static final String Y = "y";

	/**
	 * Five connection-filter keys hold the same strings as plain keys above: SUPPLIERS, SITES,
	 * CUSTOMERS, PRODUCTS and VEHICLE_TYPES. A name check therefore cannot tell a filter key from
	 * its plain twin. The facility-group, product-group, period and path keys have no twin, and
	 * "facilityGroups" differs from FACILITY_GROUP by its plural.
	 */
	public static final String CONNECTION_FILTER_SUPPLIERS = "suppliers";
	public static final String CONNECTION_FILTER_SITES = "sites";
	public static final String CONNECTION_FILTER_CUSTOMERS = "customers";
	public static final String CONNECTION_FILTER_FACILITY_GROUPS = "facilityGroups";
	public static final String CONNECTION_FILTER_PRODUCTS = "products";
	public static final String CONNECTION_FILTER_PRODUCT_GROUPS = "productGroups";
	public static final String CONNECTION_FILTER_PERIODS = "periods";
	public static final String CONNECTION_FILTER_PERIOD_GROUPS = "periodGroups";
	public static final String CONNECTION_FILTER_VEHICLE_TYPES = "vehicleTypes";
	public static final String CONNECTION_FILTER_HAS_PATH = "hasPath";
	public static final String CONNECTION_FILTER_INVENTORY_AT_SOURCE = "inventoryAtSource";
	public static final String CONNECTION_FILTER_DEMAND_AT_DEST = "demandAtDest";

	public static final String CREATION_TIME = "creationTime";
	public static final String CREATION_DATE = "creationDate";
	public static final String CREATOR = "creator";
	public static final String ENABLED = "enabled";
	public static final String ALP_PATH = "alpPath";
	public static final String JAR_URL = "jarURL";
	public static final String SIMPLE_NAME = "simpleName";
	public static final String PACKAGE_NAME = "packageName";
	public static final String FILE_NAME = "fileName";
	/**
	 * Same value as DISTANCE_UNIT; as with PRODUCT_UNIT_GFA_RC, the tag lives only in the Java
	 * name.
	 */
	public static final String DISTANCE_UNIT_GFA_RC = "distanceUnit";
	public static final String SHIPMENTS_PER_PERIOD = "shipmentsPerPeriod";
	public static final String SHIPMENTS_AMOUNT = "shipmentsAmount";
	public static final String MIN_LOAD_RATIO = "minLoadRatio";
	public static final String DEPARTURE_DATE_TIME = "departureDateTime";
	public static final String START_TIME = "startTime";
	public static final String END_TIME = "endTime";
	public static final String OPERATING_TYPE = "operatingType";
	public static final String EVENT = "event";
	public static final String DESTINATION_PRIORITY = "destinationPriority";
	public static final String ORDER_PRIORITY = "orderPriority";
	public static final String ORDER_INDEX = "orderIndex";
	public static final String EXPENSE_TYPE = "expenseType";
	public static final String CONSTRAINTS_TEXT = "constraintsText";
	public static final String DAYS_OF_WEEK = "daysOfWeek";
	public static final String VISIBLE_UNITS_MAP = "visibleUnitsMap";
	public static final String CONVERSION_RULES_MAP = "conversionRulesMap";
	public static final String TRIP_ID = "tripId";
	public static final String ICONS_BY_TYPE = "iconsByType";
	/**
	 * The stored key ends in "TableName", which the constant name does not show.
	 */
	public static final String OLD_DCS_AND_FACTORIES = "oldDcsAndFactoriesTableName";
	public static final String IMAGE = "image";
	public static final String IMAGE150 = "image150";
	public static final String IMAGE200 = "image200";
	public static final String DEFAULT_ICON = "defaultIcon";
	public static final String RGB_ID = "rgbId";
	public static final String RED = "red";
	public static final String GREEN = "green";
	public static final String BLUE = "blue";
	public static final String MESSAGE = "message";

	/**
	 * COEFFICIENT and VARIABLE repeat the literals of COEFF and VAR, so each pair is one key under
	 * two Java names.
	 */
	public static final String COEFFICIENT = "coeff";
	public static final String VARIABLE = "var";
	/**
	 * These match what Double.toString writes for Double.NEGATIVE_INFINITY and
	 * Double.POSITIVE_INFINITY, and Double.parseDouble accepts both. An unbounded value can
	 * therefore pass through a string field and come back as the same double.
	 */
	public static final String NEGATIVE_INFINITY = "-Infinity";
	public static final String POSITIVE_INFINITY = "Infinity";
	/**
	 * From here to CURRENT_SOLUTION the values are lowercase, some hyphenated, unlike the
	 * camelCase keys elsewhere. PROFIT_NETOPT's value is "costs", and FLOWS_AMOUNT shares "amount"
	 * with AMOUNT.
	 */
	public static final String PROFIT_NETOPT = "costs";
	public static final String FLOWS_AMOUNT = "amount";
	public static final String TOTAL_COSTS_SUM = "totalcostssum";
	public static final String TOTAL_DEMAND = "totaldemand";
	public static final String BEST_OBJECTIVE = "best";
	public static final String OBJECTIVE_GAP = "gap";
	public static final String TIME_SEC = "time";
	public static final String CURRENT_ITERATION = "current-iteration";
	public static final String OBJECTIVE_FUNCTION_TABLE = "objective-function";
	public static final String ITERATION_TOP = "iterations-top";
	public static final String ITERATIONS_VARIATION = "variation-iterations";
	public static final String CURRENT_SOLUTION = "current-solution";

	public static final String SCENARIO_CLOSED = "scenarioClosed";

	public static final String FIRST_OCCURENCE = "firstOccurence";
	public static final String PRODUCTION_TIME = "productionTime";
	public static final String MAX_ITERATIONS = "maxIterations";
	public static final String MAX_HEAT_LENGTH = "maxHeatLength";

	public static final String DIVIDER = "divider";

	/**
	 * The step names are uppercase words, and STEP_NAME_DOWNLOADING_ROOTS holds only
	 * "DOWNLOADING". A comparison matches that literal, not the longer constant name.
	 */
	public static final String STEP_NAME_VALIDATION = "VALIDATION";
	public static final String STEP_NAME_REMOVING = "REMOVING";
	public static final String STEP_NAME_DOWNLOADING_ROOTS = "DOWNLOADING";

	/**
	 * The name constant is hyphenated lowercase, while the four _VALUE constants after it are
	 * uppercase words. EXPORT_EXCEL_PROPERTY_VALUE_DASHBOARD holds "PAGE", not "DASHBOARD".
	 */
	public static final String EXPORT_EXCEL_PROPERTY_NAME = "export-file-type";
	public static final String EXPORT_EXCEL_PROPERTY_VALUE_DASHBOARD = "PAGE";
	public static final String EXPORT_EXCEL_PROPERTY_VALUE_SCENARIO = "SCENARIO";
	public static final String EXPORT_EXCEL_PROPERTY_VALUE_CANCELLED = "CANCELLED";
	public static final String EXPORT_EXCEL_PROPERTY_VALUE_COMPARISON = "REPORT_COMPARISON";

	public static final String PARAMETERS = "parameters";
	public static final String CLUSTERING_MODE = "clusteringMode";
	public static final String TABLE = "table";
	public static final String PRODUCT_UNIT_CONVERSION_FACTOR = "productUnitConversionFactor";
	public static final String PRODUCT_ID = "productId";
	public static final String KPI_SETTINGS = "kpiSettings";
	public static final String METRICS = "metrics";
	public static final String ORDER_RESERVING_PRIORITY = "orderReservingPriority";
	public static final String ROUTES_PRECISION_UNIT = "routesPrecisionUnit";

	public static final String EXCLUDED_ORDER_HASHES = "excludedOrderHashes";
	public static final String EXCLUDED_MILK_RUNS_UPDATE_HASHES = "excludedMilkRunsUpdateHashes";

	public static final String EXCLUDED_SCHEDULED_ORDERS_UPDATE_HASHES = "excludedScheduledOrdersUpdateHashes";

	public static final String MAX_SLACK_TIME_LIMIT_UNIT = "maxSlackTimeLimitUnit";
	public static final String MAX_TRAVEL_TIME_LIMIT_UNIT = "maxTravelTimeLimitUnit";
	public static final String MAX_CALCULATION_TIME_LIMIT_UNIT = "maxCalculationTimeLimitUnit";
	public static final String FIRST_SOLUTION_STRATEGY = "firstSolutionStrategy";
	public static final String SITES_EXCLUDED = "sitesExcluded";
	public static final String VEHICLE_TYPES_EXCLUDED = "vehicleTypesExcluded";
	public static final String PRODUCTS_EXCLUDED = "productsExcluded";
	public static final String OBJECTIVE_FUNCTION = "objectiveFunction";
	public static final String OBJECTIVE_VALUE = "objectiveValue";
	public static final String AMOUNT_OF_ROUTES = "amountOfRoutes";
	public static final String TOTAL_SLACK_TIME = "totalSlackTime";

	public static final String SECONDS_SINCE_THE_LAST_BEST_SOLUTION = "secondsSinceTheLastBestSolution";
	public static final String USE_DEEP_SEARCH = "useDeepSearch";
	public static final String MINIMIZE_ALL_VEHICLES_SPAN = "minimizeAllVehiclesSpan";
	public static final String CHANGEOVER_SETTINGS = "changeoverSettings";
	public static final String PRODUCTION_LINE = "productionLine";
	public static final String PRODUCTION_LINE_OCCUPY_TYPE = "lineOccupyType";
	public static final String PRODUCT_PRIORITIES = "productPriorities";
	public static final String BACKLOG_TYPE = "backlogType";
	public static final String BACKLOG_FLEXIBILITY_TYPE = "backlogFlexibilityType";
	/**
	 * The stored key is the generic "timeGenerator", without the changeover wording of the
	 * constant name.
	 */
	public static final String CHANGEOVER_TIME_GENERATOR = "timeGenerator";
	public static final String CALCULATION_MODE = "calculationMode";
	public static final String RESULT_FOR_CALC = "resultForCalc";
	public static final String RESULT_PERIOD = "resultPeriod";
	public static final String DISTANCE_UNIT_FOR_CTS_NO_RESULT = "distanceUnitForCtsNoResult";
	/**
	 * The value begins with "financesUnit", the spelling FINANCES_UNIT uses, rather than the
	 * singular in this constant's name.
	 */
	public static final String FINANCE_UNIT_FOR_CTS_NO_RESULT = "financesUnitForCtsNoResult";
	public static final String PRODUCT_UNIT_FOR_CTS_NO_RESULT = "productUnitForCtsNoResult";


	/**
	 * Returns true when propertyName equals at least one candidate. Candidates are tested left to
	 * right, and the test stops at the first match. An empty candidate list gives false. Each
	 * candidate is the receiver of equals, so a null candidate reached before a match throws
	 * NullPointerException. Example: contains("type", TYPE, ID) is true, but contains("Type",
	 * TYPE) is false because equals is case-sensitive. Marking a static method final only stops a
	 * subclass from hiding it.
	 */
	public static final boolean contains(String propertyName, String... propertyNames) {
		// Because of &&, a null propertyName returns false before propertyNames is touched. In
		// that case even a null array or null entries raise no exception.
		return propertyName != null && Stream.of(propertyNames).anyMatch(s -> s.equals(propertyName));
	}

	/**
	 * An exact, case-sensitive match against prefix + ADD_SUFFIX; a name with extra text after the
	 * suffix does not match. With prefix "products" the target is "products_ADDED", so that name
	 * gives true and "products_REMOVED" gives false. propertyName is the receiver of equals, so a
	 * null name throws NullPointerException. A null prefix is concatenated as the text "null",
	 * giving "null_ADDED".
	 */
	public static final boolean isAddPropertyName(String propertyName, String prefix) {
		return propertyName.equals(prefix + ADD_SUFFIX);
	}
	/**
	 * Mirror of isAddPropertyName using REMOVE_SUFFIX; prefix "sites" builds "sites_REMOVED". The
	 * same null rules apply, and the target string is built afresh on each call.
	 */
	public static final boolean isRemovePropertyName(String propertyName, String prefix) {
		return propertyName.equals(prefix + REMOVE_SUFFIX);
	}
	/**
	 * True for either variant of the prefix. The add test runs first, and the remove test runs
	 * only when it fails. The two built names always differ, so at most one test can be true. With
	 * prefix "sites", both "sites_ADDED" and "sites_REMOVED" give true, and "sites" alone gives
	 * false.
	 */
	public static final boolean isAddOrRemovePropertyName(String propertyName, String prefix) {
		return isAddPropertyName(propertyName, prefix) || isRemovePropertyName(propertyName, prefix);
	}
}
