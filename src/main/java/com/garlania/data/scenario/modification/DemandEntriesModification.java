/*
 * Records a list of demand entries as the new value of a named property, reusing the apply and
 * reverse logic of Modification. With property access the list is mapped through the getter as an
 * element collection in table DEM_value. Each DemandEntry is stored as one element, turned into a
 * column value by DemandEntryAttributeConverter.
 */
package com.garlania.data.scenario.modification;

import com.garlania.data.IPersistable;
import com.garlania.data.basic.demand.DemandEntry;
import com.garlania.data.converter.DemandEntryAttributeConverter;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.List;

/**
 * Modification of a list of demand entries.
 */
@Entity
@DiscriminatorValue("DemandEntryModification")
@Table(name = "DEM")
@Access(AccessType.PROPERTY)
public class DemandEntriesModification extends Modification<List<DemandEntry>> {

    /**
     * Transient so that only the getter's annotations define what is persisted.
     */
    @Transient
    private List<DemandEntry> value;

    private DemandEntriesModification() {}

    public DemandEntriesModification(IPersistable object, String fieldName, List<DemandEntry> newValue) {
        // The base constructor routes newValue through setValue, so the list is stored here.
        super(object, fieldName, newValue);
    }

    @Override
    @ElementCollection(targetClass = DemandEntry.class)
    @Convert(converter = DemandEntryAttributeConverter.class)
    @CollectionTable(name = "DEM_value")
    public List<DemandEntry> getValue() {
        // The list is returned as stored, not copied, so changes to it alter this modification's
        // value.
        return value;
    }

    @Override
    public void setValue(List<DemandEntry> value) {
        this.value = value;
    }
}
