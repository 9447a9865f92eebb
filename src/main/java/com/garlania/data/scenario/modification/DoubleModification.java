/*
 * Holds a double to be written into a named property of a persisted object by the shared apply and
 * reverse logic of Modification.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@DiscriminatorValue("Double")
@Table(name = "DOUBLE_MOD")
@Access(AccessType.PROPERTY)
public class DoubleModification extends Modification<Double> {

    private double value;

    private DoubleModification() {}

    /**
     * The base constructor stores newValue through the overridden setValue.
     */
    public DoubleModification(IPersistable object, String fieldName, double newValue) {
        super(object, fieldName, newValue);
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public void setValue(Double value) {
        // The Double is unboxed into the primitive field, so passing null throws
        // NullPointerException.
        this.value = value;
    }
}
