/*
 * Records a list of persisted objects as the new value of a property. Each element is held in its
 * own PersistableWrapper, joined through table ListModList and cascaded with this modification.
 * setValue wraps the elements and getValue unwraps them, in the same order.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity
@DiscriminatorValue("List")
@Table(name = "ListMod")
public class ListModification extends Modification<List<? extends IPersistable>>{

    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "ListModList")
    private List<PersistableWrapper<IPersistable>> value;

    private ListModification() {}
    
    public ListModification(IPersistable object, String fieldName, List<? extends IPersistable> newValue) {
        super(object, fieldName, newValue);
    }

    @Override
    public List<? extends IPersistable> getValue() {
        // Builds a fresh list on each call, so changes to the returned list are not stored. For
        // example, after setValue([a, b]) this returns a new list [a, b].
        return value.stream()
                .map(w -> w.getPersistable())
                .collect(Collectors.toList());
    }

    @Override
    public void setValue(List<? extends IPersistable> value) {
        // The existing list is cleared and refilled, not replaced, so the same collection object
        // stays in the field.
        if (this.value == null) {
            this.value = new ArrayList<>();
        } else {
            this.value.clear();
        }
        // A null argument throws NullPointerException here, after the old wrappers have already
        // been cleared.
        value.forEach(p -> {
            PersistableWrapper<IPersistable> w = new PersistableWrapper<>();
            w.setPersistable(p);
            this.value.add(w);
        });
    }
}
