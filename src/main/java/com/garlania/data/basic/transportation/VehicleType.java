/*
 * Stores one vehicle type of a scenario as a persistent entity. It holds the vehicle's capacity
 * and capacity unit, a speed drawn from a distribution generator, a maximum routing distance, the
 * products it may carry and how it is drawn on screen. The private constructor fills in defaults,
 * and the public constructor chains to it and then takes the default product, distance and speed
 * units from the scenario's unit converter. canCarry decides from those units whether a product
 * fits this vehicle, and a capacity of zero is read as unlimited.
 */
package com.garlania.data.basic.transportation;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * Type of vehicle that is defined in a scenario
 */
@Entity @DiscriminatorValue("VehicleType")
public class VehicleType implements IPersistable {

	/**
	 * Ids come from the shared sequence named seq_gen_sequence, and with allocationSize 100 the
	 * persistence provider reserves them in blocks of 100.
	 */
	@Id @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="VehicleType")
	@SequenceGenerator(name="VehicleType", sequenceName="seq_gen_sequence", allocationSize=100)
	private Long id;
	
	// Scenario to which item belongs
	@ManyToOne
	private Scenario scenario;
	
	/** Name of type */
	private String name;
	
	/** Description of vehicle */
	@Lob
	private String description;
	
	/**
	 * New types start as included unless a caller changes it.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	/** Capacity of vehicle express in given unit (such as (Euro, tones, items)) */
	@ValidationFields({
			// The rules depend on scenario type: SIM and NO accept zero, which isInfiniteCapacity
			// treats as unlimited, while TO requires a value above zero.
			@ValidationField(rule=ValidationFieldRuleEnum.GREATER_OR_EQUAL_ZERO_VALIDATION_ERROR, scenarioType = {ScenarioType.SIM, ScenarioType.NO}),
			@ValidationField(rule=ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION, scenarioType = ScenarioType.TO),
			@ValidationField(rule=ValidationFieldRuleEnum.INFINITE_CAPACITY_WITH_FTL_ERROR, scenarioType = {ScenarioType.SIM, ScenarioType.NO})
	})
	@Parameter(name="i18n-Parameter-Capacity", valueType=ValueType.Number)
	private double capacity;

	/** Capacity unit */
	@ManyToOne
	@ValidationField(rule=ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_VEHICLE_TYPE_CAPACITY_UNIT_VALIDATION,
			scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION)
	private MeasurementUnit capacityUnit;

	/** List of product types available for this vehicle */
	@OneToMany(fetch=FetchType.EAGER) @ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private List<AProduct> availableProducts;
	
	/** Speed distribution of vehicle, expressed in speedUnit */
	@ValidationField(rule=ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private DistributionValueGenerator speedGenerator;

	/** Max routing distance */
	private double maxRoutingDistance;
	
	/** Max routing distance unit */
	@ValidationField(
			scenarioType = { ScenarioType.GFA, ScenarioType.NO, ScenarioType.SIM },
			rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED
	)
	@ManyToOne
	private MeasurementUnit maxRoutingDistanceUnit;
	
	/**
	 * Unit in which values from speedGenerator are expressed; it is null when the type was built
	 * without a scenario.
	 */
	@ManyToOne
	private MeasurementUnit speedUnit; 

	/** Size of vehicle in the shape (line width with default no scale) */
	private double shapeSize;

	/** Color of vehicle */
	private Color shapeColor;
	
	/**
	 * Sets the defaults shared by every new type; the three unit fields are left null here and are
	 * filled only by the public constructor.
	 */
	private VehicleType() {
		name = Messages.Text_VehicleName;
		capacity = 80;
		shapeSize = 3;
		
		// Default semi-transparent white
		shapeColor = new Color(0x63FFFFFF, true);

		// Default constant speed 50
		speedGenerator = new Value(50);
		// Starts with an empty list so that a new type never returns null from
		// getAvailableProducts.
		availableProducts = new ArrayList<>();
		// Expressed in maxRoutingDistanceUnit, so the real length depends on that unit.
		maxRoutingDistance = 1000.0D;
	}
	
	public VehicleType(Scenario scenario) {
		this();
		this.scenario = scenario;
		// With a null scenario all three units stay null, and canCarry then returns before it
		// touches the scenario.
		if (scenario!=null) {
			capacityUnit = scenario.getUnitConverter().getDefaultProductUnit();
			maxRoutingDistanceUnit = scenario.getUnitConverter().getDefaultDistanceUnit();
			speedUnit = scenario.getUnitConverter().getDefaultSpeedUnit();
		}

	}
	
	@Override
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	@Override
	public Scenario getScenario() {
		return scenario;
	}
	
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
	
	/**
	 * Each call draws a new sample from the generator, so two calls can differ unless the
	 * generator yields a constant.
	 */
	public double getSpeed() {
		return speedGenerator.getValue();
	}
	
	/**
	 * Takes the caller's Random, which lets the caller control the random source, for example with
	 * a seeded Random.
	 */
	public double getSpeed(Random random) {
		return speedGenerator.getValue(random);
	}
	
	/**
	 * Gives the distribution's expected value rather than a sample, which suits estimates that
	 * must not vary between calls.
	 */
	public double getExpectedSpeed() {
		return speedGenerator.getExpectedValue();
	}
			
	public void setSpeedGenerator(DistributionValueGenerator valueGenerator) {
		this.speedGenerator = valueGenerator;
	}
	
	public DistributionValueGenerator getSpeedGenerator() {
		return speedGenerator;
	}
	
	public MeasurementUnit getSpeedUnit() {
		return speedUnit;
	}
	
	public void setSpeedUnit(MeasurementUnit speedUnit) {
		this.speedUnit = speedUnit;
	}
	
	public double getShapeSize() {
		return shapeSize;
	}
	
	public void setShapeSize(double shapeSize) {
		this.shapeSize = shapeSize;
	}
	
	public Color getShapeColor() {
		return shapeColor;
	}
	
	public void setShapeColor(Color shapeColor) {
		this.shapeColor = shapeColor;
	}
	
	public double getCapacity() {
		return capacity;
	}
	
	public void setCapacity(double capacity) {
		this.capacity = capacity;
	}
	
	public MeasurementUnit getCapacityUnit() {
		return capacityUnit;
	}
	
	public void setCapacityUnit(MeasurementUnit capacityUnit) {
		this.capacityUnit = capacityUnit;
	}
	
	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this entity.
	 */
	public List<AProduct> getAvailableProducts() {
		return availableProducts;
	}
	
	public void setAvailableProducts(List<AProduct> availableProducts) {
		this.availableProducts = availableProducts;
	}
	
	public double getMaxRoutingDistance() {
		return maxRoutingDistance;
	}

	public void setMaxRoutingDistance(double maxRoutingDistance) {
		this.maxRoutingDistance = maxRoutingDistance;
	}

	public MeasurementUnit getMaxRoutingDistanceUnit() {
		return maxRoutingDistanceUnit;
	}

	public void setMaxRoutingDistanceUnit(MeasurementUnit maxRoutingDistanceUnit) {
		this.maxRoutingDistanceUnit = maxRoutingDistanceUnit;
	}

	@Override
	public String toString() {
		// StringUtils.isEmpty is true for both null and "", so either case falls back to the i18n
		// key below.
		if (!StringUtils.isEmpty(this.getName())) {
			return this.getName();
		} else {
			return "i18n-ValidationVehicleType_NoName";
		}
	}

	/**
	 * Can vehicle hold and carry product
	 * 
	 * @param product product to check
	 * @return boolean
	 */
	public boolean canCarry(Product product) {
		// The product must not be null, since its unit is read first.
		MeasurementUnit productUnit = product.getUnit();
		MeasurementUnit capacityUnit = getCapacityUnit();
		
		// Equal units, both null included, mean no conversion is needed: a product in tonnes fits
		// a vehicle measured in tonnes.
		if (Objects.equals(productUnit, capacityUnit)) return true;
		
		// A product that has a unit cannot be matched against a vehicle with no capacity unit.
		if (null == capacityUnit) return false;

		// Otherwise the vehicle can carry the product only if the scenario's converter has a
		// conversion row from the product to the capacity unit.
		return scenario.getUnitConverter().findConversionRow(product, capacityUnit) != null;
	}
	
	/**
	 * The check is an exact comparison, so a capacity of 0.0 means unlimited and any other value,
	 * however small, is a real limit.
	 */
	public boolean isInfiniteCapacity() {
		return capacity == 0;
	}
}
