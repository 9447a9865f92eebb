/*
 * Persists a flat list of arbitrary persistable items as a variator, one item per variant. Items
 * are stored wrapped in PersistableWrapper entities so the one-to-many relation targets a single
 * entity type, and the privately owned, cascaded mapping deletes wrappers dropped from the list.
 * Mutators and accessors are overridden to work on the wrapper list directly, because getValues
 * builds a new unwrapped list.
 */
package com.garlania.data.experiment.variation.variator;

import com.garlania.data.IPersistable;
import com.garlania.data.PersistableWrapper;

import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.persistence.annotations.PrivateOwned;

/**
 * An variator of table containing items or list of items
 */
@Entity
@DiscriminatorValue("LinkListVariator")
@Table(name = "LL_Var")
public class LinkListVariator extends AbstractListVariator<IPersistable> {

    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @PrivateOwned
    private final List<PersistableWrapper<IPersistable>> values;

    public LinkListVariator() {
        this.values = new ArrayList<>();
    }

    /**
     * The argument is only read; its items are copied in wrapped, so later changes to it do not
     * reach this variator.
     */
    public void setValues(List<IPersistable> values) {
        clear();
        values.forEach(this::addValue);
    }

    @Override
    public void addValue(IPersistable value) {
        PersistableWrapper<IPersistable> wrapper = new PersistableWrapper<>();
        wrapper.setPersistable(value);
        values.add(wrapper);
    }

    @Override
    public void clear() {
        values.clear();
    }

    @Override
    public void removeValue(int index) {
        values.remove(index);
    }

    @Override
    public IPersistable getValue(int i) {
        return values.get(i).getPersistable();
    }

    @Override
    public List<IPersistable> getValues() {
        // A new list on every call, so changing the result leaves the stored items untouched.
        return values.stream().map(PersistableWrapper::getPersistable).collect(Collectors.toList());
    }

    @Override
    public boolean check() {
        // Any list, including an empty one, is accepted.
        return true;
    }
}
