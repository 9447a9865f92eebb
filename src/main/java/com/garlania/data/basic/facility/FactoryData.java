/*
 * Persists a factory as a SiteData subtype, adding per-product production priorities and a backlog
 * policy, and reports FACTORY as its facility type. Its constructors only delegate to SiteData, so
 * default units and the custom type class are set there.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.basic.product.AProduct;
import com.garlania.data.custom_type.Link;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IFactory;
import com.garlania.data.simulation.production.BacklogFlexibilityType;
import com.garlania.data.simulation.production.BacklogType;
import com.garlania.data.simulation.production.ProductPriority;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Entity
@DiscriminatorValue("FactoryData")
public class FactoryData extends SiteData {
	
	/**
	 * Priorities may be empty but, when present, are checked for missing products, non-positive
	 * values and duplicates; saving the factory persists new priorities, and a priority dropped
	 * from this list is deleted as an orphan.
	 */
	@Setter
	@Getter
	@ValidationFields({
		@ValidationField(rule=ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED),
		@ValidationField(rule=ValidationFieldRuleEnum.PRODUCTION_LINE_PRODUCT_PRIORITIES_EMPTY_PRODUCT_VALIDATION),
		@ValidationField(rule=ValidationFieldRuleEnum.PRODUCTION_LINE_PRODUCT_PRIORITIES_NOT_POSITIVE_VALIDATION),
		@ValidationField(rule=ValidationFieldRuleEnum.PRODUCTION_LINE_PRODUCT_PRIORITIES_DUPLICATION_VALIDATION)
	})
	@OneToMany(fetch=FetchType.EAGER, cascade = CascadeType.PERSIST, orphanRemoval = true)
	@JoinTable(name="productionproductpriorities_factories",
    		joinColumns=@JoinColumn(name="factorydata_id"),
    		inverseJoinColumns=@JoinColumn(name="productionproductpriotity_id")
    )
	@Link(linkType=AProduct.class, single=false)
	private List<ProductPriority> productPriorities = new ArrayList<>();
	
	/**
	 * A new factory starts with a FIFO backlog.
	 */
	@Getter
	@Setter
	private BacklogType backlogType = BacklogType.FIFO;
	
	/**
	 * Stays FREE_LINES_AND_UNCOMMITTED_MATERIALS until a caller sets another flexibility.
	 */
	@Getter
	@Setter
	private BacklogFlexibilityType backlogFlexibilityType = BacklogFlexibilityType.FREE_LINES_AND_UNCOMMITTED_MATERIALS; 
	
	/** 
	 * Protected default constructor for JPA.
	 */
	protected FactoryData() {
		super();
	}

    /**
     * Constructor.
     * @param scenario Scenario owning this object.
     */
    public FactoryData(Scenario scenario) {
        super(scenario);
    }
    
    /**
     * Passes the IFactory class to the SiteData constructor typed for IDC, which accepts it as an
     * IDC subtype and records it after the scenario defaults are set.
     */
    public FactoryData(Class<? extends IFactory> type, Scenario scenario) {
    	super(type, scenario);
    }

    
    @Override
    public FacilityType getFacilityType() {
    	return FacilityType.FACTORY;
    }

	
}
