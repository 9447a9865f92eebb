/*
 * Persists a parameter with a plain text value in the StringValue column.
 */
package com.garlania.data.custom_type;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Entity for string field.
 * 
 *
 */
@Entity
@DiscriminatorValue("SEParameter")
@Table(name = "ParamStringEnt")
@Access(AccessType.PROPERTY)
public class ParameterStringEntity extends ParameterEntity<String> {

    /**
     * Starts with an empty string instead of null, so getValue returns text before any value is
     * set.
     */
    public ParameterStringEntity() {
        super();
        setValue("");
    }

    /**
     * Assigns the base fields directly, bypassing the setValue override.
     */
    public ParameterStringEntity(String fieldName, String value) {
        super();
        this.fieldName = fieldName;
        this.value = value;
    }

    @Override
    @Column(name = "StringValue")
    public String getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
    }

}
