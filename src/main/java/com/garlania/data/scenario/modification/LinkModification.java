/*
 * Records a reference to another persisted object as the new value of a property. The target is
 * held inside a PersistableWrapper that is saved and removed with this modification.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

@Entity
@DiscriminatorValue("Link")
@Table(name = "LinkMod")
public class LinkModification extends Modification<IPersistable>{
    
    @OneToOne(cascade = CascadeType.ALL)
    private PersistableWrapper<IPersistable> value;

    private LinkModification() {}

    public LinkModification(IPersistable object, String fieldName, IPersistable newValue) {
        super(object, fieldName, newValue);
    }

    @Override
    public IPersistable getValue() {
        // Throws NullPointerException if setValue has never run, because the wrapper is only
        // created there.
        return value.getPersistable();
    }

    @Override
    public void setValue(IPersistable value) {
        // The wrapper is created once and then reused, so later calls re-point the existing
        // wrapper instead of making a new one.
        if (this.value == null) {
            this.value = new PersistableWrapper<>();
        }
        this.value.setPersistable(value);
    }
}
