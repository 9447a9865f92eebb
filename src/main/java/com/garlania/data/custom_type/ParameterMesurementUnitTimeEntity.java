package com.garlania.data.custom_type;

import com.garlania.data.basic.units.MeasurementUnit;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

/**
 * Entity with {@link MeasurementUnit}.
 * 
 *
 */
@Entity
@DiscriminatorValue("MeaurementUnitTimeParameter")
@Access(AccessType.PROPERTY)
public class ParameterMesurementUnitTimeEntity extends ParameterEntity<MeasurementUnit> {

    /**
     * Creates {@link ParameterEntity} with empty value.
     */
    public ParameterMesurementUnitTimeEntity() {
        // Public no-arg constructor for the ORM and copy(); the value stays null.
        super();
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link MeasurementUnit}.
     */
    public ParameterMesurementUnitTimeEntity(MeasurementUnit value) {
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
        // Uses join column MesurementUnitValue, the same one as
        // ParameterMesurementUnitVolumeEntity; rows are told apart by discriminator value.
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
