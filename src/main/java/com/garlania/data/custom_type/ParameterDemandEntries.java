/*
 * Persists a parameter whose value is an ordered list of demand entries, stored under its own
 * discriminator value. Because the base class keeps the value in a transient field, the
 * persistence mapping sits on this getter, and the setter completes the property pair. The base
 * copy() calls clonedValue here so that each copy gets its own entries.
 */
package com.garlania.data.custom_type;

import com.garlania.data.basic.demand.DemandEntry;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.CascadeType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;

import java.util.List;

/**
 * Entity for demand.
 *
 */
@Entity
@DiscriminatorValue("ListParameterDateNumber")
@Access(AccessType.PROPERTY)
public class ParameterDemandEntries extends ParameterEntity<List<DemandEntry>> {

    /**
     * Returns {@link List} of {@link DemandEntry}.
     */
    @Override
    @OneToMany(targetEntity = DemandEntry.class, cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @OrderColumn(name = "order_column")
    public List<DemandEntry> getValue() {
        return super.getValue();
    }

    /**
     * Sets {@link List} of {@link DemandEntry}.
     *
     * @param value
     */
    @Override
    public void setValue(List<DemandEntry> value) {
        super.setValue(value);
    }

    /**
     * Overrides the base clonedValue, which returns the same object.
     */
    @Override
    public List<DemandEntry> clonedValue() {
        // Builds each copy with the DemandEntry copy constructor and collects them with
        // Stream.toList, so the result cannot be modified.
        return getValue().stream().map(DemandEntry::new).toList();
    }

}
