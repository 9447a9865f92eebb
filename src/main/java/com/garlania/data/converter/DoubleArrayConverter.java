/*
 * JPA converter that passes Double arrays through unchanged, replacing null with an empty array on
 * both write and read.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter
public class DoubleArrayConverter implements AttributeConverter<Double[], Double[]> {

    @Override
    public Double[] convertToDatabaseColumn(Double[] doubles) {
        return null == doubles ? new Double[0] : doubles;
    }

    @Override
    public Double[] convertToEntityAttribute(Double[] doubles) {
        return null == doubles ? new Double[0] : doubles;
    }

}
