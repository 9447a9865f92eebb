/*
 * Stores a DemandEntry as a single string, with the quantity and the date joined by &&, and splits
 * that string back on read.
 */
package com.garlania.data.converter;

import com.garlania.data.basic.demand.DemandEntry;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.time.LocalDateTime;

@Converter(autoApply = true)
public class DemandEntryAttributeConverter implements AttributeConverter<DemandEntry, String> {

    @Override
    public String convertToDatabaseColumn(DemandEntry entry) {
        // The quantity's string form is read back with parseDouble. The date's LocalDateTime text
        // form is read back with LocalDateTime.parse.
        return entry.getQuantity() + "&&" + entry.getDate();
    }

    @Override
    public DemandEntry convertToEntityAttribute(String string) {
        String[] array = string.split("&&");
        double quantity = Double.parseDouble(array[0]);
        LocalDateTime date = LocalDateTime.parse(array[1]);

        DemandEntry entry = new DemandEntry(date, quantity);
        return entry;
    }
}
