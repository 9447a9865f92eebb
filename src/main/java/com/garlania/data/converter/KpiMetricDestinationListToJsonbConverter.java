/*
 * Stores a list of KPI metric destination types in a jsonb column as a JSON array and reads it
 * back with a type reference that keeps the element type. Both directions log failures instead of
 * throwing: a failed write yields a null PGobject, and a missing, null-valued or unparseable
 * column reads back as an immutable empty list.
 */
package com.garlania.data.converter;

import com.garlania.data.kpi.KpiMetricDestinationType;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.postgresql.util.PGobject;

@Slf4j
@Converter
public class KpiMetricDestinationListToJsonbConverter implements AttributeConverter<List<KpiMetricDestinationType>, PGobject> {

    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * The anonymous subclass captures List<KpiMetricDestinationType> at runtime; reading with
     * List.class alone would give untyped elements.
     */
    private final TypeReference<List<KpiMetricDestinationType>> listTypeRef = new TypeReference<>() {
    };

    @Override
    public PGobject convertToDatabaseColumn(List<KpiMetricDestinationType> attribute) {
        try {
            PGobject pgObject = new PGobject();
            pgObject.setType("jsonb");

            // A null list is not special-cased here, so Jackson writes the JSON text null.
            pgObject.setValue(objectMapper.writeValueAsString(attribute));

            return pgObject;
        } catch (Exception e) {
            log.error("Failed to convert metric destinations to db object: {}", e.getMessage());
            return null;
        }
    }

    @Override
    public List<KpiMetricDestinationType> convertToEntityAttribute(PGobject dbData) {
        if (dbData == null || dbData.getValue() == null) {
            return Collections.emptyList();
        }

        try {
            return objectMapper.readValue(dbData.getValue(), listTypeRef);
        } catch (Exception e) {
            log.error("Failed to convert db object to metric destinations: {}", e.getMessage());
            return Collections.emptyList();
        }
    }

}
