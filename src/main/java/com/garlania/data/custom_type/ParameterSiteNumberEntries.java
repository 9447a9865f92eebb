package com.garlania.data.custom_type;

import com.garlania.data.simulation.sourcing.SiteNumberEntry;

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
 * Entity for {@link SiteNumberEntry}.
 * 
 *
 */
@Entity
@DiscriminatorValue("ListParameterSiteToNumber")
@Access(AccessType.PROPERTY)
public class ParameterSiteNumberEntries extends ParameterEntity<List<SiteNumberEntry>> {

    /**
     * Returns {@link List} of {@link SiteNumberEntry}.
     */
    @Override
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @OrderColumn(name = "order_column")
    public List<SiteNumberEntry> getValue() {
        // Loaded eagerly, with list order kept in order_column.
        return super.getValue();
    }

    /**
     * Sets {@link List} of {@link SiteNumberEntry}.
     *
     * @param value
     */
    @Override
    public void setValue(List<SiteNumberEntry> value) {
        // Stores the given list as is, so the persistence provider keeps its managed collection.
        super.setValue(value);
    }

    @Override
    public List<SiteNumberEntry> clonedValue() {
        // Each SiteNumberEntry goes through its copy constructor; the result is an unmodifiable
        // list.
        return getValue().stream().map(SiteNumberEntry::new).toList();
    }

}
