/*
 * Persists a parameter that refers to facility data through a many-to-one join column. The mapping
 * sits on the getValue override because the base value field is transient. Since clonedValue is
 * not overridden, copy() gives the clone the same referenced object.
 */
package com.garlania.data.custom_type;

import com.garlania.data.basic.facility.AFacilityData;
import com.garlania.data.basic.facility.IFacilityData;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Entity with {@link IFacilityData}.
 * 
 *
 */
@Entity
@DiscriminatorValue("IFacilityParameter")
@Table(name = "ParamIFacilityEnt")
@Access(AccessType.PROPERTY)
public class ParameterIFacilityDataEntity extends ParameterEntity<IFacilityData> {

    /**
     * Creates {@link ParameterEntity} with empty value.
     */
    public ParameterIFacilityDataEntity() {
        // copy() needs this public no-argument constructor for getConstructor().newInstance(). The
        // value stays null until it is set.
        super();
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link IFacilityData}.
     */
    public ParameterIFacilityDataEntity(IFacilityData value) {
        // The value is set through the overridden setter, so it goes through the same property
        // path the mapping uses.
        super();
        setValue(value);
    }

    /**
     * Gets {@link IFacilityData} field.
     */
    @Override
    @ManyToOne(targetEntity = AFacilityData.class)
    @JoinColumn(name = "IFacilityDataValue")
    public IFacilityData getValue() {
        // targetEntity names AFacilityData as the mapped class for the declared IFacilityData
        // type.
        return super.getValue();
    }

    /**
     * Sets {@link IFacilityData} field.
     */
    @Override
    public void setValue(IFacilityData value) {
        super.setValue(value);
    }

}
