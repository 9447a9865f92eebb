/*
 * Stores UserSettings as Gson-produced JSON in a PostgreSQL jsonb column and parses it back with
 * the same Gson instance.
 */
package com.garlania.data.converter;

import com.garlania.data.auth.UserSettings;
import com.google.gson.Gson;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class UserSettingsJsonbConverter implements AttributeConverter<UserSettings, PGobject> {

    /**
     * Gson keeps no per-call state, so one instance serves both directions.
     */
    private final Gson gson = new Gson();

    @Override
    public PGobject convertToDatabaseColumn(UserSettings userSettings) {
        String json = gson.toJson(userSettings);
        // The jsonb type tag makes the driver bind the value as jsonb; the SQLException that
        // setValue declares is rethrown unchecked.
        PGobject pGobject = new PGobject();
        try {
           pGobject.setValue(json);
           pGobject.setType("jsonb");
           return pGobject;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public UserSettings convertToEntityAttribute(PGobject pGobject) {
        return gson.fromJson(pGobject.getValue(), UserSettings.class);
    }
}
