/*
 * Parameter entity for values of any Serializable type, stored under the discriminator
 * StringParameter as jsonb in column CommonValue through JsonToSerialObjectConverter. CustomType
 * uses it for switch editors and for every editor kind without a dedicated subclass.
 */
package com.garlania.data.custom_type;

import com.garlania.data.converter.JsonToSerialObjectConverter;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

import java.io.Serializable;

@Entity
@DiscriminatorValue("StringParameter")
@Access(AccessType.PROPERTY)
public class ParameterCommonEntity extends ParameterEntity<Serializable> {

    @Override
    @Convert(converter = JsonToSerialObjectConverter.class)
    @Column(name = "CommonValue", columnDefinition = "jsonb")
    public Serializable getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(Serializable value) {
        super.setValue(value);
    }
}
