package com.garlania.data.simulation.cash;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class AccountData.
 */
@Entity
public class AccountData implements IPersistable {

	/** The id. */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AccountData")
    @SequenceGenerator(name = "AccountData", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    
	/** The scenario in which the entity is used. */    
    @ManyToOne
    protected Scenario scenario;
    
	/** The name used for identification in the interface. */
    protected String name;
    
    /**
     * Free text mapped as a large object, so its length is not limited by an ordinary string
     * column.
     */
    @Lob
    private String description;

	/** The inclusion type: whether this entity is taken into account in the simulation. */    
	private InclusionType inclusionType = InclusionType.Include;

    /** The facilities associated with the account. */
    @OneToMany(fetch = FetchType.EAGER)
    @Parameter(name = "i18n-Parameter-Facilities", valueType = ValueType.MultiLink)
	@Link(linkType = { AllSitesGroup.class,	FacilityGroup.class, SiteData.class }, single = false)
	@ValidationField(rule = ValidationFieldRuleEnum.ACCOUNT_AT_LEAST_ONE_SITE_EXISTS_VALIDATION)
    private List<AFacilityData> facilities = new ArrayList<>();

    /** The cash held by the account at the start of the simulation. */
    @Parameter(name = "i18n-Parameter-InitialCash", valueType = ValueType.Number)
	@ValidationField(rule = ValidationFieldRuleEnum.NEGATIVE_NUMERIC_VALUES_ALLOWED)
    private double initialCash = 0.;
    
    /** The cash unit. */
    private MeasurementUnit cashUnit;
    
    /** The interest rate. */
    @Parameter(name = "i18n-Parameter-Interest", valueType = ValueType.Number)
    private double interests = 0.;

    
    
    
    /**
     * Instantiates a new account data.
     *
     * @param scenario the scenario
     */
    public AccountData(Scenario scenario) {
    	// Delegates to the JPA constructor first so both construction paths share the same setup,
    	// then attaches the scenario.
    	this();
        setScenario(scenario);
    }
    
	/** Needed JPA*/    
	public AccountData() {
        super();
    }

    /**
     * Gets the facilities.
     *
     * @return the facilities
     */
    public List<AFacilityData> getFacilities() {
        // Returns the live list, not a copy. Changes made by the caller change this account's
        // facilities directly.
        return facilities;
    }

    /**
     * Sets the facilities.
     *
     * @param facilities the new facilities
     */
    public void setFacilities(List<AFacilityData> facilities) {
        // Replaces the list reference as given. A null list can be stored here, and toString copes
        // with it.
        this.facilities = facilities;
    }

    /**
     * Gets the initial cash.
     *
     * @return the initial cash
     */
    public double getInitialCash() {
        return initialCash;
    }

    /**
     * Sets the initial cash.
     *
     * @param initialCash the new initial cash
     */
    public void setInitialCash(double initialCash) {
        this.initialCash = initialCash;
    }

	/**
	 * There is no default, so the unit is null until it is set.
	 */
	public MeasurementUnit getCashUnit() {
		return cashUnit;
	}

	/**
	 * Sets the cash unit.
	 *
	 * @param cashUnit the new cash unit
	 */
	public void setCashUnit(MeasurementUnit cashUnit) {
		this.cashUnit = cashUnit;
	}

	/**
	 * The interest rate. It defaults to 0 and has no range check here.
	 */
	public double getInterests() {
		return interests;
	}
	
	/**
	 * Sets the interest rate.
	 *
	 * @param interests the new interest rate
	 */
	public void setInterests(double interests) {
		this.interests = interests;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Gets the scenario.
	 *
	 * @return the scenario
	 */
	@Override
	public Scenario getScenario() {
		return scenario;
	}

	/**
	 * Sets the scenario.
	 *
	 * @param scenario the new scenario
	 */
	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the inclusion type.
	 *
	 * @return the inclusion type
	 */
	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	/**
	 * Sets the inclusion type.
	 *
	 * @param inclusionType the new inclusion type
	 */
	@Override
	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}
	
	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 *
	 * @param description the new description
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Uses the name when it has one. Otherwise it builds a fallback from two i18n keys and the
	 * facility list, e.g. with facilities A and B: "i18n-ValidationCO2CashAccount_toString
	 * i18n-ValidationCO2CashAccount_ForFacilities [A, B]".
	 */
	@Override
	public String toString() {
		// StringUtils.isEmpty treats null and "" as empty, but a name of only spaces is returned
		// as is.
		if (!StringUtils.isEmpty(getName())) {
			return getName();
		} else {
			// A null facility list is treated as empty, so it renders as "[]" instead of throwing.
			return MessageFormat.format("{0} {1} {2}", "i18n-ValidationCO2CashAccount_toString", "i18n-ValidationCO2CashAccount_ForFacilities", Optional.ofNullable(facilities).orElse(Collections.emptyList()).stream().map(AFacilityData::toString).collect(Collectors.joining(", ", "[", "]")));
		}
	}
}
