/*
 * Gives list-backed variators their add, remove, clear, size and indexed-access operations, each
 * delegating to the list that the subclass returns from getValues.
 */
package com.garlania.data.experiment.variation.variator;

import jakarta.persistence.MappedSuperclass;

import java.util.List;

@MappedSuperclass
public abstract class AbstractListVariator<V> extends AbstractVariator<V> {

    public void addValue(V value) {
        getValues().add(value);
    }

    public void removeValue(int index) {
        getValues().remove(index);
    }

    public void clear() {
        getValues().clear();
    }

    /**
     * The inherited mutators change whatever list this returns, so a subclass that returns a fresh
     * copy has to override them.
     */
    public abstract List<V> getValues();

    @Override
    public int size() {
        return getValues().size();
    }

    @Override
    public V getValue(int i) {
        return getValues().get(i);
    }
}
