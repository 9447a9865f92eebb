/*
 * Flattens a MultiResult into one semicolon-separated text column and rebuilds it through
 * MultiResult.restore; as autoApply it is used for every MultiResult attribute. The field order
 * name, min, max, mean, stdDev, count, template must stay the same in both methods, because
 * reading goes by position.
 */
package com.garlania.data.converter;

import com.garlania.data.experiment.variation.MultiResult;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply = true)
public class MultiResultConverter implements AttributeConverter<MultiResult, String> {

    private static final String separator = ";";

    @Override
    public String convertToDatabaseColumn(MultiResult result) {

        StringBuffer buffer = new StringBuffer();

        // The name is written unescaped, so it must not contain the separator or the positional
        // split on read would misalign.
        buffer.append(result.name);
        buffer.append(MultiResultConverter.separator);
        buffer.append(result.getMin());
        buffer.append(MultiResultConverter.separator);
        buffer.append(result.getMax());
        buffer.append(MultiResultConverter.separator);
        buffer.append(result.getMean());
        buffer.append(MultiResultConverter.separator);
        buffer.append(result.getStdDev());
        buffer.append(MultiResultConverter.separator);
        buffer.append(result.getCount());
        buffer.append(MultiResultConverter.separator);
        buffer.append(result.isTemplate());

        return buffer.toString();
    }

    @Override
    public MultiResult convertToEntityAttribute(String value) {
        // A stored text such as a;1.0;3.0;2.0;0.5;4;false splits into seven parts and restores
        // name a, min 1.0, max 3.0, mean 2.0, stdDev 0.5, count 4, template false.
        String[] values = value.split(MultiResultConverter.separator);

        String name = values[0];
        double min = Double.parseDouble(values[1]);
        double max = Double.parseDouble(values[2]);
        double mean = Double.parseDouble(values[3]);
        double stdDev = Double.parseDouble(values[4]);
        int count = Integer.parseInt(values[5]);
        boolean template = Boolean.parseBoolean(values[6]);

        return MultiResult.restore(name, min, max, mean, stdDev, count, template);
    }
}
