/*
 * Keeps result compare preferences in a PostgreSQL json column, serialized and parsed by one
 * static Jackson mapper. A null preferences object is written as a json-typed PGobject with a null
 * value and comes back as null. A failure while writing is logged and rethrown unchecked; a
 * failure while reading is logged and the attribute is left null.
 */
package com.garlania.data.converter;

import com.garlania.data.options.ResultComparePreferences;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import lombok.extern.slf4j.Slf4j;

import org.postgresql.util.PGobject;

@Slf4j
@Converter
public class ResultComparePreferencesConverter implements AttributeConverter<ResultComparePreferences, PGobject> {

    private static final ObjectMapper OM = new ObjectMapper();

    @Override
    public PGobject convertToDatabaseColumn(ResultComparePreferences optionsPreferences) {
        String json = null;

        try {
            if (optionsPreferences != null) {
                // Leaving json null here avoids storing the JSON text null, keeping the null-value
                // branch on read the only path for an absent object.
                json = OM.writeValueAsString(optionsPreferences);
            }
            PGobject pGobject = new PGobject();
            pGobject.setValue(json);
            pGobject.setType("json");

            return pGobject;

        } catch (SQLException | JsonProcessingException e) {
            log.error("Error converting result compare preferences to PGobject: {}", e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public ResultComparePreferences convertToEntityAttribute(PGobject pGobject) {
        if (pGobject == null || pGobject.getValue() == null) {
            return null;
        }

        try {
            return OM.readValue(pGobject.getValue(), ResultComparePreferences.class);
        } catch (JsonProcessingException e) {
            log.error("Failed to convert PGobject to result compare preferences {}", e.getMessage());
            // Returning null lets the owning entity still load when its stored preferences cannot
            // be parsed.
            return null;
        }
    }

}
