/*
 * Converts statistics to and from a PostgreSQL jsonb column holding an object with a kind and a
 * payload. Result-based KPI statistics are written as DYNAMIC with their table, column, value type
 * and ordering flag, and reading rebuilds them by recreating their metric type. Every other
 * statistic is written as STATIC with only its name; reading looks that name up in the static
 * statistics list or returns an unresolved placeholder. Non-null values are written as a jsonb
 * PGobject, and reading accepts either that or a plain string.
 */
package com.garlania.data.converter;

import com.garlania.data.experiment.ExperimentType;
import com.garlania.data.kpi.KpiMetricTypeCTS;
import com.garlania.data.kpi.KpiMetricTypeCustomTableBased;
import com.garlania.data.kpi.KpiMetricTypeNO;
import com.garlania.data.statistics.IStatistics;
import com.garlania.data.statistics.ResultBasedKpiStatistics;
import com.garlania.data.statistics.StatisticsKey;
import com.garlania.data.statistics.UnresolvedStatistics;
import com.garlania.data.statistics.annotation.ValueType;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.sql.SQLException;
import java.util.List;

import org.postgresql.util.PGobject;

@Converter(autoApply = true)
public class StatisticsAttributeConverter implements AttributeConverter<IStatistics, Object> {

    /**
     * Registry searched by name when a STATIC entry is read; while it is null, every STATIC entry
     * reads back as an UnresolvedStatistics.
     */
    @Deprecated
    public static List<IStatistics> statistics;

    /**
     * Unknown JSON properties are ignored on read, so extra fields in a stored payload don't fail
     * the DTO mapping.
     */
    private static final ObjectMapper MAPPER =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final String DYNAMIC = "DYNAMIC";
    private static final String STATIC = "STATIC";

    // DTO that stores a result-based statistic
    record ResultBasedStatisticsDto(ExperimentType experimentType, String name, String tableName, ValueType valueType, int columnIndex, boolean lessIsBetter) {}

    @Override
    public Object convertToDatabaseColumn(IStatistics statistics) {

        if (statistics == null) {
            return null;
        }

        // Resulting shape, e.g. {"kind":"STATIC","payload":"X"} for a statistic named X, or kind
        // DYNAMIC with the DTO as a nested JSON object.
        ObjectNode root = MAPPER.createObjectNode();

        if (statistics instanceof ResultBasedKpiStatistics rbStatistics) {
            // The metric type object itself is not stored, only its lessIsBetter flag; the reader
            // recreates the metric type from these fields.
            ResultBasedStatisticsDto dto =
                       new ResultBasedStatisticsDto(statistics.getType(), statistics.getName(), rbStatistics.getTableName(), statistics.getValueType(), rbStatistics.getColumnId(),
                            rbStatistics.getMetricType().isLessIsBetter());

            root.put("kind", DYNAMIC);
            JsonNode payload = MAPPER.valueToTree(dto);
            root.set("payload", payload);

        } else {
            root.put("kind", STATIC);
            JsonNode payload = MAPPER.valueToTree(statistics.getName());
            root.set("payload", payload);
        }

        try {
            String valueAsString = MAPPER.writeValueAsString(root);
            PGobject pg = new PGobject();
            pg.setType("jsonb");
            pg.setValue(valueAsString);
            return pg;
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Failed to serialize IStatistics to JSON",e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public IStatistics convertToEntityAttribute(Object dbData) {
        // A non-null value that is neither String nor PGobject fails this cast outside the try, so
        // it surfaces as a ClassCastException rather than the wrapped error below.
        String data = dbData == null ? null
                : dbData instanceof String ? (String) dbData : ((PGobject) dbData).getValue();

        if (data == null || data.isBlank()) {
            return null;
        }

        try {
            JsonNode root = MAPPER.readTree(data);
            // A missing kind yields null and falls to the STATIC branch.
            String kind = root.path("kind").asText(null);

            if (DYNAMIC.equals(kind)) {
                String payload = root.path("payload").toString();
                ResultBasedStatisticsDto statDto = MAPPER.readValue(payload, ResultBasedStatisticsDto.class);

                KpiMetricTypeCustomTableBased metricType;

                // Only the two listed table names get a KpiMetricTypeCTS, which takes no value
                // type; every other table gets a KpiMetricTypeNO built with the stored value type.
                if(!"i18n-StatisticsNames_CostToServe".equals(statDto.tableName) && !"i18n-StatisticsNames_CostToServeLight".equals(statDto.tableName))
                    metricType =
                            KpiMetricTypeNO.createMetricTypeNoForObjectiveMembers(statDto.tableName, statDto.name,
                            statDto.columnIndex, statDto.lessIsBetter, statDto.valueType);
                else
                    metricType =
                            KpiMetricTypeCTS.createMetricTypeCts(statDto.tableName, statDto.name,
                            statDto.columnIndex, statDto.lessIsBetter);

                // The name comes from the recreated metric type, not from the stored name, and the
                // value type and keys are copied from it after construction.
                ResultBasedKpiStatistics metricStat = new ResultBasedKpiStatistics(metricType.getName(), statDto.tableName, statDto.experimentType, metricType, statDto.columnIndex);
                metricStat.setValueType(metricType.getValueType());
                metricStat.setKeys(metricType.getStatisticsKeys().toArray(StatisticsKey[]::new));

                return metricStat;

            } else {
                String payload = root.path("payload").asText(null);

                IStatistics st = null;

                if(statistics == null) {
                    return new UnresolvedStatistics(payload);
                } else {
                      // If several entries share the name, findAny may return any of them; with no
                      // match, a placeholder carrying the name is returned.
                      st =
                            statistics.stream()
                                    .filter(s -> s.getName().equals(payload))
                                    .findAny().orElseGet(() -> new UnresolvedStatistics(payload));

                      return st;
                }
            }

        } catch (Exception e) {
            // Any failure in parsing or in rebuilding the metric type is rethrown as
            // IllegalStateException.
            throw new IllegalStateException("Failed to deserialize STAT JSON", e);
        }
    }

}
