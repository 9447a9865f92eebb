/*
 * Stores a StatisticsKey as its name and rebuilds it with StatisticsKey.of; a null key is written
 * as null.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.StatisticsKey;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * StatisticsKey Converter
 */
@Converter(autoApply = true)
public class StatisticsKeyAttributeConverter implements AttributeConverter<StatisticsKey, String> {

    @Override
    public String convertToDatabaseColumn(StatisticsKey key) {
        return key != null ? key.getName() : null;
    }

    @Override
    public StatisticsKey convertToEntityAttribute(String string) {
        // Null and unknown strings are passed to StatisticsKey.of unchanged.
        return StatisticsKey.of(string);
    }
}
