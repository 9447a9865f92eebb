/*
 * Maps a string list to a string array column and back; without autoApply it applies only where a
 * field names it.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.List;

@Converter
public class StringListConverter implements AttributeConverter<List<String>, String[]> {

    @Override
    public String[] convertToDatabaseColumn(List<String> strings) {
        return strings == null ? new String[0] : strings.toArray(new String[0]);
    }
    @Override
    public List<String> convertToEntityAttribute(String[] strings) {
        // A null column becomes an immutable empty list, and a null list is written as an empty
        // array.
        return strings == null ? List.of() : List.of(strings);
    }
}
