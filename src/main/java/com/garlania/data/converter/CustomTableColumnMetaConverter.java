/*
 * Stores a list of CustomTableColumnMeta as a jsonb PGobject using Gson, and is applied
 * automatically to attributes of that list type. Reading parses the PGobject text back into the
 * list.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.CustomTableColumnMeta;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class CustomTableColumnMetaConverter implements AttributeConverter<List<CustomTableColumnMeta>, PGobject> {

    private final Gson gson = new Gson();

    @Override
    public PGobject convertToDatabaseColumn(List<CustomTableColumnMeta> columnMetaList) {
        var json = gson.toJson(columnMetaList);
        var pGobject = new PGobject();
        try {
            pGobject.setValue(json);
            pGobject.setType("jsonb");
            return pGobject;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<CustomTableColumnMeta> convertToEntityAttribute(PGobject object) {
        // The TypeToken carries the element type, so Gson builds CustomTableColumnMeta objects and
        // not generic maps.
        Type type = new TypeToken<List<CustomTableColumnMeta>>() {
        }.getType();
        return gson.fromJson(object.getValue(), type);
    }
}
