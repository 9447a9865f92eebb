/*
 * Assigns a CustomType to the customType property of that type's owner, reusing the apply and
 * reverse logic of Modification. With property access the value is mapped through the getter as a
 * many-to-one reference, so the custom type is stored as a reference, not copied.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.custom_type.CustomType;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

@Entity
@DiscriminatorValue("Double")
@Access(AccessType.PROPERTY)
public class TypeModification extends Modification<CustomType<?>>{

    @Transient
    private CustomType<?> value;

    private TypeModification() {}

    public TypeModification(CustomType<?> newValue) {
        // The target is newValue's owner, so newValue must not be null and its owner must
        // implement IPersistable, or a ClassCastException is thrown.
        super((IPersistable) newValue.getOwner(), "customType", newValue);
    }

    @Override
    @ManyToOne
    public CustomType<?> getValue() {
        return value;
    }

    @Override
    public void setValue(CustomType<?> value) {
        this.value = value;
    }
}
