/*
 * Entity for one production item of an initial state: a factory, a product, a starting quantity,
 * the quantity left, whether production has started, and an optional START or END date. It
 * implements IInitialObject directly instead of extending AInitialObject. It therefore declares
 * its own id, scenario, name, description and inclusion fields, and it has no source, destination
 * or status.
 */
package com.garlania.data.initial_state;

import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.Product;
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

import java.time.LocalDateTime;

@Entity
public class InitialProduction implements IInitialObject {
	@ManyToOne
	private InitialState initialState;
	@ManyToOne
	private FacilityData<?> factory;
	@ManyToOne
	private Product product;
	/**
	 * Only initialQuantity carries the GREATER_THAN_ZERO_VALIDATION rule. quantityLeft and
	 * productionStarted have no rule, so nothing here keeps quantityLeft between 0 and
	 * initialQuantity.
	 */
	@ValidationField(rule=ValidationFieldRuleEnum.GREATER_THAN_ZERO_VALIDATION)
	private double initialQuantity;
	private double quantityLeft;
	private boolean productionStarted;
	/**
	 * dateType tells whether dateTime is a START or an END date. It has no rule of its own, while
	 * dateTime has INITIAL_PRODUCTION_START_END_DATE_ERROR.
	 */
	private InitialStateDateType dateType;
	@ValidationField(rule = ValidationFieldRuleEnum.INITIAL_PRODUCTION_START_END_DATE_ERROR)
	private LocalDateTime dateTime;		

	/**
	 * Uses the same seq_gen_sequence as the other initial-state entities and reserves 100 ids per
	 * call to the sequence.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "InitialProduction")
	@SequenceGenerator(name = "InitialProduction", sequenceName = "seq_gen_sequence", allocationSize=100)
	private Long id;
	@ManyToOne
	private Scenario scenario;
	@ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
	private String name;
	@Lob
	private String description;
	
	/**
	 * Public no-arg constructor for JPA; it leaves scenario null until setScenario is called.
	 */
	public InitialProduction() {
	}
	
	public InitialProduction(Scenario scenario) {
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
	public FacilityData<?> getFactory() {
		return factory;
	}
	public void setFactory(FacilityData<?> factory) {
		this.factory = factory;
	}
	public Product getProduct() {
		return product;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public double getInitialQuantity() {
		return initialQuantity;
	}
	public void setInitialQuantity(double initialQuantity) {
		this.initialQuantity = initialQuantity;
	}
	public double getQuantityLeft() {
		return quantityLeft;
	}
	public void setQuantityLeft(double quantityLeft) {
		this.quantityLeft = quantityLeft;
	}
	public boolean isProductionStarted() {
		return productionStarted;
	}
	public void setProductionStarted(boolean productionStarted) {
		this.productionStarted = productionStarted;
	}
	public InitialStateDateType getDateType() {
		return dateType;
	}
	public void setDateType(InitialStateDateType dateType) {
		this.dateType = dateType;
	}
	public LocalDateTime getDateTime() {
		return dateTime;
	}
	public void setDateTime(LocalDateTime dateTime) {
		this.dateTime = dateTime;
	}
	
	/**
	 * Defaults to Include. It is mapped like the other fields even though it is declared down
	 * here.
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

	/**
	 * String.format fills the template's placeholders with factory first and product second, so
	 * the message text must expect them in that order.
	 */
	@Override
	public String toString() {
		return String.format(Messages.InitialProduction_toString, factory, product);
	}
}
