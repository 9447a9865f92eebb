/*
 * Holds a boolean to be written into a named property of a persisted object by the shared apply
 * and reverse logic of Modification.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@DiscriminatorValue("Boolean")
@Table(name = "Bool_MOD")
@Access(AccessType.PROPERTY)
public class BooleanModification extends Modification<Boolean> {

    private boolean value;

    private BooleanModification() {}

    /**
     * The base constructor stores newValue through the overridden setValue.
     */
    public BooleanModification(IPersistable object, String fieldName, boolean newValue) {
        super(object, fieldName, newValue);
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public void setValue(Boolean value) {
        // The Boolean is unboxed into the primitive field, so a null argument throws
        // NullPointerException.
        this.value = value;
    }
}
