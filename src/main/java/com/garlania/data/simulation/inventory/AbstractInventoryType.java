/*
 * Shared base of the inventory policy kinds, holding the facility and product that one policy
 * instance applies to. The simulation calls init once with the scenario, facility and product, and
 * subclasses then read the two protected fields or their getters. The scenario is not kept here,
 * so subclasses that need it must override init.
 */
package com.garlania.data.simulation.inventory;

import com.garlania.data.basic.facility.FacilityData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IFacility;

/**
 * Base of the inventory policy kinds: init keeps the facility and product that the policy is
 * applied to.
 */
public abstract class AbstractInventoryType implements IInventoryPolicyType {

    protected Product product;
    protected IFacility<? extends FacilityData> facility;

    /**
     * Goes through setFacility and setProduct rather than assigning the fields, so a subclass that
     * overrides either setter also sees the values init passes in; the scenario argument is
     * dropped.
     */
    @Override
    public void init(Scenario scenario, IFacility<? extends FacilityData> facility, Product product) {
        setFacility(facility);
        setProduct(product);
    }

    @Override
    public Product getProduct() {
        return product;
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public IFacility<? extends FacilityData> getFacility() {
        return facility;
    }

    @Override
    public void setFacility(IFacility<? extends FacilityData> facility) {
        this.facility = facility;
    }
}
