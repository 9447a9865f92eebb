package com.garlania.data.custom_type;

import com.garlania.data.basic.product.AProduct;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Entity with {@link AProduct}.
 * 
 *
 */
@Entity
@DiscriminatorValue("ProductParameter")
@Table(name = "ParamProductEnt")
@Access(AccessType.PROPERTY)
public class ParameterProductEntity extends ParameterEntity<AProduct> {

    /**
     * Creates {@link ParameterEntity} with empty value.
     */
    public ParameterProductEntity() {
        // Public no-arg constructor for the ORM and copy(); the value stays null.
        super();
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link AProduct}.
     */
    public ParameterProductEntity(AProduct value) {
        super();
        setValue(value);
    }

    /**
     * Gets {@link AProduct} field.
     */
    @Override
    @ManyToOne(targetEntity = AProduct.class)
    @JoinColumn(name = "ProductValue")
    public AProduct getValue() {
        // Stored as a foreign key in ProductValue. copy() shares the same AProduct, since
        // clonedValue is not overridden.
        return super.getValue();
    }

    /**
     * Sets {@link AProduct} field.
     */
    @Override
    public void setValue(AProduct value) {
        super.setValue(value);
    }

}
