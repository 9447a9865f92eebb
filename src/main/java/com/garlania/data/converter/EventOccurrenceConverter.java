/*
 * Stores an Occurrence as a PostgreSQL json value, not jsonb, and is applied automatically to
 * Occurrence attributes. It uses a Jackson mapper that knows java.time types and handles
 * DistributionValueGenerator through the project's own serializer and deserializer. Writing wraps
 * the JSON text, or null, in a json-typed PGobject. When reading, unreadable JSON is logged and
 * returned as null instead of being thrown, unlike on writing.
 */
package com.garlania.data.converter;

import com.garlania.data.distribution.DistributionValueGenerator;
import com.garlania.data.json.DistributionValueGeneratorDeserializer;
import com.garlania.data.json.DistributionValueGeneratorSerializer;
import com.garlania.data.simulation.event.Occurrence;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import org.postgresql.util.PGobject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Converter(autoApply = true)
public class EventOccurrenceConverter implements AttributeConverter<Occurrence, PGobject> {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventOccurrenceConverter.class);

    /**
     * One static mapper serves both directions, so JSON is read back with the same module setup
     * that wrote it.
     */
    private static final ObjectMapper OM = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .registerModule(new SimpleModule()
                .addSerializer(
                    DistributionValueGenerator.class,
                    new DistributionValueGeneratorSerializer()
                )
                .addDeserializer(
                    DistributionValueGenerator.class,
                    new DistributionValueGeneratorDeserializer()
                )
            );

    @Override
    public PGobject convertToDatabaseColumn(Occurrence occurrence) {
        try {
            // A null occurrence still produces a PGobject, with a null value.
            var json = occurrence != null
                    ? OM.writeValueAsString(occurrence)
                    : null;

            var pGobject = new PGobject();
            pGobject.setValue(json);
            pGobject.setType("json");
            return pGobject;
        } catch (SQLException | JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Occurrence convertToEntityAttribute(PGobject pGobject) {
        // A null PGobject and a PGobject with a null value both read as null.
        if (pGobject != null && pGobject.getValue() != null) {
            try {
                return OM.readValue(pGobject.getValue(), Occurrence.class);
            } catch (JsonProcessingException e) {
                LOGGER.warn("Exception during json processing", e);
                return null;
            }
        }
        return null;
    }
}
