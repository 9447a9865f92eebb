/*
 * Stores a set of DayOfWeek as a text array of enum names such as MONDAY, and is applied
 * automatically to those sets. Reading rebuilds an EnumSet, in which duplicate names collapse into
 * one member.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.time.DayOfWeek;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Collectors;

@Converter(autoApply = true)
public class DayOfWeekArrayAttributeConverter implements AttributeConverter<Set<DayOfWeek>, String[]> {

    @Override
    public String[] convertToDatabaseColumn(Set<DayOfWeek> keys) {
        return keys.stream()
                   .map(Enum::name)
                   .toArray(String[]::new);
    }

    @Override
    public EnumSet<DayOfWeek> convertToEntityAttribute(String[] array) {

        // A null column reads as an empty EnumSet, not as null.
        if (array == null) {
            return EnumSet.noneOf(DayOfWeek.class);
        }

        // A name that is not a DayOfWeek constant, or a null element, makes valueOf throw. That
        // failure is rethrown as RuntimeException.
        try {
            return Arrays.stream(array)
                         .map(DayOfWeek::valueOf)
                         .collect(Collectors.toCollection(() -> EnumSet.noneOf(DayOfWeek.class)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
