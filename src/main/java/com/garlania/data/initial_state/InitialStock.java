/*
 * Entity recording a starting quantity of one product held at one site in a scenario's initial
 * state. Like InitialProduction, it implements IInitialObject directly and declares its own id,
 * scenario, name, description and inclusion fields. toString renders the site and the product
 * through a message format.
 */
package com.garlania.data.initial_state;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.resource.Messages;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

@Entity
public class InitialStock implements IInitialObject {
	@ManyToOne
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private InitialState initialState;
	/**
	 * site is typed as the ISourceData interface, which JPA cannot map. targetEntity therefore
	 * names AFacilityData as the mapped class, so any value stored here must be an AFacilityData
	 * entity when it is persisted.
	 */
	@ManyToOne(targetEntity = AFacilityData.class)
	@ValidationField(rule = ValidationFieldRuleEnum.INITIAL_STOCK_INVENTORY_EXISTANCE_VALIDATION)
	private ISourceData site;
	@ManyToOne
	private AProduct product;
	/**
	 * Starting quantity; unlike InitialProduction's initialQuantity, it carries no validation
	 * rule.
	 */
	private double initialStock;

	/**
	 * Uses the same seq_gen_sequence as the other initial-state entities and reserves 100 ids per
	 * call.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "InitialStock")
	@SequenceGenerator(name = "InitialStock", sequenceName = "seq_gen_sequence", allocationSize=100)
	private Long id;
	@ManyToOne
	private Scenario scenario;
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	@Lob
	private String description;

	public InitialStock() {}
	
	/**
	 * Chains to the no-arg constructor so that any setup added there also runs, then sets
	 * scenario.
	 */
	public InitialStock(Scenario scenario) {
		this();
		this.scenario = scenario;
	}

	@Override
	public InitialState getInitialState() {
		return initialState;
	}
	@Override
	public void setInitialState(InitialState initialState) {
		this.initialState = initialState;
	}
	public ISourceData getSite() {
		return site;
	}
	public void setSite(ISourceData site) {
		this.site = site;
	}
	public AProduct getProduct() {
		return product;
	}
	public void setProduct(AProduct product) {
		this.product = product;
	}
	public double getInitialStock() {
		return initialStock;
	}
	public void setInitialStock(double initialStock) {
		this.initialStock = initialStock;
	}
	
	/**
	 * Defaults to Include for every new stock record.
	 */
	private InclusionType inclusionType = InclusionType.Include;
	public Long getId() {
		return id;
	}

	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InclusionType getInclusionType() {
		return inclusionType;
	}

	public void setInclusionType(InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	

	@Override
	public String toString() {
		return String.format(Messages.InitialStock_toString, site, product);
	}
}
