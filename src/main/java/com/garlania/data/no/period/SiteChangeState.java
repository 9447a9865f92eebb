/*
 * Persisted record that a facility, or a group of facilities, opens or closes in a time period.
 * Besides the live links to the facility and the period, it stores a JSON snapshot of them in
 * additionalInfo. After loading, onLoadInit rebuilds transient wrapper objects from that snapshot,
 * and the getters ending in OrWrapper fall back to those wrappers when a live link is null.
 * initBeforePersist copies the current facility and location ids into the snapshot before saving.
 * isAppliable decides whether the record concerns a given site or supplier.
 */
package com.garlania.data.no.period;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.AllSitesGroup;
import com.garlania.data.basic.facility.AllSuppliersGroup;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.FacilityGroup;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.converter.ScsAdditionalParametersConverter;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.experiment.snapshot.ScsAdditionalParameters;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "NO_SiteChangeState")
public class SiteChangeState implements IPersistable {

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, //
	generator = "SiteChangeState")
	@SequenceGenerator(//
	name = "SiteChangeState", //
	sequenceName = "seq_gen_sequence", //
	allocationSize = 100)
	@Getter
	private Long id;

	/**
	 * May be a single site or supplier or a group; null means the record applies to every site and
	 * supplier, as isAppliable shows.
	 */
	@ManyToOne
	@Parameter(name = "i18n-Parameter-Site", valueType = ValueType.Link)
	@Link(linkType = { AllSitesGroup.class, AllSuppliersGroup.class, FacilityGroup.class, SiteData.class, SupplierData.class }, single = false)
	@ValidationField(rule = ValidationFieldRuleEnum.SITE_STATE_CHANGE_FACILITY_CHECK, scenarioType = ScenarioType.NO)
	@Getter
	@Setter
	private AFacilityData facilityData;

	@ManyToOne
	@Getter
	@Setter
	private TimePeriod period;

	/**
	 * The column name is quoted, so the database reads open as an identifier and not as a keyword.
	 */
	@Column(name = "\"open\"")	
	@Getter
	@Setter
	private boolean open;

	/**
	 * Written to a JSON column through the converter; it holds the facility and period snapshots
	 * that back the wrappers.
	 */
	@Column(name = "additional", columnDefinition = "json")
	@Convert(converter = ScsAdditionalParametersConverter.class)
	@Getter
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private ScsAdditionalParameters additionalInfo;

	@ManyToOne
	@Getter
	@Setter
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;

	@Lob
	private String description;

	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * Not persisted; it is rebuilt from additionalInfo by onLoadInit or init and stays null when
	 * there is no snapshot.
	 */
	@Transient
	@Getter
	private ISourceData facilityDataWrapper;

	@Transient
	@Getter
	private TimePeriod periodWrapper;

	protected SiteChangeState() {
	}

	public SiteChangeState(Scenario scenario) {
		this.scenario = scenario;
	}

	/**
	 * The name is the facility name, or an empty string when there is no facility, followed by the
	 * opening or closure message, chosen by open.
	 */
	public SiteChangeState(AFacilityData facilityData, TimePeriod period, boolean open) {
		this();
		this.facilityData = facilityData;
		this.period = period;
		this.open = open;
		setName((facilityData == null ? "" : facilityData.getName()) + (open ? Messages.SiteChangeState_Opening : Messages.SiteChangeState_Closure));
		if (facilityData != null && facilityData.getScenario() != null) {
		}

		ScsAdditionalParameters ad = new ScsAdditionalParameters();
		// Takes the snapshot at construction time; facilityData is cast to ISourceData, so a
		// non-null facility must implement that interface.
		additionalInfo = ad.initParameters((ISourceData) facilityData, period);

	}

	public boolean isAppliable(FacilityData<?> data) {
		// Only a SiteData or a SupplierData can match; any other data gives false even when no
		// facility is set.
		if (!((data instanceof SiteData) || (data instanceof SupplierData)))
			return false;

		// With no facility set, the change applies to every site and supplier.
		if (facilityData == null)
			return true;

		// A group matches when its sources contain the data; a single facility matches only by
		// equals.
		if (facilityData.isGroup()) {
			return ((IFacilityGroup) facilityData).getSources().contains(data);
		} else
			return facilityData.equals(data);

	}

	public AFacilityData getFacilityDataOrWrapper() {
		// Prefers the live link and falls back to the snapshot wrapper, which is null if no
		// snapshot was loaded.
		return facilityData != null ? facilityData : (AFacilityData) facilityDataWrapper;
	}

	public TimePeriod getPeriodOrWrapper() {
		return period != null ? period : periodWrapper;
	}

	@Override
	public String toString() {
		// The message keys go into the text as literal strings; a missing facility or period shows
		// a placeholder key instead.
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}", //
				"i18n-ValidationSiteStateChange_toString", //
				"i18n-Validation_ForFacility", //
				null != getFacilityData() ? getFacilityData() : "i18n-Validation_NoFacility", //
				"i18n-Validation_ForTimePeriod", //
				null != getPeriod() ? getPeriod() : "i18n-Validation_NoTimePeriod");

	}

	@Override
	public Scenario getScenario() {
		return scenario;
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
	 * Copies the facility and location ids into the snapshot. The snapshot is created first when
	 * it is missing.
	 */
	public void initBeforePersist() {
		// Without a facility nothing is written, so an existing snapshot keeps its old ids.
		if (facilityData != null) {
			if (additionalInfo == null) {
				additionalInfo = new ScsAdditionalParameters().initParameters((ISourceData) facilityData, period);
			}
			additionalInfo.setSourceId(facilityData.getId());
			// The location is optional; when it is absent, any location id already in the snapshot
			// stays.
			if (facilityData.getLocation() != null) {
				additionalInfo.setSourceLocationId(facilityData.getLocation().getId());
			}
		}
	}

	/**
	 * Runs after the entity is loaded; a row without a snapshot leaves both wrappers untouched.
	 */
	@PostLoad
	private void onLoadInit() {
		if (additionalInfo == null)
			return;
		facilityDataWrapper = prepareSourceWrapper(additionalInfo, scenario);
		periodWrapper = preparePeriodWrapper(additionalInfo, scenario);
	}

	/**
	 * Runs the same rebuild as after loading but can be called directly; it replaces the wrappers
	 * only when additionalInfo is set.
	 */
	public void init() {
		onLoadInit();
	}

	private ISourceData prepareSourceWrapper(ScsAdditionalParameters scsAdditionalParameters, Scenario scenario) {
		// A missing source snapshot gives a null wrapper; otherwise the snapshot becomes a
		// facility of the given scenario, cast to ISourceData.
		if (scsAdditionalParameters.toSourceSnapshot() == null)
			return null;

		return (ISourceData) scsAdditionalParameters.toSourceSnapshot().toFacility(scenario);
	}

	private TimePeriod preparePeriodWrapper(ScsAdditionalParameters scsAdditionalParameters, Scenario scenario) {
		// A missing period snapshot gives a null wrapper; otherwise the snapshot becomes a
		// TimePeriod of the given scenario.
		if (scsAdditionalParameters.toPeriodSnapshot() == null) {
			return null;
		}
		return scsAdditionalParameters.toPeriodSnapshot().toTimePeriod(scenario);
	}

}
