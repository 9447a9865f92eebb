/*
 * Stores a grouping template as PostgreSQL json through one shared Jackson mapper and restores it
 * on load. A null template is written as a json-typed PGobject with a null value, which reads back
 * as null. Serialization or PGobject errors are rethrown unchecked without logging, whereas
 * unparseable stored JSON silently reads back as null.
 */
package com.garlania.data.converter;

import com.garlania.data.statistics.template.grouping.GroupingTemplate;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;

import org.postgresql.util.PGobject;

/**
 * Template converter, loading and storing in db in pgobject already
 */
@Converter
public class GroupAggregationTemplateConverter implements AttributeConverter<GroupingTemplate, PGobject> {

    private static final ObjectMapper OM = new ObjectMapper();

    @Override
    public PGobject convertToDatabaseColumn(GroupingTemplate groupAggregateTemplate) {
        String json = null;

        try {
            // Without this check Jackson would write the text null; keeping json null makes the
            // reader's null-value branch handle it.
            if (groupAggregateTemplate != null) {
                json = OM.writeValueAsString(groupAggregateTemplate);
            }
            PGobject pGobject = new PGobject();
            pGobject.setValue(json);
            pGobject.setType("json");

            return pGobject;
        } catch (SQLException | JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GroupingTemplate convertToEntityAttribute(PGobject pGobject) {
        if (pGobject == null || pGobject.getValue() == null) {
            return null;
        }

        try {
            return OM.readValue(pGobject.getValue(), GroupingTemplate.class);
        } catch (JsonProcessingException e) {
            // Nothing is logged, so to the caller a malformed stored template looks the same as an
            // absent one.
            return null;
        }
    }

}
