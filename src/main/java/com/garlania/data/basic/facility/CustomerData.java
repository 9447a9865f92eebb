/*
 * Customer facility entity, stored under the "CustomerData" discriminator, that can act as a
 * destination and is parameterized on ICustomer. It owns its custom type through a one-to-one link
 * that is saved, deleted and orphan-removed together with the customer. Its facility type is fixed
 * to CUSTOMER, and toString picks a display label from the name or the custom type.
 */
package com.garlania.data.basic.facility;

import com.garlania.data.CustomTypeNameResolver;
import com.garlania.data.custom_type.CustomType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.ICustomer;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToOne;

import java.text.MessageFormat;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.persistence.annotations.BatchFetch;
import org.eclipse.persistence.annotations.BatchFetchType;

/**
 * Definition of Customers Data container.
 */
@Entity
@DiscriminatorValue(value = "CustomerData")
public class CustomerData extends FacilityData<ICustomer> implements IDestinationData {

    /**
     * With cascade ALL and orphanRemoval, the custom type is saved and removed along with the
     * customer, and replacing it removes the old one. It loads lazily, and batch fetching reads it
     * by join.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @Parameter(name = "i18n-Parameter-Type", valueType = ValueType.CustomType)
    @BatchFetch(BatchFetchType.JOIN)
    @Getter
    @Setter
    private CustomType<ICustomer> customType;

    protected CustomerData() {
        super();
    }

    public CustomerData(Scenario scenario) {
        this();
        this.scenario = scenario;
    }

    /**
     * Assigns the scenario through this(scenario) before setCustomTypeClass runs.
     */
    public CustomerData(Class<? extends ICustomer> type, Scenario scenario) {
        this(scenario);
        setCustomTypeClass(type);
    }

    @Override
    public FacilityType getFacilityType() {
        return FacilityType.CUSTOMER;
    }

    @Override
    public Class<ICustomer> getSingleCustomTypeClass() {
        return ICustomer.class;
    }

    @Override
    public String toString() {
        // Uses the name when it is non-empty, since StringUtils.isEmpty treats both null and "" as
        // empty. Otherwise it uses a no-name key followed by the custom type's resolved name, and
        // if there is no custom type either, a customer-specific no-name key.
        if(!StringUtils.isEmpty(getName())) {
            return getName();
        } else if(null != getCustomType()) {
            return MessageFormat.format("{0} {1}", "i18n-Validation_NoName", CustomTypeNameResolver.getName(getCustomType()));
        } else {
            return "i18n-ValidationCustomer_NoName";
        }
    }

}
