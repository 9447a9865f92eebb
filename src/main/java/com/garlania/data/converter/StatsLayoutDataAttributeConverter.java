/*
 * Stores a LayoutData as four integers joined by semicolons, in the order width, height, start
 * column, start row.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.dashboard.LayoutData;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * LayoutData Converter
 */
@Converter(autoApply = true)
public class StatsLayoutDataAttributeConverter implements AttributeConverter<LayoutData, String> {

    @Override
    public String convertToDatabaseColumn(LayoutData data) {
        return  data.getWidth() +";" + data.getHeight() +";" + data.getStartCol() +";" + data.getStartRow();
    }

    @Override
    public LayoutData convertToEntityAttribute(String string) {
        String[] values = string.split(";");
        // The constructor receives indices 2, 3, 0, 1, so "4;3;1;2" becomes new LayoutData(1, 2,
        // 4, 3).
        return new LayoutData(Integer.valueOf(values[2]), Integer.valueOf(values[3]), Integer.valueOf(values[0]), Integer.valueOf(values[1]));
    }
}
