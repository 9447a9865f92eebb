package com.garlania.data.custom_type;

import com.garlania.data.simulation.path.PathData;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Entity with {@link PathData}.
 * 
 *
 */
@Entity
@DiscriminatorValue("PathDataParameter")
@Table(name = "ParamPathEnt")
@Access(AccessType.PROPERTY)
public class ParameterPathDataEntity extends ParameterEntity<PathData> {

    /**
     * Creates {@link ParameterEntity} with empty value.
     */
    public ParameterPathDataEntity() {
        // Public no-arg constructor for the ORM and copy(); the value stays null.
        super();
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link PathData}.
     */
    public ParameterPathDataEntity(PathData value) {
        super();
        setValue(value);
    }

    /**
     * Gets {@link PathData} field.
     */
    @Override
    @ManyToOne(targetEntity = PathData.class)
    @JoinColumn(name = "PathDataValue")
    public PathData getValue() {
        // Stored as a foreign key in PathDataValue. copy() shares the same PathData, since
        // clonedValue is not overridden.
        return super.getValue();
    }

    /**
     * Sets {@link PathData} field.
     */
    @Override
    public void setValue(PathData value) {
        super.setValue(value);
    }

}
