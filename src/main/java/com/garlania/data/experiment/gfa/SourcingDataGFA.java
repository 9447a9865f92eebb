/*
 * Describes one sourcing rule of a scenario as a JPA entity: which source supplies which
 * destination with which product in which time period, together with a name, a description and an
 * include/exclude type. The scenario constructor defaults the period and product to the scenario's
 * all-periods and all-products groups and leaves source and destination null. The flat getters
 * hand source or destination to PersistableUtilities to get a list. isDefault checks whether the
 * rule is the all-sites, all-customers, all-products rule, and toString builds a message from i18n
 * keys.
 */
package com.garlania.data.experiment.gfa;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.PersistableUtilities;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.no.period.ATimePeriod;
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
import java.util.List;

@Entity
@DiscriminatorValue("SourcingGFA")
public class SourcingDataGFA implements IPersistable {

	/**
	 * Ids come from the shared sequence seq_gen_sequence with allocationSize 100, so the provider
	 * reserves ids in blocks of 100 and stored ids can have gaps.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "sourcingdatagfa")
	@SequenceGenerator(name = "sourcingdatagfa", sequenceName = "seq_gen_sequence", allocationSize = 100)
	private Long id;

	@ManyToOne
	private Scenario scenario;

	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;

	@Lob
	private String description;

	/**
	 * A new rule includes its flows unless it is switched to another InclusionType.
	 */
	private InclusionType inclusionType = InclusionType.Include;

	/**
	 * The field is typed by an interface but mapped through targetEntity AFacilityData, so
	 * whatever is stored here must be an AFacilityData when persisted; the same holds for source.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	private IDestinationData destination;
	@ManyToOne
	private AProduct product;

	@ManyToOne(targetEntity = AFacilityData.class)
	private ISourceData source;

	@ManyToOne
	private ATimePeriod timePeriod;

	public SourcingDataGFA() {
	}

	/**
	 * Needs a non-null scenario, since its group getters are called straight away.
	 */
	public SourcingDataGFA(Scenario scenario) {
		this();
		this.scenario = scenario;
		this.timePeriod = scenario.getAllPeriodsGroup();
		this.product = scenario.getAllProductsGroup();
	}

	public ISourceData getSource() {
		return source;
	}

	public void setSource(final ISourceData source) {
		this.source = source;
	}

	public IDestinationData getDestination() {
		return destination;
	}

	/**
	 * The result comes wholly from PersistableUtilities applied to the current destination;
	 * getFlatSources does the same for the source.
	 */
	public List<IDestinationData> getFlatDestination() {
		return PersistableUtilities.getFlatDestinationsList(this.destination);
	}

	public List<ISourceData> getFlatSources() {
		return PersistableUtilities.getFlatSourcesList(this.source);
	}

	public void setDestination(final IDestinationData destination) {
		this.destination = destination;
	}

	public AProduct getProduct() {
		return product;
	}

	public void setProduct(final AProduct product) {
		this.product = product;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(final Scenario scenario) {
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
	 * MessageFormat fills five slots: two fixed key strings, then the destination or a
	 * no-destination key, the for-product key, and the product or a no-product key. With neither
	 * set, this gives "i18n-ValidationSourcing_toString i18n-Validation_For:
	 * i18n-Validation_NoDestination, i18n-Validation_ForProduct: i18n-Validation_NoProduct".
	 */
	@Override
	public String toString() {
		return MessageFormat.format("{0} {1}: {2}, {3}: {4}", "i18n-ValidationSourcing_toString", "i18n-Validation_For", //$NON-NLS-2$
				(null != getDestination() ? getDestination() : "i18n-Validation_NoDestination"), //$NON-NLS-1$
				"i18n-Validation_ForProduct", //$NON-NLS-1$
				(null != getProduct() ? getProduct() : "i18n-Validation_NoProduct")); //$NON-NLS-1$
	}

	/**
	 * A null scenario gives false. equals is called on the scenario's groups, so a null source,
	 * destination or product simply gives false. Time period and inclusion type play no part.
	 */
	public boolean isDefault(final Scenario scenario) {
		if (scenario == null)
			return false;
		return scenario.getAllSitesGroup().equals(this.source) && scenario.getAllCustomersGroup().equals(this.destination)
				&& scenario.getAllProductsGroup().equals(this.product);
	}

	public ATimePeriod getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(ATimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}
}
