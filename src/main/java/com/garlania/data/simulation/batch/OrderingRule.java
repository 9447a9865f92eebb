/*
 * Persists a rule that limits how far an order of a product for a destination facility may move
 * from a generated order quantity. BatchUtility reads only the rule type and the limit. Each
 * CanIncrease rule can raise the upper limit to the quantity plus its limit, and each CanDecrease
 * rule can lower the bottom limit to the quantity minus its limit. The widest rule of each kind
 * wins. The remaining fields carry scenario membership, naming, inclusion and display.
 */
package com.garlania.data.simulation.batch;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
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
@DiscriminatorValue("OrderingRule")
public class OrderingRule implements IPersistable {
	
	@Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "OrderingRule")
    @SequenceGenerator(name = "OrderingRule", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    
    @ManyToOne 
    private Scenario scenario;
    
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;
    
    @Lob
	private String description;
	
	private InclusionType inclusionType = InclusionType.Include;
    
    @ManyToOne(targetEntity = AFacilityData.class)
    private IDestinationData destination;
    
    @ManyToOne
    private Product product;
    
    /**
     * A null rule type matches neither CanIncrease nor CanDecrease, so BatchUtility skips the
     * rule.
     */
    @Column(name = "RULE_TYPE")
    private RuleType rule;
    
    /**
     * This value is added to or subtracted from the expected quantity. With quantity 100 and
     * CanIncrease limits of 10 and 25, the upper limit becomes 125, and a storage maximum of 120
     * then caps it at 120. A CanDecrease limit of 30 gives a bottom limit of 70.
     */
    @Column(name = "COL_LIMIT")
    @Parameter(name = "i18n-Parameter-Limit-units", valueType = ValueType.Number)
    private double limit;
    
    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private MeasurementUnit unit;

	/**
	 * Kept for the persistence provider, which instantiates entities reflectively; application
	 * code uses the scenario constructor.
	 */
	private OrderingRule() { }
    
    public OrderingRule(final Scenario scenario) {
    	this();
    	this.scenario = scenario;
    }
	/**
	 * @return the id
	 */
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
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public InclusionType getInclusionType() {
		return inclusionType;
	}

	@Override
	public void setInclusionType(final InclusionType inclusionType) {
		this.inclusionType = inclusionType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * @return the destination
	 */
	public IDestinationData getDestination() {
		return destination;
	}

	/**
	 * @param destination the destination to set
	 */
	public void setDestination(final IDestinationData destination) {
		this.destination = destination;
	}

	/**
	 * @return the product
	 */
	public Product getProduct() {
		return product;
	}

	/**
	 * @param product the product to set
	 */
	public void setProduct(final Product product) {
		this.product = product;
	}

	/**
	 * @return the rule
	 */
	public RuleType getRule() {
		return rule;
	}

	/**
	 * @param rule the rule to set
	 */
	public void setRule(final RuleType rule) {
		this.rule = rule;
	}

	/**
	 * @return the limit
	 */
	public double getLimit() {
		return limit;
	}

	/**
	 * @param limit the limit to set
	 */
	public void setLimit(final double limit) {
		this.limit = limit;
	}
	
	/**
	 * Builds the text from six arguments. The rule type and the literal message keys are inserted
	 * as they are, and a missing destination or product is replaced by its own key rather than
	 * printed as null.
	 */
	@Override
	public String toString() {
		return MessageFormat.format("{0} {1} {2}: {3}, {4}: {5}", 
				getRule(), 
				"i18n-ValidationOrderingRule_toString",
				"i18n-Validation_ForFacility",
				null != getDestination() ? getDestination() : "i18n-Validation_NoDestination",
				"i18n-Validation_ForProduct",
				null != getProduct() ? getProduct() : "i18n-Validation_NoProduct"
				);
	}
}
