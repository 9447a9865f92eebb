/*
 * Stores LmoAdditionalParameters as PostgreSQL json through a shared Jackson mapper with
 * JavaTimeModule registered, so java.time fields take part in both directions. A null attribute
 * becomes a json-typed PGobject whose value is null. Unlike the preferences converters, a stored
 * document that cannot be parsed does not turn into null, so a bad row surfaces as an exception
 * when the entity loads.
 */
package com.garlania.data.converter;

import com.garlania.data.experiment.snapshot.LmoAdditionalParameters;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import lombok.extern.slf4j.Slf4j;

import org.postgresql.util.PGobject;

/**
 * LmoAdditionalParameters converter, loading and storing in db in pgobject already
 */
@Slf4j
@Converter
public class LmoAdditionalParametersConverter implements AttributeConverter<LmoAdditionalParameters, PGobject> {

    /**
     * Registering JavaTimeModule gives Jackson its java.time serializers and deserializers; using
     * this one mapper for both writing and reading keeps the two formats matched.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper().registerModule(new JavaTimeModule());

    @Override
    public PGobject convertToDatabaseColumn(LmoAdditionalParameters lmoAdditionalParameters) {
        String json = null;

        try {
            // Skipping null keeps json null instead of the JSON text null, which the reader's
            // null-value check then maps back to null.
            if (lmoAdditionalParameters != null) {
                json = objectMapper.writeValueAsString(lmoAdditionalParameters);
            }
            PGobject pGobject = new PGobject();
            pGobject.setValue(json);
            pGobject.setType("json");

            return pGobject;
        } catch (SQLException | JsonProcessingException e) {
            // The whole exception is logged, stack trace included, before it is wrapped unchecked.
            log.error("Error converting LmoAdditionalParameters to PGobject", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * A null object or a null value reads back as null.
     * Unparseable JSON, like a write failure, is logged and rethrown.
     */
    @Override
    public LmoAdditionalParameters convertToEntityAttribute(PGobject pGobject) {
        if (pGobject == null || pGobject.getValue() == null) {
            return null;
        }

        try {
            return objectMapper.readValue(pGobject.getValue(), LmoAdditionalParameters.class);
        } catch (JsonProcessingException e) {
            log.error("Error converting PGobject to LmoAdditionalParameters", e);
            throw new RuntimeException(e);
        }
    }

}
