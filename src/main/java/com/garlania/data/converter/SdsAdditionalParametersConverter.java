/*
 * Stores SdsAdditionalParameters as PostgreSQL json with a single static Jackson mapper that has
 * JavaTimeModule registered, so java.time fields take part in both serialization and parsing. When
 * the attribute is null, a json-typed PGobject with a null value is written instead of the JSON
 * text null. Because reading and writing share the mapper, the stored and parsed formats stay
 * matched.
 */
package com.garlania.data.converter;

import com.garlania.data.experiment.snapshot.SdsAdditionalParameters;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import lombok.extern.slf4j.Slf4j;

import org.postgresql.util.PGobject;

/**
 * Sds additional parameters converter, loading and storing in db in pgobject already
 */
@Slf4j
@Converter
public class SdsAdditionalParametersConverter implements AttributeConverter<SdsAdditionalParameters, PGobject> {

    /**
     * Created once for the class and shared by both directions; registering JavaTimeModule gives
     * Jackson its java.time serializers and deserializers, so dropping it changes how time fields
     * are handled.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper().registerModule(new JavaTimeModule());

    @Override
    public PGobject convertToDatabaseColumn(SdsAdditionalParameters sdsAdditionalParameters) {
        String json = null;

        try {
            // A null attribute is not serialized, so the PGobject value stays null and the reader
            // returns null without parsing.
            if (sdsAdditionalParameters != null) {
                json = objectMapper.writeValueAsString(sdsAdditionalParameters);
            }
            PGobject pGobject = new PGobject();
            pGobject.setValue(json);
            pGobject.setType("json");

            return pGobject;
        } catch (SQLException | JsonProcessingException e) {
            // The full exception with its stack trace is logged, then wrapped unchecked so the
            // write fails.
            log.error("Error converting SdsAdditionalParameters to PGobject", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * A null object and a null value read back as null without logging.
     * Read and write failures are logged and rethrown.
     */
    @Override
    public SdsAdditionalParameters convertToEntityAttribute(PGobject pGobject) {
        if (pGobject == null || pGobject.getValue() == null) {
            return null;
        }

        try {
            return objectMapper.readValue(pGobject.getValue(), SdsAdditionalParameters.class);
        } catch (JsonProcessingException e) {
            log.error("Error converting PGobject to SdsAdditionalParameters", e);
            throw new RuntimeException(e);
        }
    }

}
