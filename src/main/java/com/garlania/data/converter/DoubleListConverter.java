/*
 * Stores a list of Double as one semicolon-separated string and parses that string back into a
 * list.
 */
package com.garlania.data.converter;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Converter
public class DoubleListConverter implements AttributeConverter<List<Double>, String> {

    @Override
    public String convertToDatabaseColumn(List<Double> list) {
        // For example, [1.5, 2.0] is written as 1.5;2.0, and an empty list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        list.forEach(d -> {
            if (buffer.length() > 0) {
                buffer.append(";");
            }
            buffer.append(d);
        });
        return buffer.toString();
    }

    @Override
    public List<Double> convertToEntityAttribute(String string) {
        // An empty string has to become an empty array here, because splitting it gives one empty
        // piece that parseDouble would reject.
        String[] values = string.isEmpty() ? new String[0] : string.split(";");

        List<Double> result = Stream.of(values)
                .map(s -> Double.parseDouble(s))
                .collect(Collectors.toList());

        return result;
    }

}
