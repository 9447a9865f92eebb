/*
 * Writes the 36-character lowercase form from toString and reads it back with fromString, which
 * throws IllegalArgumentException on malformed text, so a round trip returns an equal UUID.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.UUID;

/**
 * Stores a UUID as its canonical text; null stays null.
 */
@Converter
public class UUIDConverter implements AttributeConverter<UUID, String> {

    @Override
    public String convertToDatabaseColumn(UUID uuid) {
        return uuid == null ? null : uuid.toString();
    }

    @Override
    public UUID convertToEntityAttribute(String value) {
        return value == null ? null : UUID.fromString(value);
    }
}
