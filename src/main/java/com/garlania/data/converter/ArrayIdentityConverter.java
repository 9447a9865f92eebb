/*
 * Generic JPA converter that passes an array through unchanged in both directions, so null stays
 * null.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter
public class ArrayIdentityConverter<T> implements AttributeConverter<T[], T[]> {
    @Override
    public T[] convertToDatabaseColumn(T[] values) {
        return values;
    }

    @Override
    public T[] convertToEntityAttribute(T[] values) {
        return values;
    }
}
