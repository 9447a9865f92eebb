/*
 * Writes the toString text and reads it back with parse, so values round-trip to the nanosecond;
 * text that is not ISO-8601 makes parse throw DateTimeParseException.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.time.LocalDateTime;

/**
 * Stores a LocalDateTime as ISO-8601 text, e.g. 2024-01-31T08:30; null stays null.
 */
@Converter
public class LocalDateTimeAttributeConverter implements AttributeConverter<LocalDateTime, String> {

    @Override
    public String convertToDatabaseColumn(LocalDateTime dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }

    @Override
    public LocalDateTime convertToEntityAttribute(String value) {
        return value == null ? null : LocalDateTime.parse(value);
    }
}
