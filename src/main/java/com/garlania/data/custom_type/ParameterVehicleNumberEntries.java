package com.garlania.data.custom_type;

import com.garlania.data.simulation.shipping.VehicleNumber;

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
 * Entity with list of {@link VehicleNumber}.
 * 
 *
 */
@Entity
@DiscriminatorValue("ListParameterVehicleNumber")
@Access(AccessType.PROPERTY)
public class ParameterVehicleNumberEntries extends ParameterEntity<List<VehicleNumber>> {

    /**
     * Returns {@link List} of {@link VehicleNumber}.
     */
    @Override
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @OrderColumn(name = "order_column")
    public List<VehicleNumber> getValue() {
        // Loaded eagerly, with list order kept in order_column.
        return super.getValue();
    }

    /**
     * Sets {@link List} of {@link VehicleNumber}.
     *
     * @param value
     */
    @Override
    public void setValue(List<VehicleNumber> value) {
        // Stores the given list as is, so the persistence provider keeps its managed collection.
        super.setValue(value);
    }

    @Override
    public List<VehicleNumber> clonedValue() {
        // Each VehicleNumber goes through its copy constructor; the result is an unmodifiable
        // list.
        return getValue().stream().map(VehicleNumber::new).toList();
    }

}
