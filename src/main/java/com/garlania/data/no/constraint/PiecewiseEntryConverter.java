/*
 * JPA converter that stores a List of PiecewiseEntry in a PostgreSQL json column using Gson and
 * reads it back; autoApply makes it apply to every attribute of that type.
 */
package com.garlania.data.no.constraint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class PiecewiseEntryConverter implements AttributeConverter<List<PiecewiseEntry>, PGobject> {

    /**
     * One Gson instance per converter, reused for both directions; it writes fields by reflection,
     * including id.
     */
    private final Gson gson = new Gson();

    @Override
    public PGobject convertToDatabaseColumn(List<PiecewiseEntry> piecewiseEntry) {
        // A null list becomes the JSON text "null".
        String json = gson.toJson(piecewiseEntry);
        PGobject pGobject = new PGobject();
        try {
            pGobject.setValue(json);
            // The json type makes PostgreSQL store and check the text as JSON.
            pGobject.setType("json");
            return pGobject;
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped to fit the interface method.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<PiecewiseEntry> convertToEntityAttribute(PGobject pGobject) {
        // The anonymous TypeToken keeps the element type, so Gson builds PiecewiseEntry objects
        // instead of generic maps.
        Type type = new TypeToken<List<PiecewiseEntry>>(){}.getType();
        return gson.fromJson(pGobject.getValue(), type);
    }
}
