/*
 * Stores CtsResultForCalcPreferences as PostgreSQL jsonb through Jackson, and is applied
 * automatically to attributes of that type. Writing wraps the JSON text in a PGobject typed jsonb.
 * Reading accepts a plain String or a PGobject and maps its text back to the class.
 */
package com.garlania.data.converter;

import com.garlania.data.options.CtsResultForCalcPreferences;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class CtsResultForCalcConverter implements AttributeConverter<CtsResultForCalcPreferences, Object> {
    /**
     * One static mapper is shared by both directions. Unknown properties are ignored, so stored
     * JSON with fields the class does not declare still loads.
     */
    private static final ObjectMapper MAPPER =
        new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Override
    public Object convertToDatabaseColumn(CtsResultForCalcPreferences res) {
        // A null value is still written as a jsonb-typed PGobject whose value is null, not as a
        // bare null.
        if (res == null) {
            var pg = new PGobject();
            pg.setType("jsonb");
            try {
                pg.setValue(null);
                return pg;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            String valueAsString = MAPPER.writeValueAsString(res);
            var pg = new PGobject();
            pg.setType("jsonb");
            pg.setValue(valueAsString);
            return pg;
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Failed to serialize resultForCalc to JSON", e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CtsResultForCalcPreferences convertToEntityAttribute(Object dbData) {
        if (dbData == null) {
            return null;
        }
        // Handles a String value directly; any other non-null value is cast to PGobject and its
        // text is read.
        String data = dbData instanceof String ? (String) dbData : ((PGobject) dbData).getValue();
        try {
            // The text is parsed to a tree and printed again before binding. Any parse or mapping
            // failure is rethrown as IllegalStateException.
            return MAPPER.readValue(MAPPER.readTree(data).toString(), CtsResultForCalcPreferences.class);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to deserialize resultForCalc JSON", e);
        }
    }
}
