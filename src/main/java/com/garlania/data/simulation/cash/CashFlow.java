package com.garlania.data.simulation.cash;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.custom_type.Link;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.text.MessageFormat;

/**
 * Payment terms between a seller and a buyer.
 */
@Entity
public class CashFlow implements IPersistable {

	/** The id. */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CashFlow")
    @SequenceGenerator(name = "CashFlow", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    
	/** The scenario in which the entity is used. */    
    @ManyToOne
    protected Scenario scenario;
    
	/** The name used for identification in the interface. */
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    protected String name;

    /**
     * Free text mapped as a large object, so its length is not limited by an ordinary string
     * column.
     */
    @Lob
    private String description;

	/** The inclusion type: whether this entity is taken into account in the simulation. */    
	private InclusionType inclusionType = InclusionType.Include;
	
    /** The seller. */
    @ManyToOne(targetEntity=AFacilityData.class)
    @Parameter(name = "i18n-Parameter-Seller", valueType = ValueType.Link)
    @Link(linkType = ISourceData.class, single = true)
  	@ValidationField(rule = ValidationFieldRuleEnum.PAYMENT_TERMS_SELLER_BUYER_CONTAINS_SITE_VALIDATION)
    private ISourceData seller;
    
    /** The buyer. */
    @ManyToOne(targetEntity=AFacilityData.class)
    @Parameter(name = "i18n-Parameter-Buyer", valueType = ValueType.Link)
    @Link(linkType = IDestinationData.class, single = true)
    private IDestinationData buyer;
    
    /** The product. */
    @Parameter(name = "i18n-Parameter-Product", valueType = ValueType.Link)
   	@Link(linkType = AProduct.class, single = true)
    private AProduct product;
    
	/** The deferment period until the payment is made. */    
    @Parameter(name = "i18n-Parameter-Deferment-Period", valueType = ValueType.Number)
    @Column(name = "defermentPeriod")
    private DistributionValueGenerator turnoverPeriod = new Value(0.);
    
    /** The time unit. */
    private MeasurementUnit timeUnit;
	
	/** The part of the payment which has been paid immediately. */    
    @Parameter(name = "i18n-Parameter-Down-Payment-Ratio", valueType = ValueType.Number)
	@ValidationField(rule = ValidationFieldRuleEnum.VALUE_BETWEEN_ZERO_AND_ONE_ERROR)
    private double downPaymentRatio = 0.;

	/** The period applicability. */    
    private ATimePeriod period;

    
    /**
     * Instantiates a new cash flow.
     *
     * @param parent the parent
     */
    public CashFlow(Scenario parent) {
    	// Delegates to the JPA constructor first, then attaches the scenario given as parent.
    	this();
		setScenario(parent);
    }
    
	/** Needed JPA*/
	public CashFlow() {
        super();
    }

    /**
     * Gets the seller.
     *
     * @return the seller
     */
    public ISourceData getSeller() {
        return seller;
    }

    /**
     * Sets the seller.
     *
     * @param seller the new seller
     */
    public void setSeller(ISourceData seller) {
        this.seller = seller;
    }

    /**
     * Gets the product.
     *
     * @return the product
     */
    public AProduct getProduct() {
        return product;
    }

    /**
     * Sets the product.
     *
     * @param product the new product
     */
    public void setProduct(AProduct product) {
        this.product = product;
    }

    /**
     * Gets the buyer.
     *
     * @return the buyer
     */
    public IDestinationData getBuyer() {
        return buyer;
    }

    /**
     * Sets the buyer.
     *
     * @param buyer the new buyer
     */
    public void setBuyer(IDestinationData buyer) {
        this.buyer = buyer;
    }

    
    /**
     * Gets the turnover period.
     *
     * @return the turnover period
     */
	public DistributionValueGenerator getTurnoverPeriod() {
		// Returns the generator itself, which may be a fixed Value or a distribution. It is stored
		// in the column named defermentPeriod.
		return turnoverPeriod;
	}

	/**
	 * Draws the value from the current generator. It throws NullPointerException if
	 * setTurnoverPeriod was given null.
	 */
	public double getTurnoverPeriodValue() {
		return turnoverPeriod.getValue();
	}
	
	/**
	 * Sets the turnover period.
	 *
	 * @param period the new turnover period
	 */
	public void setTurnoverPeriod(DistributionValueGenerator period) {
		// Accepts any generator, including null. getTurnoverPeriodValue then fails.
		this.turnoverPeriod = period;
	}
	
	/**
	 * Wraps a plain number in a fixed Value. Any distribution set earlier is discarded.
	 */
	public void setTurnoverPeriodValue(double period) {
		this.turnoverPeriod = new Value(period);
	}
	
	/**
	 * Gets the time unit.
	 *
	 * @return the time unit
	 */
	public MeasurementUnit getTimeUnit() {
		return timeUnit;
	}

	/**
	 * Sets the time unit.
	 *
	 * @param timeUnit the new time unit
	 */
	public void setTimeUnit(MeasurementUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	/**
	 * Gets the down payment ratio.
	 *
	 * @return the down payment ratio
	 */
	public double getDownPaymentRatio() {
		// The annotation's validation rule keeps this within 0 to 1. Neither the getter nor the
		// setter checks it.
		return downPaymentRatio;
	}

	/**
	 * Sets the down payment ratio.
	 *
	 * @param downPaymentRatio the new down payment ratio
	 */
	public void setDownPaymentRatio(double downPaymentRatio) {
		// Stores the value unchecked. Values outside 0..1 are caught only by the field's
		// validation rule.
		this.downPaymentRatio = downPaymentRatio;
	}

	/**
	 * Gets the period.
	 *
	 * @return the period
	 */
	public ATimePeriod getPeriod() {
		// There is no default, so the period is null until it is set.
		return period;
	}

	/**
	 * Sets the period.
	 *
	 * @param period the new period
	 */
	public void setPeriod(ATimePeriod period) {
		this.period = period;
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
	 * Lists the buyer before the seller. A missing party shows as "-" and a missing product as an
	 * i18n key, e.g. buyer B, seller S, no product: "i18n-ValidationCashFlow_toString: [B - S],
	 * i18n-Validation_ForProduct: i18n-Validation_NoProduct". The name is not used.
	 */
	@Override
	public String toString() {
		return MessageFormat.format("{0}: [{1} - {2}], {3}: {4}", "i18n-ValidationCashFlow_toString", null != getBuyer() ? getBuyer() : "-", null != getSeller() ? getSeller() : "-", "i18n-Validation_ForProduct", null != getProduct() ? getProduct() : "i18n-Validation_NoProduct");
	}
}
