/*
 * Stores any Serializable as the new value of a named property, using the shared apply and reverse
 * logic of Modification. The value is persisted through JsonToSerialObjectConverter, which turns
 * it into a single stored column value.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.converter.JsonToSerialObjectConverter;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.io.Serializable;

@Entity
@DiscriminatorValue("Simple")
@Access(AccessType.PROPERTY)
public class SimpleModification extends Modification<Serializable> {

    @Convert(converter = JsonToSerialObjectConverter.class)
    private Serializable value;

    /**
     * No-argument constructor for the persistence provider.
     */
    private SimpleModification() {
        super();
    }

    public SimpleModification(IPersistable object, String fieldName, Serializable newValue) {
        // The base constructor stores newValue through the overridden setValue.
        super(object, fieldName, newValue);
    }

    @Override
    public Serializable getValue() {
        return value;
    }

    @Override
    public void setValue(Serializable value) {
        this.value = value;
    }
}
