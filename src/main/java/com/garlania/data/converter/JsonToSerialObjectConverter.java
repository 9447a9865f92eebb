/*
 * Persists arbitrary Serializable values in a jsonb column with Gson and restores them by trying a
 * fixed chain of interpretations on the stored text. Writing turns a LocalDateTime into text
 * through LocalDateTimeAttributeConverter first and encodes everything else directly. Reading
 * tries a generic Serializable, an exact boolean, a StatisticsKeys name, a LocalDateTime, a
 * ProductionLineState name and DBConnectionProperties in that order, returning the first that does
 * not throw, and falls back to an empty DBConnectionProperties.
 */
package com.garlania.data.converter;

import com.garlania.data.custom_type.DBConnectionProperties;
import com.garlania.data.simulation.model.ProductionLineState;
import com.garlania.data.statistics.StatisticsKeys;
import com.google.gson.Gson;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.io.Serializable;
import java.sql.SQLException;
import java.time.LocalDateTime;

import lombok.extern.slf4j.Slf4j;

import org.postgresql.util.PGobject;

/**
 * This json processor receives pgobject value and tries to restore a serializable object out of it,
 * falling back through several known types
 */
@Slf4j
@Converter
public class JsonToSerialObjectConverter implements AttributeConverter<Serializable, PGobject> {

    private final Gson gson;
    private final LocalDateTimeAttributeConverter timeConverter;

    public JsonToSerialObjectConverter() {
        gson = new Gson();
        timeConverter = new LocalDateTimeAttributeConverter();
    }

    @Override
    public PGobject convertToDatabaseColumn(Serializable object) {
        try {
            PGobject pGobject = new PGobject();
            // The time text is wrapped as a JSON string literal, so parseLocalDateTime can unwrap
            // it with Gson and hand it back to the same time converter.
            if (object instanceof LocalDateTime) {
                String time = this.timeConverter.convertToDatabaseColumn((LocalDateTime) object);
                String json = this.gson.toJson(time);
                pGobject.setValue(json);
                pGobject.setType("jsonb");
                return pGobject;
            }
            String json = this.gson.toJson(object);
            pGobject.setValue(json);
            pGobject.setType("jsonb");
            return pGobject;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Serializable convertToEntityAttribute(PGobject pGobject) {
        String value = pGobject.getValue();
        if (value == null) {
            return null;
        }

        // Order decides the type: a quoted name that is a StatisticsKeys constant returns as
        // StatisticsKeys even if ProductionLineState has a constant of that name.
        try {
            return this.gson.fromJson(value, Serializable.class);
        } catch (Exception ignored) {
        }

        try {
            return this.parseBoolean(value);
        } catch (Exception ignored) {
        }

        try {
            return this.parseStatisticsKey(value);
        } catch (Exception ignored) {
        }

        try {
            return this.parseLocalDateTime(value);
        } catch (Exception ignored) {
        }

        try {
            return ProductionLineState.valueOf(value.replaceAll("\"", ""));
        } catch (Exception ignored) {
        }

        try {
            return this.gson.fromJson(value, DBConnectionProperties.class);
        } catch (Exception e) {
            log.warn("Could not restore stored value as DBConnectionProperties", e);
        }

        // Reached only when every attempt above threw; only the last failure is logged.
        return new DBConnectionProperties();

    }

    private StatisticsKeys parseStatisticsKey(String value) {
        return StatisticsKeys.valueOf(value.replaceAll("\"", ""));
    }


    private Boolean parseBoolean(String value) {
        // Boolean.parseBoolean alone turns any text into false, so only the exact lowercase
        // literals pass and anything else moves the chain on.
        if (value == null || !value.equals("true") && !value.equals("false")) {
            throw new IllegalArgumentException("Value is not boolean");
        }

        return Boolean.parseBoolean(value);
    }

    private LocalDateTime parseLocalDateTime(String value) {
        String timeString = gson.fromJson(value, String.class);
        return timeConverter.convertToEntityAttribute(timeString);
    }

}
