/*
 * A JPA entity that ties an amount to one vehicle type at one site within a scenario, along with a
 * cost and its currency and time units. The constructor that takes a scenario seeds both units
 * from the scenario's unit converter. The full constructor calls that one before it sets the
 * vehicle type, site and amount, so the units are always defaulted first. The remaining members
 * are plain accessors, several of them required by IPersistable, and a toString built from
 * resource keys.
 */
package com.garlania.data.simulation.fleet;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

@Entity
@DiscriminatorValue("VehicleRestriction")
public class VehicleRestriction implements IPersistable {

	/**
	 * The sequence reserves ids in blocks of 100. FacilityGateData draws from the same
	 * "seq_gen_sequence", so ids from both entities come from one shared counter.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "VehicleRestriction")
	@SequenceGenerator(name = "VehicleRestriction", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	@Lob
	private String description;
	
	/**
	 * New restrictions are included unless this is changed.
	 */
	private InclusionType inclusionType = InclusionType.Include;
	
	@ManyToOne
	@Parameter(name = "i18n-Parameter-Vehicle-type", valueType = ValueType.Link)
	@Link(linkType = VehicleType.class, single = true)
	private VehicleType vehicleType;
	/**
	 * The field has the interface type, but targetEntity maps the association to AFacilityData, so
	 * any site that is persisted must be an AFacilityData entity.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	private ISourceData site;
	
	/**
	 * The field is a double, yet the validation rule accepts only whole numbers. It stays 0 unless
	 * a constructor or setter assigns it.
	 */
	@ValidationField(rule = ValidationFieldRuleEnum.INTEGER_VALUE_ONLY_VALIDATION)
	@Parameter(name = "i18n-Parameter-Quantity", valueType = ValueType.Number)
	private double amount = 0d;
	
	/**
	 * It has no default and no validation, so it stays 0 until setCost is called.
	 */
	private double cost;
	
	@ManyToOne
	private MeasurementUnit costUnit;
	@ManyToOne
	private MeasurementUnit timeUnit;
	
	/**
	 * JPA needs a no-argument constructor. This one leaves the scenario, both units, the vehicle
	 * type and the site null.
	 */
	public VehicleRestriction() {}
	
	public VehicleRestriction(Scenario scenario) {
		this();
		this.scenario = scenario;
		this.costUnit = scenario.getUnitConverter().getDefaultCurrencyUnit();
		this.timeUnit = scenario.getUnitConverter().getDefaultTimeUnit();
	}
	
	/**
	 * It chains through this(scenario) so the cost and time units are set before the remaining
	 * fields.
	 */
	public VehicleRestriction(Scenario scenario, VehicleType vehicleType, ISourceData facilityData, double amount) {
		this(scenario);
		this.vehicleType = vehicleType;
		this.site = facilityData;
		this.amount = amount;
	}
	
	@Override
	public Long getId() {
		return id;
	}
	
	@Override
	public Scenario getScenario() {
		return scenario;
	}
	
	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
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
	
	public VehicleType getVehicleType() {
		return vehicleType;
	}
	
	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}
	
	public ISourceData getSite() {
		return site;
	}
	
	public void setSite(ISourceData facilityData) {
		this.site = facilityData;
	}
	
	public double getAmount() {
		return amount;
	}
	
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	public double getCost() {
		return cost;
	}
	
	public void setCost(double cost) {
		this.cost = cost;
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

	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * The name field is not used here. The resource keys are passed as literal strings, and a
	 * missing site or vehicle type is replaced by its own key. For example, with neither set the
	 * result is "i18n-ValidationFleet_toString i18n-Validation_ForFacility:
	 * i18n-Validation_NoFacility, i18n-Validation_ForVehicleType: i18n-Validation_NoVehicleType".
	 */
	@Override
	public String toString() {
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}",
				"i18n-ValidationFleet_toString",
				"i18n-Validation_ForFacility",
				(null != getSite() ? getSite() : "i18n-Validation_NoFacility"),
				"i18n-Validation_ForVehicleType",
				(null != getVehicleType() ? getVehicleType() : "i18n-Validation_NoVehicleType")
				);
	}
	
}
