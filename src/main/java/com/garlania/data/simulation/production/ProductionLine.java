/*
 * Persistent description of a number of production lines in one facility. The quantity says how
 * many lines there are, and the attached changeover settings give the switching times and costs
 * between products on them. The facility is stored through the AFacilityData entity mapping while
 * typed as ISourceData. The settings list is loaded eagerly through a join table, and toString
 * falls back to a generated label when no name is set.
 */
package com.garlania.data.simulation.production;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.FactoryData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Table(name = "productionlines")
@Entity
public class ProductionLine implements IPersistable {
	/**
	 * Ids are drawn in blocks of 100 from seq_gen_sequence, the same sequence used by
	 * ChangeoverSetting.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ChangeoverSetting")
	@SequenceGenerator(name = "ChangeoverSetting", sequenceName = "seq_gen_sequence", allocationSize = 100)
	@Getter
	private Long id;
	@ManyToOne
	@Getter
	@Setter
	protected Scenario scenario;
	@Getter
	@Setter
	protected String name;
	@Lob
	@Getter
	@Setter
	private String description;
	@Getter
	@Setter
	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * Typed as ISourceData but mapped to the AFacilityData entity; the public constructor fills it
	 * with a FactoryData.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	@Getter
	@Setter
	private ISourceData factory;
	@Parameter(name = "i18n-Parameter-Quantity", valueType = ValueType.Number)
	@Getter
	@Setter
	private int quantity;
	/**
	 * The eager fetch means a loaded line always carries its changeovers, and the validation rules
	 * allow the list to be empty.
	 */
	@OneToMany(targetEntity = ChangeoverSetting.class, fetch = FetchType.EAGER)
	@JoinTable(name = "productionlines_changeoversettings",
			joinColumns = @JoinColumn(name = "productionline_id"), inverseJoinColumns = @JoinColumn(name = "changeoversetting_id"))
	@ValidationFields({
			@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
			@ValidationField(rule = ValidationFieldRuleEnum.PRODUCTION_LINE_CHANGEOVERS_DUPLICATION_VALIDATION),
			@ValidationField(rule = ValidationFieldRuleEnum.PRODUCTION_LINE_CHANGEOVERS_EXCLUDED_FILTER_VALIDATION)
	})
	@Setter
	@Getter
	private List<ChangeoverSetting> changeoverSettings = new ArrayList<>();

	protected ProductionLine() {
	}

	public ProductionLine(FactoryData factory, int quantity, List<ChangeoverSetting> changeoverSettings) {
		this.factory = factory;
		this.quantity = quantity;
		// Keeps the caller's list itself rather than a copy, so later changes to that list show up
		// in this line.
		this.changeoverSettings = changeoverSettings;
	}

	public ProductionLine(Scenario scenario) {
		this(null, 0, new ArrayList<>());
		this.scenario = scenario;
	}

	@Override
	public String toString() {
		if (!StringUtils.isEmpty(name))
			return name;

		// MessageFormat applies locale grouping to quantity, so 1200 becomes "1,200" in an English
		// locale. A missing facility shows the no-facility key.
		return MessageFormat.format("{0} {1} {2} {3}",
				quantity, "i18n-ValidationProductionLines_toString", "i18n-Validation_For",
				factory != null ? factory : "i18n-Validation_NoFacility");
	}
}
