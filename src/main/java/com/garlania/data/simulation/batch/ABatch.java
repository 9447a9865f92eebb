/*
 * Holds the persistent fields that production and sale batches share: the scenario, source
 * facility, product, batch size with its calculation type and size step, units and time period. As
 * a mapped superclass it has no table of its own, and each entity subclass maps these fields into
 * its own rows. Subclasses override setBatchSize to recompute values derived from the size, so
 * batchSize, scenario, costUnit, unit and period are protected. After an entity is loaded, a
 * missing period is replaced by the scenario's group of all periods.
 */
package com.garlania.data.simulation.batch;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.no.period.ATimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SequenceGenerator;

@MappedSuperclass
public abstract class ABatch implements IPersistable {
	
	/**
	 * Ids come from the database sequence named seq_gen_sequence, which OrderingRule also draws
	 * from. An allocation size of 100 lets the persistence provider hand out 100 ids for each
	 * sequence call.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "abatch")
    @SequenceGenerator(name = "abatch", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    
    @ManyToOne 
    protected Scenario scenario;
    
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;
    
    @Lob
	private String description;
	
	private InclusionType inclusionType = InclusionType.Include;
    
    /**
     * The declared type is an interface, so targetEntity names the mapped entity, and a stored
     * source has to be an AFacilityData.
     */
    @ManyToOne(targetEntity = AFacilityData.class)
    private ISourceData source;
    
    @ManyToOne
    private Product product;
    
    /**
     * Defaults to StartsFrom. BatchUtility takes the step from batchSize when this is Exact and
     * from sizeStep otherwise, so with size 20 and Exact the possible order sizes are 20, 40, 60
     * and so on.
     */
    @Column(name = "calculationType")
    private CalculationType type = CalculationType.StartsFrom;
    
    protected double batchSize;
    
    /** This field is used as step only when CalculationType#StartsFrom is active*/
    private double sizeStep;
    
    @ManyToOne 
	protected MeasurementUnit costUnit;
    
    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    protected MeasurementUnit unit;
    
    @ManyToOne
    protected ATimePeriod period;

    protected ABatch() { }
    
    @Override
	public Long getId() {
		return id;
	}
    
    @Override
	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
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
	 * @return the source
	 */
	public ISourceData getSource() {
		return source;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(final ISourceData source) {
		this.source = source;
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
	 * @return the type
	 */
	public CalculationType getType() {
		return type;
	}



	/**
	 * @param type the type to set
	 */
	public void setType(final CalculationType type) {
		this.type = type;
	}

	/**
	 * @return the batchSize
	 */
	public double getBatchSize() {
		return batchSize;
	}



	/**
	 * @param batchSize the batchSize to set
	 */
	public void setBatchSize(final double batchSize) {
		this.batchSize = batchSize;
	}



	/**
	 * @return the sizeStep
	 */
	public double getSizeStep() {
		return sizeStep;
	}



	/**
	 * @param sizeStep the sizeStep to set
	 */
	public void setSizeStep(final double sizeStep) {
		this.sizeStep = sizeStep;
	}


	/**
	 * @return the unit
	 */
	public MeasurementUnit getUnit() {
		return unit;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(final MeasurementUnit unit) {
		this.unit = unit;
	}
	
	public MeasurementUnit getCostUnit() {
		return costUnit;
	}
	public void setCostUnit(final MeasurementUnit costUnit) {
		this.costUnit = costUnit;
	}
	
	public ATimePeriod getPeriod() {
		return period;
	}
	public void setPeriod(ATimePeriod period) {
		this.period = period;
	}
	
	/**
	 * Runs after the provider loads the entity, so rows saved without a period still come back
	 * with one. The fallback is read through scenario, so it relies on that association being set.
	 */
	@PostLoad
	private void updatePeriod() {
		if (this.period == null) {
			this.period = this.scenario.getAllPeriodsGroup();
		}
	}
	
}
