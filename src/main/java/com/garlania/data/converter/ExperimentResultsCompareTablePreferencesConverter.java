/*
 * Maps a compare-table preferences object to a PostgreSQL json column and back through one shared
 * Jackson mapper. Writing a null attribute still produces a PGobject of type json, only with a
 * null value, and reading maps a missing object or null value back to null, so that round trip
 * holds. Write failures are logged and rethrown unchecked, while read failures are logged and
 * yield null.
 */
package com.garlania.data.converter;

import com.garlania.data.options.ExperimentResultsCompareTablePreferences;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import lombok.extern.slf4j.Slf4j;

import org.postgresql.util.PGobject;

/**
 * Default results compare table options preferences converter, loading and storing in db in pgobject already
 */
@Slf4j
@Converter
public class ExperimentResultsCompareTablePreferencesConverter implements AttributeConverter<ExperimentResultsCompareTablePreferences, PGobject> {

    /**
     * Created once for the class and reused by both directions, so the JSON written and the JSON
     * read follow the same default Jackson settings.
     */
    private static final ObjectMapper OM = new ObjectMapper();

    @Override
    public PGobject convertToDatabaseColumn(ExperimentResultsCompareTablePreferences preferences) {
        String json = null;

        try {
            // Skipping serialization for null keeps json null instead of the JSON text null, which
            // convertToEntityAttribute turns back into null.
            if (preferences != null) {
                json = OM.writeValueAsString(preferences);
            }
            PGobject pGobject = new PGobject();
            pGobject.setValue(json);
            pGobject.setType("json");

            return pGobject;

        } catch (SQLException | JsonProcessingException e) {
            log.error("Error converting result options preferences to PGobject: {}", e.getMessage());
            throw new RuntimeException(e);
        }

    }

    @Override
    public ExperimentResultsCompareTablePreferences convertToEntityAttribute(PGobject pGobject) {
        if (pGobject == null || pGobject.getValue() == null) {
            return null;
        }

        try {
            return OM.readValue(pGobject.getValue(), ExperimentResultsCompareTablePreferences.class);
        } catch (JsonProcessingException e) {
            log.error("Failed to convert PGobject to result options preferences {}", e.getMessage());
            // Only the exception message is logged, and returning null lets the entity load with
            // an empty field instead of failing.
            return null;
        }
    }

}
