/*
 * Persists a parameter holding a distribution value generator in the DistributionValue column.
 * When no generator is given, a uniform one from 0.0 to 1.0 is used. copy() creates the clone
 * through the no-argument constructor and then replaces that default with the inherited
 * clonedValue, which is the same generator instance.
 */
package com.garlania.data.custom_type;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.UniformDistributionValueGenerator;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Entity with {@link DistributionValueGenerator}.
 * 
 *
 */
@Entity
@DiscriminatorValue("VGParameter")
@Table(name = "ParamVGEnt")
@Access(AccessType.PROPERTY)
public class ParameterValueGeneratorEntity extends ParameterEntity<DistributionValueGenerator> {

    /**
     * Creates {@link ParameterEntity} with a uniform distribution from 0 to 1.
     */
    public ParameterValueGeneratorEntity() {
        // Delegating keeps a single path through setValue for both constructors.
        this(new UniformDistributionValueGenerator(0.0, 1.0));
    }

    /**
     * Creates {@link ParameterEntity} which contains {@link DistributionValueGenerator}.
     *
     * @param defaultValue
     */
    public ParameterValueGeneratorEntity(DistributionValueGenerator defaultValue) {
        super();
        setValue(defaultValue);
    }

    /**
     * Gets {@link DistributionValueGenerator} field.
     */
    @Override
    @Column(name = "DistributionValue")
    public DistributionValueGenerator getValue() {
        return super.getValue();
    }

    /**
     * Overrides the setter only to pair it with the mapped getter under property access.
     */
    @Override
    public void setValue(DistributionValueGenerator value) {
        super.setValue(value);
    }

}
