package com.garlania.data.custom_type;

import com.garlania.data.basic.transportation.VehicleType;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Entity with {@link VehicleType}.
 * 
 *
 */
@Entity
@DiscriminatorValue("VehicleParameter")
@Table(name = "ParamVehicleEnt")
@Access(AccessType.PROPERTY)
public class ParameterVehicleEntity extends ParameterEntity<VehicleType> {

    /**
     * Creates {@link ParameterEntity} with empty value.
     */
    public ParameterVehicleEntity() {
        // Public no-arg constructor for the ORM and copy(); the value stays null.
        super();
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link VehicleType}.
     */
    public ParameterVehicleEntity(VehicleType value) {
        super();
        setValue(value);
    }

    /**
     * Gets {@link VehicleType} field.
     */
    @Override
    @ManyToOne(targetEntity = VehicleType.class)
    @JoinColumn(name = "VehicleValue")
    public VehicleType getValue() {
        // Stored as a foreign key in VehicleValue. copy() shares the same VehicleType, since
        // clonedValue is not overridden.
        return super.getValue();
    }

    /**
     * Sets {@link VehicleType} field.
     */
    @Override
    public void setValue(VehicleType value) {
        super.setValue(value);
    }

}
