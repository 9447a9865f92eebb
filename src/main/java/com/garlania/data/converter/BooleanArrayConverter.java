/*
 * JPA converter that keeps Boolean arrays as they are but replaces null with an empty array in
 * both directions.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter
public class BooleanArrayConverter implements AttributeConverter<Boolean[], Boolean[]> {

    @Override
    public Boolean[] convertToDatabaseColumn(Boolean[] booleans) {
        return null == booleans ? new Boolean[0] : booleans;
    }

    @Override
    public Boolean[] convertToEntityAttribute(Boolean[] booleans) {
        return null == booleans ? new Boolean[0] : booleans;
    }
}
