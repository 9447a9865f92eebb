package com.garlania.data.simulation.processing;

import com.garlania.data.IPersistable;
import com.garlania.data.InclusionType;
import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.CustomerData;
import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.facility.IFacilityData;
import com.garlania.data.basic.facility.IFacilityGroup;
import com.garlania.data.basic.facility.SiteData;
import com.garlania.data.basic.facility.SupplierData;
import com.garlania.data.basic.product.AProduct;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.scenario.ScenarioType;
import com.garlania.data.validation.ValidationField;
import com.garlania.data.validation.ValidationFieldRuleEnum;
import com.garlania.data.validation.ValidationFields;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.SequenceGenerator;

/**
 * Base class for different kinds of processing data:
 * <ul>
 * <li> {@link ProcessingDataTime} - processing time data
 * <li> {@link ProcessingDataCost} - processing cost data
 * </ul>
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ProcessingData implements IPersistable {

    /**
     * The id by which the data is identified in the db.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ProcessingData")
    @SequenceGenerator(name = "ProcessingData", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;
    
    /**
     * Scenario ProcessingData belongs to.
     */
    @ManyToOne
    private Scenario scenario;

    /**
     * A name defined by the user to identify this data.
     */
    @ValidationField(rule = ValidationFieldRuleEnum.EMPTY_VALUE_ALLOWED)
    private String name;

    /**
     * A description of the object.
     */
    @Lob
    private String description;

    /**
     * Type of inclusion is it contained, or excluded?
     */
    private InclusionType inclusionType = InclusionType.Include;
    
    /**
     * Facility at which the processing data is valid.
     */
    @ManyToOne(targetEntity = AFacilityData.class)
    protected IFacilityData facility;
    
    /**
     * Product or product group for which the processing data is valid.
     */
    @ManyToOne
    @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PROCESSING_TIME_SITES_PRODUCT_VALIDATION, 
                    scenarioType = {ScenarioType.SIM}, 
                    experimentType = {ExperimentType.LAST_MILE_OPTIMIZATION})
    protected AProduct product;
    
    /**
     * The type of processing data.
     */
    @ValidationFields({
                    // Both type rules apply only in SIM scenarios run as last-mile optimization
                    // experiments.
                    @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PROCESSING_TIME_SITES_TYPE_VALIDATION, 
                                    scenarioType = {ScenarioType.SIM}, 
                                    experimentType = {ExperimentType.LAST_MILE_OPTIMIZATION}),
                    @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PROCESSING_TIME_CUSTOMERS_TYPE_VALIDATION, 
                                    scenarioType = {ScenarioType.SIM}, 
                                    experimentType = {ExperimentType.LAST_MILE_OPTIMIZATION})})
    protected Type type;
    
    /**
     * The unit the data is based on.
     */
    @ValidationFields({
                    // This rule has no scenario or experiment restriction, so it checks the unit
                    // in every scenario. The rules after it are limited to the listed experiment
                    // types.
                    @ValidationField(rule = ValidationFieldRuleEnum.PROCESSING_DATA_TYPE_VALIDATION),
                    @ValidationField(rule = ValidationFieldRuleEnum.TO_PROCESSING_TIME_UNUT_VALIDATION, 
                                    experimentType = {ExperimentType.VEHICLE_ROUTING_PROBLEM, ExperimentType.CAPACITATED_VEHICLE_ROUTING_PROBLEM}),
                    @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PROCESSING_TIME_SITES_UNIT_VALIDATION, 
                                    scenarioType = {ScenarioType.SIM}, 
                                    experimentType = {ExperimentType.LAST_MILE_OPTIMIZATION}),
                    @ValidationField(rule = ValidationFieldRuleEnum.LAST_MILE_OPTIMIZATION_PROCESSING_TIME_CUSTOMERS_UNIT_VALIDATION, 
                                    scenarioType = {ScenarioType.SIM}, 
                                    experimentType = {ExperimentType.LAST_MILE_OPTIMIZATION}),
                                    })
    protected MeasurementUnit unit;
    
    /**
     * Used by JPA. Scenario, facility and type stay null, and inclusionType defaults to Include.
     */
    protected ProcessingData ()
    {
    }

    /**
     * scenario must be non-null. New data applies to all sites of the scenario and defaults to the
     * OutShipmProc type.
     */
    public ProcessingData (Scenario scenario)
    {
        this ();
        
        this.scenario = scenario;
        
        setFacility(scenario.getAllSitesGroup());    
        
        setType(Type.OutShipmProc);
    }

    @Override
    public Long getId ()
    {
        return id;
    }

    @Override
    public Scenario getScenario ()
    {
        return scenario;
    }
    
    public void setScenario (Scenario scenario)
    {
        this.scenario = scenario;
    }

    @Override
    public String getName ()
    {
        return name;
    }

    @Override
    public void setName (String name)
    {
        this.name = name;
    }

    @Override
    public InclusionType getInclusionType ()
    {
        return inclusionType;
    }

    @Override
    public void setInclusionType (InclusionType inclusionType)
    {
        this.inclusionType = inclusionType;
    }

    @Override
    public String getDescription ()
    {
        return description;
    }

    @Override
    public void setDescription (String description)
    {
        this.description = description;
    }
    
    public IFacilityData getFacility ()
    {
        return this.facility;
    }
    
    /**
     * Set the facility at which the processing is carried out
     * @param facility Facility the processing data is valid for
     * @see Scenario#getAllSitesGroup()
     */
    public void setFacility (IFacilityData facility)
    {
        this.facility = facility;
    }
    
    /**
     * Product (or product group) which the processing data is valid for.
     * @return Product or product group.
     */
    public AProduct getProduct() {
        return product;
    }
    
    /**
     * Set product that at the data is appliable.
     * @param product Product or product group
     */
    public void setProduct(AProduct product) {
        this.product = product;
    }
        
    public Type getType() {
        return this.type;
    }

    /**
     * Set the type of processing data.
     * @param type Type of processing data
     */
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Return the unit the data is based upon
     * @return Unit the data is based upon
     */
    public MeasurementUnit getUnit ()
    {
        return this.unit;
    }
    
    /**
     * Set the unit the data is based upon
     * @param unit Unit the data is based upon
     */
    public void setUnit (MeasurementUnit unit)
    {
        this.unit = unit;
    }

        /**
     * Check if the processing data is appliable to given {@link SiteData}.
     * @param data Site
     * @return true if appliable
     */
    public boolean isAppliable (SiteData data)
    {
        // A null facility matches nothing. This differs from a null product or null time period,
        // which match everything.
        if (this.facility == null)
        {
            return false;
        }
        
        // For a group, only its site list is searched. A customer or supplier in the same group
        // does not count as a site.
        if (this.facility.isGroup())
        {

            // Assumes every facility that reports isGroup() also implements IFacilityGroup.
            return ((IFacilityGroup)this.facility).getSites().contains(data);
        }

        // data must be non-null, since equals is called on it.
        return data.equals(this.facility);
    }
    
    /**
     * Check if the processing data is appliable to given {@link CustomerData}.
     * @param data Customer
     * @return true if appliable
     */
    public boolean isAppliable (CustomerData data)
    {
        if (this.facility == null)
        {
            return false;
        }

        // For a group, only its customer list is searched.
        if (this.facility.isGroup())
        {
            return ((IFacilityGroup)this.facility).getCustomers().contains(data);
        }

        return data.equals(this.facility);
    }
    
    /**
     * Check if the processing data is appliable to a given {@link SupplierData}.
     * @param data Supplier
     * @return true if appliable
     */
    public boolean isAppliable (SupplierData data)
    {
        if (this.facility == null)
        {
            return false;
        }

        // For a group, only its supplier list is searched.
        if (this.facility.isGroup())
        {
            return ((IFacilityGroup)this.facility).getSuppliers().contains(data);
        }

        return data.equals(this.facility);
    }
    
    /**
     * Check if the processing data is appliable to a given {@link FacilityData}.
     * @param data Facility
     * @return true if the processing data is appliable
     */
    public boolean isAppliable (FacilityData data)
    {
        if (this.facility == null) 
        {
            return false;
        }

        // Dispatches on the runtime type so that groups are searched in the matching member list.
        if (data instanceof SiteData) 
        {
            return isAppliable((SiteData) data);
        }

        if (data instanceof CustomerData) 
        {
            return isAppliable((CustomerData) data);
        }

        if (data instanceof SupplierData) 
        {
            return isAppliable((SupplierData) data);
        }

        // A facility that is none of the three subtypes is only compared by equals, so it matches
        // a group only if equals says so.
        return data.equals(this.facility);
    }
    
    
    /**
     * Test if data is appliable for product
     * @param product Product
     * @return True if data is appliable
     */
    public boolean isAppliable (Product product) 
    {
        // A null product never matches, even when this data has no product restriction.
        if (product == null) 
        {
            return false;
        }
        
        // No product restriction: every non-null product matches.
        if (this.product == null)
        {
            return true;
        } 
        
        return this.product.contains(product);
    }
}
