package com.garlania.data.custom_type;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Entity for double value.
 * 
 *
 */
@Entity
@DiscriminatorValue("DoubleParameter")
@Table(name = "ParamDoubleEnt")
@Access(AccessType.PROPERTY)
public class ParameterDoubleEntity extends ParameterEntity<Double> {

    /**
     * Creates default double field with value {@code 0.0}.
     */
    public ParameterDoubleEntity() {
        // copy() needs this public no-arg constructor. The value starts at 0.0, so it is never
        // null before it is set or loaded.
        this(0d);
    }

    /**
     * Creates double field with given value.
     *
     * @param defaultValue
     */
    public ParameterDoubleEntity(double defaultValue) {
        super();
        setValue(defaultValue);
    }

    /**
     * With property access, the ORM stores what this getter returns in column DoubleValue.
     */
    @Override
    @Column(name = "DoubleValue")
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(Double value) {
        super.setValue(value);
    }

}
