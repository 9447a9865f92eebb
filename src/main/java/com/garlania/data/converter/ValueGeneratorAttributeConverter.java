/*
 * Stores a DistributionValueGenerator as its toString text and rebuilds it from that text, turning
 * a plain number into a constant Value.
 */
package com.garlania.data.converter;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.distribution.Value;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply = true)
public class ValueGeneratorAttributeConverter implements AttributeConverter<DistributionValueGenerator, String> {

    @Override
    public String convertToDatabaseColumn(DistributionValueGenerator generator) {

        // A null generator is written as an empty string, which reads back as Value(0.), not null.
        if (generator == null) {
            return "";
        } else
            return generator.toString();
    }

    @Override
    public DistributionValueGenerator convertToEntityAttribute(String str) {

        if (str.equals("")) {
            return new Value(0.);

        } else
            try {
                // E.g. "2.5" gives Value(2.5); text that isn't a number goes to
                // DistributionValueGenerator.parse.
                double value = Double.parseDouble(str);
                return new Value(value);

            } catch (NumberFormatException e) {
                return DistributionValueGenerator.parse(str);
            }

    }
}
