/*
 * A JPA entity describing the gates of one type at a facility or facility group. It records which
 * vehicle types use the gates, how many gates there are, and a processing-time distribution with
 * its time unit. The processing-time methods read a value or an expected value from the
 * distribution, and the unit-aware variants convert it from timeUnit through the scenario's unit
 * converter. isAppliable decides whether this record covers a given facility, either directly or
 * through group membership. Lombok generates most accessors, and the rest implement IPersistable.
 */
package com.garlania.data.simulation.gate;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllCustomersGroup;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.transportation.VehicleType;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.experiment.ExperimentType;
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
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Entity
@DiscriminatorValue("FacilityGate")
public class FacilityGateData implements IPersistable {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FacilityGateData")
	@SequenceGenerator(name = "FacilityGateData", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@Getter
	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	@Lob
	private String description;
	
	private InclusionType inclusionType = InclusionType.Include;
	
	/**
	 * This may hold a single facility or a group, and isAppliable branches on isGroup. The
	 * association is mapped to AFacilityData.
	 */
	@Getter @Setter
	@ManyToOne(targetEntity = AFacilityData.class)
	@ValidationField(rule = ValidationFieldRuleEnum.FACILITY_GATE_FACILITIES_VALIDATION)
	private IFacilityData facility;
	
	/**
	 * Both validation rules apply only to SIM scenarios running LAST_MILE_OPTIMIZATION
	 * experiments.
	 */
	@Getter @Setter
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_FACILITY_GATE_DATA_SITES_TYPE_VALIDATION, scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION),
		@ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_FACILITY_GATE_DATA_CUSTOMERS_TYPE_VALIDATION, scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION)
	})
	private FacilityGateType gateType;
	
	// gates vehicle types - list
	@Getter @Setter
	@OneToMany(targetEntity = VehicleType.class, fetch = FetchType.EAGER)
	@Parameter(name = "i18n-Parameter-Vehicle-Types", valueType = ValueType.MultiLink)
	@Link(linkType = VehicleType.class, single = false)
	@JoinTable(name = "gatevehicles")
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private List<VehicleType> vehicleTypes;
	
	// gates amount
	@Getter @Setter
	@ValidationField(rule = ValidationFieldRuleEnum.INTEGER_VALUE_ONLY_VALIDATION)
	@Parameter(name = "i18n-TableManager_GatesAmount", valueType = ValueType.Number)
	private int gatesAmount = 10;
	
	/**
	 * There is no default value. Every getSingleValue and getExpectedValue method dereferences
	 * this field, so they throw until a generator is set.
	 */
	@Parameter(name = "i18n-Parameter-Time", valueType = ValueType.Number)
	@Setter
	@Getter
	private DistributionValueGenerator processingTime;
	/**
	 * This is the unit the processing-time values are expressed in, and it is the source unit for
	 * conversions. No constructor sets it.
	 */
	@Getter @Setter
	@ManyToOne
	private MeasurementUnit timeUnit;
	
	/**
	 * This is checked only by the last-mile validation rules and is not read anywhere else in this
	 * class.
	 */
	@Getter @Setter
	@ManyToOne
	@ValidationFields({
		@ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_FACILITY_GATE_DATA_SITES_UNIT_VALIDATION, scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION),
		@ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_FACILITY_GATE_DATA_CUSTOMERS_UNIT_VALIDATION, scenarioType = ScenarioType.SIM, experimentType = ExperimentType.LAST_MILE_OPTIMIZATION)
	})
	private MeasurementUnit unit;
	
	/**
	 * Starts with an empty mutable list, so a newly built gate has no vehicle types rather than a
	 * null list.
	 */
	public FacilityGateData() {
		this.vehicleTypes = new ArrayList<>();
	}
	
	/**
	 * Unlike VehicleRestriction, this constructor does not default timeUnit from the scenario.
	 */
	public FacilityGateData(Scenario scenario) {
		this();
		this.scenario = scenario;
	}
	
	@Override
	public Long getId() {
		return id;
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
	 * Returns the raw value in timeUnit, without conversion.
	 */
	public double getSingleValue() {
		return processingTime.getValue();
	}
	
	
	/**
	 * Converts the value from timeUnit to the requested unit. The scenario and processingTime must
	 * be set.
	 */
	public double getSingleValue(MeasurementUnit unit) {
		return scenario.getUnitConverter().convertUnits(processingTime.getValue(), timeUnit, unit);
	}
	
	/**
	 * Converts the value from timeUnit to days through the scenario's converter.
	 */
	public double getSingleValueDays() {
		return scenario.getUnitConverter().convertToDays(processingTime.getValue(), timeUnit);
	}

	public double getExpectedValue() {
		return processingTime.getExpectedValue();
	}
	
	/**
	 * The amount is rounded up before it multiplies the expected value. For example, an expected
	 * value of 2.5 and an amount of 3.2 give 2.5 × 4 = 10.0, and an amount of 0 gives 0.
	 */
	public double getExpectedValue(double amount) {
		return getExpectedValue() * Math.ceil(amount);
	}
	
	/**
	 * Returns false when no facility is set.
	 */
	public boolean isAppliable(FacilityData<?> data) {
		if (facility == null) {
			return false;
		}
		// For a group, the result depends on the kind of facility being tested. An All*Group
		// matches every facility of its kind, and any other group checks its member list for that
		// kind.
		if (facility.isGroup()) {
			if (data instanceof SiteData) {
				if (facility instanceof AllSitesGroup) {
					return true;
				}
				return ((IFacilityGroup) facility).getSites().contains(data);
			} else if (data instanceof CustomerData) {
				if (facility instanceof AllCustomersGroup) {
					return true;
				}
				return ((IFacilityGroup) facility).getCustomers().contains(data);
			} else if (data instanceof SupplierData) {
				if (facility instanceof AllSuppliersGroup) {
					return true;
				}
				return ((IFacilityGroup) facility).getSuppliers().contains(data);
			}
		}
		// This is reached for a non-group facility, or for data that is not a site, customer or
		// supplier. It compares by reference, so only the same instance matches.
		return facility == data;
	}

	/**
	 * A name that is neither null nor empty takes precedence. Otherwise gateType prints its
	 * Messages text (or "null" when unset), and vehicleTypes prints as a list such as "[]".
	 */
	@Override
	public String toString() {
		if (!StringUtils.isEmpty(name)) {
			return name;
		}
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}",
				this.gateType,
				"i18n-Validation_ForFacility",
				(null != facility ? facility : "i18n-Validation_NoFacility"),
				"i18n-Validation_ForVehicleType",
				(null != vehicleTypes ? vehicleTypes : "i18n-Validation_NoVehicleType")
				);
	}

}
