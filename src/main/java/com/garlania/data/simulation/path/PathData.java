/*
 * Stores one transport link between two locations, which may be location groups, within a
 * scenario. It turns that link into travel times, distances, costs and CO2 figures. Fixed settings
 * win: a positive expected transportation time is used before any distance, and a positive stored
 * distance is used before a distance from an IRouteProvider or a caller-supplied route distance,
 * which the code divides by 1000 to get kilometres. Speed comes from the vehicle type or from
 * DEFAULT_SPEED, and unit changes go through the scenario's unit converter, so most calculations
 * need a non-null scenario. Cost, CO2 and applicability are handed to the calculator from
 * getCustomTypeInstance(), with the distance expressed in distanceUnit.
 */
package com.garlania.data.simulation.path;

import com.garlania.data.IDefault;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.location.ALocation;
import com.garlania.data.basic.location.AllLocationsGroup;
import com.garlania.data.basic.location.Location;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.custom_type_multi.IPersistableReducedCustomizedObject;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.listener.CustomizedObjectListener;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.simulation.model.IFacility;
import com.garlania.data.simulation.model.ILocationSim;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.time.LocalDateTime;

import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * Each instance is one persisted path; isDefault treats a path whose two ends are both
 * AllLocationsGroup as a default path.
 */
@Entity
@EntityListeners(CustomizedObjectListener.class)
public class PathData implements IPersistableReducedCustomizedObject<ITransportationCostCalculator>, IDefault {

	/**
	 * Speed in km/h used by calculateTravelVelocityKMH when no vehicle type is set; it is returned
	 * without any unit conversion.
	 */
	public static final double DEFAULT_SPEED = 50d;

	/**
	 * Ids come from the shared sequence seq_gen_sequence, which is allocated in blocks of 100
	 * values.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PathData")
	@SequenceGenerator(name = "PathData", sequenceName = "seq_gen_sequence", allocationSize = 100)
	@Setter
	private Long id;

	/**
	 * Every unit conversion goes through this scenario's unit converter, so the calculation
	 * methods dereference it.
	 */
	@ManyToOne
	private Scenario scenario;

	/**
	 * An empty name is allowed; toString then builds a label from the endpoints, vehicle type and
	 * time period.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;

	@Lob
	private String description;

	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * Holds the cost calculator definition; with cascade ALL and orphanRemoval, persisting or
	 * removing the path does the same to it, and a replaced instance is removed.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	@Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
	@ValidationFields(value = { @ValidationField(scenarioType = ScenarioType.TO, experimentType = {
			ExperimentType.CAPACITATED_VEHICLE_ROUTING_PROBLEM, ExperimentType.VEHICLE_ROUTING_PROBLEM }, rule = ValidationFieldRuleEnum.TRANSPORT_OPTIMIZATION_COST_CALCULATOR_VALIDATION),
			@ValidationField(scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PATH_AMOUNT_UNIT_VALIDATION, overriddenPropertyName = "customTypeDescription") })
	private CustomType<ITransportationCostCalculator> customType;

	/**
	 * Starts as the scenario's default currency unit when built with a scenario.
	 */
	@ManyToOne
	private MeasurementUnit costUnit;

	/**
	 * Endpoint of the path, which may be a single location or a group; distance lookups use the
	 * locations passed by callers, not this field.
	 */
	@ManyToOne
	public ALocation from;
	@ManyToOne
	public ALocation to;

	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.PATH_DATA_AND_FACILITY_GATES_VEHICLE_TYPE_VALIDATION)
	private VehicleType vehicleType;

	/**
	 * New paths start as LTL.
	 */
	@ValidationFields(value = { @ValidationField(rule = ValidationFieldRuleEnum.PATH_TRANSPORTATION_POLICY_VALIDATION),
			@ValidationField(scenarioType = ScenarioType.NO, rule = ValidationFieldRuleEnum.PATH_LTL_VEHICLE_TYPE_VALIDATION_NO) })
	private TransportationPolicy transportationPolicy = TransportationPolicy.LTL;

	@Parameter(name = "i18n-Parameter-Min-load", valueType = ValueType.Number)
	@ValidationFields(value = { @ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED),
			@ValidationField(rule = ValidationFieldRuleEnum.PATHS_MIN_LOAD_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.PATHS_FTL_VALIDATION) })
	private double minLoad = 0d;

	/**
	 * Transportation time in timeUnit. getTransportationTime reads getValue(), while the
	 * expected-time methods read getExpectedValue() and fall back to distance and speed when that
	 * is not positive.
	 */
	@Parameter(name = "i18n-Parameter-Transportation-time", valueType = ValueType.Number)
	private DistributionValueGenerator transportationTimeGenerator = new Value(0d);

	/**
	 * Unit of the transportation time generator's values; conversions read from it.
	 */
	@ManyToOne
	private MeasurementUnit timeUnit;

	/**
	 * Stored distance in distanceUnit. Zero or below counts as unset, so the distance methods use
	 * the route provider or a supplied route distance instead.
	 */
	@Parameter(name = "i18n-Parameter-Distance", valueType = ValueType.Number)
	private double distance = 0d;

	/**
	 * Unit of the stored distance, and also the unit in which distances are handed to the cost
	 * calculator.
	 */
	@ManyToOne
	private MeasurementUnit distanceUnit;

	/**
	 * Passed as the last argument to routeProvider.getDistance and getDistanceType; when true,
	 * realDistance returns true without asking the provider.
	 */
	private boolean straight = true;

	private boolean aggregateOrders;

	@Parameter(name = "i18n-Parameter-Aggregation-period", valueType = ValueType.Number)
	@ValidationFields(value = { @ValidationField(scenarioType = ScenarioType.SIM, rule = ValidationFieldRuleEnum.PATHS_PERIOD_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED) })
	private double aggregationPeriod = 1;

	/**
	 * A null period means the path applies at any time; the scenario constructor sets it to the
	 * scenario's all-periods group.
	 */
	@ManyToOne
	@ValidationField(scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION, rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PATH_TIME_PERIOD_VALIDATION)
	protected ATimePeriod timePeriod;

	@SuppressWarnings("unused")
	// Needed by JPA
	private PathData() {
	}

	/**
	 * Copies the scenario's default currency, time and distance units and its all-periods group,
	 * so a new path can be used at once. With a null scenario these stay null, and the
	 * unit-converting methods throw NullPointerException until setScenario is called.
	 */
	public PathData(Scenario scenario) {
		this();
		this.scenario = scenario;
		if (scenario != null) {
			costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
			timeUnit = scenario.getUnitConverter().getDefaultTimeUnit();
			distanceUnit = scenario.getUnitConverter().getDefaultDistanceUnit();
			timePeriod = scenario.getAllPeriodsGroup();
		}
	}

	/**
	 * Returns an empty string when no calculator instance is available.
	 */
	public String getCustomTypeDescription2() {
		return getCustomTypeInstance() != null ? getCustomTypeInstance().getDescription2() : "";
	}

	public double getTransportationTime() {
		return this.transportationTimeGenerator.getValue();
	}

	/**
	 * Unlike getExpectedTransportationTime, this converts a value read through getValue() from
	 * timeUnit into the requested unit.
	 */
	public double getTransportationTime(MeasurementUnit unit) {
		return scenario.getUnitConverter().convertUnits(this.transportationTimeGenerator.getValue(), timeUnit, unit);
	}

	public double getExpectedTransportationTime(MeasurementUnit unit) {
		return scenario.getUnitConverter().convertUnits(this.transportationTimeGenerator.getExpectedValue(), timeUnit, unit);
	}

	public DistributionValueGenerator getTransportationTimeGenerator() {
		return transportationTimeGenerator;
	}

	public void setTransportationTimeGenerator(
			DistributionValueGenerator gen) {
		this.transportationTimeGenerator = gen;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * Converts the stored distance as is, even when it is 0 or unset.
	 */
	public double getDistance(MeasurementUnit unit) {
		return scenario.getUnitConverter().convertUnits(distance, distanceUnit, unit);
	}

	/**
	 * Converts the stored distance from distanceUnit to kilometres; callers check distance > 0
	 * first to decide whether to use it.
	 */
	public double calculateDistanceKM() {
		return scenario.getUnitConverter().convertToKM(distance, distanceUnit);
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public boolean isStraight() {
		return straight;
	}

	public void setStraight(boolean straight) {
		this.straight = straight;
	}

	public void setFrom(ALocation from) {
		this.from = from;
	}

	public ALocation getFrom() {
		return from;
	}

	public ALocation getTo() {
		return to;
	}

	public void setTo(ALocation to) {
		this.to = to;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vt) {
		vehicleType = vt;
	}

	public TransportationPolicy getTransportationPolicy() {
		return transportationPolicy;
	}

	public void setTransportationPolicy(TransportationPolicy transportationPolicy) {
		this.transportationPolicy = transportationPolicy;
	}

	public double getMinLoad() {
		return minLoad;
	}

	public void setMinLoad(double minLoad) {
		this.minLoad = minLoad;
	}

	public boolean isAggregateOrders() {
		return aggregateOrders;
	}

	public void setAggregateOrders(boolean aggregateOrders) {
		this.aggregateOrders = aggregateOrders;
	}

	public double getAggregationPeriod() {
		return aggregationPeriod;
	}

	public void setAggregationPeriod(double aggregationPeriod) {
		this.aggregationPeriod = aggregationPeriod;
	}

	public MeasurementUnit getCostUnit() {
		return costUnit;
	}

	public void setCostUnit(MeasurementUnit costUnit) {
		this.costUnit = costUnit;
	}

	public MeasurementUnit getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(MeasurementUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	public MeasurementUnit getDistanceUnit() {
		return distanceUnit;
	}

	public void setDistanceUnit(MeasurementUnit distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	/**
	 * Replacing the scenario changes which unit converter is used, but leaves the units copied by
	 * the constructor unchanged.
	 */
	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public CustomType<ITransportationCostCalculator> getCustomType() {
		return customType;
	}

	@Override
	public void setCustomType(CustomType<ITransportationCostCalculator> ct) {
		customType = ct;
	}

	/**
	 * A non-empty name wins. Otherwise the i18n keys are passed as format arguments, and a missing
	 * vehicle type or time period is shown by its own key.
	 */
	@Override
	public String toString() {
		if (!StringUtils.isEmpty(this.getName())) {
			return getName();
		}
		
		return MessageFormat.format(
			"{0}: [{1} - {2}], {3}: {4}, {5}: {6}", 
			"i18n-ValidationPath_toString",
			from, 
			to,
			"i18n-Validation_ForVehicleType", 
			null != this.getVehicleType() ? this.getVehicleType() : "i18n-Validation_NoVehicleType",
			"i18n-Validation_ForTimePeriod",
			null != this.getTimePeriod() ? this.getTimePeriod() : "i18n-Validation_NoTimePeriod"
		);
	}

	/**
	 * Returns the expected time in timeMU. A positive expected generator value is converted from
	 * timeUnit. Otherwise the distance in km is divided by the expected speed in km/h, and the
	 * hours are turned into days for convertFromDays. For example, 120 km at the default 50 km/h
	 * gives 2.4 h, which is 0.1 days.
	 */
	public double calculateExpectedTravelTime(IRouteProvider routeProvider, IFacilityData sourceData, IFacilityData destinationData,
			MeasurementUnit timeMU) {
		double expectedTime = getTransportationTimeGenerator().getExpectedValue();
		if (expectedTime > 0) {
			return scenario.getUnitConverter().convertUnits(expectedTime, timeUnit, timeMU);
		}

		// Distance
		double velocityKMH = calculateTravelVelocityKMH(true);
		// The facilities' locations are read only when no distance is stored. A null provider
		// gives 0 km, and the clamp keeps a negative provider value from producing a negative
		// time.
		double distanceKM = distance > 0 ? calculateDistanceKM()
			: Math.max(getRouteProviderDistanceKM(routeProvider, sourceData.getLocation(), destinationData.getLocation()), 0);
		double timeHours = distanceKM / velocityKMH;

		return scenario.getUnitConverter().convertFromDays(timeHours / 24d, timeMU);
	}

	/**
	 * Uses the same fallback order as calculateExpectedTravelTime but returns hours. A fixed time
	 * is converted to days and multiplied by 24, so 2 days becomes 48 h.
	 */
	public double getExpectedTravelTimeHrs(IRouteProvider routeProvider, IFacilityData sourceData, IFacilityData destinationData) {
		double expectedTime = getTransportationTimeGenerator().getExpectedValue();
		if (expectedTime > 0) {
			return scenario.getUnitConverter().convertToDays(expectedTime, timeUnit) * 24d;
		}

		// Distance
		double velocityKMH = calculateTravelVelocityKMH(true);
		double distanceKM = distance > 0 ? calculateDistanceKM()
			: Math.max(getRouteProviderDistanceKM(routeProvider, sourceData.getLocation(), destinationData.getLocation()), 0);
		double timeHours = distanceKM / velocityKMH;

		return timeHours;
	}

	/**
	 * Uses the same fallback order but returns days. For example, 240 km at 80 km/h gives 3 h,
	 * which is 0.125 days.
	 */
	public double calculateExpectedTravelTimeDays(IRouteProvider routeProvider, IFacilityData sourceData, IFacilityData destinationData) {
		double expectedTime = getTransportationTimeGenerator().getExpectedValue();
		if (expectedTime > 0) {
			return scenario.getUnitConverter().convertToDays(expectedTime, timeUnit);
		}

		// Distance
		double velocityKMH = calculateTravelVelocityKMH(true);
		double distanceKM = distance > 0 ? calculateDistanceKM()
			: Math.max(getRouteProviderDistanceKM(routeProvider, sourceData.getLocation(), destinationData.getLocation()), 0);
		double timeHours = distanceKM / velocityKMH;

		return timeHours / 24d;
	}

	/**
	 * In this variant a positive expected value only chooses the branch; the returned time comes
	 * from getTransportationTime(), which reads getValue(). Without a time, it uses the vehicle's
	 * current speed rather than its expected speed. sourceData and destinationData are not read.
	 */
	public double calculateTravelTimeDays(ILocationSim sourceData, ILocationSim destinationData, double routeProviderDistance) {
		double expectedTime = getTransportationTimeGenerator().getExpectedValue();
		if (expectedTime > 0) {
			double travelTime = getTransportationTime();
			return scenario.getUnitConverter().convertToDays(travelTime, timeUnit);
		}

		// Distance
		double velocityKMH = calculateTravelVelocityKMH(false);
		// The supplied route distance is divided by 1000 to get km. For example, 30000 gives 30
		// km, which at 60 km/h takes 0.5 h, about 0.0208 days.
		double distanceKM = distance > 0 ? calculateDistanceKM() : Math.max(routeProviderDistance / 1000d, 0);

		return (distanceKM / velocityKMH) / 24d;
	}

	/**
	 * Returns the distance in distanceMU: the stored distance converted from distanceUnit, or else
	 * the provider's kilometres converted with convertFromKM.
	 */
	public double calculateExpectedTravelDistance(IRouteProvider routeProvider, IFacilityData sourceData, IFacilityData destinationData,
			MeasurementUnit distanceMU) {
		if (distance > 0) {
			return scenario.getUnitConverter().convertUnits(distance, distanceUnit, distanceMU);
		}
		double routeProviderDistanceKM = getRouteProviderDistanceKM(routeProvider, sourceData.getLocation(), destinationData.getLocation());
		return scenario.getUnitConverter().convertFromKM(routeProviderDistanceKM, distanceMU);
	}

	/**
	 * Takes the locations directly instead of reading them from facility data;
	 * isAppliable(Location, Location, IRouteProvider) uses this overload.
	 */
	public double calculateExpectedTravelDistance(IRouteProvider routeProvider, Location from, Location to,
			MeasurementUnit distanceMU) {
		if (distance > 0) {
			return scenario.getUnitConverter().convertUnits(distance, distanceUnit, distanceMU);
		}
		double routeProviderDistanceKM = getRouteProviderDistanceKM(routeProvider, from, to);
		return scenario.getUnitConverter().convertFromKM(routeProviderDistanceKM, distanceMU);
	}

	/**
	 * The supplied route distance is divided by 1000 before conversion, so 5000 becomes 5 km and
	 * is then converted into distanceMU.
	 */
	public double calculateExpectedTravelDistance(double routeProviderDistance, MeasurementUnit distanceMU) {
		if (distance > 0) {
			return scenario.getUnitConverter().convertUnits(distance, distanceUnit, distanceMU);
		}
		double routeProviderDistanceKM = routeProviderDistance / 1000d;
		return scenario.getUnitConverter().convertFromKM(routeProviderDistanceKM, distanceMU);
	}

	/**
	 * Returns kilometres with no further conversion; a null provider with no stored distance gives
	 * 0.
	 */
	public double calculateExpectedTravelDistanceKM(IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData) {
		if (distance > 0) {
			return calculateDistanceKM();
		}
		return getRouteProviderDistanceKM(routeProvider, sourceData.getLocation(), destinationData.getLocation());
	}

	/**
	 * Reads both endpoints' coordinates before checking the provider, so from and to must be
	 * non-null even when routeProvider is null. A null provider yields 0; otherwise the provider's
	 * result is divided by 1000.
	 */
	private double getRouteProviderDistanceKM(IRouteProvider routeProvider, Location from, Location to) {
		double lat1 = from.getLatitude();
		double lon1 = from.getLongitude();
		double lat2 = to.getLatitude();
		double lon2 = to.getLongitude();
		return routeProvider == null ? 0 : (routeProvider.getDistance(lat1, lon1, lat2, lon2, isStraight())) / 1000d;
	}

	/**
	 * Returns true at once when straight is set or a distance is stored. Otherwise it asks the
	 * provider for a distance type and returns true unless that type is exactly 1, so
	 * routeProvider must be non-null on that branch.
	 */
	public boolean realDistance(IRouteProvider routeProvider, ISourceData from, IDestinationData to) {
		if (straight || distance > 0) {
			return true;
		}

		double lat1 = from.getLocation().getLatitude();
		double lon1 = from.getLocation().getLongitude();
		double lat2 = to.getLocation().getLatitude();
		double lon2 = to.getLocation().getLongitude();

		double type = routeProvider.getDistanceType(lat1, lon1, lat2, lon2, straight);
		return type != 1d;
	}

	/**
	 * Returns kilometres from the stored distance, or else the supplied route distance divided by
	 * 1000; neither location argument is read.
	 */
	public double calculateTravelDistanceKM(ILocationSim sourceData, ILocationSim destinationData, double routeProviderDistance) {
		if (distance > 0) {
			return calculateDistanceKM();
		}
		return routeProviderDistance / 1000d;
	}

	/**
	 * expected selects getExpectedSpeed rather than getSpeed, converted from the vehicle's speed
	 * unit to km/h. DEFAULT_SPEED is returned unconverted when there is no vehicle type.
	 */
	private double calculateTravelVelocityKMH(boolean expected) {
		if (vehicleType == null) {
			return DEFAULT_SPEED;
		}

		double speed = expected ? getVehicleType().getExpectedSpeed() : getVehicleType().getSpeed();
		return scenario.getUnitConverter().convertToKMH(speed, vehicleType.getSpeedUnit());
	}

	/**
	 * Returns the cost of moving one unit. It adds the calculator's flow cost for a flow of 1 to
	 * the vehicle cost for 1/capacity of a vehicle, scaled by the product's conversion into the
	 * capacity unit. For example, with capacity 20, a vehicle cost of 10 for 0.05 of a vehicle and
	 * a conversion of 0.5, it adds 5. Without a positive capacity, only the flow cost is returned.
	 */
	public double calculateUnitExpectedCost(Product product, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData) {
		double productFlowCost = 0;
		double vehicleFlowCost = 0;
		double vehicleToProductConversion = 0;

		if (product == null) {
			productFlowCost = calculateFlowExpectedCost(null, 1d, routeProvider, sourceData, destinationData);
		} else {
			productFlowCost = calculateFlowExpectedCost(product, 1d, routeProvider, sourceData, destinationData);
		}

		if (vehicleType != null && vehicleType.getCapacity() > 0d) {
			vehicleFlowCost = calculateVehicleFlowExpectedCost(1d / vehicleType.getCapacity(), routeProvider, sourceData, destinationData);
			// With no product the unit is taken as already in the capacity unit, as the calculators
			// take it. If the product cannot be converted to the vehicle's capacity unit, the cost
			// is infinite, which rules this path out in cost comparisons.
			try {
				vehicleToProductConversion = product == null ? 1d : product.convertToUnit(vehicleType.getCapacityUnit());
			} catch (RuntimeException e) {
				return Double.POSITIVE_INFINITY;
			}
		}
		return productFlowCost + (vehicleToProductConversion * vehicleFlowCost);
	}

	/**
	 * In this counterpart the vehicle cost is computed for a whole vehicle with flowSize 1 and
	 * then divided by capacity. For example, capacity 10, a full-vehicle cost of 40 and a
	 * conversion of 1 add 4 to the flow cost.
	 */
	public double calculateUnitFlowCost(Product product, IFacility<?> from, IFacility<?> to, double routeProviderDistance) {
		double cost;
		if (product == null) {
			cost = calculateFlowCost(null, 1d, from, to, routeProviderDistance);
		} else {
			cost = calculateFlowCost(product, 1d, from, to, routeProviderDistance);
		}

		if (vehicleType != null && vehicleType.getCapacity() > 0d) {
			cost = cost + (calculateVehicleFlowExpectedCost(1d, routeProviderDistance, from, to) / vehicleType.getCapacity()
					* (product == null ? 1d : product.convertToUnit(vehicleType.getCapacityUnit())));
		}
		return cost;
	}

	/**
	 * Gives the calculator the expected distance in this path's distanceUnit, together with the
	 * vehicle type and both facilities.
	 */
	public double calculateFlowExpectedCost(Product product, double flowSize, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData) {
		return getCustomTypeInstance().flowCost(product, flowSize,
			calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceUnit), getVehicleType(), sourceData,
			destinationData);
	}

	/**
	 * Same distance as the cost method, but the facilities are not passed to the calculator.
	 */
	public double calculateFlowExpectedCO2(Product product, double flowSize, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData) {
		return getCustomTypeInstance().flowCO2Emissions(product, flowSize,
			calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceUnit), getVehicleType());
	}

	/**
	 * The local distance shadows the field. A positive stored value is used as is in distanceUnit;
	 * otherwise the route distance divided by 1000 is converted from km into distanceUnit, so 8000
	 * is treated as 8 km. The facilities are passed to the calculator through getData().
	 */
	public double calculateFlowCost(Product product, double flowSize, IFacility<?> from, IFacility<?> to, double routeProviderDistance) {
		double distance = this.distance > 0 ? this.distance
			: getScenario().getUnitConverter().convertFromKM(routeProviderDistance / 1000d, this.distanceUnit);
		return getCustomTypeInstance().flowCost(product, flowSize, distance, getVehicleType(), from.getData(), to.getData());
	}

	/**
	 * Vehicle-based cost for flowSize vehicles over the expected distance in distanceUnit.
	 */
	public double calculateVehicleFlowExpectedCost(double flowSize, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData) {
		double expectedTravelDistance = calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceUnit);
		return getCustomTypeInstance().vehicleFlowCost(flowSize, expectedTravelDistance, getVehicleType(), sourceData, destinationData);
	}

	public double calculateVehicleFlowExpectedCO2(double flowSize, IRouteProvider routeProvider, IFacilityData sourceData,
			IFacilityData destinationData) {
		double expectedTravelDistance = calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceUnit);
		return getCustomTypeInstance().vehicleFlowCO2Emissions(flowSize, expectedTravelDistance, getVehicleType());
	}

	/**
	 * Uses a supplied route distance in place of a route provider; the facilities are passed to
	 * the calculator through getData().
	 */
	public double calculateVehicleFlowExpectedCost(double flowSize, double routeProviderDistance, IFacility<?> from,
			IFacility<?> to) {
		double expectedTravelDistance = calculateExpectedTravelDistance(routeProviderDistance, distanceUnit);
		return getCustomTypeInstance().vehicleFlowCost(flowSize, expectedTravelDistance, getVehicleType(), from.getData(), to.getData());
	}

	public ATimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(ATimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}

	/**
	 * A null time period makes the path applicable at any date; otherwise the check is delegated
	 * to the period's contains.
	 */
	public boolean isAppliable(LocalDateTime dateTime) {
		if (timePeriod == null) {
			return true;
		}
		return timePeriod.contains(dateTime);
	}

	/**
	 * The distance is passed as a supplier, so it is computed only if the calculator invokes it.
	 */
	public boolean isAppliable(Product product, double flowSize, ISourceData sourceData, IDestinationData destinationData,
			IRouteProvider routeProvider) {
		return getCustomTypeInstance().isAppliable(product, flowSize,
			() -> calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceUnit), getVehicleType());
	}

	/**
	 * Returns false when no calculator instance exists; otherwise it checks a flow of 1 with no
	 * product.
	 */
	public boolean isAppliable(IFacilityData sourceData, IFacilityData destinationData, IRouteProvider routeProvider) {
		ITransportationCostCalculator instance = getCustomTypeInstance();
		return instance != null && instance.isAppliable(null, 1d,
			() -> calculateExpectedTravelDistance(routeProvider, sourceData, destinationData, distanceUnit), getVehicleType());
	}

	/**
	 * Same unit-flow check, but the distance is computed from the two locations given.
	 */
	public boolean isAppliable(Location sourceLocation, Location destinationLocation, IRouteProvider routeProvider) {
		return getCustomTypeInstance().isAppliable(null, 1d, () -> {
			double expectedTravelDistance = calculateExpectedTravelDistance(routeProvider, sourceLocation, destinationLocation,
				distanceUnit);
			return expectedTravelDistance;
		}, getVehicleType());
	}

	/**
	 * A null time period accepts any period; otherwise the period must be contained in it.
	 */
	public boolean isAppliable(TimePeriod period) {
		if (timePeriod == null) {
			return true;
		}
		return timePeriod.contains(period);
	}

	/**
	 * Ignores the scenario argument: the path is the default only when both ends are
	 * AllLocationsGroup.
	 */
	@Override
	public boolean isDefault(Scenario scenario) {
		return from instanceof AllLocationsGroup && to instanceof AllLocationsGroup;
	}

	/**
	 * Returns the calculator interface that customType is typed with.
	 */
	@Override
	public Class<ITransportationCostCalculator> getSingleCustomTypeClass() {
		return ITransportationCostCalculator.class;
	}
	
}
