/*
 * Persists an abstract site, such as a DC or factory, that can act as both source and destination
 * and whose custom type is an IDC. Lombok generates accessors for all fields, which also satisfy
 * the throughput and penalty getters of ISourceData. Constructors chain so the scenario and its
 * default units are set before any custom type class.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.simulation.model.IDC;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToOne;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * Represents sites for facility location such as DCs and factories.  
 */
@Getter
@Setter
@Entity   
@DiscriminatorValue("SiteData")
public abstract class SiteData extends FacilityData<IDC> implements ISourceData, IDestinationData {
		
	
	@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	protected MeasurementUnit costsUnit;
	
	@Parameter(name="i18n-Parameter-Interests", valueType=ValueType.Number)
	protected double interests;

	/**
	 * Validated only for TO, GFA and NO scenarios, where an empty unit is still allowed.
	 */
	@ValidationField(scenarioType={ScenarioType.TO, ScenarioType.GFA, ScenarioType.NO}, rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	protected MeasurementUnit unit;
	
	@Parameter(name="i18n-Parameter-Capacity", valueType=ValueType.Number)
	protected double capacity;
	
	/**
	 * These four throughput and penalty values are deprecated yet still back the ISourceData
	 * getters.
	 */
	@Deprecated
	@Parameter(name="i18n-Parameter-Min-throughput", valueType=ValueType.Number)
	protected double minThroughput;
	@Deprecated
	@Parameter(name="i18n-Parameter-Max-throughput", valueType=ValueType.Number)
	protected double maxThroughput;

	@Deprecated
	@Parameter(name="i18n-Parameter-Up-penalty", valueType=ValueType.Number)
	protected double upPenalty;
	@Deprecated
	@Parameter(name="i18n-Parameter-Down-penalty", valueType=ValueType.Number)
	protected double downPenalty;
	
	protected boolean aggregateCustomerOrdersByLocation;
	
	/**
	 * Validated only in NO scenarios by the rule for initially closed included sites; new sites
	 * start opened.
	 */
	@ValidationField(scenarioType=ScenarioType.NO, rule=ValidationFieldRuleEnum.INITIALLY_CLOSED_INCLUDED_SITES_VALIDATION_NO)
	protected boolean initiallyOpened = true;
	
	@ValidationField(scenarioType={ScenarioType.GFA, ScenarioType.NO} , rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	protected OrderReservingPriorityType orderReservingPriority;

	/**
	 * Loaded lazily with join batch fetching; all operations cascade, and removing the type from
	 * the site deletes it.
	 */
	@OneToOne(cascade=CascadeType.ALL, fetch=FetchType.LAZY, orphanRemoval=true )
	@Parameter(name="i18n-Parameter-Type", valueType=ValueType.CustomType)
	@BatchFetch(BatchFetchType.JOIN)
	protected CustomType<IDC> customType;

	
	/**
	 * Protected default constructor for JPA.
	 */
	protected SiteData() {
		super();
	}

	
    /**
     * Constructor.
     * @param scenario Scenario owning this object.
     */
	public SiteData(Scenario scenario) {
		this();
		this.scenario = scenario;

		// With a null scenario both units stay null, which their EMPTY_VALUE_ALLOWED rules accept.
		if (scenario != null) {
			costsUnit = this.scenario.getUnitConverter().getDefaultCurrencyUnit();
			unit = this.scenario.getUnitConverter().getDefaultProductUnit();
		}
	}

    /**
     * Constructor for a specific type of DC defined which extends IDC.
     * @param type Type of DC.
     * @param scenario Scenario owning this object.
     */
	public SiteData(Class<? extends IDC> type, Scenario scenario) {
		// Chaining to this(scenario) first means the default units exist before the custom type
		// class is set.
		this(scenario);
		this.setCustomTypeClass(type);
	}

	@Override
	public Class<IDC> getSingleCustomTypeClass() {
		return IDC.class;
	}
	

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(getName())) {
			return getName();
		}
		// Without a name, a site with a custom type shows the key i18n-Validation_NoName followed
		// by the resolved type name; with neither, only i18n-ValidationSite_NoName is returned.
		if (null != getCustomType()) {
			return MessageFormat.format("{0} {1}", "i18n-Validation_NoName",
					CustomTypeNameResolver.getName(getCustomType()));
		}
		return "i18n-ValidationSite_NoName";
	}

	@Override
	public boolean isInitiallyOpened() {
		return initiallyOpened;
	}

}
