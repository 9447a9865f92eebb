/*
 * Persists a parameter whose value refers to a measurement unit, held as a foreign key in the
 * MesurementUnitValue join column. Property access puts the mapping on this getter instead of the
 * transient base field. Copies share the same unit instance, because clonedValue is inherited
 * unchanged.
 */
package com.garlania.data.custom_type;

import com.garlania.data.basic.units.MeasurementUnit;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Entity with {@link MeasurementUnit}.
 * 
 *
 */
@Entity
@DiscriminatorValue("MeaurementUnitParameter")
@Table(name = "ParamMUnitEnt")
@Access(AccessType.PROPERTY)
public class ParameterMesurementUnitVolumeEntity extends ParameterEntity<MeasurementUnit> {

    /**
     * Creates {@link ParameterEntity} with empty value.
     */
    public ParameterMesurementUnitVolumeEntity() {
        // copy() uses this constructor by reflection and then overwrites the value, so leaving it
        // null here is harmless.
        super();
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link MeasurementUnit}.
     */
    public ParameterMesurementUnitVolumeEntity(MeasurementUnit value) {
        // The value is routed through setValue so that it is stored in the base field that the
        // getter reads.
        super();
        setValue(value);
    }

    /**
     * Gets {@link MeasurementUnit} field.
     */
    @Override
    @ManyToOne(targetEntity = MeasurementUnit.class)
    @JoinColumn(name = "MesurementUnitValue")
    public MeasurementUnit getValue() {
        return super.getValue();
    }

    /**
     * Sets {@link MeasurementUnit} field.
     */
    @Override
    public void setValue(MeasurementUnit value) {
        super.setValue(value);
    }

}
