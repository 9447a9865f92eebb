/*
 * Stores a set of StatisticsKeys as an array of constant names and reads it back into an EnumSet,
 * so the loaded set iterates in declaration order whatever the stored order was.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.StatisticsKeys;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * StatisticsKeys set Converter
 */
@Converter(autoApply = true)
public class StatisticsKeyArrayAttributeConverter implements AttributeConverter<Set<StatisticsKeys>, String[]> {

    @Override
    public String[] convertToDatabaseColumn(Set<StatisticsKeys> keys) {
        return keys.stream().map(Enum::name).toArray(String[]::new);
    }

    @Override
    public EnumSet<StatisticsKeys> convertToEntityAttribute(String[] array) {
        try {
            return Arrays.stream(array)
                    .map(StatisticsKeys::valueOf)
                    .collect(Collectors.toCollection(() -> EnumSet.noneOf(StatisticsKeys.class)));

        } catch (Exception ex) {
            // An unknown name makes valueOf throw IllegalArgumentException, which is rethrown here
            // unchecked.
            throw new RuntimeException(ex);
        }
    }
}
