package com.garlania.data.custom_type;

import com.garlania.data.simulation.shipping.Schedule;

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
 * Entity for list of {@link Schedule}.
 *
 */
@Entity
@DiscriminatorValue("ListParameterShipmentSchedule")
@Access(AccessType.PROPERTY)
public class ParameterShipmentScheduleEntries extends ParameterEntity<List<Schedule>> {

    /**
     * Returns {@link List} of {@link Schedule}.
     */
    @Override
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @OrderColumn(name = "order_column")
    public List<Schedule> getValue() {
        // Loaded eagerly, with list order kept in order_column.
        return super.getValue();
    }

    /**
     * Sets {@link List} of {@link Schedule}.
     *
     * @param value
     */
    @Override
    public void setValue(List<Schedule> value) {
        // Keeps the given list itself, so the provider's managed collection stays tracked and
        // later changes to the caller's list are seen here.
        super.setValue(value);
    }

    @Override
    public List<Schedule> clonedValue() {
        // Each Schedule goes through its copy constructor; the result is an unmodifiable list.
        return getValue().stream().map(Schedule::new).toList();
    }

}
