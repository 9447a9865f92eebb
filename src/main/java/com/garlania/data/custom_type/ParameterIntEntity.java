package com.garlania.data.custom_type;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Entity for integer field.
 * 
 *
 */
@Entity
@DiscriminatorValue("IntParameter")
@Table(name = "ParamIntEnt")
@Access(AccessType.PROPERTY)
public class ParameterIntEntity extends ParameterEntity<Integer> {

    /**
     * Creates default integer field with value {@code 0}.
     */
    public ParameterIntEntity() {
        // copy() needs this public no-arg constructor. The value starts at 0, so it is never null
        // before it is set or loaded.
        this(0);
    }

    /**
     * Creates integer field with given value.
     *
     * @param defaultValue
     */
    public ParameterIntEntity(int defaultValue) {
        super();
        setValue(defaultValue);
    }

    /**
     * With property access, the ORM stores what this getter returns in column IntValue.
     */
    @Override
    @Column(name = "IntValue")
    public Integer getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(value);
    }

}
